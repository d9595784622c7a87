/*
 * Hosts the app's main screen: a pager holding one health fragment, a tab bar, and a title bar
 * with a settings button that opens the device list. Creating the screen wires the tab clicks and
 * starts a Bluetooth scan through the application's device service. Broadcasts drive two flows: a
 * logout for this app's group opens the login screen and kills the process, and a "go back first"
 * action returns the pager to page 0. A version check runs in two stages: the background handler
 * makes the request and passes the result to the UI handler, which hands it to VersionUpdater.
 * Finishing the screen always disconnects the device service first.
 */
package com.vallalix.ujk.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ixbelor.shanshanpendi.base.BaseTitleFragmentActivity;
import com.ixbelor.shanshanpendi.core.VersionUpdater;
import com.ixbelor.shanshanpendi.protocol.BaseHttpResponse;
import com.ixbelor.shanshanpendi.ui.activity.LoginActivity;
import com.ixbelor.shanshanpendi.utils.AppUtil;
import com.solrovo.DeviceBLE.DeviceService;
import com.vallalix.ble.R;
import com.vallalix.ble.VallaLixApplication;
import com.vallalix.ujk.core.Actions;
import com.vallalix.ujk.preference.GlobalEnum;
import com.vallalix.ujk.protocol.UpdateAppTask;
import com.vallalix.ujk.ui.fragment.FragmentHealthMain;

import java.util.ArrayList;
import java.util.List;

public class ActivityMain extends BaseTitleFragmentActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.rg_home_tab)
    RadioGroup mRadioGroup;

    @BindView(R.id.div_tab_homepage)
    LinearLayout div_tab_homepage;

    @BindView(R.id.div_tab_mine)
    LinearLayout div_tab_mine;

    private long mExitTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_main);
        initView();
        initEvent();
        // Tab index 0 is the homepage view and 1 the mine view; these indices must match the
        // positions setTabSelected and the pager use.
        likeRadioChecked(0, div_tab_homepage);
        likeRadioChecked(1, div_tab_mine);

        setCommonTitle("我的设备");
        ImageView iv = new ImageView(this);
        iv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, AppUtil.dip2px(getApplicationContext(), 40)));
        iv.setBackgroundResource(R.drawable.bg_common_title_bar_btn);
        iv.setImageResource(R.mipmap.ic_setup);
        setRightLayout(iv);
        // Each tap starts a new ActivityMyDevices; the application object only serves as the
        // Intent's context.
        iv.setOnClickListener((v) -> {
            startActivity(new Intent(getApplication(), ActivityMyDevices.class));
        });

        // The scan starts each time this activity is created, not only at app start.
        VallaLixApplication.getInstance().getDeviceService().startScan();
    }


    private void initView() {
        List fragments = new ArrayList<>();
        fragments.add(new FragmentHealthMain());
        // The pager is set up by the base class and exposed as mViewPager, which the tab listeners
        // and the broadcast handler move.
        initViewPage(fragments, R.id.viewpager, null);
    }

    private void initEvent() {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the radio buttons in step when the user swipes rather than taps a tab.
        setTabSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * index is captured per view, so each tab view moves both the radio buttons and the pager to
     * its own position.
     */
    private void likeRadioChecked(final int index, View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTabSelected(index);
                mViewPager.setCurrentItem(index);
            }
        });
    }

    /**
     * 设置导航选中状态
     */
    private void setTabSelected(int position) {
        ((RadioButton) mRadioGroup.findViewById(R.id.rb_tab_homepage)).setChecked(false);
        ((RadioButton) mRadioGroup.findViewById(R.id.rb_tab_mine)).setChecked(false);
        // Both buttons are cleared first so at most one stays checked; a position other than 0 or
        // 1 leaves both unchecked.
        if (position == 0) {
            ((RadioButton) mRadioGroup.findViewById(R.id.rb_tab_homepage)).setChecked(true);
        } else if (position == 1) {
            ((RadioButton) mRadioGroup.findViewById(R.id.rb_tab_mine)).setChecked(true);
        }
    }

    @Override
    public void setupActions(ArrayList<String> actions) {
        // Adds the two actions that handleBroadcast branches on to the base class's list.
        super.setupActions(actions);
        actions.add("action_logout");
        actions.add(Actions.ActionEnum.GETBACK_FIRST.name());
    }

    @Override
    public void handleBroadcast(Context context, Intent intent) {
        super.handleBroadcast(context, intent);
        if (intent.getAction().equals("action_logout")) {
            // Logout is acted on only when the broadcast's app_group extra equals this app's group
            // name.
            if (intent.getStringExtra("app_group").equals(GlobalEnum.app_group_name.getName())) {
                Intent it = new Intent(this, LoginActivity.class);
                it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
                finish();
                // The process is killed right after the login screen is started and this screen
                // finishes.
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }
        else if (intent.getAction().equals(Actions.ActionEnum.GETBACK_FIRST.name())) {
            mViewPager.setCurrentItem(0);
        }
    }

    @Override
    public void handleBackgroundMessage(Message backgroundMessage) {
        super.handleBackgroundMessage(backgroundMessage);
        // Runs on the background handler, so the network request stays off the UI thread; any
        // exception is swallowed, and a failed check shows no prompt.
        if (backgroundMessage.what == R.id.CHECK_NEW_VERSION) {
            try {
                UpdateAppTask task = new UpdateAppTask();
                BaseHttpResponse res = task.request();
                // Only a non-null OK response sends a UI message, and that message reuses the
                // CHECK_NEW_VERSION id so handleUiMessage can match it.
                if (res != null && res.isOk()) {
                    Message m = obtainUiMessage();
                    m.what = R.id.CHECK_NEW_VERSION;
                    m.obj = res.getObject();
                    sendUiMessage(m);
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void handleUiMessage(Message uiMessage) {
        super.handleUiMessage(uiMessage);
        if (uiMessage.what == R.id.CHECK_NEW_VERSION) {
            if (uiMessage.obj != null) {
                // The cast relies on the background branch having put res.getObject() into obj.
                UpdateAppTask.Module version = (UpdateAppTask.Module) uiMessage.obj;
                // The updater is called only when isup() is true, so its first argument is always
                // true here.
                if (version.isup()) {
                    VersionUpdater.getInstance(this).checkVersion(version.isup(), version.getVname(), version.getVdesc(), version.getVlink(), version.isForceUpdate());
                }
            }
        }
    }

    @Override
    public void finish() {
        // Disconnects before super.finish(), so the device link also closes on the logout path,
        // which calls finish().
        DeviceService.getInstand().disconnect();
        super.finish();
    }
}
