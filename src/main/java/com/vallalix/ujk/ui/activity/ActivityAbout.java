/*
 * Shows the about screen: the app's version name, an update check, and two rows that open
 * RegistProtocalActivity. A click on the check-update row sends MSG_BACK_UPDATE to
 * handleBackgroundMessage. That method runs UpdateAppTask's request and relays the outcome to
 * handleUiMessage, either as MSG_UI_UPDATE_SUCCEED carrying the response object or as
 * MSG_UI_UPDATE_FAILED. On success the UI side hands the update fields to VersionUpdater, or shows
 * a toast when isup() is false. initView must run before initEvent, because the listeners are set
 * on the views that initView looks up.
 */
package com.vallalix.ujk.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixbelor.shanshanpendi.base.BaseTitleFragmentActivity;
import com.ixbelor.shanshanpendi.core.VersionUpdater;
import com.ixbelor.shanshanpendi.protocol.BaseHttpResponse;
import com.ixbelor.shanshanpendi.ui.activity.RegistProtocalActivity;
import com.vallalix.ble.R;
import com.vallalix.ujk.protocol.UpdateAppTask;
import com.ixbelor.shanshanpendi.utils.AppUtil;

/**
 * @Description: 关于
 */

public class ActivityAbout extends BaseTitleFragmentActivity implements View.OnClickListener {

    private static final int MSG_UI_UPDATE_SUCCEED = 1;
    private static final int MSG_UI_UPDATE_FAILED = 2;

    /**
     * Sent with sendEmptyBackgroundMessage, so this code is handled in handleBackgroundMessage and
     * not in handleUiMessage.
     */
    private static final int MSG_BACK_UPDATE = 17;

    private LinearLayout mCheckUpdateLinearLayout;
    private LinearLayout mContactLinearLayout;
    private LinearLayout mProtocolLinearLayout;
    private ImageView mAppQrcodeImageView;

    private TextView mVersionCodeTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initEvent();
    }

    @Override
    public void handleUiMessage(Message msg) {
        switch (msg.what) {
            case MSG_UI_UPDATE_SUCCEED:
                // A success message whose object is null does nothing here except close the
                // progress dialog below.
                if (msg.obj != null) {
                    UpdateAppTask.Module update = (UpdateAppTask.Module) msg.obj;
                    if (update.isup()) {
                        VersionUpdater.getInstance(ActivityAbout.this).checkVersion(update.isup(), update.getVname(),
                                update.getVdesc(), update.getVlink(), update.isForceUpdate());
                    } else {
                        showToast("无新版本");
                    }
                }
                break;
            case MSG_UI_UPDATE_FAILED:
                break;
        }
        // Runs for every message code, failures included, so the progress dialog is closed
        // whatever the outcome of the check.
        dismissProcessDialog();
    }

    @Override
    public void handleBackgroundMessage(Message msg) {
        switch (msg.what) {
            case MSG_BACK_UPDATE:
                showProcessDialog("正在检查更新...");
                BaseHttpResponse response = new UpdateAppTask().request();
                // A null response and a response whose isOk() is false both take the failure path,
                // which carries no object.
                if (response != null && response.isOk()) {
                    Message succeedMsg = obtainUiMessage();
                    succeedMsg.what = MSG_UI_UPDATE_SUCCEED;
                    succeedMsg.obj = response.getObject();
                    sendUiMessage(succeedMsg);
                } else {
                    sendEmptyUiMessage(MSG_UI_UPDATE_FAILED);
                }
                dismissProcessDialog();
                break;
        }
    }

    private void initView() {
        setContentView(R.layout.activity_about);
        setCommonTitle("关于");

        mCheckUpdateLinearLayout = (LinearLayout) findViewById(R.id.layout_check_update);
        mContactLinearLayout = (LinearLayout) findViewById(R.id.layout_contact);
        mProtocolLinearLayout = (LinearLayout) findViewById(R.id.layout_protocol);
        mAppQrcodeImageView = (ImageView) findViewById(R.id.iv_app_qrcode);
        mVersionCodeTextView = (TextView) findViewById(R.id.tv_version_code);
        // The version label comes from AppUtil.getVersionName on the device, not from the update
        // server.
        mVersionCodeTextView.setText(AppUtil.getVersionName(this));
    }

    private void initEvent() {
        mCheckUpdateLinearLayout.setOnClickListener(this);
        mContactLinearLayout.setOnClickListener(this);
        mProtocolLinearLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.layout_check_update:
                sendEmptyBackgroundMessage(MSG_BACK_UPDATE);
                break;
            case R.id.layout_contact:
                // The title is read from the TextView tagged "text" inside the clicked row. The
                // type extra "1" tells this row apart from the protocol row, which sends "2" to
                // the same activity.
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
        }
    }
}
