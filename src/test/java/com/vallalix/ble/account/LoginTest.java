/*
 * Drives the login screens under AppRunner, which points the app at the local backend server,
 * through StartFlow helpers that type, tap and wait for the next activity the app starts. Each
 * test then checks where login led and what it stored: the token, UserManager fields and the local
 * user table. The offline tests first log in online so that the device keeps the account, and then
 * remove the active network. Tests that change backend configuration keep the old value and
 * restore it in finally, because one server is shared by every test in the JVM.
 */
package com.vallalix.ble.account;

import static com.vallalix.ble.account.StartFlow.DOCTOR;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.Button;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.SPUtils;
import com.ixbelor.shanshanpendi.core.UserManager;
import com.ixbelor.shanshanpendi.db.helper.DbHeper;
import com.ixbelor.shanshanpendi.preference.GlobalInfoHelper;
import com.ixbelor.shanshanpendi.ui.activity.CompleteProfileActivity;
import com.ixbelor.shanshanpendi.ui.activity.LoginActivity;
import com.ixbelor.shanshanpendi.ui.activity.LoginByAccessTokenActivity;
import com.ixbelor.shanshanpendi.ui.activity.MainActivity;
import com.ixbelor.shanshanpendi.ui.activity.r2.ActivityGlobalSetting;
import com.vallalix.ble.AppRunner;
import com.vallalix.ble.Host;
import com.vallalix.ble.R;
import com.vallalix.ble.SplashActivity;
import com.vallalix.ble.VallaLixApplication;
import com.vallalix.ujk.core.FolderManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.Map;

import backend.BackendServer;

/** Log in with phone + password, offline login, developer mode, version gate and app update. */
@RunWith(AppRunner.class)
public class LoginTest {

    @Test
    public void loginWithPhoneAndPasswordOpensMain() throws Exception {
        // Removes any stored interval, so the value checked at the end must have been written by
        // this login.
        SPUtils.getInstance().remove("wisdom_cloud_heartbeat_every_x_seconds_upload");
        Activity login = StartFlow.launch(LoginActivity.class);
        StartFlow.type(login, R.id.et_username, DOCTOR);
        StartFlow.type(login, R.id.et_password, "secret123");
        // Returns the activity the app starts within 15 s, or null if it starts none.
        Activity next = StartFlow.tap(login, R.id.btn_login, 15000);
        assertTrue(String.valueOf(next), next instanceof MainActivity);
        String token = GlobalInfoHelper.getInstance().getToken();
        // The saved token must be the loginToken that the backend holds for this account.
        assertEquals(StartFlow.user(DOCTOR).getString("loginToken"), token);
        assertEquals("张医生", UserManager.getRealName());
        assertEquals("20001", UserManager.getStudioId());
        // Exactly one local row for the token, so the login stores the user once.
        assertEquals(1, DbHeper.UserInfoDB.getUserInfoByloginToken(token).size());
        assertEquals(DOCTOR, GlobalInfoHelper.getInstance().getUserName());
        assertEquals(3, SPUtils.getInstance().getInt("wisdom_cloud_heartbeat_every_x_seconds_upload"));
    }

    @Test
    public void loginOfAccountWithoutRealNameOpensCompleteProfile() throws Exception {
        // A fresh number registered on the backend, which according to the test name has no real
        // name yet.
        String mobile = StartFlow.newMobile();
        StartFlow.registerOnBackend(mobile);
        Activity login = StartFlow.launch(LoginActivity.class);
        StartFlow.type(login, R.id.et_username, mobile);
        StartFlow.type(login, R.id.et_password, "secret123");
        Activity next = StartFlow.tap(login, R.id.btn_login, 15000);
        assertTrue(String.valueOf(next), next instanceof CompleteProfileActivity);
        Host.run(1000);
        // the screen does not log in again with the credentials it was not given
        assertEquals("登录成功", StartFlow.toast());
        // The login still counts: the new account's token is saved even though the next screen is
        // the profile form.
        assertEquals(StartFlow.user(mobile).getString("loginToken"), GlobalInfoHelper.getInstance().getToken());
    }

    @Test
    public void loginRefusesEmptyPhoneAndUnknownAccount() {
        Activity login = StartFlow.launch(LoginActivity.class);
        StartFlow.type(login, R.id.et_username, "");
        StartFlow.type(login, R.id.et_password, "secret123");
        // With an empty phone number no screen is started within 1 s, and a toast asks for the
        // number instead.
        assertNull(StartFlow.tap(login, R.id.btn_login, 1000));
        assertEquals("请输入手机号/电子邮箱", StartFlow.toast());

        // The same screen is used again with the password still typed; this time the number is
        // unknown to the backend.
        StartFlow.type(login, R.id.et_username, StartFlow.newMobile());
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(StartFlow.toastShown("用户不存在", 8000));
        Button button = login.findViewById(R.id.btn_login);
        // The login button has to become enabled again within 8 s after the failed attempt.
        assertTrue(Host.until(button::isEnabled, 8000));
        assertNull(StartFlow.nextIntent(500));
        // The failed login neither opens another screen nor closes the login screen.
        assertFalse(login.isFinishing());
    }

    @Test
    public void withoutNetworkTheLastAccountLogsInFromTheLocalDatabase() {
        // An online login first, so the local database holds the account; finishing main leaves
        // nothing open but what the test starts next.
        StartFlow.login(DOCTOR).finish();
        networkOff();

        Activity login = StartFlow.launch(LoginActivity.class);
        // Nothing is typed: the offline path offers the stored account, as the next dialog shows.
        login.findViewById(R.id.btn_login).performClick();
        StartFlow.press(StartFlow.dialogWith("当前网络不可用,是否进行离线模式?", 8000), "确定");
        Dialog who = StartFlow.dialogWith("将使用如下账户进行离线登录", 8000);
        // The dialog names the account as real name, a dash, then the phone number.
        assertTrue(StartFlow.text(who), StartFlow.text(who).contains("张医生-" + DOCTOR));
        StartFlow.press(who, "确定");
        assertTrue(Host.next(8000) instanceof MainActivity);
        // The app records that it runs offline.
        assertEquals(Boolean.TRUE, VallaLixApplication.getValue("appOffline"));

        // the next cold start without network goes straight to the main screen
        UserManager.clearDatas();
        // In-memory user data is cleared to imitate a cold start, with the agreement marked as
        // accepted before the splash screen is launched.
        GlobalInfoHelper.getInstance().setUserAgreement(true);
        Host.launch(new Intent(StartFlow.app(), SplashActivity.class));
        // Still without a network, the splash screen goes straight to main, and the name comes
        // back from local storage.
        assertTrue(Host.next(8000) instanceof MainActivity);
        assertEquals("张医生", UserManager.getRealName());
    }

    @Test
    public void offlineLoginOfADoctorWithoutStudioOpensMainWithNoStudio() throws Exception {
        String mobile = MineSession.newUser("周医生");
        // The backend account is turned into a doctor who may use offline mode, still without a
        // studio.
        MineSession.modify(mobile, new JSONObject().put("accountType", "doctor").put("appCanOffline", "Y"));
        StartFlow.login(mobile).finish();
        // The stored studio list is empty, which the offline login has to accept.
        assertEquals("[]", GlobalInfoHelper.getInstance().getStudioJson());
        networkOff();

        Activity login = StartFlow.launch(LoginActivity.class);
        login.findViewById(R.id.btn_login).performClick();
        StartFlow.press(StartFlow.dialogWith("当前网络不可用,是否进行离线模式?", 8000), "确定");
        StartFlow.press(StartFlow.dialogWith("将使用如下账户进行离线登录", 8000), "确定");
        assertTrue(Host.next(8000) instanceof MainActivity);
        // With no studio, the studio id is empty rather than missing.
        assertEquals("", UserManager.getStudioId());
        assertEquals("周医生", UserManager.getRealName());
    }

    @Test
    public void offlineLoginIsRefusedToAnAccountWithoutOfflineUse() {
        // This account's online login works, but according to the test name it has no offline use.
        StartFlow.login("13900000001").finish();
        networkOff();
        Activity login = StartFlow.launch(LoginActivity.class);
        login.findViewById(R.id.btn_login).performClick();
        Host.run(500);
        assertEquals("网络异常", StartFlow.toast());
        // Offline mode is not offered: only the network error toast, no dialog and no new screen.
        assertNull(Host.dialog());
        assertNull(StartFlow.nextIntent(500));
    }

    @Test
    public void developerModeSetsTheHostAndLogsInByAccessToken() throws Exception {
        Activity login = StartFlow.launch(LoginActivity.class);
        // Twelve taps on the logo bring up the debug confirmation, and "是" accepts it.
        for (int i = 0; i < 12; i++) {
            login.findViewById(R.id.img_logo).performClick();
        }
        StartFlow.press(StartFlow.dialogWith("确定打开调试模式吗？", 8000), "是");
        Activity settings = Host.next(8000);
        assertTrue(settings instanceof ActivityGlobalSetting);

        // The token login screen opens while the settings screen stays available, so the host can
        // still be typed there.
        Activity byToken = StartFlow.tap(settings, R.id.txt_login_by_access_token, 8000);
        assertTrue(byToken instanceof LoginByAccessTokenActivity);
        String host = System.getProperty("vallalix.host");
        StartFlow.type(settings, R.id.input_custom_url, host);
        settings.findViewById(R.id.txt_custom_url).performClick();
        // Confirming the custom URL stores it under the "host" key and closes the settings screen.
        assertEquals(host, SPUtils.getInstance().getString("host"));
        assertTrue(settings.isFinishing());

        // The backend issues a fresh access token for the doctor, which is pasted into the
        // password field.
        String token = StartFlow.issueToken(DOCTOR);
        StartFlow.type(byToken, R.id.et_password, token);
        assertTrue(StartFlow.tap(byToken, R.id.btn_login, 10000) instanceof MainActivity);
        assertEquals(token, GlobalInfoHelper.getInstance().getToken());
        assertEquals("20001", UserManager.getStudioId());
    }

    @Test
    public void tooOldAppVersionIsStoppedAtLogin() {
        // setConfig returns the previous value, which finally puts back so that later tests see
        // the normal version check.
        String old = BackendServer.current().setConfig("checkversion", "{\"android_os_ver\":21,"
                + "\"android_app_ver\":\"9.0.0\",\"ios_os_ver\":\"11.0\",\"ios_app_ver\":\"1.0.0\",\"ios_device_ver\":1}");
        try {
            Activity login = StartFlow.launch(LoginActivity.class);
            // The minimum app version in the configuration is above the installed one, so the gate
            // dialog appears as soon as the login screen starts.
            Dialog gate = StartFlow.dialogWith("App需升级到 9.0.0 或以上版本", 8000);
            assertNotNull(gate);
            gate.findViewById(R.id.btn_dialog_sure).performClick();
            Intent home = StartFlow.nextIntent(8000);
            // Confirming the gate sends the user to the home screen.
            assertTrue(String.valueOf(home), home.hasCategory(Intent.CATEGORY_HOME));
            assertTrue(gate.isShowing());
            // The gate keeps showing and the login screen stays open, so the app cannot get past
            // it.
            assertFalse(login.isFinishing());
        } finally {
            BackendServer.current().setConfig("checkversion", old);
        }
    }

    @Test
    public void newAppVersionIsDownloadedAndInstalled() {
        sameStorageAsTheAppsFolders();
        // The backend serves 20000 zero bytes as the package, and the last check compares this
        // size with the saved file.
        BackendServer.current().putFile("app-release.apk", new byte[20000]);
        String old = BackendServer.current().setConfig("update", "{\"vname\":\"2.0.0\",\"vno\":\"99\","
                + "\"vdesc\":\"修复已知问题\",\"vlink\":\"{HOST}/files/app-release.apk\",\"forceUpdate\":false}");
        try {
            StartFlow.launch(LoginActivity.class);
            Dialog offer = StartFlow.dialogWith("发现新版本", 8000);
            // The offer shows "v" with the version name, a blank line, then the description.
            assertTrue(StartFlow.text(offer), StartFlow.text(offer).contains("v2.0.0\n\n修复已知问题"));
            StartFlow.press(offer, "立即更新");
            Intent install = StartFlow.nextIntent(10000);
            assertNotNull(install);
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The installer intent opens the downloaded package as a content URI from the app's
            // own FileProvider authority.
            assertEquals("com.vallalix.ble.fileProvider", install.getData().getAuthority());
            // The download is saved under FolderManager.ROOT_FOLDER with its full length.
            assertEquals(20000, new File(FolderManager.ROOT_FOLDER, "com.vallalix.ble.apk").length());
        } finally {
            BackendServer.current().setConfig("update", old);
        }
    }

    /**
     * Robolectric gives each test new storage folders while the app's static folder paths (FolderManager) and
     * FileProvider's cached roots keep those of an earlier test in this JVM: make them one device again.
     */
    private static void sameStorageAsTheAppsFolders() {
        // Points Robolectric's external storage at the folder FolderManager already holds.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(FolderManager.SDCARD_FOLDER));
        try {
            // Clearing FileProvider's static cache makes it build its roots again from the storage
            // now in use.
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void networkOff() {
        ConnectivityManager cm = (ConnectivityManager) StartFlow.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the app's connectivity check sees no network; Robolectric
        // resets this shadow for the next test.
        shadowOf(cm).setActiveNetworkInfo(null);
    }
}
