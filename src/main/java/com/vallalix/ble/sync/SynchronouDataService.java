/*
 * Runs a one-shot offline-to-online data sync inside an Android Service. onCreate starts a worker
 * thread that first uploads rows queued in the local database, then downloads studio, user,
 * program, plan, device and code data into local tables, one step at a time in a fixed order. Each
 * step either finishes or throws a RuntimeException, and the first throw skips every later step.
 * Progress is written into one shared Intent by sendAction, and a Runnable rebroadcasts that
 * Intent every second while showTips is set. The worker ends by posting a code to the main-thread
 * Handler, which broadcasts the final state, stores "ok" or "fail" under KEY_SYNC_RESULT and stops
 * the service. Most download steps post a JSON request, check for statuscode "0000", unpack data
 * that may arrive compressed, page until the reported page count, and write rows through DbHeper
 * tables.
 */
package com.vallalix.ble.sync;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;
import com.ixbelor.shanshanpendi.base.ResponseParam;
import com.ixbelor.shanshanpendi.core.UrlManager;
import com.ixbelor.shanshanpendi.core.UserManager;
import com.ixbelor.shanshanpendi.db.base.DatabaseHelper;
import com.ixbelor.shanshanpendi.db.helper.DbHeper;
import com.ixbelor.shanshanpendi.db.table.BioStimProgramFananTable;
import com.ixbelor.shanshanpendi.db.table.BioStimTreatmentLogTable;
import com.ixbelor.shanshanpendi.db.table.StudioHistoryRecipeTable;
import com.ixbelor.shanshanpendi.db.table.StudioProgramTable;
import com.ixbelor.shanshanpendi.entity.UserInfo;
import com.ixbelor.shanshanpendi.entity.r4.SystemParamModule;
import com.ixbelor.shanshanpendi.preference.GlobalInfoHelper;
import com.ixbelor.shanshanpendi.protocol.BaseHttpResponse;
import com.ixbelor.shanshanpendi.protocol.r4.TaskSystemCode;
import com.ixbelor.shanshanpendi.r4.studio.adapter.ElectrodeAdapter;
import com.ixbelor.shanshanpendi.r4.studio.entity.BaseDisease;
import com.ixbelor.shanshanpendi.r4.studio.entity.BaseDiseaseType;
import com.ixbelor.shanshanpendi.r4.studio.entity.ConsumableCode;
import com.ixbelor.shanshanpendi.r4.studio.entity.ConsumableCodeUseLog;
import com.ixbelor.shanshanpendi.r4.studio.entity.DevicetypeCompose;
import com.ixbelor.shanshanpendi.r4.studio.entity.DoctorNameInfo;
import com.ixbelor.shanshanpendi.r4.studio.entity.ImageInfo;
import com.ixbelor.shanshanpendi.r4.studio.entity.IncrementDownload;
import com.ixbelor.shanshanpendi.r4.studio.entity.StudioInfo;
import com.ixbelor.shanshanpendi.r4.studio.entity.TreatmentPrograms;
import com.ixbelor.shanshanpendi.r4.studio.protocol.ProgramTemplateHelper;
import com.ixbelor.shanshanpendi.r4.studio.protocol.StudioHelper;
import com.ixbelor.shanshanpendi.r4.studio.protocol.SyncDownloadStudioMemberHelper;
import com.ixbelor.shanshanpendi.r4.util.ConsumableCodeUtils;
import com.ixbelor.shanshanpendi.r4.util.ZipUtil;
import com.ixbelor.shanshanpendi.utils.AppUtil;
import com.ixbelor.shanshanpendi.utils.DateUtil;
import com.ixbelor.shanshanpendi.utils.HttpUtils;
import com.ixbelor.shanshanpendi.utils.JsonUtil;
import com.google.gson.GsonBuilder;
import com.vallalix.ble.VallaLixApplication;
import com.vallalix.ujk.entity.DeviceDetailModule;
import com.vallalix.ujk.entity.DeviceModule;
import com.vallalix.ujk.entity.DeviceTypeModule;
import com.vallalix.ujk.entity.DiDeviceSold;
import com.vallalix.ujk.entity.WorkOutModule;
import com.vallalix.ujk.protocol.TaskDeviceTypeList;
import com.sybeno.framework.utils.FileUtil;
import com.sybeno.framework.utils.NetWorkUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Started, not bound: all work begins in onCreate, so one service instance runs at most one sync.
 * Another startService call while it runs only reaches onStartCommand. Results leave only through
 * broadcasts of the shared intent and the stored sync result value.
 */
public class SynchronouDataService extends Service {
    /**
     * Values sent as "press" besides the step numbers 1 to 14. -1 marks a finished sync and -2 a
     * failure with the error text as data. -3 marks a finished sync after a studio migration, with
     * the new studio id as data. -11 is the busy case raised by syncBusyStopThreadAndService.
     */
    public static final int SYNC_RESULT__11 = -11;
    public static final int SYNC_RESULT__1 = -1;
    public static final int SYNC_RESULT__2 = -2;
    public static final int SYNC_RESULT__3 = -3;

    /**
     * Returned from every onStartCommand. After a kill and restart the system calls onStartCommand
     * with a null intent, and the new instance's onCreate starts a fresh sync from step 1.
     */
    int mStartMode = START_STICKY;       // indicates how to behave if the service is killed
    /**
     * onBind hands whatever this holds to binding clients; this class never assigns it a value.
     */
    IBinder mBinder;      // interface for clients that bind
    /**
     * Returned by onUnbind. When true, the system later calls onRebind, which does nothing here.
     */
    boolean mAllowRebind; // indicates whether onRebind should be used

    @Override
    public void onRebind(Intent intent) {
    }

    /**
     * Page sizes sent as the "size" request field. Where a request map puts "size" twice, HashMap
     * keeps only the second value, so the program download, for example, sends 2000 and not 100.
     */
    private final int PAGE_SIZE_20 = 20;
    private final int PAGE_SIZE_100 = 100;
    private final int PAGE_SIZE_200 = 200;
    private final int PAGE_SIZE_500 = 500;
    private final int PAGE_SIZE_1000 = 1000;
    private final int PAGE_SIZE_2000 = 2000;
    private final int PAGE_SIZE_3000 = 3000;
    private final int PAGE_SIZE_5000 = 5000;
    private final int PAGE_SIZE_7000 = 7000;
    private final int PAGE_SIZE_10_000 = 10000;
    private final int PAGE_SIZE_100_000 = 100000;
    /**
     * 100000 times 5, that is 500000.
     */
    private final int PAGE_SIZE_500_000 = PAGE_SIZE_100_000 * 5;
    /**
     * Set when onCreate starts; the worker logs the total sync time against it at the end.
     */
    private long mStartSyncDataTimeMillis;
    /**
     * These three start times only feed log lines. The consumable code step also measures from the
     * SN start time, so its logged duration covers steps 10 through 14.
     */
    private long mStartDownTreatmentFananDataTimeMillis;
    private long mStartDownStudioHistoryRecipeTimeMillis;
    private long mStartDownDeviceSNDataTimeMillis;

    public SynchronouDataService() {
    }

    @Override
    public void onCreate() {
        // Only fills the shared intent; nothing is broadcast until the Runnable or the Handler
        // sends it.
        sendAction(1, "上传离线院内档案数据...");

        // The rebroadcast loop starts before the network check, so the no-network path below has
        // to remove it again before stopping.
        mStartSyncDataTimeMillis = System.currentTimeMillis();
        handler.postDelayed(runnable, 1000);
        // Without a network no thread is started: the failure text goes into the intent and code
        // 1000 ends the service at once.
        if (NetWorkUtil.isNetworkAvailable(this)) {
            // The lambda reads currentSyncThread, which is assigned before start() runs, so the
            // field is set by the time the body executes. sleep is static, so each of these calls
            // pauses the worker itself even if the field is cleared later.
            currentSyncThread = new Thread(() -> {
                try {
                    sendAction(1, "上传离线院内档案数据...");
                    // Uploads run before all downloads because the download steps clear and refill
                    // local tables. Queued offline rows are therefore read and sent first, and the
                    // server copies of new users come back later through downloadUserDataZip.
                    uploadUserData();

                    currentSyncThread.sleep(100);
                    sendAction(2, "上传离线治疗计划数据...");
                    // New plans go first, then finish times of existing plans.
                    // uploadTreatmentPrograms also updates the consumable code log group ids that
                    // step 3 uploads next.
                    uploadTreatmentPrograms();
                    uploadFananFinsthTime();

                    currentSyncThread.sleep(100);
                    sendAction(3, "上传离线安全码使用日志...");
                    uploadConsumableCodeUseLog();

                    currentSyncThread.sleep(100);
                    sendAction(4, "上传离线治疗日志数据...");
                    LogUtils.d("上传离线程序训练日志...");
                    // Sends every row of the local treatment log table in one request and clears
                    // the table on success.
                    uploadTreatmentLog();

                    currentSyncThread.sleep(100);
                    sendAction(5, "下载院内档案数据...");

                    // 下载电极片图片
                    downloadElectrodeImg();

                    // 下载动态设备列表
                    TaskDeviceTypeList downloadList = new TaskDeviceTypeList();
                    // The arguments are passed as they stand, and getList() on a null result
                    // throws and fails the sync. The table is replaced only when the list has
                    // entries, so an empty list keeps the cached device types.
                    List<DeviceTypeModule> deviceTypeModuleList = downloadList.getDeviceList("", "", "0", "30").getList();
                    if (deviceTypeModuleList != null && deviceTypeModuleList.size() > 0) {
                        DatabaseHelper.getInstand().deleteAllData(DeviceTypeModule.class);
                        DatabaseHelper.getInstand().inertEntity(deviceTypeModuleList);
                    }
                    // 下载账户下的工作室列表
                    downloadStudioList();


                    //获取当前登陆用户下可以查看的工作室列表
                    final List<StudioInfo> myStudio = UserManager.getMyStudio();
                    if (myStudio != null && myStudio.size() > 0) {
                        //下载工作室logo
                        downloadStudioLogo(myStudio);
                    }

                    //下载工作室列表下的所有用户
                    if (myStudio != null && myStudio.size() > 0) {
                        for (StudioInfo studioInfo : myStudio) {
                            // Replaces each studio's local users with the server's in-studio
                            // member list; one failing studio aborts the sync.
                            downloadUserDataZip(studioInfo.getStudioId());
                        }
                    }

                    currentSyncThread.sleep(100);
                    sendAction(6, "下载销售设备和用户的绑定关系数据...");
                    // Full replace of the device-to-user binding table, paged from page 1.
                    downloadDeviceSoldAndCoreUserDataZip();

                    currentSyncThread.sleep(100);
                    sendAction(7, "下载治疗程序数据...");
                    //下载本地工作室模板列表
                    if (myStudio != null && myStudio.size() > 0) {
                        // Loads the studio templates of category recipe_scheme for every studio,
                        // then the shared program list stored as type 0.
                        downloadStudioProgramDataZip(myStudio);
                    }
                    //下载院内模板列表
                    downloadBioStimProgramDataZip();

                    currentSyncThread.sleep(100);
                    sendAction(8, "下载治疗计划数据...");
                    // Start time for the plan download log line.
                    mStartDownTreatmentFananDataTimeMillis = System.currentTimeMillis();
                    if (myStudio != null && myStudio.size() > 0) {
                        //批量工作室作增量下载
                        downloadTreatmentFananDataZipOfIncrement(myStudio);
                    }

                    sendAction(9, "下载工作室计划历史数据...");
                    mStartDownStudioHistoryRecipeTimeMillis = System.currentTimeMillis();
                    if (myStudio != null && myStudio.size() > 0) {
                        // Same incremental scheme for each studio's plan history, using the
                        // history table's own newest modify date.
                        downloadStudioHistoryRecipeOfIncrementDataZip(myStudio);
                    }

                    sendAction(10, "下载设备SN码数据...");
                    mStartDownDeviceSNDataTimeMillis = System.currentTimeMillis();
                    // Device SN codes, synced incrementally over the whole table rather than per
                    // studio.
                    downloadDeviceSNDataZipOfIncrement();

                    sendAction(11, "下载病症类型及病症数据...");
                    // Both calls replace their table in full; disease types are loaded before
                    // diseases.
                    downloadBaseDiseaseTypeData();
                    downloadBaseDiseaseData();

                    currentSyncThread.sleep(100);
                    sendAction(12, "下载医生数据...");
                    // Replaces the doctor table with the doctors of every studio.
                    downloadDoctorNameInfoDataZip();

                    currentSyncThread.sleep(100);
                    sendAction(13, "下载设备类型组成与低频设备的关联数据...");
                    // Full reload of device type compose records, paged from page 1.
                    downloadDevicetypeComposeDataZip();

                    currentSyncThread.sleep(100);
                    sendAction(14, "下载安全码数据...");
                    // Consumable codes, synced incrementally and followed by a duplicate cleanup.
                    syncIncreaseDownloadValidConsumableCodesZip();

                    // Written here and again in the Handler, which replaces it with -3 when a
                    // studio migration was found.
                    sendAction(SYNC_RESULT__1, "同步已完成");

                    LogUtils.d("总用时:" + formatUseTime((System.currentTimeMillis() - mStartSyncDataTimeMillis)));

                    // Stops the periodic rebroadcast first, so the last broadcast comes from the
                    // Handler's final case. The Handler was built on the main thread, so posting
                    // to it from the worker is allowed.
                    handler.removeCallbacks(runnable);
                    handler.sendEmptyMessage(HANDLE_MSG_CODE_2000);
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtil.crashInfoCollect("offlineSyncData",e);
                    sendAction(SYNC_RESULT__2, e.getMessage());

                    handler.removeCallbacks(runnable);
                    handler.sendEmptyMessage(HANDLE_MSG_CODE_1000);
                }
            });
            currentSyncThread.start();
        } else {
            sendAction(SYNC_RESULT__2, "同步失败，请检查网络");
            handler.removeCallbacks(runnable);
            handler.sendEmptyMessage(HANDLE_MSG_CODE_1000);
        }
    }


    /**
     * Writes three extras into the shared intent and returns. "total" is always 14, the number of
     * numbered steps, so a receiver can show press out of total. The Runnable or the Handler sends
     * the intent later, so a receiver sees only the values set last before each send.
     */
    public void sendAction(int press, String data) {
        LogUtils.d("同步指令 press=" + press + " , data=" + data);
        intent.putExtra("total", 14);
        intent.putExtra("press", press);
        intent.putExtra("data", data);
    }

    /**
     * Its action equals RECEIVER_INTENT_ACTION, the action receivers register for. The same
     * instance is reused for every broadcast, so each send carries the latest extras.
     */
    private Intent intent = new Intent("com.vallalix.blesync.SynchronouDataService");

    public static final String RECEIVER_INTENT_ACTION = "com.vallalix.blesync.SynchronouDataService";
    /**
     * Key in GlobalInfoHelper under which the Handler stores "ok" or "fail" when the service ends.
     */
    public static final String KEY_SYNC_RESULT = "sync_result";
    /**
     * 1000 ends with failure, 2000 with success and 3000 with the busy message; all three stop the
     * service.
     */
    public static final int HANDLE_MSG_CODE_1000 = 1000;
    public static final int HANDLE_MSG_CODE_2000 = 2000;
    public static final int HANDLE_MSG_CODE_3000 = 3000;
    /**
     * Set from the start intent. When false nothing is broadcast at all, but the result value is
     * still stored.
     */
    private boolean showTips;
    /**
     * The running worker; only syncBusyStopThreadAndService clears it.
     */
    private Thread currentSyncThread;

    /**
     * Interrupting the worker makes a current or later sleep throw InterruptedException, which
     * lands in the worker's catch and posts code 1000 too. This method also posts 3000, so both
     * final cases may run, and each one calls stopSelf.
     */
    private void syncBusyStopThreadAndService() {
        if (currentSyncThread != null) {
            currentSyncThread.interrupt();
            currentSyncThread = null;
        }
        handler.removeCallbacks(runnable);
        handler.sendEmptyMessage(HANDLE_MSG_CODE_3000);
    }

    /**
     * Created without a Looper argument, so it handles messages on the thread that constructs the
     * service, the main thread. Every final case runs there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // At this point the intent still holds the -2 state and the error text written by
                // the worker.
                case HANDLE_MSG_CODE_1000:
                    if (showTips) {
                        sendBroadcast(intent);
                    }
                    GlobalInfoHelper.getInstance().putValue(KEY_SYNC_RESULT, "fail");
                    LogUtils.d("同步异常 服务退出");
                    SynchronouDataService.this.stopSelf();
                    break;
                case HANDLE_MSG_CODE_3000:
                    // Overwrites whatever state the intent held with -11 before sending.
                    sendAction(SYNC_RESULT__11, "同步服务高峰期，请15分钟后重试。");

                    if (showTips) {
                        sendBroadcast(intent);
                    }
                    GlobalInfoHelper.getInstance().putValue(KEY_SYNC_RESULT, "fail");
                    LogUtils.d("同步服务高峰期 服务退出");
                    SynchronouDataService.this.stopSelf();
                    break;
                case HANDLE_MSG_CODE_2000:
                    // Only checkIsOccurrStudioMigrate sets this, during the user upload;
                    // mStudioIdOfNew then holds the replacement studio id sent as data.
                    if (mIsOccurrStudioMigrate) {
                        sendAction(SYNC_RESULT__3, mStudioIdOfNew);
                    } else {
                        sendAction(SYNC_RESULT__1, "同步已完成");
                    }

                    if (showTips) {
                        sendBroadcast(intent);
                    }
                    GlobalInfoHelper.getInstance().putValue(KEY_SYNC_RESULT, "ok");
                    LogUtils.d("同步结束 服务退出");
                    SynchronouDataService.this.stopSelf();
                    break;
            }
        }
    };
    /**
     * Resends the current intent every second and posts itself again each time. It runs until
     * removeCallbacks in a final path or in onDestroy.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (showTips) {
                sendBroadcast(intent);
            }
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Accepts null, so failure paths can call it whether or not a response came back.
     */
    private static void closeResponse(Response response) {
        if (response != null) {
            response.close();
        }
    }

    /**
     * Splits milliseconds into hours, minutes and seconds and pads any value below 10 with a zero.
     * Example: 3725000 ms gives sec 3725 and min 62, then hrs 1, min 2, sec 5, so "01时02分05秒".
     * Hours above 99 print in full.
     */
    public static String formatUseTime(long useTime) {
        long sec = useTime / 1000L;
        long min = sec / 60L;

        long hrs = min / 60L;
        min = min % 60L;
        sec = sec % 60L;
        return (hrs < 10 ? "0" + hrs : hrs) + "时"
                + (min < 10 ? "0" + min : min) + "分"
                + (sec < 10 ? "0" + sec : sec) + "秒";
    }


    /**
     * Only records showTips; the sync itself starts in onCreate. A repeated start while a sync
     * runs just switches broadcasting on or off.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Defaults to true when the starting intent has no "showTips" extra, or is null (a
        // sticky restart).
        showTips = intent == null || intent.getBooleanExtra("showTips", true);
        return mStartMode;
    }

    @Override
    public IBinder onBind(Intent intent) {

        // A client is binding to the service with bindService()
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {

        // All clients have unbound with unbindService()
        return mAllowRebind;
    }


    /**
     * 1、上传用户信息
     */
    private void uploadUserData() {
        //上传新增数据
        List<UserInfo> newAddUserList = DbHeper.UserInfoDB.getNeedSyncList(true);
        // The create request is sent even when no user is new, with only the interface name in it.
        // Its response also carries the migration list read by checkIsOccurrStudioMigrate, so that
        // check runs on every sync.
        Map<String, Object> newMap = new HashMap<>();
        newMap.put("interfacename", "5.0.10.studio.offline2OnlineBatchCreateStudioCourtInUserV2");
        if (newAddUserList != null && newAddUserList.size() > 0) {
            newMap.put("courtInUserList", newAddUserList);
        } else {
            LogUtils.d("无用户新增数据需要上传 ");
        }

        // A null response or a non-2xx code closes whatever came back and aborts the sync.
        Response response = HttpUtils.syncPostJson(UrlManager.BUSAPI_ROUTING_OFFLINE_SYNC_API, newMap);
        if (response == null || !response.isSuccessful()) {
            closeResponse(response);
            throw new RuntimeException("上传用户信息失败，请检查网络");
        } else {
            try {
                String result = response.body().string();
                LogUtils.w("用户数据上传结果:" + result);
                JSONObject json = new JSONObject(result);

                // Holds the status only to build the error message.
                ResponseParam<JSONArray> responseParam = new ResponseParam<>();
                responseParam.setStatusmsg(json.getString("statusmsg"));
                responseParam.setStatuscode(json.getString("statuscode"));

                // A status other than "0000" throws a RuntimeException. The
                // IOException|JSONException catch below does not catch it, so it aborts the sync.
                // Read and parse errors also abort the sync.
                if (!json.getString("statuscode").equalsIgnoreCase("0000")) {
                    LogUtils.e("同步失败");
                    throw new RuntimeException("上传用户信息失败，" + responseParam.getStatusmsg());
                }

                // Each returned entry carries the appOfflineUuid of a user created offline. The
                // matching local row is found by that uuid and deleted, since the server copy is
                // downloaded again later in the sync. getJSONArray throws when data is missing,
                // and that fails the sync.
                JSONArray tmpData = json.getJSONArray("data");
                if (tmpData != null && tmpData.length() > 0) {
                    for (int i = 0; i < tmpData.length(); i++) {
                        UserInfo userInfo = new UserInfo();
                        JsonUtil.doObjToEntity(userInfo, tmpData.getJSONObject(i));
                        //返回之后需要更新本地数据
                        DbHeper.UserInfoDB.deleteUser(DbHeper.UserInfoDB.getIdByUserOfflineUUID(tmpData.getJSONObject(i).optString("appOfflineUuid")));
                    }
                }

                //检查是否有迁馆工作室,只检查一次
                checkIsOccurrStudioMigrate(json);

            } catch (IOException | JSONException e) {
                e.printStackTrace();
                throw new RuntimeException(e.getMessage());
            } finally {
                try {
                    response.close();
                } catch (Exception e) {
                }
            }
        }
        //上传需要修改的数据
        List<UserInfo> modifyAddUserList = DbHeper.UserInfoDB.getNeedSyncList(false);
        if (modifyAddUserList != null && modifyAddUserList.size() > 0) {
            Map<String, Object> modifyMap = new HashMap<>();
            modifyMap.put("interfacename", "5.0.10.studio.offline2OnlineBatchUpdateStudioCourtInUserV2");
            modifyMap.put("courtInUserList", modifyAddUserList);
            // The whole batch goes out under the first user's studio id, so the list is expected
            // to hold users of one studio.
            modifyMap.put("studioId", modifyAddUserList.get(0).getStudioId());
            response = HttpUtils.syncPostJson(UrlManager.BUSAPI_ROUTING_OFFLINE_SYNC_API, modifyMap);
            if (response == null || !response.isSuccessful()) {
                closeResponse(response);
                throw new RuntimeException("上传用户信息失败，请检查网络");
            } else {
                try {
                    String result = response.body().string();
                    LogUtils.w("用户修改数据上传结果:" + result);
                    JSONObject json = new JSONObject(result);

                    ResponseParam<JSONArray> responseParam = new ResponseParam<>();
                    responseParam.setStatusmsg(json.getString("statusmsg"));
                    responseParam.setStatuscode(json.getString("statuscode"));

                    if (!json.getString("statuscode").equalsIgnoreCase("0000")) {
                        LogUtils.e("同步失败");
                        throw new RuntimeException("上传用户信息失败，" + responseParam.getStatusmsg());
                    }

                    JSONArray tmpData = json.getJSONArray("data");
                    if (tmpData != null && tmpData.length() > 0) {
                        for (int i = 0; i < tmpData.length(); i++) {
                            //返回之后需要更新本地数据
                            DbHeper.UserInfoDB.deleteUser(DbHeper.UserInfoDB.getIdByUserOfflineUUID(tmpData.getJSONObject(i).optString("appOfflineUuid")));
                        }
                    }

                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                    AppUtil.crashInfoCollect("offlineSyncData",e);
                    throw new RuntimeException(e.getMessage());
                } finally {
                    try {
                        response.close();
                    } catch (Exception e) {
                    }
                }
            }
        } else {
            LogUtils.d("无用户修改数据需要上传 ");
        }
    }


    /**
     * Set when the migration list names the studio this client uses; the Handler reports it as the
     * -3 data.
     */
    private String mStudioIdOfNew;
    private boolean mIsOccurrStudioMigrate = false;

    /**
     * Reads mapdata.tmpStudioDoctorMigrateList. When mapdata is missing, optJSONObject returns
     * null and the chained call throws; the catch swallows that, so nothing changes. Any error
     * here is only printed and never fails the sync.
     */
    private void checkIsOccurrStudioMigrate(JSONObject json) {
        try {
            JSONArray tmpStudioDoctorMigrateList = json.optJSONObject("mapdata").optJSONArray("tmpStudioDoctorMigrateList");
            if (tmpStudioDoctorMigrateList != null && tmpStudioDoctorMigrateList.length() > 0) {
                // 检查是否有迁馆工作室
                boolean hasNewStudioId = false;
                // Finds the first entry whose originalStudioId equals the current studio id;
                // entries after it are not read.
                for (int i = 0; i < tmpStudioDoctorMigrateList.length(); i++) {
                    JSONObject jsonObject = tmpStudioDoctorMigrateList.getJSONObject(i);

                    //发生过迁馆

                    String originalStudioId = jsonObject.optString("originalStudioId");
                    String newStudioId = jsonObject.optString("newStudioId");
                    // 当前同步客户端工作室需要替换
                    if (UserManager.getStudioId().equals(originalStudioId)) {
                        // 提示界面更新 originalStudioId 新的工作室名字
                        hasNewStudioId = true;
                        mStudioIdOfNew = newStudioId;
                        break;
                    }
                }

                //检查是否需要执行删除
                if (!"true".equals(GlobalInfoHelper.getInstance().getValue("is_delete_downloaded_data_when_occurr_studio_migrate"))) {
                    // 删除已下载的方案及历史方案数据
                    DbHeper.BioStimProgremFananDB.deleteDownloadedDataOfNoNeedUpdateFanan();
                    DbHeper.StudioHistoryRecipeDB.deleteDownloadedData();
                    GlobalInfoHelper.getInstance().putValue("is_delete_downloaded_data_when_occurr_studio_migrate", "true");
                }

                // 检查是否已经执行过了
                if (!"true".equals(GlobalInfoHelper.getInstance().getValue("is_check_is_occurr_studio_migrate"))) {
                    if (hasNewStudioId) {
                        mIsOccurrStudioMigrate = true;
                    } else {
                        mIsOccurrStudioMigrate = false;
                        GlobalInfoHelper.getInstance().putValue("is_check_is_occurr_studio_migrate", "true");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Fetches the studio list of the signed-in account. A failed call aborts the sync, while an
     * empty list leaves the list cached in UserManager untouched.
     */
    private void downloadStudioList() {
        StudioHelper studioHelper = new StudioHelper();
        studioHelper.setInterfaceType(StudioHelper.ACTION_TYPE.IFT_GET_MY_STUDIO);
        BaseHttpResponse response = studioHelper.getMyStudio();
        if (response == null || !response.isOk()) {
            throw new RuntimeException("下载工作室列表数据失败，请检查网络");
        }

        if (response.getList() != null && response.getList().size() > 0) {
            //将工作室列表缓存到本地
            UserManager.setMyStudio(response.getList());
        }
    }


    /**
     * Deletes the studio's local users before the first request, so if a later page fails the
     * studio has no local users until a sync succeeds. All pages are gathered in memory and
     * inserted in one call at the end.
     */
    private void downloadUserDataZip(String studioId) {
        SyncDownloadStudioMemberHelper downloadStudioMemberHelper = new SyncDownloadStudioMemberHelper();
        LogUtils.d("downloadUserData studioId=" + studioId);
        DbHeper.UserInfoDB.deleteByStudid(studioId);
        LogUtils.d("downloadUserData deleteByStudioId OK studioId=" + studioId);
        //listType,用户类型，in=院内,out=院外,all=全部,recentTreament=最近治疗
        List<UserInfo> downLoadUsers = new ArrayList<>();
        for (int page = 0; ; page++) {
            // Asks for the "in" list type described above, up to 2000 users per page.
            BaseHttpResponse response = downloadStudioMemberHelper.pageStudioMemberListByTypeRealnameMobileV2Zip("", "", studioId, "in", page, PAGE_SIZE_2000);
            if (response == null || !response.isOk()) {
                throw new RuntimeException("下载院内用户数据失败，请检查网络");
            }

            List<UserInfo> list = response.getList();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    // Stamps the requested studio id on every user before insert.
                    list.get(i).setStudioId(studioId);
                }
                downLoadUsers.addAll(list);
            }

            // Pages run from 0 to totalPages minus 1. With totalPages 3 the loop fetches pages 0,
            // 1 and 2; with 0 or 1 it fetches only page 0.
            if (page < response.getTotalPages() - 1) {
            } else {
                break;
            }
        }

        // Reverses the gathered list as a whole, so the last user of the last page is inserted
        // first.
        Collections.reverse(downLoadUsers);
        //更新数据
        DbHeper.UserInfoDB.insertUsers(downLoadUsers);
    }

    /**
     * get() blocks the worker until each logo is in Glide's disk cache, so this must stay off the
     * main thread.
     */
    private void downloadStudioLogo(List<StudioInfo> studioInfos) {
        for (StudioInfo studioInfo : studioInfos) {
            if (!TextUtils.isEmpty(studioInfo.getLogoUrl())) {
                try {
                    Glide.with(VallaLixApplication.getInstance())
                            .load(studioInfo.getLogoUrl())
                            .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * 下载方案
     *
     * @param studioInfos
     */
    private void downloadStudioProgramDataZip(List<StudioInfo> studioInfos) {
        // Deletes the recipe_scheme rows of all studios once, before the loop. Clearing inside the
        // per-studio method would remove the rows just loaded for earlier studios.
        DbHeper.StudioProgremDB.deleteAllByCategory("recipe_scheme");
        for (StudioInfo studioInfo : studioInfos) {
            downloadStudioProgramDataZipByStudioId(studioInfo.getStudioId());
        }
    }

    /**
     * Cursor into the array walked by offlineDownloadItemProgramFanan. It starts at 0 in each new
     * service instance and only moves forward.
     */
    private int offlineProgramIndex;

    /**
     * 按工作室分页下载治疗程序数据
     */
    public void downloadStudioProgramDataZipByStudioId(String studioId) {
        int page = 0;
        while (true) {
            Map<String, Object> map = new HashMap<>();
            map.put("size", PAGE_SIZE_2000);
            map.put("page", page);
            map.put("devicetypeid", "15");
            map.put("category", "recipe_scheme");
            map.put("studioId", studioId);
            Response response = HttpUtils.syncPostJson(UrlManager.URL_WORKOUT_OFFLINESYNCWORKOUTLIST_ZIP, map);
            if (response == null || !response.isSuccessful()) {
                closeResponse(response);
                throw new RuntimeException("下载工作室治疗程序数据失败，请检查网络");
            }

            try {
                JSONObject jsonObject = new JSONObject(response.body().string());
                com.ixbelor.shanshanpendi.base.ResponseParam<JSONObject> responseParam = new com.ixbelor.shanshanpendi.base.ResponseParam<>();
                responseParam.setStatuscode(jsonObject.getString("statuscode"));
                responseParam.setStatusmsg(jsonObject.getString("statusmsg"));
                if (!jsonObject.getString("statuscode").equalsIgnoreCase("0000")) {
                    throw new RuntimeException("下载工作室治疗程序数据失败，" + responseParam.getStatusmsg());
                }
                JSONObject jsonData = null;
                // Compression rule shared by the download steps: when the response header gzipData
                // is "1", data is a compressed string that ZipUtil.unZipStr turns back into JSON
                // text. Otherwise data is a plain JSON object.
                if ("1".equals(response.header("gzipData"))) {
                    String gzipData = jsonObject.optString("data");
                    String unZipJson = com.ixbelor.shanshanpendi.r4.util.ZipUtil.unZipStr(gzipData);
                    jsonData = new JSONObject(unZipJson);
                } else {
                    jsonData = jsonObject.getJSONObject("data");
                }

                // getInt throws when totalpages is missing, and the catch below turns that into a
                // sync failure.
                int totalpages = jsonData.getInt("totalpages");
                LogUtils.d("下载工作室治疗程序  totalpages :" + totalpages + " page: " + page);
                JSONArray workoutlist = jsonData.getJSONArray("workoutlist");
                List<StudioProgramTable> studioProgramTables = new ArrayList<>();

                for (int i = 0; i < workoutlist.length(); i++) {
                    StudioProgramTable studioProgramTable = new StudioProgramTable();
                    com.ixbelor.shanshanpendi.utils.JsonUtil.doObjToEntity(studioProgramTable, workoutlist.getJSONObject(i));

                    JSONObject jsonObject1 = workoutlist.getJSONObject(i);
                    // Prefetch errors are swallowed inside, so a bad image never stops the page.
                    downloadStudioProgramDefaultImg(jsonObject1);

                    studioProgramTable.setObjJson(jsonObject1.toString());
                    studioProgramTable.setStudioId(studioId);

                    studioProgramTables.add(studioProgramTable);

                }

                if (studioProgramTables.size() > 0) {
                    DbHeper.StudioProgremDB.insert(studioProgramTables);
                }

                // Loops while page < totalpages, so with totalpages 2 it fetches pages 0, 1 and 2
                // before stopping.
                if (page < totalpages) {
                } else {
                    break;
                }
                page++;
            } catch (Exception e) {
                e.printStackTrace();
                AppUtil.crashInfoCollect("offlineSyncData",e);
                throw new RuntimeException(e.getMessage());
            }
        }
    }

    /**
     * Prefetches up to four portrait URLs into Glide's disk cache. The first failing URL skips the
     * rest for that entry, and the error is only logged.
     */
    private void downloadStudioProgramDefaultImg(JSONObject jsonObject1) {
        try {
            String portrait1 = jsonObject1.optString("portrait1", "");
            String portrait2 = jsonObject1.optString("portrait2", "");
            String portrait3 = jsonObject1.optString("portrait3", "");
            String portrait4 = jsonObject1.optString("portrait4", "");

            if (!TextUtils.isEmpty(portrait1)) {
                Glide.with(VallaLixApplication.getInstance())
                        .load(portrait1)
                        .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
            }
            if (!TextUtils.isEmpty(portrait2)) {
                Glide.with(VallaLixApplication.getInstance())
                        .load(portrait2)
                        .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
            }
            if (!TextUtils.isEmpty(portrait3)) {
                Glide.with(VallaLixApplication.getInstance())
                        .load(portrait3)
                        .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
            }
            if (!TextUtils.isEmpty(portrait4)) {
                Glide.with(VallaLixApplication.getInstance())
                        .load(portrait4)
                        .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.crashInfoCollect("offlineSyncData",e);
        }
    }

    /**
     * Asynchronous, unlike the other steps: HttpUtils.PostJson returns at once, and the callback
     * replaces the bound-device table later, only when the list is non-empty.
     */
    private void downBindBioStimData() {
        Map<String, Object> map = new HashMap<>();
        map.put("size", "9999");
        map.put("page", "0");
        HttpUtils.PostJson(UrlManager.API_UPLUS_DEVICE_LISTBYUSERMOBILETOKEY, map, new HttpUtils.CommonCallBack<JSONArray>(null, false) {
            @Override
            public void onSuccess(JSONArray result, ResponseParam<JSONArray> param) {
                // The delete and insert run only after every entry has parsed, so a parse error
                // leaves the old table as it was.
                if (result != null && result.length() > 0) {
                    try {
                        //绑定设备列表
                        List<DeviceModule> deviceList = new ArrayList<DeviceModule>();
                        for (int i = 0; i < result.length(); i++) {
                            DeviceModule device = new DeviceModule();
                            JsonUtil.doObjToEntity(device, result.getJSONObject(i));
                            deviceList.add(device);
                        }
                        DbHeper.DeviceModuleDB.deleteAll();
                        DbHeper.DeviceModuleDB.insertItems(deviceList);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public ResponseParam<JSONArray> onParseType(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    ResponseParam<JSONArray> responseParam = new ResponseParam<>();
                    responseParam.setStatuscode(jsonObject.getString("statuscode"));
                    if (jsonObject.getString("statuscode").equalsIgnoreCase("0000")) {
                        JSONObject jsonMapData = jsonObject.getJSONObject("data");
                        JSONArray jsonDeviceList = jsonMapData.getJSONArray("devicelist");
                        responseParam.setData(jsonDeviceList);
                    }
                    responseParam.setStatusmsg(jsonObject.getString("statusmsg"));
                    return responseParam;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
    }


    /**
     * Replaces all type 0 rows, the shared program list, page by page. A failure after the delete
     * keeps only the pages loaded so far.
     */
    private void downloadBioStimProgramDataZip() {
        LogUtils.d("下载智康模块治疗程序列表数据");
        DbHeper.BioStimProgremFananDB.deleteAllByType(0);

        for (int page = 0; ; page++) {
            Map<String, Object> map = new HashMap<>();
            map.put("size", PAGE_SIZE_100);
            // Only 2000 reaches the server; this put replaces the 100 set just before.
            map.put("size", PAGE_SIZE_2000);
            map.put("page", page);
            map.put("devicetypeid", "15");
            map.put("category", "program");
            Response response = HttpUtils.syncPostJson(UrlManager.URL_WORKOUT_OFFLINESYNCWORKOUTLIST_ZIP, map);
            if (response == null || !response.isSuccessful()) {
                closeResponse(response);
                throw new RuntimeException("下载治疗程序数据失败，请检查网络");
            }

            // Declared outside the try so the page check after the finally block can read it.
            int totalpages = 0;
            // Any exception in this block, including the status-code one, fails the sync.
            try {
                JSONObject jsonObject = new JSONObject(response.body().string());
                com.ixbelor.shanshanpendi.base.ResponseParam<JSONArray> responseParam = new com.ixbelor.shanshanpendi.base.ResponseParam<>();
                responseParam.setStatusmsg(jsonObject.getString("statusmsg"));

                responseParam.setStatuscode(jsonObject.getString("statuscode"));

                if (!jsonObject.getString("statuscode").equalsIgnoreCase("0000")) {
                    throw new RuntimeException("下载治疗程序数据失败，" + responseParam.getStatusmsg());
                }

                JSONObject jsonData = null;
                if ("1".equals(response.header("gzipData"))) {
                    String gzipData = jsonObject.optString("data");
                    String unZipJson = com.ixbelor.shanshanpendi.r4.util.ZipUtil.unZipStr(gzipData);
                    jsonData = new JSONObject(unZipJson);
                } else {
                    jsonData = jsonObject.getJSONObject("data");
                }

                totalpages = jsonData.getInt("totalpages");
                LogUtils.d("下载治疗程序  totalpages :" + totalpages + " page: " + page);
                JSONArray workoutlist = jsonData.getJSONArray("workoutlist");
                responseParam.setData(workoutlist);

                for (int i = 0; i < workoutlist.length(); i++) {
                    JSONObject jsonObject1 = workoutlist.getJSONObject(i);
                    DeviceDetailModule device = new DeviceDetailModule();
                    JsonUtil.doObjToEntity(device, jsonObject1);
                    BioStimProgramFananTable fananTable = new BioStimProgramFananTable();
                    fananTable.setFananid(device.getWorkoutid());
                    fananTable.setType(0);
                    // An empty seqno leaves the field unset. A non-numeric seqno throws
                    // NumberFormatException, which fails the sync.
                    if (device.getSeqno() != null && device.getSeqno().trim().length() > 0) {
                        fananTable.setSeqno(Integer.parseInt(device.getSeqno()));
                    }
                    fananTable.setUserid(UserManager.getUserId());
                    fananTable.setRecipename(device.getName());
                    fananTable.setProgramJson(jsonObject1.toString());
                    fananTable.setCreatedate(device.getCreatedate());
                    // An empty modify date falls back to the creation date.
                    fananTable.setModifydate(TextUtils.isEmpty(device.getModifydate()) ? device.getCreatedate() : device.getModifydate());

                    DbHeper.BioStimProgremFananDB.insertItem(fananTable);
                }
            } catch (Exception e) {
                e.printStackTrace();
                throw new RuntimeException(e.getMessage());
            } finally {
                try {
                    response.close();
                } catch (Exception e) {
                }
            }

            // Same page rule as the template download: totalpages 3 gives requests for pages 0
            // through 3.
            if (page < totalpages) {
            } else {
                break;
            }
        }
    }

    /**
     * Fetches the detail of the entry at offlineProgramIndex, then recurses once for each
     * remaining entry, so stack depth grows with the array length. The cursor moves before
     * parsing, so a failing entry is not retried. A status or parse failure is caught and logged
     * at its own depth and ends the chain. A non-2xx reply in a nested call throws out to the
     * caller's catch, which ends it the same way. Example: with 3 entries and entry 1 failing,
     * only entry 0 is stored.
     */
    @Deprecated
    private void offlineDownloadItemProgramFanan(JSONArray arrDeviceModule) {
        JSONObject jsonObject = arrDeviceModule.optJSONObject(offlineProgramIndex);
        // 联网模式，查询该程序的详情，获取离线需要的各项数据信息
        Map<String, Object> param = new HashMap<>();
        param.put("size", 9999);
        param.put("page", 0);
        param.put("workoutid", jsonObject.optString("workoutid", ""));
        Response response = HttpUtils.syncPostJson(UrlManager.URL_WORKOUT_DETAIL, param);
        if (response == null || !response.isSuccessful()) {
            throw new RuntimeException("下载治疗程序失败，请检查网络");
        }

        try {
            offlineProgramIndex++;
            JSONObject jsonRes = new JSONObject(response.body().string());
            ResponseParam<JSONObject> responseParam = new ResponseParam<>();
            responseParam.setStatuscode(jsonRes.getString("statuscode"));
            responseParam.setStatusmsg(jsonRes.getString("statusmsg"));
            if (!jsonRes.getString("statuscode").equalsIgnoreCase("0000")) {
                throw new RuntimeException("下载治疗程序失败，" + responseParam.getStatusmsg());
            }

            JSONObject jsonData = jsonRes.optJSONObject("data");
            responseParam.setData(jsonData);

            DeviceDetailModule device = new DeviceDetailModule();
            JsonUtil.doObjToEntity(device, jsonData);

            BioStimProgramFananTable fananTable = new BioStimProgramFananTable();
            fananTable.setFananid(device.getWorkoutid());
            fananTable.setType(0);
            fananTable.setUserid(UserManager.getUserId());
            fananTable.setRecipename(device.getName());
            fananTable.setProgramJson(jsonData.toString());
            fananTable.setCreatedate(device.getCreatedate());
            fananTable.setModifydate(TextUtils.isEmpty(device.getModifydate()) ? device.getCreatedate() : device.getModifydate());
            DbHeper.BioStimProgremFananDB.insertItem(fananTable);

            if (offlineProgramIndex < arrDeviceModule.length()) {
                offlineDownloadItemProgramFanan(arrDeviceModule);
            }

        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.crashInfoCollect("offlineSyncData",e);
        } finally {
            try {
                response.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Turns one server plan JSON into a local row. downImage swaps portrait URLs for local paths
     * in programs and, for plans only, in groups. The swap is made both in the parsed model and in
     * programObj, and programObj's text is what gets stored. History entries go to
     * StudioHistoryRecipeTable and plans to BioStimProgramFananTable as type 1. Every exception is
     * logged and the entry skipped, so one bad entry never fails the sync.
     */
    private void downloadProgramTemplate(JSONObject programObj, boolean isHistory, boolean isIncrement) {
        // Only logs the name when it matches this one recipe name; stored data is unaffected.
        if (programObj.optString("recipename").equalsIgnoreCase("离线003265")) {
            LogUtils.d(programObj.optString("recipename"));

        }

        try {
            TreatmentPrograms treatmentPrograms = new TreatmentPrograms();
            ProgramTemplateHelper helper = new ProgramTemplateHelper();
            helper.parseTreatment(treatmentPrograms, programObj);

            List<WorkOutModule> groupList = treatmentPrograms.getPrograms();

            // Image rewriting, including the groups part, runs only when the parsed plan has at
            // least one program.
            if (groupList != null && groupList.size() > 0) {
                JSONObject groupObj;
                for (int i = 0; i < groupList.size(); i++) {
                    WorkOutModule workOutModule = groupList.get(i);

                    // Assumes that programs[i] in the JSON lines up with the i-th module from the
                    // parser. A missing programs array makes this throw, and the entry is skipped.
                    groupObj = programObj.optJSONArray("programs").getJSONObject(i);

                    String portrait1 = workOutModule.getPortrait1();
                    portrait1 = downImage(portrait1, "getPortrait1");
                    workOutModule.setPortrait1(portrait1);
                    groupObj.put("portrait1", portrait1);

                    String portrait2 = workOutModule.getPortrait2();
                    portrait2 = downImage(portrait2, "getPortrait2");
                    workOutModule.setPortrait2(portrait2);
                    groupObj.put("portrait2", portrait2);

                    String portrait3 = workOutModule.getPortrait3();
                    portrait3 = downImage(portrait3, "getPortrait3");
                    workOutModule.setPortrait3(portrait3);
                    groupObj.put("portrait3", portrait3);

                    String portrait4 = workOutModule.getPortrait4();
                    portrait4 = downImage(portrait4, "getPortrait4");
                    workOutModule.setPortrait4(portrait4);
                    groupObj.put("portrait4", portrait4);
                }

                treatmentPrograms.setPrograms(groupList);

                JSONArray jsonGroups = programObj.optJSONArray("groups");

                // optJSONArray returns the array held inside programObj, so the edits below
                // already change programObj; the later put stores that same array again.
                if (programObj.has("groups") && !programObj.isNull("groups")) {

                    // History entries keep their remote group images; only plans get local copies.
                    if (!isHistory) {
                        for (int i = 0; i < jsonGroups.length(); i++) {
                            // groups is an array of arrays of detail objects, each with up to four
                            // portraits.
                            JSONArray item = jsonGroups.optJSONArray(i);
                            for (int index = 0; index < item.length(); index++) {
                                String portrait1 = item.optJSONObject(index).optString("portrait1", "");
                                portrait1 = downImage(portrait1, "portrait1");
                                item.optJSONObject(index).put("portrait1", portrait1);

                                String portrait2 = item.optJSONObject(index).optString("portrait2", "");
                                portrait2 = downImage(portrait2, "portrait2");
                                item.optJSONObject(index).put("portrait2", portrait2);

                                String portrait3 = item.optJSONObject(index).optString("portrait3", "");
                                portrait3 = downImage(portrait3, "portrait3");
                                item.optJSONObject(index).put("portrait3", portrait3);


                                String portrait4 = item.optJSONObject(index).optString("portrait4", "");
                                portrait4 = downImage(portrait4, "portrait4");
                                item.optJSONObject(index).put("portrait4", portrait4);
                            }
                        }

                    }

                    programObj.put("groups", jsonGroups);
                }
            }

            if (isHistory) {
                StudioHistoryRecipeTable table = new StudioHistoryRecipeTable();
                table.setRecipeid(treatmentPrograms.getRecipeid());
                table.setProducerid(treatmentPrograms.getProducerid());
                table.setRecipename(treatmentPrograms.getRecipename());
                table.setUserName(treatmentPrograms.getUserrealname());
                table.setMark(treatmentPrograms.getMark());
                table.setStudioid(treatmentPrograms.getStudioid());
                table.setStudioname(treatmentPrograms.getStudioname());
                table.setUserid(treatmentPrograms.getUserid());
                table.setDeailJson(programObj.toString());
                table.setCreatedate(treatmentPrograms.getCreatedate());
                table.setModifydate(TextUtils.isEmpty(treatmentPrograms.getModifydate()) ? treatmentPrograms.getCreatedate() : treatmentPrograms.getModifydate());

                // Incremental mode upserts by recipeid and copies the stored dbid, so update hits
                // the existing row. Full mode inserts, because the studio's history was cleared
                // before the download.
                if (isIncrement) {
                    StudioHistoryRecipeTable studioHistoryRecipeTable = DbHeper.StudioHistoryRecipeDB.getByRecipeid(table.getRecipeid() + "");
                    if (studioHistoryRecipeTable == null) {
                        DbHeper.StudioHistoryRecipeDB.insert(table);
                    } else {
                        //更新
                        table.setDbid(studioHistoryRecipeTable.getDbid());
                        DbHeper.StudioHistoryRecipeDB.update(table);
                    }
                } else {
                    DbHeper.StudioHistoryRecipeDB.insert(table);
                }
            } else {
                BioStimProgramFananTable table = new BioStimProgramFananTable();
                table.setFananid(treatmentPrograms.getRecipeid() + "");
                table.setRecipeid(treatmentPrograms.getRecipeid());
                table.setProducerid(treatmentPrograms.getProducerid());
                table.setRecipename(treatmentPrograms.getRecipename());
                table.setUserName(treatmentPrograms.getUserrealname());
                table.setMark(treatmentPrograms.getMark());
                table.setStudioid(treatmentPrograms.getStudioid());
                table.setStudioname(treatmentPrograms.getStudioname());
                table.setType(1);
                table.setUserid(treatmentPrograms.getUserid());
                table.setProgramJson(programObj.toString());
                table.setCreatedate(treatmentPrograms.getCreatedate());
                table.setModifydate(TextUtils.isEmpty(treatmentPrograms.getModifydate()) ? treatmentPrograms.getCreatedate() : treatmentPrograms.getModifydate());

                if (isIncrement) {
                    BioStimProgramFananTable bioStimProgramFananTable = DbHeper.BioStimProgremFananDB.getByRecipeid(table.getRecipeid() + "");
                    if (bioStimProgramFananTable == null) {
                        DbHeper.BioStimProgremFananDB.insertItem(table);
                    } else {
                        //更新
                        table.setDbid(bioStimProgramFananTable.getDbid());
                        DbHeper.BioStimProgremFananDB.update(table);
                    }
                } else {
                    // Full mode still skips a recipeid that is already stored, so an entry seen
                    // twice, for example on two pages or under two studios, is stored once.
                    if (DbHeper.BioStimProgremFananDB.getByRecipeid(table.getRecipeid() + "") == null) {
                        DbHeper.BioStimProgremFananDB.insertItem(table);
                    }
                }


            }

        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.crashInfoCollect("offlineSyncData",e);
        }

    }

    /**
     * Sends every plan queued as new in one batch, then deletes the sent rows locally. An entry
     * whose JSON does not parse is skipped and stays queued. Exception types other than
     * JSONException escape the loop and fail the sync. An empty queue returns without sending a
     * request.
     */
    private void uploadTreatmentPrograms() {
        LogUtils.d("uploadTreatmentPrograms");
        // 查找出本地需要上传的治疗计划进行本地处理
        List<BioStimProgramFananTable> programList = DbHeper.BioStimProgremFananDB.getNeedSyc(true);
        List<TreatmentPrograms> treatmentList = new ArrayList<>();
        List<BioStimProgramFananTable> uploadedList = new ArrayList<>();

        if (programList == null || programList.size() <= 0) {
            LogUtils.d("无治疗计划数据需要上传 ");
            return;
        }
        LogUtils.d("新增的治疗计划数：" + programList.size());

        ProgramTemplateHelper programTemplateHelper = new ProgramTemplateHelper();
        for (int i = 0; i < programList.size(); i++) {
            String programJson = programList.get(i).getProgramJson();
            try {
                // 离线计划过期判断
                boolean isExpired = DateUtil.getDatePoor(DateUtil.parseStringToDate(programList.get(i).getCreatedate()));

                TreatmentPrograms treatmentProgram = new TreatmentPrograms();
                // 转换治疗计划的json对像
                programTemplateHelper.parseTreatmentToUpload(treatmentProgram, new JSONObject(programJson));
                List<WorkOutModule> groups = treatmentProgram.getPrograms();
                if (groups != null && groups.size() > 0) {
                    for (WorkOutModule group: groups) {
                        // run() is called on each group before upload, so whatever it changes is
                        // part of what gets sent.
                        group.run();
                    }
                }
                // 设置关联GUUD串标记
                treatmentProgram.setExpired(isExpired);
                treatmentProgram.setAppOfflineUuid(programList.get(i).getAppOfflineUuid());

                // 上传到服务器的数据umsBaseDiseaseName字段只传原因部分即可
                String umsBaseDiseaseName = treatmentProgram.getUmsBaseDiseaseName();
                if (!TextUtils.isEmpty(umsBaseDiseaseName)) {
                    // Keeps only the text after the first " - ": "A - B" becomes "B". A name
                    // without that separator is sent as is.
                    int indexOf = umsBaseDiseaseName.indexOf(" - ");

                    if (indexOf != -1) {
                        umsBaseDiseaseName = umsBaseDiseaseName.substring(indexOf + 3);
                        treatmentProgram.setUmsBaseDiseaseName(umsBaseDiseaseName);
                    }
                }

                treatmentList.add(treatmentProgram);
                uploadedList.add(programList.get(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The request goes out even when every entry failed to parse, carrying an empty array.
        Map<String, Object> param = new HashMap<>();
        param.put("interfacename", "5.0.10.di.recipe.offline2OnlineBatchInsertRecipe");
        param.put("recipeJsonArray", treatmentList);
        Response response = HttpUtils.syncPostJson(UrlManager.BUSAPI_ROUTING_OFFLINE_SYNC_API, param);
        if (response == null || !response.isSuccessful()) {
            closeResponse(response);
            throw new RuntimeException("上传治疗计划数据失败，请检查网络");
        } else {
            try {
                String result = response.body().string();
                JSONObject jsonObject = new JSONObject(result);
                ResponseParam<JSONArray> responseParam = new ResponseParam<>();
                responseParam.setStatuscode(jsonObject.optString("statuscode"));
                responseParam.setStatusmsg(jsonObject.optString("statusmsg"));
                // Checked with optString, so a missing statuscode counts as a failure instead of a
                // parse error; both paths end in the same RuntimeException.
                if (!"0000".equalsIgnoreCase(responseParam.getStatuscode())) {
                    throw new RuntimeException("上传治疗计划数据失败，" + responseParam.getStatusmsg());
                }

                // 删除已上传的本地治疗计划
                for (int i = 0; i < uploadedList.size(); i++) {
                    // Only entries that were sent are deleted, so skipped entries stay queued for
                    // the next sync.
                    DbHeper.BioStimProgremFananDB.delete(uploadedList.get(i));
                }

                //删除新增历史方案
                DbHeper.StudioHistoryRecipeDB.deleteLocalAddData();

                //更新安全码使用日志的groupId
                ConsumableCodeUtils.updateGroupIdOfConsumableCodeLog(jsonObject.optJSONArray("datalist"));

                LogUtils.d("治疗计划上传结果：" + result);
            } catch (Exception e) {
                e.printStackTrace();
                AppUtil.crashInfoCollect("offlineSyncData",e);
                LogUtils.e("上传治疗计划数据失败，" + e.getMessage());
                throw new RuntimeException(e.getMessage());
            } finally {
                try {
                    response.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Sends finish times for plan details edited offline. For each queued row it collects
     * groupdetailid and finishtime from every detail flagged update in groups; a row with bad JSON
     * is skipped and kept. The request goes out only when at least one detail is flagged, and only
     * then are the parsed rows deleted. Two queued rows with no flagged details send nothing, and
     * both stay queued.
     */
    private void uploadFananFinsthTime() {
        LogUtils.d("uploadFananFinsthTime");
        // 查找出本地需要上传的治疗计划进行本地处理
        List<BioStimProgramFananTable> programList = DbHeper.BioStimProgremFananDB.getNeedSyc(false);
        List<Map<String, Object>> syncData = new ArrayList<>();
        List<BioStimProgramFananTable> parsedList = new ArrayList<>();

        if (programList == null || programList.size() <= 0) {
            return;
        }
        LogUtils.d("修改完成时间的治疗计划数：" + programList.size());


        for (int i = 0; i < programList.size(); i++) {
            String programJson = programList.get(i).getProgramJson();
            try {
                JSONObject jsonObject = new JSONObject(programJson);
                JSONArray jsonProgrem = jsonObject.optJSONArray("groups");

                if (jsonObject.has("groups") && !jsonObject.isNull("groups")) {
                    // 组列表循环
                    for (int j = 0; j < jsonProgrem.length(); j++) {
                        JSONArray arrProgrem = jsonProgrem.optJSONArray(j);
                        // 组方案循环
                        for (int z = 0; z < arrProgrem.length(); z++) {
                            if (arrProgrem.optJSONObject(z).optBoolean("update", false)) {
                                // 通过 update 字段来判断是否需要更新
                                // 上传 groupdetailid 和 finishtime 即可
                                Map<String, Object> data = new HashMap<>();
                                // A missing groupdetailid goes out as 0 and a missing finishtime
                                // as an empty string.
                                data.put("groupdetailid", arrProgrem.optJSONObject(z).optInt("groupdetailid", 0));
                                data.put("finishTime", arrProgrem.optJSONObject(z).optString("finishtime", ""));
                                syncData.add(data);
                            }
                        }
                    }
                }
                parsedList.add(programList.get(i));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (syncData.size() > 0) {
            LogUtils.d("需要更新治疗计划的详情数：" + syncData.size());
            Map<String, Object> param = new HashMap<>();
            param.put("interfacename", "5.0.10.di.recipe.offline2OnlineBatchUpdateRecipeGroupDetailFinish");
            param.put("groupdetailUuidList", syncData);
            Response response = HttpUtils.syncPostJson(UrlManager.BUSAPI_ROUTING_OFFLINE_SYNC_API, param);
            if (response == null || !response.isSuccessful()) {
                closeResponse(response);
                LogUtils.e("更新治疗计划数据完成时间失败，请检查网络");
                throw new RuntimeException("更新治疗计划数据完成时间失败，请检查网络");
            } else {
                try {
                    String result = response.body().string();
                    JSONObject jsonObject = new JSONObject(result);
                    ResponseParam<JSONArray> responseParam = new ResponseParam<>();
                    responseParam.setStatuscode(jsonObject.optString("statuscode"));
                    responseParam.setStatusmsg(jsonObject.optString("statusmsg"));
                    if (!"0000".equalsIgnoreCase(responseParam.getStatuscode())) {
                        throw new RuntimeException("更新治疗计划数据完成时间失败，" + responseParam.getStatusmsg());
                    }

                    // 删除已上传的本地治疗计划
                    for (int i = 0; i < parsedList.size(); i++) {
                        DbHeper.BioStimProgremFananDB.delete(parsedList.get(i));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtil.crashInfoCollect("offlineSyncData",e);
                    LogUtils.e("更新治疗计划数据完成时间失败，" + e.getMessage());
                    throw new RuntimeException(e.getMessage());
                } finally {
                    try {
                        response.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }


    }

    /**
     * 下载设置里面开启的图片
     */
    private String downImage(String url, String tag) {
        return downImage(GlobalInfoHelper.getInstance().getSyncImage(), url);
    }

    /**
     * Returns a local path for http or https URLs when isSync is true and the file already exists
     * or downloads. In every other case, download failure included, it returns the URL unchanged.
     * The file name is the text after the last slash, so ".../img/p1.png" maps to p1.png in the
     * app's Pictures folder, and two URLs ending in the same name share one file.
     */
    private String downImage(boolean isSync, String url) {
        if (isSync && !TextUtils.isEmpty(url)) {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                String namePrefix = url.substring(url.lastIndexOf("/") + 1);

                File file = new File(VallaLixApplication.getInstance().
                        getExternalFilesDir(Environment.DIRECTORY_PICTURES), namePrefix);

                // 已下载过则直接使用本地文件
                if (file.exists()) {
                    return file.getAbsolutePath();
                }

                try {
                    // Both Glide caches are skipped because the bitmap is written to the file
                    // below, and later runs reuse that file. futureTarget.get() blocks the worker
                    // until decoding ends.
                    FutureTarget<Bitmap> futureTarget = Glide.with(VallaLixApplication.getInstance())
                            .load(url)
                            .asBitmap()
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);

                    String absolutePath = file.getAbsolutePath();
                    FileUtil.saveBitmap(futureTarget.get(), file);
                    return absolutePath;
                } catch (Exception e) {
                    return url;
                }
            }
        }

        return url;
    }

    /**
     * 上传治疗日志
     */
    private void uploadTreatmentLog() {
        LogUtils.d("uploadTreatmentLog");
        // 查找出本地需要上传的治疗日志
        List<BioStimTreatmentLogTable> programList = DbHeper.BioStimTreatmentLogDB.getAllList();
        List<Map<String, Object>> syncData = new ArrayList<>();

        if (programList == null || programList.size() <= 0) {
            return;
        }

        for (int i = 0; i < programList.size(); i++) {
            BioStimTreatmentLogTable table = programList.get(i);
            Map<String, Object> param = new HashMap<>();
            // 组数据
            param.put("endtime", table.getEndtime());
            param.put("offlineRecipeUuid", table.getOfflineRecipeUuid());
            param.put("offlineRecipeitemUuid", table.getOfflineRecipeitemUuid());
            param.put("offlineTrainingUuid", table.getOfflineTrainingUuid());
            // A recipe id of "-1" is sent as "0"; any other id passes unchanged.
            param.put("recipeid", "-1".equalsIgnoreCase(table.getRecipeid()) ? "0" : table.getRecipeid());
            param.put("recipeitemid", table.getRecipeitemid());
            param.put("sn", table.getSn());
            param.put("starttime", table.getStarttime());
            param.put("trainingdate", table.getTrainingdate());
            param.put("workoutid", table.getWorkoutid());
            param.put("workoutitemid", table.getWorkoutitemid());
            param.put("groupdetailid", table.getGroupdetailid());
            param.put("groupid", table.getGroupid());
            param.put("userId", table.getUserId());
            LogUtils.d("提交的离线的治疗日志数据: " + new GsonBuilder().create().toJson(param));
            syncData.add(param);
        }

        Map<String, Object> param = new HashMap<>();
        param.put("interfacename", UrlManager.V5_OFFLINE2ONLINE_BATCH_SAVE_RECIPE_TRAINING_LOG);
        param.put("trainingLogJsonArray", syncData);
        Response response = HttpUtils.syncPostJson(UrlManager.BUSAPI_ROUTING_OFFLINE_SYNC_API, param);
        if (response == null || !response.isSuccessful()) {
            closeResponse(response);
            throw new RuntimeException("上传离线治疗日志失败，请检查网络");
        } else {
            try {
                String result = response.body().string();
                JSONObject jsonObject = new JSONObject(result);
                ResponseParam<JSONArray> responseParam = new ResponseParam<>();
                responseParam.setStatuscode(jsonObject.optString("statuscode"));
                responseParam.setStatusmsg(jsonObject.optString("statusmsg"));
                if (!"0000".equalsIgnoreCase(responseParam.getStatuscode())) {
                    throw new RuntimeException("上传离线治疗日志失败，" + responseParam.getStatusmsg());
                }

                // 删除已上传的本地治疗日志
                DbHeper.BioStimTreatmentLogDB.deleteAll();
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e(e.getMessage());
                AppUtil.crashInfoCollect("offlineSyncData", e);
                throw new RuntimeException(e.getMessage());
            } finally {
                try {
                    response.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Same shape for consumable code use logs: one request with the code hash, group id and use
     * time of each entry, then deleteAll on success. An empty table sends nothing.
     * uploadTreatmentPrograms refreshed the group ids in the step before.
     */
    private void uploadConsumableCodeUseLog() {
        LogUtils.d("uploadConsumableCodeUseLog");
        // 查找出本地需要上传的安全码使用日志进行本地处理
        List<ConsumableCodeUseLog> programList = DbHeper.ConsumableCodeUseLogDB.getAll();

        if (programList == null || programList.size() <= 0) {
            return;
        }
        List<Map<String, Object>> reverseList = new ArrayList<>();
        for (int i = 0; i < programList.size(); i++) {
            ConsumableCodeUseLog table = programList.get(i);
            // 组数据
            Map<String, Object> param = new HashMap<>();

            param.put("consumableCodeMd5", table.getConsumableCodeMd5());
            param.put("recipeGroupId", table.getRecipeGroupId());
            param.put("useTime", table.getUseTime());
            LogUtils.e("提交的离线的安全码使用日志数据: " + new GsonBuilder().create().toJson(param));
            reverseList.add(param);
        }


        Map<String, Object> param = new HashMap<>();
        param.put("interfacename", "v20220218.offline2OnlineUploadRecipeGroupConsumableCode");
        param.put("recipeGroupConsumableCodeArray", reverseList);
        Response response = HttpUtils.syncPostJson(UrlManager.BUSAPI_ROUTING_OFFLINE_SYNC_API, param);
        if (response == null || !response.isSuccessful()) {
            closeResponse(response);
            throw new RuntimeException("上传离线安全码使用日志失败，请检查网络");
        } else {
            try {
                String result = response.body().string();
                JSONObject jsonObject = new JSONObject(result);
                ResponseParam<JSONArray> responseParam = new ResponseParam<>();
                responseParam.setStatuscode(jsonObject.optString("statuscode"));
                responseParam.setStatusmsg(jsonObject.optString("statusmsg"));
                if (!"0000".equalsIgnoreCase(responseParam.getStatuscode())) {
                    throw new RuntimeException("上传离线安全码使用日志失败，" + responseParam.getStatusmsg());
                }

                // 删除已上传的本地安全码使用日志
                DbHeper.ConsumableCodeUseLogDB.deleteAll();
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e(e.getMessage());
                AppUtil.crashInfoCollect("offlineSyncData", e);
                throw new RuntimeException(e.getMessage());
            } finally {
                try {
                    response.close();
                } catch (Exception e) {
                }
            }
        }
    }


    /**
     * 下载电极片图片及背景图片
     */
    private void downloadElectrodeImg() {
        try {
            // 下载电极片图片
            ElectrodeAdapter electrodeAdapter = new ElectrodeAdapter(VallaLixApplication.getContext());
            List<ImageInfo> imageInfoList = electrodeAdapter.getImageInfoList();

            // 下载背景图片
            String[] paramImages = new String[]{};
            List<SystemParamModule> systemParamModules = new TaskSystemCode().getParams(new String[]{
                    "background_img_4_electrode_sheet_new"
            }).getList();

            if (systemParamModules != null && systemParamModules.size() > 0) {
                String paramvalue = systemParamModules.get(0).getParamvalue();
                GlobalInfoHelper.getInstance().putValue("background_img_4_electrode_sheet_new", paramvalue);
                // The value is a comma-separated list, and each part is trimmed before loading, so
                // "a.png, b.png" loads "a.png" and "b.png". A null value throws here, which the
                // catch absorbs.
                paramImages = paramvalue.split(",");
            }

            for (int i = 0; i < imageInfoList.size(); i++) {
                ImageInfo imageInfo = imageInfoList.get(i);
                Glide.with(VallaLixApplication.getInstance())
                        .load(imageInfo.getImageResMiniId())
                        .downloadOnly(AppUtil.dip2px(VallaLixApplication.getInstance(), imageInfo.getWidth()), AppUtil.dip2px(VallaLixApplication.getInstance(), imageInfo.getHeight())).get();

                // The second image is fetched only when it differs from the first.
                if (!imageInfo.getImageResMiniId().equals(imageInfo.getImageResMiniId2())) {
                    Glide.with(VallaLixApplication.getInstance())
                            .load(imageInfo.getImageResMiniId2())
                            .downloadOnly(AppUtil.dip2px(VallaLixApplication.getInstance(), imageInfo.getWidth()), AppUtil.dip2px(VallaLixApplication.getInstance(), imageInfo.getHeight())).get();
                }
            }

            for (int i = 0; i < paramImages.length; i++) {
                Glide.with(VallaLixApplication.getInstance())
                        .load(paramImages[i].trim())
                        .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
            }
        } catch (Exception e) {
            LogUtils.e(e);
            AppUtil.crashInfoCollect("offlineSyncData",e);
        }
    }

    @Override
    public void onDestroy() {
        // Only stops the periodic broadcast; the worker thread is left running.
        super.onDestroy();
        handler.removeCallbacks(runnable);
    }


    /**
     * Reads every studio's cutoff before the first request, so the cutoffs stay fixed while the
     * studios download one by one. A studio with no local plan row gets an empty cutoff and a full
     * download.
     */
    private void downloadTreatmentFananDataZipOfIncrement(List<StudioInfo> myStudio) {
        List<IncrementDownload> incrementDownloads = new ArrayList<>();
        for (StudioInfo studioInfo : myStudio) {
            String maxModifydate = "";
            boolean isIncrement = false;
            BioStimProgramFananTable maxModifydateFanan = DbHeper.BioStimProgremFananDB.getMaxModifydate(studioInfo.getStudioId());
            if (maxModifydateFanan != null) {
                maxModifydate = maxModifydateFanan.getModifydate();
                isIncrement = true;
            }
            incrementDownloads.add(new IncrementDownload(studioInfo.getStudioId(), maxModifydate, isIncrement));
        }

        for (IncrementDownload incrementDownload : incrementDownloads) {
            downloadTreatmentFananDataZipOfIncrement(incrementDownload);
        }
    }

    /**
     * 治疗计划、方案(增量下载)
     */
    private void downloadTreatmentFananDataZipOfIncrement(IncrementDownload incrementDownload) {
        String studioId = incrementDownload.getStudioId();
        String maxModifydate = incrementDownload.getMaxModifydate();
        boolean isIncrement = incrementDownload.isIncrement();
        // 非增量时先清空该工作室的方案数据
        if (!isIncrement) {
            DbHeper.BioStimProgremFananDB.deleteAllByTypeAndStudioId(1, studioId);
        }
        long size = 0;
        for (int page = 0; ; page++) {
            LogUtils.d("下载智康模块治疗计划/方案列表数据(增量)" + " studioId= " + studioId + "page：" + page + " " + PAGE_SIZE_2000 + " 当前下载页");
            Map<String, Object> param = new HashMap<>();
            //增量 searchtype=user,searchtype=nonuser
            param.put("searchtype", "user");
            // The second put wins, so the Zip interface is the one called.
            param.put("interfacename", "5.0.109.sync.treatment.incrementUpDate");
            param.put("interfacename", "5.0.109.sync.treatment.incrementUpDateZip");
            param.put("studioId", studioId);
            param.put("size", PAGE_SIZE_2000);
            param.put("page", page);
            // 增量跟全量都需要传userin，recipe=方案，program=治疗计划
            param.put("usein", "recipe");
            param.put("recipename", "");
            // Empty in full mode; otherwise the newest local modify date.
            param.put("lastUpdateDate", maxModifydate);
            Response response = HttpUtils.syncPostJson(UrlManager.BUSAPI_ROUTING_OFFLINE_SYNC_API, param);
            if (response == null || !response.isSuccessful()) {
                DbHeper.BioStimProgremFananDB.deleteAllByTypeAndStudioId(1, studioId);
                closeResponse(response);
                throw new RuntimeException("下载治疗方案数据失败，请检查网络");
            }

            try {
                JSONObject jsonRes = new JSONObject(response.body().string());
                ResponseParam<JSONObject> responseParam = new ResponseParam<>();
                responseParam.setStatuscode(jsonRes.getString("statuscode"));
                responseParam.setStatusmsg(jsonRes.getString("statusmsg"));
                if (!jsonRes.getString("statuscode").equalsIgnoreCase("0000")) {
                    DbHeper.BioStimProgremFananDB.deleteAllByTypeAndStudioId(1, studioId);
                    throw new RuntimeException("下载治疗方案数据失败，" + responseParam.getStatusmsg());
                }
                JSONObject jsonData = null;
                if ("1".equals(response.header("gzipData"))) {
                    String gzipData = jsonRes.optString("data");
                    String unZipJson = com.ixbelor.shanshanpendi.r4.util.ZipUtil.unZipStr(gzipData);
                    jsonData = new JSONObject(unZipJson);
                } else {
                    jsonData = jsonRes.getJSONObject("data");
                }

                LogUtils.d(studioId, page, PAGE_SIZE_2000, " 总页数:" + jsonData.optInt("totalPages", 1));
                // Defaults to 1 when missing. The loop stops once page equals totalPages, so a
                // value of 1 fetches pages 0 and 1.
                int totalPages = jsonData.optInt("totalPages", 1);
                // A missing content array makes length() throw, which wipes the studio's rows and
                // fails the sync.
                JSONArray jsonArrayContent = jsonData.optJSONArray("content");

                List<JSONObject> jsonObjectList = new ArrayList<>();
                for (int i = 0; i < jsonArrayContent.length(); i++) {
                    JSONObject jsonObject = jsonArrayContent.optJSONObject(i);
                    jsonObjectList.add(jsonObject);
                }

                for (int i = 0; i < jsonObjectList.size(); i++) {
                    JSONObject jsonObject = jsonObjectList.get(i);
                    // downloadProgramTemplate swallows per-entry errors, so this loop only fails
                    // on page-level problems.
                    downloadProgramTemplate(jsonObject, false, isIncrement);
                }

                size += jsonArrayContent.length();
                if (page < totalPages) {
                } else {
                    break;
                }
            } catch (Exception e) {
                AppUtil.crashInfoCollect("offlineSyncData",e);
                e.printStackTrace();
                DbHeper.BioStimProgremFananDB.deleteAllByTypeAndStudioId(1, studioId);
                throw new RuntimeException(e.getMessage());
            } finally {
                try {
                    response.close();
                } catch (Exception e) {
                }
            }
        }
        // After an incremental download, asks the server which recipes to delete since the cutoff;
        // a full download needs no delete pass.
        if (isIncrement) {
            deleteTreatmentFananDataOfIncrement(maxModifydate, studioId);
        }

        if (isIncrement) {
            LogUtils.d("下载智康模块治疗计划/方案列表数据(增量)" + " useTime = " + formatUseTime(System.currentTimeMillis() - mStartDownTreatmentFananDataTimeMillis) + ",size = " + size);
        } else {
            LogUtils.d("下载智康模块治疗计划/方案列表数据(全量)" + " useTime = " + formatUseTime(System.currentTimeMillis() - mStartDownTreatmentFananDataTimeMillis) + ",size = " + size);
        }
    }

    /**
     * 删除增量治疗计划/方案数据
     */
    private void deleteTreatmentFananDataOfIncrement(String maxModifydate, String studioId) {
        long size = 0;
        for (int page = 0; ; page++) {
            LogUtils.d("page：" + page + " " + PAGE_SIZE_100 + " 当前下载页");
            Map<String, Object> param = new HashMap<>();
            //增量 searchtype=user,searchtype=nonuser
            param.put("searchtype", "user");
            param.put("interfacename", "5.0.109.sync.treatment.incrementDelete");
            param.put("studioId", studioId);
            param.put("size", PAGE_SIZE_100);
            param.put("page", page);
            // 增量跟全量都需要传userin，recipe=方案，program=治疗计划
            param.put("usein", "recipe");
            param.put("recipename", "");
            param.put("lastUpdateDate", maxModifydate);
            Response response = HttpUtils.syncPostJson(UrlManager.BUSAPI_ROUTING_OFFLINE_SYNC_API, param);
            if (response == null || !response.isSuccessful()) {
                DbHeper.BioStimProgremFananDB.deleteAllByTypeAndStudioId(1, studioId);
                closeResponse(response);
                throw new RuntimeException("下载治疗方案数据失败，请检查网络");
            }

            try {
                JSONObject jsonRes = new JSONObject(response.body().string());
                ResponseParam<JSONObject> responseParam = new ResponseParam<>();
                responseParam.setStatuscode(jsonRes.getString("statuscode"));
                responseParam.setStatusmsg(jsonRes.getString("statusmsg"));
                if (!jsonRes.getString("statuscode").equalsIgnoreCase("0000")) {
                    DbHeper.BioStimProgremFananDB.deleteAllByTypeAndStudioId(1, studioId);
                    throw new RuntimeException("下载治疗方案数据失败，" + responseParam.getStatusmsg());
                }
                LogUtils.d(" 总页数:" + jsonRes.optJSONObject("data").optInt("totalPages", 1));
                // optJSONObject returns null when data is absent, and the chained call throws into
                // the wiping catch below.
                int totalPages = jsonRes.optJSONObject("data").optInt("totalPages", 1);
                JSONArray jsonArrayContent = jsonRes.optJSONObject("data").optJSONArray("content");

                List<Integer> snSolveIdsList = new ArrayList<>();
                for (int i = 0; i < jsonArrayContent.length(); i++) {
                    JSONObject jsonObject = jsonArrayContent.optJSONObject(i);
                    snSolveIdsList.add(jsonObject.getInt("recipeid"));
                }
                //删除增量
                DbHeper.BioStimProgremFananDB.deleteByRecipeids(snSolveIdsList);

                size += jsonArrayContent.length();
                if (page < totalPages) {
                } else {
                    break;
                }
            } catch (Exception e) {
                AppUtil.crashInfoCollect("offlineSyncData",e);
                e.printStackTrace();
                DbHeper.BioStimProgremFananDB.deleteAllByTypeAndStudioId(1, studioId);
                throw new RuntimeException(e.getMessage());
            } finally {
                try {
                    response.close();
                } catch (Exception e) {
                }
            }
        }

        LogUtils.d("删除智康模块治疗计划/方案列表数据(增量)" + " size = " + size);
    }


    /**
     * Same scheme as the plan download, applied to the history table with its own per-studio
     * cutoffs, all read before the first request.
     */
    private void downloadStudioHistoryRecipeOfIncrementDataZip(List<StudioInfo> myStudio) {
        List<IncrementDownload> incrementDownloads = new ArrayList<>();
        for (StudioInfo studioInfo : myStudio) {
            String maxModifydate = "";
            boolean isIncrement = false;
            StudioHistoryRecipeTable maxModifydateFanan = DbHeper.StudioHistoryRecipeDB.getMaxModifydate(studioInfo.getStudioId());
            if (maxModifydateFanan != null) {
                maxModifydate = maxModifydateFanan.getModifydate();
                isIncrement = true;
            }
            incrementDownloads.add(new IncrementDownload(studioInfo.getStudioId(), maxModifydate, isIncrement));
        }

        for (IncrementDownload incrementDownload : incrementDownloads) {
            downloadStudioHistoryRecipeOfIncrementDataZip(incrementDownload);
        }
    }

    /**
     * 下载工作室计划历史(增量下载)
     */
    private void downloadStudioHistoryRecipeOfIncrementDataZip(IncrementDownload incrementDownload) {
        String studioId = incrementDownload.getStudioId();
        String maxModifydate = incrementDownload.getMaxModifydate();
        boolean isIncrement = incrementDownload.isIncrement();
        // 非增量时先清空该工作室的历史数据
        if (!isIncrement) {
            DbHeper.StudioHistoryRecipeDB.deleteByStudioId(studioId);
        }
        long size = 0;
        for (int page = 0; ; page++) {
            Map<String, Object> param = new HashMap<>();
            //增量 searchtype=user,searchtype=nonuser
            param.put("searchtype", "user");
            param.put("interfacename", "5.0.109.sync.treatment.incrementUpDate");
            param.put("interfacename", "5.0.109.sync.treatment.incrementUpDateZip");
            param.put("studioId", studioId);
            param.put("size", PAGE_SIZE_500);
            param.put("page", page);
            // 增量跟全量都需要传userin，recipe=方案，program=治疗计划
            param.put("usein", "recipe");
            param.put("recipename", "");
            // This flag separates the history request from the plan request, which otherwise uses
            // the same interface and fields.
            param.put("isDownLoadHistory", "Y");
            param.put("lastUpdateDate", maxModifydate);
            Response response = HttpUtils.syncPostJson(UrlManager.BUSAPI_ROUTING_OFFLINE_SYNC_API, param);
            if (response == null || !response.isSuccessful()) {
                DbHeper.StudioHistoryRecipeDB.deleteByStudioId(studioId);
                closeResponse(response);
                throw new RuntimeException("下载工作室计划历史数据失败，请检查网络");
            }

            try {
                JSONObject jsonRes = new JSONObject(response.body().string());
                ResponseParam<JSONObject> responseParam = new ResponseParam<>();
                responseParam.setStatuscode(jsonRes.getString("statuscode"));
                responseParam.setStatusmsg(jsonRes.getString("statusmsg"));
                if (!jsonRes.getString("statuscode").equalsIgnoreCase("0000")) {
                    DbHeper.StudioHistoryRecipeDB.deleteByStudioId(studioId);
                    throw new RuntimeException("下载工作室计划历史数据失败，" + responseParam.getStatusmsg());
                }
                JSONObject jsonData = null;
                if ("1".equals(response.header("gzipData"))) {
                    String gzipData = jsonRes.optString("data");
                    String unZipJson = com.ixbelor.shanshanpendi.r4.util.ZipUtil.unZipStr(gzipData);
                    jsonData = new JSONObject(unZipJson);
                } else {
                    jsonData = jsonRes.getJSONObject("data");
                }

                LogUtils.d(page, PAGE_SIZE_500, "下载工作室的治疗计划的历史列表(增量)" + " studioId=" + studioId + " 总页数:" + jsonData.optInt("totalPages", 1) + " 当前页：" + page);
                int totalPages = jsonData.optInt("totalPages", 1);
                JSONArray jsonArrayContent = jsonData.optJSONArray("content");
                for (int i = 0; i < jsonArrayContent.length(); i++) {
                    JSONObject jsonObject = jsonArrayContent.optJSONObject(i);
                    downloadProgramTemplate(jsonObject, true, isIncrement);
                }

                size += jsonArrayContent.length();
                // Same page rule: totalPages 2 fetches pages 0, 1 and 2.
                if (page < totalPages) {
                } else {
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                AppUtil.crashInfoCollect("offlineSyncData",e);
                DbHeper.StudioHistoryRecipeDB.deleteByStudioId(studioId);
                throw new RuntimeException(e.getMessage());
            }
        }

        // Only incremental runs need the delete pass, since a full run started from an empty
        // studio history.
        if (isIncrement) {
            deleteStudioHistoryRecipeOfIncrement(maxModifydate, studioId);
        }
        if (isIncrement) {
            LogUtils.d("下载工作室的治疗计划的历史列表(增量)" + " useTime = " + formatUseTime(System.currentTimeMillis() - mStartDownStudioHistoryRecipeTimeMillis) + ",size = " + size);
        } else {
            LogUtils.d("下载工作室的治疗计划的历史列表(全量)" + " useTime = " + formatUseTime(System.currentTimeMillis() - mStartDownStudioHistoryRecipeTimeMillis) + ",size = " + size);
        }
    }


    /**
     * 删除增量计划历史记录
     */
    private void deleteStudioHistoryRecipeOfIncrement(String maxModifydate, String studioId) {
        long size = 0;
        for (int page = 0; ; page++) {
            Map<String, Object> param = new HashMap<>();
            //增量 searchtype=user,searchtype=nonuser
            param.put("searchtype", "user");
            param.put("interfacename", "5.0.109.sync.treatment.incrementDelete");
            param.put("studioId", studioId);
            param.put("size", PAGE_SIZE_200);
            param.put("page", page);
            // 增量跟全量都需要传userin，recipe=方案，program=治疗计划
            param.put("usein", "recipe");
            param.put("recipename", "");
            // Keeps the delete pass in the history scope, matching the download request.
            param.put("isDownLoadHistory", "Y");
            param.put("lastUpdateDate", maxModifydate);
            Response response = HttpUtils.syncPostJson(UrlManager.BUSAPI_ROUTING_OFFLINE_SYNC_API, param);
            if (response == null || !response.isSuccessful()) {
                DbHeper.StudioHistoryRecipeDB.deleteByStudioId(studioId);
                closeResponse(response);
                throw new RuntimeException("下载工作室计划历史数据失败，请检查网络");
            }

            try {
                JSONObject jsonRes = new JSONObject(response.body().string());
                ResponseParam<JSONObject> responseParam = new ResponseParam<>();
                responseParam.setStatuscode(jsonRes.getString("statuscode"));
                responseParam.setStatusmsg(jsonRes.getString("statusmsg"));
                if (!jsonRes.getString("statuscode").equalsIgnoreCase("0000")) {
                    DbHeper.StudioHistoryRecipeDB.deleteByStudioId(studioId);
                    throw new RuntimeException("下载工作室计划历史数据失败，" + responseParam.getStatusmsg());
                }

                LogUtils.d("删除下载工作室的治疗计划的历史列表" + " studioId=" + studioId + " 总页数:" + jsonRes.optJSONObject("data").optInt("totalPages", 1) + "当前页：" + page);
                int totalPages = jsonRes.optJSONObject("data").optInt("totalPages", 1);
                JSONArray jsonArrayContent = jsonRes.optJSONObject("data").optJSONArray("content");

                List<Integer> snSolveIdsList = new ArrayList<>();
                for (int i = 0; i < jsonArrayContent.length(); i++) {
                    JSONObject jsonObject = jsonArrayContent.optJSONObject(i);
                    snSolveIdsList.add(jsonObject.getInt("recipeid"));
                }
                //删除增量
                DbHeper.StudioHistoryRecipeDB.deleteByRecipeids(snSolveIdsList);

                size += jsonArrayContent.length();
                if (page < totalPages) {
                } else {
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                AppUtil.crashInfoCollect("offlineSyncData",e);
                DbHeper.StudioHistoryRecipeDB.deleteByStudioId(studioId);
                throw new RuntimeException(e.getMessage());
            }
        }

        LogUtils.d("删除工作室的治疗计划的历史列表(增量)" + " size = " + size);
    }


    /**
     * 下载设备SN码数据(增量)
     */
    public void downloadDeviceSNDataZipOfIncrement() {
        String maxModifydate = "";
        boolean isIncrement = false;
        DiDeviceSold maxModifydateFanan = DbHeper.DiDeviceSoldDB.getMaxModifydate();
        if (maxModifydateFanan != null) {
            maxModifydate = maxModifydateFanan.getModifydate();
            isIncrement = true;
        }
        // 非增量时先清空本地SN码数据
        if (!isIncrement) {
            DbHeper.DiDeviceSoldDB.deleteAll();
        }
        long size = 0;
        for (int page = 0; ; page++) {
            Map<String, Object> param = new HashMap<>();
            param.put("interfacename", "5.0.109.sync.sncode.incrementUpdate");
            param.put("interfacename", "5.0.109.sync.sncode.incrementUpdateZip");
            param.put("serialno", "");
            param.put("page", page);
            param.put("size", PAGE_SIZE_5000);
            // Only 100000 reaches the server; the 5000 put just before is replaced.
            param.put("size", PAGE_SIZE_100_000);
            param.put("lastUpdateDate", maxModifydate);
            Response response = HttpUtils.syncPostJson(UrlManager.BUSAPI_ROUTING_OFFLINE_SYNC_API, param);
            if (response == null || !response.isSuccessful()) {
                DbHeper.DiDeviceSoldDB.deleteAll();
                closeResponse(response);
                throw new RuntimeException("下载设备sn码数据失败，请检查网络");
            }

            try {
                JSONObject jsonRes = new JSONObject(response.body().string());
                ResponseParam<JSONObject> responseParam = new ResponseParam<>();
                responseParam.setStatuscode(jsonRes.getString("statuscode"));
                responseParam.setStatusmsg(jsonRes.getString("statusmsg"));
                if (!jsonRes.getString("statuscode").equalsIgnoreCase("0000")) {
                    DbHeper.DiDeviceSoldDB.deleteAll();
                    throw new RuntimeException("下载设备sn码数据失败，" + responseParam.getStatusmsg());
                }

                JSONObject jsonData = null;
                if ("1".equals(response.header("gzipData"))) {
                    String gzipData = jsonRes.optString("data");
                    String unZipJson = com.ixbelor.shanshanpendi.r4.util.ZipUtil.unZipStr(gzipData);
                    jsonData = new JSONObject(unZipJson);
                } else {
                    jsonData = jsonRes.getJSONObject("data");
                }

                LogUtils.d("下载设备sn码数据(增量)" + " 总页数:" + jsonData.optInt("totalPages", 1) + "当前页：" + page);
                int totalPages = jsonData.optInt("totalPages", 1);
                JSONArray jsonArrayContent = jsonData.optJSONArray("content");
                // 增量时存在则更新，不存在则新增
                for (int i = 0; i < jsonArrayContent.length(); i++) {
                    DiDeviceSold sold = new DiDeviceSold();
                    JsonUtil.doObjToEntity(sold, jsonArrayContent.optJSONObject(i));
                    // An empty modify date is filled with the creation date before the row is
                    // stored.
                    sold.setModifydate(TextUtils.isEmpty(sold.getModifydate()) ? sold.getCreatedate() : sold.getModifydate());
                    if (isIncrement) {
                        DiDeviceSold byId = DbHeper.DiDeviceSoldDB.getById(sold.getId() + "");
                        if (byId == null) {
                            DbHeper.DiDeviceSoldDB.insert(sold);
                        } else {
                            //更新
                            sold.setDbid(byId.getDbid());
                            DbHeper.DiDeviceSoldDB.update(sold);
                        }
                    } else {
                        DbHeper.DiDeviceSoldDB.insert(sold);
                    }
                }

                size += jsonArrayContent.length();
                // Same page rule: totalPages 1 fetches pages 0 and 1.
                if (page < totalPages) {
                } else {
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                AppUtil.crashInfoCollect("offlineSyncData",e);
                DbHeper.DiDeviceSoldDB.deleteAll();
                throw new RuntimeException(e.getMessage());
            }
        }

        if (isIncrement) {
            LogUtils.d("下载设备sn码数据(增量)" + " useTime = " + formatUseTime(System.currentTimeMillis() - mStartDownDeviceSNDataTimeMillis) + ",size = " + size);
        } else {
            LogUtils.d("下载设备sn码数据" + " useTime = " + formatUseTime(System.currentTimeMillis() - mStartDownDeviceSNDataTimeMillis) + ",size = " + size);
        }
    }


    /**
     * 下载病症类型数据
     */
    private void downloadBaseDiseaseTypeData() {
        LogUtils.d("下载病症类型数据");
        DbHeper.BaseDiseaseTypeDB.deleteAll();

        Map<String, Object> param = new HashMap<>();
        param.put("interfacename", "v20210604.offlineBaseDiseaseTypeList");
        Response response = HttpUtils.syncPostJson(UrlManager.BUSAPI_ROUTING_OFFLINE_SYNC_API, param);
        if (response == null || !response.isSuccessful()) {
            closeResponse(response);
            throw new RuntimeException("下载病症类型数据失败，请检查网络");
        } else {
            try {
                JSONObject jsonObject = new JSONObject(response.body().string());
                ResponseParam<JSONArray> responseParam = new ResponseParam<>();
                responseParam.setStatusmsg(jsonObject.getString("statusmsg"));
                responseParam.setStatuscode(jsonObject.getString("statuscode"));
                if (!jsonObject.getString("statuscode").equalsIgnoreCase("0000")) {
                    throw new RuntimeException("下载病症类型数据失败，" + responseParam.getStatusmsg());
                }

                JSONArray jsonData = jsonObject.getJSONArray("data");
                responseParam.setData(jsonData);


                for (int i = 0; i < jsonData.length(); i++) {
                    JSONObject jsonObject1 = jsonData.getJSONObject(i);
                    BaseDiseaseType device = new BaseDiseaseType();
                    JsonUtil.doObjToEntity(device, jsonObject1);

                    DbHeper.BaseDiseaseTypeDB.insert(device);
                }
            } catch (Exception e) {
                e.printStackTrace();
                AppUtil.crashInfoCollect("offlineSyncData",e);
                throw new RuntimeException(e.getMessage());
            } finally {
                try {
                    response.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * 下载病症数据
     */
    private void downloadBaseDiseaseData() {
        LogUtils.d("下载病症数据");
        DbHeper.BaseDiseaseDB.deleteAll();

        Map<String, Object> param = new HashMap<>();
        param.put("interfacename", "v20210604.offlineBaseDiseaseList");
        Response response = HttpUtils.syncPostJson(UrlManager.BUSAPI_ROUTING_OFFLINE_SYNC_API, param);
        if (response == null || !response.isSuccessful()) {
            closeResponse(response);
            throw new RuntimeException("下载病症数据失败，请检查网络");
        } else {
            try {
                JSONObject jsonObject = new JSONObject(response.body().string());
                ResponseParam<JSONArray> responseParam = new ResponseParam<>();
                responseParam.setStatusmsg(jsonObject.getString("statusmsg"));
                responseParam.setStatuscode(jsonObject.getString("statuscode"));
                if (!jsonObject.getString("statuscode").equalsIgnoreCase("0000")) {
                    throw new RuntimeException("下载病症数据失败，" + responseParam.getStatusmsg());
                }

                JSONArray jsonData = jsonObject.getJSONArray("data");
                responseParam.setData(jsonData);


                for (int i = 0; i < jsonData.length(); i++) {
                    JSONObject jsonObject1 = jsonData.getJSONObject(i);
                    BaseDisease device = new BaseDisease();
                    JsonUtil.doObjToEntity(device, jsonObject1);

                    DbHeper.BaseDiseaseDB.insert(device);
                }
            } catch (Exception e) {
                e.printStackTrace();
                AppUtil.crashInfoCollect("offlineSyncData",e);
                throw new RuntimeException(e.getMessage());
            } finally {
                try {
                    response.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * 下载医生数据  不包含工作室Id为空的数据
     */
    private void downloadDoctorNameInfoDataZip() {
        LogUtils.d("下载医生数据");
        DbHeper.DoctorNameInfoDB.deleteAll();
        Map<String, Object> param = new HashMap<>();
        param.put("interfacename", "v20211014.online2OfflineDownloadDoctorAllStudioDoctors");
        param.put("interfacename", "v20211014.online2OfflineDownloadDoctorAllStudioDoctorsZip");
        Response response = HttpUtils.syncPostJson(UrlManager.BUSAPI_ROUTING_OFFLINE_SYNC_API, param);
        if (response == null || !response.isSuccessful()) {
            closeResponse(response);
            throw new RuntimeException("下载医生数据失败，请检查网络");
        } else {
            try {
                JSONObject jsonObject = new JSONObject(response.body().string());
                ResponseParam<JSONArray> responseParam = new ResponseParam<>();
                responseParam.setStatusmsg(jsonObject.getString("statusmsg"));
                responseParam.setStatuscode(jsonObject.getString("statuscode"));
                if (!jsonObject.getString("statuscode").equalsIgnoreCase("0000")) {
                    throw new RuntimeException("下载医生数据失败，" + responseParam.getStatusmsg());
                }
                JSONObject jsonDataMap = null;
                if ("1".equals(response.header("gzipData"))) {
                    String stringGzipData = jsonObject.optString("data");
                    String unZipStr = ZipUtil.unZipStr(stringGzipData);
                    jsonDataMap = new JSONObject(unZipStr);
                } else {
                    jsonDataMap = jsonObject.getJSONObject("data");
                }
                ResponseParam<JSONObject> mapParam = new ResponseParam<>();
                mapParam.setData(jsonDataMap);

                for (Iterator<String> it = jsonDataMap.keys(); it.hasNext(); ) {
                    try {
                        String keyStudioId = it.next();
                        String valueDoctorArray = jsonDataMap.getString(keyStudioId);
                        if (ObjectUtils.isNotEmpty(keyStudioId) && ObjectUtils.isNotEmpty(valueDoctorArray) && valueDoctorArray.startsWith("[") && valueDoctorArray.endsWith("]")) {
                            JSONArray jsonArray = new JSONArray(valueDoctorArray);
                            List<DoctorNameInfo> newData = CollectionUtils.newArrayList();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                DoctorNameInfo doctorNameInfo = new DoctorNameInfo();
                                JsonUtil.doObjToEntity(doctorNameInfo, jsonObject1);
                                newData.add(doctorNameInfo);
                            }

                            // An empty array inserts nothing for that studio.
                            if (CollectionUtils.isNotEmpty(newData)) {
                                DbHeper.DoctorNameInfoDB.insertItems(newData);
                            }
                        } else {
                            LogUtils.e("online2OfflineDownloadDoctorAllStudioDoctors keyStudioId=" + keyStudioId, "valueDoctorArray=" + valueDoctorArray);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
                throw new RuntimeException(e.getMessage());
            } finally {
                try {
                    response.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * 下载设备类型组成与低频设备的关联数据 V20220124.downloadDevicetypeComposeAndDeviceSoldZip
     */
    private void downloadDevicetypeComposeDataZip() {
        LogUtils.d("下载设备类型组成与低频设备的关联数据");
        DbHeper.DevicetypeComposeDB.deleteAll();

        for (int page = 1; ; page++) {
            Map<String, Object> param = new HashMap<>();
            param.put("size", PAGE_SIZE_100);
            param.put("size", PAGE_SIZE_100_000);
            param.put("page", page);
            param.put("interfacename", "v20220124.downloadDevicetypeComposeAndDeviceSold");
            param.put("interfacename", "v20220124.downloadDevicetypeComposeAndDeviceSoldZip");
            Response response = HttpUtils.syncPostJson(UrlManager.BUSAPI_ROUTING_OFFLINE_SYNC_API, param);
            if (response == null || !response.isSuccessful()) {
                closeResponse(response);
                throw new RuntimeException("下载设备类型组成与低频设备的关联数据失败，请检查网络");
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    ResponseParam<JSONArray> responseParam = new ResponseParam<>();
                    responseParam.setStatusmsg(jsonObject.getString("statusmsg"));
                    responseParam.setStatuscode(jsonObject.getString("statuscode"));
                    if (!jsonObject.getString("statuscode").equalsIgnoreCase("0000")) {
                        throw new RuntimeException("下载设备类型组成与低频设备的关联数据失败，" + responseParam.getStatusmsg());
                    }
                    JSONObject jsonMapData = null;
                    if ("1".equals(response.header("gzipData"))) {
                        String stringGzipData = jsonObject.optString("data");
                        String unZipStr = ZipUtil.unZipStr(stringGzipData);
                        jsonMapData = new JSONObject(unZipStr);
                    } else {
                        jsonMapData = jsonObject.getJSONObject("data");
                    }
                    // Defaults to one page when pages is missing; a missing records array makes
                    // length() throw and fails the sync.
                    int totalPages = jsonMapData.optInt("pages", 1);
                    JSONArray jsonData = jsonMapData.optJSONArray("records");


                    responseParam.setData(jsonData);


                    for (int i = 0; i < jsonData.length(); i++) {
                        JSONObject jsonObject1 = jsonData.getJSONObject(i);
                        DevicetypeCompose devicetypeCompose = new DevicetypeCompose();
                        JsonUtil.doObjToEntity(devicetypeCompose, jsonObject1);
                        DbHeper.DevicetypeComposeDB.insert(devicetypeCompose);
                    }

                    if (page < totalPages) {
                    } else {
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtil.crashInfoCollect("offlineSyncData", e);
                    throw new RuntimeException(e.getMessage());
                } finally {
                    try {
                        response.close();
                    } catch (Exception e) {
                    }
                }
            }
        }
    }


    /**
     * 下载安全码数据 V20220303.syncDownloadAllValidConsumableCodesZip
     */
    private void downloadConsumableCodeDataZipFormat() {
        LogUtils.d("下载安全码数据");

        DbHeper.ConsumableCodeDB.deleteAll();

        for (int page = 1; ; page++) {
            Map<String, Object> param = new HashMap<>();
            param.put("size", 30000);
            param.put("size", PAGE_SIZE_100_000);
            param.put("page", page);
            param.put("interfacename", "v20220303.syncDownloadAllValidConsumableCodesZip");

            Response response = HttpUtils.syncPostJson(UrlManager.BUSAPI_ROUTING_OFFLINE_SYNC_API, param);
            if (response == null || !response.isSuccessful()) {
                closeResponse(response);
                throw new RuntimeException("下载安全码数据失败，请检查网络");
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    ResponseParam<JSONArray> responseParam = new ResponseParam<>();
                    responseParam.setStatusmsg(jsonObject.getString("statusmsg"));
                    responseParam.setStatuscode(jsonObject.getString("statuscode"));
                    if (!jsonObject.getString("statuscode").equalsIgnoreCase("0000")) {
                        throw new RuntimeException("下载安全码数据失败，" + responseParam.getStatusmsg());
                    }
                    JSONObject jsonMapData = null;
                    if ("1".equals(response.header("gzipData"))) {
                        String stringGzipData = jsonObject.optString("data", "");
                        String unZipStr = com.ixbelor.shanshanpendi.r4.util.ZipUtil.unZipStr(stringGzipData);
                        jsonMapData = new JSONObject(unZipStr);
                    } else {
                        String stringGzipData = jsonObject.optString("gzipData", "");
                        String unZipStr = com.ixbelor.shanshanpendi.r4.util.ZipUtil.unZipStr(stringGzipData);
                        jsonMapData = new JSONObject(unZipStr);
                    }
                    int totalPages = jsonMapData.optInt("pages", 1);
                    JSONArray jsonData = jsonMapData.optJSONArray("records");
                    responseParam.setData(jsonData);
                    DbHeper.ConsumableCodeDB.insertInTransaction(jsonData);

                    if (page < totalPages) {
                    } else {
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtil.crashInfoCollect("offlineSyncData", e);
                    throw new RuntimeException(e.getMessage());
                } finally {
                    try {
                        response.close();
                    } catch (Exception e) {
                    }
                }
            }
        }

    }

    /**
     * 增量下载安全码 V20220815.syncIncreaseDownloadValidConsumableCodesZip
     * isIncrement = true 需要下载增量
     */
    public void syncIncreaseDownloadValidConsumableCodesZip() {
        String maxModifyDate = "";
        boolean isIncrement = false;
        ConsumableCode maxFanan = DbHeper.ConsumableCodeDB.getMaxModifyDate();
        if (ObjectUtils.isNotEmpty(maxFanan)) {
            maxModifyDate = maxFanan.getModifyDate();
            isIncrement = true;
        } else {
            DbHeper.ConsumableCodeDB.deleteAll();
        }

        LogUtils.d("isIncrement=" + isIncrement, mStartDownDeviceSNDataTimeMillis);


        int totalPages = 1;
        // The bound is read again on each pass, so a count raised by page 1 extends the loop.
        for (int page = 1; page <= totalPages; page++) {
            Map<String, Object> param = new HashMap<>();
            param.put("interfacename", "v20220815.syncIncreaseDownloadValidConsumableCodesZip");
            param.put("page", page);
            param.put("size", PAGE_SIZE_100_000);
            param.put("lastUpdateDate", maxModifyDate);

            Response response = HttpUtils.syncPostJson(UrlManager.BUSAPI_ROUTING_OFFLINE_SYNC_API, param);
            if (response == null || !response.isSuccessful()) {
                closeResponse(response);
                throw new RuntimeException("同步安全码zip数据失败，请检查网络");
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    ResponseParam<JSONArray> responseParam = new ResponseParam<>();
                    responseParam.setStatuscode(jsonObject.getString("statuscode"));
                    responseParam.setStatusmsg(jsonObject.getString("statusmsg"));
                    if (!jsonObject.getString("statuscode").equalsIgnoreCase("0000")) {
                        throw new RuntimeException("同步安全码zip数据失败，" + responseParam.getStatusmsg());
                    }
                    if ("1".equals(response.header("gzipData"))) {
                        String stringGzipData = jsonObject.optString("data", "");
                        String unZipStr = com.ixbelor.shanshanpendi.r4.util.ZipUtil.unZipStr(stringGzipData);
                        JSONObject jsonMapData = new JSONObject(unZipStr);

                        totalPages = jsonMapData.optInt("pages", 1);
                        JSONArray jsonData = jsonMapData.optJSONArray("records");

                        // Records are inserted as received, with no check against stored rows; the
                        // duplicate pass after the loop cleans up.
                        DbHeper.ConsumableCodeDB.insertInTransaction(jsonData);

                        LogUtils.d("总页数:", totalPages, "当前页：", page);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtil.crashInfoCollect("offlineSyncData", e);
                    throw new RuntimeException(e.getMessage());
                }
            }
        }

        // 同步完之后运行数据去重处理
        DbHeper.ConsumableCodeDB.queryRepeatDataAndDelete();

        LogUtils.d("同步安全码zip数据" + " useTime = " + formatUseTime(System.currentTimeMillis() - mStartDownDeviceSNDataTimeMillis));
    }


    /**
     * 下载销售设备和用户的绑定关系数据 V20220304.syncDownloadDeviceSoldAndCoreUser V20220304.syncDownloadDeviceSoldAndCoreUserZip
     */
    private void downloadDeviceSoldAndCoreUserDataZip() {
        LogUtils.d("下载销售设备和用户的绑定关系数据");

        DbHeper.DeviceSoldAndCoreUserDB.deleteAll();

        for (int page = 1; ; page++) {
            Map<String, Object> param = new HashMap<>();
            param.put("size", PAGE_SIZE_100);
            // Only 1000 reaches the server; the 100 put just before is replaced.
            param.put("size", PAGE_SIZE_1000);
            param.put("page", page);
            param.put("interfacename", "v20220304.syncDownloadDeviceSoldAndCoreUser");
            param.put("interfacename", "v20220304.syncDownloadDeviceSoldAndCoreUserZip");
            Response response = HttpUtils.syncPostJson(UrlManager.BUSAPI_ROUTING_OFFLINE_SYNC_API, param);
            if (response == null || !response.isSuccessful()) {
                closeResponse(response);
                throw new RuntimeException("下载销售设备和用户的绑定关系数据失败，请检查网络");
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    ResponseParam<JSONArray> responseParam = new ResponseParam<>();
                    responseParam.setStatusmsg(jsonObject.getString("statusmsg"));
                    responseParam.setStatuscode(jsonObject.getString("statuscode"));
                    if (!jsonObject.getString("statuscode").equalsIgnoreCase("0000")) {
                        throw new RuntimeException("下载销售设备和用户的绑定关系数据失败，" + responseParam.getStatusmsg());
                    }

                    JSONObject jsonMapData = null;
                    if ("1".equals(response.header("gzipData"))) {
                        String stringGzipData = jsonObject.optString("data", "");
                        String unZipStr = com.ixbelor.shanshanpendi.r4.util.ZipUtil.unZipStr(stringGzipData);
                        jsonMapData = new JSONObject(unZipStr);
                    } else {
                        jsonMapData = jsonObject.getJSONObject("data");
                    }
                    // Defaults to one page when pages is missing, so a reply without it ends the
                    // loop after page 1.
                    int totalPages = jsonMapData.optInt("pages", 1);
                    JSONArray jsonData = jsonMapData.optJSONArray("records");

                    responseParam.setData(jsonData);


                    DbHeper.DeviceSoldAndCoreUserDB.insertInTransaction(jsonData);

                    if (page < totalPages) {
                    } else {
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtil.crashInfoCollect("offlineSyncData", e);
                    throw new RuntimeException(e.getMessage());
                } finally {
                    try {
                        response.close();
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

}
