/*
 * Runs the app's launch screen: it picks the next screen and refreshes cached data while the
 * splash shows. onCreate first refreshes the user from the server on the background queue when a
 * token exists, then shows any cached splash image, asks for a new one and fetches system
 * parameters. If the user agreement was not yet accepted, a dialog must be accepted before the
 * timer starts. When the timer ends, a second background message is queued behind the user
 * refresh; it then routes to the main, profile, login or offline path on the UI thread. User and
 * studio state goes to UserManager, and cached values go to GlobalInfoHelper.
 */
package com.vallalix.ble;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;
import com.ixbelor.shanshanpendi.base.BaseWorkerFragmentActivity;
import com.ixbelor.shanshanpendi.base.ResponseParam;
import com.ixbelor.shanshanpendi.core.UrlManager;
import com.ixbelor.shanshanpendi.core.UserManager;
import com.ixbelor.shanshanpendi.db.helper.DbHeper;
import com.ixbelor.shanshanpendi.entity.MessageEvent;
import com.ixbelor.shanshanpendi.entity.SplashEntity;
import com.ixbelor.shanshanpendi.entity.UserInfo;
import com.ixbelor.shanshanpendi.entity.r4.SystemParamModule;
import com.ixbelor.shanshanpendi.preference.GlobalInfoHelper;
import com.ixbelor.shanshanpendi.protocol.BaseHttpResponse;
import com.ixbelor.shanshanpendi.protocol.GetUserInfoTask;
import com.ixbelor.shanshanpendi.protocol.r4.TaskSystemCode;
import com.ixbelor.shanshanpendi.r4.studio.entity.StudioInfo;
import com.ixbelor.shanshanpendi.r4.studio.protocol.StudioHelper;
import com.ixbelor.shanshanpendi.ui.activity.CompleteProfileActivity;
import com.ixbelor.shanshanpendi.ui.activity.LoginActivity;
import com.ixbelor.shanshanpendi.ui.activity.MainActivity;
import com.ixbelor.shanshanpendi.ui.activity.NavigationActivity;
import com.ixbelor.shanshanpendi.ui.activity.RegistProtocalActivity;
import com.ixbelor.shanshanpendi.utils.AppUtil;
import com.ixbelor.shanshanpendi.utils.HttpUtils;
import com.ixbelor.shanshanpendi.utils.JsonUtil;
import com.google.gson.reflect.TypeToken;
import com.sybeno.framework.utils.FileUtil;
import com.sybeno.framework.utils.ImageUtil;
import com.sybeno.framework.utils.JSONUtil;
import com.sybeno.framework.utils.NetWorkUtil;
import com.sybeno.framework.utils.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends BaseWorkerFragmentActivity implements View.OnClickListener {

    /**
     * Length of the splash countdown in milliseconds, after which gotoMain is queued.
     */
    private static final long SHOW_TIME = 1500L;
    /**
     * What code of the background message that makes the activity leave the splash; it is checked
     * in handleBackgroundMessage next to R.id.GlobalLogin.
     */
    private static final int MSG_BACK_GOTO_MAIN = 1;
    /**
     * Local file for the downloaded splash image: it is written by initData, and initFunction
     * deletes it when the cached entry has expired.
     */
    private File savePath;
    private CountDownTimer timer;


    private RelativeLayout rl_content;
    private ImageView mImgSplash;
    private TextView mTxtVersion;
    private TextView txt_jump_view;
    private Handler mHandler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The studio tips count is set back to 0 on every launch through this screen, and this
        // runs before super.onCreate.
        GlobalInfoHelper.getInstance().setStudioTipsshowCount(0);
        super.onCreate(savedInstanceState);
        // If the activity is relaunched from the launcher while the app's task already has other
        // activities, this copy closes, so the running task is kept instead of being restarted.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                        && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        verifyServer = false;

        // Enable HIGH memory management of glide for image
        Glide.get(this).setMemoryCategory(MemoryCategory.HIGH);
        // savePath must be set here, before initFunction and initData, because both of them use
        // it.
        savePath = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "tmp.png");

        // The user refresh is queued only when a token is stored; with no token the timer's
        // message is the only one, and gotoMain relies on local state alone.
        if (!TextUtils.isEmpty(UserManager.getToken())) {
            sendEmptyBackgroundMessage(R.id.GlobalLogin);
        }

        setContentView(R.layout.activity_splash);
        initImmersionBar();

        initViews();
        initFunction();
        initData();
        mTxtVersion.setText("V" + AppUtil.getVersionName(this));
        startPage();
        getParamsCode();
    }

    /**
     * The user-agreement flag decides the path. Without it, the consent dialog is shown and it
     * calls this method again on acceptance. With it, a new or overwritten install goes to
     * NavigationActivity and skips the timer, and every other case starts the countdown.
     */
    private void startPage() {
        if (GlobalInfoHelper.getInstance().getUserAgreement()) {
            boolean update = AppUtil.isNewInstall() || AppUtil.isCoverInstall();
            if (update) {
                startActivity(new Intent(this, NavigationActivity.class));
                finish();
                return;
            }
            timer = new CountDownTimer(SHOW_TIME, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division gives whole seconds: at the first tick, about 1500 ms
                    // remain, and 1500 / 1000 shows 1.
                    txt_jump_view.setText("跳过(" + millisUntilFinished / 1000 + ")");
                }

                @Override
                public void onFinish() {
                    // Queued behind the GlobalLogin refresh, so gotoMain sees the refreshed user.
                    sendEmptyBackgroundMessage(MSG_BACK_GOTO_MAIN);
                }
            };
            timer.start();
        } else {
            showUserXieyi();
        }
    }

    /**
     * Chooses the next screen and always finishes the splash. When online, a logged-in user whose
     * real name is the empty string goes to CompleteProfileActivity; a null or non-empty name goes
     * to MainActivity, carrying any deep-link data from the launch intent. A user who is not
     * logged in goes to LoginActivity. When offline, a non-blank token tries offlineLogin, and
     * otherwise the user goes to login.
     */
    private void gotoMain() {
        if (NetWorkUtil.isNetworkAvailable(this)) {
            if (UserManager.checkLogin(false)) {
                // The null check comes first, so a null real name counts as a complete profile and
                // goes to the main screen: only "" leads to the profile screen.
                if (UserManager.getRealName() != null && UserManager.getRealName().isEmpty()) {
                    Intent intent = new Intent(this, CompleteProfileActivity.class);
                    intent.putExtra("come_from", SplashActivity.class.getSimpleName());
                    startActivity(intent);
                } else {
                    Intent intent = MainActivity.newIntent();
                    // The launch intent's data URI is copied only when its string form is
                    // non-empty, so a plain launch opens MainActivity with no data.
                    if (getIntent() != null && !TextUtils.isEmpty(getIntent().getDataString())) {
                        intent.setData(getIntent().getData());
                    }
                    startActivity(intent);
                }
            } else {
                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtra("come_from", SplashActivity.class.getSimpleName());
                startActivity(intent);
            }
        } else {
            if (!StringUtil.isBlank(UserManager.getToken())) {
                offlineLogin();
            } else {
                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtra("come_from", SplashActivity.class.getSimpleName());
                startActivity(intent);
            }
        }
        finish();
    }

    /**
     * Asks the routing API for the start advert. All the work happens in onParseType, and
     * onSuccess is left empty: this only refreshes the cached splash_img record and image file
     * used on the next launch, not this one.
     */
    private void initData() {
        Map map = new HashMap();
        map.put("interfacename", "general.advert.start");
        map.put("advtype", "start_ujk");
        HttpUtils.PostJson(UrlManager.API_HOME_BUSAPI_ROUTING, map, new HttpUtils.CommonCallBack<SplashEntity>(SplashActivity.this, false) {
            String imgurl;

            @Override
            public void onSuccess(SplashEntity splashEntity, ResponseParam<SplashEntity> response) {
            }

            @Override
            public ResponseParam<SplashEntity> onParseType(String json) throws Exception {
                // The "data" object is kept as a raw JSON string so it can be stored as is and
                // then extended with localPath.
                imgurl = JSONUtil.getString(json, "data", "");
                ResponseParam<SplashEntity> param = JsonUtil.fromJson(json, new TypeToken<ResponseParam<SplashEntity>>() {
                });
                if (!ObjectUtils.isEmpty(param) && !ObjectUtils.isEmpty(param.getData())) {
                    String json1 = GlobalInfoHelper.getInstance().getValue("splash_img");
                    // The download is skipped only when the stored advert URL equals the new one
                    // and its saved file still exists; a changed URL or a missing file leads to a
                    // new download.
                    if (JSONUtil.getString(json1, "advertimg", "").equals(param.getData().getAdvertimg())
                            && FileUtil.isFileExist(JSONUtil.getString(json1, "localPath", ""))) {

                    } else {
                        // The raw record is stored before the download. If a later step throws,
                        // the stored entry stays without localPath, so the next launch fails the
                        // file check and downloads again.
                        GlobalInfoHelper.getInstance().putValue("splash_img", imgurl);
                        // Downloads the image with a 3000 timeout and overwrites savePath as PNG;
                        // the same path is then written into the record as localPath.
                        Bitmap bitmap = ImageUtil.getBitmapFromUrl(param.getData().getAdvertimg(), 3000);
                        ImageUtil.saveBitmap(bitmap, savePath.getCanonicalPath(), Bitmap.CompressFormat.PNG);
                        JSONObject jsonObject = new JSONObject(imgurl);
                        jsonObject.put("localPath", savePath.getCanonicalPath());
                        GlobalInfoHelper.getInstance().putValue("splash_img", jsonObject.toString());
                    }
                }
                return param;
            }
        });

    }

    /**
     * Binds the views and hides the skip label. In landscape, the content area is narrowed to a
     * fraction of the device width in dp; for example, a width of 1000 gives (int) 462.05357,
     * which is 462.
     */
    private void initViews() {
        rl_content = (RelativeLayout) findViewById(R.id.rl_content);
        ViewGroup.LayoutParams params = rl_content.getLayoutParams();
        if (AppUtil.isLandscapeScreen(this)) {
            params.width = (int) (AppUtil.getDeviceWidthDP(this) * 0.46205357f);
            rl_content.setLayoutParams(params);
        }
        mImgSplash = findViewById(R.id.loading_splash);
        mTxtVersion = findViewById(R.id.txt_version);
        txt_jump_view = findViewById(R.id.txt_jump_view);
        txt_jump_view.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows the image cached by an earlier initData, but only while the current time is strictly
     * after the start date and before the end date. An entry outside that window, or one that
     * parses to null, is cleared along with the file at savePath. If a date is missing, the
     * exception is caught and the entry is left unchanged.
     */
    private void initFunction() {
        String json = GlobalInfoHelper.getInstance().getValue("splash_img");
        if (!TextUtils.isEmpty(json)) {
            try {
                SplashEntity splashEntity = JsonUtil.fromJson(json, SplashEntity.class);
                Date date = new Date();
                if (splashEntity != null && splashEntity.getStartDate().before(date) && splashEntity.getEndDate().after(date)) {
                    if (FileUtil.isFileExist(splashEntity.getLocalPath())) {
                        // Inside the window, an entry whose file is missing is only logged and
                        // left stored, so the layout's default image stays.
                        Glide.with(this).load(splashEntity.getLocalPath()).dontAnimate().into(mImgSplash);
                    } else {
                        LogUtils.e("文件不存在");
                    }
                } else {
                    GlobalInfoHelper.getInstance().putValue("splash_img", "");
                    if (savePath != null && savePath.exists()) {
                        savePath.delete();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * The base class handles the message first; then both what codes are checked. The go-to-main
     * case is sent to the UI thread, while the user refresh runs its network calls here, in order.
     */
    @Override
    public void handleBackgroundMessage(Message msg) {
        super.handleBackgroundMessage(msg);

        if (msg.what == MSG_BACK_GOTO_MAIN) {
            runOnUiThread(this::gotoMain);
        }
        if (msg.what == R.id.GlobalLogin) {
            GetUserInfoTask getUserInfoTask = new GetUserInfoTask();
            // Only a response that is not null and is ok changes anything; on failure, the stored
            // user, studio list and appOffline flag stay as they were.
            GetUserInfoTask.GetUserInfoTaskRespone respone = getUserInfoTask.request("");
            if (respone != null && respone.isOk()) {
                UserInfo userInfo = respone.getUserInfo();

                UserManager.setUserInfo(userInfo);
                UserManager.setUserId(userInfo.getUserId());
                UserManager.setRealName(userInfo.getRealname());

                StudioHelper studioHelper = new StudioHelper();
                studioHelper.setInterfaceType(StudioHelper.ACTION_TYPE.IFT_GET_MY_STUDIO);
                BaseHttpResponse baseHttpResponse = studioHelper.getMyStudio();
                // The studio list is changed only on a successful response: a non-empty list is
                // stored and MessageEvent(10) is posted, an empty list clears it, and a failed
                // response keeps the old list.
                if (baseHttpResponse != null && baseHttpResponse.isOk()) {
                    if (baseHttpResponse.getList().size() > 0) {
                        UserManager.setMyStudio(baseHttpResponse.getList());
                        EventBus.getDefault().post(new MessageEvent(10));
                    } else {
                        UserManager.setMyStudio(null);
                    }
                }
                // A successful online refresh clears the offline mark that offlineLogin sets.
                VallaLixApplication.removeKey("appOffline");
            }

        }
    }

    /**
     * Builds the consent dialog from HTML text with clickable agreement, privacy and mail links.
     * It cannot be dismissed without a button: refusing finishes the activity, and accepting
     * stores the flag before startPage runs again, so the second pass takes the timer or
     * navigation branch.
     */
    public void showUserXieyi() {
        TextView tv = new TextView(this);
        tv.setGravity(Gravity.CENTER);
        tv.setText("用户协议与隐私政策");
        tv.setTextSize(18);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tv.setLayoutParams(params);
        tv.setPadding(0, AppUtil.dip2px(this, 6), 0, AppUtil.dip2px(this, 6));
        TextView message = new TextView(this);
        String title = "尊敬的用户：<br/>衷心感谢您选用" + getString(R.string.app_name) + "产品!" +
                "我们非常尊重并保护您的个人信息、隐私。为了更好的保障您的权利，在您使用我们的产品前，" +
                "请您务必审慎阅读<a href='http://www.yonghuxieyi.com'>《用户协议》</a>和<a href='http://www.yinsizhengce.com'>《隐私政策》</a>" +
                " 内的所有条款，尤其是：<br/>" +
                "1.我们对您的个人信息收集/保存/使用/对外提供/保护等规则条款，以及您的用户权利等条款；<br/>" +
                "2.约定我们的限制责任、免责条款；<br/>" +
                "如您对协议相关内容有任何疑惑，可通过电子邮箱：<a href = \"mailto: service@mail.example\"> service@mail.example </a> 向我方询问，我方将竭诚为您解答。" +
                "<br/>您点击“同意并继续”的行为代表您已阅读完毕并接受以上协议全部条款。如您同意以上协议内容，请您点击“同意并继续”" +
                "，开始使用我们的产品。";

        // Html.fromHtml makes URLSpans from the anchors, and getClickableHtml lays in-app handlers
        // over them.
        CharSequence charSequence = getClickableHtml(title);
        message.setTextSize(15);
        message.setAutoLinkMask(Linkify.WEB_URLS);
        message.setText(charSequence);
        message.setPadding(AppUtil.dip2px(this, 7), 2, AppUtil.dip2px(this, 7), 2);
        message.setMovementMethod(LinkMovementMethod.getInstance());
        new AlertDialog.Builder(this).setCustomTitle(tv).setView(message)
                .setNeutralButton("不同意", (dialog, which) -> {
                    dialog.cancel();
                    finish();
                })
                .setPositiveButton("同意并继续", (dialog, which) -> {
                    dialog.cancel();
                    GlobalInfoHelper.getInstance().setUserAgreement(true);
                    startPage();
                })
                .setCancelable(false)
                .create()
                .show();
    }

    /**
     * Adds a ClickableSpan over the same range, with the same flags, for each URLSpan found in the
     * parsed HTML; the URLSpans stay in the text.
     */
    private CharSequence getClickableHtml(String html) {
        CharSequence sequence = Html.fromHtml(html);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(sequence);
        URLSpan[] urls = spannableStringBuilder.getSpans(0, sequence.length(), URLSpan.class);
        for (final URLSpan urlSpan : urls) {
            setLinkClickable(spannableStringBuilder, urlSpan);
        }
        return spannableStringBuilder;
    }

    /**
     * The handler chooses by URL substring: the agreement link opens RegistProtocalActivity with
     * type "2", the privacy link opens it with type "4", and a mailto link opens the mail chooser.
     * Any other URL does nothing here.
     */
    private void setLinkClickable(SpannableStringBuilder clickableHtmlBuilder, final URLSpan urlSpan) {
        int start = clickableHtmlBuilder.getSpanStart(urlSpan);
        int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
        int flags = clickableHtmlBuilder.getSpanFlags(urlSpan);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                LogUtils.d("URL-click:" + urlSpan.getURL());
                Intent intent = new Intent(getApplicationContext(), RegistProtocalActivity.class);
                if (urlSpan.getURL().contains("yonghuxieyi.com")) {
                    intent.putExtra("title", "软件许可协议");
                    intent.putExtra("type", "2");
                    startActivity(intent);
                } else if (urlSpan.getURL().contains("yinsizhengce.com")) {
                    intent.putExtra("title", "云禾低频神经肌肉治疗仪APP隐私政策");
                    intent.putExtra("type", "4");
                    startActivity(intent);
                } else if (urlSpan.getURL().contains("mailto:")) {
                    openEmailIntent();
                }
            }
        };
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags);
    }

    /**
     * Lists every app that handles SENDTO for the address. Each package is listed once, and that
     * app is opened with the address through a SENDTO intent bound to its package.
     */
    private void openEmailIntent() {
        Uri uri = Uri.parse("mailto:service@mail.example");
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, uri);
        List<ResolveInfo> emailActivities = getPackageManager().queryIntentActivities(emailIntent, 0);

        List<String> uniqueEmailClients = new ArrayList<>();
        List<Intent> emailIntents = new ArrayList<>();
        for (ResolveInfo info : emailActivities) {
            String packageName = info.activityInfo.packageName;
            if (!uniqueEmailClients.contains(packageName)) {
                uniqueEmailClients.add(packageName);
                Intent intent = new Intent(emailIntent);
                intent.setPackage(packageName);
                emailIntents.add(intent);
            }
        }

        // The first intent becomes the chooser's target, and the others are added as initial
        // intents. For example, three activities in two packages give two intents: one target and
        // one extra.
        if (!emailIntents.isEmpty()) {
            // 创建选择器Intent
            Intent chooser = Intent.createChooser(emailIntents.remove(0), "选择邮箱");
            if (chooser != null) {
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, emailIntents.toArray(new Parcelable[0]));
                startActivity(chooser);
            } else {
                ToastUtils.showShort("没有找到可用的邮件客户端");
            }
        } else {
            ToastUtils.showShort("没有找到可用的邮件客户端");
        }
    }


    @Override
    public void onClick(View v) {

    }

    /**
     * Fetches six system parameters on a new thread and stores each returned code under the same
     * key. Codes missing from the response keep their old stored values. Any exception ends the
     * work silently, and keys written before it stay.
     */
    public void getParamsCode() {

        new Thread(() -> {
            try {

                TaskSystemCode task = new TaskSystemCode();
                List<SystemParamModule> list = task.getParams(new String[]{"ble_shoppage_is_visible",
                        "ble_homepage_is_visible", "ble_android_review_version",
                        "protectlice_biostim_limit_set_desc", "synchronization_time",
                        "background_img_4_electrode_sheet_new"}).getList();
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        SystemParamModule param = list.get(i);
                        String code = param.getParametercode();
                        String value = param.getParamvalue();
                        // The codes are matched without regard to case, but each is stored under
                        // the lowercase key that the rest of the app reads.
                        if ("ble_homepage_is_visible".equalsIgnoreCase(code)) {
                            GlobalInfoHelper.getInstance().putValue("ble_homepage_is_visible", value);
                        }
                        if ("ble_shoppage_is_visible".equalsIgnoreCase(code)) {
                            GlobalInfoHelper.getInstance().putValue("ble_shoppage_is_visible", value);
                        }
                        if ("ble_android_review_version".equalsIgnoreCase(code)) {
                            GlobalInfoHelper.getInstance().putValue("ble_android_review_version", value);
                        }

                        if ("protectlice_biostim_limit_set_desc".equalsIgnoreCase(code)) {
                            // This key alone stores the parameter's full value; the other keys
                            // store paramvalue.
                            String fullvalue = param.getFullvalue();
                            GlobalInfoHelper.getInstance().putValue("protectlice_biostim_limit_set_desc", fullvalue);
                        }

                        // Only the last two checks trim the code, so a code with extra spaces
                        // still matches here but not in the checks above.
                        if ("synchronization_time".equalsIgnoreCase(code.trim())) {// 同步疗程记录 时间
                            String fullvalue = param.getParamvalue();
                            GlobalInfoHelper.getInstance().putValue("synchronization_time", fullvalue);
                        }
                        if ("background_img_4_electrode_sheet_new".equalsIgnoreCase(code.trim())) {// 电极片背景图
                            String fullvalue = param.getParamvalue();
                            GlobalInfoHelper.getInstance().putValue("background_img_4_electrode_sheet_new", fullvalue);
                        }
                    }
                }


            } catch (Exception e) {
            }
        }).start();

    }

    /**
     * Restores the session from local storage when there is no network. The first database row for
     * the stored token becomes the current user. The studio list is rebuilt from the saved studio
     * JSON, and appOffline is set to true before MainActivity opens. If no row is found, the user
     * is sent to login.
     */
    private void offlineLogin() {
        List<UserInfo> objects = DbHeper.UserInfoDB.getUserInfoByloginToken(UserManager.getToken());
        if (objects != null && objects.size() > 0) {
            UserManager.setUserInfo(objects.get(0));
            UserManager.setUserId(objects.get(0).getUserId());
            UserManager.setRealName(objects.get(0).getRealname());
            String studioJson = GlobalInfoHelper.getInstance().getStudioJson();
            LogUtils.d("工作室：" + studioJson);
            // The studio list is set only when saved JSON exists. If that JSON fails to parse, the
            // array stays null, the loop does not run, and an empty list is stored.
            if (!TextUtils.isEmpty(studioJson)) {
                List<StudioInfo> objectsBack = new ArrayList<>();
                JSONArray array = null;
                try {
                    array = new JSONArray(studioJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                for (int i = 0; array != null && i < array.length(); i++) {
                    JSONObject jsonObject = array.optJSONObject(i);
                    StudioInfo studioInfo = new StudioInfo();
                    // parseJsonToEntity fills the general fields; authcode, studionature and
                    // studionaturedesc are then set directly from the same object.
                    studioInfo.parseJsonToEntity(jsonObject, studioInfo);
                    // 工作室
                    studioInfo.setAuthcode(jsonObject.optString("authcode", ""));
                    studioInfo.setStudionature(jsonObject.optString("studionature", ""));
                    studioInfo.setStudionaturedesc(jsonObject.optString("studionaturedesc"));
                    objectsBack.add(studioInfo);
                }
                UserManager.setMyStudio(objectsBack);

            }
            // Marks the session as offline; a later successful GlobalLogin refresh removes this
            // mark.
            VallaLixApplication.putValue("appOffline", true);
            Intent intent = MainActivity.newIntent();
            if (getIntent() != null && !TextUtils.isEmpty(getIntent().getDataString())) {
                intent.setData(getIntent().getData());
            }
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("come_from", SplashActivity.class.getSimpleName());
            startActivity(intent);
        }
    }

}
