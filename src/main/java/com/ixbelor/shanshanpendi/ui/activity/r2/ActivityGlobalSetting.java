/*
 * Lets the user pick the server host the app talks to by storing a base URL in SPUtils under the
 * base_url_host key. The choices are production, test or a typed custom URL, and the screen closes
 * after saving. The toasts ask for a restart before the new host is used. The screen also toggles
 * the request-URL toast setting and opens the access-token login screen.
 */
package com.ixbelor.shanshanpendi.ui.activity.r2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixbelor.shanshanpendi.base.BaseTitleFragmentActivity;
import com.ixbelor.shanshanpendi.preference.GlobalEnum;
import com.ixbelor.shanshanpendi.preference.GlobalInfoHelper;
import com.ixbelor.shanshanpendi.ui.activity.LoginByAccessTokenActivity;
import com.ixbelor.shanshanpendi.utils.GeneralUtil;
import com.vallalix.ble.R;

public class ActivityGlobalSetting extends BaseTitleFragmentActivity implements View.OnClickListener{

    private EditText input_custom_url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the flag is already in place for anything the base
        // class does during its own creation.
        verifyServer = false;// 此页面不需要验证服务器连接
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        setContentView(R.layout.activity_global_setting);
        this.setCommonTitle("选择环境");
        ((TextView) this.findViewById(R.id.txt_login_by_access_token)).setOnClickListener(this);
        ((TextView)this.findViewById(R.id.txt_online)).setOnClickListener(this);
        ((TextView)this.findViewById(R.id.txt_test)).setOnClickListener(this);
        input_custom_url = (EditText) this.findViewById(R.id.input_custom_url);
        ((TextView)this.findViewById(R.id.txt_custom_url)).setOnClickListener(this);
        TextView toastSwitchView = (TextView)this.findViewById(R.id.toast_show_url);
        //toast显示按钮
        if("y".equals(SPUtils.getInstance().getString(GlobalInfoHelper.TOAST_SHOW_URL_KEY))){
            toastSwitchView.setText("关闭toast 显示请求的URL地址");
        }else {
            toastSwitchView.setText("开启toast 显示请求的URL地址");
        }
        toastSwitchView.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_online:
                // Written to preferences at once; the stored value is read back only for the log
                // line.
                SPUtils.getInstance().put(GlobalEnum.base_url_host.getName(),"https://api.example/");
                LogUtils.d("base_url_host 切换为 = "+SPUtils.getInstance().getString(GlobalEnum.base_url_host.getName()));
                this.showToast("切换至生产环境，请重启应用");
                this.finish();
                break;
            case R.id.txt_test:
                SPUtils.getInstance().put(GlobalEnum.base_url_host.getName(),"https://test-api.example/");
                LogUtils.d("base_url_host 切换为 = "+SPUtils.getInstance().getString(GlobalEnum.base_url_host.getName()));
                this.showToast("切换至测试环境，请重启应用");
                this.finish();
                break;
            case R.id.txt_custom_url:
                // The typed text is stored as entered, and only an empty entry is rejected with a
                // toast without leaving the screen.
                String url = this.input_custom_url.getText().toString();
                LogUtils.d("input_custom_url = "+url);
                if (ObjectUtils.isEmpty(url)){
                    ToastUtils.showShort( "请输入url后重试");
                }else {
                    SPUtils.getInstance().put(GlobalEnum.base_url_host.getName(),url);
                    LogUtils.d("base_url_host 切换为 = "+SPUtils.getInstance().getString(GlobalEnum.base_url_host.getName()));
                    this.showToast("切换至自定义环境，请重启应用");
                    this.finish();
                }
                break;
            case R.id.txt_login_by_access_token:
                // Opens the token login on top of this screen without finishing it.
                startActivity(new Intent(this, LoginByAccessTokenActivity.class));
                break;
            case R.id.toast_show_url:
                // Flips the stored flag; finishing means the label is rebuilt from the new value
                // the next time the screen opens.
                GeneralUtil.switchToastShowUrl();
                this.finish();
                break;
            default:
                break;
        }
    }
}
