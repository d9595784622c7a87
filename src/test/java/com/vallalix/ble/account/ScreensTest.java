/*
 * Screen tests launch each activity directly with a hand-built intent, as the manifest allows, and
 * check what it shows and what it starts or returns. The member-manager tests share memberManager,
 * which builds studio 20001 with master 10001. They also share grid and memberCell, which pick the
 * member grid and find the first cell holding a given name. Tests that need the backend either log
 * in as StartFlow.DOCTOR or create users through MineSession; the removal test undoes its studio
 * membership in a finally block. Picker screens are checked through the result code and intent
 * they set before finishing.
 */
package com.vallalix.ble.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListAdapter;

import androidx.viewpager.widget.ViewPager;

import com.ixbelor.shanshanpendi.entity.StudioModule;
import com.ixbelor.shanshanpendi.entity.UserInfo;
import com.ixbelor.shanshanpendi.r4.studio.activity.StudioMemberManagerActivity;
import com.ixbelor.shanshanpendi.r4.studio.entity.ChatRoomInfo;
import com.ixbelor.shanshanpendi.r4.studio.entity.GalleryModule;
import com.ixbelor.shanshanpendi.r4.verificationCode.VerificationCodeDialog;
import com.ixbelor.shanshanpendi.ui.activity.ActivityTypeElement;
import com.ixbelor.shanshanpendi.ui.activity.ConcatWeActivity;
import com.ixbelor.shanshanpendi.ui.activity.MainActivity;
import com.ixbelor.shanshanpendi.ui.activity.ProfileEditActivity;
import com.ixbelor.shanshanpendi.ui.activity.SearchStudioActivity;
import com.ixbelor.shanshanpendi.ui.activity.r2.ActivityGallery;
import com.ixbelor.shanshanpendi.ui.activity.r2.ActivityWebKiti;
import com.ixbelor.shanshanpendi.ui.activity.r2.ActivitythirdBind;
import com.ixbelor.shanshanpendi.ui.activity.r2.SelectStudioActivity;
import com.vallalix.ble.AppRunner;
import com.vallalix.ble.Host;
import com.vallalix.ble.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/** Another member's profile, image viewer, screens nothing starts, launched as the manifest allows. */
@RunWith(AppRunner.class)
public class ScreensTest {

    /**
     * Base URL of the test backend. Paths are appended to it directly, so the value has to end
     * with its separator.
     */
    private static final String HOST = System.getProperty("vallalix.host");

    /**
     * Explicit intent for the given screen, built from the Robolectric application context.
     */
    private static Intent intent(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    private static StudioMemberManagerActivity memberManager() {
        UserInfo master = new UserInfo();
        master.setUserId("10001");
        ChatRoomInfo studio = new ChatRoomInfo();
        studio.setId("20001");
        studio.setName("示范盆底康复工作室");
        studio.setMasterInfo(master);
        // The studio goes in as the "info" extra; the screen reads its id, name and master from
        // it.
        return Host.launch(intent(StudioMemberManagerActivity.class).putExtra("info", studio));
    }

    /** The paged member grid the screen adds to its member list. */
    private static GridView grid(Activity m) {
        android.view.ViewGroup list = m.findViewById(R.id.div_memberlist);
        // The member grid is taken from the last child of div_memberlist. A last child that is not
        // a PageGridView throws ClassCastException.
        return ((com.ixbelor.shanshanpendi.view.PageGridView) list.getChildAt(list.getChildCount() - 1)).gridview;
    }

    /**
     * Asks the adapter for every position's view, with no recycled view, and returns the first
     * whose tree contains the name, or null when none does.
     */
    private static View memberCell(GridView g, String name) {
        ListAdapter ad = g.getAdapter();
        for (int i = 0; i < ad.getCount(); i++) {
            View cell = ad.getView(i, null, g);
            if (MineSession.find(cell, name) != null) {
                return cell;
            }
        }
        return null;
    }

    @Test
    public void memberOfStudioOpensThatMembersProfile() throws Exception {
        StartFlow.login(StartFlow.DOCTOR);
        StudioMemberManagerActivity m = memberManager();
        GridView g = grid(m);
        // At least five members must be loaded before cells are looked up by name.
        assertTrue(Host.until(() -> g.getAdapter().getCount() >= 5, 8000));
        Host.show(m, null);
        // a doctor's avatar opens nothing; a patient's opens the patient's profile
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        memberCell(g, "陈医生").findViewById(R.id.iv_head).performClick();
        // A doctor's avatar starts nothing within 500 ms.
        assertNull(Host.next(500));
        memberCell(g, "王先生").findViewById(R.id.iv_head).performClick();
        Activity profile = Host.next(8000);
        assertTrue(String.valueOf(profile), profile instanceof ProfileEditActivity);
        assertTrue(Host.until(() -> "王先生".equals(MineSession.text(profile, R.id.et_name)), 8000));
        Host.show(profile, null);
        assertEquals("男", MineSession.text(profile, R.id.tv_gender));
        assertEquals("1979-08-20", MineSession.text(profile, R.id.txt_birthday));
        // Another member's profile is read-only: the name field is disabled and the phone row and
        // submit button are hidden.
        assertFalse(profile.findViewById(R.id.et_name).isEnabled());
        assertEquals(View.GONE, profile.findViewById(R.id.layout_phone).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.btn_submit).getVisibility());
    }

    @Test
    public void managerRemovesACheckedMember() throws Exception {
        // A fresh patient joins studio 100001. The finally block takes them out of studios even
        // when an assert fails.
        String mobile = MineSession.newUser("测试患者");
        MineSession.joinStudio(mobile, "100001");
        try {
            StartFlow.login(StartFlow.DOCTOR);
            StudioMemberManagerActivity m = memberManager();
            GridView g = grid(m);
            assertTrue(Host.until(() -> memberCell(g, "测试患者") != null, 8000));
            m.findViewById(R.id.txt_remove).performClick();
            // Removing with nothing checked only shows a toast and does not close the screen.
            assertEquals("请选择要删除的成员", StartFlow.toast());
            ((android.widget.CheckBox) memberCell(g, "测试患者").findViewById(R.id.cb_ischeck)).setChecked(true);
            // Checking a member shows the selection count bar.
            assertEquals(View.VISIBLE, m.findViewById(R.id.div_txt_msg_count).getVisibility());
            m.findViewById(R.id.txt_remove).performClick();
            // A successful removal finishes the screen.
            assertTrue(Host.until(m::isFinishing, 8000));
            assertEquals("删除成员成功", StartFlow.toast());
            JSONArray rows = MineSession.rows("members", "userId", StartFlow.user(mobile).getString("id"));
            // The backend keeps the member row and marks it deleted rather than dropping it.
            assertTrue(rows.getJSONObject(0).optBoolean("deleted"));
        } finally {
            MineSession.leaveStudios(mobile);
        }
    }

    @Test
    public void galleryPagesThroughImagesWithTheirMarks() throws Exception {
        MineSession.appStarted();
        List<GalleryModule> images = new ArrayList<>();
        // Two images: the first has a mark, the second an empty one.
        for (String[] p : new String[][]{{"static/electrode_bg_1.png", "电极片贴于下腹部"}, {"static/electrode_bg_2.png", ""}}) {
            GalleryModule g = new GalleryModule();
            g.setPath(HOST + p[0]);
            g.setMark(p[1]);
            images.add(g);
        }
        // The index is passed as the string "1", so the viewer opens on the second image. It reads
        // "2 / 2" and hides the mark because that image's mark is empty.
        Activity gallery = Host.launch(intent(ActivityGallery.class).putExtra("moduleListIndex", "1")
                .putExtra("moduleListKey", (Serializable) images).putExtra("context", "电极片位置"));
        Host.run(500);
        assertTrue(Host.texts(gallery.getWindow().getDecorView()).contains("2 / 2"));
        assertEquals(View.GONE, gallery.findViewById(R.id.div_mark).getVisibility());
        ((ViewPager) gallery.findViewById(R.id.view_pager)).setCurrentItem(0);
        Host.run(300);
        Host.show(gallery, null);
        assertTrue(Host.texts(gallery.getWindow().getDecorView()).contains("1 / 2"));
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.div_mark).getVisibility());
    }

    @Test
    public void thirdPartyAccountBindsANewMobileWithSmsCode() throws Exception {
        MineSession.appStarted();
        // Random eight-digit suffix, zero-padded, gives an 11-digit number starting 136; for
        // example 4271 becomes "13600004271".
        String mobile = "136" + String.format("%08d", new java.util.Random().nextInt(100000000));
        Bundle data = new Bundle();
        data.putCharSequence("realname", "微信用户");
        data.putCharSequence("userid", "wx_" + mobile);
        data.putCharSequence("sex", "1");
        data.putCharSequence("thirdparty", "weixin");
        Activity bind = Host.launch(intent(ActivitythirdBind.class).putExtra("data", data));
        Host.run(300);
        Host.show(bind, null);
        StartFlow.type(bind, R.id.et_text, mobile);
        bind.findViewById(R.id.btn_getcheckcode).performClick();
        VerificationCodeDialog codes = MineSession.dialog(VerificationCodeDialog.class, 8000);
        // The image code is read straight from the backend once the dialog has requested it.
        assertTrue(Host.until(() -> BackendServer.getImageCode(mobile) != null, 8000));
        ((android.widget.EditText) codes.findViewById(R.id.et_image_code)).setText(BackendServer.getImageCode(mobile));
        codes.findViewById(R.id.btn_image_code_ok).performClick();
        assertTrue(Host.until(() -> BackendServer.getSmsCode(mobile) != null, 8000));
        StartFlow.type(bind, R.id.et_checkcode, BackendServer.getSmsCode(mobile));
        ((android.widget.TextView) bind.findViewById(R.id.et_password)).setText("bindpass1");
        ((android.widget.TextView) bind.findViewById(R.id.et_sure_password)).setText("bindpass2");
        // Mismatched passwords are refused with a toast before any binding happens.
        bind.findViewById(R.id.txt_ok).performClick();
        assertEquals("密码/确认密码 不一致！", StartFlow.toast());
        ((android.widget.TextView) bind.findViewById(R.id.et_sure_password)).setText("bindpass1");
        Activity next = StartFlow.tap(bind, R.id.txt_ok, 8000);
        assertTrue(String.valueOf(next), next instanceof MainActivity);
        JSONObject stored = StartFlow.user(mobile);
        // The new account takes its realname and thirdparty from the bundle, and the bundle's
        // userid becomes the stored unionid.
        assertEquals("微信用户", stored.getString("realname"));
        assertEquals("weixin", stored.getString("thirdparty"));
        assertEquals("wx_" + mobile, stored.getString("unionid"));
    }

    @Test
    public void thirdPartyAccountBindsAnExistingAccountByItsPassword() throws Exception {
        MineSession.appStarted();
        String mobile = MineSession.newUser("已有用户");
        MineSession.setPassword(mobile, "oldpass12");
        Bundle data = new Bundle();
        data.putCharSequence("realname", "QQ用户");
        data.putCharSequence("userid", "qq_" + mobile);
        data.putCharSequence("thirdparty", "QQ");
        Activity bind = Host.launch(intent(ActivitythirdBind.class).putExtra("data", data));
        ((android.widget.RadioButton) bind.findViewById(R.id.radioButton4)).setChecked(true);
        assertEquals(View.GONE, bind.findViewById(R.id.layout_chkcode).getVisibility());
        StartFlow.type(bind, R.id.et_text, mobile);
        ((android.widget.TextView) bind.findViewById(R.id.et_password)).setText("12345");
        bind.findViewById(R.id.txt_ok).performClick();
        // A five-character password is refused locally by the length rule.
        assertEquals("密码不能少于6位！", StartFlow.toast());
        ((android.widget.TextView) bind.findViewById(R.id.et_password)).setText("wrongpass");
        bind.findViewById(R.id.txt_ok).performClick();
        // A wrong password is refused by the backend and leaves the account's thirdparty empty.
        assertTrue(StartFlow.toastShown("密码错误", 8000));
        assertEquals("", StartFlow.user(mobile).optString("thirdparty"));
        ((android.widget.TextView) bind.findViewById(R.id.et_password)).setText("oldpass12");
        Activity next = StartFlow.tap(bind, R.id.txt_ok, 8000);
        assertTrue(String.valueOf(next), next instanceof MainActivity);
        assertEquals("QQ", StartFlow.user(mobile).getString("thirdparty"));
    }

    @Test
    public void webPageAndContactUsLoadTheirPages() throws Exception {
        MineSession.appStarted();
        String url = HOST + "api/API_GET_PROTOCOL_CONTENT?code=user_agreement";
        Activity web = Host.launch(ActivityWebKiti.newIntent("用户协议", url));
        assertTrue(Host.texts(web.getWindow().getDecorView()).contains("用户协议"));
        // The page's WebView is the first child of div_context, and it must have loaded exactly
        // the given URL.
        WebView view = (WebView) ((android.view.ViewGroup) web.findViewById(R.id.div_context)).getChildAt(0);
        assertEquals(url, shadowOf(view).getLastLoadedUrl());

        Activity contact = Host.launch(intent(ConcatWeActivity.class).putExtra("title", "联系我们").putExtra("type", "1"));
        WebView cv = contact.findViewById(R.id.wv_protocol);
        // The contact page loads its URL later, so the test waits for it. Type "1" must end with
        // the contact_biostim code, and the title bar is hidden.
        assertTrue(Host.until(() -> shadowOf(cv).getLastLoadedUrl() != null, 8000));
        assertTrue(shadowOf(cv).getLastLoadedUrl().endsWith("code=contact_biostim"));
        assertEquals(View.GONE, contact.findViewById(R.id.common_title_bar).getVisibility());
    }

    @Test
    public void searchAndSelectStudioReturnTheChosenStudio() throws Exception {
        StartFlow.login(StartFlow.DOCTOR);
        // Type is passed as an int; the chosen studio comes back as a StudioModule under the
        // "stdio" key.
        Activity search = Host.launch(intent(SearchStudioActivity.class).putExtra("type", 1));
        StartFlow.type(search, R.id.et_keyword, "示范");
        search.findViewById(R.id.btn_search).performClick();
        ProfileTest.pickRow(search, "示范盆底康复工作室");
        assertTrue(search.isFinishing());
        StudioModule chosen = (StudioModule) shadowOf(search).getResultIntent().getSerializableExtra("stdio");
        assertEquals("20001", chosen.getId());

        Activity select = Host.launch(intent(SelectStudioActivity.class));
        ProfileTest.pickRow(select, "示范盆底康复工作室");
        assertTrue(select.isFinishing());
        // The select screen returns RESULT_OK with the studio id and name as separate string
        // extras.
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        assertEquals("20001", shadowOf(select).getResultIntent().getStringExtra("studioId"));
        assertEquals("示范盆底康复工作室", shadowOf(select).getResultIntent().getStringExtra("studioName"));
    }

    @Test
    public void typeElementListReturnsTheChosenElement() throws Exception {
        MineSession.appStarted();
        Activity list = Host.launch(intent(ActivityTypeElement.class).putExtra("typeCode", "gender"));
        ProfileTest.pickRow(list, "男");
        assertTrue(list.isFinishing());
        // Picking "男" from the gender type list returns element code "M" and echoes the requested
        // typeCode.
        assertEquals("M", shadowOf(list).getResultIntent().getStringExtra("elementCode"));
        assertEquals("gender", shadowOf(list).getResultIntent().getStringExtra("typeCode"));
    }
}
