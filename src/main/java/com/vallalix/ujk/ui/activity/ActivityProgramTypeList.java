/*
 * Builds one tab per device type, each a FragmentTreatmentProcList filtered by that type's id.
 * onCreate reads the incoming workouts and courtType and posts a load message. The background
 * handler fetches the device types and falls back to one built-in type when the list is empty. The
 * UI handler then builds the fragments and only after that the pager, opening on the tab whose id
 * matches the first workout's device type.
 */
package com.vallalix.ujk.ui.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;
import com.blankj.utilcode.util.LogUtils;
import com.ixbelor.shanshanpendi.base.BaseTitleFragmentActivity;
import com.pay.module.AccountModule;
import com.vallalix.ble.R;
import com.vallalix.ujk.entity.DeviceTypeModule;
import com.vallalix.ujk.entity.WorkOutModule;
import com.vallalix.ujk.protocol.TaskDeviceTypeList;
import com.vallalix.ujk.ui.fragment.FragmentTreatmentProcList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityProgramTypeList  extends BaseTitleFragmentActivity {

    /**
     * Kept in the same order as typeList, so the page title at a position belongs to the fragment
     * at that position.
     */
    private List<Fragment> list=new ArrayList<>();
    private ViewPager pager;

    private List<DeviceTypeModule> typeList;

    public static String paramName = "type";
    /**
     * Tab to open first; it stays 0 when no type matches typeid.
     */
    private int index;
    private String courtType;
    // device_type_id
    private int typeid;

    private List<WorkOutModule> workOutList;
    public AccountModule accountModule;
    public Map<String, List<String>> mapType = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_repeat_list);
        String type = getIntent().getStringExtra(paramName);
        if (!TextUtils.isEmpty(type)) {
        } else {
        }

        if (getIntent().hasExtra("data")) {
            workOutList = (List<WorkOutModule>) getIntent().getSerializableExtra("data");
            if (workOutList != null && workOutList.size() > 0) {
                // Device type ids are parsed as integers here and in handleUiMessage, so a
                // non-numeric id throws NumberFormatException.
                typeid = Integer.parseInt(workOutList.get(0).getDevicetypeid());
            }
        }

        courtType = getIntent().getStringExtra("courtType");

        // Nothing is shown until this load reaches handleUiMessage, which calls initView.
        sendEmptyBackgroundMessage(R.id.MSG_BACK_ADD_LOADING);
    }

    /**
     * Must run only after list and typeList are filled, since the adapter reads both.
     */
    private void initView() {
        pager = findViewById(R.id.viewpager);
        pager.setAdapter(new PageAdapter(getSupportFragmentManager()));

        PagerSlidingTabStrip tabs = findViewById(R.id.tabs);
        tabs.setIndicatorColor(getResources().getColor(R.color.common_orange_height));

        pager.setOffscreenPageLimit(1);
        tabs.setViewPager(pager);
        tabs.setTextColorStateListResource(R.drawable.selector_font_lecture_bg);
        pager.setCurrentItem(index);
    }

    @Override
    public void handleBackgroundMessage(Message msg) {
        super.handleBackgroundMessage(msg);
        switch (msg.what) {
            case R.id.MSG_BACK_ADD_LOADING: {
                Message message = obtainUiMessage();
                // Requests the types for code "0002" with the other arguments fixed at "", "0" and
                // "30".
                List<DeviceTypeModule> all = new TaskDeviceTypeList()
                        .getDeviceList("","0002"
                                , "0","30").getList();
                // 未获取到设备类型时使用默认设备类型
                if (all == null || all.size() == 0) {
                    // The fallback has id 15. Whatever typeid is, index ends at 0, because this is
                    // the only tab.
                    all = new ArrayList<>();
                    DeviceTypeModule a = new DeviceTypeModule();
                    a.setDevicecode("0002");
                    a.setDevicename("低频神经肌肉治疗仪BioStim ble/ble4/ble6/ble8");
                    a.setDevicetypealias("BioStim ble/ble4/ble6/ble8");
                    a.setDevicetypeid("15");
                    a.setRecordstatus("active");
                    all.add(a);
                }
                message.obj = all;
                message.what = msg.what;
                sendUiMessage(message);
                break;
            }

        }
    }

    @Override
    public void handleUiMessage(Message msg) {
        // Hides the progress dialog for every UI message before dispatching it.
        hideProgressDialog();
        super.handleUiMessage(msg);
        switch (msg.what) {
            case R.id.MSG_BACK_ADD_LOADING: {
                List<DeviceTypeModule> all = (List<DeviceTypeModule>) msg.obj;
                if (all!= null) {
                    typeList = all;
                    int position = 0;
                    // Example: with type ids 15, 20 and 31 and a typeid of 20, index becomes 1; if
                    // ids repeat, the last match wins. Each type gets a type_User list fragment
                    // carrying its id and courtType.
                    for (DeviceTypeModule deviceTypeModule : all) {
                        LogUtils.w("deviceTypeModule :" + deviceTypeModule.getDevicetypeid());
                        if (Integer.parseInt(deviceTypeModule.getDevicetypeid()) == typeid) {
                            index = position;
                        }
                        FragmentTreatmentProcList fragment = FragmentTreatmentProcList.NewInstance("type_User",
                                true, false, deviceTypeModule.getDevicetypeid(), courtType);
                        list.add(fragment);
                        position++;
                    }
                    initView();
                }

                break;
            }
            default:
                break;
        }
    }
    /**
     * Pages come from list, and each title is the alias of the typeList entry at the same
     * position.
     */
    class PageAdapter extends FragmentPagerAdapter {

        public PageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return typeList.get(position).getDevicetypealias();
        }
    }
}
