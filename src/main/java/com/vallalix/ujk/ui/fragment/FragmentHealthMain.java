/*
 * Shows the home page for the user's current device: a header with its name, picture and Bluetooth
 * status, and a two-tab pager holding a plan list and a treatment-program list. A background
 * message fetches the user's devices from the server, or from the local database when that call
 * fails and the user may work offline. It picks the current device into UserManager and hands off
 * to UI messages that fill the header, reload the program list for that device's type and start a
 * connection when none is open. A tap on the refresh area checks the model, location permission
 * and GPS before asking DeviceService to connect, then waits ten seconds for the result.
 * DeviceService reports back through the DeviceIO callbacks, which update the status text on the
 * UI handler, and a second background message stores a usage-time limit, converted to seconds.
 */
package com.vallalix.ujk.ui.fragment;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;
import com.evnofen.parentcyTransport.ACSUtility;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixbelor.shanshanpendi.base.BaseGlide;
import com.ixbelor.shanshanpendi.base.BaseListFragment;
import com.ixbelor.shanshanpendi.base.BasePullListFragment;
import com.ixbelor.shanshanpendi.base.BaseWorkerFragment;
import com.ixbelor.shanshanpendi.db.helper.DbHeper;
import com.ixbelor.shanshanpendi.entity.r4.SystemParamModule;
import com.ixbelor.shanshanpendi.protocol.BaseHttpResponse;
import com.ixbelor.shanshanpendi.protocol.r4.TaskSystemCode;
import com.ixbelor.shanshanpendi.r4.studio.activity.ProtocolViewActivity;
import com.ixbelor.shanshanpendi.r4.studio.fragment.FragmentIntelligentList;
import com.ixbelor.shanshanpendi.ui.activity.MainActivity;
import com.ixbelor.shanshanpendi.ui.widgets.CircleImageView;
import com.ixbelor.shanshanpendi.ui.widgets.CustomViewPager;
import com.ixbelor.shanshanpendi.utils.perm.PermissionManager;
import com.google.android.material.appbar.AppBarLayout;
import com.inuker.bluetooth.library.utils.BluetoothUtils;
import com.solrovo.DeviceBLE.DeviceIO;
import com.solrovo.DeviceBLE.DeviceService;
import com.vallalix.ble.R;
import com.vallalix.ujk.core.Actions;
import com.vallalix.ujk.core.UserManager;
import com.vallalix.ujk.entity.BTSResponseModule;
import com.vallalix.ujk.entity.DeviceModule;
import com.vallalix.ujk.entity.DiDeviceSold;
import com.vallalix.ujk.preference.GlobalEnum;
import com.vallalix.ujk.preference.GlobalInfoHelper;
import com.vallalix.ujk.protocol.TaskDeviceTypeList;
import com.vallalix.ujk.protocol.TaskMyDeviceList;
import com.vallalix.ujk.ui.activity.ActivityFindDevices;
import com.ixbelor.shanshanpendi.utils.JsonUtil;
import com.vallalix.ujk.utils.Tools;
import com.yuntongxun.ecdemo.common.dialog.ECAlertDialog;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as a DeviceIO registered with DeviceService for connection events, handles its own clicks,
 * and listens to its pager's page changes.
 */
public class FragmentHealthMain extends BaseWorkerFragment implements DeviceIO,View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * Request code sent with the location-settings screen that openGPSSEtting opens.
     */
    private static final int GPS_REQUEST_CODE = 10000;


    private CircleImageView civ_device_logo;
    TextView txt_device_name;
     TextView txt_device_status;
    /**
     * Tab fragments keyed by tab title. LinkedHashMap keeps insertion order, so iteration visits
     * the plan list before the program list. handleUiMessage looks up the program list by its
     * "治疗程序" key and casts it to FragmentTreatmentProcList.
     */
    private LinkedHashMap<String, Fragment> fragmentmap;
    private PagerSlidingTabStrip tabStrip;

    LinearLayout div_refresh;
    private ImageView iv_refresh_status;
    /**
     * Rotation shown on the refresh icon while a connection attempt runs; protOpend, portClose and
     * the ten-second timeout each clear it.
     */
    private Animation rotate;
    /**
     * Listener for the switch-device icon. It is attached in onCreateView, so it must be set
     * through setSwclickListener before the view is created; assigning it later does not change
     * the listener already attached.
     */
    private View.OnClickListener swclickListener ;
    private ImageView iv_swtich_device ;
    private DiDeviceSold diDeviceSold ;
    /**
     * Guards the device-list load done when the page is first shown, so later show events do not
     * repeat it.
     */
    private boolean isFristShow = false;
    private  View ll_find_devers ;
    private ImageView ivTabooTips ;
    private AppBarLayout mAppBarLayout;
    FrameLayout fl_top_bg ;
    private AppBarLayout.OnOffsetChangedListener mAppBarLayoutOnOffsetChangedListener;
    /**
     * Set once the lock-warning tip has been shown for the current connection; portClose clears it
     * so the next connection shows the tip again.
     */
    private boolean mIsShowWillLockDeviceLessThan7DaysTip = false ;
    /**
     * Time in milliseconds of the last heartbeat reflected in the status text; it starts at 0, so
     * the first heartbeat always passes the one-second check.
     */
    private long mLastHeartbeatShownTime = 0 ;
    public void setSwclickListener(View.OnClickListener swclickListener){
    	this.swclickListener=swclickListener;
    }
    

    private void showTips(){
    }

    /**
     * Extends the base action list with the main-page reload action, which handleBroadcast
     * answers.
     */
    @Override
    public void setupActions(List<String> actions) {
        super.setupActions(actions);
        actions.add(Actions.ActionEnum.FRAGMENT_MAIN_RELOAD.name()) ;
    }

    @Override
    public void handleBroadcast(Context context, Intent intent) {
        super.handleBroadcast(context, intent);
        // A reload broadcast reruns the device-list fetch in the background, which then refreshes
        // the header and the program list through the UI messages.
        if(intent.getAction().equals(Actions.ActionEnum.FRAGMENT_MAIN_RELOAD.name())){
            sendEmptyBackgroundMessage(R.id.ActivityMain_get_my_devices) ;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the usage-limit fetch; it runs independently of the device-list load sent further
        // down.
        sendEmptyBackgroundMessage(R.id.MSG_BACK_LOADING);

        fragmentmap = new LinkedHashMap<String, Fragment>();
        // The program tab starts with the "type_fixed" kind and an empty second argument; its type
        // id is filled in later from the current device in handleUiMessage.
        FragmentIntelligentList fragemntOrders = FragmentIntelligentList.newInstance("user","recipe","edit",false);
        FragmentTreatmentProcList fragemntBride = FragmentTreatmentProcList.NewInstance("type_fixed","");//"治疗程序"
        fragmentmap.put("治疗计划", fragemntOrders);
        fragmentmap.put("治疗程序",fragemntBride);
        // initViewPage comes from the base class and must run before the following calls, which
        // use mViewPager; it is given getView(), which is available here but not yet in
        // onCreateView.
        initViewPage(fragmentmap, R.id.myviewpager1, null,this.getView());
        // Keeps one page on each side alive, which with two tabs keeps both fragments created once
        // either one is shown.
        mViewPager.setOffscreenPageLimit(1);
        tabStrip.setViewPager(mViewPager);
        mViewPager.setCurrentItem(0);
        mViewPager.setMoveScroll(true);
        mViewPager.setParallaxScrollingListener(new CustomViewPager.ParallaxScrollingListener() {
            float startx = 0;
            float starty = 0;
            @Override
            public boolean paramScroll(MotionEvent ev) {
                switch (ev.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        startx = ev.getX();
                        starty = ev.getY();
                        break ;
                    case MotionEvent.ACTION_MOVE:
                        ev.getY();
                        break ;
                }
                return false;
            }
        });
        // Page changes are only logged, in onPageSelected.
        mViewPager.addOnPageChangeListener(this);

        // Loads the device list on every view creation, separately from the first-show guard used
        // in setUserVisible and setUserVisibleHint.
        sendEmptyBackgroundMessage(R.id.ActivityMain_get_my_devices);
        addColum();
    }

    public void addColum(){

    }

    /**
     * Registers an app-bar offset listener that tells each tab's pull list whether the bar is
     * collapsing and gives it a tips height. The height is taken from MainActivity's radio-group
     * position. The listener is kept in a field so onDestroy can remove it.
     */
    private void resolveSlidingConflicts(View root) {
        mAppBarLayout = (AppBarLayout) root.findViewById(R.id.appBarLayout);
        // Layouts without an app bar get no listener, and onDestroy checks the same field before
        // removing one.
        if(mAppBarLayout == null) return ;
        mAppBarLayoutOnOffsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                try {
                    // AppBarLayout reports 0 when fully expanded and negative offsets while
                    // collapsing, so only the expanded state reports not collapsing. Example:
                    // scrolled up by 40 px gives i = -40, and each list gets
                    // setAppBarLayoutCollapsing(true).
                    if(i >= 0){
                        Iterator entries = fragmentmap.entrySet().iterator();
                        while (entries.hasNext()) {
                            Map.Entry entry = (Map.Entry) entries.next();
                            // Every tab is cast to BasePullListFragment; the tips height is index
                            // 1, the y coordinate, of the radio group's on-screen location.
                            BasePullListFragment fragemnt = (BasePullListFragment)entry.getValue();
                            if(fragemnt!=null){
                                fragemnt.setTipsLayoutHeight(((MainActivity)getActivity()).getRadioGroupLocation()[1]);
                                if(fragemnt.getListView() != null){
                                    fragemnt.getListView().setAppBarLayoutCollapsing(false);
                                }
                            }
                        }
                    }else{
                        Iterator entries = fragmentmap.entrySet().iterator();
                        while (entries.hasNext()) {
                            Map.Entry entry = (Map.Entry) entries.next();
                            BasePullListFragment fragemnt = (BasePullListFragment)entry.getValue();
                            if(fragemnt!=null) {
                                fragemnt.setTipsLayoutHeight(((MainActivity) getActivity()).getRadioGroupLocation()[1]);
                                if(fragemnt.getListView() != null){
                                    fragemnt.getListView().setAppBarLayoutCollapsing(true);
                                }
                            }
                        }
                    }
                }catch (Exception e){
                  e.printStackTrace();
                }
            }
        } ;
        mAppBarLayout.addOnOffsetChangedListener(mAppBarLayoutOnOffsetChangedListener);

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_health_main,null) ;
        // The app-bar listener is installed only on API 21 and later; on older devices
        // mAppBarLayout stays null, which onDestroy allows for.
        if (Build.VERSION.SDK_INT >= 21) {
            resolveSlidingConflicts(root);
        }
        fl_top_bg = (FrameLayout) root.findViewById(R.id.fl_top_bg) ;
        civ_device_logo = (CircleImageView) root.findViewById(R.id.civ_device_logo);
        txt_device_name = (TextView) root.findViewById(R.id.txt_device_name);
        txt_device_status = (TextView) root.findViewById(R.id.txt_device_status);
        tabStrip = (PagerSlidingTabStrip) root.findViewById(R.id.tabs1);
        iv_swtich_device = (ImageView) root.findViewById(R.id.iv_swtich_device);
        div_refresh = (LinearLayout) root.findViewById(R.id.div_refresh);
        iv_refresh_status = (ImageView) root.findViewById(R.id.iv_refresh_status);
        ll_find_devers = (View) root.findViewById(R.id.ll_find_devers);
        ivTabooTips = (ImageView) root.findViewById(R.id.iv_taboo_tips);

        rotate = AnimationUtils.loadAnimation(getActivity(),
                R.anim.roteimage);
        LinearInterpolator lin=new LinearInterpolator();
        // The linear interpolator makes the refresh icon spin at a constant speed.
        rotate.setInterpolator(lin);
        // A null listener here leaves the switch icon without an action.
        iv_swtich_device.setOnClickListener(swclickListener);
        ll_find_devers.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The add-device request goes through a UI message so that handleUiMessage opens
				// ActivityFindDevices.
				sendEmptyUiMessage(R.id.ActivityMain_to_add_device);
			}
		});
        ((View)div_refresh.getParent()).setOnClickListener(this);
        ivTabooTips.setOnClickListener(this);
        return root ;
    }

    /**
     * Hook for a host that shows this page itself: turns Bluetooth on through the adapter if it is
     * off, and loads the device list the first time only.
     */
    public void  setUserVisible(){

        if(!BluetoothAdapter.getDefaultAdapter().isEnabled()){
            BluetoothAdapter.getDefaultAdapter().enable() ;
        }
        if(!isFristShow) {
            isFristShow = true;
            sendEmptyBackgroundMessage(R.id.ActivityMain_get_my_devices);
        }
    }
    /**
     * Hook for hiding the page: stops the refresh spin if the animation has started; a connection
     * attempt already running continues.
     */
    public void setUserHide() {
        if(rotate != null && rotate.hasStarted()){
            iv_refresh_status.clearAnimation();
        }
    }

    @Override
    public void onDestroy() {
        // Removes the listener added in resolveSlidingConflicts so it stops running for this
        // destroyed fragment.
        if(mAppBarLayout != null){
            mAppBarLayout.removeOnOffsetChangedListener(mAppBarLayoutOnOffsetChangedListener);
        }
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if(isVisibleToUser){
            // Bluetooth is opened 300 ms after the page becomes visible, on the UI handler,
            // through the Bluetooth library's utilities instead of the adapter.
            mUiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(!BluetoothUtils.isBluetoothEnabled()){
                        BluetoothUtils.openBluetooth() ;
                    }
                }
            },300) ;

            // a first page is shown before it is created; onViewCreated loads the list then
            if(!isFristShow && getView() != null) {
                isFristShow = true;
                sendEmptyBackgroundMessage(R.id.ActivityMain_get_my_devices);
            }
        }else{

            // When the page is hidden only the animation stops; the connection thread, if any,
            // keeps running and still resets the status on timeout.
            if(rotate != null && rotate.hasStarted()){
                iv_refresh_status.clearAnimation();
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Registers for DeviceIO callbacks on every resume; the matching unregister call is in
        // onDetach.
        DeviceService.getInstand().registerService(this);
        LogUtils.d("UserManager.getDeviceModule(): "+JsonUtil.toJson(UserManager.getDeviceModule()));
        // Shows the current device from UserManager straight away, before any new device-list load
        // finishes.
        if(UserManager.getDeviceModule() != null){
            txt_device_name.setText(UserManager.getDeviceModule().getAliasname());
            BaseGlide.image(getActivity(),civ_device_logo,UserManager.getDeviceModule().getPortrait());
        }

        // mFragmentList is filled by the base class pager setup; pages whose views exist reload
        // their data on every resume.
        if (mFragmentList != null){
            for (int i =0;i<mFragmentList.size();i++){
                Fragment fragment = mFragmentList.get(i) ;
                if(fragment.getView() == null){
                    // not created yet (its pager fills later): it loads in its own onViewCreated
                }else if(fragment instanceof  BasePullListFragment){
                    ((BasePullListFragment)fragment).reLoadData(); ;
                }else  if(fragment instanceof  BaseListFragment){
                    ((BaseListFragment)fragment).reLoadData();
                }

            }

        }

    }

    @Override
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        switch (msg.what) {
            // Sent when no device list entry was chosen: the program list is reloaded with an
            // empty type id if there is no current device, or with that device's type otherwise.
            case R.id.ActivityMain_done_loading:
               dismissProcessDialog();
                FragmentTreatmentProcList fragemntbride = (FragmentTreatmentProcList) fragmentmap.get("治疗程序");
                if(UserManager.getDeviceModule()==null){
                    fragemntbride.setTypeId("");
                }else{
                    fragemntbride.setTypeId(UserManager.getDeviceModule().getDevicetypeid());
                }
                fragemntbride.reLoadData();
                break ;
            // Sent after a current device was chosen in the background. It refreshes the program
            // list for the device's type and the header. When DeviceService reports no connection,
            // it starts one through the refresh area's click and labels the serial number as not
            // connected.
            case R.id.ActivityMain_get_my_devices:

                 dismissProcessDialog();

                if(UserManager.getDeviceModule()!=null){

                    FragmentTreatmentProcList fragemntbride2 = (FragmentTreatmentProcList) fragmentmap.get("治疗程序");
                    fragemntbride2.setTypeId(UserManager.getDeviceModule().getDevicetypeid());
                    fragemntbride2.reLoadData();
                    txt_device_name.setText(UserManager.getDeviceModule().getAliasname());
                    BaseGlide.image(getActivity(),civ_device_logo,UserManager.getDeviceModule().getPortrait());

                    if(!DeviceService.getInstand().getConnState()){
                        ((View) div_refresh.getParent()).callOnClick();
                    }
                    if (!DeviceService.getInstand().getConnState()) {
                        txt_device_status.setText(UserManager.getDeviceModule().getSn()+ " 未连接");
                    }

                }
                break ;
            // Opens the device search screen, reached from the find-devices banner or from a
            // connect tap with no current device.
            case R.id.ActivityMain_to_add_device:
            	startActivity(new Intent(getActivity(), ActivityFindDevices.class));
            	break ;
        }
    }

    @Override
    public void onDetach() {
        // Unregisters from DeviceService, pairing with the register call in onResume.
        DeviceService.getInstand().unRegisterService(this);
        super.onDetach();
    }

    @Override
    public void handleBackgroundMessage(Message msg) {
        super.handleBackgroundMessage(msg);
        switch (msg.what){
            case R.id.ActivityMain_get_my_devices:

                // Fetches the user's bound devices from the server; msg.arg1 holds the list size
                // and msg.what is reused as the UI message below.
                BaseHttpResponse<DeviceModule> response = new TaskMyDeviceList().getList();
                msg.arg1=response.getList().size();
                // The "survey" flag is written only while it is empty or "0". It becomes "1" once
                // a list with at least one device arrives and then stays "1". Example: flag "0"
                // with two devices stores "1", while an empty list stores "0" again.
                if(
                        TextUtils.isEmpty(com.ixbelor.shanshanpendi.preference.GlobalInfoHelper.getInstance().getValue("survey"))
                        ||"0".equals(com.ixbelor.shanshanpendi.preference.GlobalInfoHelper.getInstance().getValue("survey"))){


                    com.ixbelor.shanshanpendi.preference.GlobalInfoHelper.getInstance().putValue("survey",
                            response.getList()!=null&&response.getList().size()>=1
                                    ?"1":"0");
                }
                if(response.isOk()){
                    // With at least one device the find-devices banner is hidden on the UI handler
                    // and a current device is chosen from the list.
                    if(response.getList()!=null && response.getList().size()>=1){
                        mUiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                ll_find_devers.setVisibility(View.GONE);
                            }
                        });

                        boolean isDeviceFound = false;
                        // With no stored last-used address the first device wins at i = 0.
                        // Otherwise a device whose uuid equals that address becomes current when
                        // nothing is selected, and replaces a selected device that has another
                        // uuid. The loop stops once the current device has the same create date as
                        // the match.
                        for(int i=0;i<response.getList().size();i++){
                            if(TextUtils.isEmpty(GlobalInfoHelper.getInstance().getValue(GlobalEnum.LAST_USE_DEVICE_ADDRESS.getName()))){

                                UserManager.setDeviceModule(response.getList().get(0));
                                isDeviceFound = true ;
                                break;
                            }
                            if(response.getList().get(i).getUuid().equals(GlobalInfoHelper.getInstance().getValue(GlobalEnum.LAST_USE_DEVICE_ADDRESS.getName()))){
                                //当前未选择设备
                                if(UserManager.getDeviceModule() == null){
                                    UserManager.setDeviceModule(response.getList().get(i));
                                    isDeviceFound = true ;
                                    break;
                                }else{

                                    if(!UserManager.getDeviceModule().getUuid().equalsIgnoreCase(response.getList().get(i).getUuid())){
                                        UserManager.setDeviceModule(response.getList().get(i));
                                        isDeviceFound = true ;
                                    }

                                    // 创建时间一致时使用该设备
                                    if(UserManager.getDeviceModule().getCreatedate().equalsIgnoreCase(response.getList().get(i).getCreatedate())){
                                        UserManager.setDeviceModule(response.getList().get(i));
                                        isDeviceFound = true ;
                                        break;
                                    }
                                }
                            }
                        }
                       // 均不匹配时使用默认第一个
                       if(!isDeviceFound){
                           // Example: stored address A, current device A created on one date, and
                           // the server's A showing another date; no branch sets the flag, so the
                           // first listed device becomes current.
                           UserManager.setDeviceModule(response.getList().get(0));
                       }
                        // Reposts the same what to the UI handler, so the header and program list
                        // refresh and a connection starts when none is open.
                        sendEmptyUiMessage(msg.what);
                    }else{
                        // An empty device list shows the find-devices banner and only reloads the
                        // program list through done_loading.
                        mUiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                ll_find_devers.setVisibility(View.VISIBLE);
                            }
                        });

                        sendEmptyUiMessage(R.id.ActivityMain_done_loading);
                    }
                }else{
                    // When the server call fails, users marked "Y" for offline use, compared
                    // ignoring case, fall back to the devices stored in the local database;
                    // otherwise no UI message is sent.
                    if("Y".equalsIgnoreCase(UserManager.getUserInfo().getAppCanOffline())){
                        List<DeviceModule> deviceModules = DbHeper.DeviceModuleDB.getAllList();
                        if(deviceModules.size() != 0){
                            mUiHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    ll_find_devers.setVisibility(View.GONE);
                                }
                            });
                            // Starts from the first stored device, then prefers the one whose uuid
                            // equals the last-used address; this path has no create-date check and
                            // no comparison with the device already selected.
                            UserManager.setDeviceModule(deviceModules.get(0));

                            for(int i=0;i<deviceModules.size();i++){
                                if(TextUtils.isEmpty(GlobalInfoHelper.getInstance().getValue(GlobalEnum.LAST_USE_DEVICE_ADDRESS.getName()))){
                                    UserManager.setDeviceModule(deviceModules.get(0));
                                    break;
                                }
                                if(deviceModules.get(i).getUuid().equals(GlobalInfoHelper.getInstance().getValue(GlobalEnum.LAST_USE_DEVICE_ADDRESS.getName()))){
                                    UserManager.setDeviceModule(deviceModules.get(i));
                                    break;
                                }
                            }
                            sendEmptyUiMessage(msg.what);
                        }else{
                            mUiHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    ll_find_devers.setVisibility(View.VISIBLE);
                                }
                            });

                            sendEmptyUiMessage(R.id.ActivityMain_done_loading);
                        }
                    }

                }
                break;
            case R.id.MSG_BACK_LOADING:
                //加载后台参数：使用时长限制（分钟）
                BaseHttpResponse<SystemParamModule> systemParamModuleBaseHttpResponse = new TaskSystemCode().getParams(new String[]{"djz_a_limit_use_minute"});
                if(systemParamModuleBaseHttpResponse.isOk() && systemParamModuleBaseHttpResponse.getList()!=null && systemParamModuleBaseHttpResponse.getList().size()>0){
                    SystemParamModule param = systemParamModuleBaseHttpResponse.getList().get(0);
                    // The parameter holds minutes and is stored in seconds: a value of "30" gives
                    // 30 * 60 = 1800 under "tran_fiexd_length". A failed or empty response leaves
                    // the stored value as it was.
                    int tran_fiexd_length = Integer.parseInt(param.getParamvalue()) * 60 ;
                    GlobalInfoHelper.getInstance().setIntValue("tran_fiexd_length",tran_fiexd_length);
                }
                break;

        }
    }


    /**
     * Scan callbacks have no effect on this page; only open, heartbeat and close update it.
     */
    @Override
    public void searchingPort(BluetoothDevice btDevice) {

    }

    @Override
    public void foundPort(ACSUtility.blePort port) {
    }

    @Override
    public void protOpend(ACSUtility.blePort port, String address, Boolean found) {
        // Connection opened: on the UI handler, closes the progress dialog, stops the spinner, and
        // shows the open status with a toast.
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                dismissProcessDialog();
                iv_refresh_status.clearAnimation();
                txt_device_status.setText(R.string.device_status_open);
                showToast("已连接设备");
            }
        });

    }

    @Override
    public void doHeartbeating(ACSUtility.blePort port, byte[] bytes, BTSResponseModule model) {

        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                // Heartbeats that arrive within 1 s of the last one this page showed are skipped,
                // which limits how often the status text is rewritten. Each page keeps its own time,
                // so two device homes open at once (MainActivity's and ActivityMain's) both show them.
                if (System.currentTimeMillis() - mLastHeartbeatShownTime >= 1000) {
                    mLastHeartbeatShownTime = System.currentTimeMillis();
                    // The connected label is set only when the text does not already contain it.
                    if (!(txt_device_status.getText().toString().contains(getString(R.string.device_status_connected)))) {
                        txt_device_status.setText(R.string.device_status_connected);
                    }
                    // Example: a battery level of 85 gives the suffix " 电量85%", which
                    // Tools.getDeviceSN receives together with the status view.
                    String bat = " 电量"+model.getBat()+"%";
                    Tools.getDeviceSN(getActivity(), txt_device_status, bat);
                    //判断是否在7天内即将锁定的设备
                    if (!mIsShowWillLockDeviceLessThan7DaysTip) {
                        // Shown on the first heartbeat of a connection only, because the flag
                        // stays set until portClose clears it.
                        mIsShowWillLockDeviceLessThan7DaysTip = true;
                        Tools.showWillLockDeviceLessThan7DaysTip(getActivity());
                    }
                }
            }
        });

    }

    @Override
    public void portClose(ACSUtility.blePort port) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {

                // The close status is set first, then replaced by the serial number with the
                // not-connected label whenever a current device exists; clearing the flag lets the
                // next connection show the lock tip.
                txt_device_status.setText(R.string.device_status_close);
                iv_refresh_status.clearAnimation();
                if(UserManager.getDeviceModule() != null) {
                    txt_device_status.setText(UserManager.getDeviceModule().getSn()+ " 未连接");
                }
                mIsShowWillLockDeviceLessThan7DaysTip = false ;
            }

        });
    }

    /**
     * True while a connection attempt is running; it blocks repeated taps until the worker
     * thread's finally block clears it, about ten seconds after the connect request.
     */
    private boolean mIsClickToConnectDevice = false ;
    /**
     * Handles the back button and the tips icon; any other view, such as the refresh area's
     * parent, runs the connect flow.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.common_title_bar_btn_back:
                getActivity().finish();
                break;
            case R.id.iv_taboo_tips:
                // Opens the safety protocol page, passing its code and title from the shared enum.
                Intent intent = new Intent(getActivity(), ProtocolViewActivity.class);
                intent.putExtra("protocolcode",com.ixbelor.shanshanpendi.preference.GlobalEnum.PROCOTOL_BIOSTIM_SAFE_PROTOCOL.getName());
                intent.putExtra("title",com.ixbelor.shanshanpendi.preference.GlobalEnum.PROCOTOL_BIOSTIM_SAFE_PROTOCOL.getDesc());
                startActivity(intent);
                break;
            default:
                // A second tap while an attempt is running is ignored.
                if(mIsClickToConnectDevice){
                    return ;
                }
                if(!BluetoothAdapter.getDefaultAdapter().isEnabled()){
                    BluetoothAdapter.getDefaultAdapter().enable() ;
                }

                //点击连接设备
                if(UserManager.getDeviceModule() != null){

                    TaskDeviceTypeList taskDeviceTypeList = new TaskDeviceTypeList() ;
                    // Only models that TaskDeviceTypeList recognises can connect; other models get
                    // a toast and stop here.
                    if(!taskDeviceTypeList.checkCurrDevice(UserManager.getDeviceModule().getModelno())){
                        showToast("无法识别的设备");
                        return ;
                    }

                    // Connecting needs location permission and then GPS; a denial shows a toast
                    // and leaves the in-progress flag false.
                    PermissionManager.requestLocation(getActivity(), new PermissionManager.OnPermissionGrantCallback(){
                        @Override
                        public void onGranted() {
                            LogUtils.w("已经开通权限");
                            if(openGPSSEtting()) {
                                // The device is saved as last used before the connected check, so
                                // the next device-list load picks it even when a connection
                                // already exists.
                                GlobalInfoHelper.getInstance().putValue(GlobalEnum.LAST_USE_DEVICE_ADDRESS.getName(), UserManager.getDeviceModule().getUuid());
                                if (DeviceService.getInstand().getConnState())
                                    return;
                                // The flag is set only after the permission and GPS checks pass,
                                // so a refused check allows an immediate retry.
                                mIsClickToConnectDevice = true;
                                {
                                    iv_refresh_status.startAnimation(rotate);
                                    DeviceService.getInstand().setItemDeviceModule(null);
                                    txt_device_status.setText("连接中...");

                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                DeviceService.getInstand().sendConnect(UserManager.getDeviceModule());
                                                // After requesting the connection the thread waits
                                                // ten seconds and checks the state once; if there is
                                                // still no connection it resets the status on the UI
                                                // thread and calls disconnect to end the attempt.
                                                Thread.sleep(10000);
                                                if (!DeviceService.getInstand().getConnState()) {

                                                    // View.post runs the reset on the UI thread from
                                                    // this worker thread.
                                                    iv_refresh_status.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            dismissProcessDialog();
                                                            iv_refresh_status.clearAnimation();
                                                            txt_device_status.setText(R.string.device_status_close);
                                                            ToastUtils.showLong("连接失败，请检查您的手机蓝牙和设备是否已开启");
                                                        }
                                                    });
                                                    DeviceService.getInstand().disconnect();
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            } finally {
                                                // Clears the guard whether the attempt connected,
                                                // timed out or threw, so the refresh area accepts
                                                // taps again.
                                                mIsClickToConnectDevice = false;
                                            }
                                        }
                                    }).start();
                                }

                            }
                        }
                        @Override
                        public void onDenied() {
                            ToastUtils.showShort("用户拒绝位置权限");
                        }
                    });
                }else {
                    // With no current device a connect tap leads to device search instead.
                    sendEmptyUiMessage(R.id.ActivityMain_to_add_device);
                }
                break;
        }
    }

    /**
     * When GPS is off, shows a dialog that cannot be cancelled; its button opens the location
     * settings screen with GPS_REQUEST_CODE. It then returns false, so the connect flow stops and
     * the user taps again after turning GPS on.
     */
    private boolean openGPSSEtting() {
        boolean isGPSOPen = false ;
        //扫描设备需要打开GPS，仅GPS定位开启时返回true
        LocationManager lm = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        boolean ok = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (ok) {
            isGPSOPen = true ;
        } else {
            //没有打开则询问用户
            final ECAlertDialog dialog = ECAlertDialog.buildAlert(getActivity(), "请打开GPS定位功能,否则无法扫描设备", "去打开",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent, GPS_REQUEST_CODE);
                        }
                    });
            dialog.setCancelable(false);
            dialog.show();
            isGPSOPen = false ;
        }
      return isGPSOPen ;

    }

    @Override
    public void onPageSelected(int i) {
        // Page selection is only logged; no tab reloads here.
        LogUtils.i("onPageSelected "+i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }
}
