/*
 * Implements StudioHistoryRecipeDao for StudioHistoryRecipeTable rows on one Room database. The
 * constructor prepares reusable adapters for insert, delete by dbid and full-row update, plus a
 * shared delete-all statement, while deleteByRecipeids compiles its own statement per call. These
 * six write methods each wrap their statement in a transaction that commits only if nothing throws
 * first. The four query methods run a caller-built SimpleSQLiteQuery through DBUtil.query, and two
 * of them map rows with one private cursor converter that fills only the columns the query
 * returned. Every public method first asserts it is not inside a suspending transaction.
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

import com.ixbelor.shanshanpendi.db.table.StudioHistoryRecipeTable;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StudioHistoryRecipeDao_Impl implements StudioHistoryRecipeDao {
  // Shared by every adapter and statement below; its begin, setTransactionSuccessful and end calls
  // give each write method its transaction.
  private final RoomDatabase __db;

  // Used by insertItem and insertItems; its query lists twenty columns, and bind fills positions 1
  // to 20 in that same order.
  private final EntityInsertionAdapter<StudioHistoryRecipeTable> __insertionAdapterOfStudioHistoryRecipeTable;

  // Used by deleteItem; it matches a row on dbid alone.
  private final EntityDeletionOrUpdateAdapter<StudioHistoryRecipeTable> __deletionAdapterOfStudioHistoryRecipeTable;

  // Used by updateItem; it rewrites every column of the row whose dbid matches.
  private final EntityDeletionOrUpdateAdapter<StudioHistoryRecipeTable> __updateAdapterOfStudioHistoryRecipeTable;

  // Parameterless delete of the whole table, acquired and released around each deleteAll call so
  // one compiled statement can be reused.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public StudioHistoryRecipeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Each adapter pairs the SQL from createQuery with a bind method that fills that SQL's
    // placeholders from one entity.
    this.__insertionAdapterOfStudioHistoryRecipeTable = new EntityInsertionAdapter<StudioHistoryRecipeTable>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement with an exception instead of
        // replacing or skipping the row. The placeholder order here must match the bind positions
        // below.
        return "INSERT OR ABORT INTO `StudioHistoryRecipeTable` (`dbid`,`recipename`,`studioid`,`recipeno`,`recordstatus`,`createdate`,`usein`,`prodrealname`,`recipeid`,`userrealname`,`runtotal`,`modifydate`,`studioname`,`ispublic`,`producerid`,`mark`,`downloadallow`,`deailJson`,`userName`,`userid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StudioHistoryRecipeTable value) {
        // Nullable fields bind SQL NULL instead of being skipped, so every later position stays
        // aligned with the column list.
        if (value.getDbid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getDbid());
        }
        if (value.getRecipename() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRecipename());
        }
        if (value.getStudioid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStudioid());
        }
        if (value.getRecipeno() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRecipeno());
        }
        if (value.getRecordstatus() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRecordstatus());
        }
        if (value.getCreatedate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCreatedate());
        }
        if (value.getUsein() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUsein());
        }
        if (value.getProdrealname() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getProdrealname());
        }
        // recipeid, and runtotal at position 11, are bound with no null branch; the converter
        // below also reads both as plain int.
        stmt.bindLong(9, value.getRecipeid());
        if (value.getUserrealname() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUserrealname());
        }
        stmt.bindLong(11, value.getRuntotal());
        if (value.getModifydate() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getModifydate());
        }
        if (value.getStudioname() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getStudioname());
        }
        if (value.getIspublic() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getIspublic());
        }
        if (value.getProducerid() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getProducerid());
        }
        if (value.getMark() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getMark());
        }
        if (value.getDownloadallow() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getDownloadallow());
        }
        if (value.getDeailJson() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getDeailJson());
        }
        if (value.getUserName() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getUserName());
        }
        if (value.getUserid() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getUserid());
        }
      }
    };
    this.__deletionAdapterOfStudioHistoryRecipeTable = new EntityDeletionOrUpdateAdapter<StudioHistoryRecipeTable>(__db) {
      @Override
      public String createQuery() {
        // A null dbid binds NULL, and dbid = NULL is never true in SQL, so such an entity deletes
        // nothing.
        return "DELETE FROM `StudioHistoryRecipeTable` WHERE `dbid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StudioHistoryRecipeTable value) {
        if (value.getDbid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getDbid());
        }
      }
    };
    this.__updateAdapterOfStudioHistoryRecipeTable = new EntityDeletionOrUpdateAdapter<StudioHistoryRecipeTable>(__db) {
      @Override
      public String createQuery() {
        // Twenty SET placeholders plus a twenty-first for the WHERE key, 21 in all.
        return "UPDATE OR ABORT `StudioHistoryRecipeTable` SET `dbid` = ?,`recipename` = ?,`studioid` = ?,`recipeno` = ?,`recordstatus` = ?,`createdate` = ?,`usein` = ?,`prodrealname` = ?,`recipeid` = ?,`userrealname` = ?,`runtotal` = ?,`modifydate` = ?,`studioname` = ?,`ispublic` = ?,`producerid` = ?,`mark` = ?,`downloadallow` = ?,`deailJson` = ?,`userName` = ?,`userid` = ? WHERE `dbid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StudioHistoryRecipeTable value) {
        if (value.getDbid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getDbid());
        }
        if (value.getRecipename() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRecipename());
        }
        if (value.getStudioid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStudioid());
        }
        if (value.getRecipeno() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRecipeno());
        }
        if (value.getRecordstatus() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRecordstatus());
        }
        if (value.getCreatedate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCreatedate());
        }
        if (value.getUsein() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUsein());
        }
        if (value.getProdrealname() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getProdrealname());
        }
        stmt.bindLong(9, value.getRecipeid());
        if (value.getUserrealname() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUserrealname());
        }
        stmt.bindLong(11, value.getRuntotal());
        if (value.getModifydate() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getModifydate());
        }
        if (value.getStudioname() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getStudioname());
        }
        if (value.getIspublic() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getIspublic());
        }
        if (value.getProducerid() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getProducerid());
        }
        if (value.getMark() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getMark());
        }
        if (value.getDownloadallow() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getDownloadallow());
        }
        if (value.getDeailJson() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getDeailJson());
        }
        if (value.getUserName() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getUserName());
        }
        if (value.getUserid() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getUserid());
        }
        // Position 21 repeats dbid as the WHERE key, so the row is found by the entity's dbid and
        // that column is set to the same value; a null dbid matches no row.
        if (value.getDbid() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getDbid());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No placeholders, so the shared statement needs no binding before each run.
        final String _query = "delete from  StudioHistoryRecipeTable ";
        return _query;
      }
    };
  }

  // Returns the row id that insertAndReturnId reports for the new row. If the insert aborts, the
  // exception skips setTransactionSuccessful, and endTransaction in finally rolls the transaction
  // back.
  @Override
  public long insertItem(StudioHistoryRecipeTable item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfStudioHistoryRecipeTable.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts the whole list in one transaction, so a failure on any item also discards the items
  // inserted before it.
  @Override
  public void insertItems(List<StudioHistoryRecipeTable> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStudioHistoryRecipeTable.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The count of deleted rows that handle reports is dropped, so a missing row is not signalled to
  // the caller.
  @Override
  public void deleteItem(StudioHistoryRecipeTable item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfStudioHistoryRecipeTable.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // As with deleteItem, the affected-row count is discarded; an entity whose dbid matches no row
  // changes nothing and raises no error.
  @Override
  public void updateItem(StudioHistoryRecipeTable item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfStudioHistoryRecipeTable.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction starts and released in finally after endTransaction, so the
    // shared statement is returned even when execution throws.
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

  // Deletes every row whose recipeid is in the list, using one statement in one transaction.
  @Override
  public void deleteByRecipeids(List<Integer> recipeids) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("delete from  StudioHistoryRecipeTable where recipeid in (");
    final int _inputSize = recipeids.size();
    // Adds one comma-separated placeholder per id; for ids [3, 7] the list part becomes (?,?),
    // with 3 bound at index 1 and 7 at index 2.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh on each call because the placeholder count depends on the list size, so it
    // cannot come from a shared statement.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : recipeids) {
      // A null id binds NULL, which an IN list never matches, so that entry deletes nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // Binding happens before the transaction opens; only the execution runs inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the caller's query with no cancellation signal and returns one entity per row in cursor
  // order; no rows gives an empty list, never null. The cursor is closed in finally even when
  // mapping throws.
  @Override
  public List<StudioHistoryRecipeTable> getList(SimpleSQLiteQuery queryStr) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, queryStr, false, null);
    try {
      // Sized from the row count so the list does not regrow while rows are added.
      final List<StudioHistoryRecipeTable> _result = new ArrayList<StudioHistoryRecipeTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StudioHistoryRecipeTable _item;
        _item = __entityCursorConverter_comIxbelorShanshanpendiDbTableStudioHistoryRecipeTable(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Reads only column 0 of the first row, so the query must put the wanted number first, as a
  // select count(*) query does. It returns null when there is no row or that value is NULL.
  @Override
  public Integer getTotalCount(SimpleSQLiteQuery queryStr) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, queryStr, false, null);
    try {
      final Integer _result;
      // moveToFirst is false for an empty result, which takes the null branch.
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

  // Maps only the first row; extra rows are ignored, and an empty result returns null.
  @Override
  public StudioHistoryRecipeTable getOne(SimpleSQLiteQuery queryStr) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, queryStr, false, null);
    try {
      final StudioHistoryRecipeTable _result;
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comIxbelorShanshanpendiDbTableStudioHistoryRecipeTable(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Runs the caller's query on the same read path as getTotalCount, not as a write statement and
  // not inside a transaction. It returns the first row's first column as an Integer, or null when
  // there is no row or the value is NULL.
  @Override
  public Integer delete(SimpleSQLiteQuery queryStr) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, queryStr, false, null);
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

  // Builds one entity from the cursor's current row, looking each column up by name. A column the
  // query did not select gives index -1, and its setter is skipped, leaving the entity's own
  // default; a query selecting only recipeid and recipename fills just those two fields.
  private StudioHistoryRecipeTable __entityCursorConverter_comIxbelorShanshanpendiDbTableStudioHistoryRecipeTable(
      Cursor cursor) {
    final int _columnIndexOfDbid = cursor.getColumnIndex("dbid");
    final int _columnIndexOfRecipename = cursor.getColumnIndex("recipename");
    final int _columnIndexOfStudioid = cursor.getColumnIndex("studioid");
    final int _columnIndexOfRecipeno = cursor.getColumnIndex("recipeno");
    final int _columnIndexOfRecordstatus = cursor.getColumnIndex("recordstatus");
    final int _columnIndexOfCreatedate = cursor.getColumnIndex("createdate");
    final int _columnIndexOfUsein = cursor.getColumnIndex("usein");
    final int _columnIndexOfProdrealname = cursor.getColumnIndex("prodrealname");
    final int _columnIndexOfRecipeid = cursor.getColumnIndex("recipeid");
    final int _columnIndexOfUserrealname = cursor.getColumnIndex("userrealname");
    final int _columnIndexOfRuntotal = cursor.getColumnIndex("runtotal");
    final int _columnIndexOfModifydate = cursor.getColumnIndex("modifydate");
    final int _columnIndexOfStudioname = cursor.getColumnIndex("studioname");
    final int _columnIndexOfIspublic = cursor.getColumnIndex("ispublic");
    final int _columnIndexOfProducerid = cursor.getColumnIndex("producerid");
    final int _columnIndexOfMark = cursor.getColumnIndex("mark");
    final int _columnIndexOfDownloadallow = cursor.getColumnIndex("downloadallow");
    final int _columnIndexOfDeailJson = cursor.getColumnIndex("deailJson");
    final int _columnIndexOfUserName = cursor.getColumnIndex("userName");
    final int _columnIndexOfUserid = cursor.getColumnIndex("userid");

    // A new entity per row; _result refers to the same object and is what is returned.
    final StudioHistoryRecipeTable _pojo = new StudioHistoryRecipeTable();
    final StudioHistoryRecipeTable _result = _pojo;
    if (_columnIndexOfDbid != -1) {
      final Integer _tmpDbid;
      // Only dbid gets an explicit null check, since it maps to an Integer; the string columns
      // pass getString's value straight to their setters.
      if (cursor.isNull(_columnIndexOfDbid)) {
        _tmpDbid = null;
      } else {
        _tmpDbid = cursor.getInt(_columnIndexOfDbid);
      }
      _pojo.setDbid(_tmpDbid);
    }
    if (_columnIndexOfRecipename != -1) {
      final String _tmpRecipename;
      _tmpRecipename = cursor.getString(_columnIndexOfRecipename);
      _pojo.setRecipename(_tmpRecipename);
    }
    if (_columnIndexOfStudioid != -1) {
      final String _tmpStudioid;
      _tmpStudioid = cursor.getString(_columnIndexOfStudioid);
      _pojo.setStudioid(_tmpStudioid);
    }
    if (_columnIndexOfRecipeno != -1) {
      final String _tmpRecipeno;
      _tmpRecipeno = cursor.getString(_columnIndexOfRecipeno);
      _pojo.setRecipeno(_tmpRecipeno);
    }
    if (_columnIndexOfRecordstatus != -1) {
      final String _tmpRecordstatus;
      _tmpRecordstatus = cursor.getString(_columnIndexOfRecordstatus);
      _pojo.setRecordstatus(_tmpRecordstatus);
    }
    if (_columnIndexOfCreatedate != -1) {
      final String _tmpCreatedate;
      _tmpCreatedate = cursor.getString(_columnIndexOfCreatedate);
      _pojo.setCreatedate(_tmpCreatedate);
    }
    if (_columnIndexOfUsein != -1) {
      final String _tmpUsein;
      _tmpUsein = cursor.getString(_columnIndexOfUsein);
      _pojo.setUsein(_tmpUsein);
    }
    if (_columnIndexOfProdrealname != -1) {
      final String _tmpProdrealname;
      _tmpProdrealname = cursor.getString(_columnIndexOfProdrealname);
      _pojo.setProdrealname(_tmpProdrealname);
    }
    // recipeid and runtotal are read as int with no null check, matching how they are bound on
    // insert and update.
    if (_columnIndexOfRecipeid != -1) {
      final int _tmpRecipeid;
      _tmpRecipeid = cursor.getInt(_columnIndexOfRecipeid);
      _pojo.setRecipeid(_tmpRecipeid);
    }
    if (_columnIndexOfUserrealname != -1) {
      final String _tmpUserrealname;
      _tmpUserrealname = cursor.getString(_columnIndexOfUserrealname);
      _pojo.setUserrealname(_tmpUserrealname);
    }
    if (_columnIndexOfRuntotal != -1) {
      final int _tmpRuntotal;
      _tmpRuntotal = cursor.getInt(_columnIndexOfRuntotal);
      _pojo.setRuntotal(_tmpRuntotal);
    }
    if (_columnIndexOfModifydate != -1) {
      final String _tmpModifydate;
      _tmpModifydate = cursor.getString(_columnIndexOfModifydate);
      _pojo.setModifydate(_tmpModifydate);
    }
    if (_columnIndexOfStudioname != -1) {
      final String _tmpStudioname;
      _tmpStudioname = cursor.getString(_columnIndexOfStudioname);
      _pojo.setStudioname(_tmpStudioname);
    }
    if (_columnIndexOfIspublic != -1) {
      final String _tmpIspublic;
      _tmpIspublic = cursor.getString(_columnIndexOfIspublic);
      _pojo.setIspublic(_tmpIspublic);
    }
    if (_columnIndexOfProducerid != -1) {
      final String _tmpProducerid;
      _tmpProducerid = cursor.getString(_columnIndexOfProducerid);
      _pojo.setProducerid(_tmpProducerid);
    }
    if (_columnIndexOfMark != -1) {
      final String _tmpMark;
      _tmpMark = cursor.getString(_columnIndexOfMark);
      _pojo.setMark(_tmpMark);
    }
    if (_columnIndexOfDownloadallow != -1) {
      final String _tmpDownloadallow;
      _tmpDownloadallow = cursor.getString(_columnIndexOfDownloadallow);
      _pojo.setDownloadallow(_tmpDownloadallow);
    }
    if (_columnIndexOfDeailJson != -1) {
      final String _tmpDeailJson;
      _tmpDeailJson = cursor.getString(_columnIndexOfDeailJson);
      _pojo.setDeailJson(_tmpDeailJson);
    }
    if (_columnIndexOfUserName != -1) {
      final String _tmpUserName;
      _tmpUserName = cursor.getString(_columnIndexOfUserName);
      _pojo.setUserName(_tmpUserName);
    }
    if (_columnIndexOfUserid != -1) {
      final String _tmpUserid;
      _tmpUserid = cursor.getString(_columnIndexOfUserid);
      _pojo.setUserid(_tmpUserid);
    }
    return _result;
  }
}
