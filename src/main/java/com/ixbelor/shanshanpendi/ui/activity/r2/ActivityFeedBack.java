/*
 * Feedback form: a submit tap checks that the content field is not blank, then posts a background
 * message whose what value is a resource id. The background handler sends the content and contact
 * text through TaskFeedBack while a loading indicator shows. It closes the screen with a thank-you
 * toast only when the response is OK.
 */
package com.ixbelor.shanshanpendi.ui.activity.r2;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.ixbelor.shanshanpendi.base.BaseTitleFragmentActivity;
import com.ixbelor.shanshanpendi.protocol.r2.TaskFeedBack;
import com.vallalix.ble.R;

/**
 * 反馈
 */
public class ActivityFeedBack extends BaseTitleFragmentActivity implements View.OnClickListener {


    @BindView(R.id.et_context)
    EditText et_context;
    @BindView(R.id.et_concat)
    EditText et_concat;

    @BindView(R.id.txt_submit)
    TextView txt_submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }


    private void initView() {
        setContentView(R.layout.activity_feed_back);
        txt_submit.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txt_submit) {
            // Content made only of whitespace counts as empty, and the contact field is not
            // checked.
            if (TextUtils.isEmpty(et_context.getText().toString().trim())) {
                showToast("请输入您需要反馈的意见");
                return;
            }
            sendEmptyBackgroundMessage(R.id.ActivityFeedBack_do_submit);
        }
    }


    @Override
    protected boolean isKeyboardEnable() {
        return true;
    }

    @Override
    public void handleBackgroundMessage(Message msg) {
        super.handleBackgroundMessage(msg);
        // On a not-OK response the loading indicator is hidden and the screen stays open with no
        // message.
        if (msg.what == R.id.ActivityFeedBack_do_submit) {
            showLoading();
            if (new TaskFeedBack().doSubmit(et_context.getText().toString(), et_concat.getText().toString()).isOk()) {
                showToast("提交成功，感谢您的意见");
                finish();
            }
            hiddenLoading();
        }
    }
}
