/*
 * Runs the work room's sync twice against the test backend. The first sync must fill the
 * downloaded tables, including plan 30001 and the safety code that OfflineWork spends.
 * OfflineWork.make then adds offline rows. The second sync must upload them, tie them to the
 * server's ids, and leave every local upload queue empty.
 */
package com.vallalix.ble.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.ixbelor.shanshanpendi.db.helper.DbHeper;
import com.ixbelor.shanshanpendi.db.table.BioStimProgramFananTable;
import com.ixbelor.shanshanpendi.entity.UserInfo;
import com.ixbelor.shanshanpendi.preference.GlobalInfoHelper;
import com.vallalix.ble.AppRunner;
import com.vallalix.ble.Host;
import com.vallalix.ble.studio.WorkRoomFlow;
import com.vallalix.ble.R;

import backend.BackendServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** O1: the work room's sync uploads what was made offline and downloads the data sets the offline jobs read. */
@RunWith(AppRunner.class)
public class SyncTest {

    @Before
    public void freshProcess() {
        DataFlow.freshProcess();
    }

    @Test
    public void workRoomSyncUploadsOfflineWorkAndDownloadsTheDataSets() throws Exception {
        // The sync is started from the work room screen, so that screen is opened right after
        // login.
        Activity room = WorkRoomFlow.openWorkRoom(Host.login(DataFlow.DOCTOR));

        // first sync: the ten downloads fill the local tables
        DataFlow.syncFromWorkRoom(room);
        assertEquals("ok", GlobalInfoHelper.getInstance().getValue("sync_result"));
        assertEquals("同步已完成", ((TextView) room.findViewById(R.id.btn_sync)).getText().toString());
        // Most counts use > 0 or >= because the backend keeps rows from other tests. Only the
        // device with serial VX0002000001 must match exactly once.
        assertTrue(DbHeper.UserInfoDB.getParamsByUser("", "", "20001", "in", 0).size() > 0);
        assertEquals(1, DbHeper.DeviceSoldAndCoreUserDB.getDeviceSoldAndCoreUserBySerialno("VX0002000001").size());
        assertNotNull(DbHeper.StudioProgremDB.queryByWorkOutId("201"));
        // Kept as the downloaded plan whose last item OfflineWork marks finished before the second
        // sync.
        BioStimProgramFananTable plan = DbHeper.BioStimProgremFananDB.getByRecipeid("30001");
        assertNotNull(plan);
        assertTrue(DbHeper.DiDeviceSoldDB.getCount() >= 3);
        assertTrue(DbHeper.BaseDiseaseTypeDB.getAll().size() >= 3);
        assertTrue(DbHeper.DoctorNameInfoDB.getListByStudioId("20001").size() > 0);
        assertTrue(DbHeper.DevicetypeComposeDB.getAll().size() >= 3);
        assertNotNull(DbHeper.ConsumableCodeDB.getConsumableCodeByMd5Code(OfflineWork.md5("VXCODE0101")));

        // offline work: a patient, a plan for it with a safety code, a finished run of a downloaded plan, a log
        OfflineWork work = OfflineWork.make(plan);

        // second sync: the uploads reach the server, which hands the data back
        DataFlow.syncFromWorkRoom(room);
        assertEquals("ok", GlobalInfoHelper.getInstance().getValue("sync_result"));
        BackendServer be = BackendServer.current();
        JSONArray users = new JSONArray(be.rows("users", "mobile", work.patient.getOriginMobile()));
        assertEquals(1, users.length());
        // The server's id for the uploaded patient. The uploaded plan must name this id as its
        // userid, not the patient's offline uuid.
        String patientId = users.getJSONObject(0).getString("id");
        JSONArray recipes = new JSONArray(be.rows("recipes", "appOfflineUuid", work.plan.getAppOfflineUuid()));
        assertEquals(1, recipes.length());
        assertEquals(patientId, recipes.getJSONObject(0).getString("userid"));
        JSONArray uses = new JSONArray(be.rows("consumableUses", "consumableCodeMd5", OfflineWork.md5("VXCODE0101")));
        assertEquals(1, uses.length());
        // The group id is a value the server assigns to the uploaded plan, so an equal
        // recipeGroupId shows that the code use was linked to the plan as stored on the server.
        String firstGroup = recipes.getJSONObject(0).getJSONArray("groups").getJSONArray(0).getJSONObject(0).getString("groupid");
        assertEquals(firstGroup, uses.getJSONObject(0).getString("recipeGroupId"));
        JSONArray logs = new JSONArray(be.rows("trainingLogs", "offlineRecipeUuid", work.plan.getAppOfflineUuid()));
        assertEquals(1, logs.length());
        // The log carries the server's recipe id, not the 0 it was queued with.
        assertEquals(recipes.getJSONObject(0).getString("recipeid"), logs.getJSONObject(0).getString("recipeid"));
        // Plan 30001 on the server must now show the finish mark that OfflineWork put on its last
        // item, with the same finishtime string.
        JSONArray groups = new JSONArray(be.rows("recipes", "recipeid", "30001")).getJSONObject(0).getJSONArray("groups");
        JSONArray lastColumn = groups.getJSONArray(groups.length() - 1);
        JSONObject finished = lastColumn.getJSONObject(lastColumn.length() - 1);
        assertEquals("Y", finished.getString("finished"));
        assertEquals(work.finishTime, finished.getString("finishtime"));

        // and locally: nothing left to upload; the patient and the plan are back with their server ids
        assertEquals(0, DbHeper.UserInfoDB.getNeedSyncList(true).size());
        assertEquals(0, DbHeper.ConsumableCodeUseLogDB.getAll().size());
        assertEquals(0, DbHeper.BioStimTreatmentLogDB.getAllList().size());
        assertEquals(0, DbHeper.BioStimProgremFananDB.getNeedSyc(true).size());
        // The patient comes back from the server under its server id, found by mobile number and
        // studio.
        UserInfo back = DbHeper.UserInfoDB.getUserByMobileAndStudioId(work.patient.getOriginMobile(), "20001");
        assertNotNull(back);
        assertEquals(patientId, back.getId());
        assertNotNull(DbHeper.BioStimProgremFananDB.getByRecipeid(recipes.getJSONObject(0).getString("recipeid")));
    }
}
