/*
 * Non-cancelable loading dialog that shows a LoadingView and a message; the message is set at
 * construction and can be replaced with setMessageText while the dialog exists.
 */
package com.ixbelor.shanshanpendi.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ixbelor.shanshanpendi.base.BaseDialog;
import com.ixbelor.shanshanpendi.ui.widgets.LoadingView;
import com.vallalix.ble.R;

public class CustomProgressDialog extends BaseDialog {
	
	private LoadingView progressBar;
	private TextView tvLoadingTips;
	private String messageText;

	public CustomProgressDialog(Activity context,String messageText) {
		super(context, R.style.VallaLix_Widget_Dialog);
		// Back press cannot close it, so the caller must dismiss it.
		this.setCancelable(false);
		this.messageText =messageText;
		// 初始化界面控件
		initView();
	}
	private void initView() {
		setContentView(R.layout.dialog_custom_progress);
		progressBar =  findViewById(R.id.progress_loading_bar);
		tvLoadingTips =findViewById(R.id.tv_loading_tips);
		// String concatenation turns a null message into the text "null" rather than throwing.
		tvLoadingTips.setText(""+messageText);
	}
	public void setMessageText(String messageText) {
		this.messageText = messageText;
		tvLoadingTips.setText(""+messageText);
	}

	public void show() {
		super.show();
		// The spinner is made visible on every show, after the window is up.
		progressBar.setVisibility(View.VISIBLE);
	}
}
