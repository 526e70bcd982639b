/*
 * List adapter that renders each customer as a single name-only TextView built in code. Tapping a
 * row opens that customer's visit records through CustomerItemClickListener.
 */
package com.jaltelio.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jaltelio.entitys.KeHuXiangQingEntity;
import com.jaltelio.util.CommonUtils;

import java.util.List;

public class CustomerListAdapter extends BaseAdapter {

	Context context;
	private List<KeHuXiangQingEntity> entities;
	
	public CustomerListAdapter(Context context, List<KeHuXiangQingEntity> entities) {
		this.context = context;
		this.entities = entities;
	}
	
	@Override
	public int getCount() {
		return entities.size();
	}

	@Override
	public Object getItem(int position) {
		return entities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		KeHuXiangQingEntity entity = entities.get(position);
		View view;
		// Rows are created in code rather than inflated: full width, 50dp tall, text centered
		// vertically at 18sp with 20dp left padding.
		if(convertView == null) {
			TextView tv = new TextView(context);
			tv.setLayoutParams(new AbsListView.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dpToPx(context, 50)));
			tv.setGravity(Gravity.CENTER_VERTICAL);
			tv.setTextSize(18.0f);
			tv.setPadding(CommonUtils.dpToPx(context, 20), 0, 0, 0);
			
			convertView = tv;
		}
		view = convertView;
		((TextView)view).setText(entity.getName());
		
		// A new listener is set on each bind so a recycled row points at the customer for its
		// current position.
		view.setOnClickListener(new CustomerItemClickListener(this, entity));
		return view;
	}

}
