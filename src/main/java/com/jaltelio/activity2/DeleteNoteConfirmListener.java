/*
 * Confirm action of the delete-note dialog opened by NoteMenuListener. After dismissing the
 * dialog, it asks MonthAimActivity1 to delete the note by id. On success it removes the list entry
 * at the stored position, reloads the event days and refreshes the adapter; on failure it shows a
 * toast.
 */
package com.jaltelio.activity2;

import android.view.View;

import com.jaltelio.view.CustomDialogView;

class DeleteNoteConfirmListener implements View.OnClickListener {
	final NoteMenuListener activity;
	private final CustomDialogView dialog;
	private final int noteId;
	private final int position;

	DeleteNoteConfirmListener(NoteMenuListener activity, CustomDialogView dialog, int noteId, int position) {
		this.activity = activity;
		this.dialog = dialog;
		this.noteId = noteId;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		dialog.dismissDialog();
		if (activity.activity.deleteNote(noteId)) {
			activity.activity.noteList.remove(position);
			activity.activity.loadEventDays();
			activity.activity.adapter.notifyDataSetChanged();
			activity.activity.showToast(MonthAimActivity1.logTag, "删除成功");
		} else {
			activity.activity.showToast(MonthAimActivity1.logTag, "删除失败");
		}
	}
}
