/*
 * Defines the concrete Room database behind seventeen SQLite tables. It creates those tables,
 * checks the layout of an opened file against the expected columns, drops the tables on a
 * destructive migration, empties them on request, and hands out sixteen lazily built DAO objects.
 * createOpenHelper wires a RoomOpenHelper delegate into the platform helper, so table creation,
 * the identity-hash check, migration hooks and schema validation all run through that delegate
 * when the file is opened. onOpen stores the open handle in mDatabase and starts the invalidation
 * tracker, whose table list comes from createInvalidationTracker. Each DAO getter builds its
 * implementation on the first call, passing this database in, and returns the same object
 * afterwards.
 */
package com.ixbelor.shanshanpendi.db.base;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.ixbelor.shanshanpendi.db.dao.BaseDiseaseDao;
import com.ixbelor.shanshanpendi.db.dao.BaseDiseaseDao_Impl;
import com.ixbelor.shanshanpendi.db.dao.BaseDiseaseTypeDao;
import com.ixbelor.shanshanpendi.db.dao.BaseDiseaseTypeDao_Impl;
import com.ixbelor.shanshanpendi.db.dao.BioStimProgramFananDao;
import com.ixbelor.shanshanpendi.db.dao.BioStimProgramFananDao_Impl;
import com.ixbelor.shanshanpendi.db.dao.BioStimTreatmentLogDao;
import com.ixbelor.shanshanpendi.db.dao.BioStimTreatmentLogDao_Impl;
import com.ixbelor.shanshanpendi.db.dao.BioStimTreatmentLogTmpDao;
import com.ixbelor.shanshanpendi.db.dao.BioStimTreatmentLogTmpDao_Impl;
import com.ixbelor.shanshanpendi.db.dao.ConsumableCodeDao;
import com.ixbelor.shanshanpendi.db.dao.ConsumableCodeDao_Impl;
import com.ixbelor.shanshanpendi.db.dao.ConsumableCodeUseLogDao;
import com.ixbelor.shanshanpendi.db.dao.ConsumableCodeUseLogDao_Impl;
import com.ixbelor.shanshanpendi.db.dao.DeviceModuleDao;
import com.ixbelor.shanshanpendi.db.dao.DeviceModuleDao_Impl;
import com.ixbelor.shanshanpendi.db.dao.DeviceSoldAndCoreUserDao;
import com.ixbelor.shanshanpendi.db.dao.DeviceSoldAndCoreUserDao_Impl;
import com.ixbelor.shanshanpendi.db.dao.DevicetypeComposeDao;
import com.ixbelor.shanshanpendi.db.dao.DevicetypeComposeDao_Impl;
import com.ixbelor.shanshanpendi.db.dao.DiDeviceSoldDao;
import com.ixbelor.shanshanpendi.db.dao.DiDeviceSoldDao_Impl;
import com.ixbelor.shanshanpendi.db.dao.DoctorNameInfoDao;
import com.ixbelor.shanshanpendi.db.dao.DoctorNameInfoDao_Impl;
import com.ixbelor.shanshanpendi.db.dao.StudioHistoryRecipeDao;
import com.ixbelor.shanshanpendi.db.dao.StudioHistoryRecipeDao_Impl;
import com.ixbelor.shanshanpendi.db.dao.StudioProgramDao;
import com.ixbelor.shanshanpendi.db.dao.StudioProgramDao_Impl;
import com.ixbelor.shanshanpendi.db.dao.UserInfoDao;
import com.ixbelor.shanshanpendi.db.dao.UserInfoDao_Impl;
import com.ixbelor.shanshanpendi.db.dao.UserTreatmentDao;
import com.ixbelor.shanshanpendi.db.dao.UserTreatmentDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * The annotation silences unchecked and deprecation warnings for the library calls below. Every
 * DAO this class returns is constructed with this same instance, so all DAOs share one open
 * helper, one transaction state and one invalidation tracker.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BaseRoomDataBase_Impl extends BaseRoomDataBase {
  // Cached DAO instances, one per getter below. Each field starts null and is assigned at most
  // once, inside a block synchronized on this object. volatile makes sure that a thread reading a
  // non-null value outside the lock also sees the fully constructed object.
  private volatile UserTreatmentDao _userTreatmentDao;

  // Filled by getUserInfoDao on its first call; until then it is null and the fast path in that
  // getter is skipped.
  private volatile UserInfoDao _userInfoDao;

  // Filled by getStudioProgramDao; stays null if that DAO's constructor throws, so the next call
  // retries.
  private volatile StudioProgramDao _studioProgramDao;

  // Filled by getBioStimProgramFananDao under the shared lock on this object.
  private volatile BioStimProgramFananDao _bioStimProgramFananDao;

  // Filled by getBioStimTreatmentLogDao; read without locking once it is non-null.
  private volatile BioStimTreatmentLogDao _bioStimTreatmentLogDao;

  // Filled by getDeviceModuleDao the first time any thread asks for it.
  private volatile DeviceModuleDao _deviceModuleDao;

  // Filled by getStudioHistoryRecipeDao; written only while the field is still null.
  private volatile StudioHistoryRecipeDao _studioHistoryRecipeDao;

  // Filled by getDiDeviceSoldDao; one instance per database object.
  private volatile DiDeviceSoldDao _diDeviceSoldDao;

  // Filled by getBaseDiseaseTypeDao on first use.
  private volatile BaseDiseaseTypeDao _baseDiseaseTypeDao;

  // Filled by getBaseDiseaseDao on first use.
  private volatile BaseDiseaseDao _baseDiseaseDao;

  // Filled by getDoctorNameInfoDao on first use.
  private volatile DoctorNameInfoDao _doctorNameInfoDao;

  // Filled by getDevicetypeComposeDao on first use.
  private volatile DevicetypeComposeDao _devicetypeComposeDao;

  // Filled by getConsumableCodeDao on first use.
  private volatile ConsumableCodeDao _consumableCodeDao;

  // Filled by getConsumableCodeUseLogDao on first use.
  private volatile ConsumableCodeUseLogDao _consumableCodeUseLogDao;

  // Filled by getDeviceSoldAndCoreUserDao on first use.
  private volatile DeviceSoldAndCoreUserDao _deviceSoldAndCoreUserDao;

  // Filled by getBioStimTreatmentLogTmpDao on first use; like the fields above, it is never reset
  // to null by this class.
  private volatile BioStimTreatmentLogTmpDao _bioStimTreatmentLogTmpDao;

  // Builds the platform open helper for this database. The framework calls the RoomOpenHelper
  // callback on create, upgrade, downgrade and open, and that callback hands table creation,
  // dropping and validation to the anonymous Delegate defined here. The configuration supplies the
  // context, the file name, the migrations and the helper factory. Nothing is opened in this
  // method; the returned helper opens the file on the first request for a readable or writable
  // database.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 20 is the schema version given to the helper. A file stored under another version goes
    // through the configured migrations, or the destructive path, before onOpen runs. The two hash
    // strings passed after the delegate are what the helper compares with the value stored in
    // room_master_table. The first must stay identical to the literal written by createAllTables,
    // or a freshly created file would fail that comparison on its first open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(20) {
      // Runs when the file has no schema yet, and again after dropAllTables on a destructive
      // migration. Every statement uses IF NOT EXISTS, so a table that already exists is left
      // alone rather than raising an error. Column names, types and NOT NULL flags here must agree
      // one for one with the expected TableInfo built in onValidateSchema. Changing only one side
      // makes validation fail on the next migration.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every table here keys its rows on an AUTOINCREMENT integer dbid, so SQLite never hands
        // out a dbid a second time, even after rows are deleted. Identifier-like columns such as
        // id, uuid and treatmentid are plain nullable TEXT with no uniqueness constraint, so
        // duplicates are accepted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `userTreatment` (`dbid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT, `id` TEXT, `treatmentid` TEXT, `userid` TEXT, `studioid` TEXT, `data` TEXT, `createdate` TEXT, `modifydate` TEXT)");
        // Nine integer columns are NOT NULL: dbid, cityid, countryid, integral, period,
        // provinceid, stature, targetweight and sync. An insert that writes NULL into any of them
        // fails the constraint. Every other column, weight and age included, is nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserInfo` (`dbid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `userid` TEXT, `address` TEXT, `age` TEXT, `barcode` TEXT, `birthday` TEXT, `certificateno` TEXT, `certificatetype` TEXT, `cityid` INTEGER NOT NULL, `countryid` INTEGER NOT NULL, `courttype` TEXT, `createdate` TEXT, `createtime` TEXT, `depatment` TEXT, `deviceid` TEXT, `devicetoken` TEXT, `doctorcategory` TEXT, `doctorlevel` TEXT, `doctortype` TEXT, `dr` TEXT, `headportrait` TEXT, `hospital` TEXT, `identityno` TEXT, `integral` INTEGER NOT NULL, `invitcode` TEXT, `ishealthhlep` TEXT, `isonline` TEXT, `isrealnamecert` TEXT, `isverified` TEXT, `jobtitle` TEXT, `macaddress` TEXT, `machinetype` TEXT, `mobile` TEXT, `modifydate` TEXT, `modifytime` TEXT, `mysharecode` TEXT, `nickname` TEXT, `password` TEXT, `period` INTEGER NOT NULL, `persign` TEXT, `provinceid` INTEGER NOT NULL, `realname` TEXT, `realnamereject` TEXT, `recordstatus` TEXT, `regionCnDesc` TEXT, `rejectreason` TEXT, `remark` TEXT, `resume` TEXT, `sex` TEXT, `skill` TEXT, `stature` INTEGER NOT NULL, `targetweight` INTEGER NOT NULL, `teacherscore` TEXT, `thirdparty` TEXT, `username` TEXT, `usertype` TEXT, `accountType` TEXT, `verifiedby` TEXT, `verifieddate` TEXT, `vrlogincode` TEXT, `weight` TEXT, `workplace` TEXT, `workunits` TEXT, `appCanOffline` TEXT, `appOfflineUuid` TEXT, `ismanager` TEXT, `studioId` TEXT, `loginToken` TEXT, `unionid` TEXT, `sync` INTEGER NOT NULL, `consumableCodeMd5` TEXT)");
        // Unlike userTreatment and UserInfo, this dbid is declared without NOT NULL. SQLite still
        // assigns a rowid when the key is NULL, so an insert with a null dbid creates a new row.
        // devicetypeid, duration, seqno and workoutid are NOT NULL integers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StudioProgramTable` (`dbid` INTEGER PRIMARY KEY AUTOINCREMENT, `category` TEXT, `createdate` TEXT, `description` TEXT, `devicetypeid` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `finishcommand` TEXT, `frequencycommand` TEXT, `initcommand` TEXT, `loopcommand1` TEXT, `loopcommand2` TEXT, `loopcommand3` TEXT, `loopcommand4` TEXT, `loopcommand5` TEXT, `loopcommand6` TEXT, `loopcommand7` TEXT, `loopcommand8` TEXT, `loopcommand9` TEXT, `modifydate` TEXT, `objJson` TEXT, `name` TEXT, `recordstatus` TEXT, `remark` TEXT, `seqno` INTEGER NOT NULL, `workoutid` INTEGER NOT NULL, `studioId` TEXT, `devicetypeComposeName` TEXT)");
        // Here seqno, duration, devicetypeid and workoutid are TEXT, while StudioProgramTable
        // declares columns of the same names as integers. Besides dbid, the only NOT NULL columns
        // are the integers itemid, checked, offline and count.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WorkOutModule` (`dbid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `workoutid` TEXT, `devicetypeid` TEXT, `seqno` TEXT, `name` TEXT, `description` TEXT, `remark` TEXT, `duration` TEXT, `appOfflineUuid` TEXT, `imgtype1` TEXT, `imgtype2` TEXT, `imgtype3` TEXT, `imgtype4` TEXT, `workoutname` TEXT, `itemid` INTEGER NOT NULL, `checked` INTEGER NOT NULL, `portrait1` TEXT, `portrait2` TEXT, `portrait3` TEXT, `portrait4` TEXT, `finished` TEXT, `offline` INTEGER NOT NULL, `count` INTEGER NOT NULL, `treatSeconds` TEXT, `devicetypeComposeName` TEXT, `frequencycommand` TEXT)");
        // type is the one NOT NULL column apart from the key. recipeid, seqno and needUpdate are
        // nullable integers, and dbid may be written as NULL to get a fresh rowid.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BioStimProgramFananTable` (`dbid` INTEGER PRIMARY KEY AUTOINCREMENT, `recipeid` INTEGER, `seqno` INTEGER, `producerid` TEXT, `appOfflineUuid` TEXT, `fananid` TEXT, `type` INTEGER NOT NULL, `programJson` TEXT, `createdate` TEXT, `modifydate` TEXT, `userid` TEXT, `userName` TEXT, `recipename` TEXT, `needUpdate` INTEGER, `mark` TEXT, `courttype` TEXT, `studioid` TEXT, `studioname` TEXT)");
        // duration is the only NOT NULL column besides the key. deviceid and recipeitemid are
        // nullable integers, while recipeid, workoutid and the start, end and training time
        // columns are TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BioStimTreatmentLogTable` (`dbid` INTEGER PRIMARY KEY AUTOINCREMENT, `deviceid` INTEGER, `endtime` TEXT, `modifydate` TEXT, `createdate` TEXT, `offlineRecipeUuid` TEXT, `offlineRecipeitemUuid` TEXT, `offlineTrainingUuid` TEXT, `recipeid` TEXT, `recipeitemid` INTEGER, `sn` TEXT, `starttime` TEXT, `trainingdate` TEXT, `workoutid` TEXT, `workoutitemid` TEXT, `workoutdescription` TEXT, `workoutname` TEXT, `duration` INTEGER NOT NULL, `groupid` TEXT, `groupdetailid` TEXT, `userId` TEXT)");
        // lock2usedvalue is the single NOT NULL column besides the key, while lock1value,
        // lock2value and lock3value are nullable TEXT. DiDeviceSold splits these columns the same
        // way.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DeviceModule` (`dbid` INTEGER PRIMARY KEY AUTOINCREMENT, `deviceid` TEXT, `devicetypeid` TEXT, `userid` TEXT, `mobiletoken` TEXT, `modelno` TEXT, `uuid` TEXT, `serialno` TEXT, `aliasname` TEXT, `portrait` TEXT, `recordstatus` TEXT, `createdate` TEXT, `modifydate` TEXT, `devicedesc` TEXT, `devicename` TEXT, `lockstatus` TEXT, `lock1value` TEXT, `lock2value` TEXT, `lock3value` TEXT, `sn` TEXT, `lock2usedvalue` INTEGER NOT NULL, `devicetypeComposeName` TEXT)");
        // recipeid and runtotal are NOT NULL integers; apart from the nullable integer key, every
        // other column is nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StudioHistoryRecipeTable` (`dbid` INTEGER PRIMARY KEY AUTOINCREMENT, `recipename` TEXT, `studioid` TEXT, `recipeno` TEXT, `recordstatus` TEXT, `createdate` TEXT, `usein` TEXT, `prodrealname` TEXT, `recipeid` INTEGER NOT NULL, `userrealname` TEXT, `runtotal` INTEGER NOT NULL, `modifydate` TEXT, `studioname` TEXT, `ispublic` TEXT, `producerid` TEXT, `mark` TEXT, `downloadallow` TEXT, `deailJson` TEXT, `userName` TEXT, `userid` TEXT)");
        // This table carries both the AUTOINCREMENT dbid and a separate NOT NULL integer id with
        // no uniqueness constraint, so two rows with the same id can coexist. devicetypeid and
        // lock2usedvalue are the other NOT NULL columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DiDeviceSold` (`dbid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createdate` TEXT, `devicetypeid` INTEGER NOT NULL, `id` INTEGER NOT NULL, `identifier` TEXT, `lock1value` TEXT, `lock2usedvalue` INTEGER NOT NULL, `lock2value` TEXT, `lock3value` TEXT, `lockstatus` TEXT, `modelno` TEXT, `modifydate` TEXT, `serialno` TEXT, `userid` TEXT, `sn` TEXT)");
        // Holds only a TEXT id and name, plus creation and modification times, next to the
        // non-null key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BaseDiseaseType` (`dbid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createTime` TEXT, `id` TEXT, `modifyTime` TEXT, `name` TEXT)");
        // typeId is plain TEXT with no foreign key to BaseDiseaseType. Deleting a type row
        // therefore leaves the disease rows that carry its id untouched.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BaseDisease` (`dbid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createTime` TEXT, `id` TEXT, `modifyTime` TEXT, `name` TEXT, `typeId` TEXT)");
        // Every column except the key is nullable TEXT, including the doctor and studio
        // identifiers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DoctorNameInfo` (`dbid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `doctorId` TEXT, `doctorName` TEXT, `studioId` TEXT, `wxHeadPic` TEXT, `createTime` TEXT, `modifyTime` TEXT)");
        // bleSn and devicetypeComposeName are nullable TEXT with no uniqueness constraint, so the
        // same name can appear in several rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DevicetypeCompose` (`dbid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `bleSn` TEXT, `devicetypeComposeName` TEXT, `createdate` TEXT, `modifydate` TEXT, `recordstatus` TEXT)");
        // delFlag is a nullable INTEGER, while the counters totalTimes and usedTimes are TEXT. A
        // SQL comparison on those counters follows text ordering: for example, '10' sorts before
        // '9'.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ConsumableCode` (`dbid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createDate` TEXT, `isUsed` TEXT, `md5Code` TEXT, `modifyDate` TEXT, `totalTimes` TEXT, `usedTimes` TEXT, `validityDate` TEXT, `delFlag` INTEGER)");
        // consumableCodeMd5 shares its name with a UserInfo column, but no foreign key links the
        // two tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ConsumableCodeUseLog` (`dbid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recipeid` TEXT, `appOfflineUuid` TEXT, `columnIndex` TEXT, `recipeGroupId` TEXT, `consumableCodeMd5` TEXT, `useTime` TEXT)");
        // bleSn, serialno and userid are all nullable TEXT with no constraint beyond the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DeviceSoldAndCoreUser` (`dbid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `bleSn` TEXT, `serialno` TEXT, `userid` TEXT, `createdate` TEXT, `modifydate` TEXT)");
        // dbid is nullable here as well, and isTimeSchedule is a nullable INTEGER; the payload of
        // each row is the paramsJson text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BioStimTreatmentLogTmpTable` (`dbid` INTEGER PRIMARY KEY AUTOINCREMENT, `paramsJson` TEXT, `isTimeSchedule` INTEGER, `modifydate` TEXT, `createdate` TEXT)");
        // Bookkeeping table that the open helper reads on open to compare the stored identity hash
        // with the expected one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row under the fixed id. Running this again overwrites
        // the hash instead of adding a second row. The literal must match the first hash handed to
        // RoomOpenHelper.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0c493640cf359ab554f7b602649a0565')");
      }

      // The open helper calls this when no migration path exists and destructive fallback is
      // allowed. It drops all seventeen entity tables, losing their rows, and createAllTables then
      // rebuilds them empty. room_master_table is not dropped here; the following createAllTables
      // overwrites its row.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `userTreatment`");
        _db.execSQL("DROP TABLE IF EXISTS `UserInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `StudioProgramTable`");
        _db.execSQL("DROP TABLE IF EXISTS `WorkOutModule`");
        _db.execSQL("DROP TABLE IF EXISTS `BioStimProgramFananTable`");
        _db.execSQL("DROP TABLE IF EXISTS `BioStimTreatmentLogTable`");
        _db.execSQL("DROP TABLE IF EXISTS `DeviceModule`");
        _db.execSQL("DROP TABLE IF EXISTS `StudioHistoryRecipeTable`");
        _db.execSQL("DROP TABLE IF EXISTS `DiDeviceSold`");
        _db.execSQL("DROP TABLE IF EXISTS `BaseDiseaseType`");
        _db.execSQL("DROP TABLE IF EXISTS `BaseDisease`");
        _db.execSQL("DROP TABLE IF EXISTS `DoctorNameInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `DevicetypeCompose`");
        _db.execSQL("DROP TABLE IF EXISTS `ConsumableCode`");
        _db.execSQL("DROP TABLE IF EXISTS `ConsumableCodeUseLog`");
        _db.execSQL("DROP TABLE IF EXISTS `DeviceSoldAndCoreUser`");
        _db.execSQL("DROP TABLE IF EXISTS `BioStimTreatmentLogTmpTable`");
        // The null check covers a database built without callbacks. Registered callbacks hear
        // about the destructive step only after every drop above has run.
        if (mCallbacks != null) {
          // Callbacks run in list order, each receiving the same database handle.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a new file and only notifies registered callbacks, so the
      // tables already exist when a callback's onCreate executes.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on each open, after the identity-hash check and any migration have finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is assigned first so that the tracker set-up on the next line and every
        // callback work against the handle that was just opened.
        mDatabase = _db;
        // Prepares the invalidation tracker on this connection for the tables listed in
        // createInvalidationTracker. Without this step, writes to those tables would not reach
        // observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          // Callbacks are told about the open last, once both mDatabase and the tracker are ready.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Called before migrations run. It removes FTS sync triggers so that a migration which
      // alters tables does not fire them. None of the seventeen tables here is an FTS table, and
      // the tracker's shadow-table map is empty.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Compares each of the seventeen tables in the opened file with the layout this code
      // expects, in the order they are created. It returns at the first mismatch, with a message
      // that shows both layouts. The open helper treats a false result as fatal and raises an
      // error carrying this text, so changing an entity's columns without a matching migration
      // stops the database from opening. A table that is absent from the file reads back with no
      // columns, so it fails too.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The map capacity equals the number of columns put into it: nine here. Every table below
        // follows the same rule, for example 72 for UserInfo and 5 for BaseDiseaseType.
        final HashMap<String, TableInfo.Column> _columnsUserTreatment = new HashMap<String, TableInfo.Column>(9);
        // The Column arguments are name, declared type, NOT NULL flag, primary-key position and
        // default value. Here dbid is INTEGER, not null, at position 1 as the only key column, and
        // has no default. This matches 'dbid INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL' in
        // createAllTables. Ordinary columns pass position 0.
        _columnsUserTreatment.put("dbid", new TableInfo.Column("dbid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // false marks the column nullable, which matches a TEXT column declared without NOT NULL.
        _columnsUserTreatment.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTreatment.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTreatment.put("treatmentid", new TableInfo.Column("treatmentid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTreatment.put("userid", new TableInfo.Column("userid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTreatment.put("studioid", new TableInfo.Column("studioid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTreatment.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTreatment.put("createdate", new TableInfo.Column("createdate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTreatment.put("modifydate", new TableInfo.Column("modifydate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The foreign-key and index sets are empty because the table declares neither. An index
        // present in the file would therefore also make the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserTreatment = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserTreatment = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserTreatment = new TableInfo("userTreatment", _columnsUserTreatment, _foreignKeysUserTreatment, _indicesUserTreatment);
        // Reads the live layout of the table from the open file.
        final TableInfo _existingUserTreatment = TableInfo.read(_db, "userTreatment");
        // Any difference in the column set, type affinity, nullability, key position, foreign keys
        // or indices counts as a mismatch. Column order in the file does not matter, because
        // columns are held in a map keyed by name.
        if (! _infoUserTreatment.equals(_existingUserTreatment)) {
          // The message names the table and its entity class, then prints the expected and found
          // layouts; this is the text that appears in the error when validation fails.
          return new RoomOpenHelper.ValidationResult(false, "userTreatment(com.ixbelor.shanshanpendi.db.table.UserTreatment).\n"
                  + " Expected:\n" + _infoUserTreatment + "\n"
                  + " Found:\n" + _existingUserTreatment);
        }
        // UserInfo expects 72 columns, the widest table in this database; removing one entry
        // without changing the CREATE statement would make every existing file fail here.
        final HashMap<String, TableInfo.Column> _columnsUserInfo = new HashMap<String, TableInfo.Column>(72);
        _columnsUserInfo.put("dbid", new TableInfo.Column("dbid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("userid", new TableInfo.Column("userid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("age", new TableInfo.Column("age", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("barcode", new TableInfo.Column("barcode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("birthday", new TableInfo.Column("birthday", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("certificateno", new TableInfo.Column("certificateno", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("certificatetype", new TableInfo.Column("certificatetype", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The true flag mirrors 'cityid INTEGER NOT NULL' in the CREATE statement. If only one
        // side dropped NOT NULL, this comparison would fail.
        _columnsUserInfo.put("cityid", new TableInfo.Column("cityid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("countryid", new TableInfo.Column("countryid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("courttype", new TableInfo.Column("courttype", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("createdate", new TableInfo.Column("createdate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("createtime", new TableInfo.Column("createtime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("depatment", new TableInfo.Column("depatment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("deviceid", new TableInfo.Column("deviceid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("devicetoken", new TableInfo.Column("devicetoken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("doctorcategory", new TableInfo.Column("doctorcategory", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("doctorlevel", new TableInfo.Column("doctorlevel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("doctortype", new TableInfo.Column("doctortype", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("dr", new TableInfo.Column("dr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("headportrait", new TableInfo.Column("headportrait", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("hospital", new TableInfo.Column("hospital", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("identityno", new TableInfo.Column("identityno", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // integral follows the same NOT NULL rule as cityid, countryid, period, provinceid,
        // stature and targetweight.
        _columnsUserInfo.put("integral", new TableInfo.Column("integral", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("invitcode", new TableInfo.Column("invitcode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("ishealthhlep", new TableInfo.Column("ishealthhlep", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("isonline", new TableInfo.Column("isonline", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("isrealnamecert", new TableInfo.Column("isrealnamecert", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("isverified", new TableInfo.Column("isverified", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("jobtitle", new TableInfo.Column("jobtitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("macaddress", new TableInfo.Column("macaddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("machinetype", new TableInfo.Column("machinetype", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("mobile", new TableInfo.Column("mobile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("modifydate", new TableInfo.Column("modifydate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("modifytime", new TableInfo.Column("modifytime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("mysharecode", new TableInfo.Column("mysharecode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("password", new TableInfo.Column("password", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("period", new TableInfo.Column("period", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("persign", new TableInfo.Column("persign", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("provinceid", new TableInfo.Column("provinceid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("realname", new TableInfo.Column("realname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("realnamereject", new TableInfo.Column("realnamereject", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("recordstatus", new TableInfo.Column("recordstatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("regionCnDesc", new TableInfo.Column("regionCnDesc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("rejectreason", new TableInfo.Column("rejectreason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("resume", new TableInfo.Column("resume", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("sex", new TableInfo.Column("sex", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("skill", new TableInfo.Column("skill", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("stature", new TableInfo.Column("stature", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("targetweight", new TableInfo.Column("targetweight", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("teacherscore", new TableInfo.Column("teacherscore", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("thirdparty", new TableInfo.Column("thirdparty", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("usertype", new TableInfo.Column("usertype", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("accountType", new TableInfo.Column("accountType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("verifiedby", new TableInfo.Column("verifiedby", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("verifieddate", new TableInfo.Column("verifieddate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("vrlogincode", new TableInfo.Column("vrlogincode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // weight is TEXT and nullable, while targetweight above is a NOT NULL INTEGER; the two are
        // compared by type independently.
        _columnsUserInfo.put("weight", new TableInfo.Column("weight", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("workplace", new TableInfo.Column("workplace", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("workunits", new TableInfo.Column("workunits", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("appCanOffline", new TableInfo.Column("appCanOffline", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("appOfflineUuid", new TableInfo.Column("appOfflineUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("ismanager", new TableInfo.Column("ismanager", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("studioId", new TableInfo.Column("studioId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("loginToken", new TableInfo.Column("loginToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("unionid", new TableInfo.Column("unionid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // sync is the last NOT NULL integer in UserInfo; its true flag must stay in step with the
        // CREATE statement.
        _columnsUserInfo.put("sync", new TableInfo.Column("sync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("consumableCodeMd5", new TableInfo.Column("consumableCodeMd5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserInfo = new TableInfo("UserInfo", _columnsUserInfo, _foreignKeysUserInfo, _indicesUserInfo);
        final TableInfo _existingUserInfo = TableInfo.read(_db, "UserInfo");
        // Returning here skips the checks for all later tables, so the message reports only the
        // first table that differs.
        if (! _infoUserInfo.equals(_existingUserInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "UserInfo(com.ixbelor.shanshanpendi.entity.UserInfo).\n"
                  + " Expected:\n" + _infoUserInfo + "\n"
                  + " Found:\n" + _existingUserInfo);
        }
        // StudioProgramTable expects 27 columns: the nine loop commands plus init, finish and
        // frequency commands, with descriptive and id fields.
        final HashMap<String, TableInfo.Column> _columnsStudioProgramTable = new HashMap<String, TableInfo.Column>(27);
        // The key here has a false NOT NULL flag but is still at position 1, matching the CREATE
        // clause that omits NOT NULL. Six tables declare their key this way: StudioProgramTable,
        // BioStimProgramFananTable, BioStimTreatmentLogTable, DeviceModule,
        // StudioHistoryRecipeTable and BioStimTreatmentLogTmpTable.
        _columnsStudioProgramTable.put("dbid", new TableInfo.Column("dbid", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudioProgramTable.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudioProgramTable.put("createdate", new TableInfo.Column("createdate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudioProgramTable.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // devicetypeid is INTEGER here but TEXT in WorkOutModule and DeviceModule. Each table is
        // validated on its own, so the different types never clash.
        _columnsStudioProgramTable.put("devicetypeid", new TableInfo.Column("devicetypeid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudioProgramTable.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudioProgramTable.put("finishcommand", new TableInfo.Column("finishcommand", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudioProgramTable.put("frequencycommand", new TableInfo.Column("frequencycommand", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudioProgramTable.put("initcommand", new TableInfo.Column("initcommand", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudioProgramTable.put("loopcommand1", new TableInfo.Column("loopcommand1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudioProgramTable.put("loopcommand2", new TableInfo.Column("loopcommand2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudioProgramTable.put("loopcommand3", new TableInfo.Column("loopcommand3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudioProgramTable.put("loopcommand4", new TableInfo.Column("loopcommand4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudioProgramTable.put("loopcommand5", new TableInfo.Column("loopcommand5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudioProgramTable.put("loopcommand6", new TableInfo.Column("loopcommand6", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudioProgramTable.put("loopcommand7", new TableInfo.Column("loopcommand7", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudioProgramTable.put("loopcommand8", new TableInfo.Column("loopcommand8", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudioProgramTable.put("loopcommand9", new TableInfo.Column("loopcommand9", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudioProgramTable.put("modifydate", new TableInfo.Column("modifydate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudioProgramTable.put("objJson", new TableInfo.Column("objJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudioProgramTable.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudioProgramTable.put("recordstatus", new TableInfo.Column("recordstatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudioProgramTable.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // seqno and workoutid are NOT NULL integers here, while WorkOutModule stores columns of
        // those names as nullable TEXT.
        _columnsStudioProgramTable.put("seqno", new TableInfo.Column("seqno", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudioProgramTable.put("workoutid", new TableInfo.Column("workoutid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudioProgramTable.put("studioId", new TableInfo.Column("studioId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudioProgramTable.put("devicetypeComposeName", new TableInfo.Column("devicetypeComposeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStudioProgramTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStudioProgramTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStudioProgramTable = new TableInfo("StudioProgramTable", _columnsStudioProgramTable, _foreignKeysStudioProgramTable, _indicesStudioProgramTable);
        final TableInfo _existingStudioProgramTable = TableInfo.read(_db, "StudioProgramTable");
        if (! _infoStudioProgramTable.equals(_existingStudioProgramTable)) {
          return new RoomOpenHelper.ValidationResult(false, "StudioProgramTable(com.ixbelor.shanshanpendi.db.table.StudioProgramTable).\n"
                  + " Expected:\n" + _infoStudioProgramTable + "\n"
                  + " Found:\n" + _existingStudioProgramTable);
        }
        // WorkOutModule expects 26 columns and has a NOT NULL key.
        final HashMap<String, TableInfo.Column> _columnsWorkOutModule = new HashMap<String, TableInfo.Column>(26);
        _columnsWorkOutModule.put("dbid", new TableInfo.Column("dbid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // workoutid is TEXT here, unlike the INTEGER NOT NULL column of the same name in
        // StudioProgramTable.
        _columnsWorkOutModule.put("workoutid", new TableInfo.Column("workoutid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkOutModule.put("devicetypeid", new TableInfo.Column("devicetypeid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkOutModule.put("seqno", new TableInfo.Column("seqno", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkOutModule.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkOutModule.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkOutModule.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkOutModule.put("duration", new TableInfo.Column("duration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkOutModule.put("appOfflineUuid", new TableInfo.Column("appOfflineUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkOutModule.put("imgtype1", new TableInfo.Column("imgtype1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkOutModule.put("imgtype2", new TableInfo.Column("imgtype2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkOutModule.put("imgtype3", new TableInfo.Column("imgtype3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkOutModule.put("imgtype4", new TableInfo.Column("imgtype4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkOutModule.put("workoutname", new TableInfo.Column("workoutname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // itemid, checked, offline and count are the NOT NULL integers of this table; the true
        // flags must match their CREATE clauses.
        _columnsWorkOutModule.put("itemid", new TableInfo.Column("itemid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkOutModule.put("checked", new TableInfo.Column("checked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkOutModule.put("portrait1", new TableInfo.Column("portrait1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkOutModule.put("portrait2", new TableInfo.Column("portrait2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkOutModule.put("portrait3", new TableInfo.Column("portrait3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkOutModule.put("portrait4", new TableInfo.Column("portrait4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkOutModule.put("finished", new TableInfo.Column("finished", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkOutModule.put("offline", new TableInfo.Column("offline", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkOutModule.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // treatSeconds is TEXT, so any numeric value is kept as text in this column.
        _columnsWorkOutModule.put("treatSeconds", new TableInfo.Column("treatSeconds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkOutModule.put("devicetypeComposeName", new TableInfo.Column("devicetypeComposeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkOutModule.put("frequencycommand", new TableInfo.Column("frequencycommand", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWorkOutModule = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWorkOutModule = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWorkOutModule = new TableInfo("WorkOutModule", _columnsWorkOutModule, _foreignKeysWorkOutModule, _indicesWorkOutModule);
        final TableInfo _existingWorkOutModule = TableInfo.read(_db, "WorkOutModule");
        if (! _infoWorkOutModule.equals(_existingWorkOutModule)) {
          return new RoomOpenHelper.ValidationResult(false, "WorkOutModule(com.vallalix.ujk.entity.WorkOutModule).\n"
                  + " Expected:\n" + _infoWorkOutModule + "\n"
                  + " Found:\n" + _existingWorkOutModule);
        }
        // BioStimProgramFananTable expects 18 columns.
        final HashMap<String, TableInfo.Column> _columnsBioStimProgramFananTable = new HashMap<String, TableInfo.Column>(18);
        // The key is nullable at position 1, so a null dbid on insert still yields a new rowid.
        _columnsBioStimProgramFananTable.put("dbid", new TableInfo.Column("dbid", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBioStimProgramFananTable.put("recipeid", new TableInfo.Column("recipeid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBioStimProgramFananTable.put("seqno", new TableInfo.Column("seqno", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBioStimProgramFananTable.put("producerid", new TableInfo.Column("producerid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBioStimProgramFananTable.put("appOfflineUuid", new TableInfo.Column("appOfflineUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBioStimProgramFananTable.put("fananid", new TableInfo.Column("fananid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // type is the only NOT NULL column in this table apart from the key.
        _columnsBioStimProgramFananTable.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBioStimProgramFananTable.put("programJson", new TableInfo.Column("programJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBioStimProgramFananTable.put("createdate", new TableInfo.Column("createdate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBioStimProgramFananTable.put("modifydate", new TableInfo.Column("modifydate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBioStimProgramFananTable.put("userid", new TableInfo.Column("userid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBioStimProgramFananTable.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBioStimProgramFananTable.put("recipename", new TableInfo.Column("recipename", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // needUpdate is a nullable INTEGER, so a row may have no value for it at all.
        _columnsBioStimProgramFananTable.put("needUpdate", new TableInfo.Column("needUpdate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBioStimProgramFananTable.put("mark", new TableInfo.Column("mark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBioStimProgramFananTable.put("courttype", new TableInfo.Column("courttype", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBioStimProgramFananTable.put("studioid", new TableInfo.Column("studioid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBioStimProgramFananTable.put("studioname", new TableInfo.Column("studioname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBioStimProgramFananTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBioStimProgramFananTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBioStimProgramFananTable = new TableInfo("BioStimProgramFananTable", _columnsBioStimProgramFananTable, _foreignKeysBioStimProgramFananTable, _indicesBioStimProgramFananTable);
        final TableInfo _existingBioStimProgramFananTable = TableInfo.read(_db, "BioStimProgramFananTable");
        if (! _infoBioStimProgramFananTable.equals(_existingBioStimProgramFananTable)) {
          return new RoomOpenHelper.ValidationResult(false, "BioStimProgramFananTable(com.ixbelor.shanshanpendi.db.table.BioStimProgramFananTable).\n"
                  + " Expected:\n" + _infoBioStimProgramFananTable + "\n"
                  + " Found:\n" + _existingBioStimProgramFananTable);
        }
        // BioStimTreatmentLogTable expects 21 columns.
        final HashMap<String, TableInfo.Column> _columnsBioStimTreatmentLogTable = new HashMap<String, TableInfo.Column>(21);
        _columnsBioStimTreatmentLogTable.put("dbid", new TableInfo.Column("dbid", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // deviceid is a nullable INTEGER here but nullable TEXT in DeviceModule.
        _columnsBioStimTreatmentLogTable.put("deviceid", new TableInfo.Column("deviceid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBioStimTreatmentLogTable.put("endtime", new TableInfo.Column("endtime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBioStimTreatmentLogTable.put("modifydate", new TableInfo.Column("modifydate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBioStimTreatmentLogTable.put("createdate", new TableInfo.Column("createdate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBioStimTreatmentLogTable.put("offlineRecipeUuid", new TableInfo.Column("offlineRecipeUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBioStimTreatmentLogTable.put("offlineRecipeitemUuid", new TableInfo.Column("offlineRecipeitemUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBioStimTreatmentLogTable.put("offlineTrainingUuid", new TableInfo.Column("offlineTrainingUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBioStimTreatmentLogTable.put("recipeid", new TableInfo.Column("recipeid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // recipeitemid is a nullable INTEGER, while the neighbouring recipeid is TEXT.
        _columnsBioStimTreatmentLogTable.put("recipeitemid", new TableInfo.Column("recipeitemid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBioStimTreatmentLogTable.put("sn", new TableInfo.Column("sn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBioStimTreatmentLogTable.put("starttime", new TableInfo.Column("starttime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBioStimTreatmentLogTable.put("trainingdate", new TableInfo.Column("trainingdate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBioStimTreatmentLogTable.put("workoutid", new TableInfo.Column("workoutid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBioStimTreatmentLogTable.put("workoutitemid", new TableInfo.Column("workoutitemid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBioStimTreatmentLogTable.put("workoutdescription", new TableInfo.Column("workoutdescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBioStimTreatmentLogTable.put("workoutname", new TableInfo.Column("workoutname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // duration is the single NOT NULL column besides the key.
        _columnsBioStimTreatmentLogTable.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBioStimTreatmentLogTable.put("groupid", new TableInfo.Column("groupid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBioStimTreatmentLogTable.put("groupdetailid", new TableInfo.Column("groupdetailid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBioStimTreatmentLogTable.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBioStimTreatmentLogTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBioStimTreatmentLogTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBioStimTreatmentLogTable = new TableInfo("BioStimTreatmentLogTable", _columnsBioStimTreatmentLogTable, _foreignKeysBioStimTreatmentLogTable, _indicesBioStimTreatmentLogTable);
        final TableInfo _existingBioStimTreatmentLogTable = TableInfo.read(_db, "BioStimTreatmentLogTable");
        if (! _infoBioStimTreatmentLogTable.equals(_existingBioStimTreatmentLogTable)) {
          return new RoomOpenHelper.ValidationResult(false, "BioStimTreatmentLogTable(com.ixbelor.shanshanpendi.db.table.BioStimTreatmentLogTable).\n"
                  + " Expected:\n" + _infoBioStimTreatmentLogTable + "\n"
                  + " Found:\n" + _existingBioStimTreatmentLogTable);
        }
        // DeviceModule expects 22 columns and has a nullable key.
        final HashMap<String, TableInfo.Column> _columnsDeviceModule = new HashMap<String, TableInfo.Column>(22);
        _columnsDeviceModule.put("dbid", new TableInfo.Column("dbid", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceModule.put("deviceid", new TableInfo.Column("deviceid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceModule.put("devicetypeid", new TableInfo.Column("devicetypeid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceModule.put("userid", new TableInfo.Column("userid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceModule.put("mobiletoken", new TableInfo.Column("mobiletoken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceModule.put("modelno", new TableInfo.Column("modelno", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceModule.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceModule.put("serialno", new TableInfo.Column("serialno", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceModule.put("aliasname", new TableInfo.Column("aliasname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceModule.put("portrait", new TableInfo.Column("portrait", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceModule.put("recordstatus", new TableInfo.Column("recordstatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceModule.put("createdate", new TableInfo.Column("createdate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceModule.put("modifydate", new TableInfo.Column("modifydate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceModule.put("devicedesc", new TableInfo.Column("devicedesc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceModule.put("devicename", new TableInfo.Column("devicename", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceModule.put("lockstatus", new TableInfo.Column("lockstatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceModule.put("lock1value", new TableInfo.Column("lock1value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceModule.put("lock2value", new TableInfo.Column("lock2value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceModule.put("lock3value", new TableInfo.Column("lock3value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceModule.put("sn", new TableInfo.Column("sn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // lock2usedvalue is the one NOT NULL integer; the three lock values stay nullable TEXT.
        _columnsDeviceModule.put("lock2usedvalue", new TableInfo.Column("lock2usedvalue", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceModule.put("devicetypeComposeName", new TableInfo.Column("devicetypeComposeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceModule = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeviceModule = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeviceModule = new TableInfo("DeviceModule", _columnsDeviceModule, _foreignKeysDeviceModule, _indicesDeviceModule);
        final TableInfo _existingDeviceModule = TableInfo.read(_db, "DeviceModule");
        if (! _infoDeviceModule.equals(_existingDeviceModule)) {
          return new RoomOpenHelper.ValidationResult(false, "DeviceModule(com.vallalix.ujk.entity.DeviceModule).\n"
                  + " Expected:\n" + _infoDeviceModule + "\n"
                  + " Found:\n" + _existingDeviceModule);
        }
        // StudioHistoryRecipeTable expects 20 columns.
        final HashMap<String, TableInfo.Column> _columnsStudioHistoryRecipeTable = new HashMap<String, TableInfo.Column>(20);
        _columnsStudioHistoryRecipeTable.put("dbid", new TableInfo.Column("dbid", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudioHistoryRecipeTable.put("recipename", new TableInfo.Column("recipename", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudioHistoryRecipeTable.put("studioid", new TableInfo.Column("studioid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudioHistoryRecipeTable.put("recipeno", new TableInfo.Column("recipeno", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudioHistoryRecipeTable.put("recordstatus", new TableInfo.Column("recordstatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudioHistoryRecipeTable.put("createdate", new TableInfo.Column("createdate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudioHistoryRecipeTable.put("usein", new TableInfo.Column("usein", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudioHistoryRecipeTable.put("prodrealname", new TableInfo.Column("prodrealname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // recipeid and runtotal are the NOT NULL integers in this table.
        _columnsStudioHistoryRecipeTable.put("recipeid", new TableInfo.Column("recipeid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudioHistoryRecipeTable.put("userrealname", new TableInfo.Column("userrealname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudioHistoryRecipeTable.put("runtotal", new TableInfo.Column("runtotal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudioHistoryRecipeTable.put("modifydate", new TableInfo.Column("modifydate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudioHistoryRecipeTable.put("studioname", new TableInfo.Column("studioname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudioHistoryRecipeTable.put("ispublic", new TableInfo.Column("ispublic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudioHistoryRecipeTable.put("producerid", new TableInfo.Column("producerid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudioHistoryRecipeTable.put("mark", new TableInfo.Column("mark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudioHistoryRecipeTable.put("downloadallow", new TableInfo.Column("downloadallow", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // deailJson is checked under exactly this spelling, so renaming the column on only one
        // side would fail validation.
        _columnsStudioHistoryRecipeTable.put("deailJson", new TableInfo.Column("deailJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudioHistoryRecipeTable.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudioHistoryRecipeTable.put("userid", new TableInfo.Column("userid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStudioHistoryRecipeTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStudioHistoryRecipeTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStudioHistoryRecipeTable = new TableInfo("StudioHistoryRecipeTable", _columnsStudioHistoryRecipeTable, _foreignKeysStudioHistoryRecipeTable, _indicesStudioHistoryRecipeTable);
        final TableInfo _existingStudioHistoryRecipeTable = TableInfo.read(_db, "StudioHistoryRecipeTable");
        if (! _infoStudioHistoryRecipeTable.equals(_existingStudioHistoryRecipeTable)) {
          return new RoomOpenHelper.ValidationResult(false, "StudioHistoryRecipeTable(com.ixbelor.shanshanpendi.db.table.StudioHistoryRecipeTable).\n"
                  + " Expected:\n" + _infoStudioHistoryRecipeTable + "\n"
                  + " Found:\n" + _existingStudioHistoryRecipeTable);
        }
        // DiDeviceSold expects 15 columns and has a NOT NULL key.
        final HashMap<String, TableInfo.Column> _columnsDiDeviceSold = new HashMap<String, TableInfo.Column>(15);
        _columnsDiDeviceSold.put("dbid", new TableInfo.Column("dbid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiDeviceSold.put("createdate", new TableInfo.Column("createdate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiDeviceSold.put("devicetypeid", new TableInfo.Column("devicetypeid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id is a NOT NULL INTEGER next to the separate dbid key; only dbid has a key position
        // other than 0.
        _columnsDiDeviceSold.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiDeviceSold.put("identifier", new TableInfo.Column("identifier", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiDeviceSold.put("lock1value", new TableInfo.Column("lock1value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // lock2usedvalue is NOT NULL here as in DeviceModule, and devicetypeid is a NOT NULL
        // INTEGER too.
        _columnsDiDeviceSold.put("lock2usedvalue", new TableInfo.Column("lock2usedvalue", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiDeviceSold.put("lock2value", new TableInfo.Column("lock2value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiDeviceSold.put("lock3value", new TableInfo.Column("lock3value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiDeviceSold.put("lockstatus", new TableInfo.Column("lockstatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiDeviceSold.put("modelno", new TableInfo.Column("modelno", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiDeviceSold.put("modifydate", new TableInfo.Column("modifydate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiDeviceSold.put("serialno", new TableInfo.Column("serialno", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiDeviceSold.put("userid", new TableInfo.Column("userid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiDeviceSold.put("sn", new TableInfo.Column("sn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDiDeviceSold = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDiDeviceSold = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDiDeviceSold = new TableInfo("DiDeviceSold", _columnsDiDeviceSold, _foreignKeysDiDeviceSold, _indicesDiDeviceSold);
        final TableInfo _existingDiDeviceSold = TableInfo.read(_db, "DiDeviceSold");
        if (! _infoDiDeviceSold.equals(_existingDiDeviceSold)) {
          return new RoomOpenHelper.ValidationResult(false, "DiDeviceSold(com.vallalix.ujk.entity.DiDeviceSold).\n"
                  + " Expected:\n" + _infoDiDeviceSold + "\n"
                  + " Found:\n" + _existingDiDeviceSold);
        }
        // BaseDiseaseType expects five columns.
        final HashMap<String, TableInfo.Column> _columnsBaseDiseaseType = new HashMap<String, TableInfo.Column>(5);
        _columnsBaseDiseaseType.put("dbid", new TableInfo.Column("dbid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseDiseaseType.put("createTime", new TableInfo.Column("createTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseDiseaseType.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseDiseaseType.put("modifyTime", new TableInfo.Column("modifyTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseDiseaseType.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBaseDiseaseType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBaseDiseaseType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBaseDiseaseType = new TableInfo("BaseDiseaseType", _columnsBaseDiseaseType, _foreignKeysBaseDiseaseType, _indicesBaseDiseaseType);
        final TableInfo _existingBaseDiseaseType = TableInfo.read(_db, "BaseDiseaseType");
        if (! _infoBaseDiseaseType.equals(_existingBaseDiseaseType)) {
          return new RoomOpenHelper.ValidationResult(false, "BaseDiseaseType(com.ixbelor.shanshanpendi.r4.studio.entity.BaseDiseaseType).\n"
                  + " Expected:\n" + _infoBaseDiseaseType + "\n"
                  + " Found:\n" + _existingBaseDiseaseType);
        }
        // BaseDisease expects six columns: the five of BaseDiseaseType plus typeId.
        final HashMap<String, TableInfo.Column> _columnsBaseDisease = new HashMap<String, TableInfo.Column>(6);
        _columnsBaseDisease.put("dbid", new TableInfo.Column("dbid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseDisease.put("createTime", new TableInfo.Column("createTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseDisease.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseDisease.put("modifyTime", new TableInfo.Column("modifyTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBaseDisease.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // typeId is nullable TEXT, and the empty foreign-key set below confirms that no link to
        // BaseDiseaseType is enforced.
        _columnsBaseDisease.put("typeId", new TableInfo.Column("typeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBaseDisease = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBaseDisease = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBaseDisease = new TableInfo("BaseDisease", _columnsBaseDisease, _foreignKeysBaseDisease, _indicesBaseDisease);
        final TableInfo _existingBaseDisease = TableInfo.read(_db, "BaseDisease");
        if (! _infoBaseDisease.equals(_existingBaseDisease)) {
          return new RoomOpenHelper.ValidationResult(false, "BaseDisease(com.ixbelor.shanshanpendi.r4.studio.entity.BaseDisease).\n"
                  + " Expected:\n" + _infoBaseDisease + "\n"
                  + " Found:\n" + _existingBaseDisease);
        }
        // DoctorNameInfo expects seven columns, all nullable TEXT apart from the key.
        final HashMap<String, TableInfo.Column> _columnsDoctorNameInfo = new HashMap<String, TableInfo.Column>(7);
        _columnsDoctorNameInfo.put("dbid", new TableInfo.Column("dbid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoctorNameInfo.put("doctorId", new TableInfo.Column("doctorId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoctorNameInfo.put("doctorName", new TableInfo.Column("doctorName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoctorNameInfo.put("studioId", new TableInfo.Column("studioId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoctorNameInfo.put("wxHeadPic", new TableInfo.Column("wxHeadPic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoctorNameInfo.put("createTime", new TableInfo.Column("createTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoctorNameInfo.put("modifyTime", new TableInfo.Column("modifyTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDoctorNameInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDoctorNameInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDoctorNameInfo = new TableInfo("DoctorNameInfo", _columnsDoctorNameInfo, _foreignKeysDoctorNameInfo, _indicesDoctorNameInfo);
        final TableInfo _existingDoctorNameInfo = TableInfo.read(_db, "DoctorNameInfo");
        if (! _infoDoctorNameInfo.equals(_existingDoctorNameInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "DoctorNameInfo(com.ixbelor.shanshanpendi.r4.studio.entity.DoctorNameInfo).\n"
                  + " Expected:\n" + _infoDoctorNameInfo + "\n"
                  + " Found:\n" + _existingDoctorNameInfo);
        }
        // DevicetypeCompose expects seven columns.
        final HashMap<String, TableInfo.Column> _columnsDevicetypeCompose = new HashMap<String, TableInfo.Column>(7);
        _columnsDevicetypeCompose.put("dbid", new TableInfo.Column("dbid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevicetypeCompose.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevicetypeCompose.put("bleSn", new TableInfo.Column("bleSn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevicetypeCompose.put("devicetypeComposeName", new TableInfo.Column("devicetypeComposeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevicetypeCompose.put("createdate", new TableInfo.Column("createdate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevicetypeCompose.put("modifydate", new TableInfo.Column("modifydate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevicetypeCompose.put("recordstatus", new TableInfo.Column("recordstatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDevicetypeCompose = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDevicetypeCompose = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDevicetypeCompose = new TableInfo("DevicetypeCompose", _columnsDevicetypeCompose, _foreignKeysDevicetypeCompose, _indicesDevicetypeCompose);
        final TableInfo _existingDevicetypeCompose = TableInfo.read(_db, "DevicetypeCompose");
        if (! _infoDevicetypeCompose.equals(_existingDevicetypeCompose)) {
          return new RoomOpenHelper.ValidationResult(false, "DevicetypeCompose(com.ixbelor.shanshanpendi.r4.studio.entity.DevicetypeCompose).\n"
                  + " Expected:\n" + _infoDevicetypeCompose + "\n"
                  + " Found:\n" + _existingDevicetypeCompose);
        }
        // ConsumableCode expects nine columns.
        final HashMap<String, TableInfo.Column> _columnsConsumableCode = new HashMap<String, TableInfo.Column>(9);
        _columnsConsumableCode.put("dbid", new TableInfo.Column("dbid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsumableCode.put("createDate", new TableInfo.Column("createDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsumableCode.put("isUsed", new TableInfo.Column("isUsed", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsumableCode.put("md5Code", new TableInfo.Column("md5Code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsumableCode.put("modifyDate", new TableInfo.Column("modifyDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsumableCode.put("totalTimes", new TableInfo.Column("totalTimes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsumableCode.put("usedTimes", new TableInfo.Column("usedTimes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsumableCode.put("validityDate", new TableInfo.Column("validityDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // delFlag is the only INTEGER column besides the key, and it is nullable.
        _columnsConsumableCode.put("delFlag", new TableInfo.Column("delFlag", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConsumableCode = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConsumableCode = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConsumableCode = new TableInfo("ConsumableCode", _columnsConsumableCode, _foreignKeysConsumableCode, _indicesConsumableCode);
        final TableInfo _existingConsumableCode = TableInfo.read(_db, "ConsumableCode");
        if (! _infoConsumableCode.equals(_existingConsumableCode)) {
          return new RoomOpenHelper.ValidationResult(false, "ConsumableCode(com.ixbelor.shanshanpendi.r4.studio.entity.ConsumableCode).\n"
                  + " Expected:\n" + _infoConsumableCode + "\n"
                  + " Found:\n" + _existingConsumableCode);
        }
        // ConsumableCodeUseLog expects seven columns, all nullable TEXT apart from the key.
        final HashMap<String, TableInfo.Column> _columnsConsumableCodeUseLog = new HashMap<String, TableInfo.Column>(7);
        _columnsConsumableCodeUseLog.put("dbid", new TableInfo.Column("dbid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsumableCodeUseLog.put("recipeid", new TableInfo.Column("recipeid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsumableCodeUseLog.put("appOfflineUuid", new TableInfo.Column("appOfflineUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsumableCodeUseLog.put("columnIndex", new TableInfo.Column("columnIndex", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsumableCodeUseLog.put("recipeGroupId", new TableInfo.Column("recipeGroupId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsumableCodeUseLog.put("consumableCodeMd5", new TableInfo.Column("consumableCodeMd5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsumableCodeUseLog.put("useTime", new TableInfo.Column("useTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConsumableCodeUseLog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConsumableCodeUseLog = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConsumableCodeUseLog = new TableInfo("ConsumableCodeUseLog", _columnsConsumableCodeUseLog, _foreignKeysConsumableCodeUseLog, _indicesConsumableCodeUseLog);
        final TableInfo _existingConsumableCodeUseLog = TableInfo.read(_db, "ConsumableCodeUseLog");
        if (! _infoConsumableCodeUseLog.equals(_existingConsumableCodeUseLog)) {
          return new RoomOpenHelper.ValidationResult(false, "ConsumableCodeUseLog(com.ixbelor.shanshanpendi.r4.studio.entity.ConsumableCodeUseLog).\n"
                  + " Expected:\n" + _infoConsumableCodeUseLog + "\n"
                  + " Found:\n" + _existingConsumableCodeUseLog);
        }
        // DeviceSoldAndCoreUser expects seven columns.
        final HashMap<String, TableInfo.Column> _columnsDeviceSoldAndCoreUser = new HashMap<String, TableInfo.Column>(7);
        _columnsDeviceSoldAndCoreUser.put("dbid", new TableInfo.Column("dbid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceSoldAndCoreUser.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceSoldAndCoreUser.put("bleSn", new TableInfo.Column("bleSn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceSoldAndCoreUser.put("serialno", new TableInfo.Column("serialno", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceSoldAndCoreUser.put("userid", new TableInfo.Column("userid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceSoldAndCoreUser.put("createdate", new TableInfo.Column("createdate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceSoldAndCoreUser.put("modifydate", new TableInfo.Column("modifydate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceSoldAndCoreUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeviceSoldAndCoreUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeviceSoldAndCoreUser = new TableInfo("DeviceSoldAndCoreUser", _columnsDeviceSoldAndCoreUser, _foreignKeysDeviceSoldAndCoreUser, _indicesDeviceSoldAndCoreUser);
        final TableInfo _existingDeviceSoldAndCoreUser = TableInfo.read(_db, "DeviceSoldAndCoreUser");
        if (! _infoDeviceSoldAndCoreUser.equals(_existingDeviceSoldAndCoreUser)) {
          return new RoomOpenHelper.ValidationResult(false, "DeviceSoldAndCoreUser(com.ixbelor.shanshanpendi.r4.studio.entity.DeviceSoldAndCoreUser).\n"
                  + " Expected:\n" + _infoDeviceSoldAndCoreUser + "\n"
                  + " Found:\n" + _existingDeviceSoldAndCoreUser);
        }
        // BioStimTreatmentLogTmpTable is the last table checked and expects five columns.
        final HashMap<String, TableInfo.Column> _columnsBioStimTreatmentLogTmpTable = new HashMap<String, TableInfo.Column>(5);
        _columnsBioStimTreatmentLogTmpTable.put("dbid", new TableInfo.Column("dbid", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBioStimTreatmentLogTmpTable.put("paramsJson", new TableInfo.Column("paramsJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // isTimeSchedule is a nullable INTEGER, so it can hold a flag or nothing.
        _columnsBioStimTreatmentLogTmpTable.put("isTimeSchedule", new TableInfo.Column("isTimeSchedule", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBioStimTreatmentLogTmpTable.put("modifydate", new TableInfo.Column("modifydate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBioStimTreatmentLogTmpTable.put("createdate", new TableInfo.Column("createdate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBioStimTreatmentLogTmpTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBioStimTreatmentLogTmpTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBioStimTreatmentLogTmpTable = new TableInfo("BioStimTreatmentLogTmpTable", _columnsBioStimTreatmentLogTmpTable, _foreignKeysBioStimTreatmentLogTmpTable, _indicesBioStimTreatmentLogTmpTable);
        final TableInfo _existingBioStimTreatmentLogTmpTable = TableInfo.read(_db, "BioStimTreatmentLogTmpTable");
        if (! _infoBioStimTreatmentLogTmpTable.equals(_existingBioStimTreatmentLogTmpTable)) {
          return new RoomOpenHelper.ValidationResult(false, "BioStimTreatmentLogTmpTable(com.ixbelor.shanshanpendi.db.table.BioStimTreatmentLogTmpTable).\n"
                  + " Expected:\n" + _infoBioStimTreatmentLogTmpTable + "\n"
                  + " Found:\n" + _existingBioStimTreatmentLogTmpTable);
        }
        // Reached only when all seventeen comparisons match; the message is null because there is
        // nothing to report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Empty, so nothing runs after migrations. Triggers removed in onPreMigrate are not put
      // back; that matters only for FTS tables, and none are declared here.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "0c493640cf359ab554f7b602649a0565", "0a649d1ac4f0ebac5e8b3994cc067f2b");
    // The platform configuration carries the context, the file name and the callback built above.
    // A null name is the form used for a database kept only in memory.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory chosen in the configuration builds the helper. The file is not opened until
    // something first asks the helper for a database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists the seventeen tables whose writes can be reported to observers. The names must match the
  // tables created above; a table left out here would change without telling any observer.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: there are no FTS shadow tables and no views that depend on these
    // tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "userTreatment","UserInfo","StudioProgramTable","WorkOutModule","BioStimProgramFananTable","BioStimTreatmentLogTable","DeviceModule","StudioHistoryRecipeTable","DiDeviceSold","BaseDiseaseType","BaseDisease","DoctorNameInfo","DevicetypeCompose","ConsumableCode","ConsumableCodeUseLog","DeviceSoldAndCoreUser","BioStimTreatmentLogTmpTable");
  }

  // Deletes every row from all seventeen tables in one transaction, then checkpoints and compacts
  // the file. DELETE does not reset AUTOINCREMENT counters, so rows inserted after a clear keep
  // getting dbid values above the highest ever used. room_master_table is not touched, so the
  // stored schema identity survives.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the configuration allows queries there.
    super.assertNotMainThread();
    // Gets the writable handle, opening the file if needed; the finally block reuses the same
    // handle.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The superclass transaction methods make the deletes one unit. If any DELETE throws,
      // setTransactionSuccessful is skipped and endTransaction rolls all of them back.
      super.beginTransaction();
      // No foreign keys are declared, so the order of these deletes has no effect on the result.
      _db.execSQL("DELETE FROM `userTreatment`");
      _db.execSQL("DELETE FROM `UserInfo`");
      _db.execSQL("DELETE FROM `StudioProgramTable`");
      _db.execSQL("DELETE FROM `WorkOutModule`");
      _db.execSQL("DELETE FROM `BioStimProgramFananTable`");
      _db.execSQL("DELETE FROM `BioStimTreatmentLogTable`");
      _db.execSQL("DELETE FROM `DeviceModule`");
      _db.execSQL("DELETE FROM `StudioHistoryRecipeTable`");
      _db.execSQL("DELETE FROM `DiDeviceSold`");
      _db.execSQL("DELETE FROM `BaseDiseaseType`");
      _db.execSQL("DELETE FROM `BaseDisease`");
      _db.execSQL("DELETE FROM `DoctorNameInfo`");
      _db.execSQL("DELETE FROM `DevicetypeCompose`");
      _db.execSQL("DELETE FROM `ConsumableCode`");
      _db.execSQL("DELETE FROM `ConsumableCodeUseLog`");
      _db.execSQL("DELETE FROM `DeviceSoldAndCoreUser`");
      _db.execSQL("DELETE FROM `BioStimTreatmentLogTmpTable`");
      // Success is marked only after the seventeenth delete; only then does endTransaction commit.
      super.setTransactionSuccessful();
    } finally {
      // Runs whether or not a delete threw, so the transaction is closed before the maintenance
      // steps below.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. When this call is nested in a caller's still-open
      // transaction, the compaction is skipped; otherwise VACUUM rebuilds the file and releases
      // the pages the deletes freed.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Returns the single UserTreatmentDao for this database, creating it on first use with
  // double-checked locking. Example: two threads call this at once while the field is null. Both
  // miss the fast path, one enters the lock and builds the object, and the other then finds it
  // non-null inside the lock and returns that same instance.
  @Override
  public UserTreatmentDao getUserTreatmentDao() {
    // Fast path: a volatile read with no locking once the DAO exists.
    if (_userTreatmentDao != null) {
      return _userTreatmentDao;
    } else {
      // Locks on the database object itself, the same monitor every DAO getter here uses, so
      // first-time creation of different DAOs happens one at a time.
      synchronized(this) {
        // The second check under the lock stops a thread that waited here from building a second
        // instance.
        if(_userTreatmentDao == null) {
          // If this constructor throws, the field stays null and a later call tries again.
          _userTreatmentDao = new UserTreatmentDao_Impl(this);
        }
        // Returns the field as seen under the lock; it is non-null here, because a throwing
        // constructor leaves the method before this line.
        return _userTreatmentDao;
      }
    }
  }

  // Same lazy pattern as getUserTreatmentDao: the UserInfoDao is built once with this database and
  // reused by every caller afterwards.
  @Override
  public UserInfoDao getUserInfoDao() {
    if (_userInfoDao != null) {
      return _userInfoDao;
    } else {
      // A thread blocked here while another thread builds any DAO waits for that build to finish,
      // because all getters share this monitor.
      synchronized(this) {
        if(_userInfoDao == null) {
          _userInfoDao = new UserInfoDao_Impl(this);
        }
        return _userInfoDao;
      }
    }
  }

  // Lazily builds and caches the StudioProgramDao; every call after the first returns the cached
  // object without locking.
  @Override
  public StudioProgramDao getStudioProgramDao() {
    if (_studioProgramDao != null) {
      return _studioProgramDao;
    } else {
      synchronized(this) {
        // Re-checked under the lock so that concurrent first calls yield one instance.
        if(_studioProgramDao == null) {
          _studioProgramDao = new StudioProgramDao_Impl(this);
        }
        return _studioProgramDao;
      }
    }
  }

  // Lazily builds and caches the BioStimProgramFananDao, bound to this database instance.
  @Override
  public BioStimProgramFananDao getBioStimProgramFananDao() {
    if (_bioStimProgramFananDao != null) {
      return _bioStimProgramFananDao;
    } else {
      synchronized(this) {
        // Only a still-null field is assigned, which keeps the single-instance rule when callers
        // race.
        if(_bioStimProgramFananDao == null) {
          _bioStimProgramFananDao = new BioStimProgramFananDao_Impl(this);
        }
        return _bioStimProgramFananDao;
      }
    }
  }

  // Lazily builds and caches the BioStimTreatmentLogDao; the object returned is the same for every
  // caller.
  @Override
  public BioStimTreatmentLogDao getBioStimTreatmentLogDao() {
    if (_bioStimTreatmentLogDao != null) {
      return _bioStimTreatmentLogDao;
    } else {
      synchronized(this) {
        // A constructor failure leaves the field null, so the next call repeats the attempt.
        if(_bioStimTreatmentLogDao == null) {
          _bioStimTreatmentLogDao = new BioStimTreatmentLogDao_Impl(this);
        }
        return _bioStimTreatmentLogDao;
      }
    }
  }

  // Lazily builds and caches the DeviceModuleDao under the shared lock on this database.
  @Override
  public DeviceModuleDao getDeviceModuleDao() {
    if (_deviceModuleDao != null) {
      return _deviceModuleDao;
    } else {
      synchronized(this) {
        // The check inside the lock is what prevents a duplicate when two threads arrive together.
        if(_deviceModuleDao == null) {
          _deviceModuleDao = new DeviceModuleDao_Impl(this);
        }
        return _deviceModuleDao;
      }
    }
  }

  // Lazily builds and caches the StudioHistoryRecipeDao; a second database object would get its
  // own separate DAO.
  @Override
  public StudioHistoryRecipeDao getStudioHistoryRecipeDao() {
    if (_studioHistoryRecipeDao != null) {
      return _studioHistoryRecipeDao;
    } else {
      synchronized(this) {
        if(_studioHistoryRecipeDao == null) {
          _studioHistoryRecipeDao = new StudioHistoryRecipeDao_Impl(this);
        }
        return _studioHistoryRecipeDao;
      }
    }
  }

  // Lazily builds and caches the DiDeviceSoldDao with the same double-checked pattern.
  @Override
  public DiDeviceSoldDao getDiDeviceSoldDao() {
    if (_diDeviceSoldDao != null) {
      return _diDeviceSoldDao;
    } else {
      synchronized(this) {
        if(_diDeviceSoldDao == null) {
          _diDeviceSoldDao = new DiDeviceSoldDao_Impl(this);
        }
        return _diDeviceSoldDao;
      }
    }
  }

  // Lazily builds and caches the BaseDiseaseTypeDao; later calls skip the lock entirely.
  @Override
  public BaseDiseaseTypeDao getBaseDiseaseTypeDao() {
    if (_baseDiseaseTypeDao != null) {
      return _baseDiseaseTypeDao;
    } else {
      synchronized(this) {
        if(_baseDiseaseTypeDao == null) {
          _baseDiseaseTypeDao = new BaseDiseaseTypeDao_Impl(this);
        }
        return _baseDiseaseTypeDao;
      }
    }
  }

  // Lazily builds and caches the BaseDiseaseDao; once set, the field is never reset by this class.
  @Override
  public BaseDiseaseDao getBaseDiseaseDao() {
    if (_baseDiseaseDao != null) {
      return _baseDiseaseDao;
    } else {
      synchronized(this) {
        if(_baseDiseaseDao == null) {
          _baseDiseaseDao = new BaseDiseaseDao_Impl(this);
        }
        return _baseDiseaseDao;
      }
    }
  }

  // Lazily builds and caches the DoctorNameInfoDao, constructed with this database.
  @Override
  public DoctorNameInfoDao getDoctorNameInfoDao() {
    if (_doctorNameInfoDao != null) {
      return _doctorNameInfoDao;
    } else {
      synchronized(this) {
        if(_doctorNameInfoDao == null) {
          _doctorNameInfoDao = new DoctorNameInfoDao_Impl(this);
        }
        return _doctorNameInfoDao;
      }
    }
  }

  // Lazily builds and caches the DevicetypeComposeDao under the shared monitor.
  @Override
  public DevicetypeComposeDao getDevicetypeComposeDao() {
    if (_devicetypeComposeDao != null) {
      return _devicetypeComposeDao;
    } else {
      synchronized(this) {
        if(_devicetypeComposeDao == null) {
          _devicetypeComposeDao = new DevicetypeComposeDao_Impl(this);
        }
        return _devicetypeComposeDao;
      }
    }
  }

  // Lazily builds and caches the ConsumableCodeDao; concurrent first calls still yield one object.
  @Override
  public ConsumableCodeDao getConsumableCodeDao() {
    if (_consumableCodeDao != null) {
      return _consumableCodeDao;
    } else {
      synchronized(this) {
        if(_consumableCodeDao == null) {
          _consumableCodeDao = new ConsumableCodeDao_Impl(this);
        }
        return _consumableCodeDao;
      }
    }
  }

  // Lazily builds and caches the ConsumableCodeUseLogDao with the same double check.
  @Override
  public ConsumableCodeUseLogDao getConsumableCodeUseLogDao() {
    if (_consumableCodeUseLogDao != null) {
      return _consumableCodeUseLogDao;
    } else {
      synchronized(this) {
        if(_consumableCodeUseLogDao == null) {
          _consumableCodeUseLogDao = new ConsumableCodeUseLogDao_Impl(this);
        }
        return _consumableCodeUseLogDao;
      }
    }
  }

  // Lazily builds and caches the DeviceSoldAndCoreUserDao; the volatile field makes a published
  // instance visible to all threads.
  @Override
  public DeviceSoldAndCoreUserDao getDeviceSoldAndCoreUserDao() {
    if (_deviceSoldAndCoreUserDao != null) {
      return _deviceSoldAndCoreUserDao;
    } else {
      synchronized(this) {
        if(_deviceSoldAndCoreUserDao == null) {
          _deviceSoldAndCoreUserDao = new DeviceSoldAndCoreUserDao_Impl(this);
        }
        return _deviceSoldAndCoreUserDao;
      }
    }
  }

  // Lazily builds and caches the BioStimTreatmentLogTmpDao, the last of the sixteen getters,
  // following the same locking rules as the others.
  @Override
  public BioStimTreatmentLogTmpDao getBioStimTreatmentLogTmpDao() {
    if (_bioStimTreatmentLogTmpDao != null) {
      return _bioStimTreatmentLogTmpDao;
    } else {
      synchronized(this) {
        // Assigned only while null and only under the lock, like every cached DAO field in this
        // class.
        if(_bioStimTreatmentLogTmpDao == null) {
          _bioStimTreatmentLogTmpDao = new BioStimTreatmentLogTmpDao_Impl(this);
        }
        return _bioStimTreatmentLogTmpDao;
      }
    }
  }
}
