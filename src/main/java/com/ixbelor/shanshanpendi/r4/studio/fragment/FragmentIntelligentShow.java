/*
 * Displays one treatment plan and lets the user start its items, rename it, edit it or delete it.
 * onCreateView reads the launch intent's extras into fields, and onViewCreated then queues
 * MSG_BACK_ADD_LOADING. handleBackgroundMessage asks ProgramTemplateHelper for the plan detail; if
 * that response is missing or not ok, it rebuilds the plan from a local table chosen by history,
 * recipeid and dbid. The loaded TreatmentPrograms sits in one field that the UI handler, click
 * listeners and dialogs all read, so it must be loaded before any of them act. A tapped item
 * passes finished, unfinished-visit, daily-time-limit and consumable-code checks before
 * ActivityBeReadyUsers or InputConsumableCodeActivity is launched, while delete, rename and the
 * start-permission query run as background messages whose results return as UI messages.
 */
package com.ixbelor.shanshanpendi.r4.studio.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixbelor.shanshanpendi.base.BaseWorkerFragment;
import com.ixbelor.shanshanpendi.base.ResponseParam;
import com.ixbelor.shanshanpendi.core.UrlManager;
import com.ixbelor.shanshanpendi.core.UserManager;
import com.ixbelor.shanshanpendi.db.base.DatabaseHelper;
import com.ixbelor.shanshanpendi.db.helper.DbHeper;
import com.ixbelor.shanshanpendi.db.table.BioStimProgramFananTable;
import com.ixbelor.shanshanpendi.db.table.StudioHistoryRecipeTable;
import com.ixbelor.shanshanpendi.db.table.UserTreatment;
import com.ixbelor.shanshanpendi.protocol.BaseHttpResponse;
import com.ixbelor.shanshanpendi.r4.studio.activity.ActivityIntelligentCreate;
import com.ixbelor.shanshanpendi.r4.studio.activity.InputConsumableCodeActivity;
import com.ixbelor.shanshanpendi.r4.studio.adapter.MyWorkOutModuleSectionAdapter;
import com.ixbelor.shanshanpendi.r4.studio.entity.GalleryModule;
import com.ixbelor.shanshanpendi.r4.studio.entity.MyWorkOutModule;
import com.ixbelor.shanshanpendi.r4.studio.entity.MyWorkOutModuleSection;
import com.ixbelor.shanshanpendi.r4.studio.entity.TreatTimeGap;
import com.ixbelor.shanshanpendi.r4.studio.entity.TreatmentPrograms;
import com.ixbelor.shanshanpendi.r4.studio.protocol.ProgramTemplateHelper;
import com.ixbelor.shanshanpendi.r4.ui.TipsView;
import com.ixbelor.shanshanpendi.r4.ui.ViewDownload;
import com.ixbelor.shanshanpendi.r4.util.ConsumableCodeUtils;
import com.ixbelor.shanshanpendi.r4.util.DesensitizationUtil;
import com.ixbelor.shanshanpendi.ui.activity.r2.ActivityGallery;
import com.ixbelor.shanshanpendi.utils.DateUtil;
import com.ixbelor.shanshanpendi.utils.HttpUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.solrovo.DeviceBLE.DeviceService;
import com.vallalix.ble.R;
import com.vallalix.ble.VallaLixApplication;
import com.vallalix.ujk.db.table.TranTimeLong;
import com.vallalix.ujk.entity.WorkOutModule;
import com.vallalix.ujk.entity.WorkoutDetailItemModule;
import com.vallalix.ujk.preference.GlobalInfoHelper;
import com.vallalix.ujk.protocol.TaskTreatmentLog;
import com.vallalix.ujk.ui.activity.ActivityBeReadyUsers;
import com.yuntongxun.ecdemo.common.dialog.ECAlertDialog;
import com.vallalix.ujk.utils.BeanUtils;
import com.sybeno.framework.utils.NetWorkUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Work is split through BaseWorkerFragment: sendEmptyBackgroundMessage lands in
 * handleBackgroundMessage and sendEmptyUiMessage lands in handleUiMessage, and the same message id
 * can mean different steps in each queue.
 */
public class FragmentIntelligentShow extends BaseWorkerFragment implements View.OnClickListener {

    private TextView tv_fanan_name;

    private TextView tv_fanan_no;

    private TextView tv_fanan_date;

    private TextView tv_fanan_studio;

    private TextView tv_fanan_studio_user;

    /**
     * Made visible when loading fails; its load listener set in initView retries the same load
     * message.
     */
    private TipsView view_tips_no_data;

    private TextView tv_fanan_mark,tv_intervalNum;

    private TextView tv_fanan_studio_patintinfo,tv_omsOrderStatusCnDesc;

    private RecyclerView recyclerView;

    private MyWorkOutModuleSectionAdapter mAdapter;

    /**
     * When true, updateRecyclerView marks every item clickable and a tap goes straight to
     * ActivityBeReadyUsers, skipping the finished, time-limit and consumable-code checks.
     */
    private boolean offline; // 是否是离线模式 默认false，可以编辑的模式

    /**
     * Only the value "edit" enables the online start path for items; with any other value and
     * offline false, item taps do nothing.
     */
    private String deails;

    private ImageView iv_content_more, iv_download_state;
    private TextView tv_download_txt;
    private LinearLayout ll_download;
    private Button btnEditPlan, btnDelplan;
    private View layoutButton;

    /**
     * Passed to recipeDetailById, stored through UserManager, and used as the local lookup key
     * when recipeid is not positive.
     */
    private int dbid; // 当前离线计划的数据库id

    /**
     * Same value as the "id" extra; a positive value makes the local fallback look up
     * BioStimProgramFananTable by recipeid before dbid is considered.
     */
    private int recipeid; // 创建计划的id

    /**
     * history without userhistory makes the local fallback read StudioHistoryRecipeTable; either
     * flag shows the button row after a successful server load and stops items from being started.
     */
    private boolean history; // 是否是医护的历史计划

    private boolean userhistory; // 是否是用户的历史计划

    private ViewDownload viewDownload;

    private boolean isShowCourtType; // 是否显示院内、院外类型
    /**
     * Only when true is the order status text filled in and coloured in handleUiMessage; otherwise
     * tv_omsOrderStatusCnDesc is left untouched.
     */
    private boolean isShowOmsOrderStatus; // 是否显示订单状态


    /**
     * Null until a load succeeds; it is replaced on every reload, and the delete, edit, rename and
     * item-click paths all dereference it without a null check.
     */
    private TreatmentPrograms treatmentPrograms;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no network the edit/delete buttons are hidden at once, because their visibility
        // otherwise depends on server answers.
        if (!NetWorkUtil.isNetworkAvailable(getContext())){
            layoutButton.setVisibility(View.GONE);
        }
        // dbid is already set here because onCreateView runs before onViewCreated and reads the
        // extras.
        UserManager.setBioStimFananLocalDBId(dbid);
        // Starts the first load; the progress dialog is closed by handleUiMessage, which dismisses
        // it for every UI message.
        sendEmptyBackgroundMessage(R.id.MSG_BACK_ADD_LOADING);
        showProcessDialog("正在加载...");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_intelligent_show, null);

        LogUtils.d("recipe id:" + getActivity().getIntent().getIntExtra("id", 0));

        // All extras are read before initView so the adapter is built with the right offline flag
        // and onViewCreated has dbid ready.
        deails = getActivity().getIntent().getStringExtra("deails");
        // 加参数的目的的表示当前是离线模式
        offline = getActivity().getIntent().getBooleanExtra("offline", false);
        dbid = getActivity().getIntent().getIntExtra("dbid", 0);
        recipeid = getActivity().getIntent().getIntExtra("id", 0);
        history = getActivity().getIntent().getBooleanExtra("history", false);
        userhistory = getActivity().getIntent().getBooleanExtra("userhistory", false);

        isShowCourtType = getActivity().getIntent().getBooleanExtra("isShowCourtType", false);
        isShowOmsOrderStatus = getActivity().getIntent().getBooleanExtra("isShowOmsOrderStatus", false);
        LogUtils.d("history:" + history
                + " ,userhistory:" + userhistory);

        initView(view);

        return view;
    }

    private void initView(View view) {

        tv_fanan_name = (TextView) view.findViewById(R.id.tv_fanan_name);
        tv_omsOrderStatusCnDesc = (TextView) view.findViewById(R.id.tv_omsOrderStatusCnDesc);
        tv_fanan_no = (TextView) view.findViewById(R.id.tv_fanan_no);
        tv_fanan_date = (TextView) view.findViewById(R.id.tv_fanan_date);
        tv_fanan_studio = (TextView) view.findViewById(R.id.tv_fanan_studio);
        tv_fanan_studio_user = (TextView) view.findViewById(R.id.tv_fanan_studio_user);
        tv_fanan_studio_patintinfo = (TextView) view.findViewById(R.id.tv_fanan_studio_patintinfo);

        iv_download_state = (ImageView) view.findViewById(R.id.iv_download_state);
        tv_download_txt = (TextView) view.findViewById(R.id.tv_download_txt);
        ll_download = (LinearLayout) view.findViewById(R.id.ll_download);
        iv_content_more = (ImageView) view.findViewById(R.id.iv_content_more);
        view_tips_no_data = (TipsView) view.findViewById(R.id.view_tips_no_data);

        btnEditPlan = view.findViewById(R.id.btn_edit_plan);
        btnDelplan = view.findViewById(R.id.btn_del_plan);
        layoutButton = view.findViewById(R.id.layout_buttons);
        btnEditPlan.setOnClickListener(this);
        btnDelplan.setOnClickListener(this);
        view_tips_no_data.setNoDataText("暂无数据");

        ll_download.setOnClickListener(v -> {
            iv_download_state.setImageResource(R.drawable.ic_down_finsh);
            tv_download_txt.setText("下载完成");
        });
        ll_download.setVisibility(View.GONE);
        iv_content_more.setOnClickListener(this);
        tv_fanan_mark = (TextView) view.findViewById(R.id.tv_fanan_mark);
        // Retry from the no-data view repeats the initial load with the same message and dialog.
        view_tips_no_data.setOnLoadListener(() -> {
            sendEmptyBackgroundMessage(R.id.MSG_BACK_ADD_LOADING);
            showProcessDialog("正在加载...");
        });
         tv_intervalNum = (TextView) view.findViewById(R.id.tv_intervalNum);

        initRecyclerView(view);

    }

    @Override
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        // Every UI message closes the dialog, including the permission result and the deletion
        // result, not only load results.
        dismissProcessDialog();
        switch (msg.what) {
            case R.id.MSG_UI_LOADING_FAIL:
                view_tips_no_data.setVisibility(View.VISIBLE);
                break;
            case R.id.MSG_UI_LOADING_SUCCESS:
                // A success message with no plan loaded changes nothing on screen.
                if (treatmentPrograms != null) {
                    setUpdateFananName();
                    if (isShowOmsOrderStatus){
                        tv_omsOrderStatusCnDesc.setText(treatmentPrograms.getOmsOrderStatusCnDesc());
                        // Status "3" gets the light red colour, "5" and "6" share the alert
                        // colour, and any other code hides the label.
                        switch (treatmentPrograms.getOmsOrderStatus()) {
                            case "3":
                                tv_omsOrderStatusCnDesc.setTextColor(ContextCompat.getColor(VallaLixApplication.getInstance(), R.color.common_red_light));
                                tv_omsOrderStatusCnDesc.setVisibility(View.VISIBLE);
                                break;
                            case "5":
                            case "6":
                                tv_omsOrderStatusCnDesc.setTextColor(ContextCompat.getColor(VallaLixApplication.getInstance(), R.color.ccp_alert_bg));
                                tv_omsOrderStatusCnDesc.setVisibility(View.VISIBLE);
                                break;
                            default:
                                tv_omsOrderStatusCnDesc.setVisibility(View.GONE);
                                break;
                        }
                    }
                    tv_fanan_no.setText(treatmentPrograms.getRecipeno());
                    // createdate is parsed and shown in the yyyy年MM月dd日 pattern.
                    tv_fanan_date.setText(DateUtil.formatDate(DateUtil.parseStringToDate(treatmentPrograms.getCreatedate()), "yyyy年MM月dd日"));
                    tv_fanan_studio.setText(treatmentPrograms.getStudioname());
                    tv_fanan_studio_user.setText(treatmentPrograms.getProdrealname());
                    // Any court type other than exactly "out", including null, is labelled 院内.
                    String court="out".equals(treatmentPrograms.getCourttype())? "(院外)" : "(院内)";
                    // The masked patient name is followed by the court label in colour #E28D7F,
                    // rendered through an HTML font tag.
                    tv_fanan_studio_patintinfo.setText(Html.fromHtml(DesensitizationUtil.getName(treatmentPrograms.getUserrealname())+"<font color='#E28D7F'>"+court+"</font>"));
                    tv_fanan_mark.setText(treatmentPrograms.getMark());
                    // Posted so the check runs after the new text is laid out; before that
                    // getLayout can be null.
                    tv_fanan_mark.post(() -> {
                        try {
                            Layout layout = tv_fanan_mark.getLayout();
                            if (layout != null) {

                                // The expand arrow shows only when the last visible line is cut
                                // with an ellipsis, meaning the remark is longer than the current
                                // line limit.
                                if (layout.getEllipsisCount(tv_fanan_mark.getLineCount() - 1) > 0)
                                    iv_content_more.setVisibility(View.VISIBLE);
                                else
                                    iv_content_more.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                    // An empty description from TreatTimeGap hides the interval row instead of
                    // showing an empty label.
                    String gap = TreatTimeGap.getDesc(treatmentPrograms.getIntervalNum());
                    if (!TextUtils.isEmpty(gap)){
                        tv_intervalNum.setText(String.format("治疗间隔：%s",gap));
                        tv_intervalNum.setVisibility(View.VISIBLE);
                    }else {
                        tv_intervalNum.setVisibility(View.GONE);
                    }

                    // Without a list map the previous list content stays as it was.
                    if (treatmentPrograms.getListMap() != null) {
                        updateRecyclerView();
                    }
                }
                break;
            case R.id.MSG_UI_HIDDEN_LOADING:
                // canDel was set by the background check for MSG_UI_HIDDEN_LOADING before this UI
                // message was sent.
                if (canDel) {
                    layoutButton.setVisibility(View.VISIBLE);
                } else {
                    layoutButton.setVisibility(View.GONE);
                }
                break;
            case DEL_PLAN_DATA: //删除计划
                // After the user confirms, the delete_treatment_action broadcast is sent and the
                // host activity closes.
                showDialog("提示", "删除成功", "确定", new Runnable() {
                    @Override
                    public void run() {
                        getActivity().sendBroadcast(new Intent("delete_treatment_action"));
                        getActivity().finish();
                    }
                });
                break;


        }
    }


    /**
     * Used as a message id in both queues: in the background it calls the delete API, in the UI it
     * shows the success dialog.
     */
    private final int DEL_PLAN_DATA = 10000;

    @Override
    public void handleBackgroundMessage(Message msg) {

        ProgramTemplateHelper programTemplateHelper;
        BaseHttpResponse base;
        switch (msg.what) {
            case R.id.MSG_BACK_ADD_LOADING:

                programTemplateHelper = new ProgramTemplateHelper();
                // Same value as recipeid; dbid is passed too so the helper gets both keys.
                base = programTemplateHelper.recipeDetailById(getActivity().getIntent().getIntExtra("id", 0) + "", dbid);
                if (base != null && base.isOk()) {

                    if (null != base.getList() && base.getList().size() > 0) {
                        treatmentPrograms = (TreatmentPrograms) base.getList().get(0);
                        // View changes are posted to mUiHandler because this handler is not the UI
                        // handler.
                        mUiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (history || userhistory) {
                                    layoutButton.setVisibility(View.VISIBLE);
                                    // Queued as a background message; its background case asks the
                                    // server whether the plan has started and then sends the same
                                    // id as a UI message to show or hide the buttons.
                                    sendEmptyBackgroundMessage(R.id.MSG_UI_HIDDEN_LOADING);
                                } else {
                                    layoutButton.setVisibility(View.GONE);
                                }
                            }
                        });

                        // Sent after the plan field is assigned, so the UI case sees the new data.
                        sendEmptyUiMessage(R.id.MSG_UI_LOADING_SUCCESS);

                    } else {
                        sendEmptyUiMessage(R.id.MSG_UI_LOADING_FAIL);
                    }

                } else {
                    // Reached when the server response is null or not ok; the
                    // programTemplateHelper created above is reused here for parsing.
                    try {
                        // 医护的历史计划，从本地历史表读取
                        if (history && !userhistory) {
                            // Clinical history plans come from their own table keyed by dbid.
                            StudioHistoryRecipeTable studioHistoryRecipeTable = DbHeper.StudioHistoryRecipeDB.getById(dbid);
                            if (studioHistoryRecipeTable != null) {

                                // The history row is turned into a BioStimProgramFananTable:
                                // programJson is set from deailJson and then
                                // BeanUtils.copyProperties copies matching properties from the
                                // history row.
                                BioStimProgramFananTable bioStimProgramFananTable = new BioStimProgramFananTable();
                                bioStimProgramFananTable.setProgramJson(studioHistoryRecipeTable.getDeailJson());
                                BeanUtils.copyProperties(studioHistoryRecipeTable, bioStimProgramFananTable);

                                treatmentPrograms = new TreatmentPrograms();
                                // The stored JSON goes through the same parseTreatment as the
                                // other local branches, so the UI case reads one model shape.
                                programTemplateHelper.parseTreatment(treatmentPrograms, new JSONObject(bioStimProgramFananTable.getProgramJson()));
                                sendEmptyUiMessage(R.id.MSG_UI_LOADING_SUCCESS);
                            } else {
                                sendEmptyUiMessage(R.id.MSG_UI_LOADING_FAIL);
                            }

                        } else {


                            // recipeid is checked before dbid, so a positive recipeid wins even
                            // when dbid is also set; if both are zero or less no message is sent
                            // and the progress dialog stays open.
                            if (recipeid > 0){ // 在线模式

                                BioStimProgramFananTable bioStimProgramFananTable = DbHeper.BioStimProgremFananDB.queryItem("select * from BioStimProgramFananTable where recipeid = " + recipeid);

                                if (bioStimProgramFananTable != null) {

                                    treatmentPrograms = new TreatmentPrograms();
                                    programTemplateHelper.parseTreatment(treatmentPrograms, new JSONObject(bioStimProgramFananTable.getProgramJson()));
                                    sendEmptyUiMessage(R.id.MSG_UI_LOADING_SUCCESS);
                                } else {
                                    sendEmptyUiMessage(R.id.MSG_UI_LOADING_FAIL);
                                }

                            }else if (dbid > 0) {// 离线模式

                                // Offline plans are found by their local dbid.
                                BioStimProgramFananTable bioStimProgramFananTable = DbHeper.BioStimProgremFananDB.queryItem("select * from BioStimProgramFananTable where dbid= " + dbid);
                                if (bioStimProgramFananTable != null) {

                                    treatmentPrograms = new TreatmentPrograms();
                                    programTemplateHelper.parseTreatment(treatmentPrograms, new JSONObject(bioStimProgramFananTable.getProgramJson()));

                                    // The offline uuid lives in the table rather than the JSON;
                                    // checkTime later puts it in the launch bundle.
                                    treatmentPrograms.setAppOfflineUuid(bioStimProgramFananTable.getAppOfflineUuid());
                                    sendEmptyUiMessage(R.id.MSG_UI_LOADING_SUCCESS);
                                } else {
                                    sendEmptyUiMessage(R.id.MSG_UI_LOADING_FAIL);
                                }
                            }

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        sendEmptyUiMessage(R.id.MSG_UI_LOADING_FAIL);
                    }
                }
                break;

            case DEL_PLAN_DATA://删除计划
                programTemplateHelper = new ProgramTemplateHelper();
                // Only an ok response leads to the success dialog; otherwise a toast is shown and
                // the screen stays as it is.
                if (programTemplateHelper.deleteRecipeById(treatmentPrograms.getRecipeid() + "").isOk()) {
                    sendEmptyUiMessage(DEL_PLAN_DATA);
                } else {
                    showToast("删除失败");
                }
                break;

            case R.id.MSG_UI_HIDDEN_LOADING://判断是否可以编辑计划


                programTemplateHelper = new ProgramTemplateHelper();
                base = programTemplateHelper.judgeRecipeStarted(treatmentPrograms.getRecipeid() + "");
                if (base != null && base.isOk()) {
                    // Deleting and editing are allowed only when the response object reads "0";
                    // for example an object of 1, a null response or a not-ok response sets canDel
                    // to false and hides the buttons.
                    canDel = ("0".equals(String.valueOf(base.getObject())));
                } else {
                    canDel = false;
                }
                sendEmptyUiMessage(R.id.MSG_UI_HIDDEN_LOADING);
                break;

            case EDIT_PLAN_DATA://编辑计划

                // Opens the plan editor in "edit_user" mode with the loaded plan and its user
                // info.
                startActivity(ActivityIntelligentCreate.newIntent("edit_user", treatmentPrograms, treatmentPrograms.getmUserinfo()));
                break;
            // Sent from the rename dialog after the new name is already in the model and title; on
            // failure the plan is reloaded so the title goes back to the stored name.
            case R.id.update_time_tv:
                ProgramTemplateHelper cls = new ProgramTemplateHelper();
                if (!cls.editRecipeName(treatmentPrograms.getRecipeid()+"", treatmentPrograms.getDbid(), treatmentPrograms.getRecipename()).isOk()) {
                    showToast("修改失败");
                    sendEmptyBackgroundMessage(R.id.MSG_BACK_ADD_LOADING);
                }
                break;

        }

    }

    /**
     * Written by the background permission check and read by the UI handler; false until that
     * check answers.
     */
    private boolean canDel = false;

    private final int EDIT_PLAN_DATA = 10002;


    private void initRecyclerView(View inflate) {
        recyclerView = (RecyclerView) inflate.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter gets the same list field that updateRecyclerView clears and refills in place
        // before calling notifyDataSetChanged.
        mAdapter = new MyWorkOutModuleSectionAdapter(mMyWorkOutModuleSectionData, offline);
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            MyWorkOutModuleSection section = mMyWorkOutModuleSectionData.get(position);
            // Header rows ("第N次") carry no workout and ignore taps.
            if (section.isHeader()) {
                return;
            }
            MyWorkOutModule myWorkOutModule = (MyWorkOutModule) section.getObject();
            // 要判断是否有已经开启但是没有结束的项目，有的话点击时要做提示.
            WorkOutModule workOutModule = myWorkOutModule.getWorkOutModule();
            // column is the visit index i and row the item index j given when the section was
            // built, so they address listMap.get(column).get(row).
            final int column = myWorkOutModule.getColumn();
            int row = myWorkOutModule.getRow();
            boolean isFinished = "Y".equalsIgnoreCase(workOutModule.getFinished());
            // Offline taps skip all checks and launch the ready screen directly with the same
            // bundle keys checkTime uses, except appOfflineUuid.
            if (offline) {

                LogUtils.i(" 离线模式 checkTime->>> treatmentPrograms=", treatmentPrograms);
                LogUtils.i("treatmentPrograms=" + treatmentPrograms.toString());
                Intent intent = new Intent(getActivity(), ActivityBeReadyUsers.class);
                Bundle data = new Bundle();
                data.putString("recipeid", treatmentPrograms.getRecipeid() + "");
                // count carries the zero-based visit index.
                data.putInt("count", column);
                data.putString("studioid", treatmentPrograms.getStudioid());
                // Studio id and user id are each put under two keys, so a reader of either key
                // gets the same value.
                data.putString("studioId", treatmentPrograms.getStudioid());
                data.putString("userId", treatmentPrograms.getUserid());
                data.putString("userOfflineUuid", treatmentPrograms.getUserid());
                data.putSerializable("data", workOutModule);
                intent.putExtras(data);
                startActivity(intent);

            } else if ("edit".equals(deails)) {
                if (isFinished) {
                    showToast("您已经完成了该部分治疗!");
                    return;
                }
                if (history || userhistory) return;
                // Court type is shared through the application map for later screens and is
                // removed in onDestroy.
                VallaLixApplication.getInstance()
                        .dataMap.put("treatmentProgramsCourttype", treatmentPrograms.getCourttype());
                // Only out-of-clinic plans check other visits and the training total before the
                // time check.
                if ("out".equals(treatmentPrograms.getCourttype())) {  //院外治疗时需要检测上次未完成的项目
                    int[] ids = new int[2];
                    // ids receives the visit and item index of the first started-but-unfinished
                    // item found.
                    int startButUnFinishedWorkOutModuleCount = getCountOfStartButUnFinishedWorkOutModule(column, row, ids);

                    // If another visit has started-but-unfinished items, the user is asked to
                    // close the first one before this item runs.
                    if (startButUnFinishedWorkOutModuleCount != 0) {
                        showExistStartButNotFinishedWorkOutModuleDialog(column, row, ids, startButUnFinishedWorkOutModuleCount);
                        return;
                    }

                    //当前项目是否已完成
                    String groupdetail_training_sum = workOutModule.getDeviceDetailModule().getGroupdetail_training_sum();
                    String duration = workOutModule.getDuration();
                    if (!TextUtils.isEmpty(groupdetail_training_sum) && !TextUtils.isEmpty(duration)) {
                        // A training total above the planned duration counts as done; for example
                        // 1300 against 1200 opens the finished dialog, while 1200 against 1200
                        // goes on to checkTime.
                        if (Integer.parseInt(groupdetail_training_sum) > Integer.parseInt(duration)) {
                            showHasFinishedDialog(workOutModule);
                            return;
                        }
                    }
                }
                // Reached in edit mode for in-clinic plans, or for out-of-clinic plans that passed
                // both checks.
                checkTime(workOutModule, column, row);
            }
        });

        // Child views open the item's portrait images in the gallery; header rows are ignored.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            MyWorkOutModuleSection section = mMyWorkOutModuleSectionData.get(position);
            if (section.isHeader()) {
                return;
            }
            MyWorkOutModule myWorkOutModule = (MyWorkOutModule) section.getObject();
            WorkOutModule workOutModule = myWorkOutModule.getWorkOutModule();
            showBigPic(workOutModule);
        });
    }

    /**
     * Flat list of headers and items for the sectioned adapter; its indexes are the adapter
     * positions used by both click listeners.
     */
    private List<MyWorkOutModuleSection> mMyWorkOutModuleSectionData = new ArrayList<>();

    private void updateRecyclerView() {
        // Rebuilt from scratch on every successful load, so stale items from an earlier load never
        // remain.
        mMyWorkOutModuleSectionData.clear();
        // Stays -1 until an unfinished, startable item is found in edit mode.
        int firstNotFinishedItemIndex = -1;

        for (int i = 0; i < treatmentPrograms.getListMap().size(); i++) {
            List<WorkOutModule> listTemp = treatmentPrograms.getListMap().get(i);
            // Each visit in listMap becomes a header "第(i+1)次" followed by its items.
            mMyWorkOutModuleSectionData.add(new MyWorkOutModuleSection(true, "第" + (i + 1) + "次"));
            for (int j = 0; j < listTemp.size(); j++) {
                WorkOutModule workOutModule = listTemp.get(j);
                boolean isFinished = "Y".equalsIgnoreCase(workOutModule.getFinished());
                // The model records visit i and item j so taps can find the workout in listMap
                // again.
                MyWorkOutModule myWorkOutModule = new MyWorkOutModule(workOutModule, i, j);
                // Offline makes every item clickable; in edit mode finished items are clickable,
                // unfinished ones only outside history; in other modes setClickable is not called.
                if (offline) {
                    myWorkOutModule.setClickable(true);
                } else if ("edit".equals(deails)) {
                    if (!isFinished) {
                        if (!history && !userhistory) {
                            myWorkOutModule.setClickable(true);
                            if (firstNotFinishedItemIndex == -1) {
                                // size minus j minus 1 is the index of this visit's header,
                                // because the header and j earlier items of the visit are already
                                // in the list; for example header at 4 with item 5 added and j = 1
                                // gives 6 - 1 - 1 = 4.
                                firstNotFinishedItemIndex = mMyWorkOutModuleSectionData.size() - j - 1;
                            }
                        }
                    } else {
                        myWorkOutModule.setClickable(true);
                    }
                }
                mMyWorkOutModuleSectionData.add(new MyWorkOutModuleSection(false, myWorkOutModule));
            }
        }

        // The adapter receives the plan before the refresh so rows bind with the current plan.
        mAdapter.setTreatmentPrograms(treatmentPrograms);
        mAdapter.notifyDataSetChanged();
        // Index 0 is the top already, so only a later visit header triggers a scroll that puts it
        // at the top.
        if (firstNotFinishedItemIndex > 0) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(firstNotFinishedItemIndex, 0);
        }
    }

    private void showExistStartButNotFinishedWorkOutModuleDialog(int column, final int row, int[] ids, final int startButUnFinishedWorkOutModuleCount) {
        // ids[0] is the visit and ids[1] the item found by
        // getCountOfStartButUnFinishedWorkOutModule.
        List<WorkOutModule> list = treatmentPrograms.getListMap().get(ids[0]);
        final WorkOutModule startButUnfinishedWorkOut = list.get(ids[1]);
        // The prompt names the visit number (one-based) and the item to be marked as ended.
        String msg = "第" + (ids[0] + 1) + "次(" + startButUnfinishedWorkOut.getName() + ")的治疗还没结束，是否设为结束再进行后续的治疗？";
        ECAlertDialog alertDialog = ECAlertDialog.buildAlert(getActivity(), msg, "取消", "确定",
                null, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming marks that item's group detail through updateItemStatus
                        // before anything else runs.
                        TaskTreatmentLog taskTreatmentLog = new TaskTreatmentLog();
                        taskTreatmentLog.updateItemStatus(startButUnfinishedWorkOut.getDeviceDetailModule().getGroupdetailid() + "", new HttpUtils.CommonCallBack<Object>(getActivity(), true) {
                            @Override
                            public void onSuccess(Object o, ResponseParam<Object> responseParam) {
                                // With exactly one unfinished item left there is nothing else to
                                // close, so the tapped item goes straight on to checkTime; with
                                // more, the user must tap again after the reload.
                                if (startButUnFinishedWorkOutModuleCount == 1) {
                                    final WorkOutModule workOutModule = treatmentPrograms.getListMap().get(column).get(row);
                                    checkTime(workOutModule, column, row);
                                }
                                // The plan is reloaded so the finished flags and training totals
                                // shown match the server.
                                sendEmptyBackgroundMessage(R.id.MSG_BACK_ADD_LOADING);
                                showProcessDialog("正在加载...");

                                dialog.dismiss();
                            }
                        });
                    }
                });
        alertDialog.setMessageTextColor(ContextCompat.getColor(getActivity(), R.color.color_333333));
        alertDialog.show();
    }

    private void showHasFinishedDialog(final WorkOutModule workOutModule) {
        ECAlertDialog alertDialog = ECAlertDialog.buildAlert(getActivity(), "您已经完成了该部分治疗!", "确定",
                (DialogInterface dialog, int clickIndex) -> {
                    TaskTreatmentLog taskTreatmentLog = new TaskTreatmentLog();
                    // The item whose total already passed its duration is marked through
                    // updateItemStatus, then the plan reloads.
                    taskTreatmentLog.updateItemStatus(workOutModule.getDeviceDetailModule().getGroupdetailid() + "",
                            new HttpUtils.CommonCallBack<Object>(getActivity(), true) {
                                @Override
                                public void onSuccess(Object o, ResponseParam<Object> responseParam) {
                                    sendEmptyBackgroundMessage(R.id.MSG_BACK_ADD_LOADING);
                                    showProcessDialog("正在加载...");

                                    dialog.dismiss();
                                }
                            });
                });
        alertDialog.setMessageTextColor(ContextCompat.getColor(getActivity(), R.color.color_333333));
        alertDialog.show();
    }

    /**
     * Counts unfinished items in visits other than the given column that count as started, storing
     * the first one's indexes in ids; returns 0 when none exist and then ids is left unchanged.
     */
    private int getCountOfStartButUnFinishedWorkOutModule(int column, int row, int[] ids) {
        int count = 0;
        for (int i = 0; i < treatmentPrograms.getListMap().size(); i++) {
            // The tapped visit itself is never counted.
            if (i == column) continue;
            List<WorkOutModule> list = treatmentPrograms.getListMap().get(i);
            for (int j = 0; j < list.size(); j++) {
                WorkOutModule workOutModule = list.get(j);
                boolean isFinished = "Y".equalsIgnoreCase(workOutModule.getFinished());
                String groupdetail_training_sum = workOutModule.getDeviceDetailModule().getGroupdetail_training_sum();
                // 跳过已完成的项目，以及整次都未开始的项目
                if ((isFinished || TextUtils.isEmpty(groupdetail_training_sum)) && (isFinished || !TextUtils.isEmpty(groupdetail_training_sum) ||
                        isAllNotStartOfThisColumn(i)))
                    continue;
                // Only the first match is recorded, so the dialog names the earliest visit and
                // item in list order.
                if (count == 0) {
                    ids[0] = i;
                    ids[1] = j;
                }
                count++;
            }

        }
        return count;
    }

    /**
     * True when every item in the visit is unfinished with an empty training total; an empty visit
     * also returns true since 0 equals 0.
     */
    private boolean isAllNotStartOfThisColumn(int column) {
        List<WorkOutModule> list = treatmentPrograms.getListMap().get(column);
        int countOfNotStart = 0;
        for (int j = 0; j < list.size(); j++) {
            WorkOutModule workOutModule = list.get(j);
            boolean isFinished = "Y".equalsIgnoreCase(workOutModule.getFinished());
            String groupdetail_training_sum = workOutModule.getDeviceDetailModule().getGroupdetail_training_sum();
            if (!isFinished && TextUtils.isEmpty(groupdetail_training_sum))
                countOfNotStart++;
        }

        return (countOfNotStart == list.size());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_del_plan: //删除计划
                // Deletion runs only after the user confirms the named plan.
                showConfirmDialog("提示", "确定删除【" + treatmentPrograms.getRecipename() + "】?", "取消", "确定", null, new Runnable() {
                    @Override
                    public void run() {
                        sendEmptyBackgroundMessage(DEL_PLAN_DATA);
                    }
                });
                break;
            case R.id.btn_edit_plan: //编辑计划
                // Editing goes through the background queue, which starts the editor activity.
                sendEmptyBackgroundMessage(EDIT_PLAN_DATA);
                break;
            case R.id.iv_content_more:
                // Toggles the remark between two lines and 70 lines, turning the arrow to match.
                if (tv_fanan_mark.getMaxLines() == 2) {
                    tv_fanan_mark.setMaxLines(70);
                    iv_content_more.setRotation(180);
                } else {
                    tv_fanan_mark.setMaxLines(2);
                    iv_content_more.setRotation(0);
                }
                break;
            default:
                break;
        }

    }


    /**
     * Collects up to four non-empty portrait paths in order; with none, nothing opens.
     */
    private void showBigPic(WorkOutModule workOutModule) {
        ArrayList<String> pics = new ArrayList<>();
        if (!TextUtils.isEmpty(workOutModule.getPortrait1())) {
            pics.add(workOutModule.getPortrait1());
        }
        if (!TextUtils.isEmpty(workOutModule.getPortrait2())) {
            pics.add(workOutModule.getPortrait2());
        }
        if (!TextUtils.isEmpty(workOutModule.getPortrait3())) {
            pics.add(workOutModule.getPortrait3());
        }
        if (!TextUtils.isEmpty(workOutModule.getPortrait4())) {
            pics.add(workOutModule.getPortrait4());
        }
        if (pics.size() > 0) {
            showQrCode(pics);
        }
    }


    /**
     * Wraps each path in a GalleryModule and opens the gallery at index "0".
     */
    private void showQrCode(List<String> list) {
        List<GalleryModule> moduleList = new ArrayList<GalleryModule>();
        for (int i = 0; i < list.size(); i++) {
            GalleryModule module=new GalleryModule();
            module.setPath(list.get(i));
            moduleList.add(module);
        }

        Intent intent = new Intent(getActivity(), ActivityGallery.class);
        intent.putExtra("moduleListIndex", "0");
        intent.putExtra("moduleListKey", (Serializable) moduleList);
        intent.putExtra("context", "");
        startActivity(intent);
    }

    private Map<String, List<WorkoutDetailItemModule>> findBySql() {
        Map<String, List<WorkoutDetailItemModule>> listMap = null;
        Gson gson = new GsonBuilder().create();
        if (null != getActivity()) {
            Map<String, String> params = new HashMap<>();
            params.put("treatmentid", getActivity().getIntent().getIntExtra("id", 0) + "");
            params.put("userid", UserManager.getUserId());
            List<UserTreatment> userTreatmentList = DatabaseHelper.getInstand().getObjectList(UserTreatment.class, params);
            if (null != userTreatmentList && userTreatmentList.size() > 0 && !TextUtils.isEmpty(userTreatmentList.get(0).getData())) {

                listMap = gson.fromJson(userTreatmentList.get(0).getData(), new TypeToken<Map<String, List<WorkoutDetailItemModule>>>() {
                }.getType());

                return listMap;
            }
        }

        return listMap;
    }

    /**
     * Stores the item in DeviceService, then compares its duration against today's remaining
     * allowance from TranTimeLong; enough time launches directly, too little asks for confirmation
     * first, and none left shows a toast.
     */
    protected void checkTime(final WorkOutModule workOutModule, final int column, int row) {

        LogUtils.d(" 检查治疗是否已经完成 checkTime->>> treatmentPrograms recipeid=" + treatmentPrograms.getRecipeid());

        Bundle data = new Bundle();
        data.putString("recipeid", treatmentPrograms.getRecipeid() + "");
        data.putString("appOfflineUuid", treatmentPrograms.getAppOfflineUuid());
        data.putInt("count", column);
        data.putString("studioid", treatmentPrograms.getStudioid() + "");
        data.putString("studioId", treatmentPrograms.getStudioid());
        data.putString("userId", treatmentPrograms.getUserid());
        data.putString("userOfflineUuid", treatmentPrograms.getUserid());
        // The workout module travels in the bundle as a Serializable under "data";
        // jumpToNextActivity reads it back from there.
        data.putSerializable("data", workOutModule);

        //保存训练项目详情
        DeviceService.getInstand().setDeviceDetailModule(workOutModule.getDeviceDetailModule());
        //保存当前列和行
        if (DeviceService.getInstand().getFananTable() != null) {
            // Column and row are saved only when DeviceService already holds a plan table.
            DeviceService.getInstand().getFananTable().setColumn(column);
            DeviceService.getInstand().getFananTable().setRow(row);
        }

        // Duration must be a numeric string; parseInt throws otherwise.
        int duration = Integer.parseInt(workOutModule.getDuration());
        //每日限制的治疗时长
        int fiexdLength = GlobalInfoHelper.getInstance().getIntValue("tran_fiexd_length");
        //去本地数据库取当日累计的时长
        Map<String, String> paramsTime = new HashMap<>();
        // Today's accumulated time is read per date and user.
        paramsTime.put("tranDate", DateUtil.formatCurrentDate("yyyy-MM-dd"));
        paramsTime.put("userId", UserManager.getUserId());
        List<TranTimeLong> tranTimeLongsList = DatabaseHelper.getInstand().getObjectList(TranTimeLong.class, paramsTime);
        if (null != tranTimeLongsList && tranTimeLongsList.size() > 0) {
            TranTimeLong tranTimeLong = tranTimeLongsList.get(0);
            int hasTimeLong = tranTimeLong.getTranTimeLong();
            // Remaining allowance is the daily limit minus today's total; zero or less blocks the
            // start.
            int remainTimeLong = fiexdLength - tranTimeLong.getTranTimeLong();
            if (remainTimeLong <= 0) {
                showToast("今日的治疗时长已达到每日限制时长！");
                return;
            } else {
                // 如果小于60秒
                if (hasTimeLong < 60) {
                    // Per the existing note on seconds, a total under 60 is reset to 0 and saved.
                    tranTimeLong.setTranTimeLong(0);
                    DatabaseHelper.getInstand().updateByPrimaryKey(tranTimeLong);
                } else {
                    // Totals are rounded down to whole minutes and saved; for example 1850 leaves
                    // 50, so the stored total becomes 1800.
                    int value = hasTimeLong % 60;
                    if (value > 0) {
                        hasTimeLong = hasTimeLong - value > 0 ? hasTimeLong - value : 0;
                        tranTimeLong.setTranTimeLong(hasTimeLong);
                        DatabaseHelper.getInstand().updateByPrimaryKey(tranTimeLong);
                    }
                }

                // Recomputed from the rounded total; with a limit of 3600 and a stored 1800 it is
                // 1800, and a duration of 2400 then opens the confirmation.
                remainTimeLong = fiexdLength - tranTimeLong.getTranTimeLong();
                // Less remaining time than the item needs still allows a start after confirmation.
                if (remainTimeLong < duration) {
                    showConfirm(remainTimeLong, duration, workOutModule, data);
                } else {
                    jumpToNextActivity(data);
                }
            }
        } else {
            //当日没有累计记录时，只比较限制时长和当前项目时长
            if (fiexdLength - duration < 0) {
                // Without a record for today, the full daily limit is compared with the item
                // duration.
                showConfirm(fiexdLength, duration, workOutModule, data);
            } else {
                jumpToNextActivity(data);
            }
        }
    }

    /**
     * Plans without consumable codes, where the flag is empty or "N", launch the ready screen
     * directly; otherwise an item with its own code also launches directly, and the rest are
     * checked online or offline.
     */
    private void jumpToNextActivity(Bundle data) {
        if (TextUtils.isEmpty(treatmentPrograms.getIsUseConsumableCode())
                || "N".equals(treatmentPrograms.getIsUseConsumableCode())){
            ActivityBeReadyUsers.launch(getActivity(), data);
        }else{
            // The workout is read back from the bundle built in checkTime or the offline branch.
            WorkOutModule workOutModule = (WorkOutModule) data.getSerializable("data");
            if (!TextUtils.isEmpty(workOutModule.getConsumableCode())){
                ActivityBeReadyUsers.launch(getActivity(), data);
                return;
            }
            // The item's group id is what the online validity check uses.
            String recipeGroupId = workOutModule.getDeviceDetailModule().getGroupid();
            if (NetWorkUtil.isNetworkAvailable(VallaLixApplication.getInstance())){
                //使用在线校验一次
                Map<String, Object> params = new HashMap<>();
                // Online check: a result of "1" launches the ready screen, anything else asks for
                // a code.
                params.put("interfacename", "v20220216.checkRecipeGroupConsumableCodeIsValid");
                params.put("recipeGroupId", recipeGroupId);
                HttpUtils.PostJson(UrlManager.API_MICROSERVICE_SSDTBUS, params, new HttpUtils.CommonCallBack<String>(getActivity(),
                        true) {
                    @Override
                    public void onSuccess(String result, ResponseParam<String> responseParam) {
                        // 1：有效
                        if ("1".equals(result)){
                            ActivityBeReadyUsers.launch(getActivity(), data);
                        }else {
                            InputConsumableCodeActivity.launch(getActivity(), data);
                        }
                    }
                });
            }else{
                //使用离线查询一次
                if (!ConsumableCodeUtils.checkStudioUserCodeIsValid(treatmentPrograms.getUserid(),
                        treatmentPrograms.getStudioid(), "")){
                    // Offline, the studio/user code check from ConsumableCodeUtils decides;
                    // failing it opens code entry.
                    InputConsumableCodeActivity.launch(getActivity(), data);
                }else {
                    ActivityBeReadyUsers.launch(getActivity(), data);
                }
            }

        }
    }

    /**
     * The first parameter is the remaining time shown to the user, either the remaining allowance
     * or the whole daily limit.
     */
    private void showConfirm(int fiexdLength, int duration, WorkOutModule workOutModule, Bundle dataBundle) {
        String remain = DateUtil.calMutitls(fiexdLength);
        // Only the text before the first 分 of each formatted value is kept, so the message shows
        // minutes.
        remain = remain.split("分")[0];
        String needTime = DateUtil.calMutitls(duration);
        needTime = needTime.split("分")[0];
        String format = String.format(" 您今日的治疗剩余时长为%s分，当前项目的治疗时长为%s分，剩余时长不足将会在中途自动停止治疗。\r\n如果您确定继续，请点击确认 ", remain, needTime);
        // Confirming proceeds with the same bundle, so the consumable-code checks still apply.
        ECAlertDialog alertDialog = ECAlertDialog.buildAlert(getActivity(), format, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                jumpToNextActivity(dataBundle);
            }
        });
        alertDialog.show();
    }


    @Override
    public void onDetach() {
        super.onDetach();
        if (viewDownload != null) {
            viewDownload.unregisterReceiver();
        }
    }

    @Override
    public void setupActions(List<String> actions) {
        super.setupActions(actions);
        // Registers for the treatment-finished broadcast handled in handleBroadcast.
        actions.add("com.vallalix.blesync.FinishedTreatmentProcessService");
    }

    @Override
    public void handleBroadcast(Context context, Intent intent) {
        // A finished treatment reloads the plan so finished flags and totals refresh.
        if (intent.getAction().equals("com.vallalix.blesync.FinishedTreatmentProcessService")) {
            intent.getStringExtra("workoutid");
            sendEmptyBackgroundMessage(R.id.MSG_BACK_ADD_LOADING);
            showProcessDialog("正在加载...");
        }
    }

    /**
     * Parses the plan name as HTML with CSS colours and gives every link span in it a click
     * handler.
     */
    private CharSequence getClickableHtml(String html) {
        Spanned spannedHtml = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS);
        SpannableStringBuilder clickableHtmlBuilder = new SpannableStringBuilder(spannedHtml);
        URLSpan[] urls = clickableHtmlBuilder.getSpans(0, spannedHtml.length(), URLSpan.class);
        for (URLSpan span : urls) {
            setLinkClickable(clickableHtmlBuilder, span);
        }
        return clickableHtmlBuilder;
    }

    /**
     * The new click span copies the link's start, end and flags so it covers exactly the same
     * text.
     */
    private void setLinkClickable(final SpannableStringBuilder clickableHtmlBuilder, final URLSpan urlSpan) {
        int start = clickableHtmlBuilder.getSpanStart(urlSpan);
        int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
        int flags = clickableHtmlBuilder.getSpanFlags(urlSpan);
        ClickableSpan clickableSpan = new ClickableSpan() {
            public void onClick(View view) {
                LogUtils.i("URL-click:" + urlSpan.getURL());
                ClickableSpan();

            }
        };
        // A tap on the link logs the URL and opens the rename dialog.
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags);
    }

    /**
     * Shows a dialog prefilled with the current plan name and offers to rename the plan.
     */
    private void ClickableSpan() {
        View inflate1 = getLayoutInflater().inflate(R.layout.dialog_custom_time_setting, null);
        TextView viewById = inflate1.findViewById(R.id.tv_set_time_title);
        viewById.setText("修改治疗计划名称");
        EditText time = inflate1.findViewById(R.id.et_set_time);
        time.setText(treatmentPrograms.getRecipename());
        time.setHint("");
        new AlertDialog.Builder(getActivity()).setView(inflate1).setCancelable(false).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // An empty name is refused with a toast; a non-empty one updates the model, queues
                // the server rename and redraws the title right away.
                if (!TextUtils.isEmpty(time.getText().toString())) {
                    treatmentPrograms.setRecipename(time.getText().toString());
                    sendEmptyBackgroundMessage(R.id.update_time_tv);
                    dialogInterface.dismiss();
                    setUpdateFananName();
                } else {
                    ToastUtils.showShort("治疗计划名称不能为空");
                }
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    private void setUpdateFananName() {
        String recipename = treatmentPrograms.getRecipename();
        // When the name is null, 未设置名称 is shown instead.
        recipename = ObjectUtils.getOrDefault(treatmentPrograms.getRecipename(),"未设置名称");
        tv_fanan_name.setText(getClickableHtml(recipename));
        tv_fanan_name.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onDestroy() {
        // Clears the court type this screen put into the shared application map on item taps.
        VallaLixApplication.getInstance().dataMap.remove("treatmentProgramsCourttype");
        super.onDestroy();
    }
}
