package com.vallalix.ble.studio;

import static com.vallalix.ble.studio.WorkRoomFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.ixbelor.shanshanpendi.r4.studio.activity.ActivityStudioIndex;
import com.ixbelor.shanshanpendi.r4.studio.activity.StudioCreateUsersActivity;
import com.ixbelor.shanshanpendi.r4.studio.activity.StudioUserInfoActivity;
import com.ixbelor.shanshanpendi.ui.activity.CustomScannerActivity;
import com.vallalix.ble.AppRunner;
import com.vallalix.ble.Host;
import com.vallalix.ble.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.List;

/** W3 and W4: patient records of the work room. */
@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class PatientTest {

    /** W3: fab "扫码" opens the scanner; its "create record" button opens the form; the typed record is saved. */
    @Test
    public void createInHospitalPatient() throws Exception {
        ActivityStudioIndex room = openWorkRoom();
        waitNames(tab(room, "in"), "李女士");
        grantCamera();
        Activity scanner = tap(room.findViewById(R.id.fab_1));
        assertTrue(String.valueOf(scanner), scanner instanceof CustomScannerActivity);
        Activity form = tap(scanner.findViewById(R.id.ll_create_patient_record));
        assertTrue(String.valueOf(form), form instanceof StudioCreateUsersActivity);
        assertTrue(scanner.isFinishing());
        assertEquals("新建病人档案", text(form, R.id.common_title_bar_text));
        ((EditText) form.findViewById(R.id.et_studioname)).setText("赵小燕");
        form.findViewById(R.id.radioButton6).performClick();
        ((EditText) form.findViewById(R.id.ed_phone)).setText("13911112222");
        ((EditText) form.findViewById(R.id.ed_age)).setText("36");
        ((EditText) form.findViewById(R.id.ed_height)).setText("160");
        form.findViewById(R.id.btn_save).performClick();
        assertTrue(Host.until(form::isFinishing, 8000));
        assertTrue(lastToast(), toastShown("保存成功"));
        // the in-hospital list reloads with the new patient; the server holds her as an in-hospital member
        waitNames(tab(room, "in"), "李女士", "赵小燕");
        JSONObject user = storedUser("13911112222");
        assertNotNull(user);
        assertEquals("赵小燕", user.getString("realname"));
        assertEquals("36", user.getString("age"));
        assertEquals("160", user.getString("stature"));
        List<JSONObject> m = memberships(user.getString("id"), "20001");
        assertEquals(1, m.size());
        assertEquals("in", m.get(0).getString("courttype"));
    }

    /** W4: open a patient's record, edit it, then remove the patient from the studio. */
    @Test
    public void viewEditAndRemovePatient() throws Exception {
        ActivityStudioIndex room = openWorkRoom();
        createPatient(room, "钱多多", "13922223333", "41");
        Activity info = openPatient(tab(room, "in"), "钱多多");
        assertTrue(String.valueOf(info), info instanceof StudioUserInfoActivity);
        Host.run(800);
        assertEquals("钱多多", text(info, R.id.tv_name));
        assertEquals("电话:139****3333", text(info, R.id.tv_position));
        assertEquals(View.VISIBLE, info.findViewById(R.id.btn_set_jihua).getVisibility());

        // edit: the title's right button, "编辑"; the form loads the record, the phone cannot change
        info.findViewById(R.id.layout_common_title_right).performClick();
        android.app.Dialog menu = dialog();
        shadowApp().clearNextStartedActivities();
        menu.getWindow().findViewById(R.id.btn_edit).performClick();
        Activity form = Host.next(5000);
        assertTrue(String.valueOf(form), form instanceof StudioCreateUsersActivity);
        Host.until(() -> "钱多多".equals(text(form, R.id.et_studioname)), 5000);
        assertEquals("编辑病人档案", text(form, R.id.common_title_bar_text));
        assertEquals("41", text(form, R.id.ed_age));
        assertFalse(form.findViewById(R.id.ed_phone).isEnabled());
        ((EditText) form.findViewById(R.id.et_studioname)).setText("钱多");
        ((EditText) form.findViewById(R.id.ed_address)).setText("深圳市南山区");
        form.findViewById(R.id.btn_save).performClick();
        assertTrue(Host.until(form::isFinishing, 8000));
        JSONObject user = storedUser("13922223333");
        assertEquals("钱多", user.getString("realname"));
        assertEquals("深圳市南山区", user.getString("address"));
        resume(info);
        assertTrue(Host.until(() -> "钱多".equals(text(info, R.id.tv_name)), 5000));
        waitNames(tab(room, "in"), "李女士", "钱多");

        // remove: "移出工作室", confirmed; the record closes and the list drops the patient
        info.findViewById(R.id.layout_common_title_right).performClick();
        dialog().getWindow().findViewById(R.id.btn_delete).performClick();
        press(dialog(), "确定");
        assertTrue(Host.until(info::isFinishing, 8000));
        assertTrue(memberships(user.getString("id"), "20001").isEmpty());
        waitNames(tab(room, "in"), "李女士");
    }

    private static org.robolectric.shadows.ShadowApplication shadowApp() {
        return org.robolectric.Shadows.shadowOf(app());
    }
}
