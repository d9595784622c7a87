/*
 * Lets the signed-in user start cancelling their account. The button posts a message through the
 * base class's UI message mechanism, and handleUiMessage sends it on to requestCode, which opens a
 * VerificationCodeDialog for the displayed mobile number. requestSendSMSCode asks the server to
 * send an SMS code and reports the result back as UI messages. On success the dialog closes and
 * UserLogoutSmsCodeActivity opens; on failure the dialog's code is refreshed and the button
 * restored. sendLogout posts the cancellation with verification_Code and finishes on success.
 */
package com.ixbelor.shanshanpendi.r4.studio.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixbelor.shanshanpendi.base.BaseTitleFragmentActivity;
import com.ixbelor.shanshanpendi.base.ResponseParam;
import com.ixbelor.shanshanpendi.core.UrlManager;
import com.ixbelor.shanshanpendi.core.UserManager;
import com.ixbelor.shanshanpendi.r4.verificationCode.VerificationCodeDialog;
import com.ixbelor.shanshanpendi.utils.HttpUtils;
import com.ixbelor.shanshanpendi.utils.JsonUtil;
import com.google.gson.reflect.TypeToken;
import com.vallalix.ble.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UserLogoutOffActivity extends BaseTitleFragmentActivity implements View.OnClickListener{

    /**
     * Current code dialog. requestCode replaces it, and the success and refresh paths act on it
     * only when it exists.
     */
    private VerificationCodeDialog dialog;
    private TextView txtAccout;
    private Button mCodeButton;

    /**
     * Values for Message.what. handleUiMessage switches on them, so each value it handles must
     * stay distinct.
     */
    private final int MSG_UI_CODE_CHANGE                            = 5;
    private final int MSG_UI_GET_VERIFICAION_CODE_SUCCEED            = 1;
    private final int MSG_UI_GET_VERIFICAION_CODE_FAILED             = 2;
    private final int MSG_BACK_GET_VERIFICAION_CODE                 = 2008;
    private final int MSG_UI_REGIST_SUCCEED                         = 3;
    private final int MSG_UI_REGIST_FAILED                          =   4;
    private static final int MSG_BACK_REGIST                        = 18;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_user_logoff);
        txtAccout = (TextView)findViewById(R.id.txt_accout_until);
        mCodeButton = (Button)findViewById(R.id.btn_next);
        mCodeButton.setOnClickListener(this);

        // requestCode and requestSendSMSCode later read the mobile number back from this view.
        if (UserManager.getUserInfo() != null) {
            txtAccout.setText(UserManager.getUserInfo().getMobile());
        } else {
            showToast("找不到用户数据");
        }

        setCommonTitle("注销帐号");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                if (UserManager.getUserInfo() == null) {
                    showToast("找不到用户数据");
                    break;
                }
                // The request goes through the UI message queue; handleUiMessage calls requestCode
                // when it arrives.
                Message message = obtainUiMessage();
                message.what = MSG_BACK_GET_VERIFICAION_CODE;
                message.obj = UserManager.getUserInfo().getMobile();
                sendUiMessage(message);
                break;
        }
    }

    @Override
    public void handleUiMessage(Message msg) {
        switch (msg.what) {
            // Success closes the code dialog, enables the button again and moves on to the SMS
            // code screen with the account's mobile number.
            case MSG_UI_GET_VERIFICAION_CODE_SUCCEED:
                showToast(R.string.alt_sent_verifycode);
                if(null != dialog) {
                    dialog.dismiss();
                }
                mCodeButton.setEnabled(true);
                startActivity(UserLogoutSmsCodeActivity.newIntent(UserManager.getUserInfo().getMobile()));
                break;
            // Failure restores the button's label and enables it again.
            case MSG_UI_GET_VERIFICAION_CODE_FAILED:
                mCodeButton.setText(R.string.btn_get_verifycode);
                mCodeButton.setEnabled(true);
                break;
            case MSG_UI_CODE_CHANGE:
                changeCode();
                break;
            case MSG_BACK_GET_VERIFICAION_CODE:
                requestCode();
                break;
        }
    }

    /**
     * Asks the open dialog for a new code; it does nothing when no dialog exists.
     */
    void changeCode() {
        if(dialog!=null)
            dialog.changeCode();
    }

    public String verification_Code;
    private void requestCode() {
        // A new dialog replaces a shown one on each request, and the mobile number is taken from
        // the displayed text.
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new VerificationCodeDialog(this);
        dialog.mobile = txtAccout.getText().toString();
        dialog.show();
    }

    /**
     * 请求注销帐号
     */
    public void sendLogout() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("interfacename", "5.0.108.user.accountCancel");
        // verification_Code must already hold the code, because it is sent as the verifycode
        // field.
        map.put("verifycode", this.verification_Code);

        HttpUtils.PostJson(UrlManager.API_HOME_BUSAPI_ROUTING, map, new HttpUtils.CommonCallBack<String>(this, true) {
            @Override
            public ResponseParam<String> onParseType(String bodyStr) throws Exception {
                // Gson deserialises the whole body into ResponseParam<String>, using the given
                // pattern for any dates.
                ResponseParam<String> responsePatientInfoParam = (ResponseParam<String>) JsonUtil.fromJson(bodyStr, new TypeToken<ResponseParam<String>>() {
                }.getType(), "yyyy-MM-dd HH:mm:ss");
                return responsePatientInfoParam;
            }

            @Override
            public void onSuccess(String logoutResult, ResponseParam<String> responseParam) {
                UserLogoutOffActivity.this.finish();
            }

        });

    }

    /**
     * 请求发送验证码
     */
    public void requestSendSMSCode() {
        // The mobile number and verification_Code are appended to the query string as they stand.
        String url = UrlManager.BASE_URL + "/vericode?mobile=" + txtAccout.getText().toString() + "&imagecode=" + verification_Code;
        HttpUtils.get(url, null, new HttpUtils.CommonCallBack<JSONObject>(this, true, "请稍后...") {
            @Override

            public void onSuccess(JSONObject jsonObject, ResponseParam respData) {
                sendEmptyUiMessage(MSG_UI_GET_VERIFICAION_CODE_SUCCEED);
            }


            @Override
            public void onFailure(String statuscode, String statusmsg) {
                super.onFailure(statuscode, statusmsg);
                // The code is refreshed before the button is reset, so the next attempt needs the
                // new code.
                sendEmptyUiMessage(MSG_UI_CODE_CHANGE);
                sendEmptyUiMessage(MSG_UI_GET_VERIFICAION_CODE_FAILED);
            }

            @Override
            public ResponseParam<JSONObject> onParseType(String bodyStr) {
                // A missing statuscode or statusmsg makes getString throw. The catch then shows a
                // failure toast and returns null.
                try {
                    JSONObject bodyStrObj = new JSONObject(bodyStr);
                    ResponseParam<JSONObject> roles = new ResponseParam<>();
                    roles.setStatuscode(bodyStrObj.getString("statuscode"));
                    roles.setStatusmsg(bodyStrObj.getString("statusmsg"));
                    return roles;
                } catch (Exception e) {
                    showToast(R.string.alt_failed_verifycode);
                    e.printStackTrace();
                    return null;
                }
            }
        });
    }


}
