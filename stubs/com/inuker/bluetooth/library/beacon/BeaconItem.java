package com.inuker.bluetooth.library.beacon;

/*
 * Stand-in for the item type of Beacon.mItems in the BluetoothKit library (com.inuker.bluetooth.library),
 * which no registry serves; written from the app's callers (BleToolkit.searchBle).
 * One AD structure of a scan record: its type byte and the data after the type byte.
 */
public class BeaconItem {

    public int type;
    public byte[] bytes;
}
