/*
 * Shows the pre-workout screen for the item held by DeviceService and gates the way into
 * ActivityCurrentSetting. As a DeviceIO listener it tracks connection state in the bottom bar's
 * tag. The tag is "1" for connected, set on heartbeats, and "0" for not connected, set while
 * searching, on port close and on resume. Tapping begin needs tag "1", an accepted warning dialog,
 * and time left in today's training allowance from the TranTimeLong table. A UI message posted 500
 * ms after creation decides whether to show that warning. The listener is registered in onCreate
 * and onResume and unregistered in onPause and finish.
 */
package com.vallalix.ujk.ui.activity;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evnofen.parentcyTransport.ACSUtility;
import com.blankj.utilcode.util.LogUtils;
import com.ixbelor.shanshanpendi.base.BaseGlide;
import com.ixbelor.shanshanpendi.base.BaseTitleFragmentActivity;
import com.ixbelor.shanshanpendi.core.UserManager;
import com.ixbelor.shanshanpendi.db.base.DatabaseHelper;
import com.ixbelor.shanshanpendi.preference.GlobalEnum;
import com.ixbelor.shanshanpendi.r4.studio.activity.ProtocolViewActivity;
import com.ixbelor.shanshanpendi.utils.DateUtil;
import com.solrovo.DeviceBLE.DeviceIO;
import com.solrovo.DeviceBLE.DeviceService;
import com.vallalix.ble.R;
import com.vallalix.ujk.core.DeviceCmd;
import com.vallalix.ujk.db.table.TranTimeLong;
import com.vallalix.ujk.entity.BTSResponseModule;
import com.vallalix.ujk.entity.DeviceDetailModule;
import com.vallalix.ujk.entity.WorkoutDetailItemModule;
import com.vallalix.ujk.preference.GlobalInfoHelper;
import com.yuntongxun.ecdemo.common.dialog.ECAlertDialog;
import com.yuntongxun.ecdemo.common.dialog.ECTipsDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 准备开始
 */
public class ActivityBeReady extends BaseTitleFragmentActivity implements View.OnClickListener, DeviceIO {

    /**
     * Preference key holding the Boolean string taken from the warning dialog's clicked view.
     */
    private static final String IS_SHOW_WARN = "isShowWarn";
    @BindView(R.id.txt_begin)
    TextView txt_begin;
    @BindView(R.id.img_bg)
    ImageView img_bg;
    @BindView(R.id.div_bottom_bg)
    LinearLayout div_bottom_bg;
    /**
     * Parsed value of IS_SHOW_WARN; false means the warning still has to be shown.
     */
    private boolean isFirse = false;
    /**
     * False while the warning is pending, so txt_begin shows the dialog again instead of going on.
     * The dialog's click listener sets it back to true.
     */
    private boolean sure = true;
    private ECTipsDialog ecTipsDialog = null;
    ECAlertDialog ecAlertDialog;
    DeviceDetailModule deviceDetailModule;
    WorkoutDetailItemModule itemModule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceService.getInstand().registerService(this);
        // Both modules are read from DeviceService before initData runs, because initData
        // dereferences itemModule.
        deviceDetailModule = DeviceService.getInstand().getDeviceDetailModule();

        itemModule = DeviceService.getInstand().getItemModule();
        setContentView(R.layout.activity_be_ready);

        initView();
        initEvent();
        initData();
        // Marks the bar as connected when the service already reports a connection. onResume later
        // resets the tag to "0" and derives it again through initView.
        if (DeviceService.getInstand().getConnState()) {
            div_bottom_bg.setTag("1");
            div_bottom_bg.setBackgroundColor(getResources().getColor(R.color.blue));
        }

        // This empty UI message reaches handleUiMessage after 500 ms, and the warning check runs
        // there.
        sendUiMessageDelayed(obtainUiMessage(), 500);
    }

    @Override
    public void finish() {
        // Sends the clean-setting command before unregistering from DeviceService.
        sendCurrentCmd(DeviceCmd.getCleanSetting());
        DeviceService.getInstand().unRegisterService(this);
        super.finish();
    }

    private void initView() {
        ((TextView) findViewById(R.id.tv_conn_state)).setText((DeviceService.getInstand().getConnState() ? "设备已连接" : "设备未连接"));
        if (DeviceService.getInstand().getConnState()) {
            div_bottom_bg.setTag("1");
            div_bottom_bg.setBackgroundColor(getResources().getColor(R.color.system_deep_bg));
        } else {
            div_bottom_bg.setTag("0");
            div_bottom_bg.setBackgroundColor(getResources().getColor(R.color.common_gray_e8));
        }
    }

    private void initEvent() {
        txt_begin.setOnClickListener(this);

    }

    private void initData() {

        LogUtils.i(itemModule.getMainfigure());
        BaseGlide.image(this, img_bg, itemModule.getMainfigure(), R.mipmap.img_login_logo);

        setCommonTitle(itemModule.getPartname());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_mark_book:
                Intent open = new Intent(ActivityBeReady.this, ProtocolViewActivity.class);
                open.putExtra("protocolcode", GlobalEnum.PROCOTOL_DJZ_A_MANUAL.getName());
                open.putExtra("title", GlobalEnum.PROCOTOL_DJZ_A_MANUAL.getDesc());
                startActivity(open);
                break;
            case R.id.tv_taboo:
                open = new Intent(ActivityBeReady.this, ProtocolViewActivity.class);
                open.putExtra("protocolcode", GlobalEnum.PROCOTOL_DJZ_A_FORBID.getName());
                open.putExtra("title", GlobalEnum.PROCOTOL_DJZ_A_FORBID.getDesc());
                startActivity(open);
                break;
            case R.id.txt_begin:
                if (!sure && ecTipsDialog != null) {
                    ecTipsDialog.show();
                    return;
                }
                // The tag decides here rather than getConnState, so the result follows the latest
                // heartbeat or close callback.
                if (div_bottom_bg.getTag().equals("1")) {

                    // Selects today's TranTimeLong rows for this user, matching tranDate in
                    // yyyy-MM-dd form and the user id.
                    Map map = new HashMap();
                    map.put("tranDate", DateUtil.formatCurrentDate("yyyy-MM-dd"));
                    map.put("userId", UserManager.getUserId());
                    List times = DatabaseHelper.getInstand().getObjectList(TranTimeLong.class, map);
                    if (times != null && times.size() > 0) {
                        // Time left is the tran_fiexd_length setting minus the first row's
                        // recorded time. For example, a limit of 3600 with 3600 already recorded
                        // gives 0, which blocks the start. If there is no row for today, this
                        // check is skipped and the start goes ahead.
                        long m = ((long) GlobalInfoHelper.getInstance().getIntValue("tran_fiexd_length")) - ((TranTimeLong) times.get(0)).getTranTimeLong();
                        if (m <= 0) {
                            showToast("今日的训练时长已达到每日限制时长！");
                            return;
                        }
                    }

                    open = new Intent(ActivityBeReady.this, ActivityCurrentSetting.class);
                    startActivity(open);
                } else {
                    showToast(R.string.device_desc_1);
                }
                break;

        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Resets to disconnected on every resume. initView below restores "1" if the service still
        // reports a connection, and later heartbeats set it again.
        div_bottom_bg.setTag("0");
        div_bottom_bg.setBackgroundColor(getResources().getColor(R.color.common_gray_e8));
        DeviceService.getInstand().registerService(this);
        DeviceService.getInstand().sendCmd(DeviceCmd.getCleanSetting());
        initView();

    }

    @Override
    protected void onPause() {

        // Unregistering stops device callbacks while paused; onResume registers the listener
        // again.
        DeviceService.getInstand().unRegisterService(this);
        super.onPause();
    }

    @Override
    public void searchingPort(BluetoothDevice m) {

        // The view change is posted to mUiHandler only when the tag is not already "0", so
        // repeated search callbacks cause no extra redraws.
        if (!div_bottom_bg.getTag().equals("0")) {
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    div_bottom_bg.setTag("0");
                    div_bottom_bg.setBackgroundColor(getResources().getColor(R.color.common_gray_e8));
                }
            });
        }
    }

    @Override
    public void foundPort(ACSUtility.blePort port) {
    }

    @Override
    public void portClose(ACSUtility.blePort port) {
        // A closed port always resets the bar and refreshes the label, without the tag check that
        // searchingPort uses.
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                div_bottom_bg.setTag("0");
                div_bottom_bg.setBackgroundColor(getResources().getColor(R.color.common_gray_e8));
                initView();
            }
        });

    }

    @Override
    public void protOpend(ACSUtility.blePort port, String caption, Boolean isOpen) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                initView();
            }
        });

    }

    @Override
    public void doHeartbeating(ACSUtility.blePort port, byte[] blenumb, BTSResponseModule deviceModule) {

        // Every heartbeat counts as a connection, but only the first one after a disconnect
        // changes the tag and colour.
        if (!div_bottom_bg.getTag().equals("1")) {
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    div_bottom_bg.setTag("1");
                    div_bottom_bg.setBackgroundColor(getResources().getColor(R.color.system_deep_bg));
                }
            });
        }
    }


    @Override
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        // This uses the GlobalInfoHelper of the ixbelor package, not the imported one. An unset
        // flag is stored as "false", so the warning shows on first use.
        if (TextUtils.isEmpty(com.ixbelor.shanshanpendi.preference.GlobalInfoHelper.getInstance().getValue(IS_SHOW_WARN))) {
            com.ixbelor.shanshanpendi.preference.GlobalInfoHelper.getInstance().putValue(IS_SHOW_WARN, Boolean.FALSE.toString());
        }
        // Boolean.parseBoolean gives true only for "true", ignoring case. A stored "true" skips
        // the dialog, and any other value shows it.
        isFirse = Boolean.parseBoolean(com.ixbelor.shanshanpendi.preference.GlobalInfoHelper.getInstance().getValue(IS_SHOW_WARN));
        if (!isFirse) {
            sure = false;
            ecTipsDialog = new ECTipsDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog reports the choice as a Boolean tag on the clicked view, and that
                    // value is saved. sure becomes true either way, so begin stops showing this
                    // dialog again.
                    Boolean m = (Boolean) v.getTag();
                    isFirse = m;
                    sure = true;
                    com.ixbelor.shanshanpendi.preference.GlobalInfoHelper.getInstance().putValue(IS_SHOW_WARN, m.toString());
                }
            });
            ecTipsDialog.show();
        }
    }

}
