package com.vallalix.ble.studio;

import static com.vallalix.ble.studio.WorkRoomFlow.*;

import android.app.Activity;
import android.widget.ListView;

import com.ixbelor.shanshanpendi.r4.studio.activity.ActivityStudioIndex;
import com.ixbelor.shanshanpendi.r4.studio.fragment.FragmentIntelligentList;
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
        main.findViewById(R.id.div_tab_mine).performClick();
        Host.run(300);
        ActivityStudioIndex room = (ActivityStudioIndex) tap(main.findViewById(R.id.div_workroom_warn));
        Host.run(1000);
        sync(room);
        network(false);
        Activity sh = tap(room.findViewById(R.id.fab_0));
        Host.run(3000);
        Host.show(sh, null);
        Activity info = openPatient(tab(room, "in"), "李女士");
        Host.run(500);
        Host.show(info, null);
        Activity ph = tap(info.findViewById(R.id.btn_view_history));
        Host.run(3000);
        Host.show(ph, null);
        ListView lv = ph.findViewById(R.id.lv_list);
        Activity plan = PlanViewTest.openPlan(lv, "李女士盆底康复计划");
        Host.run(1000);
        Host.show(plan, null);
        FragmentIntelligentList list = PlanViewTest.devicePagePlans(main);
        list.onRefresh();
        Host.run(3000);
        Host.show("devplans", list.getView(), null);
        Activity plan2 = PlanViewTest.openPlan(list.getListView(), "李女士盆底康复计划");
        Host.run(1000);
        Host.show(plan2, null);
        Activity ready = PlanViewTest.startItem(plan2, 1);
        System.out.println("READY " + ready + " toast " + lastToast() + " dialog " + Host.dialog());
        if (ready != null) System.out.println(ready.getIntent().getExtras());
    }
}
