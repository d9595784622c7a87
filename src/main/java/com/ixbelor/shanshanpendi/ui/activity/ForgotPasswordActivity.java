/*
 * Runs the forgot-password screen: the user enters a mobile number, requests an SMS code, then
 * submits a new password. A tap on the get-code button validates the number and, through the
 * background handler, opens an image verification dialog for it. requestSendSMSCode sends the SMS
 * request and reports the outcome as UI messages, which either start a 60-second resend countdown
 * or refresh the dialog's image and re-enable the button. Submitting validates the fields and
 * hands a Bundle to ForgetPwdTask in the background handler. Its result decides between logging
 * out and closing, or staying on the screen. UI codes are 1 to 5 and background codes 17 and 18,
 * and each handler switches only on its own set.
 */
package com.ixbelor.shanshanpendi.ui.activity;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.ixbelor.shanshanpendi.base.BaseTitleFragmentActivity;
import com.ixbelor.shanshanpendi.base.ResponseParam;
import com.ixbelor.shanshanpendi.core.UrlManager;
import com.ixbelor.shanshanpendi.core.UserManager;
import com.ixbelor.shanshanpendi.protocol.ForgetPwdTask;
import com.ixbelor.shanshanpendi.r4.verificationCode.VerificationCodeDialog;
import com.ixbelor.shanshanpendi.utils.HttpUtils;
import com.vallalix.ble.R;

import java.util.regex.Pattern;

import org.json.JSONObject;

public class ForgotPasswordActivity extends BaseTitleFragmentActivity implements View.OnClickListener {

    /**
     * Codes handled by handleUiMessage; the background codes below start at 17, so the two sets
     * never overlap.
     */
    private final static int MSG_UI_GET_VERIFICAION_CODE_SUCCEED = 1;//获取验证码成功
    private final static int MSG_UI_GET_VERIFICAION_CODE_FAILED = 2;//获取验证码失败
    private final static int MSG_UI_RESET_SUCCEED = 3;//修改密码成功
    private final static int MSG_UI_RESET_FAILED = 4;//修改密码失败
    private static final int MSG_UI_CODE_CHANGE = 5;//更换验证码

    /**
     * Codes handled by handleBackgroundMessage and posted with sendBackgroundMessage.
     */
    private final static int MSG_BACK_GET_VERIFICAION_CODE = 17;//获取验证码
    private final static int MSG_BACK_COMPLETE = 18;//重置密码

    /**
     * Row containers whose taps are routed in onClick to focus the EditText inside them, so the
     * whole row acts as a tap target.
     */
    private LinearLayout llMobileNumber;//手机号
    private LinearLayout llVerifyCode;//验证码
    private LinearLayout llNewPassword;//新密码
    private LinearLayout llConfirmPassword;//确认新密码

    private EditText mUsernameEditText;//用户名
    private EditText mPhoneEditText;//手机号
    private EditText mVerificationCodeEditText;//验证码
    private Button mGetCodeButton;//获取验证码
    private EditText mPasswordEditText;//新密码
    private EditText mPasswordConfirmEditText;//确认新密码
    private Button mCompleteButton;//完成

    /**
     * Set at the end of onCreate; requestCode builds the dialog from it, and that only happens
     * after a click, so it is set by then.
     */
    Context context;
    /**
     * The image-code dialog currently open; requestCode dismisses any previous one before
     * replacing it, and the UI handler dismisses it once the SMS is sent or asks it for a new
     * image when sending fails.
     */
    VerificationCodeDialog dialog;
    /**
     * Resend countdown started after each successful SMS request; cancelled in onDestroy so its
     * ticks stop updating the button once the screen is gone.
     */
    CountDownTimer countDownTimer;
    /**
     * Image code appended to the SMS request URL by requestSendSMSCode, as whatever string it
     * holds at that moment; starts empty.
     */
    public String verification_Code = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initEvent();
        context = this;
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }


    @Override
    protected boolean isKeyboardEnable() {
        return true;
    }

    private void initView() {
        setContentView(R.layout.activity_forgot_password);
        setCommonTitle("忘记密码");

        llMobileNumber = findViewById(R.id.ll_mobile);
        llVerifyCode = findViewById(R.id.ll_verify_code);
        llNewPassword = findViewById(R.id.ll_newpwd);
        llConfirmPassword = findViewById(R.id.ll_confirmpwd);

        mUsernameEditText = findViewById(R.id.et_username);
        mPhoneEditText = findViewById(R.id.et_phone);
        mVerificationCodeEditText = findViewById(R.id.et_verification_code);
        mGetCodeButton = findViewById(R.id.btn_get_code);
        mPasswordEditText = findViewById(R.id.et_password);
        mPasswordConfirmEditText = findViewById(R.id.et_password_confirm);
        mCompleteButton = findViewById(R.id.btn_complete);
    }

    private void initEvent() {
        llMobileNumber.setOnClickListener(this);
        llVerifyCode.setOnClickListener(this);
        llNewPassword.setOnClickListener(this);
        llConfirmPassword.setOnClickListener(this);

        mGetCodeButton.setOnClickListener(this);
        mCompleteButton.setOnClickListener(this);
    }

    /**
     * 完成事件
     */
    private void complete() {
        String userName = mUsernameEditText.getText().toString();
        String diskNumber = mPhoneEditText.getText().toString();
        String code = mVerificationCodeEditText.getText().toString();
        String password = mPasswordEditText.getText().toString();
        String confirmPassword = mPasswordConfirmEditText.getText().toString();

        // Checks run in a fixed order and stop at the first failure with a toast: mobile, code,
        // password empty, then match with the confirmation, then format.
        if (TextUtils.isEmpty(diskNumber)) {
            showToast("手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showToast("验证码不能为空");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast("密码不能为空");
            return;
        }
        if (!password.equals(confirmPassword)) {
            showToast("两次输入密码不一致");
            return;
        }
        // Accepts only 6 to 20 ASCII letters or digits: "abc12" (5 chars) and "abc12!" fail,
        // "abc123" passes. It runs after the match check, so two differing passwords report the
        // mismatch first.
        if (!Pattern.matches("^[0-9a-zA-Z]{6,20}$", password)) {
            showToast(getString(R.string.alt_pwd_formulaerror));
            return;
        }
        // Keys password, mobile and vericode form the request read by ForgetPwdTask in
        // handleBackgroundMessage; no network call is made here.
        Bundle param = new Bundle();
        param.putString("password", password);
        param.putString("mobile", diskNumber);
        param.putString("vericode", code);

        Message msgReg = obtainBackgroundMessage();
        msgReg.what = MSG_BACK_COMPLETE;
        msgReg.obj = param;
        sendBackgroundMessage(msgReg);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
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
                String moble = mPhoneEditText.getText().toString();
                if (TextUtils.isEmpty(moble)) {
                    showToast("手机号不能为空");
                    return;
                }

                // When logged in, the number must equal the account's mobile, otherwise a toast is
                // shown and nothing is sent; without a login any non-empty number proceeds.
                if (UserManager.isLogin()) {
                    if (!UserManager.currentLoginUserInfo.getMobile().equals(moble)) {
                        showToast(R.string.alt_mobile_wrong);
                        break;
                    }
                }

                // This only leads to opening the image dialog; the SMS itself is requested by
                // requestSendSMSCode.
                Message msgLog = obtainBackgroundMessage();
                msgLog.what = MSG_BACK_GET_VERIFICAION_CODE;
                msgLog.obj = moble;
                sendBackgroundMessage(msgLog);
                break;
            case R.id.btn_complete:
                complete();
                break;
        }
    }

    @Override
    public void handleUiMessage(Message msg) {
        switch (msg.what) {
            case MSG_UI_GET_VERIFICAION_CODE_SUCCEED://获取验证码成功

                showToast(R.string.alt_sent_verifycode);

                if (dialog != null) {
                    dialog.dismiss();
                }

                // The disabled button cannot start another SMS request until onFinish re-enables
                // it after 60 seconds.
                mGetCodeButton.setEnabled(false);
                countDownTimer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Integer division truncates: 45500 ms left shows "45S".
                        mGetCodeButton.setText(millisUntilFinished / 1000 + "S");
                    }

                    @Override
                    public void onFinish() {
                        mGetCodeButton.setText(R.string.btn_get_verifycode);
                        mGetCodeButton.setEnabled(true);
                    }
                };
                countDownTimer.start();
                break;
            case MSG_UI_GET_VERIFICAION_CODE_FAILED://获取验证码失败
                // Restores the label and enables the button so the user can retry with a new image
                // code.
                mGetCodeButton.setText(R.string.btn_get_verifycode);
                mGetCodeButton.setEnabled(true);
                break;
            case MSG_UI_RESET_SUCCEED://找回密码成功

                showToast("重置密码成功");
                // Logs out via UserManager before closing, whether or not a user was signed in.
                UserManager.logout();

                finish();
                break;
            case MSG_UI_RESET_FAILED://找回密码失败
                break;
            case MSG_UI_CODE_CHANGE:
                changeCode();
                break;
        }
    }

    /**
     * 后台处理：弹出图形验证码或提交重置密码请求
     *
     * @param msg
     */
    @Override
    public void handleBackgroundMessage(Message msg) {
        switch (msg.what) {
            case MSG_BACK_GET_VERIFICAION_CODE:

                requestCode();
                break;
            case MSG_BACK_COMPLETE:
                // request returns the response directly here; a null result counts as failure just
                // like a non-OK one, and the outcome goes back as a UI message.
                Bundle bundle = (Bundle) msg.obj;
                ForgetPwdTask task = new ForgetPwdTask();
                ForgetPwdTask.ForgetPwdTaskResponse result = task.request(bundle);
                if (result != null && result.isOk()) {
                    sendEmptyUiMessage(MSG_UI_RESET_SUCCEED);
                } else {
                    sendEmptyUiMessage(MSG_UI_RESET_FAILED);

                }
                break;
        }
    }

    /**
     * 显示图形验证码弹框
     */
    void requestCode() {
        // runOnUiThread puts the dismiss, creation and show of the dialog on the UI thread, since
        // this is reached from handleBackgroundMessage.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dialog != null) {
                    dialog.dismiss();
                }
                dialog = new VerificationCodeDialog(context);
                // The dialog gets the mobile as read when it opens, so a later edit to the field
                // does not reach it.
                dialog.mobile = mPhoneEditText.getText().toString();
                dialog.show();
            }
        });
    }

    /**
     * 发送短信验证码
     */
    public void requestSendSMSCode() {

        // The mobile is URI-encoded before it goes into the query string; the image code comes
        // from verification_Code.
        HttpUtils.get(UrlManager.BASE_URL + "/vericode?mobile=" + Uri.encode(mPhoneEditText.getText().toString()) + "&imagecode=" + verification_Code, null,
                new HttpUtils.CommonCallBack<JSONObject>(this, false, "请稍后...") {
                    // Only posts the success code; dismissing the dialog and starting the
                    // countdown happen in handleUiMessage.
                    @Override
                    public void onSuccess(JSONObject result, ResponseParam base) {
                        ForgotPasswordActivity.this.sendEmptyUiMessage(MSG_UI_GET_VERIFICAION_CODE_SUCCEED);
                    }

                    // Parses the raw reply itself: statuscode "0000" is success; any other code
                    // shows statusmsg, or a stock message, asks the dialog for a new image and
                    // re-enables the get-code button. A parsing exception does the same with the
                    // stock message and yields null.
                    @Override
                    public ResponseParam<JSONObject> onParseType(String json) {
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            ResponseParam<JSONObject> responseParam = new ResponseParam<>();

                            responseParam.setStatuscode(jsonObject.getString("statuscode"));
                            if (!jsonObject.getString("statuscode").equalsIgnoreCase("0000")) {
                                // isNull is true both for a missing key and a JSON null, so either
                                // case falls back to the string resource, as does an empty
                                // message.
                                if (jsonObject.isNull("statusmsg") || jsonObject.getString("statusmsg").length() <= 0) {
                                    ForgotPasswordActivity.this.showToast(R.string.alt_failed_verifycode);
                                } else {
                                    ToastUtils.showShort(jsonObject.getString("statusmsg"));
                                }

                                ForgotPasswordActivity.this.sendEmptyUiMessage(MSG_UI_CODE_CHANGE);
                                ForgotPasswordActivity.this.sendEmptyUiMessage(MSG_UI_GET_VERIFICAION_CODE_FAILED);
                            }
                            // A success response without statusmsg throws here and takes the catch
                            // path below.
                            responseParam.setStatusmsg(jsonObject.getString("statuscode").equalsIgnoreCase("0000") ? jsonObject.getString("statusmsg") : jsonObject.optString("statusmsg"));

                            return responseParam;
                        } catch (Exception ex) {
                            ForgotPasswordActivity.this.showToast(R.string.alt_failed_verifycode);
                            ForgotPasswordActivity.this.sendEmptyUiMessage(MSG_UI_CODE_CHANGE);
                            ForgotPasswordActivity.this.sendEmptyUiMessage(MSG_UI_GET_VERIFICAION_CODE_FAILED);
                            ex.printStackTrace();

                        }
                        return null;
                    }
                });
    }


    /**
     * Asks the open dialog for a fresh image code; does nothing when no dialog has been opened
     * yet.
     */
    void changeCode() {
        if (dialog != null) {
            dialog.changeCode();
        }
    }
}
