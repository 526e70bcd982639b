/*
 * Handles taps on a note's swipe-menu buttons in MonthAimActivity1. Only button index 0 acts: it
 * reads the id of the note at that position and opens a confirmation dialog. The dialog's confirm
 * listener receives both the id and the list position.
 */
package com.jaltelio.activity2;

import com.jaltelio.view.CustomDialogView;
import com.jaltelio.view.sideslip.SwipeMenu;
import com.jaltelio.view.sideslip.SwipeMenuListView;

class NoteMenuListener implements SwipeMenuListView.OnMenuItemClickListener {
	final MonthAimActivity1 activity;

	NoteMenuListener(MonthAimActivity1 activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
		switch (index) {
		case 0:
			final int noteId = activity.noteList.get(position).getId();
			final CustomDialogView dialog = new CustomDialogView(activity.context);
			dialog.showDialog("提示", "确定删除该条笔记？", new DeleteNoteConfirmListener(this, dialog, noteId, position));
			break;
		}
		return false;
	}
}
