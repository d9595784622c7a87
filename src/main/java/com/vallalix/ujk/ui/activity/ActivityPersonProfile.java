/*
 * Profile screen for the cached user: it shows portrait, barcode, name, mobile, gender and
 * birthday, and lets most of them be viewed or edited. Edits arrive through onActivityResult, the
 * date picker callback or the photo callback. Saves are posted as messages to the base class's
 * background handler, which calls ModifyProfileTask.saveSingleField with a field/value bundle. A
 * successful save updates the UserManager copy, and the gender save then posts a UI message so the
 * label changes only after the server accepts it.
 */
package com.vallalix.ujk.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixbelor.shanshanpendi.base.BaseGlide;
import com.ixbelor.shanshanpendi.base.BaseTitleFragmentActivity;
import com.ixbelor.shanshanpendi.core.UrlManager;
import com.ixbelor.shanshanpendi.core.UserManager;
import com.ixbelor.shanshanpendi.entity.UserInfo;
import com.ixbelor.shanshanpendi.protocol.BaseHttpResponse;
import com.ixbelor.shanshanpendi.ui.activity.r2.ActivityGeneralInput;
import com.vallalix.ble.R;
import com.vallalix.ujk.preference.GlobalEnum;
import com.vallalix.ujk.protocol.ModifyProfileTask;
import com.widget.DatePick;

public class ActivityPersonProfile extends BaseTitleFragmentActivity implements
		View.OnClickListener {
	/**
	 * Request codes that onActivityResult tells apart: 0x21 for the name editor and 0x32 for the
	 * gender picker.
	 */
	public static final int ACT_EDIT_REALNAME = 0x21;
	public static final int ACT_SELECTED_GENDER = 0x32;

	private TextView tvRealName, tvMobile, tvGender, tvBirthday;
	private RelativeLayout rlHeadImage;
	private RelativeLayout rlBirthday, rlRealName, rlMobile, rlGender,
			rlBarcode;
	private ImageView ivHeadImage, ivBarCode;
	/**
	 * Written in onActivityResult and read later in handleUiMessage, so the picked description
	 * survives the round trip through the background save.
	 */
	private String gender;
	private String genderDesc;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initEvent();
		loadData();
	}

	private void initView() {
		setContentView(R.layout.activity_person_profile);
		setCommonTitle(R.string.tle_person_profile);
		rlHeadImage = (RelativeLayout) findViewById(R.id.rl_headimage);
		ivHeadImage = (ImageView) findViewById(R.id.iv_headimage);
		rlRealName = (RelativeLayout) findViewById(R.id.rl_realname);
		rlMobile = (RelativeLayout) findViewById(R.id.rl_mobile);
		rlBarcode = (RelativeLayout) findViewById(R.id.rl_barcode);
		rlGender = (RelativeLayout) findViewById(R.id.rl_gender);
		rlBirthday = (RelativeLayout) findViewById(R.id.rl_birthday);
		ivBarCode = (ImageView) findViewById(R.id.iv_barcode);
		tvRealName = (TextView) findViewById(R.id.tv_realname);
		tvMobile = (TextView) findViewById(R.id.tv_mobile);
		tvGender = (TextView) findViewById(R.id.tv_gender);
		tvBirthday = (TextView) findViewById(R.id.tv_birthday);
	}

	private void initEvent() {
		rlHeadImage.setOnClickListener(this);
		rlRealName.setOnClickListener(this);
		rlMobile.setOnClickListener(this);
		rlBarcode.setOnClickListener(this);
		rlGender.setOnClickListener(this);
		rlBirthday.setOnClickListener(this);
		ivHeadImage.setOnClickListener(this);
	}

	/**
	 * Fills the views from UserManager; with no cached user the views keep their layout defaults.
	 * An empty or null name or birthday shows lab_none. Sex "1" shows lab_famale, and any other
	 * value, null included, shows lab_male.
	 */
	private void loadData() {
		UserInfo userInfo = UserManager.getUserInfo();
		if (userInfo == null) {
			return;
		}
		BaseGlide.image(this, ivHeadImage, userInfo.getHeadportrait());
		BaseGlide.image(this, ivBarCode, userInfo.getBarcode(),
				R.mipmap.ic_barcode);
		tvRealName.setText((userInfo.getRealname()==null||userInfo.getRealname().isEmpty())?getString(R.string.lab_none):userInfo.getRealname());
		tvMobile.setText((userInfo.getMobile()));
		tvGender.setText(getString((userInfo.getSex()!=null&&userInfo.getSex().toLowerCase().equals("1"))?R.string.lab_famale:R.string.lab_male));
		tvBirthday.setText((userInfo.getBirthday()==null||userInfo.getBirthday().isEmpty())?getString(R.string.lab_none):userInfo.getBirthday());
	}

	@Override
	public void onClick(View v) {
		// The mobile row has a listener but no case here, so its clicks do nothing.
		switch (v.getId()) {
		case R.id.rl_headimage: {
			showPhotoMenu();
			break;
		}
		case R.id.rl_barcode: {
			showBigImage(v);
			break;
		}
		case R.id.iv_headimage: {
			showBigImage(v);
			break;
		}
		case R.id.rl_realname: {
			// Opens the generic input screen with the current name and the notnull flag; the
			// edited text comes back as newvalue under ACT_EDIT_REALNAME.
			Intent it = new Intent(this, ActivityGeneralInput.class);
			it.putExtra("field", "realname");
			it.putExtra("title", getString(R.string.lab_fullname));
			it.putExtra("value", tvRealName.getText());
			it.putExtra("notnull", true);
			startActivityForResult(it, ACT_EDIT_REALNAME);
			break;
		}
		case R.id.rl_gender: {
			showTypeElementActivity(GlobalEnum.TYPE_GENDER.getName());
			break;
		}
		case R.id.rl_birthday: {
			showDatePick();

			break;
		}

		}
	}

	private void showTypeElementActivity(String typeCode) {
		Intent it = new Intent(this, ActivityTypeElement.class);
		it.putExtra("typeCode", typeCode);
		startActivityForResult(it, ACT_SELECTED_GENDER);
	}

	/**
	 * Picks the URL by the clicked view's id (portrait or barcode) and shows it in a cancelable
	 * dialog, with img_default_nodata as the placeholder.
	 */
	private void showBigImage(View v) {
		String imgUrl = "";
		switch (v.getId()) {
		case R.id.iv_headimage:
			imgUrl = UserManager.getUserInfo().getHeadportrait();
			break;
		case R.id.rl_barcode:
			imgUrl = UserManager.getUserInfo().getBarcode();
			break;
		}
		final Dialog dialog = new Dialog(this, R.style.TranspantDialogStyle);
		dialog.setContentView(R.layout.view_dailog_qrcode);
		dialog.setCancelable(true);
		ImageView imageView = (ImageView) dialog
				.findViewById(R.id.iv_qrcode);
		BaseGlide.image(this, imageView, imgUrl, R.mipmap.img_default_nodata);
		dialog.show();
	}

	private void showDatePick() {
		DatePick pickDialog = new DatePick(this);
		// The upload reads the date from tvBirthday's text, not from the picker, so the date must
		// be in that view when this callback runs.
		pickDialog.showPopwindow(tvBirthday, new Runnable() {

			@Override
			public void run() {
				sendEmptyBackgroundMessage(R.id.ActivityPersonProfile_upload_birthday);
			}
		});


	}

	@Override
	protected void onResume() {
		super.onResume();
		// Hides any keyboard still open on return, such as from the name input screen.
		hideSoftInput(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled result is ignored for both request codes.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		switch (requestCode) {

		case ACT_EDIT_REALNAME: {
			if (data != null) {
				String name = data.getStringExtra("newvalue");
				tvRealName.setText(name);
				// The new name is stored only in the cached user here; this class sends no save
				// message for it.
				UserManager.getUserInfo().setRealname(name);
			}
			break;
		}
		case ACT_SELECTED_GENDER: {

			if (data != null) {
				gender = data.getStringExtra("elementCode");
				genderDesc = data.getStringExtra("elementName");
				if (TextUtils.isEmpty(gender)) {
					return;
				}
				Bundle bundle = new Bundle();
				bundle.putString("field", "sex");
				// Maps the picker code to the stored value: "M" becomes "0" and anything else
				// becomes "1". This matches loadData, where "1" shows lab_famale.
				bundle.putString("value", gender.equals("M") ? "0" : "1");
				Message msg = obtainBackgroundMessage();
				msg.what = R.id.MSG_BACK_SINGLE_SAVE;
				msg.obj = bundle;
				sendBackgroundMessage(msg);

			}
			break;
		}
		}
	}

	@Override
	public void handleBackgroundMessage(Message msg) {
		super.handleBackgroundMessage(msg);
		switch (msg.what) {
		case R.id.ActivityPersonProfile_upload_head: {
			Bundle bundle = new Bundle();
			bundle.putString("field", "headportrait");
			String headPortrait = UserManager.getUserInfo()
					.getHeadportrait();
			int index = headPortrait.indexOf(UrlManager.HOST);
			headPortrait = headPortrait.substring(0,
					index + UrlManager.HOST.length() + 1);
			bundle.putString("value", UserManager.getUserInfo()
					.getHeadportrait().replace(headPortrait, ""));

			ModifyProfileTask task = new ModifyProfileTask();
			task.saveSingleField(bundle);
			break;
		}
		case R.id.ActivityPersonProfile_upload_birthday: {
			Bundle bundle = new Bundle();
			bundle.putString("field", "birthday");
			bundle.putString("value", tvBirthday.getText().toString());
			ModifyProfileTask task = new ModifyProfileTask();
			BaseHttpResponse resp = task.saveSingleField(bundle);
			// The cached birthday is updated only on an ok response; the label already shows the
			// picked date either way.
			if (resp != null && resp.isOk()) {
				UserManager.getUserInfo().setBirthday(
						tvBirthday.getText().toString());
			}
			break;
		}
		case R.id.MSG_BACK_SINGLE_SAVE: {
			// The process dialog covers the gender save. On success the stored sex becomes "0" or
			// "1" and MSG_UI_SINGLESAVE_SUCCESS updates the label; on failure the label keeps the
			// old gender.
			showProcessDialog();
			Bundle bundle = (Bundle) msg.obj;
			ModifyProfileTask task = new ModifyProfileTask();
			BaseHttpResponse resp = task.saveSingleField(bundle);
			if (resp != null && resp.isOk()) {
				UserManager.getUserInfo().setSex(bundle.getString("value"));
				sendEmptyUiMessage(R.id.MSG_UI_SINGLESAVE_SUCCESS);
			}
			dismissProcessDialog();
			break;
		}
		}
	}

	@Override
	public void handleUiMessage(Message msg) {
		super.handleUiMessage(msg);
		switch (msg.what) {
		case R.id.MSG_UI_SINGLESAVE_SUCCESS: {
			tvGender.setText(genderDesc);
			break;
		}
		}
	}

	@Override
	protected void onUiPhotoSelectSuccess(String filepath) {
		super.onUiPhotoSelectSuccess(filepath);
		// Shows the local file at once, then queues the upload, which reads the portrait URL from
		// the cached user info rather than from filepath.
		BaseGlide.image(this, ivHeadImage, filepath);
		sendEmptyBackgroundMessage(R.id.ActivityPersonProfile_upload_head);
	}

}
