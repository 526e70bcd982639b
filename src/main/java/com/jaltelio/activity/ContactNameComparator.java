/*
 * Orders imported contacts by comparing the strings PinyinUtils.toPinyin returns for their names;
 * the raw Comparator method forwards to compareNames.
 */
package com.jaltelio.activity;

import com.jaltelio.entitys.beans.ImportData;
import com.jaltelio.util.PinyinUtils;

import java.util.Comparator;

class ContactNameComparator implements Comparator {
    final LoadContactsTask task;

    ContactNameComparator(LoadContactsTask loadContactsTask) {
        task = loadContactsTask;
    }

    public int compareNames(ImportData first, ImportData second) {
        return PinyinUtils.toPinyin(first.getName())
                .compareTo(PinyinUtils.toPinyin(second.getName()));
    }

    @Override
    public int compare(Object first, Object second) {
        // The casts are unchecked, so the sorted list must hold only ImportData or a
        // ClassCastException follows.
        return compareNames((ImportData) first, (ImportData) second);
    }
}
