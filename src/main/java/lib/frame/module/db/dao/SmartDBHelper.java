/*
 * Builds a CREATE TABLE statement per registered model class: the Table name, then one column per
 * Column field, typed by the field's Java type or as the auto-increment key when Id is present.
 * SQLiteOpenHelper runs onCreate on a new database and onUpgrade when the version rises, and an
 * upgrade drops every listed table, losing its rows.
 */
package lib.frame.module.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;

import lib.frame.module.db.annotation.Column;
import lib.frame.module.db.annotation.Id;
import lib.frame.module.db.annotation.Table;

/**
 * Makes one table per registered model class from its Table, Column and Id annotations; an
 * upgrade drops and makes them again.
 */
public class SmartDBHelper extends SQLiteOpenHelper {

    private Class[] modelClasses;

    public SmartDBHelper(Context context, String databaseName,
                         SQLiteDatabase.CursorFactory factory, int databaseVersion, Class[] modelClasses) {
        super(context, databaseName, factory, databaseVersion);
        this.modelClasses = modelClasses;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (Class<?> clz : modelClasses) {
            db.execSQL(getCreateSql(clz));
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (Class<?> clz : modelClasses) {
            db.execSQL("DROP TABLE IF EXISTS [" + getTableName(clz) + "]");
        }
        onCreate(db);
    }

    private String getTableName(Class<?> clz) {
        Table table = clz.getAnnotation(Table.class);
        // Without Table the class's simple name is used.
        return table != null ? table.name() : clz.getSimpleName();
    }

    private String getCreateSql(Class<?> clz) {
        StringBuilder sql = new StringBuilder();
        sql.append("CREATE TABLE IF NOT EXISTS [").append(getTableName(clz)).append("] (");
        boolean first = true;
        // Only fields declared on this class count, not inherited ones; reflection gives no fixed
        // order, so column order may vary.
        for (Field field : clz.getDeclaredFields()) {
            Column column = field.getAnnotation(Column.class);
            if (column == null) {
                continue;
            }
            if (!first) {
                sql.append(", ");
            }
            first = false;
            sql.append('[').append(column.name()).append("] ");
            // Id overrides the field's type. Example: @Id on "_id" and a String "title" give
            // "CREATE TABLE IF NOT EXISTS [Note] ([_id] INTEGER PRIMARY KEY AUTOINCREMENT, [title]
            // TEXT)".
            if (field.isAnnotationPresent(Id.class)) {
                sql.append("INTEGER PRIMARY KEY AUTOINCREMENT");
            } else {
                sql.append(getColumnType(field.getType()));
            }
        }
        sql.append(")");
        return sql.toString();
    }

    /**
     * Decided by the Java type alone; Column's type and length are not read. Booleans, strings and
     * every other type fall to TEXT.
     */
    private String getColumnType(Class<?> type) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class) {
            return "INTEGER";
        } else if (type == float.class || type == Float.class || type == double.class
                || type == Double.class) {
            return "REAL";
        }
        return "TEXT";
    }
}
