/*
 * Implements ConsumableCodeUseLogDao on Room for the ConsumableCodeUseLog table, mapping each
 * object to one row of seven columns keyed by dbid. The constructor builds four reusable statement
 * helpers bound to the shared RoomDatabase. Each write method wraps one of these helpers in its
 * own transaction and commits only if the statement finishes without throwing. Reads run either a
 * fixed select of every column or a caller-built SimpleSQLiteQuery, and turn each cursor row into
 * a new ConsumableCodeUseLog. No method may be called from inside a suspending transaction, and
 * each cursor or pooled statement is closed or released in a finally block.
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

import com.ixbelor.shanshanpendi.r4.studio.entity.ConsumableCodeUseLog;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ConsumableCodeUseLogDao_Impl implements ConsumableCodeUseLogDao {
  // The database that all the adapters and queries here use; transactions begin and end on it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ConsumableCodeUseLog> __insertionAdapterOfConsumableCodeUseLog;

  private final EntityDeletionOrUpdateAdapter<ConsumableCodeUseLog> __deletionAdapterOfConsumableCodeUseLog;

  private final EntityDeletionOrUpdateAdapter<ConsumableCodeUseLog> __updateAdapterOfConsumableCodeUseLog;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ConsumableCodeUseLogDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConsumableCodeUseLog = new EntityInsertionAdapter<ConsumableCodeUseLog>(__db) {
      @Override
      public String createQuery() {
        // nullif binds a dbid of 0 as NULL, so SQLite assigns the next key itself, while a dbid of
        // 7 is stored as 7. OR ABORT makes a constraint failure throw and undo this statement.
        return "INSERT OR ABORT INTO `ConsumableCodeUseLog` (`dbid`,`recipeid`,`appOfflineUuid`,`columnIndex`,`recipeGroupId`,`consumableCodeMd5`,`useTime`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConsumableCodeUseLog value) {
        // Parameters are bound by position in the column order of the SQL above. Each nullable
        // string field is bound as SQL NULL instead of being passed to bindString.
        stmt.bindLong(1, value.getDbid());
        if (value.getRecipeid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRecipeid());
        }
        if (value.getAppOfflineUuid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAppOfflineUuid());
        }
        if (value.getColumnIndex() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getColumnIndex());
        }
        if (value.getRecipeGroupId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRecipeGroupId());
        }
        if (value.getConsumableCodeMd5() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getConsumableCodeMd5());
        }
        if (value.getUseTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUseTime());
        }
      }
    };
    this.__deletionAdapterOfConsumableCodeUseLog = new EntityDeletionOrUpdateAdapter<ConsumableCodeUseLog>(__db) {
      @Override
      public String createQuery() {
        // Rows match on dbid alone, so the other fields of the object have no effect. A dbid that
        // is not in the table deletes nothing and raises no error.
        return "DELETE FROM `ConsumableCodeUseLog` WHERE `dbid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConsumableCodeUseLog value) {
        stmt.bindLong(1, value.getDbid());
      }
    };
    this.__updateAdapterOfConsumableCodeUseLog = new EntityDeletionOrUpdateAdapter<ConsumableCodeUseLog>(__db) {
      @Override
      public String createQuery() {
        // Every column, dbid included, is rewritten from the object, and the row is found by that
        // same dbid, so the key never changes here. If no row has that dbid, nothing is updated.
        return "UPDATE OR ABORT `ConsumableCodeUseLog` SET `dbid` = ?,`recipeid` = ?,`appOfflineUuid` = ?,`columnIndex` = ?,`recipeGroupId` = ?,`consumableCodeMd5` = ?,`useTime` = ? WHERE `dbid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConsumableCodeUseLog value) {
        stmt.bindLong(1, value.getDbid());
        if (value.getRecipeid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRecipeid());
        }
        if (value.getAppOfflineUuid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAppOfflineUuid());
        }
        if (value.getColumnIndex() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getColumnIndex());
        }
        if (value.getRecipeGroupId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRecipeGroupId());
        }
        if (value.getConsumableCodeMd5() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getConsumableCodeMd5());
        }
        if (value.getUseTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUseTime());
        }
        // The WHERE parameter is filled from the same getter as parameter 1.
        stmt.bindLong(8, value.getDbid());
      }
    };
    // A single DELETE compiled once and shared. The acquire and release calls in deleteAll hand it
    // out and take it back.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from ConsumableCodeUseLog";
        return _query;
      }
    };
  }

  @Override
  public long insertItem(final ConsumableCodeUseLog bean) {
    // Throws if the caller is inside a suspending transaction, which this blocking call could not
    // join. endTransaction rolls back unless setTransactionSuccessful was reached.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the new row, for example the key SQLite picked when dbid was 0. An
      // aborted insert throws instead of returning.
      final long _result = __insertionAdapterOfConsumableCodeUseLog.insertAndReturnId(bean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertItems(final List<ConsumableCodeUseLog> beans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction, so if any insert fails none of the rows are kept.
      // An empty list commits nothing.
      __insertionAdapterOfConsumableCodeUseLog.insert(beans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteItem(final ConsumableCodeUseLog bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same commit-or-roll-back pattern as insertItem.
      __deletionAdapterOfConsumableCodeUseLog.handle(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateItem(final ConsumableCodeUseLog bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the UPDATE for this bean's dbid inside its own transaction.
      __updateAdapterOfConsumableCodeUseLog.handle(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction and released only after endTransaction,
    // so it goes back even when the delete throws.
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
  public List<ConsumableCodeUseLog> getList() {
    final String _sql = "select `ConsumableCodeUseLog`.`dbid` AS `dbid`, `ConsumableCodeUseLog`.`recipeid` AS `recipeid`, `ConsumableCodeUseLog`.`appOfflineUuid` AS `appOfflineUuid`, `ConsumableCodeUseLog`.`columnIndex` AS `columnIndex`, `ConsumableCodeUseLog`.`recipeGroupId` AS `recipeGroupId`, `ConsumableCodeUseLog`.`consumableCodeMd5` AS `consumableCodeMd5`, `ConsumableCodeUseLog`.`useTime` AS `useTime` from  ConsumableCodeUseLog";
    // A pooled query object with zero arguments. It is released in the finally block so the pool
    // can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is used as returned rather than copied; null means no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once before the loop. The OrThrow lookup fails at once if a
      // column is missing, unlike the lenient lookup in the raw-query converter.
      final int _cursorIndexOfDbid = CursorUtil.getColumnIndexOrThrow(_cursor, "dbid");
      final int _cursorIndexOfRecipeid = CursorUtil.getColumnIndexOrThrow(_cursor, "recipeid");
      final int _cursorIndexOfAppOfflineUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "appOfflineUuid");
      final int _cursorIndexOfColumnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "columnIndex");
      final int _cursorIndexOfRecipeGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "recipeGroupId");
      final int _cursorIndexOfConsumableCodeMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "consumableCodeMd5");
      final int _cursorIndexOfUseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "useTime");
      // Presized from the row count. An empty table gives an empty list, never null.
      final List<ConsumableCodeUseLog> _result = new ArrayList<ConsumableCodeUseLog>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ConsumableCodeUseLog _item;
        _item = new ConsumableCodeUseLog();
        final int _tmpDbid;
        // dbid is read as an int. The string columns come back as null where the stored value is
        // NULL.
        _tmpDbid = _cursor.getInt(_cursorIndexOfDbid);
        _item.setDbid(_tmpDbid);
        final String _tmpRecipeid;
        _tmpRecipeid = _cursor.getString(_cursorIndexOfRecipeid);
        _item.setRecipeid(_tmpRecipeid);
        final String _tmpAppOfflineUuid;
        _tmpAppOfflineUuid = _cursor.getString(_cursorIndexOfAppOfflineUuid);
        _item.setAppOfflineUuid(_tmpAppOfflineUuid);
        final String _tmpColumnIndex;
        _tmpColumnIndex = _cursor.getString(_cursorIndexOfColumnIndex);
        _item.setColumnIndex(_tmpColumnIndex);
        final String _tmpRecipeGroupId;
        _tmpRecipeGroupId = _cursor.getString(_cursorIndexOfRecipeGroupId);
        _item.setRecipeGroupId(_tmpRecipeGroupId);
        final String _tmpConsumableCodeMd5;
        _tmpConsumableCodeMd5 = _cursor.getString(_cursorIndexOfConsumableCodeMd5);
        _item.setConsumableCodeMd5(_tmpConsumableCodeMd5);
        final String _tmpUseTime;
        _tmpUseTime = _cursor.getString(_cursorIndexOfUseTime);
        _item.setUseTime(_tmpUseTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ConsumableCodeUseLog> getList(SimpleSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // Runs whatever SQL the caller built. Only result columns whose names match the entity's
    // fields fill anything in the returned objects.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final List<ConsumableCodeUseLog> _result = new ArrayList<ConsumableCodeUseLog>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ConsumableCodeUseLog _item;
        _item = __entityCursorConverter_comIxbelorShanshanpendiR4StudioEntityConsumableCodeUseLog(_cursor);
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
      final Integer _result;
      // Only column 0 of the first row counts, and no row or a NULL value gives null. For example,
      // select count(*) on an empty table returns 0, because count still yields one row.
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
  public ConsumableCodeUseLog getOne(SimpleSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final ConsumableCodeUseLog _result;
      // Rows after the first are ignored, and an empty result gives null.
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comIxbelorShanshanpendiR4StudioEntityConsumableCodeUseLog(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Builds one object from the cursor's current row without moving the cursor. getColumnIndex
  // returns -1 for an absent column, so a query selecting only dbid and useTime yields an object
  // whose other fields keep their defaults, with no error.
  private ConsumableCodeUseLog __entityCursorConverter_comIxbelorShanshanpendiR4StudioEntityConsumableCodeUseLog(
      Cursor cursor) {
    final int dbidIndex = cursor.getColumnIndex("dbid");
    final int recipeidIndex = cursor.getColumnIndex("recipeid");
    final int appOfflineUuidIndex = cursor.getColumnIndex("appOfflineUuid");
    final int columnIndexIndex = cursor.getColumnIndex("columnIndex");
    final int recipeGroupIdIndex = cursor.getColumnIndex("recipeGroupId");
    final int consumableCodeMd5Index = cursor.getColumnIndex("consumableCodeMd5");
    final int useTimeIndex = cursor.getColumnIndex("useTime");
    final ConsumableCodeUseLog _entity = new ConsumableCodeUseLog();
    if (dbidIndex != -1) {
      final int _tmpDbid;
      _tmpDbid = cursor.getInt(dbidIndex);
      _entity.setDbid(_tmpDbid);
    }
    if (recipeidIndex != -1) {
      final String _tmpRecipeid;
      _tmpRecipeid = cursor.getString(recipeidIndex);
      _entity.setRecipeid(_tmpRecipeid);
    }
    if (appOfflineUuidIndex != -1) {
      final String _tmpAppOfflineUuid;
      _tmpAppOfflineUuid = cursor.getString(appOfflineUuidIndex);
      _entity.setAppOfflineUuid(_tmpAppOfflineUuid);
    }
    if (columnIndexIndex != -1) {
      final String _tmpColumnIndex;
      _tmpColumnIndex = cursor.getString(columnIndexIndex);
      _entity.setColumnIndex(_tmpColumnIndex);
    }
    if (recipeGroupIdIndex != -1) {
      final String _tmpRecipeGroupId;
      _tmpRecipeGroupId = cursor.getString(recipeGroupIdIndex);
      _entity.setRecipeGroupId(_tmpRecipeGroupId);
    }
    if (consumableCodeMd5Index != -1) {
      final String _tmpConsumableCodeMd5;
      _tmpConsumableCodeMd5 = cursor.getString(consumableCodeMd5Index);
      _entity.setConsumableCodeMd5(_tmpConsumableCodeMd5);
    }
    if (useTimeIndex != -1) {
      final String _tmpUseTime;
      _tmpUseTime = cursor.getString(useTimeIndex);
      _entity.setUseTime(_tmpUseTime);
    }
    return _entity;
  }
}
