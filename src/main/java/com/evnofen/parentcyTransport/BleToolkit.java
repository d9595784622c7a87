/*
 * Wraps a BLE client as one shared instance that scans for devices, connects to one address at a
 * time and exchanges text packets over one characteristic. A scan rebuilds the public ports list
 * and parses each device's manufacturer data into serial fields. It reports each new port, and the
 * end of the scan, to the user callback. connBluetooth registers this object as the status
 * listener for the address. On a connected status it enables notifications; these send a
 * device-info request and then reassemble incoming bytes into packets. Outgoing text goes through
 * writePort in writes of at most 20 bytes. The user callback must be set before connection events
 * arrive.
 */
package com.evnofen.parentcyTransport;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;

import com.blankj.utilcode.util.LogUtils;
import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.beacon.Beacon;
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import com.solrovo.DeviceBLE.DeviceService;
import com.vallalix.ble.VallaLixApplication;
import com.vallalix.ujk.core.DeviceCmd;
import com.vallalix.ujk.entity.BTSResponseModule;
import com.sybeno.framework.utils.StringUtil;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BleToolkit extends BleConnectStatusListener {

    /**
     * Single shared instance, created lazily by newInstance.
     */
    private static BleToolkit bleToolkit;
    /**
     * Address last passed to connBluetooth; writes, disconnect and getConnectStatus all act on it.
     */
    private String mac;
    private boolean sendStatus;
    private Handler handler = new Handler();
    private BluetoothClient mClient;
    /**
     * Bytes received by notifications that do not yet form a terminated packet; access is guarded
     * by synchronizing on the list itself.
     */
    private List<Byte> cachePackageList = new ArrayList<>();
    /**
     * Replaced with an empty list when each scan starts, then filled in discovery order.
     */
    public List<ACSUtility.blePort> ports;
    private ACSUtility.IACSUtilityCallback userCallback;
    /**
     * Counts disconnect statuses since the last connected status.
     */
    private int status_disconnected_count = 0;

    /**
     * Returns the same instance on every call after the first.
     */
    public static BleToolkit newInstance() {
        if (bleToolkit == null) {
            bleToolkit = new BleToolkit();
        }
        return bleToolkit;
    }

    public void setUserCallback(ACSUtility.IACSUtilityCallback userCallback) {
        this.userCallback = userCallback;
    }

    /**
     * The client is built from the application context on first use.
     */
    private void initClient() {
        if (mClient == null) {
            mClient = new BluetoothClient(VallaLixApplication.getInstance());
        }
    }

    /**
     * Assumes initClient has already run.
     */
    private void openBluetooth() {
        if (!mClient.isBluetoothOpened()) {
            mClient.openBluetooth();
        }
    }

    @Override
    public void onConnectStatusChanged(String mac, int status) {
        // The port given to the callback is the one of the currently selected device module, or
        // null when none is selected.
        ACSUtility.blePort port;
        if (DeviceService.getInstand().getItemDeviceModule() != null)
            port = DeviceService.getInstand().getItemDeviceModule().getBlePort();
        else port = null;
        // 16 / 2: connected; 32 / 0: disconnected
        if (status == 16 || 2 == status) {
            VallaLixApplication.getInstance().userDisconnect = false;
            userCallback.didOpenPort(port, "", true);
            // Notifications are enabled on every connected status, which also sends the
            // device-info request again.
            openNotitiy(mac);
            status_disconnected_count = 0;
        } else if (32 == status || 0 == status) {
            status_disconnected_count++;
            LogUtils.d("status_disconnected_count = " + status_disconnected_count);
            // Only the tenth disconnect status in a row reports the port as closed; for example,
            // nine drops followed by a connected status reset the count to zero with no close
            // event.
            if (status_disconnected_count >= 10) {
                status_disconnected_count = 0;
                LogUtils.d("关闭端口 didClosePort");
                userCallback.didClosePort(null);
            }
        }
    }

    public void searchBle() {
        initClient();

        LogUtils.d("searchBle...");

        // Scans for BLE devices only, for 15000 ms; results arrive through the anonymous
        // SearchResponse below.
        SearchRequest request = new SearchRequest.Builder()
                .searchBluetoothLeDevice(15000).build();
        mClient.search(request, new SearchResponse() {

            // Addresses already reported during this scan; reset when the scan starts.
            private List<String> macs;

            @Override
            public void onSearchStarted() {
                macs = new ArrayList<>();
                ports = new ArrayList<>();
            }

            @Override
            public void onDeviceFounded(SearchResult device) {
                BluetoothDevice bluetoothDevice = device.device;
                // A device is handled once per scan, and only when its RSSI is negative; a zero or
                // positive value skips it.
                if (!macs.contains(device.getAddress()) && device.rssi < 0) {

                    macs.add(device.getAddress());
                    Beacon beacon = new Beacon(device.scanRecord);
                    ACSUtility.blePort port = new ACSUtility.blePort(bluetoothDevice);
                    ports.add(port);
                    try {
                        String serialno = "";
                        // manufacturer data (type 0xFF) holds the serial number
                        for (int i = 0; i < beacon.mItems.size(); i++) {
                            if (beacon.mItems.get(i).type == 0xFF) {
                                byte[] val = beacon.mItems.get(i).bytes;
                                // At most the first 16 bytes of the manufacturer data are kept;
                                // shorter data leaves trailing zero bytes, which decode as NUL
                                // characters.
                                byte[] real_val = new byte[16];
                                int realsize = 0;
                                for (int j = 0; j < val.length; j++) {
                                    if (realsize == 16) break;
                                    real_val[realsize] = val[j];
                                    realsize++;
                                }
                                serialno = new String(real_val, "utf-8");
                                break;
                            }
                        }
                        // The serial is read as dash-separated parts; for example A-B-C-D gives
                        // deviceNo A, deviceParam B, deviceVersion C and deviceHasPower D, and
                        // extra parts are ignored. With fewer parts, or no manufacturer item, the
                        // index error is caught, leaving the remaining fields, serialno and uuid
                        // unset.
                        String[] threeArray = serialno.split("-");
                        port.deviceNo = threeArray[0];
                        port.deviceParam = threeArray[1];
                        port.deviceVersion = threeArray[2];
                        port.deviceHasPower = threeArray[3];
                        port.serialno = serialno;
                        // The uuid is the MAC address: it is bound as the device's uuid, saved as
                        // LAST_USE_DEVICE_ADDRESS and later connected to.
                        port.uuid = bluetoothDevice.getAddress();
                    } catch (Exception ignored) {

                    }

                    // The port was added to ports before parsing, so it is listed and reported
                    // even when parsing failed.
                    if (userCallback != null) {
                        userCallback.didFoundPort(port);
                    }
                }
            }

            @Override
            public void onSearchStopped() {
                if (userCallback != null) {
                    userCallback.didFinishedEnumPorts();
                }
            }

            // A canceled scan ends enumeration the same way as a stopped one.
            @Override
            public void onSearchCanceled() {
                if (userCallback != null) {
                    userCallback.didFinishedEnumPorts();
                }
            }
        });
    }

    public void stopScanBle() {
        initClient();
        mClient.stopSearch();
    }

    public void openBluetooth(final BluetoothStateListener listener) {
        initClient();
        if (!mClient.isBluetoothOpened()) {
            mClient.openBluetooth();
        }
        mClient.registerBluetoothStateListener(listener);

    }

    public void unregisterBluetooth(final BluetoothStateListener listener) {
        initClient();
        mClient.unregisterBluetoothStateListener(listener);
    }

    /**
     * Switching to a different address stops listening for status changes on the previous one
     * before this object is registered for the new one.
     */
    public void connBluetooth(String mac) {
        initClient();
        if (this.mac != null && !this.mac.equals(mac)) {
            mClient.unregisterConnectStatusListener(this.mac, this);
        }
        this.mac = mac;
        LogUtils.d("开始连接：" + this.mac);
        mClient.registerConnectStatusListener(mac, this);
        // Connect retry count 3 with a 30000 ms connect timeout, and service discovery retry count
        // 3 with a 20000 ms timeout.
        BleConnectOptions options = new BleConnectOptions.Builder().setConnectRetry(3).setConnectTimeout(30000).setServiceDiscoverRetry(3).setServiceDiscoverTimeout(20000).build();
        mClient.connect(mac, options, new BleConnectResponse() {
            @Override
            public void onResponse(int code, BleGattProfile data) {
                // The code is only logged; connection progress reaches the caller through
                // onConnectStatusChanged.
                LogUtils.d("connect code = " + code);
            }
        });
    }

    /**
     * Enables notifications on the data characteristic of the ACS service for the given address.
     */
    private void openNotitiy(String mac) {
        mClient.notify(mac, ACSUtilityService.ACS_SERVICE_UUID, ACSUtilityService.DATA_LINE_UUID, new BleNotifyResponse() {
            @Override
            public void onResponse(int code) {
                LogUtils.d(getClass().getSimpleName(), "设备SN数据");
                // Once the notify request answers, whatever its code, asks for the device info by
                // writing the ASCII command without waiting for a reply.
                mClient.writeNoRsp(mac, ACSUtilityService.ACS_SERVICE_UUID, BluetoothLeService.DATA_LINE_UUID, DeviceCmd.getCmdDeviceInfo().getBytes(StandardCharsets.US_ASCII), new BleWriteResponse() {
                    @Override
                    public void onResponse(int i) {
                    }
                });
            }

            @Override
            public void onNotify(UUID service, UUID character, byte[] value) {
                // Each notification appends its bytes, then the whole buffer is decoded again with
                // the platform default charset to search for markers.
                synchronized (cachePackageList) {
                    for (int i = 0; i < value.length; i++) {
                        cachePackageList.add(value[i]);
                    }
                    byte[] val = new byte[cachePackageList.size()];
                    for (int i = 0; i < cachePackageList.size(); i++) {
                        val[i] = cachePackageList.get(i);
                    }
                    String recieve_package = new String(val);

                    // a terminated package without DATA: or ACK: is discarded
                    if (recieve_package.indexOf("\r\n\0") != -1) {
                        boolean if_clear_recv_package = recieve_package.indexOf("DATA:") == -1
                                && recieve_package.indexOf("ACK:") == -1;
                        if (if_clear_recv_package) {
                            cachePackageList.clear();
                            return;
                        }
                    }

                    // A package is complete when it holds DATA: or ACK: and the terminator; until
                    // then the bytes stay buffered. For example, a chunk ending mid-packet waits
                    // for a later chunk that carries the terminator.
                    boolean if_receive_package = false;
                    if_receive_package = if_receive_package || recieve_package.indexOf("DATA:") != -1;
                    if_receive_package = if_receive_package || recieve_package.indexOf("ACK:") != -1;
                    if (if_receive_package && recieve_package.indexOf("\r\n\0") != -1) {
                        BTSResponseModule responseModule = new BTSResponseModule(recieve_package);
                        // Only a package that BTSResponseModule accepts as full is delivered, as
                        // raw bytes, but the buffer is cleared in either case.
                        if (responseModule.isFullPackage()) {
                            ACSUtility.blePort port;
                            if (DeviceService.getInstand().getItemDeviceModule() != null)
                                port = DeviceService.getInstand().getItemDeviceModule().getBlePort();
                            else port = null;
                            userCallback.didPackageReceived(port, val);
                        }
                        cachePackageList.clear();
                    }
                }
            }
        });
    }

    /**
     * Requires connBluetooth to have set mac and created the client; the text is encoded as
     * US-ASCII.
     */
    public void writePort(String send_package) {
        byte[] data = send_package.getBytes(StandardCharsets.US_ASCII);
        // split into 20-byte chunks
        if (data.length > 20) {
            byte[] send_buffer = new byte[20];
            int data_send_size = data.length;
            int finish_send_size = 0;
            System.arraycopy(data, 0, send_buffer, 0, send_buffer.length);
            // For 45 bytes this writes bytes 0 to 19, then 20 to 39, then the last 5. After the
            // third write finish_send_size is 45, a zero-length buffer is prepared and the loop
            // ends. Data of 20 bytes or fewer goes out in the single write below.
            do {
                mClient.writeNoRsp(mac, ACSUtilityService.ACS_SERVICE_UUID, BluetoothLeService.DATA_LINE_UUID, send_buffer, i -> {

                });
                finish_send_size += send_buffer.length;
                int real_data_send_size = data_send_size - finish_send_size;
                if (real_data_send_size > 20) {
                    send_buffer = new byte[20];
                    System.arraycopy(data, finish_send_size, send_buffer, 0, send_buffer.length);
                } else {
                    send_buffer = new byte[real_data_send_size];
                    System.arraycopy(data, finish_send_size, send_buffer, 0, send_buffer.length);
                }
            } while (finish_send_size < data_send_size);
        } else {
            mClient.writeNoRsp(mac, ACSUtilityService.ACS_SERVICE_UUID, BluetoothLeService.DATA_LINE_UUID, data, i -> {

            });
        }
    }

    public void disconnect() {
        // Does nothing until connBluetooth has set an address.
        if (StringUtil.isBlank(mac)) return;
        initClient();
        mClient.clearRequest(mac, 0);
        mClient.disconnect(mac);
    }

    /**
     * True only when an address is set and the client reports status 2 for it; any other status,
     * or no address, gives false.
     */
    public boolean getConnectStatus() {
        boolean ret = true;
        initClient();
        if(!StringUtil.isBlank(mac)) {
            LogUtils.d("mac="+mac + " getConnectStatus : "+mClient.getConnectStatus(mac));
            if (2 != mClient.getConnectStatus(mac))
                ret = false;
        }
        else{
            ret = false;
        }
        return ret;
    }
}
