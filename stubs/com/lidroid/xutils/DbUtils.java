/*
 * Stand-in for xUtils 2's DbUtils part: a small ORM on android.database.sqlite, under the member
 * names the app calls. Tables come from the entity annotations; values always go in as
 * parameters.
 *   create(DaoConfig) open, createTableIfNotExist, dropTable, deleteAll(Class) delete all,
 *   save, saveBindingId save and bind the new int id, saveAll(List) save all,
 *   update(Object, String...) update the named columns (all when none), saveOrUpdate,
 *   delete(Object), deleteById(Class, Object), findById(Class, Object) find by id,
 *   findAll(Class) find all, findAll(Selector) find with a query, findFirst(Selector) first row,
 *   findDbModelAll(DbModelSelector) column rows, execQuery(String) raw query, execNonQuery(String).
 */
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lidroid.xutils.db.sqlite.DbModelSelector;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.TableInfo;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DbUtils {

    /** Database name, version and upgrade listener. */
    public static class DaoConfig {
        private final Context context;
        private String dbName = "xUtils.db";
        private int dbVersion = 1;
        private DbUpgradeListener upgradeListener;

        public DaoConfig(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        /** Database name. */
        public void setDbName(String dbName) {
            this.dbName = dbName;
        }

        /** Database version. */
        public void setDbVersion(int dbVersion) {
            this.dbVersion = dbVersion;
        }

        /** Called when an existing database has another version. */
        public void setDbUpgradeListener(DbUpgradeListener upgradeListener) {
            this.upgradeListener = upgradeListener;
        }

        public Context getContext() {
            return context;
        }

        public String getDbName() {
            return dbName;
        }

        public int getDbVersion() {
            return dbVersion;
        }
    }

    /** Upgrade listener: (db, oldVersion, newVersion). */
    public interface DbUpgradeListener {
        void onUpgrade(DbUtils db, int oldVersion, int newVersion);
    }

    private static final String TAG = "DbUtils";

    private final SQLiteDatabase database;
    private final Set<String> knownTables = Collections.synchronizedSet(new HashSet<String>());
    private boolean debug;
    private boolean allowTransaction;

    private DbUtils(DaoConfig config) {
        this.database = config.getContext().openOrCreateDatabase(config.getDbName(), Context.MODE_PRIVATE, null);
        int oldVersion = database.getVersion();
        int newVersion = config.getDbVersion();
        if (oldVersion != newVersion) {
            if (oldVersion != 0 && config.upgradeListener != null) {
                config.upgradeListener.onUpgrade(this, oldVersion, newVersion);
            }
            database.setVersion(newVersion);
        }
    }

    /** Opens (creating if need be) the database the config names. */
    public static DbUtils create(DaoConfig config) {
        return new DbUtils(config);
    }

    public static DbUtils create(Context context) {
        return new DbUtils(new DaoConfig(context));
    }

    /** configDebug: log each statement. */
    public DbUtils configDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    /** configAllowTransaction: run the many-row writes in one transaction. */
    public DbUtils configAllowTransaction(boolean allowTransaction) {
        this.allowTransaction = allowTransaction;
        return this;
    }

    // ---- tables ----

    /** createTableIfNotExist. */
    public void createTableIfNotExist(Class<?> entityType) throws DbException {
        TableInfo info = TableInfo.of(entityType);
        exec(info.createSql());
        knownTables.add(info.table);
    }

    private TableInfo table(Class<?> entityType) throws DbException {
        TableInfo info = TableInfo.of(entityType);
        if (!knownTables.contains(info.table)) {
            createTableIfNotExist(entityType);
        }
        return info;
    }

    /** dropTable. */
    public void dropTable(Class<?> entityType) throws DbException {
        TableInfo info = TableInfo.of(entityType);
        exec("DROP TABLE IF EXISTS \"" + info.table + "\"");
        knownTables.remove(info.table);
    }

    /** deleteAll: empties the entity's table. */
    public void deleteAll(Class<?> entityType) throws DbException {
        TableInfo info = table(entityType);
        try {
            database.delete("\"" + info.table + "\"", null, null);
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    // ---- writes ----

    /** save: inserts the entity (an unset int id is numbered by the database and set back). */
    public void save(Object entity) throws DbException {
        insert(entity);
    }

    /** saveBindingId: inserts and writes the new int id back into the entity. */
    public void saveBindingId(Object entity) throws DbException {
        insert(entity);
    }

    /** saveAll. */
    public void saveAll(List<?> entities) throws DbException {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        begin();
        try {
            for (Object entity : entities) {
                insert(entity);
            }
            success();
        } finally {
            end();
        }
    }

    private void insert(Object entity) throws DbException {
        TableInfo info = table(entity.getClass());
        ContentValues values = new ContentValues();
        if (!info.hasNoId(entity)) {
            TableInfo.putValue(values, info.idColumn, info.getId(entity));
        }
        for (int i = 0; i < info.fields.size(); i++) {
            info.put(values, entity, i);
        }
        try {
            if (debug) {
                Log.d(TAG, "insert into " + info.table + " " + values);
            }
            long rowId = database.insertOrThrow("\"" + info.table + "\"", info.idColumn, values);
            if (info.autoId && info.hasNoId(entity)) {
                info.setId(entity, rowId);
            }
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    /**
     * update: writes the named columns (all columns when none are named) of the entity's row.
     * Handed an entity class instead (the upgrade listener does this), it adds those of the
     * named columns that the table lacks.
     */
    public void update(Object entity, String... columns) throws DbException {
        if (entity instanceof Class) {
            addColumns((Class<?>) entity, columns);
            return;
        }
        TableInfo info = table(entity.getClass());
        ContentValues values = new ContentValues();
        if (columns == null || columns.length == 0) {
            for (int i = 0; i < info.fields.size(); i++) {
                info.putOrNull(values, entity, i);
            }
        } else {
            for (String column : columns) {
                int i = info.indexOf(column);
                if (i < 0) {
                    throw new DbException("no such column: " + column + " in " + info.table);
                }
                info.putOrNull(values, entity, i);
            }
        }
        try {
            database.update("\"" + info.table + "\"", values, "\"" + info.idColumn + "\" = ?",
                    new String[] { TableInfo.toArg(info.getId(entity)) });
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    /** Updates the named columns of the entity's row, or inserts the entity when it has no row. */
    public void saveOrUpdate(Object entity, String... columns) throws DbException {
        TableInfo info = table(entity.getClass());
        if (!info.hasNoId(entity) && findById(entity.getClass(), info.getId(entity)) != null) {
            update(entity, columns);
        } else {
            insert(entity);
        }
    }

    private void addColumns(Class<?> entityType, String[] names) throws DbException {
        TableInfo info = TableInfo.of(entityType);
        Set<String> existing = new HashSet<String>();
        Cursor cursor = rawQuery("PRAGMA table_info(\"" + info.table + "\")", null);
        try {
            while (cursor.moveToNext()) {
                existing.add(cursor.getString(cursor.getColumnIndex("name")).toLowerCase());
            }
        } finally {
            cursor.close();
        }
        if (existing.isEmpty()) {
            return; // no table yet: createTableIfNotExist creates it whole
        }
        for (String name : names) {
            int i = info.indexOf(name);
            if (i >= 0 && !existing.contains(info.columns.get(i).toLowerCase())) {
                exec("ALTER TABLE \"" + info.table + "\" ADD COLUMN " + info.columnSql(i));
                existing.add(info.columns.get(i).toLowerCase());
            }
        }
    }

    /** delete: removes the entity's row. */
    public void delete(Object entity) throws DbException {
        TableInfo info = table(entity.getClass());
        deleteRow(info, info.getId(entity));
    }

    /** deleteById. */
    public void deleteById(Class<?> entityType, Object id) throws DbException {
        deleteRow(table(entityType), id);
    }

    private void deleteRow(TableInfo info, Object id) throws DbException {
        try {
            database.delete("\"" + info.table + "\"", "\"" + info.idColumn + "\" = ?",
                    new String[] { TableInfo.toArg(id) });
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    // ---- reads ----

    /** findById: the row with this key, or null. */
    public <T> T findById(Class<T> entityType, Object id) throws DbException {
        if (id == null) {
            return null;
        }
        TableInfo info = table(entityType);
        Selector selector = Selector.from(entityType).where(info.idColumn, "=", id).limit(1);
        List<T> rows = query(info, selector);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** findAll: every row of the entity's table. */
    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        return query(table(entityType), Selector.from(entityType));
    }

    /** findAll: the rows the selector picks, in its order. */
    public <T> List<T> findAll(Selector selector) throws DbException {
        return query(table(selector.getEntityType()), selector);
    }

    /** findFirst: the first row the selector picks, or null. */
    public <T> T findFirst(Selector selector) throws DbException {
        List<T> rows = query(table(selector.getEntityType()), selector.limit(1));
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** findDbModelAll: the selected columns of the rows the selector picks. */
    public List<com.lidroid.xutils.db.table.DbModel> findDbModelAll(DbModelSelector selector) throws DbException {
        Selector s = selector.getSelector();
        TableInfo info = table(s.getEntityType());
        List<com.lidroid.xutils.db.table.DbModel> rows = new ArrayList<com.lidroid.xutils.db.table.DbModel>();
        Cursor cursor = rawQuery(s.toSql(info.table, selector.getColumns()), s.getArgs());
        try {
            while (cursor.moveToNext()) {
                com.lidroid.xutils.db.table.DbModel row = new com.lidroid.xutils.db.table.DbModel();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    row.put(cursor.getColumnName(i), cursor.getString(i));
                }
                rows.add(row);
            }
        } finally {
            cursor.close();
        }
        return rows;
    }

    /** execQuery: runs the SQL and returns its cursor. */
    public Cursor execQuery(String sql) throws DbException {
        return rawQuery(sql, null);
    }

    /** execNonQuery: runs SQL that returns no rows. */
    public void execNonQuery(String sql) throws DbException {
        exec(sql);
    }

    @SuppressWarnings("unchecked")
    private <T> List<T> query(TableInfo info, Selector selector) throws DbException {
        List<T> rows = new ArrayList<T>();
        Cursor cursor = rawQuery(selector.toSql(info.table, "*"), selector.getArgs());
        try {
            while (cursor.moveToNext()) {
                rows.add((T) info.newEntity(cursor));
            }
        } finally {
            cursor.close();
        }
        return rows;
    }

    // ---- plumbing ----

    private Cursor rawQuery(String sql, String[] args) throws DbException {
        if (debug) {
            Log.d(TAG, sql);
        }
        try {
            return database.rawQuery(sql, args);
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    private void exec(String sql) throws DbException {
        if (debug) {
            Log.d(TAG, sql);
        }
        try {
            database.execSQL(sql);
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    private void begin() {
        if (allowTransaction) {
            database.beginTransaction();
        }
    }

    private void success() {
        if (allowTransaction) {
            database.setTransactionSuccessful();
        }
    }

    private void end() {
        if (allowTransaction) {
            database.endTransaction();
        }
    }
}
