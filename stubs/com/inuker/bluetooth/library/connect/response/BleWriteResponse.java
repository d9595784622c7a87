package com.inuker.bluetooth.library.connect.response;

/*
 * Stand-in for BleWriteResponse of the BluetoothKit library (com.inuker.bluetooth.library),
 * which no registry serves; written from the app's callers (BleToolkit, also as a lambda).
 * code 0 = written, -1 = failed.
 */
public interface BleWriteResponse {

    void onResponse(int code);
}
