/*
 * Opens 李女士's plans through her record's plan history as the doctor. It edits one not yet started
 * and checks that a started one offers no edit or delete. openPlan goes from login to the work
 * room, the record, the history list, and then a second ActivityIntelligent screen for the named
 * plan. The edit test changes the session count and interval, passes the picture and order screens
 * unchanged, and keeps the disease and mark. It then checks that recipe 30007 was updated in
 * place.
 */
package com.vallalix.ble.studio;

import android.app.Activity;
import android.view.View;

import com.ixbelor.shanshanpendi.r4.studio.activity.ActivityElectrodeCreate;
import com.ixbelor.shanshanpendi.r4.studio.activity.ActivityElectrodeFinsh;
import com.ixbelor.shanshanpendi.r4.studio.activity.ActivityElectrodeOrder;
import com.ixbelor.shanshanpendi.r4.studio.activity.ActivityIntelligent;
import com.ixbelor.shanshanpendi.r4.studio.activity.ActivityIntelligentCreate;
import com.ixbelor.shanshanpendi.r4.studio.activity.StudioUserInfoActivity;
import com.ixbelor.shanshanpendi.ui.activity.MainActivity;
import com.vallalix.ble.AppRunner;
import com.vallalix.ble.Host;
import com.vallalix.ble.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The doctor edits a patient's plan that has not started; a started plan stays locked. */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlanEditTest {

    /** From the start: the patient's plan history, then the plan of that name. */
    private static Activity openPlan(String name) {
        StudioUserInfoActivity patient = PlanFlow.patient(PlanFlow.workRoom(), "李女士");
        patient.findViewById(R.id.btn_view_history).performClick();
        Activity history = PlanFlow.next(ActivityIntelligent.class, 8000);
        // The history row is matched by the plan's recipe name, and tapping it opens the plan
        // itself on another ActivityIntelligent screen.
        PlanFlow.tapItem(history, PlanFlow.plan(name));
        Activity plan = PlanFlow.next(ActivityIntelligent.class, 8000);
        assertTrue(Host.until(() -> PlanFlow.shows(plan, name), 8000));
        // This extra second lets the buttons' visibility settle, because both tests read isShown
        // right after.
        Host.run(1000);
        return plan;
    }

    @Test
    public void doctorEditsPlanNotStarted() throws Exception {
        Activity plan = openPlan("李女士复诊计划");
        View edit = plan.findViewById(R.id.btn_edit_plan);
        assertTrue(edit.isShown());
        edit.performClick();
        Activity form = PlanFlow.next(ActivityIntelligentCreate.class, 8000);
        // The form loads the plan's stored session count of 2 before the test changes it.
        assertTrue(Host.until(() -> PlanFlow.shows(form, "2"), 8000));
        assertTrue(PlanFlow.shows(form, "编辑治疗计划"));
        assertTrue(PlanFlow.shows(form, "示范盆底康复工作室-张医生"));
        form.findViewById(R.id.ll_treat_count).performClick();
        PlanFlow.pick(form, "3");
        form.findViewById(R.id.ll_treat_gap).performClick();
        PlanFlow.pick(form, "每隔一天一次");
        form.findViewById(R.id.btn_next).performClick();
        // The picture and order screens are passed unchanged.
        PlanFlow.next(ActivityElectrodeCreate.class, 8000).findViewById(R.id.btn_save).performClick();
        PlanFlow.next(ActivityElectrodeOrder.class, 8000).findViewById(R.id.btn_next).performClick();
        Activity save = PlanFlow.next(ActivityElectrodeFinsh.class, 8000);
        // The save screen keeps the plan's disease and mark, so saving needs no new picks.
        assertTrue(PlanFlow.shows(save, "产后盆底肌松弛"));
        assertTrue(PlanFlow.shows(save, "复诊"));
        save.findViewById(R.id.btn_next).performClick();
        // An edited plan returns to the main screen, not the work room as a new plan does.
        PlanFlow.next(MainActivity.class, 8000);

        // storedOne asserts one row for 30007, so the edit updated the plan instead of adding one.
        JSONObject stored = PlanFlow.storedOne("recipes", "recipeid", "30007");
        // Three groups, matching the count picked above.
        assertEquals(3, stored.getJSONArray("groups").length());
        assertEquals("10002", stored.getString("userid"));
        assertEquals("李女士复诊计划", stored.getString("recipename"));
        // "1-1" is the stored interval for the every-other-day pick.
        assertEquals("1-1", stored.getString("intervalNum"));
    }

    @Test
    public void startedPlanCannotBeEditedOrDeleted() throws Exception {
        Activity plan = openPlan("李女士已开始的计划");
        // For a started plan, both the edit and delete buttons are hidden.
        assertTrue(!plan.findViewById(R.id.btn_edit_plan).isShown());
        assertTrue(!plan.findViewById(R.id.btn_del_plan).isShown());
    }
}
