package com.vallalix.ble.studio;

import static com.vallalix.ble.studio.WorkRoomFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixbelor.shanshanpendi.core.UserManager;
import com.ixbelor.shanshanpendi.r4.studio.activity.ActivityStudioIndex;
import com.ixbelor.shanshanpendi.r4.studio.fragment.FragmentHospitalUsers;
import com.vallalix.ble.AppRunner;
import com.vallalix.ble.Host;
import com.vallalix.ble.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

/** W1 and W2: the doctor's work room, its header, the studio switch and the patient lists. */
@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class WorkRoomTest {

    /** W1: open the work room from "Mine", see the header, switch to the other studio. */
    @Test
    public void openRoomAndSwitchStudio() {
        ActivityStudioIndex room = openWorkRoom();
        Host.until(() -> text(room, R.id.tv_devices_num).startsWith("低频数"), 5000);
        assertEquals("示范盆底康复工作室", text(room, R.id.common_title_bar_text));
        assertEquals("示范盆底康复工作室", text(room, R.id.tv_studio_name));
        assertEquals("示范医院", text(room, R.id.tv_studio_hospital));
        assertEquals("诊疗码:100001", text(room, R.id.tv_studio_code));
        assertEquals("低频数:2", text(room, R.id.tv_devices_num));

        // the title opens the studio picker; the user picks the second studio
        room.findViewById(R.id.common_title_bar_text).performClick();
        Host.run(200);
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        ListView list = popup.getContentView().findViewById(R.id.lv_list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("示范产后康复中心", list.getAdapter().getItem(1));
        list.performItemClick(list.getChildAt(1), 1, 1);
        Host.run(1000);
        assertEquals("20002", UserManager.getStudioId());
        assertEquals("示范产后康复中心", text(room, R.id.common_title_bar_text));
        assertEquals("示范产后康复中心", text(room, R.id.tv_studio_name));
        assertEquals("诊疗码:100002", text(room, R.id.tv_studio_code));
        // the patient lists now show the second studio's patients
        assertEquals(Arrays.asList("李女士"), waitNames(tab(room, "in"), "李女士"));
        assertEquals(Collections.emptyList(), waitNames(tab(room, "out")));
    }

    /** W2: both tabs list the studio's patients; the search finds by name and by phone. */
    @Test
    public void listAndSearchPatients() {
        ActivityStudioIndex room = openWorkRoom();
        FragmentHospitalUsers in = tab(room, "in");
        FragmentHospitalUsers out = tab(room, "out");
        assertEquals(Arrays.asList("李女士"), waitNames(in, "李女士"));
        assertEquals(Arrays.asList("王先生"), waitNames(out, "王先生"));
        TextView row = row(in, "李女士").findViewById(R.id.tv_mobile);
        assertEquals("电话：139****0001", row.getText().toString());
        assertEquals("方案数：1", ((TextView) row(in, "李女士").findViewById(R.id.tv_userCurrentStudioRecipeCount)).getText().toString());

        EditText key = in.getView().findViewById(R.id.et_keyword);
        key.setText("王");
        in.getView().findViewById(R.id.btn_search).performClick();
        assertEquals(Collections.emptyList(), waitNames(in));
        key.setText("0001");
        in.getView().findViewById(R.id.btn_search).performClick();
        assertEquals(Arrays.asList("李女士"), waitNames(in, "李女士"));
        // clear shows the whole list again
        key.setText("");
        out.getView().<EditText>findViewById(R.id.et_keyword).setText("王先");
        out.getView().findViewById(R.id.btn_search).performClick();
        assertEquals(Arrays.asList("王先生"), waitNames(out, "王先生"));
    }
}
