/*
 * A pull-to-refresh list of treatment programs whose source depends on the type argument. For
 * studio it lists studio templates from the network, or local studio history records when offline.
 * For user_history it lists a selected user's recipe history, and for any other type it lists user
 * recipes. newInstance stores the arguments and onViewCreated reads them, sets up refresh and the
 * search box, then loads; searching or clearing sets keyword and reloads. A row click puts the
 * matching local table on the shared DeviceService and opens ActivityIntelligent. A background/UI
 * message pair fetches a recipe detail and hands its first workout to DeviceService before opening
 * the current-setting screen.
 */
package com.ixbelor.shanshanpendi.r4.studio.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.ixbelor.shanshanpendi.base.BaseListAdapter;
import com.ixbelor.shanshanpendi.base.BasePullListFragment;
import com.ixbelor.shanshanpendi.core.UserManager;
import com.ixbelor.shanshanpendi.db.helper.DbHeper;
import com.ixbelor.shanshanpendi.db.table.BioStimProgramFananTable;
import com.ixbelor.shanshanpendi.db.table.StudioHistoryRecipeTable;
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
import com.sybeno.framework.utils.NetWorkUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的 治疗计划 列表页面
 *
 */
public class FragmentIntelligentList  extends BasePullListFragment<TreatmentPrograms> {

	/**
	 * String values compared against the type and usein arguments; TYPE_DEAILS_USER_HISTORY shares
	 * the user_history value.
	 */
	public final static String TYPE_DEAILS_EDIT ="edit";
	public static final String TYPE_STUDIO = "studio";
	public static final String TYPE_USER = "user";
	public static final String TYPE_template = "template";
	public static final String TYPE_recipe = "recipe";
	public static final String TYPE_USER_HISTORY ="user_history";
	public static final String TYPE_DEAILS_USER_HISTORY = TYPE_USER_HISTORY;
	/**
	 * type picks the data source in loadDatas, usein is passed to the search queries, and deails
	 * goes to the adapter and to the detail screen.
	 */
	private String type,usein,deails;
	private boolean offline=false;//本地
	private EditText edkeyword;
	/**
	 * Current search text; starts empty, is reset to empty by the clear button, and is passed by
	 * the studio and user queries in loadDatas.
	 */
	private String keyword="";

	/**
	 * Factory that stores the four values in the argument Bundle, which onViewCreated and
	 * createAdapter read back.
	 */
	public static FragmentIntelligentList newInstance(String type,String usein,String deails,boolean offline) {
		Bundle b = new Bundle();
		b.putString("type",type);
		b.putString("usein",usein);
		b.putString("deails",deails);
		b.putBoolean("offline", offline);
		FragmentIntelligentList f = new FragmentIntelligentList();
		f.setArguments(b);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);
		return v;
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Arguments are read only after super.onViewCreated; createAdapter falls back to the
		// Bundle itself when deails is not set yet.
		type = getArguments().getString("type");
		usein = getArguments().getString("usein");
		deails = getArguments().getString("deails");
		offline = getArguments().getBoolean("offline",false);
		// The no-data view is built after offline and type are known, since its tip text depends
		// on both.
		mTipsLayout.setCustomView(createView());
		mListView.setPullLoadEnable(false); //禁用加载更多
		if(TYPE_STUDIO.equals(type)){//根据网络状态设置刷新
			mListView.setPullRefreshEnable(NetWorkUtil.isNetworkAvailable(VallaLixApplication.getInstance()));
		}
		// Every type other than user_history has pull refresh turned on here, after the studio
		// network check.
		if(!TYPE_USER_HISTORY.equalsIgnoreCase(type)){
			mListView.setPullRefreshEnable(true);
		}

		View llsearch = view.findViewById(R.id.ll_search_key);
		edkeyword =(EditText)llsearch.findViewById(R.id.et_keyword);
		edkeyword.setHint("输入治疗计划名/用户姓名进行搜索");
		// Studio recipe lists search by plan name only, so they get the shorter hint.
		if(TYPE_STUDIO.equals(type)&&TYPE_recipe.equals(usein)){
			edkeyword.setHint("输入治疗计划名进行搜索");
		}
		edkeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
				// Only the IME search action copies the text into keyword and reloads; returning
				// false leaves the action unconsumed.
				if(actionId==EditorInfo.IME_ACTION_SEARCH){
					keyword =edkeyword.getText().toString();
					reLoadData();
				}
				return false;
			}
		});
		llsearch.findViewById(R.id.iv_clear).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Both the text box and keyword are cleared before reloading, so the next query is
				// unfiltered.
				edkeyword.setText("");
				keyword ="";
				reLoadData();
			}
		});
		llsearch.setVisibility(View.VISIBLE);
		// User-history lists hide the search bar, since their query in loadDatas takes no keyword.
		if(TYPE_USER_HISTORY.equalsIgnoreCase(type)){
			llsearch.setVisibility(View.GONE);
		}
		reLoadData();
	}

	private View createView() {
		View layout = LayoutInflater.from(getActivity()).inflate(R.layout.view_device_nodata, null);
		TextView tipsText = (TextView) layout.findViewById(R.id.txt_nodata_tips);
		// offline takes precedence over type when choosing the tip text.
		if(offline){
			tipsText.setText("您还没有下载治疗计划");
		}else if(TYPE_STUDIO.equals(type)){
			tipsText.setText("没有相关的数据，请尝试添加数据或者下拉刷新");
		}else{
			tipsText.setText("没有相关的数据，请尝试添加数据或者下拉刷新");
		}
		LinearLayout llnodata = (LinearLayout) layout.findViewById(R.id.llayout_no_data);
		// Tapping the no-data area retries the load.
		llnodata.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				reLoadData();
			}
		});
		return layout;
	}
	@Override
	protected BaseListAdapter<TreatmentPrograms> createAdapter() {
		LogUtils.d("BaseListAdapter:"+deails);
		// deails can still be empty if the adapter is created before onViewCreated fills it, so it
		// is read straight from the arguments.
		if(TextUtils.isEmpty(deails)){
			deails = getArguments().getString("deails");
		}
		return new IntelligentListAdapter(getActivity(),deails);
	}
	public BaseListAdapter<TreatmentPrograms> getAdapter(){return mAdapter;}


	@Override
	protected List<TreatmentPrograms> loadDatas() {
		ProgramTemplateHelper phelp = new ProgramTemplateHelper();
		// Page size is 15 for network queries, 50 for the offline studio history read and 30 for
		// user queries with no network.
		setPageSize(15);
		if(type.equalsIgnoreCase(TYPE_STUDIO)){
			if(NetWorkUtil.isNetworkAvailable(VallaLixApplication.getInstance())){//网络
				BaseHttpResponse response =phelp.searchDiTemplate(type,getPageIndex(),PAGE_SIZE,usein,keyword,"");
				// Each network result for which findfangan(recipeid, 1) returns more than 0 is
				// flagged offline before the list is returned.
				for(TreatmentPrograms tp:(List<TreatmentPrograms>) response.getList()){
					if(phelp.findfangan(tp.getRecipeid()+"",1)>0)
						tp.setOffline(true);
				}
				return response.getList();
			}else{//离线历史数据
				setPageSize(50);
				List<TreatmentPrograms> list =new ArrayList<>();
				// With no network the list comes from local StudioHistoryRecipeTable rows for the
				// current studio id, searched with keyword; each row is parsed into a
				// TreatmentPrograms and keeps its local dbid, which onListItemClick uses for its
				// table lookup.
				List<StudioHistoryRecipeTable> recpies=
						DbHeper.StudioHistoryRecipeDB.getList(UserManager.getStudioId(),keyword,
								keyword,getPageIndex(),PAGE_SIZE);
				ProgramTemplateHelper pt = new ProgramTemplateHelper();
				for(int i=0;i<recpies.size();i++){
					TreatmentPrograms tp =pt.parseStudioHistoryRecipeTable(recpies.get(i));
					tp.setDbid(recpies.get(i).getDbid());
					list.add(tp);
				}
				return  list;
			}
		}
		else if(TYPE_USER_HISTORY.equalsIgnoreCase(type)){ //用户历史记录
			// The user comes from the application-wide dataMap entry selectUser; a missing or
			// empty value becomes "".
			String userid = (String) VallaLixApplication.getInstance().dataMap.get("selectUser");
			if(TextUtils.isEmpty(userid))userid="";
			BaseHttpResponse response =new ProgramTemplateHelper().getUserRecipeHistory(getPageIndex(),PAGE_SIZE,
					UserManager.getStudioId(),userid);
			// An empty page from a non-null response stops the refresh and load indicators and
			// disables pull refresh, load-more and auto-load.
			if(response!=null&&(response.getList()==null||response.getList().size()==0)){
				mListView.stopLoadMore();
				mListView.stopRefresh();
				mListView.setPullRefreshEnable(false);
				mListView.setPullLoadEnable(false);
				mListView.setAutoLoadEnable(false);
			}
			return  response.getList();
		}
		else{ //用户数据
			if(!NetWorkUtil.isNetworkAvailable(VallaLixApplication.getInstance())){
				setPageSize(30);
			}
			// This branch serves every type other than studio and user_history and always queries
			// with TYPE_USER.
			BaseHttpResponse response = phelp.searchUserRecipeAndStudioCourtInRecipe(TYPE_USER,getPageIndex(),PAGE_SIZE,usein,keyword,"",keyword);
			// Offline flags are set only when the response is ok; the list is returned either way.
			if(response.isOk()){
				for(TreatmentPrograms tp:(List<TreatmentPrograms>) response.getList()){
					if(phelp.findfangan(tp.getRecipeid()+"",1)>0)
						tp.setOffline(true);
				}

			}
			return response.getList();
		}
	}

	@Override
	protected void onListItemClick(TreatmentPrograms data) {
		super.onListItemClick(data);
		Intent intent = new Intent(getActivity(), ActivityIntelligent.class);
		// The detail screen gets the recipe id, local dbid, deails and offline; history is true
		// for studio and user_history lists.
		intent.putExtra("type", "type_deails");
		intent.putExtra("id", data.getRecipeid());
		intent.putExtra("dbid", data.getDbid());
		intent.putExtra("deails", deails);
		intent.putExtra("offline",offline);
		intent.putExtra("history",(type.equalsIgnoreCase(TYPE_STUDIO)||type.equalsIgnoreCase(TYPE_USER_HISTORY)));
		intent.putExtra("showDownload",true);
		// The local table row with the same dbid is handed to DeviceService, or null when none
		// exists, so a row from an earlier click is not left on the shared service.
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
		// On the background handler, fetches the recipe detail by id and, when ok with a non-empty
		// list, passes the first item to handleUiMessage under the same what code.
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
		// Takes the first WorkOutModule of the first list in listMap, stores its device detail
		// module and a new item built from it on DeviceService, then opens the current-setting
		// screen; workoutitemid is also filled from workoutid.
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
		super.setupActions(list);
		list.add("com.vallalix.blesync.FinishedTreatmentProcessService");
		list.add("delete_treatment_action");
	}
	@Override
	public void handleBroadcast(Context ctx, Intent intent) {
		if(intent.getAction().equals("com.vallalix.blesync.FinishedTreatmentProcessService")) {
			String ftid = intent.getStringExtra("workoutid");
			reLoadData();
		}else if(intent.getAction().equals("delete_treatment_action")){
			reLoadData();
		}
	}

    @Override
	protected int findLayoutId(){return  R.layout.common_listview;};
	@Override
	protected View getFooterView(){return null;}//公共的底部布局 addFooterView()


}
