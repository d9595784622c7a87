package com.vallalix.ble.device;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.inuker.bluetooth.library.SimulatedDevice;
import com.ixbelor.shanshanpendi.core.UrlManager;
import com.ixbelor.shanshanpendi.protocol.BaseHttpResponse;
import com.ixbelor.shanshanpendi.ui.activity.LoginActivity;
import com.ixbelor.shanshanpendi.utils.HttpUtils;
import com.solrovo.DeviceBLE.DeviceService;
import com.vallalix.ble.Host;
import com.vallalix.ujk.core.UserManager;
import com.vallalix.ujk.entity.DeviceDetailModule;
import com.vallalix.ujk.entity.DeviceModule;
import com.vallalix.ujk.preference.GlobalEnum;
import com.vallalix.ujk.preference.GlobalInfoHelper;
import com.vallalix.ujk.protocol.TaskDeviceDetail;
import com.vallalix.ujk.protocol.TaskMyDeviceList;
import com.vallalix.ujk.protocol.TaskNewDevice;
import com.vallalix.ujk.ui.activity.ActivityCurrentSetting;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Steps the device tests share: the phone as its user has it, log in, the simulated device. */
public final class DeviceFlow {

    public static final String DOCTOR = "13800000000";

    private DeviceFlow() {
    }

    /**
     * The host's part: the phone has BLE, Bluetooth and location are on and the user has granted
     * the location and Bluetooth permissions. The simulated device starts fresh and unconnected.
     */
    public static void phoneReady() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        LocationManager lm = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // static state of the app's device layer survives between tests of one run, with the
        // listeners (screens) of earlier tests still registered
        DeviceService.getInstand().disconnect();
        DeviceService.getInstand().cleanServices();
        DeviceService.getInstand().setItemDeviceModule(null);
        UserManager.setDeviceModule(null);
        SimulatedDevice.reset();
    }

    /** Logs in through LoginActivity as the user does and returns the screen it leads to. */
    public static Activity login(String mobile) {
        return login(mobile, null);
    }

    /** As login(mobile); beforeNext runs once signed in, before the next screen starts. */
    public static Activity login(String mobile, Runnable beforeNext) {
        Host.signIn(mobile);
        Intent[] next = new Intent[1];
        Host.until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 15000);
        assertTrue("no screen after login", next[0] != null);
        if (beforeNext != null) {
            beforeNext.run();
        }
        return Host.launch(next[0]);
    }

    /**
     * Logs in with devices (units the server knows) bound to the account as ActivityNewDevice binds
     * them; the first one is the last used, which the device home selects and connects.
     */
    public static Activity loginWithDevice(String mobile, SimulatedDevice... devices) {
        return login(mobile, () -> {
            for (SimulatedDevice device : devices) {
                bind(device, "BioStim " + device.getSerial());
            }
            GlobalInfoHelper.getInstance().putValue(GlobalEnum.LAST_USE_DEVICE_ADDRESS.getName(), devices[0].getAddress());
        });
    }

    /** Binds a device to the signed-in account through the app's own request. */
    public static void bind(SimulatedDevice device, String alias) {
        BaseHttpResponse bound = new TaskNewDevice().doInsert("15", device.getAddress(), device.getSerial(),
                alias, "", "0002", "");
        assertTrue("bind " + device.getSerial(), bound.isOk());
    }

    /** Removes a device from the signed-in account through the app's own request (to leave no binding behind). */
    public static void unbind(SimulatedDevice device) {
        for (Object o : new TaskMyDeviceList().getList().getList()) {
            DeviceModule m = (DeviceModule) o;
            if (device.getSerial().equals(m.getSerialno())) {
                assertTrue(new TaskMyDeviceList().doDel(m).isOk());
            }
        }
    }

    /**
     * Opens the current-setting screen for a program as the program list does once its detail is
     * loaded (FragmentTreatmentProcList): the first item and the detail go to the device service.
     */
    public static ActivityCurrentSetting openSetting(String workoutid) {
        DeviceDetailModule detail = (DeviceDetailModule) new TaskDeviceDetail().getDetail(workoutid).getObject();
        DeviceService.getInstand().setItemModule(detail.getWorkoutitemlist().get(0));
        DeviceService.getInstand().setDeviceDetailModule(detail);
        return Host.launch(new Intent(RuntimeEnvironment.getApplication(), ActivityCurrentSetting.class));
    }

    /** Sets a unit's lock as the studio admin does (FragmentLockDevices); the doctor must be signed in. */
    public static void setLock(String sn, String lockstatus, Object lockvalue) throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("interfacename", "5.0.8.deviceSold.updateDeviceSoldLockValueBySn");
        params.put("lockstatus", lockstatus);
        params.put("lockvalue", lockvalue);
        params.put("sn", sn);
        params.put("studioId", "20001");
        String answer = HttpUtils.syncPostJson(UrlManager.API_HOME_BUSAPI_ROUTING, params).body().string();
        assertTrue(answer, answer.contains("\"0000\""));
    }

    /** Taps the shown text (or the nearest clickable view around it) under root; false when not shown. */
    public static boolean tapText(View root, String text) {
        TextView view = findText(root, text);
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.hasOnClickListeners()) {
                return v.performClick();
            }
        }
        return false;
    }

    private static TextView findText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().equals(text)) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The fragment of a class shown in an activity, searched through the child fragments too. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        return fragment(activity.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T inner = f.isAdded() ? fragment(f.getChildFragmentManager(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** Taps the first row of a list that shows text; false when no row shows it. */
    public static boolean tapRow(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (String.join(" ", Host.texts(row)).contains(text)) {
                int position = list.getFirstVisiblePosition() + i;
                return list.performItemClick(row, position, list.getItemIdAtPosition(position));
            }
        }
        return false;
    }

    /** The texts of the toasts with their own view shown so far, oldest first. */
    public static List<String> toasts() {
        List<String> out = new ArrayList<>();
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            out.add(toast.getView() == null ? "" : String.join(" ", Host.texts(toast.getView())));
        }
        return out;
    }

    /** Runs the app until a toast shown so far (plain or with its own view) says text (or contains it). */
    public static boolean toastShown(String text, long timeoutMs) {
        return Host.until(() -> ShadowToast.showedToast(text) || toasts().stream().anyMatch(t -> t.contains(text)), timeoutMs);
    }

    /** What the user sees besides the screen: the showing dialog's texts and the toasts so far (for failure messages). */
    public static String seen() {
        Dialog d = Host.dialog();
        return "dialog " + (d == null ? "-" : Host.texts(d.getWindow().getDecorView())) + " toasts " + toasts();
    }
}
