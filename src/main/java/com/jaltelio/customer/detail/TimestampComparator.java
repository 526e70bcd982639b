/*
 * Orders DayAimEntity objects by timetamp, earliest first; compare casts both arguments, so it
 * works only on lists of DayAimEntity whose timestamps are set.
 */
package com.jaltelio.customer.detail;

import com.jaltelio.entitys.DayAimEntity;

import java.util.Comparator;

class TimestampComparator implements Comparator{

	final ItemSourceImpl owner;
	
	TimestampComparator(ItemSourceImpl owner){
		this.owner = owner;
	}
	
	@Override
	public int compare(Object o1, Object o2) {
		return compareByTimestamp((DayAimEntity)o1, (DayAimEntity)o2);
	}
	
	public int compareByTimestamp(DayAimEntity first,DayAimEntity second){
		return first.getTimetamp().compareTo(second.getTimetamp());
	}

}
