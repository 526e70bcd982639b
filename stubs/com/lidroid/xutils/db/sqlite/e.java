/*
 * Stand-in for xUtils 2's DbUtils part: the Selector under the short names that part of the app
 * calls it by (a = from / where / orderBy(desc) / select, b = and / orderBy).
 */
package com.lidroid.xutils.db.sqlite;

public class e extends Selector {

    private e(Class<?> entityType) {
        super(entityType);
    }

    public static e a(Class<?> entityType) {
        return new e(entityType);
    }

    public e a(String column, String op, Object value) {
        where(column, op, value);
        return this;
    }

    public e b(String column, String op, Object value) {
        and(column, op, value);
        return this;
    }

    public e a(String columns, boolean desc) {
        orderBy(columns, desc);
        return this;
    }

    public e b(String columns) {
        orderBy(columns);
        return this;
    }

    /** Selects only the named columns; the rows come back as DbModels. */
    public DbModelSelector a(String columns) {
        return new DbModelSelector(this, columns);
    }
}
