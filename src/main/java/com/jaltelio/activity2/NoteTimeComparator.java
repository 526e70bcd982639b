/*
 * Orders notes by creation time. Each note's createtime is passed through
 * MonthAinShareActivity.parseDate, and the results are compared in their natural order. Because
 * the comparator casts raw objects, every element it compares must be a QdNoteEntity.
 */
package com.jaltelio.activity2;

import com.jaltelio.entitys.QdNoteEntity;

import java.util.Comparator;

class NoteTimeComparator implements Comparator {
	final MonthAinShareActivity activity;

	NoteTimeComparator(MonthAinShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		QdNoteEntity note1 = (QdNoteEntity) lhs;
		QdNoteEntity note2 = (QdNoteEntity) rhs;
		return compareByTime(note1, note2);
	}

	public int compareByTime(QdNoteEntity note1, QdNoteEntity note2) {
		return activity.parseDate(note1.getCreatetime()).compareTo(activity.parseDate(note2.getCreatetime()));
	}
}
