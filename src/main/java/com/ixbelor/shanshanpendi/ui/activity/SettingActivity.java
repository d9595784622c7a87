/*
 * Settings menu whose rows open password change, cache clearing, permission settings and the user
 * logoff screen, or log out. All work happens in onClick, and neither message handler acts on any
 * code. Logout drops a live device connection before calling UserManager.logout and closing.
 */
package com.ixbelor.shanshanpendi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.ixbelor.shanshanpendi.base.BaseTitleFragmentActivity;
import com.ixbelor.shanshanpendi.core.UserManager;
import com.ixbelor.shanshanpendi.db.helper.DbHeper;
import com.ixbelor.shanshanpendi.r4.studio.activity.UserLogoutOffActivity;
import com.solrovo.DeviceBLE.DeviceService;
import com.vallalix.ble.R;

public class SettingActivity extends BaseTitleFragmentActivity implements View.OnClickListener {

    private LinearLayout layout_permission_setting;
    private LinearLayout layoutclearcache;
	private LinearLayout layoutchangepwd;
	private LinearLayout layoutlogout;
	private LinearLayout layoutUserLogoff;
	private Switch aSwitch;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initEvent();
	}

	private void initView() {
        setContentView(R.layout.activity_setting);
        setCommonTitle("设置");

        layoutchangepwd = (LinearLayout) findViewById(R.id.layout_change_pwd);
	layoutclearcache = (LinearLayout) findViewById(R.id.layout_clear_cache);
        layout_permission_setting = (LinearLayout) findViewById(R.id.layout_permission_setting);
	layoutlogout = (LinearLayout) findViewById(R.id.layout_logout);
	layoutUserLogoff = (LinearLayout) findViewById(R.id.layout_user_logoff);
	}

	private void initEvent() {
		layoutchangepwd.setOnClickListener(this);
		layoutclearcache.setOnClickListener(this);
		layout_permission_setting.setOnClickListener(this);
		layoutlogout.setOnClickListener(this);
		layoutUserLogoff.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.layout_change_pwd:
				// The settings screen finishes after opening password change, so Back from there
				// does not return here.
				startActivity(new Intent(this,ChangePwdActivity.class));
				finish();
				break;
			case R.id.layout_clear_cache:
				// Nothing happens unless the user confirms. Then the clear-cache screen is
				// started, and BioStimTreatmentLogDB.deleteAll is called right here rather than
				// from that screen.
				showConfirmDialog("提示","将要清除离线模式下，用户的治疗日志,是否继续清除？","取消", "确认清除", null, () -> {
					startActivity(new Intent(this,SettingClearCacheActivity.class));
					DbHeper.BioStimTreatmentLogDB.deleteAll();
				});
				break;
			case R.id.layout_permission_setting:
				startActivity(new Intent(this,PermissionSettingActivity.class));
				break;
			case R.id.layout_logout:
				// Disconnects only when DeviceService reports a live connection, and always before
				// UserManager.logout runs.
				if(DeviceService.getInstand().getConnState()){
					DeviceService.getInstand().disconnect();
				}
				UserManager.logout();
				finish();
				break;
			case R.id.layout_user_logoff:
				startActivity(new Intent(this, UserLogoutOffActivity.class));
				break;

			default:
				break;
		}
	}

	@Override
	public void handleUiMessage(Message msg) {
		switch (msg.what) {

		default:
			break;
		}
	}

	@Override
	public void handleBackgroundMessage(Message msg) {
		switch (msg.what) {

		default:
			break;
		}
	}
}
