package com.vallalix.ble.device;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.inuker.bluetooth.library.SimulatedDevice;
import com.ixbelor.shanshanpendi.protocol.BaseHttpResponse;
import com.ixbelor.shanshanpendi.ui.activity.LoginActivity;
import com.solrovo.DeviceBLE.DeviceService;
import com.vallalix.ble.Host;
import com.vallalix.ble.R;
import com.vallalix.ujk.core.UserManager;
import com.vallalix.ujk.entity.DeviceModule;
import com.vallalix.ujk.protocol.TaskMyDeviceList;
import com.vallalix.ujk.protocol.TaskNewDevice;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

/** Steps the treatment, lock, log and offline tests share. */
final class TreatmentSteps {

    static final String DOCTOR = "13800000000";

    private TreatmentSteps() {
    }

    /** The host's part: BLE, Bluetooth and location on, permissions granted; the device layer and the device fresh. */
    static void phoneReady() {
        DeviceFlow.phoneReady();
        // the app's SQLite helper is a static singleton, so rows of earlier tests outlive their app data
        com.ixbelor.shanshanpendi.db.base.DatabaseHelper.getInstand().execSql("delete from TranTimeLong");
        com.vallalix.ujk.preference.GlobalInfoHelper.getInstance().putValue("LAST_USE_DEVICE_ADDRESS", "");
        SimulatedDevice.get().setPeriodMillis(PERIOD);
    }

    /** Logs in through LoginActivity as the user does; returns the intent of the screen it opens (not launched). */
    static Intent login(String mobile) {
        Host.signIn(mobile);
        return nextIntent(15000);
    }

    /** The next activity the app asked for, without starting it. */
    static Intent nextIntent(long ms) {
        AtomicReference<Intent> found = new AtomicReference<>();
        Host.until(() -> {
            found.set(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            return found.get() != null;
        }, ms);
        return found.get();
    }

    /** An activity the app asked for already (null if none), without waiting. */
    static Intent nextIntentNow() {
        Intent i;
        do {
            i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (i != null && i.getComponent() == null);
        return i;
    }

    /** Runs a blocking app call (HTTP) off the main thread while the main looper keeps going. */
    static <T> T background(Callable<T> call) {
        AtomicReference<Object> out = new AtomicReference<>();
        Thread t = new Thread(() -> {
            try {
                out.set(call.call());
            } catch (Throwable e) {
                out.set(e);
            }
        });
        t.start();
        Host.until(() -> !t.isAlive(), 20000);
        if (out.get() instanceof Throwable) {
            throw new AssertionError((Throwable) out.get());
        }
        @SuppressWarnings("unchecked") T r = (T) out.get();
        return r;
    }

    /**
     * The device the user bound earlier (the app's own bind call) chosen as the current one and connected, as the
     * device home does: the list from the server, UserManager's device, DeviceService.sendConnect, the first heartbeat.
     */
    static DeviceModule connectBoundDevice(SimulatedDevice device) {
        DeviceModule m = background(() -> {
            new TaskNewDevice().doInsert("15", device.getAddress(), device.getSerial(), "我的治疗仪", "", "0002", "");
            BaseHttpResponse list = new TaskMyDeviceList().getList();
            for (Object o : list.getList()) {
                if (device.getAddress().equals(((DeviceModule) o).getUuid())) {
                    return (DeviceModule) o;
                }
            }
            return null;
        });
        assertTrue("device not bound", m != null);
        UserManager.setDeviceModule(m);
        com.vallalix.ujk.preference.GlobalInfoHelper.getInstance().putValue("LAST_USE_DEVICE_ADDRESS", m.getUuid());
        DeviceService.getInstand().setItemDeviceModule(null);
        DeviceService.getInstand().sendConnect(m);
        assertTrue("no heartbeat", Host.until(() -> device.isConnected() && !device.sent().isEmpty()
                && DeviceService.getInstand().getConnState(), 10000));
        return m;
    }

    /** The view with this id in a list row whose tag (the row's item) passes the test; null if none is shown. */
    static View rowView(View root, int id, java.util.function.Predicate<Object> tag) {
        if (root.getId() == id && root.getVisibility() == View.VISIBLE && root.getTag() != null && tag.test(root.getTag())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = rowView(g.getChildAt(i), id, tag);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** One stored row of the backend (a JSON object) whose key has this value, or null. */
    static com.google.gson.JsonObject stored(String table, String key, String value) {
        com.google.gson.JsonArray rows = com.google.gson.JsonParser.parseString(
                backend.BackendServer.current().rows(table, key, value)).getAsJsonArray();
        return rows.size() == 0 ? null : rows.get(rows.size() - 1).getAsJsonObject();
    }

    /**
     * Opens a program on the connected device as the program list does (its detail from the server into DeviceService)
     * and sets it up on ActivityCurrentSetting as the user does. Returns the setting screen, ready for "开始治疗".
     */
    static Activity setUpProgram(SimulatedDevice device, String workoutId, String minutes) {
        com.vallalix.ujk.entity.DeviceDetailModule detail = background(() ->
                (com.vallalix.ujk.entity.DeviceDetailModule) new com.vallalix.ujk.protocol.TaskDeviceDetail().getDetail(workoutId).getObject());
        DeviceService.getInstand().setItemModule((com.vallalix.ujk.entity.WorkoutDetailItemModule) detail.getWorkoutitemlist().get(0));
        DeviceService.getInstand().setDeviceDetailModule(detail);
        Activity setting = Host.launch(new Intent().setClassName("com.vallalix.ble", com.vallalix.ujk.ui.activity.ActivityCurrentSetting.class.getName()));
        return setCurrents(setting, device, minutes, detail.getWorkoutphaselist().size());
    }

    /** On the setting screen: the duration dialog (doctors; minutes null: none expected) and a current in every phase. */
    static Activity setCurrents(Activity setting, SimulatedDevice device, String minutes, int phases) {
        if (minutes != null) {
            assertTrue("duration dialog", Host.until(() -> Host.dialog() instanceof android.app.AlertDialog, 8000));
            android.app.AlertDialog d = (android.app.AlertDialog) Host.dialog();
            ((EditText) d.findViewById(R.id.et_set_time)).setText(minutes);
            d.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        }
        assertTrue("program loaded", Host.until(() -> device.getPhases() == phases && device.getRemaining() > 0, 10000));
        for (int p = 1; p <= phases; p++) {
            int phase = p;
            assertTrue(Host.until(() -> device.getNumPhase() == phase, 8000));
            setting.findViewById(R.id.img_plan1_add).performClick();
            int sent = device.sent().size();
            assertTrue(Host.until(() -> device.sent().size() > sent + 1, 8000)); // the app saw the new current
            setting.findViewById(R.id.txt_next_plause).performClick();
        }
        assertTrue(Host.until(() -> device.getNumPhase() == 1, 8000));
        Host.run(2 * PERIOD);
        return setting;
    }

    /** Heartbeat period of the simulated device in these tests (ms). */
    static final int PERIOD = 400;

    /** "开始治疗" on the setting screen; returns the treatment screen it opens. */
    static Activity begin(Activity setting) {
        setting.findViewById(R.id.txt_begin).performClick();
        Intent next;
        do {
            next = nextIntent(8000); // the permission request of the setting screen may come first
        } while (next != null && next.getComponent() == null);
        assertTrue("no treatment screen", next != null
                && next.getComponent().getClassName().equals(com.vallalix.ujk.ui.activity.ActivityInTreatment.class.getName()));
        return Host.launch(next);
    }

    /** How many training logs the server holds for a user. */
    static int logCount(String userId) {
        return com.google.gson.JsonParser.parseString(backend.BackendServer.current().rows("trainingLogs", "userid", userId))
                .getAsJsonArray().size();
    }

    /** Waits for the start log of this workout that the server got after the user's first `before` logs; its id. */
    static String startLog(String userId, int before, String workoutId) {
        assertTrue("start log", Host.until(() -> logCount(userId) > before
                && workoutId.equals(stored("trainingLogs", "userid", userId).get("workoutid").getAsString())
                && stored("trainingLogs", "userid", userId).get("endtime").getAsString().isEmpty(), 8000));
        return stored("trainingLogs", "userid", userId).get("trainingid").getAsString();
    }

    /** The end time the server holds for a log ("" while it is open). */
    static String endOf(String trainingId) {
        return stored("trainingLogs", "trainingid", trainingId).get("endtime").getAsString();
    }

    /** Whether a toast with this text was shown (the app's toasts carry their own view). */
    static boolean toastShown(String text) {
        for (android.widget.Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (toast.getView() != null && String.join(" ", Host.texts(toast.getView())).contains(text)) {
                return true;
            }
        }
        return false;
    }
}
