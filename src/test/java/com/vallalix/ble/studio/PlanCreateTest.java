/*
 * Walks a doctor through every screen of a new in-hospital plan for 李女士, then reads the stored
 * recipe rows from the backend. PlanFlow helpers log in, open the record and plan form, pick from
 * list dialogs, and hand results back between screens by hand with result. The first test sets two
 * sessions and one program, places an electrode and uploads the picture, then checks the stored
 * plan's ids, sessions and electrode data. The second test checks the refusals met on the way: no
 * session count, no program, no disease, and a template switched on without a name.
 */
package com.vallalix.ble.studio;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import com.ixbelor.shanshanpendi.r4.studio.activity.ActivityElectrode;
import com.ixbelor.shanshanpendi.r4.studio.activity.ActivityElectrodeCreate;
import com.ixbelor.shanshanpendi.r4.studio.activity.ActivityElectrodeFinsh;
import com.ixbelor.shanshanpendi.r4.studio.activity.ActivityElectrodeOrder;
import com.ixbelor.shanshanpendi.r4.studio.activity.ActivityIntelligentCreate;
import com.ixbelor.shanshanpendi.r4.studio.activity.ActivityStudioIndex;
import com.vallalix.ble.AppRunner;
import com.vallalix.ble.Host;
import com.vallalix.ble.R;
import com.vallalix.ujk.entity.WorkOutModule;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A doctor builds an in-hospital treatment plan for a patient of the work room. */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlanCreateTest {

    @Test
    public void doctorCreatesInHospitalPlanWithElectrodePicture() throws Exception {
        ActivityIntelligentCreate form = PlanFlow.createPlanFor("李女士");
        // The form names the studio and doctor the plan will belong to.
        assertTrue(PlanFlow.shows(form, "示范盆底康复工作室-张医生"));
        form.findViewById(R.id.ll_treat_count).performClick();
        // The count picked here sets the number of sessions: two "groups" in the stored plan and
        // "1/2" on the electrode screen.
        PlanFlow.pick(form, "2");
        PlanFlow.addProgram(form, "产后盆底康复方案");
        // The added program is listed with its length after two spaces.
        assertTrue(PlanFlow.shows(form, "产后盆底康复方案  (30分钟)"));
        form.findViewById(R.id.btn_next).performClick();

        // electrode picture: drag a chip onto the body, capture it, save
        Activity pictures = PlanFlow.next(ActivityElectrodeCreate.class, 8000);
        // The first program item in the pictures list opens the electrode screen for it.
        PlanFlow.tapItem(pictures, o -> o instanceof WorkOutModule);
        Activity electrode = PlanFlow.next(ActivityElectrode.class, 8000);
        Host.run(1000);
        assertTrue(PlanFlow.shows(electrode, "1/2"));
        // This drags the first electrode chip to the middle of the body picture, giving one
        // electrode to store.
        PlanFlow.placeElectrode(electrode);
        electrode.findViewById(R.id.btn_crop_body).performClick();
        Host.run(300);
        ((View) electrode.findViewById(R.id.layout_common_title_right)).findViewById(R.id.btn_save).performClick();
        // The electrode screen's result is passed back to the pictures screen by hand before the
        // pictures screen saves.
        PlanFlow.result(pictures, electrode);
        pictures.findViewById(R.id.btn_save).performClick();

        // the picture is uploaded, then the order and the save screens follow
        Activity order = PlanFlow.next(ActivityElectrodeOrder.class, 10000);
        // With two sessions, the order screen shows the session numbering up to "第 2 次".
        assertTrue(PlanFlow.shows(order, "第 2 次"));
        order.findViewById(R.id.btn_next).performClick();
        Activity save = PlanFlow.next(ActivityElectrodeFinsh.class, 8000);
        PlanFlow.pickDisease(save, "盆底功能障碍", "压力性尿失禁");
        assertTrue(PlanFlow.shows(save, "盆底功能障碍 - 压力性尿失禁"));
        ((EditText) save.findViewById(R.id.ed_fanan_name_mark)).setText("漏尿三个月");
        save.findViewById(R.id.btn_next).performClick();
        // A finished plan returns to the work room.
        PlanFlow.next(ActivityStudioIndex.class, 8000);

        JSONObject plan = PlanFlow.storedOne("recipes", "mark", "漏尿三个月");
        // 10002 is the patient, the same userid the edit test finds on 李女士's plan. 20001 is the
        // work room's studio.
        assertEquals("10002", plan.getString("userid"));
        assertEquals("20001", plan.getString("studioid"));
        assertEquals("10001", plan.getString("producerid"));
        assertEquals("in", plan.getString("courttype"));
        assertEquals("盆底功能障碍 - 压力性尿失禁", plan.getString("umsBaseDiseaseName"));
        // Two groups, one for each session chosen above.
        assertEquals(2, plan.getJSONArray("groups").length());
        JSONObject program = plan.getJSONArray("programs").getJSONObject(0);
        assertEquals("201", program.getString("workoutid"));
        // portrait3 holds a backend file path, which shows that the captured picture was uploaded
        // before the save.
        assertTrue(program.getString("portrait3"), program.getString("portrait3").contains("/files/"));
        JSONObject body = program.getJSONArray("bodyModelImageJsonList").getJSONObject(0);
        // One electrode, the single chip dragged in placeElectrode.
        assertEquals(1, body.getJSONArray("diRecipeDigitalImageElectrodeList").length());
    }

    @Test
    public void planNeedsCountProgramDiseaseAndTemplateName() throws Exception {
        ActivityIntelligentCreate form = PlanFlow.createPlanFor("李女士");
        form.findViewById(R.id.btn_next).performClick();
        Host.run(300);
        assertTrue(PlanFlow.toasts().contains("请选择次数"));
        form.findViewById(R.id.ll_treat_count).performClick();
        PlanFlow.pick(form, "1");
        form.findViewById(R.id.btn_next).performClick();
        Host.run(300);
        assertTrue(PlanFlow.toasts().contains("请选择治疗程序!"));
        // Both refusals stay on the form: no next screen is started.
        assertEquals(null, Host.next(300));

        PlanFlow.addProgram(form, "产后盆底康复方案");
        form.findViewById(R.id.btn_next).performClick();
        // Saving the pictures screen without placing any electrode still moves on to the order
        // screen.
        PlanFlow.next(ActivityElectrodeCreate.class, 8000).findViewById(R.id.btn_save).performClick();
        PlanFlow.next(ActivityElectrodeOrder.class, 8000).findViewById(R.id.btn_next).performClick();
        Activity save = PlanFlow.next(ActivityElectrodeFinsh.class, 8000);
        ((EditText) save.findViewById(R.id.ed_fanan_name_mark)).setText("模板检查");
        save.findViewById(R.id.btn_next).performClick();
        Host.run(300);
        // The save screen refuses to finish without a disease.
        assertTrue(PlanFlow.toasts().contains("请选择病症"));
        PlanFlow.pickDisease(save, "产后康复", "腹直肌分离");
        ((Switch) save.findViewById(R.id.switch1)).setChecked(true);
        save.findViewById(R.id.btn_next).performClick();
        Host.run(1000);
        assertTrue(PlanFlow.toasts().contains("模板的名字不能为空"));
        // The refused save stored no plan row.
        assertEquals(0, PlanFlow.stored("recipes", "mark", "模板检查").length());

        // with a template name the plan and a template of it are stored
        ((EditText) save.findViewById(R.id.ed_fanan_templameName)).setText("腹直肌分离模板");
        save.findViewById(R.id.btn_next).performClick();
        PlanFlow.next(ActivityStudioIndex.class, 8000);
        JSONArray saved = PlanFlow.stored("recipes", "mark", "模板检查");
        // One save with a template name stores two rows with the same mark: the patient's plan and
        // the template.
        assertEquals(2, saved.length());
        JSONObject template = PlanFlow.storedOne("recipes", "recipename", "腹直肌分离模板");
        assertEquals("template", template.getString("usein"));
        // The template has an empty userid, so it is not tied to a patient. Its recipeid differs
        // from the plan's.
        assertEquals("", template.getString("userid"));
        assertFalse(saved.getJSONObject(0).getString("recipeid").equals(saved.getJSONObject(1).getString("recipeid")));
    }
}
