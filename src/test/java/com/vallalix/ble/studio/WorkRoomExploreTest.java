package com.vallalix.ble.studio;

import androidx.fragment.app.Fragment;

import com.ixbelor.shanshanpendi.r4.studio.activity.ActivityStudioIndex;
import com.ixbelor.shanshanpendi.r4.studio.fragment.FragmentHospitalUsers;
import com.vallalix.ble.AppRunner;
import com.vallalix.ble.Host;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppRunner.class)
public class WorkRoomExploreTest {
    @Test
    public void explore() throws Exception {
        ActivityStudioIndex room = WorkRoomFlow.openWorkRoom();
        Host.run(3000);
        Host.show(room, null);
        for (Fragment f : room.getSupportFragmentManager().getFragments()) {
            System.out.println("FRAG " + f + " " + f.getArguments());
            if (f instanceof FragmentHospitalUsers) {
                Host.show("list", f.getView(), null);
                FragmentHospitalUsers h = (FragmentHospitalUsers) f;
                android.widget.ListView lv = h.getListView();
                System.out.println("count " + lv.getAdapter().getCount() + " children " + lv.getChildCount() + " h=" + lv.getHeight() + " vis=" + lv.getVisibility() + " root h=" + room.getWindow().getDecorView().getHeight());
                for (int i = 0; i < lv.getAdapter().getCount(); i++) {
                    Object o = lv.getAdapter().getItem(i);
                    System.out.println("  item " + i + " " + (o == null ? null : com.ixbelor.shanshanpendi.utils.JsonUtil.toJson(o)));
                }
            }
        }
    }
}
