/*
 * Shows the recipe history of the user stored under selectUser in the application dataMap, as a
 * plain list filled by one query with a page size of 150. Arguments from newInstance are read in
 * onCreateView, and onViewCreated installs the no-data view and loads. The selectUserType entry in
 * the same dataMap chooses the adapter variant and the isShowCourtType extra on row click. A row
 * click puts the matching local table on the shared DeviceService and opens ActivityIntelligent. A
 * background/UI message pair fetches a recipe detail and hands its first workout to DeviceService
 * before opening the current-setting screen. A delete broadcast triggers a reload.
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
import android.widget.EditText;
import android.widget.TextView;

import com.ixbelor.shanshanpendi.base.BaseListAdapter;
import com.ixbelor.shanshanpendi.base.BaseListFragment;
import com.ixbelor.shanshanpendi.db.helper.DbHeper;
import com.ixbelor.shanshanpendi.db.table.BioStimProgramFananTable;
import com.ixbelor.shanshanpendi.protocol.BaseHttpResponse;
import com.ixbelor.shanshanpendi.r4.studio.activity.ActivityIntelligent;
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

public class FragmentIntelligentUserHistroyList extends BaseListFragment<TreatmentPrograms> {

	public final static String TYPE_DEAILS_EDIT ="edit";
	public static final String TYPE_STUDIO = "studio";
	public static final String TYPE_USER = "user";
	public static final String TYPE_template = "template";
	public static final String TYPE_recipe = "recipe";
	public static final String TYPE_USER_HISTORY ="user_history";

	/**
	 * type sets the history flags on click, offline picks the tip text, and deails goes to the
	 * adapter and the detail screen.
	 */
	private String type,usein,deails;
	private boolean offline=false;
	private EditText edkeyword;
	private String keyword="";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);
		// Arguments are read here, before onViewCreated, so createView already sees offline and
		// type.
		type = getArguments().getString("type");
		usein = getArguments().getString("usein");
		deails = getArguments().getString("deails");
		offline = getArguments().getBoolean("offline",false);
		mTipsLayout.setCustomView(createView());
		return v;
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The no-data view is set both on the tips layout and as the list's empty view, then the
		// list loads once.
		mTipsLayout.setCustomView(createView());
		mListView.setEmptyView(createView());
		reLoadData();
	}
	private View createView() {
		View layout = LayoutInflater.from(getActivity()).inflate(R.layout.view_device_nodata, null);
		TextView tipsText = (TextView) layout.findViewById(R.id.txt_nodata_tips);
		if(offline){
			tipsText.setText("您还没有下载治疗计划");
		}else if(TYPE_STUDIO.equals(type)){
			tipsText.setText("没有相关的数据，请尝试添加数据或者下拉刷新");
		}else{
			tipsText.setText("没有相关的数据，请尝试添加数据或者下拉刷新");
		}
		// The whole no-data layout is tappable to reload.
		layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				reLoadData();
			}
		});
		return layout;
	}
	public static FragmentIntelligentUserHistroyList newInstance(String type,String usein,String deails,boolean offline) {
		Bundle b = new Bundle();
		b.putString("type",type);
		b.putString("usein",usein);
		b.putString("deails",deails);
		b.putBoolean("offline", offline);
		FragmentIntelligentUserHistroyList f = new FragmentIntelligentUserHistroyList();
		f.setArguments(b);
		return f;
	}



	@Override
	protected BaseListAdapter<TreatmentPrograms> createAdapter() {
		// deails is read from the arguments if it is still empty when the adapter is created.
		if(TextUtils.isEmpty(deails)){
			deails = getArguments().getString("deails");
		}
		// When selectUserType is "in", the adapter is built with the extra true flag.
		if ("in".equals((String) VallaLixApplication.getInstance().dataMap.get("selectUserType")))
			return new IntelligentListAdapter(getActivity(), deails,true);
		else
			return new IntelligentListAdapter(getActivity(), deails);
	}
	public BaseListAdapter<TreatmentPrograms> getAdapter(){return mAdapter;}

	@Override
	protected List<TreatmentPrograms> loadDatas() {
			ProgramTemplateHelper phelp = new ProgramTemplateHelper();
			// The page size is fixed at 150 by writing PAGE_SIZE directly.
			PAGE_SIZE=150;
			// A missing or empty selectUser value becomes "".
			String userId = (String) VallaLixApplication.getInstance().dataMap.get("selectUser");
			if(TextUtils.isEmpty(userId)) userId="";
			BaseHttpResponse response;
			// Both selectUserType cases call getUserOutInRecipeHistory with the same arguments and
			// the filter "all".
			if ("in".equals((String) VallaLixApplication.getInstance().dataMap.get("selectUserType")))
				response =phelp.getUserOutInRecipeHistory(getPageIndex(),PAGE_SIZE,userId,"all");
			else
				response =phelp.getUserOutInRecipeHistory(getPageIndex(), PAGE_SIZE,userId,"all");
			return response.getList();
	}



	@Override
	protected void onListItemClick(TreatmentPrograms data) {
		super.onListItemClick(data);

		// Same fallback as createAdapter, so the detail screen never gets a deails value the
		// arguments could have supplied.
		if(TextUtils.isEmpty(deails)){
			deails = getArguments().getString("deails");
		}
		Intent intent = new Intent(getActivity(), ActivityIntelligent.class);
		intent.putExtra("type", "type_deails");
		intent.putExtra("id", data.getRecipeid());
		intent.putExtra("dbid", data.getDbid());
		intent.putExtra("deails", deails);
		intent.putExtra("offline",offline);
		// history and userhistory are both true only for the user_history type; showDownload is
		// always false from this list.
		intent.putExtra("history",(type.equalsIgnoreCase(TYPE_USER_HISTORY)));
		intent.putExtra("userhistory",(type.equalsIgnoreCase(TYPE_USER_HISTORY)));
		intent.putExtra("showDownload",false);
		// isShowCourtType follows selectUserType being "in", and isShowOmsOrderStatus follows the
		// row's courttype being "out".
		intent.putExtra("isShowCourtType", "in".equals((String) VallaLixApplication.getInstance().dataMap.get("selectUserType")));
		intent.putExtra("isShowOmsOrderStatus", "out".equals(data.getCourttype()));
		// The local table row with the same dbid is set on DeviceService, or null when none
		// exists, so no earlier row stays on the shared service.
		BioStimProgramFananTable effect = DbHeper.BioStimProgremFananDB.queryItem(
				"select * from BioStimProgramFananTable where dbid = " + data.getDbid());
		if(effect != null){
			DeviceService.getInstand().setFananTable(effect);
		} else {
			DeviceService.getInstand().setFananTable(null);
		}
        startActivity(intent);
	}
	private void showActivity(TreatmentPrograms data) {
		//判断蓝牙是否连接
        if(!DeviceService.getInstand().getConnState()){
			showToast("未连接设备！");
            return;
        }
		Message msg = obtainBackgroundMessage();
        msg.what = R.id.MSG_BACK_START_UPLOAD;
		msg.obj = data;
		sendBackgroundMessage(msg);
    }
	@Override
	public void handleBackgroundMessage(Message msg){
		super.handleBackgroundMessage(msg);
		// On the background handler, fetches the recipe detail by id and forwards the first item
		// of a non-empty ok response to handleUiMessage.
		if(msg.what == R.id.MSG_BACK_START_UPLOAD){
			ProgramTemplateHelper helper = new ProgramTemplateHelper();
			BaseHttpResponse netres = helper.recipeDetailById(
					((TreatmentPrograms)msg.obj).getRecipeid()+"", 0);
			if (netres.isOk()){
				if(netres.getList() != null && netres.getList().size() > 0){
					Message mtmp = obtainUiMessage();
					mtmp.what = msg.what;
					mtmp.obj = netres.getList().get(0);
					sendUiMessage(mtmp);
				}
				else{
					showToast("治疗计划没有设置治疗详情!");
				}
			}
			else{
				showToast("获取治疗计划详情失败!");
			}
		}
	}
	@Override
	public void handleUiMessage(Message msg){
		super.handleUiMessage(msg);
		// Uses the first WorkOutModule of the first list in listMap to set the device detail
		// module and a new item on DeviceService, with workoutitemid also taken from workoutid,
		// then opens the current-setting screen.
		if(msg.what == R.id.MSG_BACK_START_UPLOAD){
			TreatmentPrograms tp =(TreatmentPrograms) msg.obj;
			WorkOutModule workOutModule = (WorkOutModule) ((List) tp.getListMap().get(0)).get(0);
			ProgramTemplateHelper helper = new ProgramTemplateHelper();
			DeviceService.getInstand().setDeviceDetailModule(workOutModule.getDeviceDetailModule());
			WorkoutDetailItemModule item =new WorkoutDetailItemModule();
			item.setType("type_user");
			item.setPartname(workOutModule.getName());
			item.setSeqno("0");
			item.setWorkoutid(workOutModule.getWorkoutid());
			item.setWorkoutitemid(workOutModule.getWorkoutid());
			DeviceService.getInstand().setItemModule(item);

			Intent intent = new Intent(getContext(), ActivityCurrentSetting.class);
			intent.putExtra("scene", "treatmentPlan");
			startActivity(intent);
		}
	}

	@Override
	public void setupActions(List<String> list){
		// Only the delete action is added, and handleBroadcast reloads the list when it arrives.
		super.setupActions(list);
		list.add("delete_treatment_action");
	}
	@Override
	public void handleBroadcast(Context ctx, Intent intent) {
		if(intent.getAction().equals("delete_treatment_action")){
			reLoadData();
		}
	}

    @Override
	protected int findLayoutId(){return  R.layout.classroom_listview;};
	@Override
	protected View getFooterView(){return null;}//公共的底部布局

}
