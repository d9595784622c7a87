/*
 * Lets a logged-in user change their password. onClick checks the three fields, packs the old and
 * new password into a Bundle and queues it for the background handler, which calls ChangePwdTask
 * and answers with a success or failure message. While a request is pending the complete button is
 * disabled and relabelled, and handleUiMessage restores it on either outcome. On success the local
 * user is logged out through UserManager. The underlined link opens ForgotPasswordActivity and
 * closes this screen.
 */
package com.ixbelor.shanshanpendi.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixbelor.shanshanpendi.base.BaseTitleFragmentActivity;
import com.ixbelor.shanshanpendi.core.UserManager;
import com.ixbelor.shanshanpendi.protocol.ChangePwdTask;
import com.vallalix.ble.R;

import java.util.regex.Pattern;

public class ChangePwdActivity extends BaseTitleFragmentActivity implements View.OnClickListener {

    private LinearLayout llCurrentPwd;
    private LinearLayout llNewPassword;
    private LinearLayout llConfirmPassword;
    private TextView tvForgotLink;
    private EditText mPasswordEditText;
    private EditText mNewPasswordEditText;
    private EditText mPasswordConfirmEditText;
    private Button mCompleteButton;


    /**
     * The two UI codes come back from the background handler, and 17 starts the request.
     */
    private static final int MSG_UI_CHANGE_SUCCESS = 1;
    private static final int MSG_UI_CHANGE_FAILED = 2;
    private static final int MSG_BACK_CHANGE_PWD = 17;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initEvent();
    }


    private void initView() {
        setContentView(R.layout.activity_change_pwd);
        setCommonTitle("修改密码");
        llCurrentPwd = (LinearLayout) findViewById(R.id.ll_currentpwd);
        llNewPassword = (LinearLayout) findViewById(R.id.ll_newpwd);
        llConfirmPassword = (LinearLayout) findViewById(R.id.ll_confirmpwd);
        mPasswordEditText = (EditText) findViewById(R.id.et_password);
        mNewPasswordEditText = (EditText) findViewById(R.id.et_new_password);
        mPasswordConfirmEditText = (EditText) findViewById(R.id.et_password_confirm);
        mCompleteButton = (Button) findViewById(R.id.btn_complete);
        tvForgotLink = (TextView) findViewById(R.id.tv_remarkmiddle);
        //下划线
        tvForgotLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        //抗锯齿
        tvForgotLink.getPaint().setAntiAlias(true);
    }

    private void initEvent() {
        mCompleteButton.setOnClickListener(this);
        // Tapping anywhere on a row moves focus to that row's input field.
        llCurrentPwd.setOnClickListener(this);
        llNewPassword.setOnClickListener(this);
        llConfirmPassword.setOnClickListener(this);
        tvForgotLink.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_remarkmiddle:
                startActivity(new Intent(this, ForgotPasswordActivity.class));
                // finish() removes this screen, so coming back from the reset flow does not land
                // here again.
                finish();
                break;
            case R.id.btn_complete:
                String password = mPasswordEditText.getText().toString();
                if (TextUtils.isEmpty(password)) {
                    showToast("原密码不能为空");
                    return;
                }
                String newPassword = mNewPasswordEditText.getText().toString();
                if (TextUtils.isEmpty(newPassword)) {
                    showToast("新密码不能为空");
                    return;
                }
                String passwordConfirm = mPasswordConfirmEditText.getText().toString();
                // The checks run in a fixed order and stop at the first failure, so a mismatch is
                // reported before the format rule. An empty confirmation needs no check of its own
                // because it already differs from a non-empty new password.
                if (!newPassword.equals(passwordConfirm)) {
                    showToast("新密码和确认密码不一致");
                    return;
                }
                // The new password must be 6 to 20 ASCII letters or digits: "abc123" passes,
                // "abc12" is too short and "abc_123" fails on the underscore. The old password
                // gets no format check.
                if (!Pattern.matches("^[0-9a-zA-Z]{6,20}$", newPassword)) {
                    showToast(getString(R.string.alt_pwd_formulaerror));
                    return;
                }
                Bundle bd = new Bundle();
                // The Bundle travels as msg.obj to ChangePwdTask.request in the background
                // handler.
                bd.putString("opassword", password);
                bd.putString("npassword", newPassword);
                Message msg = obtainBackgroundMessage();
                msg.what = MSG_BACK_CHANGE_PWD;
                msg.obj = bd;
                sendBackgroundMessage(msg);
                // Disabling the button blocks a second submission until handleUiMessage enables it
                // again.
                mCompleteButton.setText("提交中");
                mCompleteButton.setEnabled(false);
                break;
            case R.id.ll_currentpwd:
                mPasswordEditText.setFocusable(true);
                mPasswordEditText.requestFocus();
                break;
            case R.id.ll_newpwd:
                mNewPasswordEditText.setFocusable(true);
                mNewPasswordEditText.requestFocus();
                break;
            case R.id.ll_confirmpwd:
                mPasswordConfirmEditText.setFocusable(true);
                mPasswordConfirmEditText.requestFocus();
                break;
        }
    }


    @Override
    public void handleUiMessage(Message msg) {
        switch (msg.what) {
            case MSG_UI_CHANGE_SUCCESS:
                showToast("修改成功");
                mCompleteButton.setText("完成");
                mCompleteButton.setEnabled(true);
                //清除本地用户信息直接退出
                UserManager.logout();
                break;
            case MSG_UI_CHANGE_FAILED:
                mCompleteButton.setText("完成");
                mCompleteButton.setEnabled(true);
                break;

            default:
                break;
        }
    }

    @Override
    public void handleBackgroundMessage(Message msg) {
        switch (msg.what) {
            case MSG_BACK_CHANGE_PWD:
                ChangePwdTask changePwdTask = new ChangePwdTask();
                ChangePwdTask.ChangePwdTaskResponse response = changePwdTask.request((Bundle) msg.obj);
                // A null response counts as failure, the same as a not-ok one.
                if (response != null && response.isOk()) {
                    sendEmptyUiMessage(MSG_UI_CHANGE_SUCCESS);
                } else {
                    sendEmptyUiMessage(MSG_UI_CHANGE_FAILED);
                }
                break;
        }
    }


}
