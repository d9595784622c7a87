package com.inuker.bluetooth.library.connect.response;

import java.util.UUID;

/*
 * Stand-in for BleNotifyResponse of the BluetoothKit library (com.inuker.bluetooth.library),
 * which no registry serves; written from the app's callers (BleToolkit.openNotitiy).
 * onResponse: 0 = notifications enabled, -1 = failed; onNotify: one notification (at most 20 bytes).
 */
public interface BleNotifyResponse {

    void onResponse(int code);

    void onNotify(UUID service, UUID character, byte[] value);
}
