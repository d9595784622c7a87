/*
 * Shows a user profile in one of two modes, chosen by the "userId" intent extra. With no id it
 * edits the signed-in user: fields start from the cached UserInfo, the rows open pickers, and
 * submit sends a modify request. With an id it shows that user read-only and loads their info
 * through a background message. Network work runs in handleBackgroundMessage and reports back with
 * UI messages handled in handleUiMessage. The head and QR image views keep their image URL or path
 * in their tags; showBigImage and the submit payload read it from there.
 */
package com.ixbelor.shanshanpendi.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixbelor.shanshanpendi.base.BaseGlide;
import com.ixbelor.shanshanpendi.base.BaseTitleFragmentActivity;
import com.vallalix.ujk.core.FolderManager;
import com.ixbelor.shanshanpendi.core.UserManager;
import com.ixbelor.shanshanpendi.entity.UserInfo;
import com.ixbelor.shanshanpendi.protocol.GetUserInfoTask;
import com.ixbelor.shanshanpendi.protocol.ModifyProfileTask;
import com.ixbelor.shanshanpendi.protocol.UploadImageTask;
import com.ixbelor.shanshanpendi.ui.activity.r2.ActivityCommonInput;
import com.vallalix.ble.R;
import com.sybeno.framework.utils.NetWorkUtil;
import com.widget.DatePick;
import com.yuntongxun.ecdemo.common.dialog.ECListDialog;

import java.io.File;
import java.util.HashMap;

/**
 * 个人资料编辑界面 也会显示其他好友的信息
 *
 */
public class ProfileEditActivity extends BaseTitleFragmentActivity implements View.OnClickListener {
	/**
	 * Codes 1–5 are handled in handleUiMessage and codes 17–19 in handleBackgroundMessage, which
	 * runs the network tasks.
	 */
	private static final int MSG_UI_UPLOAD_SUCCESS = 1;
	private static final int MSG_UI_UPLOAD_FAIL = 2;
	private static final int MSG_UI_MODIFY_SUCCESS = 3;
	private static final int MSG_UI_MODIFY_FAILED = 4;
	private static final int MSG_UI_SHOW_USER_INFO = 5;
	private static final int MSG_BACK_START_UPLOAD = 17;
	private static final int MSG_BACK_SUBMIT_PROFILE = 18;
	private static final int MSG_BACK_LOAD_USER_INFO = 19;

	private ImageView mHeadImageView;
	private TextView mNameEditText;
	private TextView mPhoneEditText;
	private TextView mGenderTextView;
	private TextView txt_area;
	private TextView txt_sign;
	private Button mSubmitButton;
	private View mPhoneView;

	private RelativeLayout mPhoneRelativeLayout;

	private RelativeLayout mQrcodeRelativeLayout;
	private ImageView mQrcodeImageView;
	private View mQrcodeView;


	private TextView txt_birthday;
	/**
	 * These four rows are filled by the generated ProfileEditActivity_ViewBinding, looked up by
	 * id, not by findViewById.
	 */
	@BindView(R.id.div_rl_sign)
	RelativeLayout div_rl_sign;
	@BindView(R.id.div_rl_area)
	RelativeLayout div_rl_area;
	@BindView(R.id.div_rl_gender)
	RelativeLayout div_rl_gender;
	@BindView(R.id.div_rl_birthday)
	RelativeLayout div_rl_birthday;

	private String mUserId;
	/**
	 * Request codes for startActivityForResult, matched again in onActivityResult to tell the area
	 * picker (1) from the signature input (2).
	 */
	private final int result_done_area = 1;
	private final int result_done_sign = 2;
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initData must run first because initView and initEvent both branch on mUserId.
		initData();
		initView();
		initEvent();
	}

	private void initData() {
		mUserId = getIntent().getStringExtra("userId");
	}

	private void initView() {
		setContentView(R.layout.activity_profile_edit);
		setCommonTitle("个人信息");

		mHeadImageView = findViewById(R.id.iv_head);
		mNameEditText = findViewById(R.id.et_name);
		mQrcodeImageView = findViewById(R.id.iv_qrcode);
		mPhoneEditText = findViewById(R.id.et_phone);
		mGenderTextView = findViewById(R.id.tv_gender);
		txt_area = findViewById(R.id.txt_area);
		txt_sign = findViewById(R.id.txt_sign);
		mSubmitButton = findViewById(R.id.btn_submit);
		mPhoneRelativeLayout = findViewById(R.id.layout_phone);
		mQrcodeRelativeLayout = findViewById(R.id.layout_qrcode);
		mQrcodeView = findViewById(R.id.view_qrcode);
		mPhoneView = findViewById(R.id.view_phone);
		txt_birthday = findViewById(R.id.txt_birthday);
		// An empty id means editing one's own profile. Otherwise every editable row is disabled,
		// the phone row and submit button are hidden, and the data comes from a load request.
		if (TextUtils.isEmpty(mUserId)) {
			if (UserManager.getUserInfo() != null) {
				showUserInfo(UserManager.getUserInfo());
			}
			mSubmitButton.setVisibility(View.VISIBLE);
			div_rl_sign.setOnClickListener(this);
			div_rl_area.setOnClickListener(this);
			div_rl_gender.setOnClickListener(this);
			div_rl_birthday.setOnClickListener(this);
		} else {
			mNameEditText.setEnabled(false);
			mPhoneEditText.setEnabled(false);
			div_rl_area.setEnabled(false);
			div_rl_birthday.setEnabled(false);
			div_rl_gender.setEnabled(false);
			div_rl_sign.setEnabled(false);
			
			mSubmitButton.setVisibility(View.GONE);
			mPhoneRelativeLayout.setVisibility(View.GONE);
			mPhoneView.setVisibility(View.GONE);
			sendEmptyBackgroundMessage(MSG_BACK_LOAD_USER_INFO);
		}
	}

	private void initEvent() {
		if (TextUtils.isEmpty(mUserId)) {
			mSubmitButton.setOnClickListener(this);
		}
		mHeadImageView.setOnClickListener(this);
		mQrcodeImageView.setOnClickListener(this);
	}

	private void showUserInfo(UserInfo userInfo){
		if(userInfo == null){
			return;
		}
		if (!TextUtils.isEmpty(userInfo.getHeadportrait())) {
			BaseGlide.image(this, mHeadImageView,userInfo.getHeadportrait());
			mHeadImageView.setTag(userInfo.getHeadportrait());
		}
		mNameEditText.setText(userInfo.getChineseName());
		if (!TextUtils.isEmpty(userInfo.getBarcode())) {
			BaseGlide.image(this, mQrcodeImageView,userInfo.getBarcode(),false,300,300,R.mipmap.ic_no_pic,0);
			mQrcodeImageView.setTag(userInfo.getBarcode());
		}
		mPhoneEditText.setText(userInfo.getMobile());
		if(userInfo.getBirthday()!=null) {
			txt_birthday.setText(userInfo.getBirthday());
		}
		// Only a sex value of "0" shows 男; any other value, including null, shows 女.
		mGenderTextView.setText(null!=userInfo.getSex() && userInfo.getSex().toLowerCase().equals("0")?"男":"女");
		txt_area.setText(userInfo.getWorkplace());
		txt_sign.setText(userInfo.getPersign());
	}
	/**
	 * 验证并提交个人信息
	 */
	private void submit() {
		// 验证表单信息
		String username = mNameEditText.getText().toString();
		String area = txt_area.getText().toString();

		// Name and area must be non-empty before anything is sent; on failure a toast is shown and
		// the button stays usable.
		if (TextUtils.isEmpty(username)) {
			showToast("请输入姓名");
			return;
		}
		if (TextUtils.isEmpty(area)) {
			showToast("请输入地区");
			return;
		}
		sendEmptyBackgroundMessage(MSG_BACK_SUBMIT_PROFILE);
		// The button stays disabled until MSG_UI_MODIFY_SUCCESS or MSG_UI_MODIFY_FAILED re-enables
		// it, which blocks a second submit while one is in flight.
		mSubmitButton.setText("提交中");
		mSubmitButton.setEnabled(false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_submit:
			submit();
			break;
		case R.id.div_rl_sign:
			Intent inputintent = new Intent(ProfileEditActivity.this, ActivityCommonInput.class);
			inputintent.putExtra("value", txt_sign.getText().toString());
			inputintent.putExtra("title", "个性签名");
			// Passes settings to ActivityCommonInput; the edited text comes back under the
			// "RESULT" extra in onActivityResult.
			inputintent.putExtra("line", "5");
			inputintent.putExtra("background", ActivityCommonInput.background_enum.borders.getName());
			startActivityForResult(inputintent, result_done_sign);
			break;
		case R.id.div_rl_area:
			Intent intent = new Intent(ProfileEditActivity.this, ActivityArea.class);
			startActivityForResult(intent, result_done_area);
			break;
		case R.id.div_rl_gender:
			showModifySexIconDialog(new ECListDialog.OnDialogItemClickListener() {
				@Override
				public void onDialogItemClick(Dialog dialog, int position) {
					// The first dialog entry sets 男 and any other entry sets 女; this text is what
					// later becomes "M" or "F" on submit.
					if (position == 0) {
						mGenderTextView.setText("男");
					} else {
						mGenderTextView.setText("女");
					}
				}
			});
			break;
		case R.id.div_rl_birthday:
			DatePick datePick = new DatePick(this);
			datePick.showPopwindow(txt_birthday, null);
			break;
		case R.id.iv_head:
			// Own profile opens the photo menu to replace the avatar; another user's profile shows
			// the stored head image enlarged.
			if (TextUtils.isEmpty(mUserId)) {
				showPhotoMenu();
			} else {
				showBigImage((String)v.getTag());
			}
			break;
		case R.id.iv_qrcode:
			showBigImage((String)v.getTag());
			break;
			
		}
	}

	@Override
	protected void doneUiPhotoSelectSuccess(String filePath) {
		super.doneUiPhotoSelectSuccess(filePath);
		// The picked local path is sent as MSG_UI_UPLOAD_SUCCESS, so the UI handler shows it and
		// stores it in the head view's tag, which submit sends as "headportrait".
		Message message = obtainBackgroundMessage();
		message.obj = filePath;
		message.what = MSG_UI_UPLOAD_SUCCESS;
		sendUiMessage(message);
	}

	@Override
	public void handleUiMessage(Message msg) {
		super.handleUiMessage(msg);
		switch (msg.what) {
		case MSG_UI_UPLOAD_SUCCESS:
			String filePath = (String) msg.obj;
			if (!TextUtils.isEmpty(filePath)) {
				mHeadImageView.setTag(filePath);
				BaseGlide.image(this, mHeadImageView,filePath);
			}
			break;
		case MSG_UI_MODIFY_SUCCESS:
			showToast("修改成功");
			mSubmitButton.setText("提交");
			mSubmitButton.setEnabled(true);
			// 刷新用户信息
			sendEmptyBackgroundMessage(MSG_BACK_LOAD_USER_INFO);
			break;
		case MSG_UI_MODIFY_FAILED:
			mSubmitButton.setText("提交");
			mSubmitButton.setEnabled(true);
			break;
		case MSG_UI_SHOW_USER_INFO:
			if(msg.obj!=null && msg.obj instanceof UserInfo) {
				showUserInfo((UserInfo)msg.obj);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void handleBackgroundMessage(Message msg) {
		super.handleBackgroundMessage(msg);
		switch (msg.what) {
		case MSG_BACK_START_UPLOAD:
			// Returns before showProcessDialog, so a missing network leaves no dialog to dismiss.
			if (!NetWorkUtil.isNetworkAvailable(this)) {
				showToast("当前网络不可用，请检查网络...");
				return;
			}
			showProcessDialog("正在上传...");
			UploadImageTask uploadImageTask = new UploadImageTask();
			// Always uploads the file at the fixed FolderManager.USER_HEAD_ICON path, not a path
			// carried by the message.
			File file = new File(FolderManager.USER_HEAD_ICON);
			UploadImageTask.UploadImageTaskResponse uploadImageTaskResponse = uploadImageTask.request(file);
			if (uploadImageTaskResponse != null && uploadImageTaskResponse.isOk()) {
				Message message = obtainUiMessage();
				message.what = MSG_UI_UPLOAD_SUCCESS;
				message.obj = uploadImageTaskResponse.getImageUrl();
				sendUiMessage(message);
			} else {
				sendEmptyUiMessage(MSG_UI_UPLOAD_FAIL);
			}
			dismissProcessDialog();
			break;
		case MSG_BACK_SUBMIT_PROFILE:
			// 修改个人信息
			showProcessDialog();
			ModifyProfileTask modifyProfileTask = new ModifyProfileTask();
			HashMap<String, Object> data = new HashMap<>();
			String username = mNameEditText.getText().toString();
			String area = txt_area.getText().toString();
			data.put("headportrait", mHeadImageView.getTag());
			// Maps the displayed gender to the request value: "男" becomes "M" and anything else
			// becomes "F".
			data.put("sex", mGenderTextView.getText().toString().equals("男")?"M":"F");
			data.put("realname", username);
			data.put("workplace", area);
			data.put("persign", txt_sign.getText().toString());
			data.put("birthday", txt_birthday.getText().toString());
			// The province and city codes are set only by the area picker result, so they stay
			// null if no area was picked in this activity instance.
			data.put("provinceid", codeProvince);
			data.put("cityid", codeCity);
			ModifyProfileTask.ModifyProfileTaskResponse modifyProfileTaskResponse = modifyProfileTask.request(data);
			if (modifyProfileTaskResponse != null && modifyProfileTaskResponse.isOk()) {
				sendEmptyUiMessage(MSG_UI_MODIFY_SUCCESS);
			} else {
				sendEmptyUiMessage(MSG_UI_MODIFY_FAILED);
			}
			dismissProcessDialog();
			break;
		case MSG_BACK_LOAD_USER_INFO:
			GetUserInfoTask getUserInfoTask = new GetUserInfoTask();
			GetUserInfoTask.GetUserInfoTaskRespone getUserInfoTaskRespone = getUserInfoTask.request(mUserId);
			if(getUserInfoTaskRespone!= null && getUserInfoTaskRespone.isOk()){
				UserInfo userInfo = getUserInfoTaskRespone.getUserInfo();
				// An empty id refreshes the signed-in user's cache; any other id sends the info to
				// the UI for display.
				if(TextUtils.isEmpty(mUserId)){
					UserManager.setUserInfo(userInfo);
				}else {
					Message message = obtainUiMessage();
					message.what = MSG_UI_SHOW_USER_INFO;
					message.obj = userInfo;
					sendUiMessage(message);
				}
			}
			break;
		default:
			break;
		}
	}
	/**
	 * Area codes and names from the area picker; only the province and city codes are sent on
	 * submit.
	 */
	String codeProvince,codeProvinceName,codeCity,codeCityName,codeCountry,codeCountryName;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored, so data is only read when the result is
		// RESULT_OK.
		if(resultCode != RESULT_OK){
			return;
		}
		switch (requestCode){
			case result_done_area:
				codeProvince = data.getStringExtra("codeProvince");
				codeProvinceName = data.getStringExtra("codeProvinceName");
				codeCity = data.getStringExtra("codeCity");
				codeCityName = data.getStringExtra("codeCityName");
				codeCountry = data.getStringExtra("codeCountry");
				codeCountryName = data.getStringExtra("codeCountryName");
				// Joins country, province and city names with spaces; for example, the names A, B
				// and C show as "A B C".
				txt_area.setText(codeCountryName+" "+codeProvinceName+" "+codeCityName);
				break;
			case result_done_sign:
				txt_sign.setText(data.getStringExtra("RESULT"));
				break;
		}

	}

	/**
	 * 弹窗显示大图
	 */
	private void showBigImage(String photoUrl){
		// Builds a new cancelable dialog on each call; an empty URL leaves the image as the layout
		// defines it.
		Dialog dialog = new Dialog(this, R.style.TranspantDialogStyle);
		dialog.setContentView(R.layout.view_dailog_qrcode);
		dialog.setCancelable(true);
		ImageView ivQrCode =dialog.findViewById(R.id.iv_qrcode);
		if(!TextUtils.isEmpty(photoUrl)){
			BaseGlide.image(this,ivQrCode,photoUrl,false,300,300,R.mipmap.ic_no_pic,0);
		}
		dialog.show();
	}
}
