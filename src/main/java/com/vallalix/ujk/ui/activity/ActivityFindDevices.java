/*
 * Hosts the device-search screen and restarts the Bluetooth scan each time it comes to the
 * foreground. On resume it forgets the last used device address, disconnects, and schedules a scan
 * two seconds later on the UI handler. On pause that pending scan is withdrawn. An optional
 * banner, shown only when the launching intent asks for it, requests the location permission and
 * hides itself once the permission is granted. Activity results are passed on to the fragment with
 * id fragment_find_devices.
 */
package com.vallalix.ujk.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.ixbelor.shanshanpendi.base.BaseTitleFragmentActivity;
import com.ixbelor.shanshanpendi.utils.perm.PermissionManager;
import com.solrovo.DeviceBLE.DeviceService;
import com.vallalix.ble.R;
import com.vallalix.ujk.preference.GlobalEnum;
import com.vallalix.ujk.preference.GlobalInfoHelper;

import java.util.ArrayList;

public class ActivityFindDevices extends BaseTitleFragmentActivity {

    private View findDeviceView;
    //是否显示查找设备的图片
    boolean isShowFindImg = false;
    /**
     * Posted with a delay from onResume rather than run directly, so it can be cancelled if the
     * screen pauses before the scan starts.
     */
    private final Runnable mStartScanRunnable = new Runnable() {
        @Override
        public void run() {
            DeviceService.getInstand().startScan();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_devices);
        setCommonTitle("查找设备");
        // A missing extra reads as false, so the banner stays hidden unless the caller asks for
        // it.
        isShowFindImg = getIntent().getBooleanExtra("isShowFindImg",false);
        findDeviceView = findViewById(R.id.ll_find_devers);
        findDeviceView.setVisibility(isShowFindImg ? View.VISIBLE : View.GONE);
        findDeviceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionManager.requestLocation(ActivityFindDevices.this, new PermissionManager.OnPermissionGrantCallback() {
                    @Override
                    public void onGranted() {
                        // The banner is hidden only on grant; after a denial it stays visible, so
                        // the user can tap it again.
                        findDeviceView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onDenied() {
                        ToastUtils.showShort("用户拒绝权限");
                    }
                });
            }
        });
    }

    @Override
    public void setupActions(ArrayList<String> actions) {
        super.setupActions(actions);
    }

    @Override
    public void handleBroadcast(Context context, Intent intent) {
        super.handleBroadcast(context, intent);
    }

    @Override
    protected void onBackBtnClick() {
        // Routes the title bar's back button through onBackPressed, so both ways of leaving the
        // screen behave the same.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the stored address and disconnecting on every resume means the search here
        // starts with no device connected.
        GlobalInfoHelper.getInstance().putValue(GlobalEnum.LAST_USE_DEVICE_ADDRESS.getName(), "");
        DeviceService.getInstand().disconnect();
        // Removing the callback first keeps at most one scan pending, however many times the
        // activity resumes.
        mUiHandler.removeCallbacks(mStartScanRunnable);
        mUiHandler.postDelayed(mStartScanRunnable, 2000);
    }

    @Override
    protected void onPause() {
        mUiHandler.removeCallbacks(mStartScanRunnable);
        super.onPause();
    }

    @Override
    public void handleBackgroundMessage(Message msg) {
        super.handleBackgroundMessage(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The layout must contain a fragment with this id, because the result is forwarded to it
        // directly.
        getSupportFragmentManager().findFragmentById(R.id.fragment_find_devices).onActivityResult(requestCode, resultCode, data);

    }
}
