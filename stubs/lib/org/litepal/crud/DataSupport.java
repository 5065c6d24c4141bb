/*
 * Stand-in for LitePal's org.litepal.crud.DataSupport (not served by any registry): the base class
 * of the app's models (TokenInfo, UserInfo), with only the calls the app makes: save, findFirst,
 * deleteAll and delete. Rows live in SQLite (LitePal.getDatabase(), "litepal.db"): one table per
 * model class, named after its simple name and created on first use, with an "id" primary key and
 * one column per non-static, non-transient field of a simple type (String, boxed or primitive
 * int/long/short/boolean/double/float). Other fields (lists, beans) and a field named "id" are not
 * stored. @Column(defaultValue) gives the column's default, which is also written for a null field.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;
import org.litepal.annotation.Column;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class DataSupport {

    /** Row id, 0 while unsaved. Transient so that Gson leaves it out of the models it (de)serialises. */
    private transient long baseObjId;

    /** Inserts this object, or updates its row when it was saved or read before. False on an SQL error. */
    public boolean save() {
        try {
            SQLiteDatabase db = open(getClass());
            String table = getClass().getSimpleName();
            ContentValues values = new ContentValues();
            for (Field field : columns(getClass())) {
                putValue(values, field, field.get(this));
            }
            if (baseObjId > 0
                    && db.update(table, values, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0) {
                return true;
            }
            // Never saved, or its row has been deleted since: insert a new one.
            baseObjId = db.insertOrThrow(table, null, values);
            return true;
        } catch (SQLException e) {
            return false;
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /** Deletes this object's row; returns the number of rows deleted (0 when it was never saved). */
    public int delete() {
        if (baseObjId <= 0) {
            return 0;
        }
        int rows = open(getClass()).delete(getClass().getSimpleName(), "id = ?",
                new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return rows;
    }

    /** The row with the lowest id, or null when the table is empty. */
    public static <T> T findFirst(Class<T> modelClass) {
        Cursor cursor = open(modelClass).query(modelClass.getSimpleName(), null, null, null,
                null, null, "id", "1");
        try {
            return cursor.moveToFirst() ? read(modelClass, cursor) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Deletes the rows matching conditions[0] (an SQL where clause with ? placeholders) filled with
     * the following conditions; with no conditions, every row. Returns the number deleted.
     */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        String where = conditions != null && conditions.length > 0 ? conditions[0] : null;
        String[] args = conditions != null && conditions.length > 1
                ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
        return open(modelClass).delete(modelClass.getSimpleName(), where, args);
    }

    /** The database, with the model's table created if it does not exist yet. */
    private static SQLiteDatabase open(Class<?> modelClass) {
        // An existing table is never altered here, so a field added later gets no column; LitePal
        // adds columns when the litepal.xml version goes up.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                .append(modelClass.getSimpleName())
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(modelClass)) {
            Class<?> type = field.getType();
            sql.append(", ").append(field.getName()).append(type == String.class ? " TEXT"
                    : type == double.class || type == Double.class || type == float.class
                    || type == Float.class ? " REAL" : " INTEGER");
            Column column = field.getAnnotation(Column.class);
            if (column != null && !column.defaultValue().isEmpty()) {
                sql.append(" DEFAULT ").append(DatabaseUtils.sqlEscapeString(column.defaultValue()));
            }
        }
        SQLiteDatabase db = LitePal.getDatabase();
        db.execSQL(sql.append(")").toString());
        return db;
    }

    /** The stored fields of the model, from its class up to (not including) DataSupport. */
    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != DataSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                        || "id".equalsIgnoreCase(field.getName()) || !isSimple(field.getType())) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static boolean isSimple(Class<?> type) {
        return type == String.class || type.isPrimitive() && type != char.class && type != byte.class
                || type == Integer.class || type == Long.class || type == Short.class
                || type == Boolean.class || type == Double.class || type == Float.class;
    }

    private static void putValue(ContentValues values, Field field, Object value) {
        String name = field.getName();
        if (value == null) {
            Column column = field.getAnnotation(Column.class);
            if (column != null && !column.defaultValue().isEmpty()) {
                values.put(name, column.defaultValue());
            } else {
                values.putNull(name);
            }
        } else if (value instanceof String) {
            values.put(name, (String) value);
        } else if (value instanceof Boolean) {
            values.put(name, (Boolean) value ? 1 : 0);
        } else if (value instanceof Double || value instanceof Float) {
            values.put(name, ((Number) value).doubleValue());
        } else {
            values.put(name, ((Number) value).longValue());
        }
    }

    private static <T> T read(Class<T> modelClass, Cursor cursor) {
        try {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            T model = constructor.newInstance();
            for (Field field : columns(modelClass)) {
                int i = cursor.getColumnIndex(field.getName());
                if (i < 0 || cursor.isNull(i)) {
                    continue;
                }
                Class<?> type = field.getType();
                Object value;
                if (type == String.class) {
                    value = cursor.getString(i);
                } else if (type == int.class || type == Integer.class) {
                    value = cursor.getInt(i);
                } else if (type == long.class || type == Long.class) {
                    value = cursor.getLong(i);
                } else if (type == short.class || type == Short.class) {
                    value = cursor.getShort(i);
                } else if (type == boolean.class || type == Boolean.class) {
                    value = cursor.getInt(i) != 0;
                } else if (type == double.class || type == Double.class) {
                    value = cursor.getDouble(i);
                } else {
                    value = cursor.getFloat(i);
                }
                field.set(model, value);
            }
            ((DataSupport) model).baseObjId = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
            return model;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
