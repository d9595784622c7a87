/*
 * Shows the preparation screen for one workout before a treatment starts. It first settles which
 * device program to use: the one passed in is kept only if it has an init command, otherwise a
 * program is fetched by workout id. That program and the recipe context go into the shared
 * DeviceService singleton, and the workout's images are shown in a pager. The bottom bar's tag,
 * "1" or "0", records whether the device counts as connected, and DeviceService callbacks call
 * initView again to refresh it. Tapping begin either checks the daily limit and opens
 * ActivityCurrentSetting, or sends the user to device selection. A warning dialog can block begin
 * until it is acknowledged.
 */
package com.vallalix.ujk.ui.activity;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.evnofen.parentcyTransport.ACSUtility;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixbelor.shanshanpendi.base.BaseTitleFragmentActivity;
import com.ixbelor.shanshanpendi.db.base.DatabaseHelper;
import com.ixbelor.shanshanpendi.entity.MessageEvent;
import com.ixbelor.shanshanpendi.preference.GlobalEnum;
import com.ixbelor.shanshanpendi.r4.studio.activity.ProtocolViewActivity;
import com.ixbelor.shanshanpendi.r4.studio.entity.GalleryModule;
import com.ixbelor.shanshanpendi.ui.activity.r2.ActivityGallery;
import com.ixbelor.shanshanpendi.utils.DateUtil;
import com.solrovo.DeviceBLE.DeviceIO;
import com.solrovo.DeviceBLE.DeviceService;
import com.vallalix.ble.R;
import com.vallalix.ble.VallaLixApplication;
import com.vallalix.ujk.core.DeviceCmd;
import com.vallalix.ujk.core.UserManager;
import com.vallalix.ujk.db.table.TranTimeLong;
import com.vallalix.ujk.entity.BTSResponseModule;
import com.vallalix.ujk.entity.DeviceDetailModule;
import com.vallalix.ujk.entity.WorkOutModule;
import com.vallalix.ujk.entity.WorkoutDetailItemModule;
import com.vallalix.ujk.preference.GlobalInfoHelper;
import com.vallalix.ujk.protocol.TaskDeviceDetail;
import com.yuntongxun.ecdemo.common.dialog.ECAlertDialog;
import com.vallalix.ujk.utils.Tools;
import com.sybeno.framework.utils.NetWorkUtil;
import com.sybeno.framework.utils.StringUtil;
import com.yuntongxun.ecdemo.common.dialog.ECTipsDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers with DeviceService as a DeviceIO listener in onCreate and onResume, and unregisters in
 * onPause and finish, so BLE callbacks reach it only between those points.
 */
public class ActivityBeReadyUsers extends BaseTitleFragmentActivity implements View.OnClickListener, DeviceIO {

    @BindView(R.id.pager)
    ViewPager mPager;
    @BindView(R.id.txt_begin)
    TextView txt_begin;
    @BindView(R.id.textView13)
    TextView textView13;
    /**
     * Its tag, "1" or "0", is the connection flag read by onClick and by the BLE callbacks; the
     * background colour is set alongside it but is never read back.
     */
    @BindView(R.id.div_bottom_bg)
    LinearLayout div_bottom_bg;


    private Bundle bundle;
    /**
     * Holds the parsed "isShowWarn" preference; it becomes true only when the warning dialog
     * reports a true tag.
     */
    private boolean isFirse = false;
    /**
     * False while the warning dialog is pending; begin then shows the dialog again instead of
     * proceeding.
     */
    private boolean sure = true;
    /**
     * Created only when the warning has not been accepted; while it is null, begin ignores the
     * sure flag.
     */
    private ECTipsDialog ecTipsDialog = null;
    private WorkOutModule workOutModule;
    /**
     * Non-empty portrait URLs in order 1 to 4; if there are none, it holds a single empty
     * placeholder.
     */
    private List<String> mImageUrl = new LinkedList<>();
    /**
     * Program duration captured in initData and written back onto the program when begin is
     * tapped.
     */
    private String mDuration;
    ECAlertDialog ecAlertDialog;

    /**
     * onCreate requires the bundle to carry a WorkOutModule under "data"; "count", "recipeid" and
     * "studioid" are also read from it.
     */
    public static void launch(Context context, Bundle bundle) {
        Intent intent = new Intent(context, ActivityBeReadyUsers.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered first so this activity gets DeviceIO callbacks; the matching unregister calls
        // are in onPause and finish.
        DeviceService.getInstand().registerService(this);
        bundle = getIntent().getExtras();
        // "count" defaults to 0 when absent; begin later uses it as the item's seqno.
        DeviceService.getInstand().setRecipeCount(bundle.getInt("count", 0));
        DeviceService.getInstand().setRecipeid(bundle.getString("recipeid"));
        DeviceService.getInstand().setStudioid(bundle.getString("studioid"));
        workOutModule = (WorkOutModule) bundle.getSerializable("data");
        // The program passed in is used only if it exists and has a non-blank init command;
        // otherwise it is fetched by workout id.
        if ((workOutModule.getDeviceDetailModule() == null || StringUtil.isBlank(workOutModule.getDeviceDetailModule().getInitcommand()))) {
            DeviceDetailModule deviceDetailModule = new TaskDeviceDetail().getStudioProgramByWorkOutId(workOutModule.getWorkoutid());
            // A fetched program is accepted only if it has a non-empty duration, and it keeps the
            // treatSeconds of the module that was passed in.
            if (deviceDetailModule != null && !TextUtils.isEmpty(deviceDetailModule.getDuration())) {
                if (workOutModule.getDeviceDetailModule() != null) {
                    deviceDetailModule.setTreatSeconds(workOutModule.getDeviceDetailModule().getTreatSeconds());
                }
                workOutModule.setDeviceDetailModule(deviceDetailModule);
                DeviceService.getInstand().setDeviceDetailModule(deviceDetailModule);
            } else {
                com.blankj.utilcode.util.LogUtils.e("加载 deviceDetailModule null");
                // Falls back to the module passed in, which may be null; begin then shows a
                // download-failure toast instead of starting.
                DeviceService.getInstand().setDeviceDetailModule(workOutModule.getDeviceDetailModule());
            }
        } else {
            com.blankj.utilcode.util.LogUtils.e("加载 deviceDetailModule  " + workOutModule.getDeviceDetailModule());
            DeviceService.getInstand().setDeviceDetailModule(workOutModule.getDeviceDetailModule());
        }
        // The layout must exist before initView, initEvent and initData, which look up and fill
        // its views.
        setContentView(R.layout.activity_be_ready_users);
        setCommonTitle(workOutModule.getName());
        initView();
        initEvent();
        initData();
        // initView has already set the tag from the connection state; this then recolours the bar
        // blue when connected.
        if (DeviceService.getInstand().getConnState()) {
            div_bottom_bg.setTag("1");
            div_bottom_bg.setBackgroundColor(getResources().getColor(R.color.blue));
        }
        // After 500 ms, handleUiMessage decides whether the warning dialog is shown.
        Message msg = obtainUiMessage();
        msg.what = R.id.MSG_BACK_LOADING;
        sendUiMessageDelayed(msg, 500);
    }

    @Override
    public void finish() {
        // Sends the clean-setting command before unregistering and finishing.
        sendCurrentCmd(DeviceCmd.getCleanSetting());
        DeviceService.getInstand().unRegisterService(this);
        super.finish();
    }

    /**
     * Called again on resume and from the BLE callbacks, so each call rebuilds the status text and
     * the tag from the current connection state.
     */
    private void initView() {
        // With a known device, the serial number is prefixed only when the network is available;
        // the branches below can overwrite this text.
        if (UserManager.getDeviceModule() != null) {
            if (NetWorkUtil.isNetworkAvailable(VallaLixApplication.getInstance())) {
                ((TextView) findViewById(R.id.tv_conn_state)).setText(UserManager.getDeviceModule().getSn() + (DeviceService.getInstand().getConnState() ? " 设备已连接" : " 设备未连接"));
            } else {
                ((TextView) findViewById(R.id.tv_conn_state)).setText( (DeviceService.getInstand().getConnState() ? " 设备已连接" : " 设备未连接"));
            }
        }
        // When connected, Tools.getDeviceSN fills the status text; otherwise a fixed not-connected
        // text replaces whatever was set above.
        if (DeviceService.getInstand().getConnState()) {
            getDeviceSN();
        } else {
            ((TextView) findViewById(R.id.tv_conn_state)).setText("设备未连接");
        }
        // Both states use the same background colour here, so only the tag tells them apart.
        if (DeviceService.getInstand().getConnState()) {
            div_bottom_bg.setTag("1");
            div_bottom_bg.setBackgroundColor(getResources().getColor(R.color.system_deep_bg));
        } else {
            div_bottom_bg.setTag("0");
            div_bottom_bg.setBackgroundColor(getResources().getColor(R.color.system_deep_bg));
        }
    }

    private void initEvent() {
        txt_begin.setOnClickListener(this);
    }

    private void initData() {
        if (!TextUtils.isEmpty(workOutModule.getPortrait1())) {
            mImageUrl.add(workOutModule.getPortrait1());
        }
        if (!TextUtils.isEmpty(workOutModule.getPortrait2())) {
            mImageUrl.add(workOutModule.getPortrait2());
        }
        if (!TextUtils.isEmpty(workOutModule.getPortrait3())) {
            mImageUrl.add(workOutModule.getPortrait3());
        }
        if (!TextUtils.isEmpty(workOutModule.getPortrait4())) {
            mImageUrl.add(workOutModule.getPortrait4());
        }
        // With no portraits, the counter is hidden and the single empty entry makes the pager show
        // the default electrode image.
        if (mImageUrl.size() == 0) {
            textView13.setVisibility(View.GONE);
            mImageUrl.add("");
        }
        // The counter reads "1 of N"; for example, two portraits give "1 of 2".
        textView13.setText("第1张/共" + mImageUrl.size() + "张");
        mPager.setAdapter(new NavigationAdapter(mImageUrl));
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so position 2 of 3 images reads "3 of 3".
                textView13.setText("第" + (position + 1) + "张/共" + mImageUrl.size() + "张");
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Null when there is no program.
        mDuration = workOutModule.getDeviceDetailModule() != null ? workOutModule.getDeviceDetailModule().getDuration() : null;

        // Shared through the application-wide dataMap; onDestroy removes the key.
        VallaLixApplication.getInstance().dataMap.put("treatmentProgramDuration", mDuration);
    }

    /**
     * Inflates every page view once in the constructor; instantiateItem and destroyItem only add
     * and remove those prebuilt views, and isViewFromObject compares identity because the view
     * itself is the page key.
     */
    class NavigationAdapter extends PagerAdapter {
        View[] mViews;

        List<String> imgs;

        /**
         * The list it is given is the same instance as mImageUrl, so imgs and mImageUrl refer to
         * the same entries.
         */
        public NavigationAdapter(List<String> imgUrl) {
            this.imgs = imgUrl;
            initViews(imgs.size());
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mViews[position]);
        }

        @Override
        public int getCount() {
            return mViews.length;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(mViews[position], 0);
            return mViews[position];
        }

        private void initViews(int count) {
            mViews = new View[count];
            LayoutInflater inflater = getLayoutInflater();
            for (int i = 0; i < count; i++) {
                View view = inflater.inflate(R.layout.view_navigation_item, null);
                boolean isShow = mImageUrl.size() == 0 ? false : true;
                view.findViewById(R.id.tv_btn_next).setVisibility(View.GONE);
                ImageView imageView = (ImageView) view.findViewById(R.id.img_navigation);
                // An empty URL gets the default drawable and no click handler; a real URL is
                // loaded by Glide with source disk caching and an error drawable, and tapping it
                // opens the gallery with all the URLs.
                if (TextUtils.isEmpty(imgs.get(i))) {
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    imageView.setImageResource(R.drawable.ic_electrode_defalut);
                } else {
                    Glide.with(VallaLixApplication.getInstance()).load(imgs.get(i)).diskCacheStrategy(DiskCacheStrategy.SOURCE).error(R.drawable.ic_electrode_no_down).into(imageView);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (isShow) {

                                showQrCode(mImageUrl);
                            }
                        }
                    });
                 }
                mViews[i] = view;
            }
        }

     }

    /**
     * Wraps each path in a GalleryModule and opens ActivityGallery with the start index passed as
     * the string "0" and the list as a Serializable extra.
     */
    private void showQrCode(List<String> path) {
        List<GalleryModule> jsonPaths = new ArrayList<>();
        for (int i = 0; i < path.size(); i++) {
            GalleryModule gm = new GalleryModule();
            gm.setPath(path.get(i));
            jsonPaths.add(gm);
        }

        Intent intent = new Intent(this, ActivityGallery.class);
        intent.putExtra("moduleListIndex", "0");
        intent.putExtra("moduleListKey", (Serializable) jsonPaths);
        intent.putExtra("context", "");
        startActivity(intent);
    }

    /**
     * initEvent registers only txt_begin with this listener; the two protocol cases open manual
     * and contraindication pages in ProtocolViewActivity.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_mark_book:
                Intent intent0 = new Intent(this, ProtocolViewActivity.class);
                intent0.putExtra("protocolcode", GlobalEnum.PROCOTOL_DJZ_A_MANUAL.getName());
                intent0.putExtra("title", GlobalEnum.PROCOTOL_DJZ_A_MANUAL.getDesc());
                startActivity(intent0);
                return;
            case R.id.tv_taboo:
                Intent intent1 = new Intent(this, ProtocolViewActivity.class);
                intent1.putExtra("protocolcode", GlobalEnum.PROCOTOL_DJZ_A_FORBID.getName());
                intent1.putExtra("title", GlobalEnum.PROCOTOL_DJZ_A_FORBID.getDesc());
                startActivity(intent1);
                return;
            case R.id.txt_begin:
                // Until the warning is acknowledged, begin shows the dialog again and does nothing
                // else.
                if (!sure) {
                    if (ecTipsDialog != null) {
                        ecTipsDialog.show();
                        return;
                    }
                }
                // Tag "1" means the device counts as connected; otherwise the user is sent to
                // ActivityMyDevices, which is given this class name.
                if (div_bottom_bg.getTag().equals("1")) {
                    // Stop if today's treatment time has reached the daily limit
                    Map<String, String> map = new HashMap<>();
                    map.put("tranDate", DateUtil.formatCurrentDate("yyyy-MM-dd"));
                    map.put("userId", com.ixbelor.shanshanpendi.core.UserManager.getUserId());
                    // Looks up today's row for the current user; only the first matching row is
                    // used.
                    List<TranTimeLong> tranTimeLongs = DatabaseHelper.getInstand().getObjectList(TranTimeLong.class, map);
                    if (tranTimeLongs != null && tranTimeLongs.size() > 0) {
                        // Remaining = configured "tran_fiexd_length" minus today's recorded time.
                        // For example, a limit of 3600 with 3600 recorded gives 0, so begin is
                        // blocked.
                        long time = (long) GlobalInfoHelper.getInstance().getIntValue("tran_fiexd_length") - tranTimeLongs.get(0).getTranTimeLong();
                        if (time <= 0) {
                            showToast("今日的治疗时长已达到每日限制时长！");
                            return;
                        }
                    }

                    if (workOutModule.getDeviceDetailModule() == null) {
                        showToast("下载治疗程序失败，请检查网络");
                        return;
                    }
                    // Restores the duration captured in initData before the program is handed to
                    // DeviceService.
                    workOutModule.getDeviceDetailModule().setDuration(mDuration);

                    DeviceService.getInstand().setDeviceDetailModule(workOutModule.getDeviceDetailModule());
                    // The item is typed "type_user", uses the workout id as both workout and item
                    // id, and uses "count" as its seqno.
                    WorkoutDetailItemModule itemModule = new WorkoutDetailItemModule();
                    itemModule.setType("type_user");
                    itemModule.setPartname(workOutModule.getName());
                    itemModule.setSeqno(bundle.getInt("count") + "");
                    itemModule.setWorkoutid(workOutModule.getWorkoutid());
                    itemModule.setWorkoutitemid(workOutModule.getWorkoutid());
                    DeviceService.getInstand().setItemModule(itemModule);
                    Intent intent2 = new Intent(this, ActivityCurrentSetting.class);
                    intent2.putExtra("scene", "treatmentPlan");
                    startActivity(intent2);
                } else {
                    ActivityMyDevices.launch(this, ActivityBeReadyUsers.class.getName());
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        newConfig.getLayoutDirection();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the tag to "0" and grey, but initView below sets both again from the current
        // connection state.
        div_bottom_bg.setTag("0");
        div_bottom_bg.setBackgroundColor(getResources().getColor(R.color.common_gray_e8));
        DeviceService.getInstand().registerService(this);
        initView();
    }

    @Override
    protected void onPause() {
        // Stops callbacks while paused; onResume registers again.
        DeviceService.getInstand().unRegisterService(this);
        super.onPause();
    }

    @Override
    public void foundPort(ACSUtility.blePort port) {

    }

    /**
     * Refreshes only when the bar is not marked disconnected; it is posted through mUiHandler so
     * the view update runs on that handler's thread.
     */
    @Override
    public void searchingPort(BluetoothDevice port) {
        if (!div_bottom_bg.getTag().equals("0")) {
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    initView();
                }
            });
        }
    }

    @Override
    public void portClose(ACSUtility.blePort port) {
        // A closed port always triggers a refresh.
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                initView();
            }
        });
    }

    @Override
    public void protOpend(ACSUtility.blePort port, String device, Boolean success) {
        // Unlike the other callbacks, this calls initView directly rather than posting it.
        initView();
    }

    @Override
    public void doHeartbeating(ACSUtility.blePort uid,
                               final byte[] data, BTSResponseModule btCmd) {
        // Refreshes only when the bar is not yet marked connected, so a heartbeat can switch the
        // status over.
        if (!div_bottom_bg.getTag().equals("1")) {
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    initView();
                }
            });
        }
    }

    @Override
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        switch (msg.what) {
            case R.id.MSG_BACK_LOADING:
                // On the first run "false" is stored, so the warning is shown; afterwards the
                // stored value decides.
                if (TextUtils.isEmpty(GlobalInfoHelper.getInstance().getValue("isShowWarn"))) {
                    GlobalInfoHelper.getInstance().putValue("isShowWarn", Boolean.FALSE.toString());

                }
                isFirse = Boolean.parseBoolean(GlobalInfoHelper.getInstance().getValue("isShowWarn"));

                if (!isFirse) {
                    sure = false;
                    // The clicked view's Boolean tag is saved as the new "isShowWarn", so true
                    // stops future warnings; begin is unblocked either way.
                    ecTipsDialog = new ECTipsDialog(ActivityBeReadyUsers.this, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Boolean tag = (Boolean) v.getTag();
                            isFirse = tag;
                            sure = true;
                            GlobalInfoHelper.getInstance().putValue("isShowWarn", tag.toString());
                        }
                    });
                    ecTipsDialog.show();
                }
                break;
            // Saves the device uuid as the last-used address and drops any current connection or
            // scan. A background thread then waits 1 s, starts a scan and waits 10 s more. If no
            // device was found and none is connected, it posts MSG_BACK_ADD_LOADING and stops
            // scanning.
            case R.id.MSG_UI_LOADING_SUCCESS:
                if (UserManager.getDeviceModule() != null) {
                    showLoading("正在连接设备...");
                    GlobalInfoHelper.getInstance().putValue(GlobalEnum.LAST_USE_DEVICE_ADDRESS.getName(), UserManager.getDeviceModule().getUuid());
                    if (DeviceService.getInstand().getConnState()) {
                        DeviceService.getInstand().disconnect();
                    }
                    if (DeviceService.getInstand().isScan()) {
                        DeviceService.getInstand().stopEnum();
                    }
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(1000);
                                DeviceService.getInstand().startScan();
                                Thread.sleep(10000);
                                if (DeviceService.getInstand().getItemDeviceModule() == null && !DeviceService.getInstand().getConnState()) {
                                    sendEmptyUiMessage(R.id.MSG_BACK_ADD_LOADING);
                                    DeviceService.getInstand().stopEnum();
                                    DeviceService.getInstand().disconnect();
                                }
                            } catch (Exception e) {

                            }
                        }
                    }).start();
                }
                break;
        }
    }

    private void getDeviceSN() {
        TextView tv = findViewById(R.id.tv_conn_state);
        // Tools.getDeviceSN fills the status text view.
        Tools.getDeviceSN(this, tv);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Code 7 marks the warning as acknowledged and the device as connected, then simulates a
        // begin tap, which runs the limit check and opens ActivityCurrentSetting.
        if (event.getMsgCode() == 7) {
            sure = true;
            div_bottom_bg.setTag("1");
            txt_begin.performClick();
        }
    }

    @Override
    public void onStart() {
        // EventBus throws if the same subscriber registers twice, so the check is needed because
        // onStart runs on every return to the foreground.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onStart();
    }

    @Override
    public void onDestroy() {
        // Removes the duration that initData put into dataMap.
        VallaLixApplication.getInstance().dataMap.remove("treatmentProgramDuration");
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
