/*
 * Persists and reads treatment-log rows through a Room database handle. The constructor builds
 * three statement adapters once: an insert, a delete keyed on dbid, and an update keyed on dbid.
 * Each adapter binds entity getters to numbered placeholders, and those indices must stay in step
 * with the column lists in its SQL. The write methods run their adapter inside a transaction that
 * commits only if the adapter call returns normally. The read methods run a raw query supplied by
 * the caller and turn each cursor row into an entity through the private converter at the end of
 * the class.
 */
package com.ixbelor.shanshanpendi.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixbelor.shanshanpendi.db.table.BioStimTreatmentLogTable;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BioStimTreatmentLogDao_Impl implements BioStimTreatmentLogDao {
  // Database handle shared by the three adapters and every query method, and it is the only state
  // the adapters capture.
  private final RoomDatabase __db;

  // Binds all 21 columns in the same order as the INSERT column list, so parameter N is the Nth
  // column named in createQuery.
  private final EntityInsertionAdapter<BioStimTreatmentLogTable> __insertionAdapterOfBioStimTreatmentLogTable;

  // Binds only dbid, because the DELETE matches rows by that single column.
  private final EntityDeletionOrUpdateAdapter<BioStimTreatmentLogTable> __deletionAdapterOfBioStimTreatmentLogTable;

  // Binds 22 parameters: the 21 SET columns followed by dbid again for the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<BioStimTreatmentLogTable> __updateAdapterOfBioStimTreatmentLogTable;

  public BioStimTreatmentLogDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBioStimTreatmentLogTable = new EntityInsertionAdapter<BioStimTreatmentLogTable>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint conflict makes the statement throw. The calling method then
        // skips setTransactionSuccessful, and its transaction is rolled back. Adding a column
        // means updating this list, the placeholder count and the bind indices together.
        return "INSERT OR ABORT INTO `BioStimTreatmentLogTable` (`dbid`,`deviceid`,`endtime`,`modifydate`,`createdate`,`offlineRecipeUuid`,`offlineRecipeitemUuid`,`offlineTrainingUuid`,`recipeid`,`recipeitemid`,`sn`,`starttime`,`trainingdate`,`workoutid`,`workoutitemid`,`workoutdescription`,`workoutname`,`duration`,`groupid`,`groupdetailid`,`userId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BioStimTreatmentLogTable value) {
        // Each nullable getter is tested before binding because bindLong and bindString need a
        // value, and unboxing a null Integer for bindLong would throw NullPointerException. An
        // absent field is stored as SQL NULL instead.
        if (value.getDbid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getDbid());
        }
        if (value.getDeviceid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getDeviceid());
        }
        if (value.getEndtime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEndtime());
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
        if (value.getOfflineRecipeUuid() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOfflineRecipeUuid());
        }
        if (value.getOfflineRecipeitemUuid() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getOfflineRecipeitemUuid());
        }
        if (value.getOfflineTrainingUuid() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getOfflineTrainingUuid());
        }
        if (value.getRecipeid() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRecipeid());
        }
        if (value.getRecipeitemid() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getRecipeitemid());
        }
        if (value.getSn() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSn());
        }
        if (value.getStarttime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getStarttime());
        }
        if (value.getTrainingdate() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTrainingdate());
        }
        if (value.getWorkoutid() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getWorkoutid());
        }
        if (value.getWorkoutitemid() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getWorkoutitemid());
        }
        if (value.getWorkoutdescription() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getWorkoutdescription());
        }
        if (value.getWorkoutname() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getWorkoutname());
        }
        // Duration has no null branch. The converter reads it back with getLong, so it is handled
        // as a plain long in both directions.
        stmt.bindLong(18, value.getDuration());
        if (value.getGroupid() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getGroupid());
        }
        if (value.getGroupdetailid() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getGroupdetailid());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getUserId());
        }
      }
    };
    this.__deletionAdapterOfBioStimTreatmentLogTable = new EntityDeletionOrUpdateAdapter<BioStimTreatmentLogTable>(__db) {
      @Override
      public String createQuery() {
        // A null dbid binds NULL, and "dbid = NULL" is never true in SQL, so such an entity
        // deletes no row.
        return "DELETE FROM `BioStimTreatmentLogTable` WHERE `dbid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BioStimTreatmentLogTable value) {
        if (value.getDbid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getDbid());
        }
      }
    };
    this.__updateAdapterOfBioStimTreatmentLogTable = new EntityDeletionOrUpdateAdapter<BioStimTreatmentLogTable>(__db) {
      @Override
      public String createQuery() {
        // The row is located by its current dbid, so the entity must carry the key of an existing
        // row. If no row matches, the statement changes nothing and raises no error.
        return "UPDATE OR ABORT `BioStimTreatmentLogTable` SET `dbid` = ?,`deviceid` = ?,`endtime` = ?,`modifydate` = ?,`createdate` = ?,`offlineRecipeUuid` = ?,`offlineRecipeitemUuid` = ?,`offlineTrainingUuid` = ?,`recipeid` = ?,`recipeitemid` = ?,`sn` = ?,`starttime` = ?,`trainingdate` = ?,`workoutid` = ?,`workoutitemid` = ?,`workoutdescription` = ?,`workoutname` = ?,`duration` = ?,`groupid` = ?,`groupdetailid` = ?,`userId` = ? WHERE `dbid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BioStimTreatmentLogTable value) {
        if (value.getDbid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getDbid());
        }
        if (value.getDeviceid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getDeviceid());
        }
        if (value.getEndtime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEndtime());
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
        if (value.getOfflineRecipeUuid() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOfflineRecipeUuid());
        }
        if (value.getOfflineRecipeitemUuid() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getOfflineRecipeitemUuid());
        }
        if (value.getOfflineTrainingUuid() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getOfflineTrainingUuid());
        }
        if (value.getRecipeid() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRecipeid());
        }
        if (value.getRecipeitemid() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getRecipeitemid());
        }
        if (value.getSn() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSn());
        }
        if (value.getStarttime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getStarttime());
        }
        if (value.getTrainingdate() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTrainingdate());
        }
        if (value.getWorkoutid() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getWorkoutid());
        }
        if (value.getWorkoutitemid() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getWorkoutitemid());
        }
        if (value.getWorkoutdescription() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getWorkoutdescription());
        }
        if (value.getWorkoutname() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getWorkoutname());
        }
        stmt.bindLong(18, value.getDuration());
        if (value.getGroupid() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getGroupid());
        }
        if (value.getGroupdetailid() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getGroupdetailid());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getUserId());
        }
        // Parameter 22 is the WHERE key and repeats the value bound at parameter 1. This means the
        // dbid column is set to its own value, and a null dbid matches no row.
        if (value.getDbid() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getDbid());
        }
      }
    };
  }

  @Override
  public long insertItem(final BioStimTreatmentLogTable item) {
    // Room throws here if the calling thread is inside a suspending transaction, where this
    // blocking call could deadlock. Every public method makes this check before touching the
    // database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the value from executeInsert, which is the SQLite row ID of the new row.
      long _result = __insertionAdapterOfBioStimTreatmentLogTable.insertAndReturnId(item);
      // Marking success before endTransaction in the finally block makes it a commit. If the
      // insert throws, this line is skipped and endTransaction rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertItems(final List<BioStimTreatmentLogTable> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All items go through one transaction, so a failure on any item rolls back the whole list.
      // An empty list commits an empty transaction.
      __insertionAdapterOfBioStimTreatmentLogTable.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteItem(final BioStimTreatmentLogTable item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter returns the number of rows affected, but this method discards it, so callers
      // cannot tell whether anything was deleted.
      __deletionAdapterOfBioStimTreatmentLogTable.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateItem(final BioStimTreatmentLogTable item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count is discarded here as well. An update that matches no dbid looks the
      // same to the caller as one that succeeds.
      __updateAdapterOfBioStimTreatmentLogTable.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<BioStimTreatmentLogTable> getList(final SimpleSQLiteQuery sqLiteQuery) {
    __db.assertNotSuspendingTransaction();
    // The SQL and its bind arguments come entirely from the caller. Every field not among the
    // selected columns keeps the value a new entity starts with.
    final Cursor _cursor = DBUtil.query(__db, sqLiteQuery, false, null);
    try {
      // The list is presized to the cursor's row count. A query with no rows yields an empty list,
      // never null.
      final List<BioStimTreatmentLogTable> _result = new ArrayList<BioStimTreatmentLogTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BioStimTreatmentLogTable _item;
        _item = __entityCursorConverter_comIxbelorShanshanpendiDbTableBioStimTreatmentLogTable(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing in finally releases the cursor even when the converter throws partway through the
      // rows.
      _cursor.close();
    }
  }

  @Override
  public Integer getTotalCount(final SimpleSQLiteQuery sqLiteQuery) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, sqLiteQuery, false, null);
    try {
      final Integer _result;
      if(_cursor.moveToFirst()) {
        final Integer _tmp;
        // getInt would return 0 for a NULL value, so the isNull check is what keeps NULL distinct
        // from zero.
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
  public BioStimTreatmentLogTable getOne(final SimpleSQLiteQuery sqLiteQuery) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, sqLiteQuery, false, null);
    try {
      final BioStimTreatmentLogTable _result;
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comIxbelorShanshanpendiDbTableBioStimTreatmentLogTable(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<BioStimTreatmentLogTable> getBioStimTreatmentLog(final SimpleSQLiteQuery sqLiteQuery) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, sqLiteQuery, false, null);
    try {
      final List<BioStimTreatmentLogTable> _result = new ArrayList<BioStimTreatmentLogTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BioStimTreatmentLogTable _item;
        _item = __entityCursorConverter_comIxbelorShanshanpendiDbTableBioStimTreatmentLogTable(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public Integer deleteAll(final SimpleSQLiteQuery sqLiteQuery) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, sqLiteQuery, false, null);
    try {
      final Integer _result;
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
  public BioStimTreatmentLogTable queryItem(final SimpleSQLiteQuery sqLiteQuery) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, sqLiteQuery, false, null);
    try {
      final BioStimTreatmentLogTable _result;
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comIxbelorShanshanpendiDbTableBioStimTreatmentLogTable(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Columns are looked up by name, so a query may select any subset of them in any order. This
  // lookup is repeated for every row that getList and similar methods convert.
  private BioStimTreatmentLogTable __entityCursorConverter_comIxbelorShanshanpendiDbTableBioStimTreatmentLogTable(
      Cursor cursor) {
    final int _cursorIndexOfDbid = cursor.getColumnIndex("dbid");
    final int _cursorIndexOfDeviceid = cursor.getColumnIndex("deviceid");
    final int _cursorIndexOfEndtime = cursor.getColumnIndex("endtime");
    final int _cursorIndexOfModifydate = cursor.getColumnIndex("modifydate");
    final int _cursorIndexOfCreatedate = cursor.getColumnIndex("createdate");
    final int _cursorIndexOfOfflineRecipeUuid = cursor.getColumnIndex("offlineRecipeUuid");
    final int _cursorIndexOfOfflineRecipeitemUuid = cursor.getColumnIndex("offlineRecipeitemUuid");
    final int _cursorIndexOfOfflineTrainingUuid = cursor.getColumnIndex("offlineTrainingUuid");
    final int _cursorIndexOfRecipeid = cursor.getColumnIndex("recipeid");
    final int _cursorIndexOfRecipeitemid = cursor.getColumnIndex("recipeitemid");
    final int _cursorIndexOfSn = cursor.getColumnIndex("sn");
    final int _cursorIndexOfStarttime = cursor.getColumnIndex("starttime");
    final int _cursorIndexOfTrainingdate = cursor.getColumnIndex("trainingdate");
    final int _cursorIndexOfWorkoutid = cursor.getColumnIndex("workoutid");
    final int _cursorIndexOfWorkoutitemid = cursor.getColumnIndex("workoutitemid");
    final int _cursorIndexOfWorkoutdescription = cursor.getColumnIndex("workoutdescription");
    final int _cursorIndexOfWorkoutname = cursor.getColumnIndex("workoutname");
    final int _cursorIndexOfDuration = cursor.getColumnIndex("duration");
    final int _cursorIndexOfGroupid = cursor.getColumnIndex("groupid");
    final int _cursorIndexOfGroupdetailid = cursor.getColumnIndex("groupdetailid");
    final int _cursorIndexOfUserId = cursor.getColumnIndex("userId");
    final BioStimTreatmentLogTable _entity = new BioStimTreatmentLogTable();
    // An index of -1 means the query did not select that column, and the setter is skipped.
    if (_cursorIndexOfDbid != -1) {
      final Integer _tmpDbid;
      // The isNull check keeps NULL from becoming 0, which is what getInt would return for it.
      if (cursor.isNull(_cursorIndexOfDbid)) {
        _tmpDbid = null;
      } else {
        _tmpDbid = cursor.getInt(_cursorIndexOfDbid);
      }
      _entity.setDbid(_tmpDbid);
    }
    if (_cursorIndexOfDeviceid != -1) {
      final Integer _tmpDeviceid;
      if (cursor.isNull(_cursorIndexOfDeviceid)) {
        _tmpDeviceid = null;
      } else {
        _tmpDeviceid = cursor.getInt(_cursorIndexOfDeviceid);
      }
      _entity.setDeviceid(_tmpDeviceid);
    }
    if (_cursorIndexOfEndtime != -1) {
      final String _tmpEndtime;
      // getString returns null for a NULL value, so string columns need no separate isNull check.
      _tmpEndtime = cursor.getString(_cursorIndexOfEndtime);
      _entity.setEndtime(_tmpEndtime);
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
    if (_cursorIndexOfOfflineRecipeUuid != -1) {
      final String _tmpOfflineRecipeUuid;
      _tmpOfflineRecipeUuid = cursor.getString(_cursorIndexOfOfflineRecipeUuid);
      _entity.setOfflineRecipeUuid(_tmpOfflineRecipeUuid);
    }
    if (_cursorIndexOfOfflineRecipeitemUuid != -1) {
      final String _tmpOfflineRecipeitemUuid;
      _tmpOfflineRecipeitemUuid = cursor.getString(_cursorIndexOfOfflineRecipeitemUuid);
      _entity.setOfflineRecipeitemUuid(_tmpOfflineRecipeitemUuid);
    }
    if (_cursorIndexOfOfflineTrainingUuid != -1) {
      final String _tmpOfflineTrainingUuid;
      _tmpOfflineTrainingUuid = cursor.getString(_cursorIndexOfOfflineTrainingUuid);
      _entity.setOfflineTrainingUuid(_tmpOfflineTrainingUuid);
    }
    if (_cursorIndexOfRecipeid != -1) {
      final String _tmpRecipeid;
      _tmpRecipeid = cursor.getString(_cursorIndexOfRecipeid);
      _entity.setRecipeid(_tmpRecipeid);
    }
    if (_cursorIndexOfRecipeitemid != -1) {
      final Integer _tmpRecipeitemid;
      if (cursor.isNull(_cursorIndexOfRecipeitemid)) {
        _tmpRecipeitemid = null;
      } else {
        _tmpRecipeitemid = cursor.getInt(_cursorIndexOfRecipeitemid);
      }
      _entity.setRecipeitemid(_tmpRecipeitemid);
    }
    if (_cursorIndexOfSn != -1) {
      final String _tmpSn;
      _tmpSn = cursor.getString(_cursorIndexOfSn);
      _entity.setSn(_tmpSn);
    }
    if (_cursorIndexOfStarttime != -1) {
      final String _tmpStarttime;
      _tmpStarttime = cursor.getString(_cursorIndexOfStarttime);
      _entity.setStarttime(_tmpStarttime);
    }
    if (_cursorIndexOfTrainingdate != -1) {
      final String _tmpTrainingdate;
      _tmpTrainingdate = cursor.getString(_cursorIndexOfTrainingdate);
      _entity.setTrainingdate(_tmpTrainingdate);
    }
    if (_cursorIndexOfWorkoutid != -1) {
      final String _tmpWorkoutid;
      _tmpWorkoutid = cursor.getString(_cursorIndexOfWorkoutid);
      _entity.setWorkoutid(_tmpWorkoutid);
    }
    if (_cursorIndexOfWorkoutitemid != -1) {
      final String _tmpWorkoutitemid;
      _tmpWorkoutitemid = cursor.getString(_cursorIndexOfWorkoutitemid);
      _entity.setWorkoutitemid(_tmpWorkoutitemid);
    }
    if (_cursorIndexOfWorkoutdescription != -1) {
      final String _tmpWorkoutdescription;
      _tmpWorkoutdescription = cursor.getString(_cursorIndexOfWorkoutdescription);
      _entity.setWorkoutdescription(_tmpWorkoutdescription);
    }
    if (_cursorIndexOfWorkoutname != -1) {
      final String _tmpWorkoutname;
      _tmpWorkoutname = cursor.getString(_cursorIndexOfWorkoutname);
      _entity.setWorkoutname(_tmpWorkoutname);
    }
    // Duration is read without an isNull check, so a NULL duration becomes 0.
    if (_cursorIndexOfDuration != -1) {
      final long _tmpDuration;
      _tmpDuration = cursor.getLong(_cursorIndexOfDuration);
      _entity.setDuration(_tmpDuration);
    }
    if (_cursorIndexOfGroupid != -1) {
      final String _tmpGroupid;
      _tmpGroupid = cursor.getString(_cursorIndexOfGroupid);
      _entity.setGroupid(_tmpGroupid);
    }
    if (_cursorIndexOfGroupdetailid != -1) {
      final String _tmpGroupdetailid;
      _tmpGroupdetailid = cursor.getString(_cursorIndexOfGroupdetailid);
      _entity.setGroupdetailid(_tmpGroupdetailid);
    }
    if (_cursorIndexOfUserId != -1) {
      final String _tmpUserId;
      _tmpUserId = cursor.getString(_cursorIndexOfUserId);
      _entity.setUserId(_tmpUserId);
    }
    return _entity;
  }
}
