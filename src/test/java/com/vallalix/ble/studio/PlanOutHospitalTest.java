/*
 * Covers the work room's out-of-hospital plan button in two cases. In the first, a doctor picks a
 * patient from the questionnaire list. Picking creates a user record and an out-of-hospital member
 * record. The doctor then picks another doctor of the studio, sets two sessions, adds a program
 * and a disease, and saves online. The test checks the stored user, member and recipe records. In
 * the second case, an account that logs in without a phone number gets a tip screen instead of the
 * form, and the tip's finish button closes it.
 */
package com.vallalix.ble.studio;

import android.app.Activity;

import com.ixbelor.shanshanpendi.r4.studio.activity.ActivityElectrodeCreate;
import com.ixbelor.shanshanpendi.r4.studio.activity.ActivityElectrodeFinsh;
import com.ixbelor.shanshanpendi.r4.studio.activity.ActivityElectrodeOrder;
import com.ixbelor.shanshanpendi.r4.studio.activity.ActivityStudioIndex;
import com.ixbelor.shanshanpendi.r4.studio.activity.CreateOutHospitalTreatPlanActivity;
import com.ixbelor.shanshanpendi.r4.studio.activity.SaveRecipeSuccessTipActivity;
import com.ixbelor.shanshanpendi.r4.studio.activity.SelectDoctorActivity;
import com.ixbelor.shanshanpendi.r4.studio.activity.SelectPatientActivity;
import com.ixbelor.shanshanpendi.r4.studio.entity.DoctorNameInfo;
import com.ixbelor.shanshanpendi.r4.studio.entity.QuestionnairePatient;
import com.vallalix.ble.AppRunner;
import com.vallalix.ble.Host;
import com.vallalix.ble.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** An out-of-hospital plan, from the work room's 院外 button, for a patient of the doctor's questionnaires. */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlanOutHospitalTest {

    @Test
    public void doctorCreatesOutOfHospitalPlanForQuestionnairePatient() throws Exception {
        ActivityStudioIndex room = PlanFlow.workRoom();
        room.findViewById(R.id.fab_out_hospital_treat).performClick();
        Activity form = PlanFlow.next(CreateOutHospitalTreatPlanActivity.class, 8000);
        assertTrue(PlanFlow.shows(form, "30"));
        // the patient comes from the doctor's questionnaire list and gets an out-of-hospital record
        form.findViewById(R.id.tv_select_patient).performClick();
        Activity patients = PlanFlow.next(SelectPatientActivity.class, 8000);
        PlanFlow.tapItem(patients, o -> o instanceof QuestionnairePatient && "赵女士".equals(((QuestionnairePatient) o).getRealName()));
        // Tapping a patient closes the picker at once, but the form updates only after that, so
        // the next line waits for the name to appear.
        assertTrue(patients.isFinishing());
        assertTrue(Host.until(() -> PlanFlow.shows(form, "赵女士"), 8000));
        // The patient's user record is found by mobile number; its id then keys both the member
        // lookup and the check on the saved plan's userid.
        JSONObject patient = PlanFlow.storedOne("users", "mobile", "13900000003");
        JSONObject member = PlanFlow.storedOne("members", "userId", patient.getString("id"));
        // A member record marked out for this studio shows that picking the patient registered
        // them as an out-of-hospital patient there.
        assertEquals("out", member.getString("courttype"));
        assertEquals("20001", member.getString("studioId"));

        // another doctor of the studio prescribes it
        form.findViewById(R.id.ll_select_doctor).performClick();
        Activity doctors = PlanFlow.next(SelectDoctorActivity.class, 8000);
        PlanFlow.tapItem(doctors, o -> o instanceof DoctorNameInfo && "陈医生".equals(((DoctorNameInfo) o).getDoctorName()));
        assertTrue(doctors.isFinishing());
        // The prescriber line changes to the studio name joined to the chosen doctor's name.
        assertTrue(PlanFlow.shows(form, "示范盆底康复工作室-陈医生"));
        form.findViewById(R.id.ll_treat_count).performClick();
        // Two sessions are picked here, so the saved recipe is expected to carry two groups.
        PlanFlow.pick(form, "2");
        PlanFlow.addProgram(form, "产后盆底康复方案");
        form.findViewById(R.id.btn_next).performClick();
        PlanFlow.next(ActivityElectrodeCreate.class, 8000).findViewById(R.id.btn_save).performClick();
        PlanFlow.next(ActivityElectrodeOrder.class, 8000).findViewById(R.id.btn_next).performClick();
        Activity save = PlanFlow.next(ActivityElectrodeFinsh.class, 8000);
        PlanFlow.pickDisease(save, "盆底功能障碍", "盆腔器官脱垂");
        ((android.widget.EditText) save.findViewById(R.id.ed_fanan_name_mark)).setText("居家治疗");
        save.findViewById(R.id.btn_next).performClick();
        // Unlike the offline in-hospital flow, which returns to the work room, an online
        // out-of-hospital save lands on the success tip screen.
        PlanFlow.next(SaveRecipeSuccessTipActivity.class, 8000);

        JSONObject plan = PlanFlow.storedOne("recipes", "mark", "居家治疗");
        assertEquals(patient.getString("id"), plan.getString("userid"));
        assertEquals("out", plan.getString("courttype"));
        assertEquals("10005", plan.getString("producerid"));
        assertEquals("盆底功能障碍 - 盆腔器官脱垂", plan.getString("umsBaseDiseaseName"));
        // The group count matches the two sessions picked on the form.
        assertEquals(2, plan.getJSONArray("groups").length());
    }

    @Test
    public void accountWithoutPhoneGetsTheTipInsteadOfTheForm() throws Exception {
        // The work room is opened with an account that logs in by email instead of a phone number.
        ActivityStudioIndex room = PlanFlow.workRoom("pad01@vallalix.example");
        room.findViewById(R.id.fab_out_hospital_treat).performClick();
        Activity form = PlanFlow.next(CreateOutHospitalTreatPlanActivity.class, 8000);
        // The content area is hidden some time after the form opens, so the test waits for that;
        // the check after the extra run shows it stays hidden.
        assertTrue(Host.until(() -> !form.findViewById(R.id.ll_content).isShown(), 8000));
        Host.run(500);
        assertTrue(!form.findViewById(R.id.ll_content).isShown());
        assertTrue(PlanFlow.shows(form, "暂不能创建院外治疗计划"));
        form.findViewById(R.id.btn_finish).performClick();
        Host.run(300);
        // The tip's finish button closes the form itself rather than opening another screen.
        assertTrue(form.isFinishing());
    }
}
