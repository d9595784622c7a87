/*
 * Shows the hospital selection screen with its list layout and title; the title bar's back button
 * finishes it, and its event setup and click handler do nothing.
 */
package com.ixbelor.shanshanpendi.r4.studio.activity;

import android.os.Bundle;
import android.view.View;

import com.ixbelor.shanshanpendi.base.BaseTitleFragmentActivity;
import com.vallalix.ble.R;

public class ActivityHospital extends BaseTitleFragmentActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initEvent();
    }

    @Override
    protected void onBackBtnClick() {
        finish();
    }

    private void initView() {
        setContentView(R.layout.activity_hospital_list);
        setCommonTitle(R.string.tle_choose_hospital);
    }

    private void initEvent() {
    }

    @Override
    public void onClick(View v) {
    }

}
