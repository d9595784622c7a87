/*
 * Shows the screen that saves the treatment plan or template held in the application-wide
 * treatmentPrograms object, with a mode taken from dataType in the application's dataMap. initView
 * fills the fields one way for a user who has an identity (a userId or a non-zero dbid) and
 * another way for an anonymous user, who always saves a template. Choosing a disease opens
 * SelectDiseaseTypeActivity, and the pick comes back through EventBus with code 6, registered in
 * onStart and unregistered in onDestroy. submit validates the fields and posts
 * MSG_UI_SHOW_LOADING. handleBackgroundMessage then calls createRecipe and answers with a UI
 * message, and handleUiMessage navigates on that message or shows an error.
 */
package com.ixbelor.shanshanpendi.r4.studio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixbelor.shanshanpendi.base.BaseTitleFragmentActivity;
import com.ixbelor.shanshanpendi.base.ResponseParam;
import com.ixbelor.shanshanpendi.core.UrlManager;
import com.ixbelor.shanshanpendi.core.UserManager;
import com.ixbelor.shanshanpendi.entity.MessageEvent;
import com.ixbelor.shanshanpendi.protocol.BaseHttpResponse;
import com.ixbelor.shanshanpendi.r4.studio.entity.DiseaseNameBean;
import com.ixbelor.shanshanpendi.r4.studio.protocol.LikeAttentionHelper;
import com.ixbelor.shanshanpendi.ui.activity.MainActivity;
import com.ixbelor.shanshanpendi.utils.HttpUtils;
import com.vallalix.ble.R;
import com.vallalix.ble.VallaLixApplication;
import com.sybeno.framework.utils.NetWorkUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the click listener for the disease row and the next button, the only two views that
 * initView registers with it.
 */
public class ActivityElectrodeFinsh extends BaseTitleFragmentActivity implements View.OnClickListener {
    private Button btn_save;
    private Button btn_next;
    private LinearLayout ll_disease_name;
    private TextView tv_disease_name;
    private EditText ed_fanan_name;
    private EditText ed_fanan_templameName;
    private EditText ed_fanan_name_mark;
    /**
     * Read once in initView and compared as 0, 1 or 2: 2 is edit mode, 1 or 2 send the existing
     * recipe id, 0 sends the user's court type, and mode 1 keeps the plan name when a disease is
     * picked.
     */
    private Integer dataType;
    private Switch switch1;

    /**
     * Comes from treatmentPrograms in initView or from the code-6 event, and is passed both to the
     * disease picker and to createRecipe.
     */
    private DiseaseNameBean mDiseaseNameBean;

    /**
     * One Intent is reused by every sendAction call, so each call overwrites the "workoutid" extra
     * before broadcasting the implicit action.
     */
    private Intent intent = new Intent(
            "com.vallalix.blesync.FinishedTreatmentProcessService");

    /**
     * Called with an empty string after a successful save.
     */
    public void sendAction(String record) {
        intent.putExtra("workoutid", record);
        sendBroadcast(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_studio_electrode_finsh);
        setCommonTitle("保存治疗计划");
        initView();
    }

    private void initView() {
        btn_save = ((Button) findViewById(R.id.btn_save));
        ll_disease_name = ((LinearLayout) findViewById(R.id.ll_disease_name));
        ll_disease_name.setOnClickListener(this);
        tv_disease_name = ((TextView) findViewById(R.id.tv_disease_name));
        ed_fanan_name = ((EditText) findViewById(R.id.ed_fanan_name));
        // Must be read before the branches below, which already compare it.
        dataType = ((Integer) VallaLixApplication.getInstance().dataMap.get("dataType"));
        switch1 = ((Switch) findViewById(R.id.switch1));
        // isTempame changes only through this switch (or the anonymous branch), so a hidden switch
        // leaves it at its default false.
        switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                isTempame = b;
            }
        });
        btn_next = ((Button) findViewById(R.id.btn_next));
        btn_next.setOnClickListener(this);
        ed_fanan_name_mark = ((EditText) findViewById(R.id.ed_fanan_name_mark));
        ed_fanan_templameName = ((EditText) findViewById(R.id.ed_fanan_templameName));
//             有用户身份时（有用户ID或本地ID不为0）进入此分支
        if (VallaLixApplication.getInstance().treatmentPrograms.getmUserinfo() != null && (!TextUtils.isEmpty(VallaLixApplication.getInstance().treatmentPrograms.getmUserinfo().getUserId()) || VallaLixApplication.getInstance().treatmentPrograms.getmUserinfo().getDbid() != 0)) {

            // The identity check here matches the ones in submit and handleUiMessage. With an
            // identity, the plan name field is hidden and the disease row drives the save.
            ed_fanan_name.setHint("病症");
            ed_fanan_name.setVisibility(View.GONE);
            ed_fanan_name_mark.setHint("病症详情（请务必真实、详细填写，有利于医生对您疾病的了解）");
            // Edit mode prefills from the stored recipe and hides the template switch and name, so
            // isTempame stays false.
            if (2 == dataType) {
                setCommonTitle("编辑治疗计划");
                switch1.setVisibility(View.GONE);
                ed_fanan_templameName.setVisibility(View.GONE);
                ed_fanan_name.setText(VallaLixApplication.getInstance().treatmentPrograms.getRecipename());
                mDiseaseNameBean = new DiseaseNameBean(VallaLixApplication.getInstance().treatmentPrograms.getUmsBaseDiseaseName(), VallaLixApplication.getInstance().treatmentPrograms.getUmsBaseDiseaseTypeId(), VallaLixApplication.getInstance().treatmentPrograms.getUmsBaseDiseaseId());
                tv_disease_name.setText(mDiseaseNameBean.getUmsBaseDiseaseName());
                ed_fanan_name_mark.setText(VallaLixApplication.getInstance().treatmentPrograms.getMark());
            } else {
                // The disease is prefilled only when a name is stored. Otherwise mDiseaseNameBean
                // stays null and the label stays empty until an event arrives, so submit stops
                // with the select-disease toast.
                if (!TextUtils.isEmpty(VallaLixApplication.getInstance().treatmentPrograms.getUmsBaseDiseaseName())) {
                    ed_fanan_name.setText(VallaLixApplication.getInstance().treatmentPrograms.getUmsBaseDiseaseName());
                    mDiseaseNameBean = new DiseaseNameBean(VallaLixApplication.getInstance().treatmentPrograms.getUmsBaseDiseaseName(), VallaLixApplication.getInstance().treatmentPrograms.getUmsBaseDiseaseTypeId(), VallaLixApplication.getInstance().treatmentPrograms.getUmsBaseDiseaseId());
                    tv_disease_name.setText(mDiseaseNameBean.getUmsBaseDiseaseName());
                }
                ed_fanan_name_mark.setText(VallaLixApplication.getInstance().treatmentPrograms.getMark());
                // The template option is offered only when the network is available; offline, the
                // save cannot be marked as a template.
                if (NetWorkUtil.isNetworkAvailable(VallaLixApplication.getInstance())) {
                    switch1.setVisibility(View.VISIBLE);
                    ed_fanan_templameName.setVisibility(View.VISIBLE);
                } else {
                    switch1.setVisibility(View.GONE);
                    ed_fanan_templameName.setVisibility(View.GONE);
                }
            }
        } else {
            // Anonymous users always save a template: isTempame is forced true and the hidden
            // template name starts as the recipe name.
            ed_fanan_templameName.setVisibility(View.GONE);
//             是匿名用户的方式 创建
            isTempame = true;
            switch1.setVisibility(View.GONE);
            ed_fanan_name.setHint("模板的名称");
            ed_fanan_name.setText(VallaLixApplication.getInstance().treatmentPrograms.getRecipename());
            mDiseaseNameBean = new DiseaseNameBean(VallaLixApplication.getInstance().treatmentPrograms.getUmsBaseDiseaseName(), VallaLixApplication.getInstance().treatmentPrograms.getUmsBaseDiseaseTypeId(), VallaLixApplication.getInstance().treatmentPrograms.getUmsBaseDiseaseId());
            tv_disease_name.setText(mDiseaseNameBean.getUmsBaseDiseaseName());
            ed_fanan_name_mark.setText(VallaLixApplication.getInstance().treatmentPrograms.getMark());
            ed_fanan_templameName.setText(VallaLixApplication.getInstance().treatmentPrograms.getRecipename());
            setCommonTitle("保存模板");
            switch1.setVisibility(View.GONE);
            ed_fanan_templameName.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_disease_name:
                SelectDiseaseTypeActivity.launch(this, mDiseaseNameBean);
                break;
            case R.id.btn_next:
                submit();
                break;
        }
    }

    private boolean isTempame;

    /**
     * The login test here, like initView and the success handler, accepts a userId or a non-zero
     * dbid. Only users without an identity are checked against the plan name.
     */
    private void submit() {
        // Users with an identity need a disease. They need a template name only when the switch is
        // on, e.g. switch on and an empty field gives the empty-template-name toast.
        if (VallaLixApplication.getInstance().treatmentPrograms.getmUserinfo() != null && (!TextUtils.isEmpty(VallaLixApplication.getInstance().treatmentPrograms.getmUserinfo().getUserId()) || VallaLixApplication.getInstance().treatmentPrograms.getmUserinfo().getDbid() != 0)) {
            if (TextUtils.isEmpty(tv_disease_name.getText().toString().trim())) {
                ToastUtils.showShort("请选择病症");
                return;
            }
            String tempameName = ed_fanan_templameName.getText().toString().trim();
            if (isTempame && TextUtils.isEmpty(tempameName)) {
                ToastUtils.showShort("模板的名字不能为空");
                return;
            }
        } else {
            if (TextUtils.isEmpty(tv_disease_name.getText().toString().trim())) {
                ToastUtils.showShort("请选择病症");
                return;
            }
            String planName = ed_fanan_name.getText().toString().trim();
            if (TextUtils.isEmpty(planName)) {
                ToastUtils.showShort("治疗计划的名字不能为空");
                return;
            } else {
                // Copies the plan name into the hidden template field, so createRecipe receives
                // the same name as both plan and template name (isTempame is true here).
                ed_fanan_templameName.setText(planName);
            }
        }

        // The spinner is shown first; the save itself runs in handleBackgroundMessage when it
        // receives this message id.
        showLoading("保存中...");
        sendEmptyBackgroundMessage(R.id.MSG_UI_SHOW_LOADING);
    }


    @Override
    protected void onBackBtnClick() {
        super.onBackBtnClick();
    }


    /**
     * 生成方案
     */
    @Override
    public void handleBackgroundMessage(Message msg) {
        if (msg.what == R.id.MSG_UI_SHOW_LOADING) {
            try {


                LogUtils.i("dataType:" + dataType);
                //修改方案的时候的ID
                String recipeId = "";
                String courttype = "";
                // recipeId stays empty for any other mode, and an empty id is what the success
                // check below treats as a new recipe.
                if (1 == dataType || 2 == dataType) {
                    recipeId = VallaLixApplication.getInstance().treatmentPrograms.getRecipeid() + "";
                }
                // Only mode 0 reads the court type; if getmUserinfo() is null here, the resulting
                // exception is caught below and reported as a failure.
                if (dataType == 0) {
                    courttype = VallaLixApplication.getInstance().treatmentPrograms.getmUserinfo().getCourttype();
                }

                LikeAttentionHelper likeAttentionHelper = new LikeAttentionHelper();
                // All field values are read at this point, so edits made after tapping next are
                // not included.
                BaseHttpResponse baseHttpResponse = likeAttentionHelper.createRecipe(UserManager.getStudioId(), ed_fanan_name.getText().toString(), mDiseaseNameBean, isTempame, ed_fanan_templameName.getText().toString(), ed_fanan_name_mark.getText().toString(), dataType, recipeId, courttype);

                if (baseHttpResponse.isOk()) {
                    // Successful saves are broadcast before the UI message is chosen.
                    sendAction("");
//                    新建的门诊方案且返回了数据时走单独的提示
                    if (TextUtils.isEmpty(recipeId) && "out".equals(courttype) && !TextUtils.isEmpty((String) baseHttpResponse.getObject())) {
                        sendEmptyUiMessage(R.id.ActivityElectrodeFinsh_createi_success_of_out);
                    } else {
                        sendEmptyUiMessage(R.id.MSG_UI_LOADING_SUCCESS);
                    }
                } else {
                    // Sends no obj, so handleUiMessage hides the spinner without a toast.
                    sendEmptyUiMessage(R.id.MSG_UI_LOADING_FAIL);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Message message = obtainUiMessage();
                message.what = R.id.MSG_UI_LOADING_FAIL;
                message.obj = e.getMessage();
                sendUiMessage(message);
            }
        }
    }

    @Override
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        switch (msg.what) {
            case R.id.MSG_UI_LOADING_SUCCESS:
                hiddenLoading();
                ToastUtils.showShort("保存成功");

                Intent intent = null;

                // Edit mode returns to MainActivity. Otherwise users with an identity go to the
                // studio index and anonymous users go back to template creation.
                if (dataType == 2) {
                    intent = new Intent(getApplicationContext(), MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                } else {
                    //用户登陆的状态
                    if (VallaLixApplication.getInstance().treatmentPrograms.getmUserinfo() != null && (!TextUtils.isEmpty(VallaLixApplication.getInstance().treatmentPrograms.getmUserinfo().getUserId()) || VallaLixApplication.getInstance().treatmentPrograms.getmUserinfo().getDbid() != 0)) {
                        intent = new Intent(ActivityElectrodeFinsh.this, ActivityStudioIndex.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // CLEAR_TOP together with SINGLE_TOP reuses an existing instance of the
                        // target, if one is on the stack, instead of creating a new one.
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    } else {
                        //用户未登录的状态
                        intent = new Intent(getApplicationContext(), ActivityIntelligentTemplateCreate.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    }
                }
                startActivity(intent);

                // This screen is finished in every success case, so back does not return to the
                // saved form.
                finish();
                break;
            case R.id.ActivityElectrodeFinsh_createi_success_of_out:
                //门诊用户的方案创建成功
                hiddenLoading();
                // New outpatient plans skip the usual toast and navigation and show the dedicated
                // tip screen.
                SaveRecipeSuccessTipActivity.launch(this);
                finish();
                break;
            case R.id.MSG_UI_LOADING_FAIL:
                hiddenLoading();
                // The null check is redundant with instanceof but harmless; only string messages
                // from the exception path are shown.
                if (msg.obj != null && msg.obj instanceof String) {
                    ToastUtils.showShort((String) msg.obj);
                }
                break;
        }
    }

    /**
     * 按手机号通知患者医生已创建治疗方案
     */
    private void sendNoticeToPatient() {
        // Does nothing when offline. Otherwise it posts the user's mobile number and a fixed
        // interface name, and the success callback takes no action.
        if (NetWorkUtil.isNetworkAvailable(VallaLixApplication.getInstance())) {
        Map<String, Object> map = new HashMap<String, Object>();
            map.put("phone", VallaLixApplication.getInstance().treatmentPrograms.getmUserinfo().getMobile());
        map.put("interfacename", "v20210301.doctor_created_recipe_send_jujia_tmp_2user_by_phone");
        HttpUtils.PostJson(UrlManager.API_MICROSERVICE_SSDTBUS, map, new HttpUtils.CommonCallBack<String>(this, false) {
            @Override
            public void onSuccess(String s, ResponseParam<String> result) {
                //通知成功
            }
        });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.getMsgCode()) {
            // Code 6 carries the DiseaseNameBean chosen in SelectDiseaseTypeActivity; the label is
            // always updated.
            case 6:
//                选择病症
                mDiseaseNameBean = (DiseaseNameBean) event.getData();
                tv_disease_name.setText(mDiseaseNameBean.getUmsBaseDiseaseName());
                // In mode 1 the existing plan name is kept; other modes replace the name with the
                // disease name.
                if (1 != dataType) {
                    ed_fanan_name.setText(mDiseaseNameBean.getUmsBaseDiseaseName());
                }
                break;
        }

    }

    @Override
    public void onStart() {
        // onStart runs again each time the screen returns to the front, so the check prevents a
        // second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onStart();
    }

    @Override
    public void onDestroy() {
        // Unregistering happens only at destroy, so events still arrive while the activity is
        // stopped.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected boolean isKeyboardEnable() {
        return true;
    }
}
