package com.jaltelio.activity.itemview;

import android.content.Context;
import android.view.LayoutInflater;

import com.jaltelio.qdjournal.R;
import com.jaltelio.view.slidelistview.SlideItemView;

/**
 * A customer row that slides left to show its buttons (拨打, 短信, 地址, 删除): the layout holds
 * the front view (slide_id_front_view) and the buttons (slide_id_left_back_view).
 */
public class CoustomerItemView extends SlideItemView {

	public CoustomerItemView(Context context) {
		this(context, R.layout.pinyin_adapter_chat);
	}

	public CoustomerItemView(Context context, int layoutId) {
		super(context);
		LayoutInflater.from(context).inflate(layoutId, this);
		setViews(findViewById(R.id.slide_id_front_view), findViewById(R.id.slide_id_left_back_view), null);
	}
}
