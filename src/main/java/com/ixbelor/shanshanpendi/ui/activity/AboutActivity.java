/*
 * Shows the app's About screen: the installed version name, a share QR code image, a manual update
 * check and links to three text pages. The work is split across two message handlers.
 * handleBackgroundMessage runs the network tasks and posts their results to handleUiMessage, which
 * updates the views. The QR code is requested once from initView, and the update check runs only
 * when its row is tapped. Every UI message ends by dismissing the progress dialog, so a failed
 * update check, which falls into the default branch, still clears it.
 */
package com.ixbelor.shanshanpendi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixbelor.shanshanpendi.base.BaseTitleFragmentActivity;
import com.ixbelor.shanshanpendi.core.VersionUpdater;
import com.ixbelor.shanshanpendi.entity.r4.SystemParamModule;
import com.ixbelor.shanshanpendi.protocol.BaseHttpResponse;
import com.ixbelor.shanshanpendi.protocol.UpdateAppTask;
import com.ixbelor.shanshanpendi.protocol.r4.TaskSystemCode;
import com.ixbelor.shanshanpendi.utils.AppUtil;
import com.vallalix.ble.R;

public class AboutActivity extends BaseTitleFragmentActivity implements View.OnClickListener {
    private LinearLayout mCheckUpdateLinearLayout;
    private LinearLayout mContactLinearLayout;
    private LinearLayout mProtocolLinearLayout;
    private ImageView mAppQrcodeImageView;
    private TextView mVersionCodeTextView;
    private LinearLayout layoutPrivacy;

    /**
     * These are msg.what codes for the two handlers; the QR code request uses the resource id
     * Global_get_share_qrcode as its code instead.
     */
    private static final int MSG_UI_UPDATE_SUCCEED = 1;
    private static final int MSG_UI_UPDATE_FAILED = 2;
    private static final int MSG_BACK_UPDATE = 17;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initEvent();
    }

    private void initView() {
        setContentView(R.layout.activity_about);
        setCommonTitle("关于");
        mCheckUpdateLinearLayout = (LinearLayout) findViewById(R.id.layout_check_update);
        mContactLinearLayout = (LinearLayout) findViewById(R.id.layout_contact);
        mProtocolLinearLayout = (LinearLayout) findViewById(R.id.layout_protocol);
        mAppQrcodeImageView = (ImageView) findViewById(R.id.iv_app_qrcode);
        mVersionCodeTextView = (TextView) findViewById(R.id.tv_version_code);
        layoutPrivacy = (LinearLayout) findViewById(R.id.layout_privacy);
        mVersionCodeTextView.setText(AppUtil.getVersionName(this));
        // Queues the QR code lookup on the background handler as soon as the views exist; its
        // answer comes back through handleUiMessage.
        sendEmptyBackgroundMessage(R.id.Global_get_share_qrcode);
    }

    private void initEvent() {
        mCheckUpdateLinearLayout.setOnClickListener(this);
        mContactLinearLayout.setOnClickListener(this);
        mProtocolLinearLayout.setOnClickListener(this);
        layoutPrivacy.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One Intent is built for every click, but only the three text-page rows start it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.layout_check_update:
                // The update request runs off the UI thread, and its result comes back as
                // MSG_UI_UPDATE_SUCCEED or MSG_UI_UPDATE_FAILED.
                sendEmptyBackgroundMessage(MSG_BACK_UPDATE);
                break;
            case R.id.layout_contact:
                // The title is copied from the row's child view tagged "text", and the type extra
                // tells RegistProtocalActivity which row was tapped: "1" for contact, "2" for
                // protocol, "4" for privacy.
                intent.putExtra("title", ((TextView) v.findViewWithTag("text")).getText());
                intent.setClass(this, RegistProtocalActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case R.id.layout_protocol:
                intent.putExtra("title", ((TextView) v.findViewWithTag("text")).getText());
                intent.setClass(this, RegistProtocalActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
            case R.id.layout_privacy:
                intent.putExtra("title", ((TextView) v.findViewWithTag("text")).getText());
                intent.setClass(this, RegistProtocalActivity.class);
                intent.putExtra("type", "4");
                startActivity(intent);

                break;
        }
    }

    @Override
    public void handleUiMessage(Message msg) {
        switch (msg.what) {
            case R.id.Global_get_share_qrcode:
                SystemParamModule paramContent = (SystemParamModule) msg.obj;
                // If the load fails, for example on the placeholder the background branch puts in,
                // the bundled img_app_qrcode is shown instead.
                Glide.with(this)
                        .load(paramContent.getImgageurl())
                        .error(R.mipmap.img_app_qrcode)
                        .into(mAppQrcodeImageView);
                break;
            case MSG_UI_UPDATE_SUCCEED:
                // A null obj is skipped without a toast, though the dialog is still dismissed
                // below.
                if (msg.obj != null) {
                    UpdateAppTask.UpdateAppTaskRespone response = (UpdateAppTask.UpdateAppTaskRespone) msg.obj;
                    // Only a response flagged isup passes its name, description, link and force
                    // flag to VersionUpdater; otherwise a no-new-version toast is shown.
                    if (response.isup()) {
                        VersionUpdater.getInstance(this).checkVersion(
                                response.isup(),
                                response.getVname(),
                                response.getVdesc(),
                                response.getVlink(),
                                response.isForceUpdate());
                    } else {
                        showToast("无新版本");
                    }
                }
                break;
            default:
                break;
        }
        dismissProcessDialog();
    }

    @Override
    public void handleBackgroundMessage(Message msg) {
        switch (msg.what) {
            case R.id.Global_get_share_qrcode:
                Message message = obtainBackgroundMessage();
                TaskSystemCode task = new TaskSystemCode();
                BaseHttpResponse<SystemParamModule> response = task
                        .getParams(new String[]{"share_qrcode"});

                // The first parameter returned for the key share_qrcode is used. A failed call or
                // an empty list yields a SystemParamModule with an empty paramvalue, so the UI
                // branch never receives null.
                if (response.isOk() && response.getList().size() > 0) {
                    message.obj = response.getList().get(0);
                } else {
                    SystemParamModule temp = new SystemParamModule();
                    temp.setParamvalue("");
                    message.obj = temp;
                }
                // The reply reuses the request code, so the same case label handles it on the UI
                // side.
                message.what = msg.what;
                sendUiMessage(message);
                break;
            case MSG_BACK_UPDATE:
                showProcessDialog("正在检查更新...");
                UpdateAppTask taskForApp = new UpdateAppTask();
                UpdateAppTask.UpdateAppTaskRespone ret = taskForApp.request();
                // A null or not-ok result is reported as MSG_UI_UPDATE_FAILED with no payload.
                if (ret != null && ret.isOk()) {
                    Message mesms = obtainUiMessage();
                    mesms.what = MSG_UI_UPDATE_SUCCEED;
                    mesms.obj = ret;
                    sendUiMessage(mesms);
                } else {
                    sendEmptyUiMessage(MSG_UI_UPDATE_FAILED);
                }
                dismissProcessDialog();
                break;
        }
    }
}
