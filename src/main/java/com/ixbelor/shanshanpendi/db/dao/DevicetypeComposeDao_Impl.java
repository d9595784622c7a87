/*
 * Stores and reads DevicetypeCompose rows in the `DevicetypeCompose` SQLite table through Room,
 * covering insert, delete or update by `dbid`, clearing the table, and queries. Each write goes
 * through a prepared adapter or shared statement inside a transaction, which commits only if
 * `setTransactionSuccessful` runs before `endTransaction`. Otherwise it rolls back. The
 * fixed-column `getList()` resolves its columns strictly. Caller-supplied queries go through
 * `entityCursorConverter`, which tolerates missing columns. Every public method first calls
 * `assertNotSuspendingTransaction`.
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

import com.ixbelor.shanshanpendi.r4.studio.entity.DevicetypeCompose;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DevicetypeComposeDao_Impl implements DevicetypeComposeDao {
  // The database that builds every adapter and shared statement below and supplies the
  // transactions and cursors.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DevicetypeCompose> __insertionAdapterOfDevicetypeCompose;

  private final EntityDeletionOrUpdateAdapter<DevicetypeCompose> __deletionAdapterOfDevicetypeCompose;

  private final EntityDeletionOrUpdateAdapter<DevicetypeCompose> __updateAdapterOfDevicetypeCompose;

  // Reused by each `deleteAll` call, which must pair `acquire` with `release` so the statement is
  // handed back.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DevicetypeComposeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDevicetypeCompose = new EntityInsertionAdapter<DevicetypeCompose>(__db) {
      @Override
      public String createQuery() {
        // `nullif(?, 0)` binds a `dbid` of 0 as NULL, so an unsaved entity does not insert the
        // literal key 0. For example, `dbid` 0 is stored as NULL and `dbid` 7 as 7. OR ABORT makes
        // a constraint conflict fail the statement and throw.
        return "INSERT OR ABORT INTO `DevicetypeCompose` (`dbid`,`id`,`bleSn`,`devicetypeComposeName`,`createdate`,`modifydate`,`recordstatus`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DevicetypeCompose value) {
        stmt.bindLong(1, value.getDbid());
        // Placeholder numbers follow the column list, and each null string field is written as SQL
        // NULL.
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getBleSn() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBleSn());
        }
        if (value.getDevicetypeComposeName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDevicetypeComposeName());
        }
        if (value.getCreatedate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCreatedate());
        }
        if (value.getModifydate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getModifydate());
        }
        if (value.getRecordstatus() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRecordstatus());
        }
      }
    };
    this.__deletionAdapterOfDevicetypeCompose = new EntityDeletionOrUpdateAdapter<DevicetypeCompose>(__db) {
      @Override
      public String createQuery() {
        // Only `dbid` identifies the row, so the item must carry its stored key and its other
        // fields are ignored. A `dbid` with no matching row deletes nothing.
        return "DELETE FROM `DevicetypeCompose` WHERE `dbid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DevicetypeCompose value) {
        stmt.bindLong(1, value.getDbid());
      }
    };
    this.__updateAdapterOfDevicetypeCompose = new EntityDeletionOrUpdateAdapter<DevicetypeCompose>(__db) {
      @Override
      public String createQuery() {
        // `dbid` is both set and matched, and both placeholders get the same value, so the key
        // never changes while the other six columns are overwritten.
        return "UPDATE OR ABORT `DevicetypeCompose` SET `dbid` = ?,`id` = ?,`bleSn` = ?,`devicetypeComposeName` = ?,`createdate` = ?,`modifydate` = ?,`recordstatus` = ? WHERE `dbid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DevicetypeCompose value) {
        stmt.bindLong(1, value.getDbid());
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getBleSn() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBleSn());
        }
        if (value.getDevicetypeComposeName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDevicetypeComposeName());
        }
        if (value.getCreatedate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCreatedate());
        }
        if (value.getModifydate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getModifydate());
        }
        if (value.getRecordstatus() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRecordstatus());
        }
        // Placeholder 8 is the WHERE key, which is the same `getDbid()` value bound at position 1.
        stmt.bindLong(8, value.getDbid());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it removes every row.
        final String _query = "delete from DevicetypeCompose";
        return _query;
      }
    };
  }

  @Override
  public long insertItem(DevicetypeCompose item) {
    // Returns the row id reported by `insertAndReturnId`. If the insert throws,
    // `setTransactionSuccessful` is skipped and `endTransaction` rolls back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfDevicetypeCompose.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertItems(List<DevicetypeCompose> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is inserted in one transaction, so a single failing row also rolls back the
      // rows inserted before it.
      __insertionAdapterOfDevicetypeCompose.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteItem(DevicetypeCompose item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // `handle` runs the DELETE bound to this item's `dbid`.
      __deletionAdapterOfDevicetypeCompose.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateItem(DevicetypeCompose item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDevicetypeCompose.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released in `finally` after
    // `endTransaction`, so it returns to the shared holder even when the delete throws.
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
  public List<DevicetypeCompose> getList() {
    final String _sql = "select `DevicetypeCompose`.`dbid` AS `dbid`, `DevicetypeCompose`.`id` AS `id`, `DevicetypeCompose`.`bleSn` AS `bleSn`, `DevicetypeCompose`.`devicetypeComposeName` AS `devicetypeComposeName`, `DevicetypeCompose`.`createdate` AS `createdate`, `DevicetypeCompose`.`modifydate` AS `modifydate`, `DevicetypeCompose`.`recordstatus` AS `recordstatus` from  DevicetypeCompose";
    // The SQL has no placeholders, so zero bind arguments are requested.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The query names all seven columns, so a missing column is an error and throws instead of
      // leaving a field unset.
      final int _cursorIndexOfDbid = CursorUtil.getColumnIndexOrThrow(_cursor, "dbid");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBleSn = CursorUtil.getColumnIndexOrThrow(_cursor, "bleSn");
      final int _cursorIndexOfDevicetypeComposeName = CursorUtil.getColumnIndexOrThrow(_cursor, "devicetypeComposeName");
      final int _cursorIndexOfCreatedate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdate");
      final int _cursorIndexOfModifydate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifydate");
      final int _cursorIndexOfRecordstatus = CursorUtil.getColumnIndexOrThrow(_cursor, "recordstatus");
      // Capacity comes from the row count, and an empty table yields an empty list, not null.
      final List<DevicetypeCompose> _result = new ArrayList<DevicetypeCompose>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DevicetypeCompose _item;
        _item = new DevicetypeCompose();
        final int _tmpDbid;
        // `dbid` is read as an int, and the six text columns are read with `getString`.
        _tmpDbid = _cursor.getInt(_cursorIndexOfDbid);
        _item.setDbid(_tmpDbid);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpBleSn;
        _tmpBleSn = _cursor.getString(_cursorIndexOfBleSn);
        _item.setBleSn(_tmpBleSn);
        final String _tmpDevicetypeComposeName;
        _tmpDevicetypeComposeName = _cursor.getString(_cursorIndexOfDevicetypeComposeName);
        _item.setDevicetypeComposeName(_tmpDevicetypeComposeName);
        final String _tmpCreatedate;
        _tmpCreatedate = _cursor.getString(_cursorIndexOfCreatedate);
        _item.setCreatedate(_tmpCreatedate);
        final String _tmpModifydate;
        _tmpModifydate = _cursor.getString(_cursorIndexOfModifydate);
        _item.setModifydate(_tmpModifydate);
        final String _tmpRecordstatus;
        _tmpRecordstatus = _cursor.getString(_cursorIndexOfRecordstatus);
        _item.setRecordstatus(_tmpRecordstatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query both happen in `finally`, so they run
      // even if mapping fails.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DevicetypeCompose> getList(SimpleSQLiteQuery param) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, param, false, null);
    try {
      final List<DevicetypeCompose> _result = new ArrayList<DevicetypeCompose>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DevicetypeCompose _item;
        _item = entityCursorConverter(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Reads only column 0 of the first row, as from a `select count(*) ...` query. It returns null
  // when no row exists or that value is NULL, so callers must check for null before unboxing.
  @Override
  public Integer getTotalCount(SimpleSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final Integer _result;
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getInt(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Maps only the first row and ignores the rest. Returns null when the query matches nothing.
  @Override
  public DevicetypeCompose getOne(SimpleSQLiteQuery param) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, param, false, null);
    try {
      final DevicetypeCompose _result;
      if (_cursor.moveToFirst()) {
        _result = entityCursorConverter(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Maps the cursor's current row, so the caller must position it first. `getColumnIndex` gives -1
  // for an absent column, and that field keeps whatever the no-arg constructor set. For example, a
  // query selecting only `dbid` and `bleSn` yields an item with just those two fields filled.
  private DevicetypeCompose entityCursorConverter(android.database.Cursor cursor) {
    final int _cursorIndexOfDbid = cursor.getColumnIndex("dbid");
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfBleSn = cursor.getColumnIndex("bleSn");
    final int _cursorIndexOfDevicetypeComposeName = cursor.getColumnIndex("devicetypeComposeName");
    final int _cursorIndexOfCreatedate = cursor.getColumnIndex("createdate");
    final int _cursorIndexOfModifydate = cursor.getColumnIndex("modifydate");
    final int _cursorIndexOfRecordstatus = cursor.getColumnIndex("recordstatus");
    final DevicetypeCompose _item;
    _item = new DevicetypeCompose();
    if (_cursorIndexOfDbid != -1) {
      final int _tmpDbid;
      _tmpDbid = cursor.getInt(_cursorIndexOfDbid);
      _item.setDbid(_tmpDbid);
    }
    if (_cursorIndexOfId != -1) {
      final String _tmpId;
      _tmpId = cursor.getString(_cursorIndexOfId);
      _item.setId(_tmpId);
    }
    if (_cursorIndexOfBleSn != -1) {
      final String _tmpBleSn;
      _tmpBleSn = cursor.getString(_cursorIndexOfBleSn);
      _item.setBleSn(_tmpBleSn);
    }
    if (_cursorIndexOfDevicetypeComposeName != -1) {
      final String _tmpDevicetypeComposeName;
      _tmpDevicetypeComposeName = cursor.getString(_cursorIndexOfDevicetypeComposeName);
      _item.setDevicetypeComposeName(_tmpDevicetypeComposeName);
    }
    if (_cursorIndexOfCreatedate != -1) {
      final String _tmpCreatedate;
      _tmpCreatedate = cursor.getString(_cursorIndexOfCreatedate);
      _item.setCreatedate(_tmpCreatedate);
    }
    if (_cursorIndexOfModifydate != -1) {
      final String _tmpModifydate;
      _tmpModifydate = cursor.getString(_cursorIndexOfModifydate);
      _item.setModifydate(_tmpModifydate);
    }
    if (_cursorIndexOfRecordstatus != -1) {
      final String _tmpRecordstatus;
      _tmpRecordstatus = cursor.getString(_cursorIndexOfRecordstatus);
      _item.setRecordstatus(_tmpRecordstatus);
    }
    return _item;
  }
}
