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
public class PlanZExploreTest {
    @Test
    public void explore() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        ActivityStudioIndex room = PlanFlow.workRoom();
        room.findViewById(R.id.fab_out_hospital_treat).performClick();
        Activity form = PlanFlow.next(CreateOutHospitalTreatPlanActivity.class, 3000);
        Host.run(1000);
        form.findViewById(R.id.tv_select_patient).performClick();
        Activity sel = PlanFlow.next(SelectPatientActivity.class, 3000);
        Host.run(1500);
        Host.show(sel, null);
        PlanFlow.tapItem(sel, o -> o != null && o.toString().contains("赵女士") || (o != null && o.getClass().getSimpleName().equals("QuestionnairePatient")));
        Host.run(2000);
        Host.show(form, null);
        System.out.println("TOASTS " + PlanFlow.toasts());
        System.out.println(PlanFlow.stored("users", "mobile", "13900000003"));
    }
}
