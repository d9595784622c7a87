/*
 * Checks the device page of the app's home screen after login. It checks that the page connects
 * the bound simulated device and shows its SN and battery. It also checks that a near date lock
 * set on the server brings a renewal toast, and that a heartbeat with a wrong checksum is ignored.
 * Every test starts from DeviceFlow.phoneReady and the default simulated device.
 */
package com.vallalix.ble.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.inuker.bluetooth.library.SimulatedDevice;
import com.ixbelor.shanshanpendi.ui.activity.MainActivity;
import com.vallalix.ble.AppRunner;
import com.vallalix.ble.Host;
import com.vallalix.ble.R;
import com.vallalix.ujk.preference.GlobalEnum;
import com.vallalix.ujk.preference.GlobalInfoHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The device home page (MainActivity page 1, FragmentHealthMain). */
@RunWith(AppRunner.class)
public class DeviceHomeTest {

    private SimulatedDevice device;

    @Before
    public void setUp() {
        // phoneReady resets the simulated device before get() hands it out, so each test starts
        // with a fresh, unconnected unit.
        DeviceFlow.phoneReady();
        device = SimulatedDevice.get();
    }

    private static String status(Activity main) {
        return ((TextView) main.findViewById(R.id.txt_device_status)).getText().toString();
    }

    /** After login the home page shows the bound device, connects it and shows its SN and battery. */
    @Test
    public void showsAndConnectsTheDevice() {
        Activity main = DeviceFlow.loginWithDevice(DeviceFlow.DOCTOR, device);
        assertTrue(String.valueOf(main), main instanceof MainActivity);
        assertTrue(status(main), Host.until(() -> status(main).contains("已连接 电量85%"), 10000));
        assertTrue(status(main), status(main).startsWith("BS2024000001"));
        // The name shown is the alias loginWithDevice binds, "BioStim " plus the device's serial,
        // which differs from the SN shown in the status.
        assertEquals("BioStim VX0002000001", ((TextView) main.findViewById(R.id.txt_device_name)).getText().toString());
        assertTrue(device.isConnected());
        // The c frame is the first one the device receives after connecting.
        assertEquals("DATA:c,99,198", device.received().get(0));
        assertEquals(device.getAddress(), GlobalInfoHelper.getInstance().getValue(GlobalEnum.LAST_USE_DEVICE_ADDRESS.getName()));
    }

    /** A unit whose date lock falls within a week: the first heartbeat brings the renewal warning. */
    @Test
    public void warnsOfALockWithinSevenDays() throws Exception {
        try {
            Activity main = DeviceFlow.login(DeviceFlow.DOCTOR, () -> {
                DeviceFlow.bind(device, "BioStim " + device.getSerial());
                GlobalInfoHelper.getInstance().putValue(GlobalEnum.LAST_USE_DEVICE_ADDRESS.getName(), device.getAddress());
                // setLock throws checked exceptions, which a Runnable cannot, so they are rethrown
                // unchecked.
                try {
                    // Sets lock type 1 with a time three days and one hour ahead (3 × 86400000 ms
                    // + 3600000 ms); the toast checked below names 3 days.
                    DeviceFlow.setLock("BS2024000001", "1", System.currentTimeMillis() + 3 * 86400000L + 3600000L);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });
            assertTrue(DeviceFlow.toasts().toString(), DeviceFlow.toastShown("该设备还有3天就不能使用了", 10000));
            assertTrue(status(main), Host.until(() -> status(main).contains("已连接"), 8000));
        } finally {
            // The lock is cleared in finally so that the server does not keep BS2024000001 locked
            // for later tests.
            DeviceFlow.setLock("BS2024000001", "0", "");
        }
    }

    /** Heartbeats with a wrong checksum are dropped; the next good one is shown. */
    @Test
    public void dropsHeartbeatsWithAWrongChecksum() {
        Activity main = DeviceFlow.loginWithDevice(DeviceFlow.DOCTOR, device);
        assertTrue(status(main), Host.until(() -> status(main).contains("电量85%"), 10000));
        // With automatic heartbeats off, only the frames sent by hand below can change the battery
        // shown.
        device.setHeartbeat(false);
        Host.run(1200);
        // DATA:s,count,phase,CHL,CHR,bat,running,phaseState,remaining,wave,sum; sum = 's' + fields = 115 + 28
        device.sendFrame("DATA:s,1,1,0,0,20,2,4,0,0,145");
        Host.run(1200);
        // 145 is two more than 143, the sum the fields require, so that frame was dropped and 85%
        // still shows.
        assertTrue(status(main), status(main).contains("电量85%"));
        device.sendFrame("DATA:s,1,1,0,0,20,2,4,0,0,143");
        assertTrue(status(main), Host.until(() -> status(main).contains("电量20%"), 8000));
    }
}
