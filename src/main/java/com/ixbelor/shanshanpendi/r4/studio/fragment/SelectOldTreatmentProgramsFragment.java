/*
 * Shows the selected user's past treatment programs and returns the tapped one to the caller
 * through EventBus before finishing the activity. loadDatas asks ProgramTemplateHelper for up to
 * 150 history entries for the user phone cached under "selectUser" in the application data map. A
 * second path runs through the fragment's two handlers. showActivity checks the device connection
 * and queues a background message. The background handler fetches the program's details by recipe
 * id. The UI handler then configures DeviceService from the first workout and opens
 * ActivityCurrentSetting. A broadcast with the delete action triggers a reload.
 */
package com.ixbelor.shanshanpendi.r4.studio.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixbelor.shanshanpendi.base.BaseListAdapter;
import com.ixbelor.shanshanpendi.base.BaseListFragment;
import com.ixbelor.shanshanpendi.entity.MessageEvent;
import com.ixbelor.shanshanpendi.protocol.BaseHttpResponse;
import com.ixbelor.shanshanpendi.r4.studio.adapter.IntelligentListAdapter;
import com.ixbelor.shanshanpendi.r4.studio.entity.TreatmentPrograms;
import com.ixbelor.shanshanpendi.r4.studio.protocol.ProgramTemplateHelper;
import com.solrovo.DeviceBLE.DeviceService;
import com.vallalix.ble.R;
import com.vallalix.ble.VallaLixApplication;
import com.vallalix.ujk.entity.WorkOutModule;
import com.vallalix.ujk.entity.WorkoutDetailItemModule;
import com.vallalix.ujk.ui.activity.ActivityCurrentSetting;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectOldTreatmentProgramsFragment extends BaseListFragment<TreatmentPrograms> {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Two separate views are created because a View instance can have only one parent, and the
        // tips layout and the list's empty view each need their own.
        mTipsLayout.setCustomView(createView());
        mListView.setEmptyView(createView());

        reLoadData();
    }

    private View createView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_device_nodata, null);
        TextView txtTips = view.findViewById(R.id.txt_nodata_tips);
        txtTips.setText("没有相关的数据，请尝试添加数据或者下拉刷新");
        // Either copy of the empty-state view reloads the list when tapped.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reLoadData();
            }
        });
        return view;
    }

    @Override
    protected int findLayoutId() {
        return R.layout.classroom_listview;
    }

    public static SelectOldTreatmentProgramsFragment newInstance() {
        Bundle args = new Bundle();
        SelectOldTreatmentProgramsFragment fragment = new SelectOldTreatmentProgramsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View getFooterView() {
        return null;
    }

    @Override
    protected BaseListAdapter<TreatmentPrograms> createAdapter() {
        return new IntelligentListAdapter(getActivity(),"",true);
    }

    /**
     * Exposes the base class adapter so code holding this fragment can reach the loaded programs.
     */
    public BaseListAdapter<TreatmentPrograms> getAdapter() {
        return mAdapter;
    }

    @Override
    protected List<TreatmentPrograms> loadDatas() {
        ProgramTemplateHelper helper = new ProgramTemplateHelper();
        // Set on every load, so each request asks for 150 entries regardless of any earlier value.
        PAGE_SIZE = 150;
        // 从缓存中获取选中的用户，没有则传空
        String queryUserPhone = (String) VallaLixApplication.getInstance().dataMap.get("selectUser");
        // A missing or empty "selectUser" entry is normalised to "" before the request. A
        // non-String value stored under that key would fail the cast above.
        if (TextUtils.isEmpty(queryUserPhone)) {
            queryUserPhone = "";
        }

        // The page index comes from the base class pagination, and "all" is passed through
        // unchanged as the last argument.
        BaseHttpResponse resp = helper.getUserOutInRecipeHistory(getPageIndex(), PAGE_SIZE, queryUserPhone, "all");
        return resp.getList();
    }

    @Override
    protected void onListItemClick(TreatmentPrograms item) {
        super.onListItemClick(item);

        // The event carries code 2 and the tapped program, and the activity closes right after
        // posting it.
        EventBus.getDefault().post(new MessageEvent(2, item));
        getActivity().finish();
    }

    private void showActivity(TreatmentPrograms trainRecordItem) {

        // Without a connected device, no background work is queued and only a toast is shown.
        if (!DeviceService.getInstand().getConnState()) {
            showToast("未连接设备！");
            return;
        }

        Message msg = obtainBackgroundMessage();
        // The same id is used for the background request and for the UI reply, so both handlers
        // switch on MSG_BACK_START_UPLOAD.
        msg.what = R.id.MSG_BACK_START_UPLOAD;
        msg.obj = trainRecordItem;
        sendBackgroundMessage(msg);

    }

    @Override
    public void handleBackgroundMessage(Message msg) {
        super.handleBackgroundMessage(msg);
        switch (msg.what) {
            case R.id.MSG_BACK_START_UPLOAD: {

                ProgramTemplateHelper helper = new ProgramTemplateHelper();

                // The numeric recipe id is turned into a string by concatenation with "", and 0 is
                // passed as the second argument.
                BaseHttpResponse resp = helper.recipeDetailById(""+((TreatmentPrograms) msg.obj).getRecipeid(), 0);
                if (resp.isOk()) {
                    // Only the first returned program is forwarded. An OK response with an empty
                    // list shows a different toast from a failed request.
                    if (resp.getList()!=null && resp.getList().size() > 0) {
                        TreatmentPrograms trainRecordItem = (TreatmentPrograms)resp.getList().get(0);
                        Message tmpmsg = obtainUiMessage();
                        // Copies the incoming id so handleUiMessage picks up the reply under the
                        // same case.
                        tmpmsg.what = msg.what;
                        tmpmsg.obj = trainRecordItem;
                        sendUiMessage(tmpmsg);
                    } else {
                        showToast("治疗计划没有设置治疗详情!");
                    }
                } else {
                    showToast("获取治疗计划详情失败!");
                }
            }
            break;
        }
    }

    @Override
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        switch (msg.what) {
            case R.id.MSG_BACK_START_UPLOAD:
                TreatmentPrograms program = (TreatmentPrograms) msg.obj;
                // Only the first workout of the first group in the fetched program's list map is
                // used, so the detail must hold at least one group with one workout.
                WorkOutModule module = program.getListMap().get(0).get(0);
                ProgramTemplateHelper helper = new ProgramTemplateHelper();
                // DeviceService carries the device module and the item built below to the next
                // screen; the intent itself carries only the scene.
                DeviceService.getInstand().setDeviceDetailModule(module.getDeviceDetailModule());

                WorkoutDetailItemModule item = new WorkoutDetailItemModule();
                item.setType("type_user");
                item.setPartname(module.getName());
                item.setSeqno("0");
                //设置动作id
                item.setWorkoutid(module.getWorkoutid());
                // Both the workout id and the workout item id take the module's workout id.
                item.setWorkoutitemid(module.getWorkoutid());

                DeviceService.getInstand().setItemModule(item);

                Intent intent = new Intent(getContext(), ActivityCurrentSetting.class);
                intent.putExtra("scene","treatmentPlan");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void setupActions(List<String> list) {
        super.setupActions(list);
        // Registers the delete action so that handleBroadcast, below, reloads the list when it
        // arrives.
        list.add("delete_treatment_action");
    }

    @Override
    public void handleBroadcast(Context context, Intent intent) {
        // Any other action reaching this method is ignored, and the base handler is not called.
        if(intent.getAction().equals("delete_treatment_action")){
            reLoadData();
        }
    }
}
