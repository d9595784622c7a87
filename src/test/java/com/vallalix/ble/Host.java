package com.vallalix.ble;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixbelor.shanshanpendi.ui.activity.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The host's part under Robolectric: runs the main looper, starts the activities the app asks for, reads screens. */
public final class Host {

    /** The screens started in this test, closed at its end. */
    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    private Host() {
    }

    /** Lets the app run for about ms milliseconds of real and looper time (background threads included). */
    public static void run(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
    }

    /** Runs the app until the condition holds; false after timeoutMs. */
    public static boolean until(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            if (condition.getAsBoolean()) {
                return true;
            }
            run(70);
        }
        return condition.getAsBoolean();
    }

    /** Starts an activity as the system would for this intent. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        try {
            ComponentName c = intent.getComponent();
            Class<T> cls = (Class<T>) Class.forName(c.getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
            OPEN.add(controller);
            controller.setup();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The next activity of this app that the app started (from any context), launched; null if none within
     * timeoutMs. Screens of other apps (home, settings, camera...) are passed over.
     */
    public static Activity next(long timeoutMs) {
        Intent[] found = new Intent[1];
        until(() -> {
            Intent i;
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                ComponentName c = i.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager());
                if (c != null && c.getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                    found[0] = i.setComponent(c);
                    return true;
                }
                System.out.println("   (another app's screen: " + i + ")");
            }
            return false;
        }, timeoutMs);
        return found[0] == null ? null : launch(found[0]);
    }

    /** Types the account (the test accounts' password) into LoginActivity and taps its login button. */
    public static void signIn(String mobile) {
        Activity login = launch(new Intent().setClassName("com.vallalix.ble", LoginActivity.class.getName()));
        run(300);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ((EditText) login.findViewById(R.id.et_username)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_password)).setText("secret123");
        login.findViewById(R.id.btn_login).performClick();
    }

    /** Logs in through LoginActivity as the user does and returns the screen login leads to. */
    public static Activity login(String mobile) {
        signIn(mobile);
        Activity next = next(15000);
        if (next == null) {
            throw new AssertionError("no screen after login");
        }
        return next;
    }

    /** The dialog shown last, if it is still showing. */
    public static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** The texts that are shown in a view tree, in order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            String s = t.getText().toString().trim();
            if (s.isEmpty() && t.getHint() != null) {
                s = "[" + t.getHint() + "]";
            }
            if (!s.isEmpty()) {
                out.add(s);
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** Prints what a screen shows and saves it as a PNG picture. */
    public static void show(String name, View root, File png) throws Exception {
        System.out.println("== " + name);
        for (String t : texts(root)) {
            System.out.println("   " + t.replace('\n', ' '));
        }
        if (png != null && root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(b));
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   picture: " + png.getAbsolutePath());
        }
    }

    public static void show(Activity a, File png) throws Exception {
        show(a.getClass().getName(), a.getWindow().getDecorView(), png);
    }

    public static void show(Dialog d, File png) throws Exception {
        show("dialog " + d.getClass().getName(), d.getWindow().getDecorView(), png);
    }

    /**
     * Called by AppRunner when a test ends: the screens still open are closed, so that their worker threads
     * stop before the next test resets the app.
     */
    public static void closeAll() {
        for (int i = OPEN.size() - 1; i >= 0; i--) {
            try {
                OPEN.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                System.out.println("   (closing " + OPEN.get(i).get() + ": " + e + ")");
            }
        }
        OPEN.clear();
        // On a phone the heartbeat watchdog ends with the app's process; here its thread outlives the test and
        // would show the lost-device dialog on the next test's screen, so the ended process stops looking.
        VallaLixApplication app = VallaLixApplication.getInstance();
        if (app != null) {
            app.bt_device_checking = false;
        }
    }
}
