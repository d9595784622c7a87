/*
 * Links a third-party login to an account given by a mobile number or email and a password, using
 * the user details passed as a Bundle under the intent's "data" extra. onCreate copies every
 * bundle entry into params, and a radio choice sets regtype and shows or hides the
 * confirm-password and verification-code rows. Getting a code opens a VerificationCodeDialog;
 * submitting checks the input, posts params to user/thirdbind and stores the returned token and
 * user. A background message then loads the user's studio list, and a UI message opens either the
 * main screen or profile completion and finishes this screen. A 60-second countdown drives the
 * code button's label.
 */
package com.ixbelor.shanshanpendi.ui.activity.r2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.ixbelor.shanshanpendi.base.BaseTitleFragmentActivity;
import com.ixbelor.shanshanpendi.base.ResponseParam;
import com.ixbelor.shanshanpendi.core.UrlManager;
import com.ixbelor.shanshanpendi.core.UserManager;
import com.ixbelor.shanshanpendi.entity.UserInfo;
import com.ixbelor.shanshanpendi.protocol.BaseHttpResponse;
import com.ixbelor.shanshanpendi.r4.studio.protocol.StudioHelper;
import com.ixbelor.shanshanpendi.r4.verificationCode.VerificationCodeDialog;
import com.ixbelor.shanshanpendi.ui.activity.CompleteProfileActivity;
import com.ixbelor.shanshanpendi.ui.activity.LoginActivity;
import com.ixbelor.shanshanpendi.ui.activity.MainActivity;
import com.ixbelor.shanshanpendi.ui.activity.RegistProtocalActivity;
import com.ixbelor.shanshanpendi.utils.HttpUtils;
import com.ixbelor.shanshanpendi.utils.JsonUtil;
import com.google.gson.reflect.TypeToken;
import com.vallalix.ble.R;
import com.sybeno.framework.utils.JSONUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class ActivitythirdBind extends BaseTitleFragmentActivity implements View.OnClickListener {

    public static final String VALUE = "value";
    public static final String HIT_VALUE = "hit_value";
    public static final String LINE = "line";
    public static final String BACKGROUND = "background";
    public static final String TITLE = "title";
    public static final String ISCHECKCODE = "isCheckCode";
    public static final String RESULT = "RESULT";
    @BindView(R.id.et_text)
    EditText et_text;
    @BindView(R.id.et_password)
    TextView et_password;
    @BindView(R.id.txt_ok)
    TextView txt_ok;

    @BindView(R.id.btn_getcheckcode)
    Button btn_getcheckcode;
    @BindView(R.id.et_checkcode)
    EditText et_checkcode;
    /**
     * Read from the intent in initView; if the "data" extra is absent this is null and the first
     * getCharSequence call throws.
     */
    private Bundle bundle;

    @BindView(R.id.iv_user_img)
    ImageView iv_user_img;
    @BindView(R.id.ed_nickname)
    TextView ed_nickname;
    @BindView(R.id.et_sure_password)
    TextView et_sure_password;
    @BindView(R.id.rad_group)
    RadioGroup rad_group;
    @BindView(R.id.ll_layout_sure_password)
    LinearLayout ll_layout_sure_password;
    @BindView(R.id.tv_protocol_license)
    TextView tv_protocol_license;
    @BindView(R.id.layout_chkcode)
    View layout_chkcode;
    Context context;
    VerificationCodeDialog dialog;
    /**
     * Filled in onCreate from the bundle; submit overwrites selected keys, and any other copied
     * keys are posted as well.
     */
    private Map<String, Object> params = null;
    /**
     * 0 shows and enforces the confirm-password and code rows; 1 hides them and skips those
     * checks. It stays 0 until the radio group changes.
     */
    private int regtype = 0;
    /**
     * Sent as the imagecode query value when requesting an SMS code; starts empty.
     */
    public String verification_Code = "";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_getcheckcode:
                // The phone pattern takes 11 digits starting with 1 whose second digit is 3, 5, 7
                // or 8, e.g. 13812345678 passes and 12812345678 fails; otherwise the text must
                // match the email pattern.
                if (et_text.getText().toString().matches("^[1][3578][0-9]{9}$") || et_text.getText().toString().matches("^([a-zA-Z0-9]*[-_]?[a-zA-Z0-9]+)*@([a-zA-Z0-9]*[-_]?[a-zA-Z0-9]+)+[\\\\.][A-Za-z]{2,3}([\\\\.][A-Za-z]{2})?$")) {
                    requestCode();
                } else {
                    ToastUtils.showShort(getString(R.string.alt_entry_mobile) + "格式不正确");
                    return;
                }
                break;
            case R.id.txt_ok:
                // With the code row visible (regtype 0) a code is required; otherwise only a
                // non-empty account is needed and the code field gets a fixed placeholder so
                // verifycode is never empty.
                if (layout_chkcode.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(et_checkcode.getText().toString())) {
                        ToastUtils.showShort("请填写验证码！");
                        return;
                    }
                } else {//不短信验证
                    if (TextUtils.isEmpty(et_text.getText())) {
                        ToastUtils.showShort("邮箱/手机号码不能为空！");
                        return;
                    }
                    et_checkcode.setText("test");
                }

                // Length is counted after trimming, so six spaces fail, but the value posted below
                // is the untrimmed text.
                if (TextUtils.isEmpty(et_password.getText().toString()) || et_password.getText().toString().trim().length() < 6) {
                    ToastUtils.showShort("密码不能少于6位！");
                    return;
                }

                // Confirm-password checks apply only to regtype 0 and compare trimmed values.
                if (regtype == 0) {
                    if (TextUtils.isEmpty(et_sure_password.getText().toString()) || et_sure_password.getText().toString().trim().length() < 6) {
                        ToastUtils.showShort("确认密码不能少于6位！");
                        return;
                    }

                    if (!et_password.getText().toString().trim().equals(et_sure_password.getText().toString().trim())) {
                        ToastUtils.showShort("密码/确认密码 不一致！");
                        return;
                    }
                }

                // Overwrites the copied bundle keys; username and userid both take the bundle's
                // userid, and missing bundle keys become empty strings.
                params.put("moblie", et_text.getText().toString());
                params.put("realname", bundle.getCharSequence("realname", ""));
                params.put("username", bundle.getCharSequence("userid", ""));
                params.put("headportrait", params.get("headportrait"));
                params.put("password", et_password.getText().toString());
                params.put("userid", bundle.getCharSequence("userid", ""));
                params.put("sex", bundle.getCharSequence("sex", ""));
                params.put("regtype", regtype + "");
                params.put("thirdparty", bundle.getCharSequence("thirdparty", ""));
                params.put("verifycode", et_checkcode.getText().toString());
                HttpUtils.PostJson(UrlManager.BASE_URL + "user/thirdbind", params, new HttpUtils.CommonCallBack<UserInfo>(this, true) {
                    @Override
                    public void onSuccess(UserInfo o, ResponseParam<UserInfo> responseParam) {
                        // Stores the token and user first, because handleUiMessage later reads the
                        // real name to pick the next screen.
                        UserManager.setToken(responseParam.getAccess_token());
                        UserManager.setUserInfo(o);
                        UserManager.setUserId(o.getUserId());
                        UserManager.setRealName(o.getRealname());

                        showToast("登录成功");
                        // Hands the rest of the flow to handleBackgroundMessage.
                        sendEmptyBackgroundMessage(1);
                    }

                    @Override
                    public ResponseParam<UserInfo> onParseType(String responseStr) throws Exception {

                        // The anonymous TypeToken keeps the generic type for parsing; its data is
                        // then replaced by a UserInfo filled from the response's "data" object.
                        ResponseParam<UserInfo> responseParam = JsonUtil.fromJson(responseStr, new TypeToken<ResponseParam<UserInfo>>() {
                        });
                        UserInfo userInfo = new UserInfo();
                        UserInfo.parseJsonToEntity(JSONUtil.getJSONObject(responseStr, "data", null), userInfo);

                        responseParam.setData(userInfo);

                        return responseParam;

                    }
                });
                break;
            case R.id.tv_protocol_license:
                Intent intent = new Intent(this, RegistProtocalActivity.class);
                intent.putExtra("title", tv_protocol_license.getText());
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
        }
    }

    void requestCode() {
        // Dismisses any open dialog first so only one stays on screen, then opens a fresh one
        // carrying the typed account.
        runOnUiThread(new Runnable() {
            @Override
            public void run() { //生成验证码
                if (dialog != null) {
                    dialog.dismiss();
                }
                dialog = new VerificationCodeDialog(context);
                dialog.mobile = et_text.getText().toString();
                dialog.show();
            }
        });
    }

    /**
     * 请求发送短信验证码
     */
    public void requestSendSMSCode() {
        ((ActivitythirdBind) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The button stays disabled until a failed status, an error, or the countdown's
                // end enables it again.
                btn_getcheckcode.setEnabled(false);
            }
        });

        HttpUtils.get(UrlManager.GET_VERIFICATION_CODE + "?mobile=" + et_text.getText().toString() + "&imagecode=" + verification_Code, null, new HttpUtils.CommonCallBack<Object>(this, true) {
            @Override
            public void onSuccess(Object o, ResponseParam<Object> objectResponseParam) {
                ToastUtils.showShort(getString(R.string.alt_sent_verifycode));

                ((ActivitythirdBind) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On success the 60-second countdown starts and the code dialog closes.
                        countTimer.start();
                        if (dialog != null)
                            dialog.dismiss();
                    }
                });
            }

            @Override
            public ResponseParam<Object> onParseType(String responseStr) {
                JSONObject obj;
                try {
                    obj = new JSONObject(responseStr);
                    ResponseParam<Object> responseParam = new ResponseParam<Object>();
                    responseParam.setStatuscode(obj.getString("statuscode"));
                    // Only statuscode "0000" counts as success; anything else shows statusmsg, or
                    // a default message when it is empty or null, then resets the button and
                    // refreshes the dialog's code.
                    if (!obj.getString("statuscode").equalsIgnoreCase("0000")) {
                        if (obj.isNull("statusmsg") || obj.getString("statusmsg").length() <= 0) {
                            showToast(R.string.alt_failed_verifycode);
                        } else {
                            ToastUtils.showShort(obj.getString("statusmsg"));
                        }
                        ((ActivitythirdBind) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Calling onFinish directly resets the label and re-enables the
                                // button at once.
                                countTimer.onFinish();
                                btn_getcheckcode.setEnabled(true);
                                changeCode();
                            }
                        });
                    }
                    // statusmsg must be present on success. A missing key jumps to the catch
                    // block, and the method returns null.
                    responseParam.setStatusmsg(obj.getString("statuscode").equalsIgnoreCase("0000") ? obj.getString("statusmsg") : obj.optString("statusmsg"));
                    return responseParam;
                } catch (Exception e) {
                    // Any parse failure, such as a missing statuscode, gets the same reset as a
                    // failed status and leads to the null return.
                    showToast(R.string.alt_failed_verifycode);
                    ((ActivitythirdBind) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            countTimer.onFinish();
                            btn_getcheckcode.setEnabled(true);
                            changeCode();
                        }
                    });
                    e.printStackTrace();
                }
                return null;
            }
        });
    }

    void changeCode() {
        // Does nothing when no dialog has been opened yet.
        if (dialog != null)
            dialog.changeCode();
    }

    /**
     * Runs 60 000 ms in 1 000 ms steps; each tick shows whole seconds left, e.g. 45 500 ms left
     * gives 45 / 1 = "45S" after integer division.
     */
    private CountDownTimer countTimer = new CountDownTimer(60 * 1000, 1000) {
        public boolean isStart = false;

        @Override
        public void onTick(long millisUntilFinished) {
            btn_getcheckcode.setText((millisUntilFinished / 1000) + "S");
            isStart = true;
        }

        @Override
        public void onFinish() {
            isStart = false;
            btn_getcheckcode.setText(R.string.btn_get_verifycode);
            btn_getcheckcode.setEnabled(true);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Set after initView but before any click; the dialog and the runOnUiThread casts in
        // requestSendSMSCode use it.
        context = this;
        params = new HashMap<>();
        // Copies each bundle key as a CharSequence, so the post includes every key the launcher
        // supplied.
        Iterator<String> iterator = bundle.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            params.put(key, bundle.getCharSequence(key));
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks from updating the button after the screen is destroyed.
        countTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void handleBackgroundMessage(Message msg) {
        super.handleBackgroundMessage(msg);

        // A non-empty studio list is stored and an empty one clears the stored list to null; a
        // null or failed response leaves it unchanged, and the UI message is sent in every case.
        StudioHelper studioHelper = new StudioHelper();
        studioHelper.setInterfaceType(StudioHelper.ACTION_TYPE.IFT_GET_MY_STUDIO);

        BaseHttpResponse response = studioHelper.getMyStudio();
        if (response != null && response.isOk()) {
            if (response.getList().size() > 0) {
                UserManager.setMyStudio(response.getList());
            } else {
                UserManager.setMyStudio(null);
            }
        }

        sendEmptyUiMessage(1);
    }

    @Override
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        // A non-empty real name goes to MainActivity; otherwise CompleteProfileActivity opens with
        // come_from set to LoginActivity's simple name. Either way this screen finishes, so back
        // does not return here.
        String name = UserManager.getRealName().toString();
        if (name != null && !name.isEmpty()) {
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getApplicationContext(), CompleteProfileActivity.class);
            intent.putExtra("come_from", LoginActivity.class.getSimpleName());
            startActivity(intent);
        }

        this.finish();
    }

    private void initView() {
        this.setContentView(R.layout.activity_band_input);
        this.setCommonTitle("绑定帐号");
        // Read before the lines below and before onCreate's copy loop, both of which use it.
        bundle = getIntent().getBundleExtra("data");
        ed_nickname.setText("尊敬的用户:" + bundle.getCharSequence("realname", ""));
        // The bundle's headportrait value is the image source for the avatar.
        Glide.with(this).load(bundle.getCharSequence("headportrait", "")).into(iv_user_img);

        tv_protocol_license.getPaint().setAntiAlias(true);
        // The underline makes the protocol text read as a link to RegistProtocalActivity.
        tv_protocol_license.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_protocol_license.setOnClickListener(this);
        txt_ok.setOnClickListener(this);
        btn_getcheckcode.setOnClickListener(this);
        rad_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // radioButton3 selects regtype 0 with both extra rows shown; any other checked id
                // selects regtype 1.
                if (checkedId == R.id.radioButton3) {
                    regtype = 0;
                    ll_layout_sure_password.setVisibility(View.VISIBLE);
                    layout_chkcode.setVisibility(View.VISIBLE);
                } else {
                    regtype = 1;
                    ll_layout_sure_password.setVisibility(View.GONE);
                    layout_chkcode.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Pairs each name with a drawable resource id; the setters change the constant itself, so
     * every user of that constant sees the change.
     */
    public enum background_enum {
        border_bottom("border_bottom", R.drawable.border_bottom_system), borders("borders", R.drawable.selector_input);

        String name;
        int code;

        background_enum(String name, int code) {
            this.name = name;
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
