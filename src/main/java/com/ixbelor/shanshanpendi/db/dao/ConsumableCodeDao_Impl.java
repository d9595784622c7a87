/*
 * Stores and reads ConsumableCode rows in the `ConsumableCode` SQLite table through Room. Each
 * write uses a prebuilt adapter or shared statement inside its own transaction. The change is
 * committed only if setTransactionSuccessful runs before endTransaction in the finally block, so
 * any exception rolls it back. The no-argument getList reads a fixed column list and fails fast on
 * a missing column. The overloads that take a SimpleSQLiteQuery run the caller's SQL and map
 * whatever columns come back through the tolerant private converter. Every method first calls
 * assertNotSuspendingTransaction, so each is a blocking call.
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

import com.ixbelor.shanshanpendi.r4.studio.entity.ConsumableCode;

import java.util.ArrayList;
import java.util.List;

public final class ConsumableCodeDao_Impl implements ConsumableCodeDao {
  /**
   * One database handle shared by all adapters and statements below; they compile their SQL
   * against it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ConsumableCode> __insertionAdapterOfConsumableCode;

  private final EntityDeletionOrUpdateAdapter<ConsumableCode> __deletionAdapterOfConsumableCode;

  private final EntityDeletionOrUpdateAdapter<ConsumableCode> __updateAdapterOfConsumableCode;

  /**
   * Shared statements are compiled once and handed out through acquire/release, so repeated
   * deleteAll or deleteRepeatData calls reuse the same compiled SQL.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteRepeatData;

  public ConsumableCodeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConsumableCode = new EntityInsertionAdapter<ConsumableCode>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a dbid of 0 into NULL, so an entity that has not been given a key yet
        // gets one from the database instead of being stored as 0. OR ABORT makes a constraint
        // conflict throw, which cancels the surrounding transaction.
        return "INSERT OR ABORT INTO `ConsumableCode` (`dbid`,`createDate`,`isUsed`,`md5Code`,`modifyDate`,`totalTimes`,`usedTimes`,`validityDate`,`delFlag`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConsumableCode value) {
        // Bind indexes follow the column order in createQuery, so adding or reordering a column
        // needs matching index changes here and in the update adapter. Each nullable getter is
        // checked so that a null value becomes SQL NULL.
        stmt.bindLong(1, value.getDbid());
        if (value.getCreateDate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCreateDate());
        }
        if (value.getIsUsed() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIsUsed());
        }
        if (value.getMd5Code() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMd5Code());
        }
        if (value.getModifyDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getModifyDate());
        }
        if (value.getTotalTimes() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTotalTimes());
        }
        if (value.getUsedTimes() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUsedTimes());
        }
        if (value.getValidityDate() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getValidityDate());
        }
        if (value.getDelFlag() == null) {
          stmt.bindNull(9);
        } else {
          // delFlag is the only nullable numeric column, so the Integer is unboxed into bindLong
          // only after the null check.
          stmt.bindLong(9, value.getDelFlag());
        }
      }
    };
    this.__deletionAdapterOfConsumableCode = new EntityDeletionOrUpdateAdapter<ConsumableCode>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ConsumableCode` WHERE `dbid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConsumableCode value) {
        // Deletion matches on dbid alone, and the other fields of the entity are ignored.
        stmt.bindLong(1, value.getDbid());
      }
    };
    this.__updateAdapterOfConsumableCode = new EntityDeletionOrUpdateAdapter<ConsumableCode>(__db) {
      @Override
      public String createQuery() {
        // The SET list rewrites dbid as well, but it receives the same value as the WHERE key, so
        // the row keeps its key.
        return "UPDATE OR ABORT `ConsumableCode` SET `dbid` = ?,`createDate` = ?,`isUsed` = ?,`md5Code` = ?,`modifyDate` = ?,`totalTimes` = ?,`usedTimes` = ?,`validityDate` = ?,`delFlag` = ? WHERE `dbid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConsumableCode value) {
        stmt.bindLong(1, value.getDbid());
        if (value.getCreateDate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCreateDate());
        }
        if (value.getIsUsed() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIsUsed());
        }
        if (value.getMd5Code() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMd5Code());
        }
        if (value.getModifyDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getModifyDate());
        }
        if (value.getTotalTimes() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTotalTimes());
        }
        if (value.getUsedTimes() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUsedTimes());
        }
        if (value.getValidityDate() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getValidityDate());
        }
        if (value.getDelFlag() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getDelFlag());
        }
        // Parameter 10 feeds the WHERE clause. An entity whose dbid matches no row updates nothing
        // and raises no error.
        stmt.bindLong(10, value.getDbid());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from ConsumableCode";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteRepeatData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // For each md5Code that occurs more than once, the subquery yields one dbid from that
        // group, and only that row is deleted. With rows 1, 2 and 3 sharing code "a" and row 4
        // holding "b", one call removes one of rows 1 to 3 and leaves two "a" rows behind.
        // count(md5Code) skips NULLs, so rows with a NULL md5Code are never removed.
        final String _query = "delete from ConsumableCode where dbid in (SELECT dbid from ConsumableCode GROUP BY md5Code HAVING count(md5Code) > 1 order by modifyDate)";
        return _query;
      }
    };
  }

  @Override
  public long insertItem(final ConsumableCode entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id produced by the insert, which is the generated key when dbid was 0.
      final long _result = __insertionAdapterOfConsumableCode.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertItems(final List<ConsumableCode> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in under one transaction. If any row aborts, the exception skips
      // setTransactionSuccessful and none of the list is kept. An empty list commits nothing.
      __insertionAdapterOfConsumableCode.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteItem(final ConsumableCode entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of affected rows, but the count is discarded here, so a caller
      // cannot tell whether a row was removed.
      __deletionAdapterOfConsumableCode.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateItem(final ConsumableCode entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfConsumableCode.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the finally block after
    // endTransaction, so it returns to the shared slot even when execution throws.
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
  public void deleteRepeatData() {
    __db.assertNotSuspendingTransaction();
    // Same acquire, transaction and release sequence as deleteAll, with the duplicate-removal SQL.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRepeatData.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteRepeatData.release(_stmt);
    }
  }

  @Override
  public List<ConsumableCode> getList() {
    final String _sql = "select `ConsumableCode`.`dbid` AS `dbid`, `ConsumableCode`.`createDate` AS `createDate`, `ConsumableCode`.`isUsed` AS `isUsed`, `ConsumableCode`.`md5Code` AS `md5Code`, `ConsumableCode`.`modifyDate` AS `modifyDate`, `ConsumableCode`.`totalTimes` AS `totalTimes`, `ConsumableCode`.`usedTimes` AS `usedTimes`, `ConsumableCode`.`validityDate` AS `validityDate`, `ConsumableCode`.`delFlag` AS `delFlag` from ConsumableCode";
    // The query has no parameters, so it acquires zero bind slots. The pooled query object is
    // released in the finally block after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow fails at once if a column is missing, unlike the converter used by
      // the query-taking overloads, which skips absent columns.
      final int _cursorIndexOfDbid = CursorUtil.getColumnIndexOrThrow(_cursor, "dbid");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfIsUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "isUsed");
      final int _cursorIndexOfMd5Code = CursorUtil.getColumnIndexOrThrow(_cursor, "md5Code");
      final int _cursorIndexOfModifyDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyDate");
      final int _cursorIndexOfTotalTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTimes");
      final int _cursorIndexOfUsedTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "usedTimes");
      final int _cursorIndexOfValidityDate = CursorUtil.getColumnIndexOrThrow(_cursor, "validityDate");
      final int _cursorIndexOfDelFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "delFlag");
      // The list is presized to the cursor's row count, so an empty table returns an empty list,
      // not null.
      final List<ConsumableCode> _result = new ArrayList<ConsumableCode>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ConsumableCode _item;
        _item = new ConsumableCode();
        final int _tmpDbid;
        // dbid is read with getInt, so a NULL in that column would come back as 0.
        _tmpDbid = _cursor.getInt(_cursorIndexOfDbid);
        _item.setDbid(_tmpDbid);
        final String _tmpCreateDate;
        _tmpCreateDate = _cursor.getString(_cursorIndexOfCreateDate);
        _item.setCreateDate(_tmpCreateDate);
        final String _tmpIsUsed;
        _tmpIsUsed = _cursor.getString(_cursorIndexOfIsUsed);
        _item.setIsUsed(_tmpIsUsed);
        final String _tmpMd5Code;
        _tmpMd5Code = _cursor.getString(_cursorIndexOfMd5Code);
        _item.setMd5Code(_tmpMd5Code);
        final String _tmpModifyDate;
        _tmpModifyDate = _cursor.getString(_cursorIndexOfModifyDate);
        _item.setModifyDate(_tmpModifyDate);
        final String _tmpTotalTimes;
        _tmpTotalTimes = _cursor.getString(_cursorIndexOfTotalTimes);
        _item.setTotalTimes(_tmpTotalTimes);
        final String _tmpUsedTimes;
        _tmpUsedTimes = _cursor.getString(_cursorIndexOfUsedTimes);
        _item.setUsedTimes(_tmpUsedTimes);
        final String _tmpValidityDate;
        _tmpValidityDate = _cursor.getString(_cursorIndexOfValidityDate);
        _item.setValidityDate(_tmpValidityDate);
        final Integer _tmpDelFlag;
        // delFlag keeps NULL as null through the isNull check. The string columns need no check
        // because getString already yields null for NULL.
        if (_cursor.isNull(_cursorIndexOfDelFlag)) {
          _tmpDelFlag = null;
        } else {
          _tmpDelFlag = _cursor.getInt(_cursorIndexOfDelFlag);
        }
        _item.setDelFlag(_tmpDelFlag);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs the caller's SQL as given, so its WHERE, ORDER BY and selected columns decide the result.
   * Any column it leaves out stays at ConsumableCode's default.
   */
  @Override
  public List<ConsumableCode> getList(final SimpleSQLiteQuery simpleSQLiteQuery) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, simpleSQLiteQuery, false, null);
    try {
      final List<ConsumableCode> _result = new ArrayList<ConsumableCode>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ConsumableCode _item;
        _item = __entityCursorConverter_comIxbelorShanshanpendiR4StudioEntityConsumableCode(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Reads only column 0 of the first row. It returns null when the query yields no rows or that
   * cell is NULL, so callers must handle null before unboxing. For example, "select count(*) from
   * ConsumableCode" gives one row and returns the count.
   */
  @Override
  public Integer getTotalCount(final SimpleSQLiteQuery simpleSQLiteQuery) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, simpleSQLiteQuery, false, null);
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

  /**
   * Maps only the first row and ignores any others. It returns null when nothing matches.
   */
  @Override
  public ConsumableCode getOne(final SimpleSQLiteQuery simpleSQLiteQuery) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, simpleSQLiteQuery, false, null);
    try {
      final ConsumableCode _result;
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comIxbelorShanshanpendiR4StudioEntityConsumableCode(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * getColumnIndex returns -1 for a column the query did not select, and that field's setter is
   * then skipped. A query selecting only md5Code yields items where only md5Code is set.
   */
  private ConsumableCode __entityCursorConverter_comIxbelorShanshanpendiR4StudioEntityConsumableCode(
      final Cursor cursor) {
    final int _cursorIndexOfDbid = cursor.getColumnIndex("dbid");
    final int _cursorIndexOfCreateDate = cursor.getColumnIndex("createDate");
    final int _cursorIndexOfIsUsed = cursor.getColumnIndex("isUsed");
    final int _cursorIndexOfMd5Code = cursor.getColumnIndex("md5Code");
    final int _cursorIndexOfModifyDate = cursor.getColumnIndex("modifyDate");
    final int _cursorIndexOfTotalTimes = cursor.getColumnIndex("totalTimes");
    final int _cursorIndexOfUsedTimes = cursor.getColumnIndex("usedTimes");
    final int _cursorIndexOfValidityDate = cursor.getColumnIndex("validityDate");
    final int _cursorIndexOfDelFlag = cursor.getColumnIndex("delFlag");
    final ConsumableCode _item;
    _item = new ConsumableCode();
    if (_cursorIndexOfDbid != -1) {
      final int _tmpDbid;
      _tmpDbid = cursor.getInt(_cursorIndexOfDbid);
      _item.setDbid(_tmpDbid);
    }
    if (_cursorIndexOfCreateDate != -1) {
      final String _tmpCreateDate;
      _tmpCreateDate = cursor.getString(_cursorIndexOfCreateDate);
      _item.setCreateDate(_tmpCreateDate);
    }
    if (_cursorIndexOfIsUsed != -1) {
      final String _tmpIsUsed;
      _tmpIsUsed = cursor.getString(_cursorIndexOfIsUsed);
      _item.setIsUsed(_tmpIsUsed);
    }
    if (_cursorIndexOfMd5Code != -1) {
      final String _tmpMd5Code;
      _tmpMd5Code = cursor.getString(_cursorIndexOfMd5Code);
      _item.setMd5Code(_tmpMd5Code);
    }
    if (_cursorIndexOfModifyDate != -1) {
      final String _tmpModifyDate;
      _tmpModifyDate = cursor.getString(_cursorIndexOfModifyDate);
      _item.setModifyDate(_tmpModifyDate);
    }
    if (_cursorIndexOfTotalTimes != -1) {
      final String _tmpTotalTimes;
      _tmpTotalTimes = cursor.getString(_cursorIndexOfTotalTimes);
      _item.setTotalTimes(_tmpTotalTimes);
    }
    if (_cursorIndexOfUsedTimes != -1) {
      final String _tmpUsedTimes;
      _tmpUsedTimes = cursor.getString(_cursorIndexOfUsedTimes);
      _item.setUsedTimes(_tmpUsedTimes);
    }
    if (_cursorIndexOfValidityDate != -1) {
      final String _tmpValidityDate;
      _tmpValidityDate = cursor.getString(_cursorIndexOfValidityDate);
      _item.setValidityDate(_tmpValidityDate);
    }
    if (_cursorIndexOfDelFlag != -1) {
      final Integer _tmpDelFlag;
      if (cursor.isNull(_cursorIndexOfDelFlag)) {
        _tmpDelFlag = null;
      } else {
        _tmpDelFlag = cursor.getInt(_cursorIndexOfDelFlag);
      }
      _item.setDelFlag(_tmpDelFlag);
    }
    return _item;
  }
}
