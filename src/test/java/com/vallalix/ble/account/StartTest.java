/*
 * Drives the app from its launcher entry through each start path and checks where it lands.
 * coldStart writes the agreement flag, last-run version code and token to the preference helper,
 * and clears the UserManager session, before the splash screen is launched. The tests then follow
 * the screens it opens with Host.next: the main screen for a logged-in user, the agreement dialog
 * and its two documents, closing on a decline, the three-page guide ending at login, and the main
 * screen's tabs. findText and tapLink find the agreement message and fire its clickable spans.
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
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.ixbelor.shanshanpendi.core.UserManager;
import com.ixbelor.shanshanpendi.preference.GlobalInfoHelper;
import com.ixbelor.shanshanpendi.ui.activity.LoginActivity;
import com.ixbelor.shanshanpendi.ui.activity.MainActivity;
import com.ixbelor.shanshanpendi.ui.activity.NavigationActivity;
import com.ixbelor.shanshanpendi.ui.activity.RegistProtocalActivity;
import com.ixbelor.shanshanpendi.utils.AppUtil;
import com.vallalix.ble.AppRunner;
import com.vallalix.ble.Host;
import com.vallalix.ble.R;
import com.vallalix.ble.SplashActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Cold start, user agreement and its documents, first-run guide, the main screen's pages. */
@RunWith(AppRunner.class)
public class StartTest {

    /**
     * Starts the splash by class name with MAIN and LAUNCHER, the intent a home screen sends.
     */
    private static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.vallalix.ble", SplashActivity.class.getName());
    }

    /** State of a process that starts: agreement given or not, the version of the last run, a stored token. */
    private static GlobalInfoHelper coldStart(boolean agreed, int oldVersionCode, String token) {
        // The tests below show how these values steer the launch: no agreement brings the dialog,
        // version 0 brings the guide, and the current version with a token goes to the main
        // screen.
        GlobalInfoHelper g = GlobalInfoHelper.getInstance();
        g.setUserAgreement(agreed);
        g.setOldVersionCode(oldVersionCode);
        g.setToken(token);
        // Clears the session kept in UserManager so a login from an earlier test does not carry
        // over.
        UserManager.clearDatas();
        return g;
    }

    @Test
    public void coldStartOfLoggedInUserLoadsParamsAndOpensMain() throws Exception {
        // The current version code skips the guide, and a token the backend really issued for
        // DOCTOR gives the splash a logged-in user.
        GlobalInfoHelper g = coldStart(true, AppUtil.getVersionCode(StartFlow.app()), StartFlow.issueToken(DOCTOR));
        // Emptied first, so the later "N" can only have been written during this launch.
        g.putValue("ble_shoppage_is_visible", "");
        Activity splash = Host.launch(launcher());
        assertEquals("V1.0.0", ((TextView) splash.findViewById(R.id.txt_version)).getText().toString());

        Activity next = Host.next(8000);
        assertTrue(String.valueOf(next), next instanceof MainActivity);
        assertTrue(splash.isFinishing());
        assertEquals("张医生", UserManager.getRealName());
        assertEquals("N", g.getValue("ble_shoppage_is_visible"));
        // The splash image record is written later than the screen change, so the test polls up to
        // 8 s until its JSON holds localPath before reading advertimg.
        assertTrue(Host.until(() -> g.getValue("splash_img").contains("localPath"), 8000));
        assertTrue(new JSONObject(g.getValue("splash_img")).getString("advertimg").endsWith("/static/advert_start.png"));
    }

    @Test
    public void agreementLinksOpenDocumentsAndAgreeingGoesToGuide() throws Exception {
        GlobalInfoHelper g = coldStart(false, 0, "");
        Host.launch(launcher());
        // With no agreement stored, the splash shows this dialog. The wait matches any showing
        // dialog whose joined texts contain the link text.
        AlertDialog d = (AlertDialog) StartFlow.dialogWith("《用户协议》", 8000);
        TextView message = findText(d.getWindow().getDecorView(), "《用户协议》");

        // tapLink clears the queue of started activities first, so Host.next returns only the
        // screen this link opened.
        tapLink(message, "《用户协议》");
        Activity licence = Host.next(8000);
        assertTrue(licence instanceof RegistProtocalActivity);
        WebView web = licence.findViewById(R.id.wv_protocol);
        assertTrue(Host.until(() -> shadowOf(web).getLastLoadedUrl() != null, 8000));
        // The user agreement is loaded by URL, while the privacy policy below is loaded as HTML
        // data, so each check reads a different WebView record.
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().endsWith("code=user_agreement"));
        assertTrue(Host.texts(licence.getWindow().getDecorView()).contains("软件许可协议"));

        tapLink(message, "《隐私政策》");
        Activity privacy = Host.next(8000);
        WebView web2 = privacy.findViewById(R.id.wv_protocol);
        assertTrue(Host.until(() -> shadowOf(web2).getLastLoadData() != null, 8000));
        assertTrue(shadowOf(web2).getLastLoadData().data.contains("<h3>隐私政策</h3>"));

        // The positive button stores the agreement. Because the old version is 0, the next screen
        // is the guide, not login.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.run(300);
        assertTrue(g.getUserAgreement());
        assertTrue(Host.next(8000) instanceof NavigationActivity);
    }

    @Test
    public void decliningAgreementClosesAppWithoutStoringIt() {
        GlobalInfoHelper g = coldStart(false, 0, "");
        Activity splash = Host.launch(launcher());
        AlertDialog d = (AlertDialog) StartFlow.dialogWith("《用户协议》", 8000);
        // The neutral button declines. nextIntent then waits 2.5 s to prove that no activity was
        // requested at all.
        d.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        Host.run(300);
        assertTrue(splash.isFinishing());
        assertFalse(g.getUserAgreement());
        assertNull(StartFlow.nextIntent(2500));
    }

    @Test
    public void newInstallShowsGuideWhoseLastPageLeadsToLogin() {
        // Agreement is given but the version code is 0, so the splash opens the guide.
        coldStart(true, 0, "");
        Host.launch(launcher());
        Activity guide = Host.next(8000);
        assertTrue(guide instanceof NavigationActivity);
        ViewPager pager = guide.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        // Index 2 is the last of the three pages.
        pager.setCurrentItem(2);
        Host.run(300);
        View last = null;
        // The pager also keeps neighbouring pages as children, so the page is picked by its
        // visible tv_btn_next. If more than one matched, the last one would win.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).findViewById(R.id.tv_btn_next).getVisibility() == View.VISIBLE) {
                last = pager.getChildAt(i);
            }
        }
        assertNotNull(last);
        last.findViewById(R.id.img_navigation).performClick();
        assertTrue(Host.next(8000) instanceof LoginActivity);
        assertTrue(guide.isFinishing());
    }

    @Test
    public void mainScreenShowsDevicePageFirstAndSwitchesPages() {
        // StartFlow.login already fails unless login opens MainActivity.
        MainActivity main = StartFlow.login(DOCTOR);
        ViewPager pager = main.findViewById(R.id.viewpager);
        Host.run(500);
        // The main screen opens on index 1, the device page. The tabs below map homepage to 0 and
        // mine to 2.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(Host.texts(main.getWindow().getDecorView()).contains("添加设备"));

        main.findViewById(R.id.div_tab_homepage).performClick();
        Host.run(300);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(Host.texts(main.getWindow().getDecorView()).contains("首页"));

        main.findViewById(R.id.div_tab_mine).performClick();
        // The name on the mine page is filled in after the tab switch, so the test polls for it up
        // to 8 s.
        assertTrue(Host.until(() -> "张医生".equals(((TextView) main.findViewById(R.id.tv_name)).getText().toString()), 8000));
        assertEquals(2, pager.getCurrentItem());
    }

    /**
     * Depth-first search that returns the first TextView whose text contains part, or null if none
     * does.
     */
    private static TextView findText(View v, String part) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(part)) {
            return (TextView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                TextView t = findText(((android.view.ViewGroup) v).getChildAt(i), part);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Taps the link with this text, as a finger on the words would. */
    private static void tapLink(TextView view, String linkText) {
        Spanned s = (Spanned) view.getText();
        // A span matches when its trimmed text equals linkText exactly. Only the first match is
        // clicked, and the method throws if none matches.
        for (ClickableSpan span : s.getSpans(0, s.length(), ClickableSpan.class)) {
            if (s.subSequence(s.getSpanStart(span), s.getSpanEnd(span)).toString().trim().equals(linkText)) {
                shadowOf(StartFlow.app()).clearNextStartedActivities();
                span.onClick(view);
                return;
            }
        }
        throw new AssertionError("no link " + linkText);
    }
}
