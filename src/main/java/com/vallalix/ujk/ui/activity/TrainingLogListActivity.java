/*
 * Activity that inflates the training log list layout, sets a fixed title string and colours the
 * base class's title view white; it loads no list data itself.
 */
package com.vallalix.ujk.ui.activity;

import android.os.Bundle;

import com.ixbelor.shanshanpendi.base.BaseTitleFragmentActivity;
import com.vallalix.ble.R;

public class TrainingLogListActivity extends BaseTitleFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training_log_list);
        setCommonTitle("治疗日志");
        mTitle.setTextColor(getResources().getColor(R.color.white));
    }
}
