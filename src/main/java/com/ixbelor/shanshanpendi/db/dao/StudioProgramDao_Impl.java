/*
 * Stores and reads rows of the StudioProgramTable entity through a Room database. The constructor
 * builds three statement adapters that bind the entity's 27 columns to SQL placeholders: one
 * inserts, one deletes by dbid and one rewrites a whole row by dbid. The write methods run each
 * adapter call inside a transaction on the shared database. Reads either use a fixed query
 * filtered on workoutid, which looks up its columns strictly, or run a SimpleSQLiteQuery supplied
 * by the caller, whose rows go through a lenient converter that skips absent columns. Each query
 * or write method first asserts that no suspending transaction is open.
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

import com.ixbelor.shanshanpendi.db.table.StudioProgramTable;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements StudioProgramDao over one RoomDatabase. The three adapters are created once in the
 * constructor and reused by every write, so their SQL is fixed for the life of the object.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StudioProgramDao_Impl implements StudioProgramDao {
  // The database shared by every method and adapter here. All transactions begin and end on it,
  // and all queries read from it.
  private final RoomDatabase __db;

  // Used by insertItem and insertItems. Because the SQL uses INSERT OR ABORT, a constraint
  // conflict makes the statement throw instead of replacing or skipping the row.
  private final EntityInsertionAdapter<StudioProgramTable> __insertionAdapterOfStudioProgramTable;

  // Used by deleteItem. It matches rows on dbid alone, so the other fields of the passed entity
  // play no part in the delete.
  private final EntityDeletionOrUpdateAdapter<StudioProgramTable> __deletionAdapterOfStudioProgramTable;

  // Used by updateItem. It overwrites all 27 columns of the row whose dbid equals the entity's
  // dbid.
  private final EntityDeletionOrUpdateAdapter<StudioProgramTable> __updateAdapterOfStudioProgramTable;

  // Builds the three adapters against the given database. No SQL runs here; each adapter only
  // compiles and binds its statement when a DAO method uses it.
  public StudioProgramDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStudioProgramTable = new EntityInsertionAdapter<StudioProgramTable>(__db) {
      @Override
      public String createQuery() {
        // The column list and the 27 placeholders are positional. Column n receives bind index n
        // in bind below, so a new or reordered column has to change both this list and the bind
        // indices together, or values land in the wrong columns.
        return "INSERT OR ABORT INTO `StudioProgramTable` (`dbid`,`category`,`createdate`,`description`,`devicetypeid`,`duration`,`finishcommand`,`frequencycommand`,`initcommand`,`loopcommand1`,`loopcommand2`,`loopcommand3`,`loopcommand4`,`loopcommand5`,`loopcommand6`,`loopcommand7`,`loopcommand8`,`loopcommand9`,`modifydate`,`objJson`,`name`,`recordstatus`,`remark`,`seqno`,`workoutid`,`studioId`,`devicetypeComposeName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies the entity into the statement by index. Each nullable reference field is bound as
      // SQL NULL when it is null and as its value otherwise, so a null field is stored as NULL
      // rather than as an empty string.
      @Override
      public void bind(SupportSQLiteStatement stmt, StudioProgramTable value) {
        if (value.getDbid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getDbid());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCategory());
        }
        if (value.getCreatedate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCreatedate());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        // devicetypeid and duration are bound directly, with no null branch, so this adapter never
        // writes NULL into these two columns.
        stmt.bindLong(5, value.getDevicetypeid());
        stmt.bindLong(6, value.getDuration());
        if (value.getFinishcommand() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFinishcommand());
        }
        if (value.getFrequencycommand() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFrequencycommand());
        }
        if (value.getInitcommand() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getInitcommand());
        }
        if (value.getLoopcommand1() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLoopcommand1());
        }
        if (value.getLoopcommand2() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLoopcommand2());
        }
        if (value.getLoopcommand3() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLoopcommand3());
        }
        if (value.getLoopcommand4() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLoopcommand4());
        }
        if (value.getLoopcommand5() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLoopcommand5());
        }
        if (value.getLoopcommand6() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLoopcommand6());
        }
        if (value.getLoopcommand7() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getLoopcommand7());
        }
        if (value.getLoopcommand8() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getLoopcommand8());
        }
        if (value.getLoopcommand9() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getLoopcommand9());
        }
        if (value.getModifydate() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getModifydate());
        }
        if (value.getObjJson() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getObjJson());
        }
        if (value.getName() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getName());
        }
        if (value.getRecordstatus() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getRecordstatus());
        }
        if (value.getRemark() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getRemark());
        }
        // seqno and workoutid are also bound straight as longs with no null branch, like
        // devicetypeid and duration.
        stmt.bindLong(24, value.getSeqno());
        stmt.bindLong(25, value.getWorkoutid());
        if (value.getStudioId() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getStudioId());
        }
        if (value.getDevicetypeComposeName() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getDevicetypeComposeName());
        }
      }
    };
    // Deletes by primary lookup on dbid. The handle call in deleteItem runs this statement once
    // for the given entity.
    this.__deletionAdapterOfStudioProgramTable = new EntityDeletionOrUpdateAdapter<StudioProgramTable>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `StudioProgramTable` WHERE `dbid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StudioProgramTable value) {
        // A null dbid binds NULL. In SQL, `dbid = NULL` is never true, so such an entity deletes
        // no row.
        if (value.getDbid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getDbid());
        }
      }
    };
    // Rewrites every column of a matched row. The row is found by the dbid bound at the 28th
    // placeholder.
    this.__updateAdapterOfStudioProgramTable = new EntityDeletionOrUpdateAdapter<StudioProgramTable>(__db) {
      @Override
      public String createQuery() {
        // There are 28 placeholders: 27 SET values in the same order as the insert, then the WHERE
        // dbid. Because dbid is also in the SET list and gets the same value, the key of the
        // matched row is written back unchanged.
        return "UPDATE OR ABORT `StudioProgramTable` SET `dbid` = ?,`category` = ?,`createdate` = ?,`description` = ?,`devicetypeid` = ?,`duration` = ?,`finishcommand` = ?,`frequencycommand` = ?,`initcommand` = ?,`loopcommand1` = ?,`loopcommand2` = ?,`loopcommand3` = ?,`loopcommand4` = ?,`loopcommand5` = ?,`loopcommand6` = ?,`loopcommand7` = ?,`loopcommand8` = ?,`loopcommand9` = ?,`modifydate` = ?,`objJson` = ?,`name` = ?,`recordstatus` = ?,`remark` = ?,`seqno` = ?,`workoutid` = ?,`studioId` = ?,`devicetypeComposeName` = ? WHERE `dbid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StudioProgramTable value) {
        if (value.getDbid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getDbid());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCategory());
        }
        if (value.getCreatedate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCreatedate());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        stmt.bindLong(5, value.getDevicetypeid());
        stmt.bindLong(6, value.getDuration());
        if (value.getFinishcommand() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFinishcommand());
        }
        if (value.getFrequencycommand() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFrequencycommand());
        }
        if (value.getInitcommand() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getInitcommand());
        }
        if (value.getLoopcommand1() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLoopcommand1());
        }
        if (value.getLoopcommand2() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLoopcommand2());
        }
        if (value.getLoopcommand3() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLoopcommand3());
        }
        if (value.getLoopcommand4() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLoopcommand4());
        }
        if (value.getLoopcommand5() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLoopcommand5());
        }
        if (value.getLoopcommand6() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLoopcommand6());
        }
        if (value.getLoopcommand7() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getLoopcommand7());
        }
        if (value.getLoopcommand8() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getLoopcommand8());
        }
        if (value.getLoopcommand9() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getLoopcommand9());
        }
        if (value.getModifydate() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getModifydate());
        }
        if (value.getObjJson() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getObjJson());
        }
        if (value.getName() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getName());
        }
        if (value.getRecordstatus() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getRecordstatus());
        }
        if (value.getRemark() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getRemark());
        }
        stmt.bindLong(24, value.getSeqno());
        stmt.bindLong(25, value.getWorkoutid());
        if (value.getStudioId() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getStudioId());
        }
        if (value.getDevicetypeComposeName() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getDevicetypeComposeName());
        }
        // Index 28 binds dbid a second time, for the trailing WHERE placeholder. It has to stay
        // last to line up with that placeholder. A null dbid matches no row, so nothing is
        // updated.
        if (value.getDbid() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, value.getDbid());
        }
      }
    };
  }

  // Inserts one entity and returns the rowid that SQLite assigns to the new row. If the insert
  // throws, setTransactionSuccessful is skipped, and endTransaction in the finally block ends the
  // transaction without committing.
  @Override
  public long insertItem(final StudioProgramTable item) {
    // Room throws here if this blocking call is made while a suspending (coroutine) transaction is
    // open on the same database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfStudioProgramTable.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts the whole list in a single transaction. If any row aborts on a conflict, the exception
  // skips setTransactionSuccessful, so none of the list is committed. An empty list commits an
  // empty transaction.
  @Override
  public void insertItems(final List<StudioProgramTable> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStudioProgramTable.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the row matching the entity's dbid, inside a transaction. The number of affected rows
  // from handle is not returned, so a miss is silent.
  @Override
  public void deleteItem(final StudioProgramTable item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfStudioProgramTable.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites the row matching the entity's dbid with every field of the entity, inside a
  // transaction. Like deleteItem, it does not report whether any row matched.
  @Override
  public void updateItem(final StudioProgramTable item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfStudioProgramTable.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The query filters on the workoutid column using the string passed in, and builds an entity
  // from the first matching row. It returns null when no row matches.
  @Override
  public StudioProgramTable getStudioProgramTableById(final String workoutId) {
    final String _sql = "select `StudioProgramTable`.`dbid` AS `dbid`, `StudioProgramTable`.`category` AS `category`, `StudioProgramTable`.`createdate` AS `createdate`, `StudioProgramTable`.`description` AS `description`, `StudioProgramTable`.`devicetypeid` AS `devicetypeid`, `StudioProgramTable`.`duration` AS `duration`, `StudioProgramTable`.`finishcommand` AS `finishcommand`, `StudioProgramTable`.`frequencycommand` AS `frequencycommand`, `StudioProgramTable`.`initcommand` AS `initcommand`, `StudioProgramTable`.`loopcommand1` AS `loopcommand1`, `StudioProgramTable`.`loopcommand2` AS `loopcommand2`, `StudioProgramTable`.`loopcommand3` AS `loopcommand3`, `StudioProgramTable`.`loopcommand4` AS `loopcommand4`, `StudioProgramTable`.`loopcommand5` AS `loopcommand5`, `StudioProgramTable`.`loopcommand6` AS `loopcommand6`, `StudioProgramTable`.`loopcommand7` AS `loopcommand7`, `StudioProgramTable`.`loopcommand8` AS `loopcommand8`, `StudioProgramTable`.`loopcommand9` AS `loopcommand9`, `StudioProgramTable`.`modifydate` AS `modifydate`, `StudioProgramTable`.`objJson` AS `objJson`, `StudioProgramTable`.`name` AS `name`, `StudioProgramTable`.`recordstatus` AS `recordstatus`, `StudioProgramTable`.`remark` AS `remark`, `StudioProgramTable`.`seqno` AS `seqno`, `StudioProgramTable`.`workoutid` AS `workoutid`, `StudioProgramTable`.`studioId` AS `studioId`, `StudioProgramTable`.`devicetypeComposeName` AS `devicetypeComposeName` from StudioProgramTable where workoutid=? ";
    // The statement comes from Room's shared pool, sized for one argument. The finally block
    // releases it back to the pool after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null workoutId binds NULL. Since `workoutid = NULL` matches nothing in SQL, the method
    // then returns null.
    if (workoutId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, workoutId);
    }
    __db.assertNotSuspendingTransaction();
    // The false argument asks for no cursor copy, and the null means no cancellation signal. The
    // cursor reads straight from the query.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // These lookups throw IllegalArgumentException if a column is absent. This is stricter than
      // the converter used by the raw-query methods, which tolerates missing columns. Here it is
      // safe because the SELECT aliases every column explicitly.
      final int _cursorIndexOfDbid = CursorUtil.getColumnIndexOrThrow(_cursor, "dbid");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfCreatedate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdate");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfDevicetypeid = CursorUtil.getColumnIndexOrThrow(_cursor, "devicetypeid");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfFinishcommand = CursorUtil.getColumnIndexOrThrow(_cursor, "finishcommand");
      final int _cursorIndexOfFrequencycommand = CursorUtil.getColumnIndexOrThrow(_cursor, "frequencycommand");
      final int _cursorIndexOfInitcommand = CursorUtil.getColumnIndexOrThrow(_cursor, "initcommand");
      final int _cursorIndexOfLoopcommand1 = CursorUtil.getColumnIndexOrThrow(_cursor, "loopcommand1");
      final int _cursorIndexOfLoopcommand2 = CursorUtil.getColumnIndexOrThrow(_cursor, "loopcommand2");
      final int _cursorIndexOfLoopcommand3 = CursorUtil.getColumnIndexOrThrow(_cursor, "loopcommand3");
      final int _cursorIndexOfLoopcommand4 = CursorUtil.getColumnIndexOrThrow(_cursor, "loopcommand4");
      final int _cursorIndexOfLoopcommand5 = CursorUtil.getColumnIndexOrThrow(_cursor, "loopcommand5");
      final int _cursorIndexOfLoopcommand6 = CursorUtil.getColumnIndexOrThrow(_cursor, "loopcommand6");
      final int _cursorIndexOfLoopcommand7 = CursorUtil.getColumnIndexOrThrow(_cursor, "loopcommand7");
      final int _cursorIndexOfLoopcommand8 = CursorUtil.getColumnIndexOrThrow(_cursor, "loopcommand8");
      final int _cursorIndexOfLoopcommand9 = CursorUtil.getColumnIndexOrThrow(_cursor, "loopcommand9");
      final int _cursorIndexOfModifydate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifydate");
      final int _cursorIndexOfObjJson = CursorUtil.getColumnIndexOrThrow(_cursor, "objJson");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfRecordstatus = CursorUtil.getColumnIndexOrThrow(_cursor, "recordstatus");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfSeqno = CursorUtil.getColumnIndexOrThrow(_cursor, "seqno");
      final int _cursorIndexOfWorkoutid = CursorUtil.getColumnIndexOrThrow(_cursor, "workoutid");
      final int _cursorIndexOfStudioId = CursorUtil.getColumnIndexOrThrow(_cursor, "studioId");
      final int _cursorIndexOfDevicetypeComposeName = CursorUtil.getColumnIndexOrThrow(_cursor, "devicetypeComposeName");
      final StudioProgramTable _result;
      // Only the first row is read, so if several rows share a workoutid, the others are ignored.
      // With zero rows, moveToFirst is false and the result is null.
      if(_cursor.moveToFirst()) {
        _result = new StudioProgramTable();
        final Integer _tmpDbid;
        // dbid is boxed, so a NULL column becomes null here rather than 0. Callers can tell an
        // unset id from id 0.
        if (_cursor.isNull(_cursorIndexOfDbid)) {
          _tmpDbid = null;
        } else {
          _tmpDbid = _cursor.getInt(_cursorIndexOfDbid);
        }
        _result.setDbid(_tmpDbid);
        final String _tmpCategory;
        // getString returns null for a NULL column, so nullable text columns need no explicit null
        // check.
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        _result.setCategory(_tmpCategory);
        final String _tmpCreatedate;
        _tmpCreatedate = _cursor.getString(_cursorIndexOfCreatedate);
        _result.setCreatedate(_tmpCreatedate);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _result.setDescription(_tmpDescription);
        final int _tmpDevicetypeid;
        // Android's SQLite cursor returns 0 from getInt for a NULL value. A NULL devicetypeid,
        // duration, seqno or workoutid therefore reads back as 0.
        _tmpDevicetypeid = _cursor.getInt(_cursorIndexOfDevicetypeid);
        _result.setDevicetypeid(_tmpDevicetypeid);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        _result.setDuration(_tmpDuration);
        final String _tmpFinishcommand;
        _tmpFinishcommand = _cursor.getString(_cursorIndexOfFinishcommand);
        _result.setFinishcommand(_tmpFinishcommand);
        final String _tmpFrequencycommand;
        _tmpFrequencycommand = _cursor.getString(_cursorIndexOfFrequencycommand);
        _result.setFrequencycommand(_tmpFrequencycommand);
        final String _tmpInitcommand;
        _tmpInitcommand = _cursor.getString(_cursorIndexOfInitcommand);
        _result.setInitcommand(_tmpInitcommand);
        final String _tmpLoopcommand1;
        _tmpLoopcommand1 = _cursor.getString(_cursorIndexOfLoopcommand1);
        _result.setLoopcommand1(_tmpLoopcommand1);
        final String _tmpLoopcommand2;
        _tmpLoopcommand2 = _cursor.getString(_cursorIndexOfLoopcommand2);
        _result.setLoopcommand2(_tmpLoopcommand2);
        final String _tmpLoopcommand3;
        _tmpLoopcommand3 = _cursor.getString(_cursorIndexOfLoopcommand3);
        _result.setLoopcommand3(_tmpLoopcommand3);
        final String _tmpLoopcommand4;
        _tmpLoopcommand4 = _cursor.getString(_cursorIndexOfLoopcommand4);
        _result.setLoopcommand4(_tmpLoopcommand4);
        final String _tmpLoopcommand5;
        _tmpLoopcommand5 = _cursor.getString(_cursorIndexOfLoopcommand5);
        _result.setLoopcommand5(_tmpLoopcommand5);
        final String _tmpLoopcommand6;
        _tmpLoopcommand6 = _cursor.getString(_cursorIndexOfLoopcommand6);
        _result.setLoopcommand6(_tmpLoopcommand6);
        final String _tmpLoopcommand7;
        _tmpLoopcommand7 = _cursor.getString(_cursorIndexOfLoopcommand7);
        _result.setLoopcommand7(_tmpLoopcommand7);
        final String _tmpLoopcommand8;
        _tmpLoopcommand8 = _cursor.getString(_cursorIndexOfLoopcommand8);
        _result.setLoopcommand8(_tmpLoopcommand8);
        final String _tmpLoopcommand9;
        _tmpLoopcommand9 = _cursor.getString(_cursorIndexOfLoopcommand9);
        _result.setLoopcommand9(_tmpLoopcommand9);
        final String _tmpModifydate;
        _tmpModifydate = _cursor.getString(_cursorIndexOfModifydate);
        _result.setModifydate(_tmpModifydate);
        final String _tmpObjJson;
        _tmpObjJson = _cursor.getString(_cursorIndexOfObjJson);
        _result.setObjJson(_tmpObjJson);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpRecordstatus;
        _tmpRecordstatus = _cursor.getString(_cursorIndexOfRecordstatus);
        _result.setRecordstatus(_tmpRecordstatus);
        final String _tmpRemark;
        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        _result.setRemark(_tmpRemark);
        final int _tmpSeqno;
        _tmpSeqno = _cursor.getInt(_cursorIndexOfSeqno);
        _result.setSeqno(_tmpSeqno);
        final int _tmpWorkoutid;
        _tmpWorkoutid = _cursor.getInt(_cursorIndexOfWorkoutid);
        _result.setWorkoutid(_tmpWorkoutid);
        final String _tmpStudioId;
        _tmpStudioId = _cursor.getString(_cursorIndexOfStudioId);
        _result.setStudioId(_tmpStudioId);
        final String _tmpDevicetypeComposeName;
        _tmpDevicetypeComposeName = _cursor.getString(_cursorIndexOfDevicetypeComposeName);
        _result.setDevicetypeComposeName(_tmpDevicetypeComposeName);
      } else {
        _result = null;
      }
      // The result is either the fully populated entity or null. No partially filled entity
      // escapes, because an empty cursor skips construction entirely.
      return _result;
    } finally {
      // The cursor is closed before the pooled statement is released. Both happen even when
      // reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Runs the caller's raw query and maps every row through the lenient converter. An empty result
  // gives an empty list, not null.
  @Override
  public List<StudioProgramTable> getList(SimpleSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // getCount makes the cursor count all rows up front. Here it only presizes the list; for
      // example, 12 rows give an ArrayList with capacity 12 and no regrowth.
      final List<StudioProgramTable> _result = new ArrayList<StudioProgramTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_comIxbelorShanshanpendiDbTableStudioProgramTable(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Returns the first column of the first row as an Integer. It suits a scalar query: for example,
  // a COUNT(*) returning one row holding 7 gives 7. No rows, or a NULL in that column, gives null.
  @Override
  public Integer getTotalCount(SimpleSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      Integer _result = null;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getInt(0);
        }
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Maps only the first row through the converter and ignores the rest. An empty cursor returns
  // null.
  @Override
  public StudioProgramTable getOne(SimpleSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final StudioProgramTable _result;
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comIxbelorShanshanpendiDbTableStudioProgramTable(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Follows the same path as getList: the caller's query is run, and each row is converted and
  // collected in cursor order.
  @Override
  public List<StudioProgramTable> getStudioPrograms(SimpleSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final List<StudioProgramTable> _result = new ArrayList<StudioProgramTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_comIxbelorShanshanpendiDbTableStudioProgramTable(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Runs the caller's statement through a read cursor and returns the first column of the first
  // row. It gives null when there is no row or that value is NULL, so the return value depends
  // entirely on what the passed query selects.
  @Override
  public Integer deleteAll(SimpleSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      Integer _result = null;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getInt(0);
        }
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Builds an entity from the cursor's current row without moving the cursor. Callers must
  // position it first, as getList and getOne do.
  private StudioProgramTable __entityCursorConverter_comIxbelorShanshanpendiDbTableStudioProgramTable(
      final Cursor cursor) {
    // getColumnIndex returns -1 for a column the query did not select. The checks below use that
    // to skip absent columns, leaving those fields at whatever a new StudioProgramTable holds.
    final int dbidIndex = cursor.getColumnIndex("dbid");
    final int categoryIndex = cursor.getColumnIndex("category");
    final int createdateIndex = cursor.getColumnIndex("createdate");
    final int descriptionIndex = cursor.getColumnIndex("description");
    final int devicetypeidIndex = cursor.getColumnIndex("devicetypeid");
    final int durationIndex = cursor.getColumnIndex("duration");
    final int finishcommandIndex = cursor.getColumnIndex("finishcommand");
    final int frequencycommandIndex = cursor.getColumnIndex("frequencycommand");
    final int initcommandIndex = cursor.getColumnIndex("initcommand");
    final int loopcommand1Index = cursor.getColumnIndex("loopcommand1");
    final int loopcommand2Index = cursor.getColumnIndex("loopcommand2");
    final int loopcommand3Index = cursor.getColumnIndex("loopcommand3");
    final int loopcommand4Index = cursor.getColumnIndex("loopcommand4");
    final int loopcommand5Index = cursor.getColumnIndex("loopcommand5");
    final int loopcommand6Index = cursor.getColumnIndex("loopcommand6");
    final int loopcommand7Index = cursor.getColumnIndex("loopcommand7");
    final int loopcommand8Index = cursor.getColumnIndex("loopcommand8");
    final int loopcommand9Index = cursor.getColumnIndex("loopcommand9");
    final int modifydateIndex = cursor.getColumnIndex("modifydate");
    final int objJsonIndex = cursor.getColumnIndex("objJson");
    final int nameIndex = cursor.getColumnIndex("name");
    final int recordstatusIndex = cursor.getColumnIndex("recordstatus");
    final int remarkIndex = cursor.getColumnIndex("remark");
    final int seqnoIndex = cursor.getColumnIndex("seqno");
    final int workoutidIndex = cursor.getColumnIndex("workoutid");
    final int studioIdIndex = cursor.getColumnIndex("studioId");
    final int devicetypeComposeNameIndex = cursor.getColumnIndex("devicetypeComposeName");
    // A fresh entity for each row, so no state carries over between rows in getList or
    // getStudioPrograms.
    final StudioProgramTable _result = new StudioProgramTable();
    // dbid keeps the null check so a NULL stays null. Every other column below is copied as read,
    // with NULL text staying null and NULL integers reading as 0.
    if (dbidIndex != -1) {
      _result.setDbid(cursor.isNull(dbidIndex) ? null : cursor.getInt(dbidIndex));
    }
    if (categoryIndex != -1) {
      _result.setCategory(cursor.getString(categoryIndex));
    }
    if (createdateIndex != -1) {
      _result.setCreatedate(cursor.getString(createdateIndex));
    }
    if (descriptionIndex != -1) {
      _result.setDescription(cursor.getString(descriptionIndex));
    }
    // A projection that omits devicetypeid skips this setter entirely. That differs from a present
    // NULL column, which sets 0.
    if (devicetypeidIndex != -1) {
      _result.setDevicetypeid(cursor.getInt(devicetypeidIndex));
    }
    if (durationIndex != -1) {
      _result.setDuration(cursor.getInt(durationIndex));
    }
    if (finishcommandIndex != -1) {
      _result.setFinishcommand(cursor.getString(finishcommandIndex));
    }
    if (frequencycommandIndex != -1) {
      _result.setFrequencycommand(cursor.getString(frequencycommandIndex));
    }
    if (initcommandIndex != -1) {
      _result.setInitcommand(cursor.getString(initcommandIndex));
    }
    if (loopcommand1Index != -1) {
      _result.setLoopcommand1(cursor.getString(loopcommand1Index));
    }
    if (loopcommand2Index != -1) {
      _result.setLoopcommand2(cursor.getString(loopcommand2Index));
    }
    if (loopcommand3Index != -1) {
      _result.setLoopcommand3(cursor.getString(loopcommand3Index));
    }
    if (loopcommand4Index != -1) {
      _result.setLoopcommand4(cursor.getString(loopcommand4Index));
    }
    if (loopcommand5Index != -1) {
      _result.setLoopcommand5(cursor.getString(loopcommand5Index));
    }
    if (loopcommand6Index != -1) {
      _result.setLoopcommand6(cursor.getString(loopcommand6Index));
    }
    if (loopcommand7Index != -1) {
      _result.setLoopcommand7(cursor.getString(loopcommand7Index));
    }
    if (loopcommand8Index != -1) {
      _result.setLoopcommand8(cursor.getString(loopcommand8Index));
    }
    if (loopcommand9Index != -1) {
      _result.setLoopcommand9(cursor.getString(loopcommand9Index));
    }
    if (modifydateIndex != -1) {
      _result.setModifydate(cursor.getString(modifydateIndex));
    }
    if (objJsonIndex != -1) {
      _result.setObjJson(cursor.getString(objJsonIndex));
    }
    if (nameIndex != -1) {
      _result.setName(cursor.getString(nameIndex));
    }
    if (recordstatusIndex != -1) {
      _result.setRecordstatus(cursor.getString(recordstatusIndex));
    }
    if (remarkIndex != -1) {
      _result.setRemark(cursor.getString(remarkIndex));
    }
    // If a query selects only name and seqno, only this block and the name block run. All other
    // fields keep their constructor defaults.
    if (seqnoIndex != -1) {
      _result.setSeqno(cursor.getInt(seqnoIndex));
    }
    if (workoutidIndex != -1) {
      _result.setWorkoutid(cursor.getInt(workoutidIndex));
    }
    if (studioIdIndex != -1) {
      _result.setStudioId(cursor.getString(studioIdIndex));
    }
    if (devicetypeComposeNameIndex != -1) {
      _result.setDevicetypeComposeName(cursor.getString(devicetypeComposeNameIndex));
    }
    // Returns the partly or fully populated entity. Which fields are set depends only on the
    // columns the caller's query selected.
    return _result;
  }
}
