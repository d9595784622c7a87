/*
 * Room data access for DeviceSoldAndCoreUser rows, a table of seven columns keyed by dbid. The
 * constructor builds an insert adapter, a delete adapter, an update adapter and a shared
 * delete-all statement, all tied to one RoomDatabase. Each write method wraps its adapter or
 * statement in a transaction, and each read method runs its SQL through DBUtil.query and maps
 * cursor rows to entities. getList() reads columns by fixed, required indexes. The caller-query
 * methods go through the private converter, which skips any column the result lacks. Every method
 * first asserts that it is not inside a suspending transaction.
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

import com.ixbelor.shanshanpendi.r4.studio.entity.DeviceSoldAndCoreUser;

import java.util.ArrayList;
import java.util.List;

public final class DeviceSoldAndCoreUserDao_Impl implements DeviceSoldAndCoreUserDao {
  /**
   * Shared by every adapter and statement below, and used to open and close each transaction.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DeviceSoldAndCoreUser> __insertionAdapterOfDeviceSoldAndCoreUser;

  private final EntityDeletionOrUpdateAdapter<DeviceSoldAndCoreUser> __deletionAdapterOfDeviceSoldAndCoreUser;

  private final EntityDeletionOrUpdateAdapter<DeviceSoldAndCoreUser> __updateAdapterOfDeviceSoldAndCoreUser;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DeviceSoldAndCoreUserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Builds a new entity row from all seven fields; used by insertItem and insertItems.
    this.__insertionAdapterOfDeviceSoldAndCoreUser = new EntityInsertionAdapter<DeviceSoldAndCoreUser>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) writes a dbid of 0 as NULL rather than 0; with OR ABORT, a constraint
        // conflict aborts the statement and throws.
        return "INSERT OR ABORT INTO `DeviceSoldAndCoreUser` (`dbid`,`id`,`bleSn`,`serialno`,`userid`,`createdate`,`modifydate`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceSoldAndCoreUser value) {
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
        if (value.getSerialno() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSerialno());
        }
        if (value.getUserid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUserid());
        }
        if (value.getCreatedate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCreatedate());
        }
        if (value.getModifydate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getModifydate());
        }
      }
    };
    // Matches rows only by dbid, so the other fields of the passed entity play no part in what is
    // deleted.
    this.__deletionAdapterOfDeviceSoldAndCoreUser = new EntityDeletionOrUpdateAdapter<DeviceSoldAndCoreUser>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `DeviceSoldAndCoreUser` WHERE `dbid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceSoldAndCoreUser value) {
        stmt.bindLong(1, value.getDbid());
      }
    };
    // Overwrites every column of the row whose dbid matches the entity's dbid.
    this.__updateAdapterOfDeviceSoldAndCoreUser = new EntityDeletionOrUpdateAdapter<DeviceSoldAndCoreUser>(__db) {
      @Override
      public String createQuery() {
        // dbid appears twice: position 1 sets the column and position 8 selects the row, so both
        // get the same value.
        return "UPDATE OR ABORT `DeviceSoldAndCoreUser` SET `dbid` = ?,`id` = ?,`bleSn` = ?,`serialno` = ?,`userid` = ?,`createdate` = ?,`modifydate` = ? WHERE `dbid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceSoldAndCoreUser value) {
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
        if (value.getSerialno() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSerialno());
        }
        if (value.getUserid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUserid());
        }
        if (value.getCreatedate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCreatedate());
        }
        if (value.getModifydate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getModifydate());
        }
        // Binds the WHERE key; if no row has this dbid, nothing is updated.
        stmt.bindLong(8, value.getDbid());
      }
    };
    // One prepared statement shared across calls, taken with acquire and handed back with release
    // in deleteAll.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from DeviceSoldAndCoreUser";
        return _query;
      }
    };
  }

  @Override
  public long insertItem(final DeviceSoldAndCoreUser data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfDeviceSoldAndCoreUser.insertAndReturnId(data);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertItems(final List<DeviceSoldAndCoreUser> datas) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDeviceSoldAndCoreUser.insert(datas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteItem(final DeviceSoldAndCoreUser data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDeviceSoldAndCoreUser.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateItem(final DeviceSoldAndCoreUser data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDeviceSoldAndCoreUser.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction starts and released in the finally block, so the shared
    // statement returns to the pool even when the delete throws.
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
  public List<DeviceSoldAndCoreUser> getList() {
    final String _sql = "select `DeviceSoldAndCoreUser`.`dbid` AS `dbid`, `DeviceSoldAndCoreUser`.`id` AS `id`, `DeviceSoldAndCoreUser`.`bleSn` AS `bleSn`, `DeviceSoldAndCoreUser`.`serialno` AS `serialno`, `DeviceSoldAndCoreUser`.`userid` AS `userid`, `DeviceSoldAndCoreUser`.`createdate` AS `createdate`, `DeviceSoldAndCoreUser`.`modifydate` AS `modifydate` from  DeviceSoldAndCoreUser";
    // The query has no placeholders, hence 0 arguments; the statement is released in the finally
    // block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow fails at once if a named column is absent, unlike the lenient
      // converter below.
      final int _cursorIndexOfDbid = CursorUtil.getColumnIndexOrThrow(_cursor, "dbid");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBleSn = CursorUtil.getColumnIndexOrThrow(_cursor, "bleSn");
      final int _cursorIndexOfSerialno = CursorUtil.getColumnIndexOrThrow(_cursor, "serialno");
      final int _cursorIndexOfUserid = CursorUtil.getColumnIndexOrThrow(_cursor, "userid");
      final int _cursorIndexOfCreatedate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdate");
      final int _cursorIndexOfModifydate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifydate");
      // Pre-sized to the cursor's row count, since one entity is added per row.
      final List<DeviceSoldAndCoreUser> _result = new ArrayList<DeviceSoldAndCoreUser>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DeviceSoldAndCoreUser _item;
        _item = new DeviceSoldAndCoreUser();
        final int _tmpDbid;
        // dbid is read as an int even though the adapters bind it with bindLong.
        _tmpDbid = _cursor.getInt(_cursorIndexOfDbid);
        _item.setDbid(_tmpDbid);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpBleSn;
        _tmpBleSn = _cursor.getString(_cursorIndexOfBleSn);
        _item.setBleSn(_tmpBleSn);
        final String _tmpSerialno;
        _tmpSerialno = _cursor.getString(_cursorIndexOfSerialno);
        _item.setSerialno(_tmpSerialno);
        final String _tmpUserid;
        _tmpUserid = _cursor.getString(_cursorIndexOfUserid);
        _item.setUserid(_tmpUserid);
        final String _tmpCreatedate;
        _tmpCreatedate = _cursor.getString(_cursorIndexOfCreatedate);
        _item.setCreatedate(_tmpCreatedate);
        final String _tmpModifydate;
        _tmpModifydate = _cursor.getString(_cursorIndexOfModifydate);
        _item.setModifydate(_tmpModifydate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DeviceSoldAndCoreUser> getList(final SimpleSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final List<DeviceSoldAndCoreUser> _result = new ArrayList<DeviceSoldAndCoreUser>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DeviceSoldAndCoreUser _item;
        _item = __entityCursorConverter_ComIxbelorShanshanpendiR4StudioEntityDeviceSoldAndCoreUser(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public Integer getTotalCount(final SimpleSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final Integer _result;
      // moveToFirst is false on an empty result, which is why the method can return null rather
      // than 0.
      if(_cursor.moveToFirst()) {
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

  @Override
  public DeviceSoldAndCoreUser getOne(final SimpleSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final DeviceSoldAndCoreUser _result;
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_ComIxbelorShanshanpendiR4StudioEntityDeviceSoldAndCoreUser(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Maps the cursor's current row without moving it. getColumnIndex returns -1 for an absent
   * column, and each such field is skipped, keeping the value a fresh DeviceSoldAndCoreUser has.
   * Callers must position the cursor on a row first, as getOne does with moveToFirst and
   * getList(query) with moveToNext.
   */
  private DeviceSoldAndCoreUser __entityCursorConverter_ComIxbelorShanshanpendiR4StudioEntityDeviceSoldAndCoreUser(
      final Cursor cursor) {
    final int _cursorIndexOfDbid = cursor.getColumnIndex("dbid");
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfBleSn = cursor.getColumnIndex("bleSn");
    final int _cursorIndexOfSerialno = cursor.getColumnIndex("serialno");
    final int _cursorIndexOfUserid = cursor.getColumnIndex("userid");
    final int _cursorIndexOfCreatedate = cursor.getColumnIndex("createdate");
    final int _cursorIndexOfModifydate = cursor.getColumnIndex("modifydate");
    final DeviceSoldAndCoreUser _entity;
    _entity = new DeviceSoldAndCoreUser();
    final int _tmpDbid;
    if (_cursorIndexOfDbid != -1) {
      _tmpDbid = cursor.getInt(_cursorIndexOfDbid);
      _entity.setDbid(_tmpDbid);
    }
    final String _tmpId;
    if (_cursorIndexOfId != -1) {
      _tmpId = cursor.getString(_cursorIndexOfId);
      _entity.setId(_tmpId);
    }
    final String _tmpBleSn;
    if (_cursorIndexOfBleSn != -1) {
      _tmpBleSn = cursor.getString(_cursorIndexOfBleSn);
      _entity.setBleSn(_tmpBleSn);
    }
    final String _tmpSerialno;
    if (_cursorIndexOfSerialno != -1) {
      _tmpSerialno = cursor.getString(_cursorIndexOfSerialno);
      _entity.setSerialno(_tmpSerialno);
    }
    final String _tmpUserid;
    if (_cursorIndexOfUserid != -1) {
      _tmpUserid = cursor.getString(_cursorIndexOfUserid);
      _entity.setUserid(_tmpUserid);
    }
    final String _tmpCreatedate;
    if (_cursorIndexOfCreatedate != -1) {
      _tmpCreatedate = cursor.getString(_cursorIndexOfCreatedate);
      _entity.setCreatedate(_tmpCreatedate);
    }
    final String _tmpModifydate;
    if (_cursorIndexOfModifydate != -1) {
      _tmpModifydate = cursor.getString(_cursorIndexOfModifydate);
      _entity.setModifydate(_tmpModifydate);
    }
    return _entity;
  }
}
