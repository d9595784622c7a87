/*
 * Launches device screens directly by class name and checks what each one shows for a connected
 * simulated device, and which activity its buttons start. Both tests first ready the phone, sign
 * in as the doctor and connect the bound default device through TreatmentSteps. The first test
 * walks from the find-device screens through program preparation to the two device home screens.
 * The second drives the self-assessment questionnaire through a refused answer and then a passing
 * one, checking the device link, the stored result and the survey rows.
 */
package com.vallalix.ble.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.inuker.bluetooth.library.SimulatedDevice;
import com.ixbelor.shanshanpendi.ui.activity.MainActivity;
import com.solrovo.DeviceBLE.DeviceService;
import com.vallalix.ble.AppRunner;
import com.vallalix.ble.Host;
import com.vallalix.ble.R;
import com.vallalix.ble.VallaLixApplication;
import com.vallalix.ujk.entity.DeviceDetailModule;
import com.vallalix.ujk.entity.WorkoutDetailItemModule;
import com.vallalix.ujk.protocol.TaskDeviceDetail;
import com.vallalix.ujk.ui.activity.ActivityBeReady;
import com.vallalix.ujk.ui.activity.ActivityCurrentSetting;
import com.vallalix.ujk.ui.activity.ActivityFindDevices;
import com.vallalix.ujk.ui.activity.ActivityMain;
import com.vallalix.ujk.ui.activity.ActivityMyDevices;
import com.vallalix.ujk.ui.activity.ActivityNewDevice;
import com.vallalix.ujk.ui.activity.ActivityReadyFindDevice;
import com.vallalix.ujk.ui.activity.ActivitySelfAssessment;
import com.vallalix.ujk.ui.activity.DevceTrainingActivity;
import com.vallalix.ujk.ui.activity.MyHealthActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The device screens nothing in the program starts, launched directly as the manifest allows. */
@RunWith(AppRunner.class)
public class DeviceScreensTest {

    /**
     * Sets the component by package and class name, so no Context is needed to build the Intent.
     */
    private static Intent screen(Class<?> c) {
        return new Intent().setClassName("com.vallalix.ble", c.getName());
    }

    /**
     * The texts are joined with "|", so assertions can also check their order, as
     * startsWith("返回|我的设备") does.
     */
    private static String shown(Activity a) {
        return String.join("|", Host.texts(a.getWindow().getDecorView()));
    }

    private static String status(Activity a) {
        return ((TextView) a.findViewById(R.id.txt_device_status)).getText().toString();
    }

    /**
     * Returns the class name of the next activity the app starts within 8 s, or null when none
     * starts.
     */
    private static String next() {
        Intent i = TreatmentSteps.nextIntent(8000);
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void deviceScreensShowTheConnectedDeviceAndLeadOn() {
        TreatmentSteps.phoneReady();
        TreatmentSteps.login(TreatmentSteps.DOCTOR);
        SimulatedDevice device = SimulatedDevice.get();
        TreatmentSteps.connectBoundDevice(device);

        Activity ready = Host.launch(screen(ActivityReadyFindDevice.class));
        assertTrue(shown(ready).contains("请打开设备电源并靠近手机"));
        ready.findViewById(R.id.txt_begin).performClick();
        assertEquals(ActivityFindDevices.class.getName(), next()); // its button starts the device search

        Activity health = Host.launch(screen(MyHealthActivity.class));
        assertNotNull(health.findViewById(R.id.common_title_bar_btn_back));

        Activity mine = Host.launch(screen(DevceTrainingActivity.class));
        assertTrue(shown(mine), shown(mine).contains("已连接"));
        mine.findViewById(R.id.ll_devce_state).performClick();
        assertEquals(ActivityMyDevices.class.getName(), next());

        // a program item prepared as the program list prepares it
        DeviceDetailModule detail = TreatmentSteps.background(() -> (DeviceDetailModule) new TaskDeviceDetail().getDetail("101").getObject());
        DeviceService.getInstand().setItemModule((WorkoutDetailItemModule) detail.getWorkoutitemlist().get(0));
        DeviceService.getInstand().setDeviceDetailModule(detail);
        // Empties the stored isShowWarn value before ActivityBeReady opens; the test then expects
        // the warning dialog with the dialog_chk2 box.
        com.ixbelor.shanshanpendi.preference.GlobalInfoHelper.getInstance().putValue("isShowWarn", "");
        Activity prepare = Host.launch(screen(ActivityBeReady.class));
        assertTrue(shown(prepare), shown(prepare).contains("盆底") && shown(prepare).contains("设备已连接"));
        // The k frame's sum checks out: 107 + 8 = 115.
        assertTrue(Host.until(() -> device.received().contains("DATA:k,8,115"), 8000)); // the device is cleared first
        assertTrue(Host.until(() -> Host.dialog() != null && Host.dialog().findViewById(R.id.dialog_chk2) != null, 8000));
        Dialog warn = Host.dialog();
        ((CheckBox) warn.findViewById(R.id.dialog_chk2)).setChecked(true);
        warn.findViewById(R.id.btn_dialog_sure).performClick();
        prepare.findViewById(R.id.txt_begin).performClick();
        assertEquals(ActivityCurrentSetting.class.getName(), next());

        // the old device home over the app's home (MainActivity, where login leads), whose device page has
        // just shown a heartbeat: the bound device, and the next heartbeat, within that second, shows there too
        Activity main = Host.launch(screen(MainActivity.class));
        // Changing the battery to 60 lets the wait tell a heartbeat that arrives from now on apart
        // from the 85% shown earlier.
        device.setBattery(60);
        assertTrue(Host.until(() -> status(main).contains("已连接 电量60%"), 8000));
        // Automatic heartbeats stop before ActivityMain opens, so the 60% it shows comes from the
        // single frame sent by hand below.
        device.setHeartbeat(false);
        Activity home = Host.launch(screen(ActivityMain.class));
        device.sendFrame("DATA:s,1,1,0,0,60,2,1,0,0,180"); // sum = 's' + fields = 115 + 65
        assertTrue(status(home), Host.until(() -> status(home).startsWith("BS2024000001") && status(home).contains("已连接 电量60%"), 8000));
        assertTrue(shown(home), shown(home).contains("我的治疗仪") && shown(home).startsWith("返回|我的设备"));
    }

    @Test
    public void selfAssessmentStopsOnAWrongAnswerAndThenLeadsToBinding() {
        TreatmentSteps.phoneReady();
        TreatmentSteps.login(TreatmentSteps.DOCTOR);
        SimulatedDevice device = SimulatedDevice.get();
        TreatmentSteps.connectBoundDevice(device);
        Intent found = screen(ActivitySelfAssessment.class)   // the extras the device search hands on
                .putExtra("deviceUUid", device.getAddress()).putExtra("deviceSerialno", "")
                .putExtra("deviceNo", "0002").putExtra("deviceMac", device.getAddress());
        Activity a = Host.launch(found);
        ListView list = a.findViewById(R.id.lv_list);
        // Waits for the first and third question rows, so that the rows answer() looks for are
        // laid out.
        assertTrue(Host.until(() -> shown(a).contains("1.您是否安装了心脏起搏器或其他植入式电子设备？")
                && shown(a).contains("3.您目前是否处于妊娠期？"), 8000));

        // "是" to the pacemaker question: the warning picture, and cancelling it drops the device
        answer(list, 0, R.id.img_box_yes);
        // Question 2 gets "是" and question 3 gets "否"; both keep these answers in the second pass,
        // where only question 1 changes.
        answer(list, 1, R.id.img_box_yes);
        answer(list, 2, R.id.img_box_no);
        a.findViewById(R.id.txt_next).performClick();
        assertTrue(Host.until(() -> Host.dialog() != null && Host.dialog().findViewById(R.id.iv_img) != null, 8000));
        // Tapping the warning picture cancels. The device disconnects, result becomes "1", no
        // screen starts and no survey row for surveyid 1 is stored for user 10001.
        Host.dialog().findViewById(R.id.iv_img).performClick();
        assertTrue(Host.until(() -> !device.isConnected(), 8000));
        assertEquals("1", VallaLixApplication.getValue("result"));
        assertNull(TreatmentSteps.nextIntentNow());
        assertFalse(backend.BackendServer.current().rows("surveyResults", "userId", "10001").contains("\"surveyid\":\"1\""));

        // all answers right: they are stored and the binding screen opens with the device
        answer(list, 0, R.id.img_box_no);
        a.findViewById(R.id.txt_next).performClick();
        Intent bind = TreatmentSteps.nextIntent(8000);
        assertEquals(ActivityNewDevice.class.getName(), bind.getComponent().getClassName());
        assertEquals(device.getAddress(), bind.getStringExtra("deviceMac"));
        // The self-assessment screen finishes as the binding screen starts with the device's
        // address as deviceMac.
        assertTrue(a.isFinishing());
        String stored = backend.BackendServer.current().rows("surveyResults", "userId", "10001");
        assertTrue(stored, stored.contains("\"surveyid\":\"1\",\"answer\":\"N\",\"correct\":\"Y\""));
    }

    /** Taps "是" or "否" in the row of question number row + 1. */
    private static void answer(ListView list, int row, int box) {
        // Only the rows currently laid out are list children, so the row is found by its "n." text
        // rather than by position.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // The click goes to the parent of the yes or no box, not to the box view itself.
            if (Host.texts(child).toString().contains((row + 1) + ".")) {
                ((View) child.findViewById(box).getParent()).performClick();
                return;
            }
        }
        // No laid-out row matched, so the test fails and names the question.
        throw new AssertionError("question " + (row + 1) + " not shown");
    }
}
