package com.vallalix.ble.studio;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixbelor.shanshanpendi.r4.studio.activity.ActivityStudioIndex;
import com.ixbelor.shanshanpendi.r4.studio.fragment.FragmentHospitalUsers;
import com.ixbelor.shanshanpendi.ui.activity.LoginActivity;
import com.ixbelor.shanshanpendi.ui.activity.MainActivity;
import com.vallalix.ble.Host;
import com.vallalix.ble.R;

import backend.BackendServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Steps the studio tests share: the doctor logs in and opens the work room from the "Mine" page. */
public final class WorkRoomFlow {

    static final String DOCTOR = "13800000000";

    private WorkRoomFlow() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Logs in through LoginActivity as the user would and returns the screen login leads to. */
    static Activity login(String mobile) {
        BackendServer.setReachable(true);
        return Host.login(mobile);
    }

    /** Logs the doctor in, goes to the "Mine" page and taps the work room entry. */
    static ActivityStudioIndex openWorkRoom() {
        return openWorkRoom(login(DOCTOR));
    }

    /** From the main screen: the "Mine" page's work room entry. */
    public static ActivityStudioIndex openWorkRoom(Activity main) {
        assertTrue(main.getClass().getName(), main instanceof MainActivity);
        Host.run(500);
        main.findViewById(R.id.div_tab_mine).performClick();
        Host.run(500);
        View entry = main.findViewById(R.id.div_workroom_warn);
        assertTrue("work room entry hidden", entry.getVisibility() == View.VISIBLE);
        shadowOf(app()).clearNextStartedActivities();
        entry.performClick();
        Activity room = Host.next(8000);
        assertTrue(String.valueOf(room), room instanceof ActivityStudioIndex);
        Host.run(1500);
        return (ActivityStudioIndex) room;
    }

    /** The patient list page of the work room for "in" or "out". */
    static FragmentHospitalUsers tab(Activity room, String type) {
        for (Fragment f : ((androidx.fragment.app.FragmentActivity) room).getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentHospitalUsers && type.equals(f.getArguments().getString("type"))) {
                return (FragmentHospitalUsers) f;
            }
        }
        throw new AssertionError("no " + type + " tab");
    }

    /** The rows a list holds (scrolled into view or not), each drawn by the list's own adapter. */
    static List<View> rows(ListView lv) {
        List<View> out = new ArrayList<>();
        android.widget.ListAdapter a = lv.getAdapter();
        for (int i = 0; a != null && i < a.getCount(); i++) {
            if (a.getItemViewType(i) != android.widget.AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER) {
                View row = a.getView(i, null, lv);
                row.setTag(R.id.lv_list, i);
                out.add(row);
            }
        }
        return out;
    }

    /** The texts of one view of each row of a list. */
    static List<String> column(ListView lv, int textId) {
        List<String> out = new ArrayList<>();
        for (View row : rows(lv)) {
            TextView t = row.findViewById(textId);
            if (t != null) {
                out.add(t.getText().toString());
            }
        }
        return out;
    }

    /** The row whose view textId says text. */
    static View rowOf(ListView lv, int textId, String text) {
        for (View row : rows(lv)) {
            TextView t = row.findViewById(textId);
            if (t != null && text.equals(t.getText().toString())) {
                return row;
            }
        }
        throw new AssertionError(text + " not in " + column(lv, textId));
    }

    /** The user taps the row whose view textId says text (the list's item click). */
    static void clickRow(ListView lv, int textId, String text) {
        View row = rowOf(lv, textId, text);
        int pos = (Integer) row.getTag(R.id.lv_list);
        lv.performItemClick(row, pos, lv.getItemIdAtPosition(pos));
    }

    /** The patient names a list page shows. */
    static List<String> names(FragmentHospitalUsers page) {
        return column(page.getListView(), R.id.tv_username);
    }

    /** Waits until the list page shows the names wanted (among others the studio may have), then returns what it shows. */
    static List<String> waitNames(FragmentHospitalUsers page, String... want) {
        assertTrue("not shown: " + java.util.Arrays.toString(want) + " in " + names(page),
                Host.until(() -> names(page).containsAll(java.util.Arrays.asList(want)), 8000));
        return names(page);
    }

    /** Waits until the list page no longer shows a name. */
    static void waitGone(FragmentHospitalUsers page, String name) {
        assertTrue(name + " still in " + names(page), Host.until(() -> !names(page).contains(name), 8000));
    }

    /** The row of a patient on a list page. */
    static View row(FragmentHospitalUsers page, String name) {
        return rowOf(page.getListView(), R.id.tv_username, name);
    }

    /** Taps a patient row (the list's item click) and launches what it starts. */
    static Activity openPatient(FragmentHospitalUsers page, String name) {
        shadowOf(app()).clearNextStartedActivities();
        clickRow(page.getListView(), R.id.tv_username, name);
        return Host.next(8000);
    }

    /** Clicks a view and launches the activity it starts (null if none). */
    static Activity tap(View v) {
        shadowOf(app()).clearNextStartedActivities();
        v.performClick();
        return Host.next(8000);
    }

    /** Taps the button with this text in a dialog. */
    static void press(android.app.Dialog d, String label) {
        android.widget.Button b = button(d.getWindow().getDecorView(), label);
        assertTrue("no button " + label + " in " + Host.texts(d.getWindow().getDecorView()), b != null);
        b.performClick();
        Host.run(200);
    }

    private static android.widget.Button button(View v, String label) {
        if (v instanceof android.widget.Button && label.equals(((android.widget.Button) v).getText().toString())) {
            return (android.widget.Button) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.widget.Button b = button(((android.view.ViewGroup) v).getChildAt(i), label);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    /** The dialog showing now, waited for. */
    static android.app.Dialog dialog() {
        android.app.Dialog[] d = new android.app.Dialog[1];
        Host.until(() -> (d[0] = Host.dialog()) != null, 8000);
        assertTrue("no dialog", d[0] != null);
        return d[0];
    }

    /** The user comes back to a screen (it is resumed). */
    static void resume(Activity a) {
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
    }

    /** A patient record through the app: the in-hospital fab, the scanner's "create record", the form typed in and saved. */
    static void createPatient(ActivityStudioIndex room, String name, String mobile, String age) {
        grantCamera();
        Activity scanner = tap(room.findViewById(R.id.fab_1));
        assertTrue(String.valueOf(scanner), scanner instanceof com.ixbelor.shanshanpendi.ui.activity.CustomScannerActivity);
        Activity form = tap(scanner.findViewById(R.id.ll_create_patient_record));
        assertTrue(String.valueOf(form), form instanceof com.ixbelor.shanshanpendi.r4.studio.activity.StudioCreateUsersActivity);
        ((EditText) form.findViewById(R.id.et_studioname)).setText(name);
        form.findViewById(R.id.radioButton6).performClick();
        ((EditText) form.findViewById(R.id.ed_phone)).setText(mobile);
        ((EditText) form.findViewById(R.id.ed_age)).setText(age);
        form.findViewById(R.id.btn_save).performClick();
        assertTrue("form still open: " + lastToast(), Host.until(form::isFinishing, 8000));
    }

    /** The stored user of a mobile (null if none). */
    static JSONObject storedUser(String mobile) throws Exception {
        for (JSONObject u : stored("users")) {
            if (mobile.equals(u.optString("mobile"))) {
                return u;
            }
        }
        return null;
    }

    /** The live memberships of a user in a studio, as the backend stored them. */
    static List<JSONObject> memberships(String userId, String studioId) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject m : stored("members")) {
            if (userId.equals(m.optString("userId")) && studioId.equals(m.optString("studioId")) && !m.optBoolean("deleted")) {
                out.add(m);
            }
        }
        return out;
    }

    /** Another client of the backend (the same account on another device) posts to a router ("route/home", "route/ms"). */
    static JSONObject post(String route, JSONObject body) throws Exception {
        body.put("access_token", com.ixbelor.shanshanpendi.core.UserManager.getToken());
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                System.getProperty("vallalix.host") + route).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json;charset=utf-8");
        c.getOutputStream().write(body.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        String text = new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        JSONObject reply = new JSONObject(text);
        assertTrue(text, "0000".equals(reply.optString("statuscode")));
        return reply;
    }

    /** A plan for a patient of a studio saved by another client; groups are the workout ids per session. */
    static JSONObject savePlan(String studioId, String userId, String name, String[][] groups) throws Exception {
        return savePlan(studioId, userId, name, "in", groups);
    }

    static JSONObject savePlan(String studioId, String userId, String name, String courttype, String[][] groups) throws Exception {
        JSONArray g = new JSONArray();
        JSONArray programs = new JSONArray();
        for (String[] session : groups) {
            JSONArray col = new JSONArray();
            for (String w : session) {
                col.put(new JSONObject().put("workoutid", w));
                programs.put(new JSONObject().put("workoutid", w));
            }
            g.put(col);
        }
        JSONObject body = new JSONObject().put("interfacename", "v20210319.saveRecipe").put("studioid", studioId)
                .put("userid", userId).put("recipename", name).put("usein", "recipe").put("courttype", courttype)
                .put("intervalNum", "0-1").put("size", groups.length).put("programs", programs).put("groups", g);
        return post("route/ms", body).getJSONObject("data");
    }

    /** What a page of the backend answers to a GET of this URL. */
    static String fetch(String url) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        return new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
    }

    /** The text of a TextView of a screen. */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The text of the latest toast (plain or with its own view). */
    static String lastToast() {
        CharSequence t = ShadowToast.getTextOfLatestToast();
        if (t != null && t.length() > 0) {
            return t.toString();
        }
        android.widget.Toast latest = ShadowToast.getLatestToast();
        List<String> shown = latest == null || latest.getView() == null ? new ArrayList<>() : Host.texts(latest.getView());
        return shown.isEmpty() ? null : shown.get(0);
    }

    /** Runs the app until the latest toast says text. */
    static boolean toastShown(String text) {
        return Host.until(() -> text.equals(lastToast()), 8000);
    }

    /** The device loses (false) or gets back (true) its network. */
    static void network(boolean on) {
        BackendServer.setReachable(on);
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (on) {
            shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                    android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                    android.net.NetworkInfo.State.CONNECTED));
        } else {
            shadowOf(cm).setActiveNetworkInfo(null);
        }
    }

    /** The user has allowed the camera and the pictures (the app asks for them before scanning or syncing). */
    static void grantCamera() {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The user taps the work room's sync row (granting what it asks) and the sync runs to its end. */
    static void sync(ActivityStudioIndex room) throws Exception {
        grantCamera();
        shadowOf(app()).clearStartedServices();
        room.findViewById(R.id.ll_layout_sync).performClick();
        Host.run(200);
        Intent started = shadowOf(app()).getNextStartedService();
        assertTrue("no sync service started", started != null);
        org.robolectric.Robolectric.buildService(
                Class.forName(started.getComponent().getClassName()).asSubclass(android.app.Service.class), started)
                .create().startCommand(0, 1);
        assertTrue("sync did not end: " + text(room, R.id.btn_sync),
                Host.until(() -> "同步已完成".equals(text(room, R.id.btn_sync)), 90000));
    }

    /** The backend's Store (it runs outside the app's sandbox: read and written as the server holds it). */
    private static Object store() throws Exception {
        Object server = null;
        for (java.lang.reflect.Field f : BackendServer.class.getDeclaredFields()) {
            if (f.getType() == BackendServer.class && java.lang.reflect.Modifier.isStatic(f.getModifiers())) {
                f.setAccessible(true);
                server = server != null ? server : f.get(null); // the server started in this JVM
            }
        }
        java.lang.reflect.Field sf = BackendServer.class.getDeclaredField("store");
        sf.setAccessible(true);
        return sf.get(server);
    }

    /** Stores a row on the backend, as data another client entered there (e.g. an account registered elsewhere). */
    static void storeRow(String table, JSONObject row) throws Exception {
        Object store = store();
        ClassLoader server = store.getClass().getClassLoader();
        Object parsed = server.loadClass("com.google.gson.JsonParser").getMethod("parseString", String.class)
                .invoke(null, row.toString());
        Object obj = parsed.getClass().getMethod("getAsJsonObject").invoke(parsed);
        java.lang.reflect.Method add = store.getClass().getDeclaredMethod("add", String.class, obj.getClass());
        add.setAccessible(true);
        synchronized (store) {
            add.invoke(store, table, obj);
        }
    }

    /** Rows of a table the backend stored. */
    static List<JSONObject> stored(String table) throws Exception {
        Object store = store();
        java.lang.reflect.Method t = store.getClass().getDeclaredMethod("t", String.class);
        t.setAccessible(true);
        String json;
        synchronized (store) {
            json = t.invoke(store, table).toString();
        }
        JSONArray a = new JSONArray(json);
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) {
            out.add(a.getJSONObject(i));
        }
        return out;
    }
}
