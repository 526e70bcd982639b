/*
 * Shows each QdNoteEntity's content in a list. New rows are inflated from item_month_aim with
 * their tv_name TextView stored in a ViewHolder tag, so recycled rows only need their text reset.
 */
package com.jaltelio.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jaltelio.entitys.QdNoteEntity;
import com.jaltelio.qdjournal.R;

import java.util.List;

public class NoteAdapter extends ArrayAdapter<QdNoteEntity>{
	
	Context context;
	

	public NoteAdapter(Context context, int resource, List<QdNoteEntity> objects) {
		super(context, resource, objects);
		this.context = context;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		if (convertView == null) {
			// Inflated with a null parent, so the layout params on the XML root are not applied.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_month_aim, null);
			holder = new ViewHolder();
			holder.textView = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// getItem is the ArrayAdapter lookup into the list passed to the constructor.
		holder.textView.setText(getItem(position).getContent());
		return convertView;
	}
	
	class ViewHolder {
		TextView textView;
	}
}
