/*
 * Base activity that runs a private HandlerThread next to the UI thread and routes work between
 * them by Message what codes. Callers queue background messages through the send and obtain
 * helpers, and handleBackgroundMessage runs on the worker looper. The worker posts UI messages
 * back, which handleUiMessage here handles. Its main flow is picking a photo: showPhotoMenu opens
 * the dialog, and onActivityResult receives results 6001, 6002 or 6003 and either starts a crop or
 * queues an upload. The worker compresses and uploads the file, then posts success or failure to
 * the UI thread, where subclasses receive it through the empty done hooks. The background handler
 * exists only after onCreate, and onDestroy quits its looper.
 */
package com.ixbelor.shanshanpendi.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.vallalix.ujk.core.FolderManager;
import com.vallalix.ujk.core.ImageFactory;
import com.ixbelor.shanshanpendi.protocol.UploadImageTask;
import com.ixbelor.shanshanpendi.r4.studio.activity.AnswerQuestionnaireTipActivity;
import com.ixbelor.shanshanpendi.ui.activity.r2.ActivityTypeElement;
import com.ixbelor.shanshanpendi.ui.dialog.CustomProgressDialog;
import com.ixbelor.shanshanpendi.ui.dialog.ModifyUserHeadDialog;
import com.ixbelor.shanshanpendi.utils.AppUtil;
import com.ixbelor.shanshanpendi.utils.FileProvider7;
import com.gyf.immersionbar.ImmersionBar;
import com.solrovo.DeviceBLE.DeviceService;
import com.vallalix.ble.R;
import com.sybeno.framework.utils.NetWorkUtil;
import com.yuntongxun.ecdemo.common.dialog.ECListDialog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseWorkerFragmentActivity extends BaseFragmentActivity implements IWorkerActivity {
    /**
     * Worker thread created and started in onCreate and named after the concrete subclass; its
     * looper backs mBackgroundHandler.
     */
    protected HandlerThread mHandlerThread;
    /**
     * Delivers messages to handleBackgroundMessage on the worker thread; it stays null until
     * onCreate, so the send, remove and obtain helpers below need onCreate to have run.
     */
    private BackgroundHandler mBackgroundHandler;
    /**
     * Created on the first show-loading UI message and reused afterwards; later messages only
     * change its text.
     */
    protected CustomProgressDialog mProgressDialog;
    /**
     * Photo source dialog, created on first use by showPhotoMenu; its isUseZoom, module and shop
     * id decide whether onActivityResult crops first and how the worker uploads.
     */
    protected ModifyUserHeadDialog mHeadDialog;
    /**
     * Request code whose OK result carries elementName and elementCode extras on to
     * doneTypeCodeSelected.
     */
    final int REQUEST_OPEN_ELEMENT_TYPE_OPTION = 9501;

    /**
     * Offers the two gender labels in a list dialog and writes the chosen label into textView;
     * position 0 gives the male label and any other position gives the female label.
     */
    protected void showModifySexIconDialog(final TextView textView) {
        List<String> items = new ArrayList<>();
        items.add(getResources().getString(com.vallalix.ble.R.string.lab_male));
        items.add(getResources().getString(com.vallalix.ble.R.string.lab_famale));
        final ECListDialog dialog = new ECListDialog(this, items);
        dialog.setOnDialogItemClickListener(new ECListDialog.OnDialogItemClickListener() {

            @Override
            public void onDialogItemClick(Dialog d, int position) {
                if (position == 0) {
                    textView.setText(getResources().getString(com.vallalix.ble.R.string.lab_male));
                } else {
                    textView.setText(getResources().getString(com.vallalix.ble.R.string.lab_famale));
                }
            }
        });
        dialog.setTitle(getResources().getString(com.vallalix.ble.R.string.lab_choose_gender));
        dialog.show();
    }

    /**
     * Opens the photo menu with cropping on, using the current crop size fields.
     */
    protected void showPhotoMenu() {
        showPhotoMenu(true);
    }

    /**
     * The dialog is built once and reused, so the bottom gravity and full-width, 160dp window are
     * set only on the first call. isUseZoom is refreshed on every call, and the module is reset to
     * 0 with no shop id, so the upload takes the default request.
     */
    protected void showPhotoMenu(boolean isUseZoom) {
        if (mHeadDialog == null) {
            mHeadDialog = new ModifyUserHeadDialog(this);
            mHeadDialog.setCanceledOnTouchOutside(true);
            mHeadDialog.setTitleVisible(false);
            mHeadDialog.setWindowSize(getResources().getDisplayMetrics().widthPixels, AppUtil.dip2px(this, 160.0F));
            mHeadDialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        mHeadDialog.isUseZoom = isUseZoom;
        mHeadDialog.show();
        mHeadDialog.setShopId(null);
        mHeadDialog.setModule(0);// 默认
    }

    /**
     * Stores the crop ratio and output size that startPhotoZoom reads later, then opens the menu
     * with cropping on.
     */
    protected void showPhotoMenu(int aspectX, int aspectY, int outputX, int outputY) {
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        this.outputX = outputX;
        this.outputY = outputY;

        showPhotoMenu(true);
    }

    /**
     * useZoom reaches only the dialog constructor: if the dialog already exists, it keeps its
     * earlier isUseZoom value.
     */
    protected void showPhotoMenu(int aspectX, int aspectY, int outputX, int outputY, boolean useZoom) {
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        this.outputX = outputX;
        this.outputY = outputY;

        if (mHeadDialog == null) {
            mHeadDialog = new ModifyUserHeadDialog(this, useZoom);
            mHeadDialog.setCanceledOnTouchOutside(true);
            mHeadDialog.setTitleVisible(false);
            mHeadDialog.setWindowSize(getResources().getDisplayMetrics().widthPixels, AppUtil.dip2px(this, 160.0F));
            mHeadDialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        mHeadDialog.show();
        mHeadDialog.setShopId(null);
        mHeadDialog.setModule(0);// 默认
    }

    /**
     * Crop defaults are a 1:1 ratio and a 150 by 150 output; the showPhotoMenu overloads that take
     * sizes overwrite them.
     */
    protected int aspectX = 1;
    protected int aspectY = 1;
    protected int outputX = 150;
    protected int outputY = 150;// 输出

    /**
     * Starts the system crop intent on uri and asks it to write to the head icon path instead of
     * returning bitmap data; the result comes back to onActivityResult as request 6003.
     */
    protected void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");
        // aspectX,aspectY 是宽高的比例
        if (!(Build.MODEL.contains("HUAWEI")||Build.MODEL.contains("CHM-CL00"))) {
            intent.putExtra("aspectX", aspectX);
            intent.putExtra("aspectY", aspectY);
        } else {
            // 这些机型的 aspectY 以 double 传入并略作调整
            intent.putExtra("aspectX", aspectX);
            // With the default 1:1 ratio, these models receive aspectY as 1.1.
            intent.putExtra("aspectY", aspectY + 0.1);
        }

        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);

        intent.putExtra("return-data", false);
        // The crop output goes to FolderManager.USER_HEAD_ICON through a content uri; the clip
        // data and the read and write grant flags let the crop app write to that uri.
        final Uri outputUri = FileProvider7.getUriOfPath(this, FolderManager.USER_HEAD_ICON);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        intent.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, outputUri));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, 6003);
    }

    /**
     * Does nothing when no progress dialog was ever created.
     */
    protected void hideProgressDialog() {
        if (mProgressDialog != null)
            mProgressDialog.dismiss();
    }

    /**
     * Posts a UI message instead of dismissing directly, so the worker thread can call it.
     */
    public void hiddenLoading() {
        sendEmptyUiMessage(R.id.MSG_UI_HIDDEN_LOADING);
    }

    public void showLoading() {
        showLoading("请稍后...");
    }

    /**
     * Hands the text to the UI thread, where handleUiMessage creates or updates the progress
     * dialog; handleBackgroundMessage uses this path to show loading from the worker.
     */
    public void showLoading(String text) {
        Message message = obtainUiMessage();
        message.obj = text;
        message.what = R.id.MSG_UI_SHOW_LOADING;
        sendUiMessage(message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_OPEN_ELEMENT_TYPE_OPTION:
                String elementName = data.getStringExtra("elementName");
                String elementCode = data.getStringExtra("elementCode");
                doneTypeCodeSelected(elementName, elementCode);
                break;
            case 6001:
                if (mHeadDialog != null && !mHeadDialog.isUseZoom) {
                    Message message = obtainBackgroundMessage();
                    message.what = R.id.MSG_BACK_START_UPLOAD;
                    // The worker uploads the file at the dialog's temp path, passed here as a uri.
                    message.obj = FileProvider7.getUriOfPath(this, ModifyUserHeadDialog.CAMERA_TEMP_PATH);
                    sendBackgroundMessage(message);
                } else if (mHeadDialog != null && mHeadDialog.isUseZoom) {
                    startPhotoZoom(FileProvider7.getUriOfPath(this, ModifyUserHeadDialog.CAMERA_TEMP_PATH));

                }
                break;

            case 6002:
                if (data != null) {
                    if (mHeadDialog != null) {
                        if (mHeadDialog.isUseZoom) {
                            startPhotoZoom(data.getData());
                        } else {
                            Message message = obtainBackgroundMessage();
                            message.what = R.id.MSG_BACK_START_UPLOAD;
                            message.obj = data.getData();
                            sendBackgroundMessage(message);
                        }
                    }
                }
                break;
            case 6003:
                if (data != null) {
                    // No uri is attached, so the worker falls back to the crop output at
                    // USER_HEAD_ICON.
                    sendEmptyBackgroundMessage(R.id.MSG_BACK_START_UPLOAD);
                }
                break;

            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On non-tablet devices portrait is locked, except for the two listed activity types; the
        // request is made before super.onCreate.
        if (!AppUtil.isPad() && !(this instanceof ActivityTypeElement) && !(this instanceof AnswerQuestionnaireTipActivity)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
        mHandlerThread = new HandlerThread("activity worker:" + getClass().getSimpleName());
        mHandlerThread.start();
        // The handler is bound to the worker looper, so everything it receives runs off the UI
        // thread.
        mBackgroundHandler = new BackgroundHandler(this, mHandlerThread.getLooper());
    }

    /**
     * 初始化沉浸式状态栏
     */
    protected void initImmersionBar(View view) {
        ImmersionBar.with(this)
                .statusBarView(view)
                .init();
    }

    /**
     * 初始化沉浸式状态栏
     */
    protected void initImmersionBar(View view, boolean statusBarDarkFont, boolean fitsSystemWindows) {
        // statusBarDarkFont selects dark status bar text; the third argument goes to
        // keyboardEnable.
        ImmersionBar.with(this)
                .statusBarView(view)
                .statusBarDarkFont(statusBarDarkFont)
                .keyboardEnable(fitsSystemWindows)
                .init();
    }

    /**
     * 初始化沉浸式状态栏
     */
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .init();
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        // Binds ButterKnife views each time a layout is set through this overload.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBackgroundHandler != null) {
            if (mBackgroundHandler.getLooper() != null) {
                // Quitting the looper ends the worker thread and discards any messages still
                // queued.
                mBackgroundHandler.getLooper().quit();
            }
        }
    }

    @Override
    public void handleBackgroundMessage(Message message) {
        switch (message.what) {
            case R.id.MSG_BACK_START_UPLOAD:

                // With no network the upload stops after a toast, and no failure message is sent,
                // so doneUiPhotoSelectError is not called.
                if (!NetWorkUtil.isNetworkAvailable(BaseWorkerFragmentActivity.this)) {
                    showToast("当前网络不可用，请检查网络...");
                    return;
                }

                showLoading();
                final UploadImageTask task = new UploadImageTask();
                // The default upload source is the crop output at USER_HEAD_ICON; a uri in
                // message.obj replaces the uri but not yet the file.
                File file = FileProvider7.getFileOfPath(this, FolderManager.USER_HEAD_ICON);
                Uri uri = null;

                if (file != null) {
                    uri = FileProvider7.getUriOfPath(this, FolderManager.USER_HEAD_ICON);
                }

                if (message.obj != null) {
                    uri = (Uri) message.obj;
                }

                //头像按需上传
                if (mHeadDialog != null && !mHeadDialog.isUseZoom) {
                    try {
                        // Without cropping, the uri is turned into a File through getFileOfUri
                        // with the temp path, because the upload takes a File.
                        file = FileProvider7.getFileOfUri(this, uri, ModifyUserHeadDialog.CAMERA_TEMP_PATH);

                        /**
                         * 动态压缩，将大于1M的图片按照当前设备尺寸进行压缩
                         */
                        if(file!=null&&(file.length() / 1024 / 1024) > 0){
                            width:
                            while(mHeadDialog.getRatioSize()>10){
                                ImageFactory imageFactory = new ImageFactory();
                                int deviceWidth = AppUtil.getDeviceWidthDP(this);
                                int deviceHeight = AppUtil.getDeviceHeightDP(this);
                                Bitmap srcBitmap = imageFactory.getBitmap(this, uri);
                                Bitmap resizeBitmap = imageFactory.ratio(srcBitmap, deviceWidth, deviceHeight);
                                imageFactory.storeImage(resizeBitmap, ModifyUserHeadDialog.CAMERA_TEMP_PATH, mHeadDialog.getRatioSize());
                                file = new File(ModifyUserHeadDialog.CAMERA_TEMP_PATH);
                                if((file.length() / 1024 / 1024) <= 0){
                                    break width;
                                }else{
                                    mHeadDialog.setRatioSize((mHeadDialog.getRatioSize() - 10));
                                }
                            }
                        }
                    } catch (Exception e) {
                        // After an exception, the upload is reported as failed.
                        e.printStackTrace();
                        sendEmptyUiMessage(R.id.MSG_UI_UPLOAD_FAIL);
                        return;
                    }
                }
                UploadImageTask.UploadImageTaskResponse response;

                // module 为 1 时按商家 shopId 上传
                if (mHeadDialog.getModule() == 1) {
                    response = task.request(file, 1, mHeadDialog.getShopId());
                } else {
                    response = task.request(file);
                }

                // A null response and a not-OK response both report failure. On success, obj
                // carries the url and the data bundle carries the width and height strings for
                // handleUiMessage.
                if (response != null && response.isOk()) {
                    Message uiMessage = obtainUiMessage();
                    uiMessage.what = R.id.MSG_UI_UPLOAD_SUCCESS;
                    uiMessage.obj = response.getImageUrl();

                    Bundle bundle = new Bundle();
                    bundle.putString("height", response.getHeight());
                    bundle.putString("width", response.getWidth());
                    uiMessage.setData(bundle);

                    sendUiMessage(uiMessage);
                } else {
                    sendEmptyUiMessage(R.id.MSG_UI_UPLOAD_FAIL);
                }
                break;
            case R.id.bt_send_cmd:
                // Sends message.obj as text to the device service from the worker thread; obj must
                // be non-null here.
                DeviceService.getInstand().sendCmd(message.obj.toString());
                break;
            default:
                break;
        }

    }

    @Override
    public void handleUiMessage(Message msg) {
        // The superclass handles each UI message first.
        super.handleUiMessage(msg);
        switch (msg.what) {
            case R.id.MSG_UI_SHOW_LOADING:
                if (mProgressDialog == null) {
                    // A null obj falls back to the default waiting text.
                    mProgressDialog = new CustomProgressDialog(this, msg.obj != null ? msg.obj.toString() : "请稍候...");
                } else {
                    mProgressDialog.setMessageText((msg.obj != null ? msg.obj.toString() : "请稍候..."));
                }

                mProgressDialog.show();

                break;

            case R.id.MSG_UI_HIDDEN_LOADING:
                this.hideProgressDialog();
                break;

            case R.id.MSG_UI_UPLOAD_SUCCESS:
                this.hideProgressDialog();
                String url = (String) msg.obj;
                // Both success hooks run, first with the url alone and then with the size, so a
                // subclass that overrides both receives the same upload twice.
                Bundle bundle = msg.getData();
                // 调用对应方法后回执图片
                doneUiPhotoSelectSuccess(url);
                // 扩展回执图片带长宽
                doneUiPhotoSelectSuccess(url, bundle.getString("width"), bundle.getString("height"));
                break;
            case R.id.MSG_UI_UPLOAD_FAIL:
                this.hideProgressDialog();
                doneUiPhotoSelectError();
                break;
            default:
                break;
        }
    }

    /**
     * Empty hook for subclasses; synchronized on the activity instance.
     */
    protected synchronized void doneUiPhotoSelectSuccess(String url) {

    }

    protected synchronized void doneUiPhotoSelectSuccess(String url, String width, String height) {

    }

    /**
     * Holds the activity weakly so queued messages do not keep a destroyed activity reachable;
     * messages that arrive after it is collected are dropped.
     */
    private static class BackgroundHandler extends Handler {
        private final WeakReference<BaseWorkerFragmentActivity> mActivityReference;

        BackgroundHandler(BaseWorkerFragmentActivity activity, Looper looper) {
            super(looper);

            mActivityReference = new WeakReference<BaseWorkerFragmentActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (mActivityReference.get() != null) {
                mActivityReference.get().handleBackgroundMessage(msg);
            }
        }
    }

    /**
     * These helpers all use mBackgroundHandler, which exists only once onCreate has run.
     */
    protected void sendBackgroundMessage(Message message) {
        mBackgroundHandler.sendMessage(message);
    }

    protected void sendBackgroundMessageDelayed(Message message, long delay) {
        mBackgroundHandler.sendMessageDelayed(message, delay);
    }

    public void sendEmptyBackgroundMessage(int what) {
        mBackgroundHandler.sendEmptyMessage(what);
    }

    protected void sendEmptyBackgroundMessageDelayed(int what, long delay) {
        mBackgroundHandler.sendEmptyMessageDelayed(what, delay);
    }

    protected void removeBackgroundMessages(int what) {
        mBackgroundHandler.removeMessages(what);
    }

    /**
     * The message is targeted at the worker handler, so sendToTarget would also reach
     * handleBackgroundMessage.
     */
    protected Message obtainBackgroundMessage() {
        Message message = mBackgroundHandler.obtainMessage();

        return message;
    }

    /**
     * Empty hook that receives the element type chosen under REQUEST_OPEN_ELEMENT_TYPE_OPTION.
     */
    protected void doneTypeCodeSelected(String elementName, String elementCode) {

    }


    /**
     * Called on the UI thread after a failed upload or a compression exception, but not when the
     * network is unavailable.
     */
    protected void doneUiPhotoSelectError() {

    }
}
