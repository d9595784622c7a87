package com.vallalix.ujk.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixbelor.shanshanpendi.base.BaseTitleFragmentActivity;
import com.vallalix.ble.R;

/**
 * 我的设备: holds FragmentMyDevices (layout activity_my_devices), which lists the bound devices
 * and connects, edits or deletes them.
 */
public class ActivityMyDevices extends BaseTitleFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_devices);
        setCommonTitle("我的设备");
    }

    /**
     * Opens the screen from another one; from is the caller's class name (extra "from").
     */
    public static void launch(Context context, String from) {
        Intent intent = new Intent(context, ActivityMyDevices.class);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }
}
