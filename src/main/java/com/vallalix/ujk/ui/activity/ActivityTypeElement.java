/*
 * Activity that inflates the type-element layout from onCreate and closes itself when the base
 * class reports a back-button click.
 */
package com.vallalix.ujk.ui.activity;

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
        // Back clicks end the activity directly with finish.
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
