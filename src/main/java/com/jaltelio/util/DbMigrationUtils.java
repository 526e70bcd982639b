package com.jaltelio.util;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.exception.DbException;
import com.jaltelio.QiDianApplication;
import com.jaltelio.entitys.CompleteStatusEntity;
import com.jaltelio.entitys.DayAimEntity;
import com.jaltelio.entitys.DayPlanEntity;
import com.jaltelio.entitys.KeHuChengJiaoBaoDanEntity;
import com.jaltelio.entitys.KeHuFamilyEntity;
import com.jaltelio.entitys.KeHuXiangQingEntity;
import com.jaltelio.entitys.KehuPhoneEntity;
import com.jaltelio.entitys.MonthAimEntity;
import com.jaltelio.entitys.QdNoteEntity;
import com.jaltelio.entitys.QdTag;
import com.jaltelio.entitys.WeekAimEntity;
import com.jaltelio.entitys.YestodayCompleteEntity;
import com.jaltelio.entitys.privatedb.CompleteStatusEntity2;
import com.jaltelio.entitys.privatedb.DayAimEntity2;
import com.jaltelio.entitys.privatedb.DayPlanEntity2;
import com.jaltelio.entitys.privatedb.KeHuChengJiaoBaoDanEntity2;
import com.jaltelio.entitys.privatedb.KeHuFamilyEntity2;
import com.jaltelio.entitys.privatedb.KeHuXiangQingEntity2;
import com.jaltelio.entitys.privatedb.KehuPhoneEntity2;
import com.jaltelio.entitys.privatedb.MonthAimEntity2;
import com.jaltelio.entitys.privatedb.QdNoteEntity2;
import com.jaltelio.entitys.privatedb.QdTag2;
import com.jaltelio.entitys.privatedb.WeekAimEntity2;
import com.jaltelio.entitys.privatedb.YestodayCompleteEntity2;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the device's first account's journal and customers in the private ...2 tables while
 * another account uses the main tables. migrateToPrivate copies main to private (at that
 * account's logout and backup), migrateToMain copies private back to main (at its login, and after
 * another account's data has been backed up at logout). Each copy empties the target table first
 * and matches the columns by field name, since the twins order and sometimes name their columns
 * differently. personinfo is left out: the profile comes from the server at each login
 * (PersonInfoSaveTask keeps personinfo2).
 */
public class DbMigrationUtils {

    private static final Class<?>[][] PAIRS = {
            { CompleteStatusEntity.class, CompleteStatusEntity2.class },
            { DayAimEntity.class, DayAimEntity2.class },
            { DayPlanEntity.class, DayPlanEntity2.class },
            { MonthAimEntity.class, MonthAimEntity2.class },
            { WeekAimEntity.class, WeekAimEntity2.class },
            { YestodayCompleteEntity.class, YestodayCompleteEntity2.class },
            { KeHuXiangQingEntity.class, KeHuXiangQingEntity2.class },
            { KeHuFamilyEntity.class, KeHuFamilyEntity2.class },
            { KeHuChengJiaoBaoDanEntity.class, KeHuChengJiaoBaoDanEntity2.class },
            { QdNoteEntity.class, QdNoteEntity2.class },
            { KehuPhoneEntity.class, KehuPhoneEntity2.class },
            { QdTag.class, QdTag2.class } };

    public static void migrateToPrivate() {
        migrate(0, 1);
    }

    public static void migrateToMain() {
        migrate(1, 0);
    }

    private static void migrate(int from, int to) {
        DbUtils dbUtils = QiDianApplication.dbUtils;
        for (Class<?>[] pair : PAIRS) {
            try {
                dbUtils.deleteAll(pair[to]);
                copyTable(pair[from], pair[to]);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    /** Adds every row of from's table to to's table, column matched to column by field name. */
    public static void copyTable(Class<?> from, Class<?> to) throws DbException {
        Map<String, String> source = columns(from);
        StringBuilder target = new StringBuilder();
        StringBuilder select = new StringBuilder();
        for (Map.Entry<String, String> column : columns(to).entrySet()) {
            String sourceColumn = source.get(column.getKey());
            if (sourceColumn != null) {
                target.append(target.length() > 0 ? ", " : "").append('"').append(column.getValue()).append('"');
                select.append(select.length() > 0 ? ", " : "").append('"').append(sourceColumn).append('"');
            }
        }
        QiDianApplication.dbUtils.execNonQuery("INSERT INTO \"" + from(to) + "\" (" + target + ") SELECT " + select
                + " FROM \"" + from(from) + "\"");
    }

    private static String from(Class<?> entity) {
        return entity.getAnnotation(Table.class).name();
    }

    /** field name -> column name, for the key and each column. */
    private static Map<String, String> columns(Class<?> entity) {
        Map<String, String> columns = new LinkedHashMap<String, String>();
        for (Class<?> c = entity; c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Id id = field.getAnnotation(Id.class);
                Column column = field.getAnnotation(Column.class);
                if (id != null) {
                    columns.put(field.getName(), id.column());
                } else if (column != null) {
                    columns.put(field.getName(), column.column());
                }
            }
        }
        return columns;
    }
}
