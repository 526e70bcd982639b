/*
 * Builds the customer detail list from BaseMessage items, drawing each row by its type code.
 * SlideBaseAdapter inflates the front layout chosen by getFrontLayout and the back layouts from
 * the left and right back methods. Only card rows named 家庭成员, 电话号码 or 保单续期提醒 slide left to reveal
 * a delete button, which is wired to the matching delete listener. Those listeners use the
 * package-private context field to show dialogs and to refresh the activity.
 */
package com.jaltelio.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.jaltelio.activity.message.CardMessage;
import com.jaltelio.activity.message.FileMessage;
import com.jaltelio.activity.message.ImageMessage;
import com.jaltelio.activity.message.BaseMessage;
import com.jaltelio.activity.message.TextMessage;
import com.jaltelio.qdjournal.R;
import com.jaltelio.util.CommonUtils;
import com.jaltelio.view.slidelistview.SlideBaseAdapter;
import com.jaltelio.view.slidelistview.SlideListView;

import java.util.List;

// Item type codes: 256 text (add) row, 257 card row, 258 title (image message) row, 259 file (add) row
public class KehuInfoAdapter extends SlideBaseAdapter {

	private List<BaseMessage> items;

	/**
	 * Package-private so the delete listeners can build dialogs on it and cast it to
	 * KeHuXiangQingActivity for the refresh.
	 */
	Context context;

	class KehuInfoHolder{
		TextView nameView;
		TextView valueView;
		TextView titleView;
		TextView addItemView;
		TextView typeView;
		ImageButton deleteButton;
	}

	public KehuInfoAdapter(Context context, List<BaseMessage> items) {
		super(context);
		this.items = items;
		this.context = context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// Maps type codes to view-type indexes 0 to 3 for recycling. Any code other than 256, 257
		// or 258 shares index 3 with 259.
		if (items.get(position).getType() == 258){
			return 0;
		}else if (items.get(position).getType() == 256){
			return 1;
		}else if (items.get(position).getType() == 257){
			return 2;
		}
		return 3;
	}

	@Override
	public int getViewTypeCount() {
		// Must cover every index getItemViewType returns, since ListView recycles views by those
		// indexes.
		return 4;
	}

	@Override
	public SlideListView.SlideMode getSlideMode(int position) {
		// A 257 item is cast to CardMessage, so any other class carrying that code would throw
		// here.
		if (items.get(position).getType() == 257){
			CardMessage message = (CardMessage)items.get(position);
			if ("家庭成员".equals(message.getName()) || "电话号码".equals(message.getName()) || "保单续期提醒".equals(message.getName())){
				return SlideListView.SlideMode.LEFT;
			}
		}
		return SlideListView.SlideMode.NONE;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = items.get(position).getType();
		KehuInfoHolder holder = null;
		// Views are looked up only for the row's own type; recycling returns a view of the same
		// view type, so the cached holder fits.
		if (convertView == null) {
			holder = new KehuInfoHolder();
			convertView = createConvertView(position);
			if (type == 257){
				holder.nameView = (TextView) convertView.findViewById(R.id.kehu_info_left_view);
				holder.valueView = (TextView)convertView.findViewById(R.id.kehu_info_right_view);
				holder.deleteButton = (ImageButton) convertView.findViewById(R.id.row_left_delete);
			}else if (type == 258){
				// Title rows get a fixed 30dp height, converted to pixels.
				convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dpToPx(context, 30f)));
				holder.titleView = (TextView) convertView.findViewById(R.id.kehu_title_view);
			}else if (type == 259){
				holder.addItemView = (TextView)convertView.findViewById(R.id.kehu_add_item_name);
			}else if (type == 256){
				holder.typeView = (TextView)convertView.findViewById(R.id.kehu_info_left_view);
			}
			convertView.setTag(holder);
		} else {
			holder = (KehuInfoHolder) convertView.getTag();
		}
		if (type == 257) {
			final CardMessage cardData = (CardMessage) items.get(position);
			holder.nameView.setText(cardData.getName());
			// A null phone clears the text, so a recycled row does not show an old value.
			if (cardData.getPhone() != null) {
				holder.valueView.setText(cardData.getPhone());
			}else{
				holder.valueView.setText("");
			}
			// Other card names get no delete listener, and getSlideMode keeps them from sliding.
			if ("家庭成员".equals(cardData.getName())) {
				holder.deleteButton.setOnClickListener(new FamilyDeleteClickListener(this, cardData));
			}else if("电话号码".equals(cardData.getName())) {
				holder.deleteButton.setOnClickListener(new PhoneDeleteClickListener(this, cardData));
			}else if("保单续期提醒".equals(cardData.getName())) {
				holder.deleteButton.setOnClickListener(new ReminderDeleteClickListener(this, cardData));
			}
		}else if (type == 258) {
			ImageMessage imageData = (ImageMessage) items.get(position);
			// For title rows, the image message's url field holds the title text.
			holder.titleView.setText(imageData.getUrl());
		}else if (type == 259) {
			final FileMessage fileData = (FileMessage) items.get(position);
			holder.addItemView.setText(fileData.getPath());
		}else if (type == 256) {
			TextMessage textData = (TextMessage)items.get(position);
			holder.typeView.setText(textData.getContent());
		}
		return convertView;
	}

	@Override
	public int getFrontLayout(int position) {
		if (items.get(position).getType() == 258){
			return R.layout.kehu_title_view;
		}else if (items.get(position).getType() == 257) {
			return R.layout.kehu_info_item_view;
		}else if (items.get(position).getType() == 256) {
			return R.layout.kehu_info_item_view;
		}
		// Type 259 and any unknown code use the add-row layout.
		return R.layout.kehu_add_view;
	}

	@Override
	public int getLeftBackLayout(int position) {
		return R.layout.left_delete_view;
	}

	@Override
	public int getRightBackLayout(int position) {
		return R.layout.row_right_back_view;
	}

}
