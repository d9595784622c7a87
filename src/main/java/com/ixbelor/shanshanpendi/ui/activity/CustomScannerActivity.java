package com.ixbelor.shanshanpendi.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixbelor.shanshanpendi.base.BaseWorkerFragmentActivity;
import com.ixbelor.shanshanpendi.core.UserManager;
import com.ixbelor.shanshanpendi.db.helper.DbHeper;
import com.ixbelor.shanshanpendi.entity.MessageEvent;
import com.ixbelor.shanshanpendi.entity.UserInfo;
import com.ixbelor.shanshanpendi.preference.GlobalEnum;
import com.ixbelor.shanshanpendi.protocol.BaseHttpResponse;
import com.ixbelor.shanshanpendi.r4.studio.activity.StudioCreateUsersActivity;
import com.ixbelor.shanshanpendi.r4.studio.protocol.PatientHelper;
import com.ixbelor.shanshanpendi.utils.AppUtil;
import com.ixbelor.shanshanpendi.utils.IdCardUtil;
import com.ixbelor.shanshanpendi.utils.perm.PermissionManager;
import com.google.zxing.ResultPoint;
import com.google.zxing.integration.android.IntentIntegrator;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.rsa.AES;
import com.vallalix.ble.R;
import com.sybeno.framework.utils.NetWorkUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Scans an encrypted personal QR code to create a patient record or hand the decoded data back.
 */
public class CustomScannerActivity extends BaseWorkerFragmentActivity implements DecoratedBarcodeView.TorchListener {

    private static final String TAG = "CustomScannerActivity";
    private CaptureManager capture;
    private DecoratedBarcodeView barcodeScannerView;
    private Button switchFlashlightButton;
    //扫码类型，1代表建档，2表示获取人员信息
    private int mScanType = 1;
    public final static int SCAN_TYPE_CREATE_PATIENT_RECORD = 1;
    public final static int SCAN_TYPE_GET_CONTENT = 2;
    private LinearLayout ll_title_bar;
    private LinearLayout ll_close;
    private LinearLayout ll_create_patient_record;

    private UserInfo mUserInfo;

    private static final int MSG_UI_LOAD_FAILED = 3;
    /**
     * SAVE_OK serves both as the background save request and as the UI success reply; the two
     * handlers switch on it separately.
     */
    private static final int SAVE_OK = 1000000;
    private static final int MSG_UI_LOAD_SUCCESS = 4;
    private String mStudioId;
    /**
     * Request body for the save; created on the first submit and reused, each put replacing the
     * same seven keys.
     */
    private Map<String, Object> users;
    /**
     * initView replaces this default with the intent's userType extra, which yields null if that
     * extra is missing.
     */
    private String mUserType = "in";


    public static void launch(Activity activity, int scanType, String studioId, String userType) {
        IntentIntegrator integrator = new IntentIntegrator(activity);
        integrator.setOrientationLocked(false);
        //指定扫码页面
        integrator.setCaptureActivity(CustomScannerActivity.class);
        integrator.addExtra("scanType", scanType);
        integrator.addExtra("studioId", studioId);
        integrator.addExtra("userType", userType);

        // The scan starts only after the permission callback grants access; on denial a toast is
        // shown and no scan is launched.
        PermissionManager.requestCameraStorageAlbum(activity, new PermissionManager.OnPermissionGrantCallback() {
            @Override
            public void onGranted() {
                integrator.initiateScan();
            }

            @Override
            public void onDenied() {
                ToastUtils.showShort("用户拒绝权限");
            }
        });

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_scanner);
        barcodeScannerView = (DecoratedBarcodeView) findViewById(R.id.zxing_barcode_scanner);
        barcodeScannerView.setTorchListener(this);

        switchFlashlightButton = (Button) findViewById(R.id.switch_flashlight);

        // if the device does not have flashlight in its camera,
        // then remove the switch flashlight button...
        if (!hasFlash()) {
            switchFlashlightButton.setVisibility(View.GONE);
        }

        capture = new CaptureManager(this, barcodeScannerView);
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        barcodeScannerView.decodeContinuous(mBarcodeCallback);

        initView();

    }

    private void initView() {
        ll_title_bar = (LinearLayout) findViewById(R.id.ll_title_bar);
        // Top padding equal to the status bar height keeps the title bar's controls below the
        // status bar.
        ll_title_bar.setPadding(0, AppUtil.getStatusBarHeight(this), 0, 0);
        ll_close = (LinearLayout) findViewById(R.id.ll_close);
        ll_close.setOnClickListener((v -> {
            CustomScannerActivity.this.finish();
        }));


        ll_create_patient_record = (LinearLayout) findViewById(R.id.ll_create_patient_record);
        // If the intent has no scanType, the mode falls back to get-content (2), not the field's
        // initial create-record value.
        mScanType = getIntent().getIntExtra("scanType", SCAN_TYPE_GET_CONTENT);
        mStudioId = getIntent().getStringExtra("studioId");
        mUserType = getIntent().getStringExtra("userType");

        ll_create_patient_record.setVisibility(View.VISIBLE);
        ll_create_patient_record.setOnClickListener((v -> {
            // Opens StudioCreateUsersActivity for the same studio and user type, with null as its
            // first argument, then closes this scanner.
            Intent intent = StudioCreateUsersActivity.newIntent(null, mStudioId, true, mUserType);
            startActivity(intent);
            CustomScannerActivity.this.finish();
        }));

        // The cast needs the button to sit in a FrameLayout. Landscape gets a 6dp bottom margin
        // and portrait 26dp; any other orientation keeps the layout's margin.
        FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) ll_create_patient_record.getLayoutParams();
        int orientation = getResources().getConfiguration().orientation;
//                横屏
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams1.bottomMargin = AppUtil.dip2px(this, 6.0F);
        }
//                竖屏
        else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            layoutParams1.bottomMargin = AppUtil.dip2px(this, 26.0F);
        }

    }


    @Override
    protected void onResume() {
        super.onResume();

        capture.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

        capture.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        capture.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        capture.onSaveInstanceState(outState);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return barcodeScannerView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    private BarcodeCallback mBarcodeCallback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {
            if (result != null) {

                // Pausing first stops continuous decoding from firing again while this result is
                // handled; the branches below resume it only for rejected or failed codes.
                barcodeScannerView.pause();
                LogUtils.eTag(TAG, result.getText());
                String content = result.getText();


                if (!TextUtils.isEmpty(content) && content.startsWith("wyjk://")) {
                    try {
                        // 解密后的内容格式：unionid#realname#mobile#identityno
                        String param = AES.decrypt(content.replace("wyjk://", ""));
                        // Fewer than four #-separated parts throw ArrayIndexOutOfBoundsException
                        // here, which the catch turns into a toast and a delayed resume; extra
                        // parts are ignored. For example, a decrypted text a#b#c#d gives unionid
                        // a, realname b, mobile c and identityno d.
                        String[] params = param.split("#");
                        String unionid = params[0];
                        String realname = params[1];
                        String mobile = params[2];
                        String identityno = params[3];
                        // Sex, age and birthday all come from the identity number, so the code
                        // needs no separate fields for them; errors from these helpers are also
                        // caught below.
                        GlobalEnum gender = IdCardUtil.getGender(identityno);
                        String age = String.valueOf(IdCardUtil.getAge(identityno));
                        String birthday = IdCardUtil.getBirthday(identityno);
                        if (mScanType == SCAN_TYPE_CREATE_PATIENT_RECORD) {
                            UserInfo userInfo = new UserInfo();
                            userInfo.setRealname(realname);
                            userInfo.setSex(gender.getName());
                            userInfo.setAge(age);
                            userInfo.setMobile(mobile);
                            userInfo.setBirthday(birthday);
                            userInfo.setIdentityno(identityno);
                            userInfo.setUnionid(unionid);
                            // The scanner stays paused while the save runs; the activity closes
                            // once handleUiMessage reports the result.
                            submit(userInfo);
                        } else if (mScanType == SCAN_TYPE_GET_CONTENT) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("mobile", mobile);
                            map.put("realname", realname);
                            map.put("birthday", birthday);
                            map.put("age", age);
                            map.put("sex", gender.getName());
                            map.put("unionid", unionid);
                            map.put("identityno", identityno);
                            // Subscribers get event code 1 with the seven values keyed by name,
                            // sex being stored as gender.getName().
                            EventBus.getDefault().post(new MessageEvent(1, map));
                            CustomScannerActivity.this.finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Waiting one second before resuming keeps the same code from being
                        // decoded again at once, while the toast shows the exception message.
                        barcodeScannerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                barcodeScannerView.resume();

                            }
                        }, 1000);
                        ToastUtils.showShort(e.getMessage());
                    }
                } else if (TextUtils.isEmpty(content)) {
                    // An empty result is ignored silently and scanning resumes immediately.
                    barcodeScannerView.resume();
                } else {
                    // Any other text lacks the required prefix: scanning resumes after one second
                    // and a toast asks for the right code.
                    barcodeScannerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            barcodeScannerView.resume();

                        }
                    }, 1000);
                    ToastUtils.showShort("请扫描家康码");
                }

            }

        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {
        }
    };

    /**
     * Check if the device's camera has a Flashlight.
     *
     * @return true if there is Flashlight, otherwise false.
     */
    private boolean hasFlash() {
        return getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    public void switchFlashlight(View view) {
        // The button label is the torch state: the turn-on label switches the torch on, and
        // anything else switches it off.
        if ("打开闪光灯".equals(switchFlashlightButton.getText())) {
            barcodeScannerView.setTorchOn();
        } else {
            barcodeScannerView.setTorchOff();
        }
    }


    @Override
    public void onTorchOn() {
        switchFlashlightButton.setText("关闭闪光灯");
    }

    @Override
    public void onTorchOff() {
        switchFlashlightButton.setText("打开闪光灯");
    }


    private void submit(UserInfo userInfo) {
        // The dialog stays up until handleUiMessage dismisses it on the reply.
        showProcessDialog("正在加载...");
        if (users == null) {
            users = new HashMap<>();
        }
        users.put("realname", userInfo.getRealname());
        users.put("sex", userInfo.getSex());
        users.put("mobile", userInfo.getMobile());
        users.put("age", userInfo.getAge());
        users.put("birthday", userInfo.getBirthday());
        users.put("identityno", userInfo.getIdentityno());
        users.put("unionid", userInfo.getUnionid());
        // Kept for the background save, which needs both the field map and the UserInfo.
        mUserInfo = userInfo;

        // The duplicate check runs only offline: it looks up the mobile number in the local
        // database under UserManager.getStudioId(), and a match aborts before any save.
        if (!NetWorkUtil.isNetworkAvailable(this)) {
            UserInfo user = DbHeper.UserInfoDB.getUserByMobileAndStudioId(mUserInfo.getMobile(), UserManager.getStudioId());
            if (user != null) {
                // The failure goes out as a UI message, so handleUiMessage shows the text and
                // closes the activity.
                Message obtain = obtainBackgroundMessage();
                obtain.obj = "当前手机号已经在此工作室中注册，请更换手机号后重试！";
                obtain.what = MSG_UI_LOAD_FAILED;
                sendUiMessage(obtain);
                return;
            }
        }
        // Online, or offline with no duplicate, the save is handed to handleBackgroundMessage.
        sendEmptyBackgroundMessage(SAVE_OK);
    }

    @Override
    public void handleBackgroundMessage(Message msg) {
        switch (msg.what) {
            case SAVE_OK:
                // The trailing true and mUserType pass to PatientHelper unchanged; the response
                // decides whether success or its status message goes back to the UI.
                BaseHttpResponse response = new PatientHelper().saveUserInfo(users, mUserInfo, true, mUserType);
                if (response.isOk()) {
                    sendEmptyUiMessage(SAVE_OK);
                } else {
                    Message obtain = obtainBackgroundMessage();
                    obtain.obj = response.getStatusMsg();
                    obtain.what = MSG_UI_LOAD_FAILED;
                    sendUiMessage(obtain);
                }
                break;
        }
    }

    @Override
    public void handleUiMessage(Message msg) {
        // Dismissed first so the loading dialog from submit does not outlive any reply.
        dismissProcessDialog();
        switch (msg.what) {
            case MSG_UI_LOAD_FAILED:
                if (msg.obj != null) {
                    showLongToast(msg.obj.toString());
                }
                // A failure closes the scanner too, so a new scan needs a new launch.
                finish();
                break;
            case SAVE_OK:
                showLongToast("建档成功");
                // Event code 13 carries no payload; it only announces that a record was created.
                EventBus.getDefault().post(new MessageEvent(13));
                finish();
                break;
        }
    }
}
