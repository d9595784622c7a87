/*
 * Drives the doctor's in-hospital plan flow end to end with the network cut, after a full data
 * sync. The test first runs the sync service to completion so that the device holds local data. It
 * then walks the plan screens in order: form, electrodes, order, save. On the save screen it adds
 * a disease through the disease picker. Finally it checks the local disease table and the local
 * plan table, and confirms that the remote recipes store has nothing under the plan's mark.
 */
package com.vallalix.ble.studio;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.ixbelor.shanshanpendi.db.helper.DbHeper;
import com.ixbelor.shanshanpendi.db.table.BioStimProgramFananTable;
import com.ixbelor.shanshanpendi.r4.studio.activity.ActivityElectrodeCreate;
import com.ixbelor.shanshanpendi.r4.studio.activity.ActivityElectrodeFinsh;
import com.ixbelor.shanshanpendi.r4.studio.activity.ActivityElectrodeOrder;
import com.ixbelor.shanshanpendi.r4.studio.activity.ActivityIntelligentCreate;
import com.ixbelor.shanshanpendi.r4.studio.activity.ActivityStudioIndex;
import com.ixbelor.shanshanpendi.r4.studio.activity.SelectDiseaseTypeActivity;
import com.ixbelor.shanshanpendi.r4.studio.activity.StudioUserInfoActivity;
import com.ixbelor.shanshanpendi.r4.studio.entity.BaseDisease;
import com.ixbelor.shanshanpendi.preference.GlobalInfoHelper;
import com.vallalix.ble.AppRunner;
import com.vallalix.ble.Host;
import com.vallalix.ble.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Plans and their diseases without network: after the work room's data sync the doctor builds an in-hospital plan
 * offline; the disease added on the way and the plan are kept on the device for the next sync.
 */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlanOfflineTest {

    @Test
    public void planAndNewDiseaseAreKeptOnTheDeviceOffline() throws Exception {
        ActivityStudioIndex room = PlanFlow.workRoom();
        // the work room's "同步数据" row, with the permissions it asks for; the service runs to its end
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Clearing the key first means the wait below can only pass on this run's sync result; a
        // value left from an earlier run would make it succeed at once.
        GlobalInfoHelper.getInstance().removeKey("sync_result");
        room.findViewById(R.id.ll_layout_sync).performClick();
        Host.run(200);
        // The click only starts the service, so the test takes the started intent and drives the
        // service's lifecycle itself to make the sync actually run.
        Intent sync = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(com.vallalix.ble.sync.SynchronouDataService.class, sync).create().startCommand(0, 1);
        // A non-empty sync_result is the sign that the sync finished; the long timeout allows for
        // a full data download.
        assertTrue(Host.until(() -> !android.text.TextUtils.isEmpty(GlobalInfoHelper.getInstance().getValue("sync_result")), 60000));

        // A null active network makes every later step take the app's no-network path; it comes
        // after the sync so that the synced local copy is already in place.
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(null);
        StudioUserInfoActivity patient = PlanFlow.patient(room, "李女士");
        patient.findViewById(R.id.btn_set_jihua).performClick();
        ActivityIntelligentCreate form = (ActivityIntelligentCreate) PlanFlow.next(ActivityIntelligentCreate.class, 8000);
        assertTrue(Host.until(() -> PlanFlow.shows(form, "示范盆底康复工作室-张医生"), 8000));
        // Offline, the template selector is not shown on the form.
        assertTrue(!form.findViewById(R.id.tv_select_template).isShown());
        form.findViewById(R.id.ll_treat_count).performClick();
        // A treatment count of 1 is why the stored plan's groups array is checked for length 1
        // further down.
        PlanFlow.pick(form, "1");
        PlanFlow.addProgram(form, "产后盆底康复方案");
        form.findViewById(R.id.btn_next).performClick();
        PlanFlow.next(ActivityElectrodeCreate.class, 8000).findViewById(R.id.btn_save).performClick();
        PlanFlow.next(ActivityElectrodeOrder.class, 8000).findViewById(R.id.btn_next).performClick();
        Activity save = PlanFlow.next(ActivityElectrodeFinsh.class, 8000);

        // the disease list is the synced copy; a disease added offline is stored locally without id
        save.findViewById(R.id.ll_disease_name).performClick();
        Activity dis = PlanFlow.next(SelectDiseaseTypeActivity.class, 8000);
        dis.findViewById(R.id.tv_disease_type).performClick();
        PlanFlow.pick(dis, "疼痛");
        PlanFlow.tap(dis, dis.findViewById(R.id.tv_add));
        ((EditText) Host.dialog().findViewById(R.id.edt_content)).setText("术后疼痛");
        // The first name is already in the synced copy, so the app refuses it with a toast and
        // keeps the dialog open; the next line types into that same dialog.
        PlanFlow.answer("确定");
        assertTrue(PlanFlow.toasts().contains("已存在相同病症"));
        ((EditText) Host.dialog().findViewById(R.id.edt_content)).setText("离线新增疼痛");
        PlanFlow.answer("确定");
        // A unique name closes the dialog.
        assertTrue(Host.dialog() == null);
        // The new disease is looked up under type id 3 with its name; exactly one row whose id is
        // null shows it was stored locally only and has not yet been given an id.
        List<BaseDisease> local = DbHeper.BaseDiseaseDB.getListByTypeIdAndName("3", "离线新增疼痛");
        assertEquals(1, local.size());
        assertNull(local.get(0).getId());
        dis.findViewById(R.id.btn_confirm).performClick();
        Host.run(300);
        // The save screen shows the chosen disease as type and name joined by " - ".
        assertTrue(PlanFlow.shows(save, "疼痛 - 离线新增疼痛"));

        ((EditText) save.findViewById(R.id.ed_fanan_name_mark)).setText("离线计划");
        save.findViewById(R.id.btn_next).performClick();
        PlanFlow.next(ActivityStudioIndex.class, 8000);

        // The plan is read back from the local plan table by the mark typed above.
        BioStimProgramFananTable plan = DbHeper.BioStimProgremFananDB.queryItem(
                "select * from BioStimProgramFananTable where mark = '离线计划'");
        assertEquals("10002", plan.getUserid());
        assertEquals("20001", plan.getStudioid());
        JSONObject json = new JSONObject(plan.getProgramJson());
        assertEquals("疼痛 - 离线新增疼痛", json.getString("umsBaseDiseaseName"));
        // The program JSON records the consumable-code flag as N for this studio.
        assertEquals("N", json.getString("isUseConsumableCode"));
        assertEquals(1, json.getJSONArray("groups").length());
        // The recipes store, which the online out-of-hospital test reads a saved plan from, holds
        // no entry under this mark, so the plan was kept on the device only.
        assertEquals(0, PlanFlow.stored("recipes", "mark", "离线计划").length());
    }
}
