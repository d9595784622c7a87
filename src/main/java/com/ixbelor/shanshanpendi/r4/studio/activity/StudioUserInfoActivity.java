/*
 * Shows one studio patient's record and lets the doctor act on it. The patient, studio id and user
 * type arrive through the intent built by newIntent. onCreate renders them, and onResume fetches
 * the record again from the server, replaces mUserInfo and renders it again through initData. The
 * user type picks which buttons and which note are shown; for "in" patients a server check decides
 * whether the in-to-out transfer button appears. Transfer, removal from the studio and the refresh
 * each post a map carrying an interfacename to the same routing URL, and transfer and removal post
 * a MessageEvent before finishing the activity.
 */
package com.ixbelor.shanshanpendi.r4.studio.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.ixbelor.shanshanpendi.base.BaseGlide;
import com.ixbelor.shanshanpendi.base.BaseTitleFragmentActivity;
import com.ixbelor.shanshanpendi.base.ResponseParam;
import com.ixbelor.shanshanpendi.core.UrlManager;
import com.ixbelor.shanshanpendi.entity.MessageEvent;
import com.ixbelor.shanshanpendi.entity.UserInfo;
import com.ixbelor.shanshanpendi.r4.util.DesensitizationUtil;
import com.ixbelor.shanshanpendi.ui.widgets.CircleImageView;
import com.ixbelor.shanshanpendi.utils.DialogUtils;
import com.ixbelor.shanshanpendi.utils.HttpUtils;
import com.ixbelor.shanshanpendi.utils.JsonUtil;
import com.vallalix.ble.R;
import com.vallalix.ble.VallaLixApplication;
import com.sybeno.framework.utils.JSONUtil;
import com.sybeno.framework.utils.NetWorkUtil;
import com.yuntongxun.ecdemo.common.dialog.ECAlertDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class StudioUserInfoActivity extends BaseTitleFragmentActivity implements View.OnClickListener {

    /**
     * Patient being shown. It is set from the intent in onCreate and replaced by the fetched
     * record in loadUser, so later actions use the refreshed data.
     */
    private UserInfo mUserInfo;
    private Context mContext;
    private CircleImageView tvUserImg;
    private TextView tvName;
    private TextView tvPhone;
    private Fragment fragment;
    private LinearLayout btn_edit_user;
    private LinearLayout btn_set_jihua;
    private ImageView   img_in_to_out;
    private LinearLayout btn_view_history;
    private LinearLayout btn_in_to_out , btn_set_outside_jihua;
    private TextView txtUserTips;
    /**
     * Studio id and user type come from the intent. userType is compared case-insensitively with
     * "in" (and with "out" in onClick), so any other value, including null, takes the non-"in"
     * branch.
     */
    private String  studioId;
    private String userType;
    private LinearLayout layoutTitleRight;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_studio_userinfo_detail);
        mUserInfo = (UserInfo) getIntent().getSerializableExtra("userInfo");
        userType = getIntent().getStringExtra("userType");
        studioId = getIntent().getStringExtra("studioId");
        // Without a patient nothing else can work. The alert's listener finishes the activity, and
        // the return skips all view setup; onResume repeats the null check for this reason.
        if (mUserInfo == null) {
            ECAlertDialog.buildAlert(this, "用户数据不能为空!", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    StudioUserInfoActivity.this.finish();
                }
            }).show();
            return;
        }
        // initData writes into views looked up in initView, so this order is required.
        initView();
        initData();
        setCommonTitle("查看患者档案");
    }

    private void initView() {
        tvUserImg = (CircleImageView) this.findViewById(R.id.tv_user_img);
        tvName = (TextView) this.findViewById(R.id.tv_name);
        tvPhone = (TextView) this.findViewById(R.id.tv_position);
        btn_set_jihua = (LinearLayout) findViewById(R.id.btn_set_jihua);
        btn_set_outside_jihua =  (LinearLayout) findViewById(R.id.btn_set_outside_jihua);
        btn_edit_user = (LinearLayout) findViewById(R.id.btn_edit_user);
        btn_in_to_out = (LinearLayout) findViewById(R.id.btn_in_to_out);
        img_in_to_out = (ImageView) findViewById(R.id.img_in_to_out) ;
        btn_view_history = (LinearLayout) findViewById(R.id.btn_view_history);
        txtUserTips = (TextView)findViewById(R.id.txt_user_tips) ;
        // In-hospital patients get the treatment-plan button. The transfer button is INVISIBLE
        // rather than GONE, so it keeps its space until checkIsCanCourtIn2OutUser answers.
        if("in".equalsIgnoreCase(userType)){
            btn_set_jihua.setVisibility(View.VISIBLE);
            btn_set_outside_jihua.setVisibility(View.GONE);

            btn_in_to_out.setVisibility(View.INVISIBLE);
            btn_edit_user.setVisibility(View.GONE);
            checkIsCanCourtIn2OutUser();
        }else{
            btn_set_jihua.setVisibility(View.GONE);
            btn_set_outside_jihua.setVisibility(View.VISIBLE);

            btn_in_to_out.setVisibility(View.GONE);
            btn_edit_user.setVisibility(View.GONE);

            this.findViewById(R.id.split_view_2).setVisibility(View.GONE);
            this.findViewById(R.id.split_view_3).setVisibility(View.VISIBLE);
            this.findViewById(R.id.btn_un_locked).setVisibility(View.INVISIBLE);
        }



        // The title's right area opens the edit/remove dialog; onClick matches it by the
        // layout_common_title_right id.
        setRightLayoutVisible(true);
        mLayoutRight.setOnClickListener(this);
        btn_set_jihua.setOnClickListener(this);
        btn_set_outside_jihua.setOnClickListener(this);
        btn_edit_user.setOnClickListener(this);
        btn_in_to_out.setOnClickListener(this);
        btn_view_history.setOnClickListener(this);

        // When the device is offline at creation time, the right area is hidden, so edit and
        // remove cannot be reached. It is not shown again if the network returns.
        if (!NetWorkUtil.isNetworkAvailable(VallaLixApplication.getInstance())) {
            setRightLayoutVisible(false);
        }
    }
    public void initData() {
        // Also called after each successful loadUser, so it only sets view contents and adds no
        // listeners. The logo mipmap is the fallback image.
        BaseGlide.image(this, tvUserImg, mUserInfo.getHeadportrait(), R.mipmap.ic_logo2);
        // The real name is preferred, and the username is used when it is null or empty. Name and
        // phone are both masked before display.
        String name = TextUtils.isEmpty(mUserInfo.getRealname()) ? mUserInfo.getUsername() : mUserInfo.getRealname();
        tvName.setText(DesensitizationUtil.getName(name));
        tvPhone.setText("电话:" + DesensitizationUtil.getPhone(mUserInfo.getMobile()));

        String tips="";
        if("in".equalsIgnoreCase(userType)){
             tips ="<p><span style=\"color:#333333;font-size:14px;\"><span style=\"color:#E53333;\"><strong>备注：</strong></span>医生为【院内】患者制定治疗计划后，医生打开智康-治疗计划，即可查看治疗计划并为患者执行治疗。</span> </p>";
        }else{
            tips ="<p><span style=\"color:#333333;font-size:14px;\"><span style=\"color:#E53333;\"><strong>备注：</strong></span>医生为【院外】患者制定治疗计划后，院外患者登录APP，打开智康-&gt;治疗计划，即可查看治疗计划并治疗；而医生在智康模块是不能看到院外的治疗计划的。</span> </p>";
        }
        // FROM_HTML_OPTION_USE_CSS_COLORS lets the inline color styles in the note take effect.
        txtUserTips.setText(HtmlCompat.fromHtml(tips,HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS));

    }


    /**
     * Asks the server whether this in-hospital patient may get an outside record. Only a body
     * exactly equal to "true" shows the transfer button; anything else keeps it hidden but laid
     * out.
     */
    private void checkIsCanCourtIn2OutUser(){

        Map<String, Object> map = new HashMap<>();
        map.put("studioId", studioId);
        map.put("courtInUserId", mUserInfo.getUserId());
        map.put("interfacename", "5.0.109.studio.checkIsCanCourtIn2OutUser");

        HttpUtils.PostJson(UrlManager.API_HOME_BUSAPI_ROUTING, map, new HttpUtils.CommonCallBack<String>(this, false) {
            @Override
            public void onSuccess(String bodyStr, ResponseParam<String> responseParam) {
            if("true".equals(bodyStr)){
                btn_in_to_out.setVisibility(View.VISIBLE);
            }else{
                btn_in_to_out.setVisibility(View.INVISIBLE);
            }
            }
        });
    }

    /**
     * Creates the outside record; it runs only after the user confirms the dialog in onClick.
     */
    private void courtIn2OutUser(){
        Map<String, Object> map = new HashMap<>();
        map.put("studioId", studioId);
        map.put("courtInUserId", mUserInfo.getUserId());
        map.put("interfacename", "5.0.109.studio.courtIn2OutUserV2");

        HttpUtils.PostJson(UrlManager.API_HOME_BUSAPI_ROUTING, map, new HttpUtils.CommonCallBack<UserInfo>(this, true) {
            // Builds the response by hand. The status fields default to empty strings, and a
            // missing data object maps to an empty UserInfo instead of null.
            @Override
            public ResponseParam<UserInfo> onParseType(String bodyStr) throws Exception {

                ResponseParam<UserInfo> param = new ResponseParam<>();
                param.setStatuscode(JSONUtil.getString(bodyStr, "statuscode", ""));
                param.setStatusmsg(JSONUtil.getString(bodyStr, "statusmsg", ""));
                UserInfo appDoctorInfo = new UserInfo();
                JsonUtil.doObjToEntity(appDoctorInfo, JSONUtil.getJSONObject(bodyStr, "data", new JSONObject()));
                param.setData(appDoctorInfo);

                return param;
            }

            // Posts MessageEvent(4) on the default EventBus for other subscribers, then closes
            // this screen.
            @Override
            public void onSuccess(UserInfo bodyStr, ResponseParam<UserInfo> responseParam) {
                ToastUtils.showShort("创建院外档案成功");
                EventBus.getDefault().post(new MessageEvent(4));
                StudioUserInfoActivity.this.finish();

            }
        });
    }

    /**
     * The userInfo extra is left out when null, which makes onCreate show its alert and finish.
     * studioId and userType are added even when null.
     */
    public static Intent newIntent(UserInfo userInfo,String studioId,String userType) {
        Intent intent = new Intent(VallaLixApplication.getInstance(), StudioUserInfoActivity.class);
        if (userInfo != null) {
            intent.putExtra("userInfo", userInfo);
        }
        intent.putExtra("studioId", studioId);
        intent.putExtra("userType", userType);
        return intent;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_edit_user:
                startActivity(StudioCreateUsersActivity.newIntent(mUserInfo,studioId,false,userType));
                break;

            // Requires the network and a non-empty user id (otherwise the user is told to sync
            // first). It then asks for confirmation before calling courtIn2OutUser.
            case R.id.btn_in_to_out:

                if(!NetWorkUtil.isNetworkAvailable(VallaLixApplication.getInstance())){
                    showToast("离线模式，不能创建院外档案");
                    break;
                }

                if(TextUtils.isEmpty(mUserInfo.getUserId())){
                    showToast("请先同步数据");
                    break;
                }

                ECAlertDialog.buildAlert(this, "确定要创建院外档案?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        courtIn2OutUser();
                    }
                }).show();
                break;

            case R.id.btn_set_jihua:


                // When offline, only "out" patients are blocked; an "in" patient can still open
                // the plan editor.
                if(!NetWorkUtil.isNetworkAvailable(VallaLixApplication.getInstance())){
                    if("out".equalsIgnoreCase(userType)) {
                        showToast("离线模式，不能对院外用户进行操作");
                        break;
                    }
                }
                startActivity(ActivityIntelligentCreate.newIntent("add", null, mUserInfo));
                break;
            case R.id.btn_set_outside_jihua:
                CreateOutHospitalTreatPlanActivity.launch(mContext , mUserInfo);
                break;

            case R.id.btn_view_history:
                if (mUserInfo != null) {

                    // The selection is passed through the application-wide dataMap rather than the
                    // intent. It holds the server user id, or the offline uuid as a string when
                    // the id is empty.
                    VallaLixApplication.getInstance().dataMap.put("selectUser",
                            TextUtils.isEmpty(mUserInfo.getUserId())?mUserInfo.getAppOfflineUuid()+"":mUserInfo.getUserId());
                    VallaLixApplication.getInstance().dataMap.put("selectUserType",mUserInfo.getCourttype());
                    startActivity(ActivityIntelligent.newIntent("type_user_list"));
                } else {
                    ToastUtils.showShort("用户信息为空，无法查看！");
                }
                break;
            case R.id.layout_common_title_right:
                showPatientOperateDialog();
                break;
        }
    }

    /**
     * Every button in this full-screen dialog, and its transparent backdrop, dismisses it. The
     * delete button is relabelled for removing the patient from the studio.
     */
    private void showPatientOperateDialog() {
        Dialog dialog = DialogUtils.getFullScreenDialog(StudioUserInfoActivity.this, R.layout.dialog_edit_or_delete_patient);

        Button btn_edit = (Button)dialog.getWindow().findViewById(R.id.btn_edit);
        Button btn_delete = (Button)dialog.getWindow().findViewById(R.id.btn_delete);
        Button btn_dialog_cancel = (Button)dialog.getWindow().findViewById(R.id.btn_cancel);
        View view_transparent = dialog.getWindow().findViewById(R.id.view_transparent);
        btn_delete.setText("移出工作室");
        btn_edit.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Opens the same screen with the same arguments as the btn_edit_user case in
                // onClick.
                startActivity(StudioCreateUsersActivity.newIntent(mUserInfo,studioId,false,userType));
                dialog.dismiss();
            }
        });

        btn_delete.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                deletePatient();
                dialog.dismiss();
            }
        });

        btn_dialog_cancel.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        view_transparent.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();



    }

    /**
     * The network check comes before the confirmation, so an offline user is never asked to
     * confirm a request that cannot be sent.
     */
    private void deletePatient() {
        if (!NetWorkUtil.isNetworkAvailable(VallaLixApplication.getInstance())) {
            showToast("离线模式,无法删除用户");
            return;
        }
        ECAlertDialog.buildAlert(this, "确定要把该患者从工作室移除?", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The map is built only after confirmation, from the current mUserInfo, so it
                // carries any record that loadUser has fetched since.
                Map<String, Object> map = new HashMap<>();
                map.put("studioId", studioId);
                map.put("userid", mUserInfo.getUserId());
                map.put("courttype",mUserInfo.getCourttype());
                map.put("interfacename", "5.0.9.studio.deleteStudioMemberUserV2");

                HttpUtils.PostJson(UrlManager.API_HOME_BUSAPI_ROUTING, map, new HttpUtils.CommonCallBack<Object>(StudioUserInfoActivity.this, false) {
                    @Override
                    public void onSuccess(Object bodyStr, ResponseParam responseParam) {
                        ToastUtils.showShort("成功移出工作室");
                        // MessageEvent(13) is posted only after the server reports success, and
                        // before this screen closes.
                        EventBus.getDefault().post(new MessageEvent(13));
                        StudioUserInfoActivity.this.finish();
                    }


                    @Override
                    public void onFailure(String statuscode, String statusmsg) {
                        super.onFailure(statuscode, statusmsg);
                        ToastUtils.showShort(statusmsg);
                    }

                    // Only the status fields are parsed, because the success handler reads no
                    // data.
                    @Override
                    public ResponseParam<Object> onParseType(String bodyStr) throws Exception {
                        ResponseParam<Object> param = new ResponseParam<>();
                        param.setStatuscode(JSONUtil.getString(bodyStr, "statuscode", ""));
                        param.setStatusmsg(JSONUtil.getString(bodyStr, "statusmsg", ""));
                        return param;
                    }
                });
            }

        }).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including the first one after onCreate, so the
        // record is fetched again whenever the network is available.
        if (mUserInfo != null && NetWorkUtil.isNetworkAvailable(VallaLixApplication.getInstance())) {
            loadUser();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

    }
    /**
     * Fetches the current record for this patient in this studio and renders it again.
     */
    private void loadUser() {

        Map<String, Object> map = new HashMap<>();
        map.put("studioId", studioId);
        map.put("userid", mUserInfo.getUserId());
        map.put("interfacename", "5.0.10.studio.getStudioMemberUserInfo");

        HttpUtils.PostJson(UrlManager.API_HOME_BUSAPI_ROUTING, map, new HttpUtils.CommonCallBack<UserInfo>(this, false) {
            @Override
            public ResponseParam<UserInfo> onParseType(String bodyStr) throws Exception {

                ResponseParam<UserInfo> param = new ResponseParam<>();

                param.setStatuscode(JSONUtil.getString(bodyStr, "statuscode", ""));
                param.setStatusmsg(JSONUtil.getString(bodyStr, "statusmsg", ""));
                JSONUtil.getString(bodyStr, "data", "");
                UserInfo userInfo = new UserInfo();
                JsonUtil.doObjToEntity(userInfo, JSONUtil.getJSONObject(bodyStr, "data", new JSONObject()));
                param.setData(userInfo);

                return param;
            }

            @Override
            public void onSuccess(UserInfo bodyStr, ResponseParam<UserInfo> responseParam) {
                if (bodyStr != null) {
                    // The fetched record replaces mUserInfo, and its court type is overwritten
                    // with the intent's userType. deletePatient and the history view both send
                    // that court type onwards.
                    mUserInfo = bodyStr;
                    mUserInfo.setCourttype(userType);
                    initData();
                }
            }

            @Override
            public void onFailure(String statuscode, String statusmsg) {
                super.onFailure(statuscode, statusmsg);
            }
        });
    }

}
