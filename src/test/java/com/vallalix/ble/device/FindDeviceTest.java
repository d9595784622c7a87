package com.vallalix.ble.device;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import backend.BackendServer;

import com.inuker.bluetooth.library.SimulatedDevice;
import com.ixbelor.shanshanpendi.ui.activity.MainActivity;
import com.vallalix.ble.AppRunner;
import com.vallalix.ble.Host;
import com.vallalix.ble.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppRunner.class)
public class FindDeviceTest {

    @Before
    public void setUp() {
        DeviceFlow.phoneReady();
    }

    @Test
    public void findAndBind() throws Exception {
        Activity main = DeviceFlow.login(DeviceFlow.DOCTOR);
        assertTrue(String.valueOf(main), main instanceof MainActivity);
        Host.run(3000);
        main.findViewById(R.id.ll_find_devers).performClick();
        Activity find = Host.next(5000);
        System.out.println("NEXT " + find);
        Host.run(3000);
        Host.show(find, null);
        ListView list = find.findViewById(R.id.lv_list);
        System.out.println("TAP " + DeviceFlow.tapRow(list, "000001"));
        Activity add = Host.next(12000);
        System.out.println("NEXT " + add);
        Host.run(2000);
        Host.show(add, null);
        add.findViewById(R.id.btn_save).performClick();
        Host.run(4000);
        System.out.println("FINISHED " + add.isFinishing());
        System.out.println("ROWS " + BackendServer.current().rows("userDevices", "userid", "10001"));
        System.out.println("RECV " + DeviceFlow.received(SimulatedDevice.get()));
    }
}
