package com.vallalix.ble.device;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.inuker.bluetooth.library.SimulatedDevice;
import com.ixbelor.shanshanpendi.r4.studio.entity.TreatmentPrograms;
import com.ixbelor.shanshanpendi.r4.studio.protocol.ProgramTemplateHelper;
import com.solrovo.DeviceBLE.DeviceService;
import com.vallalix.ble.AppRunner;
import com.vallalix.ble.Host;
import com.vallalix.ble.R;
import com.vallalix.ujk.entity.WorkOutModule;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppRunner.class)
public class DeviceScreensExploreTest {

    @Test
    public void ready() throws Exception {
        TreatmentSteps.phoneReady();
        System.out.println("login " + TreatmentSteps.login("13900000001"));
        SimulatedDevice device = SimulatedDevice.get();
        TreatmentSteps.connectBoundDevice(device);
        TreatmentPrograms plan = TreatmentSteps.background(() -> (TreatmentPrograms) new ProgramTemplateHelper().recipeDetailById("30001", 0).getList().get(0));
        WorkOutModule item = plan.getGroups().get(0).get(0);
        System.out.println("item " + item.getName() + " init=" + item.getDeviceDetailModule().getInitcommand() + " dur=" + item.getDuration() + " p1=" + item.getPortrait1()
          + " phases=" + item.getDeviceDetailModule().getWorkoutphaselist() + " gd=" + item.getDeviceDetailModule().getGroupdetailid() + " studio=" + plan.getStudioid() + " use=" + plan.getIsUseConsumableCode());
        Bundle data = new Bundle();
        data.putString("recipeid", plan.getRecipeid() + "");
        data.putString("appOfflineUuid", plan.getAppOfflineUuid());
        data.putInt("count", 0);
        data.putString("studioid", plan.getStudioid() + "");
        data.putString("studioId", plan.getStudioid());
        data.putString("userId", plan.getUserid());
        data.putString("userOfflineUuid", plan.getUserid());
        data.putSerializable("data", item);
        DeviceService.getInstand().setDeviceDetailModule(item.getDeviceDetailModule());
        Activity a = Host.launch(new Intent().setClassName("com.vallalix.ble", "com.vallalix.ujk.ui.activity.ActivityBeReadyUsers").putExtras(data));
        Host.run(3000);
        Host.show(a, new java.io.File("target/screens/jd2-ready.png"));
        System.out.println("dialog " + Host.dialog());
        if (Host.dialog() != null) Host.show(Host.dialog(), null);
    }
}
