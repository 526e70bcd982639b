package com.jaltelio.activity2;

import android.view.View;
import android.widget.AdapterView;

import com.jaltelio.entitys.QdTag;

/**
 * Marks the tapped row's tag as selected in ClientTagActivity's tag adapter and redraws the list.
 */
class TagItemClickListener implements AdapterView.OnItemClickListener {
	
	final ClientTagActivity	activity;

	TagItemClickListener(ClientTagActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Row 0 always selects "未分类"; other rows take the tag name from the adapter's QdTag at
		// that position.
		if (position == 0) {
			activity.tagAdapter.selectedTag = "未分类";
			activity.tagAdapter.notifyDataSetChanged();
		} else {
			activity.tagAdapter.selectedTag = ((QdTag) parent.getAdapter().getItem(position)).getTag();
			activity.tagAdapter.notifyDataSetChanged();
		}
	}
	
}
