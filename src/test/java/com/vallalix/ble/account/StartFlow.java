package com.vallalix.ble.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixbelor.shanshanpendi.ui.activity.MainActivity;
import com.vallalix.ble.Host;
import com.vallalix.ble.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import backend.BackendServer;

/** Steps of the start/login/register/password tests: typing, tapping, reading toasts, dialogs and the backend's data. */
final class StartFlow {

    /** Seeded doctor with a real name, offline use allowed ("Y"), studios 20001/20002. */
    static final String DOCTOR = "13800000000";

    private StartFlow() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static Activity launch(Class<? extends Activity> screen) {
        Activity a = Host.launch(new Intent(app(), screen));
        Host.run(300);
        return a;
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps a view and returns the screen it starts (null if none within timeoutMs). */
    static Activity tap(Activity a, int id, long timeoutMs) {
        shadowOf(app()).clearNextStartedActivities();
        a.findViewById(id).performClick();
        return Host.next(timeoutMs);
    }

    /** The next activity intent the app asked for, without launching it (null if none within timeoutMs). */
    static Intent nextIntent(long timeoutMs) {
        Intent[] found = new Intent[1];
        Host.until(() -> (found[0] = shadowOf(app()).getNextStartedActivity()) != null, timeoutMs);
        return found[0];
    }

    /** The text of the latest toast (plain or with its own view). */
    static String toast() {
        CharSequence t = ShadowToast.getTextOfLatestToast();
        if (t != null && t.length() > 0) {
            return t.toString();
        }
        Toast latest = ShadowToast.getLatestToast();
        List<String> shown = latest == null || latest.getView() == null ? List.of() : Host.texts(latest.getView());
        return shown.isEmpty() ? "" : shown.get(0);
    }

    /** Runs the app until the latest toast says text. */
    static boolean toastShown(String text, long timeoutMs) {
        return Host.until(() -> text.equals(toast()), timeoutMs);
    }

    /** The showing dialog, waited for. */
    static Dialog dialog(long timeoutMs) {
        Dialog[] d = new Dialog[1];
        Host.until(() -> (d[0] = Host.dialog()) != null, timeoutMs);
        return d[0];
    }

    /** Taps the button with this text in a dialog. */
    static void press(Dialog d, String text) {
        Button b = find(d.getWindow().getDecorView(), text);
        if (b == null) {
            throw new AssertionError("no button '" + text + "' in " + Host.texts(d.getWindow().getDecorView()));
        }
        b.performClick();
        Host.run(300);
    }

    private static Button find(View v, String text) {
        if (v instanceof Button && text.equals(((TextView) v).getText().toString())) {
            return (Button) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button b = find(((ViewGroup) v).getChildAt(i), text);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    static String text(Dialog d) {
        return String.join("|", Host.texts(d.getWindow().getDecorView()));
    }

    // ------------------------------------------------------------------ the backend

    /** The stored user of this mobile on the backend (null if none). */
    static JSONObject user(String mobile) throws Exception {
        JSONArray rows = new JSONArray(BackendServer.current().rows("users", "mobile", mobile));
        return rows.length() == 0 ? null : rows.getJSONObject(0);
    }

    /** Logs in through the app's login screen and returns the MainActivity it opens. */
    static MainActivity login(String mobile) {
        Activity next = Host.login(mobile);
        if (!(next instanceof MainActivity)) {
            throw new AssertionError("login opened " + next + ", toast " + toast());
        }
        Host.run(500);
        return (MainActivity) next;
    }

    /** The showing dialog whose texts contain text, waited for. */
    static Dialog dialogWith(String text, long timeoutMs) {
        Dialog[] d = new Dialog[1];
        Host.until(() -> {
            for (Dialog x : ShadowDialog.getShownDialogs()) {
                if (x.isShowing() && text(x).contains(text)) {
                    d[0] = x;
                    return true;
                }
            }
            return false;
        }, timeoutMs);
        return d[0];
    }

    /** A mobile number no account has yet. */
    static String newMobile() {
        return "137" + String.format("%08d", (System.nanoTime() / 1000) % 100000000L);
    }

    /**
     * Types the image code the dialog shows (read from the server as a person reads the picture), confirms it
     * and returns the SMS code then sent to mobile (a person reads the message).
     */
    static String enterImageCode(Dialog d, String mobile) {
        if (!Host.until(() -> BackendServer.getImageCode(mobile) != null, 10000)) {
            throw new AssertionError("no image code was loaded for " + mobile);
        }
        String before = BackendServer.getSmsCode(mobile);
        ((EditText) d.findViewById(R.id.et_image_code)).setText(BackendServer.getImageCode(mobile));
        d.findViewById(R.id.btn_image_code_ok).performClick();
        if (!Host.until(() -> BackendServer.getSmsCode(mobile) != null
                && !BackendServer.getSmsCode(mobile).equals(before), 10000)) {
            throw new AssertionError("no SMS code was sent to " + mobile + ", toast " + toast());
        }
        return BackendServer.getSmsCode(mobile);
    }

    /** Registers an account (no real name yet) as another client would: image code, SMS code, register. */
    static void registerOnBackend(String mobile) throws Exception {
        String host = System.getProperty("vallalix.host");
        call(host + "imagecode?mobile=" + mobile, null);
        call(host + "vericode?mobile=" + mobile + "&imagecode=" + BackendServer.getImageCode(mobile), null);
        JSONObject r = call(host + "api/REGIST", new JSONObject().put("mobile", mobile).put("password", "x")
                .put("vericode", BackendServer.getSmsCode(mobile)));
        if (!"0000".equals(r.getString("statuscode"))) {
            throw new AssertionError(r.toString());
        }
    }

    static JSONObject call(String url, JSONObject post) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (post != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(post.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            in.transferTo(body);
        }
        String text = body.toString("UTF-8");
        return text.startsWith("{") ? new JSONObject(text) : new JSONObject();
    }

    /** Signs in on the backend as another client would, for the access token it issues. */
    static String issueToken(String mobile) throws Exception {
        return call(System.getProperty("vallalix.host") + "api/LOGIN_URL", new JSONObject().put("username", mobile))
                .getString("access_token");
    }
}
