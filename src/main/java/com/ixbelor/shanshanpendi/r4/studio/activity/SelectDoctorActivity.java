/*
 * Titled screen for choosing a doctor. It hosts SelectDoctorFragment in its fragment container,
 * tagged with OkLogger.tag, and is started through launch().
 */
package com.ixbelor.shanshanpendi.r4.studio.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixbelor.shanshanpendi.base.BaseTitleFragmentActivity;
import com.ixbelor.shanshanpendi.r4.studio.fragment.SelectDoctorFragment;
import com.lzy.okhttputils.utils.OkLogger;
import com.vallalix.ble.R;

public class SelectDoctorActivity extends BaseTitleFragmentActivity {
    public static void launch(Context context){
        context.startActivity(new Intent(context, SelectDoctorActivity.class));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_doctor);
        setCommonTitle("选择医生");
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores it, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.fragment_container, SelectDoctorFragment.newInstance(), OkLogger.tag);
        transaction.commit();
        }
    }
}
