/*
 * Edits one device's alias and portrait. The screen reads a DeviceModule from the intent, shows
 * its name, alias and portrait, and changes the portrait path whenever a photo is picked. Save
 * checks the alias, then a background message calls TaskMyDeviceList.doEdit. If the edit succeeds
 * and the edited device is the one UserManager holds, the stored module is replaced. A UI message
 * then sets RESULT_OK and finishes the screen.
 */
package com.vallalix.ujk.ui.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixbelor.shanshanpendi.base.BaseGlide;
import com.ixbelor.shanshanpendi.base.BaseTitleFragmentActivity;
import com.vallalix.ble.R;
import com.vallalix.ujk.core.UserManager;
import com.vallalix.ujk.entity.DeviceModule;
import com.vallalix.ujk.protocol.TaskMyDeviceList;
import com.ixbelor.shanshanpendi.ui.widgets.CircleImageView;
import com.ixbelor.shanshanpendi.utils.AppUtil;

public class ActivityModifilyDevice extends BaseTitleFragmentActivity implements View.OnClickListener {

    @BindView(R.id.input_device_nice_name)
    EditText input_device_nice_name;

    @BindView(R.id.civ_device_logo)
    CircleImageView civ_device_logo;

    @BindView(R.id.fl_top_bg)
    FrameLayout fl_top_bg;

    @BindView(R.id.txt_device_type_desc)
    TextView txt_device_type_desc;

    /**
     * Set in onCreate from the intent; the photo callbacks and the save step change it in place.
     */
    DeviceModule deviceModule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_device);
        // The caller must put a DeviceModule under "deviceModule", because the next lines read it
        // at once.
        deviceModule = (DeviceModule)getIntent().getSerializableExtra("deviceModule");
        txt_device_type_desc.setText(deviceModule.getDevicename());
        input_device_nice_name.setText(deviceModule.getAliasname());
        BaseGlide.image(this, civ_device_logo, deviceModule.getPortrait());
        initView();
        initEvent();
        AppUtil.getDeviceWidthDP(this);
        AppUtil.getResizePlanHeight(this);
    }

    @Override
    protected boolean isKeyboardEnable(){
        return true;
    }

    private void initView() {
        setCommonTitle(R.string.desc_11);
        findViewById(R.id.btn_save).setOnClickListener(this);
    }

    private void initEvent() {
        civ_device_logo.setOnClickListener(this);
    }


    @Override
    public void handleBackgroundMessage(Message backgroundMessage) {
        super.handleBackgroundMessage(backgroundMessage);
        if (backgroundMessage.what == R.id.ActivityNewDevice_device_insert) {//保存设备修改
            showProcessDialog();
            // Sends whatever portrait the module holds now: either its original value or the path
            // from the last photo selection.
            String url = deviceModule.getPortrait();
            TaskMyDeviceList task = new TaskMyDeviceList();
            boolean ok = task.doEdit(
                    deviceModule.getDeviceid(),
                    UserManager.getUmengToken(),
                    input_device_nice_name.getText().toString(),
                    url).isOk();
            if(ok){
                // Only the device UserManager holds is updated; because the same object is stored,
                // a newly picked portrait path is stored along with the new alias.
                if(deviceModule.getDeviceid().equals(UserManager.getDeviceModule().getDeviceid())){
                    deviceModule.setAliasname(input_device_nice_name.getText().toString());
                    UserManager.setDeviceModule(deviceModule);
                }

            }
            dismissProcessDialog();
            // Sent only when the edit succeeded, so the screen finishes with RESULT_OK only then.
            if (ok) {
                sendEmptyUiMessage(backgroundMessage.what);
            }
        }
    }

    @Override
    public void handleUiMessage(Message uiMessage) {
        super.handleUiMessage(uiMessage);
        // Reached only after a successful edit, so the caller sees RESULT_OK only then.
        if(uiMessage.what == R.id.ActivityNewDevice_device_insert){
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.civ_device_logo://设备图标
                showPhotoMenu();
                break;
            case R.id.btn_save://保存设备
                // isEmpty checks length only, so an alias of " " passes and is saved.
                if (input_device_nice_name.getText().toString().isEmpty()) {
                    input_device_nice_name.requestFocus();
                    showToast("请输入设备别名");
                    return;
                }
                sendEmptyBackgroundMessage(R.id.ActivityNewDevice_device_insert);
                break;
        }
    }



    @Override
    protected void onUiPhotoSelectSuccess(String path) {
        super.onUiPhotoSelectSuccess(path);
        // The path is kept on deviceModule so that save sends it as the portrait.
        deviceModule.setPortrait(path);
        BaseGlide.image(this, civ_device_logo, path);
    }

    @Override
    protected void doneUiPhotoSelectSuccess(String path) {
        super.doneUiPhotoSelectSuccess(path);
        deviceModule.setPortrait(path);
        BaseGlide.image(this, civ_device_logo, path);
    }

    @Override
    public void finish() {
        // Hides the soft keyboard before closing, because this screen enables keyboard input.
        hideSoftInput(this);
        super.finish();
    }
}
