/*
 * Opens the studio template list screen and adds FragmentProgramTemplateList to its container,
 * tagged with OkLogger.tag.
 */
package com.ixbelor.shanshanpendi.r4.studio.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.ixbelor.shanshanpendi.base.BaseTitleFragmentActivity;
import com.ixbelor.shanshanpendi.r4.studio.fragment.FragmentProgramTemplateList;
import com.lzy.okhttputils.utils.OkLogger;
import com.vallalix.ble.R;

/**
 * 工作室模板
 */
public class ActivityIntelligentTemplateCreate extends BaseTitleFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_studio_electrode_template_list);
        setCommonTitle("模板列表");
        // A null saved state means first creation; after recreation the fragment manager restores
        // the existing fragment, so adding it again would duplicate it.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_container, new FragmentProgramTemplateList(), OkLogger.tag);
            transaction.commit();
        }
    }


}
