package com.vallalix.ble.studio;

import android.app.Activity;

import com.ixbelor.shanshanpendi.r4.studio.activity.*;
import com.vallalix.ble.AppRunner;
import com.vallalix.ble.Host;
import com.vallalix.ble.R;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class PlanExploreTest {
    @Test
    public void explore() throws Exception {
        ActivityStudioIndex room = PlanFlow.workRoom();
        StudioUserInfoActivity p = PlanFlow.patient(room, "李女士");
        p.findViewById(R.id.btn_set_jihua).performClick();
        Activity c = PlanFlow.next(ActivityIntelligentCreate.class, 3000);
        c.findViewById(R.id.btn_next).performClick();
        Host.run(500);
        System.out.println("TOASTS[" + PlanFlow.toasts() + "]");
        c.findViewById(R.id.tv_select_template).performClick();
        Activity t = PlanFlow.next(ActivityIntelligentTemplateCreate.class, 3000);
        Host.run(1500);
        Host.show(t, null);
    }
}
