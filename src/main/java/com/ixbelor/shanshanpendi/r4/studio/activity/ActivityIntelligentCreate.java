/*
 * Lets a user build a treatment plan from workout modules, a session count, an interval, a doctor
 * and a patient, then opens the electrode screen. The launch type decides setup: edit and
 * edit_user reload an existing plan in full, from the server when the network is up or from a
 * local table otherwise, while any other type starts an empty plan and looks up a default doctor.
 * Picker screens, list dialogs and EventBus events return results that are written into the
 * application-wide plan and the views. Opening the count picker, changing the count, or removing
 * or replacing modules resets the plan's list map, so the electrode step rebuilds that data from
 * current choices.
 */
package com.ixbelor.shanshanpendi.r4.studio.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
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
import com.ixbelor.shanshanpendi.db.helper.DbHeper;
import com.ixbelor.shanshanpendi.db.table.BioStimProgramFananTable;
import com.ixbelor.shanshanpendi.entity.MessageEvent;
import com.ixbelor.shanshanpendi.entity.UserInfo;
import com.ixbelor.shanshanpendi.protocol.BaseHttpResponse;
import com.ixbelor.shanshanpendi.r4.studio.adapter.WorkoutModuleAdapterOfCreateOutHospitalTreatPlan;
import com.ixbelor.shanshanpendi.r4.studio.entity.DoctorNameInfo;
import com.ixbelor.shanshanpendi.r4.studio.entity.TreatTimeGap;
import com.ixbelor.shanshanpendi.r4.studio.entity.TreatmentPrograms;
import com.ixbelor.shanshanpendi.r4.studio.protocol.ProgramTemplateHelper;
import com.ixbelor.shanshanpendi.r4.util.DesensitizationUtil;
import com.ixbelor.shanshanpendi.utils.DateUtil;
import com.ixbelor.shanshanpendi.utils.HttpUtils;
import com.vallalix.ble.R;
import com.vallalix.ble.VallaLixApplication;
import com.vallalix.ble.databinding.ActivityStudioFananCreateBinding;
import com.vallalix.ujk.entity.WorkOutModule;
import com.vallalix.ujk.ui.activity.ActivityProgramTypeList;
import com.yuntongxun.ecdemo.common.dialog.ECListDialog;
import com.sybeno.framework.utils.NetWorkUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Screen for creating a treatment plan, editing a template, or editing a user's existing plan. The
 * plan being built is not held in a field: it lives in VallaLixApplication.treatmentPrograms, and
 * every step here reads, mutates or replaces that shared object.
 */
public class ActivityIntelligentCreate extends BaseTitleFragmentActivity {

    /**
     * Packs the extras that onCreate and initData read back: "type" picks the mode, "data" is read
     * only for edit and edit_user, and "userInfo" only for the other types.
     */
    public static Intent newIntent(String type, TreatmentPrograms data, UserInfo userInfo) {
        Intent i = new Intent(VallaLixApplication.getContext(), ActivityIntelligentCreate.class);
        i.putExtra("type", type);
        i.putExtra("data", data);
        i.putExtra("userInfo", userInfo);
        return i;
    }

    /**
     * Values of the type extra; any value other than TYPE_EDIT or TYPE_EDIT_USER, including null,
     * follows the new-plan branches of initView and initData.
     */
    public static final String TYPE_ADD = "add";
    public static final String TYPE_EDIT = "edit";
    public static final String TYPE_EDIT_USER = "edit_user";//编辑用户下面的方案

    /**
     * Request codes that onActivityResult uses to tell a template result from a module-list
     * result.
     */
    public final int CHOOSTAMPLATE_REQUESTCODE = 1004;
    private final int CHOOSEUSER_REQUESTCODE = 1002;
    private final int CHOOSEFANAN_REQUESTCODE = 1003;
    private ActivityStudioFananCreateBinding mBinding;
    private String type;
    private Context mContext;
    /**
     * Set by each getTreatmentProgramsById call and read when the load succeeds: true refills
     * count and interval (and, for edit_user, date, doctor and patient); false refreshes only the
     * module list.
     */
    private boolean mIsGetTreatmentProgramToInit = false;
    /**
     * Doctor chosen for the plan; btnNext will not continue without it unless a template is being
     * edited, and copies its id and name into the plan.
     */
    private DoctorNameInfo mDoctorNameInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_studio_fanan_create);
        // The type must be read before initView and initData, which both branch on it.
        type = getIntent().getStringExtra("type");
        initView();
        // initData may start a background load whose UI message later fills the views that
        // initView configured.
        initData();
        initEvent();
    }

    private void initView() {
        // The patient selector and scan icon stay hidden in every mode.
        mBinding.tvSelectPatient.setVisibility(View.GONE);
        mBinding.imgScan.setVisibility(View.GONE);
        // Template editing has no patient, so the user area and both other ways of filling the
        // plan are hidden.
        if (TYPE_EDIT.equals(type)) {
            setCommonTitle("编辑模板");
            mBinding.llUserView.setVisibility(View.GONE);
            mBinding.tvSelectTemplate.setVisibility(View.GONE);
            mBinding.tvSelectHistoryFangan.setVisibility(View.GONE);
        } else if (TYPE_EDIT_USER.equals(type)) {
            setCommonTitle("编辑治疗计划");
            mBinding.tvSelectTemplate.setVisibility(View.GONE);
        } else {
            setCommonTitle("创建治疗计划");
            //无网络时不显示从方案模板创建
            if (NetWorkUtil.isNetworkAvailable(VallaLixApplication.getInstance())) {
                mBinding.tvSelectTemplate.setVisibility(View.VISIBLE);
            } else {
                mBinding.tvSelectTemplate.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills the shared plan slot: edit types take the plan from the intent, tag it with its edit
     * type (mirrored as dataType in the shared dataMap) and reload it in full; other types start a
     * blank plan with an optional patient, default interval text, a default doctor and today's
     * date.
     */
    private void initData() {
        if (TYPE_EDIT.equals(type)) {
            setCommonTitle("编辑模板");
            VallaLixApplication.getInstance().treatmentPrograms = (TreatmentPrograms) getIntent().getSerializableExtra("data");
            //编辑模板的时候，类型设置为1 ：编辑模板类型
            VallaLixApplication.getInstance().treatmentPrograms.setEditType(1);
            VallaLixApplication.getInstance().dataMap.put("dataType", 1);
            // Passing true makes a successful load refill the count and interval fields from the
            // loaded plan.
            getTreatmentProgramsById(VallaLixApplication.getInstance().treatmentPrograms, true);
        } else if (TYPE_EDIT_USER.equals(type)) {
            setCommonTitle("编辑治疗计划");
            VallaLixApplication.getInstance().treatmentPrograms = (TreatmentPrograms) getIntent().getSerializableExtra("data");
            VallaLixApplication.getInstance().treatmentPrograms.setEditType(2);
            VallaLixApplication.getInstance().dataMap.put("dataType", 2);
            getTreatmentProgramsById(VallaLixApplication.getInstance().treatmentPrograms, true);
        } else {
            VallaLixApplication.getInstance().treatmentPrograms = new TreatmentPrograms();
            //清空了数据
            VallaLixApplication.getInstance().treatmentPrograms.setmUserinfo(null);
            VallaLixApplication.getInstance().treatmentPrograms.setListMap(null);
            VallaLixApplication.getInstance().dataMap.put("dataType", 0);
            VallaLixApplication.getInstance().treatmentPrograms.setPrograms(null);
            VallaLixApplication.getInstance().treatmentPrograms.setEditType(0);  //0：创建；1：编辑模板；2：编辑用户已创建好的模板
            LogUtils.i(VallaLixApplication.getInstance().treatmentPrograms.getmUserinfo() + " ==  user");
            // A patient handed in by the caller is kept, and only a DesensitizationUtil form of
            // the real name is shown.
            UserInfo tmpUser = (UserInfo) getIntent().getSerializableExtra("userInfo");
            if(tmpUser != null) {
                VallaLixApplication.getInstance().treatmentPrograms.setmUserinfo(tmpUser);
                mBinding.tvPatientName.setText(DesensitizationUtil.getName(VallaLixApplication.getInstance().treatmentPrograms.getmUserinfo().getRealname()));
            }
            // The default interval uses the "in" category, the same courtType the module picker
            // gets for add.
            mBinding.tvTreatTimeGap.setText(TreatTimeGap.getDefaultDesc("in"));
            // May finish later through a network callback or an AsyncTask, so mDoctorNameInfo can
            // still be null right after initData.
            doSetDoctorName();
            //设置创建时间
            Date currentDate = new Date();
            // Same date pattern that handleUiMessage uses when showing an edited plan's creation
            // date.
            mBinding.tvDate.setText(DateUtil.formatDate(currentDate, "yyyy年MM月dd日"));
        }

    }

    /**
     * 监听
     */
    private void initEvent() {
        // 创建方案
        mBinding.tvCreateFangan.setOnClickListener(v -> {
            // Current modules are passed so the picker can start from them; courtType is "in" for
            // add, the plan's own type for edit_user and empty otherwise.
            Intent i = new Intent(mContext, ActivityProgramTypeList.class);
            if (null != VallaLixApplication.getInstance().treatmentPrograms && VallaLixApplication.getInstance().treatmentPrograms.getPrograms() != null) {
                i.putExtra("data", (Serializable) VallaLixApplication.getInstance().treatmentPrograms.getPrograms());
            }
            i.putExtra("courtType", TYPE_ADD.equals(type) ? "in" : TYPE_EDIT_USER.equals(type) ? VallaLixApplication.getInstance().treatmentPrograms.getCourttype() : "");
            // The chosen list comes back in onActivityResult under CHOOSEFANAN_REQUESTCODE.
            startActivityForResult(i, CHOOSEFANAN_REQUESTCODE);
        });
        //从方案模版创建
        mBinding.tvSelectTemplate.setOnClickListener(v -> {
            // The chosen template comes back under CHOOSTAMPLATE_REQUESTCODE and is then reloaded
            // in full.
            Intent i = new Intent(mContext, ActivityIntelligentTemplateCreate.class);
            startActivityForResult(i, CHOOSTAMPLATE_REQUESTCODE);
        });
        //选择次数
        mBinding.llTreatCount.setOnClickListener(v -> {
            //次数发生变化，就需要重新计算电极显示
            VallaLixApplication.getInstance().treatmentPrograms.setListMap(null);
            showDialogList();
        });
        // 治疗间隔
        mBinding.llTreatGap.setOnClickListener(v -> showTimeGapDialogList());

        //选择医生
        mBinding.llSelectDoctor.setOnClickListener(v -> {
            // The chosen doctor arrives as an EventBus message with code 11, handled in
            // onMessageEvent.
            SelectDoctorActivity.launch(mContext);
        });
        // 下一步
        mBinding.btnNext.setOnClickListener(v -> {

            // Checks run in order doctor, patient, count, interval, modules; the first failure
            // shows a toast and stops. The literal "edit" equals TYPE_EDIT, so template editing
            // skips the doctor and patient checks.
            if (!"edit".equals(type)) {
                if (null == mDoctorNameInfo) {
                    ToastUtils.showShort("请选择医生!");
                    return;
                }
                VallaLixApplication.getInstance().treatmentPrograms.setProducerid(mDoctorNameInfo.getDoctorId());
                VallaLixApplication.getInstance().treatmentPrograms.setProdrealname(mDoctorNameInfo.getDoctorName());
            }
            //编辑模板，就不验证用户
            if (!"edit".equals(type)) {
                // A patient counts as chosen if it has a non-empty user id or a non-zero dbid, so
                // a patient known only by local id passes.
                if (VallaLixApplication.getInstance().treatmentPrograms.getmUserinfo() == null || ((TextUtils.isEmpty(VallaLixApplication.getInstance().treatmentPrograms.getmUserinfo().getUserId()) && VallaLixApplication.getInstance().treatmentPrograms.getmUserinfo().getDbid() == 0))) {
                    ToastUtils.showShort("请选择用户！");
                    return;
                }
            }
            if (TextUtils.isEmpty(mBinding.tvTreatCount.getText().toString())) {
                ToastUtils.showShort("请选择次数");
                return;
            }
            // The text only ever comes from the count list or from the plan's groupcount, so it
            // parses as a number. Example: picking "12" on a plan with groupcount 10 stores 12 and
            // resets the list map.
            int count = Integer.parseInt(mBinding.tvTreatCount.getText().toString());
            if (VallaLixApplication.getInstance().treatmentPrograms.getGroupcount() != count) {
                //修改数量了，就需要更新一下电极的数据
                VallaLixApplication.getInstance().treatmentPrograms.setGroupcount(count);
                VallaLixApplication.getInstance().treatmentPrograms.setListMap(null);
            }
            if (TextUtils.isEmpty(mBinding.tvTreatTimeGap.getText().toString())) {
                ToastUtils.showShort("请选择治疗间隔");
                return;
            }
            // The displayed interval text is turned back into its key; the dialog only stores the
            // text.
            VallaLixApplication.getInstance().treatmentPrograms.setIntervalNum(TreatTimeGap.getKey(mBinding.tvTreatTimeGap.getText().toString()));
            if (VallaLixApplication.getInstance().treatmentPrograms.getPrograms() == null || VallaLixApplication.getInstance().treatmentPrograms.getPrograms().size() == 0) {
                ToastUtils.showShort("请选择治疗程序!");
                return;
            }
            // Nothing is put in the intent; the next screen works on the shared plan as validated
            // here.
            Intent i = new Intent(mContext, ActivityElectrodeCreate.class);
            startActivity(i);
        });
        //历史方案
        mBinding.tvSelectHistoryFangan.setOnClickListener(v -> {
            UserInfo user = VallaLixApplication.getInstance().treatmentPrograms.getmUserinfo();
            if (user == null) {
                ToastUtils.showShort("请选择用户！");
                return;
            }
            // The history screen reads the patient from dataMap: the user id when present,
            // otherwise the offline uuid as a string. The chosen plan comes back as an event with
            // code 2.
            VallaLixApplication.getInstance().dataMap.put("selectUser", TextUtils.isEmpty(user.getUserId()) ? "" + user.getAppOfflineUuid() : user.getUserId());
            SelectOldTreatmentProgramsActivity.launch(mContext);
        });

    }

    /**
     * 通过治疗方案id获取详细信息，刷新视图
     */
    private void getTreatmentProgramsById(TreatmentPrograms treatmentPrograms, boolean isGetTreatmentProgramToInit) {
        // Stored before the message is posted so handleUiMessage sees the mode of this load.
        mIsGetTreatmentProgramToInit = isGetTreatmentProgramToInit;
        // Dismissed in handleUiMessage on both success and failure.
        showProcessDialog("正在加载...");
        Message msg = new Message();
        // The handler reads recipeid (online) or dbid (offline) from this plan.
        msg.obj = treatmentPrograms;
        msg.what = R.id.MSG_BACK_LOADING;
        sendBackgroundMessage(msg);
    }

    /**
     * 选择治疗次数
     */
    private void showDialogList() {
        // Positions 0 to 99 map to counts 1 to 100; position 11 shows "12".
        List<String> datas = new ArrayList<>();
        for (int i = 1; i < 101; i++) {
            datas.add(i + "");
        }
        ECListDialog dialog_list = new ECListDialog(this, datas);
        dialog_list.setOnDialogItemClickListener((dialog, position) -> {
            dialog.hide();
            dialog.dismiss();
            //修改数量了，就需要更新一下电极的数据
            //编辑的时候，电极信息回来之后更新显示
            if (1 == VallaLixApplication.getInstance().treatmentPrograms.getEditType() || 2 == VallaLixApplication.getInstance().treatmentPrograms.getEditType()) {
                VallaLixApplication.getInstance().treatmentPrograms.setListMap(null);
            }
            // Only the text changes here; groupcount is updated when btnNext compares it.
            mBinding.tvTreatCount.setText(datas.get(position));
        });
        dialog_list.setTitle("治疗次数");
        dialog_list.show();
    }

    /**
     * 选择治疗间隔
     */
    private void showTimeGapDialogList() {
        String treat_category = TYPE_EDIT_USER.equals(type) ? VallaLixApplication.getInstance().treatmentPrograms.getCourttype() : "in"; //如果是编辑用户下面的方案，那么根据已存在的方案的类型来计算治疗时间间隔，其他情况走默认值
        List<String> datas = TreatTimeGap.getData(treat_category);
        ECListDialog dialog_list = new ECListDialog(this, datas);
        dialog_list.setOnDialogItemClickListener((dialog, position) -> {
            dialog.hide();
            dialog.dismiss();
            // The chosen text is converted to a key only when btnNext runs.
            mBinding.tvTreatTimeGap.setText(datas.get(position));
        });
        dialog_list.setTitle("治疗间隔");
        dialog_list.show();

    }


    @Override
    public void handleBackgroundMessage(Message msg) {
        super.handleBackgroundMessage(msg);
        // Online, fetches the plan by recipe id and uses the first list entry; offline, parses the
        // JSON stored under the plan's dbid. Either way the loaded plan replaces the shared one,
        // keeps the current patient only if it has a non-empty user id, inherits the current edit
        // type, and a success or failure UI message follows.
        if (msg.what == R.id.MSG_BACK_LOADING) {
            ProgramTemplateHelper helper = new ProgramTemplateHelper();
            if (NetWorkUtil.isNetworkAvailable(VallaLixApplication.getInstance())) {
                BaseHttpResponse baseHttpResponse = helper.recipeDetailById(((TreatmentPrograms) msg.obj).getRecipeid() + "", 0);
                if (baseHttpResponse != null && baseHttpResponse.isOk()) {
                    // An OK response with an empty list is treated as a failure.
                    if (baseHttpResponse.getList() != null && baseHttpResponse.getList().size() > 0) {
                        TreatmentPrograms program = (TreatmentPrograms) baseHttpResponse.getList().get(0);
                        // 选择好用户的时候，不需要切换到原方案用户中去
                        if (null != VallaLixApplication.getInstance().treatmentPrograms.getmUserinfo() && !TextUtils.isEmpty(VallaLixApplication.getInstance().treatmentPrograms.getmUserinfo().getUserId())) {
                            program.setmUserinfo(VallaLixApplication.getInstance().treatmentPrograms.getmUserinfo());
                        }
                        // Carrying the edit type over keeps later getEditType checks, such as in
                        // showDialogList, seeing the mode set in initData.
                        program.setEditType(VallaLixApplication.getInstance().treatmentPrograms.getEditType());
                        VallaLixApplication.getInstance().treatmentPrograms = program;
                        sendEmptyUiMessage(R.id.MSG_UI_LOADING_SUCCESS);
                    } else {
                        sendEmptyUiMessage(R.id.MSG_UI_LOADING_FAIL);
                    }

                } else {
                    sendEmptyUiMessage(R.id.MSG_UI_LOADING_FAIL);
                }
            } else {
                // A missing row or unparsable JSON throws and ends in the failure message, leaving
                // the shared plan unchanged.
                try {
                    BioStimProgramFananTable table = DbHeper.BioStimProgremFananDB.getById(((TreatmentPrograms) msg.obj).getDbid());
                    JSONObject jsonObject = new JSONObject(table.getProgramJson());
                    TreatmentPrograms treatmentPrograms = helper.parseJsonToTreatmentPrograms(jsonObject);
                    // 选择好用户的时候，不需要切换到原方案用户中去
                    if (null != VallaLixApplication.getInstance().treatmentPrograms.getmUserinfo() && !TextUtils.isEmpty(VallaLixApplication.getInstance().treatmentPrograms.getmUserinfo().getUserId())) {
                        treatmentPrograms.setmUserinfo(VallaLixApplication.getInstance().treatmentPrograms.getmUserinfo());
                    }
                    treatmentPrograms.setEditType(VallaLixApplication.getInstance().treatmentPrograms.getEditType());
                    VallaLixApplication.getInstance().treatmentPrograms = treatmentPrograms;
                    sendEmptyUiMessage(R.id.MSG_UI_LOADING_SUCCESS);
                } catch (Exception e) {
                    e.printStackTrace();
                    sendEmptyUiMessage(R.id.MSG_UI_LOADING_FAIL);
                }
            }

        }
    }

    @Override
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        // Every UI message closes the loading dialog opened by getTreatmentProgramsById.
        dismissProcessDialog();
        switch (msg.what) {
            case R.id.MSG_UI_LOADING_SUCCESS:
                if (mIsGetTreatmentProgramToInit) {
                    // Written from groupcount, so btnNext sees no difference and keeps the list
                    // map unless the user picks a new count.
                    mBinding.tvTreatCount.setText(VallaLixApplication.getInstance().treatmentPrograms.getGroupcount() + "");
                    mBinding.tvTreatTimeGap.setText(TreatTimeGap.getDesc(VallaLixApplication.getInstance().treatmentPrograms.getIntervalNum()));
                    if (TYPE_EDIT_USER.equals(type)) {
                        //设置创建时间
                        Date currentDate = DateUtil.parseStringToDate(VallaLixApplication.getInstance().treatmentPrograms.getCreatedate());
                        mBinding.tvDate.setText(DateUtil.formatDate(currentDate, "yyyy年MM月dd日"));
                        //设置医生
                        setDoctorName(VallaLixApplication.getInstance().treatmentPrograms.getProducerid() , VallaLixApplication.getInstance().treatmentPrograms.getProdrealname(), VallaLixApplication.getInstance().treatmentPrograms.getStudioname());
                        //设置用户
                        mBinding.tvPatientName.setText(DesensitizationUtil.getName(VallaLixApplication.getInstance().treatmentPrograms.getUserrealname()));
                    }
                }
                // Runs on every successful load whatever the flag, so template and history loads
                // still show their modules.
                setWorkOutModuleListToView(VallaLixApplication.getInstance().treatmentPrograms.getPrograms());
                break;
            case R.id.MSG_UI_LOADING_FAIL:
                // On failure the shared plan and views keep their previous contents.
                showToast("数据加载失败");
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picker results are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == CHOOSEFANAN_REQUESTCODE) {
                List<WorkOutModule> list = (List<WorkOutModule>) data.getSerializableExtra("data");
                if (null != VallaLixApplication.getInstance().treatmentPrograms
                        && VallaLixApplication.getInstance().treatmentPrograms.getPrograms() != null) {
                    // When a module list already exists it is emptied and the list map reset
                    // before the returned list replaces it.
                    VallaLixApplication.getInstance().treatmentPrograms.getPrograms().clear();
                    //原来的方案数字为空， 那么后面显示的电极信息也需要清空
                    VallaLixApplication.getInstance().treatmentPrograms.setListMap(null);
                }
                VallaLixApplication.getInstance().treatmentPrograms.setPrograms(list);
                // Rebuilds the list view over the plan's new list so deletions act on the same
                // object.
                setWorkOutModuleListToView(VallaLixApplication.getInstance().treatmentPrograms.getPrograms());
            } else if (requestCode == CHOOSTAMPLATE_REQUESTCODE) {
                // Only a patient with a non-empty user id survives the switch to the template.
                TreatmentPrograms treatmentProgram = (TreatmentPrograms) data.getSerializableExtra("data");
                // 选择好用户的时候，不需要切换到模板中去
                if (null != VallaLixApplication.getInstance().treatmentPrograms.getmUserinfo() && !TextUtils.isEmpty(VallaLixApplication.getInstance().treatmentPrograms.getmUserinfo().getUserId())) {
                    treatmentProgram.setmUserinfo(VallaLixApplication.getInstance().treatmentPrograms.getmUserinfo());
                }
                VallaLixApplication.getInstance().treatmentPrograms = treatmentProgram;
                if (VallaLixApplication.getInstance().treatmentPrograms != null) {
                    // False reloads the template's modules without overwriting the count and
                    // interval fields.
                    getTreatmentProgramsById(VallaLixApplication.getInstance().treatmentPrograms, false);
                }
            }
        }
    }

    @Override
    protected void onBackBtnClick() {
        super.onBackBtnClick();
        // Clearing the shared plan keeps a later visit from starting with this plan.
        VallaLixApplication.getInstance().treatmentPrograms = null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling so the shared plan is cleared on a hardware back
        // press too.
        onBackBtnClick();
    }

    /**
     * 适配方案
     */
    private void setWorkOutModuleListToView(List<WorkOutModule> list) {
        // Each call builds a new adapter over the given list; callers pass the plan's own programs
        // list, so removing from the plan also removes the row the adapter shows.
        WorkoutModuleAdapterOfCreateOutHospitalTreatPlan adapter = new WorkoutModuleAdapterOfCreateOutHospitalTreatPlan((list));
        adapter.addChildClickViewIds(R.id.tv_delete, R.id.tv_adjust_duration);
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            // Looked up before any removal so the module matches the tapped row.
            WorkOutModule module = list.get(position);
            if (view.getId() == R.id.tv_delete) {
                VallaLixApplication.getInstance().treatmentPrograms.getPrograms().remove(module);
                //修改数量了，就需要更新一下电极的数据
                VallaLixApplication.getInstance().treatmentPrograms.setListMap(null);
                adapter1.notifyDataSetChanged();
            } else if (view.getId() == R.id.tv_adjust_duration) {
                showDurationList(module, adapter1);
            }
        });
        mBinding.recyclerViewTreatPlan.setLayoutManager(new LinearLayoutManager(mContext));
        mBinding.recyclerViewTreatPlan.setAdapter(adapter);

    }

    /**
     * 时长调整
     */
    private void showDurationList(WorkOutModule module, BaseQuickAdapter adapter) {
        final List<Integer> datas = new ArrayList<>();
        //5到60分钟，步长5分钟
        for (int i = 0; i < 12; i++) {
            // Builds 5, 10, up to 60 minutes, with a parallel list of display strings.
            datas.add(5 * (i + 1));
        }
        List<String> showList = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            showList.add(datas.get(i) + "分钟");
        }
        ECListDialog dialog_list = new ECListDialog(this, showList);
        dialog_list.setOnDialogItemClickListener((dialog, position) -> {
            dialog.hide();
            dialog.dismiss();
            // Stored in seconds as text: position 2 is 15 minutes, stored as "900".
            module.setTreatSeconds((datas.get(position) * 60) + "");
            // Only the duration changes, so the list map is left as it is.
            adapter.notifyDataSetChanged();
        });
        dialog_list.setTitle("调整时长");
        dialog_list.show();
    }

    /**
     * Used when editing a user's plan: shows the plan's own studio and doctor and makes that
     * doctor the selection.
     */
    private void setDoctorName(String doctorId, String doctorName, String studioName) {
        mBinding.tvDoctor.setText(studioName + "-" + doctorName);
        mDoctorNameInfo = new DoctorNameInfo(doctorId, doctorName);
    }
    /**
     * 设置医生名称
     */
    private void doSetDoctorName() {

        // For pad accounts the call with null yields the cached doctor; when it is non-empty it is
        // used at once and no lookup runs.
        if (UserManager.isPadAccountLogin()) {
            DoctorNameInfo doctorNameInfo = UserManager.put2SpUtilOrGetFromSpUtil(null);
            if (ObjectUtils.isNotEmpty(doctorNameInfo)) {
                mBinding.tvDoctor.setText(UserManager.getStudioName() + "-" + doctorNameInfo.getDoctorName());
                mDoctorNameInfo = doctorNameInfo;
                return;
            }
        }
        UserInfo userInfo = UserManager.getUserInfo();
        // Online, asks the server for the studio's doctors; offline, queries the local table first
        // for the logged-in user's doctor row, then by studio. Both paths end in
        // setDoctorName(List).
        if (NetWorkUtil.isNetworkAvailable(VallaLixApplication.getInstance())) {
            Map<String, Object> params = new HashMap<>();
            params.put("interfacename", "v20210910.studioDoctorListNotShowMailAccount");
            params.put("studioId", UserManager.getStudioId());
            HttpUtils.PostJson(UrlManager.API_MICROSERVICE_SSDTBUS, params,new HttpUtils.CommonCallBack<List<DoctorNameInfo>>(this,true) {
                @Override
                public void onSuccess(List<DoctorNameInfo> data, ResponseParam<List<DoctorNameInfo>> entity) {
                    ActivityIntelligentCreate.this.setDoctorName(data);
                }
            });
        } else {
            new AsyncTask<Void, Void, List<DoctorNameInfo>>() {
                @Override
                protected void onPreExecute() {
                    // showLoading and hiddenLoading bracket the local query.
                    showLoading();
                }

                @Override
                protected List<DoctorNameInfo> doInBackground(Void... params) {
                    String studioId = UserManager.getStudioId();
                    List<DoctorNameInfo> list = DbHeper.DoctorNameInfoDB.getListByStudioIdAndDoctorId(studioId, userInfo.getUserId());
                    if (ObjectUtils.isEmpty(list)) {
                        // Used only when no row matches the logged-in user's id.
                        list = DbHeper.DoctorNameInfoDB.pageListByStudioId(studioId, "", 0, 5);
                    }
                    return list;
                }

                @Override
                protected void onPostExecute(List<DoctorNameInfo> list) {
                    hiddenLoading();
                    ActivityIntelligentCreate.this.setDoctorName(list);
                }
            }.execute();
        }
    }

    /**
     * Prefers the entry whose doctor id equals the logged-in user's id, else the first entry.
     * Example: for [A, B] with B matching, B is chosen; with no match, A. A null or empty list
     * leaves the doctor unset, so btnNext will ask for one.
     */
    private void setDoctorName(List<DoctorNameInfo> doctorNamesList) {
        if (null != doctorNamesList && doctorNamesList.size() > 0) {
            DoctorNameInfo doctorNameInfo = null;
            for (DoctorNameInfo doctorNameItem : doctorNamesList) {
                if (doctorNameItem.getDoctorId().equals(UserManager.getUserInfo().getUserId())) {
                    doctorNameInfo = doctorNameItem;
                    break;
                }
            }
            if (null != doctorNameInfo) {
                mBinding.tvDoctor.setText(UserManager.getStudioName() + "-" + doctorNameInfo.getDoctorName());
                mDoctorNameInfo = doctorNameInfo;
            } else {
                mBinding.tvDoctor.setText(UserManager.getStudioName() + "-" + doctorNamesList.get(0).getDoctorName());
                mDoctorNameInfo = doctorNamesList.get(0);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.getMsgCode()) {
            case 2:
                // Code 2 carries a plan from history; false reloads its modules without
                // overwriting the count and interval fields.
                getTreatmentProgramsById((TreatmentPrograms) event.getData(), false);
                break;
            case 11:
                // Code 11 carries the chosen doctor; for pad accounts it is also cached, so
                // doSetDoctorName offers it first next time.
                DoctorNameInfo doctorNameInfo = (DoctorNameInfo) event.getData();
                mBinding.tvDoctor.setText(UserManager.getStudioName() + "-" + doctorNameInfo.getDoctorName());
                mDoctorNameInfo = doctorNameInfo;
                if (UserManager.isPadAccountLogin()) {
                    UserManager.put2SpUtilOrGetFromSpUtil(doctorNameInfo);
                }
                break;
        }
    }

    @Override
    public void onStart() {
        // Registered in onStart and unregistered only in onDestroy, so events posted while a
        // picker screen is on top still arrive.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onStart();
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
