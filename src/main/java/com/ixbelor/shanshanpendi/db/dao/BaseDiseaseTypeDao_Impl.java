/*
 * Persists and queries BaseDiseaseType rows over the RoomDatabase handed to the constructor, which
 * every method shares. The constructor prepares insert, delete-by-dbid and update adapters for the
 * five columns, plus a reusable statement that empties the table. Every write is bracketed by
 * begin, mark-successful and end on __db, so an exception leaves nothing committed. getList() maps
 * a fixed select and demands all five columns, whereas the three caller-query reads go through a
 * converter that sets only the columns present in the result.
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

import com.ixbelor.shanshanpendi.r4.studio.entity.BaseDiseaseType;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BaseDiseaseTypeDao_Impl implements BaseDiseaseTypeDao {
  // Shared database handle: all statements compile against it and all transactions open on it.
  private final RoomDatabase __db;

  // Inserts the five columns with INSERT OR ABORT, so a conflicting row throws instead of being
  // overwritten.
  private final EntityInsertionAdapter<BaseDiseaseType> __insertionAdapterOfBaseDiseaseType;

  // Matches rows on dbid only; the entity's other fields play no part in the delete.
  private final EntityDeletionOrUpdateAdapter<BaseDiseaseType> __deletionAdapterOfBaseDiseaseType;

  // Overwrites all five columns of the row keyed by the entity's dbid.
  private final EntityDeletionOrUpdateAdapter<BaseDiseaseType> __updateAdapterOfBaseDiseaseType;

  // Table-wide delete whose compiled form is borrowed and returned on each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public BaseDiseaseTypeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBaseDiseaseType = new EntityInsertionAdapter<BaseDiseaseType>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL instead of a dbid of 0, leaving the value to the column's own
        // rules; a dbid of 7 is inserted as 7.
        return "INSERT OR ABORT INTO `BaseDiseaseType` (`dbid`,`createTime`,`id`,`modifyTime`,`name`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BaseDiseaseType value) {
        // Binding order must match the column list: 1 dbid, 2 createTime, 3 id, 4 modifyTime, 5
        // name.
        stmt.bindLong(1, value.getDbid());
        // Null strings get bindNull, because bindString does not accept null.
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
      }
    };
    this.__deletionAdapterOfBaseDiseaseType = new EntityDeletionOrUpdateAdapter<BaseDiseaseType>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `BaseDiseaseType` WHERE `dbid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BaseDiseaseType value) {
        // An unknown dbid deletes nothing and raises no error.
        stmt.bindLong(1, value.getDbid());
      }
    };
    this.__updateAdapterOfBaseDiseaseType = new EntityDeletionOrUpdateAdapter<BaseDiseaseType>(__db) {
      @Override
      public String createQuery() {
        // The same getDbid value feeds both SET and WHERE, so the key stays as it is and only the
        // four text columns can change.
        return "UPDATE OR ABORT `BaseDiseaseType` SET `dbid` = ?,`createTime` = ?,`id` = ?,`modifyTime` = ?,`name` = ? WHERE `dbid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BaseDiseaseType value) {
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
        // Parameter 6 is the WHERE key; if no row has it, zero rows change and no exception
        // follows.
        stmt.bindLong(6, value.getDbid());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from BaseDiseaseType";
        return _query;
      }
    };
  }

  @Override
  public long insertItem(BaseDiseaseType t) {
    // Refuses to start a blocking transaction from inside a suspending one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The result is the rowid reported by the insert.
      long _result = __insertionAdapterOfBaseDiseaseType.insertAndReturnId(t);
      // Only a call that reaches this line commits; an exception skips it and endTransaction rolls
      // back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertItems(List<BaseDiseaseType> t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction covers the whole list, so a failure on any element discards every earlier
      // element of that call. An empty list inserts nothing.
      __insertionAdapterOfBaseDiseaseType.insert(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteItem(BaseDiseaseType user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Whether a row was actually removed is not reported, because the count from handle is
      // discarded.
      __deletionAdapterOfBaseDiseaseType.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateItem(BaseDiseaseType user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A dbid with no matching row is not reported to the caller either.
      __updateAdapterOfBaseDiseaseType.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Borrowed before the transaction and handed back in the finally after endTransaction, so a
    // failed delete still frees the statement for the next call.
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
  public List<BaseDiseaseType> getList() {
    // Selects every column with no filter or ordering; row order is whatever SQLite yields.
    final String _sql = "select `BaseDiseaseType`.`dbid` AS `dbid`, `BaseDiseaseType`.`createTime` AS `createTime`, `BaseDiseaseType`.`id` AS `id`, `BaseDiseaseType`.`modifyTime` AS `modifyTime`, `BaseDiseaseType`.`name` AS `name` from  BaseDiseaseType";
    // No bind arguments; the pooled query is released in the finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // A missing column throws here, whereas the caller-query converter simply skips it.
      final int _cursorIndexOfDbid = CursorUtil.getColumnIndexOrThrow(_cursor, "dbid");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyTime");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      // Sized from getCount, the list is empty, not null, for an empty table.
      final List<BaseDiseaseType> _result = new ArrayList<BaseDiseaseType>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BaseDiseaseType _item = new BaseDiseaseType();
        _item.setDbid(_cursor.getInt(_cursorIndexOfDbid));
        _item.setCreateTime(_cursor.getString(_cursorIndexOfCreateTime));
        _item.setId(_cursor.getString(_cursorIndexOfId));
        _item.setModifyTime(_cursor.getString(_cursorIndexOfModifyTime));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BaseDiseaseType> getList(SimpleSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // Accepts arbitrary SQL; selecting only some columns is allowed, since the converter sets just
    // those present.
    Cursor cursor = DBUtil.query(__db,
            query,
            /*maybeCopy*/ false,
            /*signal*/ null);
    try {
      final List<BaseDiseaseType> _result = new ArrayList<BaseDiseaseType>(cursor.getCount());
      while(cursor.moveToNext()) {
        _result.add(__entityCursorConverter_comIxbelorShanshanpendiR4StudioEntityBaseDiseaseType(cursor));;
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
      // Uses column 0 of the first row only: select count(*) over 2 rows returns 2, and an empty
      // result or a NULL cell returns null.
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
  public BaseDiseaseType getOne(SimpleSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    Cursor _cursor = DBUtil.query(__db,
            query,
            /*maybeCopy*/ false,
            /*signal*/ null);
    try {
      final BaseDiseaseType _result;
      // Maps the first row alone; extra rows are ignored, and no rows returns null.
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comIxbelorShanshanpendiR4StudioEntityBaseDiseaseType(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Sets a field only when getColumnIndex finds its column, as it returns -1 for an absent one.
  // With select id, name, just id and name are filled and the rest keep the constructor's values.
  private BaseDiseaseType __entityCursorConverter_comIxbelorShanshanpendiR4StudioEntityBaseDiseaseType(
          @androidx.annotation.NonNull
                  Cursor cursor) {
    final BaseDiseaseType result = new BaseDiseaseType();
    final int _cursorIndexOfDbid = cursor.getColumnIndex("dbid");
    final int _cursorIndexOfCreateTime = cursor.getColumnIndex("createTime");
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfModifyTime = cursor.getColumnIndex("modifyTime");
    final int _cursorIndexOfName = cursor.getColumnIndex("name");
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
    return result;
  }
}
