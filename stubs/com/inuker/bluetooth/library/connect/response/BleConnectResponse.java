package com.inuker.bluetooth.library.connect.response;

import com.inuker.bluetooth.library.model.BleGattProfile;

/*
 * Stand-in for BleConnectResponse of the BluetoothKit library (com.inuker.bluetooth.library),
 * which no registry serves; written from the app's callers (BleToolkit.connBluetooth).
 * code 0 = connected, -1 = failed (profile null).
 */
public interface BleConnectResponse {

    void onResponse(int code, BleGattProfile profile);
}
