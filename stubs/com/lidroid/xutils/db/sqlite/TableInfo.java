/*
 * Stand-in for xUtils 2's DbUtils part: how an entity class maps onto a table, read from the
 * annotations @Table, @Id, @Column and @Unique, and how its field values go in and out of SQLite
 * (Date as epoch millis, boolean as 0/1, numbers as INTEGER/REAL, the rest as TEXT).
 */
package com.lidroid.xutils.db.sqlite;

import android.content.ContentValues;
import android.database.Cursor;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Unique;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class TableInfo {

    private static final Map<Class<?>, TableInfo> CACHE = new ConcurrentHashMap<Class<?>, TableInfo>();

    public final Class<?> type;
    public final String table;
    public final Field idField;
    public final String idColumn;
    /** An int/long key: the database numbers new rows. */
    public final boolean autoId;
    /** Columns other than the key, in declaration order (superclass fields first). */
    public final List<Field> fields = new ArrayList<Field>();
    public final List<String> columns = new ArrayList<String>();

    private TableInfo(Class<?> type) throws DbException {
        this.type = type;
        Table t = type.getAnnotation(Table.class);
        table = t != null && t.name().length() > 0 ? t.name() : type.getName().replace('.', '_');
        List<Class<?>> chain = new ArrayList<Class<?>>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            chain.add(0, c);
        }
        Field id = null;
        String idCol = null;
        for (Class<?> c : chain) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers())) {
                    continue;
                }
                Id ia = f.getAnnotation(Id.class);
                Column ca = f.getAnnotation(Column.class);
                if (ia != null) {
                    id = f;
                    idCol = ia.column().length() > 0 ? ia.column() : f.getName();
                } else if (ca != null) {
                    fields.add(f);
                    columns.add(ca.column().length() > 0 ? ca.column() : f.getName());
                } else {
                    continue;
                }
                f.setAccessible(true);
            }
        }
        // A class with no @Id field throws here; xUtils 2 instead falls back to a field named id,
        // then _id, as the key.
        if (id == null) {
            throw new DbException("no @Id in " + type.getName());
        }
        idField = id;
        idColumn = idCol;
        Class<?> k = id.getType();
        autoId = k == int.class || k == Integer.class || k == long.class || k == Long.class;
    }

    public static TableInfo of(Class<?> type) throws DbException {
        TableInfo info = CACHE.get(type);
        if (info == null) {
            info = new TableInfo(type);
            CACHE.put(type, info);
        }
        return info;
    }

    /** The declared column that matches name (SQLite names ignore case), or -1. */
    public int indexOf(String name) {
        for (int i = 0; i < columns.size(); i++) {
            if (columns.get(i).equalsIgnoreCase(name)) {
                return i;
            }
        }
        return -1;
    }

    public String createSql() {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(table).append("\" (\"")
                .append(idColumn).append("\" ");
        sql.append(autoId ? "INTEGER PRIMARY KEY AUTOINCREMENT" : sqlType(idField) + " PRIMARY KEY");
        for (int i = 0; i < fields.size(); i++) {
            sql.append(", ").append(columnSql(i));
        }
        return sql.append(")").toString();
    }

    /** "name TYPE [UNIQUE] [DEFAULT 'x']" for ALTER TABLE ADD COLUMN and CREATE TABLE. */
    public String columnSql(int i) {
        Field f = fields.get(i);
        StringBuilder sql = new StringBuilder("\"").append(columns.get(i)).append("\" ").append(sqlType(f));
        if (f.getAnnotation(Unique.class) != null) {
            sql.append(" UNIQUE");
        }
        String def = f.getAnnotation(Column.class).defaultValue();
        if (def.length() > 0) {
            sql.append(" DEFAULT '").append(def.replace("'", "''")).append("'");
        }
        return sql.toString();
    }

    private static String sqlType(Field f) {
        Class<?> k = f.getType();
        if (k == int.class || k == Integer.class || k == long.class || k == Long.class || k == short.class
                || k == Short.class || k == byte.class || k == Byte.class || k == boolean.class
                || k == Boolean.class || k == Date.class || k == java.sql.Date.class) {
            return "INTEGER";
        }
        if (k == float.class || k == Float.class || k == double.class || k == Double.class) {
            return "REAL";
        }
        return "TEXT";
    }

    public Object getId(Object entity) {
        try {
            return idField.get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean hasNoId(Object entity) {
        Object id = getId(entity);
        return id == null || autoId && ((Number) id).longValue() == 0;
    }

    public void setId(Object entity, long id) {
        try {
            Class<?> k = idField.getType();
            if (k == int.class || k == Integer.class) {
                idField.set(entity, (int) id);
            } else if (k == long.class || k == Long.class) {
                idField.set(entity, id);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Puts column i of entity into values; a null field is left out, so the column default applies. */
    public void put(ContentValues values, Object entity, int i) {
        try {
            Object v = fields.get(i).get(entity);
            if (v != null) {
                putValue(values, columns.get(i), v);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Like put, but a null field is written as NULL (used by updates). */
    public void putOrNull(ContentValues values, Object entity, int i) {
        try {
            Object v = fields.get(i).get(entity);
            if (v == null) {
                values.putNull(columns.get(i));
            } else {
                putValue(values, columns.get(i), v);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void putValue(ContentValues values, String column, Object v) {
        if (v instanceof Date) {
            values.put(column, ((Date) v).getTime());
        } else if (v instanceof Boolean) {
            values.put(column, ((Boolean) v) ? 1 : 0);
        } else if (v instanceof Integer || v instanceof Short || v instanceof Byte) {
            values.put(column, ((Number) v).intValue());
        } else if (v instanceof Long) {
            values.put(column, (Long) v);
        } else if (v instanceof Float || v instanceof Double) {
            values.put(column, ((Number) v).doubleValue());
        } else {
            values.put(column, String.valueOf(v));
        }
    }

    /** A query argument in the form its column stores it. */
    public static String toArg(Object v) {
        if (v instanceof Date) {
            return String.valueOf(((Date) v).getTime());
        }
        if (v instanceof Boolean) {
            return ((Boolean) v) ? "1" : "0";
        }
        return String.valueOf(v);
    }

    public Object newEntity(Cursor cursor) throws DbException {
        try {
            Constructor<?> ctor = type.getDeclaredConstructor();
            ctor.setAccessible(true);
            Object entity = ctor.newInstance();
            int idx = cursor.getColumnIndex(idColumn);
            if (idx >= 0) {
                set(entity, idField, cursor, idx);
            }
            for (int i = 0; i < fields.size(); i++) {
                idx = cursor.getColumnIndex(columns.get(i));
                if (idx >= 0) {
                    set(entity, fields.get(i), cursor, idx);
                }
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new DbException(e);
        }
    }

    private static void set(Object entity, Field f, Cursor c, int idx) throws IllegalAccessException {
        Class<?> k = f.getType();
        if (c.isNull(idx)) {
            if (!k.isPrimitive()) {
                f.set(entity, null);
            }
            return;
        }
        if (k == int.class || k == Integer.class) {
            f.set(entity, c.getInt(idx));
        } else if (k == long.class || k == Long.class) {
            f.set(entity, c.getLong(idx));
        } else if (k == short.class || k == Short.class) {
            f.set(entity, c.getShort(idx));
        } else if (k == boolean.class || k == Boolean.class) {
            String s = c.getString(idx);
            f.set(entity, "1".equals(s) || "true".equalsIgnoreCase(s));
        } else if (k == Date.class) {
            f.set(entity, new Date(c.getLong(idx)));
        } else if (k == double.class || k == Double.class) {
            f.set(entity, c.getDouble(idx));
        } else if (k == float.class || k == Float.class) {
            f.set(entity, c.getFloat(idx));
        } else if (k == String.class) {
            f.set(entity, c.getString(idx));
        }
    }
}
