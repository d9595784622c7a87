/*
 * Registration tests drive the app's screens and then check the next activity, the toasts and the
 * user record the backend stores. registerScreen and requestSmsCode are shared steps. The first
 * must open RegistActivity from the login screen. The second must run on that activity before the
 * code field can be filled, because the SMS code only comes back after the image-code dialog is
 * answered. The profile test skips the register UI: it creates the user on the backend and
 * launches CompleteProfileActivity with the extras the register screen sends. findList walks a
 * dialog's view tree to reach its list.
 */
package com.vallalix.ble.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.ixbelor.shanshanpendi.core.UserManager;
import com.ixbelor.shanshanpendi.preference.GlobalInfoHelper;
import com.ixbelor.shanshanpendi.r4.verificationCode.VerificationCodeDialog;
import com.ixbelor.shanshanpendi.ui.activity.CompleteProfileActivity;
import com.ixbelor.shanshanpendi.ui.activity.LoginActivity;
import com.ixbelor.shanshanpendi.ui.activity.MainActivity;
import com.ixbelor.shanshanpendi.ui.activity.RegistActivity;
import com.vallalix.ble.AppRunner;
import com.vallalix.ble.Host;
import com.vallalix.ble.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Register with an SMS code asked for through the image-code dialog; complete the profile after registering. */
@RunWith(AppRunner.class)
public class RegisterTest {

    /** Opens the register screen from login, types the phone and gets the SMS code through the image-code dialog. */
    /** Opens the register screen from login. */
    private static Activity registerScreen() {
        // Tapping the new-user link must open RegistActivity within 8000 ms; the assert stops a
        // null or any other screen from reaching the callers.
        Activity regist = StartFlow.tap(StartFlow.launch(LoginActivity.class), R.id.tv_new_user, 8000);
        assertTrue(regist instanceof RegistActivity);
        return regist;
    }

    /** Types the phone and gets the SMS code through the image-code dialog; returns the code sent. */
    private static String requestSmsCode(Activity regist, String mobile) {
        StartFlow.type(regist, R.id.et_phone, mobile);
        // Get-code is expected to show the image-code dialog first, so the SMS code is only known
        // after enterImageCode answers it.
        regist.findViewById(R.id.btn_get_code).performClick();
        Dialog image = StartFlow.dialog(8000);
        assertTrue(String.valueOf(image), image instanceof VerificationCodeDialog);
        String sms = StartFlow.enterImageCode(image, mobile);
        // The get-code button is disabled once the dialog has closed, which the test takes as
        // proof the SMS request went through.
        assertTrue(Host.until(() -> !image.isShowing(), 8000));
        assertFalse(regist.findViewById(R.id.btn_get_code).isEnabled());
        return sms;
    }

    @Test
    public void registerWithImageAndSmsCodeOpensCompleteProfile() throws Exception {
        String mobile = StartFlow.newMobile();
        Activity regist = registerScreen();
        StartFlow.type(regist, R.id.et_verification_code, requestSmsCode(regist, mobile));
        StartFlow.type(regist, R.id.et_password, "abc12345");
        StartFlow.type(regist, R.id.et_password_confirm, "abc12345");
        ((CheckBox) regist.findViewById(R.id.cb_protocol)).setChecked(true);
        Activity next = StartFlow.tap(regist, R.id.btn_regist, 10000);

        assertTrue(String.valueOf(next), next instanceof CompleteProfileActivity);
        // The register screen hands the mobile to the profile screen under the "account" extra.
        assertEquals(mobile, next.getIntent().getStringExtra("account"));
        JSONObject user = StartFlow.user(mobile);
        assertNotNull(user);
        // Right after registering the stored realname is empty; only the profile screen fills it
        // in.
        assertEquals("", user.getString("realname"));
        // The ticked protocol box is persisted as the string "true" under this global key.
        assertEquals("true", GlobalInfoHelper.getInstance().getValue("is_read_protocol_at_registactivity"));
    }

    @Test
    public void registerRefusesMismatchedPasswordsAndWrongSmsCode() throws Exception {
        String mobile = StartFlow.newMobile();
        Activity regist = registerScreen();
        String code = requestSmsCode(regist, mobile);
        StartFlow.type(regist, R.id.et_verification_code, code);
        StartFlow.type(regist, R.id.et_password, "abc12345");
        StartFlow.type(regist, R.id.et_password_confirm, "abc12346");
        ((CheckBox) regist.findViewById(R.id.cb_protocol)).setChecked(true);
        // With mismatched confirmation, no screen opens within 1000 ms, so tap returns null and
        // the mismatch toast is checked instead.
        assertNull(StartFlow.tap(regist, R.id.btn_regist, 1000));
        assertEquals("两次输入密码不一致", StartFlow.toast());

        StartFlow.type(regist, R.id.et_password_confirm, "abc12345");
        // The wrong code is always different from the real one: 111111 if the sent code is 000000,
        // otherwise 000000.
        StartFlow.type(regist, R.id.et_verification_code, code.equals("000000") ? "111111" : "000000");
        regist.findViewById(R.id.btn_regist).performClick();
        assertTrue(StartFlow.toastShown("验证码错误", 8000));
        // A rejected code starts nothing, keeps the screen open and leaves no backend user for
        // this mobile.
        assertNull(StartFlow.nextIntent(500));
        assertFalse(regist.isFinishing());
        assertNull(StartFlow.user(mobile));
    }

    @Test
    public void completeProfileAfterRegisteringStoresNameAndGenderThenOpensMain() throws Exception {
        String mobile = StartFlow.newMobile();
        StartFlow.registerOnBackend(mobile);
        // Local user data is wiped and the token emptied, so the token checked at the end can only
        // come from this submit.
        UserManager.clearDatas();
        GlobalInfoHelper.getInstance().setToken("");
        // as RegistActivity opens it after a successful registration
        Activity profile = Host.launch(new Intent(StartFlow.app(), CompleteProfileActivity.class)
                .putExtra("account", mobile).putExtra("pwd", "abc12345").putExtra("come_from", "RegistActivity"));
        StartFlow.type(profile, R.id.et_name, "赵晓");
        profile.findViewById(R.id.ll_gender).performClick();
        // The gender dialog is found by its "男" text. Its list is reached through the decor view,
        // and position 0 is expected to be "男".
        Dialog gender = StartFlow.dialogWith("男", 8000);
        ListView list = findList(gender.getWindow().getDecorView());
        list.performItemClick(null, 0, 0);
        assertEquals("男", ((TextView) profile.findViewById(R.id.txt_sex)).getText().toString());

        Activity next = StartFlow.tap(profile, R.id.btn_submit, 10000);
        assertTrue(String.valueOf(next) + " " + StartFlow.toast(), next instanceof MainActivity);
        JSONObject user = StartFlow.user(mobile);
        assertEquals("赵晓", user.getString("realname"));
        // The backend stores the chosen "男" as sex "0".
        assertEquals("0", user.getString("sex"));
        // Submitting logs the user in: the saved token must match the backend's loginToken for the
        // account.
        assertEquals(user.getString("loginToken"), GlobalInfoHelper.getInstance().getToken());
        assertEquals("赵晓", UserManager.getUserInfo().getRealname());
    }

    /**
     * Depth-first search in child order that returns the view itself if it is a ListView, else the
     * first ListView below it, or null when the subtree has none.
     */
    private static ListView findList(android.view.View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                ListView l = findList(((android.view.ViewGroup) v).getChildAt(i));
                if (l != null) {
                    return l;
                }
            }
        }
        return null;
    }
}
