/*
 * Checks that the app still opens databases written by older schemas. The first test copies
 * today's CREATE TABLE statements and strips what the 18->19 and 19->20 steps add. It writes a
 * version-18 file with the framework SQLite API and lets the app's DAOs open it, so the database
 * is migrated to 20. It then runs the offline safety-code check on the migrated rows. The second
 * test builds the legacy version-8 database from entity classes, reads a row back through
 * DatabaseHelper, and checks that an element list fetched from the server is cached in that
 * database.
 */
package com.vallalix.ble.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.ixbelor.shanshanpendi.db.base.BaseRoomDataBase;
import com.ixbelor.shanshanpendi.db.base.Database;
import com.ixbelor.shanshanpendi.db.base.DatabaseHelper;
import com.ixbelor.shanshanpendi.db.table.ImDraft;
import com.ixbelor.shanshanpendi.db.table.Pedometer;
import com.ixbelor.shanshanpendi.db.table.PedometerLog;
import com.ixbelor.shanshanpendi.db.table.TypeElement;
import com.ixbelor.shanshanpendi.db.table.UserAd;
import com.ixbelor.shanshanpendi.db.table.UserTreatment;
import com.ixbelor.shanshanpendi.protocol.ElementHelper;
import com.vallalix.ujk.db.table.HeartRateHLog;
import com.vallalix.ujk.db.table.OfflineProgram;
import com.vallalix.ujk.db.table.TranTimeLong;
import com.vallalix.ujk.entity.DeviceTypeModule;
import com.ixbelor.shanshanpendi.db.helper.DbHeper;
import com.ixbelor.shanshanpendi.db.table.BioStimTreatmentLogTmpTable;
import com.ixbelor.shanshanpendi.entity.UserInfo;
import com.ixbelor.shanshanpendi.r4.studio.entity.ConsumableCode;
import com.ixbelor.shanshanpendi.r4.util.ConsumableCodeUtils;
import com.vallalix.ble.AppRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** O2: a vallalix_ble.db of an older app version (schema 18) opened by this one: migrated to 20 with its rows kept. */
@RunWith(AppRunner.class)
public class DatabaseMigrationTest {

    @Before
    public void freshProcess() {
        DataFlow.freshProcess();
    }

    @Test
    public void version18DatabaseIsMigratedAndItsOfflineRowsStillWork() {
        // schema 18 = today's tables without what the steps 18->19 and 19->20 add
        Map<String, String> tables = new LinkedHashMap<>();
        // Getting the writable database makes the app open or create its file at the current
        // version, so sqlite_master then holds the schema to copy.
        SupportSQLiteDatabase now = BaseRoomDataBase.getInstance().getOpenHelper().getWritableDatabase();
        // The pattern keeps only statements that begin with a backtick-quoted table name, so
        // tables whose statements take any other form are not copied. The LinkedHashMap keeps
        // sqlite_master's order for the replay below.
        try (Cursor c = now.query("select name, sql from sqlite_master where type='table' and sql like 'CREATE TABLE `%'")) {
            while (c.moveToNext()) {
                tables.put(c.getString(0), c.getString(1));
            }
        }
        DataFlow.freshProcess();
        File file = DataFlow.app().getDatabasePath("vallalix_ble.db");
        // deleteDatabase returns false when no such file exists, so this assertion also shows that
        // the schema above came from this very file.
        assertTrue(DataFlow.app().deleteDatabase("vallalix_ble.db"));
        tables.remove("BioStimTreatmentLogTmpTable");
        // Each replace removes one column definition from the copied statement. If the text ever
        // differs, replace changes nothing and the column stays, and if the table is missing, get
        // returns null and this line throws.
        tables.put("UserInfo", tables.get("UserInfo").replace(", `consumableCodeMd5` TEXT", ""));
        tables.put("ConsumableCode", tables.get("ConsumableCode").replace(", `delFlag` INTEGER", ""));
        // Opened with the plain framework API, so nothing of the app's own database setup touches
        // the old file while it is built.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        for (String sql : tables.values()) {
            old.execSQL(sql);
        }
        ContentValues patient = new ContentValues();
        patient.put("appOfflineUuid", "offline-patient-18");
        patient.put("realname", "旧版离线患者");
        patient.put("mobile", "13600000018");
        patient.put("studioId", "20001");
        patient.put("courttype", "in");
        // insertOrThrow throws on any constraint failure, so these columns are given 0. With sync
        // 0 the row is one that getNeedSyncList(true) returns below.
        for (String k : new String[]{"cityid", "countryid", "integral", "period", "provinceid", "stature", "targetweight", "sync"}) {
            patient.put(k, 0);
        }
        old.insertOrThrow("UserInfo", null, patient);
        ContentValues code = new ContentValues();
        // Stored in the md5 form the app looks codes up by. A validity date in 2099 keeps the code
        // valid whenever the test runs.
        code.put("md5Code", OfflineWork.md5("VXCODE0101"));
        code.put("validityDate", "2099-12-31 23:59:59");
        code.put("modifyDate", "2024-01-01 08:00:00");
        old.insertOrThrow("ConsumableCode", null, code);
        // The user_version 18 is what gets compared with the current version 20 to pick the
        // migration steps to run.
        old.setVersion(18);
        old.close();

        // the new app version opens the same file
        List<UserInfo> offline = DbHeper.UserInfoDB.getNeedSyncList(true);
        assertEquals(1, offline.size());
        assertEquals("旧版离线患者", offline.get(0).getRealname());
        ConsumableCode migrated = DbHeper.ConsumableCodeDB.getConsumableCodeByMd5Code(OfflineWork.md5("VXCODE0101"));
        // The delFlag column added by the migration comes back null on the old row, not a default
        // value.
        assertNull(migrated.getDelFlag());
        assertEquals(20, BaseRoomDataBase.getInstance().getOpenHelper().getReadableDatabase().getVersion());

        // the offline safety-code check on the migrated rows: a code without delFlag is valid, and binds to the patient
        assertTrue(ConsumableCodeUtils.increaseUseTimesIfCodeIsValid("VXCODE0101", "0", "offline-plan-18", "0", "",
                "20001", "offline-patient-18"));
        // The check wrote the code's md5 into the migrated consumableCodeMd5 column, set sync to 1
        // and added exactly one use-log row.
        UserInfo bound = DbHeper.UserInfoDB.getIdByUserOfflineUUID("offline-patient-18");
        assertEquals(OfflineWork.md5("VXCODE0101"), bound.getConsumableCodeMd5());
        assertEquals(1, bound.getSync());
        assertEquals(1, DbHeper.ConsumableCodeUseLogDB.getAll().size());
        // the table the step 18->19 creates takes the timed-run log drafts
        BioStimTreatmentLogTmpTable draft = new BioStimTreatmentLogTmpTable();
        draft.setParamsJson("{}");
        draft.setIsTimeSchedule(1);
        assertTrue(DbHeper.BioStimTreatmentLogTmpDB.insert(draft) > 0);
    }

    @Test
    public void version8LegacyDatabaseKeepsItsRowsAndCachesTypeElements() {
        // shanshanpendi.db as schema 8 left it, with the treatment time of a day
        File file = DataFlow.app().getDatabasePath("shanshanpendi.db");
        // openOrCreateDatabase does not create missing directories, and in a fresh process the
        // databases directory may not exist yet.
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        for (Class<?> c : new Class<?>[]{ImDraft.class, Pedometer.class, PedometerLog.class, DeviceTypeModule.class,
                TranTimeLong.class, UserAd.class, UserTreatment.class, HeartRateHLog.class, OfflineProgram.class}) {
            // Each table is created from its entity class with Database.createTableSql, so the
            // columns match what DatabaseHelper reads.
            old.execSQL(Database.createTableSql(c));
        }
        ContentValues day = new ContentValues();
        day.put("tranDate", "2024-05-01");
        day.put("userId", "10001");
        day.put("serialno", "VX0002000001");
        day.put("tranTimeLong", 600);
        old.insertOrThrow("TranTimeLong", null, day);
        old.setVersion(8);
        old.close();

        Map<String, String> key = new LinkedHashMap<>();
        key.put("userId", "10001");
        // The first DatabaseHelper call opens the stamped file, and the key map selects rows by
        // userId.
        List<?> days = DatabaseHelper.getInstand().getObjectList(TranTimeLong.class, key);
        assertEquals(1, days.size());
        assertEquals(600, ((TranTimeLong) days.get(0)).getTranTimeLong());

        // the profile screens' element list: fetched once from the server, then read from the local cache
        ElementHelper helper = new ElementHelper();
        helper.setActionType(ElementHelper.ACTION_TYPE.IFT_GET_ELEMENT_LIST);
        List<TypeElement> fetched = helper.getElementList("occupation");
        // The fetch needs the backend to answer. A non-empty list is required for the cache
        // comparison below to mean anything.
        assertTrue(fetched != null && !fetched.isEmpty());
        Map<String, String> type = new LinkedHashMap<>();
        type.put("typeCode", "occupation");
        // An equal count of local TypeElement rows with that typeCode shows that the fetched list
        // was written to the cache.
        assertEquals(fetched.size(), DatabaseHelper.getInstand().getObjectList(TypeElement.class, type).size());
    }
}
