// Stands in for com.ivt.bluetooth.ibridge.BluetoothIBridgeDevice of the heart-rate device library
// (not served). A plain stand-in used only by ujk.core.HeartRateBleMannger, which gets one from
// BLEController.onDeviceConnected and puts it into a Bundle: a device's name and address.
package com.ivt.bluetooth.ibridge;

import android.os.Parcel;
import android.os.Parcelable;

public class BluetoothIBridgeDevice implements Parcelable {

    private final String deviceName;
    private final String deviceAddress;

    public BluetoothIBridgeDevice(String deviceName, String deviceAddress) {
        this.deviceName = deviceName;
        this.deviceAddress = deviceAddress;
    }

    protected BluetoothIBridgeDevice(Parcel in) {
        deviceName = in.readString();
        deviceAddress = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceName);
        dest.writeString(deviceAddress);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BluetoothIBridgeDevice> CREATOR = new Creator<BluetoothIBridgeDevice>() {
        @Override
        public BluetoothIBridgeDevice createFromParcel(Parcel in) {
            return new BluetoothIBridgeDevice(in);
        }

        @Override
        public BluetoothIBridgeDevice[] newArray(int size) {
            return new BluetoothIBridgeDevice[size];
        }
    };
}
