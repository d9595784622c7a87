/*
 * Stores DoctorNameInfo rows in a Room database table and reads them back. The constructor builds
 * the insert, delete and update adapters and a pooled delete-all statement once, all bound to the
 * same database. Each write method wraps one of them in its own transaction that commits only if
 * setTransactionSuccessful runs before endTransaction, so a thrown exception rolls the write back.
 * Reads either run a fixed select of all seven columns mapped strictly by name, or run a
 * caller-built SimpleSQLiteQuery whose rows go through convertCursor, which fills only the columns
 * present. Cursors and pooled statements are closed or released in finally blocks.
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

import com.ixbelor.shanshanpendi.r4.studio.entity.DoctorNameInfo;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DoctorNameInfoDao_Impl implements DoctorNameInfoDao {
  // The database that every adapter and query below is bound to; each transaction begins and ends
  // on it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DoctorNameInfo> __insertionAdapterOfDoctorNameInfo;

  private final EntityDeletionOrUpdateAdapter<DoctorNameInfo> __deletionAdapterOfDoctorNameInfo;

  private final EntityDeletionOrUpdateAdapter<DoctorNameInfo> __updateAdapterOfDoctorNameInfo;

  // Pooled statement for clearing the table; each use must acquire it and release it afterwards,
  // as deleteAll does.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DoctorNameInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insert adapter that binds all seven columns of one item; it serves both single and batch
    // inserts.
    this.__insertionAdapterOfDoctorNameInfo = new EntityInsertionAdapter<DoctorNameInfo>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a dbid of 0 into NULL, so an item not yet given an id is inserted without
        // one rather than with key 0; OR ABORT makes a constraint clash throw instead of replacing
        // the row.
        return "INSERT OR ABORT INTO `DoctorNameInfo` (`dbid`,`doctorId`,`doctorName`,`studioId`,`wxHeadPic`,`createTime`,`modifyTime`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DoctorNameInfo value) {
        // Placeholders are numbered from 1 in column-list order; each nullable string field is
        // bound with bindNull when absent, so no null reaches bindString.
        stmt.bindLong(1, value.getDbid());
        if (value.getDoctorId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDoctorId());
        }
        if (value.getDoctorName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDoctorName());
        }
        if (value.getStudioId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStudioId());
        }
        if (value.getWxHeadPic() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getWxHeadPic());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCreateTime());
        }
        if (value.getModifyTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getModifyTime());
        }
      }
    };
    this.__deletionAdapterOfDoctorNameInfo = new EntityDeletionOrUpdateAdapter<DoctorNameInfo>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched only by dbid, so the other fields of the passed object play no part in
        // which row is removed.
        return "DELETE FROM `DoctorNameInfo` WHERE `dbid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DoctorNameInfo value) {
        stmt.bindLong(1, value.getDbid());
      }
    };
    this.__updateAdapterOfDoctorNameInfo = new EntityDeletionOrUpdateAdapter<DoctorNameInfo>(__db) {
      @Override
      public String createQuery() {
        // Every column including dbid is rewritten, but the WHERE clause also uses dbid, so the
        // update targets the row with the object's current id and cannot move it to another id.
        return "UPDATE OR ABORT `DoctorNameInfo` SET `dbid` = ?,`doctorId` = ?,`doctorName` = ?,`studioId` = ?,`wxHeadPic` = ?,`createTime` = ?,`modifyTime` = ? WHERE `dbid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DoctorNameInfo value) {
        stmt.bindLong(1, value.getDbid());
        if (value.getDoctorId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDoctorId());
        }
        if (value.getDoctorName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDoctorName());
        }
        if (value.getStudioId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStudioId());
        }
        if (value.getWxHeadPic() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getWxHeadPic());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCreateTime());
        }
        if (value.getModifyTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getModifyTime());
        }
        // The eighth placeholder is the WHERE dbid and carries the same value as placeholder 1.
        stmt.bindLong(8, value.getDbid());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from DoctorNameInfo";
        return _query;
      }
    };
  }

  @Override
  public long insertItem(DoctorNameInfo note) {
    // The insert runs in its own transaction; if insertAndReturnId throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId yields the row id SQLite assigned to the new row.
      long _result = __insertionAdapterOfDoctorNameInfo.insertAndReturnId(note);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertItems(List<DoctorNameInfo> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All items go in one transaction, so if the third of five hits a constraint, the whole
      // batch is rolled back, not just that item.
      __insertionAdapterOfDoctorNameInfo.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteItem(DoctorNameInfo note) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the dbid and runs the delete; a dbid that matches no row deletes nothing and
      // raises no error.
      __deletionAdapterOfDoctorNameInfo.handle(note);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateItem(DoctorNameInfo note) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A dbid that matches no row updates nothing and raises no error.
      __updateAdapterOfDoctorNameInfo.handle(note);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released after endTransaction in
    // finally, so it returns to the pool even if the delete throws.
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
  public List<DoctorNameInfo> getList() {
    final String _sql = "select `DoctorNameInfo`.`dbid` AS `dbid`, `DoctorNameInfo`.`doctorId` AS `doctorId`, `DoctorNameInfo`.`doctorName` AS `doctorName`, `DoctorNameInfo`.`studioId` AS `studioId`, `DoctorNameInfo`.`wxHeadPic` AS `wxHeadPic`, `DoctorNameInfo`.`createTime` AS `createTime`, `DoctorNameInfo`.`modifyTime` AS `modifyTime` from  DoctorNameInfo";
    // The query takes zero bind arguments; the pooled query object is released in finally after
    // the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // These are strict lookups: a column missing from the result throws here, rather than
      // leaving a field unset as convertCursor does.
      final int _cursorIndexOfDbid = CursorUtil.getColumnIndexOrThrow(_cursor, "dbid");
      final int _cursorIndexOfDoctorId = CursorUtil.getColumnIndexOrThrow(_cursor, "doctorId");
      final int _cursorIndexOfDoctorName = CursorUtil.getColumnIndexOrThrow(_cursor, "doctorName");
      final int _cursorIndexOfStudioId = CursorUtil.getColumnIndexOrThrow(_cursor, "studioId");
      final int _cursorIndexOfWxHeadPic = CursorUtil.getColumnIndexOrThrow(_cursor, "wxHeadPic");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyTime");
      // The cursor's row count sizes the list; an empty table yields an empty list, not null.
      final List<DoctorNameInfo> _result = new ArrayList<DoctorNameInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DoctorNameInfo _item;
        _item = new DoctorNameInfo();
        final int _tmpDbid;
        _tmpDbid = _cursor.getInt(_cursorIndexOfDbid);
        _item.setDbid(_tmpDbid);
        final String _tmpDoctorId;
        _tmpDoctorId = _cursor.getString(_cursorIndexOfDoctorId);
        _item.setDoctorId(_tmpDoctorId);
        final String _tmpDoctorName;
        _tmpDoctorName = _cursor.getString(_cursorIndexOfDoctorName);
        _item.setDoctorName(_tmpDoctorName);
        final String _tmpStudioId;
        _tmpStudioId = _cursor.getString(_cursorIndexOfStudioId);
        _item.setStudioId(_tmpStudioId);
        final String _tmpWxHeadPic;
        _tmpWxHeadPic = _cursor.getString(_cursorIndexOfWxHeadPic);
        _item.setWxHeadPic(_tmpWxHeadPic);
        final String _tmpCreateTime;
        _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final String _tmpModifyTime;
        _tmpModifyTime = _cursor.getString(_cursorIndexOfModifyTime);
        _item.setModifyTime(_tmpModifyTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DoctorNameInfo> getList(SimpleSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final List<DoctorNameInfo> _result = new ArrayList<DoctorNameInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DoctorNameInfo _item = convertCursor(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public Integer getTotalCount(SimpleSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      Integer _result;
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
  public DoctorNameInfo getOne(SimpleSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final DoctorNameInfo _result;
      if(_cursor.moveToFirst()) {
        _result = convertCursor(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Looks up each column by name and sets a field only when getColumnIndex finds it (it returns -1
  // otherwise); a query selecting just dbid and doctorName yields an item with those two set and
  // the rest left at the DoctorNameInfo defaults. The indices are looked up again on every call,
  // so once per row.
  private DoctorNameInfo convertCursor(Cursor cursor) {
    final int _cursorIndexOfDbid = cursor.getColumnIndex("dbid");
    final int _cursorIndexOfDoctorId = cursor.getColumnIndex("doctorId");
    final int _cursorIndexOfDoctorName = cursor.getColumnIndex("doctorName");
    final int _cursorIndexOfStudioId = cursor.getColumnIndex("studioId");
    final int _cursorIndexOfWxHeadPic = cursor.getColumnIndex("wxHeadPic");
    final int _cursorIndexOfCreateTime = cursor.getColumnIndex("createTime");
    final int _cursorIndexOfModifyTime = cursor.getColumnIndex("modifyTime");

    final DoctorNameInfo _item;
    _item = new DoctorNameInfo();
    if (_cursorIndexOfDbid != -1) {
      final int _tmpDbid;
      _tmpDbid = cursor.getInt(_cursorIndexOfDbid);
      _item.setDbid(_tmpDbid);
    }
    if (_cursorIndexOfDoctorId != -1) {
      final String _tmpDoctorId;
      _tmpDoctorId = cursor.getString(_cursorIndexOfDoctorId);
      _item.setDoctorId(_tmpDoctorId);
    }
    if (_cursorIndexOfDoctorName != -1) {
      final String _tmpDoctorName;
      _tmpDoctorName = cursor.getString(_cursorIndexOfDoctorName);
      _item.setDoctorName(_tmpDoctorName);
    }
    if (_cursorIndexOfStudioId != -1) {
      final String _tmpStudioId;
      _tmpStudioId = cursor.getString(_cursorIndexOfStudioId);
      _item.setStudioId(_tmpStudioId);
    }
    if (_cursorIndexOfWxHeadPic != -1) {
      final String _tmpWxHeadPic;
      _tmpWxHeadPic = cursor.getString(_cursorIndexOfWxHeadPic);
      _item.setWxHeadPic(_tmpWxHeadPic);
    }
    if (_cursorIndexOfCreateTime != -1) {
      final String _tmpCreateTime;
      _tmpCreateTime = cursor.getString(_cursorIndexOfCreateTime);
      _item.setCreateTime(_tmpCreateTime);
    }
    if (_cursorIndexOfModifyTime != -1) {
      final String _tmpModifyTime;
      _tmpModifyTime = cursor.getString(_cursorIndexOfModifyTime);
      _item.setModifyTime(_tmpModifyTime);
    }
    return _item;
  }
}
