/*
 * Shows the studio doctor list layout with its title. initView sets the layout before onCreate
 * sets the title, and the event setup and click handler have no behaviour, so the declared search,
 * save and selected-user fields are not assigned anywhere here.
 */
package com.ixbelor.shanshanpendi.r4.studio.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixbelor.shanshanpendi.base.BaseTitleFragmentActivity;
import com.ixbelor.shanshanpendi.entity.UserInfo;
import com.ixbelor.shanshanpendi.ui.widgets.CustomViewPager;
import com.vallalix.ble.R;

/**
 * 工作室选择医生
 *
 */
public class ActivityStudioDoctorList extends BaseTitleFragmentActivity implements View.OnClickListener {

    private CustomViewPager mViewPager;
    private EditText edit_search;
    private TextView btn_sreach;
    private Button btn_save;
    private UserInfo mSelectUser;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initEvent();
        setCommonTitle("工作室医生列表");
    }

    void initView() {
        setContentView(R.layout.activity_studio_doctors);
    }

    void initEvent() {

    }

    @Override
    public void onClick(View v) {

    }

}
