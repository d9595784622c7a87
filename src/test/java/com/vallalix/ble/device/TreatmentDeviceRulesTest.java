/*
 * Checks two device rules on a simulated bound device running workout 102. In the first test, a
 * lead fault resets the current, and "开始治疗" then does nothing until a current is set again;
 * stopping early asks for confirmation and logs the end. In the second test, a silent device makes
 * the app report the lost connection, store the log's end and return to the main screen. Both
 * tests poll the UI and the backend through Host.until and share dialogShows.
 */
package com.vallalix.ble.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.inuker.bluetooth.library.SimulatedDevice;
import com.ixbelor.shanshanpendi.ui.activity.MainActivity;
import com.vallalix.ble.AppRunner;
import com.vallalix.ble.Host;
import com.vallalix.ble.R;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The device rules treatment rests on: a lead fault, stopping early, a lost heartbeat. */
@RunWith(AppRunner.class)
public class TreatmentDeviceRulesTest {

    /**
     * Joins every text of the current dialog with "|" and searches it, so a message split over
     * views still matches. It returns false when no dialog is shown, which lets Host.until poll
     * it.
     */
    private static boolean dialogShows(String text) {
        Dialog d = Host.dialog();
        return d != null && String.join("|", Host.texts(d.getWindow().getDecorView())).contains(text);
    }

    @Test
    public void leadFaultResetsTheCurrentAndStoppingEarlyAsksAndLogsTheEnd() {
        TreatmentSteps.phoneReady();
        TreatmentSteps.login(TreatmentSteps.DOCTOR);
        SimulatedDevice device = SimulatedDevice.get();
        TreatmentSteps.connectBoundDevice(device);
        // Workout 102 with a one-minute duration, and a current set in every phase.
        Activity setting = TreatmentSteps.setUpProgram(device, "102", "1");

        // an electrode comes off: the app lowers both channels and warns; the phase must be set again
        device.leadFault();
        assertTrue(Host.until(() -> dialogShows("电流设置已重置"), 8000));
        // lastIndexOf gives -1 for a missing command, so this holds only once DATA:k,2,109 has
        // arrived after the last DATA:k,1,108.
        assertTrue(Host.until(() -> device.received().lastIndexOf("DATA:k,2,109") > device.received().lastIndexOf("DATA:k,1,108"), 8000));
        TreatmentRunTest.clickText(Host.dialog(), "确定");
        // With the current reset, begin must not open any screen; three heartbeat periods give the
        // app time to react.
        setting.findViewById(R.id.txt_begin).performClick();
        Host.run(3 * TreatmentSteps.PERIOD);
        assertNull(TreatmentSteps.nextIntentNow());
        // Raising the phase 1 current again is what lets begin proceed.
        setting.findViewById(R.id.img_plan1_add).performClick();
        Host.run(3 * TreatmentSteps.PERIOD);
        // Counted before begin, so that startLog can tell the new start log from the older rows.
        int logs = TreatmentSteps.logCount("10001");
        Activity treat = TreatmentSteps.begin(setting);
        assertTrue(Host.until(() -> device.isRunning(), 8000));
        String trainingId = TreatmentSteps.startLog("10001", logs, "102");

        // stopping before the end asks first; "取消" keeps the treatment running
        treat.findViewById(R.id.img_end).performClick();
        // Checked without polling: the dialog must already be showing when the click returns.
        assertTrue(dialogShows("确定要结束治疗吗？"));
        TreatmentRunTest.clickText(Host.dialog(), "取消");
        // Two heartbeats after "取消", the screen must still be open and the device still running.
        Host.run(2 * TreatmentSteps.PERIOD);
        assertFalse(treat.isFinishing());
        assertTrue(device.isRunning());
        treat.findViewById(R.id.img_end).performClick();
        TreatmentRunTest.clickText(Host.dialog(), "确定");
        // The log counts as ended once the server holds a non-empty end time for it.
        assertTrue(Host.until(() -> !TreatmentSteps.endOf(trainingId).isEmpty(), 8000));
        Intent next = TreatmentSteps.nextIntent(8000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void lostHeartbeatEndsTheTreatment() {
        TreatmentSteps.phoneReady();
        // the main screen watches the heartbeat of the connected device
        Activity main = Host.launch(TreatmentSteps.login(TreatmentSteps.DOCTOR));
        assertTrue(main instanceof MainActivity);
        SimulatedDevice device = SimulatedDevice.get();
        TreatmentSteps.connectBoundDevice(device);
        Activity setting = TreatmentSteps.setUpProgram(device, "102", "1");
        int logs = TreatmentSteps.logCount("10001");
        Activity treat = TreatmentSteps.begin(setting);
        assertTrue(Host.until(device::isRunning, 8000));
        String trainingId = TreatmentSteps.startLog("10001", logs, "102");

        // the device goes silent: after 5 s the app reports the connection lost
        device.setHeartbeat(false);
        // The wait of 9 s leaves room after the 5 s of silence.
        assertTrue(Host.until(() -> dialogShows("设备连接已断开"), 9000));
        TreatmentRunTest.clickText(Host.dialog(), "确定");
        // the treatment screen shows it is not connected, stores the end and leaves for the main screen
        assertTrue(Host.until(() -> TreatmentRunTest.shown(treat).contains("未连接"), 8000));
        assertTrue(Host.until(() -> !TreatmentSteps.endOf(trainingId).isEmpty(), 8000));
        // A second disconnect dialog appears and must be confirmed before the app asks for the
        // main screen.
        assertTrue(Host.until(() -> dialogShows("设备连接已断开"), 8000));
        TreatmentRunTest.clickText(Host.dialog(), "确定");
        Intent next = TreatmentSteps.nextIntent(8000);
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Puts the object's text into the failure message, so a wrongly opened screen is named in the
     * report.
     */
    private static void assertNull(Object o) {
        org.junit.Assert.assertNull(String.valueOf(o), o);
    }
}
