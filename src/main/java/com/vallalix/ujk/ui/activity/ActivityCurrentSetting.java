/*
 * Prepares a connected stimulation device for a treatment session and lets the user set left and
 * right channel currents before starting. Startup resolves the user's device module and fetches
 * device details, then settles a duration: the stored one, a resumed remainder, or one typed into
 * a dialog. setDurationAndInitCmdAndInitData rewrites the init command, queues the command
 * sequence for handleBackgroundMessage and fills the screen. Each device heartbeat reaches
 * doHeartbeating, which tracks the phase, steps any channel reset and passes readings to
 * handleUiMessage for display and per-phase bookkeeping. The begin button needs a nonzero current
 * in every phase before moving to ActivityInTreatment.
 */
package com.vallalix.ujk.ui.activity;

import android.app.AlertDialog;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evnofen.parentcyTransport.ACSUtility;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixbelor.shanshanpendi.base.BaseTitleFragmentActivity;
import com.ixbelor.shanshanpendi.base.ResponseParam;
import com.ixbelor.shanshanpendi.core.UrlManager;
import com.ixbelor.shanshanpendi.core.UserManager;
import com.ixbelor.shanshanpendi.ui.activity.RegistProtocalActivity;
import com.ixbelor.shanshanpendi.utils.DateUtil;
import com.ixbelor.shanshanpendi.utils.HttpUtils;
import com.ixbelor.shanshanpendi.utils.perm.PermissionManager;
import com.solrovo.DeviceBLE.DeviceIO;
import com.solrovo.DeviceBLE.DeviceService;
import com.vallalix.ble.R;
import com.vallalix.ble.VallaLixApplication;
import com.vallalix.ujk.core.DeviceCmd;
import com.vallalix.ujk.entity.BTSResponseModule;
import com.vallalix.ujk.entity.DeviceDetailModule;
import com.vallalix.ujk.entity.DiDeviceSold;
import com.vallalix.ujk.entity.WorkoutDetailItemModule;
import com.vallalix.ujk.entity.WorkoutPhaseModule;
import com.vallalix.ujk.protocol.TaskDeviceNewList;
import com.vallalix.ujk.ui.widgets.CommtentPopWindow;
import com.vallalix.ujk.utils.Tools;
import com.vallalix.ujk.view.IncreasingColumnView;
import com.sybeno.framework.utils.JSONUtil;
import com.sybeno.framework.utils.NetWorkUtil;
import com.sybeno.framework.utils.StringUtil;
import com.yuntongxun.ecdemo.common.dialog.ECAlertDialog;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ActivityCurrentSetting extends BaseTitleFragmentActivity implements View.OnClickListener, DeviceIO {
    @BindView(R.id.txt_item_name)
    TextView txt_item_name;
    @BindView(R.id.txt_part_name)
    TextView txt_part_name;
    /**
     * Popup created in initView and shown from initData; it must exist before initData runs, which
     * the onCreate order guarantees.
     */
    private CommtentPopWindow commtentPopWindow;
    @BindView(R.id.txt_time1)
    TextView txt_time1;
    @BindView(R.id.txt_part)
    TextView txt_part;
    @BindView(R.id.txt_current_name)
    TextView txt_current_name;
    @BindView(R.id.icv_top)
    IncreasingColumnView icv_top;
    @BindView(R.id.icv_bottom)
    IncreasingColumnView icv_bottom;

    /**
     * Shared device service from the application; this activity registers with it in onResume and
     * unregisters in onPause, finish and jumpActivityInTreatment, so heartbeats arrive only while
     * it is in the foreground.
     */
    DeviceService deviceService = VallaLixApplication.getInstance().getDeviceService();

    @BindView(R.id.img_plan1_add)
    ImageView img_plan1_add;
    @BindView(R.id.img_plan1_sub)
    ImageView img_plan1_sub;
    @BindView(R.id.img_plan2_add)
    ImageView img_plan2_add;
    @BindView(R.id.img_plan2_sub)
    ImageView img_plan2_sub;
    @BindView(R.id.txt_plan1_current_value)
    TextView txt_plan1_current_value;
    @BindView(R.id.txt_plan2_current_value)
    TextView txt_plan2_current_value;
    @BindView(R.id.div_change_module)
    LinearLayout div_change_module;
    @BindView(R.id.txt_begin)
    TextView txt_begin;
    @BindView(R.id.div_plan2)
    LinearLayout div_plan2;
    @BindView(R.id.img_meddle_sign)
    ImageView img_meddle_sign;
    @BindView(R.id.txt_plan1_reset)
    TextView txt_plan1_reset;
    @BindView(R.id.txt_plan2_reset)
    TextView txt_plan2_reset;

    /**
     * While true, every heartbeat sends one more decrease command for that channel until the
     * device reports intensity "0". The reset buttons set these flags and doHeartbeating clears
     * them.
     */
    private boolean isLeftReseting = false;
    private boolean isRightReseting = false;

    private DeviceDetailModule deviceDetailModule;
    private WorkoutDetailItemModule itemModule;
    /**
     * Set to true once the whole init command sequence has been sent in handleBackgroundMessage.
     */
    private boolean isInitCmd = false;
    /**
     * Becomes 1 after the init commands are sent. From then on doHeartbeating treats a heartbeat
     * with remaining time and wave percent both "0" as a failed start.
     */
    private int step = 0;

    /**
     * Phase number as last reported by the device, kept as a string ("1" until the first
     * heartbeat). It is used for phase stepping on begin and passed on to the treatment screen.
     */
    private String currPhase = "1";
    /**
     * Value "out" marks a course that must be used online: its duration cannot be changed, a
     * failed detail fetch closes the screen, and starting without network is refused.
     */
    private String mTreatmentProgramsCourttype;

    /**
     * Keys "1".."n", one per workout phase, mapping to the last left plus right current seen in
     * that phase. LinkedHashMap keeps insertion order, so the begin check finds the lowest unset
     * phase first. A value of 0 means the phase has no current yet.
     */
    private Map<String, Float> pmap = new LinkedHashMap<>();

    /**
     * Parity counters for the second-channel panel. They start as 1/0, which matches the panel
     * hidden in initView. An even alpha_to means the panel is hidden and the first channel's
     * buttons also drive the right channel.
     */
    int alpha_from = 1;
    int alpha_to = 0;

    /**
     * Start-failure alert, built once and reused so repeated failing heartbeats do not stack
     * dialogs.
     */
    private ECAlertDialog errAlertDialg;
    /**
     * Raw intensity strings from the latest heartbeat. They are compared with the next heartbeat's
     * state in checkIsAutoResetIntensityCH and passed to the treatment screen.
     */
    private String userSetLeft, userSetRight;

    /**
     * Reads the detail and item modules from DeviceService before anything else, because initView,
     * initEvent and the checkUse chain all depend on them. The course type comes from the
     * application's shared data map.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VallaLixApplication.getInstance().bt_device_checking = true;
        setContentView(R.layout.activity_current_setting);

        deviceDetailModule = DeviceService.getInstand().getDeviceDetailModule();
        itemModule = DeviceService.getInstand().getItemModule();
        mTreatmentProgramsCourttype = (String) VallaLixApplication.getInstance().dataMap.get("treatmentProgramsCourttype");

        initView();
        initEvent();

        checkUse();

    }


    /**
     * 自定义设置时长的对话框
     * 使用本地 deviceDetailModule 数据
     */
    public void customSetDurationEditTextDialog() {
        LogUtils.d("deviceDetailModule = " + JSON.toJSONString(deviceDetailModule));
        // Null listeners at build time. The real handlers are attached in onShow so that an
        // invalid entry only shows a toast and the dialog stays open.
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setPositiveButton("确定", null)
                .setNegativeButton("取消", null);
        AlertDialog tipMsg3TF = builder.create();

        View view = getLayoutInflater().inflate(R.layout.dialog_custom_time_setting, null);

        final EditText et_duration = view.findViewById(R.id.et_set_time);
        if (deviceDetailModule.getDuration() != null) {
            int duration = Integer.parseInt(deviceDetailModule.getDuration());
            int time = duration / 60;
            if (time > 0) {
                et_duration.setText(time + "");
            } else {
                et_duration.setText("1");
            }
        }
        et_duration.setSelection(et_duration.getText().length());


        tipMsg3TF.setView(view);
        // Not cancelable, so the only way out is OK or Cancel, and each of them starts the device
        // setup.
        tipMsg3TF.setCancelable(false);
        tipMsg3TF.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                AlertDialog mAlertDialog = (AlertDialog) dialog;
                ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!StringUtil.isEmpty(et_duration.getText().toString())) {
                            int time = Integer.parseInt(et_duration.getText().toString());
                            if (time <= 60 && time > 0) {
                                setDurationAndInitCmdAndInitData(time * 60);
                                ThreadUtils.runOnUiThread(() -> KeyboardUtils.hideSoftInput(et_duration));
                                mAlertDialog.dismiss();
                                ThreadUtils.runOnUiThread(() -> KeyboardUtils.hideSoftInput(et_duration));
                            } else {
                                ToastUtils.showShort("治疗时长1-60分钟");
                            }
                        } else {
                            ToastUtils.showShort("治疗时长不能为空");
                        }
                    }
                });
                ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (deviceDetailModule.getDuration() != null) {
                            setDurationAndInitCmdAndInitData(Integer.parseInt(deviceDetailModule.getDuration()));
                        }
                        ThreadUtils.runOnUiThread(() -> KeyboardUtils.hideSoftInput(et_duration));
                        mAlertDialog.dismiss();
                        ThreadUtils.runOnUiThread(() -> KeyboardUtils.hideSoftInput(et_duration));
                    }
                });
            }
        });
        tipMsg3TF.show();
        // Focus is requested after show() so the input is focused as soon as the dialog appears.
        et_duration.setFocusable(true);
        et_duration.setFocusableInTouchMode(true);
        et_duration.requestFocus();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        LinearLayout layoutCommonTitlebar = (LinearLayout) mLayoutCommonTitleBar.getParent();
        layoutCommonTitlebar.setBackgroundColor(getResources().getColor(R.color.common_transparent));
    }

    /**
     * Hides the second-channel panel with an instant alpha animation and INVISIBLE. This matches
     * the initial alpha_from/alpha_to parity, in which the first channel's buttons drive both
     * channels.
     */
    private void initView() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F, 0.0F);
        alphaAnimation.setDuration(0);
        alphaAnimation.setFillAfter(true);
        div_plan2.setAnimation(alphaAnimation);
        alphaAnimation.start();
        div_plan2.setVisibility(View.INVISIBLE);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                div_plan2.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // The next-phase button and both background-run tip links are wired here. The remaining
        // controls are wired in initEvent; all of them go through onClick.
        findViewById(R.id.txt_next_plause).setOnClickListener(this);
        findViewById(R.id.txt_background_tips2).setOnClickListener(this);
        findViewById(R.id.txt_background_tips).setOnClickListener(this);

        commtentPopWindow = new CommtentPopWindow(ActivityCurrentSetting.this);
    }

    private void initEvent() {
        div_change_module.setOnClickListener(this);
        img_plan1_add.setOnClickListener(this);
        img_plan1_sub.setOnClickListener(this);

        img_plan2_sub.setOnClickListener(this);
        img_plan2_add.setOnClickListener(this);
        txt_begin.setOnClickListener(this);
        txt_plan1_reset.setOnClickListener(this);
        txt_plan2_reset.setOnClickListener(this);
    }

    /**
     * Fills the screen from deviceDetailModule. It runs from setDurationAndInitCmdAndInitData, so
     * it may run more than once, and each run resets every phase's entry in pmap to 0. A duration
     * of 150 seconds is shown as "2分钟30秒"; exactly 120 shows only "2分钟", and 0 leaves the text
     * untouched.
     */
    private void initData() {
        setCommonTitle(R.string.desc_3);
        txt_item_name.setText(deviceDetailModule.getName());

        //小部位不显示
        txt_part.setText("");
        // The part name is left blank when it equals the device name, so it does not repeat the
        // title.
        txt_part_name.setText(deviceDetailModule.getName().equals(itemModule.getPartname()) ? "" : itemModule.getPartname());

        if (deviceDetailModule.getDuration() != null) {

            int duration = Integer.parseInt(deviceDetailModule.getDuration());

            StringBuffer buffer = new StringBuffer();
            int time0 = duration / 60;
            if (time0 > 0) {
                buffer.append(time0);
                buffer.append("分钟");
            }
            int time1 = duration % 60;
            if (time1 != 0) {
                buffer.append(time1);
                buffer.append("秒");
            }
            if (buffer.length() > 0) {
                txt_time1.setText(buffer.toString());
            }
        }
        txt_current_name.setText(String.format("%s / %s", getString(R.string.desc_5), getString(R.string.desc_6)));


        // With no phase list, pmap stays empty and the begin check passes at once.
        if (deviceDetailModule.getWorkoutphaselist() != null) {
            for (int i = 0; i < deviceDetailModule.getWorkoutphaselist().size(); i++) {
                pmap.put((i + 1) + "", 0F);
            }
        }
        commtentPopWindow.showPopupWindow(findViewById(R.id.scrollView2));

        // The camera, storage and album permission request is delayed by one second from the UI
        // handler.
        mUiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                PermissionManager.requestCameraStorageAlbum(ActivityCurrentSetting.this);
            }
        }, 1000);
    }


    /**
     * Port discovery callbacks from DeviceIO are not needed here. Only doHeartbeating does work.
     */
    @Override
    public void foundPort(ACSUtility.blePort aport) {

    }

    @Override
    public void portClose(ACSUtility.blePort aport) {

    }

    @Override
    public void protOpend(ACSUtility.blePort aport, String aportName, Boolean isOpend) {

    }

    @Override
    public void searchingPort(BluetoothDevice device) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_next_plause:
                sendCurrentCmd(DeviceCmd.getNextPhase());
                break;
            case R.id.div_change_module:
                // Each toggle advances both counters. First click: 2/1 gives a fade from 0 to 1
                // and shows the panel. Second click: 3/2 gives a fade from 1 to 0 and hides it.
                ++alpha_from;
                ++alpha_to;
                AlphaAnimation alphaAnimationTo = new AlphaAnimation(alpha_from % 2, alpha_to % 2);
                alphaAnimationTo.setDuration(200);
                alphaAnimationTo.setFillAfter(true);
                // An even alpha_to means linked mode: panel hidden and the title names both
                // channels. An odd one shows the right-channel panel and names only the first
                // channel.
                if (alpha_to % 2 == 0) {
                    div_plan2.setVisibility(View.INVISIBLE);

                    img_meddle_sign.setImageResource(R.mipmap.ic_setting_down);
                    txt_current_name.setText(String.format("%s / %s", getString(R.string.desc_5), getString(R.string.desc_6)));
                } else {
                    div_plan2.setVisibility(View.VISIBLE);

                    img_meddle_sign.setImageResource(R.mipmap.ic_setting_up);
                    txt_current_name.setText(String.format("%s", getString(R.string.desc_5)));
                }
                div_plan2.setAnimation(alphaAnimationTo);
                alphaAnimationTo.startNow();
                alphaAnimationTo.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        div_plan2.clearAnimation();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                // The middle arrow's icon swaps to reflect the new state, and its half-turn is
                // cleared at the end so the view rests on the new icon.
                RotateAnimation rotateAnimation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setDuration(200);
                rotateAnimation.setFillAfter(true);
                rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        img_meddle_sign.clearAnimation();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                img_meddle_sign.startAnimation(rotateAnimation);

                break;
            case R.id.img_plan1_add:
                // In linked mode (panel hidden) each first-channel press also sends the matching
                // right-channel command, so both channels move together.
                boolean syncRightAdd = alpha_to % 2 == 0;
                sendCurrentCmd(DeviceCmd.getCmdAddLeftMa());
                if (syncRightAdd) {
                    sendCurrentCmd(DeviceCmd.getCmdAddRightMa());
                }
                break;
            case R.id.img_plan1_sub:
                boolean syncRightSub = alpha_to % 2 == 0;
                sendCurrentCmd(DeviceCmd.getCmdSubLeftMa());
                if (syncRightSub) {
                    sendCurrentCmd(DeviceCmd.getCmdSubRightMa());
                }
                break;
            case R.id.img_plan2_add:
                sendCurrentCmd(DeviceCmd.getCmdAddRightMa());
                break;
            case R.id.img_plan2_sub:
                sendCurrentCmd(DeviceCmd.getCmdSubRightMa());
                break;
            case R.id.txt_begin:
                // The phase count falls back to 1 with no list; pmap is then empty, so the count
                // is not used.
                int size = deviceDetailModule.getWorkoutphaselist() != null ? deviceDetailModule.getWorkoutphaselist().size() : 1;                  //总阶段数
                int curr_phase = Integer.parseInt(currPhase);              //当前阶段

                for (String k : pmap.keySet()) {
                    if (pmap.get(k) == 0) {
                        showToast(String.format("请设置第%s阶段电流", k));
                        if (!currPhase.equals(k)) {
                            int phase = Integer.parseInt(k);

                            int chacl = 0;

                            // Counts forward steps around the phase cycle. With 3 phases, current
                            // 1 and unset 3, it sends 2 steps. With current 3 and unset 2, it
                            // computes 2 + (3 - 3) = 2 steps, wrapping 3→1→2. The method returns
                            // after the first unset phase, so the user sets one phase at a time.
                            if (curr_phase < phase) { //当前阶段小于未设置好的阶段
                                chacl = phase - curr_phase;
                            } else {
                                chacl = phase + (size - curr_phase);
                            }

                            for (int i = 0; i < chacl; i++) {
                                sendCurrentCmd(DeviceCmd.getNextPhase());
                            }
                        }
                        return;

                    }
                }
                // Reached only when every phase in pmap has a nonzero current.
                sendEmptyUiMessage(R.id.ActivityCurrentSetting_go_treatment);
                break;
            // The reset buttons only lock the +/- buttons, set the flags and show progress. The
            // decrease commands are sent one per heartbeat in doHeartbeating, and the lock is
            // released by the reset-success UI messages. In linked mode the first reset also
            // resets the right channel.
            case R.id.txt_plan1_reset:
                img_plan1_add.setEnabled(false);
                img_plan1_sub.setEnabled(false);
                isLeftReseting = true;
                if (alpha_to % 2 == 0) {
                    img_plan2_add.setEnabled(false);
                    img_plan2_sub.setEnabled(false);
                    isRightReseting = true;
                }
                showProcessDialog("正在重置电流");
                break;
            case R.id.txt_plan2_reset:
                img_plan2_add.setEnabled(false);
                img_plan2_sub.setEnabled(false);
                isRightReseting = true;
                showProcessDialog("正在重置电流");

                break;
            case R.id.txt_background_tips:
            case R.id.txt_background_tips2:
                // The background-run guide is opened only with network; offline a toast explains
                // that it cannot be viewed.
                if (NetWorkUtil.isNetworkAvailable(VallaLixApplication.getInstance())) {
                    startActivity(RegistProtocalActivity.newIntent("保持后台运行设置",
                            "4", "protectlice_biostim_limit_set_desc"));
                } else {
                    showToast("离线模式下,设置指引无法查阅");
                }
                break;
                default:
                break;
        }
    }


    @Override
    public void finish() {
        super.finish();
        deviceService.unRegisterService(this);
        LogUtils.d("finish");
    }

    @Override
    public void handleBackgroundMessage(Message msg) {
        super.handleBackgroundMessage(msg);
        if (msg.what == R.id.ActivityCurrentSetting_do_send_init_cmd) {

            deviceService.sendCmd(DeviceCmd.getCmdSubDMa());
            deviceService.sendCmd(DeviceCmd.getCmdSubDMa());

            deviceService.sendCmd(deviceDetailModule.getInitcommand() + "\r\n\0");
            if (deviceDetailModule.getWorkoutphaselist() != null) {
                for (int n = 0; n < deviceDetailModule.getWorkoutphaselist().size(); n++) {
                    deviceService.sendCmd(deviceDetailModule.getWorkoutphaselist().get(n).getPhasecommand() + "\r\n\0");
                }
            }
            try {
                // Loop commands are read through reflection by field name, loopcommand1 to
                // loopcommand8. A missing, null or empty field is skipped, so the field count may
                // vary.
                Class<DeviceDetailModule> cls = DeviceDetailModule.class;
                Field[] fields = cls.getDeclaredFields();
                for (int i = 1; i < 9; i++) {
                    for (int n = 0; n < fields.length; n++) {
                        Field field = fields[n];
                        if (field.getName().equals("loopcommand" + i)) {
                            field.setAccessible(true);
                            Object object = field.get(deviceDetailModule);
                            if (object != null && !object.toString().isEmpty()) {
                                deviceService.sendCmd(object.toString() + "\r\n\0");
                            }
                            break;
                        }
                    }
                }

                if (!TextUtils.isEmpty(deviceDetailModule.getFrequencycommand())) {
                    deviceService.sendCmd(deviceDetailModule.getFrequencycommand() + "\r\n\0");
                }
                if (deviceDetailModule.getWorkoutphaselist() != null) {
                    for (int i = 0; i < deviceDetailModule.getWorkoutphaselist().size(); i++) {
                        if (!TextUtils.isEmpty(deviceDetailModule.getWorkoutphaselist().get(i).getPhasefrequency())) {
                            deviceService.sendCmd(deviceDetailModule.getWorkoutphaselist().get(i).getPhasefrequency() + "\r\n\0");
                        }
                    }
                }
            } catch (Exception e) {

            }

            deviceService.sendCmd(deviceDetailModule.getFinishcommand() + "\r\n\0");

            isInitCmd = true;

            step = 1;

            dismissProcessDialog();


        }
    }

    @Override
    public void doHeartbeating(ACSUtility.blePort aport, byte[] datin, BTSResponseModule obj) {
        if (step == 1 && obj.getRemainingTime().equals(obj.getWavepercent()) && obj.getWavepercent().equals("0")) {
            deviceService.unRegisterService(this);
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (errAlertDialg == null) {
                        errAlertDialg = ECAlertDialog.buildAlert(ActivityCurrentSetting.this, "治疗计划启动失败，请重试", "确定",
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        finish();
                                    }
                                });
                        errAlertDialg.setCancelable(false);
                    }
                    if (!errAlertDialg.isShowing() && (errAlertDialg.getContext() != null)) {
                        errAlertDialg.show();
                    }
                }
            });
        }

        // Taken before the reset and UI steps so that begin-phase stepping and the handoff to the
        // treatment screen use the latest phase.
        currPhase = obj.getNumPhase();

        // Each heartbeat lowers a resetting channel by one step until it reads "0", then posts the
        // success message that re-enables its buttons.
        if (isLeftReseting) {
            if (!obj.getIntensityCHL().equals("0")) {
                sendCurrentCmd(DeviceCmd.getCmdSubLeftMa());
            } else {
                isLeftReseting = false;
                sendEmptyUiMessage(R.id.ActivityCurrentSetting_left_reset_success);
            }
        }
        if (isRightReseting) {
            if (!obj.getIntensityCHR().equals("0")) {
                sendCurrentCmd(DeviceCmd.getCmdSubRightMa());
            } else {
                isRightReseting = false;
                sendEmptyUiMessage(R.id.ActivityCurrentSetting_right_reset_success);
            }
        }
        // The heartbeat object is handed unchanged to the do_change_ma branch of handleUiMessage.
        Message msg = obtainBackgroundMessage();
        msg.what = R.id.ActivityCurrentSetting_do_change_ma;
        msg.obj = obj;
        sendUiMessage(msg);

    }


    @Override
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        switch (msg.what) {
            case R.id.ActivityCurrentSetting_do_change_ma:
                BTSResponseModule obj = (BTSResponseModule) msg.obj;
                // Raw intensities are tenths of a milliamp: "24" becomes 2.4 mA. The sum of both
                // channels is stored for the reported phase, so a phase counts as set if either
                // channel is nonzero.
                float mal = (float) Float.parseFloat(obj.getIntensityCHL()) / 10;
                float mar = (float) Float.parseFloat(obj.getIntensityCHR()) / 10;
                LogUtils.d(JSONObject.toJSON(obj),
                        "left mA=" + mal,
                        "right=" + mar,
                        "userSetLeft mA=" + userSetLeft,
                        "userSetRight=" + userSetRight);
                pmap.put(obj.getNumPhase(), mal + mar);
                txt_plan1_current_value.setText(String.format("%.1fmA", mal));
                txt_plan2_current_value.setText(String.format("%.1fmA", mar));

                // The column views take a whole index from the mA value rounded by "%.0f": 2.4
                // gives 2 and 2.5 gives 3.
                icv_top.default_light_index = Integer.parseInt(String.format("%.0f", mal));
                icv_top.postInvalidate();

                icv_bottom.default_light_index = Integer.parseInt(String.format("%.0f", mar));
                icv_bottom.postInvalidate();

                txt_part.setText("第1/1阶段");
                if (deviceDetailModule.getWorkoutphaselist() != null) {
                    txt_part.setText(String.format("第%s/%d阶段", obj.getNumPhase(), deviceDetailModule.getWorkoutphaselist().size()));
                } else {
                    txt_part.setText("第1/1阶段");
                }

                // 强度自动降为 0
                checkIsAutoResetIntensityCH(userSetLeft, userSetRight,
                                obj.getIntensityCHL(), obj.getIntensityCHR(),
                        obj.getStatePhase());

                userSetLeft = obj.getIntensityCHL();
                userSetRight = obj.getIntensityCHR();

                // The device reports phases numbered from 1, and the list index is one less. An
                // unparseable phase number falls back to phase 1 (index 0), a zero or negative one
                // maps to index 0, and one beyond the list is not recorded.
                int iCurrPhaseNo = 1;
                try {
                    iCurrPhaseNo = Integer.parseInt(obj.getNumPhase());
                } catch (Exception e) {
                }
                if (iCurrPhaseNo < 1) {
                    iCurrPhaseNo = 0;
                } else {
                    iCurrPhaseNo = iCurrPhaseNo - 1;
                }
                if ((deviceDetailModule.getWorkoutphaselist() != null) &&
                        (deviceDetailModule.getWorkoutphaselist().size() > iCurrPhaseNo)) {
                    deviceDetailModule.getWorkoutphaselist().get(iCurrPhaseNo)
                            .setUserSetleft(obj.getIntensityCHL());
                    deviceDetailModule.getWorkoutphaselist().get(iCurrPhaseNo)
                            .setUserSetRight(obj.getIntensityCHR());
                }

                break;
            // For an "out" course without network, a dialog is shown and the screen stays open.
            // Otherwise the server check with the device serial number and today's date runs only
            // when online, and success and failure both continue to the treatment screen.
            case R.id.ActivityCurrentSetting_go_treatment:
                if ( "out".equals(mTreatmentProgramsCourttype) &&
                        !NetWorkUtil.isNetworkAvailable(VallaLixApplication.getInstance())) {
                    showCanNotUseDialog("网络异常，请确保网络顺畅再重试",false);
                } else {
                    //判断如果网络可用的情况，更新，否则直接跳转到后续流程
                    if(UserManager.getUserInfo() == null)
                        VallaLixApplication.putValue("appOffline", Boolean.TRUE);
                    if (NetWorkUtil.isNetworkAvailable(VallaLixApplication.getInstance())) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("interfacename", UrlManager.V5_USER_CHECKTRAININGSN);
                        params.put("sn", com.vallalix.ujk.core.UserManager.getDeviceModule().getSn());
                        params.put("trainingdate", DateUtil.formatCurrentDate("yyyy-MM-dd"));
                        HttpUtils.PostJson(UrlManager.API_HOME_BUSAPI_ROUTING, params, new HttpUtils.CommonCallBack<String>(ActivityCurrentSetting.this,true) {
                            @Override
                            public void onSuccess(String repMsg, ResponseParam<String> result) {
                                jumpActivityInTreatment();
                            }

                            @Override
                            public ResponseParam<String> onParseType(String repMsg) throws Exception {
                                ResponseParam<String> result = new ResponseParam<>();
                                String statuscode = JSONUtil.getString(repMsg, "statuscode", "");
                                String statusmsg = JSONUtil.getString(repMsg, "statusmsg", "");
                                result.setStatuscode(statuscode);
                                result.setStatusmsg(statusmsg);
                                return result;
                            }

                            @Override
                            public void onFailure(String errorCode, String msg) {
                                super.onFailure(errorCode, msg);
                                jumpActivityInTreatment();
                            }
                        });
                    } else {
                        jumpActivityInTreatment();
                    }
                }

                break;
            case R.id.ActivityCurrentSetting_left_reset_success:
                img_plan1_add.setEnabled(true);
                img_plan1_sub.setEnabled(true);
                dismissProcessDialog();
                break;
            case R.id.ActivityCurrentSetting_right_reset_success:
                img_plan2_add.setEnabled(true);
                img_plan2_sub.setEnabled(true);
                dismissProcessDialog();
                break;
        }
    }

    private void jumpActivityInTreatment() {
        // Passes the current phase, the caller's "scene" extra when present, and the last raw
        // channel intensities. The listener is removed before finish so no heartbeat reaches this
        // screen after the handoff.
        Intent intent = new Intent(ActivityCurrentSetting.this, ActivityInTreatment.class);
        intent.putExtra("currPhase", currPhase);

        String scene = getIntent().getStringExtra("scene");
        if (scene != null) {
            intent.putExtra("scene", scene);
        }

        intent.putExtra("userSetleft", userSetLeft);
        intent.putExtra("userSetRight", userSetRight);

        startActivity(intent);
        deviceService.unRegisterService(this);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        deviceService.registerService(this);
    }

    @Override
    protected void onPause() {
        deviceService.unRegisterService(this);
        super.onPause();
    }

    @Override
    protected void onBackBtnClick() {
        super.onBackBtnClick();
        LogUtils.d("onBackBtnClick 发送清除设置命令");
        sendCurrentCmd(DeviceCmd.getCleanSetting());
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        LogUtils.d("onBackPressed 发送清除设置命令");
        sendCurrentCmd(DeviceCmd.getCleanSetting());
    }


    /**
     * If the user's device module is not available yet, the detail fetch is deferred until it
     * appears or a two-second wait ends.
     */
    private void checkUse() {
        if (com.vallalix.ujk.core.UserManager.getDeviceModule() == null) {
            waitUtilDeviceModuleIsNotNull();
        } else {
            getDeviceDeails();
        }
    }

    /**
     * 获取设备治疗细节
     */
    private void getDeviceDeails() {

        // When the device check fails, nothing more happens here: no duration is set and no
        // commands are sent.
        boolean useStatus = Tools.checkDeviceCorrect(this, com.vallalix.ujk.core.UserManager.getDeviceModule(), deviceDetailModule);
        if (!useStatus) {
            return;
        }

        //从网络获取治疗详情
        HttpUtils.CommonCallBack<DiDeviceSold> callBack = new HttpUtils.CommonCallBack<DiDeviceSold>(this,false) {
            @Override
            public void onSuccess(DiDeviceSold deviceSold, ResponseParam<DiDeviceSold> responseParam) {

                // The chosen branch decides the duration. For an "out" course with a previous
                // training sum, the continue dialog is shown; otherwise the stored duration is
                // used. A patient ("common") account also uses the stored duration, and any other
                // account gets the duration dialog.
                boolean limitUseStatus = Tools.checkDeviceLimit(ActivityCurrentSetting.this, deviceSold);
                if (limitUseStatus) {
                    if ("out".equals(mTreatmentProgramsCourttype)) {
                        //院外治疗方案不能调整时长
                        LogUtils.d("院外的治疗计划不能修改治疗时间 mTreatmentProgramsCourttype="+mTreatmentProgramsCourttype);
                        if (!TextUtils.isEmpty(deviceDetailModule.getGroupdetail_training_sum())) {
                            showContinueTreatAlertDialog();
                        } else {
                            if (deviceDetailModule.getDuration() != null) {
                                setDurationAndInitCmdAndInitData(Integer.parseInt(deviceDetailModule.getDuration()));
                            }
                        }
                    } else if (UserManager.getUserInfo() != null && "common".equals(UserManager.getUserInfo().getAccountType())) {
                        //当为患者账号的时候，跳过自定义设置时间
                        LogUtils.d("BLE--患者账号在进行治疗的时候，不允许调整治疗时长");
                        if (deviceDetailModule.getDuration() != null) {
                            setDurationAndInitCmdAndInitData(Integer.parseInt(deviceDetailModule.getDuration()));
                        }
                    } else {
                        //非患者账号时，弹出自定义设置时间弹出框
                        customSetDurationEditTextDialog();
                    }
                }
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // Skipped if the screen is already closing. An "out" course cannot go on offline,
                // so its dialog closes the screen when confirmed.
                if (!isFinishing()) {
                    if ("out".equals(mTreatmentProgramsCourttype)) {
                        showCanNotUseDialog(msg,true);
                        LogUtils.d("院外的治疗计划需要联网使用");
                    } else if (UserManager.getUserInfo() != null && "common".equals(UserManager.getUserInfo().getAccountType())) {
                        //当为患者账号时，跳过自定义设置时间
                        LogUtils.d("BLE--患者账号在进行治疗的时候，不允许调整治疗时长");
                        if (deviceDetailModule.getDuration() != null) {
                            setDurationAndInitCmdAndInitData(Integer.parseInt(deviceDetailModule.getDuration()));
                        }
                    } else {
                        //非患者账号时，弹出自定义设置时间弹出框
                        customSetDurationEditTextDialog();
                    }
                }
            }
        };

        boolean networkAvailable = NetWorkUtil.isNetworkAvailable(VallaLixApplication.getInstance());
        //院外的治疗方案必须要联网
        if ("out".equals(mTreatmentProgramsCourttype)){
            networkAvailable = true;
        }
        new TaskDeviceNewList().getDeviceDeails(
                com.vallalix.ujk.core.UserManager.getDeviceModule().getUuid(),
                com.vallalix.ujk.core.UserManager.getDeviceModule().getSerialno(),
                callBack, networkAvailable);
    }

    /**
     * 等待直到 UserManager.getDeviceModule() 不为 null，最多 2 秒
     */
    private void waitUtilDeviceModuleIsNotNull() {
        // Polls the device module in a busy loop on the background thread for up to 2000 ms.
        // onPostExecute runs on the UI thread, then either continues to the detail fetch or shows
        // a toast and closes.
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected void onPreExecute() {
                showLoading();
                LogUtils.d("onPreExecute showLoading");
            }

            @Override
            protected Void doInBackground(Void... params) {
                long currentTimeMillis = System.currentTimeMillis();
                do {
                    if (System.currentTimeMillis() - currentTimeMillis > 2000) {
                        break;
                    }
                } while (com.vallalix.ujk.core.UserManager.getDeviceModule() == null);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                hiddenLoading();
                LogUtils.d("onPreExecute hiddenLoading");
                if (com.vallalix.ujk.core.UserManager.getDeviceModule() == null) {
                    showToast("获取用户设备异常，请重试");
                    finish();
                } else {
                    getDeviceDeails();
                }
            }
        }.execute();
    }

    /**
     * 显示继续治疗的对话框
     */
    private void showContinueTreatAlertDialog() {
        // Resumes with the remaining time. With duration 1800 and a sum of 1500, 300 seconds are
        // sent. A sum of 1780 leaves 20, and the command uses at least 60 seconds. The unclamped
        // remainder is kept as the real duration. The only button is OK, and the dialog cannot be
        // cancelled.
        String message = "上次治疗了" + deviceDetailModule.formatGroupDetailTrainingSum() + "，继续进行治疗";
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setPositiveButton("确定", (dialog, which) -> {
                    int trtime = Integer.parseInt(deviceDetailModule.getDuration()) - Integer.parseInt(deviceDetailModule.getGroupdetail_training_sum());
                    deviceDetailModule.setRealDuration(trtime + "");
                    setDurationAndInitCmdAndInitData(trtime < 60 ? 60 : trtime);
                    dialog.dismiss();
                });
        AlertDialog alertDialog = builder.create();
        View rootView = getLayoutInflater().inflate(R.layout.dialog_treat_tip, null);
        ((TextView) rootView.findViewById(R.id.tv_msg)).setText(message + "");
        alertDialog.setView(rootView);
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * 设置治疗时长，并修改初始化命令，然后发送初始化命令
     */
    private void setDurationAndInitCmdAndInitData(int duration) {
        // Rewrites an init command of the form "DATA:a,b,c,d,e" ending in either real or
        // backslash-escaped "\r\n\0". From "DATA:m,10,20,600,739" with duration 900 it builds
        // "DATA:m,10,20,900,1039", since 109 + 10 + 20 + 900 = 1039. The first field becomes "m",
        // and the result always ends in real control characters. Any other shape is left as is.
        deviceDetailModule.setDuration(duration + "");
        String deviceConnectCmd = deviceDetailModule.getInitcommand();
        LogUtils.d("初始命令: " + deviceConnectCmd);
        if (StringUtil.isBlank(deviceConnectCmd)) {
            deviceConnectCmd = "";
        }
        if (deviceConnectCmd.startsWith("DATA:") &&
                (deviceConnectCmd.endsWith("\r\n\0") || deviceConnectCmd.endsWith("\\r\\n\\0"))) {
            String[] cmds = deviceConnectCmd.replaceFirst("DATA:", "")
                    .replace("\r\n\0", "").replace("\\r\\n\\0", "").split(",");
            if (cmds.length >= 5) {
                int deviceCmd = 109 + Integer.parseInt(cmds[1]) + Integer.parseInt(cmds[2]) + duration;
                String dataPost = "DATA:" + "m," + Integer.parseInt(cmds[1]) + "," + Integer.parseInt(cmds[2]) + "," + duration + "," + deviceCmd;
                deviceDetailModule.setInitcommand(dataPost + "\r\n\0");
            }
        }
        LogUtils.d("初始命令(修改):" + deviceDetailModule.getInitcommand());
        // The send is queued before initData, so the phase entries in pmap are reset to 0 while
        // the device is being set up.
        sendEmptyBackgroundMessage(R.id.ActivityCurrentSetting_do_send_init_cmd);
        initData();
    }

    /**
     * 设备不可使用的对话框
     */
    private void showCanNotUseDialog(String message, boolean finish) {
        // The dialog cannot be dismissed outside its button. The finish flag decides whether
        // confirming closes the screen.
        ECAlertDialog hintAlert = ECAlertDialog.buildAlert(this, message, "确定", (dialog, which) -> {
            if (finish) {
                finish();
            }
        });
        hintAlert.setCancelable(false);
        hintAlert.setCanceledOnTouchOutside(false);
        hintAlert.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If the first requested permission is denied, the request is made again, so each denial
        // prompts once more.
        if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            PermissionManager.requestCameraStorageAlbum(this);
        }
    }

    /**
     * 检测电流是否需要重置
     */
    private void checkIsAutoResetIntensityCH(String userSetLeft,String userSetRight,
                                             String intensityCHL, String intensityCHR, String state) {
        LogUtils.d("userSetLeft="+userSetLeft,
                   "userSetRight="+userSetRight,
                   "intensityCHL="+intensityCHL,
                   "intensityCHR="+intensityCHR,
                   "state="+state);
        int leftSetting = 0;
        int rightSetting = 0;

        try {
            leftSetting = Integer.parseInt(userSetLeft);
        } catch (Exception e) {
        }
        try {
            rightSetting = Integer.parseInt(userSetRight);
        } catch (Exception e) {
        }

        if ((leftSetting > 0 || rightSetting > 0) && "6".equals(state)) {
                img_plan1_sub.performClick();
                img_plan2_sub.performClick();
                ECAlertDialog hintAlert = ECAlertDialog.buildAlert(this,
                        "电流设置已重置\n" + "设备的通道未插入连接线或电极片，或者连接线或电极片已损坏，不允许此通道调高电流",
                        "确定", (dialog, which) -> dialog.dismiss());
                hintAlert.show();
            } else if ("6".equals(state)){
                img_plan1_sub.performClick();
                img_plan2_sub.performClick();
                showLongToast("电流设置已重置\n" + "设备的通道未插入连接线或电极片，或者连接线或电极片已损坏，不允许此通道调高电流");
            }
    }

    /**
     * 检测设备状态是否需要重置电流
     */
    private void checkIsState6Reset(String state) {
        if ("6".equals(state)) {
            img_plan1_sub.performClick();
            img_plan2_sub.performClick();
            ECAlertDialog hintAlert = ECAlertDialog.buildAlert(this,
                    "电流设置已重置\n" + "设备的通道未插入连接线或电极片，或者连接线或电极片已损坏，不允许此通道调高电流",
                    "确定", (dialog, which) -> dialog.dismiss());
            hintAlert.show();
        }
    }

}
