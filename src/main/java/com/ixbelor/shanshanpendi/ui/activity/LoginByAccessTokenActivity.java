/*
 * Signs in by taking a typed access token as the session token rather than checking a password. It
 * reuses the login layout, turning the password field into a plain-text token field and hiding the
 * forgot-password and register links. A login tap checks the network and the token, stores the
 * cleaned username, locks the button and posts work to the background handler. That handler
 * installs the token in UserManager, then loads the user's studios and ends by opening
 * MainActivity. Its two steps are chained by posting the second message from the first.
 */
package com.ixbelor.shanshanpendi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbelor.shanshanpendi.base.BaseWorkerFragmentActivity;
import com.ixbelor.shanshanpendi.core.UserManager;
import com.ixbelor.shanshanpendi.entity.UserInfo;
import com.ixbelor.shanshanpendi.preference.GlobalInfoHelper;
import com.ixbelor.shanshanpendi.protocol.BaseHttpResponse;
import com.ixbelor.shanshanpendi.r4.studio.entity.StudioInfo;
import com.ixbelor.shanshanpendi.r4.studio.protocol.StudioHelper;
import com.ixbelor.shanshanpendi.utils.perm.PermissionManager;
import com.vallalix.ble.R;
import com.vallalix.ujk.ui.activity.ActivityOfflineHealth;
import com.sybeno.framework.utils.NetWorkUtil;

import java.util.List;

public class LoginByAccessTokenActivity extends BaseWorkerFragmentActivity implements View.OnClickListener {
    /**
     * MSG_BACK_LOGIN is a background code; the studio step uses R.id.MSG_BACK_LOADING as its code.
     */
    private final static int MSG_BACK_LOGIN = 17;
    private final static int MSG_UI_LOGIN_FAILED = 1;
    private final static int MSG_UI_LOGIN_SUCCEED = 2;

    private ImageView ivdelete;
    private EditText etusername;
    private EditText etpassword;
    private CheckBox cbshowpwd;
    private Button btnlogin;
    private TextView tvforget;
    private TextView tvnewuser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the value is already in place while the base class's
        // onCreate runs.
        verifyServer = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initImmersionBar(findViewById(R.id.view_status_bar), true, true);

        initView();
        initEvent();
        PermissionManager.requestCameraStorageAlbum(this);

    }

    private void initView() {
        etusername = findViewById(R.id.et_username);
        ivdelete = findViewById(R.id.iv_delete);
        etpassword = findViewById(R.id.et_password);
        // Plain text input with a token hint, so the typed token is visible by default.
        etpassword.setInputType(InputType.TYPE_CLASS_TEXT);
        etpassword.setHint("请输入access_token");
        cbshowpwd = findViewById(R.id.cb_show_pwd);
        btnlogin = findViewById(R.id.btn_login);
        tvforget = findViewById(R.id.tv_forget);
        tvnewuser = findViewById(R.id.tv_new_user);

        // Hiding these two views removes the routes to the forgot-password and registration
        // screens from this login.
        tvforget.setVisibility(View.GONE);
        tvnewuser.setVisibility(View.GONE);
    }

    private void initEvent() {
        ivdelete.setOnClickListener(this);
        btnlogin.setOnClickListener(this);
        tvforget.setOnClickListener(this);
        tvnewuser.setOnClickListener(this);

        cbshowpwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checked masks the token with PasswordTransformationMethod; unchecked shows it.
                if (b) {
                    etpassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    etpassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_delete:
                etusername.setText(null);
                break;
            case R.id.btn_login://点击登录，转到主界面
                loginAction();
                break;
            case R.id.tv_forget://点击忘记密码，转到忘记密码界面
                Intent forgetPasswordIntent = new Intent(
                        this, ForgotPasswordActivity.class);
                startActivity(forgetPasswordIntent);
                break;
            case R.id.tv_new_user://点击注册，转到注册界面
                Intent registIntent = new Intent(this, RegistActivity.class);
                startActivity(registIntent);
                break;
            case R.id.txt_health_offline://离线健康界面
                Intent offlineIntent = new Intent(this, ActivityOfflineHealth.class);
                startActivity(offlineIntent);
                break;
            case R.id.tv_protocol://软件使用协议
                Intent protocolIntent = new Intent(this, RegistProtocalActivity.class);
                protocolIntent.putExtra("title", "软件许可协议");
                protocolIntent.putExtra("type", "2");
                startActivity(protocolIntent);
                break;
            default:
                break;
        }
    }

    private void loginAction() {
        // Without a network the tap does nothing and shows no message.
        if (!NetWorkUtil.isNetworkAvailable(this)) {
            return;
        }
        if (TextUtils.isEmpty(etpassword.getText())) {
            showToast("access_token为空");
            return;
        }
        //登录的账号，将中文句号替换为英文句号
        String username = etusername.getText().toString().replace("。", ".").trim();
        // The cleaned name, e.g. "user。name " becoming "user.name", is written back to the field
        // and saved through GlobalInfoHelper; the background login does not read it.
        etusername.setText(username);
        GlobalInfoHelper.getInstance().setUserName(username);
        // The button stays disabled with the busy label until a UI message re-enables it.
        showNormalLoginState(false);
        sendEmptyBackgroundMessage(MSG_BACK_LOGIN);
    }


    private void showNormalLoginState(boolean b) {
        if (b) {
            btnlogin.setText("登录");
            btnlogin.setEnabled(true);
        } else {
            btnlogin.setText("登录中");
            btnlogin.setEnabled(false);
        }
    }

    @Override
    public void handleUiMessage(Message msg) {
        // Every UI message first closes the progress dialog opened at the start of the background
        // login.
        dismissProcessDialog();
        switch (msg.what) {
            case MSG_UI_LOGIN_FAILED://登录失败
                showNormalLoginState(true);
                break;
            case MSG_UI_LOGIN_SUCCEED://登录成功
                showNormalLoginState(true);
                showToast("登录成功");
                // The "from" extra marks the launch as coming from login; finish then closes this
                // screen.
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("from", "login");
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    public void handleBackgroundMessage(Message msg) {
        switch (msg.what) {
            case MSG_BACK_LOGIN:
                showProcessDialog("正在登录");
                //直接使用输入的access_token作为token
                UserManager.setToken(etpassword.getText().toString().trim());

                UserInfo userInfo = new UserInfo();
                userInfo.setLoginToken(UserManager.getToken());

                UserManager.setUserInfo(userInfo);

                // Chains the studio load as a second background message once the user info is
                // installed.
                sendEmptyBackgroundMessage(R.id.MSG_BACK_LOADING);
                break;
            case R.id.MSG_BACK_LOADING:
                StudioHelper helper = new StudioHelper();
                helper.setInterfaceType(StudioHelper.ACTION_TYPE.IFT_GET_MY_STUDIO);
                BaseHttpResponse resp = helper.getMyStudio();
                // With an OK, non-empty list the first entry becomes current, e.g. for [A, B] A's
                // id and name are stored; an empty list clears all three values; a null or failed
                // response leaves them as they were.
                if (resp != null && resp.isOk()) {
                    if (resp.getList().size() > 0) {
                        List<StudioInfo> list = resp.getList();
                        UserManager.setMyStudio(resp.getList());
                        UserManager.setStudioId(list.get(0).getStudioId());
                        UserManager.setStudioName(list.get(0).getStudioName());
                    } else {
                        UserManager.setMyStudio(null);
                        UserManager.setStudioId("");
                        UserManager.setStudioName("");
                    }
                }

                // Sent after every studio lookup, including a null or failed response.
                sendEmptyUiMessage(MSG_UI_LOGIN_SUCCEED);
                break;
        }
    }
}
