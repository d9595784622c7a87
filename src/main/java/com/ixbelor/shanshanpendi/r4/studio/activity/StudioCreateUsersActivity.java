/*
 * Builds and submits a patient record form, either for a new patient or to edit an existing one,
 * depending on the extras packed by newIntent. In edit mode loadUser first fetches the stored
 * record from the server and then initData fills the fields; in add mode the form starts empty.
 * Tapping the avatar row leads through a permission check and a picker dialog, then through the
 * album or camera result, a crop, and a background upload whose URL goes back to the UI thread.
 * Saving first validates the fields on the UI thread into the users map and mUserInfo, then sends
 * them from the background handler. The result comes back as a UI message that posts events and
 * closes the screen. The users map, mUserInfo and studioLogoUrl are shared between the UI and
 * background handlers.
 */
package com.ixbelor.shanshanpendi.r4.studio.activity;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixbelor.shanshanpendi.base.BaseTitleFragmentActivity;
import com.ixbelor.shanshanpendi.base.ResponseParam;
import com.vallalix.ujk.core.FolderManager;
import com.ixbelor.shanshanpendi.core.UrlManager;
import com.ixbelor.shanshanpendi.core.UserManager;
import com.ixbelor.shanshanpendi.db.helper.DbHeper;
import com.ixbelor.shanshanpendi.entity.MessageEvent;
import com.ixbelor.shanshanpendi.entity.UserInfo;
import com.ixbelor.shanshanpendi.preference.GlobalEnum;
import com.ixbelor.shanshanpendi.protocol.BaseHttpResponse;
import com.ixbelor.shanshanpendi.protocol.UploadImageTask;
import com.ixbelor.shanshanpendi.r4.studio.dialog.ModifyStudioLogoDialog;
import com.ixbelor.shanshanpendi.r4.studio.protocol.PatientHelper;
import com.ixbelor.shanshanpendi.r4.studio.protocol.StudioHelper;
import com.ixbelor.shanshanpendi.utils.AppUtil;
import com.ixbelor.shanshanpendi.utils.FileProvider7;
import com.ixbelor.shanshanpendi.utils.HttpUtils;
import com.ixbelor.shanshanpendi.utils.JsonUtil;
import com.ixbelor.shanshanpendi.utils.perm.PermissionManager;
import com.gyf.immersionbar.ImmersionBar;
import com.vallalix.ble.R;
import com.vallalix.ble.VallaLixApplication;
import com.sybeno.framework.utils.JSONUtil;
import com.sybeno.framework.utils.NetWorkUtil;
import com.sybeno.framework.utils.ObjectUtil;
import com.sybeno.framework.utils.StringUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class StudioCreateUsersActivity extends BaseTitleFragmentActivity implements View.OnClickListener {

    /**
     * UI-thread message codes. The background handler sends these codes to handleUiMessage.
     */
    private static final int MSG_UI_UPLOAD_SUCCESS = 0x1;
    private static final int MSG_UI_UPLOAD_FAIL = 0x2;
    private static final int MSG_UI_LOAD_FAILED = 3;
    private static final int MSG_UI_LOAD_SUCCESS = 4;

    /**
     * Background message codes, dispatched in handleBackgroundMessage.
     */
    private static final int MSG_BACK_SUBMIT_STUDIO = 18;
    private static final int MSG_BACK_START_UPLOAD = 0x11;
    private static final int MSG_BACK_GET_STUDIOINFO = 19;
    /**
     * Request codes matched in onActivityResult; CODE_CROP_IMAGE marks the crop step that follows
     * an album or camera pick.
     */
    public static final int CODE_ALBUM = 0x21;
    public static final int CODE_CAMERA = 0x22;
    private static final int CODE_CROP_IMAGE = 0x23;
    private static final int CODE_DONE_AREA = 0x24;
    private static final int CODE_DONE_HOSPITAL = 0x25;
    public static final int SELECT_TYPE_ELEMENT = 0x26;

    private LinearLayout mLlStudioLogo,mRlStudioName;
    private ImageView studiologo;
    private EditText mEdAge, mEdHeight, mEdWeight, mEdPhone;
    private Button mBtnNext;
    private String sex;
    private ModifyStudioLogoDialog dlgStudioLogo;
    private RadioGroup radioGroup_sex;
    private RadioButton mRadioButton5, mRadioButton6;
    /**
     * Avatar URL sent as headportrait on save. initData sets it from the stored record, and a
     * successful upload replaces it. It is sent only when it is not blank.
     */
    private String studioLogoUrl;
    private EditText mEtStudioname,mEdAddress;
    /**
     * Request parameters for the save call. submit fills this map on the UI thread and the SAVE_OK
     * background case reads it, so it has to be complete before that message is sent.
     */
    private Map<String, Object> users;
    private UserInfo mUserInfo;
    /**
     * Used both as the background code that starts the save and as the UI code for its success
     * reply.
     */
    private static final int SAVE_OK = 1000000;
    private String studioId;
    /**
     * True for a new patient; when the extra is missing, initView defaults it to true.
     */
    private boolean isAdd;
    private String userType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_studio_create_users);
        initView();
        // Replace the VM policy with an empty one so file:// URIs can be handed to other apps
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        loadUser();
    }

    /**
     * Uses the application context so callers need no Activity. info is added only when it is
     * non-null. With isAdd false the screen needs it, because loadUser reads mUserInfo.getUserId()
     * with no null check.
     */
    public static Intent newIntent(UserInfo info , String studioId,boolean isAdd,String userType){
        Intent intent = new Intent(VallaLixApplication.getInstance(), StudioCreateUsersActivity.class);
        if(info != null)
            intent.putExtra("userInfo", info);
        intent.putExtra("studioId", studioId);
        intent.putExtra("isAdd", isAdd);
        intent.putExtra("userType",userType);
        return intent;
    }

    @Override
    protected void initImmersionBar() {
        // The immersion bar is set up only when the base class has a title bar view; its parent
        // view is used as the bar.
        if (mLayoutCommonTitleBar != null) {
            ImmersionBar.with(this)
                    .titleBar(((View)mLayoutCommonTitleBar.getParent()))
                    .keyboardEnable(true)
                    .init();
        }
    }

    private void initView() {
        setRightLayoutVisible(true);
        // Reads every launch extra here. loadUser and submit depend on mUserInfo, isAdd and
        // studioId being set before onCreate calls them.
        mUserInfo = (UserInfo) getIntent().getSerializableExtra("userInfo");
        isAdd = getIntent().getBooleanExtra("isAdd", true);
        studioId = getIntent().getStringExtra("studioId");
        userType = getIntent().getStringExtra("userType");
        setCommonTitle(isAdd?"新建病人档案":"编辑病人档案");
        mLlStudioLogo = (LinearLayout) findViewById(R.id.ll_studio_logo);
        studiologo = (ImageView) findViewById(R.id.iv_studiologo);
        mEtStudioname = (EditText) findViewById(R.id.et_studioname);
        mRlStudioName = (LinearLayout)findViewById(R.id.rl_studio_name);
        radioGroup_sex = findViewById(R.id.radioGroup_sex);
        mRadioButton5 = (RadioButton) findViewById(R.id.radioButton5);
        mRadioButton6 = (RadioButton) findViewById(R.id.radioButton6);
        // New records start with radioButton5 checked, the button that submit maps to
        // TYPE_GENDER_BOY.
        if(isAdd)
            radioGroup_sex.check(R.id.radioButton5);

        mEdAge = (EditText) findViewById(R.id.ed_age);
        mEdHeight = (EditText) findViewById(R.id.ed_height);
        mEdWeight = (EditText) findViewById(R.id.ed_weight);
        mEdPhone = (EditText) findViewById(R.id.ed_phone);
        mEdAddress = (EditText)findViewById(R.id.ed_address);
        mBtnNext = (Button) findViewById(R.id.btn_save);
        mBtnNext.setOnClickListener(this);
        mLlStudioLogo.setOnClickListener(this);
        // When editing, the phone field is read-only. submit still validates the shown number and
        // sends it as mobile.
        if(!isAdd){
            mEdPhone.setEnabled(false);
        }
    }

    /**
     * Copies mUserInfo into the form. If mUserInfo is null, nothing is filled and the fields stay
     * empty.
     */
    private void initData() {
        if (mUserInfo != null) {
            studioLogoUrl = mUserInfo.getHeadportrait();
            if (!StringUtil.isBlank(studioLogoUrl)) {
                try {
                    // Any exception from Glide is only printed, and a failed load shows ic_logo2,
                    // so a bad stored URL never stops the form from filling.
                    Glide.with(this).load(AppUtil.changeUrl(studioLogoUrl)).diskCacheStrategy(DiskCacheStrategy.SOURCE).centerCrop()
                            .error(R.mipmap.ic_logo2).into(studiologo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mEtStudioname.setText(ObjectUtil.isNull(mUserInfo.getRealname(),mUserInfo.getUsername()));
            if (GlobalEnum.TYPE_GENDER_BOY.getName().equalsIgnoreCase(mUserInfo.getSex())) {
                radioGroup_sex.check(R.id.radioButton5);
            } else if (GlobalEnum.TYPE_GENDER_GRIY.getName().equalsIgnoreCase(mUserInfo.getSex())) {
                radioGroup_sex.check(R.id.radioButton6);
            } else {
                // Id 0 matches neither radio button, so an unknown sex leaves both unchecked.
                // submit will then ask for a gender.
                radioGroup_sex.check(0);
            }

            // A stored age of "0" is treated as unset and shown empty, so submit will require the
            // user to enter an age.
            if (TextUtils.isEmpty(mUserInfo.getAge()) || mUserInfo.getAge().equals("0")) {
                mEdAge.setText("");
            }else {
                mEdAge.setText(mUserInfo.getAge());
            }

            // A height below 1 (for example 0) is shown as an empty field instead of "0".
            mEdHeight.setText(ObjectUtil.isNull(mUserInfo.getStature()<1? "":""+mUserInfo.getStature(),""));
            mEdWeight.setText(ObjectUtil.isNull(mUserInfo.getWeight(),""));
            mEdPhone.setText(ObjectUtil.isNull(mUserInfo.getMobile(),""));
            mEdAddress.setText(ObjectUtil.isNull(mUserInfo.getAddress(),""));
        }
    }

    @Override
    public void onClick(View v) {
        // The avatar row works only while the network is available. The picker dialog opens only
        // after the camera, storage and album permissions are granted.
        switch (v.getId()) {
            case R.id.ll_studio_logo:
                if(NetWorkUtil.isNetworkAvailable(getApplicationContext())){
                    PermissionManager.requestCameraStorageAlbum(this, new PermissionManager.OnPermissionGrantCallback() {
                        @Override
                        public void onGranted() {
                            showModifyHeadIconDialog();
                        }

                        @Override
                        public void onDenied() {
                            ToastUtils.showShort("已拒绝");
                        }
                    });
                }else {
                    showToast("离线模式无法上传头像");
                }
                break;
            case R.id.btn_save:
                submit();
                break;
        }
    }


    /**
     * The dialog is built once and reused on later taps. It spans the full screen width, is 160dp
     * tall and sits at the bottom of the screen.
     */
    private void showModifyHeadIconDialog() {
        if (dlgStudioLogo == null) {
            dlgStudioLogo = new ModifyStudioLogoDialog(this);
            dlgStudioLogo.setCanceledOnTouchOutside(true);
            dlgStudioLogo.setTitleVisible(false);
            DisplayMetrics dm = getResources().getDisplayMetrics();
            int width = dm.widthPixels;
            int hight = AppUtil.dip2px(this, 160);
            dlgStudioLogo.setWindowSize(width, hight);
            dlgStudioLogo.getWindow().setGravity(Gravity.BOTTOM);
        }

        dlgStudioLogo.show();
    }

    @Override
    public void handleUiMessage(Message msg) {
        // On upload success, the returned URL is stored so the next save includes it.
        // MSG_UI_LOAD_FAILED and SAVE_OK re-enable the save button that submit disabled. SAVE_OK
        // posts event 14 with the server's returned object, then event 13, then closes the screen.
        switch (msg.what) {
            case MSG_UI_UPLOAD_SUCCESS:
                studioLogoUrl = (String) msg.obj;
                if (!TextUtils.isEmpty(studioLogoUrl)) {
                    Glide.with(this).load(AppUtil.changeUrl(studioLogoUrl)).into(studiologo);
                }
                break;
            case MSG_UI_UPLOAD_FAIL:
                showToast("头像上传失败");
                break;
            case MSG_UI_LOAD_FAILED:
                if (msg.obj != null){
                    showLongToast(msg.obj.toString());
                }
                mBtnNext.setEnabled(true);
                break;
            case SAVE_OK:
                showLongToast("保存成功");
                mBtnNext.setEnabled(true);
                EventBus.getDefault().post(new MessageEvent(14,msg.obj));
                EventBus.getDefault().post(new MessageEvent(13));
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Checks fields in a fixed order: name, gender, phone, age. The first failure shows a toast
     * and returns before the button is disabled or any request is sent. Address, weight and height
     * are optional and are added only when they are non-empty.
     */
    private void submit() {
        if (users == null){
            users = new HashMap<>();
        }
        users.clear();
        // Edit mode needs the userInfo extra, because mUserInfo.getUserId() is read here. Add mode
        // replaces any passed-in UserInfo with a fresh one. users is cleared on each tap, so a key
        // put on an earlier attempt does not carry over.
        if(!isAdd)
            users.put("userid",mUserInfo.getUserId());
        else
            mUserInfo = new UserInfo();
        // The same value goes into the request map and into mUserInfo, because saveUserInfo
        // receives both.
        if (!StringUtil.isBlank(studioLogoUrl)) {
            users.put("headportrait",studioLogoUrl);
            mUserInfo.setHeadportrait(studioLogoUrl);
        }
        String realname = mEtStudioname.getText().toString();
        if (StringUtil.isBlank(realname)){
            showToast("请输入姓名");
            return;
        }else{
            users.put("realname", realname);
            mUserInfo.setRealname(realname);
        }
        if (!mRadioButton5.isChecked() && !mRadioButton6.isChecked()){
            showToast("请选择性别");
            return;
        } else {
            users.put("sex", mRadioButton5.isChecked() ? GlobalEnum.TYPE_GENDER_BOY.getName() : GlobalEnum.TYPE_GENDER_GRIY.getName());
            mUserInfo.setSex((String) users.get("sex"));
        }
        String phone = mEdPhone.getText().toString();
        if (StringUtil.isBlank(phone)) {
            showToast("请输入手机号！");
            return;
        }else if (!Pattern.compile("0?1[3-9]\\d{9}").matcher(phone).matches()) {
            showToast("手机号格式错误！");
            return;
        }else {
            users.put("mobile",phone);
            mUserInfo.setMobile(mEdPhone.getText().toString());
        }
        if (TextUtils.isEmpty(mEdAge.getText())) {
            showToast("年龄不能为空！");
            return;
        }
        if (!TextUtils.isEmpty(mEdAge.getText())){
            users.put("age",mEdAge.getText().toString());
            mUserInfo.setAge(mEdAge.getText().toString());
        }
        if(!TextUtils.isEmpty(mEdAddress.getText())){
            users.put("address", mEdAddress.getText().toString());
            mUserInfo.setAddress(mEdAddress.getText().toString());
        }
        if (!TextUtils.isEmpty(mEdWeight.getText())){
            users.put("weight", mEdWeight.getText().toString());
            mUserInfo.setWeight(mEdWeight.getText().toString());
        }
        if (!TextUtils.isEmpty(mEdHeight.getText())){
            users.put("stature",mEdHeight.getText().toString());
            // The map keeps height as the typed string, while mUserInfo stores it as an int.
            mUserInfo.setStature(Integer.parseInt(mEdHeight.getText().toString()));
        }

        // When offline, a new patient is checked against the local database. If the same mobile
        // already exists under UserManager.getStudioId(), the save stops. Edits skip this check.
        if (!NetWorkUtil.isNetworkAvailable(this)){
            if(isAdd){
                if(DbHeper.UserInfoDB.getUserByMobileAndStudioId(mUserInfo.getMobile(), UserManager.getStudioId()) != null){
                    showLongToast("当前手机号已经在此工作室中注册，请更换手机号后重试！");
                    return;
                }
            }
        }

        // The save runs on the background handler. The button stays disabled until the UI reply
        // re-enables it or the screen finishes, so repeated taps cannot queue duplicate saves.
        sendEmptyBackgroundMessage(SAVE_OK);
        mBtnNext.setEnabled(false);
    }

    @Override
    public void handleBackgroundMessage(Message msg) {
        switch (msg.what) {
            case MSG_BACK_START_UPLOAD:
                // The offline check comes before the progress dialog, so no dialog is left showing
                // when the network is unavailable.
                if (!NetWorkUtil.isNetworkAvailable(this)) {
                    showToast("当前网络不可用，请检查网络...");
                    return;
                }

                showProcessDialog("正在上传...");
                // Uploads the file that the crop step wrote to STUDIO_LOGO_ICON, the same path
                // startPhotoZoom passes as the crop output.
                File imageFile = FileProvider7.getFileOfPath(this, FolderManager.STUDIO_LOGO_ICON);
                UploadImageTask.UploadImageTaskResponse uploadImageTaskResponse = new UploadImageTask().request(imageFile);
                if (uploadImageTaskResponse != null && uploadImageTaskResponse.isOk()) {
                    Message message = obtainUiMessage();
                    message.what = MSG_UI_UPLOAD_SUCCESS;
                    message.obj = uploadImageTaskResponse.getOriginalurl();
                    sendUiMessage(message);
                }else{
                    sendEmptyUiMessage(MSG_UI_UPLOAD_FAIL);
                }
                dismissProcessDialog();
                break;
            case MSG_BACK_GET_STUDIOINFO:
                StudioHelper studioHelper = new StudioHelper();
                studioHelper.setInterfaceType(StudioHelper.ACTION_TYPE.IFT_GET_PENDING);
                BaseHttpResponse studioInfo = studioHelper.getPendingStudio();
                if(studioInfo == null || !studioInfo.isOk()){
                    sendEmptyUiMessage(MSG_UI_LOAD_FAILED);
                    break;
                }
                Message message1 = obtainBackgroundMessage();
                message1.obj = studioInfo;
                message1.what = MSG_UI_LOAD_SUCCESS;
                sendUiMessage(message1);
                break;
            // Sends the users map and mUserInfo that submit prepared. On success, the response
            // object goes to the UI SAVE_OK case; on failure, the status message becomes the toast
            // in MSG_UI_LOAD_FAILED.
            case SAVE_OK:
                PatientHelper patientHelper = new PatientHelper();
                BaseHttpResponse response = patientHelper.saveUserInfo(users,mUserInfo,isAdd,userType);
                if(response.isOk()){
                    Message message0 = obtainBackgroundMessage();
                    message0.obj = response.getObject();
                    message0.what = SAVE_OK;
                    sendUiMessage(message0);
                }else{
                    Message message = obtainBackgroundMessage();
                    message.obj = response.getStatusMsg();
                    message.what = MSG_UI_LOAD_FAILED;
                    sendUiMessage(message);
                }
                break;
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            return;
        }


        if (requestCode == CODE_ALBUM) {
            if (data != null) {
                startPhotoZoom(data.getData());
            }
        } else if (requestCode == CODE_CAMERA) {
            startPhotoZoom(FileProvider7.getUriOfPath(this, ModifyStudioLogoDialog.CAMERA_TEMP_PATH));
        } else if (requestCode == CODE_CROP_IMAGE) {
            if (data != null) {
                sendEmptyBackgroundMessage(MSG_BACK_START_UPLOAD);
            }
        }
    }

    @Override
    protected void startPhotoZoom(Uri uri) {

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 450);
        intent.putExtra("outputY", 450);
        intent.putExtra("return-data", false);

        final Uri outputUri = FileProvider7.getUriOfPath(this, FolderManager.STUDIO_LOGO_ICON);
        intent.putExtra("output", outputUri);
        intent.setClipData(ClipData.newRawUri("output", outputUri));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, CODE_CROP_IMAGE);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onStop() {
        super.onStop();

    }


    /**
     * In edit mode, loads the member's record for studioId and userid. On success it replaces the
     * passed-in mUserInfo with the server copy before filling the form. On failure it still fills
     * the form from the passed-in copy. Add mode fills the form at once.
     */
    private void loadUser() {
        if(!isAdd){
            Map<String,Object> map = new HashMap<>();
            map.put("studioId",studioId);
            map.put("userid",mUserInfo.getUserId());
            map.put("interfacename", "5.0.10.studio.getStudioMemberUserInfo");
            HttpUtils.PostJson(UrlManager.API_HOME_BUSAPI_ROUTING, map, new HttpUtils.CommonCallBack<UserInfo>(this,false) {

                @Override
                public void onSuccess(UserInfo data, ResponseParam<UserInfo> param) {
                    mUserInfo = data;
                   initData();
                }

                @Override
                public ResponseParam<UserInfo> onParseType(String data) throws Exception {
                    ResponseParam<UserInfo> rp = new ResponseParam<UserInfo>();
                    rp.setStatuscode(JSONUtil.getString(data, "statuscode", ""));
                    rp.setStatusmsg(JSONUtil.getString(data, "statusmsg", ""));
                    JSONUtil.getString(data, "data", "");
                    UserInfo userInfo = new UserInfo();
                    JsonUtil.doObjToEntity(userInfo, JSONUtil.getJSONObject(data, "data", new JSONObject()));
                    rp.setData(userInfo);
                    return rp;
                }

                @Override
                public void onFailure(String code, String msg) {
                    super.onFailure(code, msg);
                    initData();
                }
            });
        }else{
            initData();
        }
    }


}
