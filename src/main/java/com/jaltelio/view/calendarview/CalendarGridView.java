/*
 * Configures a seven-column GridView for a month grid: full width, no cell spacing, a transparent
 * press selector, and a left padding of half the pixels left over when the screen width is split
 * into seven equal columns.
 */
package com.jaltelio.view.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.widget.GridView;
import android.widget.LinearLayout;

class CalendarGridView extends GridView {

	private Context mContext;
	
	public CalendarGridView(Context context) {
		super(context);
		
		this.mContext = context;
		
		initGirdView();
	}
	
	private void initGirdView() {
		setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		setSelector(new ColorDrawable(Color.TRANSPARENT)); // 设置GirdView点击背景为透明
		setNumColumns(7);
		setGravity(Gravity.CENTER_VERTICAL);
		setVerticalSpacing(0);		// 设置垂直间隔
		setHorizontalSpacing(0);	// 设置水平间隔
		
		// 使GridView居中显示
		DisplayMetrics d = mContext.getResources().getDisplayMetrics();
		int itemWidth = d.widthPixels / 7;
		// Integer division leaves 0 to 6 spare pixels; e.g. width 1080 gives itemWidth 154, spare
		// 1080 - 1078 = 2, so vx = 1.
		int vx = ((d.widthPixels - 7 * itemWidth) / 2);
		
		Log.i("x======", "x=========" + vx);
		
		setPadding(vx, 0, 0, 0);
	}

}
