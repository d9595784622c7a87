package com.vallalix.ble.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixbelor.shanshanpendi.ui.activity.LoginActivity;
import com.ixbelor.shanshanpendi.ui.activity.MainActivity;
import com.vallalix.ble.Host;
import com.vallalix.ble.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Random;

import backend.BackendServer;

/**
 * Steps of the profile / "Mine" / settings / screens tests: an own account on the backend, signing in through the
 * app's login screen, the "Mine" page, taps, results, toasts and dialogs.
 */
final class MineSession {

    /** Seeded doctor: manager of studios 20001 and 20002. */
    static final String DOCTOR = "13800000000";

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
        http("GET", "imagecode?mobile=" + mobile, null);
        http("GET", "vericode?mobile=" + mobile + "&imagecode=" + BackendServer.getImageCode(mobile), null);
        JSONObject reg = http("POST", "api/REGIST", new JSONObject().put("mobile", mobile)
                .put("vericode", BackendServer.getSmsCode(mobile)).put("password", "secret123"));
        if (!"0000".equals(reg.getString("statuscode"))) {
            throw new AssertionError("register failed: " + reg);
        }
        String token = http("POST", "api/LOGIN_URL", new JSONObject().put("username", mobile)).getString("access_token");
        http("POST", "api/MODIFY_PROFILE", new JSONObject().put("access_token", token).put("realname", realname)
                .put("nickname", realname));
        return mobile;
    }

    /** Changes fields of an account on the backend, as another client of the account would. */
    static void modify(String mobile, JSONObject fields) throws Exception {
        String token = http("POST", "api/LOGIN_URL", new JSONObject().put("username", mobile)).getString("access_token");
        http("POST", "api/MODIFY_PROFILE", fields.put("access_token", token));
    }

    /** Sets the account's password on the backend, as another client of the account would. */
    static void setPassword(String mobile, String password) throws Exception {
        String token = http("POST", "api/LOGIN_URL", new JSONObject().put("username", mobile)).getString("access_token");
        http("POST", "api/CHANGE_PWD", new JSONObject().put("access_token", token).put("opassword", "")
                .put("npassword", password));
    }

    /** Joins a studio's treatment list by its code on the backend, as the account's other client would. */
    static void joinStudio(String mobile, String code) throws Exception {
        String token = http("POST", "api/LOGIN_URL", new JSONObject().put("username", mobile)).getString("access_token");
        http("POST", "route/home", new JSONObject().put("access_token", token)
                .put("interfacename", "5.0.6.studio.userJoinStudioMemberListByAuthcodeV2").put("authcode", code));
    }

    /** Takes the account out of every studio again (the seed's studios stay as they were for other tests). */
    static void leaveStudios(String mobile) throws Exception {
        BackendServer.current().removeRows("members", "userId", user(mobile).getString("id"));
    }

    /** The stored user of this mobile on the backend (null if none). */
    static JSONObject user(String mobile) throws Exception {
        JSONArray rows = new JSONArray(BackendServer.current().rows("users", "mobile", mobile));
        return rows.length() == 0 ? null : rows.getJSONObject(0);
    }

    static JSONArray rows(String table, String key, String value) throws Exception {
        return new JSONArray(BackendServer.current().rows(table, key, value));
    }

    private static JSONObject http(String method, String path, JSONObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("vallalix.host") + path).openConnection();
        c.setRequestMethod(method);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            in.transferTo(b);
        }
        String text = b.toString("UTF-8");
        return text.startsWith("{") ? new JSONObject(text) : new JSONObject();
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

    /** Signs in on LoginActivity as the user does and returns the MainActivity it opens. */
    static MainActivity login(String mobile) {
        Activity login = Host.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        Host.run(300);
        ((EditText) login.findViewById(R.id.et_username)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_password)).setText("secret123");
        Activity next = tap(login, R.id.btn_login, 15000);
        if (!(next instanceof MainActivity)) {
            throw new AssertionError("login did not open MainActivity but " + next);
        }
        Host.run(500);
        return (MainActivity) next;
    }

    /** The user taps the "Mine" tab; returns once the page shows the user's name. */
    static void openMine(MainActivity main) {
        main.findViewById(R.id.div_tab_mine).performClick();
        Host.until(() -> !((TextView) main.findViewById(R.id.tv_name)).getText().toString().isEmpty(), 8000);
    }

    /** Signs in and opens a row of the "Mine" page; returns the screen it starts. */
    static Activity mineRow(String mobile, int row) {
        MainActivity main = login(mobile);
        openMine(main);
        Activity screen = tap(main, row, 5000);
        Host.run(800);
        return screen;
    }

    /** Taps a view and launches the activity it starts (null if none within timeoutMs). */
    static Activity tap(Activity screen, int id, long timeoutMs) {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        screen.findViewById(id).performClick();
        return Host.next(timeoutMs);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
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
        Host.until(() -> (req[0] = shadowOf(parent).getNextStartedActivityForResult()) != null, 5000);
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

    /** The text of the toast shown last (a plain toast or one with its own text view). */
    static String toast() {
        CharSequence t = ShadowToast.getTextOfLatestToast();
        if (t != null) {
            return t.toString();
        }
        android.widget.Toast latest = ShadowToast.getLatestToast();
        View v = latest == null ? null : latest.getView();
        if (v == null) {
            return "";
        }
        java.util.List<String> texts = new java.util.ArrayList<>();
        collect(v, texts);
        return String.join("", texts);
    }

    private static void collect(View v, java.util.List<String> out) {
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    static boolean toastShown(String text, long timeoutMs) {
        return Host.until(() -> text.equals(toast()), timeoutMs);
    }

    static Dialog dialog(long timeoutMs) {
        Dialog[] d = new Dialog[1];
        Host.until(() -> (d[0] = Host.dialog()) != null, timeoutMs);
        return d[0];
    }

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

    static String text(Dialog d) {
        return String.join("|", Host.texts(d.getWindow().getDecorView()));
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
