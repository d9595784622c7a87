/*
 * Android application object that holds process-wide state and serves as the DeviceIO callback
 * target for the Bluetooth device layer. onCreate stores the singleton and sets up folders, HTTP
 * and logging. When the scan reports the last-used device address, foundPort connects to it after
 * a delay. Heartbeat callbacks stamp a shared timestamp, and a watchdog loop started by
 * initHeartData reads it to detect a silent device and show a dialog on the current activity. The
 * heartbeat time and connection flag are read and written together under the application's
 * monitor. Smaller helpers cache a WeChat id, show a short overlay prompt and clear image caches.
 */
package com.vallalix.ble;

import android.app.Activity;
import android.app.ActivityManager;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.androidquery.callback.BitmapAjaxCallback;
import com.evnofen.parentcyTransport.ACSUtility;
import com.evnofen.parentcyTransport.ACSUtilityService;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.ixbelor.shanshanpendi.base.BaseAQuery;
import com.ixbelor.shanshanpendi.base.BaseApplication;
import com.ixbelor.shanshanpendi.base.BaseFragmentActivity;
import com.vallalix.ujk.core.FolderManager;
import com.ixbelor.shanshanpendi.preference.GlobalEnum;
import com.ixbelor.shanshanpendi.r4.studio.entity.TreatmentPrograms;
import com.ixbelor.shanshanpendi.utils.HttpUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.cookie.store.PersistentCookieStore;
import com.lzy.okhttputils.model.HttpHeaders;
import com.pay.module.AccountModule;
import com.solrovo.DeviceBLE.DeviceIO;
import com.solrovo.DeviceBLE.DeviceService;
import com.vallalix.ujk.entity.BTSResponseModule;
import com.vallalix.ujk.entity.ItemDeviceModule;
import com.vallalix.ujk.entity.WorkOutModule;
import com.vallalix.ujk.preference.GlobalInfoHelper;
import com.vallalix.ujk.ui.activity.ActivityMyDevices;
import com.yuntongxun.ecdemo.SDKServerInitHelper;
import com.yuntongxun.ecdemo.common.utils.ECPreferenceSettings;
import com.yuntongxun.ecdemo.common.utils.ECPreferences;

import java.io.InputStream;
import java.io.InvalidClassException;
import java.lang.ref.SoftReference;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.htmlcleaner.HtmlCleaner;
import org.htmlcleaner.TagNode;

public class VallaLixApplication extends BaseApplication implements DeviceIO {
    public static final String TAG = "VallaLixApplication";

    /**
     * Set from outside this class; read by the heartbeat watchdog and by getWx_app_id, so both
     * depend on it being current and non-null.
     */
    public static Activity currentActivity;
    private String callId;

    public static boolean isActive = false;

    public TreatmentPrograms treatmentPrograms;
    private int offlineProgramIndex;


    public SoftReference<BaseAQuery> aq;

    //Wechat
    private static String wx_app_id;

    private static VallaLixApplication instance;
    DeviceService deviceService;
    /**
     * Guard for auto-reconnect, separate from bt_device_connectioned below: set when foundPort
     * schedules a connect, refreshed from DeviceService in finishedEnumPorts, cleared in
     * portClose.
     */
    boolean isBt_device_connectioned;

    private String app_chennel = app_chennel_other;
    public static final String app_chennel_market = "market";
    public static final String app_chennel_other = "other";
    public String getAppChennel() {
        return app_chennel;
    }
    public static final int STUDIO_TIPS_MESSAGE = 0x000000002;

    public boolean bt_always_finding = false;
    /**
     * Returns null, after logging a warning, until onCreate has run.
     */
    public static VallaLixApplication getInstance(){
        if(null == instance){
            LogUtils.w("[VallaLixApplication] instance is null.");
        }
        return instance;
    }
    /**
     * Shared by uploadImage and the watchdog loop in initHeartData.
     */
    private ExecutorService fixedThreadPool = Executors.newFixedThreadPool(10);
    private String deviceId;
    public String getDeviceId_2(){
        return this.deviceId;
    }
    public void setDeviceId(String deviceId){
        this.deviceId = deviceId;
    }
    private Handler handler = new Handler();
    /**
     * True between a heartbeat and either a port close or a detected loss; paired with
     * bt_device_connectioned_time under synchronized(this).
     */
    private volatile boolean bt_device_connectioned = false;
    public boolean bt_device_checking = true;
    public volatile long bt_device_connectioned_time = System.currentTimeMillis();

    public boolean userDisconnect;

    /**
     * Activities keyed by string; killAcitity finishes and drops every entry that has a non-null
     * activity.
     */
    public LinkedHashMap<String,Activity> mapActivity = new LinkedHashMap();

    public void setGlobalChannelOther(){
        app_chennel = app_chennel_other;
    }
    public void setGlobalChannelMarket(){
        app_chennel = app_chennel_market;
    }
    private void initPhotoError(){
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }
    public void uploadImage(){
        // treatmentPrograms must be set first. Each WorkOutModule is queued as a Runnable, so with
        // ten pool threads, up to ten uploads run at once.
        for(WorkOutModule module:treatmentPrograms.getPrograms()){
            fixedThreadPool.execute(module);
        }
    }

    public SoftReference<BaseAQuery> getAq(){
        // The BaseAQuery is held softly, so the GC may clear it under memory pressure; a new one
        // is built on the next call.
        if(null == aq || aq.get() == null){
            aq = new SoftReference<>(new BaseAQuery(this));
        }
        return aq;
    }


    @Override
    public void searchingPort(BluetoothDevice blDevice) {

    }

    public void finishedEnumPorts(){
        // Copies the real connection state into the reconnect guard, so a port reported after
        // enumeration is not reconnected when already connected.
        isBt_device_connectioned = DeviceService.getInstand().getConnState();
    }



    @Override
    public void foundPort(ACSUtility.blePort bledev) {
        LogUtils.i("isBt_device_connectioned  =++++++:" +isBt_device_connectioned);
        // Only the address stored as LAST_USE_DEVICE_ADDRESS triggers an automatic connect; any
        // other device found is ignored.
        if(bledev._device.getAddress().equals(GlobalInfoHelper.getInstance().getValue(GlobalEnum.LAST_USE_DEVICE_ADDRESS.name()))){
            if(isBt_device_connectioned)
                return;
            // Set before the delayed post, so repeated reports of the same device within the
            // 2-second wait do not queue a second connect.
            isBt_device_connectioned = true;
            handler.postDelayed(()->{
                ItemDeviceModule module = new ItemDeviceModule();
                // A device with a null or empty name is listed under its address instead.
                module.setName((bledev._device.getName() == null || bledev._device.getName().isEmpty() ? bledev._device.getAddress() : bledev._device.getName()));
                module.setId(bledev._device.getAddress());
                module.setBlePort(bledev);

                if(deviceService  == null) deviceService = DeviceService.getInstand();
                deviceService.setItemDeviceModule(module);
                deviceService.sendConnect();
            },2000);
        }
    }

    public void killAcitity(){
        if(null!=mapActivity){
            // Removing through the iterator avoids a ConcurrentModificationException; entries
            // whose value is null stay in the map.
            for(Iterator<Map.Entry<String, Activity>> it = mapActivity.entrySet().iterator(); it.hasNext();){
                Map.Entry<String, Activity> entry = it.next();
                if(null!=entry.getValue()){
                    it.remove();
                    entry.getValue().finish();
                }
            }
        }
    }



    @Override
    public void portClose(ACSUtility.blePort bledev) {
        // Clearing this stops the watchdog from also raising the lost-device dialog for a port
        // that is already closed.
        bt_device_connectioned = false;
        Intent intent = new Intent(getContext(),ActivityMyDevices.class);
        if(deviceService == null) deviceService = DeviceService.getInstand();
        deviceService.updateDeviceNotificationReConnectioned(getString(R.string.desc_14),getString(R.string.device_status_close));
        // On a close the user did not ask for, the current device module is dropped; a
        // user-requested disconnect keeps it.
        if( !userDisconnect ){
            deviceService.setItemDeviceModule(null);
        }
        // Re-arms foundPort so the next scan can reconnect to the last-used device.
        isBt_device_connectioned = false;
    }

    @Override
    public void doHeartbeating(ACSUtility.blePort bledev, byte[] buffer, BTSResponseModule mSportStateModule) {
        // Time and flag are written together under the same lock the watchdog uses, so it never
        // sees a fresh flag with a stale time.
        synchronized (this) {
            bt_device_connectioned_time = System.currentTimeMillis();
            bt_device_connectioned = true;
        }
        // Needs deviceService and its item module to be set already, as foundPort does before
        // connecting.
        boolean isConnectioned = deviceService.getItemDeviceModule().getBlePort().isConnectioned;
        deviceService.getItemDeviceModule().getBlePort().isConnectioned = true;

    }

    @Override
    public void protOpend(ACSUtility.blePort bledev, String strResponse, Boolean isUpdateCfg) {

        if(deviceService ==null) deviceService = DeviceService.getInstand();
        // Uses the name set on the item module in foundPort, which is the device name or its
        // address.
        deviceService.updateDeviceNotificationConnectioned( deviceService.getItemDeviceModule().getName() ,getString(R.string.device_status_open) );
        // Scanning stops once a port is open.
        deviceService.stopEnum();

    }

    /**
     * Makes sure only one watchdog loop is started however often initHeartData is called.
     */
    private boolean heartWatching;

    public void initHeartData(){
        DeviceService.getInstand().registerService(this);
        if (heartWatching) {
            return;
        }
        heartWatching = true;
        fixedThreadPool.execute(() -> {
            // This loop never returns, so it holds one of the ten pool threads for the life of the
            // process; later calls only register again. It checks once per
            // second and only sleeps while bt_device_checking is false.
            while (true){
                if(bt_device_checking){
                    try {
                        Thread.sleep(1 * 1000);
                        // no heartbeat for more than 5 seconds: treat the device as lost
                        Activity activity = currentActivity;
                        boolean lost;
                        synchronized (VallaLixApplication.this) {
                            // Example: last heartbeat at 10.0 s, check at 15.5 s, gap 5.5 s > 5 s,
                            // so lost. The flag is cleared inside the lock, so one loss raises one
                            // dialog until the next heartbeat. If the current activity is not a
                            // BaseFragmentActivity, nothing changes and the check repeats.
                            lost = activity instanceof BaseFragmentActivity && bt_device_connectioned && System.currentTimeMillis() - bt_device_connectioned_time > 5 * 1000;
                            if (lost) {
                                bt_device_connectioned = false;
                            }
                        }
                        if(lost){
                            BaseFragmentActivity fragmentActivity = (BaseFragmentActivity) activity;
                            // The dialog must be shown on the activity's UI thread; userDisconnect
                            // is checked there, at display time.
                            fragmentActivity.mUiHandler.post( () -> {
                                if(!userDisconnect){
                                    fragmentActivity.showDialog(null, getResources().getString(R.string.desc_12), null, () -> {
                                        // Confirming the dialog disconnects and then runs the
                                        // close-port callback with no port.
                                        DeviceService.getInstand().disconnect();
                                        DeviceService.getInstand().handCallback.didClosePort(null);
                                    } );
                                }
                            });
                        }
                    } catch (Exception e) {

                    }
                }else {
                    // Exceptions in the checking branch are swallowed so the loop keeps running.
                    try{
                        Thread.sleep(1 * 1000);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public static class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Relies on the application instance already existing.
            ActivityManager mySwimBoat = (ActivityManager)instance.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningServiceInfo> serviceList = mySwimBoat.getRunningServices(Integer.MAX_VALUE);
            boolean bln = false;
            for(int i = 0; i < serviceList.size(); i++) {
                if(ACSUtilityService.class.getName().equals(serviceList.get(i).service.getClassName())) {
                    bln = true;
                }
            }

            // When ACSUtilityService is not among the running services, the device service is
            // registered again; the watchdog loop itself is started only once.
            if(!bln){
                VallaLixApplication.instance.initHeartData();
            }

        }

    }

    public AccountModule getStudioShopAccount() {
        return studioShopAccount;
    }

    public void setStudioShopAccount(AccountModule studioShopAccount) {
        this.studioShopAccount = studioShopAccount;
    }

    private AccountModule studioShopAccount  ;



    private static final int ALARM_INTERVAL = 5 * 60 * 1000;
    private static final int WAKE_REQUEST_CODE = 6666;



    @Override
    public void onCreate() {
        // instance is assigned after super.onCreate and initUmeng, so getInstance returns null
        // while those run.
        super.onCreate();
        initUmeng();

        instance = this;
        FolderManager.initSystemFolder();
        initHttp();
        // Logs are also written to file.
        LogUtils.getConfig().setLog2FileSwitch(true);
        initPhotoError();
    }


    private void initHttp() {
        HttpHeaders headers = new HttpHeaders();
        headers.put("Accept-Encoding", "gzip");
        OkHttpUtils.init(this);
        // Each timeout is 3 * 60 * 1000 = 180000 ms (three minutes); the interceptor is given a
        // count of 3 and is added after the cookie store.
        OkHttpUtils.getInstance()
                .debug("OkHttpUtils", false)
                .setConnectTimeout(3  * 60 * 1000)               //全局的连接超时时间
                .setReadTimeOut(3 * 60 * 1000)                  //全局的读取超时时间
                .setWriteTimeOut(3 * 60 * 1000)
                .setCookieStore(new PersistentCookieStore())        //cookie持久化存储
                .addInterceptor(new HttpUtils.RetryIntercepter(3)); //如果出现异常，重试三次
    }


    private void setChattingContactId(){
        try {
            // Preference write errors are printed and ignored.
            ECPreferences.savePreference(
                    ECPreferenceSettings.SETTING_CHATTING_CONTACTID, "", true);
        } catch (InvalidClassException e) {
            e.printStackTrace();
        }
    }


    private void initConfig(){
        try {
            SDKServerInitHelper.initServer(this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public boolean getLoggingSwitch(){
        try {
            // Reads a boolean from the application's manifest meta-data; Bundle.getBoolean gives
            // false when the key is absent.
            return getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.getBoolean("LOGGING");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }
    public boolean getAlphaSwitch(){
        try {
            return getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.getBoolean("ALPHA");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Deprecated
    private void initUmeng(){
    }
    public static String getWx_app_id(){
        // Cached in a static field once parsed. Any failure, including a null currentActivity,
        // leaves it null, so the next call tries again.
        if(null == wx_app_id){
            InputStream is = null;
            try {
                is = currentActivity.getResources().getAssets().open("ShareSDK.xml");
                HtmlCleaner cleaner = new HtmlCleaner();
                TagNode node = cleaner.clean(is);
                // Takes the first Wechat element anywhere in the asset; if there is none, the
                // array access throws and the result stays null.
                TagNode node2 = (TagNode) node.evaluateXPath("//Wechat")[0];
                wx_app_id = node2.getAttributeByName("AppId");
                is.close();
                is = null;
            }catch (Exception e){
            }finally {
                // Covers the failure paths; on success the stream was already closed and set to
                // null.
                if (is != null) {
                    try {
                        is.close();
                    } catch (Exception e) {
                    }
                }
            }
        }
        return wx_app_id;
    }


    WindowManager.LayoutParams mLayout;
    WindowManager mWindowManager;
    View viewAward;
    private Runnable removeAward;
    public void showPrompt(String message) {
        // Window operations run on the main looper whatever thread calls this.
        new Handler(Looper.getMainLooper()).post( () -> {
            mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
            if(mLayout == null){
                mLayout = new WindowManager.LayoutParams();
                // Both types need the overlay window permission; apps may not use TYPE_SYSTEM_ALERT
                // from Android 8 on.
                mLayout.type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                mLayout.windowAnimations = android.R.style.Animation_Toast;
                mLayout.flags = WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
                mLayout.format = PixelFormat.RGBA_8888;
                mLayout.gravity = Gravity.LEFT | Gravity.CENTER;
                mLayout.width = WindowManager.LayoutParams.MATCH_PARENT;
                mLayout.height = WindowManager.LayoutParams.MATCH_PARENT;
            }

            // One TextView is reused; giving it the txt_text id lets findViewById on itself return
            // it.
            if (viewAward == null) {
                viewAward = new TextView(this);
                viewAward.setId(R.id.txt_text);
            }
            TextView txtMessage = viewAward.findViewById( R.id.txt_text );
            txtMessage.setText(message);
            // A pending removal means the view is still attached, so only its timer is reset.
            // Example: a call at 0 s adds the view; a call at 1 s changes the text and moves the
            // removal from 2.5 s to 3.5 s.
            if (removeAward != null) {
                handler.removeCallbacks(removeAward);
            } else {
                mWindowManager.addView(viewAward, mLayout);
            }

            removeAward = () -> {
                mWindowManager.removeView(viewAward);
                // Clearing the runnable marks the view as detached, so the next call adds it
                // again.
                removeAward = null;
            };
            handler.postDelayed(removeAward,2500);
        });
    }

    /**
     * Lazily takes the DeviceService singleton, as the callbacks above do.
     */
    public DeviceService getDeviceService(){
        if( deviceService == null )
            deviceService = DeviceService.getInstand();
        return deviceService;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Both image caches are emptied when the system reports low memory.
        BitmapAjaxCallback.clearCache();
        Glide.get(getContext()).clearMemory();
    }

    public Map<String, Object> dataMap = new LinkedHashMap<String,Object>();


}
