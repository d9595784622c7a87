/*
 * Stores and reads UserTreatment records in the `userTreatment` SQLite table through Room. The
 * constructor builds three statement adapters on the shared RoomDatabase: insert, delete by dbid,
 * and update by dbid. Each write method runs its adapter inside a transaction that is marked
 * successful only after the adapter returns, so a thrown error rolls the write back. Reads either
 * run a fixed paged SELECT that requires every column, or run a caller-supplied SimpleSQLiteQuery
 * whose columns are mapped leniently by a private converter. Every read closes its cursor in a
 * finally block, including when mapping throws.
 */
package com.ixbelor.shanshanpendi.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixbelor.shanshanpendi.db.table.UserTreatment;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class UserTreatmentDao_Impl implements UserTreatmentDao {
  /**
   * Shared by all three adapters and every query method, so each operation uses the same
   * connection and transaction state.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UserTreatment> __insertionAdapterOfUserTreatment;

  private final EntityDeletionOrUpdateAdapter<UserTreatment> __deletionAdapterOfUserTreatment;

  private final EntityDeletionOrUpdateAdapter<UserTreatment> __updateAdapterOfUserTreatment;

  public UserTreatmentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserTreatment = new EntityInsertionAdapter<UserTreatment>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL instead of 0 in dbid: a new entity with dbid 0 is inserted with
        // a NULL key, while dbid 7 is inserted as 7. OR ABORT makes a constraint conflict, such as
        // a duplicate key, throw and undo this statement.
        return "INSERT OR ABORT INTO `userTreatment` (`dbid`,`uuid`,`id`,`treatmentid`,`userid`,`studioid`,`data`,`createdate`,`modifydate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserTreatment entity) {
        // Parameters 1 to 9 must follow the column order of the INSERT list above. Each nullable
        // string is bound with bindNull when it is null, so a missing field is stored as SQL NULL.
        stmt.bindLong(1, entity.getDbid());
        if (entity.getUuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getUuid());
        }
        if (entity.getId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getId());
        }
        if (entity.getTreatmentid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getTreatmentid());
        }
        if (entity.getUserid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getUserid());
        }
        if (entity.getStudioid() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getStudioid());
        }
        if (entity.getData() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getData());
        }
        if (entity.getCreatedate() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getCreatedate());
        }
        if (entity.getModifydate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, entity.getModifydate());
        }
      }
    };
    this.__deletionAdapterOfUserTreatment = new EntityDeletionOrUpdateAdapter<UserTreatment>(__db) {
      @Override
      public String createQuery() {
        // Only dbid is used to find the row, so every other field of the passed entity is ignored.
        // An entity whose dbid matches no row deletes nothing and raises no error.
        return "DELETE FROM `userTreatment` WHERE `dbid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserTreatment entity) {
        stmt.bindLong(1, entity.getDbid());
      }
    };
    this.__updateAdapterOfUserTreatment = new EntityDeletionOrUpdateAdapter<UserTreatment>(__db) {
      @Override
      public String createQuery() {
        // Rewrites all nine columns of the row whose dbid matches, so a null field in the entity
        // clears that column. OR ABORT makes a constraint violation throw.
        return "UPDATE OR ABORT `userTreatment` SET `dbid` = ?,`uuid` = ?,`id` = ?,`treatmentid` = ?,`userid` = ?,`studioid` = ?,`data` = ?,`createdate` = ?,`modifydate` = ? WHERE `dbid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserTreatment entity) {
        stmt.bindLong(1, entity.getDbid());
        if (entity.getUuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getUuid());
        }
        if (entity.getId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getId());
        }
        if (entity.getTreatmentid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getTreatmentid());
        }
        if (entity.getUserid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getUserid());
        }
        if (entity.getStudioid() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getStudioid());
        }
        if (entity.getData() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getData());
        }
        if (entity.getCreatedate() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getCreatedate());
        }
        if (entity.getModifydate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, entity.getModifydate());
        }
        // Parameter 10 is the WHERE key. Parameter 1 also comes from getDbid, so an update can
        // never move a row to a different dbid.
        stmt.bindLong(10, entity.getDbid());
      }
    };
  }

  @Override
  public long insertItem(UserTreatment userTreatment) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row's rowid. If the insert aborts it throws instead, which skips
      // setTransactionSuccessful, so endTransaction rolls the insert back.
      long _result = __insertionAdapterOfUserTreatment.insertAndReturnId(userTreatment);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertItems(List<UserTreatment> users) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction: if any item aborts, none of the items are
      // kept. An empty list inserts nothing and the empty transaction commits.
      __insertionAdapterOfUserTreatment.insert(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteItem(UserTreatment userTreatment) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, but that count is dropped, so a caller cannot
      // tell whether any row matched.
      __deletionAdapterOfUserTreatment.handle(userTreatment);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateItem(UserTreatment userTreatment) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count is dropped here too, so updating an entity whose dbid is absent
      // succeeds silently.
      __updateAdapterOfUserTreatment.handle(userTreatment);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<UserTreatment> getList(int offset, int count) {
    // SQLite reads "limit ?,?" as LIMIT offset, count: offset 20 with count 10 returns at most the
    // 21st through 30th rows. There is no ORDER BY, so which rows fall on a page follows SQLite's
    // scan order rather than any stated sort.
    final String _sql = "SELECT `userTreatment`.`dbid` AS `dbid`, `userTreatment`.`uuid` AS `uuid`, `userTreatment`.`id` AS `id`, `userTreatment`.`treatmentid` AS `treatmentid`, `userTreatment`.`userid` AS `userid`, `userTreatment`.`studioid` AS `studioid`, `userTreatment`.`data` AS `data`, `userTreatment`.`createdate` AS `createdate`, `userTreatment`.`modifydate` AS `modifydate` FROM  UserTreatment limit ?,?";
    // Takes a pooled statement with two bind slots. It is released in the finally block so that it
    // goes back to the pool even if reading fails.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, offset);
    _argIndex = 2;
    _statement.bindLong(_argIndex, count);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved once, before the loop. The OrThrow form makes a missing column
      // throw, which differs from the lenient converter used by the other reads.
      final int _cursorIndexOfDbid = CursorUtil.getColumnIndexOrThrow(_cursor, "dbid");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTreatmentid = CursorUtil.getColumnIndexOrThrow(_cursor, "treatmentid");
      final int _cursorIndexOfUserid = CursorUtil.getColumnIndexOrThrow(_cursor, "userid");
      final int _cursorIndexOfStudioid = CursorUtil.getColumnIndexOrThrow(_cursor, "studioid");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfCreatedate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdate");
      final int _cursorIndexOfModifydate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifydate");
      // The list is presized to the cursor's row count. An empty result returns an empty list,
      // never null.
      final List<UserTreatment> _result = new ArrayList<UserTreatment>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserTreatment _item;
        _item = new UserTreatment();
        _item.setDbid(_cursor.getInt(_cursorIndexOfDbid));
        _item.setUuid(_cursor.getString(_cursorIndexOfUuid));
        _item.setId(_cursor.getString(_cursorIndexOfId));
        _item.setTreatmentid(_cursor.getString(_cursorIndexOfTreatmentid));
        _item.setUserid(_cursor.getString(_cursorIndexOfUserid));
        _item.setStudioid(_cursor.getString(_cursorIndexOfStudioid));
        _item.setData(_cursor.getString(_cursorIndexOfData));
        _item.setCreatedate(_cursor.getString(_cursorIndexOfCreatedate));
        _item.setModifydate(_cursor.getString(_cursorIndexOfModifydate));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UserTreatment> getList(SimpleSQLiteQuery sqLiteQuery) {
    __db.assertNotSuspendingTransaction();
    // The caller's query must name columns the same way as the entity fields. Columns it does not
    // select are left at the values a new UserTreatment starts with.
    final Cursor _cursor = DBUtil.query(__db, sqLiteQuery, false, null);
    try {
      final List<UserTreatment> _result = new ArrayList<UserTreatment>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Object _item;
        // The converter returns a UserTreatment, and the cast back from Object cannot fail.
        _item = __entityCursorConverter_comIxbelorShanshanpendiDbTableUserTreatment(_cursor);
        _result.add((UserTreatment)_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public Integer getTotalCount(SimpleSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // Reads only the first column of the first row, for example the value of a "SELECT COUNT(*)
    // ..." query. Any further rows or columns are ignored.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final Integer _result;
      if(_cursor.moveToFirst()) {
        final Integer _tmp;
        // The result is null when the value is SQL NULL or when the query returns no rows, so
        // callers must handle null rather than assume 0.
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
  public UserTreatment getOne(SimpleSQLiteQuery sqLiteQuery) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, sqLiteQuery, false, null);
    try {
      final UserTreatment _result;
      // Only the first matching row is mapped and any later rows are ignored. No rows gives null.
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comIxbelorShanshanpendiDbTableUserTreatment(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  private UserTreatment __entityCursorConverter_comIxbelorShanshanpendiDbTableUserTreatment(
      Cursor cursor) {
    // getColumnIndex returns -1 for a column the query did not select, and that field is then
    // skipped. A query that selects only uuid and data yields an entity with just those two fields
    // filled in.
    final int dbidIndex = cursor.getColumnIndex("dbid");
    final int uuidIndex = cursor.getColumnIndex("uuid");
    final int idIndex = cursor.getColumnIndex("id");
    final int treatmentidIndex = cursor.getColumnIndex("treatmentid");
    final int useridIndex = cursor.getColumnIndex("userid");
    final int studioidIndex = cursor.getColumnIndex("studioid");
    final int dataIndex = cursor.getColumnIndex("data");
    final int createdateIndex = cursor.getColumnIndex("createdate");
    final int modifydateIndex = cursor.getColumnIndex("modifydate");
    final UserTreatment entity = new UserTreatment();
    if(dbidIndex != -1) {
      final int tmpDbid;
      // dbid is read as an int even though the write adapters bind it as a long.
      tmpDbid = cursor.getInt(dbidIndex);
      entity.setDbid(tmpDbid);
    }
    if(uuidIndex != -1) {
      final String tmpUuid;
      tmpUuid = cursor.getString(uuidIndex);
      entity.setUuid(tmpUuid);
    }
    if(idIndex != -1) {
      final String tmpId;
      tmpId = cursor.getString(idIndex);
      entity.setId(tmpId);
    }
    if(treatmentidIndex != -1) {
      final String tmpTreatmentid;
      tmpTreatmentid = cursor.getString(treatmentidIndex);
      entity.setTreatmentid(tmpTreatmentid);
    }
    if(useridIndex != -1) {
      final String tmpUserid;
      tmpUserid = cursor.getString(useridIndex);
      entity.setUserid(tmpUserid);
    }
    if(studioidIndex != -1) {
      final String tmpStudioid;
      tmpStudioid = cursor.getString(studioidIndex);
      entity.setStudioid(tmpStudioid);
    }
    if(dataIndex != -1) {
      final String tmpData;
      tmpData = cursor.getString(dataIndex);
      entity.setData(tmpData);
    }
    if(createdateIndex != -1) {
      final String tmpCreatedate;
      tmpCreatedate = cursor.getString(createdateIndex);
      entity.setCreatedate(tmpCreatedate);
    }
    if(modifydateIndex != -1) {
      final String tmpModifydate;
      tmpModifydate = cursor.getString(modifydateIndex);
      entity.setModifydate(tmpModifydate);
    }
    return entity;
  }
}
