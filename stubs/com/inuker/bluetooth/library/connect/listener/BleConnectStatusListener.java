package com.inuker.bluetooth.library.connect.listener;

/*
 * Stand-in for BleConnectStatusListener of the BluetoothKit library (com.inuker.bluetooth.library),
 * which no registry serves; written from the app's callers (BleToolkit extends it).
 * The client calls it with status 16 when a device is connected and its services are found,
 * and with 32 when it is disconnected.
 */
public abstract class BleConnectStatusListener {

    public abstract void onConnectStatusChanged(String mac, int status);
}
