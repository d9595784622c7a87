/*
 * Stores and reads BioStimProgramFananTable rows through a Room database. The constructor builds
 * three statement adapters once: insert, delete by dbid, and full-row update by dbid. Each write
 * method runs its adapter inside a transaction that commits only if the statement returns
 * normally. Each read method runs a SimpleSQLiteQuery built by the caller and turns rows into
 * entities through the one shared cursor converter at the end, closing the cursor on every path.
 * Every public method first asserts that it is not running inside a suspending transaction.
 */
package com.ixbelor.shanshanpendi.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixbelor.shanshanpendi.db.table.BioStimProgramFananTable;

import java.util.ArrayList;
import java.util.List;

public final class BioStimProgramFananDao_Impl implements BioStimProgramFananDao {
  /**
   * Database shared by the three adapters and every method; each beginTransaction here is paired
   * with an endTransaction in a finally block.
   */
  private final RoomDatabase __db;

  /**
   * Binds each entity to the fixed INSERT statement below; with OR ABORT, a constraint conflict
   * aborts the statement and throws instead of replacing the row.
   */
  private final EntityInsertionAdapter<BioStimProgramFananTable> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<BioStimProgramFananTable> deletionAdapter;

  private final EntityDeletionOrUpdateAdapter<BioStimProgramFananTable> updateAdapter;

  public BioStimProgramFananDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.insertionAdapter = new EntityInsertionAdapter<BioStimProgramFananTable>(__db) {
      @Override
      public String createQuery() {
        // Eighteen columns and eighteen placeholders; the bind method must fill positions 1 to 18
        // in exactly this column order, so adding a column means changing this list, the bind
        // calls, the UPDATE below and the cursor converter together.
        return "INSERT OR ABORT INTO `BioStimProgramFananTable` (`dbid`,`recipeid`,`seqno`,`producerid`,`appOfflineUuid`,`fananid`,`type`,`programJson`,`createdate`,`modifydate`,`userid`,`userName`,`recipename`,`needUpdate`,`mark`,`courttype`,`studioid`,`studioname`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BioStimProgramFananTable value) {
        // Boxed fields are checked for null first, because passing a null Integer to bindLong
        // would unbox it and throw a NullPointerException; null is stored as SQL NULL instead.
        if (value.getDbid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getDbid());
        }
        if (value.getRecipeid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getRecipeid());
        }
        if (value.getSeqno() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getSeqno());
        }
        if (value.getProducerid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProducerid());
        }
        if (value.getAppOfflineUuid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAppOfflineUuid());
        }
        if (value.getFananid() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFananid());
        }
        // Unlike the other numeric fields, type has no null branch and is always written as a
        // number; the converter also reads it into an int.
        stmt.bindLong(7, value.getType());
        if (value.getProgramJson() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getProgramJson());
        }
        if (value.getCreatedate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCreatedate());
        }
        if (value.getModifydate() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getModifydate());
        }
        if (value.getUserid() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getUserid());
        }
        if (value.getUserName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getUserName());
        }
        if (value.getRecipename() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getRecipename());
        }
        if (value.getNeedUpdate() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getNeedUpdate());
        }
        if (value.getMark() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getMark());
        }
        if (value.getCourttype() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCourttype());
        }
        if (value.getStudioid() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getStudioid());
        }
        if (value.getStudioname() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getStudioname());
        }
      }
    };
    // Deletes by dbid alone, so the other field values of the passed entity do not matter; if dbid
    // is null, `dbid = NULL` is never true in SQL and no row is removed.
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<BioStimProgramFananTable>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `BioStimProgramFananTable` WHERE `dbid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BioStimProgramFananTable value) {
        if (value.getDbid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getDbid());
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<BioStimProgramFananTable>(__db) {
      @Override
      public String createQuery() {
        // Rewrites all eighteen columns, dbid included, on the row found by the entity's dbid; a
        // null dbid matches no row, so nothing changes.
        return "UPDATE OR ABORT `BioStimProgramFananTable` SET `dbid` = ?,`recipeid` = ?,`seqno` = ?,`producerid` = ?,`appOfflineUuid` = ?,`fananid` = ?,`type` = ?,`programJson` = ?,`createdate` = ?,`modifydate` = ?,`userid` = ?,`userName` = ?,`recipename` = ?,`needUpdate` = ?,`mark` = ?,`courttype` = ?,`studioid` = ?,`studioname` = ? WHERE `dbid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BioStimProgramFananTable value) {
        if (value.getDbid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getDbid());
        }
        if (value.getRecipeid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getRecipeid());
        }
        if (value.getSeqno() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getSeqno());
        }
        if (value.getProducerid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProducerid());
        }
        if (value.getAppOfflineUuid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAppOfflineUuid());
        }
        if (value.getFananid() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFananid());
        }
        stmt.bindLong(7, value.getType());
        if (value.getProgramJson() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getProgramJson());
        }
        if (value.getCreatedate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCreatedate());
        }
        if (value.getModifydate() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getModifydate());
        }
        if (value.getUserid() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getUserid());
        }
        if (value.getUserName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getUserName());
        }
        if (value.getRecipename() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getRecipename());
        }
        if (value.getNeedUpdate() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getNeedUpdate());
        }
        if (value.getMark() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getMark());
        }
        if (value.getCourttype() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCourttype());
        }
        if (value.getStudioid() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getStudioid());
        }
        if (value.getStudioname() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getStudioname());
        }
        // Position 19 is the WHERE parameter, so dbid is bound a second time here after being
        // bound as a SET value at position 1.
        if (value.getDbid() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getDbid());
        }
      }
    };
  }

  @Override
  public long insertItem(BioStimProgramFananTable item) {
    // Room check that throws when this blocking call is made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id; if the insert throws, setTransactionSuccessful is skipped and
      // endTransaction rolls the insert back.
      long _result = insertionAdapter.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertItems(List<BioStimProgramFananTable> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction. If one row fails under OR ABORT, the rows already
      // inserted by this call are rolled back too.
      insertionAdapter.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteItem(BioStimProgramFananTable item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, which is dropped here, so deleting a row that
      // does not exist is not reported.
      deletionAdapter.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateItem(BioStimProgramFananTable item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Affected row count is discarded; an entity whose dbid matches no row updates nothing and
      // raises no error.
      updateAdapter.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByRecipeids(List<Integer> recipeids) {
    __db.assertNotSuspendingTransaction();
    // The SQL is rebuilt on each call because it needs one placeholder per id. For example,
    // recipeids [3, 7, 9] produce "recipeid in (?,?,?)", which are then bound at positions 1, 2
    // and 3.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("delete from  BioStimProgramFananTable where recipeid in (");
    final int _inputSize = recipeids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled and bound before the transaction starts; only the execution runs
    // inside it.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : recipeids) {
      // A null id is bound as NULL, and `recipeid IN (NULL)` never matches, so only the non-null
      // ids delete rows.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<BioStimProgramFananTable> getList(SimpleSQLiteQuery sql) {
    __db.assertNotSuspendingTransaction();
    // Runs the caller's query as given, with no cursor copy and no cancellation signal; the query
    // text decides which columns the converter finds.
    final Cursor _cursor = DBUtil.query(__db, sql, false, null);
    try {
      // The list is sized to the row count; a query with no rows returns an empty list, never
      // null.
      final List<BioStimProgramFananTable> _result = new ArrayList<BioStimProgramFananTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BioStimProgramFananTable _item;
        _item = __entityCursorConverter_comIxbelorShanshanpendiDbTableBioStimProgramFananTable(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public Integer getTotalCount(SimpleSQLiteQuery sql) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, sql, false, null);
    try {
      final Integer _result;
      if (_cursor.moveToFirst()) {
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
  public BioStimProgramFananTable getOne(SimpleSQLiteQuery sql) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, sql, false, null);
    try {
      final BioStimProgramFananTable _result;
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comIxbelorShanshanpendiDbTableBioStimProgramFananTable(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<BioStimProgramFananTable> getBioStimProgramsFanan(SimpleSQLiteQuery sql) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, sql, false, null);
    try {
      final List<BioStimProgramFananTable> _result = new ArrayList<BioStimProgramFananTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BioStimProgramFananTable _item;
        _item = __entityCursorConverter_comIxbelorShanshanpendiDbTableBioStimProgramFananTable(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public Integer deleteAll(SimpleSQLiteQuery sql) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, sql, false, null);
    try {
      final Integer _result;
      if (_cursor.moveToFirst()) {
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
  public BioStimProgramFananTable queryItem(SimpleSQLiteQuery sql) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, sql, false, null);
    try {
      final BioStimProgramFananTable _result;
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comIxbelorShanshanpendiDbTableBioStimProgramFananTable(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Looks up each column by name, and getColumnIndex gives -1 for a column that is absent. A field
   * whose column is missing keeps the value set by the entity's constructor, so a query selecting
   * only dbid and recipename fills just those two fields. The indexes are looked up again on every
   * call, once per row.
   */
  private BioStimProgramFananTable __entityCursorConverter_comIxbelorShanshanpendiDbTableBioStimProgramFananTable(
      Cursor cursor) {
    final int _cursorIndexOfDbid = cursor.getColumnIndex("dbid");
    final int _cursorIndexOfRecipeid = cursor.getColumnIndex("recipeid");
    final int _cursorIndexOfSeqno = cursor.getColumnIndex("seqno");
    final int _cursorIndexOfProducerid = cursor.getColumnIndex("producerid");
    final int _cursorIndexOfAppOfflineUuid = cursor.getColumnIndex("appOfflineUuid");
    final int _cursorIndexOfFananid = cursor.getColumnIndex("fananid");
    final int _cursorIndexOfType = cursor.getColumnIndex("type");
    final int _cursorIndexOfProgramJson = cursor.getColumnIndex("programJson");
    final int _cursorIndexOfCreatedate = cursor.getColumnIndex("createdate");
    final int _cursorIndexOfModifydate = cursor.getColumnIndex("modifydate");
    final int _cursorIndexOfUserid = cursor.getColumnIndex("userid");
    final int _cursorIndexOfUserName = cursor.getColumnIndex("userName");
    final int _cursorIndexOfRecipename = cursor.getColumnIndex("recipename");
    final int _cursorIndexOfNeedUpdate = cursor.getColumnIndex("needUpdate");
    final int _cursorIndexOfMark = cursor.getColumnIndex("mark");
    final int _cursorIndexOfCourttype = cursor.getColumnIndex("courttype");
    final int _cursorIndexOfStudioid = cursor.getColumnIndex("studioid");
    final int _cursorIndexOfStudioname = cursor.getColumnIndex("studioname");
    final BioStimProgramFananTable _entity;
    _entity = new BioStimProgramFananTable();
    final Integer _tmpDbid;
    // getInt cannot report NULL, so isNull is checked first to keep a stored NULL as a null
    // Integer instead of a number.
    if (_cursorIndexOfDbid != -1) {
      if (cursor.isNull(_cursorIndexOfDbid)) {
        _tmpDbid = null;
      } else {
        _tmpDbid = cursor.getInt(_cursorIndexOfDbid);
      }
      _entity.setDbid(_tmpDbid);
    }
    final Integer _tmpRecipeid;
    if (_cursorIndexOfRecipeid != -1) {
      if (cursor.isNull(_cursorIndexOfRecipeid)) {
        _tmpRecipeid = null;
      } else {
        _tmpRecipeid = cursor.getInt(_cursorIndexOfRecipeid);
      }
      _entity.setRecipeid(_tmpRecipeid);
    }
    final Integer _tmpSeqno;
    if (_cursorIndexOfSeqno != -1) {
      if (cursor.isNull(_cursorIndexOfSeqno)) {
        _tmpSeqno = null;
      } else {
        _tmpSeqno = cursor.getInt(_cursorIndexOfSeqno);
      }
      _entity.setSeqno(_tmpSeqno);
    }
    final String _tmpProducerid;
    if (_cursorIndexOfProducerid != -1) {
      // String columns need no null branch, because getString on a NULL value returns null.
      _tmpProducerid = cursor.getString(_cursorIndexOfProducerid);
      _entity.setProducerid(_tmpProducerid);
    }
    final String _tmpAppOfflineUuid;
    if (_cursorIndexOfAppOfflineUuid != -1) {
      _tmpAppOfflineUuid = cursor.getString(_cursorIndexOfAppOfflineUuid);
      _entity.setAppOfflineUuid(_tmpAppOfflineUuid);
    }
    final String _tmpFananid;
    if (_cursorIndexOfFananid != -1) {
      _tmpFananid = cursor.getString(_cursorIndexOfFananid);
      _entity.setFananid(_tmpFananid);
    }
    final int _tmpType;
    // type is a primitive int with no isNull check, matching the unconditional bind in the write
    // adapters.
    if (_cursorIndexOfType != -1) {
      _tmpType = cursor.getInt(_cursorIndexOfType);
      _entity.setType(_tmpType);
    }
    final String _tmpProgramJson;
    if (_cursorIndexOfProgramJson != -1) {
      _tmpProgramJson = cursor.getString(_cursorIndexOfProgramJson);
      _entity.setProgramJson(_tmpProgramJson);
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
    final String _tmpUserid;
    if (_cursorIndexOfUserid != -1) {
      _tmpUserid = cursor.getString(_cursorIndexOfUserid);
      _entity.setUserid(_tmpUserid);
    }
    final String _tmpUserName;
    if (_cursorIndexOfUserName != -1) {
      _tmpUserName = cursor.getString(_cursorIndexOfUserName);
      _entity.setUserName(_tmpUserName);
    }
    final String _tmpRecipename;
    if (_cursorIndexOfRecipename != -1) {
      _tmpRecipename = cursor.getString(_cursorIndexOfRecipename);
      _entity.setRecipename(_tmpRecipename);
    }
    final Integer _tmpNeedUpdate;
    if (_cursorIndexOfNeedUpdate != -1) {
      if (cursor.isNull(_cursorIndexOfNeedUpdate)) {
        _tmpNeedUpdate = null;
      } else {
        _tmpNeedUpdate = cursor.getInt(_cursorIndexOfNeedUpdate);
      }
      _entity.setNeedUpdate(_tmpNeedUpdate);
    }
    final String _tmpMark;
    if (_cursorIndexOfMark != -1) {
      _tmpMark = cursor.getString(_cursorIndexOfMark);
      _entity.setMark(_tmpMark);
    }
    final String _tmpCourttype;
    if (_cursorIndexOfCourttype != -1) {
      _tmpCourttype = cursor.getString(_cursorIndexOfCourttype);
      _entity.setCourttype(_tmpCourttype);
    }
    final String _tmpStudioid;
    if (_cursorIndexOfStudioid != -1) {
      _tmpStudioid = cursor.getString(_cursorIndexOfStudioid);
      _entity.setStudioid(_tmpStudioid);
    }
    final String _tmpStudioname;
    if (_cursorIndexOfStudioname != -1) {
      _tmpStudioname = cursor.getString(_cursorIndexOfStudioname);
      _entity.setStudioname(_tmpStudioname);
    }
    // Always returns a new entity, even when none of the named columns were present in the cursor.
    return _entity;
  }
}
