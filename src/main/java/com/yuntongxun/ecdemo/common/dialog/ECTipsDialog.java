/*
 * Shows a full-screen confirmation dialog whose button closes it and passes a checkbox's state to
 * the caller's listener. The back key or a touch outside also closes it, but those paths skip
 * onClick, so the listener hears only about button presses.
 */
package com.yuntongxun.ecdemo.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import com.vallalix.ble.R;

import java.util.List;

public class ECTipsDialog extends Dialog implements View.OnClickListener {

	public static final String TAG = "ECDemo.ECAlertDialog";
	public static final int BUTTON_NEGATIVE = 0;
	public static final int BUTTON_NEUTRAL = 1;
	public static final int BUTTON_POSITIVE = 2;
	private ViewGroup mLayoutContent;
	private List<Button> mButtons;
	private View mLayoutButton;
	private View mLayoutTitle;
	private View.OnClickListener clickListener;
	private Button btnDialogSure;
	private CheckBox chooseCheck;
	private boolean mDismiss = true;
	private boolean mCancelable = true;
	private boolean mCanceledOnTouchOutside = false;
	
	public ECTipsDialog(Context context, View.OnClickListener clickListener) {
		super(context, R.style.Theme_Light_FullScreenDialogAct);
		this.clickListener = clickListener;
		initView();
	}

	private void initView() {
		setContentView(R.layout.item_dialog_deal_sure);
		chooseCheck = (CheckBox) findViewById(R.id.dialog_chk2);
		btnDialogSure = (Button) findViewById(R.id.btn_dialog_sure);
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		btnDialogSure.setOnClickListener(this);
		
	}
	
	@Override
	public void onClick(View v) {
		// The dialog is closed before the listener runs, so the listener sees it already
		// dismissed.
		dismiss();
		if(clickListener != null) {
			// Pass the checkbox state to the listener via the view tag
			v.setTag(chooseCheck.isChecked());
			clickListener.onClick(v);
		}
	}

}
