/*
 * Shows a searchable, pull-to-refresh list of treatment programs in one of two modes set by the
 * fragment arguments. In choose mode, taps toggle check marks. The host activity's device-type map
 * limits the picks to programs of one device type, and the save button returns the checked
 * programs as the activity result. Otherwise, a tap checks today's stored treatment time against a
 * daily limit. A background message then fetches the program detail and stores its first item on
 * the shared DeviceService, and a UI message opens the current-setting screen.
 */
package com.vallalix.ujk.ui.fragment;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.evnofen.parentcyTransport.ACSUtility;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixbelor.shanshanpendi.base.BaseListAdapter;
import com.ixbelor.shanshanpendi.base.BasePullListFragment;
import com.ixbelor.shanshanpendi.db.base.DatabaseHelper;
import com.ixbelor.shanshanpendi.db.helper.DbHeper;
import com.ixbelor.shanshanpendi.db.table.BioStimProgramFananTable;
import com.ixbelor.shanshanpendi.protocol.BaseHttpResponse;
import com.ixbelor.shanshanpendi.r4.studio.protocol.ProgramTemplateHelper;
import com.ixbelor.shanshanpendi.utils.DateUtil;
import com.solrovo.DeviceBLE.DeviceIO;
import com.solrovo.DeviceBLE.DeviceService;
import com.vallalix.ble.R;
import com.vallalix.ble.VallaLixApplication;
import com.vallalix.ujk.core.UserManager;
import com.vallalix.ujk.db.table.TranTimeLong;
import com.vallalix.ujk.entity.BTSResponseModule;
import com.vallalix.ujk.entity.DeviceDetailModule;
import com.vallalix.ujk.entity.DeviceTypeModule;
import com.vallalix.ujk.entity.WorkOutModule;
import com.vallalix.ujk.entity.WorkoutDetailItemModule;
import com.vallalix.ujk.preference.GlobalInfoHelper;
import com.vallalix.ujk.protocol.TaskDeviceDetail;
import com.vallalix.ujk.protocol.TaskWorkoutList;
import com.vallalix.ujk.ui.activity.ActivityCurrentSetting;
import com.vallalix.ujk.ui.activity.ActivityProgramTypeList;
import com.vallalix.ujk.ui.activity.ActivityWorkoutDetail;
import com.vallalix.ujk.ui.adapter.AdapteHealthrMain;
import com.ixbelor.shanshanpendi.utils.JsonUtil;
import com.sybeno.framework.utils.NetWorkUtil;
import com.yuntongxun.ecdemo.common.dialog.ECAlertDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentTreatmentProcList extends BasePullListFragment<WorkOutModule> implements
        DeviceIO, View.OnClickListener {
    private boolean isChooseMode = false;
    private boolean offline = false;
    /**
     * Program tapped last. handleBackgroundMessage attaches the fetched detail to it, so it must
     * be set before the upload message is sent.
     */
    private WorkOutModule currWorkOutModule;
    public static final String TYPE_FIXED = "type_fixed";
    public static final String TYPE_USER = "type_User";
    /**
     * Either TYPE_FIXED or TYPE_USER. loadDatas compares it ignoring case, and any value other
     * than TYPE_USER is treated as fixed programs.
     */
    private String type = TYPE_FIXED;
    /**
     * Programs picked in choose mode and returned by onClick. setWorkOutModuleList and
     * onViewCreated make it the same list object as workOutModuleList, so edits made by changeData
     * are seen through both fields.
     */
    private List<WorkOutModule> selectWorkOutModules = new ArrayList<WorkOutModule>();


    private String typeId; //设备类型ID
    /**
     * Sent only with the user-program query; the fixed-program query passes an empty string
     * instead.
     */
    private String courtType;

    /**
     * Packs every setting into the arguments bundle so onCreateView can read them back, which also
     * keeps them when the system re-creates the fragment.
     */
    public static FragmentTreatmentProcList NewInstance(String type, boolean isChooseMode, boolean offLine, String typeId,String courtType) {
        FragmentTreatmentProcList f = new FragmentTreatmentProcList();
        Bundle b = new Bundle();
        b.putString("type", type);
        b.putBoolean("isChooseMode", isChooseMode);
        b.putBoolean("offline", offLine);
        b.putString("typeId", typeId);
        b.putString("courtType", courtType);
        f.setArguments(b);
        return f;
    }

    /**
     * Short form for a plain online list that is not in choose mode and has an empty court type.
     */
    public static FragmentTreatmentProcList NewInstance(String type, String typeId) {
        return NewInstance(type, false, false, typeId, "");
    }

    /**
     * Read by loadDatas. onCreateView overwrites it from the arguments, so a value set before the
     * view exists is replaced.
     */
    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    /**
     * Programs already chosen before this screen opened. In choose mode, loadDatas pre-checks rows
     * whose workout id matches one of them.
     */
    private List<WorkOutModule> workOutModuleList;


    public void setWorkOutModuleList(List<WorkOutModule> workOutModuleList) {
        this.workOutModuleList = workOutModuleList;
        selectWorkOutModules = workOutModuleList;
    }

    /**
     * Empty-state view whose message depends on offline, so it is built in onViewCreated after the
     * arguments have been read.
     */
    private View createTipsView() {
        View footer = LayoutInflater.from(getActivity()).inflate(R.layout.view_device_nodata, null);
        TextView tv = (TextView) footer.findViewById(R.id.txt_nodata_tips);
        if (offline) {
            tv.setText("您还没有下载治疗程序");
        } else {
            tv.setText("没有相关的数据，请尝试添加数据或者下拉刷新");
        }
        return footer;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments bundle must be present. Each boolean falls back to false, and a missing
        // string becomes null.
        type = getArguments().getString("type");
        isChooseMode = getArguments().getBoolean("isChooseMode", false);
        offline = getArguments().getBoolean("offline", false);
        typeId = getArguments().getString("typeId");
        courtType = getArguments().getString("courtType");
        View contentView = super.onCreateView(inflater, container, savedInstanceState);

        if (isChooseMode) {
            contentView.findViewById(R.id.btn_save).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.btn_save).setOnClickListener(this);
        }
        // Empties the held selection list each time the view is created. Because it may be the
        // same object as workOutModuleList, that list is emptied as well.
        if (selectWorkOutModules != null) {
            selectWorkOutModules.clear();
        }

        return contentView;
    }

    /**
     * Builds a full-width save button that starts hidden and reports its clicks to this fragment's
     * onClick.
     */
    private Button createView() {
        Button button = new Button(getActivity());
        button.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        button.setVisibility(View.GONE);
        button.setTextColor(getResources().getColor(R.color.white));
        button.setBackgroundResource(R.drawable.selector_button_bg);

        button.setText(" 保 存 ");
        button.setOnClickListener(this);

        return button;
    }


    @Override
    protected BaseListAdapter<WorkOutModule> createAdapter() {
        // The row adapter receives the choose-mode flag.
        return new AdapteHealthrMain(getActivity(), isChooseMode);
    }

    @Override
    public void onViewCreated(View contentView, Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);
        LogUtils.d("onViewCreated -- " + type);
        mTipsLayout.show(3);
        mTipsLayout.setCustomView(createTipsView());

        // Seeds the prior selection from the application-wide program list. It also registers that
        // list's workout ids in the host activity's map under the first program's device type, so
        // changeTypeCount starts with that type already taken. Example: two stored programs of
        // type A with ids 7 and 9 give A -> [7, 9].
        if (VallaLixApplication.getInstance().treatmentPrograms != null && VallaLixApplication.getInstance().treatmentPrograms.getPrograms() != null) {
            workOutModuleList = VallaLixApplication.getInstance().treatmentPrograms.getPrograms();
            selectWorkOutModules = workOutModuleList;
            if (workOutModuleList.size() > 0) {
                List<String> ids = new ArrayList<>();

                for (int i = 0; i < workOutModuleList.size(); i++) {
                    ids.add(workOutModuleList.get(i).getWorkoutid() + "");
                }
                if (ids.size() > 0) {
                    if (getActivity() instanceof ActivityProgramTypeList) {
                        ((ActivityProgramTypeList) getActivity()).mapType.put(workOutModuleList.get(0).getDevicetypeid().trim(), ids);
                    }
                }
            }
        }

        if (isChooseMode) {
            Button btnSave = (Button) contentView.findViewById(R.id.btn_save);
            btnSave.setText("   保    存   ");
        }
        // Registers for device callbacks; onDetach removes the registration.
        DeviceService.getInstand().registerService(this);
        // Only pull-to-refresh is enabled; loading further pages on scroll is switched off.
        mListView.setPullLoadEnable(false);
        mListView.setPullRefreshEnable(true);

        View view = contentView.findViewById(R.id.ll_search_key);
        view.setVisibility(View.VISIBLE);
        edkeyword = (EditText) view.findViewById(R.id.et_keyword);
        edkeyword.setHint("输入治疗程序名进行搜索");
        // Clearing the box also resets keyword and reloads the list.
        view.findViewById(R.id.iv_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edkeyword.setText("");
                keyword = "";
                reLoadData();
            }
        });
        edkeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 3 is EditorInfo.IME_ACTION_SEARCH, so keyword changes only when the search key
                // is pressed, not on each typed character. Returning false leaves default handling
                // in place.
                if (actionId == 3) {
                    keyword = edkeyword.getText().toString();
                    reLoadData();
                }
                return false;
            }
        });
        reLoadData();
    }

    private EditText edkeyword;

    private String keyword = "";

    @Override
    protected List<WorkOutModule> loadDatas() {

        // Page size is 15 with a network and 100 without one.
        setPageSize(15);
        if (!NetWorkUtil.isNetworkAvailable(VallaLixApplication.getInstance())) {
            setPageSize(100);
        }

        // 未指定设备类型时，取设备编码为0002的设备类型ID
        if (TextUtils.isEmpty(typeId)) {
            String sql = "select * from " + DeviceTypeModule.class.getSimpleName() + " where devicecode='0002'";
            List<DeviceTypeModule> types = (List<DeviceTypeModule>) DatabaseHelper.getInstand()
                    .getObjectList(sql,
                            DatabaseHelper.getInstand()
                                    .getAllDBParamsStr(DeviceTypeModule.class),
                            DeviceTypeModule.class);
            // If no row has that code, typeId stays unset and the query below runs with it anyway.
            if (types != null && types.size() > 0)
                typeId = types.get(0).getDevicetypeid();
        }

        List<WorkOutModule> resultList = null;
        // User programs come from the recipe_scheme list with studio id and court type, and the
        // fourth flag is true outside choose mode. This branch has no local fallback, so a failed
        // request yields an empty list.
        if (TYPE_USER.equalsIgnoreCase(type)) {
            BaseHttpResponse baseHttpResponse = new TaskWorkoutList()
                    .getWorkoutlist("recipe_scheme", "" + typeId, keyword, !isChooseMode, "" + getPageIndex(), "" + PAGE_SIZE, UserManager.getStudioId(), courtType);
            resultList = new ArrayList<WorkOutModule>();
            if (baseHttpResponse.isOk()) {
                resultList = baseHttpResponse.getList();
            }
            LogUtils.d(resultList.size()  + "  typeId:" + typeId);

            LogUtils.e("type_User  workOutModuleList " + workOutModuleList +" isChooseMode:   " + isChooseMode);
            ProgramTemplateHelper helper = new ProgramTemplateHelper();
            // In choose mode, rows are pre-checked when their workout id equals that of any prior
            // selection.
            if (workOutModuleList != null && isChooseMode) {
                for (WorkOutModule module : resultList) {
                    for (int i = 0; i < workOutModuleList.size(); i++) {
                        if (module.getWorkoutid().equals(workOutModuleList.get(i).getWorkoutid())) {
                            module.setChecked(true);
                        }
                    }
                }

            } else {
                // Outside choose mode, a row is flagged offline when findfangan returns a positive
                // value for its id, and rows already present in selectWorkOutModules are checked.
                for (WorkOutModule module : resultList) {
                    int fangan = helper.findfangan(module.getWorkoutid() + "", 0);
                    if (fangan > 0) {

                        module.setOffline(true);
                    }


                    if (selectWorkOutModules != null) {
                        for (int i = 0; i < selectWorkOutModules.size(); i++) {
                            if (module.getWorkoutid().equals(selectWorkOutModules.get(i).getWorkoutid())) {
                                module.setChecked(true);
                            }
                        }
                    }

                }

            }

            return resultList;
        } else {

            ProgramTemplateHelper helper = new ProgramTemplateHelper();

            // Fixed programs send no studio or court type and always pass false as the fourth
            // flag.
            BaseHttpResponse baseHttpResponse = new TaskWorkoutList()
                    .getWorkoutlist("program", typeId, keyword, false, "" + getPageIndex(), "" + PAGE_SIZE, "", "");
            resultList = new ArrayList<WorkOutModule>();
            if (baseHttpResponse.isOk()) {
                resultList = baseHttpResponse.getList();
            } else {

                // On request failure, the page is rebuilt from locally stored program JSON using
                // the same page index, size and keyword. Rows whose JSON does not parse are
                // skipped, and an empty table leaves the list empty.
                List<BioStimProgramFananTable> list = DbHeper.BioStimProgremFananDB.getList(getPageIndex(), PAGE_SIZE, keyword,0,"asc");
                if (list.size() > 0) {
                    resultList = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        String json = list.get(i).getProgramJson();
                        try {
                            WorkOutModule module = new WorkOutModule();
                            JsonUtil.doObjToEntity(module, new JSONObject(json));
                            resultList.add(module);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                }

            }

            // Unlike the user branch, rows here get only the offline flag outside choose mode,
            // with no check marks.
            if (workOutModuleList != null && isChooseMode) {
                for (WorkOutModule module : resultList) {
                    for (int i = 0; i < workOutModuleList.size(); i++) {
                        if (module.getWorkoutid().equals(workOutModuleList.get(i).getWorkoutid())) {
                            module.setChecked(true);
                        }
                    }
                }
            } else {
                for (WorkOutModule workOutModule : resultList) {
                    int frangan = helper.findfangan(workOutModule.getWorkoutid() + "", 0);
                    if (frangan > 0) {
                        workOutModule.setOffline(true);
                    }
                }

            }


            return resultList;
        }

    }

    @Override
    protected void onListItemClick(WorkOutModule module) {
        super.onListItemClick(module);
        // Stored so the background detail fetch can attach its result to the tapped program.
        currWorkOutModule = module;
        if (isChooseMode) {
            // The selection and the checkbox change only when the one-device-type rule allows it.
            if (changeTypeCount(module, module.isChecked())) {
                // The selection list is updated before the flag flips, so changeData receives the
                // new state: an unchecked row is added and a checked one is removed.
                changeData(!module.isChecked(), module);
                module.setChecked(!module.isChecked());
                mAdapter.notifyDataSetChanged();
            }
        } else {
            DeviceService.getInstand().getConnState();
            transTimeLong(module);
        }


    }

    /**
     * b is the new checked state. True appends the module without checking for duplicates; false
     * removes the first entry whose workout id matches, compared ignoring case.
     */
    private void changeData(boolean b, WorkOutModule module) {
        if (selectWorkOutModules != null) {
            if (!b) {
                for (int i = 0; i < selectWorkOutModules.size(); i++) {
                    if (selectWorkOutModules.get(i).getWorkoutid().equalsIgnoreCase(module.getWorkoutid())) {
                        selectWorkOutModules.remove(i);
                        break;
                    }
                }
            } else {
                selectWorkOutModules.add(module);
            }
        }


        LogUtils.e("isSelect:" + b + "   " + selectWorkOutModules.size());

    }


    /**
     * Keeps the host activity's mapType, from trimmed device type id to chosen workout ids, down
     * to a single type; b is the row's current checked state. Example: with A -> [7], tapping
     * unchecked program 9 of type B is refused with a toast, and tapping unchecked 9 of type A
     * gives A -> [7, 9]. Unchecking 7 and then 9 removes A, so any type may be picked next.
     * Outside ActivityProgramTypeList every tap is allowed.
     */
    private boolean changeTypeCount(WorkOutModule module, boolean b) {
        FragmentActivity activity = getActivity();
        if (activity instanceof ActivityProgramTypeList) {
            if (module != null) {
                if (!((ActivityProgramTypeList) activity).mapType.containsKey(module.getDevicetypeid().trim())) {
                    if (((ActivityProgramTypeList) activity).mapType.size() > 0) {
                        showToast("只能选择一种设备类型下的程序");
                        return false;
                    }

                    List<String> ids = new ArrayList<>();
                    ids.add(module.getWorkoutid());
                    ((ActivityProgramTypeList) activity).mapType.put(module.getDevicetypeid().trim(), ids);
                } else {
                    List<String> ids = ((ActivityProgramTypeList) activity).mapType.get(module.getDevicetypeid().trim());

                    if (b) {
                        if (ids.contains(module.getWorkoutid())) {
                            ids.remove(module.getWorkoutid());
                        }
                        if (ids.size() == 0) {
                            ((ActivityProgramTypeList) activity).mapType.remove(module.getDevicetypeid().trim());
                        }
                    } else {
                        if (!ids.contains(module.getWorkoutid())) {
                            ids.add(module.getWorkoutid());
                            ((ActivityProgramTypeList) activity).mapType.put(module.getDevicetypeid().trim(), ids);
                        }
                    }
                }
            } else {
                // A null module is refused only when more than one type is already recorded.
                if (((ActivityProgramTypeList) activity).mapType.size() > 1) {
                    showToast("只能选择一种设备类型下的程序");
                    return false;
                }
            }


        }

        return true;
    }

    /**
     * Offline lists skip the time check and open the detail screen directly with the module.
     */
    private void transTimeLong(WorkOutModule module) {
        if (offline) {
            Intent intent = new Intent(getActivity(), ActivityWorkoutDetail.class);
            intent.putExtra("module", module);
            intent.putExtra("offline", offline);
            startActivity(intent);
            return;
        }
        // Duration must be a plain integer string; any other value throws NumberFormatException.
        int trantimeLong = Integer.parseInt(module.getDuration());

        // Daily limit, compared in the same units as the stored time and the program duration.
        int maxtrans = GlobalInfoHelper.getInstance().getIntValue("tran_fiexd_length");


        // Today's record for the current user is looked up by date string and user id, and only
        // the first match is used.
        Map<String, String> mapId = new HashMap<>();
        mapId.put("tranDate", DateUtil.formatCurrentDate("yyyy-MM-dd"));
        mapId.put("userId", UserManager.getUserId());


        List<TranTimeLong> transTimeLongs = DatabaseHelper.getInstand().getObjectList(TranTimeLong.class, mapId);
        if (transTimeLongs != null && transTimeLongs.size() > 0) {
            TranTimeLong transTimeLong = transTimeLongs.get(0);
            // With no time left, the tap is refused before any record is changed.
            int remainTimeLong = maxtrans - transTimeLong.getTranTimeLong();
            if (remainTimeLong <= 0) {
                showToast("今日的治疗时长已达到每日限制时长！");
                return;
            }
            if (transTimeLong.getTranTimeLong() < 60) {
                transTimeLong.setTranTimeLong(0);  //不足1分钟的进入直接更新为起始0
                DatabaseHelper.getInstand().updateByPrimaryKey(transTimeLong);
            } else {
                // Stored time is rounded down to whole minutes and saved. Example: 130 leaves a
                // remainder of 10 and becomes 120. A value of 180 stays unchanged and is not
                // written, while anything under 60 was already reset to 0 above.
                int keyu = transTimeLong.getTranTimeLong() % 60;
                if (keyu > 0) { //不能整分的进行处理更新
                    int newTimeLong = 0;
                    if (transTimeLong.getTranTimeLong() - keyu > 0) {
                        newTimeLong = transTimeLong.getTranTimeLong() - keyu;
                    }
                    transTimeLong.setTranTimeLong(newTimeLong);

                    DatabaseHelper.getInstand().updateByPrimaryKey(transTimeLong);
                }

            }
            // The remaining time after rounding decides the path. Example: with limit 1800, stored
            // 120 and duration 2000, the remainder 1680 is less than 2000, so the user must
            // confirm; a duration of 900 starts directly.
            int cuTimeLong = maxtrans - transTimeLong.getTranTimeLong();
            if (cuTimeLong < trantimeLong) {
                showConfirm(cuTimeLong, trantimeLong, module);
            } else {
                showActivityWorkoutDetail(module);
            }

        } else {
            // With no record for today, the whole limit is available.
            if (maxtrans - trantimeLong < 0) {
                showConfirm(maxtrans, trantimeLong, module);
            } else {
                showActivityWorkoutDetail(module);
            }


        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes any progress dialog when the screen leaves the foreground.
        dismissProcessDialog();
    }

    /**
     * Detail loading runs on the background handler and only when a device is connected; the
     * workout id travels as msg.obj.
     */
    private void showActivityWorkoutDetail(WorkOutModule module) {
        DeviceService ds = DeviceService.getInstand();
        if (ds.getConnState()) {
            Message msg = obtainBackgroundMessage();
            msg.what = R.id.MSG_BACK_START_UPLOAD;
            msg.obj = module.getWorkoutid();
            sendBackgroundMessage(msg);
        } else {
            showToast("未连接设备！");
        }
    }

    private void showConfirm(int maxtrans, int trantimeLong, WorkOutModule module) {
        // Both times are formatted by DateUtil.calMutitls, and only the text before the first
        // minute marker is kept, so seconds are dropped from the message.
        String confirmStr = " 您今日的治疗剩余时长为" + DateUtil.calMutitls(maxtrans).split("分")[0] + "分，当前项目的治疗时长为" + DateUtil.calMutitls(trantimeLong).split("分")[0] + "分，剩余时长不足将会在中途自动停止治疗。\r\n如果您确定继续，请点击确认 ";

        // Confirming starts the same upload path as a tap that fits within the limit.
        ECAlertDialog.buildAlert(getActivity(), confirmStr, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                showActivityWorkoutDetail(module);


            }
        }).show();
    }

    @Override
    protected View getFooterView() {
        // No footer view is added to the list.
        return null;
    }

    @Override
    public void onClick(View v) {
        // Handles the save button. The selection is returned under "data" with RESULT_OK and the
        // screen closes; an empty selection only shows a toast.
        if (selectWorkOutModules.size() > 0) {
            Intent intent = new Intent();
            intent.putExtra("data", (Serializable) selectWorkOutModules);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().onBackPressed();
        } else {
            ToastUtils.showShort("请选择治疗程序");
        }
    }

    @Override
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        // Runs after the background step has stored the detail on DeviceService and opens the
        // current-setting screen; the loading message instead reloads the list.
        if (msg.what == R.id.MSG_BACK_START_UPLOAD) {
            Intent intent = new Intent(getActivity(), ActivityCurrentSetting.class);
            startActivity(intent);
        } else if (msg.what == R.id.MSG_BACK_ADD_LOADING) {
            reLoadData();
        }

    }

    @Override
    public void handleBackgroundMessage(Message msg) {
        super.handleBackgroundMessage(msg);
        if (msg.what == R.id.MSG_BACK_START_UPLOAD) {
            LogUtils.d("handleBackgroundMessage  -- " + msg.what);
            // Fetches the detail for the workout id in msg.obj. Its first workout item becomes the
            // service's item module, and the detail is set on both currWorkOutModule and
            // DeviceService before the UI step is triggered.
            BaseHttpResponse detail = new TaskDeviceDetail().getDetail(msg.obj.toString());
            if (((DeviceDetailModule) detail.getObject()) != null) {

                // A detail with no items shows an error toast and does not open the next screen.
                if (((DeviceDetailModule) detail.getObject()).getWorkoutitemlist() != null && ((DeviceDetailModule) detail.getObject()).getWorkoutitemlist().size() > 0) {
                    Object values = ((DeviceDetailModule) detail.getObject()).getWorkoutitemlist().get(0);
                    WorkoutDetailItemModule itemModule = (WorkoutDetailItemModule) values;
                    DeviceService.getInstand().setItemModule(itemModule);
                    currWorkOutModule.setDeviceDetailModule(((DeviceDetailModule) detail.getObject()));
                    DeviceService.getInstand().setDeviceDetailModule(currWorkOutModule.getDeviceDetailModule());

                    sendEmptyUiMessage(msg.what);
                } else {
                    ToastUtils.showShort("数据出错");
                }


            } else {  //网络请求失败使用的数据库已经保存的数据  获取详情
                ToastUtils.showShort("网络请求失败");
                // The stored copy is used in the same way. An empty item list throws inside the
                // try, is caught and logged, and the next screen is not opened.
                DeviceDetailModule offlineDetail = new TaskDeviceDetail().getOfflineDetail((String) msg.obj);
                if (offlineDetail != null) {

                    try {
                        DeviceService.getInstand().setItemModule((WorkoutDetailItemModule) offlineDetail.getWorkoutitemlist().get(0));
                        currWorkOutModule.setDeviceDetailModule(offlineDetail);
                        DeviceService.getInstand().setDeviceDetailModule(currWorkOutModule.getDeviceDetailModule());

                        sendEmptyUiMessage(msg.what);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtils.showShort("数据库获取计划详情出错");
                }

            }


        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the registration done in onViewCreated.
        DeviceService.getInstand().unRegisterService(this);
    }

    /**
     * The DeviceIO callbacks are left empty, so this list reacts to no Bluetooth events.
     */
    @Override
    public void foundPort(ACSUtility.blePort port) {

    }

    @Override
    public void portClose(ACSUtility.blePort port) {

    }

    @Override
    public void doHeartbeating(ACSUtility.blePort port, byte[] ext, BTSResponseModule btResponse) {

    }

    @Override
    public void searchingPort(BluetoothDevice btDev) {

    }

    @Override
    protected int findLayoutId() {

        // The layout must contain btn_save and ll_search_key, because the view setup calls methods
        // on both without null checks.
        return R.layout.common_listview;
    }

    @Override
    public void protOpend(ACSUtility.blePort port, String message, Boolean status) {

    }
}
