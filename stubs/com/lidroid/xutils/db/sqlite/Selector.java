/*
 * Stand-in for xUtils 2's DbUtils part: a query on one entity's table (where / and / orderBy /
 * limit; select for some columns only). Values are bound as SQL parameters.
 */
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.List;

public class Selector {

    final Class<?> entityType;
    private final StringBuilder where = new StringBuilder();
    private final List<String> args = new ArrayList<String>();
    private final StringBuilder orderBy = new StringBuilder();
    private int limit = -1;

    protected Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    public Selector where(String column, String op, Object value) {
        where.setLength(0);
        args.clear();
        condition(column, op, value);
        return this;
    }

    public Selector and(String column, String op, Object value) {
        condition(column, op, value);
        return this;
    }

    public Selector orderBy(String columns) {
        return orderBy(columns, false);
    }

    /** columns may be one name or a comma list; desc applies to each of them. */
    public Selector orderBy(String columns, boolean desc) {
        for (String column : columns.split(",")) {
            if (orderBy.length() > 0) {
                orderBy.append(", ");
            }
            orderBy.append(column.trim()).append(desc ? " DESC" : " ASC");
        }
        return this;
    }

    public Selector limit(int limit) {
        this.limit = limit;
        return this;
    }

    /** Selects only the named columns; the rows come back as DbModels. */
    public DbModelSelector select(String columns) {
        return new DbModelSelector(this, columns);
    }

    private void condition(String column, String op, Object value) {
        if (where.length() > 0) {
            where.append(" AND ");
        }
        where.append(column.trim()).append(' ');
        if (value == null) {
            where.append("=".equals(op.trim()) ? "IS NULL" : "IS NOT NULL");
        } else {
            where.append(op.trim()).append(" ?");
            args.add(TableInfo.toArg(value));
        }
    }

    public String toSql(String table, String columns) {
        StringBuilder sql = new StringBuilder("SELECT ").append(columns).append(" FROM \"").append(table).append('"');
        if (where.length() > 0) {
            sql.append(" WHERE ").append(where);
        }
        if (orderBy.length() > 0) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        if (limit >= 0) {
            sql.append(" LIMIT ").append(limit);
        }
        return sql.toString();
    }

    public String[] getArgs() {
        return args.toArray(new String[0]);
    }
}
