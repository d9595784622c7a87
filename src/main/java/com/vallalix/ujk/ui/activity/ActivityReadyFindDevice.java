/*
 * Start screen for device search: its begin button opens ActivityFindDevices, and the common title
 * bar's container is made transparent.
 */
package com.vallalix.ujk.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixbelor.shanshanpendi.base.BaseTitleFragmentActivity;
import com.vallalix.ble.R;

public class ActivityReadyFindDevice extends BaseTitleFragmentActivity implements View.OnClickListener {
    @BindView(R.id.txt_begin)
    TextView txt_begin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ready_find_device);
        ((LinearLayout) mLayoutCommonTitleBar.getParent()).setBackgroundColor(getResources().getColor(R.color.common_transparent));
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    // 事件初始化
    private void initEvent() {
        txt_begin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_begin: {
                // Unlike the offline screen, this passes no offline extra to the search screen.
                startActivity(new Intent(this, ActivityFindDevices.class));
                break;
            }
        }
    }

}
