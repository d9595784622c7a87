/*
 * Titled screen for choosing a patient. It hosts SelectPatientFragment in its fragment container,
 * tagged with OkLogger.tag, and is started through launch().
 */
package com.ixbelor.shanshanpendi.r4.studio.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixbelor.shanshanpendi.base.BaseTitleFragmentActivity;
import com.ixbelor.shanshanpendi.r4.studio.fragment.SelectPatientFragment;
import com.lzy.okhttputils.utils.OkLogger;
import com.vallalix.ble.R;

public class SelectPatientActivity extends BaseTitleFragmentActivity {
    public static void launch(Context context){
        context.startActivity(new Intent(context,SelectPatientActivity.class));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_patient);
        setCommonTitle("选择患者");
        FragmentManager fm = getSupportFragmentManager();
        // Adds the fragment only when state is not being restored, because the fragment manager
        // brings back the existing one after recreation.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(R.id.fragment_container, SelectPatientFragment.newInstance(), OkLogger.tag);
            transaction.commit();
        }


    }

}
