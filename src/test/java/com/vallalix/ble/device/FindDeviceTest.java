/*
 * Drives the add-device flow against a simulated BLE device and an in-process backend. Each test
 * logs in, reaches the device search screen, waits for a scanned row and taps it. It then checks
 * what the device received, what the server's userDevices table holds and what preferences were
 * saved. openFindDevices gives the first two tests a shared path through the device home, while
 * the third test launches the search screen directly. setUp prepares the phone state before any
 * login runs.
 */
package com.vallalix.ble.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import backend.BackendServer;

import com.inuker.bluetooth.library.SimulatedDevice;
import com.vallalix.ble.AppRunner;
import com.vallalix.ble.Host;
import com.vallalix.ble.R;
import com.vallalix.ujk.preference.GlobalEnum;
import com.vallalix.ujk.preference.GlobalInfoHelper;
import com.vallalix.ujk.ui.activity.ActivityFindDevices;
import com.vallalix.ujk.ui.activity.ActivityNewDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Find a treatment device by scanning and bind it to the account. */
@RunWith(AppRunner.class)
public class FindDeviceTest {

    @Before
    public void setUp() {
        DeviceFlow.phoneReady();
    }

    /**
     * Logs in with this phone number and lets the main screen settle for two seconds before
     * clicking. If the next screen is not the device search, the assertion message names the
     * screen that did open.
     */
    private static Activity openFindDevices() {
        Activity main = DeviceFlow.login("13800000001");
        Host.run(2000);
        main.findViewById(R.id.ll_find_devers).performClick();
        Activity find = Host.next(8000);
        assertTrue(String.valueOf(find), find instanceof ActivityFindDevices);
        return find;
    }

    /** From the device home's "add device": scan, tap the device, confirm, and the server holds the binding. */
    @Test
    public void findsConnectsAndBindsADevice() {
        SimulatedDevice device = SimulatedDevice.add("C0:4A:00:00:00:02");
        Activity find = openFindDevices();
        ListView list = find.findViewById(R.id.lv_list);
        // Host.until retries the tap until a row with this label exists or 8 seconds pass, because
        // rows appear only as the scan reports the device.
        assertTrue(Host.until(() -> DeviceFlow.tapRow(list, "BioStim低频治疗仪(000002)"), 8000));
        Activity confirm = Host.next(12000);
        assertTrue(String.valueOf(confirm), confirm instanceof ActivityNewDevice);
        assertTrue(device.isConnected());
        Host.run(1500);
        confirm.findViewById(R.id.btn_save).performClick();
        assertTrue(Host.until(confirm::isFinishing, 8000));
        // The binding is looked up by serialno, which differs from the sn the device reports. The
        // assertions check the address stored as uuid, the sn, the alias, record status A and
        // userid 10005.
        String rows = BackendServer.current().rows("userDevices", "serialno", "VX0002000002");
        assertTrue(rows, rows.contains("\"uuid\":\"C0:4A:00:00:00:02\"") && rows.contains("\"sn\":\"BS2024000002\"")
                && rows.contains("\"aliasname\":\"BioStim低频治疗仪\"") && rows.contains("\"recordstatus\":\"A\""));
        assertTrue(rows, rows.contains("\"userid\":\"10005\""));
        assertEquals(device.getAddress(), GlobalInfoHelper.getInstance().getValue(GlobalEnum.LAST_USE_DEVICE_ADDRESS.getName()));
        // The first entry of what the device received must equal this exact command string.
        assertEquals("DATA:c,99,198", device.received().get(0));
    }

    /** A device that reports no serial: saving gives up with a message instead of waiting for ever. */
    @Test
    public void saveStopsWhenTheDeviceReportsNoSerial() {
        SimulatedDevice device = SimulatedDevice.add("C0:4A:00:00:00:02");
        // Only the serial is emptied, so the tap still reaches the confirm screen as in the first
        // test, and the failure comes at save time.
        device.setSerial("");
        Activity find = openFindDevices();
        ListView list = find.findViewById(R.id.lv_list);
        assertTrue(Host.until(() -> DeviceFlow.tapRow(list, "BioStim低频治疗仪(000002)"), 8000));
        Activity confirm = Host.next(12000);
        assertTrue(String.valueOf(confirm), confirm instanceof ActivityNewDevice);
        Host.run(1500);
        confirm.findViewById(R.id.btn_save).performClick();
        // Waits up to 15 seconds for the message, and the text from DeviceFlow.seen() becomes the
        // failure text if it never appears.
        assertTrue(DeviceFlow.seen(), DeviceFlow.toastShown("未获取到设备序列号，请检查设备连接", 15000));
        assertTrue(!confirm.isFinishing());
        // rows returns the matches as JSON array text, so "[]" means no binding was written for
        // this address.
        assertEquals("[]", BackendServer.current().rows("userDevices", "uuid", device.getAddress()));
    }

    /** A device whose code the app does not know is listed, but tapping it connects nothing. */
    @Test
    public void refusesAnUnknownDeviceType() {
        SimulatedDevice device = SimulatedDevice.add("C0:4A:00:00:00:05");
        // Device code 0009 is not one the app accepts, so the row is listed but the tap is
        // refused.
        device.setDeviceNo("0009");
        DeviceFlow.login("13800000001");
        // Opens the search screen straight after login instead of going through the device home.
        Activity find = Host.launch(new Intent(RuntimeEnvironment.getApplication(), ActivityFindDevices.class));
        ListView list = find.findViewById(R.id.lv_list);
        assertTrue(Host.until(() -> DeviceFlow.tapRow(list, "BIOSTIM000005"), 8000));
        Host.run(1500);
        assertTrue(DeviceFlow.toastShown("无法识别的设备", 8000));
        assertTrue(!device.isConnected());
        assertTrue(device.received().isEmpty());
        // A null next started activity shows the refused tap opened no confirm screen.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
