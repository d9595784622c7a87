/*
 * Shows a centered tips dialog, 360 dp wide, whose button only closes it and whose checkbox saves
 * a per-user flag in global preferences. The constructor loads the layout, sizes the window and
 * wires both listeners, so the dialog is complete before show is called. Each checkbox toggle
 * writes to the preferences at once, without waiting for the button.
 */
package com.yuntongxun.ecdemo.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.ixbelor.shanshanpendi.core.UserManager;
import com.ixbelor.shanshanpendi.preference.GlobalInfoHelper;
import com.ixbelor.shanshanpendi.utils.AppUtil;
import com.vallalix.ble.R;

import java.util.List;

public class ECDeviceTipsDialog extends Dialog implements View.OnClickListener {

	public static final String TAG = "ECDemo.ECAlertDialog";
	public static final int BUTTON_NEGATIVE = 0;
	public static final int BUTTON_NEUTRAL = 1;
	public static final int BUTTON_POSITIVE = 2;
	private final Context ctx;
	private ViewGroup mLayoutContent;
	private List<Button> mButtons;
	private View mLayoutButton;
	private View mLayoutTitle;
	private View.OnClickListener clickListener;
	private Button btnDialogSure;
	private CheckBox btnDialogCancel;
	private CheckBox chooseCheck;
	private boolean mDismiss = true;
	private boolean mCancelable = true;
	private boolean mCanceledOnTouchOutside = false;
	
	public ECDeviceTipsDialog(Context context, View.OnClickListener clickListener) {
		super(context, R.style.CCPAlertdialog);
		ctx = context;
		this.clickListener = clickListener;
		initView();
	}

	private void initView() {
		setContentView(R.layout.item_dialog_proc_reginfo);
		// The window attributes are edited on this copy and take effect only through setAttributes
		// below, so the width, height and gravity must be set before that call.
		WindowManager.LayoutParams lp = getWindow().getAttributes();  
		lp.gravity = Gravity.CENTER; //设置居中;
		lp.width= AppUtil.dip2px(ctx, 360);
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		lp.type = WindowManager.LayoutParams.TYPE_APPLICATION; 
		// Zero decor padding lets the content fill the whole 360 dp window width instead of being
		// inset by the theme's padding.
		getWindow().getDecorView().setPadding(0, 0, 0, 0);
		getWindow().setAttributes(lp);
		btnDialogSure = (Button) findViewById(R.id.btn_dialog_sure);
		btnDialogCancel = (CheckBox) findViewById(R.id.btn_dialog_cancel);
		setCancelable(true);
		// The back key still cancels the dialog, but a touch outside it does not.
		setCanceledOnTouchOutside(false);
		btnDialogSure.setOnClickListener(this);
		// Remember the user's choice per user id
		btnDialogCancel.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton button, boolean checked) {
				// A tick stores "1" under the current user's id and an untick deletes that key, so
				// the key exists only while the box is ticked; both branches need a non-null user
				// from UserManager.
				if (checked) {
					GlobalInfoHelper.getInstance().putValue( UserManager.getUserInfo().getUserId(), "1");
				}else {
					GlobalInfoHelper.getInstance().delKey(UserManager.getUserInfo().getUserId());
				}
			}
		});
		
	}
	
	@Override
	public void onClick(View v) {
		// Only closes the dialog; the checkbox choice has already been saved by the toggle
		// listener.
		ECDeviceTipsDialog.this.dismiss();
	}

	@Override
	public void show() {
		super.show();
	}

}
