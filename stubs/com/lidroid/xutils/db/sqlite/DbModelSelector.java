/* Stand-in for xUtils 2's DbUtils part: a Selector that reads only some columns, into DbModels. */
package com.lidroid.xutils.db.sqlite;

public class DbModelSelector {

    private final Selector selector;
    private final String columns;

    DbModelSelector(Selector selector, String columns) {
        this.selector = selector;
        this.columns = columns;
    }

    public DbModelSelector where(String column, String op, Object value) {
        selector.where(column, op, value);
        return this;
    }

    public DbModelSelector and(String column, String op, Object value) {
        selector.and(column, op, value);
        return this;
    }

    public Selector getSelector() {
        return selector;
    }

    public String getColumns() {
        return columns;
    }
}
