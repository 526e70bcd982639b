/*
 * Handles taps on a tag row's swipe menu: it asks for confirmation in a dialog, and
 * DeleteTagClickListener does the deletion.
 */
package com.jaltelio.activity2;

import com.jaltelio.view.CustomDialogView;
import com.jaltelio.view.sideslip.SwipeMenu;
import com.jaltelio.view.sideslip.SwipeMenuListView;

/**
 * 侧滑菜单点击触发的事件
 *  
 */
class ClientTagMenuItemListener implements SwipeMenuListView.OnMenuItemClickListener {
	
	final ClientTagActivity	activity;
	
	ClientTagMenuItemListener(ClientTagActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
		// Only index 0, the delete item, has an action; other indexes do nothing.
		switch (index) {
			case 0: //删除标签
				// Row 0 cannot be deleted and is not backed by the tags list, so row n maps to
				// tags entry n-1.
				if (position == 0) {
					activity.showToast("ClientTagActivity", "该标签不能删除");
				} else {
					final int tagId = activity.tags.get(position-1).getId();
					
					CustomDialogView dialog = new CustomDialogView(activity.context);
					dialog.showDialog("提示", "确定删除标签？若删除该标签，该组客户将被移动到“未分类”标签下。",
							new DeleteTagClickListener(this, dialog, tagId, position));
				}
				break;
		}
		return false;
	}

}//end class ClientTagMenuItemListener
