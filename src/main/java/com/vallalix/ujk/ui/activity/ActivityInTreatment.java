/*
 * Runs one treatment session on a Bluetooth stimulation device: it sends control commands through
 * DeviceService, receives heartbeats through the DeviceIO callbacks, and drives the countdown,
 * intensity and phase-progress views from them. onCreate queues a phase reset that ends by
 * pressing the begin button in code, and that first begin writes the start log and starts a
 * one-minute timer that keeps an end log in a temporary file. Each heartbeat is handed to the UI
 * handler, which derives elapsed seconds and detects completion. Completion, disconnect, the daily
 * limit or a confirmed back press calls uploadLog again to write the end log, add to the daily
 * usage total and mark plan items done. The flags isFirst, isFinished and isStop decide whether
 * leaving needs a confirmation.
 */
package com.vallalix.ujk.ui.activity;

import android.app.AlertDialog;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.evnofen.parentcyTransport.ACSUtility;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixbelor.shanshanpendi.base.BaseTitleFragmentActivity;
import com.ixbelor.shanshanpendi.base.ResponseParam;
import com.ixbelor.shanshanpendi.core.BaseUrlManager;
import com.ixbelor.shanshanpendi.core.UrlManager;
import com.ixbelor.shanshanpendi.db.helper.DbHeper;
import com.ixbelor.shanshanpendi.db.table.BioStimProgramFananTable;
import com.ixbelor.shanshanpendi.db.table.BioStimTreatmentLogTable;
import com.ixbelor.shanshanpendi.protocol.BaseHttpResponse;
import com.ixbelor.shanshanpendi.r4.studio.activity.ActivityIntelligent;
import com.ixbelor.shanshanpendi.r4.studio.activity.AnswerQuestionnaireTipActivity;
import com.ixbelor.shanshanpendi.r4.studio.entity.AnswerQuestionnaireInfo;
import com.ixbelor.shanshanpendi.ui.activity.MainActivity;
import com.ixbelor.shanshanpendi.db.base.DatabaseHelper;
import com.ixbelor.shanshanpendi.utils.DateUtil;
import com.ixbelor.shanshanpendi.utils.HttpUtils;
import com.ixbelor.shanshanpendi.view.FloatWindowManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solrovo.DeviceBLE.DeviceIO;
import com.solrovo.DeviceBLE.DeviceService;
import com.vallalix.ble.R;
import com.vallalix.ble.VallaLixApplication;
import com.vallalix.ujk.core.DeviceCmd;
import com.vallalix.ujk.core.UserManager;
import com.vallalix.ujk.db.table.TranTimeLong;
import com.vallalix.ujk.entity.BTSResponseModule;
import com.vallalix.ujk.entity.DeviceDetailModule;
import com.vallalix.ujk.entity.ItemDeviceModule;
import com.vallalix.ujk.entity.WorkoutDetailItemModule;
import com.vallalix.ujk.entity.WorkoutPhaseModule;
import com.vallalix.ujk.preference.GlobalEnum;
import com.vallalix.ujk.preference.GlobalInfoHelper;
import com.vallalix.ujk.protocol.TaskDeviceNewList;
import com.vallalix.ujk.protocol.TaskTreatmentLog;
import com.vallalix.ujk.protocol.UpdateDeviceStatus;
import com.ixbelor.shanshanpendi.utils.AppUtil;
import com.ixbelor.shanshanpendi.utils.FileCacheManage;
import com.ixbelor.shanshanpendi.utils.JsonUtil;
import com.vallalix.ujk.utils.WifiLocKManager;
import com.vallalix.ujk.view.LineView;
import com.vallalix.ujk.view.MoveingLigthView;
import com.vallalix.ujk.view.UpDownChronometer;
import com.sybeno.framework.utils.NetWorkUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements DeviceIO so DeviceService can push port and heartbeat events here after
 * registerService in onCreate, and handles clicks on the control buttons itself.
 */
public class ActivityInTreatment extends BaseTitleFragmentActivity implements DeviceIO, View.OnClickListener {

    /**
     * 保存结束日志到临时文件的定时器
     */
    private Timer mSaveEndLogToTmpFileTimer;
    /**
     * 开始治疗时网络是否可用，决定日志是否在线上传
     */
    private boolean isStartUploadLogByNetwork = false;

    /**
     * 是否第一次点击作业按钮
     */
    boolean isFirst = true;

    /**
     * 是否在作业状态
     */
    boolean isRunning = false;

    /**
     * 是否治疗完成
     */
    boolean isFinished = false;

    /**
     * 是否是未完成时强制结束
     */
    boolean isStop = false;
    @BindView(R.id.txt_device_status)
    TextView deviceStatus;
    @BindView(R.id.txt_current_name)
    TextView txt_current_name;
    @BindView(R.id.img_meddle_sign)
    ImageView img_meddle_sign;
    @BindView(R.id.div_plan2)
    LinearLayout div_plan2;
    @BindView(R.id.mlv_plan1)
    MoveingLigthView mlv_plan1;
    @BindView(R.id.mlv_plan2)
    MoveingLigthView mlv_plan2;
    @BindView(R.id.img_power)
    ImageView img_power;
    @BindView(R.id.textView33)
    TextView txt_item_name;
    @BindView(R.id.textView34)
    TextView txt_time1;
    @BindView(R.id.ct_time2)
    UpDownChronometer ct_time2;
    @BindView(R.id.textView35)
    TextView txt_part;
    @BindView(R.id.textView40)
    TextView txt_part_name;
    @BindView(R.id.img_begin_or_wait)
    ImageView img_begin_or_wait;
    @BindView(R.id.img_end)
    ImageView img_end;
    @BindView(R.id.img_next_phese)
    ImageView img_next_phese;
    @BindView(R.id.img_plan1_sub)
    ImageView img_plan1_sub;
    @BindView(R.id.img_plan1_add)
    ImageView img_plan1_add;
    @BindView(R.id.img_plan2_sub)
    ImageView img_plan2_sub;
    @BindView(R.id.img_plan2_add)
    ImageView img_plan2_add;
    @BindView(R.id.div_plan1_current_bg)
    LineView div_plan1_current_bg;
    @BindView(R.id.div_plan2_current_bg)
    LineView div_plan2_current_bg;
    @BindView(R.id.div_change_module)
    LinearLayout div_change_module;
    @BindView(R.id.div_plan_bg)
    LinearLayout div_plan_bg;
    @BindView(R.id.fl_plan1_current_up)
    FrameLayout fl_plan1_current_up;
    @BindView(R.id.fl_plan1_current_center)
    FrameLayout fl_plan1_current_center;
    @BindView(R.id.fl_plan1_current_down)
    FrameLayout fl_plan1_current_down;
    @BindView(R.id.fl_plan1_current_wait)
    FrameLayout fl_plan1_current_wait;
    @BindView(R.id.fl_plan2_current_up)
    FrameLayout fl_plan2_current_up;
    @BindView(R.id.fl_plan2_current_center)
    FrameLayout fl_plan2_current_center;
    @BindView(R.id.fl_plan2_current_down)
    FrameLayout fl_plan2_current_down;
    @BindView(R.id.fl_plan2_current_wait)
    FrameLayout fl_plan2_current_wait;
    /**
     * Both current-value labels are rewritten on every visible heartbeat as the raw channel
     * intensity divided by ten, with one decimal and an mA suffix.
     */
    @BindView(R.id.txt_plan1_current_value)
    TextView txt_plan1_current_value;
    @BindView(R.id.txt_plan2_current_value)
    TextView txt_plan2_current_value;
    @BindView(R.id.txt_treat_user_tip)
    TextView txt_treat_user_tip;
    /**
     * Parity counters for the channel-mode toggle: an even alpha_to means the second channel's row
     * is hidden and the first row's buttons drive both channels.
     */
    int alpha_from = 0;
    int alpha_to = 1;
    /**
     * Incremented by the item duration each time a heartbeat reports state phase 7 while the
     * session is not yet finished.
     */
    private long completedPlanTime = 0;

    private ItemDeviceModule itemDeviceModule;
    WorkoutDetailItemModule itemModule;
    DeviceDetailModule deviceDetailModule;

    /**
     * Pixel widths of the four progress-bar segments keyed "1" to "4", filled in initData and
     * summed in the heartbeat handler to place the light marker.
     */
    Map<String, Integer> current_persion_map = new HashMap<String, Integer>();
    AlertDialog.Builder builder;

    /**
     * Resolved once when the activity is constructed; the same service is also reached through
     * DeviceService.getInstand() elsewhere in this class.
     */
    DeviceService deviceService = VallaLixApplication.getInstance().getDeviceService();

    /**
     * Private message id for the background handler, carrying the heartbeat JSON to be sent by
     * UpdateDeviceStatus.
     */
    private final int DEVICEUPLOAD = 200332;

    /**
     * Phase number from the most recent heartbeat; while it is still 0 the phase reset reads the
     * "currPhase" intent extra instead.
     */
    private int currPhase;
    /**
     * Planned session length in seconds, parsed from the device detail duration; elapsed time is
     * this value minus the device's remaining time.
     */
    private int settime_totallong;
    private int totallong;
    private TranTimeLong tranTimeLong;
    /**
     * Elapsed seconds already added to the daily TranTimeLong row, so repeated end paths add only
     * the difference.
     */
    private int tranSavedSecond;
    /**
     * Counts heartbeats that passed the once-per-second filter; cloud uploads fire when it reaches
     * a multiple of the configured interval, and it is reset to 0 on completion.
     */
    private int sendBleRunningMod = 0;

    /**
     * 点击时
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // The begin/wait button, the step button and the four intensity buttons only send
        // commands; the screen itself changes when the next heartbeat reports the device's new
        // state.
        switch (v.getId()) {
            case R.id.img_end:
                onBackBtnClick();
                break;
            case R.id.div_change_module:
                // Both counters move together, so the animation alternates. From the initial 0/1,
                // the first click gives AlphaAnimation(1, 0) and hides the row; the second click
                // gives (0, 1) and shows it again.
                alpha_from++;
                alpha_to++;
                AlphaAnimation set = new AlphaAnimation(alpha_from % 2, alpha_to % 2);

                set.setDuration(200);
                set.setFillAfter(true);// 保持动画完成的状态

                // Even state: the second row is hidden and the title names both channels, because
                // the first row's buttons now also send the right-channel command.
                if (alpha_to % 2 == 0) {
                    div_plan2.setVisibility(View.INVISIBLE);
                    img_meddle_sign.setImageResource(R.mipmap.ic_setting_down);
                    txt_current_name.setText(String.format("%s / %s", getString(R.string.desc_5), getString(R.string.desc_6)));
                } else {
                    div_plan2.setVisibility(View.VISIBLE);
                    img_meddle_sign.setImageResource(R.mipmap.ic_setting_up);
                    txt_current_name.setText(String.format("%s", getString(R.string.desc_5)));
                }
                // The fade is attached and started at once; the listener clears it on end so that
                // setFillAfter does not leave the view stuck at the last alpha.
                div_plan2.setAnimation(set);
                set.startNow();
                set.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        div_plan2.clearAnimation();
                    }
                });

                // A half-turn of the indicator icon about its centre, kept by setFillAfter and
                // cleared on end once the new image resource has been set above.
                RotateAnimation ra = new RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                // 设置动画执行的时间
                ra.setDuration(200);
                // 设置动画执行完动画后的状态
                ra.setFillAfter(true);
                ra.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        img_meddle_sign.clearAnimation();
                    }
                });
                img_meddle_sign.startAnimation(ra);
                break;
            case R.id.img_begin_or_wait:
                // The tag holds the device's last reported running state, written by the heartbeat
                // handler: "2" means it is paused, so this press sends begin; "1" means it is
                // running, so this press sends wait.
                if (v.getTag().toString().equals("2")) {
                    sendCurrentCmd(DeviceCmd.getBegin());
                    // Only the first begin of the session records the start time and date and
                    // writes the start log; later begins after a pause only resume the device.
                    if (isFirst) {
                        starttime = String.format("%tT", new Date());
                        trainingdate = String.format("%tF", new Date());

                        FileCacheManage.appendByBufferedWriter("===================================================");
                        // The duration string is seconds, so "1800" is written as 30 minutes;
                        // TimeUnit truncates, so "90" is written as 1.
                        FileCacheManage.appendByBufferedWriter(String.format(" 日期%s  开始时间 ：%s  治疗时长：%d 分 ", trainingdate, starttime, TimeUnit.SECONDS.toMinutes(Long.valueOf(deviceDetailModule.getDuration()))));
                        uploadLog();
                    }
                } else if (v.getTag().toString().equals("1")) {
                    sendCurrentCmd(DeviceCmd.getWait());
                }
                break;
            case R.id.img_next_phese:
                sendCurrentCmd(DeviceCmd.getNextPhase());
                break;
            case R.id.img_plan1_sub:
                // With the second row hidden, one press changes both channels; with it shown, each
                // row's buttons change only their own channel.
                boolean isContainPersion1 = (alpha_to % 2) == 0 ? true : false;
                sendCurrentCmd(DeviceCmd.getCmdSubLeftMa());
                if (isContainPersion1) {
                    sendCurrentCmd(DeviceCmd.getCmdSubRightMa());
                }
                break;
            case R.id.img_plan1_add:
                boolean isContainPersion2 = (alpha_to % 2) == 0 ? true : false;
                sendCurrentCmd(DeviceCmd.getCmdAddLeftMa());
                if (isContainPersion2) {
                    sendCurrentCmd(DeviceCmd.getCmdAddRightMa());
                }
                break;
            case R.id.img_plan2_sub:
                sendCurrentCmd(DeviceCmd.getCmdSubRightMa());
                break;
            case R.id.img_plan2_add:
                sendCurrentCmd(DeviceCmd.getCmdAddRightMa());
                break;
        }
    }

    /**
     * 上传日志
     * 首次调用时上传开始日志，之后上传结束日志
     */
    private void uploadLog() {
        // Called once to start the session and again on each end path. isFirst decides whether
        // this call writes the start log or the end log, and it is cleared at the bottom of the
        // method.
        FileCacheManage.appendByBufferedWriter(String.format("上传日志  isFirst %b isFinished %b isStop %b type %s", isFirst, isFinished, isStop, DeviceService.getInstand().getItemModule().getType()));
        //网络环境
        boolean net_able = NetWorkUtil.isNetworkAvailable(VallaLixApplication.getInstance());

        // The network check only counts on the first call, which fixes online or offline mode for
        // the whole session. A session started offline stays offline even if the network returns.
        if (isFirst && net_able) {
            isStartUploadLogByNetwork = true;
        } else if (isFirst && !net_able) {
            isStartUploadLogByNetwork = false;
        }

        // In online mode the log call goes to the background handler, with arg1 set to 1 for the
        // start log and 0 for the end log.
        if (isStartUploadLogByNetwork) {
            FileCacheManage.appendByBufferedWriter(String.format("上传日志 %s %s   isFirst %b isFinished %b isStop %b type %s", isFirst ? "开始日志" : "结束日志", SCENE_TREATMENTPLAN.equalsIgnoreCase(scene) ? "治疗计划" : "治疗程序", isFirst, isFinished, isStop, DeviceService.getInstand().getItemModule().getType()));
            Message msg = obtainBackgroundMessage();
            msg.what = R.id.ActivityInTreatment_upload_log;
            msg.arg1 = isFirst ? 1 : 0;
            sendBackgroundMessage(msg);
        } else {
            //网络环境异常，试图保存数据
            if (isFirst != true) {
                // An offline start writes nothing here; an offline end builds the log now and
                // posts it, or stores it locally if that post fails.
                FileCacheManage.appendByBufferedWriter(String.format(" 离线上传日志  isFirst %b isFinished %b isStop %b type %s", isFirst, isFinished, isStop, DeviceService.getInstand().getItemModule().getType()));
                submitTreatmentLogToServer(false);
            }
        }
        // Only end calls add daily usage and check whether a user plan item is complete;
        // saveTranTimeLong guards against counting the same seconds twice.
        if (!isFirst) {
            updateFananFinishTime();
            saveTranTimeLong();
        }
        //如果是首次记录治疗，启动定时器，每隔一分钟，保存一次数据到临时文件
        if (isFirst) {
            // Started on the first call so that an end log exists in a temporary file even if the
            // session never reaches a normal end.
            startSaveEndLogToTmpFileTimer();
        }
        // Cleared after the checks above, so every later call is an end call; portClose clears it
        // itself before calling, so even a first call from a disconnect counts as an end call.
        isFirst = false;
    }

    /**
     * Adds the treatment seconds not yet counted to today's TranTimeLong row of this user and
     * device, which the daily time limit and the usage lock read.
     */
    private void saveTranTimeLong() {
        // Only the new seconds are added. For example, at 600 elapsed seconds with 0 saved, 600 is
        // added; a second end call at the same 600 seconds gives 0 and returns without writing.
        int seconds = (int) timersecond - tranSavedSecond;
        // Without a bound device there is no serial number to key the row on, so nothing is
        // stored.
        if (seconds <= 0 || UserManager.getDeviceModule() == null) {
            return;
        }
        tranSavedSecond = (int) timersecond;
        Map<String, String> map = new HashMap<>();
        map.put("tranDate", DateUtil.formatCurrentDate("yyyy-MM-dd"));
        map.put("userId", UserManager.getUserId());
        map.put("serialno", UserManager.getDeviceModule().getSerialno());
        // One row per date, user and serial number. An existing row is increased and updated by
        // key; otherwise a new row is inserted with the device id.
        List<TranTimeLong> list = DatabaseHelper.getInstand().getObjectList(TranTimeLong.class, map);
        if (list != null && list.size() > 0) {
            tranTimeLong = list.get(0);
            tranTimeLong.setTranTimeLong(tranTimeLong.getTranTimeLong() + seconds);
            DatabaseHelper.getInstand().updateByPrimaryKey(tranTimeLong);
        } else {
            tranTimeLong = new TranTimeLong();
            tranTimeLong.setTranDate(map.get("tranDate"));
            tranTimeLong.setUserId(map.get("userId"));
            tranTimeLong.setSerialno(map.get("serialno"));
            tranTimeLong.setDeviceid(UserManager.getDeviceModule().getDeviceid());
            tranTimeLong.setTranTimeLong(seconds);
            DatabaseHelper.getInstand().inertEntity(tranTimeLong);
        }
    }

    /**
     * Channel intensities first taken from the intent extras and then overwritten by every
     * heartbeat; they are copied into each cloud upload.
     */
    private String userSetleft;
    private String userSetRight;

    /**
     * 将离线治疗方案中的当前项标记为完成
     */
    private boolean updateOfflineFananItemFinish() {
        // Marks the current item done inside the locally stored plan JSON, flags the plan for sync
        // and broadcasts the workout id. It returns false when no local plan is held or the JSON
        // cannot be parsed.
        FileCacheManage.appendByBufferedWriter("更新离线治疗方案进度  606");
        //1.更新当前记录
        DeviceDetailModule deviceDetailModule = DeviceService.getInstand().getDeviceDetailModule();
        BioStimProgramFananTable recipeItem = DeviceService.getInstand().getFananTable();
        //更新当前完成时间
        int groupdetailid = deviceDetailModule.getGroupdetailid();
        //2.如果是离线方案，首次录入
        if (recipeItem != null) {
            // The plan JSON holds "groups" as an array of arrays; each inner entry may carry a
            // groupdetailid.
            try {
                String jsonText = recipeItem.getProgramJson();
                JSONObject jsonObject = new JSONObject(jsonText);
                JSONArray groups = jsonObject.getJSONArray("groups");
                // An entry is marked when its groupdetailid matches the current item's, or when
                // its position equals the stored column and row. The break leaves only the inner
                // loop, so each group marks at most one entry.
                for (int colum = 0; colum < groups.length(); colum++) {
                    JSONArray typeArray = groups.getJSONArray(colum);
                    for (int idx = 0; idx < typeArray.length(); idx++) {
                        JSONObject linedata = typeArray.getJSONObject(idx);
                        //groupdetailid 相同时标记完成
                        if (linedata.has("groupdetailid") && linedata.getInt("groupdetailid") == groupdetailid) {
                            // put replaces existing keys, so marking an entry again only refreshes
                            // its finish time.
                            linedata.put("finished", "Y");
                            linedata.put("update", "true");
                            linedata.put("finishtime", DateUtil.formatDate(new Date()));
                            break;
                        }
                        //列表下标相同时标记完成
                        if (colum == recipeItem.getColumn() && idx == recipeItem.getRow()) {
                            linedata.put("finished", "Y");
                            linedata.put("update", "true");
                            linedata.put("finishtime", DateUtil.formatDate(new Date()));
                            break;
                        }
                    }
                }
                // The edited JSON is written back with setNeedUpdate(1) before the update, so the
                // change is saved locally and flagged for sync.
                String str = jsonObject.toString();
                recipeItem.setProgramJson(str);
                recipeItem.setNeedUpdate(1);
                DbHeper.BioStimProgremFananDB.update(recipeItem);
                FileCacheManage.appendByBufferedWriter("更新离线治疗方案进度成功  638");
                sendAction(deviceDetailModule.getWorkoutid());
                return true;
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
        }
        // With no local plan there is nothing to mark, and MSG_BACK_START_SAVE then falls through
        // to the server request.
        return false;
    }

    /**
     * 上传治疗日志到服务器
     */
    private void submitTreatmentLogToServer(final boolean saveToTmpFile) {
        // With no start time the session never began, so there is nothing to log. This is the case
        // when the device disconnects before the first begin.
        if (TextUtils.isEmpty(starttime)) {
            return;
        }
        // The item id is read only when an item device module exists; otherwise the log carries an
        // empty string.
        String workoutitemid = "";
        if (itemDeviceModule != null) {
            workoutitemid = DeviceService.getInstand().getItemModule().getWorkoutitemid();
        }
        String endtime = String.format("%tT", new Date());
        final BioStimTreatmentLogTable log = new BioStimTreatmentLogTable();
        log.setEndtime(endtime);
        log.setOfflineRecipeUuid("");
        log.setOfflineRecipeitemUuid("");
        log.setOfflineTrainingUuid("");
        // These values fit a plan session; the non-plan branch below overwrites the recipe fields
        // and adds a duration.
        log.setRecipeid(DeviceService.getInstand().getRecipeid());
        log.setRecipeitemid(deviceDetailModule.getRecipeitemid());
        log.setSn(UserManager.getDeviceModule().getSn());
        log.setStarttime(starttime);
        log.setCreatedate(DateUtil.formatDate(new Date()));
        log.setModifydate(DateUtil.formatDate(new Date()));
        log.setTrainingdate(trainingdate);
        log.setWorkoutid(deviceDetailModule.getWorkoutid());
        log.setWorkoutitemid(workoutitemid);
        log.setWorkoutname(deviceDetailModule.getName());
        log.setGroupdetailid("" + deviceDetailModule.getGroupdetailid());
        log.setGroupid(deviceDetailModule.getGroupid());
        log.setUserId(UserManager.getUserId());

        //如果存在离线治疗方案id值，则将其同步至日志表
        if (SCENE_TREATMENTPLAN.equalsIgnoreCase(scene)) {
            // A positive local id links this log to the stored offline plan through its UUID;
            // otherwise the UUID stays empty.
            if (UserManager.getBioStimFananLocalDBId() > 0) {
                BioStimProgramFananTable bioStimProgram = DbHeper.BioStimProgremFananDB.getById(UserManager.getBioStimFananLocalDBId());
                if (bioStimProgram != null) {
                    log.setOfflineRecipeUuid(bioStimProgram.getAppOfflineUuid());
                }
            }
        } else {
            // Program sessions are logged with recipe "-1" and item 0.
            log.setOfflineRecipeUuid("");
            log.setOfflineRecipeitemUuid("");
            log.setOfflineTrainingUuid("");
            log.setRecipeid("-1");
            log.setRecipeitemid(0);

            Date currentTime = new Date();

            // The start time is rebuilt on today's date. Started at 10:00:00 and ended at
            // 10:20:30, the duration is 1230 seconds.
            Date startTime = DateUtil.parseStringToDate(
                    DateUtil.formatDate(currentTime, "yyyy-MM-dd") + " " + starttime,
                    "yyyy-MM-dd HH:mm:ss");

            log.setDuration((currentTime.getTime() - startTime.getTime()) / 1000);
        }
        // The file-cache copy is written only for a real post, not for the once-a-minute temporary
        // saves.
        if (!saveToTmpFile) {
            FileCacheManage.appendByBufferedWriter(JSON.toJSONString(log));
        }

        // The request body is a one-entry batch array, built from the log's fields; duration is
        // not included in it.
        List<Map<String, Object>> trainingLogFananJsonArray = new ArrayList<Map<String, Object>>();
        Map<String, Object> trainingLogFananJson = new HashMap<String, Object>();
        trainingLogFananJson.put("endtime", log.getEndtime());
        trainingLogFananJson.put("offlineRecipeUuid", log.getOfflineRecipeUuid());
        trainingLogFananJson.put("offlineRecipeitemUuid", "");
        trainingLogFananJson.put("offlineTrainingUuid", "");
        trainingLogFananJson.put("recipeid", log.getRecipeid());
        trainingLogFananJson.put("recipeitemid", log.getRecipeitemid());
        trainingLogFananJson.put("sn", log.getSn());
        trainingLogFananJson.put("starttime", log.getStarttime());
        trainingLogFananJson.put("trainingdate", log.getTrainingdate());
        trainingLogFananJson.put("workoutid", log.getWorkoutid());
        trainingLogFananJson.put("workoutitemid", log.getWorkoutitemid());
        trainingLogFananJson.put("groupdetailid", log.getGroupdetailid());
        trainingLogFananJson.put("groupid", log.getGroupid());
        trainingLogFananJson.put("userId", log.getUserId());

        trainingLogFananJsonArray.add(trainingLogFananJson);


        Map<String, Object> requestParams = new HashMap<String, Object>();
        requestParams.put("interfacename", UrlManager.V5_OFFLINE2ONLINE_BATCH_SAVE_RECIPE_TRAINING_LOG);
        requestParams.put("trainingLogJsonArray", trainingLogFananJsonArray);

        // Timer calls stop here after handing the request to TaskTreatmentLog.saveParamsToTmpFile,
        // so nothing is sent and nothing goes to the log table.
        if (saveToTmpFile) {
            new TaskTreatmentLog().saveParamsToTmpFile(requestParams);
            return;
        }

        // Sent to the offline-sync route. If it does not go through, the same log object is
        // inserted into the local log table for a later sync.
        HttpUtils.PostJson(UrlManager.BUSAPI_ROUTING_OFFLINE_SYNC_API,
                requestParams,
                new HttpUtils.CommonCallBack<JSONObject>(this, false) {
                    @Override
                    public ResponseParam<JSONObject> onParseType(String str) throws Exception {
                        JSONObject jsonObject = new JSONObject(str);
                        ResponseParam<JSONObject> responseParam = new ResponseParam<JSONObject>();
                        // A reply with any status code other than "0000" is treated as a failure
                        // in onParseType itself, before onSuccess, and the log is inserted
                        // locally.
                        responseParam.setStatuscode(jsonObject.optString("statuscode"));
                        responseParam.setStatusmsg(jsonObject.optString("statusmsg"));
                        //上传失败时保存到本地日志表，待同步
                        if (!"0000".equalsIgnoreCase(responseParam.getStatuscode())) {
                            FileCacheManage.appendByBufferedWriter(scene + "  保存离线治疗方案日志  711 ");
                            DbHeper.BioStimTreatmentLogDB.insertItem(log);
                        }
                        return responseParam;
                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject,
                                          ResponseParam<JSONObject> responseParam) {
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        super.onFailure(code, msg);
                        FileCacheManage.appendByBufferedWriter(scene + "  保存离线治疗方案日志  711 ");
                        // Transport or parse failures also keep the log locally, so a failed end
                        // log is kept in the table.
                        DbHeper.BioStimTreatmentLogDB.insertItem(log);
                    }
                });
    }

    /**
     * 返回键
     */
    @Override
    protected void onBackBtnClick() {
        // Back from the title bar, the hardware key, a disconnect dialog or the completion dialog
        // all come here.
        LogUtils.d("onBackBtnClick : 是否是治疗完成 :" + isFinished + "  是否是首次：  " + isFirst + "   是否是未完成时强制结束" + isStop);
        // Leaving needs no confirmation when the session is finished, was never started, or was
        // stopped by a disconnect or the daily limit.
        if (isFinished || isFirst || isStop) {
            // The setup screens are kept in the application's mapActivity by simple class name;
            // each one present is finished so that back does not return into the setup flow.
            if (VallaLixApplication.getInstance().mapActivity.containsKey(ActivityIntelligent.class.getSimpleName())) {
                VallaLixApplication.getInstance().mapActivity.get(ActivityIntelligent.class.getSimpleName()).finish();
            }
            if (VallaLixApplication.getInstance().mapActivity.containsKey(ActivityBeReady.class.getSimpleName())) {
                VallaLixApplication.getInstance().mapActivity.get(ActivityBeReady.class.getSimpleName()).finish();
            }
            if (VallaLixApplication.getInstance().mapActivity.containsKey(ActivityBeReadyUsers.class.getSimpleName())) {
                VallaLixApplication.getInstance().mapActivity.get(ActivityBeReadyUsers.class.getSimpleName()).finish();
            }
            super.onBackBtnClick();
            return;
        }

        // A session in progress asks for confirmation first; cancelling leaves the treatment
        // running.
        showConfirmDialog(null, "确定要结束治疗吗？",
                null, null,
                null, () -> {
                    // Confirming writes the end log before the screens close, because finish() is
                    // overridden to open the next screen.
                    uploadLog();

                    if (VallaLixApplication.getInstance().mapActivity.containsKey(ActivityIntelligent.class.getSimpleName())) {
                        VallaLixApplication.getInstance().mapActivity.get(ActivityIntelligent.class.getSimpleName()).finish();
                    }
                    if (VallaLixApplication.getInstance().mapActivity.containsKey(ActivityBeReady.class.getSimpleName())) {
                        VallaLixApplication.getInstance().mapActivity.get(ActivityBeReady.class.getSimpleName()).finish();
                    }
                    if (VallaLixApplication.getInstance().mapActivity.containsKey(ActivityBeReadyUsers.class.getSimpleName())) {
                        VallaLixApplication.getInstance().mapActivity.get(ActivityBeReadyUsers.class.getSimpleName()).finish();
                    }
                    finish();
                });
    }

    /**
     * Broadcast action sent when a plan item has been marked complete, carrying the workout id.
     */
    public static final String RECEIVER_INTENT_ACTION = "com.vallalix.blesync.FinishedTreatmentProcessService";

    /**
     * A single Intent is reused, so each sendAction replaces the previous workoutid extra.
     */
    private Intent intent = new Intent(RECEIVER_INTENT_ACTION);

    public void sendAction(String workoutid) {
        intent.putExtra("workoutid", workoutid);
        sendBroadcast(intent);
    }

    /**
     * 治疗完成
     * 1.更新当前治疗进度
     * 2.更新治疗方案进度
     * 3.通知广播通知刷新治疗计划治疗程序
     */
    private void updateFananFinishTime() {
        //用户方案情况，需要判断是否完成此治疗
        if ("type_user".equals(DeviceService.getInstand().getItemModule().getType())) {
            //治疗已完成，则保存
            if (isFinished) {
                // Only items of type "type_user" are checked. A finished session always queues the
                // progress save; an unfinished one queues it only when enough time has passed.
                sendEmptyBackgroundMessage(R.id.MSG_BACK_START_SAVE);
            } else {
                //如果到达时长，则保存
                if (!TextUtils.isEmpty(deviceDetailModule.getRealDuration())) {
                    // For example, a real duration of 1200 with 1150 elapsed seconds leaves 50, so
                    // nothing is saved; at 1200 or more the save is queued.
                    long shouldDuration = Long.valueOf(deviceDetailModule.getRealDuration());
                    //如果已完成总时长则完成
                    if ((shouldDuration - timersecond) <= 0) {
                        sendEmptyBackgroundMessage(R.id.MSG_BACK_START_SAVE);
                    }
                }
            }
        }
    }

    /**
     * 将当前治疗项按 seqno 追加到训练记录 JSON 中
     *
     * @param data
     * @return
     */
    private String parseData(String data, String seqno) {

        Gson gs = new Gson();
        if (TextUtils.isEmpty(data)) {
            LogUtils.d("updateFananUse 第一次训练");
            Map<String, List<WorkoutDetailItemModule>> map = new HashMap<>();
            List<WorkoutDetailItemModule> list = new ArrayList<>();
            DeviceService.getInstand().getItemModule().setCreatedate(DateUtil.formatCurrentDate("yyyy-MM-dd HH:mm:ss"));
            list.add(DeviceService.getInstand().getItemModule());
            map.put(seqno, list);
            data = gs.toJson(map);
        } else {
            Map<String, List<WorkoutDetailItemModule>> m = gs.fromJson(data, new TypeToken<Map<String, List<WorkoutDetailItemModule>>>() {
            }.getType());
            LogUtils.d("updateFananUse" + String.format("data:%s m:" + m + "   mb:%b  mb:%d  seqno:%s", data, m == null, m.size(), seqno));
            if (m.containsKey(seqno)) {
                LogUtils.d("updateFananUse 第二次训练");
                List<WorkoutDetailItemModule> l = m.get(seqno);
                DeviceService.getInstand().getItemModule().setCreatedate(DateUtil.formatCurrentDate("yyyy-MM-dd HH:mm:ss"));
                l.add(DeviceService.getInstand().getItemModule());
                m.put(DeviceService.getInstand().getItemModule().getSeqno(), l);
                data = gs.toJson(m);
            }
        }
        LogUtils.d("updateFananUse" + String.format("data:%s", data));
        return data;
    }

    /**
     * Scene value from the intent extra that selects the plan path; any other value, including
     * null, takes the program path.
     */
    public static final String SCENE_TREATMENTPLAN = "treatmentPlan";

    /**
     * Start time and date of the session as HH:mm:ss and yyyy-MM-dd. An empty start time blocks
     * the offline end log.
     */
    private String starttime;
    private String trainingdate;
    protected Context mContext;

    /**
     * 界面是否可见
     */
    private boolean isShow = false;
    /**
     * Copied from the "scene" intent extra in onCreate and compared case-insensitively with
     * SCENE_TREATMENTPLAN.
     */
    private String scene;
    //已治疗时长（秒）
    private long timersecond = 0;
    private boolean isTimer = false;

    /**
     * Court type and duration read from the application's dataMap. An "out" court type makes the
     * cloud upload report this duration as the total time.
     */
    private String mTreatmentProgramsCourttype;
    private String mTreatmentProgramDuration;

    /**
     * Clears the title bar's parent background so the title bar sits over the screen's own
     * background.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        //设置标题栏父布局透明
        ((LinearLayout) mLayoutCommonTitleBar.getParent()).setBackgroundColor(getResources().getColor(R.color.common_transparent));
    }

    /**
     * The device detail must be present; without it an error dialog finishes the screen, and none
     * of the views, handlers or device callbacks are set up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;
        // The scene must be read before initData and the log paths, which branch on it.
        scene = getIntent().getStringExtra("scene");

        // Keeps the screen on for the whole session; the tip text set below also notes that the
        // phone's Bluetooth may drop the device if the screen turns off.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        FloatWindowManager.addWindow(this);
        VallaLixApplication.getInstance().bt_device_checking = true;
        setContentView(R.layout.activity_in_treatment);
        // Asynchronous: until the reply arrives, isUserWisdomCloud stays false and no heartbeat is
        // uploaded.
        checkIsNeedUploadDataToWisdomCloud();
        deviceDetailModule = DeviceService.getInstand().getDeviceDetailModule();
        itemModule = DeviceService.getInstand().getItemModule();

        itemDeviceModule = DeviceService.getInstand().getItemDeviceModule();
        totallong = GlobalInfoHelper.getInstance().getIntValue("tran_fiexd_length");

        if (deviceDetailModule == null) {
             showDialog("提示",
                    "缺少必要数据，初始化失败,请重试！", "确定",
                    () ->  finish());
            return;
        }
        // A null duration leaves settime_totallong at 0.
        if (deviceDetailModule.getDuration() != null) {
            settime_totallong = Integer.parseInt(deviceDetailModule.getDuration());
        }

        // Initial intensities passed in by the calling screen, used until the first heartbeat
        // replaces them.
        userSetleft = getIntent().getStringExtra("userSetleft");
        userSetRight = getIntent().getStringExtra("userSetRight");
        initView();
        initEvent();
        initData();

        // Both values may be null if the dataMap lacks them; in that case the cloud total time
        // falls back to settime_totallong.
        mTreatmentProgramsCourttype = (String)VallaLixApplication.getInstance().dataMap.get("treatmentProgramsCourttype");
        mTreatmentProgramDuration = (String)VallaLixApplication.getInstance().dataMap.get("treatmentProgramDuration");

        // Queues the phase reset, which sends step commands and then presses begin, so the
        // treatment starts without a user tap.
        sendEmptyBackgroundMessage(R.id.ActivityInTreatment_reset_phese);
        DeviceService.getInstand().startPlay();

        //延迟1秒启动动画，防止页面切换造成的卡顿
        mlv_plan1.postDelayed(() -> {
            // Starting the moving-light views is delayed by one second so they do not slow the
            // screen transition.
            mlv_plan1.start();
            mlv_plan2.start();
        }, 1000);

        // Heartbeat and port events begin arriving only after this registration; finish and
        // onDestroy unregister it.
        DeviceService.getInstand().registerService(this);

        setWifiNeverSleep();
    }

    /**
     * The title-name view is also given this listener, though onClick has no case for its id.
     */
    private void initEvent() {
        div_change_module.setOnClickListener(this);
        img_plan1_add.setOnClickListener(this);
        img_plan1_sub.setOnClickListener(this);
        img_plan2_sub.setOnClickListener(this);
        img_plan2_add.setOnClickListener(this);
        img_begin_or_wait.setOnClickListener(this);
        img_end.setOnClickListener(this);
        img_next_phese.setOnClickListener(this);
        txt_current_name.setOnClickListener(this);
    }

    /**
     * A zero-length 1-to-0 alpha animation with fill-after is applied to the second channel row,
     * and its listener clears it when it ends.
     */
    private void initView() {
        AlphaAnimation set = new AlphaAnimation(1, 0);// 透明度逐渐由1至0
        set.setDuration(0);
        set.setFillAfter(true);// 保持动画完成的状态

        div_plan2.setAnimation(set);
        set.start();
        set.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                div_plan2.clearAnimation();
            }
        });
    }

    /**
     * 初始化治疗信息与电流进度条各阶段宽度
     */
    private void initData() {
        // Fills the item labels, the duration text, the progress-bar segment widths and the
        // countdown view from the device detail.
        setCommonTitle(R.string.desc_4);
        txt_item_name.setText(deviceDetailModule.getName());
        txt_part.setText("");
        if (SCENE_TREATMENTPLAN.equalsIgnoreCase(scene)) {
            txt_part_name.setText(deviceDetailModule.getName().equals(itemModule.getPartname()) ? "" : itemModule.getPartname());
        } else {
            txt_part_name.setText(deviceDetailModule.getName().equals(itemModule.getPartname()) ? "" : itemModule.getPartname());
        }
        txt_part_name.setText("");
        // Builds a minutes-and-seconds label from the duration in seconds. For example, 90 gives
        // "1分钟30秒", 45 gives "45秒", and 0 leaves the layout's text unchanged.
        if (deviceDetailModule.getDuration() != null) {
            int duration = Integer.parseInt(deviceDetailModule.getDuration());
            StringBuffer lastTime = new StringBuffer();

            int min = duration / 60;
            if (min > 0) {
                lastTime.append(min);
                lastTime.append("分钟");

            }
            int second = duration % 60;
            if (second != 0) {
                lastTime.append(second);
                lastTime.append("秒");
            }

            if (lastTime.length() > 0) {
                txt_time1.setText(lastTime.toString());
            }
        }


        // The bar splits the screen width in dp minus 60 into 22%, 50% and 17% parts, rounded. At
        // 360 dp that is 300, giving 66, 150 and 51.
        int width = AppUtil.getDeviceWidthDP(this) - 60;
        div_plan_bg.setPadding(30, 10, 30, 10);
        fl_plan1_current_up.getLayoutParams().width = Integer.parseInt(String.format("%.0f", width * 0.22f));
        current_persion_map.put("1", fl_plan1_current_up.getLayoutParams().width);
        fl_plan1_current_center.getLayoutParams().width = Integer.parseInt(String.format("%.0f", width * 0.5f));
        current_persion_map.put("2", fl_plan1_current_center.getLayoutParams().width);
        fl_plan1_current_down.getLayoutParams().width = Integer.parseInt(String.format("%.0f", width * 0.17f));
        current_persion_map.put("3", fl_plan1_current_down.getLayoutParams().width);
        // The fourth segment takes the rest, so the four add up exactly: 300 - 267 = 33.
        fl_plan1_current_wait.getLayoutParams().width = width - (current_persion_map.get("1") + current_persion_map.get("2") + current_persion_map.get("3"));
        current_persion_map.put("4", fl_plan1_current_wait.getLayoutParams().width);
        // The second channel's bar copies the first's widths, so one width map positions both
        // markers.
        fl_plan2_current_up.getLayoutParams().width = fl_plan1_current_up.getLayoutParams().width;
        fl_plan2_current_center.getLayoutParams().width = fl_plan1_current_center.getLayoutParams().width;
        fl_plan2_current_down.getLayoutParams().width = fl_plan1_current_down.getLayoutParams().width;
        fl_plan2_current_wait.getLayoutParams().width = fl_plan1_current_wait.getLayoutParams().width;
        LogUtils.d("治疗时长秒:" + deviceDetailModule.getDuration());

        // The countdown starts at the full duration and shows mmss. Heartbeats later correct it to
        // the device's remaining time.
        ct_time2.setLeng(Long.parseLong(deviceDetailModule.getDuration()));

        ct_time2.setSign("down");


        ct_time2.setFormat("mmss");

        txt_current_name.setText(String.format("%s", getString(R.string.desc_5)));
    }


    /**
     * Set true only when the server reports "active_upload_sndata" for this serial number;
     * heartbeats are uploaded only while it and the global BLEWisdomCloud switch are both on.
     */
    private boolean isUserWisdomCloud = false;

    /**
     * 获取是否进行上云
     */
    private void checkIsNeedUploadDataToWisdomCloud() {

        // Offline there is no check, so uploading stays off for the session.
        boolean isNetOK = NetWorkUtil.isNetworkAvailable(VallaLixApplication.getInstance());

        if (!isNetOK) {
            return;
        }

        // With no bound device only the user tip is shown, and no upload can happen.
        if (UserManager.getDeviceModule() == null) {
            //设备未绑定
            txt_treat_user_tip.setText("请保持在身体舒适的治疗强度内\n建议保持屏幕常亮，否则手机蓝牙可能会自动关闭、断开与低频设备的连接。");

            return;
        }
        Map<String, Object> map = new HashMap<String, Object>();
        // Asks whether the bound device's serial number may upload its running state.
        map.put("interfacename", "v20210727.checkSnCanUploadRunningState");
        map.put("bleSn", UserManager.getDeviceModule().getSn());


        HttpUtils.PostJson(UrlManager.API_MICROSERVICE_SSDTBUS, map,
                new HttpUtils.CommonCallBack<String>(this, false) {

                    @Override
                    public void onSuccess(String jsonObjectResponseParam, ResponseParam<String> responseParam) {
                        try {
                            String status = JSON.parseObject(jsonObjectResponseParam).getString("wisdomcloudstatus");

                            // Any other status, a parse error or a failed request leaves uploading
                            // off; the errors are shown as a toast.
                            if ("active_upload_sndata".equalsIgnoreCase(status)) {
                                isUserWisdomCloud = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        super.onFailure(code, msg);
                        ToastUtils.showShort(msg);
                    }
                });
    }

    @Override
    public void foundPort(ACSUtility.blePort device) {

    }

    @Override
    public void searchingPort(BluetoothDevice pDev) {
    }

    /**
     * Called off the UI thread, so the status text is posted to the UI handler.
     */
    @Override
    public void protOpend(ACSUtility.blePort device, String portName, Boolean baddress) {
        mUiHandler.post(() ->  deviceStatus.setText("已配对"));
    }

    /**
     * Runs for every heartbeat on the device service's thread. It updates the running flag here
     * and sends everything else to the UI thread.
     */
    @Override
    public void doHeartbeating(ACSUtility.blePort device, byte[] data, BTSResponseModule obj) {
        // isRunning is true only for running state "1"; any other state clears it.
        if (obj.getStateRunning().equals("1")) {
            isRunning = true;
        } else {
            isRunning = false;
        }
        mUiHandler.post(() -> {
            if (!deviceStatus.getText().equals(getString(R.string.device_status_connected))) {
                deviceStatus.setText(R.string.device_status_connected);
            }
            // The latest intensities replace the intent values, so cloud uploads carry what the
            // device reports.
            userSetleft = obj.getIntensityCHL();
            userSetRight = obj.getIntensityCHR();

            currPhase = 1;
            try{
                // A phase number that fails to parse falls back to 1, which also keeps the later
                // reset from using the intent extra.
                currPhase = Integer.parseInt(obj.getNumPhase());
            }catch(Exception e){
                currPhase = 1;
            }
            // Phase numbers start at 1 and are clamped, so phase 0 or a negative value maps to
            // index 0.
            int index = currPhase < 1 ? 0 : currPhase - 1;
            // Only in state phase 5, and only for an index inside the phase list, are the reported
            // intensities stored on that phase's module.
            if ("5".equalsIgnoreCase(obj.getStatePhase()) && deviceDetailModule.getWorkoutphaselist() != null && index < deviceDetailModule.getWorkoutphaselist().size()) {
                ((WorkoutPhaseModule) deviceDetailModule.getWorkoutphaselist().get(index)).setUserSetleft(obj.getIntensityCHL());
                ((WorkoutPhaseModule) deviceDetailModule.getWorkoutphaselist().get(index)).setUserSetRight(obj.getIntensityCHR());

            }

            //重连后回显当前设备号码
            if (UserManager.getDeviceModule() != null && ! TextUtils.isEmpty(UserManager.getDeviceModule().getSn())) {
                // Serial numbers marked with "离线" are not shown; only the connected status
                // appears.
                if (UserManager.getDeviceModule().getSn().indexOf("离线") > -1) {
                    deviceStatus.setText("  \r\n已连接");
                } else {
                    deviceStatus.setText(UserManager.getDeviceModule().getSn() + "\r\n已连接");
                }
            }

        });

        //交给UI线程处理心跳数据
        Message msg = obtainBackgroundMessage();
        // The heartbeat object goes to handleUiMessage, where elapsed time, completion and all
        // view updates are handled.
        msg.what = R.id.ActivityCurrentSetting_do_change_ma;
        msg.obj = obj;
        sendUiMessage(msg);
    }

    /**
     * A dropped connection ends the session. The animations and the countdown stop at once, and
     * the end log is written on the UI thread.
     */
    @Override
    public void portClose(ACSUtility.blePort device) {
        mlv_plan1.stop();
        mlv_plan2.stop();
        ct_time2.stop();
        mUiHandler.post(() -> {
            deviceStatus.setText("未连接");
            // Setting isStop lets the dialog's back action leave without confirmation. Clearing
            // isFirst makes uploadLog write an end log even if begin was never pressed.
            isStop = true;
            isFirst = false;
            uploadLog();

            showDialog("正在治疗中提示信息", getResources().getString(R.string.desc_12),
                    null, () -> onBackBtnClick());

        });

    }

    /**
     * All session endings that come from the UI thread pass through here, along with each
     * heartbeat's screen update.
     */
    @Override
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        switch (msg.what) {
            // Sent when today's usage has reached the daily limit. The session is stopped and the
            // screen leaves without asking.
            case R.id.MSG_UI_LOADING_SUCCESS:
                isStop = true;
                ToastUtils.showLong("今日的治疗时长已达到每日限制时长");
                onBackBtnClick();
                break;
            // End of the set time: marks the session finished and stopped, writes the end log,
            // then shows a non-cancelable dialog whose button leaves.
            case R.id.ActivityInTreatment_settime_over:
                isStop = true;
                isFinished = true;
                uploadLog();
                LogUtils.d("ActivityInTreatment_settime_over :" + isStop + "  ActivityInTreatment_settime_over:" + isFinished);
                showDialog(null, "治疗完成", null,
                        () ->  onBackBtnClick(), false);

                break;
            case R.id.ActivityCurrentSetting_do_change_ma:
                BTSResponseModule obj = (BTSResponseModule) msg.obj;

                // The device's remaining seconds; elapsed time and the countdown are both derived
                // from it.
                long remain_time_value = Long.parseLong(obj.getRemainingTime());
                long now_time_second = remain_time_value;
                String nowTime = DateUtil.formatCurrentDate("HH:mm:ss");
                // The queue holds at most the last processed second: poll drops it and add stores
                // the new one. Further heartbeats within the same HH:mm:ss are skipped for upload.
                if (BaseUrlManager.BLEWisdomCloud && isUserWisdomCloud/*设备已绑定*/ && ! times.contains(nowTime)) {

                    //防止出现大量时间数据相同 , 同一秒钟只处理一次
                    times.poll();
                    obj.setUserSet_intensityCHL(userSetleft);
                    obj.setUserSet_intensityCHR(userSetRight);

                    // The upload adds the user intensities, the phase list and a total time to the
                    // heartbeat object before it is serialized.
                    obj.setPhaseModuleList(deviceDetailModule.getWorkoutphaselist());
                    // For court type "out" the total time comes from the dataMap duration;
                    // otherwise it is the item duration.
                    if ("out".equals(mTreatmentProgramsCourttype)) {
                        obj.setTotalTime(mTreatmentProgramDuration);
                    } else {
                        obj.setTotalTime(settime_totallong + "");
                    }

                    // With the default interval of 3 from SPUtils, the 3rd, 6th, 9th and later
                    // counted seconds are uploaded; after finishing, nothing more is sent.
                    sendBleRunningMod++;
                    //每收到 x 次心跳上传一次
                    int wisdom_cloud_heartbeat_every_x_seconds_upload = SPUtils.getInstance().getInt("wisdom_cloud_heartbeat_every_x_seconds_upload", 3);

                    LogUtils.d("WISDOM_CLOUD_HEARTBEAT_EVERY_X_SECONDS_UPLOAD="+wisdom_cloud_heartbeat_every_x_seconds_upload,"sendBleRunningMod=" + sendBleRunningMod);

                    if (! isFinished && sendBleRunningMod % wisdom_cloud_heartbeat_every_x_seconds_upload == 0) {

                        LogUtils.d("上传的低频心跳数据包 ："+JSON.toJSONString(obj));
                        Message msgobj = obtainBackgroundMessage();
                        msgobj.obj = JSON.toJSONString(obj);
                        msgobj.what = DEVICEUPLOAD;
                        sendBackgroundMessage(msgobj);
                    }

                    // Recorded after the upload decision, so the next heartbeat in the same second
                    // fails the contains check.
                    times.add(nowTime);
                }

                // Elapsed seconds: duration 1200 with 900 remaining gives 300. These feed daily
                // usage, the user-plan completion check and the questionnaire check.
                timersecond = settime_totallong - now_time_second;

                // State phase 7 is handled once per session, because isFinished is set on the
                // completing branch.
                if (! isFinished && obj.getStatePhase().equals("7")) {

                    completedPlanTime += Long.parseLong(deviceDetailModule.getDuration());
                    int duration_ = Integer.parseInt(deviceDetailModule.getDuration());
                    // No time left means completion: the device settings are cleared, the end log
                    // is written and the completion dialog is shown.
                    if (now_time_second <= 0) {
                        isFinished = true;
                        sendBleRunningMod = 0;
                        isStop = true;
                        deviceService.sendCmd(DeviceCmd.getCleanSetting());
                        uploadLog();

                        showDialog(null, "治疗完成", null,
                                () ->  onBackBtnClick(), false);
                    } else {
                        // Time still remains, so the phase reset runs again and ends by pressing
                        // begin.
                        sendEmptyBackgroundMessage(R.id.ActivityInTreatment_reset_phese);
                    }

                }

                // While paused, only the view updates below are skipped; elapsed time and
                // completion were already handled above.
                if (isShow) {
                    img_power.setImageResource(DeviceService.getInstand().getHoriPower(obj.getBat()));
                    // Raw intensity is in tenths, so "25" is shown as 2.5mA.
                    float current_mac_left = Float.parseFloat(obj.getIntensityCHL()) / 10;
                    float current_mac_right = Float.parseFloat(obj.getIntensityCHR()) / 10;

                    txt_plan1_current_value.setText(String.format("%.1fmA", current_mac_left));
                    txt_plan2_current_value.setText(String.format("%.1fmA", current_mac_right));
                    txt_part.setText(String.format("第%s/%d阶段", obj.getNumPhase(), deviceDetailModule.getWorkoutphaselist() != null ? deviceDetailModule.getWorkoutphaselist().size() : 1));

                    //剩余时间不超过一小时时，按设备时间校正
                    if(now_time_second<=3600){
                        // In the last hour the local countdown is stopped and only set to the
                        // device's value when they differ.
                        ct_time2.stop();
                        //时间存在变化，进行处理
                        if(ct_time2.getNow()!=now_time_second) {
                            ct_time2.setValue(now_time_second);//秒
                        }
                    }

                    if (obj.getStateRunning().equals("2")) {
                        img_begin_or_wait.setImageResource(R.mipmap.ic_action_begin_checked);
                        ct_time2.stop();
                        mlv_plan1.stop();
                        mlv_plan2.stop();
                    } else if (obj.getStateRunning().equals("1")) {
                        img_begin_or_wait.setImageResource(R.mipmap.ic_action_wait_checked);
                        // Above an hour, only a gap of more than one second with the local timer
                        // ahead is corrected. For example, 4000 against 3998 is reset.
                        if (now_time_second > 3600 && ct_time2.getNow()-now_time_second > 1) {//1秒的差异不处理
                            ct_time2.setNow(now_time_second);//秒
                        }
                    }

                    // The tag carries the running state that the next begin/wait press uses to
                    // choose its command.
                    img_begin_or_wait.setTag(obj.getStateRunning());
                    //按当前阶段及波形进度计算进度条位置
                    if (current_persion_map.size() == 4 && obj.getStatePhase().matches("[1-4]")) {
                        // The marker is set only when the reported phase number matches a phase's
                        // seqno and the state phase is 1 to 4, each of which names a segment in
                        // the width map.
                        int all_width = 0, current_width = 0;
                        for (int idx = 0; idx < (deviceDetailModule.getWorkoutphaselist() != null ? deviceDetailModule.getWorkoutphaselist().size() : 0); idx++) {
                            if (((WorkoutPhaseModule) deviceDetailModule.getWorkoutphaselist().get(idx)).getSeqno().equals(obj.getNumPhase())) {
                                for (int index = 0; index < Integer.parseInt(obj.getStatePhase()); index++) {
                                    all_width += current_persion_map.get(String.format("%d", index + 1));
                                }
                                current_width = current_persion_map.get(obj.getStatePhase());
                                all_width = all_width - current_width;
                                // For state 2 at 40% with widths 66 and 150: all_width is 216 -
                                // 150 = 66, start is 66 + 150 × 0.4 = 126, and the light index is
                                // 127.
                                float start_width = (all_width + (current_width * 1.0f * (Float.parseFloat(obj.getWavepercent()) / 100)));
                                div_plan1_current_bg.befor_index = all_width;
                                div_plan1_current_bg.default_light_index = Integer.parseInt(String.format("%.0f", start_width)) + 1;

                                div_plan2_current_bg.befor_index = all_width;
                                div_plan2_current_bg.default_light_index = Integer.parseInt(String.format("%.0f", start_width)) + 1;
                                div_plan1_current_bg.postInvalidate();
                                div_plan2_current_bg.postInvalidate();

                                break;
                            }
                        }
                    }
                    //检测是否需要弹出问卷通知
                    checkMaleSendNotice(timersecond);
                }
                break;
            // Shows the daily-limit toast only; the session is not stopped here.
            case R.id.MSG_BACK_ADD_LOADING:
                String note = msg.obj.toString();
                showToast(String.format("今日的治疗时长已达到每日限制时长"));
                break;

            default:
                break;

        }
    }


    boolean isTopAnimationing = false;
    boolean isBottomAnimation = false;

    private void makeCurrentBGAnimationTop(final int befor, final int after, final LineView lineview, final int time) {
        if (!isTopAnimationing) {

            synchronized (this) {
                isTopAnimationing = true;
                new Thread(new Runnable() {
                    int total = 2;
                    int width_ = (after - befor) / total;
                    int time_ = time / total;

                    @Override
                    public void run() {
                        lineview.befor_index = befor;
                        lineview.default_light_index = befor;
                        int index_ = after - befor;
                        time_ = time_ < 1 ? 1 : time_;
                        int fixed = index_ % total;
                        for (int i = 0; i < total; i++) {
                            try {
                                if (isRunning) {
                                    lineview.default_light_index += width_;
                                    if (i < fixed) {
                                        lineview.default_light_index += 1;
                                    }
                                    lineview.postInvalidate();
                                    Thread.sleep(time_);
                                } else {
                                    i--;
                                }
                            } catch (Exception e) {

                            }
                        }
                        isTopAnimationing = false;
                    }
                }).start();

            }
        }
    }

    private void makeCurrentBGAnimationBottom(final int befor, final int after, final LineView lineview, final int time) {
        if (!isBottomAnimation) {
            synchronized (this) {
                isBottomAnimation = true;
                new Thread(new Runnable() {
                    int total = 2;
                    int width_ = (after - befor) / total;
                    int time_ = time / total;


                    @Override
                    public void run() {
                        lineview.befor_index = befor;
                        lineview.default_light_index = befor;
                        int index_ = after - befor;
                        time_ = time_ < 1 ? 1 : time_;
                        int fixed = index_ % total;
                        for (int i = 0; i < total; i++) {
                            try {
                                if (isRunning) {
                                    lineview.default_light_index += width_;
                                    if (i < fixed) {
                                        lineview.default_light_index += 1;
                                    }

                                    lineview.postInvalidate();
                                    Thread.sleep(time_);
                                } else {
                                    i--;
                                }
                            } catch (Exception e) {

                            }
                        }
                        isBottomAnimation = false;
                    }
                }).start();

            }
        }

    }


    private ExecutorService fixedThreadPool;

    /**
     * Holds the HH:mm:ss of the last heartbeat processed for upload, giving the once-per-second
     * filter.
     */
    private Queue<String> times = new LinkedList<>();

    /**
     * Network and database work for logs, uploads and plan progress runs here, off the UI thread.
     */
    @Override
    public void handleBackgroundMessage(Message msg) {
        super.handleBackgroundMessage(msg);
        switch (msg.what) {
            case DEVICEUPLOAD: {
                // The heartbeat JSON was serialized on the UI thread, so the request works from a
                // fixed copy.
                new UpdateDeviceStatus().request((String) msg.obj);
                break;
            }
            case R.id.ActivityInTreatment_upload_end_log_tmp: {
                // Runs every minute while online. It saves an end log stamped with the current
                // time to the temporary file, so that one exists if the session ends abnormally.
                if (SCENE_TREATMENTPLAN.equalsIgnoreCase(scene)) {
                    String workoutitemid = "";
                    if (itemDeviceModule != null) {
                        workoutitemid = DeviceService.getInstand().getItemModule().getWorkoutitemid();
                    }
                    TaskTreatmentLog logTask = new TaskTreatmentLog();
                    //上传结束
                    String jsonLogData = JsonUtil.toJson(logTask
                            .configTrainLogParams(
                                    UserManager.getDeviceModule().getSn(),
                                    DeviceService.getInstand().getRecipeid(),
                                    "" + deviceDetailModule.getRecipeitemid(),
                                    UserManager.getDeviceModule().getDeviceid(),
                                    deviceDetailModule.getWorkoutid(),
                                    workoutitemid,
                                    String.format("%tF", new Date()),
                                    "",
                                    String.format("%tT", new Date()),
                                    "" + deviceDetailModule.getGroupdetailid(),
                                    deviceDetailModule.getGroupid(),
                                    mTreatmentProgramsCourttype
                            ));
                    // The plan log is written directly; unlike the program path, it does not check
                    // login or lock status.
                    logTask.saveParamsToTmpFile(jsonLogData);
                } else {

                    String workoutitemid;
                    //程序时workoutitemid存储program，workout存储itemID

                    if (itemDeviceModule != null) {
                        // Program logs need an item device module and a logged-in user; otherwise
                        // no temporary log is written.
                        workoutitemid = DeviceService.getInstand().getItemModule().getWorkoutitemid();

                        //未登录时不保存日志
                        if (com.ixbelor.shanshanpendi.core.UserManager.getUserInfo() == null) {
                            break;
                        }

                        TaskTreatmentLog logTask = new TaskTreatmentLog();
                        //上传结束
                        String jsonLogData = JsonUtil.toJson(logTask
                                .configTrainLogParams(
                                        UserManager.getDeviceModule().getSn(),
                                        "",
                                        "" + deviceDetailModule.getRecipeitemid(),
                                        UserManager.getDeviceModule().getDeviceid(),
                                        deviceDetailModule.getWorkoutid(),
                                        workoutitemid,
                                        String.format("%tF", new Date()),
                                        "",
                                        String.format("%tT", new Date()),
                                        "" + deviceDetailModule.getGroupdetailid(),
                                        deviceDetailModule.getGroupid(),
                                        mTreatmentProgramsCourttype
                                ));

                        //终止时需要解除锁
                        if (GlobalEnum.LOCKSTATUS_TIME_LONG.getName()
                                .equals(UserManager.getDeviceModule().getLockstatus())) {
                            // For a device under the time-long lock, the unlock request's JSON is
                            // appended after a "+" so that both are saved together.
                            jsonLogData += "+" + JsonUtil.toJson(new TaskDeviceNewList()
                                    .paramsOfUpdateDeviceLock2ValueBySerialnoOrIdentifier(
                                            UserManager.getDeviceModule().getUuid(), UserManager.getDeviceModule().getSerialno(), 11111L));
                        }
                        //离线持久化
                        logTask.saveParamsToTmpFile(jsonLogData);
                    }
                }
                break;
            }
            case R.id.ActivityInTreatment_upload_log:
                // Online plan sessions: the start log carries the start time with an empty end,
                // and the end log the reverse.
                if (SCENE_TREATMENTPLAN.equalsIgnoreCase(scene)) {
                    FileCacheManage.appendByBufferedWriter(" 845 上传治疗计划日志 " + scene + "  ");
                    String workoutitemid = "";
                    if (itemDeviceModule != null) {
                        workoutitemid = DeviceService.getInstand().getItemModule().getWorkoutitemid();
                    }
                    if (msg.arg1 == 1) {
                        new TaskTreatmentLog().doNewInsert(UserManager.getDeviceModule().getSn(),
                                DeviceService.getInstand().getRecipeid(),
                                "" + deviceDetailModule.getRecipeitemid(),
                                UserManager.getDeviceModule().getDeviceid(), deviceDetailModule.getWorkoutid(),
                                workoutitemid,
                                String.format("%tF", new Date()),
                                String.format("%tT", new Date()),
                                "",
                                "" + deviceDetailModule.getGroupdetailid(),
                                deviceDetailModule.getGroupid(),
                                mTreatmentProgramsCourttype);
                    } else {
                        new TaskTreatmentLog().doNewInsert(UserManager.getDeviceModule().getSn(),
                                DeviceService.getInstand().getRecipeid(),
                                "" + deviceDetailModule.getRecipeitemid(),
                                UserManager.getDeviceModule().getDeviceid(), deviceDetailModule.getWorkoutid(),
                                workoutitemid,
                                String.format("%tF", new Date()),
                                "",
                                String.format("%tT", new Date()),
                                "" + deviceDetailModule.getGroupdetailid(),
                                deviceDetailModule.getGroupid(),
                                mTreatmentProgramsCourttype);
                    }
                } else {
                    FileCacheManage.appendByBufferedWriter(" 869 上传程序日志 " + scene + "  ");
                    String workoutitemid;
                    //程序时workoutitemid存储program，workout存储itemID

                    if (itemDeviceModule != null) {
                        workoutitemid = DeviceService.getInstand().getItemModule().getWorkoutitemid();
                        // Program start log: stored only when logged in, while the start time and
                        // date are reset to now either way.
                        if (msg.arg1 == 1) {
                            //登入的情况下需要存储日志
                            if (com.ixbelor.shanshanpendi.core.UserManager.getUserInfo() != null) {
                                FileCacheManage.appendByBufferedWriter(" 879 上传程序开始日志 ");
                                new TaskTreatmentLog().doNewInsert(UserManager.getDeviceModule().getSn(), "",
                                        "" + deviceDetailModule.getRecipeitemid(),
                                        UserManager.getDeviceModule().getDeviceid(),
                                        deviceDetailModule.getWorkoutid(),
                                        workoutitemid,
                                        String.format("%tF", new Date()),
                                        String.format("%tT", new Date()),
                                        "",
                                        "" + deviceDetailModule.getGroupdetailid(),
                                        deviceDetailModule.getGroupid(),
                                        mTreatmentProgramsCourttype);
                            }

                            // This overwrites the values recorded on the begin press with the time
                            // this message is handled.
                            starttime = String.format("%tT", new Date());
                            trainingdate = String.format("%tF", new Date());
                        } else {
                            //登入的情况下需要存储日志
                            if (com.ixbelor.shanshanpendi.core.UserManager.getUserInfo() != null) {
                                FileCacheManage.appendByBufferedWriter(" 888 上传程序结束日志 ");
                                new TaskTreatmentLog().doNewInsert(UserManager.getDeviceModule().getSn(),
                                        "",
                                        "" + deviceDetailModule.getRecipeitemid(),
                                        UserManager.getDeviceModule().getDeviceid(),
                                        deviceDetailModule.getWorkoutid(),
                                        workoutitemid,
                                        String.format("%tF", new Date()),
                                        "",
                                        String.format("%tT", new Date()),
                                        "" + deviceDetailModule.getGroupdetailid(),
                                        deviceDetailModule.getGroupid(),
                                        mTreatmentProgramsCourttype);
                                //时长锁定的设备需要解除锁
                                if (GlobalEnum.LOCKSTATUS_TIME_LONG.getName()
                                        .equals(UserManager.getDeviceModule().getLockstatus())) {
                                    // An online program end also sends the unlock request for a
                                    // time-long-locked device; its reply is ignored.
                                    new TaskDeviceNewList().updateDeviceLock2ValueBySerialnoOrIdentifier(
                                            UserManager.getDeviceModule().getUuid(),
                                            UserManager.getDeviceModule().getSerialno(),
                                            11111L,
                                            new HttpUtils.CommonCallBack<Object>(this, false) {
                                                @Override
                                                public void onSuccess(Object o, ResponseParam<Object> responseParam) {
                                                }
                                            });
                                }
                            }
                        }
                    }
                }
                break;
            case R.id.ActivityInTreatment_reset_phese: {

                // The device's phase from the last heartbeat; before any, the "currPhase" extra.
                int curentSeqno = currPhase > 0 ? currPhase : Integer.parseInt(getIntent().getStringExtra("currPhase"));
                // Sends one step command per phase from the current phase through the last, plus
                // one. With 3 phases it sends 3 from phase 1 and 1 from phase 3. Before any
                // heartbeat, the "currPhase" extra must be a valid integer.
                if (deviceDetailModule.getWorkoutphaselist() != null &&
                        deviceDetailModule.getWorkoutphaselist().size() > 0) {
                    int seqno = deviceDetailModule.getWorkoutphaselist().size() - curentSeqno;
                    for (int idx = 0; idx <= seqno; idx++) {
                        sendCurrentCmd(DeviceCmd.getNextPhase());
                    }
                }

                // Forcing tag "2" makes the click send begin; on the first pass it also writes the
                // start log.
                img_begin_or_wait.setTag("2");
                img_begin_or_wait.callOnClick();
                break;
            }
            case R.id.MSG_BACK_START_SAVE: {
                // The local plan is always tried first, so offline progress is kept even when the
                // server request below is made.
                boolean offlineUpdated = updateOfflineFananItemFinish();
                //离线开始的治疗且本地方案已更新，则不再请求服务器
                if (!isStartUploadLogByNetwork && offlineUpdated) {
                    // A session started offline that updated its local plan stops here; the
                    // flagged plan is synced later.
                    break;
                }
                // A blocking request on this handler's thread. The broadcast is sent only when the
                // server accepts the update.
                BaseHttpResponse response = new TaskTreatmentLog()
                        .updateItemStatus("" + DeviceService.getInstand().getDeviceDetailModule().getGroupdetailid());
                if (response.isOk()) {
                    FileCacheManage.appendByBufferedWriter("更新治疗方案进度成功  959");
                    sendAction(deviceDetailModule.getWorkoutid());
                    break;
                }
                FileCacheManage.appendByBufferedWriter("更新治疗方案进度失败  962");
                LogUtils.d(response.getStatusMsg() + " ---  " + response.getResultMsg());
                break;
            }
            default:
                break;
        }
    }

    /**
     * While hidden, the heartbeat handler skips the view updates, and a Wi-Fi lock is held so that
     * logs can still be uploaded.
     */
    @Override
    protected void onPause() {
        super.onPause();
        isShow = false;
        //切到后台时持有Wifi锁
        if (wifiLocKManager != null) {
            wifiLocKManager.releaseWifiLock();
        }
        // Any earlier lock is released before a new one is taken, so at most one lock is held
        // through this field.
        wifiLocKManager = new WifiLocKManager(this);
        wifiLocKManager.acquireWifiLock();
    }
    /**
     * Wifi 管理，防止wifi断开，日志无法上传的情况出现
     */
    private WifiLocKManager wifiLocKManager;

    /**
     * Back on screen the lock is released. The field keeps the old manager, which onPause releases
     * again before replacing it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isShow = true;
        //回到前台时释放Wifi锁
        if (wifiLocKManager != null) {
            wifiLocKManager.releaseWifiLock();
        }
    }


    /**
     * The back key goes through the same confirmation logic as the title-bar back button.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            onBackBtnClick();
            return true;
        }

        // Other keys return false without calling super, so this method never handles them.
        return false;
    }


    /**
     * Set in onDestroy so a timer run already queued deletes the temporary file instead of writing
     * another end log.
     */
    private boolean mIsOnDestroy = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mIsOnDestroy = true;
        // Cancelling also deletes the temporary end-log file, so after a normal destroy only logs
        // already written elsewhere remain.
        cancelSaveEndLogToTmpFileTimer();
        if (wifiLocKManager != null) {
            wifiLocKManager.releaseWifiLock();
        }

        FloatWindowManager.removeWindow(mContext);
        // Device settings are cleared and the device service is unregistered and stopped on every
        // destroy, whatever the treatment state.
        deviceService.sendCmd(DeviceCmd.getCleanSetting());
        DeviceService.getInstand().unRegisterService(this);

        DeviceService.getInstand().stopPlay();
    }

    /**
     * Every exit opens the next screen: the main screen when a user is logged in, otherwise the
     * offline health screen with CLEAR_TOP.
     */
    @Override
    public void finish() {
        super.finish();
        deviceService.unRegisterService(this);

        if (com.ixbelor.shanshanpendi.core.UserManager.getUserInfo() != null) {
            startActivity(MainActivity.newIntent());
        } else {
            Intent intent = new Intent(getApplicationContext(), ActivityOfflineHealth.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /**
     * 禁止Wifi休眠
     */
    private void setWifiNeverSleep() {
        // Reads the Wi-Fi sleep policy, writes the never-sleep value and reads it again, printing
        // the policy before and after.
        int WIFI_SLEEP_POLICY = Settings.System.getInt(getContentResolver(), Settings.Global.WIFI_SLEEP_POLICY, Settings.Global.WIFI_SLEEP_POLICY_DEFAULT);
        System.out.println("---> 修改前的Wifi休眠策略值 WIFI_SLEEP_POLICY=" + WIFI_SLEEP_POLICY);

        //设置成永远不休眠
        Settings.System.putInt(getContentResolver(), Settings.Global.WIFI_SLEEP_POLICY, Settings.Global.WIFI_SLEEP_POLICY_NEVER);

        WIFI_SLEEP_POLICY = Settings.System.getInt(getContentResolver(), Settings.Global.WIFI_SLEEP_POLICY, Settings.Global.WIFI_SLEEP_POLICY_DEFAULT);
        System.out.println("---> 修改后的Wifi休眠策略值 WIFI_SLEEP_POLICY=" + WIFI_SLEEP_POLICY);
    }


    /**
     * 启动定时器，每1 分钟保存一次结束日志到临时文件
     */
    public void startSaveEndLogToTmpFileTimer() {
        // Clears TaskTreatmentLog.sLogTmpTable before scheduling, then runs the task first after
        // one minute and every minute after that.
        if (mSaveEndLogToTmpFileTimer == null) {
            mSaveEndLogToTmpFileTimer = new Timer();
        } else {
            mSaveEndLogToTmpFileTimer.cancel();
        }
        TaskTreatmentLog.sLogTmpTable = null;
        mSaveEndLogToTmpFileTimer.schedule(mSaveEndLogToTmpFileTask, TIMEGAP_MILLS, TIMEGAP_MILLS);
    }

    /**
     * One minute in milliseconds: both the delay before the first temporary save and the period
     * between saves.
     */
    private static final long TIMEGAP_MILLS = 1 * 60 * 1000;

    /**
     * Online sessions queue the end-log message for the background handler; offline sessions build
     * the log directly on the timer thread and save it to the temporary file.
     */
    private TimerTask mSaveEndLogToTmpFileTask = new TimerTask() {

        @Override
        public void run() {

            // After destroy, the run only removes the temporary file and writes nothing.
            if (mIsOnDestroy) {
                new TaskTreatmentLog().deleteTmpTrainDataFile();
                return;
            }

            //网络环境
            if (isStartUploadLogByNetwork) {
                Message msg = obtainBackgroundMessage();
                msg.what = R.id.ActivityInTreatment_upload_end_log_tmp;
                sendBackgroundMessage(msg);
            } else {
                //网络环境异常，试图保存数据
                submitTreatmentLogToServer(true);
            }
        }
    };

    /**
     * 取消保存结束日志的定时器
     */
    public void cancelSaveEndLogToTmpFileTimer() {
        // The timer is cancelled and dropped, and the temporary file is deleted even when no timer
        // was running.
        if (mSaveEndLogToTmpFileTimer != null) {
            mSaveEndLogToTmpFileTimer.cancel();
        }
        mSaveEndLogToTmpFileTimer = null;
        new TaskTreatmentLog().deleteTmpTrainDataFile();
    }

    /**
     * Set on the first check past five minutes, so the questionnaire request is attempted at most
     * once per screen.
     */
    private boolean mIsCheckMaleSendNotice = false;

    /**
     * Five minutes in seconds, compared with elapsed treatment time.
     */
    private final long FIVE_MINUTE = 300;

    /**
     * 治疗满五分钟后检查是否需要弹出问卷
     */

    private void checkMaleSendNotice(long timersecond) {
        // Called on each visible heartbeat with elapsed seconds. For example, 299 returns and 300
        // goes on.
        if (mIsCheckMaleSendNotice) {
            return;
        }
        if (timersecond < FIVE_MINUTE) {
            return;
        }
        // The flag is set before the network and scene test, so an offline or program session
        // never checks again.
        mIsCheckMaleSendNotice = true;
        boolean net_able = NetWorkUtil.isNetworkAvailable(VallaLixApplication.getInstance());
        //如果是在线的并且是治疗计划
        if (net_able && SCENE_TREATMENTPLAN.equalsIgnoreCase(scene)) {
            // Only online plan sessions ask the server about the current recipe; a successful
            // reply opens the questionnaire prompt, and a failure is ignored.
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("interfacename", "v20220421.checkMaleSendNotice");
            map.put("recipeId", DeviceService.getInstand().getRecipeid());
            HttpUtils.PostJson(UrlManager.API_MICROSERVICE_SSDTBUS, map,
                    new HttpUtils.CommonCallBack<AnswerQuestionnaireInfo>(this, isFinished) {
                        @Override
                        public void onSuccess(AnswerQuestionnaireInfo answerQuestionnaireInfo, ResponseParam<AnswerQuestionnaireInfo> responseParam) {
                            try {
                                // Launch errors are caught and printed so that a failed prompt
                                // cannot break heartbeat handling.
                                AnswerQuestionnaireTipActivity.launch(mContext, answerQuestionnaireInfo);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String code, String msg) {
                        }
                    });
        }
    }

}
