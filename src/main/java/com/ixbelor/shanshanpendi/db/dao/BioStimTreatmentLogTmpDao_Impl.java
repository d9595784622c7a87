/*
 * Implements the data access object for BioStimTreatmentLogTmpTable rows on a Room database. The
 * constructor builds three statement adapters that bind entity fields to insert, delete-by-dbid
 * and update-by-dbid SQL, and each write method runs its adapter inside its own transaction. The
 * read methods run a query the caller builds through DBUtil.query and map each row with one shared
 * cursor converter. getTotalCount and deleteAll instead return the first column of the first row
 * as an Integer. Every method first asserts that it is not called inside a suspending transaction.
 */
package com.ixbelor.shanshanpendi.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixbelor.shanshanpendi.db.table.BioStimTreatmentLogTmpTable;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BioStimTreatmentLogTmpDao_Impl implements BioStimTreatmentLogTmpDao {
  // Database whose transactions and query execution every method below uses.
  private final RoomDatabase __db;

  // Uses INSERT OR ABORT, so a constraint conflict such as a duplicate key aborts the statement
  // and throws instead of replacing the row.
  private final EntityInsertionAdapter<BioStimTreatmentLogTmpTable> __insertionAdapterOfBioStimTreatmentLogTmpTable;

  private final EntityDeletionOrUpdateAdapter<BioStimTreatmentLogTmpTable> __deletionAdapterOfBioStimTreatmentLogTmpTable;

  private final EntityDeletionOrUpdateAdapter<BioStimTreatmentLogTmpTable> __updateAdapterOfBioStimTreatmentLogTmpTable;

  public BioStimTreatmentLogTmpDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBioStimTreatmentLogTmpTable = new EntityInsertionAdapter<BioStimTreatmentLogTmpTable>(__db) {
      @Override
      public String createQuery() {
        // The column order fixes the placeholder indexes 1 to 5 that bind() fills below.
        return "INSERT OR ABORT INTO `BioStimTreatmentLogTmpTable` (`dbid`,`paramsJson`,`isTimeSchedule`,`modifydate`,`createdate`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BioStimTreatmentLogTmpTable value) {
        // Each nullable boxed field is checked first so that a null binds SQL NULL; passing it to
        // bindLong would unbox it and throw a NullPointerException.
        if (value.getDbid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getDbid());
        }
        if (value.getParamsJson() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getParamsJson());
        }
        if (value.getIsTimeSchedule() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getIsTimeSchedule());
        }
        if (value.getModifydate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getModifydate());
        }
        if (value.getCreatedate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCreatedate());
        }
      }
    };
    this.__deletionAdapterOfBioStimTreatmentLogTmpTable = new EntityDeletionOrUpdateAdapter<BioStimTreatmentLogTmpTable>(__db) {
      @Override
      public String createQuery() {
        // Matches only on dbid, so the other fields of the passed entity are ignored; a null dbid
        // binds NULL, and "dbid = NULL" matches no row.
        return "DELETE FROM `BioStimTreatmentLogTmpTable` WHERE `dbid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BioStimTreatmentLogTmpTable value) {
        if (value.getDbid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getDbid());
        }
      }
    };
    this.__updateAdapterOfBioStimTreatmentLogTmpTable = new EntityDeletionOrUpdateAdapter<BioStimTreatmentLogTmpTable>(__db) {
      @Override
      public String createQuery() {
        // Rewrites every column of the row whose current dbid matches, including dbid itself, with
        // placeholder 6 as the WHERE key.
        return "UPDATE OR ABORT `BioStimTreatmentLogTmpTable` SET `dbid` = ?,`paramsJson` = ?,`isTimeSchedule` = ?,`modifydate` = ?,`createdate` = ? WHERE `dbid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BioStimTreatmentLogTmpTable value) {
        if (value.getDbid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getDbid());
        }
        if (value.getParamsJson() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getParamsJson());
        }
        if (value.getIsTimeSchedule() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getIsTimeSchedule());
        }
        if (value.getModifydate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getModifydate());
        }
        if (value.getCreatedate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCreatedate());
        }
        // Slot 6 repeats dbid for the WHERE clause: an entity with dbid 7 runs SET dbid = 7, …
        // WHERE dbid = 7, so the row keeps its key.
        if (value.getDbid() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getDbid());
        }
      }
    };
  }

  @Override
  public long insertItem(final BioStimTreatmentLogTmpTable item) {
    __db.assertNotSuspendingTransaction();
    // endTransaction in the finally block commits only if setTransactionSuccessful was reached; if
    // the insert throws, for example on an aborted conflict, the insert is rolled back.
    __db.beginTransaction();
    try {
      // Returns the row id of the inserted row.
      long _result = __insertionAdapterOfBioStimTreatmentLogTmpTable.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertItems(final List<BioStimTreatmentLogTmpTable> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is inserted in one transaction, so if any item fails, none of the items are
      // kept.
      __insertionAdapterOfBioStimTreatmentLogTmpTable.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteItem(final BioStimTreatmentLogTmpTable item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count from handle is discarded, so deleting an entity that matches no row
      // does nothing and reports nothing.
      __deletionAdapterOfBioStimTreatmentLogTmpTable.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateItem(final BioStimTreatmentLogTmpTable item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with delete, an entity whose dbid matches no row changes nothing and raises no error.
      __updateAdapterOfBioStimTreatmentLogTmpTable.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<BioStimTreatmentLogTmpTable> getList(SimpleSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // The list is presized to the row count; a query with no rows gives an empty list, not null.
      final List<BioStimTreatmentLogTmpTable> _result = new ArrayList<BioStimTreatmentLogTmpTable>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_comIxbelorShanshanpendiDbTableBioStimTreatmentLogTmpTable(_cursor));
      }
      return _result;
    } finally {
      // Closing in finally releases the cursor even if mapping a row throws.
      _cursor.close();
    }
  }

  @Override
  public Integer getTotalCount(SimpleSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final Integer _result;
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
  public BioStimTreatmentLogTmpTable getOne(SimpleSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final BioStimTreatmentLogTmpTable _result;
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comIxbelorShanshanpendiDbTableBioStimTreatmentLogTmpTable(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<BioStimTreatmentLogTmpTable> getBioStimTreatmentLogTmp(SimpleSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final List<BioStimTreatmentLogTmpTable> _result = new ArrayList<BioStimTreatmentLogTmpTable>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_comIxbelorShanshanpendiDbTableBioStimTreatmentLogTmpTable(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public Integer deleteAll(SimpleSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final Integer _result;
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
  public BioStimTreatmentLogTmpTable queryItem(SimpleSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final BioStimTreatmentLogTmpTable _result;
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comIxbelorShanshanpendiDbTableBioStimTreatmentLogTmpTable(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Only columns present in the cursor are copied; missing ones keep the entity's defaults.
  private BioStimTreatmentLogTmpTable __entityCursorConverter_comIxbelorShanshanpendiDbTableBioStimTreatmentLogTmpTable(
      Cursor cursor) {
    // getColumnIndex returns -1 for a column that the query did not select; for example, "select
    // dbid, paramsJson …" leaves the last three indexes at -1.
    final int _cursorIndexOfDbid = cursor.getColumnIndex("dbid");
    final int _cursorIndexOfParamsJson = cursor.getColumnIndex("paramsJson");
    final int _cursorIndexOfIsTimeSchedule = cursor.getColumnIndex("isTimeSchedule");
    final int _cursorIndexOfModifydate = cursor.getColumnIndex("modifydate");
    final int _cursorIndexOfCreatedate = cursor.getColumnIndex("createdate");
    final BioStimTreatmentLogTmpTable _entity = new BioStimTreatmentLogTmpTable();
    if (_cursorIndexOfDbid != -1) {
      final Integer _tmpDbid;
      // The isNull check keeps a NULL dbid distinct from 0, because getInt cannot report NULL.
      if (cursor.isNull(_cursorIndexOfDbid)) {
        _tmpDbid = null;
      } else {
        _tmpDbid = cursor.getInt(_cursorIndexOfDbid);
      }
      _entity.setDbid(_tmpDbid);
    }
    if (_cursorIndexOfParamsJson != -1) {
      final String _tmpParamsJson;
      // No isNull check is needed here because getString returns null for a NULL column.
      _tmpParamsJson = cursor.getString(_cursorIndexOfParamsJson);
      _entity.setParamsJson(_tmpParamsJson);
    }
    if (_cursorIndexOfIsTimeSchedule != -1) {
      final Integer _tmpIsTimeSchedule;
      if (cursor.isNull(_cursorIndexOfIsTimeSchedule)) {
        _tmpIsTimeSchedule = null;
      } else {
        _tmpIsTimeSchedule = cursor.getInt(_cursorIndexOfIsTimeSchedule);
      }
      _entity.setIsTimeSchedule(_tmpIsTimeSchedule);
    }
    if (_cursorIndexOfModifydate != -1) {
      final String _tmpModifydate;
      _tmpModifydate = cursor.getString(_cursorIndexOfModifydate);
      _entity.setModifydate(_tmpModifydate);
    }
    if (_cursorIndexOfCreatedate != -1) {
      final String _tmpCreatedate;
      _tmpCreatedate = cursor.getString(_cursorIndexOfCreatedate);
      _entity.setCreatedate(_tmpCreatedate);
    }
    return _entity;
  }
}
