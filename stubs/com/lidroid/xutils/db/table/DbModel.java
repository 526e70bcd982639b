/* Stand-in for xUtils 2's DbUtils part: a DbModel, one row of a column query, read by column name. */
package com.lidroid.xutils.db.table;

import java.util.HashMap;
import java.util.Map;

public class DbModel {

    private final Map<String, String> values = new HashMap<String, String>();

    public void put(String column, String value) {
        values.put(column, value);
    }

    /** The column's value as text. */
    public String getString(String column) {
        return values.get(column);
    }
}
