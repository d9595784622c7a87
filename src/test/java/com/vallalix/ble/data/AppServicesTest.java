/*
 * Exercises the application's Bluetooth reconnect and heartbeat watchdog, and the daily sync job,
 * each test starting from cleared static state via DataFlow.freshProcess. The Bluetooth test makes
 * Bluetooth and location available and uses a reset SimulatedDevice. It logs in, drops the link,
 * stores the device as last used and scans, expecting a reconnect. It then stops the heartbeat and
 * expects the lost-connection dialog, whose negative button disconnects. The sync tests find the
 * JobSchedulerService job scheduled at login from the stored sync time. They run onStartJob with
 * parameters built by reflection and start the service it requests. Online they expect sync_result
 * "ok"; without network they expect "fail" and a service that stopped itself.
 */
package com.vallalix.ble.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.PersistableBundle;
import android.text.TextUtils;

import com.inuker.bluetooth.library.SimulatedDevice;
import com.ixbelor.shanshanpendi.preference.GlobalInfoHelper;
import com.solrovo.DeviceBLE.DeviceService;
import com.vallalix.ble.AppRunner;
import com.vallalix.ble.Host;
import com.vallalix.ble.JobSchedulerService;
import com.vallalix.ble.R;
import com.vallalix.ble.sync.SynchronouDataService;
import com.vallalix.ujk.core.UserManager;
import com.vallalix.ujk.preference.GlobalEnum;
import com.yuntongxun.ecdemo.common.dialog.ECAlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.lang.reflect.Constructor;

/** O5: the application's Bluetooth watchdog and reconnect, and the scheduled sync. */
@RunWith(AppRunner.class)
public class AppServicesTest {

    @Before
    public void freshProcess() {
        // Nulls the app's static singletons and session as a new process would have them, while
        // stored files stay.
        DataFlow.freshProcess();
    }

    @Test
    public void lastUsedDeviceReconnectsAndALostHeartbeatIsReported() {
        // Grants location and Bluetooth permissions and turns on BLE support, the adapter,
        // location and GPS in the shadows, so the test runs with Bluetooth and location available.
        shadowOf(DataFlow.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(DataFlow.app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        LocationManager lm = DataFlow.app().getSystemService(LocationManager.class);
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Resets the service's connection and module and the simulated device, so a link from an
        // earlier test cannot satisfy the reconnect check.
        DeviceService.getInstand().cleanServices();
        DeviceService.getInstand().disconnect();
        UserManager.setDeviceModule(null);
        SimulatedDevice.reset();
        SimulatedDevice device = SimulatedDevice.get();

        Activity main = Host.login(DataFlow.DOCTOR);
        Host.run(1500);
        // Login may already have connected. Disconnecting and waiting for the device to see it
        // proves that the reconnect below comes from the scan.
        DeviceService.getInstand().disconnect();
        assertTrue(Host.until(() -> !device.isConnected(), 8000));

        // a device screen stores the device it uses and scans: the application connects the last used one it finds
        com.vallalix.ujk.preference.GlobalInfoHelper.getInstance().putValue(GlobalEnum.LAST_USE_DEVICE_ADDRESS.getName(), device.getAddress());
        // Connected means three things together: the device reports a link, the service's
        // connection state is true, and it holds a device module. The wait allows up to 20 s.
        DeviceService.getInstand().startScan();
        assertTrue("not reconnected", Host.until(() -> device.isConnected() && DeviceService.getInstand().getConnState()
                && DeviceService.getInstand().getItemDeviceModule() != null, 20000));
        // Runs 2.5 s with heartbeats flowing before they stop.
        Host.run(2500);

        // the device stops its heartbeat: after 5 s the watchdog reports the lost connection
        device.setHeartbeat(false);
        // The dialog is caught through a one-element array, because the lambda cannot assign a
        // local variable. It must contain the desc_12 text.
        String lost = main.getString(R.string.desc_12);
        Dialog[] shown = new Dialog[1];
        assertTrue("no lost-connection dialog", Host.until(() -> (shown[0] = Host.dialog()) != null
                && Host.texts(shown[0].getWindow().getDecorView()).contains(lost), 15000));
        ((ECAlertDialog) shown[0]).getNegativeButton().performClick();
        // The negative button ends the link. Both the device side and the service state must show
        // the disconnect.
        assertTrue(Host.until(() -> !device.isConnected(), 8000));
        assertFalse(DeviceService.getInstand().getConnState());
    }

    @Test
    public void theDailySyncIsScheduledAndTheJobStartsIt() throws Exception {
        // the sync time the server hands out at start, as the splash screen stores it
        GlobalInfoHelper.getInstance().putValue("synchronization_time", "{\"startTime\":\"02:00\"}");
        // Login schedules the sync job from the stored start time.
        Host.login(DataFlow.DOCTOR);

        JobInfo job = null;
        // Keeps the pending job that targets JobSchedulerService. If several match, the last one
        // wins.
        for (JobInfo j : DataFlow.app().getSystemService(JobScheduler.class).getAllPendingJobs()) {
            if (JobSchedulerService.class.getName().equals(j.getService().getClassName())) {
                job = j;
            }
        }
        assertNotNull("no sync job scheduled", job);
        assertEquals("task_sync_data", job.getExtras().getString("taskType"));
        // The delay runs to the next 02:00, so it lies between 0 and one day.
        assertTrue(job.getMinLatencyMillis() > 0 && job.getMinLatencyMillis() <= 24 * 3600 * 1000L);

        // at 02:00 the system runs the job, which starts the sync
        GlobalInfoHelper.getInstance().removeKey("sync_result");
        // The job service is built directly, as the system would run it. Returning false means
        // onStartJob leaves no work pending, and the sync itself runs in the service it asked to
        // start.
        JobSchedulerService service = Robolectric.buildService(JobSchedulerService.class).create().get();
        assertFalse(service.onStartJob(params(job)));
        Intent started = shadowOf(DataFlow.app()).getNextStartedService();
        assertEquals(SynchronouDataService.class.getName(), started.getComponent().getClassName());
        // DataFlow.startService creates the service and sends it one start command. A full sync
        // may take up to 60 s.
        DataFlow.startService(started);
        assertTrue(Host.until(() -> !TextUtils.isEmpty(GlobalInfoHelper.getInstance().getValue("sync_result")), 60000));
        assertEquals("ok", GlobalInfoHelper.getInstance().getValue("sync_result"));
    }

    @Test
    public void theDailySyncWithoutNetworkStopsAndStoresFail() throws Exception {
        GlobalInfoHelper.getInstance().putValue("synchronization_time", "{\"startTime\":\"02:00\"}");
        Host.login(DataFlow.DOCTOR);
        // findFirst().get() throws if login scheduled no such job.
        JobInfo job = DataFlow.app().getSystemService(JobScheduler.class).getAllPendingJobs().stream()
                .filter(j -> JobSchedulerService.class.getName().equals(j.getService().getClassName())).findFirst().get();
        JobParameters at2 = params(job);

        // at 02:00 the system runs the job while the device has no network
        GlobalInfoHelper.getInstance().removeKey("sync_result");
        Service[] sync = new Service[1];
        // Both the job and the sync service start inside the offline block. The service is kept so
        // the test can check that it stopped itself.
        OfflineWork.offline(() -> {
            Robolectric.buildService(JobSchedulerService.class).create().get().onStartJob(at2);
            sync[0] = DataFlow.startService(shadowOf(DataFlow.app()).getNextStartedService()).get();
        });
        assertTrue("no sync result stored", Host.until(() -> !TextUtils.isEmpty(GlobalInfoHelper.getInstance().getValue("sync_result")), 8000));
        assertEquals("fail", GlobalInfoHelper.getInstance().getValue("sync_result"));
        assertTrue(shadowOf(sync[0]).isStoppedBySelf());
    }

    /** The parameters the system hands a job (the class has no public constructor). */
    private static JobParameters params(JobInfo job) throws Exception {
        // Picks the declared constructor that takes a PersistableBundle. If several do, the last
        // one found is used.
        Constructor<?> c = null;
        for (Constructor<?> k : JobParameters.class.getDeclaredConstructors()) {
            if (java.util.Arrays.asList(k.getParameterTypes()).contains(PersistableBundle.class)) {
                c = k;
            }
        }
        Class<?>[] types = c.getParameterTypes();
        Object[] args = new Object[types.length];
        // Fills the arguments by type: int parameters get the job id, booleans get false, the
        // bundle gets the job's extras, and any other type stays null.
        for (int i = 0; i < types.length; i++) {
            if (types[i] == int.class) {
                args[i] = job.getId();
            } else if (types[i] == boolean.class) {
                args[i] = false;
            } else if (types[i] == PersistableBundle.class) {
                args[i] = job.getExtras();
            }
        }
        // Needed because the constructor is not public.
        c.setAccessible(true);
        return (JobParameters) c.newInstance(args);
    }
}
