package com.vallalix.ble.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixbelor.shanshanpendi.ui.activity.LoginActivity;
import com.ixbelor.shanshanpendi.ui.activity.MainActivity;
import com.vallalix.ble.Host;
import com.vallalix.ble.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Random;

import backend.BackendServer;

/**
 * Steps of the profile / "Mine" / settings / screens tests: an own account on the backend, signing in through the
 * app's login screen, the "Mine" page, taps, results, toasts and dialogs.
 */
final class MineSession {

    private static final Random RANDOM = new Random();

    private MineSession() {
    }

    // ------------------------------------------------------------------ accounts on the backend

    /**
     * Registers a new account on the backend as another client would (image code, SMS code, register) and gives it
     * a real name, so that tests which change an account never touch the seeded ones. Returns its mobile.
     */
    static String newUser(String realname) throws Exception {
        String mobile = "137" + String.format("%08d", RANDOM.nextInt(100000000));
        backend("imagecode?mobile=" + mobile, null);
        backend("vericode?mobile=" + mobile + "&imagecode=" + BackendServer.getImageCode(mobile), null);
        JSONObject reg = backend("api/REGIST", new JSONObject().put("mobile", mobile)
                .put("vericode", BackendServer.getSmsCode(mobile)).put("password", "secret123"));
        if (!"0000".equals(reg.getString("statuscode"))) {
            throw new AssertionError("register failed: " + reg);
        }
        String token = backend("api/LOGIN_URL", new JSONObject().put("username", mobile)).getString("access_token");
        backend("api/MODIFY_PROFILE", new JSONObject().put("access_token", token).put("realname", realname)
                .put("nickname", realname));
        return mobile;
    }

    /** Changes fields of an account on the backend, as another client of the account would. */
    static void modify(String mobile, JSONObject fields) throws Exception {
        String token = backend("api/LOGIN_URL", new JSONObject().put("username", mobile)).getString("access_token");
        backend("api/MODIFY_PROFILE", fields.put("access_token", token));
    }

    /** Sets the account's password on the backend, as another client of the account would. */
    static void setPassword(String mobile, String password) throws Exception {
        String token = backend("api/LOGIN_URL", new JSONObject().put("username", mobile)).getString("access_token");
        backend("api/CHANGE_PWD", new JSONObject().put("access_token", token).put("opassword", "")
                .put("npassword", password));
    }

    /** Joins a studio's treatment list by its code on the backend, as the account's other client would. */
    static void joinStudio(String mobile, String code) throws Exception {
        String token = backend("api/LOGIN_URL", new JSONObject().put("username", mobile)).getString("access_token");
        backend("route/home", new JSONObject().put("access_token", token)
                .put("interfacename", "5.0.6.studio.userJoinStudioMemberListByAuthcodeV2").put("authcode", code));
    }

    /** Takes the account out of every studio again (the seed's studios stay as they were for other tests). */
    static void leaveStudios(String mobile) throws Exception {
        BackendServer.current().removeRows("members", "userId", StartFlow.user(mobile).getString("id"));
    }

    static JSONArray rows(String table, String key, String value) throws Exception {
        return new JSONArray(BackendServer.current().rows(table, key, value));
    }

    /** A request to the backend as another client would make it. */
    private static JSONObject backend(String path, JSONObject body) throws Exception {
        return StartFlow.call(System.getProperty("vallalix.host") + path, body);
    }

    // ------------------------------------------------------------------ the app

    /**
     * The app is running, showing its login screen: a screen launched on its own in a process that has shown none
     * sends the user back to the start (BaseFragmentActivity.onResume).
     */
    static void appStarted() {
        Host.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        Host.run(200);
    }

    /** The user taps the "Mine" tab; returns once the page shows the user's name. */
    static void openMine(MainActivity main) {
        main.findViewById(R.id.div_tab_mine).performClick();
        Host.until(() -> !((TextView) main.findViewById(R.id.tv_name)).getText().toString().isEmpty(), 8000);
    }

    /** Signs in and opens a row of the "Mine" page; returns the screen it starts. */
    static Activity mineRow(String mobile, int row) {
        MainActivity main = StartFlow.login(mobile);
        openMine(main);
        Activity screen = StartFlow.tap(main, row, 8000);
        Host.run(800);
        return screen;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Taps a view of parent that starts a screen for a result: launches that screen, lets the test act on it
     * (until it finishes) and hands its result back to parent, as the system does.
     */
    static Activity forResult(Activity parent, int id, java.util.function.Consumer<Activity> onScreen) {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        parent.findViewById(id).performClick();
        ShadowActivity.IntentForResult[] req = new ShadowActivity.IntentForResult[1];
        Host.until(() -> (req[0] = shadowOf(parent).getNextStartedActivityForResult()) != null, 8000);
        if (req[0] == null) {
            throw new AssertionError("nothing started for a result");
        }
        Activity child = Host.launch(req[0].intent);
        Host.run(500);
        onScreen.accept(child);
        Host.until(child::isFinishing, 8000);
        shadowOf(parent).receiveResult(req[0].intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        Host.run(300);
        return child;
    }

    // ------------------------------------------------------------------ toasts and dialogs

    /** The showing dialog of this class, waited for. */
    static <T extends Dialog> T dialog(Class<T> type, long timeoutMs) {
        Object[] d = new Object[1];
        Host.until(() -> {
            for (Dialog shown : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                if (type.isInstance(shown) && shown.isShowing()) {
                    d[0] = shown;
                }
            }
            return d[0] != null;
        }, timeoutMs);
        return type.cast(d[0]);
    }

    /** Clicks the view showing exactly this text inside a view tree. */
    static void click(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no '" + text + "' in " + Host.texts(root));
        }
        v.performClick();
        Host.run(200);
    }

    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
