package com.vallalix.ble.studio;

import static com.vallalix.ble.studio.WorkRoomFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbelor.shanshanpendi.r4.studio.activity.ActivityIntelligent;
import com.ixbelor.shanshanpendi.r4.studio.activity.ActivityStudioIndex;
import com.ixbelor.shanshanpendi.r4.studio.fragment.FragmentIntelligentList;
import com.vallalix.ble.AppRunner;
import com.vallalix.ble.Host;
import com.vallalix.ble.R;
import com.vallalix.ujk.entity.WorkOutModule;
import com.vallalix.ujk.ui.activity.ActivityBeReadyUsers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Plan histories, a plan's details and starting one of its items. */
@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class PlanViewTest {

    /** The plan names a history list shows. */
    static List<String> plans(ListView lv) {
        return column(lv, R.id.tv_fanan_name);
    }

    static List<String> plans(Activity screen) {
        return plans((ListView) screen.findViewById(R.id.lv_list));
    }

    /** Taps a plan row of a history list and launches the details it opens. */
    static Activity openPlan(ListView lv, String name) {
        org.robolectric.Shadows.shadowOf(app()).clearNextStartedActivities();
        clickRow(lv, R.id.tv_fanan_name, name);
        Activity a = Host.next(8000);
        assertTrue(String.valueOf(a), a instanceof ActivityIntelligent);
        Host.until(() -> name.equals(text(a, R.id.tv_fanan_name)), 8000);
        return a;
    }

    /** The history list of one patient, from the work room. */
    static Activity patientHistory(ActivityStudioIndex room, String patient, String... want) {
        waitNames(tab(room, "in"), "李女士");
        Activity info = openPatient(tab(room, "in"), patient);
        Host.run(300);
        Activity history = tap(info.findViewById(R.id.btn_view_history));
        assertTrue(String.valueOf(history), history instanceof ActivityIntelligent);
        Host.until(() -> plans(history).containsAll(java.util.Arrays.asList(want)), 8000);
        return history;
    }

    /** A patient's plan history and its details. */
    @Test
    public void patientPlanHistory() {
        ActivityStudioIndex room = openWorkRoom();
        Activity history = patientHistory(room, "李女士", "李女士盆底康复计划");
        assertEquals("患者治疗计划历史", text(history, R.id.common_title_bar_text));
        assertTrue(plans(history).toString(), !plans(history).contains("李女士术后镇痛计划")); // another studio's plan
        Activity plan = openPlan(history.findViewById(R.id.lv_list), "李女士盆底康复计划");
        assertEquals("治疗计划详情", text(plan, R.id.common_title_bar_text));
        assertEquals("示范盆底康复工作室", text(plan, R.id.tv_fanan_studio));
        assertEquals("张医生", text(plan, R.id.tv_fanan_studio_user));
        assertEquals("李女士(院内)", text(plan, R.id.tv_fanan_studio_patintinfo));
        assertEquals("治疗间隔：每天一次", text(plan, R.id.tv_intervalNum));
        RecyclerView rv = plan.findViewById(R.id.recyclerView);
        assertEquals(3 + 4, rv.getAdapter().getItemCount()); // three sessions, four items
        List<String> shown = Host.texts(rv);
        assertEquals("第1次", shown.get(0));
        assertEquals("盆底肌放松训练", shown.get(1));
    }

    /** The studio's plan history from the work room's "智能处方" button, searched by name. */
    @Test
    public void studioPlanHistory() {
        ActivityStudioIndex room = openWorkRoom();
        Activity history = tap(room.findViewById(R.id.fab_0));
        assertTrue(String.valueOf(history), history instanceof ActivityIntelligent);
        assertEquals("治疗计划历史", text(history, R.id.common_title_bar_text));
        assertTrue(Host.until(() -> plans(history).contains("李女士盆底康复计划") && plans(history).contains("王先生居家康复计划"), 8000));
        assertTrue(!plans(history).contains("李女士术后镇痛计划"));
        EditText key = history.findViewById(R.id.et_keyword);
        key.setText("居家");
        key.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        assertTrue(Host.until(() -> plans(history).contains("王先生居家康复计划")
                && plans(history).stream().allMatch(n -> n.contains("居家")), 8000));
        Activity plan = openPlan(history.findViewById(R.id.lv_list), "王先生居家康复计划");
        assertEquals("王先生(院外)", text(plan, R.id.tv_fanan_studio_patintinfo));
    }

    /** The treatment-plan list of the main screen's device page ("治疗计划"). */
    static FragmentIntelligentList devicePagePlans(Activity main) {
        main.findViewById(R.id.div_tab_msg).performClick();
        Host.run(500);
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (c instanceof FragmentIntelligentList) {
                    return (FragmentIntelligentList) c;
                }
            }
        }
        throw new AssertionError("no plan list on the device page");
    }

    /** Taps the item of session `session` (from 0) of a plan's details; returns the screen it starts (null if none). */
    static Activity startItem(Activity plan, int session) {
        RecyclerView rv = plan.findViewById(R.id.recyclerView);
        Host.until(() -> rv.getChildCount() > 0, 8000);
        int headers = 0;
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            boolean header = Host.texts(row).size() == 1 && Host.texts(row).get(0).startsWith("第");
            if (header) {
                headers++;
            } else if (headers == session + 1) {
                org.robolectric.Shadows.shadowOf(app()).clearNextStartedActivities();
                row.performClick();
                return Host.next(8000);
            }
        }
        throw new AssertionError("no session " + session);
    }

    /** The plan opened from the device page's plan list; its second session's item opens the device screen with that item. */
    @Test
    public void startPlanItem() {
        Activity main = login(DOCTOR);
        FragmentIntelligentList list = devicePagePlans(main);
        ListView lv = list.getListView();
        Host.until(() -> plans(lv).contains("王先生居家康复计划"), 8000);
        // the search box finds a plan by its name alone
        EditText key = list.getView().findViewById(R.id.et_keyword);
        key.setText("盆底康复");
        key.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        assertTrue(Host.until(() -> plans(lv).contains("李女士盆底康复计划")
                && plans(lv).stream().allMatch(n -> n.contains("盆底康复")), 8000));
        Activity plan = openPlan(lv, "李女士盆底康复计划");
        Activity ready = startItem(plan, 1);
        assertTrue(String.valueOf(ready), ready instanceof ActivityBeReadyUsers);
        WorkOutModule item = (WorkOutModule) ready.getIntent().getSerializableExtra("data");
        assertEquals("盆底肌力量训练", item.getName());
        assertEquals(1, ready.getIntent().getIntExtra("count", -1));
        assertEquals("30001", ready.getIntent().getStringExtra("recipeid"));
        assertEquals("10002", ready.getIntent().getStringExtra("userId"));
        Host.run(500);
        assertTrue(Host.texts(ready.getWindow().getDecorView()).contains("盆底肌力量训练"));
    }

    /** The locks on a plan: once an item is done, the plan can no longer be edited or deleted and that item does not start again. */
    @Test
    public void startedPlanIsLocked() throws Exception {
        Activity main = login(DOCTOR);
        org.json.JSONObject plan = savePlan("20001", "10002", "李女士锁定测试计划", new String[][]{{"101"}, {"102"}});
        String done = plan.getJSONArray("groups").getJSONArray(0).getJSONObject(0).getString("groupdetailid");
        // another session finished the first item
        post("route/home", new org.json.JSONObject().put("interfacename", "v4.1.3.di.recipe.updateItemstatus").put("groupdetailid", done));

        FragmentIntelligentList list = devicePagePlans(main);
        list.onRefresh();
        Host.until(() -> plans(list.getListView()).contains("李女士锁定测试计划"), 8000);
        Activity details = openPlan(list.getListView(), "李女士锁定测试计划");
        assertEquals(null, startItem(details, 0));
        assertEquals("您已经完成了该部分治疗!", lastToast());
        assertTrue(startItem(details, 1) instanceof ActivityBeReadyUsers); // the next one still starts

        // in the patient's history the plan offers no edit or delete
        main.findViewById(R.id.div_tab_mine).performClick();
        Host.run(300);
        ActivityStudioIndex room = (ActivityStudioIndex) tap(main.findViewById(R.id.div_workroom_warn));
        Activity history = patientHistory(room, "李女士", "李女士锁定测试计划");
        Activity locked = openPlan(history.findViewById(R.id.lv_list), "李女士锁定测试计划");
        Host.run(1500);
        assertEquals(View.GONE, locked.findViewById(R.id.layout_buttons).getVisibility());
    }

    /** A studio that uses safety codes: an item without a valid code goes to the code entry, not to the device. */
    @Test
    public void safetyCodeStudioAsksForCode() throws Exception {
        Activity main = login(DOCTOR);
        savePlan("20002", "10002", "李女士安全码计划", new String[][]{{"202"}});
        // the work room switched to the studio that uses safety codes
        main.findViewById(R.id.div_tab_mine).performClick();
        Host.run(300);
        ActivityStudioIndex room = (ActivityStudioIndex) tap(main.findViewById(R.id.div_workroom_warn));
        room.findViewById(R.id.common_title_bar_text).performClick();
        Host.run(200);
        ListView studios = org.robolectric.Shadows.shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_list);
        studios.performItemClick(studios.getChildAt(1), 1, 1);
        Host.run(500);

        FragmentIntelligentList list = devicePagePlans(main);
        list.onRefresh(); // the user pulls the list down
        Host.until(() -> plans(list.getListView()).contains("李女士安全码计划"), 8000);
        Activity details = openPlan(list.getListView(), "李女士安全码计划");
        org.robolectric.Shadows.shadowOf(app()).clearNextStartedActivities();
        Activity next = startItem(details, 0);
        assertTrue(String.valueOf(next), next instanceof com.ixbelor.shanshanpendi.r4.studio.activity.InputConsumableCodeActivity);
    }

    /** Without network after a sync: the histories and details from the local data, an item started. */
    @Test
    public void plansOfflineAfterSync() throws Exception {
        Activity main = login(DOCTOR);
        main.findViewById(R.id.div_tab_mine).performClick();
        Host.run(300);
        ActivityStudioIndex room = (ActivityStudioIndex) tap(main.findViewById(R.id.div_workroom_warn));
        Host.run(1000);
        sync(room);
        network(false);
        try {
            Activity history = patientHistory(room, "李女士", "李女士盆底康复计划");
            Activity plan = openPlan(history.findViewById(R.id.lv_list), "李女士盆底康复计划");
            assertEquals("李女士(院内)", text(plan, R.id.tv_fanan_studio_patintinfo));
            assertEquals(3 + 4, ((RecyclerView) plan.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
            Host.run(1000);
            assertEquals(View.GONE, plan.findViewById(R.id.layout_buttons).getVisibility());

            Activity studioHistory = tap(room.findViewById(R.id.fab_0));
            assertTrue(Host.until(() -> !plans(studioHistory).isEmpty(), 8000));

            FragmentIntelligentList list = devicePagePlans(main);
            list.onRefresh();
            Host.until(() -> plans(list.getListView()).contains("李女士盆底康复计划"), 8000);
            Activity details = openPlan(list.getListView(), "李女士盆底康复计划");
            Activity ready = startItem(details, 1);
            assertTrue(String.valueOf(ready), ready instanceof ActivityBeReadyUsers);
            assertEquals("盆底肌力量训练", ((WorkOutModule) ready.getIntent().getSerializableExtra("data")).getName());
        } finally {
            network(true);
        }
    }
}
