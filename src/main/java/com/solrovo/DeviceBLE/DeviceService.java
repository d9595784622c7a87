/*
 * Single shared controller for one BLE device link: it owns a BleToolkit, relays toolkit callbacks
 * through handCallback to the DeviceIO listeners kept by BaseServable, and tracks the current
 * device in itemDeviceModule. Connection requests are posted to a main-looper Handler, which
 * connects to the current device's address or, failing that, to the device stored in UserManager.
 * Incoming packets are sorted into heartbeat data, which also updates treatmentFinish, and ACK
 * replies that carry a device id. getHoriPower and getVerPower map a battery percentage string to
 * an icon by regex.
 */
package com.solrovo.DeviceBLE;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.RemoteViews;

import com.evnofen.parentcyTransport.ACSUtility;
import com.evnofen.parentcyTransport.BleToolkit;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.ixbelor.shanshanpendi.db.table.BioStimProgramFananTable;
import com.solrovo.BaseServable;
import com.vallalix.ble.R;
import com.vallalix.ble.VallaLixApplication;
import com.vallalix.ujk.core.UserManager;
import com.vallalix.ujk.entity.BTSResponseModule;
import com.vallalix.ujk.entity.DeviceDetailModule;
import com.vallalix.ujk.entity.DeviceModule;
import com.vallalix.ujk.entity.ItemDeviceModule;
import com.vallalix.ujk.entity.WorkoutDetailItemModule;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.util.ByteArrayBuffer;

public class DeviceService extends BaseServable<DeviceIO> {

    private BleToolkit bleToolkit;

    /**
     * Message code posted by sendConnect and handled by uiHandler.
     */
    private static final int message_do_connection = 1;

    /**
     * Created lazily by getInstand; the constructor is private, so all callers share this one
     * instance.
     */
    private static DeviceService deviceServiceBLE = null;
    /**
     * Set on every heartbeat packet: true only when the reported remaining time is exactly "0".
     */
    public boolean treatmentFinish = false;
    /**
     * Device to connect to; set by sendConnect(DeviceModule) or on a successful port open, cleared
     * by disconnect.
     */
    private ItemDeviceModule itemDeviceModule;
    public NotificationManager notificationManager;
    Notification.Builder mDeviceNotifily;
    WorkoutDetailItemModule itemModule;
    DeviceDetailModule deviceDetailModule;
    BioStimProgramFananTable fananTable;

/**
 * Insertion order matters: getHoriPower tests patterns top to bottom and takes the first full
 * match. "85" hits the first entry (level 5), "65" falls to "[6-8][0-9]" (level 4), "7" reaches
 * "[0-9]" (level 1); "80" to "89" never reach the third entry because the first one catches them.
 */
public Map<String, Integer> horiPower = new LinkedHashMap<String, Integer>() {
    {
        put("[8-9][0-9]", R.mipmap.ic_power_hori_5);
        put("100", R.mipmap.ic_power_hori_5);
        put("[6-8][0-9]", R.mipmap.ic_power_hori_4);
        put("[4-6][0-9]", R.mipmap.ic_power_hori_3);
        put("[2-4][0-9]", R.mipmap.ic_power_hori_2);
        put("[1][0-9]", R.mipmap.ic_power_hori_1);
        put("[0-9]", R.mipmap.ic_power_hori_1);
    }
};
    /**
     * Same ordering as horiPower, but "100" and single digits map to distinct end and begin icons.
     */
    public Map<String, Integer> verPower = new LinkedHashMap<String, Integer>() {
        {
            put("[8-9][0-9]", R.mipmap.ic_power_5);
            put("100", R.mipmap.ic_power_end);
            put("[6-8][0-9]", R.mipmap.ic_power_4);
            put("[4-6][0-9]", R.mipmap.ic_power_3);
            put("[2-4][0-9]", R.mipmap.ic_power_2);
            put("[1][0-9]", R.mipmap.ic_power_1);
            put("[0-9]", R.mipmap.ic_power_begin);
        }
    };
    private RemoteViews mContentView;
    private String studioid;
    private String recipeid;
    /**
     * Set by startScan and cleared by stopEnum; didFinishedEnumPorts does not change it.
     */
    private boolean scan = false;
    private int recipeCount;

    /**
     * handCallback is a field initializer, so it is already built when the constructor body passes
     * it to the toolkit.
     */
    private DeviceService() {
        bleToolkit = BleToolkit.newInstance();
        bleToolkit.setUserCallback(handCallback);
    }


    public boolean isScan() {
        return scan;
    }


    public String getRecipeid() {
        return recipeid;
    }

    public void setRecipeid(String recipeid) {
        this.recipeid = recipeid;
    }

    public String getStudioid() {
        return studioid;
    }

    public void setStudioid(String studioid) {
        this.studioid = studioid;
    }

    /**
     * The first call builds the instance; context must be assigned before initDeviceNotification
     * and the Handler, both of which read it. The Handler runs on the main looper, so connection
     * attempts happen on the UI thread.
     */
    public static DeviceService getInstand() {
        if (deviceServiceBLE == null) {

            deviceServiceBLE = new DeviceService();
            deviceServiceBLE.context = VallaLixApplication.getContext();
            deviceServiceBLE.initDeviceNotification();

            deviceServiceBLE.uiHandler = new Handler(deviceServiceBLE.context.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        case message_do_connection:
                            // Prefers the address of the current device's port; if none is set,
                            // falls back to the stored device's uuid, and does nothing when both
                            // are null.
                            if (deviceServiceBLE.itemDeviceModule != null)
                                deviceServiceBLE.bleToolkit.connBluetooth(deviceServiceBLE.itemDeviceModule.getBlePort()._device.getAddress());
                            else if (UserManager.getDeviceModule() != null)
                                deviceServiceBLE.bleToolkit.connBluetooth(UserManager.getDeviceModule().getUuid());
                            break;
                        default:
                            break;
                    }
                }
            };
        }
        return deviceServiceBLE;
    }

    private Context context;

    public void sendConnect() {
        uiHandler.sendEmptyMessage(message_do_connection);
    }

    /**
     * Wraps a stored DeviceModule in a port whose device is built from its uuid, makes it current,
     * then posts the connect request.
     */
    public void sendConnect(DeviceModule dmodel) {
        ItemDeviceModule itemDeviceModule = new ItemDeviceModule();
        itemDeviceModule.setId(dmodel.getUuid());
        itemDeviceModule.setName(dmodel.getUuid());
        ACSUtility.CustomBluetoothDevice dev = new ACSUtility.CustomBluetoothDevice(dmodel.getUuid(), dmodel.getUuid());
        ACSUtility.blePort b_port = new ACSUtility.blePort(dev);
        b_port.uuid = dmodel.getUuid();
        b_port.serialno = dmodel.getSerialno();
        b_port.deviceNo = dmodel.getModelno();
        itemDeviceModule.setBlePort(b_port);
        setItemDeviceModule(itemDeviceModule);
        sendConnect();
    }


    /**
     * Sleeps 100 ms before each write and stamps the application's connection time; an interrupted
     * sleep is ignored. Returns true whenever writePort returns normally.
     */
    public boolean sendCmd(String cmd) {
        ByteArrayBuffer _data = new ByteArrayBuffer(cmd.length() / 2);
        byte[] is2 = cmd.getBytes();
        _data.append(is2, 0, is2.length);
        try {
            Thread.sleep(100);
        } catch (Exception e) {
        }
        VallaLixApplication.getInstance().bt_device_connectioned_time = System.currentTimeMillis();
        bleToolkit.writePort(cmd);
        return true;
    }

    public ItemDeviceModule getItemDeviceModule() {
        return itemDeviceModule;
    }

    public void setItemDeviceModule(ItemDeviceModule itemDeviceModule) {
        this.itemDeviceModule = itemDeviceModule;
    }

    public boolean isTreatmentFinish() {
        return treatmentFinish;
    }

    public void stopEnum() {
        bleToolkit.stopScanBle();
        scan = false;
    }

    Handler uiHandler;

    /**
     * The application flag is raised before the toolkit disconnects; with itemDeviceModule
     * cleared, a later sendConnect() falls back to the UserManager device.
     */
    public void disconnect() {
        VallaLixApplication.getInstance().userDisconnect = true;
        itemDeviceModule = null;
        bleToolkit.disconnect();
    }

    public void startScan() {
        bleToolkit.searchBle();
        scan = true;
    }

    /**
     * Each event goes to every listener in servicelist, iterating a copy-on-write snapshot and
     * locking each listener while it is called.
     */
    public ACSUtility.IACSUtilityCallback handCallback = new ACSUtility.IACSUtilityCallback() {

        @Override
        public void didFoundPort(ACSUtility.blePort _blePort) {
            for (final DeviceIO service : servicelist) {
                synchronized (service) {
                    service.foundPort(_blePort);
                }
            }
        }

        @Override
        public void didFinishedEnumPorts() {
            for (final DeviceIO service : servicelist) {
                synchronized (service) {
                    // DeviceIO has no end-of-scan method, so only a listener that is the
                    // VallaLixApplication receives it.
                    if (service instanceof VallaLixApplication) {
                        VallaLixApplication app = (VallaLixApplication) service;
                        app.finishedEnumPorts();
                    }
                }
            }

        }

        @Override
        public void didOpenPort(ACSUtility.blePort _blePort, String state, Boolean isOpen) {
            LogUtils.d("didOpenPort port open ? " + isOpen);
            // A null port or port device is only logged; no listener is told.
            if (ObjectUtils.isEmpty(_blePort) || ObjectUtils.isEmpty(_blePort._device)) {
                LogUtils.d("port null or port._device null ", _blePort);
            } else {
                if (isOpen) {
                    if (itemDeviceModule == null) {
                        itemDeviceModule = new ItemDeviceModule();
                    }
                    // Uses the device name when it is non-null and non-empty, otherwise its
                    // address.
                    itemDeviceModule.setName(_blePort._device.getName() != null && !_blePort._device.getName().isEmpty() ? _blePort._device.getName() : _blePort._device.getAddress());
                    itemDeviceModule.setId(_blePort._device.getAddress());
                    itemDeviceModule.setBlePort(_blePort);
                }
                for (final DeviceIO service : servicelist) {
                    synchronized (service) {
                        service.protOpend(_blePort, state, isOpen);
                    }
                }
            }
        }

        @Override
        public void didClosePort(ACSUtility.blePort _blePort) {
            LogUtils.d("didClosePort......");
            for (final DeviceIO service : servicelist) {
                synchronized (service) {
                    service.portClose(_blePort);
                }
            }
        }

        @Override
        public void didPackageReceived(ACSUtility.blePort _blePort, byte[] data) {
            // Bytes are decoded with the platform default charset.
            final String dataStr = new String(data);
            for (final DeviceIO service : servicelist) {
                synchronized (service) {
                    try {
                        // Checked per listener, so each listener gets its own parsed
                        // BTSResponseModule and an ACK sets the device id once per listener.
                        if (dataStr.indexOf("DATA:s") != -1) {
                            BTSResponseModule mData = new BTSResponseModule(dataStr);
                            service.doHeartbeating(_blePort, dataStr.getBytes(), mData);

                            treatmentFinish = ("0".equals(mData.getRemainingTime()));
                        } else if (dataStr.indexOf("ACK:") != -1) {
                            // The id is the third comma field: "ACK:a,b,c" gives "c". Fewer fields
                            // throw, and the empty catch below drops that error so the remaining
                            // listeners still run.
                            String deviceid = dataStr.split(",")[2];
                            VallaLixApplication.getInstance().setDeviceId(deviceid);

                            LogUtils.i("设置用户 deivceid  成功 " + deviceid);

                        }
                    } catch (Exception e) {

                    }
                }
            }
        }

        @Override
        public void heartbeatDebug() {
            LogUtils.d("heartbeatDebug.....");
        }

        @Override
        public void utilReadyForUse() {
            LogUtils.d("utilReadyForUse.....");
        }

        @Override
        public void didPackageSended(boolean isSuccess) {
            if (isSuccess) {
                LogUtils.d("数据发送成功");
            } else {
                LogUtils.d("数据发送失败");
            }

        }
    };

    public void searchingPort(BluetoothDevice device) {
        // Holds the registry lock for the whole loop, so registration waits until all listeners
        // are told.
        synchronized (servicelist) {
            for (final DeviceIO service : servicelist) {
                service.searchingPort(device);
            }
        }
    }

    /**
     * px must be non-null and must match a pattern as a whole string; unmatched input such as
     * "150" or "-5" gets the full-level icon.
     */
    public int getHoriPower(String px) {
        for (String key : horiPower.keySet()) {
            if (px.matches(key))
                return horiPower.get(key);

        }
        return R.mipmap.ic_power_hori_5;

    }

    /**
     * Unmatched input returns the end icon, the same as "100".
     */
    public int getVerPower(String px) {
        for (String key : verPower.keySet()) {
            if (px.matches(key))
                return verPower.get(key);

        }
        return R.mipmap.ic_power_end;

    }

    public WorkoutDetailItemModule getItemModule() {
        return itemModule;
    }

    public void setItemModule(WorkoutDetailItemModule itemModule) {
        this.itemModule = itemModule;
    }

    public DeviceDetailModule getDeviceDetailModule() {
        return deviceDetailModule;
    }

    public void setDeviceDetailModule(DeviceDetailModule deviceDetailModule) {
        this.deviceDetailModule = deviceDetailModule;
    }

    /**
     * Needs context, so getInstand calls it only after assigning context.
     */
    public void initDeviceNotification() {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void startPlay() {
    }

    public void stopPlay() {
    }

    private void updateDeviceNotification(String text, String status, PendingIntent mPendingIntent, int picId) {
    }

    /**
     * Any exception from the toolkit is reported as not connected.
     */
    public boolean getConnState() {
        try {
            return bleToolkit.getConnectStatus();
        } catch (Exception e) {
            return false;
        }
    }

    public void updateDeviceNotificationConnectioned(String itemModule, String deviceDetailModule) {
    }

    public void updateDeviceNotificationReConnectioned(String itemModule, String deviceDetailModule) {
    }

    public int getRecipeCount() {
        return recipeCount;
    }

    public void setRecipeCount(int recipeCount) {
        this.recipeCount = recipeCount;
    }

    public BioStimProgramFananTable getFananTable() {
        return fananTable;
    }

    public void setFananTable(BioStimProgramFananTable fananTable) {
        this.fananTable = fananTable;
    }

    /**
     * Returns the toolkit's ports field itself rather than a copy.
     */
    public List<ACSUtility.blePort> getPorts() {
        return bleToolkit.ports;
    }
}
