package com.vallalix.ble.studio;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.app.Dialog;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ixbelor.shanshanpendi.entity.UserInfo;
import com.ixbelor.shanshanpendi.r4.studio.activity.ActivityStudioIndex;
import com.ixbelor.shanshanpendi.r4.studio.activity.StudioUserInfoActivity;
import com.ixbelor.shanshanpendi.ui.activity.LoginActivity;
import com.ixbelor.shanshanpendi.ui.activity.MainActivity;
import com.vallalix.ble.Host;
import com.vallalix.ble.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.function.Predicate;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

/** Steps the plan tests share: the doctor logs in, opens the work room and a patient record. */
final class PlanFlow {

    static final String DOCTOR = "13800000000";

    private PlanFlow() {
    }

    /** Logs the doctor in through LoginActivity and opens the work room from the "Mine" page. */
    static ActivityStudioIndex workRoom() {
        Activity login = Host.launch(new Intent().setClassName("com.vallalix.ble", LoginActivity.class.getName()));
        Host.run(300);
        ((EditText) login.findViewById(R.id.et_username)).setText(DOCTOR);
        ((EditText) login.findViewById(R.id.et_password)).setText("secret123");
        login.findViewById(R.id.btn_login).performClick();
        Activity main = Host.next(15000);
        assertTrue(String.valueOf(main), main instanceof MainActivity);
        Host.run(500);
        main.findViewById(R.id.div_tab_mine).performClick();
        Host.run(500);
        main.findViewById(R.id.div_workroom_warn).performClick();
        Activity room = Host.next(5000);
        assertTrue(String.valueOf(room), room instanceof ActivityStudioIndex);
        Host.run(1500);
        return (ActivityStudioIndex) room;
    }

    /** Taps the patient of that name in the work room's lists and returns the patient record. */
    static StudioUserInfoActivity patient(Activity room, String name) {
        tapItem(room, o -> o instanceof UserInfo && name.equals(((UserInfo) o).getRealname()));
        Activity a = Host.next(3000);
        assertTrue(String.valueOf(a), a instanceof StudioUserInfoActivity);
        Host.run(1000);
        return (StudioUserInfoActivity) a;
    }

    /** Waits for a shown list (of the activity or its last dialog) to hold a matching item and taps it. */
    static void tapItem(Activity a, Predicate<Object> match) {
        AdapterView<?>[] list = new AdapterView<?>[1];
        int[] pos = new int[1];
        assertTrue("no such item shown", Host.until(() -> {
            Dialog d = Host.dialog();
            return (d != null && find(d.getWindow().getDecorView(), match, list, pos))
                    || find(a.getWindow().getDecorView(), match, list, pos);
        }, 8000));
        View child = list[0].getChildAt(pos[0] - list[0].getFirstVisiblePosition());
        list[0].performItemClick(child, pos[0], 0);
        Host.run(300);
    }

    /** Taps the text item of a list dialog (ECListDialog and the like). */
    static void pick(Activity a, String text) {
        tapItem(a, o -> text.equals(String.valueOf(o)));
    }

    private static boolean find(View v, Predicate<Object> match, AdapterView<?>[] list, int[] pos) {
        if (v instanceof AdapterView && v.isShown()) {
            AdapterView<?> lv = (AdapterView<?>) v;
            Adapter ad = lv.getAdapter();
            for (int i = 0; ad != null && i < ad.getCount(); i++) {
                if (match.test(ad.getItem(i))) {
                    list[0] = lv;
                    pos[0] = i;
                    return true;
                }
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (find(((ViewGroup) v).getChildAt(i), match, list, pos)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Hands the result a finished screen set back to the screen that started it for a result. */
    static void result(Activity caller, Activity finished) {
        Host.run(300);
        ShadowActivity s = shadowOf(finished);
        shadowOf(caller).receiveResult(finished.getIntent(), s.getResultCode(), s.getResultIntent());
        Host.run(500);
    }

    /** Drags the first electrode chip of the electrode screen onto the middle of the body picture. */
    static void placeElectrode(Activity el) {
        ViewGroup root = el.findViewById(R.id.electrode_view_root);
        View flipper = el.findViewById(R.id.view_filpper);
        View title = el.findViewById(R.id.common_title_bar_layout);
        View[] chip = new View[1];
        assertTrue("no electrode chips", Host.until(() -> {
            for (int i = 0; i < root.getChildCount(); i++) {
                View v = root.getChildAt(i);
                if (v.getTag() != null && v.getTag().getClass().getSimpleName().equals("TagWithImageInfo")) {
                    chip[0] = v;
                    return true;
                }
            }
            return false;
        }, 3000));
        float x = flipper.getLeft() + flipper.getWidth() / 2f;
        float y = title.getBottom() + flipper.getTop() + flipper.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        chip[0].dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, chip[0].getX(), chip[0].getY(), 0));
        chip[0].dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y, 0));
        chip[0].dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y, 0));
        Host.run(200);
    }

    /** Waits for a row of a RecyclerView showing this text and taps the row. */
    static void tapRow(Activity a, String text) {
        TextView[] t = new TextView[1];
        assertTrue("no row " + text, Host.until(() -> (t[0] = text(a.getWindow().getDecorView(), text)) != null, 8000));
        View v = t[0];
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        v.performClick();
        Host.run(300);
    }

    /** The texts of every toast shown so far (system toasts and the custom views toast libraries show). */
    static String toasts() {
        StringBuilder sb = new StringBuilder();
        for (android.widget.Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (t.getView() != null) {
                for (String s : Host.texts(t.getView())) {
                    sb.append(s).append('\n');
                }
            }
        }
        return sb.toString();
    }

    /** The view showing exactly this text, if shown. */
    static TextView text(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString().trim())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = text(((ViewGroup) root).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    static Activity next(Class<?> expected, long ms) {
        Activity a = Host.next(ms);
        assertNotNull("no screen after " + expected.getSimpleName() + " expected", a);
        assertTrue(a.getClass().getName(), expected.isInstance(a));
        Host.run(800);
        return a;
    }
}
