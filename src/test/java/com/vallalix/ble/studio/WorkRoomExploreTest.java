package com.vallalix.ble.studio;

import static com.vallalix.ble.studio.WorkRoomFlow.*;

import android.app.Activity;
import android.content.Intent;

import com.ixbelor.shanshanpendi.r4.studio.activity.*;
import com.vallalix.ble.AppRunner;
import com.vallalix.ble.Host;
import com.vallalix.ble.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class WorkRoomExploreTest {
    @Test
    public void explore() throws Exception {
        Activity main = login(DOCTOR);
        Host.run(500);
        for (Class<?> c : new Class<?>[]{ActivityStudioPatient.class, ActivityHospital.class, ActivityStudioUsers.class, UserJoinStudioListActivity.class}) {
            try {
                Activity a = Host.launch(new Intent(app(), c));
                Host.run(3000);
                Host.show(a, null);
            } catch (Throwable t) {
                System.out.println("FAIL " + c + " " + t);
                t.printStackTrace(System.out);
            }
        }
    }
}
