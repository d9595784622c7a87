package com.inuker.bluetooth.library.utils;

import android.bluetooth.BluetoothAdapter;

/*
 * Stand-in for BluetoothUtils of the BluetoothKit library (com.inuker.bluetooth.library),
 * which no registry serves; written from the app's callers (FragmentHealthMain, FragmentFindDevicesBLE,
 * FragmentMyDevices, and the stand-in BluetoothClient). It asks the phone's Bluetooth adapter.
 */
public class BluetoothUtils {

    public static boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public static void openBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            adapter.enable();
        }
    }
}
