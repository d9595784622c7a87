/*
 * Collects the inputs for an out-of-hospital treatment plan into the application-wide
 * TreatmentPrograms object on VallaLixApplication. initData resets that object, and every picker,
 * dialog and callback afterwards writes into it. Patient, doctor, template and history choices
 * arrive either as activity results or as EventBus MessageEvents. Server lookups for patient data
 * and template details go through the base class's message pair: sendBackgroundMessage leads to
 * handleBackgroundMessage, which calls sendEmptyUiMessage, which leads to handleUiMessage. The
 * next button checks doctor, patient, count, interval and chosen programs in that order before
 * opening the electrode step.
 */
package com.ixbelor.shanshanpendi.r4.studio.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixbelor.shanshanpendi.base.BaseTitleFragmentActivity;
import com.ixbelor.shanshanpendi.base.ResponseParam;
import com.ixbelor.shanshanpendi.core.UrlManager;
import com.ixbelor.shanshanpendi.core.UserManager;
import com.ixbelor.shanshanpendi.entity.MessageEvent;
import com.ixbelor.shanshanpendi.entity.UserInfo;
import com.ixbelor.shanshanpendi.preference.GlobalEnum;
import com.ixbelor.shanshanpendi.protocol.BaseHttpResponse;
import com.ixbelor.shanshanpendi.r4.studio.adapter.WorkoutModuleAdapterOfCreateOutHospitalTreatPlan;
import com.ixbelor.shanshanpendi.r4.studio.entity.DoctorNameInfo;
import com.ixbelor.shanshanpendi.r4.studio.entity.QuestionnairePatient;
import com.ixbelor.shanshanpendi.r4.studio.entity.TreatTimeGap;
import com.ixbelor.shanshanpendi.r4.studio.entity.TreatmentPrograms;
import com.ixbelor.shanshanpendi.r4.studio.protocol.PatientHelper;
import com.ixbelor.shanshanpendi.r4.studio.protocol.ProgramTemplateHelper;
import com.ixbelor.shanshanpendi.r4.util.DesensitizationUtil;
import com.ixbelor.shanshanpendi.ui.activity.CustomScannerActivity;
import com.ixbelor.shanshanpendi.utils.DateUtil;
import com.ixbelor.shanshanpendi.utils.HttpUtils;
import com.ixbelor.shanshanpendi.utils.IdCardUtil;
import com.vallalix.ble.R;
import com.vallalix.ble.VallaLixApplication;
import com.vallalix.ble.databinding.ActivityCreateOutHospitalTreatPlanBinding;
import com.vallalix.ujk.entity.WorkOutModule;
import com.vallalix.ujk.ui.activity.ActivityProgramTypeList;
import com.yuntongxun.ecdemo.common.dialog.ECListDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 院外，创建方案
 */
public class CreateOutHospitalTreatPlanActivity extends BaseTitleFragmentActivity {


    /**
     * The UserInfo is stored under the "userInfo" key, which initData reads back. When it is
     * present, the patient is fixed for this screen: the select and scan controls are hidden and
     * the history button is shown.
     */
    public static void  launch(Context context, UserInfo userInfo){
        Intent intent = new Intent(context,CreateOutHospitalTreatPlanActivity.class);
        intent.putExtra("userInfo", userInfo);
        context.startActivity(intent);
    }

    /**
     * Both request codes are matched in onActivityResult. 1004 returns one TreatmentPrograms
     * template; 1003 returns a manually chosen list of WorkOutModule.
     */
    public final int CHOOSTAMPLATE_REQUESTCODE = 1004;
    private final int CHOOSEFANAN_REQUESTCODE = 1003;

    private Context mContext;
    private ActivityCreateOutHospitalTreatPlanBinding mBinding;

    /**
     * Holds the patient for the plan. It stays null until it is set by the launch extra, a scan or
     * patient-list lookup, or event 14. The next button refuses to continue while it is null. The
     * history button reads it, but that button is only made visible once a patient exists.
     */
    private UserInfo mUserInfo;
    /**
     * Filled either by doSetDoctorName or by event 11. The next button stops with a toast while it
     * is null.
     */
    private DoctorNameInfo mDoctorNameInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run first because it creates mBinding, and initData and initEvent both
        // dereference it.
        super.onCreate(savedInstanceState);
        mContext = this;
        initView();
        initData();
        initEvent();
    }

    private void initView(){
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_create_out_hospital_treat_plan);
        setCommonTitle("院外治疗");
    }

    private void initData(){
        Date date = new Date();
        // Shows today's date using a year-month-day pattern with Chinese unit characters.
        mBinding.tvDate.setText(DateUtil.formatDate(date, "yyyy年MM月dd日"));
        doSetDoctorName();
        // The default of 30 is one of the values offered by showDiagList's range of 1 to 100.
        mBinding.tvTreatCount.setText("30");
        mBinding.tvTreatTimeGap.setText(TreatTimeGap.getDefaultDesc("out"));
        //重置全局治疗方案
        VallaLixApplication.getInstance().treatmentPrograms = new TreatmentPrograms();
        // Clears the user, listMap and programs, and zeroes the edit type and dataMap's
        // "dataType". This keeps nothing from an earlier plan in this one.
        VallaLixApplication.getInstance().treatmentPrograms.setmUserinfo(null);
        VallaLixApplication.getInstance().treatmentPrograms.setListMap(null);
        VallaLixApplication.getInstance().dataMap.put("dataType", 0);
        VallaLixApplication.getInstance().treatmentPrograms.setPrograms(null);
        VallaLixApplication.getInstance().treatmentPrograms.setEditType(0);

        LogUtils.i("userInfo="+VallaLixApplication.getInstance().treatmentPrograms.getmUserinfo());
        mUserInfo = (UserInfo) getIntent().getSerializableExtra("userInfo");
        // With a launch patient, the name is shown through DesensitizationUtil instead of raw.
        if(mUserInfo != null){
            VallaLixApplication.getInstance().treatmentPrograms.setmUserinfo(mUserInfo);
            mBinding.tvPatientName.setText(DesensitizationUtil.getName(VallaLixApplication.getInstance().treatmentPrograms.getmUserinfo().getRealname()));
            mBinding.tvSelectHistoryFangan.setVisibility(View.VISIBLE);
            mBinding.tvSelectPatient.setVisibility(View.GONE);
            mBinding.imgScan.setVisibility(View.GONE);
        }else{
            mBinding.tvSelectHistoryFangan.setVisibility(View.GONE);
        }

        // The server's answer decides whether the form (llContent) or the tip panel (slContent) is
        // visible.
        checkTuserDoctorPhoneQwcodeIsValid();

        // The finish button sits inside the tip panel, so it only matters when the check above hid
        // the form.
        mBinding.layoutTip.btnFinish.setOnClickListener(v->{
            finish();
        });
    }

    private void checkTuserDoctorPhoneQwcodeIsValid(){
        Map<String,Object> map = new HashMap<>();
        map.put("interfacename", "v20210324.checkTuserDoctorPhoneQwcodeIsValid");
        HttpUtils.PostJson(UrlManager.API_MICROSERVICE_SSDTBUS, map, new HttpUtils.CommonCallBack<Boolean>(this, true) {
            @Override
            public void onSuccess(Boolean aBoolean, ResponseParam<Boolean> responseParam) {
                // A null or false result is handled like false: the form is hidden and the tip
                // panel is shown.
                if (aBoolean != null && aBoolean){
                    mBinding.llContent.setVisibility(View.VISIBLE);
                    mBinding.layoutTip.slContent.setVisibility(View.GONE);
                }else{
                    mBinding.llContent.setVisibility(View.GONE);
                    mBinding.layoutTip.slContent.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String s, String s1) {
                // On failure only the default handling runs, so neither panel's visibility is
                // changed here.
                super.onFailure(s, s1);
            }
        });
    }

    private void initEvent(){
        mBinding.tvSelectTemplate.setOnClickListener(view->{
            // The chosen template comes back in onActivityResult under code 1004, and its details
            // are then fetched by id.
            startActivityForResult(new Intent(mContext, ActivityIntelligentTemplateCreate.class), CHOOSTAMPLATE_REQUESTCODE);
        });

        mBinding.tvSelectPatient.setOnClickListener(view->{
            // This is started without a request code, so any choice must come back through a
            // MessageEvent handled in onMessageEvent.
            SelectPatientActivity.launch(mContext);
        });

        //扫码选择患者
        mBinding.imgScan.setOnClickListener(view->{
            // Also started without a result. onMessageEvent's code 1 branch treats its event data
            // as the map sent to the patient lookup.
            CustomScannerActivity.launch((Activity) mContext, 2, UserManager.getStudioId(),"out");
        });
        //创建方案
        mBinding.tvCreateFangan.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, ActivityProgramTypeList.class);
            if(VallaLixApplication.getInstance().treatmentPrograms != null){
                if(VallaLixApplication.getInstance().treatmentPrograms.getPrograms() != null){
                    // The current program list is passed under "data" only when one exists. The
                    // list returned under code 1003 replaces it.
                    intent.putExtra("data",(Serializable) VallaLixApplication.getInstance().treatmentPrograms.getPrograms());
                }
            }

            intent.putExtra("courtType", "out");
            startActivityForResult(intent, CHOOSEFANAN_REQUESTCODE);
        });
        //选择历史方案
        mBinding.tvSelectHistoryFangan.setOnClickListener(view->{
            // Stores the patient key for the history screen: the userId, or when that is empty,
            // the appOfflineUuid turned into a string. The chosen history plan returns as event 2.
            VallaLixApplication.getInstance().dataMap.put("selectUser", TextUtils.isEmpty(mUserInfo.getUserId()) ? (""+mUserInfo.getAppOfflineUuid()) : mUserInfo.getUserId());
            SelectOldTreatmentProgramsActivity.launch(mContext);
        });

        //设置电极片
        mBinding.btnNext.setOnClickListener(v -> {
            // The checks run in a fixed order. The doctor is written into the global plan before
            // the patient check, so it is kept even if a later check stops the click.
            if(mDoctorNameInfo == null){
                ToastUtils.showShort("请选择医生!");
                return;
            }

            VallaLixApplication.getInstance().treatmentPrograms.setProducerid(mDoctorNameInfo.getDoctorId());
            VallaLixApplication.getInstance().treatmentPrograms.setProdrealname(mDoctorNameInfo.getDoctorName());

            if(mUserInfo == null){
                ToastUtils.showShort("请选择用户！");
                return;
            }
            VallaLixApplication.getInstance().treatmentPrograms.setmUserinfo(mUserInfo);

            if(TextUtils.isEmpty(mBinding.tvTreatCount.getText().toString())){
                ToastUtils.showShort("请选择次数");
                return;
            }
            // The text only ever comes from the default "30" or the 1 to 100 dialog, so parseInt
            // gets a number.
            int treatCount = Integer.parseInt(mBinding.tvTreatCount.getText().toString());
            // listMap is cleared only when the count really changes, for example from 30 to 20.
            // This forces whatever depends on the per-treatment map to be rebuilt.
            if(VallaLixApplication.getInstance().treatmentPrograms.getGroupcount() != treatCount){
                VallaLixApplication.getInstance().treatmentPrograms.setGroupcount(treatCount);
                VallaLixApplication.getInstance().treatmentPrograms.setListMap(null);
            }

            if(TextUtils.isEmpty(mBinding.tvTreatTimeGap.getText().toString())){
                ToastUtils.showShort("请选择治疗间隔");
                return;
            }
            // TreatTimeGap.getKey turns the displayed label back into its interval key. The label
            // always comes from TreatTimeGap's own "out" list or default.
            VallaLixApplication.getInstance().treatmentPrograms.setIntervalNum(TreatTimeGap.getKey(mBinding.tvTreatTimeGap.getText().toString()));

            //判断有没有选择治疗方案
            if(VallaLixApplication.getInstance().treatmentPrograms.getPrograms() == null || VallaLixApplication.getInstance().treatmentPrograms.getPrograms().size() == 0){
                ToastUtils.showShort("请选择治疗程序!");
                return;
            }
            // The electrode screen gets no extras. It has to rely on the global TreatmentPrograms
            // filled in above.
            startActivity(new Intent(mContext, ActivityElectrodeCreate.class));
        });

        mBinding.llTreatCount.setOnClickListener(v -> showDiagList());
        mBinding.llTreatGap.setOnClickListener(v -> showTimeGapDiagList());

        mBinding.llSelectDoctor.setOnClickListener(view->{
            SelectDoctorActivity.launch(mContext);
        });
    }

    /**
     * 治疗次数
     */
    private void showDiagList(){
        List<String> list = new ArrayList<>();
        // The loop runs i from 1 to 100, giving 100 entries. Index which=0 maps to "1" and
        // which=99 to "100".
        for(int i = 1;i < 101;i ++){
            list.add(i+"");
        }

        ECListDialog dialog = new ECListDialog(this, list);
        dialog.setOnDialogItemClickListener((dialog1, which) -> {
            dialog1.hide();
            dialog1.dismiss();

            // listMap is cleared on every pick, even if the same count is chosen again.
            VallaLixApplication.getInstance().treatmentPrograms.setListMap(null);
            mBinding.tvTreatCount.setText(list.get(which));

        });
        dialog.setTitle("治疗次数");
        dialog.show();
    }

    /**
     * 治疗间隔
     */
    private void showTimeGapDiagList(){
        // These labels are the same strings the next button later turns back into a key with
        // TreatTimeGap.getKey.
        List<String> list = TreatTimeGap.getData("out");
        ECListDialog dialog = new ECListDialog(this, list);
        dialog.setOnDialogItemClickListener((dialog1, which) -> {
            dialog1.hide();
            dialog1.dismiss();
            mBinding.tvTreatTimeGap.setText(list.get(which));
        });
        dialog.setTitle("治疗间隔");
        dialog.show();
    }

    @Override
    public void onStart() {
        // Registration is guarded so that repeated onStart calls do not register twice.
        // Unregistering only in onDestroy keeps events arriving while pickers launched from here
        // are in front and this activity is stopped.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        super.onStart();
    }

    @Override
    public void onDestroy() {
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void handleBackgroundMessage(Message msg) {
        super.handleBackgroundMessage(msg);
        // Handles the blocking server calls. Each outcome is passed to handleUiMessage as an empty
        // message id, and the results themselves are stored in fields or the global plan.
        if(msg.what == R.id.CreateOutHospitalTreatPlanActivity_get_user_info){
            PatientHelper helper = new PatientHelper();
            // The map is either the scan result or the field map built for event 3. A response
            // that is ok but has no object is still treated as a failure.
            BaseHttpResponse response = helper.createOrUpdateStudioCourtOutUserByWyjkCodeOrSelectWyjkUserData((HashMap<String,Object>)msg.obj);
            if(response != null && response.isOk()){
                if(response.getObject() != null){
                    mUserInfo = (UserInfo) response.getObject();
                    // The patient is marked as out-of-hospital before being stored in the global
                    // plan.
                    mUserInfo.setCourttype("out");
                    VallaLixApplication.getInstance().treatmentPrograms.setmUserinfo(mUserInfo);
                    sendEmptyUiMessage(R.id.CreateOutHospitalTreatPlanActivity_get_user_info_success);
                }else {
                    sendEmptyUiMessage(R.id.CreateOutHospitalTreatPlanActivity_get_user_info_fail);
                }
            }else{
                sendEmptyUiMessage(R.id.CreateOutHospitalTreatPlanActivity_get_user_info_fail);
            }
        }else if(msg.what == R.id.MSG_BACK_LOADING){
            ProgramTemplateHelper helper = new ProgramTemplateHelper();
            // Fetches the full plan for the template or history item by its recipe id.
            BaseHttpResponse response = helper.recipeDetailById(((TreatmentPrograms)msg.obj).getRecipeid()+"",0);
            if(response != null && response.isOk()){
                if(response.getList() == null || response.getList().size() <= 0){
                    sendEmptyUiMessage(R.id.MSG_UI_LOADING_FAIL);
                }else{
                    TreatmentPrograms treatmentPrograms = (TreatmentPrograms) response.getList().get(0);
                    // The current patient carries over to the loaded plan only if it has a
                    // non-empty userId. Otherwise the loaded plan keeps whatever user it came
                    // with.
                    if(VallaLixApplication.getInstance().treatmentPrograms.getmUserinfo() != null && !TextUtils.isEmpty(VallaLixApplication.getInstance().treatmentPrograms.getmUserinfo().getUserId())){
                        treatmentPrograms.setmUserinfo(VallaLixApplication.getInstance().treatmentPrograms.getmUserinfo());
                    }
                    // This replaces the whole global object, so the doctor, count and interval set
                    // earlier are lost. The next button writes them again before moving on.
                    VallaLixApplication.getInstance().treatmentPrograms = treatmentPrograms;
                    sendEmptyUiMessage(R.id.MSG_UI_LOADING_SUCCESS);
                }
            }else{
                sendEmptyUiMessage(R.id.MSG_UI_LOADING_FAIL);
            }
        }
    }

    @Override
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        // Every UI message closes the progress dialog first, matching the showProcessDialog calls
        // made before each background request.
        dismissProcessDialog();
        switch (msg.what){
            case R.id.CreateOutHospitalTreatPlanActivity_get_user_info_fail:
                showToast("获取患者信息失败");
                break;
            case R.id.CreateOutHospitalTreatPlanActivity_get_user_info_success:
                mBinding.tvPatientName.setText(DesensitizationUtil.getName(VallaLixApplication.getInstance().treatmentPrograms.getmUserinfo().getRealname()));
                mBinding.tvSelectHistoryFangan.setVisibility(View.VISIBLE);
                // Posts code 13 for other subscribers once the patient has been resolved.
                EventBus.getDefault().post(new MessageEvent(13));
                break;
            case R.id.MSG_UI_LOADING_SUCCESS:
                if (VallaLixApplication.getInstance().treatmentPrograms != null) {
                    // Rebuilds the list from the plan that was just loaded in the background
                    // branch.
                    setWorkOutModuleListToView(VallaLixApplication.getInstance().treatmentPrograms.getPrograms());
                }
                break;
            case R.id.MSG_UI_LOADING_FAIL:
                showToast("数据加载失败");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            if (requestCode == CHOOSTAMPLATE_REQUESTCODE) {//选择方案模板
                TreatmentPrograms item = (TreatmentPrograms) data.getSerializableExtra("data");
                if(item==null){
                    return;
                }
                getTreatmentProgramsById(item);
            }else if(requestCode == CHOOSEFANAN_REQUESTCODE){//手动选择方案
                List<WorkOutModule> list = (List<WorkOutModule>) data.getSerializableExtra("data");
                if(VallaLixApplication.getInstance().treatmentPrograms != null){
                    if(VallaLixApplication.getInstance().treatmentPrograms.getPrograms() != null){
                        VallaLixApplication.getInstance().treatmentPrograms.getPrograms().clear();
                        // Emptying the old list and clearing listMap drop any per-treatment data
                        // built for the previous programs.
                        VallaLixApplication.getInstance().treatmentPrograms.setListMap(null);
                    }

                }

                VallaLixApplication.getInstance().treatmentPrograms.setPrograms(list);
                setWorkOutModuleListToView(VallaLixApplication.getInstance().treatmentPrograms.getPrograms());

            }
        }
    }

    private void getTreatmentProgramsById(TreatmentPrograms item){
        showProcessDialog("正在加载...");
        // The template item travels as the message object and is read in the MSG_BACK_LOADING
        // branch.
        Message message = new Message();
        message.obj = item;
        message.what = R.id.MSG_BACK_LOADING;
        sendBackgroundMessage(message);
    }

    private void setWorkOutModuleListToView(List<WorkOutModule> list){
        // Both callers pass the global getPrograms() list. Because of that, removing an item from
        // the global list also removes it from the list this adapter shows.
        WorkoutModuleAdapterOfCreateOutHospitalTreatPlan adapter = new WorkoutModuleAdapterOfCreateOutHospitalTreatPlan(list);
        adapter.addChildClickViewIds(R.id.tv_delete, R.id.tv_adjust_duration);
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            WorkOutModule workOutModule = list.get(position);
            if(view.getId() == R.id.tv_delete){
                VallaLixApplication.getInstance().treatmentPrograms.getPrograms().remove(workOutModule);
                // A deleted program invalidates listMap in the same way that a change to the count
                // does.
                VallaLixApplication.getInstance().treatmentPrograms.setListMap(null);
                adapter1.notifyDataSetChanged();
            }else if(view.getId() == R.id.tv_adjust_duration){
                showDurationList(workOutModule, adapter1);
            }
        });

        mBinding.recyclerViewTreatPlan.setLayoutManager(new LinearLayoutManager(mContext));
        mBinding.recyclerViewTreatPlan.setAdapter(adapter);
    }

    private void showDurationList(WorkOutModule workOutModule, BaseQuickAdapter adapter){
        // Builds 12 durations of 5 to 60 minutes in steps of 5. For example, which=2 selects 15
        // minutes.
        List<Integer> list = new ArrayList<>();
        int index = 0;
        while (index < 12) {
            index++;
            list.add(index * 5);
        }

        List<String> array = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            array.add((list.get(i)) + "分钟");
        }

        ECListDialog dialog = new ECListDialog(this, array);
        dialog.setOnDialogItemClickListener((dialog1, which) -> {
            dialog1.hide();
            dialog1.dismiss();
            // The duration is stored as seconds in string form: 15 minutes becomes "900".
            workOutModule.setTreatSeconds(String.valueOf(list.get(which) * 60));
            adapter.notifyDataSetChanged();
        });
        dialog.setTitle("调整时长");
        dialog.show();
    }

    @Override
    protected void onBackBtnClick() {
        super.onBackBtnClick();
        // Drops the global plan so the next screen starts from nothing. initData creates a new one
        // anyway.
        VallaLixApplication.getInstance().treatmentPrograms = null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // System back also goes through onBackBtnClick, so the global plan is cleared for either
        // way of leaving.
        onBackBtnClick();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // A scan result map goes to the patient lookup unchanged.
        if(messageEvent.getMsgCode() == 1){//扫描二维码回调
            showProcessDialog("正在加载...");
            HashMap<String,String> map = (HashMap<String, String>) messageEvent.getData();
            Message msg = obtainBackgroundMessage();
            msg.what = R.id.CreateOutHospitalTreatPlanActivity_get_user_info;
            msg.obj = map;
            sendBackgroundMessage(msg);
        }else if(messageEvent.getMsgCode() == 2){//从历史方案列表返回
            TreatmentPrograms item = (TreatmentPrograms) messageEvent.getData();
            // A history plan is loaded by id, the same way as a template.
            getTreatmentProgramsById(item);
        }else if(messageEvent.getMsgCode() == 3){//在患者列表选择功能回调
            showProcessDialog("正在加载...");
            // A patient picked from a questionnaire list is turned into the same lookup map that a
            // scan produces.
            QuestionnairePatient questionnairePatient = (QuestionnairePatient) messageEvent.getData();
            Message msg = obtainBackgroundMessage();
            msg.what = R.id.CreateOutHospitalTreatPlanActivity_get_user_info;
            HashMap<String,String> map = new HashMap<>();
            map.put("mobile", questionnairePatient.getUserPhone());
            map.put("realname", questionnairePatient.getRealName());
            map.put("age", questionnairePatient.getUserAge());
            // The birthday is derived from the ID card number instead of a separate field.
            map.put("birthday", IdCardUtil.getBirthday(questionnairePatient.getUserIdcard()));
            map.put("headportrait", questionnairePatient.getUserWxAvatar());

            // Sex code 1 maps to the male name, 2 to the female name and 0 to unknown. Any other
            // value leaves "sex" out of the map.
            switch (questionnairePatient.getUserSex()) {
                case 1:
                    map.put("sex", GlobalEnum.TYPE_GENDER_BOY.getName());
                    break;
                case 2:
                    map.put("sex", GlobalEnum.TYPE_GENDER_GRIY.getName());
                    break;
                case 0:
                    map.put("sex", GlobalEnum.TYPE_GENDER_UNKNOWN.getName());
                    break;
            }
            // Stature and weight are not known here, so they are sent as empty strings.
            map.put("stature", "");
            map.put("unionid", questionnairePatient.getUserUnionid());
            map.put("weight", "");
            map.put("identityno", questionnairePatient.getUserIdcard());
            msg.obj = map;
            sendBackgroundMessage(msg);
        }else if(messageEvent.getMsgCode() == 11){//选择医生
            DoctorNameInfo doctorNameInfo = (DoctorNameInfo) messageEvent.getData();
            // The doctor label format is the same one doSetDoctorName uses: studio name, a dash,
            // then the doctor name.
            mBinding.tvDoctor.setText(UserManager.getStudioName() + "-" + doctorNameInfo.getDoctorName());
            mDoctorNameInfo = doctorNameInfo;
            if(UserManager.isPadAccountLogin()){
                // On a pad account the chosen doctor is saved, and doSetDoctorName reads it back
                // the next time this screen opens.
                UserManager.put2SpUtilOrGetFromSpUtil(doctorNameInfo);
            }
        }else if(messageEvent.getMsgCode() == 14){//选择患者
            // Unlike codes 1 and 3, this patient is used directly without a server lookup.
            mUserInfo = (UserInfo) messageEvent.getData();
            mUserInfo.setCourttype("out");
            VallaLixApplication.getInstance().treatmentPrograms.setmUserinfo(mUserInfo);
            mBinding.tvPatientName.setText(DesensitizationUtil.getName(VallaLixApplication.getInstance().treatmentPrograms.getmUserinfo().getRealname()));
            mBinding.tvSelectHistoryFangan.setVisibility(View.VISIBLE);
        }
    }

    private void doSetDoctorName(){
        // A doctor saved on a pad account takes priority. Only when none is saved is the studio's
        // doctor list fetched.
        if(UserManager.isPadAccountLogin()){
            DoctorNameInfo doctorNameInfo = UserManager.put2SpUtilOrGetFromSpUtil(null);
            if(ObjectUtils.isNotEmpty(doctorNameInfo)){
                mBinding.tvDoctor.setText(UserManager.getStudioName() + "-" + doctorNameInfo.getDoctorName());
                mDoctorNameInfo = doctorNameInfo;
                return;
            }
        }

        Map<String,Object> map = new HashMap<>();
        map.put("interfacename", "v20210910.studioDoctorListNotShowMailAccount");
        map.put("studioId", UserManager.getStudioId());
        HttpUtils.PostJson(UrlManager.API_MICROSERVICE_SSDTBUS, map, new HttpUtils.CommonCallBack<List<DoctorNameInfo>>() {
            @Override
            public void onSuccess(List<DoctorNameInfo> doctorNameInfos, ResponseParam<List<DoctorNameInfo>> responseParam) {
                // An empty or null list leaves mDoctorNameInfo unset, so the next button asks the
                // user to choose a doctor.
                if(doctorNameInfos != null && doctorNameInfos.size() > 0){

                    DoctorNameInfo doctorNameInfo = null;
                    for(DoctorNameInfo item : doctorNameInfos){
                        // The logged-in user's own entry is preferred. For example, if the second
                        // item's id matches, it is picked; if no id matches, the first doctor is
                        // used.
                        if(item.getDoctorId().equals(UserManager.getUserInfo().getUserId())){
                            doctorNameInfo = item;
                            break;
                        }
                    }
                    if(doctorNameInfo == null){
                        mBinding.tvDoctor.setText(UserManager.getStudioName() + "-" + doctorNameInfos.get(0).getDoctorName());
                        mDoctorNameInfo = doctorNameInfos.get(0);
                    }else{
                        mBinding.tvDoctor.setText(UserManager.getStudioName() + "-" + doctorNameInfo.getDoctorName());
                        mDoctorNameInfo = doctorNameInfo;
                    }
                }
            }

            @Override
            public void onFailure(String s, String s1) {
                // Only the second failure string is shown to the user.
                ToastUtils.showShort(s1);
            }
        });
    }

}
