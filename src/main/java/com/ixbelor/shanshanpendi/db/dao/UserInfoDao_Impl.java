/*
 * Stores, loads and removes UserInfo rows in a SQLite table named UserInfo through Room. The
 * constructor builds three statement adapters once; they hold the INSERT, DELETE and UPDATE text
 * and copy an entity's 72 properties into numbered placeholders. The four write methods run those
 * adapters inside a transaction on the shared RoomDatabase. Fixed-SQL readers map every column of
 * each result row into a new UserInfo by name. Readers that take a caller-built SimpleSQLiteQuery
 * either read the first column as an Integer or map rows through a lenient converter that skips
 * absent columns. Every reader closes its cursor before returning, and the fixed-SQL readers also
 * give their pooled query object back.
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

import com.ixbelor.shanshanpendi.entity.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only the database handle and three adapters, all final and set in the constructor, so one
 * instance can serve every call. Each public method runs its SQL synchronously on the calling
 * thread. Before doing so, each one passes Room's check against being entered from a thread that
 * carries a suspending transaction it is not part of.
 */
public final class UserInfoDao_Impl implements UserInfoDao {
  /**
   * Database that every adapter, transaction and query here goes through. The adapters are built
   * from this same handle in the constructor, the write methods open and end transactions on it,
   * and the readers pass it to DBUtil.query. Swapping it after construction is impossible because
   * it is final.
   */
  private final RoomDatabase __db;

  /**
   * Produces and binds the INSERT statement; insertItem and insertItems both use it. The first
   * inserts a single row and reports its new row id, the second inserts a whole list and reports
   * nothing. The adapter reuses a compiled statement and rebinds it for each entity, so the bind
   * order below must match the column list exactly.
   */
  private final EntityInsertionAdapter<UserInfo> __insertionAdapterOfUserInfo;

  /**
   * Binds only the dbid of the entity passed to deleteItem, so every other property of that object
   * is ignored. Two entities that differ in all fields but share a dbid delete the same row. A
   * dbid that matches no row deletes nothing and raises no error.
   */
  private final EntityDeletionOrUpdateAdapter<UserInfo> __deletionAdapterOfUserInfo;

  /**
   * Rewrites every column of the row whose dbid equals the entity's dbid; updateItem uses it.
   * Because all 72 columns are set, a property left null on the entity writes NULL over the stored
   * text rather than being skipped. A numeric property is written as whatever number it holds.
   */
  private final EntityDeletionOrUpdateAdapter<UserInfo> __updateAdapterOfUserInfo;

  /**
   * Builds the three write adapters against the given database. No SQL is executed here; each
   * adapter only supplies its statement text and binding logic for later calls.
   */
  public UserInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insertion adapter. createQuery supplies the SQL and bind fills its placeholders from one
    // entity; insertAndReturnId and insert call bind once per entity before each execution, so
    // state from one entity never leaks into the next: every placeholder is bound again on each
    // call.
    this.__insertionAdapterOfUserInfo = new EntityInsertionAdapter<UserInfo>(__db) {
      @Override
      public String createQuery() {
        // Placeholder n takes column n of the list, so the column order here and the bind indices
        // below must change together. nullif(?, 0) turns a dbid of 0 into NULL before it reaches
        // the table. If dbid is the table's integer row key, an entity with dbid 0 gets a key
        // chosen by SQLite, while a non-zero dbid is stored as given. OR ABORT makes a constraint
        // conflict, such as a clash on a unique or key column, undo this statement and fail with
        // an exception.
        return "INSERT OR ABORT INTO `UserInfo` (`dbid`,`id`,`userid`,`address`,`age`,`barcode`,`birthday`,`certificateno`,`certificatetype`,`cityid`,`countryid`,`courttype`,`createdate`,`createtime`,`depatment`,`deviceid`,`devicetoken`,`doctorcategory`,`doctorlevel`,`doctortype`,`dr`,`headportrait`,`hospital`,`identityno`,`integral`,`invitcode`,`ishealthhlep`,`isonline`,`isrealnamecert`,`isverified`,`jobtitle`,`macaddress`,`machinetype`,`mobile`,`modifydate`,`modifytime`,`mysharecode`,`nickname`,`password`,`period`,`persign`,`provinceid`,`realname`,`realnamereject`,`recordstatus`,`regionCnDesc`,`rejectreason`,`remark`,`resume`,`sex`,`skill`,`stature`,`targetweight`,`teacherscore`,`thirdparty`,`username`,`usertype`,`accountType`,`verifiedby`,`verifieddate`,`vrlogincode`,`weight`,`workplace`,`workunits`,`appCanOffline`,`appOfflineUuid`,`ismanager`,`studioId`,`loginToken`,`unionid`,`sync`,`consumableCodeMd5`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserInfo value) {
        // Index 1 is dbid, bound with bindLong and no null branch, so the property is always sent
        // as a number. The nullif in the SQL text, not this line, is what turns a 0 into NULL. A
        // dbid of 5 is stored as 5, and a dbid of 0 arrives as NULL.
        stmt.bindLong(1, value.getDbid());
        // Text properties all follow one pattern. A null value binds SQL NULL, and anything else
        // binds the string unchanged, so the column holds NULL rather than the four letters of the
        // word null. An empty string is stored as an empty string, not as NULL. The pattern
        // repeats for each text column from index 2 through 72.
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getUserid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserid());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAddress());
        }
        if (value.getAge() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAge());
        }
        if (value.getBarcode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBarcode());
        }
        if (value.getBirthday() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBirthday());
        }
        if (value.getCertificateno() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCertificateno());
        }
        if (value.getCertificatetype() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCertificatetype());
        }
        // cityid and countryid, at indices 10 and 11, are bound unconditionally as numbers. These
        // two columns therefore receive a number on every insert and never NULL from this adapter.
        stmt.bindLong(10, value.getCityid());
        stmt.bindLong(11, value.getCountryid());
        if (value.getCourttype() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCourttype());
        }
        if (value.getCreatedate() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCreatedate());
        }
        if (value.getCreatetime() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCreatetime());
        }
        if (value.getDepatment() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDepatment());
        }
        if (value.getDeviceid() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getDeviceid());
        }
        if (value.getDevicetoken() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getDevicetoken());
        }
        if (value.getDoctorcategory() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getDoctorcategory());
        }
        if (value.getDoctorlevel() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getDoctorlevel());
        }
        if (value.getDoctortype() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getDoctortype());
        }
        if (value.getDr() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getDr());
        }
        if (value.getHeadportrait() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getHeadportrait());
        }
        if (value.getHospital() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getHospital());
        }
        if (value.getIdentityno() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getIdentityno());
        }
        // integral, at index 25, is another unconditional numeric bind sitting between two text
        // columns. Moving it would shift every later index, so its position has to stay in step
        // with the SQL list.
        stmt.bindLong(25, value.getIntegral());
        if (value.getInvitcode() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getInvitcode());
        }
        if (value.getIshealthhlep() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getIshealthhlep());
        }
        if (value.getIsonline() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getIsonline());
        }
        if (value.getIsrealnamecert() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getIsrealnamecert());
        }
        if (value.getIsverified() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getIsverified());
        }
        if (value.getJobtitle() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getJobtitle());
        }
        if (value.getMacaddress() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getMacaddress());
        }
        if (value.getMachinetype() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getMachinetype());
        }
        if (value.getMobile() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getMobile());
        }
        if (value.getModifydate() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getModifydate());
        }
        if (value.getModifytime() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getModifytime());
        }
        if (value.getMysharecode() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getMysharecode());
        }
        if (value.getNickname() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getNickname());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getPassword());
        }
        // period, at index 40, and provinceid, at index 42, are the next numeric binds. persign,
        // at 41 between them, keeps the text-or-NULL pattern.
        stmt.bindLong(40, value.getPeriod());
        if (value.getPersign() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getPersign());
        }
        stmt.bindLong(42, value.getProvinceid());
        if (value.getRealname() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getRealname());
        }
        if (value.getRealnamereject() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.getRealnamereject());
        }
        if (value.getRecordstatus() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, value.getRecordstatus());
        }
        if (value.getRegionCnDesc() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, value.getRegionCnDesc());
        }
        if (value.getRejectreason() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.getRejectreason());
        }
        if (value.getRemark() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, value.getRemark());
        }
        if (value.getResume() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, value.getResume());
        }
        if (value.getSex() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, value.getSex());
        }
        if (value.getSkill() == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindString(51, value.getSkill());
        }
        // stature and targetweight take indices 52 and 53 back to back, both bound as numbers with
        // no null branch.
        stmt.bindLong(52, value.getStature());
        stmt.bindLong(53, value.getTargetweight());
        if (value.getTeacherscore() == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindString(54, value.getTeacherscore());
        }
        if (value.getThirdparty() == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindString(55, value.getThirdparty());
        }
        if (value.getUsername() == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindString(56, value.getUsername());
        }
        if (value.getUsertype() == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindString(57, value.getUsertype());
        }
        if (value.getAccountType() == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindString(58, value.getAccountType());
        }
        if (value.getVerifiedby() == null) {
          stmt.bindNull(59);
        } else {
          stmt.bindString(59, value.getVerifiedby());
        }
        if (value.getVerifieddate() == null) {
          stmt.bindNull(60);
        } else {
          stmt.bindString(60, value.getVerifieddate());
        }
        if (value.getVrlogincode() == null) {
          stmt.bindNull(61);
        } else {
          stmt.bindString(61, value.getVrlogincode());
        }
        if (value.getWeight() == null) {
          stmt.bindNull(62);
        } else {
          stmt.bindString(62, value.getWeight());
        }
        if (value.getWorkplace() == null) {
          stmt.bindNull(63);
        } else {
          stmt.bindString(63, value.getWorkplace());
        }
        if (value.getWorkunits() == null) {
          stmt.bindNull(64);
        } else {
          stmt.bindString(64, value.getWorkunits());
        }
        if (value.getAppCanOffline() == null) {
          stmt.bindNull(65);
        } else {
          stmt.bindString(65, value.getAppCanOffline());
        }
        if (value.getAppOfflineUuid() == null) {
          stmt.bindNull(66);
        } else {
          stmt.bindString(66, value.getAppOfflineUuid());
        }
        if (value.getIsmanager() == null) {
          stmt.bindNull(67);
        } else {
          stmt.bindString(67, value.getIsmanager());
        }
        if (value.getStudioId() == null) {
          stmt.bindNull(68);
        } else {
          stmt.bindString(68, value.getStudioId());
        }
        if (value.getLoginToken() == null) {
          stmt.bindNull(69);
        } else {
          stmt.bindString(69, value.getLoginToken());
        }
        if (value.getUnionid() == null) {
          stmt.bindNull(70);
        } else {
          stmt.bindString(70, value.getUnionid());
        }
        // sync, at index 71, is the last numeric bind. Together with dbid, cityid, countryid,
        // integral, period, provinceid, stature and targetweight it makes nine numeric columns.
        // The other 63 take the text-or-NULL path.
        stmt.bindLong(71, value.getSync());
        // consumableCodeMd5 fills the final placeholder, 72, matching the 72 columns named in
        // createQuery. A bind whose index drifts from the list would store a value under the wrong
        // column without any error, as long as the types are accepted.
        if (value.getConsumableCodeMd5() == null) {
          stmt.bindNull(72);
        } else {
          stmt.bindString(72, value.getConsumableCodeMd5());
        }
      }
    };
    // Deletion adapter. Its statement needs only the key, so bind reads nothing but dbid from the
    // entity.
    this.__deletionAdapterOfUserInfo = new EntityDeletionOrUpdateAdapter<UserInfo>(__db) {
      @Override
      public String createQuery() {
        // Matches on dbid alone, so only rows carrying that exact dbid are removed. This statement
        // has no nullif, so a dbid of 0 matches only a row whose stored dbid is 0.
        return "DELETE FROM `UserInfo` WHERE `dbid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserInfo value) {
        // Placeholder 1 is the only one. handle executes the DELETE and returns how many rows it
        // removed, and deleteItem drops that count.
        stmt.bindLong(1, value.getDbid());
      }
    };
    // Update adapter. It binds 73 values: the 72 column values in the same order as the insert,
    // followed by dbid again for the WHERE clause.
    this.__updateAdapterOfUserInfo = new EntityDeletionOrUpdateAdapter<UserInfo>(__db) {
      @Override
      public String createQuery() {
        // SET lists the same columns in the same order as the INSERT, then WHERE dbid = ? adds
        // placeholder 73. Setting dbid to the value it is matched on leaves the key unchanged. OR
        // ABORT makes a constraint violation fail the statement with an exception. A dbid that
        // matches nothing updates zero rows, which is not an error, and no row is inserted in that
        // case.
        return "UPDATE OR ABORT `UserInfo` SET `dbid` = ?,`id` = ?,`userid` = ?,`address` = ?,`age` = ?,`barcode` = ?,`birthday` = ?,`certificateno` = ?,`certificatetype` = ?,`cityid` = ?,`countryid` = ?,`courttype` = ?,`createdate` = ?,`createtime` = ?,`depatment` = ?,`deviceid` = ?,`devicetoken` = ?,`doctorcategory` = ?,`doctorlevel` = ?,`doctortype` = ?,`dr` = ?,`headportrait` = ?,`hospital` = ?,`identityno` = ?,`integral` = ?,`invitcode` = ?,`ishealthhlep` = ?,`isonline` = ?,`isrealnamecert` = ?,`isverified` = ?,`jobtitle` = ?,`macaddress` = ?,`machinetype` = ?,`mobile` = ?,`modifydate` = ?,`modifytime` = ?,`mysharecode` = ?,`nickname` = ?,`password` = ?,`period` = ?,`persign` = ?,`provinceid` = ?,`realname` = ?,`realnamereject` = ?,`recordstatus` = ?,`regionCnDesc` = ?,`rejectreason` = ?,`remark` = ?,`resume` = ?,`sex` = ?,`skill` = ?,`stature` = ?,`targetweight` = ?,`teacherscore` = ?,`thirdparty` = ?,`username` = ?,`usertype` = ?,`accountType` = ?,`verifiedby` = ?,`verifieddate` = ?,`vrlogincode` = ?,`weight` = ?,`workplace` = ?,`workunits` = ?,`appCanOffline` = ?,`appOfflineUuid` = ?,`ismanager` = ?,`studioId` = ?,`loginToken` = ?,`unionid` = ?,`sync` = ?,`consumableCodeMd5` = ? WHERE `dbid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserInfo value) {
        // Placeholder 1 writes dbid into the SET list. There is no nullif here, so a 0 is written
        // as 0, unlike in the insert.
        stmt.bindLong(1, value.getDbid());
        // From here to index 72 the binds match the insertion adapter one for one: same getters,
        // same order, same null handling. A property added to one adapter has to be added at the
        // same index in the other and in both SQL strings.
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getUserid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserid());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAddress());
        }
        if (value.getAge() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAge());
        }
        if (value.getBarcode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBarcode());
        }
        if (value.getBirthday() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBirthday());
        }
        if (value.getCertificateno() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCertificateno());
        }
        if (value.getCertificatetype() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCertificatetype());
        }
        // The numeric binds sit at the same indices as in the insertion adapter: 10, 11, 25, 40,
        // 42, 52, 53 and 71. The SET list therefore lines up column for column with the INSERT
        // list.
        stmt.bindLong(10, value.getCityid());
        stmt.bindLong(11, value.getCountryid());
        if (value.getCourttype() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCourttype());
        }
        if (value.getCreatedate() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCreatedate());
        }
        if (value.getCreatetime() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCreatetime());
        }
        if (value.getDepatment() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDepatment());
        }
        if (value.getDeviceid() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getDeviceid());
        }
        if (value.getDevicetoken() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getDevicetoken());
        }
        if (value.getDoctorcategory() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getDoctorcategory());
        }
        if (value.getDoctorlevel() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getDoctorlevel());
        }
        if (value.getDoctortype() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getDoctortype());
        }
        if (value.getDr() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getDr());
        }
        if (value.getHeadportrait() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getHeadportrait());
        }
        if (value.getHospital() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getHospital());
        }
        if (value.getIdentityno() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getIdentityno());
        }
        stmt.bindLong(25, value.getIntegral());
        if (value.getInvitcode() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getInvitcode());
        }
        if (value.getIshealthhlep() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getIshealthhlep());
        }
        if (value.getIsonline() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getIsonline());
        }
        if (value.getIsrealnamecert() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getIsrealnamecert());
        }
        if (value.getIsverified() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getIsverified());
        }
        if (value.getJobtitle() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getJobtitle());
        }
        if (value.getMacaddress() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getMacaddress());
        }
        if (value.getMachinetype() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getMachinetype());
        }
        if (value.getMobile() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getMobile());
        }
        if (value.getModifydate() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getModifydate());
        }
        if (value.getModifytime() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getModifytime());
        }
        if (value.getMysharecode() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getMysharecode());
        }
        if (value.getNickname() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getNickname());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getPassword());
        }
        // period and provinceid, at 40 and 42, stay numeric binds in the SET list too. An update
        // writes whatever number the entity holds for them and can never set them to NULL.
        stmt.bindLong(40, value.getPeriod());
        if (value.getPersign() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getPersign());
        }
        stmt.bindLong(42, value.getProvinceid());
        if (value.getRealname() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getRealname());
        }
        if (value.getRealnamereject() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.getRealnamereject());
        }
        if (value.getRecordstatus() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, value.getRecordstatus());
        }
        if (value.getRegionCnDesc() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, value.getRegionCnDesc());
        }
        if (value.getRejectreason() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.getRejectreason());
        }
        if (value.getRemark() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, value.getRemark());
        }
        if (value.getResume() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, value.getResume());
        }
        if (value.getSex() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, value.getSex());
        }
        if (value.getSkill() == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindString(51, value.getSkill());
        }
        stmt.bindLong(52, value.getStature());
        stmt.bindLong(53, value.getTargetweight());
        if (value.getTeacherscore() == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindString(54, value.getTeacherscore());
        }
        if (value.getThirdparty() == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindString(55, value.getThirdparty());
        }
        if (value.getUsername() == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindString(56, value.getUsername());
        }
        if (value.getUsertype() == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindString(57, value.getUsertype());
        }
        if (value.getAccountType() == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindString(58, value.getAccountType());
        }
        if (value.getVerifiedby() == null) {
          stmt.bindNull(59);
        } else {
          stmt.bindString(59, value.getVerifiedby());
        }
        if (value.getVerifieddate() == null) {
          stmt.bindNull(60);
        } else {
          stmt.bindString(60, value.getVerifieddate());
        }
        if (value.getVrlogincode() == null) {
          stmt.bindNull(61);
        } else {
          stmt.bindString(61, value.getVrlogincode());
        }
        if (value.getWeight() == null) {
          stmt.bindNull(62);
        } else {
          stmt.bindString(62, value.getWeight());
        }
        if (value.getWorkplace() == null) {
          stmt.bindNull(63);
        } else {
          stmt.bindString(63, value.getWorkplace());
        }
        if (value.getWorkunits() == null) {
          stmt.bindNull(64);
        } else {
          stmt.bindString(64, value.getWorkunits());
        }
        if (value.getAppCanOffline() == null) {
          stmt.bindNull(65);
        } else {
          stmt.bindString(65, value.getAppCanOffline());
        }
        if (value.getAppOfflineUuid() == null) {
          stmt.bindNull(66);
        } else {
          stmt.bindString(66, value.getAppOfflineUuid());
        }
        if (value.getIsmanager() == null) {
          stmt.bindNull(67);
        } else {
          stmt.bindString(67, value.getIsmanager());
        }
        if (value.getStudioId() == null) {
          stmt.bindNull(68);
        } else {
          stmt.bindString(68, value.getStudioId());
        }
        if (value.getLoginToken() == null) {
          stmt.bindNull(69);
        } else {
          stmt.bindString(69, value.getLoginToken());
        }
        if (value.getUnionid() == null) {
          stmt.bindNull(70);
        } else {
          stmt.bindString(70, value.getUnionid());
        }
        // sync, at 71, is overwritten on every update like any other column. A caller that changes
        // only other properties must still carry the current sync value in the entity for the
        // stored one to stay as it was.
        stmt.bindLong(71, value.getSync());
        if (value.getConsumableCodeMd5() == null) {
          stmt.bindNull(72);
        } else {
          stmt.bindString(72, value.getConsumableCodeMd5());
        }
        // Placeholder 73 is the WHERE key and reuses getDbid, so the row chosen and the dbid
        // written at placeholder 1 are always the same value. Changing an entity's dbid therefore
        // targets a different row instead of renaming the key.
        stmt.bindLong(73, value.getDbid());
      }
    };
  }

  /**
   * Inserts one entity inside its own transaction and returns the SQLite row id of the new row. If
   * the INSERT aborts, the exception leaves before setTransactionSuccessful, so endTransaction
   * rolls back and nothing is stored. The caller sees that exception.
   */
  @Override
  public long insertItem(final UserInfo info) {
    // Room's guard throws IllegalStateException if this thread carries the context of a suspending
    // transaction without being inside it. This keeps the blocking insert from running outside
    // that transaction. The same check opens every public method here.
    __db.assertNotSuspendingTransaction();
    // A transaction per call makes the single insert atomic. If the caller already holds a
    // transaction on this database, this one nests inside it, and whether the row is finally kept
    // depends on the outer transaction too.
    __db.beginTransaction();
    try {
      // insertAndReturnId binds info through the adapter and runs the INSERT. The id returned is
      // the row id SQLite assigned or accepted. If dbid is the integer row key, an entity sent
      // with dbid 0 comes back with the id SQLite chose, and one sent with dbid 9 comes back as 9.
      long _result = __insertionAdapterOfUserInfo.insertAndReturnId(info);
      // Only marks the transaction as successful; the commit happens in endTransaction below. No
      // further statements may run between this mark and endTransaction.
      __db.setTransactionSuccessful();
      // The id is returned from inside try, but the finally block still runs first. The
      // transaction has therefore ended before the caller receives the value.
      return _result;
    } finally {
      // Commits if the transaction was marked successful and rolls back otherwise. Running it in
      // finally means an exception from the insert still closes the transaction rather than
      // leaving it open on this connection.
      __db.endTransaction();
    }
  }

  /**
   * Inserts the entities of the list in order inside one transaction and reports no ids back. If
   * any element aborts, the exception skips setTransactionSuccessful, and the rollback removes the
   * rows already inserted from the same list. For example, a conflict on the third of five
   * entities leaves none of the five stored. An empty list commits an empty transaction.
   */
  @Override
  public void insertItems(final List<UserInfo> list) {
    __db.assertNotSuspendingTransaction();
    // One transaction spans the whole list, so the commit cost is paid once rather than per
    // entity, and the batch is all-or-nothing.
    __db.beginTransaction();
    try {
      // insert walks the list, binding and executing the shared statement once per element, in
      // list order.
      __insertionAdapterOfUserInfo.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes by dbid inside a transaction; only the dbid of info is read, and the number of rows
   * removed is not reported. A dbid that is present in no row still commits, as a transaction that
   * changed nothing.
   */
  @Override
  public void deleteItem(final UserInfo info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds dbid and executes the DELETE. Its return value, the count of affected rows,
      // is dropped here, so a caller cannot learn from this method whether a row existed.
      __deletionAdapterOfUserInfo.handle(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites the stored row whose dbid matches info.getDbid() with all of info's properties,
   * inside a transaction. No row is created when the dbid is absent, and this method does not tell
   * the caller whether any row changed.
   */
  @Override
  public void updateItem(final UserInfo info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the 73-parameter UPDATE. A constraint failure under OR ABORT throws before
      // setTransactionSuccessful, so the stored row stays as it was.
      __updateAdapterOfUserInfo.handle(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Reads every UserInfo row and maps each one into a new entity. The SQL has no ORDER BY, so the
   * order is whatever SQLite yields and callers should not rely on insertion order. An empty table
   * gives an empty list, never null.
   */
  @Override
  public List<UserInfo> getList() {
    // Each column is selected with an alias equal to its own name. The cursor's column names are
    // therefore exactly the names looked up below.
    final String _sql = "select `UserInfo`.`dbid` AS `dbid`, `UserInfo`.`id` AS `id`, `UserInfo`.`userid` AS `userid`, `UserInfo`.`address` AS `address`, `UserInfo`.`age` AS `age`, `UserInfo`.`barcode` AS `barcode`, `UserInfo`.`birthday` AS `birthday`, `UserInfo`.`certificateno` AS `certificateno`, `UserInfo`.`certificatetype` AS `certificatetype`, `UserInfo`.`cityid` AS `cityid`, `UserInfo`.`countryid` AS `countryid`, `UserInfo`.`courttype` AS `courttype`, `UserInfo`.`createdate` AS `createdate`, `UserInfo`.`createtime` AS `createtime`, `UserInfo`.`depatment` AS `depatment`, `UserInfo`.`deviceid` AS `deviceid`, `UserInfo`.`devicetoken` AS `devicetoken`, `UserInfo`.`doctorcategory` AS `doctorcategory`, `UserInfo`.`doctorlevel` AS `doctorlevel`, `UserInfo`.`doctortype` AS `doctortype`, `UserInfo`.`dr` AS `dr`, `UserInfo`.`headportrait` AS `headportrait`, `UserInfo`.`hospital` AS `hospital`, `UserInfo`.`identityno` AS `identityno`, `UserInfo`.`integral` AS `integral`, `UserInfo`.`invitcode` AS `invitcode`, `UserInfo`.`ishealthhlep` AS `ishealthhlep`, `UserInfo`.`isonline` AS `isonline`, `UserInfo`.`isrealnamecert` AS `isrealnamecert`, `UserInfo`.`isverified` AS `isverified`, `UserInfo`.`jobtitle` AS `jobtitle`, `UserInfo`.`macaddress` AS `macaddress`, `UserInfo`.`machinetype` AS `machinetype`, `UserInfo`.`mobile` AS `mobile`, `UserInfo`.`modifydate` AS `modifydate`, `UserInfo`.`modifytime` AS `modifytime`, `UserInfo`.`mysharecode` AS `mysharecode`, `UserInfo`.`nickname` AS `nickname`, `UserInfo`.`password` AS `password`, `UserInfo`.`period` AS `period`, `UserInfo`.`persign` AS `persign`, `UserInfo`.`provinceid` AS `provinceid`, `UserInfo`.`realname` AS `realname`, `UserInfo`.`realnamereject` AS `realnamereject`, `UserInfo`.`recordstatus` AS `recordstatus`, `UserInfo`.`regionCnDesc` AS `regionCnDesc`, `UserInfo`.`rejectreason` AS `rejectreason`, `UserInfo`.`remark` AS `remark`, `UserInfo`.`resume` AS `resume`, `UserInfo`.`sex` AS `sex`, `UserInfo`.`skill` AS `skill`, `UserInfo`.`stature` AS `stature`, `UserInfo`.`targetweight` AS `targetweight`, `UserInfo`.`teacherscore` AS `teacherscore`, `UserInfo`.`thirdparty` AS `thirdparty`, `UserInfo`.`username` AS `username`, `UserInfo`.`usertype` AS `usertype`, `UserInfo`.`accountType` AS `accountType`, `UserInfo`.`verifiedby` AS `verifiedby`, `UserInfo`.`verifieddate` AS `verifieddate`, `UserInfo`.`vrlogincode` AS `vrlogincode`, `UserInfo`.`weight` AS `weight`, `UserInfo`.`workplace` AS `workplace`, `UserInfo`.`workunits` AS `workunits`, `UserInfo`.`appCanOffline` AS `appCanOffline`, `UserInfo`.`appOfflineUuid` AS `appOfflineUuid`, `UserInfo`.`ismanager` AS `ismanager`, `UserInfo`.`studioId` AS `studioId`, `UserInfo`.`loginToken` AS `loginToken`, `UserInfo`.`unionid` AS `unionid`, `UserInfo`.`sync` AS `sync`, `UserInfo`.`consumableCodeMd5` AS `consumableCodeMd5` from  UserInfo ";
    // Takes a query object from Room's shared pool, sized for 0 arguments. It has to be given back
    // with release once the cursor is done, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // DBUtil.query runs the SELECT. false asks for the cursor as the database returns it rather
    // than an in-memory copy, and null passes no cancellation signal, so nothing outside can
    // cancel this query.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once, before the loop. getColumnIndexOrThrow throws if a
      // name is absent, so a table lacking any of these columns fails here before any entity is
      // built.
      final int _cursorIndexOfDbid = CursorUtil.getColumnIndexOrThrow(_cursor, "dbid");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserid = CursorUtil.getColumnIndexOrThrow(_cursor, "userid");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
      final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
      final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
      final int _cursorIndexOfCertificateno = CursorUtil.getColumnIndexOrThrow(_cursor, "certificateno");
      final int _cursorIndexOfCertificatetype = CursorUtil.getColumnIndexOrThrow(_cursor, "certificatetype");
      final int _cursorIndexOfCityid = CursorUtil.getColumnIndexOrThrow(_cursor, "cityid");
      final int _cursorIndexOfCountryid = CursorUtil.getColumnIndexOrThrow(_cursor, "countryid");
      final int _cursorIndexOfCourttype = CursorUtil.getColumnIndexOrThrow(_cursor, "courttype");
      final int _cursorIndexOfCreatedate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdate");
      final int _cursorIndexOfCreatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "createtime");
      final int _cursorIndexOfDepatment = CursorUtil.getColumnIndexOrThrow(_cursor, "depatment");
      final int _cursorIndexOfDeviceid = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceid");
      final int _cursorIndexOfDevicetoken = CursorUtil.getColumnIndexOrThrow(_cursor, "devicetoken");
      final int _cursorIndexOfDoctorcategory = CursorUtil.getColumnIndexOrThrow(_cursor, "doctorcategory");
      final int _cursorIndexOfDoctorlevel = CursorUtil.getColumnIndexOrThrow(_cursor, "doctorlevel");
      final int _cursorIndexOfDoctortype = CursorUtil.getColumnIndexOrThrow(_cursor, "doctortype");
      final int _cursorIndexOfDr = CursorUtil.getColumnIndexOrThrow(_cursor, "dr");
      final int _cursorIndexOfHeadportrait = CursorUtil.getColumnIndexOrThrow(_cursor, "headportrait");
      final int _cursorIndexOfHospital = CursorUtil.getColumnIndexOrThrow(_cursor, "hospital");
      final int _cursorIndexOfIdentityno = CursorUtil.getColumnIndexOrThrow(_cursor, "identityno");
      final int _cursorIndexOfIntegral = CursorUtil.getColumnIndexOrThrow(_cursor, "integral");
      final int _cursorIndexOfInvitcode = CursorUtil.getColumnIndexOrThrow(_cursor, "invitcode");
      final int _cursorIndexOfIshealthhlep = CursorUtil.getColumnIndexOrThrow(_cursor, "ishealthhlep");
      final int _cursorIndexOfIsonline = CursorUtil.getColumnIndexOrThrow(_cursor, "isonline");
      final int _cursorIndexOfIsrealnamecert = CursorUtil.getColumnIndexOrThrow(_cursor, "isrealnamecert");
      final int _cursorIndexOfIsverified = CursorUtil.getColumnIndexOrThrow(_cursor, "isverified");
      final int _cursorIndexOfJobtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "jobtitle");
      final int _cursorIndexOfMacaddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macaddress");
      final int _cursorIndexOfMachinetype = CursorUtil.getColumnIndexOrThrow(_cursor, "machinetype");
      final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
      final int _cursorIndexOfModifydate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifydate");
      final int _cursorIndexOfModifytime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifytime");
      final int _cursorIndexOfMysharecode = CursorUtil.getColumnIndexOrThrow(_cursor, "mysharecode");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
      final int _cursorIndexOfPersign = CursorUtil.getColumnIndexOrThrow(_cursor, "persign");
      final int _cursorIndexOfProvinceid = CursorUtil.getColumnIndexOrThrow(_cursor, "provinceid");
      final int _cursorIndexOfRealname = CursorUtil.getColumnIndexOrThrow(_cursor, "realname");
      final int _cursorIndexOfRealnamereject = CursorUtil.getColumnIndexOrThrow(_cursor, "realnamereject");
      final int _cursorIndexOfRecordstatus = CursorUtil.getColumnIndexOrThrow(_cursor, "recordstatus");
      final int _cursorIndexOfRegionCnDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "regionCnDesc");
      final int _cursorIndexOfRejectreason = CursorUtil.getColumnIndexOrThrow(_cursor, "rejectreason");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfResume = CursorUtil.getColumnIndexOrThrow(_cursor, "resume");
      final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
      final int _cursorIndexOfSkill = CursorUtil.getColumnIndexOrThrow(_cursor, "skill");
      final int _cursorIndexOfStature = CursorUtil.getColumnIndexOrThrow(_cursor, "stature");
      final int _cursorIndexOfTargetweight = CursorUtil.getColumnIndexOrThrow(_cursor, "targetweight");
      final int _cursorIndexOfTeacherscore = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherscore");
      final int _cursorIndexOfThirdparty = CursorUtil.getColumnIndexOrThrow(_cursor, "thirdparty");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfUsertype = CursorUtil.getColumnIndexOrThrow(_cursor, "usertype");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfVerifiedby = CursorUtil.getColumnIndexOrThrow(_cursor, "verifiedby");
      final int _cursorIndexOfVerifieddate = CursorUtil.getColumnIndexOrThrow(_cursor, "verifieddate");
      final int _cursorIndexOfVrlogincode = CursorUtil.getColumnIndexOrThrow(_cursor, "vrlogincode");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfWorkplace = CursorUtil.getColumnIndexOrThrow(_cursor, "workplace");
      final int _cursorIndexOfWorkunits = CursorUtil.getColumnIndexOrThrow(_cursor, "workunits");
      final int _cursorIndexOfAppCanOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "appCanOffline");
      final int _cursorIndexOfAppOfflineUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "appOfflineUuid");
      final int _cursorIndexOfIsmanager = CursorUtil.getColumnIndexOrThrow(_cursor, "ismanager");
      final int _cursorIndexOfStudioId = CursorUtil.getColumnIndexOrThrow(_cursor, "studioId");
      final int _cursorIndexOfLoginToken = CursorUtil.getColumnIndexOrThrow(_cursor, "loginToken");
      final int _cursorIndexOfUnionid = CursorUtil.getColumnIndexOrThrow(_cursor, "unionid");
      final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
      final int _cursorIndexOfConsumableCodeMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "consumableCodeMd5");
      // Capacity is taken from getCount, so adding one entity per row never has to resize the
      // list.
      final List<UserInfo> _result = new ArrayList<UserInfo>(_cursor.getCount());
      // moveToNext starts before the first row and returns false after the last. Each row is
      // visited once, and a zero-row result skips the loop entirely.
      while(_cursor.moveToNext()) {
        final UserInfo _item;
        // A new entity for each row, so rows never share an object and changing one returned
        // entity does not affect another.
        _item = new UserInfo();
        final int _tmpDbid;
        // Each numeric column is read with the getter that matches its setter's parameter. getInt
        // serves dbid, countryid, integral, period, stature, targetweight and sync; getLong serves
        // cityid and provinceid.
        _tmpDbid = _cursor.getInt(_cursorIndexOfDbid);
        _item.setDbid(_tmpDbid);
        final String _tmpId;
        // Text columns are copied with getString and passed to the setters unchanged. No trimming,
        // parsing or defaulting happens here, so what was stored is what the entity holds.
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUserid;
        _tmpUserid = _cursor.getString(_cursorIndexOfUserid);
        _item.setUserid(_tmpUserid);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _item.setAddress(_tmpAddress);
        final String _tmpAge;
        _tmpAge = _cursor.getString(_cursorIndexOfAge);
        _item.setAge(_tmpAge);
        final String _tmpBarcode;
        _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
        _item.setBarcode(_tmpBarcode);
        final String _tmpBirthday;
        _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
        _item.setBirthday(_tmpBirthday);
        final String _tmpCertificateno;
        _tmpCertificateno = _cursor.getString(_cursorIndexOfCertificateno);
        _item.setCertificateno(_tmpCertificateno);
        final String _tmpCertificatetype;
        _tmpCertificatetype = _cursor.getString(_cursorIndexOfCertificatetype);
        _item.setCertificatetype(_tmpCertificatetype);
        final long _tmpCityid;
        _tmpCityid = _cursor.getLong(_cursorIndexOfCityid);
        _item.setCityid(_tmpCityid);
        final int _tmpCountryid;
        _tmpCountryid = _cursor.getInt(_cursorIndexOfCountryid);
        _item.setCountryid(_tmpCountryid);
        final String _tmpCourttype;
        _tmpCourttype = _cursor.getString(_cursorIndexOfCourttype);
        _item.setCourttype(_tmpCourttype);
        final String _tmpCreatedate;
        _tmpCreatedate = _cursor.getString(_cursorIndexOfCreatedate);
        _item.setCreatedate(_tmpCreatedate);
        final String _tmpCreatetime;
        _tmpCreatetime = _cursor.getString(_cursorIndexOfCreatetime);
        _item.setCreatetime(_tmpCreatetime);
        final String _tmpDepatment;
        _tmpDepatment = _cursor.getString(_cursorIndexOfDepatment);
        _item.setDepatment(_tmpDepatment);
        final String _tmpDeviceid;
        _tmpDeviceid = _cursor.getString(_cursorIndexOfDeviceid);
        _item.setDeviceid(_tmpDeviceid);
        final String _tmpDevicetoken;
        _tmpDevicetoken = _cursor.getString(_cursorIndexOfDevicetoken);
        _item.setDevicetoken(_tmpDevicetoken);
        final String _tmpDoctorcategory;
        _tmpDoctorcategory = _cursor.getString(_cursorIndexOfDoctorcategory);
        _item.setDoctorcategory(_tmpDoctorcategory);
        final String _tmpDoctorlevel;
        _tmpDoctorlevel = _cursor.getString(_cursorIndexOfDoctorlevel);
        _item.setDoctorlevel(_tmpDoctorlevel);
        final String _tmpDoctortype;
        _tmpDoctortype = _cursor.getString(_cursorIndexOfDoctortype);
        _item.setDoctortype(_tmpDoctortype);
        final String _tmpDr;
        _tmpDr = _cursor.getString(_cursorIndexOfDr);
        _item.setDr(_tmpDr);
        final String _tmpHeadportrait;
        _tmpHeadportrait = _cursor.getString(_cursorIndexOfHeadportrait);
        _item.setHeadportrait(_tmpHeadportrait);
        final String _tmpHospital;
        _tmpHospital = _cursor.getString(_cursorIndexOfHospital);
        _item.setHospital(_tmpHospital);
        final String _tmpIdentityno;
        _tmpIdentityno = _cursor.getString(_cursorIndexOfIdentityno);
        _item.setIdentityno(_tmpIdentityno);
        final int _tmpIntegral;
        _tmpIntegral = _cursor.getInt(_cursorIndexOfIntegral);
        _item.setIntegral(_tmpIntegral);
        final String _tmpInvitcode;
        _tmpInvitcode = _cursor.getString(_cursorIndexOfInvitcode);
        _item.setInvitcode(_tmpInvitcode);
        final String _tmpIshealthhlep;
        _tmpIshealthhlep = _cursor.getString(_cursorIndexOfIshealthhlep);
        _item.setIshealthhlep(_tmpIshealthhlep);
        final String _tmpIsonline;
        _tmpIsonline = _cursor.getString(_cursorIndexOfIsonline);
        _item.setIsonline(_tmpIsonline);
        final String _tmpIsrealnamecert;
        _tmpIsrealnamecert = _cursor.getString(_cursorIndexOfIsrealnamecert);
        _item.setIsrealnamecert(_tmpIsrealnamecert);
        final String _tmpIsverified;
        _tmpIsverified = _cursor.getString(_cursorIndexOfIsverified);
        _item.setIsverified(_tmpIsverified);
        final String _tmpJobtitle;
        _tmpJobtitle = _cursor.getString(_cursorIndexOfJobtitle);
        _item.setJobtitle(_tmpJobtitle);
        final String _tmpMacaddress;
        _tmpMacaddress = _cursor.getString(_cursorIndexOfMacaddress);
        _item.setMacaddress(_tmpMacaddress);
        final String _tmpMachinetype;
        _tmpMachinetype = _cursor.getString(_cursorIndexOfMachinetype);
        _item.setMachinetype(_tmpMachinetype);
        final String _tmpMobile;
        _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
        _item.setMobile(_tmpMobile);
        final String _tmpModifydate;
        _tmpModifydate = _cursor.getString(_cursorIndexOfModifydate);
        _item.setModifydate(_tmpModifydate);
        final String _tmpModifytime;
        _tmpModifytime = _cursor.getString(_cursorIndexOfModifytime);
        _item.setModifytime(_tmpModifytime);
        final String _tmpMysharecode;
        _tmpMysharecode = _cursor.getString(_cursorIndexOfMysharecode);
        _item.setMysharecode(_tmpMysharecode);
        final String _tmpNickname;
        _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        _item.setNickname(_tmpNickname);
        final String _tmpPassword;
        _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        _item.setPassword(_tmpPassword);
        final int _tmpPeriod;
        _tmpPeriod = _cursor.getInt(_cursorIndexOfPeriod);
        _item.setPeriod(_tmpPeriod);
        final String _tmpPersign;
        _tmpPersign = _cursor.getString(_cursorIndexOfPersign);
        _item.setPersign(_tmpPersign);
        final long _tmpProvinceid;
        _tmpProvinceid = _cursor.getLong(_cursorIndexOfProvinceid);
        _item.setProvinceid(_tmpProvinceid);
        final String _tmpRealname;
        _tmpRealname = _cursor.getString(_cursorIndexOfRealname);
        _item.setRealname(_tmpRealname);
        final String _tmpRealnamereject;
        _tmpRealnamereject = _cursor.getString(_cursorIndexOfRealnamereject);
        _item.setRealnamereject(_tmpRealnamereject);
        final String _tmpRecordstatus;
        _tmpRecordstatus = _cursor.getString(_cursorIndexOfRecordstatus);
        _item.setRecordstatus(_tmpRecordstatus);
        final String _tmpRegionCnDesc;
        _tmpRegionCnDesc = _cursor.getString(_cursorIndexOfRegionCnDesc);
        _item.setRegionCnDesc(_tmpRegionCnDesc);
        final String _tmpRejectreason;
        _tmpRejectreason = _cursor.getString(_cursorIndexOfRejectreason);
        _item.setRejectreason(_tmpRejectreason);
        final String _tmpRemark;
        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        _item.setRemark(_tmpRemark);
        final String _tmpResume;
        _tmpResume = _cursor.getString(_cursorIndexOfResume);
        _item.setResume(_tmpResume);
        final String _tmpSex;
        _tmpSex = _cursor.getString(_cursorIndexOfSex);
        _item.setSex(_tmpSex);
        final String _tmpSkill;
        _tmpSkill = _cursor.getString(_cursorIndexOfSkill);
        _item.setSkill(_tmpSkill);
        final int _tmpStature;
        _tmpStature = _cursor.getInt(_cursorIndexOfStature);
        _item.setStature(_tmpStature);
        final int _tmpTargetweight;
        _tmpTargetweight = _cursor.getInt(_cursorIndexOfTargetweight);
        _item.setTargetweight(_tmpTargetweight);
        final String _tmpTeacherscore;
        _tmpTeacherscore = _cursor.getString(_cursorIndexOfTeacherscore);
        _item.setTeacherscore(_tmpTeacherscore);
        final String _tmpThirdparty;
        _tmpThirdparty = _cursor.getString(_cursorIndexOfThirdparty);
        _item.setThirdparty(_tmpThirdparty);
        final String _tmpUsername;
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        _item.setUsername(_tmpUsername);
        final String _tmpUsertype;
        _tmpUsertype = _cursor.getString(_cursorIndexOfUsertype);
        _item.setUsertype(_tmpUsertype);
        final String _tmpAccountType;
        _tmpAccountType = _cursor.getString(_cursorIndexOfAccountType);
        _item.setAccountType(_tmpAccountType);
        final String _tmpVerifiedby;
        _tmpVerifiedby = _cursor.getString(_cursorIndexOfVerifiedby);
        _item.setVerifiedby(_tmpVerifiedby);
        final String _tmpVerifieddate;
        _tmpVerifieddate = _cursor.getString(_cursorIndexOfVerifieddate);
        _item.setVerifieddate(_tmpVerifieddate);
        final String _tmpVrlogincode;
        _tmpVrlogincode = _cursor.getString(_cursorIndexOfVrlogincode);
        _item.setVrlogincode(_tmpVrlogincode);
        final String _tmpWeight;
        _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
        _item.setWeight(_tmpWeight);
        final String _tmpWorkplace;
        _tmpWorkplace = _cursor.getString(_cursorIndexOfWorkplace);
        _item.setWorkplace(_tmpWorkplace);
        final String _tmpWorkunits;
        _tmpWorkunits = _cursor.getString(_cursorIndexOfWorkunits);
        _item.setWorkunits(_tmpWorkunits);
        final String _tmpAppCanOffline;
        _tmpAppCanOffline = _cursor.getString(_cursorIndexOfAppCanOffline);
        _item.setAppCanOffline(_tmpAppCanOffline);
        final String _tmpAppOfflineUuid;
        _tmpAppOfflineUuid = _cursor.getString(_cursorIndexOfAppOfflineUuid);
        _item.setAppOfflineUuid(_tmpAppOfflineUuid);
        final String _tmpIsmanager;
        _tmpIsmanager = _cursor.getString(_cursorIndexOfIsmanager);
        _item.setIsmanager(_tmpIsmanager);
        final String _tmpStudioId;
        _tmpStudioId = _cursor.getString(_cursorIndexOfStudioId);
        _item.setStudioId(_tmpStudioId);
        final String _tmpLoginToken;
        _tmpLoginToken = _cursor.getString(_cursorIndexOfLoginToken);
        _item.setLoginToken(_tmpLoginToken);
        final String _tmpUnionid;
        _tmpUnionid = _cursor.getString(_cursorIndexOfUnionid);
        _item.setUnionid(_tmpUnionid);
        final int _tmpSync;
        _tmpSync = _cursor.getInt(_cursorIndexOfSync);
        _item.setSync(_tmpSync);
        final String _tmpConsumableCodeMd5;
        _tmpConsumableCodeMd5 = _cursor.getString(_cursorIndexOfConsumableCodeMd5);
        _item.setConsumableCodeMd5(_tmpConsumableCodeMd5);
        // The entity is added only after all 72 columns are set. If a getter throws partway
        // through a row, the list never holds a half-filled entity, and the exception leaves
        // through finally.
        _result.add(_item);
      }
      // Returned once the loop ends. The entities are plain objects holding copied values, so they
      // stay usable after the cursor below is closed.
      return _result;
    } finally {
      // Closes the cursor even when mapping throws, freeing the rows it holds. The entities
      // already built do not depend on it.
      _cursor.close();
      // Released after the cursor closes, which hands the query object back to the pool. It must
      // not be used after this call, since a later acquire may give it to another query.
      _statement.release();
    }
  }

  /**
   * Looks up the row whose dbid equals the argument and returns it as a new entity, or null when
   * no row has that dbid. getIdByOne(5) returns the entity stored with dbid 5, and getIdByOne(0)
   * finds a row only if one was stored with a dbid of exactly 0.
   */
  @Override
  public UserInfo getIdByOne(final long dbid) {
    // Same column list and aliases as getList, with one placeholder for dbid. Both methods resolve
    // the same names below, so a column renamed in one SELECT has to be renamed in the other.
    final String _sql = "select `UserInfo`.`dbid` AS `dbid`, `UserInfo`.`id` AS `id`, `UserInfo`.`userid` AS `userid`, `UserInfo`.`address` AS `address`, `UserInfo`.`age` AS `age`, `UserInfo`.`barcode` AS `barcode`, `UserInfo`.`birthday` AS `birthday`, `UserInfo`.`certificateno` AS `certificateno`, `UserInfo`.`certificatetype` AS `certificatetype`, `UserInfo`.`cityid` AS `cityid`, `UserInfo`.`countryid` AS `countryid`, `UserInfo`.`courttype` AS `courttype`, `UserInfo`.`createdate` AS `createdate`, `UserInfo`.`createtime` AS `createtime`, `UserInfo`.`depatment` AS `depatment`, `UserInfo`.`deviceid` AS `deviceid`, `UserInfo`.`devicetoken` AS `devicetoken`, `UserInfo`.`doctorcategory` AS `doctorcategory`, `UserInfo`.`doctorlevel` AS `doctorlevel`, `UserInfo`.`doctortype` AS `doctortype`, `UserInfo`.`dr` AS `dr`, `UserInfo`.`headportrait` AS `headportrait`, `UserInfo`.`hospital` AS `hospital`, `UserInfo`.`identityno` AS `identityno`, `UserInfo`.`integral` AS `integral`, `UserInfo`.`invitcode` AS `invitcode`, `UserInfo`.`ishealthhlep` AS `ishealthhlep`, `UserInfo`.`isonline` AS `isonline`, `UserInfo`.`isrealnamecert` AS `isrealnamecert`, `UserInfo`.`isverified` AS `isverified`, `UserInfo`.`jobtitle` AS `jobtitle`, `UserInfo`.`macaddress` AS `macaddress`, `UserInfo`.`machinetype` AS `machinetype`, `UserInfo`.`mobile` AS `mobile`, `UserInfo`.`modifydate` AS `modifydate`, `UserInfo`.`modifytime` AS `modifytime`, `UserInfo`.`mysharecode` AS `mysharecode`, `UserInfo`.`nickname` AS `nickname`, `UserInfo`.`password` AS `password`, `UserInfo`.`period` AS `period`, `UserInfo`.`persign` AS `persign`, `UserInfo`.`provinceid` AS `provinceid`, `UserInfo`.`realname` AS `realname`, `UserInfo`.`realnamereject` AS `realnamereject`, `UserInfo`.`recordstatus` AS `recordstatus`, `UserInfo`.`regionCnDesc` AS `regionCnDesc`, `UserInfo`.`rejectreason` AS `rejectreason`, `UserInfo`.`remark` AS `remark`, `UserInfo`.`resume` AS `resume`, `UserInfo`.`sex` AS `sex`, `UserInfo`.`skill` AS `skill`, `UserInfo`.`stature` AS `stature`, `UserInfo`.`targetweight` AS `targetweight`, `UserInfo`.`teacherscore` AS `teacherscore`, `UserInfo`.`thirdparty` AS `thirdparty`, `UserInfo`.`username` AS `username`, `UserInfo`.`usertype` AS `usertype`, `UserInfo`.`accountType` AS `accountType`, `UserInfo`.`verifiedby` AS `verifiedby`, `UserInfo`.`verifieddate` AS `verifieddate`, `UserInfo`.`vrlogincode` AS `vrlogincode`, `UserInfo`.`weight` AS `weight`, `UserInfo`.`workplace` AS `workplace`, `UserInfo`.`workunits` AS `workunits`, `UserInfo`.`appCanOffline` AS `appCanOffline`, `UserInfo`.`appOfflineUuid` AS `appOfflineUuid`, `UserInfo`.`ismanager` AS `ismanager`, `UserInfo`.`studioId` AS `studioId`, `UserInfo`.`loginToken` AS `loginToken`, `UserInfo`.`unionid` AS `unionid`, `UserInfo`.`sync` AS `sync`, `UserInfo`.`consumableCodeMd5` AS `consumableCodeMd5` from  UserInfo  where dbid=?";
    // Pooled query sized for one argument. The count passed to acquire has to equal the number of
    // placeholders bound below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Placeholder 1 receives dbid as a 64-bit number. A long parameter cannot be null, so there is
    // no NULL branch.
    _statement.bindLong(_argIndex, dbid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Same fail-fast lookups as in getList. Because they happen before moveToFirst, a missing
      // column throws even when no row matches the dbid.
      final int _cursorIndexOfDbid = CursorUtil.getColumnIndexOrThrow(_cursor, "dbid");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserid = CursorUtil.getColumnIndexOrThrow(_cursor, "userid");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
      final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
      final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
      final int _cursorIndexOfCertificateno = CursorUtil.getColumnIndexOrThrow(_cursor, "certificateno");
      final int _cursorIndexOfCertificatetype = CursorUtil.getColumnIndexOrThrow(_cursor, "certificatetype");
      final int _cursorIndexOfCityid = CursorUtil.getColumnIndexOrThrow(_cursor, "cityid");
      final int _cursorIndexOfCountryid = CursorUtil.getColumnIndexOrThrow(_cursor, "countryid");
      final int _cursorIndexOfCourttype = CursorUtil.getColumnIndexOrThrow(_cursor, "courttype");
      final int _cursorIndexOfCreatedate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdate");
      final int _cursorIndexOfCreatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "createtime");
      final int _cursorIndexOfDepatment = CursorUtil.getColumnIndexOrThrow(_cursor, "depatment");
      final int _cursorIndexOfDeviceid = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceid");
      final int _cursorIndexOfDevicetoken = CursorUtil.getColumnIndexOrThrow(_cursor, "devicetoken");
      final int _cursorIndexOfDoctorcategory = CursorUtil.getColumnIndexOrThrow(_cursor, "doctorcategory");
      final int _cursorIndexOfDoctorlevel = CursorUtil.getColumnIndexOrThrow(_cursor, "doctorlevel");
      final int _cursorIndexOfDoctortype = CursorUtil.getColumnIndexOrThrow(_cursor, "doctortype");
      final int _cursorIndexOfDr = CursorUtil.getColumnIndexOrThrow(_cursor, "dr");
      final int _cursorIndexOfHeadportrait = CursorUtil.getColumnIndexOrThrow(_cursor, "headportrait");
      final int _cursorIndexOfHospital = CursorUtil.getColumnIndexOrThrow(_cursor, "hospital");
      final int _cursorIndexOfIdentityno = CursorUtil.getColumnIndexOrThrow(_cursor, "identityno");
      final int _cursorIndexOfIntegral = CursorUtil.getColumnIndexOrThrow(_cursor, "integral");
      final int _cursorIndexOfInvitcode = CursorUtil.getColumnIndexOrThrow(_cursor, "invitcode");
      final int _cursorIndexOfIshealthhlep = CursorUtil.getColumnIndexOrThrow(_cursor, "ishealthhlep");
      final int _cursorIndexOfIsonline = CursorUtil.getColumnIndexOrThrow(_cursor, "isonline");
      final int _cursorIndexOfIsrealnamecert = CursorUtil.getColumnIndexOrThrow(_cursor, "isrealnamecert");
      final int _cursorIndexOfIsverified = CursorUtil.getColumnIndexOrThrow(_cursor, "isverified");
      final int _cursorIndexOfJobtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "jobtitle");
      final int _cursorIndexOfMacaddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macaddress");
      final int _cursorIndexOfMachinetype = CursorUtil.getColumnIndexOrThrow(_cursor, "machinetype");
      final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
      final int _cursorIndexOfModifydate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifydate");
      final int _cursorIndexOfModifytime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifytime");
      final int _cursorIndexOfMysharecode = CursorUtil.getColumnIndexOrThrow(_cursor, "mysharecode");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
      final int _cursorIndexOfPersign = CursorUtil.getColumnIndexOrThrow(_cursor, "persign");
      final int _cursorIndexOfProvinceid = CursorUtil.getColumnIndexOrThrow(_cursor, "provinceid");
      final int _cursorIndexOfRealname = CursorUtil.getColumnIndexOrThrow(_cursor, "realname");
      final int _cursorIndexOfRealnamereject = CursorUtil.getColumnIndexOrThrow(_cursor, "realnamereject");
      final int _cursorIndexOfRecordstatus = CursorUtil.getColumnIndexOrThrow(_cursor, "recordstatus");
      final int _cursorIndexOfRegionCnDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "regionCnDesc");
      final int _cursorIndexOfRejectreason = CursorUtil.getColumnIndexOrThrow(_cursor, "rejectreason");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfResume = CursorUtil.getColumnIndexOrThrow(_cursor, "resume");
      final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
      final int _cursorIndexOfSkill = CursorUtil.getColumnIndexOrThrow(_cursor, "skill");
      final int _cursorIndexOfStature = CursorUtil.getColumnIndexOrThrow(_cursor, "stature");
      final int _cursorIndexOfTargetweight = CursorUtil.getColumnIndexOrThrow(_cursor, "targetweight");
      final int _cursorIndexOfTeacherscore = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherscore");
      final int _cursorIndexOfThirdparty = CursorUtil.getColumnIndexOrThrow(_cursor, "thirdparty");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfUsertype = CursorUtil.getColumnIndexOrThrow(_cursor, "usertype");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfVerifiedby = CursorUtil.getColumnIndexOrThrow(_cursor, "verifiedby");
      final int _cursorIndexOfVerifieddate = CursorUtil.getColumnIndexOrThrow(_cursor, "verifieddate");
      final int _cursorIndexOfVrlogincode = CursorUtil.getColumnIndexOrThrow(_cursor, "vrlogincode");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfWorkplace = CursorUtil.getColumnIndexOrThrow(_cursor, "workplace");
      final int _cursorIndexOfWorkunits = CursorUtil.getColumnIndexOrThrow(_cursor, "workunits");
      final int _cursorIndexOfAppCanOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "appCanOffline");
      final int _cursorIndexOfAppOfflineUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "appOfflineUuid");
      final int _cursorIndexOfIsmanager = CursorUtil.getColumnIndexOrThrow(_cursor, "ismanager");
      final int _cursorIndexOfStudioId = CursorUtil.getColumnIndexOrThrow(_cursor, "studioId");
      final int _cursorIndexOfLoginToken = CursorUtil.getColumnIndexOrThrow(_cursor, "loginToken");
      final int _cursorIndexOfUnionid = CursorUtil.getColumnIndexOrThrow(_cursor, "unionid");
      final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
      final int _cursorIndexOfConsumableCodeMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "consumableCodeMd5");
      // Declared final but left unassigned until one of the two branches below runs. The compiler
      // then checks that every path assigns it exactly once.
      final UserInfo _result;
      // moveToFirst returns false on an empty result, which leads to the null branch. When more
      // than one row matches, only the first is mapped and the rest are ignored.
      if(_cursor.moveToFirst()) {
        _result = new UserInfo();
        final int _tmpDbid;
        // Values are read in the same order and with the same getters as in getList. A row read by
        // either method therefore produces equal entities.
        _tmpDbid = _cursor.getInt(_cursorIndexOfDbid);
        _result.setDbid(_tmpDbid);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpUserid;
        _tmpUserid = _cursor.getString(_cursorIndexOfUserid);
        _result.setUserid(_tmpUserid);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _result.setAddress(_tmpAddress);
        final String _tmpAge;
        _tmpAge = _cursor.getString(_cursorIndexOfAge);
        _result.setAge(_tmpAge);
        final String _tmpBarcode;
        _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
        _result.setBarcode(_tmpBarcode);
        final String _tmpBirthday;
        _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
        _result.setBirthday(_tmpBirthday);
        final String _tmpCertificateno;
        _tmpCertificateno = _cursor.getString(_cursorIndexOfCertificateno);
        _result.setCertificateno(_tmpCertificateno);
        final String _tmpCertificatetype;
        _tmpCertificatetype = _cursor.getString(_cursorIndexOfCertificatetype);
        _result.setCertificatetype(_tmpCertificatetype);
        final long _tmpCityid;
        _tmpCityid = _cursor.getLong(_cursorIndexOfCityid);
        _result.setCityid(_tmpCityid);
        final int _tmpCountryid;
        _tmpCountryid = _cursor.getInt(_cursorIndexOfCountryid);
        _result.setCountryid(_tmpCountryid);
        final String _tmpCourttype;
        _tmpCourttype = _cursor.getString(_cursorIndexOfCourttype);
        _result.setCourttype(_tmpCourttype);
        final String _tmpCreatedate;
        _tmpCreatedate = _cursor.getString(_cursorIndexOfCreatedate);
        _result.setCreatedate(_tmpCreatedate);
        final String _tmpCreatetime;
        _tmpCreatetime = _cursor.getString(_cursorIndexOfCreatetime);
        _result.setCreatetime(_tmpCreatetime);
        final String _tmpDepatment;
        _tmpDepatment = _cursor.getString(_cursorIndexOfDepatment);
        _result.setDepatment(_tmpDepatment);
        final String _tmpDeviceid;
        _tmpDeviceid = _cursor.getString(_cursorIndexOfDeviceid);
        _result.setDeviceid(_tmpDeviceid);
        final String _tmpDevicetoken;
        _tmpDevicetoken = _cursor.getString(_cursorIndexOfDevicetoken);
        _result.setDevicetoken(_tmpDevicetoken);
        final String _tmpDoctorcategory;
        _tmpDoctorcategory = _cursor.getString(_cursorIndexOfDoctorcategory);
        _result.setDoctorcategory(_tmpDoctorcategory);
        final String _tmpDoctorlevel;
        _tmpDoctorlevel = _cursor.getString(_cursorIndexOfDoctorlevel);
        _result.setDoctorlevel(_tmpDoctorlevel);
        final String _tmpDoctortype;
        _tmpDoctortype = _cursor.getString(_cursorIndexOfDoctortype);
        _result.setDoctortype(_tmpDoctortype);
        final String _tmpDr;
        _tmpDr = _cursor.getString(_cursorIndexOfDr);
        _result.setDr(_tmpDr);
        final String _tmpHeadportrait;
        _tmpHeadportrait = _cursor.getString(_cursorIndexOfHeadportrait);
        _result.setHeadportrait(_tmpHeadportrait);
        final String _tmpHospital;
        _tmpHospital = _cursor.getString(_cursorIndexOfHospital);
        _result.setHospital(_tmpHospital);
        final String _tmpIdentityno;
        _tmpIdentityno = _cursor.getString(_cursorIndexOfIdentityno);
        _result.setIdentityno(_tmpIdentityno);
        final int _tmpIntegral;
        _tmpIntegral = _cursor.getInt(_cursorIndexOfIntegral);
        _result.setIntegral(_tmpIntegral);
        final String _tmpInvitcode;
        _tmpInvitcode = _cursor.getString(_cursorIndexOfInvitcode);
        _result.setInvitcode(_tmpInvitcode);
        final String _tmpIshealthhlep;
        _tmpIshealthhlep = _cursor.getString(_cursorIndexOfIshealthhlep);
        _result.setIshealthhlep(_tmpIshealthhlep);
        final String _tmpIsonline;
        _tmpIsonline = _cursor.getString(_cursorIndexOfIsonline);
        _result.setIsonline(_tmpIsonline);
        final String _tmpIsrealnamecert;
        _tmpIsrealnamecert = _cursor.getString(_cursorIndexOfIsrealnamecert);
        _result.setIsrealnamecert(_tmpIsrealnamecert);
        final String _tmpIsverified;
        _tmpIsverified = _cursor.getString(_cursorIndexOfIsverified);
        _result.setIsverified(_tmpIsverified);
        final String _tmpJobtitle;
        _tmpJobtitle = _cursor.getString(_cursorIndexOfJobtitle);
        _result.setJobtitle(_tmpJobtitle);
        final String _tmpMacaddress;
        _tmpMacaddress = _cursor.getString(_cursorIndexOfMacaddress);
        _result.setMacaddress(_tmpMacaddress);
        final String _tmpMachinetype;
        _tmpMachinetype = _cursor.getString(_cursorIndexOfMachinetype);
        _result.setMachinetype(_tmpMachinetype);
        final String _tmpMobile;
        _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
        _result.setMobile(_tmpMobile);
        final String _tmpModifydate;
        _tmpModifydate = _cursor.getString(_cursorIndexOfModifydate);
        _result.setModifydate(_tmpModifydate);
        final String _tmpModifytime;
        _tmpModifytime = _cursor.getString(_cursorIndexOfModifytime);
        _result.setModifytime(_tmpModifytime);
        final String _tmpMysharecode;
        _tmpMysharecode = _cursor.getString(_cursorIndexOfMysharecode);
        _result.setMysharecode(_tmpMysharecode);
        final String _tmpNickname;
        _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        _result.setNickname(_tmpNickname);
        final String _tmpPassword;
        _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        _result.setPassword(_tmpPassword);
        final int _tmpPeriod;
        _tmpPeriod = _cursor.getInt(_cursorIndexOfPeriod);
        _result.setPeriod(_tmpPeriod);
        final String _tmpPersign;
        _tmpPersign = _cursor.getString(_cursorIndexOfPersign);
        _result.setPersign(_tmpPersign);
        final long _tmpProvinceid;
        _tmpProvinceid = _cursor.getLong(_cursorIndexOfProvinceid);
        _result.setProvinceid(_tmpProvinceid);
        final String _tmpRealname;
        _tmpRealname = _cursor.getString(_cursorIndexOfRealname);
        _result.setRealname(_tmpRealname);
        final String _tmpRealnamereject;
        _tmpRealnamereject = _cursor.getString(_cursorIndexOfRealnamereject);
        _result.setRealnamereject(_tmpRealnamereject);
        final String _tmpRecordstatus;
        _tmpRecordstatus = _cursor.getString(_cursorIndexOfRecordstatus);
        _result.setRecordstatus(_tmpRecordstatus);
        final String _tmpRegionCnDesc;
        _tmpRegionCnDesc = _cursor.getString(_cursorIndexOfRegionCnDesc);
        _result.setRegionCnDesc(_tmpRegionCnDesc);
        final String _tmpRejectreason;
        _tmpRejectreason = _cursor.getString(_cursorIndexOfRejectreason);
        _result.setRejectreason(_tmpRejectreason);
        final String _tmpRemark;
        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        _result.setRemark(_tmpRemark);
        final String _tmpResume;
        _tmpResume = _cursor.getString(_cursorIndexOfResume);
        _result.setResume(_tmpResume);
        final String _tmpSex;
        _tmpSex = _cursor.getString(_cursorIndexOfSex);
        _result.setSex(_tmpSex);
        final String _tmpSkill;
        _tmpSkill = _cursor.getString(_cursorIndexOfSkill);
        _result.setSkill(_tmpSkill);
        final int _tmpStature;
        _tmpStature = _cursor.getInt(_cursorIndexOfStature);
        _result.setStature(_tmpStature);
        final int _tmpTargetweight;
        _tmpTargetweight = _cursor.getInt(_cursorIndexOfTargetweight);
        _result.setTargetweight(_tmpTargetweight);
        final String _tmpTeacherscore;
        _tmpTeacherscore = _cursor.getString(_cursorIndexOfTeacherscore);
        _result.setTeacherscore(_tmpTeacherscore);
        final String _tmpThirdparty;
        _tmpThirdparty = _cursor.getString(_cursorIndexOfThirdparty);
        _result.setThirdparty(_tmpThirdparty);
        final String _tmpUsername;
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        _result.setUsername(_tmpUsername);
        final String _tmpUsertype;
        _tmpUsertype = _cursor.getString(_cursorIndexOfUsertype);
        _result.setUsertype(_tmpUsertype);
        final String _tmpAccountType;
        _tmpAccountType = _cursor.getString(_cursorIndexOfAccountType);
        _result.setAccountType(_tmpAccountType);
        final String _tmpVerifiedby;
        _tmpVerifiedby = _cursor.getString(_cursorIndexOfVerifiedby);
        _result.setVerifiedby(_tmpVerifiedby);
        final String _tmpVerifieddate;
        _tmpVerifieddate = _cursor.getString(_cursorIndexOfVerifieddate);
        _result.setVerifieddate(_tmpVerifieddate);
        final String _tmpVrlogincode;
        _tmpVrlogincode = _cursor.getString(_cursorIndexOfVrlogincode);
        _result.setVrlogincode(_tmpVrlogincode);
        final String _tmpWeight;
        _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
        _result.setWeight(_tmpWeight);
        final String _tmpWorkplace;
        _tmpWorkplace = _cursor.getString(_cursorIndexOfWorkplace);
        _result.setWorkplace(_tmpWorkplace);
        final String _tmpWorkunits;
        _tmpWorkunits = _cursor.getString(_cursorIndexOfWorkunits);
        _result.setWorkunits(_tmpWorkunits);
        final String _tmpAppCanOffline;
        _tmpAppCanOffline = _cursor.getString(_cursorIndexOfAppCanOffline);
        _result.setAppCanOffline(_tmpAppCanOffline);
        final String _tmpAppOfflineUuid;
        _tmpAppOfflineUuid = _cursor.getString(_cursorIndexOfAppOfflineUuid);
        _result.setAppOfflineUuid(_tmpAppOfflineUuid);
        final String _tmpIsmanager;
        _tmpIsmanager = _cursor.getString(_cursorIndexOfIsmanager);
        _result.setIsmanager(_tmpIsmanager);
        final String _tmpStudioId;
        _tmpStudioId = _cursor.getString(_cursorIndexOfStudioId);
        _result.setStudioId(_tmpStudioId);
        final String _tmpLoginToken;
        _tmpLoginToken = _cursor.getString(_cursorIndexOfLoginToken);
        _result.setLoginToken(_tmpLoginToken);
        final String _tmpUnionid;
        _tmpUnionid = _cursor.getString(_cursorIndexOfUnionid);
        _result.setUnionid(_tmpUnionid);
        final int _tmpSync;
        _tmpSync = _cursor.getInt(_cursorIndexOfSync);
        _result.setSync(_tmpSync);
        final String _tmpConsumableCodeMd5;
        _tmpConsumableCodeMd5 = _cursor.getString(_cursorIndexOfConsumableCodeMd5);
        _result.setConsumableCodeMd5(_tmpConsumableCodeMd5);
      } else {
        // No row has this dbid, so the method returns null rather than throwing, and callers must
        // check the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The pooled query goes back after the cursor closes, on both the found and the not-found
      // path.
      _statement.release();
    }
  }

  /**
   * Finds a user by the appOfflineUuid column and returns the first matching row as a new entity,
   * or null. The SQL has no ORDER BY, so when several rows share the value, SQLite decides which
   * one comes first.
   */
  @Override
  public UserInfo getIdByUserOfflineUUID(final String offlineUuid) {
    // Compares appOfflineUuid with =. Under SQLite's default BINARY collation that comparison is
    // case-sensitive, so the argument has to match the stored text exactly.
    final String _sql = "select `UserInfo`.`dbid` AS `dbid`, `UserInfo`.`id` AS `id`, `UserInfo`.`userid` AS `userid`, `UserInfo`.`address` AS `address`, `UserInfo`.`age` AS `age`, `UserInfo`.`barcode` AS `barcode`, `UserInfo`.`birthday` AS `birthday`, `UserInfo`.`certificateno` AS `certificateno`, `UserInfo`.`certificatetype` AS `certificatetype`, `UserInfo`.`cityid` AS `cityid`, `UserInfo`.`countryid` AS `countryid`, `UserInfo`.`courttype` AS `courttype`, `UserInfo`.`createdate` AS `createdate`, `UserInfo`.`createtime` AS `createtime`, `UserInfo`.`depatment` AS `depatment`, `UserInfo`.`deviceid` AS `deviceid`, `UserInfo`.`devicetoken` AS `devicetoken`, `UserInfo`.`doctorcategory` AS `doctorcategory`, `UserInfo`.`doctorlevel` AS `doctorlevel`, `UserInfo`.`doctortype` AS `doctortype`, `UserInfo`.`dr` AS `dr`, `UserInfo`.`headportrait` AS `headportrait`, `UserInfo`.`hospital` AS `hospital`, `UserInfo`.`identityno` AS `identityno`, `UserInfo`.`integral` AS `integral`, `UserInfo`.`invitcode` AS `invitcode`, `UserInfo`.`ishealthhlep` AS `ishealthhlep`, `UserInfo`.`isonline` AS `isonline`, `UserInfo`.`isrealnamecert` AS `isrealnamecert`, `UserInfo`.`isverified` AS `isverified`, `UserInfo`.`jobtitle` AS `jobtitle`, `UserInfo`.`macaddress` AS `macaddress`, `UserInfo`.`machinetype` AS `machinetype`, `UserInfo`.`mobile` AS `mobile`, `UserInfo`.`modifydate` AS `modifydate`, `UserInfo`.`modifytime` AS `modifytime`, `UserInfo`.`mysharecode` AS `mysharecode`, `UserInfo`.`nickname` AS `nickname`, `UserInfo`.`password` AS `password`, `UserInfo`.`period` AS `period`, `UserInfo`.`persign` AS `persign`, `UserInfo`.`provinceid` AS `provinceid`, `UserInfo`.`realname` AS `realname`, `UserInfo`.`realnamereject` AS `realnamereject`, `UserInfo`.`recordstatus` AS `recordstatus`, `UserInfo`.`regionCnDesc` AS `regionCnDesc`, `UserInfo`.`rejectreason` AS `rejectreason`, `UserInfo`.`remark` AS `remark`, `UserInfo`.`resume` AS `resume`, `UserInfo`.`sex` AS `sex`, `UserInfo`.`skill` AS `skill`, `UserInfo`.`stature` AS `stature`, `UserInfo`.`targetweight` AS `targetweight`, `UserInfo`.`teacherscore` AS `teacherscore`, `UserInfo`.`thirdparty` AS `thirdparty`, `UserInfo`.`username` AS `username`, `UserInfo`.`usertype` AS `usertype`, `UserInfo`.`accountType` AS `accountType`, `UserInfo`.`verifiedby` AS `verifiedby`, `UserInfo`.`verifieddate` AS `verifieddate`, `UserInfo`.`vrlogincode` AS `vrlogincode`, `UserInfo`.`weight` AS `weight`, `UserInfo`.`workplace` AS `workplace`, `UserInfo`.`workunits` AS `workunits`, `UserInfo`.`appCanOffline` AS `appCanOffline`, `UserInfo`.`appOfflineUuid` AS `appOfflineUuid`, `UserInfo`.`ismanager` AS `ismanager`, `UserInfo`.`studioId` AS `studioId`, `UserInfo`.`loginToken` AS `loginToken`, `UserInfo`.`unionid` AS `unionid`, `UserInfo`.`sync` AS `sync`, `UserInfo`.`consumableCodeMd5` AS `consumableCodeMd5` from  UserInfo  where appOfflineUuid=?";
    // Pool entry for one argument, released in the finally block like the other fixed lookups.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds SQL NULL, and appOfflineUuid = NULL is never true in SQL. A null
    // offlineUuid therefore always returns null, even when some rows have a NULL appOfflineUuid.
    if (offlineUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, offlineUuid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The names resolved here must match the aliases in the SELECT above. Renaming a column in
      // only one of the two places throws at this point.
      final int _cursorIndexOfDbid = CursorUtil.getColumnIndexOrThrow(_cursor, "dbid");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserid = CursorUtil.getColumnIndexOrThrow(_cursor, "userid");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
      final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
      final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
      final int _cursorIndexOfCertificateno = CursorUtil.getColumnIndexOrThrow(_cursor, "certificateno");
      final int _cursorIndexOfCertificatetype = CursorUtil.getColumnIndexOrThrow(_cursor, "certificatetype");
      final int _cursorIndexOfCityid = CursorUtil.getColumnIndexOrThrow(_cursor, "cityid");
      final int _cursorIndexOfCountryid = CursorUtil.getColumnIndexOrThrow(_cursor, "countryid");
      final int _cursorIndexOfCourttype = CursorUtil.getColumnIndexOrThrow(_cursor, "courttype");
      final int _cursorIndexOfCreatedate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdate");
      final int _cursorIndexOfCreatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "createtime");
      final int _cursorIndexOfDepatment = CursorUtil.getColumnIndexOrThrow(_cursor, "depatment");
      final int _cursorIndexOfDeviceid = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceid");
      final int _cursorIndexOfDevicetoken = CursorUtil.getColumnIndexOrThrow(_cursor, "devicetoken");
      final int _cursorIndexOfDoctorcategory = CursorUtil.getColumnIndexOrThrow(_cursor, "doctorcategory");
      final int _cursorIndexOfDoctorlevel = CursorUtil.getColumnIndexOrThrow(_cursor, "doctorlevel");
      final int _cursorIndexOfDoctortype = CursorUtil.getColumnIndexOrThrow(_cursor, "doctortype");
      final int _cursorIndexOfDr = CursorUtil.getColumnIndexOrThrow(_cursor, "dr");
      final int _cursorIndexOfHeadportrait = CursorUtil.getColumnIndexOrThrow(_cursor, "headportrait");
      final int _cursorIndexOfHospital = CursorUtil.getColumnIndexOrThrow(_cursor, "hospital");
      final int _cursorIndexOfIdentityno = CursorUtil.getColumnIndexOrThrow(_cursor, "identityno");
      final int _cursorIndexOfIntegral = CursorUtil.getColumnIndexOrThrow(_cursor, "integral");
      final int _cursorIndexOfInvitcode = CursorUtil.getColumnIndexOrThrow(_cursor, "invitcode");
      final int _cursorIndexOfIshealthhlep = CursorUtil.getColumnIndexOrThrow(_cursor, "ishealthhlep");
      final int _cursorIndexOfIsonline = CursorUtil.getColumnIndexOrThrow(_cursor, "isonline");
      final int _cursorIndexOfIsrealnamecert = CursorUtil.getColumnIndexOrThrow(_cursor, "isrealnamecert");
      final int _cursorIndexOfIsverified = CursorUtil.getColumnIndexOrThrow(_cursor, "isverified");
      final int _cursorIndexOfJobtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "jobtitle");
      final int _cursorIndexOfMacaddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macaddress");
      final int _cursorIndexOfMachinetype = CursorUtil.getColumnIndexOrThrow(_cursor, "machinetype");
      final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
      final int _cursorIndexOfModifydate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifydate");
      final int _cursorIndexOfModifytime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifytime");
      final int _cursorIndexOfMysharecode = CursorUtil.getColumnIndexOrThrow(_cursor, "mysharecode");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
      final int _cursorIndexOfPersign = CursorUtil.getColumnIndexOrThrow(_cursor, "persign");
      final int _cursorIndexOfProvinceid = CursorUtil.getColumnIndexOrThrow(_cursor, "provinceid");
      final int _cursorIndexOfRealname = CursorUtil.getColumnIndexOrThrow(_cursor, "realname");
      final int _cursorIndexOfRealnamereject = CursorUtil.getColumnIndexOrThrow(_cursor, "realnamereject");
      final int _cursorIndexOfRecordstatus = CursorUtil.getColumnIndexOrThrow(_cursor, "recordstatus");
      final int _cursorIndexOfRegionCnDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "regionCnDesc");
      final int _cursorIndexOfRejectreason = CursorUtil.getColumnIndexOrThrow(_cursor, "rejectreason");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfResume = CursorUtil.getColumnIndexOrThrow(_cursor, "resume");
      final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
      final int _cursorIndexOfSkill = CursorUtil.getColumnIndexOrThrow(_cursor, "skill");
      final int _cursorIndexOfStature = CursorUtil.getColumnIndexOrThrow(_cursor, "stature");
      final int _cursorIndexOfTargetweight = CursorUtil.getColumnIndexOrThrow(_cursor, "targetweight");
      final int _cursorIndexOfTeacherscore = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherscore");
      final int _cursorIndexOfThirdparty = CursorUtil.getColumnIndexOrThrow(_cursor, "thirdparty");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfUsertype = CursorUtil.getColumnIndexOrThrow(_cursor, "usertype");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfVerifiedby = CursorUtil.getColumnIndexOrThrow(_cursor, "verifiedby");
      final int _cursorIndexOfVerifieddate = CursorUtil.getColumnIndexOrThrow(_cursor, "verifieddate");
      final int _cursorIndexOfVrlogincode = CursorUtil.getColumnIndexOrThrow(_cursor, "vrlogincode");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfWorkplace = CursorUtil.getColumnIndexOrThrow(_cursor, "workplace");
      final int _cursorIndexOfWorkunits = CursorUtil.getColumnIndexOrThrow(_cursor, "workunits");
      final int _cursorIndexOfAppCanOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "appCanOffline");
      final int _cursorIndexOfAppOfflineUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "appOfflineUuid");
      final int _cursorIndexOfIsmanager = CursorUtil.getColumnIndexOrThrow(_cursor, "ismanager");
      final int _cursorIndexOfStudioId = CursorUtil.getColumnIndexOrThrow(_cursor, "studioId");
      final int _cursorIndexOfLoginToken = CursorUtil.getColumnIndexOrThrow(_cursor, "loginToken");
      final int _cursorIndexOfUnionid = CursorUtil.getColumnIndexOrThrow(_cursor, "unionid");
      final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
      final int _cursorIndexOfConsumableCodeMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "consumableCodeMd5");
      final UserInfo _result;
      // Only the first matching row is mapped. Any duplicates of the same uuid are neither read
      // nor reported.
      if(_cursor.moveToFirst()) {
        _result = new UserInfo();
        final int _tmpDbid;
        _tmpDbid = _cursor.getInt(_cursorIndexOfDbid);
        _result.setDbid(_tmpDbid);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpUserid;
        _tmpUserid = _cursor.getString(_cursorIndexOfUserid);
        _result.setUserid(_tmpUserid);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _result.setAddress(_tmpAddress);
        final String _tmpAge;
        _tmpAge = _cursor.getString(_cursorIndexOfAge);
        _result.setAge(_tmpAge);
        final String _tmpBarcode;
        _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
        _result.setBarcode(_tmpBarcode);
        final String _tmpBirthday;
        _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
        _result.setBirthday(_tmpBirthday);
        final String _tmpCertificateno;
        _tmpCertificateno = _cursor.getString(_cursorIndexOfCertificateno);
        _result.setCertificateno(_tmpCertificateno);
        final String _tmpCertificatetype;
        _tmpCertificatetype = _cursor.getString(_cursorIndexOfCertificatetype);
        _result.setCertificatetype(_tmpCertificatetype);
        final long _tmpCityid;
        _tmpCityid = _cursor.getLong(_cursorIndexOfCityid);
        _result.setCityid(_tmpCityid);
        final int _tmpCountryid;
        _tmpCountryid = _cursor.getInt(_cursorIndexOfCountryid);
        _result.setCountryid(_tmpCountryid);
        final String _tmpCourttype;
        _tmpCourttype = _cursor.getString(_cursorIndexOfCourttype);
        _result.setCourttype(_tmpCourttype);
        final String _tmpCreatedate;
        _tmpCreatedate = _cursor.getString(_cursorIndexOfCreatedate);
        _result.setCreatedate(_tmpCreatedate);
        final String _tmpCreatetime;
        _tmpCreatetime = _cursor.getString(_cursorIndexOfCreatetime);
        _result.setCreatetime(_tmpCreatetime);
        final String _tmpDepatment;
        _tmpDepatment = _cursor.getString(_cursorIndexOfDepatment);
        _result.setDepatment(_tmpDepatment);
        final String _tmpDeviceid;
        _tmpDeviceid = _cursor.getString(_cursorIndexOfDeviceid);
        _result.setDeviceid(_tmpDeviceid);
        final String _tmpDevicetoken;
        _tmpDevicetoken = _cursor.getString(_cursorIndexOfDevicetoken);
        _result.setDevicetoken(_tmpDevicetoken);
        final String _tmpDoctorcategory;
        _tmpDoctorcategory = _cursor.getString(_cursorIndexOfDoctorcategory);
        _result.setDoctorcategory(_tmpDoctorcategory);
        final String _tmpDoctorlevel;
        _tmpDoctorlevel = _cursor.getString(_cursorIndexOfDoctorlevel);
        _result.setDoctorlevel(_tmpDoctorlevel);
        final String _tmpDoctortype;
        _tmpDoctortype = _cursor.getString(_cursorIndexOfDoctortype);
        _result.setDoctortype(_tmpDoctortype);
        final String _tmpDr;
        _tmpDr = _cursor.getString(_cursorIndexOfDr);
        _result.setDr(_tmpDr);
        final String _tmpHeadportrait;
        _tmpHeadportrait = _cursor.getString(_cursorIndexOfHeadportrait);
        _result.setHeadportrait(_tmpHeadportrait);
        final String _tmpHospital;
        _tmpHospital = _cursor.getString(_cursorIndexOfHospital);
        _result.setHospital(_tmpHospital);
        final String _tmpIdentityno;
        _tmpIdentityno = _cursor.getString(_cursorIndexOfIdentityno);
        _result.setIdentityno(_tmpIdentityno);
        final int _tmpIntegral;
        _tmpIntegral = _cursor.getInt(_cursorIndexOfIntegral);
        _result.setIntegral(_tmpIntegral);
        final String _tmpInvitcode;
        _tmpInvitcode = _cursor.getString(_cursorIndexOfInvitcode);
        _result.setInvitcode(_tmpInvitcode);
        final String _tmpIshealthhlep;
        _tmpIshealthhlep = _cursor.getString(_cursorIndexOfIshealthhlep);
        _result.setIshealthhlep(_tmpIshealthhlep);
        final String _tmpIsonline;
        _tmpIsonline = _cursor.getString(_cursorIndexOfIsonline);
        _result.setIsonline(_tmpIsonline);
        final String _tmpIsrealnamecert;
        _tmpIsrealnamecert = _cursor.getString(_cursorIndexOfIsrealnamecert);
        _result.setIsrealnamecert(_tmpIsrealnamecert);
        final String _tmpIsverified;
        _tmpIsverified = _cursor.getString(_cursorIndexOfIsverified);
        _result.setIsverified(_tmpIsverified);
        final String _tmpJobtitle;
        _tmpJobtitle = _cursor.getString(_cursorIndexOfJobtitle);
        _result.setJobtitle(_tmpJobtitle);
        final String _tmpMacaddress;
        _tmpMacaddress = _cursor.getString(_cursorIndexOfMacaddress);
        _result.setMacaddress(_tmpMacaddress);
        final String _tmpMachinetype;
        _tmpMachinetype = _cursor.getString(_cursorIndexOfMachinetype);
        _result.setMachinetype(_tmpMachinetype);
        final String _tmpMobile;
        _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
        _result.setMobile(_tmpMobile);
        final String _tmpModifydate;
        _tmpModifydate = _cursor.getString(_cursorIndexOfModifydate);
        _result.setModifydate(_tmpModifydate);
        final String _tmpModifytime;
        _tmpModifytime = _cursor.getString(_cursorIndexOfModifytime);
        _result.setModifytime(_tmpModifytime);
        final String _tmpMysharecode;
        _tmpMysharecode = _cursor.getString(_cursorIndexOfMysharecode);
        _result.setMysharecode(_tmpMysharecode);
        final String _tmpNickname;
        _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        _result.setNickname(_tmpNickname);
        final String _tmpPassword;
        _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        _result.setPassword(_tmpPassword);
        final int _tmpPeriod;
        _tmpPeriod = _cursor.getInt(_cursorIndexOfPeriod);
        _result.setPeriod(_tmpPeriod);
        final String _tmpPersign;
        _tmpPersign = _cursor.getString(_cursorIndexOfPersign);
        _result.setPersign(_tmpPersign);
        final long _tmpProvinceid;
        _tmpProvinceid = _cursor.getLong(_cursorIndexOfProvinceid);
        _result.setProvinceid(_tmpProvinceid);
        final String _tmpRealname;
        _tmpRealname = _cursor.getString(_cursorIndexOfRealname);
        _result.setRealname(_tmpRealname);
        final String _tmpRealnamereject;
        _tmpRealnamereject = _cursor.getString(_cursorIndexOfRealnamereject);
        _result.setRealnamereject(_tmpRealnamereject);
        final String _tmpRecordstatus;
        _tmpRecordstatus = _cursor.getString(_cursorIndexOfRecordstatus);
        _result.setRecordstatus(_tmpRecordstatus);
        final String _tmpRegionCnDesc;
        _tmpRegionCnDesc = _cursor.getString(_cursorIndexOfRegionCnDesc);
        _result.setRegionCnDesc(_tmpRegionCnDesc);
        final String _tmpRejectreason;
        _tmpRejectreason = _cursor.getString(_cursorIndexOfRejectreason);
        _result.setRejectreason(_tmpRejectreason);
        final String _tmpRemark;
        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        _result.setRemark(_tmpRemark);
        final String _tmpResume;
        _tmpResume = _cursor.getString(_cursorIndexOfResume);
        _result.setResume(_tmpResume);
        final String _tmpSex;
        _tmpSex = _cursor.getString(_cursorIndexOfSex);
        _result.setSex(_tmpSex);
        final String _tmpSkill;
        _tmpSkill = _cursor.getString(_cursorIndexOfSkill);
        _result.setSkill(_tmpSkill);
        final int _tmpStature;
        _tmpStature = _cursor.getInt(_cursorIndexOfStature);
        _result.setStature(_tmpStature);
        final int _tmpTargetweight;
        _tmpTargetweight = _cursor.getInt(_cursorIndexOfTargetweight);
        _result.setTargetweight(_tmpTargetweight);
        final String _tmpTeacherscore;
        _tmpTeacherscore = _cursor.getString(_cursorIndexOfTeacherscore);
        _result.setTeacherscore(_tmpTeacherscore);
        final String _tmpThirdparty;
        _tmpThirdparty = _cursor.getString(_cursorIndexOfThirdparty);
        _result.setThirdparty(_tmpThirdparty);
        final String _tmpUsername;
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        _result.setUsername(_tmpUsername);
        final String _tmpUsertype;
        _tmpUsertype = _cursor.getString(_cursorIndexOfUsertype);
        _result.setUsertype(_tmpUsertype);
        final String _tmpAccountType;
        _tmpAccountType = _cursor.getString(_cursorIndexOfAccountType);
        _result.setAccountType(_tmpAccountType);
        final String _tmpVerifiedby;
        _tmpVerifiedby = _cursor.getString(_cursorIndexOfVerifiedby);
        _result.setVerifiedby(_tmpVerifiedby);
        final String _tmpVerifieddate;
        _tmpVerifieddate = _cursor.getString(_cursorIndexOfVerifieddate);
        _result.setVerifieddate(_tmpVerifieddate);
        final String _tmpVrlogincode;
        _tmpVrlogincode = _cursor.getString(_cursorIndexOfVrlogincode);
        _result.setVrlogincode(_tmpVrlogincode);
        final String _tmpWeight;
        _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
        _result.setWeight(_tmpWeight);
        final String _tmpWorkplace;
        _tmpWorkplace = _cursor.getString(_cursorIndexOfWorkplace);
        _result.setWorkplace(_tmpWorkplace);
        final String _tmpWorkunits;
        _tmpWorkunits = _cursor.getString(_cursorIndexOfWorkunits);
        _result.setWorkunits(_tmpWorkunits);
        final String _tmpAppCanOffline;
        _tmpAppCanOffline = _cursor.getString(_cursorIndexOfAppCanOffline);
        _result.setAppCanOffline(_tmpAppCanOffline);
        final String _tmpAppOfflineUuid;
        _tmpAppOfflineUuid = _cursor.getString(_cursorIndexOfAppOfflineUuid);
        _result.setAppOfflineUuid(_tmpAppOfflineUuid);
        final String _tmpIsmanager;
        _tmpIsmanager = _cursor.getString(_cursorIndexOfIsmanager);
        _result.setIsmanager(_tmpIsmanager);
        final String _tmpStudioId;
        _tmpStudioId = _cursor.getString(_cursorIndexOfStudioId);
        _result.setStudioId(_tmpStudioId);
        final String _tmpLoginToken;
        _tmpLoginToken = _cursor.getString(_cursorIndexOfLoginToken);
        _result.setLoginToken(_tmpLoginToken);
        final String _tmpUnionid;
        _tmpUnionid = _cursor.getString(_cursorIndexOfUnionid);
        _result.setUnionid(_tmpUnionid);
        final int _tmpSync;
        _tmpSync = _cursor.getInt(_cursorIndexOfSync);
        _result.setSync(_tmpSync);
        final String _tmpConsumableCodeMd5;
        _tmpConsumableCodeMd5 = _cursor.getString(_cursorIndexOfConsumableCodeMd5);
        _result.setConsumableCodeMd5(_tmpConsumableCodeMd5);
      } else {
        // Null when nothing matched, which includes every call made with a null uuid.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed on every exit, including when a getter throws while the entity is
      // being built.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first row whose mobile and studioId both equal the arguments, or null. Both
   * conditions must hold. With mobile A stored under studio 1, a query for A with studio 2 gives
   * null.
   */
  @Override
  public UserInfo getIdByMobile(final String mobile, final String studioId) {
    // Two placeholders joined by and: index 1 is mobile and index 2 is studioId, in that order.
    final String _sql = "select `UserInfo`.`dbid` AS `dbid`, `UserInfo`.`id` AS `id`, `UserInfo`.`userid` AS `userid`, `UserInfo`.`address` AS `address`, `UserInfo`.`age` AS `age`, `UserInfo`.`barcode` AS `barcode`, `UserInfo`.`birthday` AS `birthday`, `UserInfo`.`certificateno` AS `certificateno`, `UserInfo`.`certificatetype` AS `certificatetype`, `UserInfo`.`cityid` AS `cityid`, `UserInfo`.`countryid` AS `countryid`, `UserInfo`.`courttype` AS `courttype`, `UserInfo`.`createdate` AS `createdate`, `UserInfo`.`createtime` AS `createtime`, `UserInfo`.`depatment` AS `depatment`, `UserInfo`.`deviceid` AS `deviceid`, `UserInfo`.`devicetoken` AS `devicetoken`, `UserInfo`.`doctorcategory` AS `doctorcategory`, `UserInfo`.`doctorlevel` AS `doctorlevel`, `UserInfo`.`doctortype` AS `doctortype`, `UserInfo`.`dr` AS `dr`, `UserInfo`.`headportrait` AS `headportrait`, `UserInfo`.`hospital` AS `hospital`, `UserInfo`.`identityno` AS `identityno`, `UserInfo`.`integral` AS `integral`, `UserInfo`.`invitcode` AS `invitcode`, `UserInfo`.`ishealthhlep` AS `ishealthhlep`, `UserInfo`.`isonline` AS `isonline`, `UserInfo`.`isrealnamecert` AS `isrealnamecert`, `UserInfo`.`isverified` AS `isverified`, `UserInfo`.`jobtitle` AS `jobtitle`, `UserInfo`.`macaddress` AS `macaddress`, `UserInfo`.`machinetype` AS `machinetype`, `UserInfo`.`mobile` AS `mobile`, `UserInfo`.`modifydate` AS `modifydate`, `UserInfo`.`modifytime` AS `modifytime`, `UserInfo`.`mysharecode` AS `mysharecode`, `UserInfo`.`nickname` AS `nickname`, `UserInfo`.`password` AS `password`, `UserInfo`.`period` AS `period`, `UserInfo`.`persign` AS `persign`, `UserInfo`.`provinceid` AS `provinceid`, `UserInfo`.`realname` AS `realname`, `UserInfo`.`realnamereject` AS `realnamereject`, `UserInfo`.`recordstatus` AS `recordstatus`, `UserInfo`.`regionCnDesc` AS `regionCnDesc`, `UserInfo`.`rejectreason` AS `rejectreason`, `UserInfo`.`remark` AS `remark`, `UserInfo`.`resume` AS `resume`, `UserInfo`.`sex` AS `sex`, `UserInfo`.`skill` AS `skill`, `UserInfo`.`stature` AS `stature`, `UserInfo`.`targetweight` AS `targetweight`, `UserInfo`.`teacherscore` AS `teacherscore`, `UserInfo`.`thirdparty` AS `thirdparty`, `UserInfo`.`username` AS `username`, `UserInfo`.`usertype` AS `usertype`, `UserInfo`.`accountType` AS `accountType`, `UserInfo`.`verifiedby` AS `verifiedby`, `UserInfo`.`verifieddate` AS `verifieddate`, `UserInfo`.`vrlogincode` AS `vrlogincode`, `UserInfo`.`weight` AS `weight`, `UserInfo`.`workplace` AS `workplace`, `UserInfo`.`workunits` AS `workunits`, `UserInfo`.`appCanOffline` AS `appCanOffline`, `UserInfo`.`appOfflineUuid` AS `appOfflineUuid`, `UserInfo`.`ismanager` AS `ismanager`, `UserInfo`.`studioId` AS `studioId`, `UserInfo`.`loginToken` AS `loginToken`, `UserInfo`.`unionid` AS `unionid`, `UserInfo`.`sync` AS `sync`, `UserInfo`.`consumableCodeMd5` AS `consumableCodeMd5` from  UserInfo  where mobile=? and  studioId=?";
    // Pool entry sized for the two arguments bound below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // As with the uuid lookup, a null mobile binds NULL, and the equality can never be true. A
    // null mobile or a null studioId therefore makes the result null.
    if (mobile == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mobile);
    }
    // _argIndex is set to 2 explicitly rather than incremented, which ties studioId to the second
    // placeholder.
    _argIndex = 2;
    if (studioId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, studioId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices depend only on the SELECT list, not on the arguments, so the same positions
      // hold for every row this cursor returns.
      final int _cursorIndexOfDbid = CursorUtil.getColumnIndexOrThrow(_cursor, "dbid");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserid = CursorUtil.getColumnIndexOrThrow(_cursor, "userid");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
      final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
      final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
      final int _cursorIndexOfCertificateno = CursorUtil.getColumnIndexOrThrow(_cursor, "certificateno");
      final int _cursorIndexOfCertificatetype = CursorUtil.getColumnIndexOrThrow(_cursor, "certificatetype");
      final int _cursorIndexOfCityid = CursorUtil.getColumnIndexOrThrow(_cursor, "cityid");
      final int _cursorIndexOfCountryid = CursorUtil.getColumnIndexOrThrow(_cursor, "countryid");
      final int _cursorIndexOfCourttype = CursorUtil.getColumnIndexOrThrow(_cursor, "courttype");
      final int _cursorIndexOfCreatedate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdate");
      final int _cursorIndexOfCreatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "createtime");
      final int _cursorIndexOfDepatment = CursorUtil.getColumnIndexOrThrow(_cursor, "depatment");
      final int _cursorIndexOfDeviceid = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceid");
      final int _cursorIndexOfDevicetoken = CursorUtil.getColumnIndexOrThrow(_cursor, "devicetoken");
      final int _cursorIndexOfDoctorcategory = CursorUtil.getColumnIndexOrThrow(_cursor, "doctorcategory");
      final int _cursorIndexOfDoctorlevel = CursorUtil.getColumnIndexOrThrow(_cursor, "doctorlevel");
      final int _cursorIndexOfDoctortype = CursorUtil.getColumnIndexOrThrow(_cursor, "doctortype");
      final int _cursorIndexOfDr = CursorUtil.getColumnIndexOrThrow(_cursor, "dr");
      final int _cursorIndexOfHeadportrait = CursorUtil.getColumnIndexOrThrow(_cursor, "headportrait");
      final int _cursorIndexOfHospital = CursorUtil.getColumnIndexOrThrow(_cursor, "hospital");
      final int _cursorIndexOfIdentityno = CursorUtil.getColumnIndexOrThrow(_cursor, "identityno");
      final int _cursorIndexOfIntegral = CursorUtil.getColumnIndexOrThrow(_cursor, "integral");
      final int _cursorIndexOfInvitcode = CursorUtil.getColumnIndexOrThrow(_cursor, "invitcode");
      final int _cursorIndexOfIshealthhlep = CursorUtil.getColumnIndexOrThrow(_cursor, "ishealthhlep");
      final int _cursorIndexOfIsonline = CursorUtil.getColumnIndexOrThrow(_cursor, "isonline");
      final int _cursorIndexOfIsrealnamecert = CursorUtil.getColumnIndexOrThrow(_cursor, "isrealnamecert");
      final int _cursorIndexOfIsverified = CursorUtil.getColumnIndexOrThrow(_cursor, "isverified");
      final int _cursorIndexOfJobtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "jobtitle");
      final int _cursorIndexOfMacaddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macaddress");
      final int _cursorIndexOfMachinetype = CursorUtil.getColumnIndexOrThrow(_cursor, "machinetype");
      final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
      final int _cursorIndexOfModifydate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifydate");
      final int _cursorIndexOfModifytime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifytime");
      final int _cursorIndexOfMysharecode = CursorUtil.getColumnIndexOrThrow(_cursor, "mysharecode");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
      final int _cursorIndexOfPersign = CursorUtil.getColumnIndexOrThrow(_cursor, "persign");
      final int _cursorIndexOfProvinceid = CursorUtil.getColumnIndexOrThrow(_cursor, "provinceid");
      final int _cursorIndexOfRealname = CursorUtil.getColumnIndexOrThrow(_cursor, "realname");
      final int _cursorIndexOfRealnamereject = CursorUtil.getColumnIndexOrThrow(_cursor, "realnamereject");
      final int _cursorIndexOfRecordstatus = CursorUtil.getColumnIndexOrThrow(_cursor, "recordstatus");
      final int _cursorIndexOfRegionCnDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "regionCnDesc");
      final int _cursorIndexOfRejectreason = CursorUtil.getColumnIndexOrThrow(_cursor, "rejectreason");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfResume = CursorUtil.getColumnIndexOrThrow(_cursor, "resume");
      final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
      final int _cursorIndexOfSkill = CursorUtil.getColumnIndexOrThrow(_cursor, "skill");
      final int _cursorIndexOfStature = CursorUtil.getColumnIndexOrThrow(_cursor, "stature");
      final int _cursorIndexOfTargetweight = CursorUtil.getColumnIndexOrThrow(_cursor, "targetweight");
      final int _cursorIndexOfTeacherscore = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherscore");
      final int _cursorIndexOfThirdparty = CursorUtil.getColumnIndexOrThrow(_cursor, "thirdparty");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfUsertype = CursorUtil.getColumnIndexOrThrow(_cursor, "usertype");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfVerifiedby = CursorUtil.getColumnIndexOrThrow(_cursor, "verifiedby");
      final int _cursorIndexOfVerifieddate = CursorUtil.getColumnIndexOrThrow(_cursor, "verifieddate");
      final int _cursorIndexOfVrlogincode = CursorUtil.getColumnIndexOrThrow(_cursor, "vrlogincode");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfWorkplace = CursorUtil.getColumnIndexOrThrow(_cursor, "workplace");
      final int _cursorIndexOfWorkunits = CursorUtil.getColumnIndexOrThrow(_cursor, "workunits");
      final int _cursorIndexOfAppCanOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "appCanOffline");
      final int _cursorIndexOfAppOfflineUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "appOfflineUuid");
      final int _cursorIndexOfIsmanager = CursorUtil.getColumnIndexOrThrow(_cursor, "ismanager");
      final int _cursorIndexOfStudioId = CursorUtil.getColumnIndexOrThrow(_cursor, "studioId");
      final int _cursorIndexOfLoginToken = CursorUtil.getColumnIndexOrThrow(_cursor, "loginToken");
      final int _cursorIndexOfUnionid = CursorUtil.getColumnIndexOrThrow(_cursor, "unionid");
      final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
      final int _cursorIndexOfConsumableCodeMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "consumableCodeMd5");
      final UserInfo _result;
      // Only the first matching row is mapped. If several rows share the same mobile and studioId
      // pair, the others are ignored, and the SQL does not fix which one comes first.
      if(_cursor.moveToFirst()) {
        _result = new UserInfo();
        final int _tmpDbid;
        _tmpDbid = _cursor.getInt(_cursorIndexOfDbid);
        _result.setDbid(_tmpDbid);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpUserid;
        _tmpUserid = _cursor.getString(_cursorIndexOfUserid);
        _result.setUserid(_tmpUserid);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _result.setAddress(_tmpAddress);
        final String _tmpAge;
        _tmpAge = _cursor.getString(_cursorIndexOfAge);
        _result.setAge(_tmpAge);
        final String _tmpBarcode;
        _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
        _result.setBarcode(_tmpBarcode);
        final String _tmpBirthday;
        _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
        _result.setBirthday(_tmpBirthday);
        final String _tmpCertificateno;
        _tmpCertificateno = _cursor.getString(_cursorIndexOfCertificateno);
        _result.setCertificateno(_tmpCertificateno);
        final String _tmpCertificatetype;
        _tmpCertificatetype = _cursor.getString(_cursorIndexOfCertificatetype);
        _result.setCertificatetype(_tmpCertificatetype);
        final long _tmpCityid;
        _tmpCityid = _cursor.getLong(_cursorIndexOfCityid);
        _result.setCityid(_tmpCityid);
        final int _tmpCountryid;
        _tmpCountryid = _cursor.getInt(_cursorIndexOfCountryid);
        _result.setCountryid(_tmpCountryid);
        final String _tmpCourttype;
        _tmpCourttype = _cursor.getString(_cursorIndexOfCourttype);
        _result.setCourttype(_tmpCourttype);
        final String _tmpCreatedate;
        _tmpCreatedate = _cursor.getString(_cursorIndexOfCreatedate);
        _result.setCreatedate(_tmpCreatedate);
        final String _tmpCreatetime;
        _tmpCreatetime = _cursor.getString(_cursorIndexOfCreatetime);
        _result.setCreatetime(_tmpCreatetime);
        final String _tmpDepatment;
        _tmpDepatment = _cursor.getString(_cursorIndexOfDepatment);
        _result.setDepatment(_tmpDepatment);
        final String _tmpDeviceid;
        _tmpDeviceid = _cursor.getString(_cursorIndexOfDeviceid);
        _result.setDeviceid(_tmpDeviceid);
        final String _tmpDevicetoken;
        _tmpDevicetoken = _cursor.getString(_cursorIndexOfDevicetoken);
        _result.setDevicetoken(_tmpDevicetoken);
        final String _tmpDoctorcategory;
        _tmpDoctorcategory = _cursor.getString(_cursorIndexOfDoctorcategory);
        _result.setDoctorcategory(_tmpDoctorcategory);
        final String _tmpDoctorlevel;
        _tmpDoctorlevel = _cursor.getString(_cursorIndexOfDoctorlevel);
        _result.setDoctorlevel(_tmpDoctorlevel);
        final String _tmpDoctortype;
        _tmpDoctortype = _cursor.getString(_cursorIndexOfDoctortype);
        _result.setDoctortype(_tmpDoctortype);
        final String _tmpDr;
        _tmpDr = _cursor.getString(_cursorIndexOfDr);
        _result.setDr(_tmpDr);
        final String _tmpHeadportrait;
        _tmpHeadportrait = _cursor.getString(_cursorIndexOfHeadportrait);
        _result.setHeadportrait(_tmpHeadportrait);
        final String _tmpHospital;
        _tmpHospital = _cursor.getString(_cursorIndexOfHospital);
        _result.setHospital(_tmpHospital);
        final String _tmpIdentityno;
        _tmpIdentityno = _cursor.getString(_cursorIndexOfIdentityno);
        _result.setIdentityno(_tmpIdentityno);
        final int _tmpIntegral;
        _tmpIntegral = _cursor.getInt(_cursorIndexOfIntegral);
        _result.setIntegral(_tmpIntegral);
        final String _tmpInvitcode;
        _tmpInvitcode = _cursor.getString(_cursorIndexOfInvitcode);
        _result.setInvitcode(_tmpInvitcode);
        final String _tmpIshealthhlep;
        _tmpIshealthhlep = _cursor.getString(_cursorIndexOfIshealthhlep);
        _result.setIshealthhlep(_tmpIshealthhlep);
        final String _tmpIsonline;
        _tmpIsonline = _cursor.getString(_cursorIndexOfIsonline);
        _result.setIsonline(_tmpIsonline);
        final String _tmpIsrealnamecert;
        _tmpIsrealnamecert = _cursor.getString(_cursorIndexOfIsrealnamecert);
        _result.setIsrealnamecert(_tmpIsrealnamecert);
        final String _tmpIsverified;
        _tmpIsverified = _cursor.getString(_cursorIndexOfIsverified);
        _result.setIsverified(_tmpIsverified);
        final String _tmpJobtitle;
        _tmpJobtitle = _cursor.getString(_cursorIndexOfJobtitle);
        _result.setJobtitle(_tmpJobtitle);
        final String _tmpMacaddress;
        _tmpMacaddress = _cursor.getString(_cursorIndexOfMacaddress);
        _result.setMacaddress(_tmpMacaddress);
        final String _tmpMachinetype;
        _tmpMachinetype = _cursor.getString(_cursorIndexOfMachinetype);
        _result.setMachinetype(_tmpMachinetype);
        final String _tmpMobile;
        _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
        _result.setMobile(_tmpMobile);
        final String _tmpModifydate;
        _tmpModifydate = _cursor.getString(_cursorIndexOfModifydate);
        _result.setModifydate(_tmpModifydate);
        final String _tmpModifytime;
        _tmpModifytime = _cursor.getString(_cursorIndexOfModifytime);
        _result.setModifytime(_tmpModifytime);
        final String _tmpMysharecode;
        _tmpMysharecode = _cursor.getString(_cursorIndexOfMysharecode);
        _result.setMysharecode(_tmpMysharecode);
        final String _tmpNickname;
        _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        _result.setNickname(_tmpNickname);
        final String _tmpPassword;
        _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        _result.setPassword(_tmpPassword);
        final int _tmpPeriod;
        _tmpPeriod = _cursor.getInt(_cursorIndexOfPeriod);
        _result.setPeriod(_tmpPeriod);
        final String _tmpPersign;
        _tmpPersign = _cursor.getString(_cursorIndexOfPersign);
        _result.setPersign(_tmpPersign);
        final long _tmpProvinceid;
        _tmpProvinceid = _cursor.getLong(_cursorIndexOfProvinceid);
        _result.setProvinceid(_tmpProvinceid);
        final String _tmpRealname;
        _tmpRealname = _cursor.getString(_cursorIndexOfRealname);
        _result.setRealname(_tmpRealname);
        final String _tmpRealnamereject;
        _tmpRealnamereject = _cursor.getString(_cursorIndexOfRealnamereject);
        _result.setRealnamereject(_tmpRealnamereject);
        final String _tmpRecordstatus;
        _tmpRecordstatus = _cursor.getString(_cursorIndexOfRecordstatus);
        _result.setRecordstatus(_tmpRecordstatus);
        final String _tmpRegionCnDesc;
        _tmpRegionCnDesc = _cursor.getString(_cursorIndexOfRegionCnDesc);
        _result.setRegionCnDesc(_tmpRegionCnDesc);
        final String _tmpRejectreason;
        _tmpRejectreason = _cursor.getString(_cursorIndexOfRejectreason);
        _result.setRejectreason(_tmpRejectreason);
        final String _tmpRemark;
        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        _result.setRemark(_tmpRemark);
        final String _tmpResume;
        _tmpResume = _cursor.getString(_cursorIndexOfResume);
        _result.setResume(_tmpResume);
        final String _tmpSex;
        _tmpSex = _cursor.getString(_cursorIndexOfSex);
        _result.setSex(_tmpSex);
        final String _tmpSkill;
        _tmpSkill = _cursor.getString(_cursorIndexOfSkill);
        _result.setSkill(_tmpSkill);
        final int _tmpStature;
        _tmpStature = _cursor.getInt(_cursorIndexOfStature);
        _result.setStature(_tmpStature);
        final int _tmpTargetweight;
        _tmpTargetweight = _cursor.getInt(_cursorIndexOfTargetweight);
        _result.setTargetweight(_tmpTargetweight);
        final String _tmpTeacherscore;
        _tmpTeacherscore = _cursor.getString(_cursorIndexOfTeacherscore);
        _result.setTeacherscore(_tmpTeacherscore);
        final String _tmpThirdparty;
        _tmpThirdparty = _cursor.getString(_cursorIndexOfThirdparty);
        _result.setThirdparty(_tmpThirdparty);
        final String _tmpUsername;
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        _result.setUsername(_tmpUsername);
        final String _tmpUsertype;
        _tmpUsertype = _cursor.getString(_cursorIndexOfUsertype);
        _result.setUsertype(_tmpUsertype);
        final String _tmpAccountType;
        _tmpAccountType = _cursor.getString(_cursorIndexOfAccountType);
        _result.setAccountType(_tmpAccountType);
        final String _tmpVerifiedby;
        _tmpVerifiedby = _cursor.getString(_cursorIndexOfVerifiedby);
        _result.setVerifiedby(_tmpVerifiedby);
        final String _tmpVerifieddate;
        _tmpVerifieddate = _cursor.getString(_cursorIndexOfVerifieddate);
        _result.setVerifieddate(_tmpVerifieddate);
        final String _tmpVrlogincode;
        _tmpVrlogincode = _cursor.getString(_cursorIndexOfVrlogincode);
        _result.setVrlogincode(_tmpVrlogincode);
        final String _tmpWeight;
        _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
        _result.setWeight(_tmpWeight);
        final String _tmpWorkplace;
        _tmpWorkplace = _cursor.getString(_cursorIndexOfWorkplace);
        _result.setWorkplace(_tmpWorkplace);
        final String _tmpWorkunits;
        _tmpWorkunits = _cursor.getString(_cursorIndexOfWorkunits);
        _result.setWorkunits(_tmpWorkunits);
        final String _tmpAppCanOffline;
        _tmpAppCanOffline = _cursor.getString(_cursorIndexOfAppCanOffline);
        _result.setAppCanOffline(_tmpAppCanOffline);
        final String _tmpAppOfflineUuid;
        _tmpAppOfflineUuid = _cursor.getString(_cursorIndexOfAppOfflineUuid);
        _result.setAppOfflineUuid(_tmpAppOfflineUuid);
        final String _tmpIsmanager;
        _tmpIsmanager = _cursor.getString(_cursorIndexOfIsmanager);
        _result.setIsmanager(_tmpIsmanager);
        final String _tmpStudioId;
        _tmpStudioId = _cursor.getString(_cursorIndexOfStudioId);
        _result.setStudioId(_tmpStudioId);
        final String _tmpLoginToken;
        _tmpLoginToken = _cursor.getString(_cursorIndexOfLoginToken);
        _result.setLoginToken(_tmpLoginToken);
        final String _tmpUnionid;
        _tmpUnionid = _cursor.getString(_cursorIndexOfUnionid);
        _result.setUnionid(_tmpUnionid);
        final int _tmpSync;
        _tmpSync = _cursor.getInt(_cursorIndexOfSync);
        _result.setSync(_tmpSync);
        final String _tmpConsumableCodeMd5;
        _tmpConsumableCodeMd5 = _cursor.getString(_cursorIndexOfConsumableCodeMd5);
        _result.setConsumableCodeMd5(_tmpConsumableCodeMd5);
      } else {
        // Null when no row has this mobile and studioId pair, or when either argument was null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The pooled statement is released on every exit path, just as in the other fixed lookups.
      _statement.release();
    }
  }

  /**
   * Runs a caller-built query and maps each result row to a new entity through the lenient
   * converter. The SQL may select any subset of UserInfo's columns, or columns aliased to
   * UserInfo's names. Columns it leaves out keep the values a freshly constructed UserInfo has.
   */
  @Override
  public List<UserInfo> getList(final SimpleSQLiteQuery binding) {
    __db.assertNotSuspendingTransaction();
    // The caller's SimpleSQLiteQuery is passed straight to DBUtil.query, and its SQL and arguments
    // are used as given. Nothing here releases it, because it was not taken from Room's pool.
    final Cursor _cursor = DBUtil.query(__db, binding, false, null);
    try {
      // An empty result yields an empty list, never null.
      final List<UserInfo> _result = new ArrayList<UserInfo>(_cursor.getCount());
      // Rows are converted in cursor order, so the list keeps whatever ORDER BY the caller's SQL
      // sets.
      while(_cursor.moveToNext()) {
        final UserInfo _item;
        // Each row goes through the converter, which looks the column names up again for each row
        // and sets only the properties whose columns are present.
        _item = __entityCursorConverter_comIxbelorShanshanpendiEntityUserInfo(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Only the cursor is closed here. The caller keeps the SimpleSQLiteQuery and may run it
      // again.
      _cursor.close();
    }
  }

  /**
   * Runs a caller-built query and returns the first column of its first row as an Integer. SELECT
   * COUNT(*) FROM UserInfo on a table of 12 rows returns 12. The result is null when the query
   * gives no rows or the first value is NULL, so callers must not unbox it blindly.
   */
  @Override
  public Integer getTotalCount(final SimpleSQLiteQuery binding) {
    // No transaction is opened here, so the caller's SQL runs as a standalone read.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, binding, false, null);
    try {
      final Integer _result;
      // Only the first row is read. Any further rows and any columns after the first are ignored.
      if(_cursor.moveToFirst()) {
        final Integer _tmp;
        // isNull is checked before getInt, so a NULL value becomes a null Integer instead of a
        // number.
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          // getInt reads column 0 as a 32-bit value, so the first column of the query is expected
          // to hold a number in int range.
          _tmp = _cursor.getInt(0);
        }
        _result = _tmp;
      } else {
        // A zero-row result also yields null, not 0. A COUNT(*) without GROUP BY always produces
        // one row, so reaching this branch means the query has another shape.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Runs a caller-built query and maps only its first row through the lenient converter. The
   * result is null when no row comes back, and rows after the first are never mapped.
   */
  @Override
  public UserInfo getOne(final SimpleSQLiteQuery binding) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, binding, false, null);
    try {
      final UserInfo _result;
      // moveToFirst both checks that a row exists and positions the cursor on it, which the
      // converter needs, since it reads the current row without moving.
      if(_cursor.moveToFirst()) {
        // The converter sets only the columns the query selected. SELECT dbid, mobile FROM
        // UserInfo WHERE dbid = 3 returns an entity with just those two properties filled.
        _result = __entityCursorConverter_comIxbelorShanshanpendiEntityUserInfo(_cursor);
      } else {
        // An empty result gives null, not an empty entity.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Same flow as the list form of getList: run the caller's query, map every row leniently, and
   * return the list, which is empty when no rows match. Which rows are chosen rests entirely on
   * the SQL and arguments the caller packs into binding.
   */
  @Override
  public List<UserInfo> getParamsByUser(final SimpleSQLiteQuery binding) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, binding, false, null);
    try {
      final List<UserInfo> _result = new ArrayList<UserInfo>(_cursor.getCount());
      // Every row is mapped, so a query without WHERE or LIMIT returns one entity for each row of
      // its result.
      while(_cursor.moveToNext()) {
        final UserInfo _item;
        _item = __entityCursorConverter_comIxbelorShanshanpendiEntityUserInfo(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Runs the caller's statement through DBUtil.query and returns the first column of the first
   * result row as an Integer. It returns null when there is no row or that value is NULL, reading
   * its result in the same way as getTotalCount.
   */
  @Override
  public Integer deleteAll(final SimpleSQLiteQuery binding) {
    __db.assertNotSuspendingTransaction();
    // The statement runs as a query through a cursor, and no transaction is opened here. Whatever
    // the SQL does, its outcome reaches the caller only through that first value.
    final Cursor _cursor = DBUtil.query(__db, binding, false, null);
    try {
      final Integer _result;
      if(_cursor.moveToFirst()) {
        final Integer _tmp;
        // A NULL in the first column maps to a null Integer, just like the empty result below.
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        _result = _tmp;
      } else {
        // An empty result also gives null, so from this return value alone a caller cannot tell a
        // zero-row result from a NULL first value.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Builds one UserInfo from the cursor's current row, setting only the properties whose column
   * name appears in the cursor. Unlike the fixed queries, it never throws for a missing column:
   * getColumnIndex returns -1 for an absent name, and that property is skipped, keeping the
   * constructor's value. The cursor must already be on a row, and this method does not move it.
   */
  private UserInfo __entityCursorConverter_comIxbelorShanshanpendiEntityUserInfo(
      final Cursor cursor) {
    // Created before any lookup. A query that selects none of the known names still yields an
    // entity, with every property at its constructed value.
    UserInfo result = new UserInfo();
    // Lookups go by name only. A raw query that renames a column, such as SELECT mobile AS phone,
    // leaves mobile unset because phone is not one of these names.
    final int _cursorIndexOfDbid = cursor.getColumnIndex("dbid");
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfUserid = cursor.getColumnIndex("userid");
    final int _cursorIndexOfAddress = cursor.getColumnIndex("address");
    final int _cursorIndexOfAge = cursor.getColumnIndex("age");
    final int _cursorIndexOfBarcode = cursor.getColumnIndex("barcode");
    final int _cursorIndexOfBirthday = cursor.getColumnIndex("birthday");
    final int _cursorIndexOfCertificateno = cursor.getColumnIndex("certificateno");
    final int _cursorIndexOfCertificatetype = cursor.getColumnIndex("certificatetype");
    final int _cursorIndexOfCityid = cursor.getColumnIndex("cityid");
    final int _cursorIndexOfCountryid = cursor.getColumnIndex("countryid");
    final int _cursorIndexOfCourttype = cursor.getColumnIndex("courttype");
    final int _cursorIndexOfCreatedate = cursor.getColumnIndex("createdate");
    final int _cursorIndexOfCreatetime = cursor.getColumnIndex("createtime");
    final int _cursorIndexOfDepatment = cursor.getColumnIndex("depatment");
    final int _cursorIndexOfDeviceid = cursor.getColumnIndex("deviceid");
    final int _cursorIndexOfDevicetoken = cursor.getColumnIndex("devicetoken");
    final int _cursorIndexOfDoctorcategory = cursor.getColumnIndex("doctorcategory");
    final int _cursorIndexOfDoctorlevel = cursor.getColumnIndex("doctorlevel");
    final int _cursorIndexOfDoctortype = cursor.getColumnIndex("doctortype");
    final int _cursorIndexOfDr = cursor.getColumnIndex("dr");
    final int _cursorIndexOfHeadportrait = cursor.getColumnIndex("headportrait");
    final int _cursorIndexOfHospital = cursor.getColumnIndex("hospital");
    final int _cursorIndexOfIdentityno = cursor.getColumnIndex("identityno");
    final int _cursorIndexOfIntegral = cursor.getColumnIndex("integral");
    final int _cursorIndexOfInvitcode = cursor.getColumnIndex("invitcode");
    final int _cursorIndexOfIshealthhlep = cursor.getColumnIndex("ishealthhlep");
    final int _cursorIndexOfIsonline = cursor.getColumnIndex("isonline");
    final int _cursorIndexOfIsrealnamecert = cursor.getColumnIndex("isrealnamecert");
    final int _cursorIndexOfIsverified = cursor.getColumnIndex("isverified");
    final int _cursorIndexOfJobtitle = cursor.getColumnIndex("jobtitle");
    final int _cursorIndexOfMacaddress = cursor.getColumnIndex("macaddress");
    final int _cursorIndexOfMachinetype = cursor.getColumnIndex("machinetype");
    final int _cursorIndexOfMobile = cursor.getColumnIndex("mobile");
    final int _cursorIndexOfModifydate = cursor.getColumnIndex("modifydate");
    final int _cursorIndexOfModifytime = cursor.getColumnIndex("modifytime");
    final int _cursorIndexOfMysharecode = cursor.getColumnIndex("mysharecode");
    final int _cursorIndexOfNickname = cursor.getColumnIndex("nickname");
    final int _cursorIndexOfPassword = cursor.getColumnIndex("password");
    final int _cursorIndexOfPeriod = cursor.getColumnIndex("period");
    final int _cursorIndexOfPersign = cursor.getColumnIndex("persign");
    final int _cursorIndexOfProvinceid = cursor.getColumnIndex("provinceid");
    final int _cursorIndexOfRealname = cursor.getColumnIndex("realname");
    final int _cursorIndexOfRealnamereject = cursor.getColumnIndex("realnamereject");
    final int _cursorIndexOfRecordstatus = cursor.getColumnIndex("recordstatus");
    final int _cursorIndexOfRegionCnDesc = cursor.getColumnIndex("regionCnDesc");
    final int _cursorIndexOfRejectreason = cursor.getColumnIndex("rejectreason");
    final int _cursorIndexOfRemark = cursor.getColumnIndex("remark");
    final int _cursorIndexOfResume = cursor.getColumnIndex("resume");
    final int _cursorIndexOfSex = cursor.getColumnIndex("sex");
    final int _cursorIndexOfSkill = cursor.getColumnIndex("skill");
    final int _cursorIndexOfStature = cursor.getColumnIndex("stature");
    final int _cursorIndexOfTargetweight = cursor.getColumnIndex("targetweight");
    final int _cursorIndexOfTeacherscore = cursor.getColumnIndex("teacherscore");
    final int _cursorIndexOfThirdparty = cursor.getColumnIndex("thirdparty");
    final int _cursorIndexOfUsername = cursor.getColumnIndex("username");
    final int _cursorIndexOfUsertype = cursor.getColumnIndex("usertype");
    final int _cursorIndexOfAccountType = cursor.getColumnIndex("accountType");
    final int _cursorIndexOfVerifiedby = cursor.getColumnIndex("verifiedby");
    final int _cursorIndexOfVerifieddate = cursor.getColumnIndex("verifieddate");
    final int _cursorIndexOfVrlogincode = cursor.getColumnIndex("vrlogincode");
    final int _cursorIndexOfWeight = cursor.getColumnIndex("weight");
    final int _cursorIndexOfWorkplace = cursor.getColumnIndex("workplace");
    final int _cursorIndexOfWorkunits = cursor.getColumnIndex("workunits");
    final int _cursorIndexOfAppCanOffline = cursor.getColumnIndex("appCanOffline");
    final int _cursorIndexOfAppOfflineUuid = cursor.getColumnIndex("appOfflineUuid");
    final int _cursorIndexOfIsmanager = cursor.getColumnIndex("ismanager");
    final int _cursorIndexOfStudioId = cursor.getColumnIndex("studioId");
    final int _cursorIndexOfLoginToken = cursor.getColumnIndex("loginToken");
    final int _cursorIndexOfUnionid = cursor.getColumnIndex("unionid");
    final int _cursorIndexOfSync = cursor.getColumnIndex("sync");
    final int _cursorIndexOfConsumableCodeMd5 = cursor.getColumnIndex("consumableCodeMd5");

    // -1 is what getColumnIndex reports for a name the cursor lacks. Each block is skipped in that
    // case, so no getter is ever called with -1.
    if (_cursorIndexOfDbid != -1) {
      final int _tmpDbid;
      // dbid is read as an int, as in the fixed-SQL readers, so both paths fill dbid the same way
      // for the same row.
      _tmpDbid = cursor.getInt(_cursorIndexOfDbid);
      result.setDbid(_tmpDbid);
    }
    if (_cursorIndexOfId != -1) {
      final String _tmpId;
      _tmpId = cursor.getString(_cursorIndexOfId);
      result.setId(_tmpId);
    }
    if (_cursorIndexOfUserid != -1) {
      final String _tmpUserid;
      _tmpUserid = cursor.getString(_cursorIndexOfUserid);
      result.setUserid(_tmpUserid);
    }
    if (_cursorIndexOfAddress != -1) {
      final String _tmpAddress;
      _tmpAddress = cursor.getString(_cursorIndexOfAddress);
      result.setAddress(_tmpAddress);
    }
    if (_cursorIndexOfAge != -1) {
      final String _tmpAge;
      _tmpAge = cursor.getString(_cursorIndexOfAge);
      result.setAge(_tmpAge);
    }
    if (_cursorIndexOfBarcode != -1) {
      final String _tmpBarcode;
      _tmpBarcode = cursor.getString(_cursorIndexOfBarcode);
      result.setBarcode(_tmpBarcode);
    }
    if (_cursorIndexOfBirthday != -1) {
      final String _tmpBirthday;
      _tmpBirthday = cursor.getString(_cursorIndexOfBirthday);
      result.setBirthday(_tmpBirthday);
    }
    if (_cursorIndexOfCertificateno != -1) {
      final String _tmpCertificateno;
      _tmpCertificateno = cursor.getString(_cursorIndexOfCertificateno);
      result.setCertificateno(_tmpCertificateno);
    }
    if (_cursorIndexOfCertificatetype != -1) {
      final String _tmpCertificatetype;
      _tmpCertificatetype = cursor.getString(_cursorIndexOfCertificatetype);
      result.setCertificatetype(_tmpCertificatetype);
    }
    // cityid keeps its long read here, just as in the fixed queries. The getter for each numeric
    // column follows the setter's parameter type.
    if (_cursorIndexOfCityid != -1) {
      final long _tmpCityid;
      _tmpCityid = cursor.getLong(_cursorIndexOfCityid);
      result.setCityid(_tmpCityid);
    }
    if (_cursorIndexOfCountryid != -1) {
      final int _tmpCountryid;
      _tmpCountryid = cursor.getInt(_cursorIndexOfCountryid);
      result.setCountryid(_tmpCountryid);
    }
    if (_cursorIndexOfCourttype != -1) {
      final String _tmpCourttype;
      _tmpCourttype = cursor.getString(_cursorIndexOfCourttype);
      result.setCourttype(_tmpCourttype);
    }
    if (_cursorIndexOfCreatedate != -1) {
      final String _tmpCreatedate;
      _tmpCreatedate = cursor.getString(_cursorIndexOfCreatedate);
      result.setCreatedate(_tmpCreatedate);
    }
    if (_cursorIndexOfCreatetime != -1) {
      final String _tmpCreatetime;
      _tmpCreatetime = cursor.getString(_cursorIndexOfCreatetime);
      result.setCreatetime(_tmpCreatetime);
    }
    if (_cursorIndexOfDepatment != -1) {
      final String _tmpDepatment;
      _tmpDepatment = cursor.getString(_cursorIndexOfDepatment);
      result.setDepatment(_tmpDepatment);
    }
    if (_cursorIndexOfDeviceid != -1) {
      final String _tmpDeviceid;
      _tmpDeviceid = cursor.getString(_cursorIndexOfDeviceid);
      result.setDeviceid(_tmpDeviceid);
    }
    if (_cursorIndexOfDevicetoken != -1) {
      final String _tmpDevicetoken;
      _tmpDevicetoken = cursor.getString(_cursorIndexOfDevicetoken);
      result.setDevicetoken(_tmpDevicetoken);
    }
    if (_cursorIndexOfDoctorcategory != -1) {
      final String _tmpDoctorcategory;
      _tmpDoctorcategory = cursor.getString(_cursorIndexOfDoctorcategory);
      result.setDoctorcategory(_tmpDoctorcategory);
    }
    if (_cursorIndexOfDoctorlevel != -1) {
      final String _tmpDoctorlevel;
      _tmpDoctorlevel = cursor.getString(_cursorIndexOfDoctorlevel);
      result.setDoctorlevel(_tmpDoctorlevel);
    }
    if (_cursorIndexOfDoctortype != -1) {
      final String _tmpDoctortype;
      _tmpDoctortype = cursor.getString(_cursorIndexOfDoctortype);
      result.setDoctortype(_tmpDoctortype);
    }
    if (_cursorIndexOfDr != -1) {
      final String _tmpDr;
      _tmpDr = cursor.getString(_cursorIndexOfDr);
      result.setDr(_tmpDr);
    }
    if (_cursorIndexOfHeadportrait != -1) {
      final String _tmpHeadportrait;
      _tmpHeadportrait = cursor.getString(_cursorIndexOfHeadportrait);
      result.setHeadportrait(_tmpHeadportrait);
    }
    if (_cursorIndexOfHospital != -1) {
      final String _tmpHospital;
      _tmpHospital = cursor.getString(_cursorIndexOfHospital);
      result.setHospital(_tmpHospital);
    }
    if (_cursorIndexOfIdentityno != -1) {
      final String _tmpIdentityno;
      _tmpIdentityno = cursor.getString(_cursorIndexOfIdentityno);
      result.setIdentityno(_tmpIdentityno);
    }
    if (_cursorIndexOfIntegral != -1) {
      final int _tmpIntegral;
      _tmpIntegral = cursor.getInt(_cursorIndexOfIntegral);
      result.setIntegral(_tmpIntegral);
    }
    if (_cursorIndexOfInvitcode != -1) {
      final String _tmpInvitcode;
      _tmpInvitcode = cursor.getString(_cursorIndexOfInvitcode);
      result.setInvitcode(_tmpInvitcode);
    }
    if (_cursorIndexOfIshealthhlep != -1) {
      final String _tmpIshealthhlep;
      _tmpIshealthhlep = cursor.getString(_cursorIndexOfIshealthhlep);
      result.setIshealthhlep(_tmpIshealthhlep);
    }
    if (_cursorIndexOfIsonline != -1) {
      final String _tmpIsonline;
      _tmpIsonline = cursor.getString(_cursorIndexOfIsonline);
      result.setIsonline(_tmpIsonline);
    }
    if (_cursorIndexOfIsrealnamecert != -1) {
      final String _tmpIsrealnamecert;
      _tmpIsrealnamecert = cursor.getString(_cursorIndexOfIsrealnamecert);
      result.setIsrealnamecert(_tmpIsrealnamecert);
    }
    if (_cursorIndexOfIsverified != -1) {
      final String _tmpIsverified;
      _tmpIsverified = cursor.getString(_cursorIndexOfIsverified);
      result.setIsverified(_tmpIsverified);
    }
    if (_cursorIndexOfJobtitle != -1) {
      final String _tmpJobtitle;
      _tmpJobtitle = cursor.getString(_cursorIndexOfJobtitle);
      result.setJobtitle(_tmpJobtitle);
    }
    if (_cursorIndexOfMacaddress != -1) {
      final String _tmpMacaddress;
      _tmpMacaddress = cursor.getString(_cursorIndexOfMacaddress);
      result.setMacaddress(_tmpMacaddress);
    }
    if (_cursorIndexOfMachinetype != -1) {
      final String _tmpMachinetype;
      _tmpMachinetype = cursor.getString(_cursorIndexOfMachinetype);
      result.setMachinetype(_tmpMachinetype);
    }
    if (_cursorIndexOfMobile != -1) {
      final String _tmpMobile;
      _tmpMobile = cursor.getString(_cursorIndexOfMobile);
      result.setMobile(_tmpMobile);
    }
    if (_cursorIndexOfModifydate != -1) {
      final String _tmpModifydate;
      _tmpModifydate = cursor.getString(_cursorIndexOfModifydate);
      result.setModifydate(_tmpModifydate);
    }
    if (_cursorIndexOfModifytime != -1) {
      final String _tmpModifytime;
      _tmpModifytime = cursor.getString(_cursorIndexOfModifytime);
      result.setModifytime(_tmpModifytime);
    }
    if (_cursorIndexOfMysharecode != -1) {
      final String _tmpMysharecode;
      _tmpMysharecode = cursor.getString(_cursorIndexOfMysharecode);
      result.setMysharecode(_tmpMysharecode);
    }
    if (_cursorIndexOfNickname != -1) {
      final String _tmpNickname;
      _tmpNickname = cursor.getString(_cursorIndexOfNickname);
      result.setNickname(_tmpNickname);
    }
    if (_cursorIndexOfPassword != -1) {
      final String _tmpPassword;
      _tmpPassword = cursor.getString(_cursorIndexOfPassword);
      result.setPassword(_tmpPassword);
    }
    if (_cursorIndexOfPeriod != -1) {
      final int _tmpPeriod;
      _tmpPeriod = cursor.getInt(_cursorIndexOfPeriod);
      result.setPeriod(_tmpPeriod);
    }
    if (_cursorIndexOfPersign != -1) {
      final String _tmpPersign;
      _tmpPersign = cursor.getString(_cursorIndexOfPersign);
      result.setPersign(_tmpPersign);
    }
    if (_cursorIndexOfProvinceid != -1) {
      final long _tmpProvinceid;
      _tmpProvinceid = cursor.getLong(_cursorIndexOfProvinceid);
      result.setProvinceid(_tmpProvinceid);
    }
    if (_cursorIndexOfRealname != -1) {
      final String _tmpRealname;
      _tmpRealname = cursor.getString(_cursorIndexOfRealname);
      result.setRealname(_tmpRealname);
    }
    if (_cursorIndexOfRealnamereject != -1) {
      final String _tmpRealnamereject;
      _tmpRealnamereject = cursor.getString(_cursorIndexOfRealnamereject);
      result.setRealnamereject(_tmpRealnamereject);
    }
    if (_cursorIndexOfRecordstatus != -1) {
      final String _tmpRecordstatus;
      _tmpRecordstatus = cursor.getString(_cursorIndexOfRecordstatus);
      result.setRecordstatus(_tmpRecordstatus);
    }
    if (_cursorIndexOfRegionCnDesc != -1) {
      final String _tmpRegionCnDesc;
      _tmpRegionCnDesc = cursor.getString(_cursorIndexOfRegionCnDesc);
      result.setRegionCnDesc(_tmpRegionCnDesc);
    }
    if (_cursorIndexOfRejectreason != -1) {
      final String _tmpRejectreason;
      _tmpRejectreason = cursor.getString(_cursorIndexOfRejectreason);
      result.setRejectreason(_tmpRejectreason);
    }
    if (_cursorIndexOfRemark != -1) {
      final String _tmpRemark;
      _tmpRemark = cursor.getString(_cursorIndexOfRemark);
      result.setRemark(_tmpRemark);
    }
    if (_cursorIndexOfResume != -1) {
      final String _tmpResume;
      _tmpResume = cursor.getString(_cursorIndexOfResume);
      result.setResume(_tmpResume);
    }
    if (_cursorIndexOfSex != -1) {
      final String _tmpSex;
      _tmpSex = cursor.getString(_cursorIndexOfSex);
      result.setSex(_tmpSex);
    }
    if (_cursorIndexOfSkill != -1) {
      final String _tmpSkill;
      _tmpSkill = cursor.getString(_cursorIndexOfSkill);
      result.setSkill(_tmpSkill);
    }
    if (_cursorIndexOfStature != -1) {
      final int _tmpStature;
      _tmpStature = cursor.getInt(_cursorIndexOfStature);
      result.setStature(_tmpStature);
    }
    if (_cursorIndexOfTargetweight != -1) {
      final int _tmpTargetweight;
      _tmpTargetweight = cursor.getInt(_cursorIndexOfTargetweight);
      result.setTargetweight(_tmpTargetweight);
    }
    if (_cursorIndexOfTeacherscore != -1) {
      final String _tmpTeacherscore;
      _tmpTeacherscore = cursor.getString(_cursorIndexOfTeacherscore);
      result.setTeacherscore(_tmpTeacherscore);
    }
    if (_cursorIndexOfThirdparty != -1) {
      final String _tmpThirdparty;
      _tmpThirdparty = cursor.getString(_cursorIndexOfThirdparty);
      result.setThirdparty(_tmpThirdparty);
    }
    if (_cursorIndexOfUsername != -1) {
      final String _tmpUsername;
      _tmpUsername = cursor.getString(_cursorIndexOfUsername);
      result.setUsername(_tmpUsername);
    }
    if (_cursorIndexOfUsertype != -1) {
      final String _tmpUsertype;
      _tmpUsertype = cursor.getString(_cursorIndexOfUsertype);
      result.setUsertype(_tmpUsertype);
    }
    if (_cursorIndexOfAccountType != -1) {
      final String _tmpAccountType;
      _tmpAccountType = cursor.getString(_cursorIndexOfAccountType);
      result.setAccountType(_tmpAccountType);
    }
    if (_cursorIndexOfVerifiedby != -1) {
      final String _tmpVerifiedby;
      _tmpVerifiedby = cursor.getString(_cursorIndexOfVerifiedby);
      result.setVerifiedby(_tmpVerifiedby);
    }
    if (_cursorIndexOfVerifieddate != -1) {
      final String _tmpVerifieddate;
      _tmpVerifieddate = cursor.getString(_cursorIndexOfVerifieddate);
      result.setVerifieddate(_tmpVerifieddate);
    }
    if (_cursorIndexOfVrlogincode != -1) {
      final String _tmpVrlogincode;
      _tmpVrlogincode = cursor.getString(_cursorIndexOfVrlogincode);
      result.setVrlogincode(_tmpVrlogincode);
    }
    if (_cursorIndexOfWeight != -1) {
      final String _tmpWeight;
      _tmpWeight = cursor.getString(_cursorIndexOfWeight);
      result.setWeight(_tmpWeight);
    }
    if (_cursorIndexOfWorkplace != -1) {
      final String _tmpWorkplace;
      _tmpWorkplace = cursor.getString(_cursorIndexOfWorkplace);
      result.setWorkplace(_tmpWorkplace);
    }
    if (_cursorIndexOfWorkunits != -1) {
      final String _tmpWorkunits;
      _tmpWorkunits = cursor.getString(_cursorIndexOfWorkunits);
      result.setWorkunits(_tmpWorkunits);
    }
    if (_cursorIndexOfAppCanOffline != -1) {
      final String _tmpAppCanOffline;
      _tmpAppCanOffline = cursor.getString(_cursorIndexOfAppCanOffline);
      result.setAppCanOffline(_tmpAppCanOffline);
    }
    if (_cursorIndexOfAppOfflineUuid != -1) {
      final String _tmpAppOfflineUuid;
      _tmpAppOfflineUuid = cursor.getString(_cursorIndexOfAppOfflineUuid);
      result.setAppOfflineUuid(_tmpAppOfflineUuid);
    }
    if (_cursorIndexOfIsmanager != -1) {
      final String _tmpIsmanager;
      _tmpIsmanager = cursor.getString(_cursorIndexOfIsmanager);
      result.setIsmanager(_tmpIsmanager);
    }
    if (_cursorIndexOfStudioId != -1) {
      final String _tmpStudioId;
      _tmpStudioId = cursor.getString(_cursorIndexOfStudioId);
      result.setStudioId(_tmpStudioId);
    }
    if (_cursorIndexOfLoginToken != -1) {
      final String _tmpLoginToken;
      _tmpLoginToken = cursor.getString(_cursorIndexOfLoginToken);
      result.setLoginToken(_tmpLoginToken);
    }
    if (_cursorIndexOfUnionid != -1) {
      final String _tmpUnionid;
      _tmpUnionid = cursor.getString(_cursorIndexOfUnionid);
      result.setUnionid(_tmpUnionid);
    }
    // sync is the last numeric property. Like every other block, this one runs only when the query
    // selected a sync column.
    if (_cursorIndexOfSync != -1) {
      final int _tmpSync;
      _tmpSync = cursor.getInt(_cursorIndexOfSync);
      result.setSync(_tmpSync);
    }
    // This is the final check. The order of the blocks does not matter, since each reads its own
    // column and sets its own property.
    if (_cursorIndexOfConsumableCodeMd5 != -1) {
      final String _tmpConsumableCodeMd5;
      _tmpConsumableCodeMd5 = cursor.getString(_cursorIndexOfConsumableCodeMd5);
      result.setConsumableCodeMd5(_tmpConsumableCodeMd5);
    }
    // The returned entity holds copied values only. It stays usable after the caller moves the
    // cursor to the next row or closes it.
    return result;
  }
}
