package com.vallalix.ble.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.ixbelor.shanshanpendi.db.helper.DbHeper;
import com.ixbelor.shanshanpendi.db.table.BioStimProgramFananTable;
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

/** A sync the server stops part way: it reports the failure, and what was not uploaded stays for the next sync. */
@RunWith(AppRunner.class)
public class SyncFailureTest {

    @Before
    public void freshProcess() {
        DataFlow.freshProcess();
    }

    @Test
    public void refusedPlanUploadStopsTheSyncAndKeepsTheRestLocal() throws Exception {
        Activity room = WorkRoomFlow.openWorkRoom(Host.login(DataFlow.DOCTOR));
        OfflineWork work = OfflineWork.make(null);
        // the offline plan names a program the server no longer has
        JSONObject json = new JSONObject(work.plan.getProgramJson());
        json.getJSONArray("groups").getJSONArray(0).getJSONObject(0).put("workoutid", "999");
        BioStimProgramFananTable plan = DbHeper.BioStimProgremFananDB.getNeedSyc(true).get(0);
        plan.setProgramJson(json.toString());
        DbHeper.BioStimProgremFananDB.update(plan);

        DataFlow.syncFromWorkRoom(room);

        assertEquals("fail", GlobalInfoHelper.getInstance().getValue("sync_result"));
        assertEquals("同步数据", ((TextView) room.findViewById(R.id.btn_sync)).getText().toString());
        Dialog d = Host.dialog();
        assertTrue(String.valueOf(d), d != null && Host.texts(d.getWindow().getDecorView()).toString().contains("治疗程序不存在: 999"));
        // step 2 failed: the plan and the treatment log are still here, and none reached the server
        assertEquals(1, DbHeper.BioStimProgremFananDB.getNeedSyc(true).size());
        assertEquals(1, DbHeper.BioStimTreatmentLogDB.getAllList().size());
        BackendServer be = BackendServer.current();
        assertEquals(0, new JSONArray(be.rows("recipes", "appOfflineUuid", work.plan.getAppOfflineUuid())).length());
        assertEquals(0, new JSONArray(be.rows("trainingLogs", "offlineRecipeUuid", work.plan.getAppOfflineUuid())).length());
        // step 1 had run: the patient is on the server
        assertEquals(1, new JSONArray(be.rows("users", "mobile", work.patient.getOriginMobile())).length());
    }
}
