/*
 * Opens the studio search screen. It writes the signed-in user's city and province ids into its
 * own launch intent as "city" and "provinceid", so later getIntent reads see them. The "type"
 * extra defaults to 0 when absent.
 */
package com.ixbelor.shanshanpendi.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.ixbelor.shanshanpendi.base.BaseTitleFragmentActivity;
import com.ixbelor.shanshanpendi.core.UserManager;
import com.vallalix.ble.R;

public class SearchStudioActivity extends BaseTitleFragmentActivity implements View.OnClickListener {

    public int type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


        getIntent().putExtra("city", UserManager.getUserInfo().getCityid());
        getIntent().putExtra("provinceid", UserManager.getUserInfo().getProvinceid());
        type = getIntent().getIntExtra("type", 0);
		initView();
		initEvent();
	}

	@Override
    protected void onBackBtnClick() {
        super.onBackBtnClick();
    }

    @Override
    public void finish() {
        super.finish();
    }

    private void initView() {
        setContentView(R.layout.activity_search_studio);

        setCommonTitle("搜索");
    }

	private void initEvent() {


	}

	@Override
	public void onClick(View v) {

	}

}
