package com.vallalix.ble.device;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;

import backend.BackendServer;

import com.inuker.bluetooth.library.SimulatedDevice;
import com.ixbelor.shanshanpendi.protocol.BaseHttpResponse;
import com.vallalix.ble.AppRunner;
import com.vallalix.ble.Host;
import com.vallalix.ble.R;
import com.vallalix.ujk.core.UserManager;
import com.vallalix.ujk.protocol.TaskNewDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppRunner.class)
public class MyDevicesTest {

    @Before
    public void setUp() {
        DeviceFlow.phoneReady();
    }

    @Test
    public void switchEditDelete() throws Exception {
        SimulatedDevice first = SimulatedDevice.get();
        SimulatedDevice second = SimulatedDevice.add("C0:4A:00:00:00:02");
        Activity main = DeviceFlow.login(DeviceFlow.DOCTOR, () -> {
            for (SimulatedDevice d : new SimulatedDevice[]{first, second}) {
                BaseHttpResponse bound = new TaskNewDevice().doInsert("15", d.getAddress(), d.getSerial(), "BioStim " + d.getSerial(), "", "0002", "");
                assertTrue(bound.isOk());
            }
        });
        Host.until(first::isConnected, 8000);
        main.findViewById(R.id.div_tab_mine).performClick();
        Host.run(500);
        main.findViewById(R.id.ll_my_devices).performClick();
        Activity training = Host.next(4000);
        System.out.println("NEXT " + training);
        training.findViewById(R.id.ll_devce_state).performClick();
        Activity mine = Host.next(4000);
        System.out.println("NEXT " + mine);
        Host.run(2500);
        Host.show(mine, null);
        ListView list = mine.findViewById(R.id.lv_list);
        System.out.println("TAP " + DeviceFlow.tapRow(list, "VX0002000002"));
        Host.run(500);
        Dialog d = Host.dialog();
        Host.show(d, null);
        System.out.println("OK " + DeviceFlow.tapText(d.getWindow().getDecorView(), "确定"));
        Host.until(second::isConnected, 6000);
        Host.run(2500);
        System.out.println("CONN1 " + first.isConnected() + " CONN2 " + second.isConnected() + " fin " + mine.isFinishing()
                + " cur " + UserManager.getDeviceModule().getSerialno());
        training.findViewById(R.id.ll_devce_state).performClick();
        mine = Host.next(4000);
        Host.run(2500);
        list = mine.findViewById(R.id.lv_list);
        android.view.View row1 = list.getChildAt(0);
        System.out.println("EDIT " + DeviceFlow.tapText(row1, "编辑"));
        Activity edit = Host.next(4000);
        System.out.println("NEXT " + edit);
        Host.show(edit, null);
        ((android.widget.EditText) edit.findViewById(R.id.input_device_nice_name)).setText("诊室一号");
        edit.findViewById(R.id.btn_save).performClick();
        Host.until(edit::isFinishing, 5000);
        org.robolectric.Shadows.shadowOf(mine).receiveResult(edit.getIntent(), org.robolectric.Shadows.shadowOf(edit).getResultCode(), null);
        Host.run(2500);
        Host.show(mine, null);
        System.out.println("ROWS " + BackendServer.current().rows("userDevices", "userid", "10001"));
        row1 = list.getChildAt(0);
        System.out.println("DEL " + DeviceFlow.tapText(row1, "删除"));
        Host.run(300);
        d = Host.dialog();
        Host.show(d, null);
        DeviceFlow.tapText(d.getWindow().getDecorView(), "确定");
        Host.run(2500);
        Host.show(mine, null);
        System.out.println("ROWS " + BackendServer.current().rows("userDevices", "userid", "10001"));
    }
}
