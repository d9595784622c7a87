package com.evnofen.parentcyTransport;

import android.bluetooth.BluetoothDevice;

/**
 * Types shared by BleToolkit, DeviceService and the DeviceIO listeners. It is never instantiated;
 * all Bluetooth work is done by BleToolkit.
 */
public class ACSUtility {

    /**
     * Name and address of a device. Ports found by a scan copy them from the BluetoothDevice;
     * ports built from a saved device use the saved uuid for both.
     */
    public static class CustomBluetoothDevice {
        private String name;
        private String address;

        public CustomBluetoothDevice(String name, String address) {
            this.name = name;
            this.address = address;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }
    }

    /**
     * One device as seen by the app. The advertised fields (deviceNo, deviceParam, deviceVersion,
     * deviceHasPower, serialno) are filled by BleToolkit's scan, isConnectioned by the first
     * heartbeat.
     */
    public static class blePort {
        public CustomBluetoothDevice _device;
        public String uuid;
        public String serialno;
        public String deviceNo;
        public String deviceParam;
        public String deviceVersion;
        public String deviceHasPower;
        public boolean isConnectioned;

        public blePort(BluetoothDevice device) {
            this._device = new CustomBluetoothDevice(device.getName(), device.getAddress());
        }

        public blePort(CustomBluetoothDevice device) {
            this._device = device;
        }
    }

    /**
     * Events BleToolkit reports (DeviceService.handCallback passes them on to its listeners).
     */
    public interface IACSUtilityCallback {
        void didFoundPort(blePort port);

        void didFinishedEnumPorts();

        void didOpenPort(blePort port, String state, Boolean isOpen);

        void didClosePort(blePort port);

        void didPackageReceived(blePort port, byte[] data);

        void heartbeatDebug();

        void utilReadyForUse();

        void didPackageSended(boolean isSuccess);
    }
}
