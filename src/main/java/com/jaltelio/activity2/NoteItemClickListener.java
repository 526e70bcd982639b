/*
 * Opens a tapped note for editing. The note is read from the list's adapter at the clicked
 * position, and its id is passed as the "id" extra to EditNoteActivity. That activity is started
 * for result with request code 159, which tags the result returned to MonthAimActivity1.
 */
package com.jaltelio.activity2;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.jaltelio.entitys.QdNoteEntity;

class NoteItemClickListener implements AdapterView.OnItemClickListener {
	final MonthAimActivity1 activity;

	NoteItemClickListener(MonthAimActivity1 activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Adapter adapter = parent.getAdapter();
		QdNoteEntity note = (QdNoteEntity) adapter.getItem(position);
		Intent i = new Intent();
		i.setClass(activity, EditNoteActivity.class);
		i.putExtra("id", note.getId());
		activity.startActivityForResult(i, 159);
	}
}
