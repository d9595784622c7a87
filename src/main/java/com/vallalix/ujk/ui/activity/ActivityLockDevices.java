/*
 * Shows the low-frequency management screen with its layout and title. newIntent builds the start
 * intent from the application context and passes the studio id as the "studioid" extra.
 */
package com.vallalix.ujk.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.ixbelor.shanshanpendi.base.BaseTitleFragmentActivity;
import com.vallalix.ble.R;
import com.vallalix.ble.VallaLixApplication;

public class ActivityLockDevices extends BaseTitleFragmentActivity {
    ImageView img_add;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_devices);
        setCommonTitle("低频管理");
    }

    public static Intent newIntent(String studioid) {
        Intent intent = new Intent(VallaLixApplication.getContext(), ActivityLockDevices.class);
        intent.putExtra("studioid",studioid);
        return intent;
    }
}
