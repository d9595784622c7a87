/*
 * Stores and reads BaseDisease rows through the RoomDatabase passed to the constructor, which
 * every method shares. The constructor builds one insert, one delete and one update adapter, plus
 * a reusable delete-all statement. Each write method wraps its adapter or statement in begin,
 * mark-successful and end, so a thrown error rolls the whole call back. Reads come in two forms:
 * getList() runs a fixed select of all six columns and requires each of them, while the
 * caller-query methods map rows through a converter that fills only the columns present. Cursors
 * and pooled statements are closed or released in finally blocks.
 */
package com.ixbelor.shanshanpendi.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixbelor.shanshanpendi.r4.studio.entity.BaseDisease;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BaseDiseaseDao_Impl implements BaseDiseaseDao {
  // Database that every adapter and query below is bound to, and the source of every transaction
  // call.
  private final RoomDatabase __db;

  // Writes all six columns with INSERT OR ABORT, using the binding order shown in its bind method.
  private final EntityInsertionAdapter<BaseDisease> __insertionAdapterOfBaseDisease;

  // Deletes by dbid alone; no other field of the passed entity is read.
  private final EntityDeletionOrUpdateAdapter<BaseDisease> __deletionAdapterOfBaseDisease;

  // Rewrites every column of the row whose dbid matches the entity's own dbid.
  private final EntityDeletionOrUpdateAdapter<BaseDisease> __updateAdapterOfBaseDisease;

  // Unconditional delete of the whole table, acquired and released on each call so the compiled
  // statement can be reused.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public BaseDiseaseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBaseDisease = new EntityInsertionAdapter<BaseDisease>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a dbid of 0 into NULL, so the literal 0 is never stored and the
        // column's own rules supply the value; a dbid of 12 is written as 12. OR ABORT makes a
        // constraint conflict throw instead of replacing the existing row.
        return "INSERT OR ABORT INTO `BaseDisease` (`dbid`,`createTime`,`id`,`modifyTime`,`name`,`typeId`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BaseDisease value) {
        // Positions follow the column list: 1 dbid, 2 createTime, 3 id, 4 modifyTime, 5 name, 6
        // typeId. Reordering either side silently swaps columns.
        stmt.bindLong(1, value.getDbid());
        // Each nullable string is bound as SQL NULL when null, because bindString rejects a null
        // value.
        if (value.getCreateTime() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCreateTime());
        }
        if (value.getId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getId());
        }
        if (value.getModifyTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getModifyTime());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getTypeId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTypeId());
        }
      }
    };
    this.__deletionAdapterOfBaseDisease = new EntityDeletionOrUpdateAdapter<BaseDisease>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `BaseDisease` WHERE `dbid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BaseDisease value) {
        // Only the key matters: if no row has this dbid, nothing is deleted and no error is
        // raised.
        stmt.bindLong(1, value.getDbid());
      }
    };
    this.__updateAdapterOfBaseDisease = new EntityDeletionOrUpdateAdapter<BaseDisease>(__db) {
      @Override
      public String createQuery() {
        // dbid appears in both SET and WHERE, and both are bound from the same getDbid, so the key
        // is written back unchanged and only the other five columns can change.
        return "UPDATE OR ABORT `BaseDisease` SET `dbid` = ?,`createTime` = ?,`id` = ?,`modifyTime` = ?,`name` = ?,`typeId` = ? WHERE `dbid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BaseDisease value) {
        stmt.bindLong(1, value.getDbid());
        if (value.getCreateTime() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCreateTime());
        }
        if (value.getId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getId());
        }
        if (value.getModifyTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getModifyTime());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getTypeId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTypeId());
        }
        // Parameter 7 is the WHERE key; an entity whose dbid is not in the table updates zero rows
        // without error.
        stmt.bindLong(7, value.getDbid());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from BaseDisease";
        return _query;
      }
    };
  }

  @Override
  public long insertItem(BaseDisease t) {
    // Rejects calls made from inside a suspending transaction before opening a blocking one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the inserted row as reported by the insert.
      long _result = __insertionAdapterOfBaseDisease.insertAndReturnId(t);
      // Marking success before endTransaction is what commits; if the insert throws, this step is
      // skipped and the finally rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertItems(List<BaseDisease> t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All items go in under one transaction, so an abort on the third of five items also undoes
      // the first two. An empty list commits an empty transaction.
      __insertionAdapterOfBaseDisease.insert(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteItem(BaseDisease user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count from handle is not returned, so the caller cannot tell whether a
      // matching row existed.
      __deletionAdapterOfBaseDisease.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateItem(BaseDisease user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with delete, an entity whose dbid matches no row passes without any signal to the
      // caller.
      __updateAdapterOfBaseDisease.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released after it ends, inside the
    // finally, so it is handed back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<BaseDisease> getList() {
    // Fixed select of every column, with no WHERE or ORDER BY, so rows come back in whatever order
    // SQLite yields.
    final String _sql = "select `BaseDisease`.`dbid` AS `dbid`, `BaseDisease`.`createTime` AS `createTime`, `BaseDisease`.`id` AS `id`, `BaseDisease`.`modifyTime` AS `modifyTime`, `BaseDisease`.`name` AS `name`, `BaseDisease`.`typeId` AS `typeId` from  BaseDisease";
    // Zero bind arguments; the query object comes from a pool and is released in the finally
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Throws if a column is missing, unlike the converter used for caller queries, which skips
      // absent columns.
      final int _cursorIndexOfDbid = CursorUtil.getColumnIndexOrThrow(_cursor, "dbid");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyTime");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
      // The list is sized from getCount; an empty table gives an empty list, never null.
      final List<BaseDisease> _result = new ArrayList<BaseDisease>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BaseDisease _item = new BaseDisease();
        _item.setDbid(_cursor.getInt(_cursorIndexOfDbid));
        // A NULL text column reads back as null on the entity.
        _item.setCreateTime(_cursor.getString(_cursorIndexOfCreateTime));
        _item.setId(_cursor.getString(_cursorIndexOfId));
        _item.setModifyTime(_cursor.getString(_cursorIndexOfModifyTime));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setTypeId(_cursor.getString(_cursorIndexOfTypeId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BaseDisease> getList(SimpleSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // Runs any caller-built SQL. Rows may hold any subset of the columns, because the converter
    // ignores those that were not selected.
    Cursor cursor = DBUtil.query(__db,
            query,
            /*maybeCopy*/ false,
            /*signal*/ null);
    try {
      // No rows gives an empty list rather than null.
      final List<BaseDisease> _result = new ArrayList<BaseDisease>(cursor.getCount());
      while(cursor.moveToNext()) {
        _result.add(__entityCursorConverter_comIxbelorShanshanpendiR4StudioEntityBaseDisease(cursor));;
      }
      return _result;
    } finally {
      cursor.close();
    }
  }

  @Override
  public Integer getTotalCount(SimpleSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final Integer _result;
      // Reads only column 0 of the first row: for example, select count(*) over 4 rows gives 4. No
      // rows, or a NULL value, gives null, so callers must check before unboxing.
      if(_cursor.moveToFirst()) {
        final Integer _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public BaseDisease getOne(SimpleSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    Cursor _cursor = DBUtil.query(__db,
            query,
            /*maybeCopy*/ false,
            /*signal*/ null);
    try {
      final BaseDisease _result;
      // Only the first row is mapped; further rows are ignored, and an empty result returns null.
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comIxbelorShanshanpendiR4StudioEntityBaseDisease(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Looks up each column by name and sets only the fields whose column exists, since
  // getColumnIndex returns -1 otherwise. For example, select name, typeId from BaseDisease yields
  // entities with just those two fields set and the rest as the no-argument constructor leaves
  // them.
  private BaseDisease __entityCursorConverter_comIxbelorShanshanpendiR4StudioEntityBaseDisease(
      @androidx.annotation.NonNull
          Cursor cursor) {
    final BaseDisease result = new BaseDisease();
    final int _cursorIndexOfDbid = cursor.getColumnIndex("dbid");
    final int _cursorIndexOfCreateTime = cursor.getColumnIndex("createTime");
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfModifyTime = cursor.getColumnIndex("modifyTime");
    final int _cursorIndexOfName = cursor.getColumnIndex("name");
    final int _cursorIndexOfTypeId = cursor.getColumnIndex("typeId");
    if (!(_cursorIndexOfDbid == -1)) {
      result.setDbid(cursor.getInt(_cursorIndexOfDbid));
    }
    if (!(_cursorIndexOfCreateTime == -1)) {
      result.setCreateTime(cursor.getString(_cursorIndexOfCreateTime));
    }
    if (!(_cursorIndexOfId == -1)) {
      result.setId(cursor.getString(_cursorIndexOfId));
    }
    if (!(_cursorIndexOfModifyTime == -1)) {
      result.setModifyTime(cursor.getString(_cursorIndexOfModifyTime));
    }
    if (!(_cursorIndexOfName == -1)) {
      result.setName(cursor.getString(_cursorIndexOfName));
    }
    if (!(_cursorIndexOfTypeId == -1)) {
      result.setTypeId(cursor.getString(_cursorIndexOfTypeId));
    }
    return result;
  }
}
