/*
 * Settings tests reach SettingActivity through MineSession.mineRow for a chosen account. Each flow
 * is checked both on screen (next activity, toasts) and in the backend record and the saved token.
 * Clear cache seeds files in the image cache folder and a treatment-log row, then expects both to
 * be empty once it is confirmed. Account cancellation chains the image-code dialog into an
 * SMS-code screen, with both codes read from BackendServer.
 */
package com.vallalix.ble.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.widget.ListView;

import com.ixbelor.shanshanpendi.core.UserManager;
import com.ixbelor.shanshanpendi.db.helper.DbHeper;
import com.ixbelor.shanshanpendi.db.table.BioStimTreatmentLogTable;
import com.ixbelor.shanshanpendi.preference.GlobalInfoHelper;
import com.ixbelor.shanshanpendi.r4.studio.activity.UserLogoutOffActivity;
import com.ixbelor.shanshanpendi.r4.studio.activity.UserLogoutSmsCodeActivity;
import com.ixbelor.shanshanpendi.r4.verificationCode.VerificationCodeDialog;
import com.ixbelor.shanshanpendi.ui.activity.ChangePwdActivity;
import com.ixbelor.shanshanpendi.ui.activity.LoginActivity;
import com.ixbelor.shanshanpendi.ui.activity.PermissionSettingActivity;
import com.ixbelor.shanshanpendi.ui.activity.SettingActivity;
import com.ixbelor.shanshanpendi.ui.activity.SettingClearCacheActivity;
import com.vallalix.ble.AppRunner;
import com.vallalix.ble.Host;
import com.vallalix.ble.R;
import com.vallalix.ujk.core.FolderManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import backend.BackendServer;

/** Settings: change password, clear cache and offline logs, permission settings, log out; cancel the account. */
@RunWith(AppRunner.class)
public class SettingsTest {

    /**
     * Opens the mine tab as this account and taps its settings row; the assert guards the cast.
     */
    private static SettingActivity openSettings(String mobile) {
        Activity s = MineSession.mineRow(mobile, R.id.layout_setting);
        assertTrue(String.valueOf(s), s instanceof SettingActivity);
        return (SettingActivity) s;
    }

    @Test
    public void changePasswordStoresItAndReturnsToLogin() throws Exception {
        String mobile = MineSession.newUser("王女士");
        MineSession.setPassword(mobile, "secret123");
        SettingActivity settings = openSettings(mobile);
        Activity pwd = StartFlow.tap(settings, R.id.layout_change_pwd, 8000);
        assertTrue(String.valueOf(pwd), pwd instanceof ChangePwdActivity);
        // Opening change-password also finishes the settings screen.
        assertTrue(settings.isFinishing());
        StartFlow.type(pwd, R.id.et_password, "secret123");
        StartFlow.type(pwd, R.id.et_new_password, "newpass88");
        StartFlow.type(pwd, R.id.et_password_confirm, "newpass88");
        Activity login = StartFlow.tap(pwd, R.id.btn_complete, 8000);
        assertEquals("修改成功", StartFlow.toast());
        assertTrue(String.valueOf(login), login instanceof LoginActivity);
        // A successful change updates the backend password and empties the saved token, so the app
        // returns to login.
        assertEquals("newpass88", StartFlow.user(mobile).getString("plainPassword"));
        assertEquals("", GlobalInfoHelper.getInstance().getToken());
    }

    @Test
    public void changePasswordRefusesEmptyMismatchedBadAndWrongOldPassword() throws Exception {
        String mobile = MineSession.newUser("李先生");
        MineSession.setPassword(mobile, "secret123");
        Activity pwd = StartFlow.tap(openSettings(mobile), R.id.layout_change_pwd, 8000);
        StartFlow.type(pwd, R.id.et_password, "secret123");
        pwd.findViewById(R.id.btn_complete).performClick();
        // Each bad input yields exactly one toast, checked in order: empty new password,
        // mismatched confirmation, then "new_88" failing the format rule whose message is
        // alt_pwd_formulaerror.
        assertEquals("新密码不能为空", StartFlow.toast());
        StartFlow.type(pwd, R.id.et_new_password, "newpass88");
        StartFlow.type(pwd, R.id.et_password_confirm, "newpass89");
        pwd.findViewById(R.id.btn_complete).performClick();
        assertEquals("新密码和确认密码不一致", StartFlow.toast());
        StartFlow.type(pwd, R.id.et_new_password, "new_88");
        StartFlow.type(pwd, R.id.et_password_confirm, "new_88");
        pwd.findViewById(R.id.btn_complete).performClick();
        assertEquals(pwd.getString(R.string.alt_pwd_formulaerror), StartFlow.toast());

        StartFlow.type(pwd, R.id.et_password, "wrongold1");
        StartFlow.type(pwd, R.id.et_new_password, "newpass88");
        StartFlow.type(pwd, R.id.et_password_confirm, "newpass88");
        pwd.findViewById(R.id.btn_complete).performClick();
        // A wrong old password passes local checks and is refused by the backend.
        assertTrue(StartFlow.toastShown("原密码错误", 8000));
        // The button is disabled while the request runs, so the test waits for it to come back
        // before asserting.
        Host.until(() -> pwd.findViewById(R.id.btn_complete).isEnabled(), 8000);
        assertTrue(pwd.findViewById(R.id.btn_complete).isEnabled());
        // A refused change leaves both the backend password and the session token as they were.
        assertEquals("secret123", StartFlow.user(mobile).getString("plainPassword"));
        assertFalse(GlobalInfoHelper.getInstance().getToken().isEmpty());
    }

    @Test
    public void clearCacheDeletesImagesAndOfflineTreatmentLogs() throws Exception {
        File dir = new File(FolderManager.IMAGE_CACHE_FOLDER);
        dir.mkdirs();
        for (String name : new String[]{"a.png", "b.png", "c.png"}) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                out.write(new byte[]{1, 2, 3});
            }
        }
        // Counted before the clear, so txtTotal can be compared with it; for example, 3 when the
        // folder started empty.
        int cached = dir.listFiles().length;
        SettingActivity settings = openSettings(StartFlow.DOCTOR);
        BioStimTreatmentLogTable log = new BioStimTreatmentLogTable();
        log.setSn("VX0002000001");
        log.setWorkoutname("盆底肌放松训练");
        // Adds an offline treatment-log row, which clearing the cache must also remove.
        DbHeper.BioStimTreatmentLogDB.insertItem(log);
        assertFalse(DbHeper.BioStimTreatmentLogDB.getAllList().isEmpty());

        settings.findViewById(R.id.layout_clear_cache).performClick();
        Dialog confirm = StartFlow.dialog(8000);
        // The confirm dialog warns that offline treatment logs will be cleared.
        assertTrue(StartFlow.text(confirm), StartFlow.text(confirm).contains("将要清除离线模式下，用户的治疗日志"));
        // Queued starts are cleared, so Host.next returns the screen opened by the confirm button.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        MineSession.click(confirm.getWindow().getDecorView(), "确认清除");
        Activity clearing = Host.next(8000);
        assertTrue(String.valueOf(clearing), clearing instanceof SettingClearCacheActivity);
        assertTrue(Host.until(clearing::isFinishing, 8000));
        assertEquals("清理缓存完成", StartFlow.toast());
        assertEquals(String.valueOf(cached), MineSession.text(clearing, R.id.txtTotal));
        assertEquals(0, dir.listFiles().length);
        // After the clear, both the cache folder and the treatment-log table must be empty.
        assertEquals(0, DbHeper.BioStimTreatmentLogDB.getAllList().size());
    }

    @Test
    public void permissionSettingsListsStatesAndOpensSystemPage() throws Exception {
        SettingActivity settings = openSettings(StartFlow.DOCTOR);
        Activity perms = StartFlow.tap(settings, R.id.layout_permission_setting, 8000);
        assertTrue(String.valueOf(perms), perms instanceof PermissionSettingActivity);
        ListView lv = perms.findViewById(R.id.lv_permission);
        // More than five permission rows, each ending in an allowed or not-allowed status.
        assertTrue(lv.getAdapter().getCount() > 5);
        String first = String.valueOf(lv.getAdapter().getItem(0));
        assertTrue(first, first.endsWith("：已允许") || first.endsWith("：未允许"));
        lv.performItemClick(null, 0, 0);
        // Tapping a row opens the system app-details page for this package.
        Intent system = shadowOf(perms).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, system.getAction());
        assertEquals("package:com.vallalix.ble", system.getDataString());
    }

    @Test
    public void logoutClearsSessionAndReturnsToLogin() throws Exception {
        SettingActivity settings = openSettings(StartFlow.DOCTOR);
        Activity login = StartFlow.tap(settings, R.id.layout_logout, 8000);
        assertTrue(String.valueOf(login), login instanceof LoginActivity);
        assertTrue(settings.isFinishing());
        assertEquals("", GlobalInfoHelper.getInstance().getToken());
        // Logging out also drops the in-memory current user.
        assertNull(UserManager.currentLoginUserInfo);
    }

    @Test
    public void cancelAccountWithImageAndSmsCode() throws Exception {
        String mobile = MineSession.newUser("何女士");
        Activity off = StartFlow.tap(openSettings(mobile), R.id.layout_user_logoff, 8000);
        assertTrue(String.valueOf(off), off instanceof UserLogoutOffActivity);
        // The cancel screen shows the account's mobile.
        assertEquals(mobile, MineSession.text(off, R.id.txt_accout_until));
        off.findViewById(R.id.btn_next).performClick();
        Dialog codeDialog = MineSession.dialog(VerificationCodeDialog.class, 8000);
        assertTrue(Host.until(() -> BackendServer.getImageCode(mobile) != null, 8000));
        ((android.widget.EditText) codeDialog.findViewById(R.id.et_image_code)).setText(BackendServer.getImageCode(mobile));
        // Queued starts are cleared, so the SMS screen opened by OK is the one Host.next returns.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        codeDialog.findViewById(R.id.btn_image_code_ok).performClick();
        Activity sms = Host.next(8000);
        assertTrue(String.valueOf(sms), sms instanceof UserLogoutSmsCodeActivity);
        assertEquals(mobile, MineSession.text(sms, R.id.txt_phone));
        String code = BackendServer.getSmsCode(mobile);
        assertNotNull(code);

        // Three digits are refused locally as an incomplete code.
        StartFlow.type(sms, R.id.editTextNumberSigned1, "123");
        sms.findViewById(R.id.btn_next).performClick();
        assertEquals("请填写完整的短信验证码!", StartFlow.toast());
        // The wrong code always differs from the real one: 000001 if it is 000000, otherwise
        // 000000.
        StartFlow.type(sms, R.id.editTextNumberSigned1, code.equals("000000") ? "000001" : "000000");
        sms.findViewById(R.id.btn_next).performClick();
        assertTrue(StartFlow.toastShown("验证码错误", 8000));
        // A wrong code leaves the account in place.
        assertNotNull(StartFlow.user(mobile));

        StartFlow.type(sms, R.id.editTextNumberSigned1, code);
        Activity login = StartFlow.tap(sms, R.id.btn_next, 8000);
        assertTrue(String.valueOf(login), login instanceof LoginActivity);
        // The correct code deletes the backend user and empties the saved token.
        assertNull(StartFlow.user(mobile));
        assertEquals("", GlobalInfoHelper.getInstance().getToken());
    }
}
