/*
 * Drives the signed-in app through its home and "Mine" pages against the test backend, then checks
 * both the screens and the backend's stored rows. The tests cover joining a studio by code, the QR
 * code, feedback, the about and contact screens, the title bar's back word and the
 * studio-migration notice. Tests that change an account use a fresh one from MineSession.newUser,
 * and tests that add backend rows remove them in a finally block. The migration tests also delete
 * a stored preference flag first, because the preferences helper keeps its values from one test to
 * the next.
 */
package com.vallalix.ble.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.ixbelor.shanshanpendi.core.UserManager;
import com.ixbelor.shanshanpendi.preference.GlobalInfoHelper;
import com.ixbelor.shanshanpendi.r4.studio.activity.StudioListActivity;
import com.ixbelor.shanshanpendi.ui.activity.AboutActivity;
import com.ixbelor.shanshanpendi.ui.activity.MainActivity;
import com.ixbelor.shanshanpendi.ui.activity.RegistProtocalActivity;
import com.ixbelor.shanshanpendi.ui.activity.r2.ActivityFeedBack;
import com.ixbelor.shanshanpendi.ui.activity.r2.ActivityMyQRCode;
import com.vallalix.ble.AppRunner;
import com.vallalix.ble.Host;
import com.vallalix.ble.R;
import com.vallalix.ble.SplashActivity;
import com.yuntongxun.ecdemo.common.dialog.ECAlertDialog;

import android.content.Intent;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** Join a studio's list by code (home page), my QR code, feedback, about, studio-migration notice. */
@RunWith(AppRunner.class)
public class MineHomeTest {

    /**
     * Seeded studios stay untouched: the fresh user's membership rows are removed in finally even
     * when an assertion in joinByCode fails.
     */
    @Test
    public void joinStudioByCodeOnHomePage() throws Exception {
        String mobile = MineSession.newUser("赵女士");
        try {
            joinByCode(mobile);
        } finally {
            MineSession.leaveStudios(mobile);
        }
    }

    /**
     * Signs in, types the code on the home tab and applies; success needs the studio list screen,
     * the success toast, an emptied code field and exactly one backend membership row, for studio
     * 20001.
     */
    private static void joinByCode(String mobile) throws Exception {
        MainActivity main = StartFlow.login(mobile);
        main.findViewById(R.id.div_tab_homepage).performClick();
        Host.run(300);
        StartFlow.type(main, R.id.ed_invitation_code, "100001");
        Activity next = StartFlow.tap(main, R.id.btn_apply_join, 8000);
        assertTrue(String.valueOf(next), next instanceof StudioListActivity);
        assertEquals("加入诊疗名单成功", StartFlow.toast());
        assertEquals("", MineSession.text(main, R.id.ed_invitation_code));
        String uid = StartFlow.user(mobile).getString("id");
        // The backend's members table is filtered by this user's id, so a duplicate join would
        // show up as a second row.
        JSONArray joined = MineSession.rows("members", "userId", uid);
        assertEquals(1, joined.length());
        assertEquals("20001", joined.getJSONObject(0).getString("studioId"));
    }

    /**
     * Neither an empty nor an unknown code may start a screen or add a membership row.
     */
    @Test
    public void joinStudioRejectsEmptyAndUnknownCodes() throws Exception {
        String mobile = MineSession.newUser("钱先生");
        MainActivity main = StartFlow.login(mobile);
        // Clearing the recorded starts makes the null check below see only starts caused by the
        // two taps in this test.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        main.findViewById(R.id.btn_apply_join).performClick();
        assertEquals("请输入诊疗码", StartFlow.toast());
        StartFlow.type(main, R.id.ed_invitation_code, "999999");
        main.findViewById(R.id.btn_apply_join).performClick();
        // The unknown-code refusal only comes after a backend round trip, so its toast is polled
        // for up to 8000 ms, while the empty-field toast is read straight away.
        assertTrue(StartFlow.toastShown("诊疗码不存在", 8000));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(0, MineSession.rows("members", "userId", StartFlow.user(mobile).getString("id")).length());
    }

    /**
     * The seeded doctor's QR screen shows name, invitation code and version from the app, plus a
     * share text from the server.
     */
    @Test
    public void myQrCodeShowsNameInvitationCodeAndServerText() throws Exception {
        Activity qr = MineSession.mineRow(StartFlow.DOCTOR, R.id.layout_invitation);
        assertTrue(String.valueOf(qr), qr instanceof ActivityMyQRCode);
        // The share text starts empty and is only filled once the server answers, so the other
        // fields are read after it appears.
        Host.until(() -> !MineSession.text(qr, R.id.txt_share_desc).isEmpty(), 8000);
        Host.show(qr, null);
        assertEquals("张医生", MineSession.text(qr, R.id.tv_realname));
        assertEquals("ZYS10001", MineSession.text(qr, R.id.txt_my_invitation));
        assertEquals("1.0.0", MineSession.text(qr, R.id.tv_version_code));
        assertEquals("扫描二维码下载 BioStim App", MineSession.text(qr, R.id.txt_share_desc).trim());
    }

    /**
     * A content of only spaces counts as empty, so the input is trimmed before the check; the
     * contact typed into the second field is stored in the feedback row's remark column.
     */
    @Test
    public void feedbackIsStoredAndScreenCloses() throws Exception {
        String mobile = MineSession.newUser("孙女士");
        Activity fb = MineSession.mineRow(mobile, R.id.layout_feedback);
        assertTrue(String.valueOf(fb), fb instanceof ActivityFeedBack);
        StartFlow.type(fb, R.id.et_context, "   ");
        fb.findViewById(R.id.txt_submit).performClick();
        assertEquals("请输入您需要反馈的意见", StartFlow.toast());
        StartFlow.type(fb, R.id.et_context, "希望增加夜间模式");
        StartFlow.type(fb, R.id.et_concat, "sun@mail.example");
        fb.findViewById(R.id.txt_submit).performClick();
        // The screen finishes before the success toast is checked; both are polled because
        // submission goes through the backend.
        assertTrue(Host.until(fb::isFinishing, 8000));
        assertTrue(StartFlow.toastShown("提交成功，感谢您的意见", 8000));
        JSONArray stored = MineSession.rows("feedback", "userId", StartFlow.user(mobile).getString("id"));
        assertEquals(1, stored.length());
        assertEquals("希望增加夜间模式", stored.getJSONObject(0).getString("content"));
        assertEquals("sun@mail.example", stored.getJSONObject(0).getString("remark"));
    }

    /** The title bar's back button shows its word "返回", which goes with the button where a screen hides it. */
    @Test
    public void titleBarBackButtonShowsItsWord() {
        // Width 0 on the main screen marks the word as hidden along with its button there.
        MainActivity main = StartFlow.login(StartFlow.DOCTOR);
        MineSession.openMine(main);
        assertEquals(0, backWord(main).getWidth()); // the main screen hides its back button
        Activity about = StartFlow.tap(main, R.id.layout_about, 8000);
        Host.run(800);
        android.view.View back = about.findViewById(R.id.common_title_bar_btn_back);
        android.widget.TextView word = backWord(about);
        assertEquals("返回", word.getText().toString());
        // The word must have a width and share its right and bottom edges with the button.
        assertTrue(word.getWidth() > 0 && word.getRight() == back.getRight() && word.getBottom() == back.getBottom());
        back.performClick();
        assertTrue(about.isFinishing());
    }

    /**
     * Assumes the back button and its word share a parent, with the word as that parent's second
     * child (index 1).
     */
    private static android.widget.TextView backWord(Activity a) {
        return (android.widget.TextView) ((android.view.ViewGroup) a.findViewById(R.id.common_title_bar_btn_back).getParent()).getChildAt(1);
    }

    /**
     * About shows the version, the server's QR picture, a "no new version" answer and a contact
     * page in a web view.
     */
    @Test
    public void aboutShowsVersionChecksUpdateAndOpensContact() throws Exception {
        Activity about = MineSession.mineRow(StartFlow.DOCTOR, R.id.layout_about);
        assertTrue(String.valueOf(about), about instanceof AboutActivity);
        Host.show(about, null);
        assertEquals("1.0.0", MineSession.text(about, R.id.tv_version_code));
        // the shared QR code is the server's picture, not the bundled one
        android.widget.ImageView qr = about.findViewById(R.id.iv_app_qrcode);
        // A GlideBitmapDrawable means the picture came through Glide's loading rather than from
        // the layout's own resource.
        assertTrue(Host.until(() -> qr.getDrawable() instanceof GlideBitmapDrawable, 8000));
        about.findViewById(R.id.layout_check_update).performClick();
        assertTrue(StartFlow.toastShown("无新版本", 8000));
        Activity contact = StartFlow.tap(about, R.id.layout_contact, 8000);
        assertTrue(String.valueOf(contact), contact instanceof RegistProtocalActivity);
        Host.run(1500);
        Host.show(contact, null);
        assertTrue(Host.texts(contact.getWindow().getDecorView()).contains("联系我们"));
        android.webkit.WebView web = contact.findViewById(R.id.wv_protocol);
        // The contact page counts as opened when the web view's last loaded URL contains
        // "contact".
        String url = org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url != null && url.contains("contact"));
    }

    /**
     * The backend row moves the doctor from the studio they are in now, 20001, to 20002, so the
     * login's migration check must show the notice.
     */
    @Test
    public void studioMigrationNoticeMovesToNewStudioAndRestarts() throws Exception {
        // the doctor 13800000001 (user 10005, studio 20001) has been moved to studio 20002 on the server
        BackendServer.current().addRow("studioMigrations",
                "{\"doctorId\":\"10005\",\"originalStudioId\":\"20001\",\"newStudioId\":\"20002\"}");
        // Without removing the flag, a check that ran in an earlier test would skip this one.
        freshMigrationCheck();
        try {
            StartFlow.login("13800000001");
            ECAlertDialog notice = MineSession.dialog(ECAlertDialog.class, 8000);
            assertTrue(StartFlow.text(notice), StartFlow.text(notice).contains("您的账号迁移至新的工作室"));
            // The notice cannot be dismissed without choosing; confirming must restart at the
            // splash screen.
            assertFalse(shadowOf(notice).isCancelable());
            // Clearing first makes the next started activity the one launched by the confirm tap.
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            MineSession.click(notice.getWindow().getDecorView(), "确定");
            Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
            // The new studio id has to reach both UserManager and the preferences helper, and the
            // flag records that the check has run.
            assertEquals("20002", UserManager.getStudioId());
            assertEquals("20002", GlobalInfoHelper.getInstance().getStudio());
            assertEquals("true", GlobalInfoHelper.getInstance().getValue("is_check_is_occurr_studio_migrate"));
        } finally {
            BackendServer.current().removeRows("studioMigrations", "doctorId", "10005");
        }
    }

    /**
     * The migration row names 20009 as the old studio, which is not the doctor's studio 20001, so
     * no notice may appear and the studio stays 20001.
     */
    @Test
    public void migrationOfAnotherStudioShowsNoNotice() throws Exception {
        BackendServer.current().addRow("studioMigrations",
                "{\"doctorId\":\"10005\",\"originalStudioId\":\"20009\",\"newStudioId\":\"20002\"}");
        freshMigrationCheck();
        try {
            StartFlow.login("13800000001");
            // Waiting for the flag to become "true" shows the check has finished, so the short 500
            // ms dialog wait that follows cannot pass just because the check has not run yet.
            assertTrue(Host.until(() -> "true".equals(
                    GlobalInfoHelper.getInstance().getValue("is_check_is_occurr_studio_migrate")), 8000));
            assertNull(MineSession.dialog(ECAlertDialog.class, 500));
            assertEquals("20001", UserManager.getStudioId());
        } finally {
            BackendServer.current().removeRows("studioMigrations", "doctorId", "10005");
        }
    }

    /** The migration check has not run on this install yet (the preferences helper outlives a test). */
    private static void freshMigrationCheck() {
        // Deleting the key makes the app treat the migration check as never run.
        GlobalInfoHelper.getInstance().delKey("is_check_is_occurr_studio_migrate");
    }
}
