/*
 * Shows two patient-list fragments as tabs under one title. onCreate sets the layout, builds the
 * pages, hands them to initViewPage and then binds the tab strip to the pager that call set up.
 */
package com.ixbelor.shanshanpendi.r4.studio.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ixbelor.shanshanpendi.base.BaseTitleFragmentActivity;
import com.ixbelor.shanshanpendi.r4.studio.fragment.FragmentPatientList;
import com.vallalix.ble.R;

import java.util.LinkedHashMap;

/**
 * 工作室的我的患者和所有患者
 */
public class ActivityStudioPatient extends BaseTitleFragmentActivity {
    private LinkedHashMap<String, Fragment> mFragments = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initEvent();
    }

    private void initView() {
        setContentView(R.layout.activity_studio_patient);
        setCommonTitle(R.string.tle_studio_patient);
        // LinkedHashMap keeps insertion order, so the first entry put becomes the first tab. Each
        // key is a tab label, so a second entry with the same label would replace the first.
        mFragments.put(getString(R.string.btn_my_patient), FragmentPatientList.newInstance("1"));
        mFragments.put(getString(R.string.btn_all_patient), FragmentPatientList.newInstance("2"));
        initViewPage(mFragments, R.id.myviewpager, null);
        // mViewPager is read here, so this call must come after initViewPage.
        initPagerSlidingTab(R.id.tabs, mViewPager);
    }

    private void initEvent() {
    }

    private void setTabSelected(int index) {
    }

}
