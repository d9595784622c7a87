package com.vallalix.ble.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.vallalix.ble.AppRunner;
import com.vallalix.ble.Host;
import com.vallalix.ble.R;
import com.vallalix.ujk.entity.WorkOutModule;
import com.vallalix.ujk.ui.activity.ActivityProgramTypeList;
import com.vallalix.ujk.ui.fragment.FragmentTreatmentProcList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Choose mode: the plan editor picks the studio's programs of one device type (ActivityProgramTypeList). */
@RunWith(AppRunner.class)
public class ProgramChooseTest {

    @Before
    public void setUp() {
        DeviceFlow.phoneReady();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void choosesProgramsForAPlan() {
        DeviceFlow.login(DeviceFlow.DOCTOR);
        // as ActivityIntelligentCreate opens it for a new in-hospital plan
        Activity choose = Host.launch(new Intent(RuntimeEnvironment.getApplication(), ActivityProgramTypeList.class)
                .putExtra("courtType", "in"));
        assertTrue(Host.until(() -> DeviceFlow.fragment((FragmentActivity) choose, FragmentTreatmentProcList.class) != null, 8000));
        FragmentTreatmentProcList fragment = DeviceFlow.fragment((FragmentActivity) choose, FragmentTreatmentProcList.class);
        ListView list = fragment.getView().findViewById(R.id.lv_list);
        // the studio's own programs (studio 20001; 术后镇痛方案 belongs to studio 20002)
        assertTrue(Host.until(() -> String.join(" ", Host.texts(list)).contains("产后盆底康复方案"), 8000));
        assertTrue(!String.join(" ", Host.texts(list)).contains("术后镇痛方案"));
        assertTrue(DeviceFlow.tapRow(list, "产后盆底康复方案"));
        assertTrue(DeviceFlow.tapRow(list, "产后盆底康复方案")); // unchecked again: nothing to save
        fragment.getView().findViewById(R.id.btn_save).performClick();
        assertTrue(DeviceFlow.toastShown("请选择治疗程序", 8000));
        assertTrue(!choose.isFinishing());
        assertTrue(DeviceFlow.tapRow(list, "产后盆底康复方案"));
        fragment.getView().findViewById(R.id.btn_save).performClick();
        assertTrue(Host.until(choose::isFinishing, 8000));
        List<WorkOutModule> chosen = (List<WorkOutModule>) shadowOf(choose).getResultIntent().getSerializableExtra("data");
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        assertEquals(1, chosen.size());
        assertEquals("201", chosen.get(0).getWorkoutid());
    }
}
