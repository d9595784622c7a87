package com.vallalix.ble.studio;

import static com.vallalix.ble.studio.WorkRoomFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixbelor.shanshanpendi.core.UserManager;
import com.ixbelor.shanshanpendi.db.helper.DbHeper;
import com.ixbelor.shanshanpendi.entity.UserInfo;
import com.ixbelor.shanshanpendi.r4.studio.activity.ActivityStudioIndex;
import com.ixbelor.shanshanpendi.r4.studio.activity.StudioUserInfoActivity;
import com.ixbelor.shanshanpendi.r4.studio.fragment.FragmentHospitalUsers;
import com.ixbelor.shanshanpendi.r4.studio.fragment.WorkRoomNewIndexFragment;
import com.vallalix.ble.AppRunner;
import com.vallalix.ble.Host;
import com.vallalix.ble.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The doctor's work room (also without network), its header, the studio switch and the patient lists. */
@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class WorkRoomTest {

    @After
    public void networkBack() {
        network(true);
    }

    /** Open the work room from "Mine", see the header, switch to the other studio. */
    @Test
    public void openRoomAndSwitchStudio() throws Exception {
        ActivityStudioIndex room = openWorkRoom();
        Host.until(() -> text(room, R.id.tv_devices_num).startsWith("低频数"), 8000);
        assertEquals("示范盆底康复工作室", text(room, R.id.common_title_bar_text));
        assertEquals("示范盆底康复工作室", text(room, R.id.tv_studio_name));
        assertEquals("示范医院", text(room, R.id.tv_studio_hospital));
        assertEquals("诊疗码:100001", text(room, R.id.tv_studio_code));
        long sold = stored("deviceSold").stream().filter(d -> "20001".equals(d.optString("studioid"))).count();
        assertEquals("低频数:" + sold, text(room, R.id.tv_devices_num));
        waitNames(tab(room, "out"), "王先生");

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
        waitNames(tab(room, "in"), "李女士");
        waitGone(tab(room, "out"), "王先生");
    }

    /** Both tabs list the studio's patients; the search finds by name and by phone. */
    @Test
    public void listAndSearchPatients() throws Exception {
        ActivityStudioIndex room = openWorkRoom();
        FragmentHospitalUsers in = tab(room, "in");
        FragmentHospitalUsers out = tab(room, "out");
        waitNames(in, "李女士");
        waitNames(out, "王先生");
        assertFalse(names(in).contains("王先生"));
        assertEquals("电话：139****0001", ((TextView) row(in, "李女士").findViewById(R.id.tv_mobile)).getText().toString());
        assertEquals("2024-01-01", ((TextView) row(in, "李女士").findViewById(R.id.tv_createtime)).getText().toString());
        long plans = stored("recipes").stream().filter(x -> "20001".equals(x.optString("studioid")) && "10002".equals(x.optString("userid"))
                && "recipe".equals(x.optString("usein")) && !x.optBoolean("deleted")).count();
        assertEquals("方案数：" + plans, ((TextView) row(in, "李女士").findViewById(R.id.tv_userCurrentStudioRecipeCount)).getText().toString());

        EditText key = in.getView().findViewById(R.id.et_keyword);
        key.setText("王");
        in.getView().findViewById(R.id.btn_search).performClick();
        waitGone(in, "李女士");
        key.setText("13900000001");
        in.getView().findViewById(R.id.btn_search).performClick();
        assertEquals(java.util.Arrays.asList("李女士"), waitNames(in, "李女士"));
        // the clear button shows the whole list again
        in.getView().findViewById(R.id.iv_clear).performClick();
        assertEquals("", key.getText().toString());
        out.getView().<EditText>findViewById(R.id.et_keyword).setText("王先");
        out.getView().findViewById(R.id.btn_search).performClick();
        assertEquals(java.util.Arrays.asList("王先生"), waitNames(out, "王先生"));
    }

    /** The search button refuses an empty keyword and keeps the list as it is. */
    @Test
    public void searchNeedsKeyword() {
        ActivityStudioIndex room = openWorkRoom();
        FragmentHospitalUsers in = tab(room, "in");
        waitNames(in, "李女士");
        in.getView().findViewById(R.id.btn_search).performClick();
        assertEquals("请输入搜索关键字", lastToast());
        Host.run(500);
        assertTrue(names(in).contains("李女士"));
    }

    /** Without network after a sync: the room, the lists from the local data, a patient saved locally. */
    @Test
    public void workRoomOfflineAfterSync() throws Exception {
        ActivityStudioIndex online = openWorkRoom();
        sync(online);
        network(false);
        online.finish();
        // the work room opened again without network
        ActivityStudioIndex room = (ActivityStudioIndex) Host.launch(new android.content.Intent(app(), ActivityStudioIndex.class));
        Host.run(1000);
        assertEquals("示范盆底康复工作室", text(room, R.id.tv_studio_name));
        assertEquals("诊疗码:100001", text(room, R.id.tv_studio_code));
        assertTrue(Host.until(() -> "设备数:0".equals(text(room, R.id.tv_devices_num)), 8000));
        waitNames(tab(room, "in"), "李女士");
        assertTrue(names(tab(room, "out")).isEmpty()); // the sync brings in-hospital patients only

        createPatient(room, "孙晓", "13944445555", "50");
        waitNames(tab(room, "in"), "李女士", "孙晓");
        UserInfo local = DbHeper.UserInfoDB.getUserByMobileAndStudioId("13944445555", "20001");
        assertEquals("孙晓", local.getRealname());
        assertEquals("in", local.getCourttype());
        assertTrue(local.getUserId() == null || local.getUserId().isEmpty()); // not on the server until the next sync
        assertEquals(null, storedUser("13944445555"));
        // the same phone number again in this studio is refused
        Activity form = tap(tap(room.findViewById(R.id.fab_1)).findViewById(R.id.ll_create_patient_record));
        ((EditText) form.findViewById(R.id.et_studioname)).setText("孙晓二");
        ((EditText) form.findViewById(R.id.ed_phone)).setText("13944445555");
        ((EditText) form.findViewById(R.id.ed_age)).setText("51");
        form.findViewById(R.id.btn_save).performClick();
        assertEquals("当前手机号已经在此工作室中注册，请更换手机号后重试！", lastToast());
        assertFalse(form.isFinishing());

        // the record opens from the list; editing and removing need the network
        Activity info = openPatient(tab(room, "in"), "孙晓");
        assertTrue(String.valueOf(info), info instanceof StudioUserInfoActivity);
        assertEquals("孙晓", text(info, R.id.tv_name));
        assertEquals(View.GONE, info.findViewById(R.id.layout_common_title_right).getVisibility());
    }

    /** The work room turned (recreated as on a rotation) keeps one header, still showing its studio. */
    @Test
    public void roomRecreatedKeepsItsStudio() {
        ActivityStudioIndex opened = openWorkRoom();
        ActivityController<ActivityStudioIndex> screen = Robolectric.buildActivity(ActivityStudioIndex.class, opened.getIntent()).setup();
        Host.run(1000);
        screen.recreate();
        ActivityStudioIndex room = screen.get();
        Host.run(1000);
        long headers = room.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WorkRoomNewIndexFragment).count();
        assertEquals(1, headers);
        assertTrue(Host.until(() -> "示范盆底康复工作室".equals(text(room, R.id.tv_studio_name)), 8000));
        assertEquals("诊疗码:100001", text(room, R.id.tv_studio_code));
        waitNames(tab(room, "in"), "李女士");
        screen.pause().stop().destroy();
    }
}
