package com.inuker.bluetooth.library.search;

import android.bluetooth.BluetoothDevice;

/*
 * Stand-in for SearchResult of the BluetoothKit library (com.inuker.bluetooth.library),
 * which no registry serves; written from the app's callers (BleToolkit.searchBle).
 * One device found by a scan: the device, its signal strength and its raw scan record.
 */
public class SearchResult {

    public BluetoothDevice device;
    public int rssi;
    public byte[] scanRecord;

    public SearchResult(BluetoothDevice device, int rssi, byte[] scanRecord) {
        this.device = device;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
    }

    public String getAddress() {
        return device.getAddress();
    }
}
