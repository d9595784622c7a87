/*
 * Shows a titled agreement or policy page in a WebView, chosen by the "type" extra. Type "4"
 * fetches a system parameter by paramCode on the background handler and renders its HTML. Any
 * other type fetches agreement URLs with RegistProtocalTask and loads one of them. The loading
 * dialog opened in onCreate is closed when a page finishes loading, on failure, or when parameter
 * content arrives. The result field is written on the background side before msg_ui_load_url is
 * posted, and read on the UI side.
 */
package com.ixbelor.shanshanpendi.ui.activity;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.blankj.utilcode.util.LogUtils;
import com.ixbelor.shanshanpendi.base.BaseTitleFragmentActivity;
import com.ixbelor.shanshanpendi.entity.r4.SystemParamModule;
import com.ixbelor.shanshanpendi.protocol.BaseHttpResponse;
import com.ixbelor.shanshanpendi.protocol.RegistProtocalTask;
import com.ixbelor.shanshanpendi.protocol.r4.TaskSystemCode;
import com.vallalix.ble.R;
import com.vallalix.ble.VallaLixApplication;
import com.sybeno.framework.utils.StringUtil;

import java.util.List;

public class RegistProtocalActivity extends BaseTitleFragmentActivity implements View.OnClickListener{

    private static final int msg_getting_url = 1;
    private static final int msg_ui_load_url = 2;
    private static final int msg_ui_load_url_content = 3;
    private static final int msg_ui_load_url_failed = 4;

    private WebView webView;
    private String title;
    private String type;
    private String paramCode;

    /**
     * Both factories use the application object as the context and set the extras that onCreate
     * reads. The second one also sets paramCode.
     */
    public static Intent newIntent(String title, String type) {
        Intent intent = new Intent(VallaLixApplication.getContext(), RegistProtocalActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        return intent;
    }

    public static Intent newIntent(String title, String type, String paramCode) {
        Intent intent = new Intent(VallaLixApplication.getInstance(), RegistProtocalActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        intent.putExtra("paramCode", paramCode);
        return intent;
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        title = getIntent().getStringExtra("title");
        type = getIntent().getStringExtra("type");
        paramCode = getIntent().getStringExtra("paramCode");
        // A missing or empty paramCode falls back to "privacy_policy_biostim", which is used only
        // for type "4".
        if (StringUtil.isEmpty(paramCode)) {
            paramCode = "privacy_policy_biostim";
        }
		initView();
		initEvent();
        showProcessDialog("加载中..");
        // Type "4" shows content from a system parameter instead of a remote URL
        if(type.equalsIgnoreCase("4")){
            sendEmptyBackgroundMessage(msg_ui_load_url_content);
        }else {
            sendEmptyBackgroundMessage(msg_getting_url);
        }
	}

	private void initView(){
        setContentView(R.layout.activity_regist_protocol);
        setCommonTitle(title);

         webView = (WebView) findViewById(R.id.wv_protocol);
        webView.setWebViewClient(new WebViewClient() {
            // Loads every followed link inside this WebView instead of handing it to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                dismissProcessDialog();
                super.onPageFinished(view, url);
            }

            // Any certificate error cancels the load instead of proceeding.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });

        // Wide viewport is off and overview mode is on. JavaScript is enabled and zoom is
        // disabled.
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(false);

        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        webView.requestFocusFromTouch();
    }

	private void initEvent() {

	}

	@Override
	public void onClick(View arg0) {

	}

	/**
	 * Filled by handleBackgroundMessage before msg_ui_load_url is posted, then read by
	 * handleUiMessage.
	 */
	RegistProtocalTask.MyHttpResponse result;

    @Override
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        LogUtils.d(msg.obj, msg.what, type);
        switch (msg.what){
            case msg_ui_load_url:
                // Type "1" loads the contact URL. Every other type, including the "2" sent by
                // RegistActivity, loads the public agreement URL.
                if(type.equals("1")){
                    webView.loadUrl(result.getResult().getContact());
                }else {
                    webView.loadUrl(result.getResult().getSlaurlPublic());
                }

                break;
            case msg_ui_load_url_failed:
                dismissProcessDialog();
                showToast("加载失败");
                break;
            case msg_ui_load_url_content:
                dismissProcessDialog();
                // A null payload still closes the dialog but leaves the WebView empty, with no
                // toast.
                if(msg.obj != null) {
                    String content = ((SystemParamModule) msg.obj).getFullvalue();
                    String mimeType = "text/html";
                    String encoding = "UTF-8";
                    // Wraps the fragment in a full page. Its viewport meta fixes the initial
                    // scale, and its style caps images at the screen width.
                    webView.loadData("<!DOCTYPE html> <head lang=\"en\"> <meta name=\"viewport\" content=\"initial-scale=1, maximum-scale=3, minimum-scale=1, user-scalable=no\"/>" + "<style type=\"text/css\">img { max-width: 100%;}</style></head><body>" + content + "</body></html>", mimeType, encoding);
                }
                break;
        }
    }

    @Override
    public void handleBackgroundMessage(Message msg) {
        switch (msg.what){
            case msg_getting_url:
                // msg_ui_load_url is posted only when the request succeeds, the status is "0000"
                // and slaurl is non-empty. Every other outcome falls through to the failure
                // message.
                result = new RegistProtocalTask().request("1", "1");
                boolean sent = false;
                if (result != null && result.isOk()) {
                    try {
                        // Any exception in this check is swallowed.
                        if(result.getResult().getStatuscode().equals("0000") && !result.getResult().getSlaurl().isEmpty()) {
                            sendEmptyUiMessage(msg_ui_load_url);
                            sent = true;
                        }
                    } catch (Exception e) {

                    }
                }
                if (!sent) {
                    sendEmptyUiMessage(msg_ui_load_url_failed);
                }
                break;
            case msg_ui_load_url_content:
                try {
                    // Only the first returned parameter is used. A non-"0000" status, an empty
                    // list or an exception sends a null payload.
                    BaseHttpResponse<SystemParamModule> r = new TaskSystemCode().getParams(new String[]{paramCode});
                    // Replies with the same code, so handleUiMessage takes the content branch.
                    if(null != r && "0000".equalsIgnoreCase(r.getStatusCode())) {
                        List<SystemParamModule> list = r.getList();
                        Message m = obtainUiMessage();
                        m.what = msg.what;
                        m.obj = (null != list && list.size() > 0) ? list.get(0) : null;
                        sendUiMessage(m);
                    } else {
                        Message m = obtainUiMessage();
                        m.what = msg.what;
                        m.obj = null;
                        sendUiMessage(m);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Message m = obtainUiMessage();
                    m.what = msg.what;
                    m.obj = null;
                    sendUiMessage(m);
                }
                break;
        }
    }

}
