/*
 * Builds the swipe menu for each row of the client tag list: a delete button followed by a thin
 * divider line.
 */
package com.jaltelio.activity2;

import com.jaltelio.qdjournal.R;
import com.jaltelio.util.CommonUtils;
import com.jaltelio.view.sideslip.SwipeMenu;
import com.jaltelio.view.sideslip.SwipeMenuCreator;
import com.jaltelio.view.sideslip.SwipeMenuItem;

/**
 * 差异化的侧滑菜单
 *  
 */
class ClientTagMenuCreator implements SwipeMenuCreator {
	
	final ClientTagActivity	activity;
	
	ClientTagMenuCreator(ClientTagActivity activity){
		this.activity = activity;
	}

	@Override
	public void create(SwipeMenu menu) {
		SwipeMenuItem deleteItem = new SwipeMenuItem(activity.getApplicationContext());
		
		// 80 dp is converted to pixels for the screen. The delete item is added first, so it gets
		// menu index 0, which ClientTagMenuItemListener treats as delete.
		deleteItem.setWidth(CommonUtils.dpToPx( activity.context, 80));
		deleteItem.setBackground(R.drawable.selector_del_click);
		deleteItem.setIcon(R.drawable.del);
		menu.addMenuItem(deleteItem);
		
		SwipeMenuItem lineItem = new SwipeMenuItem(activity.getApplicationContext());
		// At half a dp wide, this item only draws the line color as a divider.
		lineItem.setWidth(CommonUtils.dpToPx(activity.context, 0.5f));
		lineItem.setBackground(R.color.view_line_color);
		menu.addMenuItem(lineItem);
	}

}//end class ClientTagMenuCreator
