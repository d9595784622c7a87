package com.vallalix.ble.data;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.view.View;

import com.vallalix.ble.Host;
import com.vallalix.ble.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** Steps the data tests share: log in, open the work room, start what the app asks the system to start. */
final class DataFlow {

    static final String DOCTOR = "13800000000";

    private DataFlow() {
    }

    /**
     * A new process: what the app keeps in static fields (its database handles, preference helpers and
     * session) starts empty again, as after the system starts the app anew; the stored files stay.
     */
    static void freshProcess() {
        Object room = clearStatic(com.ixbelor.shanshanpendi.db.base.BaseRoomDataBase.class, "instance");
        if (room != null) {
            ((androidx.room.RoomDatabase) room).close();
        }
        clearStatic(com.ixbelor.shanshanpendi.db.base.DatabaseHelper.class, "databaseHelper");
        clearStatic(com.ixbelor.shanshanpendi.db.base.Database.class, "database");
        clearStatic(com.ixbelor.shanshanpendi.preference.GlobalInfoHelper.class, "mGlobalInfoHelper");
        clearStatic(com.vallalix.ujk.preference.GlobalInfoHelper.class, "mGlobalInfoHelper");
        clearStatic(com.vallalix.ble.NetworkConnectChangedReceiver.class, "instance");
        clearStatic(org.greenrobot.eventbus.EventBus.class, "defaultInstance");
        com.ixbelor.shanshanpendi.core.UserManager.clearDatas();
    }

    private static Object clearStatic(Class<?> cls, String name) {
        try {
            java.lang.reflect.Field f = cls.getDeclaredField(name);
            f.setAccessible(true);
            Object old = f.get(null);
            f.set(null, null);
            return old;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The user taps the work room's sync row (granting the permissions it asks for); the service the app starts, started. */
    static ServiceController<? extends Service> tapSync(Activity room) {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        View row = room.findViewById(R.id.ll_layout_sync);
        assertTrue("sync row hidden", row.getVisibility() == View.VISIBLE);
        row.performClick();
        Host.run(200);
        Intent started = shadowOf(app()).getNextStartedService();
        assertTrue("no service started", started != null);
        return startService(started);
    }

    /** Taps the sync row and lets the sync run to its end (the result the service stores). */
    static void syncFromWorkRoom(Activity room) {
        com.ixbelor.shanshanpendi.preference.GlobalInfoHelper.getInstance().removeKey("sync_result");
        tapSync(room);
        assertTrue("sync did not end", Host.until(() -> !android.text.TextUtils.isEmpty(
                com.ixbelor.shanshanpendi.preference.GlobalInfoHelper.getInstance().getValue("sync_result")), 60000));
        Host.run(300);
    }

    /** Starts a service as the system would for this intent. */
    @SuppressWarnings("unchecked")
    static ServiceController<? extends Service> startService(Intent intent) {
        try {
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            ServiceController<? extends Service> c = Robolectric.buildService(cls, intent);
            c.create().startCommand(0, 1);
            return c;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
