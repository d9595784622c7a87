package com.vallalix.ble;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import androidx.core.content.ContextCompat;

import com.ixbelor.shanshanpendi.entity.MessageEvent;
import com.sybeno.framework.utils.NetWorkUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Watches network changes while registered, and posts MessageEvent NETWORK_ISAVAILABLE on the
 * EventBus with whether a network is now available (MainActivity uploads the offline treatment
 * logs when it is).
 */
public class NetworkConnectChangedReceiver extends BroadcastReceiver {
    private static NetworkConnectChangedReceiver instance;
    private boolean registered;

    public static synchronized NetworkConnectChangedReceiver getInstance() {
        if (instance == null) {
            instance = new NetworkConnectChangedReceiver();
        }
        return instance;
    }

    /**
     * Registers on the application context, so it stays registered until unRegisNetWork.
     */
    public void regisNetWork() {
        if (registered) {
            return;
        }
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        ContextCompat.registerReceiver(VallaLixApplication.getContext(), this, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        registered = true;
    }

    public void unRegisNetWork() {
        if (!registered) {
            return;
        }
        VallaLixApplication.getContext().unregisterReceiver(this);
        registered = false;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The state replayed on registration is not a change.
        if (isInitialStickyBroadcast()) {
            return;
        }
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            EventBus.getDefault().post(new MessageEvent(MessageEvent.NETWORK_ISAVAILABLE, NetWorkUtil.isNetworkAvailable(context)));
        }
    }
}
