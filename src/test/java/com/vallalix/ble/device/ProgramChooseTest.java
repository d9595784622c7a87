/*
 * Drives the program picker that the plan editor opens with courtType "in". It checks which studio
 * programs are listed, that saving needs at least one checked program, and that a program of a
 * second device type cannot join the selection. Each device type gets its own
 * FragmentTreatmentProcList tab, found through the activity's fragment manager. The picker returns
 * the checked WorkOutModule list as the "data" extra with RESULT_OK. The second test adds a device
 * type and a program to the backend and removes them in finally, even when an assertion fails.
 */
package com.vallalix.ble.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.vallalix.ble.AppRunner;
import com.vallalix.ble.Host;
import com.vallalix.ble.R;
import com.vallalix.ujk.entity.WorkOutModule;
import com.vallalix.ujk.ui.activity.ActivityProgramTypeList;
import com.vallalix.ujk.ui.fragment.FragmentTreatmentProcList;

import backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Comparator;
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
        // The tab fragment is created after launch, so the test polls for it before reading its
        // list.
        assertTrue(Host.until(() -> DeviceFlow.fragment((FragmentActivity) choose, FragmentTreatmentProcList.class) != null, 8000));
        FragmentTreatmentProcList fragment = DeviceFlow.fragment((FragmentActivity) choose, FragmentTreatmentProcList.class);
        ListView list = fragment.getView().findViewById(R.id.lv_list);
        // the studio's own programs (studio 20001; 术后镇痛方案 belongs to studio 20002)
        assertTrue(Host.until(() -> String.join(" ", Host.texts(list)).contains("产后盆底康复方案"), 8000));
        // Only the doctor's studio programs are listed; a program from another studio must be
        // absent.
        assertTrue(!String.join(" ", Host.texts(list)).contains("术后镇痛方案"));
        assertTrue(DeviceFlow.tapRow(list, "产后盆底康复方案"));
        // Tapping the same row again clears its check. With nothing selected, saving must show the
        // choose-a-program message and keep the picker open.
        assertTrue(DeviceFlow.tapRow(list, "产后盆底康复方案")); // unchecked again: nothing to save
        fragment.getView().findViewById(R.id.btn_save).performClick();
        assertTrue(DeviceFlow.toastShown("请选择治疗程序", 8000));
        assertTrue(!choose.isFinishing());
        // Checking the row once more lets the save go through and finish the screen.
        assertTrue(DeviceFlow.tapRow(list, "产后盆底康复方案"));
        fragment.getView().findViewById(R.id.btn_save).performClick();
        assertTrue(Host.until(choose::isFinishing, 8000));
        // The result holds exactly the one checked program, whose backend workout id is 201.
        List<WorkOutModule> chosen = (List<WorkOutModule>) shadowOf(choose).getResultIntent().getSerializableExtra("data");
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        assertEquals(1, chosen.size());
        assertEquals("201", chosen.get(0).getWorkoutid());
    }

    /** A program of a second device type is refused and stays out of the selection that is saved. */
    @Test
    public void refusesAProgramOfASecondDeviceType() {
        // Device type 16, code 0002, with a studio 20001 program on it, gives the picker a second
        // tab.
        BackendServer.current().addRow("deviceTypes", "{\"id\":16,\"devicetypeid\":\"16\",\"devicecode\":\"0002\","
                + "\"devicename\":\"BioStim四通道治疗仪\",\"recordstatus\":\"A\"}");
        BackendServer.current().addRow("workouts", "{\"workoutid\":\"203\",\"name\":\"产后腹直肌修复方案\","
                + "\"category\":\"recipe_scheme\",\"studioId\":\"20001\",\"devicetypeid\":\"16\",\"recordstatus\":\"A\"}");
        try {
            DeviceFlow.login(DeviceFlow.DOCTOR);
            FragmentActivity choose = (FragmentActivity) Host.launch(new Intent(RuntimeEnvironment.getApplication(),
                    ActivityProgramTypeList.class).putExtra("courtType", "in"));
            // Waits until two tabs have views, one per device type.
            assertTrue(Host.until(() -> lists(choose).size() == 2, 8000));
            List<FragmentTreatmentProcList> tabs = lists(choose);
            ListView first = tabs.get(0).getView().findViewById(R.id.lv_list);
            ListView second = tabs.get(1).getView().findViewById(R.id.lv_list);
            assertTrue(Host.until(() -> String.join(" ", Host.texts(second)).contains("产后腹直肌修复方案"), 8000));
            assertTrue(Host.until(() -> String.join(" ", Host.texts(first)).contains("产后盆底康复方案"), 8000));
            assertTrue(DeviceFlow.tapRow(first, "产后盆底康复方案"));
            assertTrue(DeviceFlow.tapRow(second, "产后腹直肌修复方案"));
            // With a first-type program checked, checking a type 16 program is refused with the
            // one-device-type message.
            assertTrue(DeviceFlow.toastShown("只能选择一种设备类型下的程序", 8000));
            // The refused program is not kept, so saving from its tab reports that nothing is
            // chosen and the picker stays open.
            tabs.get(1).getView().findViewById(R.id.btn_save).performClick();
            assertTrue(DeviceFlow.seen(), DeviceFlow.toastShown("请选择治疗程序", 8000));
            assertTrue(!choose.isFinishing());
        } finally {
            BackendServer.current().removeRows("workouts", "workoutid", "203");
            BackendServer.current().removeRows("deviceTypes", "devicetypeid", "16");
        }
    }

    /** The device types' program tabs that have a view, in the order of their type ids. */
    private static List<FragmentTreatmentProcList> lists(FragmentActivity activity) {
        List<FragmentTreatmentProcList> lists = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentTreatmentProcList && f.getView() != null) {
                lists.add((FragmentTreatmentProcList) f);
            }
        }
        // Sorting compares the typeId argument as a string, so "16" sorts before "9". The test
        // relies on this order putting type 16 at index 1.
        lists.sort(Comparator.comparing(f -> f.getArguments().getString("typeId")));
        return lists;
    }
}
