package com.jaltelio.view.slidelistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

/**
 * Adapter of a SlideListView: each row has a front layout and, optionally (0 = none), a left
 * and a right back layout. createConvertView builds a new row from them.
 */
public abstract class SlideBaseAdapter extends BaseAdapter {
	protected Context mContext;
	SlideListView.SlideMode slideMode = SlideListView.SlideMode.LEFT;
	int leftAction = SlideItemView.ACTION_SCROLL;
	int rightAction = SlideItemView.ACTION_SCROLL;
	int animationTime = 200;

	public SlideBaseAdapter(Context context) {
		this.mContext = context;
	}

	/** By default every row slides as the list's slideMode attribute says. */
	public SlideListView.SlideMode getSlideMode(int position) {
		return slideMode;
	}

	public abstract int getFrontLayout(int position);

	public abstract int getLeftBackLayout(int position);

	public abstract int getRightBackLayout(int position);

	protected View createConvertView(int position) {
		SlideItemView item = new SlideItemView(mContext);
		LayoutInflater inflater = LayoutInflater.from(mContext);
		View front = inflater.inflate(getFrontLayout(position), item, false);
		int left = getLeftBackLayout(position);
		int right = getRightBackLayout(position);
		item.setActions(leftAction, rightAction, animationTime);
		item.setViews(front, left == 0 ? null : inflater.inflate(left, item, false),
				right == 0 ? null : inflater.inflate(right, item, false));
		return item;
	}
}
