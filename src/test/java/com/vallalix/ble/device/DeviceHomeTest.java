package com.vallalix.ble.device;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.inuker.bluetooth.library.SimulatedDevice;
import com.ixbelor.shanshanpendi.ui.activity.MainActivity;
import com.vallalix.ble.AppRunner;
import com.vallalix.ble.Host;
import com.vallalix.ble.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppRunner.class)
public class DeviceHomeTest {

    @Before
    public void setUp() {
        DeviceFlow.phoneReady();
    }

    @Test
    public void showsAndConnectsDevice() throws Exception {
        SimulatedDevice device = SimulatedDevice.get();
        Activity main = DeviceFlow.loginWithDevice(DeviceFlow.DOCTOR, device);
        assertTrue(String.valueOf(main), main instanceof MainActivity);
        Host.run(6000);
        Host.show(main, null);
        TextView status = main.findViewById(R.id.txt_device_status);
        System.out.println("STATUS " + status.getText() + " / " + ((TextView) main.findViewById(R.id.txt_device_name)).getText());
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        System.out.println("RECV " + DeviceFlow.received(device) + " conn " + device.isConnected());
    }
}
