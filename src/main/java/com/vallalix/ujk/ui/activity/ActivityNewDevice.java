/*
 * Confirms a newly found device and registers it for the current user. onCreate reads the device
 * identifiers from the launching Intent and queues a background message. That message loads the
 * device type list and picks the type whose code matches deviceNo. The UI message that follows
 * fills the labels, the nickname field and the logo. Save queues the insert, which takes an
 * in-hospital or an out-of-hospital path chosen by UserManager.isUseOutHospital(). Both paths end
 * in the same UI step, which records the device address, asks the main screen to reload and closes
 * the activity.
 */
package com.vallalix.ujk.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixbelor.shanshanpendi.base.BaseGlide;
import com.ixbelor.shanshanpendi.base.BaseTitleFragmentActivity;
import com.ixbelor.shanshanpendi.base.ResponseParam;
import com.ixbelor.shanshanpendi.db.helper.DbHeper;
import com.ixbelor.shanshanpendi.entity.MessageEvent;
import com.ixbelor.shanshanpendi.protocol.BaseHttpResponse;
import com.ixbelor.shanshanpendi.utils.HttpUtils;
import com.solrovo.DeviceBLE.DeviceService;
import com.vallalix.ble.R;
import com.vallalix.ble.VallaLixApplication;
import com.vallalix.ujk.core.Actions;
import com.vallalix.ujk.core.UserManager;
import com.vallalix.ujk.entity.DeviceTypeModule;
import com.vallalix.ujk.entity.DiDeviceSold;
import com.vallalix.ujk.preference.GlobalEnum;
import com.vallalix.ujk.preference.GlobalInfoHelper;
import com.vallalix.ujk.protocol.TaskDeviceNewList;
import com.vallalix.ujk.protocol.TaskDeviceTypeList;
import com.vallalix.ujk.protocol.TaskNewDevice;
import com.yuntongxun.ecdemo.common.dialog.ECListDialog;
import com.ixbelor.shanshanpendi.ui.widgets.CircleImageView;
import com.ixbelor.shanshanpendi.utils.AppUtil;
import com.sybeno.framework.utils.NetWorkUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

/**
 * Network calls and the serial wait run from handleBackgroundMessage. View changes happen in
 * handleUiMessage, which is reached through sendEmptyUiMessage, usually with the same message id
 * as the background step that sent it.
 */
public class ActivityNewDevice extends BaseTitleFragmentActivity implements View.OnClickListener {

    @BindView(R.id.input_device_nice_name)
    EditText input_device_nice_name;
    @BindView(R.id.civ_device_logo)
    CircleImageView civ_device_logo;
    @BindView(R.id.txt_device_name)
    TextView txt_device_name;
    @BindView(R.id.txt_device_type_desc)
    TextView txt_device_type_desc;
    @BindView(R.id.txt_device_name1)
    TextView txt_device_name1;
    @BindView(R.id.fl_top_bg)
    FrameLayout fl_top_bg;
    /**
     * Looked up by id in initView rather than bound. It is greyed out and disabled when the type
     * list cannot be loaded.
     */
    private View save;
    /**
     * Null until a type list load or a dialog pick sets it. The UI render, both photo callbacks
     * and both insert paths read it directly, so they rely on one of those having set it first.
     */
    DeviceTypeModule currDevice;
    /**
     * Starts empty, so showDeviceTypeList reports that no devices are available until a load
     * replaces it with the server list.
     */
    List<DeviceTypeModule> deviceTypeModuleList = new ArrayList<DeviceTypeModule>();
    String deviceUUid;
    /**
     * Compared with each type's devicecode to choose currDevice, and sent with the insert.
     */
    String deviceNo;
    /**
     * Read from the Intent, but every insert path overwrites it with the application's current
     * serial before sending.
     */
    String deviceSerialno;
    /**
     * Used only after a successful insert, when it is saved as the last used device address.
     */
    String deviceMac;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_device);
        initView();
        initEvent();
        // The extras are read before the type list message below is sent, because the lookup
        // compares against deviceNo. A missing extra leaves its field null.
        deviceUUid = getIntent().getStringExtra("deviceUUid");
        deviceSerialno = getIntent().getStringExtra("deviceSerialno");
        deviceNo = getIntent().getStringExtra("deviceNo");
        deviceMac = getIntent().getStringExtra("deviceMac");


        AppUtil.getDeviceWidthDP(this);
        AppUtil.getResizePlanHeight(this);

        // Starts the type list load. The lookup is the same in both hospital modes.
        sendEmptyBackgroundMessage(R.id.ActivityDeviceConfirm_device_type_list);


    }

    private void initView() {
        setCommonTitle(R.string.title_device_confirm);
        save = findViewById(R.id.btn_save);
        setRightLayoutVisible(false);
        save.setOnClickListener(this);

    }


    private void initEvent() {
        civ_device_logo.setOnClickListener(this);
    }


    @Override
    public void handleBackgroundMessage(Message msg) {
        super.handleBackgroundMessage(msg);
        switch (msg.what) {
            case R.id.ActivityDeviceConfirm_device_type_list:
                if (UserManager.isUseOutHospital()) {
                    getDeviceTypeListOfUseOutHospital(msg);
                } else {
                    getDeviceTypeListOfUseInHospital(msg);
                }
                break;
            // Queued by the save button. The in-hospital path first waits for a serial and looks
            // up an SN. The out-of-hospital path does neither.
            case R.id.ActivityNewDevice_device_insert:
                if (UserManager.isUseOutHospital()) {
                    insertOfUseOutHospital(msg);
                } else {
                    insertOfUseInHospital(msg);
                }
                break;
            // Reached only from the online SN lookup in insertOfUseInHospital. It inserts with the
            // returned SN and closes the progress dialog that method opened. If the insert is not
            // ok, nothing further happens and the screen stays open.
            case R.id.ActivityNewDevice_get_sn_success: {
                DiDeviceSold diDeviceSold = (DiDeviceSold) msg.obj;
                String sn = diDeviceSold.getSn();
                TaskNewDevice tNewDevice = new TaskNewDevice();
                String devicelogo = currDevice.getDevicelogo();
                // Refreshed so that the insert sends the same serial the SN lookup used.
                deviceSerialno = VallaLixApplication.getInstance().getDeviceId_2();

                BaseHttpResponse doInsert = tNewDevice.doInsert(currDevice.getDevicetypeid(), deviceUUid, deviceSerialno, input_device_nice_name.getText().toString(), devicelogo, deviceNo, sn);
                dismissProcessDialog();
                if (doInsert.isOk()) {//新增成功
                    sendEmptyUiMessage(R.id.ActivityNewDevice_device_insert);
                }
            }
            break;
        }
    }

    /**
     * Loads all device types, chooses currDevice, then reports either the list id, which renders
     * the choice, or the fail id.
     */
    public void getDeviceTypeListOfUseInHospital(Message msg) {
        showProcessDialog();
        TaskDeviceTypeList taskDeviceTypeList = new TaskDeviceTypeList();
        // Only the first entry whose devicecode equals deviceNo is taken. The fallback to the
        // first entry runs if the loop throws or nothing matches.
        deviceTypeModuleList = taskDeviceTypeList.getDeviceList("", "", "0", "1000").getList();
        if (deviceTypeModuleList.size() > 0) {
            try {
                for (int i = 0; i < deviceTypeModuleList.size(); i++) {
                    // Example: with deviceNo "A2" and codes [null, "A1", "A2"], entry 0 is skipped
                    // because its code is null, entry 1 does not match, and index 2 becomes
                    // currDevice.
                    if (deviceTypeModuleList.get(i).getDevicecode() != null && deviceTypeModuleList.get(i).getDevicecode().equals(this.deviceNo)) {
                        currDevice = deviceTypeModuleList.get(i);
                        break;
                    }
                }
            } catch (Exception e) {
                currDevice = deviceTypeModuleList.get(0);
            }
            // If an earlier load or a pick already set currDevice and nothing matches this time,
            // the earlier value is kept rather than entry 0.
            if (currDevice == null) {
                currDevice = deviceTypeModuleList.get(0);
            }
            // When the list is empty, in-hospital mode sends the fail message, which disables
            // save.
            sendEmptyUiMessage(msg.what);
        } else {
            sendEmptyUiMessage(R.id.ActivityDeviceConfirm_device_type_list_fail);
        }
        // The dialog is closed on both outcomes.
        dismissProcessDialog();
    }

    /**
     * Same lookup and same messages as the in-hospital variant. The two modes differ at insert
     * time.
     */
    public void getDeviceTypeListOfUseOutHospital(Message msg) {
        showProcessDialog();
        TaskDeviceTypeList taskDeviceTypeList = new TaskDeviceTypeList();
        deviceTypeModuleList = taskDeviceTypeList.getDeviceList("", "", "0", "1000").getList();
        if (deviceTypeModuleList.size() > 0) {
            try {
                for (int i = 0; i < deviceTypeModuleList.size(); i++) {
                    if (deviceTypeModuleList.get(i).getDevicecode() != null && deviceTypeModuleList.get(i).getDevicecode().equals(this.deviceNo)) {
                        currDevice = deviceTypeModuleList.get(i);
                        break;
                    }
                }
            } catch (Exception e) {
                currDevice = deviceTypeModuleList.get(0);
            }
            if (currDevice == null) {
                currDevice = deviceTypeModuleList.get(0);
            }
            sendEmptyUiMessage(msg.what);
        } else {
            sendEmptyUiMessage(R.id.ActivityDeviceConfirm_device_type_list_fail);
        }
        dismissProcessDialog();
    }

    /**
     * The sequence is: wait for the serial, get an SN for it, then insert. The progress dialog
     * opened here is closed on the timeout path, on a lookup failure and after each insert
     * attempt.
     */
    private void insertOfUseInHospital(Message msg) {
        showProcessDialog();
        // Polls every 200 ms until the application has a serial, for at most 10 s. An interrupt is
        // logged and the polling goes on.
        long deadline = System.currentTimeMillis() + 10 * 1000;
        // Example: if a serial appears after about 1 s, about five 200 ms sleeps pass before the
        // loop exits. If none appears, the toast is shown once the 10 s deadline has passed.
        while (TextUtils.isEmpty(VallaLixApplication.getInstance().getDeviceId_2())) {
            LogUtils.i("序列号  : " + VallaLixApplication.getInstance().getDeviceId_2());
            if (System.currentTimeMillis() > deadline) {
                dismissProcessDialog();
                ToastUtils.showShort("未获取到设备序列号，请检查设备连接");
                return;
            }
            try {
                Thread.currentThread().sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        {
            //获取设备的SN码;
            if (NetWorkUtil.isNetworkAvailable(VallaLixApplication.getInstance())) {//如果当前有网络
                // Online, the SN lookup is asynchronous. On success it hands the DiDeviceSold to
                // the get_sn_success background case, which performs the insert.
                TaskDeviceNewList taskDeviceNewList = new TaskDeviceNewList();
                taskDeviceNewList.getDeviceDeails("", VallaLixApplication.getInstance().getDeviceId_2(), new HttpUtils.CommonCallBack<DiDeviceSold>(this, false) {
                    @Override
                    public void onSuccess(DiDeviceSold response, ResponseParam<DiDeviceSold> resp) {
                        Message msg = obtainBackgroundMessage();
                        msg.obj = response;
                        msg.what = R.id.ActivityNewDevice_get_sn_success;
                        sendBackgroundMessage(msg);
                    }

                    @Override
                    public void onFailure(String error_no, String msg) {
                        // On failure the dialog is closed and the server's message is shown. No
                        // insert is attempted.
                        dismissProcessDialog();
                        ToastUtils.showShort(msg);
                    }
                });
            } else {//如果当前无网络;
                // Offline, the SN comes from the local DiDeviceSold table, keyed by the serial. A
                // missing row or an empty SN is replaced by a fixed placeholder text, so the
                // insert still runs.
                DiDeviceSold byNo = DbHeper.DiDeviceSoldDB.getByNo(VallaLixApplication.getInstance().getDeviceId_2());
                String sn = null;
                if (byNo != null) {
                    sn = byNo.getSn();
                }
                if(TextUtils.isEmpty(sn)){
                    sn = "未获取到SN码";
                }
                TaskNewDevice tNewDevice = new TaskNewDevice();
                String devicelogo = currDevice.getDevicelogo();
                deviceSerialno = VallaLixApplication.getInstance().getDeviceId_2();

                BaseHttpResponse doInsert = tNewDevice.doInsert(currDevice.getDevicetypeid(), deviceUUid, deviceSerialno, input_device_nice_name.getText().toString(), devicelogo, deviceNo, sn);
                dismissProcessDialog();
                if (doInsert.isOk()) {//新增成功
                    // Here msg.what is ActivityNewDevice_device_insert, so a successful offline
                    // insert goes straight to the UI finish step.
                    sendEmptyUiMessage(msg.what);
                }

            }


        }


    }


    @Override
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        switch (msg.what) {
            case R.id.ActivityDeviceConfirm_device_type_list:
                // Fills all three labels and resets the nickname to the type name. Any name the
                // user has typed is therefore replaced whenever a type is loaded or picked.
                txt_device_type_desc.setText(currDevice.getDevicename());
                txt_device_name.setText(String.format("%s", currDevice.getDevicename()));
                txt_device_name1.setText(currDevice.getDevicename());
                input_device_nice_name.setText(String.format("%s", currDevice.getDevicename()));

                LogUtils.i(" currDevice.getDevicename() :" + currDevice.getDevicename());
                LogUtils.i(" currDevice.getDevicelogo() :" + currDevice.getDevicelogo());

                BaseGlide.image(ActivityNewDevice.this, civ_device_logo, currDevice.getDevicelogo(), R.mipmap.img_login_logo);
                break;
            case R.id.ActivityDeviceConfirm_device_type_list_fail:
                ToastUtils.showShort(getString(R.string.network_error));
                // Without a type list, save cannot queue an insert.
                save.setBackgroundColor(ContextCompat.getColor(this, R.color.green_btn_color_disable));
                save.setEnabled(false);
                break;
            case R.id.ActivityNewDevice_device_insert:
                // The address is saved and the reload broadcast is sent before finish(). Android's
                // finish() does not end the method, so the EventBus post after it still runs.
                GlobalInfoHelper.getInstance().putValue(GlobalEnum.LAST_USE_DEVICE_ADDRESS.getName(), deviceMac);//新增设备成功,记录下这个设备;
                sendBroadcast(new Intent(Actions.ActionEnum.FRAGMENT_MAIN_RELOAD.name()));
                finish();
                EventBus.getDefault().post(new MessageEvent(8));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.txt_device_type_desc:
                showDeviceTypeList();
                break;
            // Changing the logo needs a network connection. Offline, only a toast is shown.
            case R.id.civ_device_logo: {
                if (NetWorkUtil.isNetworkAvailable(VallaLixApplication.getInstance())) {
                    showPhotoMenu();
                } else {
                    showToast("离线模式无法上传头像");
                }
            }
            break;
            case R.id.btn_save:
                // The text is not trimmed, so a name made only of spaces passes this check.
                if (input_device_nice_name.getText().toString().isEmpty()) {
                    input_device_nice_name.requestFocus();
                    showToast("请输入设备别名");
                    return;
                }
                sendEmptyBackgroundMessage(R.id.ActivityNewDevice_device_insert);

                break;
            default:
                break;
        }
    }

    @Override
    protected void onUiPhotoSelectSuccess(String PhotoPath) {
        super.onUiPhotoSelectSuccess(PhotoPath);
        currDevice.setDevicelogo(PhotoPath);
        BaseGlide.image(ActivityNewDevice.this, civ_device_logo, PhotoPath);

    }

    @Override
    protected void doneUiPhotoSelectSuccess(String PhotoPath) {
        super.doneUiPhotoSelectSuccess(PhotoPath);
        currDevice.setDevicelogo(PhotoPath);
        BaseGlide.image(ActivityNewDevice.this, civ_device_logo, PhotoPath);
    }

    /**
     * Dialog rows are built in list order, so a row position is also the list index. For example,
     * tapping row 1 selects deviceTypeModuleList.get(1) and re-renders through the type list UI
     * message.
     */
    private void showDeviceTypeList() {
        if (deviceTypeModuleList != null && deviceTypeModuleList.size() > 0) {
            List<String> strList = new ArrayList<String>();
            for (int i = 0; i < deviceTypeModuleList.size(); i++) {
                strList.add(deviceTypeModuleList.get(i).getDevicename());
            }
            ECListDialog d = new ECListDialog(this, strList);
            d.setOnDialogItemClickListener(new ECListDialog.OnDialogItemClickListener() {

                @Override
                public void onDialogItemClick(Dialog d, int position) {
                    currDevice = deviceTypeModuleList.get(position);
                    sendEmptyUiMessage(R.id.ActivityDeviceConfirm_device_type_list);
                }
            });
            d.setTitle("请选择设备");
            d.show();
        } else {
            showToast("无可选设备，请与客服联系");
        }
    }

    @Override
    protected boolean isKeyboardEnable() {
        return true;
    }

    @Override
    public void finish() {
        // Hides the soft keyboard on every path that closes this activity, including the
        // successful insert.
        hideSoftInput(this);
        super.finish();
    }

    private static String getRandomString(int length) {
        String str = "abcdefghijklmnopqrstuvwxyz0123456789";
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(str.length());
            sb.append(str.charAt(number));
        }
        return sb.toString();
    }

    /**
     * Out-of-hospital insert. It does not wait for the serial, looks up no SN and opens no
     * progress dialog of its own. On success it goes to the same UI finish step.
     */
    private void insertOfUseOutHospital(Message msg) {
        TaskNewDevice tNewDevice = new TaskNewDevice();
        String devicelogo = currDevice.getDevicelogo();
        deviceSerialno = VallaLixApplication.getInstance().getDeviceId_2();
        tNewDevice.doInsertOfUseOutHospital(currDevice.getDevicetypeid(), deviceUUid, deviceSerialno, input_device_nice_name.getText().toString(), devicelogo, deviceNo, new HttpUtils.CommonCallBack<String>(this, true) {
            @Override
            public void onSuccess(String response, ResponseParam<String> resp) {//新增成功
                sendEmptyUiMessage(R.id.ActivityNewDevice_device_insert);
            }
        });


    }

    @Override
    public void onBackPressed() {
        onBackBtnClick();
    }

    @Override
    protected void onBackBtnClick() {
        // Disconnects the shared DeviceService only when it reports a connection, then lets the
        // base class handle leaving.
        DeviceService ins = DeviceService.getInstand();
        if (ins.getConnState()) {
            //断开连接;
            ins.disconnect();
        }
        super.onBackBtnClick();
    }


}
