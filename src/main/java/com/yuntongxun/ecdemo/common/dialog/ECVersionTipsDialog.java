/*
 * Shows the OS and app version requirements, turns each unmet one red, and either dismisses itself
 * or hands the button click to the caller. The constructor must run first to build the
 * level-to-release map. setOsVersion and setAppVersion should then be called before show, because
 * show and onClick read the two flags they set. Both flags start false, so if the setters are
 * skipped the button always forwards to the listener. Back key and outside touches are disabled,
 * leaving the button as the only way out.
 */
package com.yuntongxun.ecdemo.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.vallalix.ble.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ECVersionTipsDialog extends Dialog implements View.OnClickListener {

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
	private TextView tv_app_version;
	private TextView tv_os_version;
	private boolean mDismiss = true;
	private boolean mCancelable = true;
	private boolean mCanceledOnTouchOutside = false;
	private Map<String, String> map;
	private CheckBox chooseCheck;
	private boolean appVersion;
	private boolean osVersion;

	/**
	 * Takes an API level: 23.0 becomes key "23" and the text "6.0"; on a device with SDK_INT 22,
	 * 22 >= 23 is false and the line turns red. The lookup truncates but the comparison does not,
	 * so 23.5 shows "6.0" while an SDK 23 device fails.
	 */
	public void setOsVersion(double osVersion) {
		String version = map.get(""+(int)osVersion);
		this.osVersion =  Build.VERSION.SDK_INT >= osVersion ;
		tv_os_version.setText("系统要求：支持Android-"+version+" 或以上系统");
		if (!this.osVersion) {
			tv_os_version.setTextColor(Color.RED);		}
	}

	/**
	 * The caller decides whether the app meets the requirement; this only records that result and
	 * builds the message around the given version string.
	 */
	public void setAppVersion(boolean appVersion, String version) {
		this.appVersion = appVersion;
		tv_app_version.setText("版本要求：App需升级到 "+version+" 或以上版本");
		if (!appVersion) {
			tv_app_version.setTextColor(Color.RED);
		}
	}

	public ECVersionTipsDialog(Context context, View.OnClickListener clickListener) {
		super(context, R.style.Theme_Light_FullScreenDialogAct);
		ctx = context;
		this.clickListener = clickListener;
		initView();
	}

	private void initView() {
		setContentView(R.layout.item_dialog_version_tips);
		tv_os_version = findViewById(R.id.tv_os_version);
		tv_app_version = findViewById(R.id.tv_app_version);
		btnDialogSure = (Button) findViewById(R.id.btn_dialog_sure);
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		btnDialogSure.setOnClickListener(this);
		// SDK level -> Android release name
		map = new HashMap<String, String>();
		map.put("18", "4.3");
		map.put("19", "4.4");
		map.put("21", "5.0");
		map.put("22", "5.1");
		map.put("23", "6.0");
		map.put("24", "7.0");
		map.put("25", "7.1");
		map.put("26", "8.0");
		map.put("27", "8.1");
		map.put("28", "9.0");
		map.put("29", "10.0");
		map.put("30", "11.0");
	}
	
	@Override
	public void onClick(View v) {
		// If either requirement fails, the click goes to the listener and the dialog stays open;
		// it dismisses itself only when both flags are true.
		if (!osVersion) {
			if(clickListener != null) {
				clickListener.onClick(v);
			}
		}else {
			if (!appVersion) {
				if(clickListener != null) {
					clickListener.onClick(v);
				}
			}else {
				ECVersionTipsDialog.this.dismiss();
			}
		}
	}

	@Override
	public void show() {
		// The non-short-circuit & gives the same result as && here. The button text changes only
		// when both requirements are met; otherwise the layout's text stays, and setters called
		// after show do not update it.
		if (appVersion & osVersion) {
			btnDialogSure.setText("确定");
		}
		super.show();
	}

}
