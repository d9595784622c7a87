/*
 * Gets a consumable security code, typed or scanned, checks it for the current recipe group, and
 * on success opens ActivityBeReadyUsers with the extras it received, then closes. The launch
 * Bundle is kept whole and passed on. A scan result comes back as an EventBus MessageEvent. With a
 * network the code is checked by a JSON POST to the microservice. Without one it is checked
 * locally through ConsumableCodeUtils, using values read from the Bundle.
 */
package com.ixbelor.shanshanpendi.r4.studio.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.DataBindingUtil;

import com.ixbelor.shanshanpendi.base.BaseTitleFragmentActivity;
import com.ixbelor.shanshanpendi.base.ResponseParam;
import com.ixbelor.shanshanpendi.core.UrlManager;
import com.ixbelor.shanshanpendi.entity.MessageEvent;
import com.ixbelor.shanshanpendi.r4.util.ConsumableCodeUtils;
import com.ixbelor.shanshanpendi.ui.activity.ConsumableCodeScannerActivity;
import com.ixbelor.shanshanpendi.utils.HttpUtils;
import com.vallalix.ble.R;
import com.vallalix.ble.VallaLixApplication;
import com.vallalix.ble.databinding.ActivityInputConsumableCodeBinding;
import com.vallalix.ujk.entity.WorkOutModule;
import com.vallalix.ujk.ui.activity.ActivityBeReadyUsers;
import com.sybeno.framework.utils.NetWorkUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 输入安全码
 */
public class InputConsumableCodeActivity extends BaseTitleFragmentActivity {
	private static final String TAG = "InputConsumableCodeActivity";

	/**
	 * Assigned in initView. It must exist before initEvent and onMessageEvent touch its views.
	 */
	private ActivityInputConsumableCodeBinding mBinding;
	private Context mContext;
	/**
	 * The launch extras, forwarded unchanged to ActivityBeReadyUsers and read by the offline
	 * check.
	 */
	private Bundle mBundle;
	/**
	 * Group id taken from the WorkOutModule in the extras and sent in both the online and offline
	 * checks.
	 */
	private String mRecipeGroupId;

	public static void launch(Context ctx, Bundle params) {
		Intent intent = new Intent(ctx, InputConsumableCodeActivity.class);
		intent.putExtras(params);
		ctx.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		initView();
		initData();
		initEvent();
	}

	private void initView() {
		mBinding = DataBindingUtil.setContentView(this, R.layout.activity_input_consumable_code);
		setCommonTitle("录入安全码");
	}

	private void initData() {
		mBundle = getIntent().getExtras();
		// Precondition: the extras must hold a serialized WorkOutModule under "data" with a device
		// detail module, or this line fails during onCreate.
		WorkOutModule workOutModule = (WorkOutModule) mBundle.getSerializable("data");
		mRecipeGroupId = workOutModule.getDeviceDetailModule().getGroupid();
	}

	private void initEvent() {
		mBinding.llScanConsumableCode.setOnClickListener((v)-> {
			// 扫描耗材码
			ConsumableCodeScannerActivity.launch((Activity) mContext);
		});
		mBinding.btnNext.setOnClickListener((v) -> {
			// Trimming makes input of only spaces count as empty, so it is rejected before any
			// check runs.
			String code = mBinding.edtCode.getText().toString().trim();
			if (TextUtils.isEmpty(code)) {
				showToast("请输入耗材包装上的安全码");
				return;
			}
			checkRecipeGroupConsumableCodeIsValid(code);
		});
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(MessageEvent event) {
		int msgCode = event.getMsgCode();

		switch (msgCode) {
			case 15:
				// 扫描成功后返回扫描到的条形码
				String code = (String) event.getData();
				mBinding.edtCode.setText(code);
				// Moves the cursor to the end of the scanned text, then validates at once without
				// waiting for the next button.
				mBinding.edtCode.setSelection(mBinding.edtCode.getText().length());
				checkRecipeGroupConsumableCodeIsValid(code);
				break;
		}
	}

	/** 校验配方组安全码 */
	private void checkRecipeGroupConsumableCodeIsValid(String code) {
		// The network state alone chooses the path. The online branch never falls back to the
		// local check.
		if (NetWorkUtil.isNetworkAvailable(VallaLixApplication.getInstance())) {
			// 联网校验配方组耗材
			Map<String, Object> params = new HashMap<>();
			params.put("interfacename", "v20220216.increaseUseTimesIfCodeIsValid");
			params.put("recipeGroupId", mRecipeGroupId);
			params.put("code", code);
			HttpUtils.PostJson(UrlManager.API_MICROSERVICE_SSDTBUS, params, new HttpUtils.CommonCallBack<String>(InputConsumableCodeActivity.this, true) {
				@Override
				public void onSuccess(String response, ResponseParam<String> responseParam) {
					// Runs only in the success callback, so a rejected code leaves the user on
					// this screen.
					ActivityBeReadyUsers.launch(mContext, mBundle);
					finish();
				}
			});
		} else {
			// 不联网，本地校验
			String recipeId = mBundle.getString("recipeid");
			String appOfflineUuid = mBundle.getString("appOfflineUuid");
			String studioId = mBundle.getString("studioId");
			String userId = mBundle.getString("userId");
			// Bundle.getInt returns 0 when "count" is absent. A count of 3 becomes the string "3"
			// for the local check.
			String processIndex = mBundle.getInt("count") + "";

			boolean valid = ConsumableCodeUtils.increaseUseTimesIfCodeIsValid(code, recipeId, appOfflineUuid, processIndex, mRecipeGroupId, studioId, userId);
			// An invalid local result does nothing here, so the screen stays open.
			if (valid) {
				ActivityBeReadyUsers.launch(mContext, mBundle);
				finish();
			}
		}
	}

	@Override
	public void onStart() {
		// The guard is needed because onStart runs every time the activity returns to the
		// foreground, and EventBus throws when the same subscriber registers twice. Unregistering
		// only in onDestroy means scan results are still delivered while the scanner activity
		// covers this one.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		super.onStart();
	}

	@Override
	public void onDestroy() {
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		super.onDestroy();
	}

}
