/*
 * Abstract base for an object that reads and writes one SQLite table, typed by the entity each row
 * maps to. It keeps the Context given at construction. Subclasses supply the readable and writable
 * database handles and implement insert, delete, update, query and count on top of them.
 */
package com.sybeno.framework.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public abstract class BaseDbTableOperator<TableEntity> {

    // 数据库使用到的上下文对象
    private Context mContext;

    public BaseDbTableOperator(Context context) {
        this.mContext = context;
    }

    public Context getContext() {
        return this.mContext;
    }

    /**
     * Both accessors are declared to throw Exception, but the public operations below declare no
     * checked exceptions, so implementations must handle an open failure inside each operation.
     */
    protected abstract SQLiteDatabase getReadableDatabase() throws Exception;

    protected abstract SQLiteDatabase getWritableDatabase() throws Exception;

    public abstract long insert(TableEntity entity);

    public abstract long delete(String whereClause, String[] whereArgs);

    public abstract long update(ContentValues values, String whereClause,
            String[] whereArgs);

    /**
     * Single-result form returns one entity instead of a list.
     */
    public abstract TableEntity query(String selection,
            String[] selectionArgs);

    public abstract List<TableEntity> query(String selection,
            String[] selectionArgs, String sortOrder);

    public abstract List<TableEntity> query(String selection,
            String[] selectionArgs, String sortOrder, int limit);

    public abstract int getCount(String selection, String[] selectionArgs);

    /**
     * Empty by default, so registering an observer has no effect unless a subclass overrides this.
     */
    public void registerObserver(IContentObserver<TableEntity> observer) {

    }

}
