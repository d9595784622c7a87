/*
 * Stores, updates, deletes and reads DeviceModule rows in the DeviceModule table through a
 * RoomDatabase passed to the constructor. The constructor builds three entity adapters and one
 * shared delete statement. The write methods (insertItem, insertItems, deleteItem, updateItem,
 * deleteById) each run their adapter or statement inside a begin/success/end transaction block.
 * The read methods run a caller-supplied SimpleSQLiteQuery through DBUtil.query and turn rows into
 * DeviceModule objects with cursorToDeviceModule, or read a single Integer from column 0. Every
 * method first calls assertNotSuspendingTransaction, so they are all blocking calls made on the
 * database shared by every member.
 */
package com.ixbelor.shanshanpendi.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.vallalix.ujk.entity.DeviceModule;

import java.util.ArrayList;
import java.util.List;

public final class DeviceModuleDao_Impl implements DeviceModuleDao {
  /**
   * The one database handle that all adapters and statements below are bound to. Every method runs
   * its work against it and opens and closes its own transactions on it.
   */
  private final RoomDatabase __db;

  /**
   * Writes all 22 columns of a DeviceModule. Because the statement uses OR ABORT, a constraint
   * conflict raises an exception, and the caller's transaction then ends without being marked
   * successful.
   */
  private final EntityInsertionAdapter<DeviceModule> __insertionAdapterOfDeviceModule;

  /**
   * Deletes by dbid alone. No other field of the passed entity is looked at.
   */
  private final EntityDeletionOrUpdateAdapter<DeviceModule> __deletionAdapterOfDeviceModule;

  /**
   * Rewrites every column of the row whose dbid matches the entity's dbid.
   */
  private final EntityDeletionOrUpdateAdapter<DeviceModule> __updateAdapterOfDeviceModule;

  /**
   * Holds a single compiled statement that deleteById acquires and releases on each call, so it is
   * reused rather than rebuilt.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public DeviceModuleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeviceModule = new EntityInsertionAdapter<DeviceModule>(__db) {
      @Override
      public String createQuery() {
        // The column list and the 22 placeholders are positional. Index n in bind below must
        // supply the nth column here, so adding or reordering a column means changing both in
        // step.
        return "INSERT OR ABORT INTO `DeviceModule` (`dbid`,`deviceid`,`devicetypeid`,`userid`,`mobiletoken`,`modelno`,`uuid`,`serialno`,`aliasname`,`portrait`,`recordstatus`,`createdate`,`modifydate`,`devicedesc`,`devicename`,`lockstatus`,`lock1value`,`lock2value`,`lock3value`,`sn`,`lock2usedvalue`,`devicetypeComposeName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceModule value) {
        // Each object-valued field is bound as SQL NULL when its getter returns null. Otherwise it
        // goes in as long (dbid) or text (all the other nullable fields).
        if (value.getDbid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getDbid());
        }
        if (value.getDeviceid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDeviceid());
        }
        if (value.getDevicetypeid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDevicetypeid());
        }
        if (value.getUserid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserid());
        }
        if (value.getMobiletoken() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMobiletoken());
        }
        if (value.getModelno() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getModelno());
        }
        if (value.getUuid() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUuid());
        }
        if (value.getSerialno() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSerialno());
        }
        if (value.getAliasname() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAliasname());
        }
        if (value.getPortrait() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPortrait());
        }
        if (value.getRecordstatus() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRecordstatus());
        }
        if (value.getCreatedate() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCreatedate());
        }
        if (value.getModifydate() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getModifydate());
        }
        if (value.getDevicedesc() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDevicedesc());
        }
        if (value.getDevicename() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDevicename());
        }
        if (value.getLockstatus() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getLockstatus());
        }
        if (value.getLock1value() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getLock1value());
        }
        if (value.getLock2value() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getLock2value());
        }
        if (value.getLock3value() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getLock3value());
        }
        if (value.getSn() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getSn());
        }
        // Bound with no null check, unlike its neighbours. cursorToDeviceModule likewise reads
        // this column as a plain int.
        stmt.bindLong(21, value.getLock2usedvalue());
        if (value.getDevicetypeComposeName() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getDevicetypeComposeName());
        }
      }
    };
    this.__deletionAdapterOfDeviceModule = new EntityDeletionOrUpdateAdapter<DeviceModule>(__db) {
      @Override
      public String createQuery() {
        // If dbid is null, the statement becomes "dbid = NULL". That comparison is never true in
        // SQL, so no row is deleted.
        return "DELETE FROM `DeviceModule` WHERE `dbid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceModule value) {
        if (value.getDbid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getDbid());
        }
      }
    };
    this.__updateAdapterOfDeviceModule = new EntityDeletionOrUpdateAdapter<DeviceModule>(__db) {
      @Override
      public String createQuery() {
        // There are 23 placeholders: 22 SET values, with dbid written back to itself, plus the
        // WHERE key at index 23.
        return "UPDATE OR ABORT `DeviceModule` SET `dbid` = ?,`deviceid` = ?,`devicetypeid` = ?,`userid` = ?,`mobiletoken` = ?,`modelno` = ?,`uuid` = ?,`serialno` = ?,`aliasname` = ?,`portrait` = ?,`recordstatus` = ?,`createdate` = ?,`modifydate` = ?,`devicedesc` = ?,`devicename` = ?,`lockstatus` = ?,`lock1value` = ?,`lock2value` = ?,`lock3value` = ?,`sn` = ?,`lock2usedvalue` = ?,`devicetypeComposeName` = ? WHERE `dbid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceModule value) {
        if (value.getDbid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getDbid());
        }
        if (value.getDeviceid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDeviceid());
        }
        if (value.getDevicetypeid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDevicetypeid());
        }
        if (value.getUserid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserid());
        }
        if (value.getMobiletoken() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMobiletoken());
        }
        if (value.getModelno() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getModelno());
        }
        if (value.getUuid() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUuid());
        }
        if (value.getSerialno() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSerialno());
        }
        if (value.getAliasname() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAliasname());
        }
        if (value.getPortrait() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPortrait());
        }
        if (value.getRecordstatus() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRecordstatus());
        }
        if (value.getCreatedate() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCreatedate());
        }
        if (value.getModifydate() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getModifydate());
        }
        if (value.getDevicedesc() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDevicedesc());
        }
        if (value.getDevicename() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDevicename());
        }
        if (value.getLockstatus() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getLockstatus());
        }
        if (value.getLock1value() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getLock1value());
        }
        if (value.getLock2value() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getLock2value());
        }
        if (value.getLock3value() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getLock3value());
        }
        if (value.getSn() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getSn());
        }
        stmt.bindLong(21, value.getLock2usedvalue());
        if (value.getDevicetypeComposeName() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getDevicetypeComposeName());
        }
        // Index 23 is the WHERE key and repeats the same dbid bound at index 1. If it is null,
        // nothing matches and nothing is updated.
        if (value.getDbid() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, value.getDbid());
        }
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The text differs in spacing from the adapter's delete, but it has the same effect: it
        // removes rows whose dbid equals the single bound argument.
        final String _query = "delete from  DeviceModule where dbid=?";
        return _query;
      }
    };
  }

  @Override
  public long insertItem(final DeviceModule deviceModule) {
    // Room's check that this blocking call is not made while a suspending transaction is open on
    // the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId returns the SQLite rowid of the row just inserted. An OR ABORT conflict
      // throws instead, skips setTransactionSuccessful, and the finally block rolls back.
      long _result = __insertionAdapterOfDeviceModule.insertAndReturnId(deviceModule);
      // A transaction is only committed if it is marked successful before endTransaction. On any
      // exception above, this line is skipped and the work is discarded.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertItems(final List<DeviceModule> deviceModuleList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in under one transaction. If one row fails, the whole list is rolled back. An
      // empty list inserts nothing and still commits.
      __insertionAdapterOfDeviceModule.insert(deviceModuleList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteItem(final DeviceModule deviceModule) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the count of rows deleted, but that count is dropped, so callers cannot
      // tell whether anything matched.
      __deletionAdapterOfDeviceModule.handle(deviceModule);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateItem(final DeviceModule deviceModule) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of updated rows is dropped here as well. An entity whose dbid matches no row
      // updates nothing and gives no signal.
      __updateAdapterOfDeviceModule.handle(deviceModule);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteById(final Integer id) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared statement. It is given back in the finally block, so it returns
    // for reuse even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // A null id binds NULL. "dbid=NULL" matches nothing, so the call returns 0.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      // Returns the number of rows removed, for example 1 when a row with dbid 7 exists and id is
      // 7, or 0 when it does not.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public List<DeviceModule> getList(final SimpleSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // The SQL and its arguments come entirely from the caller. Which columns it selects decides
    // which fields cursorToDeviceModule can fill.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // The list is sized to the row count up front. An empty result gives an empty list, never
      // null.
      final List<DeviceModule> _result = new ArrayList<DeviceModule>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // Each row becomes a new DeviceModule. Fields whose columns the query did not select keep
        // the DeviceModule defaults.
        final DeviceModule _item = cursorToDeviceModule(_cursor);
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
      // Only column 0 of the first row is read. No rows gives null, and a SQL NULL in that cell
      // also gives null. For example, SELECT COUNT(*) FROM DeviceModule over 3 rows returns 3.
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
  public DeviceModule getOne(final SimpleSQLiteQuery query) {
    // Only the first row is mapped, and any further rows are ignored. An empty result returns
    // null.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final DeviceModule _result;
      if(_cursor.moveToFirst()) {
        _result = cursorToDeviceModule(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<DeviceModule> getDeviceModuleList(final SimpleSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final List<DeviceModule> _result = new ArrayList<DeviceModule>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DeviceModule _item = cursorToDeviceModule(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public Integer deleteAll(final SimpleSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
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
  public DeviceModule queryItem(final SimpleSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final DeviceModule _result;
      if(_cursor.moveToFirst()) {
        _result = cursorToDeviceModule(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Columns missing from the cursor (index -1) leave the field at its default.
  private DeviceModule cursorToDeviceModule(android.database.Cursor cursor) {
    // Columns are looked up by name, so the order of the SELECT list does not matter. For example,
    // "SELECT sn, dbid" yields indices 0 and 1 for those two columns, and -1 for the other 20,
    // which are then skipped.
    final int _columnIndexOfDbid = cursor.getColumnIndex("dbid");
    final int _columnIndexOfDeviceid = cursor.getColumnIndex("deviceid");
    final int _columnIndexOfDevicetypeid = cursor.getColumnIndex("devicetypeid");
    final int _columnIndexOfUserid = cursor.getColumnIndex("userid");
    final int _columnIndexOfMobiletoken = cursor.getColumnIndex("mobiletoken");
    final int _columnIndexOfModelno = cursor.getColumnIndex("modelno");
    final int _columnIndexOfUuid = cursor.getColumnIndex("uuid");
    final int _columnIndexOfSerialno = cursor.getColumnIndex("serialno");
    final int _columnIndexOfAliasname = cursor.getColumnIndex("aliasname");
    final int _columnIndexOfPortrait = cursor.getColumnIndex("portrait");
    final int _columnIndexOfRecordstatus = cursor.getColumnIndex("recordstatus");
    final int _columnIndexOfCreatedate = cursor.getColumnIndex("createdate");
    final int _columnIndexOfModifydate = cursor.getColumnIndex("modifydate");
    final int _columnIndexOfDevicedesc = cursor.getColumnIndex("devicedesc");
    final int _columnIndexOfDevicename = cursor.getColumnIndex("devicename");
    final int _columnIndexOfLockstatus = cursor.getColumnIndex("lockstatus");
    final int _columnIndexOfLock1value = cursor.getColumnIndex("lock1value");
    final int _columnIndexOfLock2value = cursor.getColumnIndex("lock2value");
    final int _columnIndexOfLock3value = cursor.getColumnIndex("lock3value");
    final int _columnIndexOfSn = cursor.getColumnIndex("sn");
    final int _columnIndexOfLock2usedvalue = cursor.getColumnIndex("lock2usedvalue");
    final int _columnIndexOfDevicetypeComposeName = cursor.getColumnIndex("devicetypeComposeName");
    final DeviceModule _result = new DeviceModule();
    // dbid is read as a nullable Integer. isNull is checked first, so a NULL column gives null
    // rather than a number.
    if (_columnIndexOfDbid != -1) {
      final Integer _tmpDbid;
      if (cursor.isNull(_columnIndexOfDbid)) {
        _tmpDbid = null;
      } else {
        _tmpDbid = cursor.getInt(_columnIndexOfDbid);
      }
      _result.setDbid(_tmpDbid);
    }
    if (_columnIndexOfDeviceid != -1) {
      final String _tmpDeviceid;
      // getString hands back null for a NULL column, so text fields need no separate isNull check.
      _tmpDeviceid = cursor.getString(_columnIndexOfDeviceid);
      _result.setDeviceid(_tmpDeviceid);
    }
    if (_columnIndexOfDevicetypeid != -1) {
      final String _tmpDevicetypeid;
      _tmpDevicetypeid = cursor.getString(_columnIndexOfDevicetypeid);
      _result.setDevicetypeid(_tmpDevicetypeid);
    }
    if (_columnIndexOfUserid != -1) {
      final String _tmpUserid;
      _tmpUserid = cursor.getString(_columnIndexOfUserid);
      _result.setUserid(_tmpUserid);
    }
    if (_columnIndexOfMobiletoken != -1) {
      final String _tmpMobiletoken;
      _tmpMobiletoken = cursor.getString(_columnIndexOfMobiletoken);
      _result.setMobiletoken(_tmpMobiletoken);
    }
    if (_columnIndexOfModelno != -1) {
      final String _tmpModelno;
      _tmpModelno = cursor.getString(_columnIndexOfModelno);
      _result.setModelno(_tmpModelno);
    }
    if (_columnIndexOfUuid != -1) {
      final String _tmpUuid;
      _tmpUuid = cursor.getString(_columnIndexOfUuid);
      _result.setUuid(_tmpUuid);
    }
    if (_columnIndexOfSerialno != -1) {
      final String _tmpSerialno;
      _tmpSerialno = cursor.getString(_columnIndexOfSerialno);
      _result.setSerialno(_tmpSerialno);
    }
    if (_columnIndexOfAliasname != -1) {
      final String _tmpAliasname;
      _tmpAliasname = cursor.getString(_columnIndexOfAliasname);
      _result.setAliasname(_tmpAliasname);
    }
    if (_columnIndexOfPortrait != -1) {
      final String _tmpPortrait;
      _tmpPortrait = cursor.getString(_columnIndexOfPortrait);
      _result.setPortrait(_tmpPortrait);
    }
    if (_columnIndexOfRecordstatus != -1) {
      final String _tmpRecordstatus;
      _tmpRecordstatus = cursor.getString(_columnIndexOfRecordstatus);
      _result.setRecordstatus(_tmpRecordstatus);
    }
    if (_columnIndexOfCreatedate != -1) {
      final String _tmpCreatedate;
      _tmpCreatedate = cursor.getString(_columnIndexOfCreatedate);
      _result.setCreatedate(_tmpCreatedate);
    }
    if (_columnIndexOfModifydate != -1) {
      final String _tmpModifydate;
      _tmpModifydate = cursor.getString(_columnIndexOfModifydate);
      _result.setModifydate(_tmpModifydate);
    }
    if (_columnIndexOfDevicedesc != -1) {
      final String _tmpDevicedesc;
      _tmpDevicedesc = cursor.getString(_columnIndexOfDevicedesc);
      _result.setDevicedesc(_tmpDevicedesc);
    }
    if (_columnIndexOfDevicename != -1) {
      final String _tmpDevicename;
      _tmpDevicename = cursor.getString(_columnIndexOfDevicename);
      _result.setDevicename(_tmpDevicename);
    }
    if (_columnIndexOfLockstatus != -1) {
      final String _tmpLockstatus;
      _tmpLockstatus = cursor.getString(_columnIndexOfLockstatus);
      _result.setLockstatus(_tmpLockstatus);
    }
    if (_columnIndexOfLock1value != -1) {
      final String _tmpLock1value;
      _tmpLock1value = cursor.getString(_columnIndexOfLock1value);
      _result.setLock1value(_tmpLock1value);
    }
    if (_columnIndexOfLock2value != -1) {
      final String _tmpLock2value;
      _tmpLock2value = cursor.getString(_columnIndexOfLock2value);
      _result.setLock2value(_tmpLock2value);
    }
    if (_columnIndexOfLock3value != -1) {
      final String _tmpLock3value;
      _tmpLock3value = cursor.getString(_columnIndexOfLock3value);
      _result.setLock3value(_tmpLock3value);
    }
    if (_columnIndexOfSn != -1) {
      final String _tmpSn;
      _tmpSn = cursor.getString(_columnIndexOfSn);
      _result.setSn(_tmpSn);
    }
    if (_columnIndexOfLock2usedvalue != -1) {
      final int _tmpLock2usedvalue;
      // Read as a primitive int with no isNull check, matching the unconditional bindLong on the
      // write side.
      _tmpLock2usedvalue = cursor.getInt(_columnIndexOfLock2usedvalue);
      _result.setLock2usedvalue(_tmpLock2usedvalue);
    }
    if (_columnIndexOfDevicetypeComposeName != -1) {
      final String _tmpDevicetypeComposeName;
      _tmpDevicetypeComposeName = cursor.getString(_columnIndexOfDevicetypeComposeName);
      _result.setDevicetypeComposeName(_tmpDevicetypeComposeName);
    }
    // The object is built fresh for each row, and nothing holds a reference to it here after it is
    // returned.
    return _result;
  }
}
