/*
 * Shows a success screen with a QR code image, and returns to ActivityStudioIndex from every exit.
 * The button, the title back button and the system back all end in onBackBtnClick.
 */
package com.ixbelor.shanshanpendi.r4.studio.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.ixbelor.shanshanpendi.base.BaseTitleFragmentActivity;
import com.vallalix.ble.R;
import com.vallalix.ble.databinding.ActivitySaveRecipeSuccessTipBinding;

public class SaveRecipeSuccessTipActivity extends BaseTitleFragmentActivity {

	private ActivitySaveRecipeSuccessTipBinding mBinding;

	public static void launch(Context ctx) {
		Intent intent = new Intent(ctx, SaveRecipeSuccessTipActivity.class);
		Context context = ctx;
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initData();
		initEvent();
	}

	private void initView() {
		mBinding = DataBindingUtil.setContentView(this, R.layout.activity_save_recipe_success_tip);
		setCommonTitle("提交成功");
	}

	private void initData() {
		// Glide loads the fixed image URL asynchronously into the binding's ImageView, which
		// exists once initView has run.
		Glide.with(this).load("https://cdn.example:9000/public/outOfHospitalTreatmentOnlineQRCode.png").into(mBinding.imgQrcode);
	}

	private void initEvent() {
		mBinding.btnFinish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackBtnClick();
			}
		});
	}

	@Override
	protected void onBackBtnClick() {
		// With CLEAR_TOP and SINGLE_TOP together, an ActivityStudioIndex already in the task has
		// the activities above it removed. It then receives the intent in onNewIntent instead of
		// being recreated.
		Intent intent = new Intent(SaveRecipeSuccessTipActivity.this, ActivityStudioIndex.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		finish();
	}

	@Override
	public void onBackPressed() {
		onBackBtnClick();
	}

}
