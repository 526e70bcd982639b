/*
 * Lists customers by name, building each row in code as a plain TextView rather than inflating a
 * layout. New rows get a 50dp height, vertical centering, 18sp text and 20dp left padding;
 * recycled rows only have their text replaced.
 */
package com.jaltelio.adapter2;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jaltelio.entitys.KeHuXiangQingEntity;
import com.jaltelio.util.CommonUtils;

import java.util.List;

public class CustomerNameAdapter extends ArrayAdapter<KeHuXiangQingEntity> {

	private Context context;

	public CustomerNameAdapter(Context context, int resource,
			List<KeHuXiangQingEntity> objects) {
		super(context, resource, objects);
		this.context = context;
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it shifts whenever the list order changes.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup arg2) {
		KeHuXiangQingEntity data = getItem(position);
		// Styling runs only for a new view; a recycled view is cast to TextView, since every view
		// built here is one.
		if (view == null) {
			view = new TextView(context);
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT,
					CommonUtils.dpToPx(context, 50));
			view.setLayoutParams(params);
			((TextView) view).setGravity(Gravity.CENTER_VERTICAL);
			((TextView) view).setTextSize(18);
			((TextView) view).setPadding(CommonUtils.dpToPx(context, 20), 0, 0, 0);
		}
		((TextView) view).setText(data.getName());
		return view;
	}

}
