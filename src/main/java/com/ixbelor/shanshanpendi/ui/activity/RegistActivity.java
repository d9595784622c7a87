/*
 * Runs the phone-number registration screen: it validates the form, requests a verification code,
 * submits the account and then hands over to profile completion. Clicks arrive in onClick. The
 * code request is posted to the UI handler, which opens a VerificationCodeDialog. Registration is
 * posted to the background handler, which runs RegistTask and reports back through UI messages. A
 * successful code request starts a 60-second countdown on the code button. Acceptance of the
 * agreement is stored in GlobalInfoHelper and restored into the checkbox when the screen opens
 * again.
 */
package com.ixbelor.shanshanpendi.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixbelor.shanshanpendi.base.BaseTitleFragmentActivity;
import com.ixbelor.shanshanpendi.base.ResponseParam;
import com.ixbelor.shanshanpendi.core.UrlManager;
import com.ixbelor.shanshanpendi.preference.GlobalInfoHelper;
import com.ixbelor.shanshanpendi.protocol.RegistTask;
import com.ixbelor.shanshanpendi.r4.verificationCode.VerificationCodeDialog;
import com.ixbelor.shanshanpendi.utils.HttpUtils;
import com.vallalix.ble.R;

import java.util.regex.Pattern;

import org.json.JSONObject;

public class RegistActivity extends BaseTitleFragmentActivity implements View.OnClickListener {

    /**
     * Set only after initView and initEvent return. The agreement link reads it in its click
     * handler, which can only fire after onCreate has finished.
     */
    Context context;
	/**
	 * Codes 1 to 5 are handled by handleUiMessage. Code 17 is also handled there, where it opens
	 * the code dialog, so new codes must not collide with any of these.
	 */
	private static final int MSG_UI_GET_VERIFICAION_CODE_SUCCEED = 1;
	private static final int MSG_UI_GET_VERIFICAION_CODE_FAILED = 2;

	private static final int MSG_UI_REGIST_SUCCEED = 3;
	private static final int MSG_UI_REGIST_FAILED = 4;
	private static final int MSG_UI_CODE_CHANGE = 5;

	/**
	 * Posted with obtainUiMessage and handled in handleUiMessage. Only MSG_BACK_REGIST reaches
	 * handleBackgroundMessage.
	 */
	private static final int MSG_BACK_GET_VERIFICAION_CODE = 17;
	private static final int MSG_BACK_REGIST = 18;

	private Button mCodeButton;
        private Button mRegistButton;

	private EditText mPhoneEditText;
	private EditText mVerificationCodeEditText;
	private EditText mUsernameEditText;

	private EditText mPasswordEditText;
	private EditText mPasswordConfirmEditText;
	EditText et_invitcode;
	private TextView mProtocolTextView;
	VerificationCodeDialog dialog;

	/**
	 * requestSendSMSCode appends this value unchanged as the imagecode query parameter. No method
	 * of this class assigns it, so it stays empty unless another object sets it.
	 */
	public String verification_Code = "";

	private LinearLayout llMobile;
	private LinearLayout llVerifyCode;

	private LinearLayout llNewpwd;
	private LinearLayout llConfirmpwd;

	private LinearLayout ll_protocol;
	private Animation mCheckboxShakeAnimation;
	private CheckBox cb_protocol;
	/**
	 * Created anew on each successful code request and kept so onDestroy can cancel a running
	 * countdown.
	 */
	private CountDownTimer mCodeTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initEvent();
        context = this;

	}

	private void initView() {
		setContentView(R.layout.activity_regiest);
		setCommonTitle("注册");

                llMobile = (LinearLayout) findViewById(R.id.ll_mobile);
                llVerifyCode = (LinearLayout) findViewById(R.id.ll_verify_code);
                llNewpwd = (LinearLayout) findViewById(R.id.ll_newpwd);
                llConfirmpwd = (LinearLayout) findViewById(R.id.ll_confirmpwd);

		mUsernameEditText = (EditText) findViewById(R.id.et_username);
		mPhoneEditText = (EditText) findViewById(R.id.et_phone);
		mVerificationCodeEditText = (EditText) findViewById(R.id.et_verification_code);
		mCodeButton = (Button) findViewById(R.id.btn_get_code);
		mPasswordEditText = (EditText) findViewById(R.id.et_password);
		mPasswordConfirmEditText = (EditText) findViewById(R.id.et_password_confirm);
		mRegistButton = (Button) findViewById(R.id.btn_regist);
		mProtocolTextView = (TextView) findViewById(R.id.tv_protocol);

		ll_protocol = (LinearLayout) findViewById(R.id.ll_protocol);
		cb_protocol = (CheckBox) findViewById(R.id.cb_protocol);
		// Pre-ticks the box when an earlier attempt passed every check, because regiest stores
		// "true" under this key just before submitting.
		if ("true".equals(GlobalInfoHelper.getInstance().getValue("is_read_protocol_at_registactivity"))) {
			cb_protocol.setChecked(true);
		}

		// Tapping the "agree" text toggles the checkbox; tapping the protocol title opens it
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
		SpannableString accessAgreeSS = new SpannableString("已阅读并同意");
		accessAgreeSS.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				cb_protocol.setChecked(!cb_protocol.isChecked());
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				// Removes the default link underline, so the agree text looks like a plain label
				// while still toggling the box.
				ds.setUnderlineText(false);
			}
		}, 0, accessAgreeSS.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		accessAgreeSS.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.common_gray_darker)), 0, accessAgreeSS
				.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		// Opens RegistProtocalActivity with type "2", which makes it load the public agreement URL
		// rather than the contact URL or system-parameter content.
		SpannableString accessPrivacySS = new SpannableString("《软件许可及服务协议》");
        accessPrivacySS.setSpan(new ClickableSpan() {
    				@Override
    				public void onClick(View widget) {
							Intent intent = new Intent(context, RegistProtocalActivity.class);
							intent.putExtra("title", "《软件许可及服务协议》");
							intent.putExtra("type", "2");
							RegistActivity.this.startActivity(intent);
    				}

    			}, 0, accessPrivacySS.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		accessPrivacySS.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.system_bg)), 0, accessPrivacySS
				.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		// Joins both spans into one line. LinkMovementMethod is needed for the ClickableSpans to
		// receive taps, and the transparent highlight hides the selection flash when one is
		// tapped.
		mProtocolTextView.setText(spannableStringBuilder.append(accessAgreeSS).append(accessPrivacySS));
		mProtocolTextView.setMovementMethod(LinkMovementMethod.getInstance());
		mProtocolTextView.setHighlightColor(ContextCompat.getColor(this, R.color.transparent));

		// Played on ll_protocol when the user submits without ticking the box.
		mCheckboxShakeAnimation = AnimationUtils.loadAnimation(this, R.anim.translate_checkbox_shake);
	}

	private void initEvent() {
                // Tapping anywhere on a form row moves focus to that row's field, as handled in
                // onClick.
                llMobile.setOnClickListener(this);
                llVerifyCode.setOnClickListener(this);
                llNewpwd.setOnClickListener(this);
                llConfirmpwd.setOnClickListener(this);

		mCodeButton.setOnClickListener(this);
		mRegistButton.setOnClickListener(this);
	}

	/**
	 * Checks run in a fixed order and stop at the first failure with a single toast: empty phone,
	 * empty code, empty password, mismatched confirmation, password format, then the unticked
	 * agreement. Only when all of them pass is the flag saved and a background message posted.
	 */
	private void regiest() {

		String phone = mPhoneEditText.getText().toString();
		String verifycode = mVerificationCodeEditText.getText().toString();
		String password = mPasswordEditText.getText().toString();
		String password_confirm = mPasswordConfirmEditText.getText().toString();

		if (TextUtils.isEmpty(phone)) {
			showToast("手机号不能为空");
			return;
		}
		if (TextUtils.isEmpty(verifycode)) {
			showToast("验证码不能为空");
			return;
		}
		if (TextUtils.isEmpty(password)) {
			showToast("密码不能为空");
			return;
		}

		// Compared before the format check, so a mismatch is reported even when the password is
		// also malformed.
		if (!password.equals(password_confirm)) {
			showToast("两次输入密码不一致");
			return;
		}
		// Accepts 6 to 20 ASCII letters or digits only. For example, "abc12" (5 characters) and
		// "abc_123" (underscore) fail, while "abc123" passes.
		if (!Pattern.matches("^[0-9a-zA-Z]{6,20}$", password)) {
			showToast(getString(R.string.alt_pwd_formulaerror));
			return;
		}

		if (!cb_protocol.isChecked()) {
			// Clearing first lets the shake restart from the beginning if register is tapped again
			// while it is still running.
			ll_protocol.clearAnimation();
			ll_protocol.startAnimation(mCheckboxShakeAnimation);
			showToast("请阅读并勾选页面协议");
			return;
		}


		// Saved before the request is sent, so it stays "true" even if registration then fails.
		GlobalInfoHelper.getInstance().putValue("is_read_protocol_at_registactivity",
				"true");

		Bundle data = new Bundle();
		// The username is always sent empty. The phone number is what CompleteProfileActivity
		// later receives as "account".
		data.putString("username", "");
		data.putString("password", password);
		data.putString("mobile", phone);
		data.putString("vericode", verifycode);

		Message msg = obtainBackgroundMessage();
		msg.what = MSG_BACK_REGIST;
		msg.obj = data;
		sendBackgroundMessage(msg);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
                	// requestFocus does nothing on a view that cannot take focus, so each row
                	// first makes its field focusable.
                	case R.id.ll_mobile:
                        mPhoneEditText.setFocusable(true);
                        mPhoneEditText.requestFocus();
                        break;
                	case R.id.ll_verify_code:
                        mVerificationCodeEditText.setFocusable(true);
                        mVerificationCodeEditText.requestFocus();
                        break;
                	case R.id.ll_newpwd:
                        mPasswordEditText.setFocusable(true);
                        mPasswordEditText.requestFocus();
                        break;
                	case R.id.ll_confirmpwd:
                        mPasswordConfirmEditText.setFocusable(true);
                        mPasswordConfirmEditText.requestFocus();
                        break;
			case R.id.btn_get_code:
                // Only an empty phone is rejected here. No format check is made before the dialog
                // opens.
                String phone = mPhoneEditText.getText().toString();
                        if (TextUtils.isEmpty(phone)) {
                            showToast("手机号不能为空");
                            return;
                        }
				// Posted to the UI handler, which calls requestCode to show the code dialog for
				// the current phone number.
				Message msg = obtainUiMessage();
				msg.what = MSG_BACK_GET_VERIFICAION_CODE;
				msg.obj = phone;
				sendUiMessage(msg);

				break;
			case R.id.btn_regist:
				regiest();
				break;

			default:
				break;
		}

	}

	@Override
	public void handleUiMessage(Message msg) {
		switch (msg.what) {
		// Dismisses the code dialog, then locks the button for 60 seconds and updates it once per
		// second.
		case MSG_UI_GET_VERIFICAION_CODE_SUCCEED:

			showToast(R.string.alt_sent_verifycode);
			if(dialog != null){
				dialog.dismiss();
			}

			mCodeButton.setEnabled(false);
			mCodeTimer = new CountDownTimer(60 * 1000, 1000) {

				@Override
				public void onTick(long millisUntilFinished) {
					// Uses integer division of the remaining time, so 45500 ms shows "45S".
					mCodeButton.setText(millisUntilFinished / 1000 + "S");
				}

				@Override
				public void onFinish() {
					// Restores the label and re-enables the button so another code can be
					// requested.
					mCodeButton.setText(R.string.btn_get_verifycode);
					mCodeButton.setEnabled(true);
				}
			};
			mCodeTimer.start();
			break;
		case MSG_UI_GET_VERIFICAION_CODE_FAILED:
			// On failure the button is reset at once, with no countdown.
			mCodeButton.setText(R.string.btn_get_verifycode);
			mCodeButton.setEnabled(true);
			break;
		case MSG_UI_REGIST_SUCCEED:
			showToast("注册成功");

                    // Passes the phone and password on to CompleteProfileActivity, with this
                    // class's simple name as come_from. The activity then finishes, so Back does
                    // not return to the form.
                    Intent intent = new Intent(this, CompleteProfileActivity.class);
                    intent.putExtra("account", mPhoneEditText.getText().toString());
					intent.putExtra("pwd", mPasswordEditText.getText().toString());
					intent.putExtra("come_from", RegistActivity.class.getSimpleName());
                    startActivity(intent);

			finish();
			break;
		case MSG_UI_REGIST_FAILED:

			break;
		case MSG_BACK_GET_VERIFICAION_CODE:
			requestCode();
			break;
		case MSG_UI_CODE_CHANGE:
			changeCode();
			break;
		default:
			break;
		}
	}

	@Override
	public void handleBackgroundMessage(Message msg) {
		Bundle data;
		switch (msg.what) {
		case MSG_BACK_REGIST:
			data = (Bundle) msg.obj;

			// Runs RegistTask synchronously on the background thread. A null response, or one that
			// is not ok, is reported as failure.
			RegistTask.RegistTaskResponse response = new RegistTask().request(data);
			if (response != null && response.isOk()) {
				sendEmptyUiMessage(MSG_UI_REGIST_SUCCEED);
			} else {
				sendEmptyUiMessage(MSG_UI_REGIST_FAILED);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Dismisses any earlier dialog before creating a new one, so only one code dialog is shown.
	 * The new dialog gets the phone number currently in the field.
	 */
	void requestCode(){
	    if (dialog != null) {
	        dialog.dismiss();
	    }
	    dialog = new VerificationCodeDialog(this);
	    dialog.mobile = mPhoneEditText.getText().toString();
	    dialog.show();
    }

    /**
     * Sends a GET with the URL-encoded phone and the stored imagecode. Success triggers the
     * countdown; failure first refreshes the dialog's code and then resets the button.
     */
    public void requestSendSMSCode(){
        HttpUtils.get(UrlManager.BASE_URL + "/vericode?mobile="+Uri.encode(mPhoneEditText.getText().toString()) +
				"&imagecode=" + verification_Code, null, new HttpUtils.CommonCallBack<JSONObject>(this, true, "请稍后...") {
            @Override
            public void onSuccess(JSONObject result, ResponseParam rp) {
				sendEmptyUiMessage(MSG_UI_GET_VERIFICAION_CODE_SUCCEED);
            }

            @Override
            public void onFailure(String statusCode, String statusMsg) {
                super.onFailure(statusCode, statusMsg);
				sendEmptyUiMessage(MSG_UI_CODE_CHANGE);
				sendEmptyUiMessage(MSG_UI_GET_VERIFICAION_CODE_FAILED);
			}

			// Builds a ResponseParam carrying only statuscode and statusmsg. A body that is not
			// JSON, or that lacks either key, returns null.
			@Override
			public ResponseParam<JSONObject> onParseType(String data) {
				JSONObject result = null;
				try {
					result = new JSONObject(data);
					ResponseParam<JSONObject> page = new ResponseParam<JSONObject>();
					page.setStatuscode(result.getString("statuscode"));
					page.setStatusmsg(result.getString("statusmsg"));
					return page;
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
			}
        });
    }

	/**
	 * Does nothing when no dialog has been opened yet.
	 */
	void changeCode(){
		if(dialog != null){
			dialog.changeCode();
		}
	}

	@Override
	protected void onDestroy() {
		// Cancels a running countdown so onTick and onFinish no longer touch the button once the
		// activity is destroyed.
		if (mCodeTimer != null) {
			mCodeTimer.cancel();
		}
		super.onDestroy();
	}

	@Override
	protected boolean isKeyboardEnable() {
		return true;
	}
}
