package com.vallalix.ble.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;

import com.inuker.bluetooth.library.SimulatedDevice;
import com.ixbelor.shanshanpendi.core.UserManager;
import com.ixbelor.shanshanpendi.db.helper.DbHeper;
import com.ixbelor.shanshanpendi.db.table.BioStimProgramFananTable;
import com.ixbelor.shanshanpendi.r4.studio.entity.TreatmentPrograms;
import com.ixbelor.shanshanpendi.r4.studio.protocol.ProgramTemplateHelper;
import com.ixbelor.shanshanpendi.protocol.BaseHttpResponse;
import com.ixbelor.shanshanpendi.ui.activity.LoginActivity;
import com.solrovo.BaseServable;
import com.solrovo.DeviceBLE.DeviceService;
import com.vallalix.ble.AppRunner;
import com.vallalix.ble.Host;
import com.vallalix.ble.R;
import com.vallalix.ujk.ui.activity.ActivityFindDevices;
import com.vallalix.ujk.ui.activity.ActivityOfflineHealth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;

/** Without network or login, the offline screen lists what was downloaded and connects the device. */
@RunWith(AppRunner.class)
public class OfflineHealthTest {

    /** What the work room's sync stored earlier: program 101 and the studio's plan 30001. */
    private static void downloaded() {
        BaseHttpResponse detail = TreatmentSteps.background(() -> new ProgramTemplateHelper().recipeDetailById("30001", 0));
        TreatmentPrograms plan = (TreatmentPrograms) detail.getList().get(0);
        BioStimProgramFananTable p = new BioStimProgramFananTable();
        p.setFananid(plan.getRecipeid() + "");
        p.setRecipeid(plan.getRecipeid());
        p.setRecipename(plan.getRecipename());
        p.setStudioid(plan.getStudioid());
        p.setType(BioStimProgramFananTable.TYPE_FANAN);
        p.setUserid(plan.getUserid());
        p.setProgramJson(detail.getObject().toString());
        DbHeper.BioStimProgremFananDB.insertItem(p);

        String workout = com.google.gson.JsonParser.parseString(backend.BackendServer.current().rows("workouts", "workoutid", "101"))
                .getAsJsonArray().get(0).toString();
        BioStimProgramFananTable w = new BioStimProgramFananTable();
        w.setFananid("101");
        w.setType(BioStimProgramFananTable.TYPE_PROGRAM);
        w.setRecipename("盆底肌放松训练");
        w.setUserid(UserManager.getUserId());
        w.setProgramJson(workout);
        DbHeper.BioStimProgremFananDB.insertItem(w);
    }

    @Test
    public void listsDownloadsAndConnectsTheDeviceWithoutLogin() throws Exception {
        TreatmentSteps.phoneReady();
        DbHeper.BioStimProgremFananDB.deleteAll();
        Host.launch(TreatmentSteps.login(TreatmentSteps.DOCTOR)); // the main screen keeps the device types
        downloaded();
        SimulatedDevice device = SimulatedDevice.get();
        DeviceService.getInstand().disconnect(); // the device home had connected it; later the phone starts without it
        assertTrue(Host.until(() -> !device.isConnected(), 8000));

        // later, without network, the user chooses "离线使用" on the login screen
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Activity login = Host.launch(new Intent().setClassName("com.vallalix.ble", LoginActivity.class.getName()));
        login.findViewById(R.id.txt_health_offline).performClick();
        Intent offline = TreatmentSteps.nextIntent(8000);
        assertEquals(ActivityOfflineHealth.class.getName(), offline.getComponent().getClassName());
        ActivityController<ActivityOfflineHealth> screen = Robolectric.buildActivity(ActivityOfflineHealth.class, offline).setup();
        Activity a = screen.get();
        assertNull(UserManager.currentLoginUserInfo);
        assertTrue(Host.until(() -> Host.texts(a.getWindow().getDecorView()).contains("盆底肌放松训练")
                && Host.texts(a.getWindow().getDecorView()).contains("李女士盆底康复计划"), 8000));
        assertEquals(View.VISIBLE, a.findViewById(R.id.llayout_device_noconn).getVisibility());

        // "连接设备": the search opens in offline mode, the device is tapped and connected, the search closes
        a.findViewById(R.id.ll_find_devers).performClick();
        Intent search = TreatmentSteps.nextIntent(8000);
        assertTrue(search.getBooleanExtra("offline", false));
        Activity find = Host.launch(search);
        assertTrue(find instanceof ActivityFindDevices);
        ListView list = find.findViewById(R.id.lv_list);
        assertTrue(Host.until(() -> DeviceFlow.tapRow(list, "BioStim低频治疗仪(000001)"), 8000));
        assertTrue(Host.until(() -> find.isFinishing() && device.isConnected(), 8000));
        assertNull(TreatmentSteps.nextIntentNow()); // nothing is bound offline

        // back on the offline screen: the connected panel
        screen.pause().resume();
        assertEquals(View.VISIBLE, a.findViewById(R.id.lLayout_conn_state).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.llayout_device_noconn).getVisibility());

        // once closed, the device service no longer holds the screen
        screen.pause().stop().destroy();
        assertTrue(!listeners().contains(a));
    }

    /** The listeners the device service calls. */
    private static List<?> listeners() throws Exception {
        Field f = BaseServable.class.getDeclaredField("servicelist");
        f.setAccessible(true);
        return (List<?>) f.get(DeviceService.getInstand());
    }

    /** Offline without login, a program (not of an outpatient plan) asks for the duration instead of crashing. */
    @Test
    public void currentSettingAsksForTheDurationWithoutLogin() {
        TreatmentSteps.phoneReady();
        SimulatedDevice device = SimulatedDevice.get();
        DeviceFlow.loginWithDevice(DeviceFlow.DOCTOR, device);
        assertTrue(Host.until(device::isConnected, 10000));

        // the network is lost and the offline screen opens (as after a treatment): it drops the user
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Host.launch(new Intent(RuntimeEnvironment.getApplication(), ActivityOfflineHealth.class));
        assertNull(UserManager.currentLoginUserInfo);

        DeviceFlow.openSetting("101");
        assertTrue(DeviceFlow.seen(), Host.until(() -> Host.dialog() instanceof AlertDialog
                && String.join(" ", Host.texts(Host.dialog().getWindow().getDecorView())).contains("设置治疗时长(分钟)"), 8000));
    }
}
