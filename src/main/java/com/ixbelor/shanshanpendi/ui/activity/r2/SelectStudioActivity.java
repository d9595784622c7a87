/*
 * Opens the studio-selection screen: after the base setup it inflates activity_select_studio and
 * sets the shared title bar text.
 */
package com.ixbelor.shanshanpendi.ui.activity.r2;

import android.os.Bundle;

import com.ixbelor.shanshanpendi.base.BaseTitleFragmentActivity;
import com.vallalix.ble.R;

public class SelectStudioActivity extends BaseTitleFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_studio);
        setCommonTitle("选择工作室");
    }
}
