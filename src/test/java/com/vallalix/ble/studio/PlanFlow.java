package com.vallalix.ble.studio;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbelor.shanshanpendi.entity.UserInfo;
import com.ixbelor.shanshanpendi.r4.studio.activity.ActivityIntelligentCreate;
import com.ixbelor.shanshanpendi.r4.studio.activity.ActivityStudioIndex;
import com.ixbelor.shanshanpendi.r4.studio.activity.SelectDiseaseTypeActivity;
import com.ixbelor.shanshanpendi.r4.studio.activity.StudioUserInfoActivity;
import com.ixbelor.shanshanpendi.r4.studio.entity.TreatmentPrograms;
import com.ixbelor.shanshanpendi.ui.activity.LoginActivity;
import com.ixbelor.shanshanpendi.ui.activity.MainActivity;
import com.vallalix.ble.Host;
import com.vallalix.ble.R;
import com.vallalix.ujk.entity.WorkOutModule;
import com.vallalix.ujk.ui.activity.ActivityProgramTypeList;

import backend.BackendServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.function.Predicate;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps the plan tests share: the doctor logs in, opens the work room, a patient record and the plan screens. */
final class PlanFlow {

    static final String DOCTOR = "13800000000";

    private PlanFlow() {
    }

    /** Logs the doctor in through LoginActivity and opens the work room from the "Mine" page. */
    static ActivityStudioIndex workRoom() {
        return workRoom(DOCTOR);
    }

    /** Logs this studio member in and opens the work room from the "Mine" page. */
    static ActivityStudioIndex workRoom(String account) {
        return WorkRoomFlow.openWorkRoom(login(account));
    }

    /** Logs this account in and returns the main screen. */
    static MainActivity login(String account) {
        Activity main = Host.login(account);
        assertTrue(main.getClass().getName(), main instanceof MainActivity);
        Host.run(400);
        return (MainActivity) main;
    }

    /** A finger tap on the middle of a view, delivered to the window as the screen would. */
    static void tap(Activity a, View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        View decor = a.getWindow().getDecorView();
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Host.run(300);
    }

    /** Taps the patient of that name in the shown patient list of the work room and returns the record. */
    static StudioUserInfoActivity patient(Activity room, String name) {
        tapItem(room, o -> o instanceof UserInfo && name.equals(((UserInfo) o).getRealname()));
        return (StudioUserInfoActivity) next(StudioUserInfoActivity.class, 8000);
    }

    /** From the start: the in-hospital patient's record, "制定治疗计划". */
    static ActivityIntelligentCreate createPlanFor(String name) {
        StudioUserInfoActivity p = patient(workRoom(), name);
        p.findViewById(R.id.btn_set_jihua).performClick();
        return (ActivityIntelligentCreate) next(ActivityIntelligentCreate.class, 8000);
    }

    /** "添加治疗程序" on a plan form: picks the program in the program list and saves the choice. */
    static void addProgram(Activity form, String name) {
        form.findViewById(R.id.tv_create_fangan).performClick();
        Activity types = next(ActivityProgramTypeList.class, 8000);
        tapItem(types, o -> o instanceof WorkOutModule && name.equals(((WorkOutModule) o).getName()));
        text(types.getWindow().getDecorView(), "保    存").performClick();
        result(form, types);
    }

    /** On the save screen: opens the disease picker, picks type and disease, confirms. */
    static void pickDisease(Activity save, String type, String disease) {
        save.findViewById(R.id.ll_disease_name).performClick();
        Activity dis = next(SelectDiseaseTypeActivity.class, 8000);
        dis.findViewById(R.id.tv_disease_type).performClick();
        pick(dis, type);
        tapRow(dis, disease);
        dis.findViewById(R.id.btn_confirm).performClick();
        Host.run(500);
        assertTrue(dis.isFinishing());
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

    /** Matches the list item of the plan or template of that name. */
    static Predicate<Object> plan(String name) {
        return o -> o instanceof TreatmentPrograms && name.equals(((TreatmentPrograms) o).getRecipename());
    }

    /** Whether a shown list of the screen holds a matching item (scrolled into view or not). */
    static boolean listed(Activity a, Predicate<Object> match) {
        return find(a.getWindow().getDecorView(), match, new AdapterView<?>[1], new int[1]);
    }

    /** Taps the text item of a list dialog (ECListDialog). */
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

    /** Waits for a row of a RecyclerView showing this text and taps the row. */
    static void tapRow(Activity a, String text) {
        TextView[] t = new TextView[1];
        assertTrue("no row " + text, Host.until(() -> (t[0] = text(a.getWindow().getDecorView(), text)) != null, 8000));
        View v = t[0];
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        v.performClick();
        Host.run(300);
    }

    /** A view of the list row (ListView or RecyclerView) that shows this text, waiting for the row. */
    static View inRow(Activity a, String text, int id) {
        TextView[] t = new TextView[1];
        assertTrue("no row " + text, Host.until(() -> (t[0] = text(a.getWindow().getDecorView(), text)) != null, 8000));
        View v = t[0];
        while (!(v.getParent() instanceof AdapterView) && !(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v.findViewById(id);
    }

    /** Taps the button with this text in the dialog shown last. */
    static void answer(String button) {
        TextView[] b = new TextView[1];
        assertTrue("no dialog button " + button, Host.until(() -> Host.dialog() != null
                && (b[0] = text(Host.dialog().getWindow().getDecorView(), button)) != null, 8000));
        b[0].performClick();
        Host.run(300);
    }

    /** Hands the result a finished screen set back to the screen that started it for a result. */
    static void result(Activity caller, Activity finished) {
        Host.run(300);
        assertTrue(finished.isFinishing());
        ShadowActivity s = shadowOf(finished);
        shadowOf(caller).receiveResult(finished.getIntent(), s.getResultCode(), s.getResultIntent());
        Host.run(500);
    }

    /** Drags the first electrode chip of the electrode screen onto the middle of the body picture. */
    static void placeElectrode(Activity el) {
        ViewGroup root = el.findViewById(R.id.electrode_view_root);
        View flipper = el.findViewById(R.id.view_filpper);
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
        }, 8000));
        int[] at = new int[2];
        flipper.getLocationInWindow(at);
        float x = at[0] + flipper.getWidth() / 2f;
        float y = at[1] + flipper.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        chip[0].dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, chip[0].getX(), chip[0].getY(), 0));
        chip[0].dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y, 0));
        chip[0].dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y, 0));
        Host.run(200);
    }

    /** The texts of every toast shown so far (the toast library shows its text in a custom view). */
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

    /** Whether the screen shows this text somewhere. */
    static boolean shows(Activity a, String text) {
        return Host.texts(a.getWindow().getDecorView()).contains(text);
    }

    /** The next screen the app started, launched; it must be of the expected class. */
    static Activity next(Class<?> expected, long ms) {
        Activity a = Host.next(ms);
        assertNotNull("no screen, expected " + expected.getSimpleName(), a);
        assertTrue(a.getClass().getName(), expected.isInstance(a));
        Host.run(400);
        return a;
    }

    /** The rows the backend stored in a table whose field equals value. */
    static JSONArray stored(String table, String key, String value) throws Exception {
        return new JSONArray(BackendServer.current().rows(table, key, value));
    }

    /** The one stored row of a table whose field equals value. */
    static JSONObject storedOne(String table, String key, String value) throws Exception {
        JSONArray a = stored(table, key, value);
        assertTrue(table + " " + key + "=" + value + ": " + a.length() + " rows", a.length() == 1);
        return a.getJSONObject(0);
    }
}
