package com.ixbelor.shanshanpendi.ui.activity;

import android.os.Bundle;

import com.ixbelor.shanshanpendi.base.BaseTitleFragmentActivity;
import com.vallalix.ble.R;

/**
 * 选择地区: hosts FragmentArea (declared in the activity_area layout under the common title bar).
 * The fragment drives the back button (getBackBtn) and returns codeProvince/codeProvinceName,
 * codeCity/codeCityName and codeCountry/codeCountryName with RESULT_OK.
 */
public class ActivityArea extends BaseTitleFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area);
        setCommonTitle("选择地区");
    }
}
