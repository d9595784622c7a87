/*
 * Drives the current-setting screen against the simulated BLE device. Each test signs in as DOCTOR
 * with a bound device, waits for the connection, opens the screen for a program and answers the
 * duration dialog. It then checks the exact frames the device received and the state the device
 * reports. DeviceFlow.phoneReady runs before every test because the app's device layer and the
 * simulated device keep static state between tests of one run.
 */
package com.vallalix.ble.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.inuker.bluetooth.library.SimulatedDevice;
import com.ixbelor.shanshanpendi.ui.activity.MainActivity;
import com.vallalix.ble.AppRunner;
import com.vallalix.ble.Host;
import com.vallalix.ble.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

/** Set the duration and currents; the program is loaded into the device (ActivityCurrentSetting). */
@RunWith(AppRunner.class)
public class CurrentSettingTest {

    @Before
    public void setUp() {
        DeviceFlow.phoneReady();
    }

    /**
     * Waits up to 8 s for an AlertDialog and checks, by the joined texts of its window, that it is
     * the duration dialog; a timeout or a different dialog fails the test here.
     */
    private static AlertDialog durationDialog() {
        assertTrue(Host.until(() -> Host.dialog() instanceof AlertDialog, 8000));
        AlertDialog d = (AlertDialog) Host.dialog();
        assertTrue(String.join(" ", Host.texts(d.getWindow().getDecorView())).contains("设置治疗时长(分钟)"));
        return d;
    }

    /**
     * When the app refuses the value the dialog stays showing, so the same dialog can be filled
     * again, as acceptsOnlyOneToSixtyMinutes does.
     */
    private static void setDuration(AlertDialog d, String minutes) {
        ((EditText) d.findViewById(R.id.et_set_time)).setText(minutes);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A 10-minute run of program 101: the device gets the pre-clear, init and program frames, then the currents. */
    @Test
    public void loadsTheProgramAndSetsTheCurrents() {
        SimulatedDevice device = SimulatedDevice.get();
        DeviceFlow.loginWithDevice(DeviceFlow.DOCTOR, device);
        assertTrue(Host.until(device::isConnected, 10000));
        Activity setting = DeviceFlow.openSetting("101");
        AlertDialog d = durationDialog();
        assertEquals("20", ((EditText) d.findViewById(R.id.et_set_time)).getText().toString());
        setDuration(d, "10");
        // The e frame is the last one in the sequence, so once it has arrived the whole list can
        // be compared exactly.
        assertTrue(Host.until(() -> device.received().contains("DATA:e,3,104"), 8000));
        // Order and count both matter, and the d frame comes twice. Each frame ends with the sum
        // of its letter's code and its fields: 'c' gives 99 + 99 = 198, and 'e' gives 101 + 3 =
        // 104.
        assertEquals(Arrays.asList("DATA:c,99,198", "DATA:d,100,200,400", "DATA:d,100,200,400", "DATA:m,1,3,600,713",
                "DATA:p,1,2,5,2,6,128", "DATA:p,2,2,8,2,8,134", "DATA:p,3,2,5,2,6,130",
                "DATA:l,1,20,129", "DATA:l,2,30,140", "DATA:l,3,20,131", "DATA:f,10,200,312",
                "DATA:q,1,10,200,324", "DATA:q,2,5,250,370", "DATA:q,3,2,200,318", "DATA:e,3,104"), device.received());
        assertEquals(3, device.getPhases());
        // 600 is the 10 minutes chosen above times 60, the same value the m frame carries.
        assertEquals(600, device.getRemaining());
        assertEquals("10分钟", text(setting, R.id.txt_time1));

        // raise the current twice (both channels while linked), then go to the next phase
        setting.findViewById(R.id.img_plan1_add).performClick();
        // After two taps the screen shows 1.0mA and both channels report 10, so each tap raises
        // the two linked channels together.
        setting.findViewById(R.id.img_plan1_add).performClick();
        assertTrue(Host.until(() -> "1.0mA".equals(text(setting, R.id.txt_plan1_current_value)), 8000));
        assertEquals(10, device.getCurrentLeft());
        assertEquals(10, device.getCurrentRight());
        setting.findViewById(R.id.txt_next_plause).performClick();
        assertTrue(Host.until(() -> "第2/3阶段".equals(text(setting, R.id.txt_part)), 8000));
        assertEquals(2, device.getNumPhase());
    }

    /** A duration outside 1-60 minutes is refused and nothing reaches the device until a valid one is set. */
    @Test
    public void acceptsOnlyOneToSixtyMinutes() {
        SimulatedDevice device = SimulatedDevice.get();
        DeviceFlow.loginWithDevice(DeviceFlow.DOCTOR, device);
        assertTrue(Host.until(device::isConnected, 10000));
        DeviceFlow.openSetting("102");
        AlertDialog d = durationDialog();
        setDuration(d, "61");
        assertTrue(DeviceFlow.toastShown("治疗时长1-60分钟", 8000));
        // 0 is refused as well; no toast is checked for it, only that the dialog is still showing
        // after 800 ms.
        setDuration(d, "0");
        Host.run(800);
        assertTrue(d.isShowing());
        // Only the c frame has arrived, so neither refused duration sent any program frame.
        assertEquals(Arrays.asList("DATA:c,99,198"), device.received());
        setDuration(d, "60");
        // For program 102 at 60 minutes the m frame carries 3600 (60 × 60), and its sum is 109 + 2
        // + 2 + 3600 = 3713.
        assertTrue(Host.until(() -> device.received().contains("DATA:m,2,2,3600,3713"), 8000));
        assertEquals(3600, device.getRemaining());
    }

    /** A unit the seller locked (lockstatus 9): the screen says so, loads nothing and leads back to the main screen. */
    @Test
    public void refusesALockedDevice() {
        SimulatedDevice locked = SimulatedDevice.add("C0:4A:00:00:00:03");
        DeviceFlow.loginWithDevice(DeviceFlow.DOCTOR, locked);
        // The finally block unbinds this second unit even when an assertion fails, so no binding
        // is left behind for later tests.
        try {
            assertTrue(Host.until(locked::isConnected, 10000));
            DeviceFlow.openSetting("101");
            assertTrue(DeviceFlow.seen(), Host.until(() -> Host.dialog() != null
                    && Host.texts(Host.dialog().getWindow().getDecorView()).contains("设备已锁定，请联系售后"), 8000));
            assertTrue(DeviceFlow.tapText(Host.dialog().getWindow().getDecorView(), "确定"));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            // Half a second later the unit has still received only the c frame and has no
            // remaining time, so no program was loaded.
            Host.run(500);
            assertEquals(Arrays.asList("DATA:c,99,198"), locked.received());
            assertEquals(0, locked.getRemaining());
        } finally {
            DeviceFlow.unbind(locked);
        }
    }
}
