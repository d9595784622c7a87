package com.vallalix.ble.device;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.inuker.bluetooth.library.SimulatedDevice;
import com.vallalix.ble.AppRunner;
import com.vallalix.ble.Host;
import com.vallalix.ble.R;
import com.vallalix.ujk.ui.fragment.FragmentTreatmentProcList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppRunner.class)
public class ProgramListTest {

    @Before
    public void setUp() {
        DeviceFlow.phoneReady();
    }

    @Test
    public void openProgram() throws Exception {
        SimulatedDevice device = SimulatedDevice.get();
        Activity main = DeviceFlow.loginWithDevice(DeviceFlow.DOCTOR, device);
        Host.until(device::isConnected, 8000);
        Host.run(1500);
        System.out.println("TAB " + DeviceFlow.tapText(main.findViewById(R.id.tabs1), "治疗程序"));
        Host.run(1500);
        FragmentTreatmentProcList programs = DeviceFlow.fragment((FragmentActivity) main, FragmentTreatmentProcList.class);
        ListView list = programs.getView().findViewById(R.id.lv_list);
        Host.show("programs", programs.getView(), null);
        System.out.println("TAP " + DeviceFlow.tapRow(list, "盆底肌放松训练"));
        Activity setting = Host.next(8000);
        System.out.println("NEXT " + setting);
        Host.run(2000);
        Dialog d = Host.dialog();
        System.out.println("DIALOG " + d + " TOAST " + ShadowToast.getTextOfLatestToast());
        if (d != null) Host.show(d, null);
        ((android.widget.EditText) d.findViewById(R.id.et_set_time)).setText("10");
        ((android.app.AlertDialog) d).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        Host.run(3000);
        System.out.println("RECV " + DeviceFlow.received(device));
        System.out.println("DEV phases " + device.getPhases() + " remaining " + device.getRemaining());
        setting.findViewById(R.id.img_plan1_add).performClick();
        setting.findViewById(R.id.img_plan1_add).performClick();
        Host.run(2500);
        Host.show(setting, null);
        System.out.println("DEV L " + device.getCurrentLeft() + " R " + device.getCurrentRight());
        System.out.println("RECV " + DeviceFlow.received(device));
    }
}
