/*
 * Stores and reads DiDeviceSold records in a Room database. Writes go through insertion, deletion
 * and update adapters and a delete-all statement, all built once in the constructor on the single
 * RoomDatabase held in __db. Reads run a SimpleSQLiteQuery supplied by the caller and turn cursor
 * rows back into entities through one shared converter. Every public method first checks that no
 * suspending transaction is active. Each write then runs inside a begin / mark-successful / end
 * transaction, so a failure rolls back.
 */
package com.ixbelor.shanshanpendi.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.vallalix.ujk.entity.DiDeviceSold;

import java.util.ArrayList;
import java.util.List;

public final class DiDeviceSoldDao_Impl implements DiDeviceSoldDao {
  /**
   * Shared by every adapter and query below; each transaction begins and ends on this one
   * database.
   */
  private final RoomDatabase __db;

  /**
   * Binds all 15 columns of an entity into the INSERT OR ABORT statement and serves both single
   * and batch inserts.
   */
  private final EntityInsertionAdapter<DiDeviceSold> __insertionAdapterOfDiDeviceSold;

  /**
   * Deletes by the dbid key alone; the other fields of the passed entity play no part.
   */
  private final EntityDeletionOrUpdateAdapter<DiDeviceSold> __deletionAdapterOfDiDeviceSold;

  /**
   * Rewrites every column of the row whose dbid matches the entity's dbid.
   */
  private final EntityDeletionOrUpdateAdapter<DiDeviceSold> __updateAdapterOfDiDeviceSold;

  /**
   * Reusable statement that empties the table; each deleteAll call acquires it and releases it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DiDeviceSoldDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDiDeviceSold = new EntityInsertionAdapter<DiDeviceSold>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a dbid of 0 into NULL, so SQLite assigns the key. An entity with dbid
        // 0 gets the next key, while dbid 7 is inserted as 7. OR ABORT makes a key conflict throw
        // instead of replacing the row.
        return "INSERT OR ABORT INTO `DiDeviceSold` (`dbid`,`createdate`,`devicetypeid`,`id`,`identifier`,`lock1value`,`lock2usedvalue`,`lock2value`,`lock3value`,`lockstatus`,`modelno`,`modifydate`,`serialno`,`userid`,`sn`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DiDeviceSold value) {
        // Parameter indexes 1 to 15 must follow the column order in the INSERT text. Numeric
        // fields bind directly, and string fields bind NULL when absent.
        stmt.bindLong(1, value.getDbid());
        if (value.getCreatedate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCreatedate());
        }
        stmt.bindLong(3, value.getDevicetypeid());
        stmt.bindLong(4, value.getId());
        if (value.getIdentifier() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIdentifier());
        }
        if (value.getLock1value() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLock1value());
        }
        // lock2usedvalue is bound as a number, unlike the string lock fields, so this slot never
        // receives NULL.
        stmt.bindLong(7, value.getLock2usedvalue());
        if (value.getLock2value() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLock2value());
        }
        if (value.getLock3value() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLock3value());
        }
        if (value.getLockstatus() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLockstatus());
        }
        if (value.getModelno() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getModelno());
        }
        if (value.getModifydate() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getModifydate());
        }
        if (value.getSerialno() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSerialno());
        }
        if (value.getUserid() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getUserid());
        }
        if (value.getSn() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getSn());
        }
      }
    };
    this.__deletionAdapterOfDiDeviceSold = new EntityDeletionOrUpdateAdapter<DiDeviceSold>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `DiDeviceSold` WHERE `dbid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DiDeviceSold value) {
        // Only dbid is bound; an entity whose dbid matches no row deletes nothing and raises no
        // error.
        stmt.bindLong(1, value.getDbid());
      }
    };
    this.__updateAdapterOfDiDeviceSold = new EntityDeletionOrUpdateAdapter<DiDeviceSold>(__db) {
      @Override
      public String createQuery() {
        // dbid is both set, as parameter 1, and matched, as parameter 16. OR ABORT turns any
        // constraint conflict into an exception rather than resolving it.
        return "UPDATE OR ABORT `DiDeviceSold` SET `dbid` = ?,`createdate` = ?,`devicetypeid` = ?,`id` = ?,`identifier` = ?,`lock1value` = ?,`lock2usedvalue` = ?,`lock2value` = ?,`lock3value` = ?,`lockstatus` = ?,`modelno` = ?,`modifydate` = ?,`serialno` = ?,`userid` = ?,`sn` = ? WHERE `dbid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DiDeviceSold value) {
        stmt.bindLong(1, value.getDbid());
        if (value.getCreatedate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCreatedate());
        }
        stmt.bindLong(3, value.getDevicetypeid());
        stmt.bindLong(4, value.getId());
        if (value.getIdentifier() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIdentifier());
        }
        if (value.getLock1value() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLock1value());
        }
        stmt.bindLong(7, value.getLock2usedvalue());
        if (value.getLock2value() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLock2value());
        }
        if (value.getLock3value() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLock3value());
        }
        if (value.getLockstatus() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLockstatus());
        }
        if (value.getModelno() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getModelno());
        }
        if (value.getModifydate() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getModifydate());
        }
        if (value.getSerialno() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSerialno());
        }
        if (value.getUserid() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getUserid());
        }
        if (value.getSn() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getSn());
        }
        // Feeds the WHERE clause with the same dbid as parameter 1, so the matched row keeps its
        // key.
        stmt.bindLong(16, value.getDbid());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row of the table is removed.
        final String _query = "delete from DiDeviceSold ";
        return _query;
      }
    };
  }

  @Override
  public long insertItem(DiDeviceSold item) {
    // Rejects the call before any work if a suspending transaction is active on this database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the inserted row, for example the key SQLite chose when dbid was 0.
      // A conflict throws instead, and endTransaction in the finally block rolls back.
      long _result = __insertionAdapterOfDiDeviceSold.insertAndReturnId(item);
      // Reached only after the insert returns, so endTransaction commits. An exception skips this
      // line and the work is rolled back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertItems(List<DiDeviceSold> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All items share one transaction: if any single insert aborts, none of the list is kept.
      __insertionAdapterOfDiDeviceSold.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteItem(DiDeviceSold item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed, which this method discards.
      __deletionAdapterOfDiDeviceSold.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateItem(DiDeviceSold item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An entity whose dbid is not in the table updates no row and reports nothing.
      __updateAdapterOfDiDeviceSold.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally, so later deleteAll
    // calls can reuse it even after a failure.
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
  public void deleteByIds(List<Integer> ids) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The SQL is rebuilt on each call because the placeholder count depends on the list size. For
    // example, ids [3, 5, 9] give "in (?,?,?)", bound to 3, 5 and 9. This matches the id column,
    // not the dbid key that deleteItem uses.
    _stringBuilder.append("delete from  DiDeviceSold where id in (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh for this call and not kept for reuse.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Values are bound from index 1 in list order. A null element binds NULL, which never equals
    // any id, so it removes nothing.
    for (Integer _item : ids) {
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

  @SuppressWarnings({"unchecked", "deprecation"})
  @Override
  public List<DiDeviceSold> getList(SimpleSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // The caller's query supplies the whole SQL and its arguments. The false flag reads the cursor
    // directly instead of copying it, and null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // Sized to the row count up front. An empty result gives an empty list, never null.
      final List<DiDeviceSold> _result = new ArrayList<DiDeviceSold>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_comVallalixUjkEntityDiDeviceSold(_cursor));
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
      // Reads only the first column of the first row, as a count query would return. No row, or a
      // NULL value, gives null rather than 0, so callers must handle null.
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
  public DiDeviceSold getOne(SimpleSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final DiDeviceSold _result;
      // Only the first row is converted; further rows are ignored, and an empty result gives null.
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comVallalixUjkEntityDiDeviceSold(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Builds a new entity from the cursor's current row. Columns are looked up by name, so a query
   * may select any subset of columns in any order.
   */
  private DiDeviceSold __entityCursorConverter_comVallalixUjkEntityDiDeviceSold(
      Cursor cursor) {
    // getColumnIndex returns -1 for a column the query did not select. Each check below then skips
    // that field, leaving it unset on the new entity instead of failing.
    final int dbidIndex = cursor.getColumnIndex("dbid");
    final int createdateIndex = cursor.getColumnIndex("createdate");
    final int devicetypeidIndex = cursor.getColumnIndex("devicetypeid");
    final int idIndex = cursor.getColumnIndex("id");
    final int identifierIndex = cursor.getColumnIndex("identifier");
    final int lock1valueIndex = cursor.getColumnIndex("lock1value");
    final int lock2usedvalueIndex = cursor.getColumnIndex("lock2usedvalue");
    final int lock2valueIndex = cursor.getColumnIndex("lock2value");
    final int lock3valueIndex = cursor.getColumnIndex("lock3value");
    final int lockstatusIndex = cursor.getColumnIndex("lockstatus");
    final int modelnoIndex = cursor.getColumnIndex("modelno");
    final int modifydateIndex = cursor.getColumnIndex("modifydate");
    final int serialnoIndex = cursor.getColumnIndex("serialno");
    final int useridIndex = cursor.getColumnIndex("userid");
    final int snIndex = cursor.getColumnIndex("sn");
    final DiDeviceSold _entity = new DiDeviceSold();
    final int _tmpDbid;
    if (dbidIndex != -1) {
      _tmpDbid = cursor.getInt(dbidIndex);
      _entity.setDbid(_tmpDbid);
    }
    final String _tmpCreatedate;
    if (createdateIndex != -1) {
      _tmpCreatedate = cursor.getString(createdateIndex);
      _entity.setCreatedate(_tmpCreatedate);
    }
    final int _tmpDevicetypeid;
    if (devicetypeidIndex != -1) {
      _tmpDevicetypeid = cursor.getInt(devicetypeidIndex);
      _entity.setDevicetypeid(_tmpDevicetypeid);
    }
    final int _tmpId;
    if (idIndex != -1) {
      _tmpId = cursor.getInt(idIndex);
      _entity.setId(_tmpId);
    }
    final String _tmpIdentifier;
    if (identifierIndex != -1) {
      _tmpIdentifier = cursor.getString(identifierIndex);
      _entity.setIdentifier(_tmpIdentifier);
    }
    final String _tmpLock1value;
    if (lock1valueIndex != -1) {
      _tmpLock1value = cursor.getString(lock1valueIndex);
      _entity.setLock1value(_tmpLock1value);
    }
    final int _tmpLock2usedvalue;
    if (lock2usedvalueIndex != -1) {
      _tmpLock2usedvalue = cursor.getInt(lock2usedvalueIndex);
      _entity.setLock2usedvalue(_tmpLock2usedvalue);
    }
    final String _tmpLock2value;
    if (lock2valueIndex != -1) {
      _tmpLock2value = cursor.getString(lock2valueIndex);
      _entity.setLock2value(_tmpLock2value);
    }
    final String _tmpLock3value;
    if (lock3valueIndex != -1) {
      _tmpLock3value = cursor.getString(lock3valueIndex);
      _entity.setLock3value(_tmpLock3value);
    }
    final String _tmpLockstatus;
    if (lockstatusIndex != -1) {
      _tmpLockstatus = cursor.getString(lockstatusIndex);
      _entity.setLockstatus(_tmpLockstatus);
    }
    final String _tmpModelno;
    if (modelnoIndex != -1) {
      _tmpModelno = cursor.getString(modelnoIndex);
      _entity.setModelno(_tmpModelno);
    }
    final String _tmpModifydate;
    if (modifydateIndex != -1) {
      _tmpModifydate = cursor.getString(modifydateIndex);
      _entity.setModifydate(_tmpModifydate);
    }
    final String _tmpSerialno;
    if (serialnoIndex != -1) {
      _tmpSerialno = cursor.getString(serialnoIndex);
      _entity.setSerialno(_tmpSerialno);
    }
    final String _tmpUserid;
    if (useridIndex != -1) {
      _tmpUserid = cursor.getString(useridIndex);
      _entity.setUserid(_tmpUserid);
    }
    final String _tmpSn;
    if (snIndex != -1) {
      _tmpSn = cursor.getString(snIndex);
      _entity.setSn(_tmpSn);
    }
    return _entity;
  }
}
