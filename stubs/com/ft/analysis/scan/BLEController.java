// Stands in for com.ft.analysis.scan.BLEController of the heart-rate device library (not served).
// A plain stand-in used only by ujk.core.HeartRateBleMannger: no heart-rate device is part of this
// build, so start() reports a scan (state 6) and, when the scan time is over, that no device was
// found (state 9); stop() ends a scan that is still running. The states go to the
// ExchangeInterface on the main thread.
package com.ft.analysis.scan;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ivt.bluetooth.ibridge.BluetoothIBridgeDevice;

public class BLEController {

    private static final int STATE_SCANNING = 6;
    private static final int STATE_DEVICE_NOT_FOUND = 9;
    private static final long SCAN_TIME_MS = 10000;

    private final Context context;
    private final ExchangeInterface exchange;
    private final int mode;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable scanTimeout = new Runnable() {
        @Override
        public void run() {
            exchange.onStateResponed(STATE_DEVICE_NOT_FOUND);
        }
    };

    public BLEController(Context context, ExchangeInterface exchange, int mode) {
        this.context = context;
        this.exchange = exchange;
        this.mode = mode;
    }

    /** Called when a device is connected. */
    public void onDeviceConnected(BluetoothIBridgeDevice device) {
    }

    public void start() {
        handler.removeCallbacks(scanTimeout);
        handler.post(new Runnable() {
            @Override
            public void run() {
                exchange.onStateResponed(STATE_SCANNING);
            }
        });
        handler.postDelayed(scanTimeout, SCAN_TIME_MS);
    }

    public void stop() {
        handler.removeCallbacks(scanTimeout);
    }
}
