package com.inuker.bluetooth.library.connect.listener;

/*
 * Stand-in for BluetoothStateListener of the BluetoothKit library (com.inuker.bluetooth.library),
 * which no registry serves; written from the app's callers (BleToolkit.openBluetooth/unregisterBluetooth).
 * The client tells it the adapter state after openBluetooth().
 */
public abstract class BluetoothStateListener {

    public abstract void onBluetoothStateChanged(boolean opened);
}
