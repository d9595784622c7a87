/*
 * Lets the user type feedback text and a contact entry, then submits both through TaskFeedBack. A
 * click on submit checks the text and posts a background message. The handler for that message
 * shows a loading state, submits, and closes the screen after a short pause on success.
 */
package com.vallalix.ujk.ui.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.ixbelor.shanshanpendi.base.BaseTitleFragmentActivity;
import com.vallalix.ble.R;
import com.vallalix.ujk.protocol.TaskFeedBack;

public class ActivityFeedBack extends BaseTitleFragmentActivity implements View.OnClickListener{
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
    private void initView(){
        setContentView(R.layout.activity_feed_back);
        txt_submit.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.txt_submit:
                // Only the feedback body is required, and the contact field is not checked. Text
                // made only of spaces counts as empty, though the untrimmed text is what gets
                // sent.
                if (TextUtils.isEmpty(et_context.getText().toString().trim())){
                    showToast("请输入您需要反馈的意见");
                    return;
                }
                sendEmptyBackgroundMessage(R.id.ActivityFeedBack_do_submit);
                break;
                default:break;
        }
    }
    @Override
    public void handleBackgroundMessage(Message msg) {
        super.handleBackgroundMessage(msg);
        if (msg.what == R.id.ActivityFeedBack_do_submit) {
            showLoading();
            TaskFeedBack feedBack =new TaskFeedBack();
            // On failure nothing is shown here and the screen stays open; the loading state is
            // hidden in both cases.
            if (feedBack.doSubmit(et_context.getText().toString(),et_concat.getText().toString()).isOk()){
                showToast("提交成功，感谢您的意见");
                try {
                    // Keeps the success toast on screen for about a second before the activity
                    // closes; an interruption just ends the pause early.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }
                finish();
            }
            hiddenLoading();
        }
    }
    @Override
    public void finish() {
        // Hides the keyboard first, so it is dismissed on every path that finishes this screen.
        hideSoftInput(this);
        super.finish();
    }
}
