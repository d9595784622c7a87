/*
 * Lists nearby BLE devices reported by the shared DeviceService, lets the user pick one, connects
 * to it, and then either closes the screen (offline mode) or opens ActivityNewDevice with the
 * device's identifiers. The fragment registers as the service's DeviceIO listener in onResume.
 * Each foundPort callback skips addresses already seen, builds a list item, looks up a friendly
 * name in the local database and reloads the list. A click checks network and device code, hands
 * the item to the service, connects on the background handler and posts a 10-second UI timeout.
 * protOpend or doHeartbeating unregister the listener and post the connected message, which the UI
 * handler acts on.
 */
package com.vallalix.ujk.ui.fragment;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.evnofen.parentcyTransport.ACSUtility;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixbelor.shanshanpendi.base.BaseListAdapter;
import com.ixbelor.shanshanpendi.base.BaseListFragment;
import com.ixbelor.shanshanpendi.db.base.DatabaseHelper;
import com.ixbelor.shanshanpendi.utils.perm.PermissionManager;
import com.inuker.bluetooth.library.utils.BluetoothUtils;
import com.solrovo.DeviceBLE.DeviceIO;
import com.solrovo.DeviceBLE.DeviceService;
import com.vallalix.ble.R;
import com.vallalix.ble.VallaLixApplication;
import com.vallalix.ujk.core.UserManager;
import com.vallalix.ujk.entity.BTSResponseModule;
import com.vallalix.ujk.entity.DeviceTypeModule;
import com.vallalix.ujk.entity.ItemDeviceModule;
import com.vallalix.ujk.protocol.TaskDeviceTypeList;
import com.vallalix.ujk.ui.activity.ActivityNewDevice;
import com.vallalix.ujk.ui.adapter.AdapterFindDevices;
import com.ixbelor.shanshanpendi.ui.widgets.LoadingView;
import com.sybeno.framework.utils.NetWorkUtil;
import com.yuntongxun.ecdemo.common.dialog.ECAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备搜索列表,会有两种进入状态,
 */
public class FragmentFindDevicesBLE extends BaseListFragment<ItemDeviceModule> implements DeviceIO, View.OnClickListener {

    @BindView(R.id.lv_loading)
    LoadingView lv_loading;
    @BindView(R.id.div_re_search)
    LinearLayout div_re_search;
    @BindView(R.id.img_bt_status)
    ImageView img_bt_status;

    /**
     * Application-wide service; this fragment listens to it from onResume until a connection
     * callback or onDetach unregisters it.
     */
    DeviceService deviceService = VallaLixApplication.getInstance().getDeviceService();
    /**
     * Backs the adapter through loadDatas; foundPort appends to it and re-search clears it.
     */
    List<ItemDeviceModule> list = new ArrayList<>();
    boolean is_runing = true;
    /**
     * Keeps ActivityNewDevice from being started twice when more than one connected message
     * arrives; each item click resets it.
     */
    boolean isFrist = false;
    /**
     * True between onResume and onStop, so the connection-timeout toast appears only while the
     * screen is showing.
     */
    boolean isshow = false;

    /**
     * Subscribing to adapter state changes is what lets handleBroadcast refresh the Bluetooth
     * icon.
     */
    @Override
    public void setupActions(List<String> actions) {
        super.setupActions(actions);
        actions.add(BluetoothAdapter.ACTION_STATE_CHANGED);
    }

    @Override
    public void handleBroadcast(Context context, Intent intent) {
        super.handleBroadcast(context, intent);
        BluetoothAdapter btAdapt = BluetoothAdapter.getDefaultAdapter();
        // The view tag holds the icon's current state, "1" for on and "0" for off, so the image is
        // replaced only when the state actually changes.
        if (intent.getAction().equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
            if (btAdapt.isEnabled()) {
                if (!img_bt_status.getTag().equals("1")) {
                    img_bt_status.setTag("1");
                    img_bt_status.setImageResource(R.mipmap.bt_enable);
                }
            } else {
                if (!img_bt_status.getTag().equals("0")) {
                    img_bt_status.setTag("0");
                    img_bt_status.setImageResource(R.mipmap.bt_disable);
                }
            }
        }
    }

    /**
     * Stops any running scan so it does not continue after the screen is hidden.
     */
    @Override
    public void onStop() {
        super.onStop();
        isshow = false;
        if (deviceService.isScan()) {
            deviceService.stopEnum();
        }
    }

    /**
     * Turns Bluetooth on if it is off and registers for scan and connection callbacks before
     * redrawing the list from the current items.
     */
    @Override
    public void onResume() {
        super.onResume();
        isshow = true;
        if (!BluetoothUtils.isBluetoothEnabled()) {
            BluetoothUtils.openBluetooth();
        }
        deviceService.registerService(this);
        VallaLixApplication.getInstance().bt_always_finding = false;
        reLoadData();

    }


    @Override
    public void onDetach() {
        super.onDetach();
        deviceService.unRegisterService(this);
        is_runing = false;

    }

    /**
     * If the hardware lacks BLE, the loading view stays hidden and the re-search button never gets
     * its click listener.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lv_loading.setVisibility(View.INVISIBLE);
        if (!getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            showToast("不支持BLE功能");
            return;
        }
        lv_loading.setVisibility(View.VISIBLE);
        div_re_search.setOnClickListener(this);
    }

    @Override
    protected BaseListAdapter<ItemDeviceModule> createAdapter() {
        return new AdapterFindDevices(mContext);
    }

    /**
     * Returns the same list instance that foundPort fills, so reLoadData shows every item added so
     * far.
     */
    @Override
    protected List<ItemDeviceModule> loadDatas() {
        return this.list;
    }

    @Override
    public void handleBackgroundMessage(Message msg) {
        super.handleBackgroundMessage(msg);

        // The connect call runs on the background handler after the progress dialog is shown.
        if (msg.what == R.id.bluetooth_begin_connect) {
            showProcessDialog();
            deviceService.sendConnect();
        }
    }

    @Override
    protected void onListItemClick(ItemDeviceModule item) {
        super.onListItemClick(item);
        // only adding (binding) needs the network; the offline screen's search just connects
        if (!getActivity().getIntent().getBooleanExtra("offline", false)
                && UserManager.isUseOutHospital() && !NetWorkUtil.isNetworkAvailable(VallaLixApplication.getInstance())) {
            ToastUtils.showShort("离线模式下,无法添加设备");
            return;
        }

        // deviceNo comes from the discovered port and drives both recognition checks below.
        String devicecode = item.getBlePort().deviceNo;

        boolean candeal = new TaskDeviceTypeList().checkCurrDevice(devicecode);
        // Both checks must pass. For example, a device named "BioStim-01" whose code is rejected
        // by checkCurrDevice still gets the unrecognised-device toast.
        boolean canconn = "0002".equals(devicecode) | item.getBlePort()._device.getName().toLowerCase().contains("biostim");
        LogUtils.i(devicecode + "  -- " + item.getBlePort()._device.getName());
        LogUtils.i((!canconn) + "");
        if (canconn && candeal) {
            deviceService.setItemDeviceModule(item);
            isFrist = false;
            // The connection starts in the background, and a UI message 10 × 1000 ms later checks
            // whether it succeeded.
            sendEmptyBackgroundMessage(R.id.bluetooth_begin_connect);
            Message msg = obtainUiMessage();
            msg.obj = isshow;
            msg.what = R.id.MSG_BACK_SINGLE_SAVE;
            sendUiMessageDelayed(msg, 10l * 1000l);
        } else {
            showToast("无法识别的设备 ");
        }
    }

    @Override
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        switch (msg.what) {
            // The first connected message either finishes an offline-mode activity or passes the
            // chosen device's uuid, serial number, code and MAC address to ActivityNewDevice.
            case R.id.FragmentFindDevicesBLE_connected:
                dismissProcessDialog();
                if (getActivity().getIntent().getBooleanExtra("offline", false)) {
                    getActivity().finish();  //离线模式直接关闭结束掉
                } else {
                    if (!isFrist) {
                        isFrist = true;
                        Intent intent1 = new Intent(getActivity(), ActivityNewDevice.class);
                        intent1.putExtra("deviceUUid", DeviceService.getInstand().getItemDeviceModule().getBlePort().uuid);
                        intent1.putExtra("deviceSerialno", DeviceService.getInstand().getItemDeviceModule().getBlePort().serialno);
                        intent1.putExtra("deviceNo", DeviceService.getInstand().getItemDeviceModule().getBlePort().deviceNo);
                        intent1.putExtra("deviceMac", DeviceService.getInstand().getItemDeviceModule().getBlePort()._device.getAddress());
                        startActivity(intent1);
                        getActivity().finish();
                    }
                }

                break;
            // Fires 10 seconds after a click: if the screen is still shown and the service reports
            // no connection, the dialog is closed and a connection-failed toast appears.
            case R.id.MSG_BACK_SINGLE_SAVE:
                if (isshow && !DeviceService.getInstand().getConnState()) {
                    dismissProcessDialog();
                    showToast("连接失败，请检查设备是否已打开");
                }
                break;
        }

    }

    /**
     * 数据处理相关
     */
    @Override
    public void searchingPort(BluetoothDevice device) {

    }

    /**
     * MAC addresses already handled in the current search, so repeated scan reports of one device
     * add it only once.
     */
    private List<String> address = new ArrayList<>();

    @Override
    public void foundPort(ACSUtility.blePort port) {
        // The address is recorded before any filtering, so a device that is filtered out is also
        // never considered again.
        if (address.contains(port._device.getAddress())) return;
        address.add(port._device.getAddress());
        ItemDeviceModule item = new ItemDeviceModule();
        // Devices that advertise no name are labelled by their address.
        item.setName((port._device.getName() == null || port._device.getName().isEmpty()) ? port._device.getAddress() : port._device.getName());
        item.setId(port._device.getAddress());

        item.setBlePort(port);
        // Only names containing "muscstim" or "biostim" get a friendly name. Its device code is
        // matched against the DeviceTypeModule table, and the show name becomes the type name plus
        // the last six characters of the advertised name. For example, "BIOSTIM123456AB" (15
        // characters) gives substring(9) = "3456AB". Names of six characters or fewer are used
        // whole.
        if (item.getName().toLowerCase().contains("muscstim") || item.getName().toLowerCase().contains("biostim")) {
            // the device code comes from the remote device, so quotes are escaped before it goes into the SQL literal
            String sql = "select * from " + DeviceTypeModule.class.getSimpleName() + " where devicecode='" + String.valueOf(item.getBlePort().deviceNo).replace("'", "''") + "'";
            List<DeviceTypeModule> devicehm = DatabaseHelper.getInstand().getObjectList(sql, DatabaseHelper.getInstand().getAllDBParamsStr(DeviceTypeModule.class), DeviceTypeModule.class);
            if (devicehm != null && devicehm.size() > 0) {
                item.setShowName(devicehm.get(0).getDevicename() + "(" + (item.getName().length() > 6 ? item.getName().substring(item.getName().length() - 6) : item.getName()) + ")");
            }
        }
        // Names containing ":" are left out, and this includes every item whose name fell back to
        // the MAC address.
        if (!item.getName().contains(":")) {
            list.add(item);
        }
        reLoadData();
    }

    @Override
    public void portClose(ACSUtility.blePort port) {
        LogUtils.i("portClose");
        // The loading-view change is posted to the UI handler because views must be changed on the
        // main thread.
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                lv_loading.setVisibility(View.INVISIBLE);
            }
        });
        dismissProcessDialog();
    }

    @Override
    public void protOpend(ACSUtility.blePort port, String bname, Boolean portAvilable) {
        LogUtils.i("protOpend");
        // Unregistering first stops further callbacks from this service posting more connected
        // messages, and isFrist covers any message already queued.
        deviceService.unRegisterService(this);
        sendEmptyUiMessage(R.id.FragmentFindDevicesBLE_connected);
    }

    @Override
    public void doHeartbeating(ACSUtility.blePort port, byte[] Power, BTSResponseModule hb) {
        LogUtils.i("doHeartbeating");
        // A heartbeat also counts as connected and is handled the same way as protOpend.
        deviceService.unRegisterService(this);
        sendEmptyUiMessage(R.id.FragmentFindDevicesBLE_connected);
    }

    @Override
    public void onClick(View v) {//重新定位
        if (v.getId() == R.id.div_re_search) {
            //检查权限
            PermissionManager.requestLocation(getActivity(), new PermissionManager.OnPermissionGrantCallback() {//监听权限通过方法
                @Override
                public void onGranted() {
                    // openGPSSEtting restarts the scan (or asks for GPS), so the list starts over.
                    address.clear();
                    list.clear();
                    lv_loading.setVisibility(View.VISIBLE);
                    openGPSSEtting();
                }

                @Override
                public void onDenied() {
                    ToastUtils.showShort("用户拒绝权限");
                }
            });
        }
    }

    /**
     * Request code passed with the location-settings intent.
     */
    private int GPS_REQUEST_CODE = 10987;

    /**
     * Only the GPS provider's state decides what happens here. If it is on, any running scan is
     * stopped before a new one starts. Otherwise a non-cancelable dialog sends the user to the
     * location settings screen.
     */
    private void openGPSSEtting() {
        LocationManager alm = (LocationManager) getContext()
                .getSystemService(Context.LOCATION_SERVICE);
        boolean GPSstatus = alm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean NETWORKstatus = alm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        if (GPSstatus) {
            if (deviceService.isScan()) {
                deviceService.stopEnum();
            }
            deviceService.startScan();
        } else {
            ECAlertDialog alert = ECAlertDialog.buildAlert(getActivity(), "请打开GPS定位功能,否则无法扫描设备", "去打开", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, GPS_REQUEST_CODE);
                }
            });
            alert.setCancelable(false);
            alert.show();
        }
    }

    @Override
    protected int findLayoutId() {
        return R.layout.fragment_find_devices;
    }

    @Override
    protected View getFooterView() {
        // The list has no footer view.
        return null;
    }
}
