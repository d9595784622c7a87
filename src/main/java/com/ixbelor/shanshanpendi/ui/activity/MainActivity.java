/*
 * Hosts the app's main screen: a ViewPager with three pages (a home placeholder, the health page
 * and the "mine" page), driven by a radio group and by tab containers, with title-bar pieces shown
 * or hidden per page. Work that may block, such as the update check and uploads of offline logs,
 * runs as background-handler messages, and results come back as UI-handler messages. onCreate
 * builds views, handles a deep link, wires listeners, refreshes the device-type cache, queues the
 * background jobs and, after 200 ms, switches to page 1. The EventBus subscription lives from
 * onStart to onDestroy, and finish also disconnects the device service.
 */
package com.ixbelor.shanshanpendi.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.ixbelor.shanshanpendi.base.BaseTitleFragmentActivity;
import com.ixbelor.shanshanpendi.core.UserManager;
import com.ixbelor.shanshanpendi.core.VersionUpdater;
import com.ixbelor.shanshanpendi.db.base.DatabaseHelper;
import com.ixbelor.shanshanpendi.entity.MessageEvent;
import com.ixbelor.shanshanpendi.preference.GlobalEnum;
import com.ixbelor.shanshanpendi.preference.GlobalInfoHelper;
import com.ixbelor.shanshanpendi.protocol.UpdateAppTask;
import com.ixbelor.shanshanpendi.protocol.r2.TaskPedometerLog;
import com.ixbelor.shanshanpendi.r4.studio.activity.ProtocolViewActivity;
import com.ixbelor.shanshanpendi.r4.util.AlarmUtil;
import com.ixbelor.shanshanpendi.r4.util.NotificationsUtils;
import com.ixbelor.shanshanpendi.ui.adapter.ViewPagerAdapter;
import com.ixbelor.shanshanpendi.ui.fragment.EmptyFragment;
import com.ixbelor.shanshanpendi.ui.fragment.MineNewFragment;
import com.ixbelor.shanshanpendi.ui.widgets.CustomViewPager;
import com.ixbelor.shanshanpendi.utils.AppUtil;
import com.ixbelor.shanshanpendi.utils.GeneralUtil;
import com.ixbelor.shanshanpendi.utils.MorePopWindow;
import com.solrovo.DeviceBLE.DeviceService;
import com.vallalix.ble.NetworkConnectChangedReceiver;
import com.vallalix.ble.R;
import com.vallalix.ble.VallaLixApplication;
import com.vallalix.ujk.entity.DeviceTypeModule;
import com.vallalix.ujk.protocol.TaskDeviceTypeList;
import com.vallalix.ujk.protocol.TaskTreatmentLog;
import com.vallalix.ujk.ui.fragment.FragmentHealthMain;
import com.sybeno.framework.utils.NetWorkUtil;
import com.yuntongxun.ecdemo.common.dialog.ECAlertDialog;
import com.yuntongxun.ecdemo.common.dialog.ECDeviceTipsDialog;
import com.yuntongxun.ecdemo.storage.OnMessageChange;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is its own click listener for the title icons and popup, its own page listener, and
 * through OnMessageChange any stored-message change triggers an unread recount.
 */
public class MainActivity extends BaseTitleFragmentActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, OnMessageChange {
	/**
	 * Time of the last back press that showed the exit toast; starts at 0, so the first press
	 * never exits.
	 */
	private long mExitTime;
	private CustomViewPager mViewPager;
	private RadioGroup mRadioGroup;
	private ViewPagerAdapter mViewPagerAdapter;
	private ArrayList<Fragment> mFragments;
	private RelativeLayout ll_message;
	private LinearLayout ll_setup;
	private LinearLayout ll_cart;
	private ImageView img_social_add;
	private ImageView img_setup;
	/**
	 * Request code checked in onActivityResult to recognise a QR scan result.
	 */
	private static final int request_zbar_capture = 31;
	private ImageButton iv_menu; // 右上角menu按钮
	@BindView(R.id.div_tab_homepage)
	LinearLayout div_tab_homepage;
	@BindView(R.id.div_tab_msg)
	LinearLayout div_tab_msg;

	@BindView(R.id.rb_tab_msg)
	RadioButton rb_tab_msg;//消息

	@BindView(R.id.div_tab_course)
	LinearLayout div_tab_course;

	@BindView(R.id.div_tab_mine)
	LinearLayout div_tab_mine;

	View view;
	MorePopWindow win;
	private View mTitleRightLayout;
	LinearLayout.LayoutParams layoutParams;
	/**
	 * Saved under notices_latestId when the message-center entry in the popup is clicked.
	 */
	private String lastNoticeId = "";//新消息提醒
	/**
	 * Title bar height captured in initView and restored when pages 1 and 2 are selected.
	 */
	int height_title_normal = 0;// 标题栏高度
	TextView txt_session_number;
	private ImageView img_warn;
	private LinearLayout bbs_add;
	RelativeLayout div_main_content;
	private LinearLayout div_qrcode;
	/**
	 * Static, so the value is shared by every instance; each onCreate replaces it with a new id
	 * registered in the application's dataMap as "1".
	 */
	public static String uuid = "";

	private ECAlertDialog ecAlertDialog;


	/**
	 * Screen coordinates of the tab bar, x at index 0 and y at index 1; only meaningful once the
	 * view has been laid out.
	 */
	public int[] getRadioGroupLocation() {
		int[] location = new int[2];
		mRadioGroup.getLocationOnScreen(location);
		return location;
	}

	/**
	 * CLEAR_TOP with SINGLE_TOP brings an existing instance to the front and delivers the intent
	 * through onNewIntent instead of creating a second one.
	 */
	public static Intent newIntent() {
		Intent intent = new Intent(VallaLixApplication.getInstance(), MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		return intent;
	}

	@Override
	public void handleBackgroundMessage(Message msg) {
		super.handleBackgroundMessage(msg);
		switch (msg.what) {
			case R.id.MainActivity_check_new_apk_version:
				try {
					// Only a non-null OK response is forwarded to the UI thread; any exception is
					// swallowed, so a failed check shows nothing.
					UpdateAppTask.UpdateAppTaskRespone resp = new UpdateAppTask().request();
					if (resp != null && resp.isOk()) {
						// A fresh UI message is obtained because the incoming one belongs to the
						// background handler.
						msg = this.obtainUiMessage();
						msg.what = R.id.MainActivity_check_new_apk_version_success;
						msg.obj = resp;
						this.sendUiMessage(msg);
					}
				} catch (Exception e) {
				}
				break;
			case R.id.upload_treatment_Log:
				try {
					LogUtils.e(" 开始上传离线 训练日志  ");
					TaskTreatmentLog task2 = new TaskTreatmentLog();
					task2.doOfflineInsert();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			case R.id.upload_pedometer_log:
				TaskPedometerLog task = new TaskPedometerLog();
				task.doUploadLog();
				break;

			case R.id.upload_treatment_Log_when_app_launch:
				try {
					// Skipped entirely without network; temporary training data is merged into the
					// main log before the insert so those records are uploaded too.
					if (NetWorkUtil.isNetworkAvailable(VallaLixApplication.getInstance())) {
						LogUtils.e(" 开始上传离线 训练日志(合并临时日志)  ");
						TaskTreatmentLog taskl = new TaskTreatmentLog();
						taskl.copyTmpTrainDataToTrainData();
						taskl.doOfflineInsert();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void handleUiMessage(Message msg) {
		super.handleUiMessage(msg);
		switch (msg.what) {
			case R.id.MainActivity_unread_count:
				// arg1 carries the unread count: 5 shows "5", 150 shows "..", and 0 or less hides
				// the badge.
				int unreadinte = msg.arg1;
				if (unreadinte > 0) {
					txt_session_number.setVisibility(View.VISIBLE);
					txt_session_number.setText(String.valueOf(unreadinte));
					if (unreadinte > 99) {
						txt_session_number.setText("..");
					}
				} else {
					txt_session_number.setVisibility(View.GONE);
				}
				break;
			case R.id.MainActivity_check_new_apk_version_success:
				if (msg.obj != null) {
					UpdateAppTask.UpdateAppTaskRespone resp = (UpdateAppTask.UpdateAppTaskRespone) msg.obj;
					// The updater is called only when the response says an update exists; the
					// force flag is passed through.
					if (resp.isup()) {
						VersionUpdater.getInstance(this).checkVersion(resp.isup(), resp.getVname(), resp.getVdesc(),
								resp.getVlink(), resp.isForceUpdate());
					}
				}
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestPermission();
		VallaLixApplication.getInstance().initHeartData();
		GlobalInfoHelper.getInstance().setFirstShow(true);
		initView();
		startPage();
		initEvent();
		initData();
		uuid = GeneralUtil.getUUID();
		VallaLixApplication.getInstance().dataMap.put(uuid, "1");
		// On a fresh or overwrite install, the current version code is stored as the old version
		// code.
		boolean is_new = AppUtil.isNewInstall() || AppUtil.isCoverInstall();
		if (is_new) {
			int versionCode = AppUtil.getVersionCode(this);
			GlobalInfoHelper.getInstance().setOldVersionCode(versionCode);
		}

		// The flag is consumed once: if it is present, this launch skips the update check and
		// deletes the flag, so the next launch checks again.
		if ("true".equals(GlobalInfoHelper.getInstance().getValue("is_shown_app_update_dialog"))) {
			GlobalInfoHelper.getInstance().delKey("is_shown_app_update_dialog");
		} else {
			this.sendEmptyBackgroundMessage(R.id.MainActivity_check_new_apk_version);
		}

		// The three jobs are queued on the background handler in this order.
		this.sendEmptyBackgroundMessage(R.id.MainActivity_clear_old_ITHREAD_data);// 清理旧数据
		this.sendEmptyBackgroundMessage(R.id.upload_pedometer_log);// 上传计步日志
		this.sendEmptyBackgroundMessage(R.id.upload_treatment_Log_when_app_launch);// 上传训练日志
		// A logged-in user without "1" stored under their user id sees the device tips dialog on
		// every launch.
		if (UserManager.getUserInfo() != null && !TextUtils.isEmpty(UserManager.getUserInfo().getUserId())) {
			String bind = GlobalInfoHelper.getInstance().getValue(UserManager.getUserInfo().getUserId());
			if (TextUtils.isEmpty(bind) || !"1".equals(bind)) {
				ECDeviceTipsDialog dialog = new ECDeviceTipsDialog(this, null);
				dialog.show();
			}
		}

		// Clears the selection, then 200 ms later checks the message tab and clicks the radio
		// button's grandparent view, so that view's click listener runs as if it were tapped.
		mRadioGroup.clearCheck();
		mUiHandler.postDelayed(() -> {
			((RadioButton) mRadioGroup.findViewById(R.id.rb_tab_msg)).setChecked(true);//跳到消息页面
			((View) ((RadioButton) mRadioGroup.findViewById(R.id.rb_tab_msg)).getParent().getParent()).callOnClick();
		}, 200);
		// Registered here and unregistered in onDestroy; the alarm timer is cancelled before the
		// service is scheduled again.
		NetworkConnectChangedReceiver.getInstance().regisNetWork();
		AlarmUtil.timerCancel();
		AlarmUtil.doService();
		UserManager.checkIsOccurrStudioMigrate(this);// 检查工作室迁移
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Lets onResume read the "index" extra of the latest intent rather than the first one.
		setIntent(intent);// 让getIntent()返回新的Intent
	}

	/**
	 * Deep link: a data URI with type=other opens ProtocolViewActivity with the id query parameter
	 * as protocolcode and an empty title. Called only from onCreate, so intents delivered later
	 * are not routed here.
	 */
	private void startPage() {
		Intent it = getIntent();
		if (it != null && !TextUtils.isEmpty(it.getDataString())) {
			String type = it.getData().getQueryParameter("type");
			it.getData().getQueryParameter("id");
			if ("other".equals(type)) {
				Intent intent = new Intent(getApplicationContext(), ProtocolViewActivity.class);
				intent.putExtra("protocolcode", it.getData().getQueryParameter("id"));
				intent.putExtra("title", "");
				startActivity(intent);
			}
		}
	}

	private void initView() {
		// setContentView has to come first, because every lookup below searches the inflated
		// layout.
		setContentView(R.layout.activity_main);
		setCommonTitle(R.string.main_tab1);
		setBackBtnVisible(false);
		view = mLayoutCommonTitleBar;
		mTitleRightLayout = setRightLayout(R.layout.view_studio_title_right);
		div_qrcode = (LinearLayout) mTitleRightLayout.findViewById(R.id.div_qrcode);
		div_qrcode.setVisibility(View.GONE);
		bbs_add = (LinearLayout) mTitleRightLayout.findViewById(R.id.bbs_add);
		ll_setup = (LinearLayout) mTitleRightLayout.findViewById(R.id.ll_setup);
		iv_menu = (ImageButton) mTitleRightLayout.findViewById(R.id.iv_menu);
		ll_message = (RelativeLayout) mTitleRightLayout.findViewById(R.id.ll_message);
		txt_session_number = (TextView) mTitleRightLayout.findViewById(R.id.textView17);
		img_social_add = (ImageView) mTitleRightLayout.findViewById(R.id.img_social_add);
		img_setup = (ImageView) mTitleRightLayout.findViewById(R.id.img_setup);
		ll_cart = (LinearLayout) mTitleRightLayout.findViewById(R.id.ll_cart);

		mViewPager = (CustomViewPager) findViewById(R.id.viewpager);
		mRadioGroup = (RadioGroup) findViewById(R.id.rg_home_tab);
		// With three pages, an offscreen limit of 2 keeps every page's fragment alive while
		// switching.
		mViewPager.setOffscreenPageLimit(2);
		mViewPager.setCanScroll(true);
		// The cast requires the title bar's parent to be a LinearLayout; the height read here is
		// the value later restored.
		layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
		height_title_normal = layoutParams.height;
		mFragments = new ArrayList<>();
		// List order fixes the page indexes (0 home, 1 health main, 2 mine) that the radio ids and
		// setTabSelected rely on.
		EmptyFragment homeFragment = EmptyFragment.NewInstance(EmptyFragment.TYPE_HOME);
		mFragments.add(homeFragment);
		div_tab_homepage.setVisibility(View.VISIBLE);
		div_tab_course.setVisibility(View.GONE);
		mFragments.add(new FragmentHealthMain());

		mFragments.add(MineNewFragment.newInstance());//我的
		mViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
		mViewPagerAdapter.setFragments(mFragments);
		mViewPager.setAdapter(mViewPagerAdapter);
		// The popup sends its clicks to this activity's onClick; its warning icon starts
		// invisible.
		win = new MorePopWindow(this, this, R.id.div_message_center, R.id.div_qrcode);

		img_warn = (ImageView) win.conentView.findViewById(R.id.img_warn);
		img_warn.setVisibility(View.INVISIBLE);
		div_main_content = (RelativeLayout) findViewById(R.id.div_main_content);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Intent intent = getIntent();
		// An "index" extra selects that page; the default of -1 leaves the current page unchanged.
		int id = intent.getIntExtra("index", -1);
		if (id > -1) {
			mViewPager.setCurrentItem(id);
		}
		// Every resume asks for a fresh unread total.
		this.sendEmptyBackgroundMessage(R.id.MainActivity_get_message_unread_total);
		hiddenLoading();
		hideProgressDialog();
	}

	/**
	 * The dialog is built once and reused, and it is shown only if it is not already showing; its
	 * button opens the notification settings through NotificationsUtils.
	 */
	private void checkNotification() {
		//检查推送权限
		if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
			//开启通知
		} else {
			//去开启通知设置
			if (ecAlertDialog == null) {
				ecAlertDialog = ECAlertDialog.buildAlert(this, "请开启通知设置-允许通知，避免APP在后台运行时与低频断开连接", (dialog, which) -> {
					NotificationsUtils.requestNotify(VallaLixApplication.getInstance());
				});
			}
			if (!ecAlertDialog.isShowing()) {
				ecAlertDialog.show();
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Tab containers map to pages 0, 1 and 2. The radio listener maps checked ids to the same
	 * pages; any other id, including -1 after clearCheck, only keeps the title bar visible.
	 */
	private void initEvent() {
		img_social_add.setOnClickListener(this);
		img_setup.setOnClickListener(this);
		iv_menu.setOnClickListener(this);
		ll_cart.setOnClickListener(this);
		ll_message.setOnClickListener(this);
		mViewPager.setOnPageChangeListener(this);
		likeRadioChecked(0, div_tab_homepage);
		likeRadioChecked(1, div_tab_msg);
		likeRadioChecked(2, div_tab_mine);
		mLayoutCommonTitleBar.setVisibility(View.VISIBLE);
		mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
			if (checkedId == R.id.rb_tab_homepage) {
				mViewPager.setCurrentItem(0);
			} else if (checkedId == R.id.rb_tab_msg) {
				mViewPager.setCurrentItem(1);
			} else if (checkedId == R.id.rb_tab_mine) {
				mViewPager.setCurrentItem(2);
			} else {
				mLayoutCommonTitleBar.setVisibility(View.VISIBLE);
			}
		});
	}

	private void initData() {
		// Without network the cached device types stay as they are.
		if (NetWorkUtil.isNetworkAvailable(VallaLixApplication.getInstance())) {
			// 在后台线程刷新本地设备类型缓存
			new Thread(() -> {
				TaskDeviceTypeList taskDeviceTypeList = new TaskDeviceTypeList();
				// The cached DeviceTypeModule rows are replaced only when a non-empty list comes
				// back, so an empty result keeps the old cache.
				List typeModules = taskDeviceTypeList.getDeviceList("", "", "0", "30").getList();
				if (typeModules != null && typeModules.size() > 0) {
					DatabaseHelper.getInstand().deleteAllData(DeviceTypeModule.class);
					DatabaseHelper.getInstand().inertEntity(typeModules);
				}
			}).start();
		}
	}

	public void requestPermission() {
	}

	@Override
	public void setupActions(ArrayList<String> actions) {
		super.setupActions(actions);
		actions.add("action_logout");
	}

	@Override
	public void handleBroadcast(Context context, Intent intent) {
		super.handleBroadcast(context, intent);
		// Acts only on logout broadcasts for this app group: it closes the activities and opens
		// LoginActivity with CLEAR_TOP.
		if (intent.getAction().equals("action_logout") && intent.getStringExtra("app_group").equals(GlobalEnum.app_group.getName())) {
			VallaLixApplication.getInstance().killAcitity();
			Intent job = new Intent(this, LoginActivity.class);
			job.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(job);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.div_message_center) {
			GlobalInfoHelper.getInstance().putValue(GeneralUtil.shared_keys.notices_latestId.name(), lastNoticeId);
			win.dismiss();
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		setTabSelected(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	/**
	 * All four radio buttons are cleared before the one for the position is checked. Page 1 uses
	 * ADJUST_NOTHING so the keyboard does not resize the window, while the other pages keep
	 * ADJUST_RESIZE from the first line.
	 */
	private void setTabSelected(int position) {
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		((RadioButton) mRadioGroup.findViewById(R.id.rb_tab_homepage)).setChecked(false);
		((RadioButton) mRadioGroup.findViewById(R.id.rb_tab_msg)).setChecked(false);
		((RadioButton) mRadioGroup.findViewById(R.id.rb_tab_course)).setChecked(false);
		((RadioButton) mRadioGroup.findViewById(R.id.rb_tab_mine)).setChecked(false);
		rb_tab_msg.setChecked(false);
		setBackBtnVisible(false);
		VallaLixApplication.getInstance().setGlobalChannelOther();
		if (position == 0) {
			mLayoutCommonTitleBar.setVisibility(View.VISIBLE);
			ll_message.setVisibility(View.GONE);
			div_qrcode.setVisibility(View.GONE);
			bbs_add.setVisibility(View.GONE);
			ll_setup.setVisibility(View.GONE);
			ll_cart.setVisibility(View.GONE);
			((RadioButton) mRadioGroup.findViewById(R.id.rb_tab_homepage)).setChecked(true);
			setCommonTitle(R.string.main_tab1);

		} else if (position == 1) {
			mLayoutCommonTitleBar.setVisibility(View.VISIBLE);
			setBackBtnVisible(false);
			ll_message.setVisibility(View.GONE);
			div_qrcode.setVisibility(View.GONE);
			bbs_add.setVisibility(View.GONE);
			ll_setup.setVisibility(View.GONE);
			ll_cart.setVisibility(View.GONE);

			layoutParams.height = height_title_normal;
			((RadioButton) mRadioGroup.findViewById(R.id.rb_tab_msg)).setChecked(true);
			setCommonTitle(R.string.main_tab_msg);
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
			hiddenLoading();
			hideProgressDialog();
		} else if (position == 2) {
			mLayoutCommonTitleBar.setVisibility(View.VISIBLE);
			setBackBtnVisible(false);
			// Page 2 gives the title bar's back button the setup icon and looks up that button
			// again into mIbtnBackImg.
			setBackBtnImageRes(R.mipmap.ic_setup);
			ll_message.setVisibility(View.GONE);
			div_qrcode.setVisibility(View.GONE);
			bbs_add.setVisibility(View.GONE);
			ll_setup.setVisibility(View.GONE);
			ll_cart.setVisibility(View.GONE);

			layoutParams.height = height_title_normal;
			((RadioButton) mRadioGroup.findViewById(R.id.rb_tab_mine)).setChecked(true);
			setCommonTitle(R.string.main_tab3);
			mIbtnBackImg = (ImageButton) findViewById(R.id.common_title_bar_btn_back);

		} else {
			mLayoutCommonTitleBar.setVisibility(View.VISIBLE);
		}
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if ((System.currentTimeMillis() - mExitTime) > 2000) {
				showToast("再按一次退出");
				mExitTime = System.currentTimeMillis();
			} else {
				VallaLixApplication.getInstance().killAcitity();
				finish();
				int flag = android.os.Process.myPid();
				android.os.Process.killProcess(flag);
			}
			return true;
		}
		return false;
	}

	@Override
	public void onChanged(String key) {
		this.sendEmptyBackgroundMessage(R.id.MainActivity_get_message_unread_total);
	}

	// 定义处理接收方法
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(MessageEvent msgEvent) {
		//收到事件后上传离线训练日志
		if (msgEvent.getMsgCode() == 5 && (Boolean) msgEvent.getData()) {
			this.sendEmptyBackgroundMessage(R.id.upload_treatment_Log);
		}
	}

	@Override
	public void onStart() {
		// Registering before super.onStart makes the subscriber active first; the isRegistered
		// check stops a second register after a restart.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		super.onStart();
	}

	@Override
	protected void onDestroy() {
		// Undoes what onStart and onCreate set up: the event subscription, device notifications,
		// the network receiver and the alarm timer.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		try {
			if (DeviceService.getInstand().notificationManager != null) {
				DeviceService.getInstand().notificationManager.cancelAll();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		NetworkConnectChangedReceiver.getInstance().unRegisNetWork();
		AlarmUtil.timerCancel();
		super.onDestroy();
	}

	@Override
	public void finish() {
		LogUtils.w("mainActivity  退出 ");
		// Clears device notifications and disconnects before finishing; an exception is only
		// logged, so finish still proceeds.
		try {
			if (DeviceService.getInstand().notificationManager != null) {
				DeviceService.getInstand().notificationManager.cancelAll();
			}
			DeviceService.getInstand().disconnect();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.finish();
	}

	/**
	 * A click on a tab container updates the tabs at once, then moves the pager; if the page
	 * changes, onPageSelected calls setTabSelected again.
	 */
	private void likeRadioChecked(final int i, View v) {
		v.setOnClickListener(view -> {
			setTabSelected(i);
			mViewPager.setCurrentItem(i);
		});
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only successful QR scans are handled. A known type ends quietly, and "chatroom" also
		// shows a toast. An unknown or missing type makes valueOf throw, which is caught and falls
		// through to the invalid-code toast, as does a null parse result.
		switch (resultCode) {
			case RESULT_OK:
				switch (requestCode) {
					case request_zbar_capture:
						String result = data.getExtras().getString("result");
						Map<String, String> res = GeneralUtil.getZbarParse(result);
						if (res != null) {
							try {
								if (GlobalEnum.zbar_enum.valueOf(res.get("type")) != null) {
									String type = GlobalEnum.zbar_enum.valueOf(res.get("type")).name();
									if (type.equals("chatroom")) {
										showToast("请安装医务版，然后再尝试");
									}
									break;
								}
							} catch (Exception e) {
							}
						}
						showToast("无效二维码");
						break;
				}
		}
	}
}
