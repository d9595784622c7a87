/*
 * Titled screen for choosing an old treatment program. It reuses the activity_studio_index layout,
 * hosts SelectOldTreatmentProgramsFragment in its fragment container and is started through
 * launch().
 */
package com.ixbelor.shanshanpendi.r4.studio.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixbelor.shanshanpendi.base.BaseTitleFragmentActivity;
import com.ixbelor.shanshanpendi.r4.studio.fragment.SelectOldTreatmentProgramsFragment;
import com.vallalix.ble.R;

public class SelectOldTreatmentProgramsActivity  extends BaseTitleFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    public static void launch(Context context){
        context.startActivity(new Intent(context, SelectOldTreatmentProgramsActivity.class));
    }

    private void initView(){
        setContentView(R.layout.activity_studio_index);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        setCommonTitle("选择旧方案");

        // Looks the fragment up by tag rather than checking savedInstanceState, so a restored
        // instance is kept and not duplicated. When one exists, the transaction is committed
        // empty.
        if (fm.findFragmentByTag("SelectOldTreatmentProgramsFragment") == null) {
            transaction.add(R.id.fragment_container, SelectOldTreatmentProgramsFragment.newInstance(), "SelectOldTreatmentProgramsFragment");
        }
        transaction.commit();
    }
}
