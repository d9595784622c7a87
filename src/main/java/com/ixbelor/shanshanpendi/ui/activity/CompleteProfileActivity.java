/*
 * Collects a new user's profile (head picture, name, sex and region), submits it and then moves on
 * to MainActivity. When the screen is launched with an account extra, onCreate first posts a login
 * to the worker looper. That login fills UserManager, replaces the user's database row and loads
 * the current studio. Submission runs ModifyProfileTask and then refreshes the user info in the
 * background; on success the UI side closes any registered RegistActivity and LoginActivity.
 * Leaving through back always logs out and, for some callers, reopens LoginActivity.
 */
package com.ixbelor.shanshanpendi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.ixbelor.shanshanpendi.base.BaseAQuery;
import com.ixbelor.shanshanpendi.base.BaseTitleFragmentActivity;
import com.ixbelor.shanshanpendi.core.UserManager;
import com.ixbelor.shanshanpendi.db.helper.DbHeper;
import com.ixbelor.shanshanpendi.entity.UserInfo;
import com.ixbelor.shanshanpendi.protocol.BaseHttpResponse;
import com.ixbelor.shanshanpendi.protocol.GetUserInfoTask;
import com.ixbelor.shanshanpendi.protocol.LoginTask;
import com.ixbelor.shanshanpendi.protocol.ModifyProfileTask;
import com.ixbelor.shanshanpendi.r4.studio.entity.StudioInfo;
import com.ixbelor.shanshanpendi.r4.studio.protocol.StudioHelper;
import com.ixbelor.shanshanpendi.utils.perm.PermissionManager;
import com.vallalix.ble.R;
import com.vallalix.ble.VallaLixApplication;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompleteProfileActivity extends BaseTitleFragmentActivity implements View.OnClickListener {
    /**
     * ButterKnife fills these fields from the ids in the annotations; they must be bound before
     * initEvent attaches listeners.
     */
    @BindView(R.id.ll_headimage)
    LinearLayout ll_headimage;
    @BindView(R.id.ll_realname)
    LinearLayout ll_realname;
    @BindView(R.id.ll_gender)
    LinearLayout ll_gender;
    @BindView(R.id.ll_region)
    LinearLayout ll_region;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.txt_sex)
    TextView txt_sex;
    @BindView(R.id.txt_area)
    TextView txt_area;
    @BindView(R.id.et_name)
    EditText et_name;

    /**
     * The region codes and names come from ActivityArea in onActivityResult and stay null until a
     * region is picked. noPicTag is submitted as it is and is set to null whenever the head is
     * tapped or a picture arrives.
     */
    String noPicTag;
    String codeProvince;
    String codeProvinceName;
    String codeCity;
    String codeCityName;
    String codeCountry;
    String codeCountryName;

    /**
     * This is the request code for the region picker, matched again in onActivityResult.
     */
    public static final int result_done_area = 0x01;

    private static final int MSG_UI_MODIFY_SUCCESS = 4;
    private static final int MSG_UI_MODIFY_FAILED = 5;
    private static final int MSG_BACK_SUBMIT_PROFILE = 18;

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
        initView();
        initEvent();
        //后台登录，保存用户信息和工作室信息 (on the worker queue, so a submit waits for it)
        new Handler(mHandlerThread.getLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Without an account extra no login is done. With one, the account and pwd extras
                // go to LoginTask, and a failed login leaves UserManager and the database
                // untouched.
                if (getIntent().getStringExtra("account") == null) {
                    return; // came from login or splash: already logged in
                }
                LoginTask task = new LoginTask();
                LoginTask.LoginTaskRespone respone = task.request(getIntent().getStringExtra("account"), getIntent().getStringExtra("pwd"));
                if (respone != null && respone.isOk()) {
                    UserInfo temp = respone.getUserInfo();
                    UserManager.setUserInfo(temp);
                    UserManager.setUserId(temp.getUserId());
                    UserManager.setRealName(temp.getRealname());

                    // Only the first stored row for this user id is deleted before the fresh copy
                    // is inserted, and that copy carries the current UserManager token.
                    List<UserInfo> userInfoList = DbHeper.UserInfoDB.getUserInfoByUserId(temp.getUserId());
                    if (userInfoList != null && userInfoList.size() > 0) {
                        DbHeper.UserInfoDB.deleteUser(userInfoList.get(0));
                    }
                    temp.setLoginToken(UserManager.getToken());
                    DbHeper.UserInfoDB.insertUser(temp);

                    StudioHelper helperstudio = new StudioHelper();
                    helperstudio.setInterfaceType(StudioHelper.ACTION_TYPE.IFT_GET_MY_STUDIO);
                    BaseHttpResponse<StudioInfo> response = helperstudio.getMyStudio();
                    if (response != null && response.isOk()) {
                        // The first studio returned becomes the current one; an empty list or a
                        // failed call sets the studio list to null and the id and name to empty
                        // strings.
                        if (response.getList().size() > 0) {
                            List<StudioInfo> mStudioList = response.getList();
                            UserManager.setMyStudio(mStudioList);
                            UserManager.setStudioId(mStudioList.get(0).getStudioId());
                            UserManager.setStudioName(mStudioList.get(0).getStudioName());
                        } else {
                            UserManager.setMyStudio(null);
                            UserManager.setStudioId("");
                            UserManager.setStudioName("");
                        }
                    } else {
                        UserManager.setMyStudio(null);
                        UserManager.setStudioId("");
                        UserManager.setStudioName("");
                    }
                }
            }
        });
    }

    private void initView() {
        setContentView(R.layout.activity_complete_profile);
        setCommonTitle("完善资料");
    }

    private void initEvent() {
        ll_headimage.setOnClickListener(this);
        ll_realname.setOnClickListener(this);
        ll_gender.setOnClickListener(this);
        ll_region.setOnClickListener(this);
        iv_head.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
    }

    private void submit() {
        // Only the name is required; every other field may be sent empty or null.
        if (et_name.getText().toString().isEmpty()) {
            showToast("姓名不能为空");
            return;
        }

        Bundle bundle = new Bundle();
        Map<String, String> params = new HashMap<>();
        // The head picture is the address that doneUiPhotoSelectSuccess stores as the ImageView's
        // tag, or null if no picture was chosen.
        params.put("headportrait", iv_head.getTag() != null ? iv_head.getTag().toString() : null);
        // Sex is "0" only when the label reads exactly 男; any other text, including an empty
        // label, sends "1".
        params.put("sex", txt_sex.getText().toString().equals("男") ? "0" : "1");
        params.put("realname", et_name.getText().toString());
        params.put("workplace", txt_area.getText().toString());
        // These codes are null when no region was picked or when the picker returned none.
        params.put("countryid", codeCountry);
        params.put("provinceid", codeProvince);
        params.put("cityid", codeCity);
        params.put("noPicTag", noPicTag);
        // HashMap is Serializable, so the whole map goes into the Bundle under the key params for
        // ModifyProfileTask.
        bundle.putSerializable("params", (Serializable) params);
        Message msg = obtainBackgroundMessage();
        msg.what = MSG_BACK_SUBMIT_PROFILE;
        msg.obj = bundle;
        sendBackgroundMessage(msg);
        // The button stays disabled until a modify success or failure message reaches
        // handleUiMessage.
        btn_submit.setText("提交中");
        btn_submit.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_head:
            case R.id.ll_headimage:
                // Permission is requested first. The photo menu opens only once it is granted, and
                // a denial just shows a short toast.
                PermissionManager.requestCameraStorageAlbum(this, new PermissionManager.OnPermissionGrantCallback() {
                    @Override
                    public void onGranted() {
                        showPhotoMenu();
                    }

                    @Override
                    public void onDenied() {
                        ToastUtils.showShort("已拒绝");
                    }
                });
                // This line runs whatever the permission outcome.
                noPicTag = null;
                break;
            case R.id.ll_realname:
                et_name.setFocusable(true);
                et_name.requestFocus();
                break;
            case R.id.ll_gender:
                showModifySexIconDialog(txt_sex);
                break;
            case R.id.ll_region:
                Intent area = new Intent(this, ActivityArea.class);
                // The chosen region comes back through onActivityResult under result_done_area.
                startActivityForResult(area, result_done_area);
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    @Override
    protected void doneUiPhotoSelectSuccess(String picService) {
        super.doneUiPhotoSelectSuccess(picService);
        // An empty upload result leaves the previous tag and picture in place.
        if (!TextUtils.isEmpty(picService)) {
            iv_head.setTag(picService);
            BaseAQuery baseAQuery = new BaseAQuery(this);
            baseAQuery.id(iv_head).image(picService);
        }
        noPicTag = null;
    }

    @Override
    protected void doneUiPhotoSelectError() {
        super.doneUiPhotoSelectError();
    }

    @Override
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        switch (msg.what) {
            case MSG_UI_MODIFY_SUCCESS:
                showToast("提交成功");
                btn_submit.setText("提交");
                btn_submit.setEnabled(true);
                // Activities are looked up by simple class name in the application's mapActivity,
                // so only instances registered there are closed before MainActivity starts.
                if (VallaLixApplication.getInstance().mapActivity.containsKey(RegistActivity.class.getSimpleName())) {
                    VallaLixApplication.getInstance().mapActivity.get(RegistActivity.class.getSimpleName()).finish();
                }
                if (VallaLixApplication.getInstance().mapActivity.containsKey(LoginActivity.class.getSimpleName())) {
                    VallaLixApplication.getInstance().mapActivity.get(LoginActivity.class.getSimpleName()).finish();
                }
                Intent intent = MainActivity.newIntent();
                startActivity(intent);
                finish();
                break;
            case MSG_UI_MODIFY_FAILED:
                btn_submit.setText("提交");
                btn_submit.setEnabled(true);
                break;
        }
    }

    @Override
    public void handleBackgroundMessage(Message msg) {
        super.handleBackgroundMessage(msg);
        switch (msg.what) {
            case MSG_BACK_SUBMIT_PROFILE:
                showProcessDialog();
                ModifyProfileTask task = new ModifyProfileTask();
                Bundle param = (Bundle) msg.obj;
                ModifyProfileTask.ModifyProfileTaskResponse response = task.request(param);
                if (response != null && response.isOk()) {
                    //获取用户信息
                    GetUserInfoTask gettask = new GetUserInfoTask();
                    GetUserInfoTask.GetUserInfoTaskRespone ret = gettask.request("");
                    // A failed refresh keeps the old UserInfo, and the submission still reports
                    // success because the profile was already saved.
                    if (ret != null && ret.isOk()) {
                        UserInfo mUserInfo = ret.getUserInfo();
                        UserManager.setUserInfo(mUserInfo);
                    }
                    sendEmptyUiMessage(MSG_UI_MODIFY_SUCCESS);
                } else {
                    sendEmptyUiMessage(MSG_UI_MODIFY_FAILED);
                }
                dismissProcessDialog();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed picker changes nothing, and the previous region codes stay.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case result_done_area:
                codeProvince = data.getStringExtra("codeProvince");
                codeProvinceName = data.getStringExtra("codeProvinceName");
                codeCity = data.getStringExtra("codeCity");
                codeCityName = data.getStringExtra("codeCityName");
                codeCountry = data.getStringExtra("codeCountry");
                codeCountryName = data.getStringExtra("codeCountryName");
                // Both province and city are needed for the label. For example, province "A" with
                // city "B" shows "A  B" with two spaces; a missing city clears the label, though
                // the province code is kept and still submitted.
                if (TextUtils.isEmpty(codeProvince) || TextUtils.isEmpty(codeCity)) {
                    txt_area.setText("");
                } else {
                    txt_area.setText(codeProvinceName + "  " + codeCityName);
                }
                break;
            default:
                break;
        }
    }

    private void changeSex(View v) {
        // The tag holds "0" or "1". Each call flips it, so "0" becomes "1" with the girl icon and
        // "1" becomes "0" with the boy icon; any other tag is left alone.
        switch (v.getTag().toString()) {
            case "0":
                v.setTag("1");
                ((ImageView) v).setImageResource(R.mipmap.ic_girl);
                break;
            case "1":
                v.setTag("0");
                ((ImageView) v).setImageResource(R.mipmap.ic_boy);
                break;
        }
    }

    @Override
    protected void onBackBtnClick() {
        // Both back paths run the base handling first and then returnActivity.
        super.onBackBtnClick();
        returnActivity();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        returnActivity();
    }

    private void returnActivity() {
        // Logout happens on every exit, so leaving without submitting drops the session that
        // onCreate set up.
        UserManager.logout();
        // Only SplashActivity or LoginActivity as come_from reopens LoginActivity; any other or
        // missing value just leaves.
        if (getIntent() != null && getIntent().getStringExtra("come_from") != null) {
            switch (getIntent().getStringExtra("come_from")) {
                case "SplashActivity":
                    startActivity(new Intent(this, LoginActivity.class));
                    break;
                case "LoginActivity":
                    startActivity(new Intent(this, LoginActivity.class));
                    break;
            }
        }
    }
}
