/*
 * Resets a forgotten password through the forgot-password screen that is opened from login.
 * forgotScreen types the mobile and asks for a code, which brings up the image-code dialog. The
 * tests read the image and SMS codes that BackendServer records for that mobile. One test
 * completes a reset with the right SMS code; the other sends a wrong image code and then a
 * too-short password.
 */
package com.vallalix.ble.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.ixbelor.shanshanpendi.r4.verificationCode.VerificationCodeDialog;
import com.ixbelor.shanshanpendi.ui.activity.ForgotPasswordActivity;
import com.ixbelor.shanshanpendi.ui.activity.LoginActivity;
import com.vallalix.ble.AppRunner;
import com.vallalix.ble.Host;
import com.vallalix.ble.R;

import org.junit.Test;
import org.junit.runner.RunWith;

import backend.BackendServer;

/** Reset a forgotten password. */
@RunWith(AppRunner.class)
public class PasswordTest {

    /**
     * Returns right after the get-code tap; each test waits for the image-code dialog itself.
     */
    private static Activity forgotScreen(String mobile) {
        Activity login = StartFlow.launch(LoginActivity.class);
        Activity forgot = StartFlow.tap(login, R.id.tv_forget, 8000);
        assertTrue(forgot instanceof ForgotPasswordActivity);
        StartFlow.type(forgot, R.id.et_phone, mobile);
        forgot.findViewById(R.id.btn_get_code).performClick();
        return forgot;
    }

    @Test
    public void resetForgottenPasswordWithSmsCodeThenBackToLogin() throws Exception {
        String mobile = StartFlow.newMobile();
        StartFlow.registerOnBackend(mobile);
        // The stored password value is kept so a successful reset can be proven by a change on the
        // backend.
        String before = StartFlow.user(mobile).getString("password");

        Activity forgot = forgotScreen(mobile);
        Dialog image = StartFlow.dialog(8000);
        assertTrue(String.valueOf(image), image instanceof VerificationCodeDialog);
        // The SMS code this yields is the one the backend sent after the image code was accepted.
        String sms = StartFlow.enterImageCode(image, mobile);
        StartFlow.type(forgot, R.id.et_verification_code, sms);
        StartFlow.type(forgot, R.id.et_password, "newpass88");
        StartFlow.type(forgot, R.id.et_password_confirm, "newpass88");
        // Completing must show the success toast, finish the forgot screen and open login.
        Activity next = StartFlow.tap(forgot, R.id.btn_complete, 10000);

        assertEquals("重置密码成功", StartFlow.toast());
        assertTrue(forgot.isFinishing());
        assertTrue(String.valueOf(next), next instanceof LoginActivity);
        assertNotEquals(before, StartFlow.user(mobile).getString("password"));
    }

    @Test
    public void wrongImageCodeGetsNoSmsAndShortPasswordIsRefused() throws Exception {
        String mobile = StartFlow.newMobile();
        StartFlow.registerOnBackend(mobile);
        // Reading the SMS code before the wrong image code is sent lets the test show that no new
        // SMS code was sent.
        String smsBefore = BackendServer.getSmsCode(mobile);

        Activity forgot = forgotScreen(mobile);
        Dialog image = StartFlow.dialog(8000);
        Host.until(() -> BackendServer.getImageCode(mobile) != null, 10000);
        String shown = BackendServer.getImageCode(mobile);
        ((EditText) image.findViewById(R.id.et_image_code)).setText(shown.equals("0000") ? "1111" : "0000");
        image.findViewById(R.id.btn_image_code_ok).performClick();
        assertTrue(StartFlow.toastShown("图形验证码错误", 8000));
        assertEquals(smsBefore, BackendServer.getSmsCode(mobile));
        assertTrue(image.isShowing());
        // After the failure the backend holds a new image code, the dialog stays open and the
        // get-code button stays enabled.
        assertTrue(Host.until(() -> !shown.equals(BackendServer.getImageCode(mobile)), 8000));
        assertTrue(forgot.findViewById(R.id.btn_get_code).isEnabled());

        StartFlow.type(forgot, R.id.et_verification_code, "123456");
        // A three-letter password is refused with the format-error string even though a code is
        // filled in, and the screen stays open.
        StartFlow.type(forgot, R.id.et_password, "abc");
        StartFlow.type(forgot, R.id.et_password_confirm, "abc");
        forgot.findViewById(R.id.btn_complete).performClick();
        assertEquals(forgot.getString(R.string.alt_pwd_formulaerror), StartFlow.toast());
        assertFalse(forgot.isFinishing());
    }
}
