/*
 * Hosts StudioNameListFragment under a studio-choice title, and is started for a result by callers
 * that pass a request code.
 */
package com.ixbelor.shanshanpendi.r4.studio.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixbelor.shanshanpendi.base.BaseTitleFragmentActivity;
import com.ixbelor.shanshanpendi.r4.studio.fragment.StudioNameListFragment;
import com.lzy.okhttputils.utils.OkLogger;
import com.vallalix.ble.R;

public class StudioNameListActivity extends BaseTitleFragmentActivity {

    /**
     * The context must be an Activity, because the cast fails otherwise; the result goes to that
     * activity's onActivityResult under requestCode.
     */
    public static void launch(Context context, int requestCode) {
        Intent intent = new Intent(context, StudioNameListActivity.class);
        ((Activity)context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_studio_name_list);
        setCommonTitle("选择工作室");
        // On recreation the fragment manager restores the fragment, so adding it again would
        // create a duplicate.
        if (savedInstanceState != null) {
            return;
        }
        FragmentManager     fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        StudioNameListFragment fragment = StudioNameListFragment.newInstance();
        ft.add(R.id.fragment_container, fragment, OkLogger.tag);// Add A fragment to the Activity
        ft.commit();
    }
}
