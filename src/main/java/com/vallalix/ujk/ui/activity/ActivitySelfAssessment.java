/*
 * Activity that inflates the self-assessment layout and shows the self-assessment string in the
 * title bar supplied by the base class.
 */
package com.vallalix.ujk.ui.activity;

import android.os.Bundle;

import com.ixbelor.shanshanpendi.base.BaseTitleFragmentActivity;
import com.vallalix.ble.R;

public class ActivitySelfAssessment extends BaseTitleFragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_assessment);
        setCommonTitle(R.string.title_self_assessment);
    }
}
