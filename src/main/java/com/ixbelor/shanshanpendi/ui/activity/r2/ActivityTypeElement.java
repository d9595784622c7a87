/*
 * Shows the type-element layout beneath the base title bar and closes itself when the title bar's
 * back button is pressed.
 */
package com.ixbelor.shanshanpendi.ui.activity.r2;

import android.os.Bundle;
import android.view.View;

import com.ixbelor.shanshanpendi.base.BaseTitleFragmentActivity;
import com.vallalix.ble.R;

public class ActivityTypeElement extends BaseTitleFragmentActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView sets the content view, so it runs before initEvent and anything else that needs
        // the layout's views.
        initView();
        initEvent();
    }

    @Override
    protected void onBackBtnClick() {
        this.finish();
    }

    private void initView() {
        this.setContentView(R.layout.activity_type_element);
    }

    private void initEvent() {

    }

    @Override
    public void onClick(View v) {

    }
}
