package com.inuker.bluetooth.library.model;

/*
 * Stand-in for BleGattProfile of the BluetoothKit library (com.inuker.bluetooth.library),
 * which no registry serves. The app only receives it in BleConnectResponse and never reads it.
 */
public class BleGattProfile {
}
