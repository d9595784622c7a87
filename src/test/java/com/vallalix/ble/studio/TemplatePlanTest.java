/*
 * Builds a plan for the patient "李女士" in two ways from the plan form: from a studio template
 * through the electrode, order and save screens, and from one of the patient's earlier plans. The
 * first test checks the backend's stored row: its owner, its program list and the session order
 * after a move on the order screen. The second checks the form and the TreatmentPrograms that
 * VallaLixApplication holds after the pick.
 */
package com.vallalix.ble.studio;

import android.app.Activity;

import com.ixbelor.shanshanpendi.r4.studio.activity.ActivityElectrodeCreate;
import com.ixbelor.shanshanpendi.r4.studio.activity.ActivityElectrodeFinsh;
import com.ixbelor.shanshanpendi.r4.studio.activity.ActivityElectrodeOrder;
import com.ixbelor.shanshanpendi.r4.studio.activity.ActivityIntelligentCreate;
import com.ixbelor.shanshanpendi.r4.studio.activity.ActivityIntelligentTemplateCreate;
import com.ixbelor.shanshanpendi.r4.studio.activity.ActivityStudioIndex;
import com.ixbelor.shanshanpendi.r4.studio.activity.SelectOldTreatmentProgramsActivity;
import com.ixbelor.shanshanpendi.r4.studio.entity.TreatmentPrograms;
import com.vallalix.ble.AppRunner;
import com.vallalix.ble.Host;
import com.vallalix.ble.R;
import com.vallalix.ble.VallaLixApplication;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A plan from a studio template (with the plan's order step), and a previous plan of the same patient reused. */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TemplatePlanTest {

    @Test
    public void planFromTemplateIsSavedForThePatient() throws Exception {
        ActivityIntelligentCreate form = PlanFlow.createPlanFor("李女士");
        form.findViewById(R.id.tv_select_template).performClick();
        Activity templates = PlanFlow.next(ActivityIntelligentTemplateCreate.class, 8000);
        ((android.widget.EditText) templates.findViewById(R.id.et_keyword_template)).setText("盆底肌");
        templates.findViewById(R.id.btn_search_template).performClick();
        Host.run(1000);
        // The row's content area is tapped to pick the template, and result passes the pick back
        // to the form.
        PlanFlow.inRow(templates, "盆底肌基础模板", R.id.ll_content).performClick();
        PlanFlow.result(form, templates);
        // The template's programs reach the form after the pick, so the first one is waited for.
        assertTrue(Host.until(() -> PlanFlow.shows(form, "盆底肌力量训练  (15分钟)"), 8000));
        assertTrue(PlanFlow.shows(form, "盆底肌放松训练  (20分钟)"));
        assertTrue(PlanFlow.shows(form, "李女士"));
        form.findViewById(R.id.ll_treat_count).performClick();
        // With one session, both programs fall into group 0.
        PlanFlow.pick(form, "1");
        form.findViewById(R.id.btn_next).performClick();

        PlanFlow.next(ActivityElectrodeCreate.class, 8000).findViewById(R.id.btn_save).performClick();
        // one session with both programs: the strengthening one is moved first
        Activity order = PlanFlow.next(ActivityElectrodeOrder.class, 8000);
        PlanFlow.inRow(order, "盆底肌放松训练", R.id.iv_mv_right).performClick();
        Host.run(300);
        order.findViewById(R.id.btn_next).performClick();
        Activity save = PlanFlow.next(ActivityElectrodeFinsh.class, 8000);
        // The template's disease name appears on the save screen and is stored as
        // umsBaseDiseaseName.
        assertTrue(PlanFlow.shows(save, "压力性尿失禁"));
        ((android.widget.EditText) save.findViewById(R.id.ed_fanan_name_mark)).setText("按模板");
        save.findViewById(R.id.btn_next).performClick();
        // Saving a patient's plan leads back to the work room.
        PlanFlow.next(ActivityStudioIndex.class, 8000);

        JSONObject plan = PlanFlow.storedOne("recipes", "mark", "按模板");
        // The row belongs to patient 10002, and usein "recipe" marks a patient plan rather than a
        // template.
        assertEquals("10002", plan.getString("userid"));
        assertEquals("recipe", plan.getString("usein"));
        JSONArray programs = plan.getJSONArray("programs");
        assertEquals(2, programs.length());
        assertEquals("101", programs.getJSONObject(0).getString("workoutid"));
        assertEquals("102", programs.getJSONObject(1).getString("workoutid"));
        assertEquals("压力性尿失禁", plan.getString("umsBaseDiseaseName"));
        JSONArray session = plan.getJSONArray("groups").getJSONArray(0);
        assertEquals("102", session.getJSONObject(0).getString("workoutid"));
        assertEquals("101", session.getJSONObject(1).getString("workoutid"));
    }

    @Test
    public void previousPlanOfThePatientFillsTheForm() throws Exception {
        ActivityIntelligentCreate form = PlanFlow.createPlanFor("李女士");
        form.findViewById(R.id.tv_select_history_fangan).performClick();
        Activity old = PlanFlow.next(SelectOldTreatmentProgramsActivity.class, 8000);
        PlanFlow.tapItem(old, PlanFlow.plan("李女士盆底康复计划"));
        // Picking an earlier plan finishes the picker screen.
        assertTrue(old.isFinishing());
        assertTrue(Host.until(() -> PlanFlow.shows(form, "盆底肌放松训练  (20分钟)"), 8000));
        assertTrue(PlanFlow.shows(form, "盆底肌力量训练  (15分钟)"));
        // The picked plan is held in the application's treatmentPrograms field: its third program
        // is named "产后盆底康复方案", its list map has 3 entries, and its user is the same patient 10002.
        TreatmentPrograms plan = VallaLixApplication.getInstance().treatmentPrograms;
        assertEquals("产后盆底康复方案", plan.getPrograms().get(2).getName());
        assertEquals(3, plan.getListMap().size());
        assertEquals("10002", plan.getmUserinfo().getUserId());
    }
}
