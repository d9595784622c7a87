/*
 * Displays the activity_type_element layout with no click listeners wired; apart from inflating
 * it, the only behaviour is that the title bar's back button finishes the activity.
 */
package com.ixbelor.shanshanpendi.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.ixbelor.shanshanpendi.base.BaseTitleFragmentActivity;
import com.vallalix.ble.R;

public class ActivityTypeElement extends BaseTitleFragmentActivity implements View.OnClickListener {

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
        setContentView(R.layout.activity_type_element);
    }


    private void initEvent() {

    }

    @Override
    public void onClick(View v) {

    }
}
