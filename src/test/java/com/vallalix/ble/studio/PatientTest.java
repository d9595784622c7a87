/*
 * Exercises the work room's patient records as the doctor, mostly through WorkRoomFlow helpers
 * that open the room, its tabs and records and read backend rows. Records are created from the
 * scanner's create button, then opened, edited, removed from studio 20001, and checked against the
 * backend's users and memberships. Form checks are driven one field at a time in the order the
 * form tests them. decode feeds a scan result to the scanner screen without a camera by calling
 * the barcode view's private callback through reflection.
 */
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

/** Patient records of the work room. */
@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class PatientTest {

    /** Fab "扫码" opens the scanner; its "create record" button opens the form; the typed record is saved. */
    @Test
    public void createInHospitalPatient() throws Exception {
        ActivityStudioIndex room = openWorkRoom();
        // Waiting for the seeded patient first gives a known starting list, so the later reload
        // can be compared against it.
        waitNames(tab(room, "in"), "李女士");
        // Permission is granted before the scanner opens, because the scanner screen needs the
        // camera.
        grantCamera();
        Activity scanner = tap(room.findViewById(R.id.fab_1));
        assertTrue(String.valueOf(scanner), scanner instanceof CustomScannerActivity);
        Activity form = tap(scanner.findViewById(R.id.ll_create_patient_record));
        assertTrue(String.valueOf(form), form instanceof StudioCreateUsersActivity);
        // The scanner closes once it hands over to the form, so going back leads to the work room.
        assertTrue(scanner.isFinishing());
        assertEquals("新建病人档案", text(form, R.id.common_title_bar_text));
        ((EditText) form.findViewById(R.id.et_studioname)).setText("赵小燕");
        form.findViewById(R.id.radioButton6).performClick();
        ((EditText) form.findViewById(R.id.ed_phone)).setText("13911112222");
        ((EditText) form.findViewById(R.id.ed_age)).setText("36");
        ((EditText) form.findViewById(R.id.ed_height)).setText("160");
        form.findViewById(R.id.btn_save).performClick();
        // The form finishes after the backend answers, so this polls for up to 8000 ms.
        assertTrue(Host.until(form::isFinishing, 8000));
        assertTrue(lastToast(), toastShown("保存成功"));
        // the in-hospital list reloads with the new patient; the server holds her as an in-hospital member
        waitNames(tab(room, "in"), "李女士", "赵小燕");
        JSONObject user = storedUser("13911112222");
        assertNotNull(user);
        assertEquals("赵小燕", user.getString("realname"));
        assertEquals("36", user.getString("age"));
        assertEquals("160", user.getString("stature"));
        // Membership is looked up for studio 20001, the work room's studio. Exactly one row means
        // the save did not add her twice.
        List<JSONObject> m = memberships(user.getString("id"), "20001");
        assertEquals(1, m.size());
        assertEquals("in", m.get(0).getString("courttype"));
    }

    /** Open a patient's record, edit it, then remove the patient from the studio. */
    @Test
    public void viewEditAndRemovePatient() throws Exception {
        ActivityStudioIndex room = openWorkRoom();
        // createPatient runs the same create flow as the first test, so this test has its own
        // patient to edit and remove.
        createPatient(room, "钱多多", "13922223333", "41");
        waitNames(tab(room, "in"), "钱多多");
        Activity info = openPatient(tab(room, "in"), "钱多多");
        assertTrue(String.valueOf(info), info instanceof StudioUserInfoActivity);
        Host.run(800);
        assertEquals("钱多多", text(info, R.id.tv_name));
        // The phone number is shown masked: 13922223333 becomes "139****3333", keeping the first
        // three and last four digits.
        assertEquals("电话:139****3333", text(info, R.id.tv_position));
        assertEquals(View.VISIBLE, info.findViewById(R.id.btn_set_jihua).getVisibility());

        // edit: the title's right button, "编辑"; the form loads the record, the phone cannot change
        info.findViewById(R.id.layout_common_title_right).performClick();
        android.app.Dialog menu = dialog();
        // Clearing the activities Robolectric recorded earlier makes Host.next return the screen
        // started by the edit button.
        shadowApp().clearNextStartedActivities();
        menu.getWindow().findViewById(R.id.btn_edit).performClick();
        Activity form = Host.next(8000);
        assertTrue(String.valueOf(form), form instanceof StudioCreateUsersActivity);
        Host.until(() -> "钱多多".equals(text(form, R.id.et_studioname)), 8000);
        assertEquals("编辑病人档案", text(form, R.id.common_title_bar_text));
        assertEquals("41", text(form, R.id.ed_age));
        // The phone field is disabled in edit mode, so the phone number stays the record's key for
        // storedUser below.
        assertFalse(form.findViewById(R.id.ed_phone).isEnabled());
        ((EditText) form.findViewById(R.id.et_studioname)).setText("钱多");
        ((EditText) form.findViewById(R.id.ed_address)).setText("深圳市南山区");
        form.findViewById(R.id.btn_save).performClick();
        assertTrue(Host.until(form::isFinishing, 8000));
        JSONObject user = storedUser("13922223333");
        assertEquals("钱多", user.getString("realname"));
        assertEquals("深圳市南山区", user.getString("address"));
        // Resuming the record screen leads it to show the edited name, which the next line waits
        // for.
        resume(info);
        assertTrue(Host.until(() -> "钱多".equals(text(info, R.id.tv_name)), 8000));
        waitNames(tab(room, "in"), "李女士", "钱多");

        // remove: "移出工作室", confirmed; the record closes and the list drops the patient
        info.findViewById(R.id.layout_common_title_right).performClick();
        // Delete is in the same title menu as edit; it opens a confirm dialog that press answers.
        dialog().getWindow().findViewById(R.id.btn_delete).performClick();
        press(dialog(), "确定");
        assertTrue(Host.until(info::isFinishing, 8000));
        // Removing the patient deletes her membership in studio 20001. waitGone then waits for the
        // list to drop her.
        assertTrue(memberships(user.getString("id"), "20001").isEmpty());
        waitGone(tab(room, "in"), "钱多");
    }

    /** The form's checks on bad input (nothing is saved), and the scanner's check of what it reads. */
    @Test
    public void recordFormChecks() throws Exception {
        ActivityStudioIndex room = openWorkRoom();
        grantCamera();
        Activity scanner = tap(room.findViewById(R.id.fab_1));
        // a code that is not a personal health code is not taken; the scanner stays open
        com.journeyapps.barcodescanner.DecoratedBarcodeView view = scanner.findViewById(R.id.zxing_barcode_scanner);
        // A plain web address is not a health code. The scanner answers with a toast and stays
        // open.
        decode(view, "https://example.org/not-a-health-code");
        assertEquals("请扫描家康码", lastToast());
        assertFalse(scanner.isFinishing());

        Activity form = tap(scanner.findViewById(R.id.ll_create_patient_record));
        EditText name = form.findViewById(R.id.et_studioname);
        EditText phone = form.findViewById(R.id.ed_phone);
        EditText age = form.findViewById(R.id.ed_age);
        View save = form.findViewById(R.id.btn_save);
        // Each save below fixes one more field. The expected toasts show the order the form checks
        // in: name, phone presence, phone format, age.
        save.performClick();
        assertEquals("请输入姓名", lastToast());
        // A name of only spaces gets the same toast as an empty name, so blanks do not count.
        name.setText("   ");
        save.performClick();
        assertEquals("请输入姓名", lastToast());
        name.setText("冯一");
        save.performClick();
        assertEquals("请输入手机号！", lastToast());
        // This number has 11 digits but is still refused, so the format check is not just a length
        // check.
        phone.setText("12345678901");
        save.performClick();
        assertEquals("手机号格式错误！", lastToast());
        phone.setText("13966667777");
        save.performClick();
        assertEquals("年龄不能为空！", lastToast());
        // The 500 ms wait gives any save request time to land before the test checks that none was
        // stored.
        Host.run(500);
        assertFalse(form.isFinishing());
        assertEquals(null, storedUser("13966667777"));
        age.setText("28");
        save.performClick();
        assertTrue(Host.until(form::isFinishing, 8000));
        assertEquals("冯一", storedUser("13966667777").getString("realname"));
    }

    /** An in-hospital patient's record shows the button that moves her out of hospital. */
    @Test
    public void inHospitalRecordOffersTransferOut() {
        ActivityStudioIndex room = openWorkRoom();
        waitNames(tab(room, "in"), "李女士");
        Activity info = openPatient(tab(room, "in"), "李女士");
        assertTrue(String.valueOf(info), info instanceof StudioUserInfoActivity);
        // The transfer-out button appears only after the record loads, so this polls for it.
        assertTrue(Host.until(() -> info.findViewById(R.id.btn_in_to_out).getVisibility() == View.VISIBLE, 8000));
        assertEquals(View.VISIBLE, info.findViewById(R.id.btn_set_jihua).getVisibility());
    }

    /** The barcode view reports a decoded code to the screen's callback, as its camera decoder does. */
    private static void decode(com.journeyapps.barcodescanner.DecoratedBarcodeView view, String text) throws Exception {
        // The decoder's result goes to the callback the screen registered on the BarcodeView, so
        // the test calls that same callback.
        com.journeyapps.barcodescanner.BarcodeView barcode = view.getBarcodeView();
        // "callback" is a private field of the zxing-android-embedded BarcodeView. If it is
        // renamed, this throws NoSuchFieldException and the test fails.
        java.lang.reflect.Field f = com.journeyapps.barcodescanner.BarcodeView.class.getDeclaredField("callback");
        f.setAccessible(true);
        com.journeyapps.barcodescanner.BarcodeCallback cb = (com.journeyapps.barcodescanner.BarcodeCallback) f.get(barcode);
        // The Result carries only the text and QR_CODE, with no raw bytes, result points or source
        // image. The screen is expected to read only the text.
        cb.barcodeResult(new com.journeyapps.barcodescanner.BarcodeResult(
                new com.google.zxing.Result(text, null, null, com.google.zxing.BarcodeFormat.QR_CODE), null));
        // This gives the screen 200 ms to act on the result, such as showing its toast, before the
        // test asserts.
        Host.run(200);
    }

    private static org.robolectric.shadows.ShadowApplication shadowApp() {
        // The Robolectric shadow of the application records started activities, so edits can clear
        // them before waiting for the next screen.
        return org.robolectric.Shadows.shadowOf(app());
    }
}
