package com.vallalix.ble.device;

import android.app.Activity;
import android.content.Intent;

import com.vallalix.ble.AppRunner;
import com.vallalix.ble.Host;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;

@RunWith(AppRunner.class)
public class DeviceScreensExploreTest {

    @Test
    public void main() throws Exception {
        TreatmentSteps.phoneReady();
        Intent i = TreatmentSteps.login("13800000000");
        System.out.println("types: " + com.ixbelor.shanshanpendi.db.base.DatabaseHelper.getInstand().getObjectList(com.vallalix.ujk.entity.DeviceTypeModule.class, new java.util.HashMap<String,String>()));
        Activity a = Host.launch(new Intent().setClassName("com.vallalix.ble", "com.vallalix.ujk.ui.activity.ActivityMain"));
        Host.run(3000);
        Host.show(a, null);
    }
}
