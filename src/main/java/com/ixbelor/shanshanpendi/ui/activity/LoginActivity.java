/*
 * Runs the app's login screen. It reads a username and password, signs in over the network through
 * a background message, stores the returned user in the local database and in UserManager, then
 * opens the main screen or profile completion. Without a network it offers an offline login built
 * from the locally stored user row and cached studio JSON, and marks that session with the
 * appOffline application value, which a later online login removes. onCreate also starts a server
 * check of minimum OS and app versions, an app update check and a worker-thread fetch of the
 * heartbeat upload interval. Repeated quick logo taps open the global settings screen, and a
 * double back press ends the process.
 */
package com.ixbelor.shanshanpendi.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.ixbelor.shanshanpendi.base.BaseWorkerFragmentActivity;
import com.ixbelor.shanshanpendi.base.ResponseParam;
import com.ixbelor.shanshanpendi.core.UrlManager;
import com.ixbelor.shanshanpendi.core.UserManager;
import com.ixbelor.shanshanpendi.core.VersionUpdater;
import com.ixbelor.shanshanpendi.db.helper.DbHeper;
import com.ixbelor.shanshanpendi.entity.UserInfo;
import com.ixbelor.shanshanpendi.entity.r4.SystemParamModule;
import com.ixbelor.shanshanpendi.preference.GlobalInfoHelper;
import com.ixbelor.shanshanpendi.protocol.BaseHttpResponse;
import com.ixbelor.shanshanpendi.protocol.LoginTask;
import com.ixbelor.shanshanpendi.protocol.UpdateAppTask;
import com.ixbelor.shanshanpendi.protocol.r4.TaskSystemCode;
import com.ixbelor.shanshanpendi.r4.studio.entity.StudioInfo;
import com.ixbelor.shanshanpendi.r4.studio.protocol.StudioHelper;
import com.ixbelor.shanshanpendi.ui.activity.r2.ActivityGlobalSetting;
import com.ixbelor.shanshanpendi.utils.AppUtil;
import com.ixbelor.shanshanpendi.utils.HttpUtils;
import com.ixbelor.shanshanpendi.utils.JsonUtil;
import com.vallalix.ble.R;
import com.vallalix.ble.VallaLixApplication;
import com.vallalix.ujk.ui.activity.ActivityOfflineHealth;
import com.sybeno.framework.utils.JSONUtil;
import com.sybeno.framework.utils.NetWorkUtil;
import com.xsj.crasheye.Crasheye;
import com.yuntongxun.ecdemo.common.dialog.ECAlertDialog;
import com.yuntongxun.ecdemo.common.dialog.ECVersionTipsDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录
 */
public class LoginActivity extends BaseWorkerFragmentActivity implements View.OnClickListener{
	
	private ImageView ivdelete;
	private EditText etusername;
	private EditText etpassword;
	private CheckBox cbshowpwd;
	private Button btnlogin;
	private TextView tvforget;
	private TextView tvnewuser;
	
	/**
	 * UI message codes posted from handleBackgroundMessage after the login attempt; both restore
	 * the login button, and only the success code leaves the screen.
	 */
	private static final int MSG_UI_LOGIN_FAILED = 1;
	private static final int MSG_UI_LOGIN_SUCCEED = 2;
	
	/**
	 * Background message code sent by loginAction and handled in handleBackgroundMessage, where
	 * the blocking login request runs.
	 */
	private static final int MSG_BACK_LOGIN = 17;
	
	//添加离线http
	private TextView txt_health_offline;
	
	// 添加qq和微信登入
	private ImageView iv_qqlogin;
	private ImageView iv_wxlogin;
	
    /**
     * Time of the last back press that showed the exit hint; it starts at 0, so the first press
     * always shows the hint.
     */
    private long mExitTime;
    ImageView img_logo;

	/**
	 * Logo tap state for the debug entry: subtime is the time of the previous counted tap, and
	 * subTotal is how many taps have been counted in the current run.
	 */
	long subtime = 0;
	int subTotal = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		verifyServer=false;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		initImmersionBar(findViewById(R.id.view_status_bar), true, true);
		initView();
		initEvent();
		
		// Clears UserManager data as soon as the login screen is created, before any request is
		// started.
		UserManager.clearDatas();
		//检查系统版本
		checkVersionCode();
		//检查app新版本
		checkNewApkVersion();

		//获取心跳上传间隔参数并保存到sp
		new Thread(this::initWisdomCloudHeartbeatEverySecondUploadSet2Sp).start();
		initCrashPlugin();
	}

	private void initCrashPlugin(){
		Crasheye.setAppVersion("1.0.31");
		Crasheye.init(this, "CRASHEYE_APP_KEY");
	}

	/**
	 * 获取并保存参数
	 * */
	private void initWisdomCloudHeartbeatEverySecondUploadSet2Sp(){
		// getParams is a blocking request, so onCreate runs this on a worker thread.
		TaskSystemCode taskSystemCode = new TaskSystemCode();
		BaseHttpResponse<SystemParamModule> baseHttpResponse = taskSystemCode
				.getParams(new String[]{"wisdom_cloud_heartbeat_every_x_seconds_upload"});
		LogUtils.d(JsonUtil.toJson(baseHttpResponse));
		// Only a status code of 0000, compared without case, counts as success; a null response or
		// any other code leaves the stored interval unchanged.
		if (baseHttpResponse != null && "0000".equalsIgnoreCase(baseHttpResponse.getStatusCode())) {
			List<SystemParamModule> systemParamModuleList = baseHttpResponse.getList();
			if (ObjectUtils.isNotEmpty(systemParamModuleList)) {
				// Only the first returned parameter is used, since one parameter name was
				// requested; its value is stored as an int under the same key, so a value of "30"
				// is stored as 30.
				int seconds = Integer.parseInt(systemParamModuleList.get(0).getParamvalue());
				SPUtils spUtils = SPUtils.getInstance();
				spUtils.put("wisdom_cloud_heartbeat_every_x_seconds_upload", seconds);
			}
		}
	}

	/**
	 * 初始化view控件
	 */
	private void initView(){
		img_logo=(ImageView) findViewById(R.id.img_logo);
		etusername = (EditText) findViewById(R.id.et_username);
		ivdelete = (ImageView) findViewById(R.id.iv_delete);
		etpassword = (EditText) findViewById(R.id.et_password);
		cbshowpwd = (CheckBox) findViewById(R.id.cb_show_pwd);
		btnlogin = (Button) findViewById(R.id.btn_login);
		tvforget = (TextView) findViewById(R.id.tv_forget);
		tvnewuser = (TextView) findViewById(R.id.tv_new_user);
		// Prefills the name that loginAction saved through GlobalInfoHelper on the previous
		// attempt.
		etusername.setText(GlobalInfoHelper.getInstance().getUserName());
		//添加qq和微信登入注册按钮
		iv_qqlogin = (ImageView) findViewById(R.id.iv_qqlogin);
		iv_wxlogin = (ImageView) findViewById(R.id.iv_wxlogin);
		//离线http
		txt_health_offline=(TextView) findViewById(R.id.txt_health_offline);
	}
	
	/**
	 * 监听事件
	 */
	private void initEvent(){
		ivdelete.setOnClickListener(this);
		btnlogin.setOnClickListener(this);
		tvforget.setOnClickListener(this);
		tvnewuser.setOnClickListener(this);
		img_logo.setOnClickListener(this);
		txt_health_offline.setOnClickListener(this);
		
		//添加qq和微信登入注册监听
		iv_qqlogin.setOnClickListener(this);
		iv_wxlogin.setOnClickListener(this);
		
		cbshowpwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Checked applies PasswordTransformationMethod, which masks the characters;
				// unchecked applies HideReturnsTransformationMethod, which shows them as plain
				// text.
				if(isChecked){
					etpassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}else{
					etpassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				}
			}
		});
		
	}

	/**
	 * @方法描述：检测系统版本和app最低版本，不满足时提示升级
	 */
	private void checkVersionCode(){
		// The routing endpoint selects its handler by interfacename; this request asks for the
		// minimum OS and app version configuration that onParseType reads.
		Map<String, Object> params = new HashMap<>();
		params.put("interfacename", "4.2.3.checkversion.config");
		params.put("permission", "igone");

		HttpUtils.PostJson(UrlManager.API_HOME_BUSAPI_ROUTING, params,
				new HttpUtils.CommonCallBack<Map<String, Object>>(this, false) {

					@Override
					public void onSuccess(Map<String, Object> map, ResponseParam<Map<String, Object>> param) {


						/*
						* Build.VERSION.SDK_INT 用户手机 系统 SDK版本
						* android_os_ver app对于安卓系统最小版本
						*  String android_app_ver ;//安卓通讯最小版本
						*  String ios_os_ver ;//ios系统最小版本
						*  String ios_app_ver ;//ios通讯最小版本
						* */
						double android_os_ver = (Double) param.getData().get("android_os_ver");//安卓系统最小版本
						// The OS minimum is cast to Double because onParseType stores it with
						// optDouble, which gives 1 when the field is absent.
						String android_app_ver = (String) param.getData().get("android_app_ver");//安卓通讯最小版本

						// The OS check compares SDK_INT with that minimum as numbers: SDK_INT 28
						// against 21.0 passes, and 19 against 21.0 fails.
						String userAppVersion = AppUtil.getVersionName(LoginActivity.this.getApplicationContext());
						LogUtils.d("用户安装版本:"+userAppVersion+" -- 最低版本:"+ android_app_ver );

						//用户安卓系统版本 Build.VERSION.SDK_INT
						boolean isOsVersion = Build.VERSION.SDK_INT >= android_os_ver;
                        LogUtils.d("用户sdk_int:"+ Build.VERSION.SDK_INT + " --- 最小系统sdk_int:"+ android_os_ver);

						//用户app 版本，按主.次.修订逐段比较
						String[] appVer = userAppVersion.split("\\.");
						String[] android_app_ver_arr = android_app_ver.split("\\.");
						int compare = 0;
						// The loop stops at the first unequal segment and compares segments as
						// integers, not text. Installed 1.2.10 against a minimum of 1.2.9 gives 0,
						// 0, then 1, so the app passes, although a text comparison would rank 10
						// below 9. Equal versions leave compare at 0, which also passes.
						for (int i = 0; i < 3 && compare == 0; i++) {
							compare = Integer.compare(Integer.parseInt(appVer[i]), Integer.parseInt(android_app_ver_arr[i]));
						}
						boolean isappVersio = compare >= 0;

						LogUtils.d("isOsVersion:"+isOsVersion+"  isappVersio :" + isappVersio);

						// Final copies that the dialog's click lambda captures.
						final boolean osOk = isOsVersion;
						final boolean appVersionOk = isappVersio;

						// The dialog is shown when a check fails. Its button sends the user
						// to system settings when the OS is too old, or to the home screen when
						// only the app is too old.
						ECVersionTipsDialog ecVersionTipsDialog = new ECVersionTipsDialog(LoginActivity.this, v -> {
							if (osOk) {
								if (!appVersionOk) {
									//进入到桌面
									Intent home = new Intent();
									home.setAction(Intent.ACTION_MAIN);
									home.addCategory(Intent.CATEGORY_HOME);
									LoginActivity.this.startActivity(home);
								}

							} else {
								Intent  intent = new Intent(Settings.ACTION_SETTINGS);
								LoginActivity.this.startActivity(intent);
							}
						});

						// Back presses and touches outside cannot dismiss the dialog.
						ecVersionTipsDialog.setCancelable(false);
						ecVersionTipsDialog.setCanceledOnTouchOutside(false);
						ecVersionTipsDialog.setAppVersion(appVersionOk,android_app_ver);
						ecVersionTipsDialog.setOsVersion(android_os_ver);
						// Shown only when at least one check fails; when both pass, the dialog is
						// built but never displayed.
						if (!osOk || !appVersionOk) {
							ecVersionTipsDialog.show();
						}


					}

					@Override
					public ResponseParam<Map<String, Object>> onParseType(String s) throws Exception {

						ResponseParam<Map<String, Object>> param = new ResponseParam<>();
						// The status is set to 0000 here rather than read from the reply, and the
						// values come from the nested data object.
						param.setStatuscode("0000");
						JSONObject obj = (new JSONObject(s)).getJSONObject("data");

						Map<String, Object> map = new HashMap<>();
						// The two numeric fields fall back to 1 when missing, while the three
						// string fields use getString, which throws JSONException when the key is
						// absent.
						map.put("android_os_ver", obj.optDouble("android_os_ver",1));//安卓系统最小版本
						map.put("ios_os_ver", obj.getString("ios_os_ver"));//ios系统最小版本
						map.put("ios_device_ver", obj.optDouble("ios_device_ver",1));//ios系统设备最小版本
						map.put("android_app_ver", obj.getString("android_app_ver"));//安卓通讯最小版本
						map.put("ios_app_ver", obj.getString("ios_app_ver"));//ios通讯最小版本
						param.setData(map);

						return param;
					}

					@Override
					public void onFailure(String statusCode, String message) {
						super.onFailure(statusCode, message);
					}
				});
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.iv_delete:
			// Clears only the field; the name saved in GlobalInfoHelper stays until the next login
			// attempt overwrites it.
			etusername.setText(null);
			break;
		case R.id.btn_login:
			//登陆点击
			loginAction();
			break;
		case R.id.tv_forget:
			startActivity(new Intent(this, ForgotPasswordActivity.class));
			break;
		case R.id.tv_new_user:
			startActivity(new Intent(this, RegistActivity.class));
			break;
		case R.id.txt_health_offline:
			//跳转健康离线页面
			Intent intent1=new Intent(LoginActivity.this,ActivityOfflineHealth.class);
			startActivity(intent1);
			break;
		case  R.id.tv_protocol:
			//跳转软件许可协议
			Intent intent2=new Intent(LoginActivity.this,RegistProtocalActivity.class);
			intent2.putExtra("title","软件许可协议");
			intent2.putExtra("type","2");
			startActivity(intent2);
			break;
		// Each tap within three seconds of the previous counted tap raises subTotal, and a longer
		// gap resets both values without counting that tap. Tracing from zero: taps one to eleven
		// raise subTotal to 11, so the twelfth quick tap sees a value above 10 and shows the
		// confirmation instead of counting.
		case R.id.img_logo:
			//3秒内连续点击logo超过10次后打开调试模式
			if(subTotal>0){
				if((System.currentTimeMillis()-subtime)<3*1000){
					if(subTotal>10){
						ECAlertDialog dialog=ECAlertDialog.buildAlert(LoginActivity.this,
								"确定打开调试模式吗？", "否", "是", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
									}
								}, new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										// Confirming opens the global settings screen and resets
										// the counter; declining leaves subTotal at 11, so the
										// next quick tap shows the dialog again.
										startActivity(new Intent(LoginActivity.this, ActivityGlobalSetting.class));
										subTotal=0;
										subtime=0;
									}
								});
						dialog.setTitle("开启调试模式");
						dialog.show();
						return ;
					}
					subTotal++;
					subtime=System.currentTimeMillis();
				}else{
					subTotal=0;
					subtime=0;
				}
			}else{
				subtime=System.currentTimeMillis();
				subTotal++;
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * 用户登录操作
	 */
	private void loginAction(){
		// Connectivity is checked before the fields, so with no network the offline path runs even
		// when both fields are empty.
		if (!NetWorkUtil.isNetworkAvailable(this)) {
			offlineLogin();
			return;
		}
		if(TextUtils.isEmpty(etusername.getText())){
			showToast("请输入手机号/电子邮箱");
			return;
		}

		if(TextUtils.isEmpty(etpassword.getText())){
			showToast("请输入密码");
			return;
		}

		// Full-width full stops become ASCII dots before trimming, so an email typed with a
		// Chinese keyboard still matches. The cleaned value is written back to the field because
		// handleBackgroundMessage reads the name from it.
		String userName=etusername.getText().toString().replace("。", ".").trim();
		etusername.setText(userName);
		
		GlobalInfoHelper.getInstance().setUserName(userName);

		// Disables the button and shows the in-progress label until handleUiMessage restores it.
		showNormalLoginState(false);
		sendEmptyBackgroundMessage(MSG_BACK_LOGIN);
	}

	/** 离线登入 */
	private   void offlineLogin(){
		// Finds the cached user whose stored login token matches the current one;
		// handleBackgroundMessage stores that token on each successful online login.
		List<UserInfo> info= DbHeper.UserInfoDB.getUserInfoByloginToken(UserManager.getToken());
		if(info!=null&&info.size()>0){
			// Only Y enables offline mode. N or an empty value shows the network error, and a null
			// or empty list reaches the final else. Any other value leaves the screen unchanged.
			if("N".equalsIgnoreCase(info.get(0).getAppCanOffline())||
					"".equalsIgnoreCase(info.get(0).getAppCanOffline())){


				showToast("网络异常");
			}else if("Y".equalsIgnoreCase(info.get(0).getAppCanOffline())){
				showConfirmDialog("提示", "当前网络不可用,是否进行离线模式?",
						"取消", "确定", null,
						new Runnable() {
					@Override
					public void run() {
						// Checked again when the user confirms; with no token, the message depends
						// on whether a username was ever saved.
						if (TextUtils.isEmpty(UserManager.getToken())
							) {
							if (TextUtils
									.isEmpty(GlobalInfoHelper.getInstance()
											.getUserName())
									) {
								showToast("您还没有联网登录过一次，无法使用离线模式!");
							} else {
								showToast("该帐号已退出登录，无法使用离线模式，请先连网登录");
							}
						} else {

							// The lookup repeats at confirm time, so a row that is gone by then
							// leads to the missing-data dialog below.
							final List<UserInfo> userInfo = DbHeper.UserInfoDB
									.getUserInfoByloginToken(UserManager
											.getToken());

							if (userInfo != null && userInfo.size() > 0) {
								showDialog(
										"",
										"将使用如下账户进行离线登录\r\n"+ userInfo.get(0)
												.getChineseName()+ "-"+userInfo.get(0).getMobile(),
										"确定", new Runnable() {
											@Override
											public void run() {

												// Rebuilds the session from the cached row in the
												// same order as the online path: user info, id, then
												// real name.
												UserManager.setUserInfo(userInfo
														.get(0));
												UserManager.setUserId(userInfo
														.get(0).getUserId());
												UserManager
														.setRealName(userInfo.get(0)
																.getRealname());
												// Studios come from JSON cached in GlobalInfoHelper;
												// text that cannot be parsed becomes an empty array,
												// which ends with no studios and an empty studio id
												// and name.
												String studio = GlobalInfoHelper
														.getInstance().getStudioJson();
												LogUtils.d("工作室："+studio);
												List<StudioInfo> myStudio = new ArrayList<StudioInfo>();
												if (!TextUtils.isEmpty(studio)) {
													JSONArray json = null;
													try {
														json = new JSONArray(
																studio);
													} catch (JSONException e) {
														e.printStackTrace();
														json = new JSONArray();
													}
													for (int i = 0; i < json
															.length(); i++) {
														JSONObject info = json
																.optJSONObject(i);
														StudioInfo model = new StudioInfo();
														StudioInfo.parseJsonToEntity(info, model);
														// These three fields are copied explicitly after
														// parseJsonToEntity, and missing values become empty
														// strings.
														model.setAuthcode(info.optString("authcode", ""));
														model.setStudionature(info.optString("studionature", ""));
														model.setStudionaturedesc(info.optString("studionaturedesc"));
														myStudio.add(model);
													}
													UserManager
															.setMyStudio(myStudio);
													// The first studio in the cached list becomes the
													// current one, as in the online login.
													if (myStudio.size() > 0) {
														UserManager
																.setStudioId(myStudio
																		.get(0)
																		.getStudioId());
														UserManager
																.setStudioName(myStudio
																		.get(0)
																		.getStudioName());
													} else {
														UserManager.setStudioId("");
														UserManager.setStudioName("");
													}
												} else {
													UserManager.setStudioId("");
													UserManager.setStudioName("");
													UserManager.setMyStudio(myStudio);
												}
												for (StudioInfo userStudioInfo :UserManager
														.getMyStudio()) {
													LogUtils.d("工作室："+userStudioInfo);
												}
												// Marks the session as offline; a later successful
												// online login removes this key in handleUiMessage.
												VallaLixApplication.putValue(
														"appOffline", Boolean.TRUE);

												UserManager.getRealName();

												Intent intent = new Intent(
														LoginActivity.this,
														MainActivity.class);
												intent.putExtra("from", "login");
												startActivity(intent);
												finish();
											}
										});
							} else {

								showDialog("",
										"本地用户数据缺失，请先联网登录一次账户才可进行离线登录",
										"", null);
							}
						}

					}
				});
			}
		}else{
			showToast("网络异常");
		}
	}
	
	/**
	 * 普通登录按钮控制
	 * 
	 * @param isLogined
	 */
	private void showNormalLoginState(boolean isLogined) {
		if (isLogined) {
			btnlogin.setText("登录");
			btnlogin.setEnabled(true);
		}else{
			btnlogin.setText("登录中");
			btnlogin.setEnabled(false);
		}
	}

	@Override
	public void handleUiMessage(Message msg) {
		switch (msg.what) {
		case MSG_UI_LOGIN_FAILED:
			// Failure only restores the button; handleBackgroundMessage has already shown the
			// server's message.
			showNormalLoginState(true);
			break;
		case MSG_UI_LOGIN_SUCCEED:

			showNormalLoginState(true);
			showToast("登录成功");
			DbHeper.UserInfoDB.getParamsByUser("", "", "", "", 0);
			// Clears the offline marker set by offlineLogin, since this session came from the
			// server.
			VallaLixApplication.removeKey("appOffline");
			// An empty real name sends the user to profile completion, tagged with this class's
			// simple name as the origin; otherwise MainActivity opens with from set to login.
			if(!TextUtils.isEmpty(UserManager.getRealName())){
				Intent i1 = new Intent(LoginActivity.this, MainActivity.class);
				i1.putExtra("from", "login");
				startActivity(i1);
			}else{
				Intent intent = new Intent(LoginActivity.this,CompleteProfileActivity.class);
				intent.putExtra("come_from",LoginActivity.class.getSimpleName());
				startActivity(intent);
			}
			// The login screen finishes in both cases, so it is removed from the back stack.
			finish();
			break;
		}
	}

	@Override
	public void handleBackgroundMessage(Message msg) {
		switch (msg.what) {
		case MSG_BACK_LOGIN:
			// The progress dialog stays up for the blocking request and is dismissed afterwards,
			// whether the response is null, failed or successful.
			showProcessDialog("正在登录");			
			LoginTask task = new LoginTask();
			LoginTask.LoginTaskRespone response = task.request(etusername.getText().toString().trim(), 
					etpassword.getText().toString().trim());
			
			if(response != null){
				if(response.isOk()){
					UserInfo userInfo = response.getUserInfo();

					// Deletes any existing row for this user id before inserting, which keeps one
					// local row per user. The current token is stored on the row so that
					// offlineLogin can later find it by token.
					List<UserInfo> userList =  DbHeper.UserInfoDB.getUserInfoByUserId(userInfo.getUserId());
					if(userList != null && userList.size() > 0)
						DbHeper.UserInfoDB.deleteUser(userList.get(0));
					
					userInfo.setLoginToken(UserManager.getToken());
					DbHeper.UserInfoDB.insertUser(userInfo);
					
					UserManager.setUserInfo(userInfo);
					UserManager.setUserId(userInfo.getUserId());
					UserManager.setRealName(userInfo.getRealname());
					
					// The studio list is fetched before the success message is posted, so
					// UserManager holds the studios when handleUiMessage opens the next screen. An
					// empty list or a failed call clears the studio list, id and name.
					StudioHelper helper = new StudioHelper();
					helper.setInterfaceType(StudioHelper.ACTION_TYPE.IFT_GET_MY_STUDIO);
					BaseHttpResponse studio = helper.getMyStudio();
					if(studio != null && studio.isOk()){
						if(studio.getList().size() > 0){
							List<StudioInfo> s = studio.getList();
							UserManager.setMyStudio(s);
							UserManager.setStudioId(s.get(0).getStudioId());
							UserManager.setStudioName(s.get(0).getStudioName());
						}else{
							UserManager.setMyStudio(null);
							UserManager.setStudioId("");
							UserManager.setStudioName("");
						}
					}else{
						UserManager.setMyStudio(null);
						UserManager.setStudioId("");
						UserManager.setStudioName("");
					}
					
					LogUtils.d("uid="+ UserManager.getUserId(),
							" realname=" + UserManager.getRealName());
					LogUtils.d("studioid="+ UserManager.getStudioId(),
							" studioname=" + UserManager.getStudioName());
					sendEmptyUiMessage(MSG_UI_LOGIN_SUCCEED);
				}else{
					// Shows the server's message, and the UI message restores the button.
					showToast(response.getResultMsg());
					sendEmptyUiMessage(MSG_UI_LOGIN_FAILED);
				}
			}

			dismissProcessDialog();
			break;
			
		// Refreshes only the studio list, then posts the same success message used after a login.
		case R.id.MSG_BACK_LOADING:
			
			StudioHelper helper = new StudioHelper();
			helper.setInterfaceType(StudioHelper.ACTION_TYPE.IFT_GET_MY_STUDIO);
			BaseHttpResponse studio = helper.getMyStudio();
			if(studio != null && studio.isOk()){
				if(studio.getList().size() > 0){
					UserManager.setMyStudio(studio.getList());
				}else{
					UserManager.setMyStudio(null);
				}
			}

			sendEmptyUiMessage(MSG_UI_LOGIN_SUCCEED);
			break;
		}
	}


	/**
	 * 连续点两次返回键退出程序
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A second back press within 2000 ms ends every activity and then the process, while a
		// slower press only shows the hint and restarts the window. The back event is consumed in
		// both cases; other keys return false.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (System.currentTimeMillis() - mExitTime > 2000) {
				showToast("再按一次退出");
				mExitTime = System.currentTimeMillis();
			} else {
				try {
					VallaLixApplication.getInstance().killAcitity();  //主退出系统，杀死每个Activity
					android.os.Process.killProcess(android.os.Process.myPid());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return true;
		}
		return false;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * @方法描述：检测 app 新版本
	 */
	private void checkNewApkVersion(){

		Map<String, Object> params = new HashMap<>();
		HttpUtils.PostJson(UrlManager.APP_UPDATE,params,
				new HttpUtils.CommonCallBack<UpdateAppTask.UpdateAppTaskRespone>(this,true){
					@Override
					public void onSuccess(UpdateAppTask.UpdateAppTaskRespone updateAppTaskRespone, ResponseParam<UpdateAppTask.UpdateAppTaskRespone> param) {

						// The flag is written on every successful reply, before isup is checked.
						GlobalInfoHelper.getInstance().putValue("is_shown_app_update_dialog", "true");
						// Only when isup is true are the version name, description, link and force
						// flag handed to VersionUpdater.
						if(updateAppTaskRespone != null && updateAppTaskRespone.isup()){
							VersionUpdater.getInstance(LoginActivity.this).checkVersion(updateAppTaskRespone.isup(),updateAppTaskRespone.getVname(),
									updateAppTaskRespone.getVdesc(),updateAppTaskRespone.getVlink(),updateAppTaskRespone.isForceUpdate());

						}
					}

					@Override
					public ResponseParam<UpdateAppTask.UpdateAppTaskRespone> onParseType(String json) throws Exception {

						ResponseParam<UpdateAppTask.UpdateAppTaskRespone> obj = new ResponseParam<>();
						obj.setStatuscode(JSONUtil.getString(json,"statuscode",""));
						obj.setStatusmsg(JSONUtil.getString(json,"statusmsg",""));

						// The entity is filled from the whole reply only for status 0000; for any
						// other status, no data is set.
						if (obj.getStatuscode().equals("0000")){
							JSONObject response = new JSONObject(json);
							UpdateAppTask.UpdateAppTaskRespone updateAppTaskRespone = new UpdateAppTask.UpdateAppTaskRespone();
							JsonUtil.doObjToEntity(updateAppTaskRespone,response);
							obj.setData(updateAppTaskRespone);
						}
						return obj;
					}

					@Override
					public void onFailure(String statusCode, String message) {
						// Failures are shown to the user as a toast with the returned message.
						LoginActivity.this.showToast(message);

					}
				});

	}

}
