/*
 * Orders strings by comparing the values PinyinUtils.toPinyin returns for them.
 */
package com.jaltelio.activity2;

import java.util.Comparator;

import com.jaltelio.util.PinyinUtils;

/**
 * 自定义拼音比较器
 *  
 */
class PinyinComparator implements Comparator {
	
	final SortByTagActivity	activity;
	
	PinyinComparator(SortByTagActivity activity){
		this.activity = activity;
	}

	@Override
	public int compare(Object o1, Object o2) {
		// Elements must be Strings; any other type throws ClassCastException.
		return compareByPinyin((String)o1, (String)o2);
	}
	
    public int compareByPinyin(String s1, String s2){
		return PinyinUtils.toPinyin(s1).compareTo(PinyinUtils.toPinyin(s2));
	}

}
