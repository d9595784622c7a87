/*
 * Lazily builds and caches one Room database stored in the file vallalix_ble.db, and exposes a DAO
 * getter for each table group. getInstance builds it on first use with double-checked locking, on
 * the application context from VallaLixApplication. The build allows main-thread queries and
 * write-ahead logging, and registers nineteen one-version MyMigration steps, from 1→2 through
 * 19→20. Room chains these steps to reach its target version. Each step switches on its start
 * version to run the ALTER or CREATE statements for that upgrade.
 */
package com.ixbelor.shanshanpendi.db.base;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.ixbelor.shanshanpendi.db.dao.BaseDiseaseDao;
import com.ixbelor.shanshanpendi.db.dao.BaseDiseaseTypeDao;
import com.ixbelor.shanshanpendi.db.dao.BioStimProgramFananDao;
import com.ixbelor.shanshanpendi.db.dao.BioStimTreatmentLogDao;
import com.ixbelor.shanshanpendi.db.dao.BioStimTreatmentLogTmpDao;
import com.ixbelor.shanshanpendi.db.dao.ConsumableCodeDao;
import com.ixbelor.shanshanpendi.db.dao.ConsumableCodeUseLogDao;
import com.ixbelor.shanshanpendi.db.dao.DeviceModuleDao;
import com.ixbelor.shanshanpendi.db.dao.DeviceSoldAndCoreUserDao;
import com.ixbelor.shanshanpendi.db.dao.DevicetypeComposeDao;
import com.ixbelor.shanshanpendi.db.dao.DiDeviceSoldDao;
import com.ixbelor.shanshanpendi.db.dao.DoctorNameInfoDao;
import com.ixbelor.shanshanpendi.db.dao.StudioHistoryRecipeDao;
import com.ixbelor.shanshanpendi.db.dao.StudioProgramDao;
import com.ixbelor.shanshanpendi.db.dao.UserInfoDao;
import com.ixbelor.shanshanpendi.db.dao.UserTreatmentDao;
import com.vallalix.ble.VallaLixApplication;

public abstract class BaseRoomDataBase extends RoomDatabase {

    /**
     * volatile is needed for the double-checked locking in getInstance, so that a thread outside
     * the lock never reads a half-built reference.
     */
    private static volatile BaseRoomDataBase instance;
    /**
     * This is a separate file from the one used by Database.DB_NAME, so the two database classes
     * never share tables.
     */
    private static final String DBName = "vallalix_ble.db";

    public BaseRoomDataBase() {
    }

    /**
     * The first call builds the database and later calls return the cached one;
     * VallaLixApplication.getContext() must already be usable when the first call happens.
     */
    public static BaseRoomDataBase getInstance(){
        if (instance==null){
            synchronized (BaseRoomDataBase.class){
                // Re-checking inside the lock means that if two threads both saw null, only the
                // first to enter builds; the second finds it set.
                if (instance==null){
                    instance=createDB();
                }
            }
        }
        return instance;
    }

    private static BaseRoomDataBase createDB(){
        // allowMainThreadQueries lets DAO calls run on the UI thread.
        // fallbackToDestructiveMigration makes Room drop and recreate all tables, losing their
        // rows, when no migration chain reaches the target version. WAL lets reads run while a
        // write is in progress. Room links the registered migrations in sequence: an upgrade from
        // 8 to 11 runs MyMigration(8,9), (9,10) and (10,11), which execute case 8, case 9 and case
        // 10 in that order.
        return Room.databaseBuilder(
                VallaLixApplication.getContext(),
                BaseRoomDataBase.class,
                DBName
                )
                .allowMainThreadQueries()//允许在主线程里操作数据
                .fallbackToDestructiveMigration()//允许重建数据库
                .setJournalMode(JournalMode.WRITE_AHEAD_LOGGING)
                .addCallback(new Callback() {
                    // Both callback overrides only call super, so they add no work on create or
                    // open.
                    @Override
                    public void onCreate(@NonNull SupportSQLiteDatabase db) {
                        super.onCreate(db);
                    }

                    @Override
                    public void onOpen(@NonNull SupportSQLiteDatabase db) {
                        super.onOpen(db);
                    }
                })
                .addMigrations(new MyMigration(1,2),new MyMigration(2, 3),new MyMigration(3, 4),new MyMigration(4, 5)
                ,new MyMigration(5, 6),new MyMigration(6, 7),new MyMigration(7, 8),new MyMigration(8, 9),new MyMigration(9, 10)
                ,new MyMigration(10, 11),new MyMigration(11, 12),new MyMigration(12, 13),new MyMigration(13, 14),new MyMigration(14, 15)
                ,new MyMigration(15, 16),new MyMigration(16, 17) ,new MyMigration(17, 18),new MyMigration(18, 19),new MyMigration(19, 20))
                .fallbackToDestructiveMigration()
                .build();
    }

    /**
     * Room's generated subclass implements these getters; reach them through getInstance().
     */
    public abstract BioStimProgramFananDao getBioStimProgramFananDao();
    public abstract BioStimTreatmentLogDao getBioStimTreatmentLogDao();
    public abstract BioStimTreatmentLogTmpDao getBioStimTreatmentLogTmpDao();
    public abstract UserInfoDao getUserInfoDao();
    public abstract DiDeviceSoldDao getDiDeviceSoldDao();
    public abstract BaseDiseaseDao getBaseDiseaseDao();
    public abstract BaseDiseaseTypeDao getBaseDiseaseTypeDao();
    public abstract DoctorNameInfoDao getDoctorNameInfoDao();
    public abstract DeviceModuleDao getDeviceModuleDao();
    public abstract StudioProgramDao getStudioProgramDao();
    public abstract DevicetypeComposeDao getDevicetypeComposeDao();
    public abstract UserTreatmentDao getUserTreatmentDao();
    public abstract StudioHistoryRecipeDao getStudioHistoryRecipeDao();
    public abstract ConsumableCodeDao getConsumableCodeDao();
    public abstract ConsumableCodeUseLogDao getConsumableCodeUseLogDao();
    public abstract DeviceSoldAndCoreUserDao getDeviceSoldAndCoreUserDao();

    /**
     *
     * 数据库升级
     *
     * */
    private static class MyMigration extends Migration {

        /**
         * Every registered instance has endVersion equal to startVersion + 1, so each migrate call
         * covers exactly one version step.
         */
        MyMigration(int startVersion, int endVersion) {
            super(startVersion, endVersion);
        }

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

            // The statements are chosen by the version being left. Steps that start at 1, 2, 3, 4
            // or 6 match no case and run no SQL.
            switch (startVersion){
                case 5:{
                    // In SQLite, ADD COLUMN adds a nullable column, and existing rows read NULL
                    // there until they are written.
                    database.execSQL("ALTER TABLE BioStimProgramFananTable ADD COLUMN needUpdate INTEGER");
                    database.execSQL("ALTER TABLE BioStimProgramFananTable ADD COLUMN seqno INTEGER");
                    database.execSQL("ALTER TABLE WorkOutModule ADD COLUMN appOfflineUuid text");
                    break;
                }
                // This is the 7→8 step. Every single-statement case below follows the same pattern
                // of adding one nullable column to an existing table.
                case 7:{
                    database.execSQL("ALTER TABLE UserInfo ADD COLUMN unionid text");
                    break;
                }
                case 8:{
                    database.execSQL("ALTER TABLE BioStimTreatmentLogTable ADD COLUMN groupdetailid text");
                    break;
                }
                case 9:{
                    database.execSQL("ALTER TABLE BioStimTreatmentLogTable ADD COLUMN groupid text");
                    break;
                }
                // The 10→11 step touches three tables in one migration. A failure part way through
                // throws out of migrate.
                case 10:{
                    database.execSQL("ALTER TABLE DiDeviceSold ADD COLUMN createdate text");
                    database.execSQL("ALTER TABLE DiDeviceSold ADD COLUMN modifydate text");
                    database.execSQL("ALTER TABLE BioStimProgramFananTable ADD COLUMN modifydate text");
                    database.execSQL("ALTER TABLE BioStimTreatmentLogTable ADD COLUMN userId text");
                    break;
                }
                case 11:{
                    database.execSQL("ALTER TABLE WorkOutModule ADD COLUMN treatSeconds text");
                    // IF NOT EXISTS keeps the statement from failing when the table is already
                    // present. After migrating, Room checks the resulting schema against its
                    // entities, so these column definitions have to match the BaseDiseaseType and
                    // BaseDisease entities.
                    database.execSQL("CREATE TABLE IF NOT EXISTS `BaseDiseaseType` (`dbid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createTime` TEXT," +
                            " `id` TEXT, `modifyTime` TEXT, `name` TEXT)");
                    database.execSQL("CREATE TABLE IF NOT EXISTS `BaseDisease` (`dbid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createTime` TEXT," +
                            " `id` TEXT, `modifyTime` TEXT, `name` TEXT, `typeId` TEXT)");
                    break;
                }
                case 12:{
                    // The 12→13 step creates the table behind DoctorNameInfoDao.
                    database.execSQL("CREATE TABLE IF NOT EXISTS `DoctorNameInfo` (`dbid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                            " `doctorId` TEXT, `doctorName` TEXT, `studioId` TEXT, `wxHeadPic` TEXT, `createTime` TEXT, `modifyTime` TEXT)");
                    break;
                }
                case 13:{
                    database.execSQL("ALTER TABLE UserInfo ADD COLUMN accountType text");
                    break;
                }
                case 14:{
                    database.execSQL("ALTER TABLE StudioProgramTable ADD COLUMN studioId text");
                    break;
                }
                case 15:{
                    database.execSQL("ALTER TABLE WorkOutModule ADD COLUMN devicetypeComposeName text");
                    database.execSQL("ALTER TABLE DeviceModule ADD COLUMN devicetypeComposeName text");
                    // The 15→16 step adds the same devicetypeComposeName column to two existing
                    // tables and creates the DevicetypeCompose table in one step.
                    database.execSQL("CREATE TABLE IF NOT EXISTS `DevicetypeCompose` (`dbid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "`id` TEXT, `bleSn` TEXT, `devicetypeComposeName` TEXT, `createdate` TEXT, `modifydate` TEXT, `recordstatus` TEXT)");
                    break;
                }
                case 16:{
                    // The 16→17 step creates three tables; ConsumableCode here and
                    // ConsumableCodeUseLog below back the two consumable-code DAOs.
                    database.execSQL("CREATE TABLE IF NOT EXISTS `ConsumableCode` (`dbid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                            " `createDate` TEXT, `isUsed` TEXT, `md5Code` TEXT, `modifyDate` TEXT, `totalTimes` TEXT, `usedTimes` TEXT," +
                            " `validityDate` TEXT)");

                    database.execSQL("CREATE TABLE IF NOT EXISTS `ConsumableCodeUseLog` (`dbid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                            " `recipeid` TEXT, `appOfflineUuid` TEXT, `columnIndex` TEXT, `recipeGroupId` TEXT, `consumableCodeMd5` TEXT," +
                            " `useTime` TEXT)");

                    database.execSQL("CREATE TABLE IF NOT EXISTS `DeviceSoldAndCoreUser` (`dbid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT," +
                            " `bleSn` TEXT, `serialno` TEXT, `userid` TEXT, `createdate` TEXT, `modifydate` TEXT)");

                    break;
                }
                case 17:{
                    database.execSQL("ALTER TABLE StudioProgramTable ADD COLUMN devicetypeComposeName text");
                    break;
                }
                case 18:{

                    // The 18→19 step creates the table behind BioStimTreatmentLogTmpDao.
                    database.execSQL("CREATE TABLE IF NOT EXISTS `BioStimTreatmentLogTmpTable` (`dbid` INTEGER PRIMARY KEY AUTOINCREMENT," +
                            " `paramsJson` TEXT, `isTimeSchedule` INTEGER, " +
                            "`createdate` TEXT,`modifydate` TEXT)");
                    break;
                }
                case 19:{
                    // The 19→20 step is the last one registered, so version 20 is the highest that
                    // can be reached without the destructive fallback.
                    database.execSQL("ALTER TABLE UserInfo ADD COLUMN consumableCodeMd5 text");
                    database.execSQL("ALTER TABLE ConsumableCode ADD COLUMN delFlag INTEGER");
                    break;
                }

            }

        }
    }


}
