/*
 * Lists tags to pick from, with a fixed "未分类" entry at position 0 ahead of the real tags.
 * Positions from 1 map to tags[position - 1] through getTagAt, and getCount adds one for the fixed
 * entry. The row matching selectedTag shows its check image.
 */
package com.jaltelio.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltelio.entitys.QdTag;
import com.jaltelio.qdjournal.R;

import java.util.List;

public class TagAdapter extends ArrayAdapter {
	private Context context;
	private List<QdTag> tags;
	public String selectedTag;

	@Override
	public Object getItem(int position) {
		// The fixed entry has no QdTag, so position 0 gives null; position 3 gives tags.get(2).
		if (position == 0) {
			return null;
		}
		return getTagAt(position);
	}

	public TagAdapter(Context context, int resource, List<QdTag> objects, String selectedTag) {

		// The list also reaches ArrayAdapter, but getCount and getItem are overridden, so the base
		// class's count is not used.
		super(context, resource, objects);
		this.context = context;
		this.tags = objects;
		this.selectedTag = selectedTag;
	}

	@Override
	public View getView(int position, View view, ViewGroup arg2) {
		TagViewHolder holder = null;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_tag, null);
			holder = new TagViewHolder();
			holder.nameView = (TextView) view.findViewById(R.id.tv_tag);
			holder.checkView = (ImageView) view.findViewById(R.id.iv_tag);
			view.setTag(holder);
		} else {
			holder = (TagViewHolder) view.getTag();
		}
		if (position == 0) {
			holder.nameView.setText("未分类");
			// The fixed entry is checked only when selectedTag is exactly "未分类".
			if ("未分类".equals(selectedTag)) {
				holder.checkView.setVisibility(View.VISIBLE);
			} else {
				holder.checkView.setVisibility(View.INVISIBLE);
			}
		}
		else {
			QdTag tag = getTagAt(position);
			holder.nameView.setText(getTagAt(position).getTag());
			// A null selectedTag leaves every tag unchecked; INVISIBLE rather than GONE keeps the
			// row width the same.
			if (selectedTag != null && tag.getTag().equals(selectedTag)) {
				holder.checkView.setVisibility(View.VISIBLE);
			} else {
				holder.checkView.setVisibility(View.INVISIBLE);
			}
		}
		return view;
	}

	/**
	 * 考虑到第一个是系统项
	 */
	public QdTag getTagAt(int position) {
		// Requires position of at least 1; position 0 would index -1.
		return tags.get(position - 1);
	}

	private class TagViewHolder {
		TextView nameView;
		ImageView checkView;
	}

	@Override
	public int getCount() {
		// A null list still yields the fixed entry, and 4 tags give 5 rows.
		if (tags == null) {
			return 1;
		} else {
			return tags.size() + 1;
		}
	}

}
