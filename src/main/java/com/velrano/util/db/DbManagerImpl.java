/*
 * Implements DbManager with one SQLiteOpenHelper per config and no schema work when the database
 * opens. Each operation first runs CREATE TABLE IF NOT EXISTS, built by reflection from the
 * class's @Column fields. save binds each non-auto-id field as text and writes the new row id
 * back. delete removes all rows, and the selector counts the rows that match its bound conditions.
 * Any failure, including reflection errors, is rethrown as DbException.
 */
package com.velrano.util.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velrano.util.db.annotation.Column;
import com.velrano.util.db.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * DbManager 的 SQLite 实现：按 @Table/@Column 建表，值都以参数绑定
 */
class DbManagerImpl implements DbManager {

    private final SQLiteOpenHelper helper;

    DbManagerImpl(Context context, DaoConfig config) {
        // The callbacks are empty because tables are created lazily in tableDb; a version change
        // leaves existing tables as they are.
        helper = new SQLiteOpenHelper(context, config.getDbName(), null, config.getDbVersion()) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    private static String tableName(Class<?> type) {
        Table table = type.getAnnotation(Table.class);
        return table != null ? table.name() : type.getSimpleName();
    }

    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        // getDeclaredFields reads only the class's own fields, so annotated fields of a superclass
        // are not stored.
        for (Field field : type.getDeclaredFields()) {
            if (field.getAnnotation(Column.class) != null) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static boolean isAutoId(Field field) {
        Column column = field.getAnnotation(Column.class);
        Class<?> t = field.getType();
        // e.g. @Column(name = "id", isId = true) on a long field is auto-incremented; the same
        // annotation on a String field makes a plain primary key.
        return column.isId() && (t == int.class || t == Integer.class || t == long.class || t == Long.class);
    }

    private SQLiteDatabase tableDb(Class<?> type) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // Because this does nothing when the table already exists, adding or removing annotated
        // fields never changes an existing table. Names are quoted, and no column types are
        // declared.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(tableName(type)).append("\" (");
        boolean first = true;
        for (Field field : columns(type)) {
            Column column = field.getAnnotation(Column.class);
            if (!first) {
                sql.append(", ");
            }
            first = false;
            sql.append('"').append(column.name()).append('"');
            if (isAutoId(field)) {
                sql.append(" INTEGER PRIMARY KEY AUTOINCREMENT");
            } else if (column.isId()) {
                sql.append(" PRIMARY KEY");
            }
        }
        sql.append(")");
        db.execSQL(sql.toString());
        return db;
    }

    @Override
    public void save(Object entity) throws DbException {
        try {
            Class<?> type = entity.getClass();
            SQLiteDatabase db = tableDb(type);
            ContentValues values = new ContentValues();
            Field autoId = null;
            for (Field field : columns(type)) {
                if (isAutoId(field)) {
                    autoId = field;
                    continue;
                }
                Object value = field.get(entity);
                // Each value is stored as String.valueOf text, e.g. 3 becomes "3"; null stays
                // NULL.
                values.put(field.getAnnotation(Column.class).name(), value == null ? null : String.valueOf(value));
            }
            long rowId = db.insertOrThrow("\"" + tableName(type) + "\"", null, values);
            if (autoId != null) {
                if (autoId.getType() == int.class || autoId.getType() == Integer.class) {
                    // e.g. an insert returning row 5 sets the id to 5; for an int field the row id
                    // is cast down.
                    autoId.set(entity, (int) rowId);
                } else {
                    autoId.set(entity, rowId);
                }
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    @Override
    public void delete(Class<?> entityType) throws DbException {
        try {
            // The null where clause deletes every row; the table is created first, so this also
            // works on a new database.
            tableDb(entityType).delete("\"" + tableName(entityType) + "\"", null, null);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    @Override
    public Selector selector(final Class<?> entityType) throws DbException {
        return new Selector() {
            private final StringBuilder where = new StringBuilder();
            private final List<String> args = new ArrayList<>();

            @Override
            public Selector where(String columnName, String op, Object value) {
                if (where.length() > 0) {
                    where.append(" AND ");
                }
                where.append('"').append(columnName).append("\" ").append(op).append(" ?");
                // Values are bound as text, and the stored values in untyped columns are text too,
                // so those comparisons are textual: "10" sorts before "9".
                args.add(String.valueOf(value));
                return this;
            }

            @Override
            public long count() throws DbException {
                Cursor cursor = null;
                try {
                    String sql = "SELECT COUNT(*) FROM \"" + tableName(entityType) + "\""
                            + (where.length() > 0 ? " WHERE " + where : "");
                    cursor = tableDb(entityType).rawQuery(sql, args.toArray(new String[0]));
                    return cursor.moveToFirst() ? cursor.getLong(0) : 0;
                } catch (Exception e) {
                    throw new DbException(e);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        };
    }
}
