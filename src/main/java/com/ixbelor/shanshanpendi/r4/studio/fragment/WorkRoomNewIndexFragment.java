/*
 * Shows the current studio's header (logo, name, hospital, treatment code and a device count
 * fetched from the server), hosts two FragmentHospitalUsers pages for "out" and "in" patients in a
 * tabbed pager, and offers a floating action menu whose buttons open other screens. It also starts
 * SynchronouDataService for offline data sync and updates a sync row from broadcasts carrying the
 * sync action. onCreateView runs initView and then initEvent, and onViewCreated then calls reload,
 * which runs initData. studioInfo must be set through newInstance or setStudio before the view is
 * created, because initView reads its studio id. While registered with EventBus (from onStart to
 * onDestroy), a message with code 4 switches the pager to the "out" page.
 */
package com.ixbelor.shanshanpendi.r4.studio.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixbelor.shanshanpendi.base.BaseWorkerFragment;
import com.ixbelor.shanshanpendi.base.ResponseParam;
import com.ixbelor.shanshanpendi.core.UrlManager;
import com.ixbelor.shanshanpendi.core.UserManager;
import com.ixbelor.shanshanpendi.entity.MessageEvent;
import com.ixbelor.shanshanpendi.preference.GlobalInfoHelper;
import com.ixbelor.shanshanpendi.protocol.BaseHttpResponse;
import com.ixbelor.shanshanpendi.r4.studio.activity.ActivityIntelligent;
import com.ixbelor.shanshanpendi.r4.studio.activity.ActivityIntelligentTemplateCreate;
import com.ixbelor.shanshanpendi.r4.studio.activity.ActivityStudioDoctorList;
import com.ixbelor.shanshanpendi.r4.studio.activity.CreateOutHospitalTreatPlanActivity;
import com.ixbelor.shanshanpendi.r4.studio.entity.DoctorInfo;
import com.ixbelor.shanshanpendi.r4.studio.entity.StudioInfo;
import com.ixbelor.shanshanpendi.r4.studio.protocol.DoctorHelper;
import com.ixbelor.shanshanpendi.ui.activity.CustomScannerActivity;
import com.ixbelor.shanshanpendi.ui.adapter.CustomViewPagerAdapter;
import com.ixbelor.shanshanpendi.ui.widgets.CustomViewPager;
import com.ixbelor.shanshanpendi.utils.HttpUtils;
import com.ixbelor.shanshanpendi.utils.perm.PermissionManager;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.getbase.floatingactionbutton.TouchDelegateGroup;
import com.vallalix.ble.R;
import com.vallalix.ble.VallaLixApplication;
import com.vallalix.ble.sync.SynchronouDataService;
import com.vallalix.ujk.ui.activity.ActivityLockDevices;
import com.sybeno.framework.utils.NetWorkUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 工作室首页
 *
 */
public class WorkRoomNewIndexFragment extends BaseWorkerFragment implements View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * Clicking this row starts a sync, and it is disabled while a sync runs; it is shown only when
     * the user's offline flag is "Y".
     */
    private LinearLayout ll_layout_sync;              //同步布局

    private ImageView ivAvatar;               //头像
    private TextView tvStudioName;            //工作室名称
    private TextView tvStudioHospital;        //医院
    private TextView tvDevicesNum;            //设备数
    private TextView tvStudioCode;            //诊疗码
    private TextView tvStudioCodeClick;      //复制诊疗码
    private FloatingActionsMenu floatingActionsMenu;   //悬浮按钮
    private PagerSlidingTabStrip tabStrip;
    protected FloatingActionButton fab_1;
    protected FloatingActionButton fab_2;
    /**
     * Its checked state is stored through GlobalInfoHelper; it is disabled while a sync runs and
     * re-enabled by some final broadcast codes.
     */
    private CheckBox chkSycnImage;            //同步数据时，是否下载贴片位置图
    private ImageView imageDialog;            // 弹出窗口设置

    private TextView btnSync;                 //同步字体
    /**
     * progressBar and btnSync are looked up only when offline sync is allowed for the user;
     * otherwise they stay unassigned.
     */
    private ProgressBar progressBar;          //进度
    private LayoutInflater inflater;
    protected FloatingActionButton fab_0;
    protected FloatingActionButton fab_3;
    protected FloatingActionButton fabStudioMembers;
    protected FloatingActionButton fab_out_hospital_treat;

    private boolean isShowView = false;
    private View layout_bg_floatingbutton;
    /**
     * Set in onViewCreated; refreshTab finds the tab strip through this view.
     */
    public View rootView;
    /**
     * Static flag written by handleBackgroundMessage and also stored under the key "isManger"
     * through VallaLixApplication.putValue.
     */
    public static boolean isManger;
    private LinkedHashMap<String, Fragment> fragmentmap;
    /**
     * Supplied by newInstance or setStudio, then replaced in initData by the matching entry from
     * UserManager.getMyStudio(); initView needs it non-null.
     */
    private StudioInfo studioInfo;
    private CustomViewPagerAdapter customViewPagerAdapter;

    /**
     * The studio is kept in a field, not in the fragment's arguments Bundle.
     */
    public static WorkRoomNewIndexFragment newInstance(final StudioInfo info) {
        WorkRoomNewIndexFragment fragment = new WorkRoomNewIndexFragment();
        fragment.studioInfo = info;
        return fragment;
    }

    /**
     * Page order matters: index 0 is "out" and index 1 is "in", matching the titles; refreshTab
     * and onPageSelected both rely on this order.
     */
    private void initView(View root) {
        ivAvatar = (ImageView) root.findViewById(R.id.civ_avatar);
        tvStudioName = (TextView) root.findViewById(R.id.tv_studio_name);
        tvStudioHospital = (TextView) root.findViewById(R.id.tv_studio_hospital);
        tvDevicesNum = (TextView) root.findViewById(R.id.tv_devices_num);
        layout_bg_floatingbutton = root.findViewById(R.id.layout_bg_floatingbutton);
        tvStudioCode = (TextView) root.findViewById(R.id.tv_studio_code);
        tvStudioCodeClick = (TextView) root.findViewById(R.id.tv_studio_code_click);
        tabStrip = (PagerSlidingTabStrip) root.findViewById(R.id.tabs1);

        // 视图处理
        mFragmentList = new ArrayList<>();

        mFragmentList.add(FragmentHospitalUsers.newInstance("out", studioInfo.getStudioId(), this));
        mFragmentList.add(FragmentHospitalUsers.newInstance("in", studioInfo.getStudioId(), this));
        mViewPager = (CustomViewPager) root.findViewById(R.id.myviewpager_users);
        String[] mTitles = {"院外", "院内"};

        // The adapter is built with the activity's fragment manager, not this fragment's child
        // fragment manager.
        customViewPagerAdapter = new CustomViewPagerAdapter(getActivity().getSupportFragmentManager(), mTitles);
        customViewPagerAdapter.setFragments(mFragmentList);
        mViewPager.setAdapter(customViewPagerAdapter);

        tabStrip.setTextColor(getResources().getColor(R.color.black));
        // With only two pages, an offscreen limit of 1 keeps both pages alive.
        mViewPager.setOffscreenPageLimit(1);
        tabStrip.setViewPager(mViewPager);
        mViewPager.setMoveScroll(true);


        // The dimmed background stays hidden until the menu expands; the menu listener in
        // initEvent toggles it.
        layout_bg_floatingbutton.setVisibility(View.GONE);

        floatingActionsMenu = (FloatingActionsMenu) root.findViewById(R.id.fab_menu);
        fab_0 = (FloatingActionButton) root.findViewById(R.id.fab_0);
        fab_1 = (FloatingActionButton) root.findViewById(R.id.fab_1);
        fab_2 = (FloatingActionButton) root.findViewById(R.id.fab_2);
        fab_3 = (FloatingActionButton) root.findViewById(R.id.fab_3);
        fabStudioMembers = (FloatingActionButton) root.findViewById(R.id.fab_5);
        fab_out_hospital_treat = root.findViewById(R.id.fab_out_hospital_treat);

        chkSycnImage = (CheckBox) root.findViewById(R.id.chk_sycn_image);
        imageDialog = (ImageView) root.findViewById(R.id.image_dialog);
        // The scan button starts hidden; onPageSelected shows it only on the "in" page.
        fab_1.setVisibility(View.GONE);
        fab_1.setOnClickListener(this);
        fab_2.setOnClickListener(this);
        fabStudioMembers.setOnClickListener(this);
        fab_3.setOnClickListener(this);
        fab_0.setOnClickListener(this);
        fab_out_hospital_treat.setOnClickListener(this);

        // 同步相关
        ll_layout_sync = (LinearLayout) root.findViewById(R.id.ll_layout_sync);
        // Only the "Y" value, in any letter case, shows the sync row, the checkbox and the tips;
        // any other value also hides the help icon.
        if ("Y".equalsIgnoreCase(UserManager.getUserInfo().getAppCanOffline())) {
            ll_layout_sync.setVisibility(View.VISIBLE);
            progressBar = (ProgressBar) root.findViewById(R.id.progres_sync_view);
            btnSync = (TextView) root.findViewById(R.id.btn_sync);
            chkSycnImage.setVisibility(View.VISIBLE);
            root.findViewById(R.id.txt_sync_tips).setVisibility(View.VISIBLE);
        } else {
            ll_layout_sync.setVisibility(View.GONE);
            chkSycnImage.setVisibility(View.GONE);
            root.findViewById(R.id.txt_sync_tips).setVisibility(View.GONE);
            imageDialog.setVisibility(View.GONE);
        }
    }

    /**
     * Disabling the checkbox stops the image-download choice from changing during a sync;
     * handleBroadcast re-enables it on codes -1, -11 and -2.
     */
    private void startSyData() {
        Intent intent = new Intent(getContext(), SynchronouDataService.class);
        getActivity().startService(intent);
        chkSycnImage.setEnabled(false);
    }

    /**
     * Must run after initView, since every view and mViewPager used here is assigned there.
     */
    private void initEvent() {

        tvStudioCode.setOnClickListener(this);
        tvStudioCodeClick.setOnClickListener(this);
        tvDevicesNum.setOnClickListener(this);
        layout_bg_floatingbutton.setOnClickListener(this);
        floatingActionsMenu
                .setOnFloatingActionsMenuUpdateListener(new FloatingActionsMenu.OnFloatingActionsMenuUpdateListener() {
                    @Override
                    public void onMenuExpanded() {
                        layout_bg_floatingbutton.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onMenuCollapsed() {
                        layout_bg_floatingbutton.setVisibility(View.GONE);
                    }
                });
        // The listener is added before the switch to page 1, so that switch can reach
        // onPageSelected, which sets which floating buttons show.
        mViewPager.addOnPageChangeListener(this);

        mViewPager.setCurrentItem(1);
        // 同步相关
        ll_layout_sync.setOnClickListener(this);
        // The saved value is applied before the listener is attached, so setting it here does not
        // write the preference back.
        chkSycnImage.setChecked(GlobalInfoHelper.getInstance().getSyncImage());
        chkSycnImage.setOnCheckedChangeListener((button, isChecked) ->
                GlobalInfoHelper.getInstance().setSyncImage(isChecked));

        imageDialog.setOnClickListener(view ->
                showDialog("提示", "勾选了“下载电极片贴片位置图”，且点击“同步数据”按钮后，APP将把治疗计划里的电极片贴片位置图下载下来，断网离线下，即可查看电极片贴片位置图。\n“勾选”下载电极片贴片位置图”后，APP首次同步数据的速度会相对比较慢。",
                        "确定", null));
    }

    /**
     * For each studio whose id equals UserManager's current id, updates the header and the stored
     * name; after the loop it requests the device count for studioInfo, which keeps its earlier
     * value if nothing matched.
     */
    private void initData() {
        for (StudioInfo info : UserManager.getMyStudio()) {
            if (info.getStudioId().equals(UserManager.getStudioId())) {
                studioInfo = info;
                // Only a non-empty id is written back to UserManager, along with the studio name.
                if (!info.getStudioId().equals("")) {
                    UserManager.setStudioId(studioInfo.getStudioId());
                    UserManager.setStudioName(studioInfo.getStudioName());
                }
                if (!TextUtils.isEmpty(info.getLogoUrl())) {
                    Glide.with(getActivity()).load(studioInfo.getLogoUrl())
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE).fitCenter().into(ivAvatar);
                }
                tvStudioName.setText(info.getStudioName());
                tvStudioHospital.setText(info.getHospitalname());
                tvStudioCode.setText("诊疗码:" + info.getAuthcode());
                // The text already has the prefix set, so an empty code would show only the label;
                // both code views are hidden instead.
                if (TextUtils.isEmpty(info.getAuthcode())) {
                    tvStudioCode.setVisibility(View.GONE);
                    tvStudioCodeClick.setVisibility(View.GONE);
                }
                // Puts the id into the host activity's intent, so later reads of that intent get
                // the current studio.
                getActivity().getIntent().putExtra("studioid", info.getStudioId());
            }
        }

        // Asks for page 0 with size 10, but only the total count in the response is used, not the
        // list itself.
        Map<String, Object> param = new HashMap<>();
        param.put("interfacename", "5.0.5.deviceSold.pageBy");
        param.put("studioid", studioInfo.getStudioId());
        param.put("page", "0");
        param.put("size", "10");
        HttpUtils.PostJson(UrlManager.API_HOME_BUSAPI_ROUTING, param,
                new HttpUtils.CommonCallBack<List<StudioInfo>>(getActivity(), false) {
                    @Override
                    public void onSuccess(List<StudioInfo> list, ResponseParam<List<StudioInfo>> resp) {
                        // totalElements defaults to 0 when absent; for example, a value of 7 shows
                        // "低频数:7".
                        int num = resp.getMapdata().optInt("totalElements", 0);
                        tvDevicesNum.setText("低频数:" + num);
                    }

                    @Override
                    public ResponseParam<List<StudioInfo>> onParseType(String json) throws Exception {
                        // Parses the response by hand: mapdata is set only when statuscode is
                        // "0000" (in any letter case), so on other codes it stays unset.
                        JSONObject jo = new JSONObject(json);
                        ResponseParam<List<StudioInfo>> resp = new ResponseParam<>();
                        resp.setStatuscode(jo.optString("statuscode"));
                        resp.setStatusmsg(jo.optString("statusmsg"));
                        if ("0000".equalsIgnoreCase(resp.getStatuscode())) {
                            resp.setMapdata(jo.getJSONObject("data"));
                        }
                        return resp;
                    }

                    @Override
                    public void onFailure(String errCode, String errMsg) {
                        super.onFailure(errCode, errMsg);
                        // On failure the label shows a zero count under a different label text
                        // than on success.
                        tvDevicesNum.setText("设备数:0");
                    }
                });
    }

    /**
     * 切换工作室后重新加载数据
     */
    public void switchWork() {
        // Casts every page to FragmentHospitalUsers, gives it the current studio id and reloads
        // it; handleBroadcast calls this after a completed sync (code -1).
        for (int i = 0; i < mFragmentList.size(); i++) {
            FragmentHospitalUsers fg = (FragmentHospitalUsers) mFragmentList.get(i);
            fg.setStudid(studioInfo.getStudioId());
            fg.reLoadData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must come before initEvent; the inflater is saved in a field for later use.
        View root = inflater.inflate(R.layout.fragment_workroom_new_index, null);
        this.inflater = inflater;
        initView(root);
        initEvent();
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Header data loads on every view creation; rootView is assigned after that call.
        reload();
        rootView = view;
    }


    public void reload() {
        initData();
    }

    /**
     * Sets the count badge on one tab after a 100 ms delay. "out" (in any letter case) selects tab
     * 0 and any other type selects tab 1; for example, refreshTab(12, "in") puts "12" on the
     * second tab.
     */
    public void refreshTab(final int num, final String type) {
        mUiHandler.postDelayed(() -> {
            int count = 0;
            if ("out".equalsIgnoreCase(type))
                count = 0;
            else
                count = 1;
            // The strip's first child holds the tab views in pager order, and each tab view has a
            // tv_tab_count text.
            ViewGroup viewGroup = (ViewGroup) rootView.findViewById(R.id.tabs1);
            viewGroup = (ViewGroup) viewGroup.getChildAt(0);
            View view = viewGroup.getChildAt(count);
            TextView tv = (TextView) view.findViewById(R.id.tv_tab_count);
            tv.setText(num + "");
        }, 100L);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void handleBackgroundMessage(Message msg) {
        super.handleBackgroundMessage(msg);

        // Loads up to 1000 doctors of the current studio in one page and sets isManger if the
        // current user is listed as a manager.
        if (msg.what == R.id.MSG_BACK_ADD_LOADING) {
            BaseHttpResponse ret = null;

            DoctorHelper helper = new DoctorHelper();
            Bundle args = new Bundle();
            args.putString("studioId", UserManager.getStudioId());
            args.putString("page", String.valueOf(0));
            args.putString("size", String.valueOf(1000));

            DoctorHelper.setActionType(DoctorHelper.ACTION_TYPE.IFT_GET_DOCTOR_LIST);
            isManger = false;

            // The body runs once; the break on a match only leaves the for loop over doctors.
            do {
                ret = helper.getDoctorByStudio(args);

                // If the request fails, isManger stays false unless the creator check below sets
                // it.
                if (ret.isOk()) {
                    List<?> dis = ret.getList();
                    for (Object item : dis) {
                        DoctorInfo di = (DoctorInfo) item;
                        if ("Y".equals(di.getIsmanager()) && di.getId().equals(UserManager.getUserId())) {
                            // isManger is static, so all instances share it. It is reset to false
                            // before each check.
                            isManger = true;
                            break;
                        }
                    }
                }

            } while (false);

            // 创建者也具有管理权限
            if (UserManager.getUserId().equals(studioInfo.getUserInfo().getUserId())) {
                isManger = true;
            }
            // Publishes the final flag, whichever check set it.
            VallaLixApplication.putValue("isManger",isManger);
        }
    }

    /**
     * Only replaces the field; it does not refresh the views, so reload or switchWork is needed
     * for the new studio to show.
     */
    public void setStudio(StudioInfo info) {
        studioInfo = info;
    }

    @Override
    public void onClick(View v) {
        // Most menu actions check the network first and show a toast when offline; fab_0 and fab_1
        // open their screens without that check.
        switch (v.getId()) {
            case R.id.fab_0:
                // 智能处方
                Intent intent0 = ActivityIntelligent.newIntent("type_list");
                startActivity(intent0);
                floatingActionsMenu.collapse();
                break;
            case R.id.fab_1:
                // 扫码
                CustomScannerActivity.launch(getActivity(), 1, studioInfo.getStudioId(), "in");
                floatingActionsMenu.collapse();
                break;
            case R.id.fab_2:
                // 设备锁定
                if (NetWorkUtil.isNetworkAvailable(VallaLixApplication.getInstance())) {
                    Intent intent = ActivityLockDevices.newIntent(studioInfo.getStudioId());
                    startActivity(intent);
                    floatingActionsMenu.collapse();
                } else {
                    showToast("离线时，该功能不可用");
                }
                break;
            case R.id.fab_3:
                // 创建智能模板
                if (NetWorkUtil.isNetworkAvailable(VallaLixApplication.getInstance())) {
                    Intent intent1 = new Intent(getActivity(), ActivityIntelligentTemplateCreate.class);
                    intent1.putExtra("type", "1");
                    startActivity(intent1);
                    floatingActionsMenu.collapse();
                } else {
                    showToast("离线时，该功能不可用");
                }
                break;
            case R.id.fab_5:
                //医生列表
                if (NetWorkUtil.isNetworkAvailable(VallaLixApplication.getInstance())) {
                    Intent intent2 = new Intent(getActivity(), ActivityStudioDoctorList.class);
                    intent2.putExtra("studioid", UserManager.getStudioId());
                    startActivity(intent2);
                    floatingActionsMenu.collapse();
                } else {
                    showToast("离线时，该功能不可用");
                }
                break;
            case R.id.tv_studio_code:
            case R.id.tv_studio_code_click:
                // Copies the part of the shown text after the first colon; for example, "诊疗码:AB12"
                // puts "AB12" on the clipboard.
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(getContext().CLIPBOARD_SERVICE);
                String content = tvStudioCode.getText().toString();
                ClipData clip = ClipData.newPlainText("Label", content.split(":")[1]);
                clipboard.setPrimaryClip(clip);
                showToast(content + "复制成功");

                break;
            //取消按钮背景点击状态
            case R.id.layout_bg_floatingbutton:
                // Tapping the dimmed background collapses the menu and hides the background.
                floatingActionsMenu.collapse();
                layout_bg_floatingbutton.setVisibility(View.GONE);
                break;
            case R.id.ll_layout_sync:
                // Needs both network and granted permissions; on grant the row is disabled and the
                // screen kept on until handleBroadcast clears the flag on codes -1, -11, -2 or -3.
                if (NetWorkUtil.isNetworkAvailable(VallaLixApplication.getInstance())) {
                    PermissionManager.requestCameraStorageAlbum(getActivity(), new PermissionManager.OnPermissionGrantCallback() {
                        @Override
                        public void onGranted() {
                            ll_layout_sync.setEnabled(false);
                            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                            startSyData();
                        }

                        @Override
                        public void onDenied() {
                            showToast("用户拒绝权限");
                        }
                    });
                } else {
                    showToast("当前无网络，无法同步！");
                }
                break;
            //院外治疗方案
            case R.id.fab_out_hospital_treat:
                if(NetWorkUtil.isNetworkAvailable(VallaLixApplication.getInstance())){
                    // Opens the out-of-hospital plan screen with a null second argument.
                    CreateOutHospitalTreatPlanActivity.launch(getActivity(),null);
                    floatingActionsMenu.collapse();
                }else{
                    showToast("离线时，该功能不可用");
                }
                break;
        }
    }

    @Override
    public void setupActions(List<String> actions) {
        super.setupActions(actions);

        // This is the same action string that handleBroadcast checks before acting.
        String action = "com.vallalix.blesync.SynchronouDataService";
        actions.add(action);
    }

    /**
     * 处理广播进行更新
     *
     * @param context
     * @param intent
     */
    @Override
    public void handleBroadcast(Context context, Intent intent) {

        // "press" holds either the progress or a status code and defaults to 1 when absent;
        // "total" also defaults to 1.
        String action = intent.getAction();
        if (action.equals("com.vallalix.blesync.SynchronouDataService")) {

            int total = intent.getIntExtra("total", 1);
            int current = intent.getIntExtra("press", 1);
            String title = intent.getStringExtra("data");

            // Code -1 means the sync finished: the controls are re-enabled and both patient pages
            // reload through switchWork.
            if (current == -1) {
                ll_layout_sync.setEnabled(true);
                chkSycnImage.setEnabled(true);
                progressBar.setVisibility(View.GONE);
                btnSync.setText("同步已完成");
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                switchWork();
            } else if (current == -11) {
                chkSycnImage.setEnabled(true);
                ll_layout_sync.setEnabled(true);
                progressBar.setVisibility(View.GONE);
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                btnSync.setText("同步服务忙");
            } else if (current == -2) {
                chkSycnImage.setEnabled(true);
                ll_layout_sync.setEnabled(true);
                progressBar.setVisibility(View.GONE);
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                btnSync.setText("同步数据");
            } else if (current == -3) {
                chkSycnImage.setEnabled(false);
                ll_layout_sync.setEnabled(false);
                progressBar.setVisibility(View.GONE);
                btnSync.setText("同步已完成");
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            } else {
                chkSycnImage.setEnabled(false);
                ll_layout_sync.setEnabled(false);
                progressBar.setVisibility(View.VISIBLE);
                String info = String.format("%d/%d %s", current, total, title);
                btnSync.setText(info);
            }
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int position) {
        // Page 0 ("out") shows the out-of-hospital plan button and hides scanning; page 1 does the
        // reverse. Touch delegates are cleared first so touch areas set up for the previous set of
        // buttons are dropped.
        if (position == 0) {
            clearFloatingActionsMenuTouchDelegates();
            fab_1.setVisibility(View.GONE);
            fab_out_hospital_treat.setVisibility(View.VISIBLE);
        } else {
            clearFloatingActionsMenuTouchDelegates();
            fab_1.setVisibility(View.VISIBLE);
            fab_out_hospital_treat.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    public void showFloatingbuttonBg(boolean visible) {
    }

    /**
     * 清除floatingActionsMenu 中FloatingActionButton 的点击区域
     */
    private void clearFloatingActionsMenuTouchDelegates() {
        // Reads the private mTouchDelegateGroup field through reflection. getDeclaredField looks
        // only in the runtime class itself, and any exception is printed and ignored, which leaves
        // the delegates in place.
        try {
            FloatingActionsMenu obj = floatingActionsMenu;
            Field toucherDelegateField = obj.getClass().getDeclaredField("mTouchDelegateGroup");
            toucherDelegateField.setAccessible(true);
            TouchDelegateGroup touchDelegateGroup = (TouchDelegateGroup) toucherDelegateField.get(floatingActionsMenu);
            touchDelegateGroup.clearTouchDelegates();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 切换到院外页
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Only message code 4 is handled, and it switches to the "out" page.
        if (messageEvent.getMsgCode() == 4) {
            mViewPager.setCurrentItem(0);
        }
    }

    @Override
    public void onStart() {
        // Registers in onStart but unregisters only in onDestroy, so the check stops a second
        // registration when onStart runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onStart();
    }

    @Override
    public void onDestroy() {
        // Unregisters once here, matching the guarded registration in onStart.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
