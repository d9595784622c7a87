/*
 * Activity that only inflates the my-health layout; it sets no title and adds no handlers beyond
 * its base class.
 */
package com.vallalix.ujk.ui.activity;

import android.os.Bundle;

import com.ixbelor.shanshanpendi.base.BaseTitleFragmentActivity;
import com.vallalix.ble.R;

public class MyHealthActivity extends BaseTitleFragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_health);
    }
}
