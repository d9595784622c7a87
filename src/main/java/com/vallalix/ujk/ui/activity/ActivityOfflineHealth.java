/*
 * Offline home screen with two swipeable tabs, a device connection banner, a splash animation
 * shown once, and a button that leads to device search. onCreate builds the views, then clears the
 * cached user and stores appOffline as true in the application. onResume registers the activity
 * with DeviceService as a DeviceIO listener, so portClose can switch the banner back to the
 * not-connected state; onDestroy unregisters it. Every page change saves the tab index in
 * GlobalInfoHelper, and each resume restores it. Leaving through finish drops any live device
 * connection and removes a stored protocol tab key.
 */
package com.vallalix.ujk.ui.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;
import com.evnofen.parentcyTransport.ACSUtility;
import com.ixbelor.shanshanpendi.base.BasePullListFragment;
import com.ixbelor.shanshanpendi.base.BaseTitleFragmentActivity;
import com.ixbelor.shanshanpendi.preference.GlobalInfoHelper;
import com.ixbelor.shanshanpendi.r4.studio.fragment.FragmentIntelligentList;
import com.solrovo.DeviceBLE.DeviceIO;
import com.solrovo.DeviceBLE.DeviceService;
import com.vallalix.ble.R;
import com.vallalix.ble.VallaLixApplication;
import com.vallalix.ujk.core.UserManager;
import com.vallalix.ujk.entity.BTSResponseModule;
import com.vallalix.ujk.ui.fragment.FragmentTreatmentProcList;

import java.util.LinkedHashMap;

public class ActivityOfflineHealth extends BaseTitleFragmentActivity implements DeviceIO {

    /**
     * Insertion-ordered map from label to fragment. Its iteration order is the page order, and
     * onResume relies on that when it walks the keys to reach the saved index.
     */
    private LinkedHashMap<String, Fragment> fragmentmap;
    private View llayout_device_noconn;

    private View lLayout_conn_state;
    private View ll_find_devers;
    private PagerSlidingTabStrip tabs;
    private PagerSlidingTabStrip tabStrip;
    private BluetoothAdapter mBluetoothAdapter;
    View rlayout_init;
    ImageView button3;
    AnimationDrawable frameAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //透明导航栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        initView();

        // 清除用户信息
        UserManager.setUserInfo(null);
        // Stored in the application-wide value store next to clearing the user info above.
        VallaLixApplication.putValue("appOffline", true);
        findViewById(R.id.common_title_bar_btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    /**
     * Only looks up the system BluetoothAdapter and keeps it in mBluetoothAdapter; switching the
     * radio on happens in the search button's listener. The adapter is null on hardware without
     * Bluetooth, and that listener has a branch for this case.
     */
    private void enableBle() {
        final BluetoothManager bluetoothManager =
                (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();
    }

    private void initView() {
        setContentView(R.layout.activity_offline_list);
        lLayout_conn_state = findViewById(R.id.lLayout_conn_state);
        ll_find_devers = findViewById(R.id.ll_find_devers);
        llayout_device_noconn = findViewById(R.id.llayout_device_noconn);

        rlayout_init = findViewById(R.id.rlayout_init);
        button3 = findViewById(R.id.button3);

        // A LinkedHashMap keeps pages in put order: the program list is index 0 and the plan list
        // is index 1.
        fragmentmap = new LinkedHashMap<>();
        fragmentmap.put("治疗程序", FragmentTreatmentProcList.NewInstance("type_fixed", false, true, "0", ""));
        fragmentmap.put("治疗计划", FragmentIntelligentList.newInstance("user", "recipe", "edit", true));
        initViewPage(fragmentmap, R.id.viewpager, null);
        // With only two pages, a limit of one keeps both fragments alive while swiping.
        mViewPager.setOffscreenPageLimit(1);
        // All three branches end the same way. Unless DeviceService already reports a connection,
        // they open ActivityFindDevices with offline=true; if it does report one, the tap does
        // nothing. Only the radio-off branch calls enable() first and waits.
        ll_find_devers.setOnClickListener(v -> {

            if (mBluetoothAdapter != null) {
                if (!mBluetoothAdapter.isEnabled()) {
                    mBluetoothAdapter.enable();
                    showLoading("打开蓝牙中...");
                    // Waits 2500 ms for the radio to come up and ignores the 1000 ms ticks. It
                    // then hides the loading dialog and runs the same connection check.
                    new CountDownTimer(2500, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                        }

                        @Override
                        public void onFinish() {
                            hiddenLoading();
                            // 蓝牙设备已连接则不进入蓝牙搜索界面
                            if (DeviceService.getInstand().getConnState()) {
                            } else {
                                Intent intent = new Intent(getApplicationContext(),
                                        ActivityFindDevices.class);
                                intent.putExtra("offline", true);
                                startActivity(intent);
                            }

                        }
                    }.start();
                } else {
                    // 蓝牙设备已连接则不进入蓝牙搜索界面
                    if (DeviceService.getInstand().getConnState()) {
                    } else {
                        Intent intent = new Intent(getApplicationContext(),
                                ActivityFindDevices.class);
                        intent.putExtra("offline", true);
                        startActivity(intent);
                    }
                }
            } else {
                // No adapter at all, so enabling is skipped and the code goes straight to the
                // connection check.
                if (DeviceService.getInstand().getConnState()) {
                } else {
                    Intent intent = new Intent(getApplicationContext(),
                            ActivityFindDevices.class);
                    intent.putExtra("offline", true);
                    startActivity(intent);
                }
            }
        });

        tabs = findViewById(R.id.tabs);
        tabs.setViewPager(mViewPager);
        tabs.setTextSize(getResources().getDimensionPixelSize(R.dimen.common_large));


        // initSplash needs rlayout_init and button3, which are looked up above.
        initSplash();
        // The adapter is fetched after the click listener is attached; the listener reads it only
        // when tapped, after onCreate has finished.
        enableBle();

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int arg0) {
            }

            public void onPageScrolled(int pageIndex, float arg1, int arg2) {
            }

            public void onPageSelected(int pageIndex) {
                int currentIndex = pageIndex;
                // Saving on every selection lets onResume reopen the same tab, including after a
                // return from device search.
                GlobalInfoHelper.getInstance().setOffliineSelectTag(currentIndex);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Only the connected case is set here. portClose switches back to the not-connected
        // banner, and it is delivered once this activity is registered below.
        if (DeviceService.getInstand().getConnState()) {
            lLayout_conn_state.setVisibility(View.VISIBLE);
            llayout_device_noconn.setVisibility(View.GONE);
        }
        DeviceService.getInstand().registerService(this);


        int offliineSelectTag = GlobalInfoHelper.getInstance().getOffliineSelectTag();
        mViewPager.setCurrentItem(offliineSelectTag);

        // Walks the map in insertion order up to the saved index. The fragment found there is cast
        // to BasePullListFragment, so any fragment at a reachable index must be of that type or
        // the cast throws ClassCastException.
        int index = 0;
        for (String key : fragmentmap.keySet()) {
            if (index == offliineSelectTag) {
                BasePullListFragment baseListFragment = (BasePullListFragment) fragmentmap.get(key);
                break;
            }
            index++;
        }
    }

    /**
     * If dataMap already holds isInit1 with a value other than Boolean.FALSE, the overlay is
     * hidden at once. Otherwise the key is set to true, the frame animation on button3 plays, and
     * after 3000 ms rlayout_init fades from alpha 1 to 0.1 over 500 ms. Later creations against
     * the same application dataMap therefore skip the splash.
     */
    private void initSplash() {
        if (VallaLixApplication.getInstance().dataMap.containsKey("isInit1")
                && VallaLixApplication.getInstance().dataMap.get("isInit1") != Boolean.FALSE
        ) {
            rlayout_init.setVisibility(View.GONE);
        } else {
            VallaLixApplication.getInstance().dataMap.put("isInit1", true);
            frameAnimation = (AnimationDrawable) button3.getBackground();
            //设置播放
            frameAnimation.start();
            //三秒后淡出
            button3.postDelayed(() -> {
                final AlphaAnimation animation = new AlphaAnimation(1f, 0.1f);
                // 动画时间
                animation.setDuration(500);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // When the fade ends, the overlay is hidden and the frame animation is
                        // stopped and detached, so it does not keep running behind a gone view.
                        rlayout_init.setVisibility(View.GONE);
                        frameAnimation.stop();
                        frameAnimation.setVisible(false, false);
                        button3.setBackground(null);

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                rlayout_init.startAnimation(animation);

            }, 3000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerService in onResume.
        DeviceService.getInstand().unRegisterService(this);
    }


    @Override
    public void finish() {
        super.finish();
        // Runs as soon as the activity is asked to finish, ahead of onDestroy, so leaving this
        // screen drops any connected device.
        if (DeviceService.getInstand().getConnState()) {
            DeviceService.getInstand().disconnect();
        }
        // Removes the procotol_djz_tab entry from GlobalInfoHelper on exit.
        GlobalInfoHelper.getInstance().delKey("procotol_djz_tab");
    }


    @Override
    public void searchingPort(BluetoothDevice dev) {

    }

    @Override
    public void foundPort(ACSUtility.blePort device) {
    }

    @Override
    public void portClose(ACSUtility.blePort port) {
        // Called through DeviceIO when a port closes; it does the reverse of onResume and shows
        // the not-connected banner.
        lLayout_conn_state.setVisibility(View.GONE);
        llayout_device_noconn.setVisibility(View.VISIBLE);
    }

    @Override
    public void protOpend(ACSUtility.blePort port, String protName, Boolean is485) {
    }

    @Override
    public void doHeartbeating(ACSUtility.blePort port, byte[] data, BTSResponseModule resp) {
    }

    @Override
    public void onContentChanged() {

    }
}
