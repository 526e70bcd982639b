/*
 * Orders BirthdayEventBean items by their kehuid string in descending order; the activity
 * reference is kept but never read.
 */
package com.jaltelio.activity;

import com.jaltelio.entitys.beans.BirthdayEventBean;

import java.util.Comparator;

class BirthdayComparator implements Comparator {
	@SuppressWarnings("unused")
	final EventRemindActivity activity;

	BirthdayComparator(EventRemindActivity activity) {
		this.activity = activity;
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		// Raw Comparator: both arguments must be BirthdayEventBean, or the cast throws
		// ClassCastException.
		BirthdayEventBean o1 = (BirthdayEventBean) lhs;
		BirthdayEventBean o2 = (BirthdayEventBean) rhs;
		return compareByKehuId(o1, o2);
	}

	public int compareByKehuId(BirthdayEventBean o1, BirthdayEventBean o2) {
		String ISvalue = o1.getKehuid();
		// Comparing o2 against o1 reverses natural order, e.g. "b" sorts before "a"; a null kehuid
		// on either bean throws.
		return o2.getKehuid().compareTo(ISvalue);
	}
}
