/*
 * Collects the SMS verification code needed to cancel the account whose phone number is passed in,
 * then posts it to the routing endpoint. newIntent puts the phone number in the Intent, and
 * onCreate reads it back and shows it. The Next button checks that the trimmed code has at least
 * six characters, then sends the interface name "5.0.108.user.accountCancel" and the code.
 * onParseType turns the raw reply into a ResponseParam. onSuccess logs the user out, opens
 * LoginActivity and closes this screen.
 */
package com.ixbelor.shanshanpendi.r4.studio.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixbelor.shanshanpendi.base.BaseTitleFragmentActivity;
import com.ixbelor.shanshanpendi.base.ResponseParam;
import com.ixbelor.shanshanpendi.core.UrlManager;
import com.ixbelor.shanshanpendi.core.UserManager;
import com.ixbelor.shanshanpendi.ui.activity.LoginActivity;
import com.ixbelor.shanshanpendi.utils.HttpUtils;
import com.vallalix.ble.R;
import com.vallalix.ble.VallaLixApplication;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UserLogoutSmsCodeActivity extends BaseTitleFragmentActivity implements View.OnClickListener {

    private ClipboardManager clipboard;

    private TextView mTxtPhone;
    private EditText mEditTextNumberSigned1;
    private Button mBtnNext;
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_user_logoff_sms_code);
        // initView has to run before the phone text is set, because it is where mTxtPhone gets
        // assigned.
        initView();
        phone = getIntent().getStringExtra("phone");
        mTxtPhone.setText(phone);
        setCommonTitle("输入验证码");
        clipboard = (ClipboardManager) getApplicationContext().getSystemService(
                Context.CLIPBOARD_SERVICE);
    }

    /**
     * Builds the launch Intent with the phone number under the "phone" key that onCreate reads
     * back. The application context only supplies the target component, so a caller does not need
     * an Activity to build it.
     */
    public static Intent newIntent(String phone) {
        Intent _intent = new Intent(VallaLixApplication.getContext(), UserLogoutSmsCodeActivity.class);
        _intent.putExtra("phone", phone);
        return _intent;
    }

    private void initView() {
        mTxtPhone = (TextView) findViewById(R.id.txt_phone);
        mEditTextNumberSigned1 = (EditText) findViewById(R.id.editTextNumberSigned1);
        mBtnNext = (Button) findViewById(R.id.btn_next);

        mBtnNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                // Appending "" turns the Editable into a String, and an empty field gives an empty
                // string.
                String verifycode = mEditTextNumberSigned1.getText() + "";
                // Only a minimum length is checked on the trimmed text: "123456" and "1234567"
                // both pass, while " 12345 " trims to five characters and stops here with a toast.
                if (verifycode.trim().length() < 6) {
                    showToast("请填写完整的短信验证码!");
                    return;
                }
                Map<String, Object> postParam1 = new HashMap<>();
                postParam1.put("interfacename", "5.0.108.user.accountCancel");
                postParam1.put("verifycode", verifycode.trim());

                HttpUtils.PostJson(UrlManager.API_HOME_BUSAPI_ROUTING, postParam1, new HttpUtils.CommonCallBack<JSONObject>(UserLogoutSmsCodeActivity.this, true) {
                    @Override
                    public void onSuccess(JSONObject jsonObject, ResponseParam<JSONObject> responseParam) {
                        com.ixbelor.shanshanpendi.core.UserManager.logout(true);
                        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                        // CLEAR_TOP removes any activities stacked above an existing LoginActivity
                        // in the task, and finish() then removes this screen so Back cannot return
                        // to it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public ResponseParam<JSONObject> onParseType(String json) {
                        // Only statuscode and statusmsg are copied into the ResponseParam.
                        // getString throws when either key is missing or the text is not JSON;
                        // that goes to the catch, which shows the failed-verification toast and
                        // returns null.
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            ResponseParam<JSONObject> responseParam = new ResponseParam<>();
                            responseParam.setStatuscode(jsonObject.getString("statuscode"));
                            responseParam.setStatusmsg(jsonObject.getString("statusmsg"));
                            return responseParam;
                        } catch (Exception e) {
                            showToast(R.string.alt_failed_verifycode);
                            e.printStackTrace();
                        }
                        return null;

                    }
                });
                break;
        }
    }
}
