/*
 * Lists the user's bound devices and lets them connect, edit or delete one. Network work runs on
 * the background handler: the get-list message fetches through TaskMyDeviceList into the list
 * field. A UI message then reloads the adapter, whose loadDatas returns that field, and broadcasts
 * FRAGMENT_MAIN_RELOAD. The fragment registers with DeviceService as DeviceIO listener in onResume
 * and unregisters in onDetach. Its heartbeat callback closes the activity after a connection that
 * connBle started. Tapping a row checks the model, GPS and Bluetooth, then asks for confirmation
 * before connecting.
 */
package com.vallalix.ujk.ui.fragment;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.evnofen.parentcyTransport.ACSUtility;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixbelor.shanshanpendi.base.BaseListAdapter;
import com.ixbelor.shanshanpendi.base.BaseListFragment;
import com.ixbelor.shanshanpendi.entity.MessageEvent;
import com.ixbelor.shanshanpendi.protocol.BaseHttpResponse;
import com.inuker.bluetooth.library.utils.BluetoothUtils;
import com.solrovo.DeviceBLE.DeviceIO;
import com.solrovo.DeviceBLE.DeviceService;
import com.vallalix.ble.R;
import com.vallalix.ble.VallaLixApplication;
import com.vallalix.ujk.core.Actions;
import com.vallalix.ujk.core.UserManager;
import com.vallalix.ujk.entity.BTSResponseModule;
import com.vallalix.ujk.entity.DeviceModule;
import com.vallalix.ujk.preference.GlobalEnum;
import com.vallalix.ujk.preference.GlobalInfoHelper;
import com.vallalix.ujk.protocol.TaskDeviceTypeList;
import com.vallalix.ujk.protocol.TaskMyDeviceList;
import com.vallalix.ujk.ui.activity.ActivityModifilyDevice;
import com.vallalix.ujk.ui.adapter.AdapterMyDevices;
import com.sybeno.framework.utils.NetWorkUtil;
import com.yuntongxun.ecdemo.common.dialog.ECAlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述: 我的设备
 * 备注:设备连接时，如果当前在有设备连接中，则先断开其他设备，在连接新设备
 */
public class FragmentMyDevices extends BaseListFragment<DeviceModule> implements DeviceIO, View.OnClickListener {
    /**
     * Last fetched device list. It is replaced as a whole after each successful fetch and is what
     * loadDatas hands to the adapter.
     */
    List<DeviceModule> list = new ArrayList<>();
    private static final int request_modifily_device = 1;//修改本地已存在设备时
    /**
     * Set by connBle when it starts a connection. The next heartbeat clears it and closes the
     * activity; heartbeats without it only refresh rows.
     */
    boolean isRectConnection = false;
    /**
     * Used to start the location settings screen. onActivityResult here only reacts to
     * request_modifily_device.
     */
    private static final int GPS_REQUEST_CODE  = 4984;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        mViewNoData = getActivity().getLayoutInflater().inflate(R.layout.view_loading_faile, null);
        TextView txt = (TextView) mViewNoData.findViewById(R.id.tv_loading_wrong);
        txt.setText("您还没有绑定过设备");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration on each resume routes BLE callbacks here, and the list is fetched again
        // each time the screen returns, such as back from the settings screen.
        DeviceService.getInstand().registerService(this);
        sendEmptyBackgroundMessage(R.id.FragmentMyDevices_get_list);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDetach() {
        // Unregistered before super.onDetach so DeviceService stops calling into this fragment
        // once it leaves its activity.
        DeviceService.getInstand().unRegisterService(this);
        super.onDetach();
    }

    @Override
    protected BaseListAdapter<DeviceModule> createAdapter() {
        return new AdapterMyDevices(getActivity(),this);
    }

    @Override
    protected List<DeviceModule> loadDatas()
    {
        // The whole list is served as page 0. Any later page returns an empty list, so the rows
        // appear once and paging adds nothing.
        if (this.getPageIndex() > 0)
        {
            return new ArrayList<>();
        }
        return list;
    }

    @Override
    public void handleBackgroundMessage(Message msg) {
        super.handleBackgroundMessage(msg);
        switch (msg.what) {
            case R.id.FragmentMyDevices_delete:
                TaskMyDeviceList task = new TaskMyDeviceList();
                BaseHttpResponse res = ((TaskMyDeviceList) task).doDel((DeviceModule) msg.obj);
                boolean isok = res.isOk();
                // A deleted current device is no longer the current one.
                if(isok && UserManager.getDeviceModule() != null && String.valueOf(UserManager.getDeviceModule().getDeviceid()).equals(((DeviceModule) msg.obj).getDeviceid())){
                    UserManager.setDeviceModule(null);
                }
                // A successful delete refetches the list through the get-list message. On failure
                // only a toast is shown and the list stays as it was.
                if (isok) {
                    sendEmptyBackgroundMessage(R.id.FragmentMyDevices_get_list);
                } else {
                    ToastUtils.showLong("删除设备失败");
                }
                break;
            case R.id.FragmentMyDevices_get_list:
                TaskMyDeviceList task1 = new TaskMyDeviceList();
                BaseHttpResponse res1 = ((TaskMyDeviceList) task1).getList();
                // A failed fetch keeps the old list and sends no UI message, so nothing is
                // reloaded.
                if (res1.isOk()) {
                    list = res1.getList();
                    sendEmptyUiMessage(msg.what);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        // Every UI message dismisses the progress dialog first, including the one shown while
        // deleting.
        dismissProcessDialog();
        switch (msg.what) {
            case R.id.FragmentMyDevices_delete:
                reLoadData();
                Intent intent = new Intent(Actions.ActionEnum.FRAGMENT_MAIN_RELOAD.name());
                if(getActivity() != null) {
                    getActivity().sendBroadcast(intent);
                }
                break;

            case R.id.FragmentMyDevices_get_list:
                // reLoadData re-runs loadDatas, which now returns the freshly fetched list. The
                // broadcast asks the main screen to reload as well.
                reLoadData();
                Intent intent1 = new Intent(Actions.ActionEnum.FRAGMENT_MAIN_RELOAD.name());
                if(getActivity() != null) {
                    getActivity().sendBroadcast(intent1);
                }
                break;
        }
    }

    @Override
    public void foundPort(ACSUtility.blePort port) {

    }
    @Override
    public void searchingPort(BluetoothDevice device) {
        LogUtils.e("searchingPort"+device);
    }
    @Override
    public void protOpend(ACSUtility.blePort port, String protocol, Boolean success) {

    }

    @Override
    public void portClose(ACSUtility.blePort port) {
        // A closed port refreshes the rows so they stop showing the device as connected.
        reLoadData();
    }
    @Override
    public void doHeartbeating(ACSUtility.blePort port, byte[] data, BTSResponseModule btmodel) {
        // A heartbeat means the connection is live, so the connecting dialog from connBle is
        // dismissed here.
        dismissProcessDialog();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
            // Only the first heartbeat after connBle closes the screen. It broadcasts
            // GETBACK_FIRST, finishes the activity and posts MessageEvent 7, and the flag is
            // cleared so later heartbeats do not repeat this.
            if(isRectConnection){
                isRectConnection = false;
                getActivity().sendBroadcast(new Intent(Actions.ActionEnum.GETBACK_FIRST.name()));
                getActivity().finish();// 关闭
                EventBus.getDefault().post(new MessageEvent(7));
            }
        }

    }

    @Override
    protected void onListItemClick(final DeviceModule m) {
        super.onListItemClick(m);
        String modelno = m.getModelno();
        TaskDeviceTypeList taskDeviceTypeList = new TaskDeviceTypeList();
        // An unrecognised model stops before any GPS or Bluetooth checks.
        if(!taskDeviceTypeList.checkCurrDevice(modelno)){
            showToast("无法识别的设备");
            return;
        }
        // Without GPS a dialog is shown and the tap is dropped; the user must tap the row again
        // after enabling it.
        if(!openGPSSEtting()){
           return;
        }
        if(!BluetoothUtils.isBluetoothEnabled()){
            //打开蓝牙设备
            BluetoothUtils.openBluetooth();
            // Turning Bluetooth on is not immediate, so connBle is delayed by 2000 ms on the UI
            // handler.
            mUiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    connBle(m);
                }
            },2000);
        }else{
            connBle(m);
        }
    }
    private void connBle(final DeviceModule m){
        showConfirmDialog(null, "是否连接该设备？", null, null, null, new Runnable() {
            @Override
            public void run() {
                LogUtils.w(m.getUuid() +"  --  "+m.getCreatedate());
                // The saved address is cleared first and only rewritten with the new uuid after
                // the old connection is dropped and the current item is cleared.
                GlobalInfoHelper.getInstance().putValue(GlobalEnum.LAST_USE_DEVICE_ADDRESS.getName(), "");
                if(DeviceService.getInstand().getConnState()){//断开连接
                    DeviceService.getInstand().disconnect();
                }
                DeviceService.getInstand().setItemDeviceModule(null);
                        mAdapter.notifyDataSetChanged();
                        isRectConnection = true;
                        GlobalInfoHelper.getInstance().putValue(GlobalEnum.LAST_USE_DEVICE_ADDRESS.getName(), m.getUuid());
                        UserManager.setDeviceModule(m);
                        // Timing: the dialog is shown, then after 1 s the connect request is sent,
                        // then the thread waits 10 s. If still not connected about 11 s after
                        // confirming, it dismisses the dialog, disconnects and shows a toast.
                        // Success relies on doHeartbeating to dismiss the dialog, and any
                        // exception is only logged.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    mUiHandler.post(() -> FragmentMyDevices.this.showProcessDialog(getString(R.string.device_connection_message)));
                                    Thread.sleep(1000);
                                    DeviceService.getInstand().sendConnect(m);
                                    Thread.sleep(10000);
                                    if(!DeviceService.getInstand().getConnState()){
                                        mUiHandler.post(() -> FragmentMyDevices.this.dismissProcessDialog());
                                        DeviceService.getInstand().disconnect();
                                        ToastUtils.showLong("连接失败，请检查您的手机蓝牙和设备是否已开启");
                                    }
                                }catch (Exception e){
                                    LogUtils.e(e.getMessage());
                                }
                            }
                        }).start();
            }
        });
    }
    /**
     * Returns true only when the GPS provider is on. Otherwise it shows a non-cancelable dialog
     * whose button opens the location settings, and returns false.
     */
    private boolean openGPSSEtting() {
         LocationManager alm = (LocationManager) this.getContext().getSystemService(Context.LOCATION_SERVICE);
        //是否打开GPS
        boolean enableGPS = alm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        //是否打开网络定位
        boolean enableNetwork = alm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (enableGPS){
            return true;
        }
         ECAlertDialog dialog =  ECAlertDialog.buildAlert(getActivity(), "请打开GPS定位功能,否则无法扫描设备", "去打开", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //去打开GPS
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, GPS_REQUEST_CODE);
            }
        });
         dialog.setCancelable(false);
        dialog.show();
        return false;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_edit: //修改本地已存在设备时
                // Editing needs a network connection. The tag holds the row position, which picks
                // the DeviceModule passed to the edit screen.
                if(NetWorkUtil.isNetworkAvailable(VallaLixApplication.getInstance())) {
                    Intent intent = new Intent(getActivity(), ActivityModifilyDevice.class);
                    DeviceModule mm = (DeviceModule) mAdapter.getItem(Integer.parseInt(v.getTag().toString()));
                    intent.putExtra("deviceModule", mm);
                    startActivityForResult(intent, request_modifily_device);
                }else{
                    showToast("离线模式下，无法编辑设备");
                }
                break;
            case R.id.txt_del:  //删除本地已存在设备时
                // The network check applies only when UserManager.isUseOutHospital() is true;
                // otherwise deletion proceeds offline.
                if(UserManager.isUseOutHospital()){//院外使用模式下 判断网络是否可用
                    if(!NetWorkUtil.isNetworkAvailable(VallaLixApplication.getInstance())){
                        showToast("离线模式下，无法删除设备");
                        return;
                    }
                }
                final DeviceModule deviceModule = (DeviceModule) mAdapter.getItem(Integer.parseInt(v.getTag().toString()));
                showConfirmDialog(null, String.format("确定删除设备【%s】吗？", deviceModule.getAliasname()), null, null, null, new Runnable() {
                    @Override
                    public void run() {
                        // If the device being deleted is the one DeviceService holds, matched by
                        // uuid against the port's device address, and that port is connected,
                        // enumeration stops and the link is dropped. The saved address and the
                        // current device are cleared before the server delete.
                        if (DeviceService.getInstand().getItemDeviceModule() != null
                                && DeviceService.getInstand().getItemDeviceModule().getBlePort() != null
                                && DeviceService.getInstand().getItemDeviceModule().getBlePort()._device != null
                                && deviceModule.getUuid().equals(DeviceService.getInstand().getItemDeviceModule().getBlePort()._device.getAddress())){
                            if(DeviceService.getInstand().getItemDeviceModule().getBlePort().isConnectioned){
                                DeviceService.getInstand().stopEnum();
                                DeviceService.getInstand().disconnect();
                                GlobalInfoHelper.getInstance().putValue(GlobalEnum.LAST_USE_DEVICE_ADDRESS.getName(), "");
                                UserManager.setDeviceModule(null);
                            }
                        }
                        // The delete itself runs on the background handler; the UI message that
                        // follows dismisses the dialog again.
                        showProcessDialog();
                        Message message = obtainBackgroundMessage();
                        message.what = R.id.FragmentMyDevices_delete;
                        message.obj = deviceModule;
                        sendBackgroundMessage(message);
                        dismissProcessDialog();
                    }
                });
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivity();
        // Only RESULT_OK from the edit screen, request code 1, queues a list refetch here.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case request_modifily_device:
                        sendEmptyBackgroundMessage(R.id.FragmentMyDevices_get_list);
                        break;
                }
                break;
        }
    }

    @Override
    protected View getFooterView() {
        return null;
    }

    @Override
    protected int findLayoutId() {
        // Layout inflated for this list screen.
        return R.layout.classroom_listview;
    }
}
