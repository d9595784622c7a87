package com.vallalix.ble.device;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.inuker.bluetooth.library.SimulatedDevice;
import com.ixbelor.shanshanpendi.protocol.BaseHttpResponse;
import com.solrovo.DeviceBLE.DeviceService;
import com.vallalix.ble.AppRunner;
import com.vallalix.ble.Host;
import com.vallalix.ble.R;
import com.vallalix.ujk.entity.DeviceDetailModule;
import com.vallalix.ujk.entity.WorkoutDetailItemModule;
import com.vallalix.ujk.protocol.TaskDeviceDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TreatmentExploreTest {

    @Test
    public void run() throws Exception {
        TreatmentSteps.phoneReady();
        System.out.println("login -> " + TreatmentSteps.login(TreatmentSteps.DOCTOR));
        SimulatedDevice dev = SimulatedDevice.get();
        TreatmentSteps.connectBoundDevice(dev);
        System.out.println("connected; sent=" + dev.sent());
        DeviceDetailModule d = TreatmentSteps.background(() -> (DeviceDetailModule) new TaskDeviceDetail().getDetail("101").getObject());
        System.out.println("detail phases=" + d.getWorkoutphaselist() + " items=" + d.getWorkoutitemlist() + " init=" + d.getInitcommand());
        DeviceService.getInstand().setItemModule((WorkoutDetailItemModule) d.getWorkoutitemlist().get(0));
        DeviceService.getInstand().setDeviceDetailModule(d);
        Activity cs = Host.launch(new Intent().setClassName("com.vallalix.ble", "com.vallalix.ujk.ui.activity.ActivityCurrentSetting"));
        Host.run(3000);
        Host.show(cs, new File("target/screens/jd2-cs1.png"));
        Dialog dlg = Host.dialog();
        System.out.println("dialog " + dlg);
        if (dlg != null) {
            Host.show(dlg, null);
            if (dlg instanceof android.app.AlertDialog) ((android.app.AlertDialog) dlg).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        Host.run(4000);
        System.out.println("received " + dev.received());
        for (int p = 0; p < 3; p++) {
            cs.findViewById(R.id.img_plan1_add).performClick();
            Host.run(2500);
            cs.findViewById(R.id.txt_next_plause).performClick();
            Host.run(2500);
        }
        Host.show(cs, new File("target/screens/jd2-cs2.png"));
        cs.findViewById(R.id.txt_begin).performClick();
        Intent ni = TreatmentSteps.nextIntent(8000);
        System.out.println("next intent " + ni + " extras " + (ni == null ? null : ni.getExtras()));
        while (ni != null && ni.getComponent() == null) { ni = TreatmentSteps.nextIntent(3000); System.out.println("next intent " + ni); }
        System.out.println("dev phases " + dev.getPhases() + " L " + dev.getCurrentLeft());
        Activity t = ni == null ? null : Host.launch(ni);
        if (t != null) {
            Host.run(6000);
            Host.show(t, new File("target/screens/jd2-treat.png"));
            System.out.println("running " + dev.isRunning() + " remaining " + dev.getRemaining());
        }
        System.out.println("received " + dev.received());
    }
}
