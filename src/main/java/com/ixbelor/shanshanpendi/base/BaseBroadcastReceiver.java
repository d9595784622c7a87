/*
 * Defines an abstract broadcast receiver whose onReceive does nothing, so subclasses can call
 * super and add their own handling.
 */
package com.ixbelor.shanshanpendi.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class BaseBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
