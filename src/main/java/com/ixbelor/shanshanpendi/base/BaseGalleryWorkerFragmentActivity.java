/*
 * Adds a worker thread and a profile-photo pipeline to an activity. onCreate starts a
 * HandlerThread whose handler forwards messages to handleBackgroundMessage, and onDestroy quits
 * its looper. The photo flow runs through onActivityResult: a camera (6001) or gallery (6002)
 * result goes to the system crop activity, and the crop result (6003) posts MSG_BACK_START_UPLOAD
 * to the worker. The worker uploads the cropped file and answers with a UI message.
 * handleUiMessage then manages the progress dialog and calls the success or error hook, which
 * subclasses override.
 */
package com.ixbelor.shanshanpendi.base;

import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.widget.TextView;

import com.vallalix.ujk.core.FolderManager;
import com.ixbelor.shanshanpendi.protocol.UploadImageTask;
import com.ixbelor.shanshanpendi.ui.dialog.CustomProgressDialog;
import com.ixbelor.shanshanpendi.ui.dialog.ModifyUserHeadDialog;
import com.ixbelor.shanshanpendi.utils.AppUtil;
import com.ixbelor.shanshanpendi.utils.FileProvider7;
import com.vallalix.ble.R;
import com.sybeno.framework.utils.NetWorkUtil;
import com.yuntongxun.ecdemo.common.dialog.ECListDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseGalleryWorkerFragmentActivity extends BaseGalleryFragmentActivity implements IWorkerActivity {

    /**
     * Holds the activity only weakly, so messages still queued on the worker thread do not keep a
     * destroyed activity in memory. A message that arrives after the activity has been collected
     * is dropped.
     */
    private static class BackgroundHandler extends Handler {

        private final WeakReference<BaseGalleryWorkerFragmentActivity> mActivityReference;

        BackgroundHandler(final BaseGalleryWorkerFragmentActivity activity, final Looper looper) {
            super(looper);
            mActivityReference = new WeakReference<BaseGalleryWorkerFragmentActivity>(activity);
        }

        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            if (mActivityReference.get() != null) {
                mActivityReference.get().handleBackgroundMessage(msg);
            }
        }
    }

    /**
     * Null until onCreate runs, so every background send helper below may only be called after
     * that.
     */
    private BackgroundHandler mBackgroundHandler;
    private HandlerThread mHandlerThread;
    protected ModifyUserHeadDialog mHeadDialog;
    protected CustomProgressDialog mProgressDialog;
    /**
     * Crop ratio and output size in pixels used by startPhotoZoom. They start at 1:1 and 150x150
     * and keep whatever the four-argument showPhotoMenu last set, including for later calls to the
     * no-argument version.
     */
    private int aspectX = 1;
    private int aspectY = 1;
    private int outputX = 150;
    private int outputY = 150;

    /**
     * 弹出选择图库或相机的对话框
     */
    protected void showPhotoMenu() {
        // The dialog is built once and reused; it spans the screen width, is 160dp tall and sits
        // at the bottom of the window.
        if (mHeadDialog == null) {
            mHeadDialog = new ModifyUserHeadDialog(this);
            mHeadDialog.setCanceledOnTouchOutside(true);
            mHeadDialog.setTitleVisible(false);
            mHeadDialog.setWindowSize(getResources().getDisplayMetrics().widthPixels, AppUtil.dip2px(this, 160));
            mHeadDialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        mHeadDialog.show();
    }

    /**
     * Lets the user pick a gender and writes the chosen label into the given text view; position 0
     * gives the male label, and any other position gives the female one.
     */
    protected void showModifySexIconDialog(final TextView textView) {
        List<String> content = new ArrayList();
        content.add(getResources().getString(R.string.lab_male));
        content.add(getResources().getString(R.string.lab_famale));
        ECListDialog chooseSexDialog = new ECListDialog(this, content);
        chooseSexDialog.setOnDialogItemClickListener(new ECListDialog.OnDialogItemClickListener() {
            @Override
            public void onDialogItemClick(final Dialog d, final int position) {
                if (position == 0) {
                    textView.setText(getResources().getString(R.string.lab_male));
                } else {
                    textView.setText(getResources().getString(R.string.lab_famale));
                }
            }

        });
        chooseSexDialog.setTitle(getResources().getString(R.string.lab_choose_gender));
        chooseSexDialog.show();

    }

    /**
     * 弹出选择图库或相机的对话框
     */
    protected void showPhotoMenu(final int aspectX, final int aspectY, final int outputX, final int outputY) {

        this.aspectX = aspectX;
        this.aspectY = aspectY;
        this.outputX = outputX;
        this.outputY = outputY;
        if (mHeadDialog == null) {
            mHeadDialog = new ModifyUserHeadDialog(this);
            mHeadDialog.setCanceledOnTouchOutside(true);
            mHeadDialog.setTitleVisible(false);
            mHeadDialog.setWindowSize(getResources().getDisplayMetrics().widthPixels, AppUtil.dip2px(this, 160));
            mHeadDialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        mHeadDialog.show();
    }

    protected void startPhotoZoom(final Uri uri) {
        final Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        // With return-data false the crop app writes the image to the EXTRA_OUTPUT URI instead of
        // returning it in the result Intent. The ClipData copy and both grant flags let the crop
        // app read and write that content URI.
        intent.putExtra("return-data", false);
        final Uri outputUri = FileProvider7.getUriOfPath(this, FolderManager.USER_HEAD_ICON);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        intent.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, outputUri));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // Request code 6003 brings the crop result back to onActivityResult, which starts the
        // upload.
        startActivityForResult(intent, 6003);
    }

    protected void doneUiPhotoSelectSuccess(final String imageUrl) {
    }

    protected void doneUiPhotoSelectError() {
    }

    /**
     * Only dismisses; the dialog object is kept for the next MSG_UI_SHOW_LOADING.
     */
    private void hideProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Both go through the UI message queue and take effect in handleUiMessage, which is how
     * handleBackgroundMessage can request the dialog from the worker thread.
     */
    public void hiddenLoading() {
        sendEmptyUiMessage(R.id.MSG_UI_HIDDEN_LOADING);
    }

    public void showLoading() {
        sendEmptyUiMessage(R.id.MSG_UI_SHOW_LOADING);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            case 6001: // 选择相机
                // The camera result is read from a fixed temp path, so the crop input is rebuilt
                // from that path rather than taken from data.
                startPhotoZoom(FileProvider7.getUriOfPath(this, ModifyUserHeadDialog.CAMERA_TEMP_PATH));
                break;
            case 6002: // 选择系统相册
                if (data != null) {
                    final Uri uri = data.getData();
                    startPhotoZoom(uri);
                }
                break;
            case 6003: // 裁剪完成
                if (data != null) {
                    // The upload reads the cropped file from the output path, not from data; data
                    // only has to be non-null for it to start.
                    sendEmptyBackgroundMessage(R.id.MSG_BACK_START_UPLOAD);
                }
                break;
            default:
                break;
            }
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The thread must be started before getLooper, which waits for the looper and gives null
        // for a thread that is not running. The thread name carries the subclass name.
        mHandlerThread = new HandlerThread("activity worker:" + getClass().getSimpleName());
        mHandlerThread.start();
        mBackgroundHandler = new BackgroundHandler(this, mHandlerThread.getLooper());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Quitting the looper ends the worker thread and drops any messages still queued on it.
        if (mBackgroundHandler != null && mBackgroundHandler.getLooper() != null) {
            mBackgroundHandler.getLooper().quit();
        }
    }

    @Override
    public void handleBackgroundMessage(final Message msg) {
        switch (msg.what) {
        case R.id.MSG_BACK_START_UPLOAD:
            if (!NetWorkUtil.isNetworkAvailable(this)) {
                showToast("当前网络不可用，请检查网络...");
                return;
            }
            // The show request is queued ahead of the success or failure message sent below, so
            // the dialog is shown before the result hides it.
            showLoading();
            // The response is used directly on this thread, and the handler processes one message
            // at a time, so uploads run one after another.
            final UploadImageTask.UploadImageTaskResponse rsp = new UploadImageTask().request(FileProvider7.getFileOfPath(this, FolderManager.USER_HEAD_ICON));
            // A null response is treated the same as a failed one.
            if (rsp != null && rsp.isOk()) {
                final Message message = obtainUiMessage();
                message.what = R.id.MSG_UI_UPLOAD_SUCCESS;
                message.obj = rsp.getImageUrl();
                sendUiMessage(message);
            } else {
                sendEmptyUiMessage(R.id.MSG_UI_UPLOAD_FAIL);
            }
            break;
        }
    }

    @Override
    public void handleUiMessage(final Message msg) {
        // super runs first so the base class sees every UI message before the photo-specific
        // cases.
        super.handleUiMessage(msg);
        switch (msg.what) {
        // Both outcomes hide the progress dialog before calling the hook, so subclasses receive
        // the image URL or the error with the dialog already gone.
        case R.id.MSG_UI_UPLOAD_SUCCESS:
            hideProgressDialog();
            doneUiPhotoSelectSuccess((String) msg.obj);
            break;
        case R.id.MSG_UI_UPLOAD_FAIL:
            hideProgressDialog();
            doneUiPhotoSelectError();
            break;
        case R.id.MSG_UI_SHOW_LOADING:
            // Created lazily on first use and reused afterwards.
            if (mProgressDialog == null) {
                mProgressDialog = new CustomProgressDialog(BaseGalleryWorkerFragmentActivity.this, "请稍后...");
            }
            mProgressDialog.show();
            break;
        case R.id.MSG_UI_HIDDEN_LOADING:
            hideProgressDialog();
            break;
        }
    }

    /**
     * Messages sent through these helpers are handled by handleBackgroundMessage on the worker
     * thread.
     */
    protected void sendBackgroundMessage(final Message message) {
        mBackgroundHandler.sendMessage(message);
    }

    protected void sendBackgroundMessageDelayed(final Message message, final long delayMillis) {
        mBackgroundHandler.sendMessageDelayed(message, delayMillis);
    }

    protected void sendEmptyBackgroundMessage(final int what) {
        mBackgroundHandler.sendEmptyMessage(what);
    }

    protected void sendEmptyBackgroundMessageDelayed(final int what, final long delayMillis) {
        mBackgroundHandler.sendEmptyMessageDelayed(what, delayMillis);
    }

    protected void removeBackgroundMessages(final int what) {
        mBackgroundHandler.removeMessages(what);
    }

    /**
     * The message is already targeted at the worker handler, so sendToTarget delivers it there
     * just as sendBackgroundMessage does.
     */
    protected Message obtainBackgroundMessage() {
        return mBackgroundHandler.obtainMessage();
    }

}
