/*
 * Shows the same screen as RegistProtocalActivity, but hides the common title bar after the
 * parent's onCreate has built the layout.
 */
package com.ixbelor.shanshanpendi.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.vallalix.ble.R;

public class ConcatWeActivity extends RegistProtocalActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        findViewById(R.id.common_title_bar).setVisibility(View.GONE);

    }

}
