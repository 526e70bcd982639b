/*
 * Confirm button of the delete-tag dialog. It closes the dialog, asks ClientTagActivity to delete
 * the tag by id, and on success removes the row from the local list.
 */
package com.jaltelio.activity2;

import android.view.View;

import com.jaltelio.view.CustomDialogView;

class DeleteTagClickListener implements View.OnClickListener {

	private final CustomDialogView	dialog;
	private final int position, tagId;
	final ClientTagMenuItemListener	listItem;

	DeleteTagClickListener(ClientTagMenuItemListener listItem, CustomDialogView dialog0, int id, int position) {
		this.listItem = listItem;
		dialog = dialog0;
		tagId = id;
		this.position = position;
	}

	@Override
	public void onClick(View button) {
		dialog.dismissDialog();
		boolean isSuccess = listItem.activity.deleteTag(tagId);
		if (isSuccess) {
			// The selection falls back to "未分类", the group the dialog text says the tag's clients
			// move to.
			listItem.activity.tagAdapter.selectedTag = "未分类";
			// position-1 uses the same offset as the tagId lookup, because row 0 is not in tags.
			listItem.activity.tags.remove(position-1);
			listItem.activity.tagAdapter.notifyDataSetChanged();
			listItem.activity.showToast("ClientTagActivity", "删除成功");
		} else {
			listItem.activity.showToast("ClientTagActivity", "删除失败");
		}
	}

}// end class DeleteTagClickListener
