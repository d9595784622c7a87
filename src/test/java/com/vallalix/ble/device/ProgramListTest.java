/*
 * Exercises the device home's program tab with the doctor logged in. It covers search, opening a
 * program on a connected simulated device, the daily treatment-time limit, and refusal when no
 * device is connected. programs taps the tab, waits for the list to load and returns it for the
 * tests to tap rows in. Opening a program loads its detail into DeviceService and starts
 * ActivityCurrentSetting, which then asks for the duration in a dialog. The limit test writes
 * usage rows straight into the app database and deletes them in finally.
 */
package com.vallalix.ble.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.inuker.bluetooth.library.SimulatedDevice;
import com.ixbelor.shanshanpendi.db.base.DatabaseHelper;
import com.ixbelor.shanshanpendi.utils.DateUtil;
import com.solrovo.DeviceBLE.DeviceService;
import com.vallalix.ble.AppRunner;
import com.vallalix.ble.Host;
import com.vallalix.ble.R;
import com.vallalix.ujk.db.table.TranTimeLong;
import com.vallalix.ujk.preference.GlobalEnum;
import com.vallalix.ujk.preference.GlobalInfoHelper;
import com.vallalix.ujk.ui.activity.ActivityCurrentSetting;
import com.vallalix.ujk.ui.fragment.FragmentTreatmentProcList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The treatment programs of the device home, search, the daily time limit, opening a program. */
@RunWith(AppRunner.class)
public class ProgramListTest {

    @Before
    public void setUp() {
        DeviceFlow.phoneReady();
    }

    /** The device home's program tab, as the user opens it; its list once loaded. */
    private static ListView programs(Activity main) {
        // Taps the tab by its label as a user would, then finds the fragment and waits until a
        // known program appears in its list.
        assertTrue(DeviceFlow.tapText(main.findViewById(R.id.tabs1), "治疗程序"));
        FragmentTreatmentProcList fragment = DeviceFlow.fragment((FragmentActivity) main, FragmentTreatmentProcList.class);
        ListView list = fragment.getView().findViewById(R.id.lv_list);
        assertTrue(Host.until(() -> String.join(" ", Host.texts(list)).contains("盆底肌放松训练"), 8000));
        return list;
    }

    /** Search by name, tap the program found: its detail goes to the device service and the setting screen opens. */
    @Test
    public void searchesAndOpensAProgram() {
        SimulatedDevice device = SimulatedDevice.get();
        Activity main = DeviceFlow.loginWithDevice(DeviceFlow.DOCTOR, device);
        assertTrue(Host.until(device::isConnected, 10000));
        ListView list = programs(main);
        EditText keyword = DeviceFlow.fragment((FragmentActivity) main, FragmentTreatmentProcList.class).getView()
                .findViewById(R.id.et_keyword);
        keyword.setText("力量");
        // Sending the search editor action runs the query. The results keep the match and drop the
        // other program.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(Host.until(() -> String.join(" ", Host.texts(list)).contains("盆底肌力量训练"), 8000));
        assertTrue(!String.join(" ", Host.texts(list)).contains("盆底肌放松训练"));
        assertTrue(DeviceFlow.tapRow(list, "盆底肌力量训练"));
        Activity setting = Host.next(8000);
        assertTrue(setting + " " + DeviceFlow.seen(), setting instanceof ActivityCurrentSetting);
        // DeviceService now holds the opened program: workout 102 with two phases. The second
        // phase's command and item id 1020 are compared as exact values.
        assertEquals("102", DeviceService.getInstand().getDeviceDetailModule().getWorkoutid());
        assertEquals(2, DeviceService.getInstand().getDeviceDetailModule().getWorkoutphaselist().size());
        assertEquals("DATA:p,2,1,8,1,10,134", DeviceService.getInstand().getDeviceDetailModule().getWorkoutphaselist().get(1).getPhasecommand());
        assertEquals("1020", DeviceService.getInstand().getItemModule().getWorkoutitemid());
        assertTrue(DeviceFlow.seen(), Host.until(() -> Host.dialog() instanceof AlertDialog, 8000)); // the duration comes next
    }

    /** Today's recorded use against the daily limit (60 min): used up blocks, too little left asks first. */
    @Test
    public void checksTheDailyTimeLimit() {
        SimulatedDevice device = SimulatedDevice.get();
        Activity main = DeviceFlow.loginWithDevice(DeviceFlow.DOCTOR, device);
        assertTrue(Host.until(device::isConnected, 10000));
        ListView list = programs(main);
        // Usage is stored in seconds, so 3600 s is the whole 60-minute daily limit. The row is
        // dated today, for user 10001 and this device's serial.
        TranTimeLong used = new TranTimeLong();
        used.setTranDate(DateUtil.formatCurrentDate("yyyy-MM-dd"));
        used.setUserId("10001");
        used.setSerialno(device.getSerial());
        used.setTranTimeLong(3600);
        DatabaseHelper.getInstand().inertEntity(used);
        try {
            assertTrue(DeviceFlow.tapRow(list, "盆底肌放松训练"));
            // With the limit used up, the tap only shows the limit message and starts no screen.
            assertTrue(DeviceFlow.seen(), DeviceFlow.toastShown("今日的治疗时长已达到每日限制时长！", 8000));
            assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

            // Cutting usage to 3000 s leaves 3600 − 3000 = 600 s, which is 10 minutes, less than
            // the program's 20 minutes, so the app asks before opening the program.
            DatabaseHelper.getInstand().execSql("update TranTimeLong set tranTimeLong = 3000");
            assertTrue(DeviceFlow.tapRow(list, "盆底肌放松训练"));
            Host.run(500);
            Dialog confirm = Host.dialog();
            String text = String.join(" ", Host.texts(confirm.getWindow().getDecorView()));
            assertTrue(text, text.contains("剩余时长为10分，当前项目的治疗时长为20分"));
            assertTrue(DeviceFlow.tapText(confirm.getWindow().getDecorView(), "确定"));
            // Confirming opens the setting screen, followed by the duration dialog as in a normal
            // start.
            assertTrue(Host.next(8000) instanceof ActivityCurrentSetting);
            assertTrue(DeviceFlow.seen(), Host.until(() -> Host.dialog() instanceof AlertDialog, 8000));
        } finally {
            // the app's SQLite helper is static and outlives the test's files
            DatabaseHelper.getInstand().execSql("delete from TranTimeLong");
        }
    }

    /** Without a connected device a program does not open. */
    @Test
    public void needsAConnectedDevice() {
        SimulatedDevice device = SimulatedDevice.add("C0:4A:00:00:00:02");
        // Runs during login: binds the device and saves it as the last used device, then resets
        // the simulated devices so the remembered device cannot be reached.
        Activity main = DeviceFlow.login(DeviceFlow.DOCTOR, () -> {
            DeviceFlow.bind(device, "BioStim " + device.getSerial());
            GlobalInfoHelper.getInstance().putValue(GlobalEnum.LAST_USE_DEVICE_ADDRESS.getName(), device.getAddress());
            SimulatedDevice.reset(); // the device is out of range
        });
        ListView list = programs(main);
        assertTrue(DeviceFlow.tapRow(list, "盆底肌放松训练"));
        // The tap is refused with the not-connected message, and no activity is started.
        assertTrue(DeviceFlow.seen(), DeviceFlow.toastShown("未连接设备！", 8000));
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
