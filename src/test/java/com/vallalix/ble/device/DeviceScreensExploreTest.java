package com.vallalix.ble.device;

import android.app.Activity;
import android.content.Intent;

import com.ixbelor.shanshanpendi.ui.activity.LoginActivity;
import com.vallalix.ble.AppRunner;
import com.vallalix.ble.Host;
import com.vallalix.ble.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceScreensExploreTest {

    static void show(Activity a, String n) throws Exception {
        Host.show(a, new File("target/screens/jd2-" + n + ".png"));
    }

    @Test
    public void lock() throws Exception {
        System.out.println("after login " + TreatmentSteps.login("13800000000"));
        Activity a = Host.launch(com.vallalix.ujk.ui.activity.ActivityLockDevices.newIntent("20001"));
        Host.run(3000);
        show(a, "lock");
    }

    @Test
    public void logs() throws Exception {
        TreatmentSteps.login("13800000000");
        Activity a = Host.launch(new Intent().setClassName("com.vallalix.ble", "com.vallalix.ujk.ui.activity.TrainingLogListActivity"));
        Host.run(3000);
        show(a, "logs");
    }

    @Test
    public void offline() throws Exception {
        Activity login = Host.launch(new Intent().setClassName("com.vallalix.ble", LoginActivity.class.getName()));
        Host.run(300);
        login.findViewById(R.id.txt_health_offline).performClick();
        Activity a = Host.next(5000);
        System.out.println("next " + a);
        Host.run(4000);
        show(a, "offline");
    }
}
