package com.evnofen.parentcyTransport;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.UUID;

/**
 * The service the application looks for among the running services (it is never started), and
 * the GATT service of the treatment device. BleToolkit enables notifications on DATA_LINE_UUID.
 */
public class ACSUtilityService extends Service {

    public static final UUID ACS_SERVICE_UUID = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    public static final UUID DATA_LINE_UUID = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
