/*
 * Receives broadcasts, and on ACTION_CANCEL clears every notification posted through the device
 * service's notification manager; other actions are ignored.
 */
package com.vallalix.ujk.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solrovo.DeviceBLE.DeviceService;

public class DeviceNotificationServer extends BroadcastReceiver {

    public static final String ACTION_CANCEL = "ACTION_CANCEL";
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(ACTION_CANCEL)) {
            DeviceService.getInstand().notificationManager.cancelAll();
        }
    }
}
