/*
 * Defines a wakeful broadcast receiver whose onReceive does nothing, so every broadcast it gets is
 * ignored.
 */
package com.ixbelor.shanshanpendi;

import android.content.Context;
import android.content.Intent;

import androidx.legacy.content.WakefulBroadcastReceiver;

public class MyWakefulReceiver extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
