/*
 * Shows a protocol or web page in a WebView and passes back navigation to the page before falling
 * back to WebView history. loadData picks the source from the "protocolcode" extra: an http URL is
 * loaded directly, adding the user token only for the two API hosts. Other codes load either a
 * bundled asset or the protocol-content API. A JavaScript bridge named "bridge" lets the page
 * close the activity or set its title, and both calls are posted to the main thread. onClick and
 * getData fill the title, share URL and content fields that the share callback in
 * handleBackgroundMessage reads.
 */
package com.ixbelor.shanshanpendi.r4.studio.activity;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.ixbelor.shanshanpendi.base.BaseTitleFragmentActivity;
import com.ixbelor.shanshanpendi.core.UrlManager;
import com.ixbelor.shanshanpendi.core.UserManager;
import com.ixbelor.shanshanpendi.preference.GlobalEnum;
import com.ixbelor.shanshanpendi.protocol.r4.TaskShareCallback;
import com.ixbelor.shanshanpendi.utils.HttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.vallalix.ble.R;
import com.sybeno.framework.utils.UrlEncodeUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ProtocolViewActivity extends BaseTitleFragmentActivity implements View.OnClickListener, Runnable {
    /**
     * Assigned by ProtocolViewActivity_ViewBinding through a lookup of R.id.wv_protocol_content.
     */
    @BindView(R.id.wv_protocol_content)
    WebView wvProtocolContent;
    /**
     * Set when the page triggers a navigation. onBackPressed reads it 300 ms after asking the page
     * to go back.
     */
    private boolean isLoad = false;
    /**
     * Created while the activity is constructed on the main thread, so bridge posts run there.
     */
    private Handler mHandler = new Handler();
    String shareUrl = "";
    String htmltitle = "";
    String protocolCode = "";
    String htmlContent = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initEvent();
        loadData();
    }

    private void initEvent() {

    }

    private void initView() {
        setContentView(R.layout.activity_protocol_view);
        String title = getIntent().getStringExtra("title");
        setCommonTitle(title);
        wvProtocolContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The link loads inside this WebView and not in an outside browser. The flag tells
                // the delayed back check that the page handled navigation itself.
                view.loadUrl(url);
                isLoad = true;
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissProcessDialog();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时不继续加载
                handler.cancel();
                dismissProcessDialog();
            }
        });
        WebSettings settings = wvProtocolContent.getSettings();
        settings.setUseWideViewPort(false);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        wvProtocolContent.requestFocusFromTouch();
        // Bridge methods run on a WebView background thread, which is why DemoJavaScriptInterface
        // posts its UI work to mHandler.
        wvProtocolContent.addJavascriptInterface(new DemoJavaScriptInterface(), "bridge");
    }

    @Override
    public void onBackPressed() {
        if (wvProtocolContent.getUrl() != null && wvProtocolContent.getUrl().contains("xw.qq.com")) {
            // Clearing history makes canGoBack false, so back on such a page leaves the activity
            // directly.
            wvProtocolContent.clearHistory();
        }
        if (wvProtocolContent.canGoBack()) {
            // 先交给网页的goBack()处理
            isLoad = false;
            // The page's own goBack() gets the first chance. If it navigates,
            // shouldOverrideUrlLoading sets isLoad, and the delayed check then skips goBack().
            wvProtocolContent.loadUrl("javascript:goBack()");
            /**
             * 延迟0.3s去判断页面是否加载，未加载则由webview后退
             */
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isLoad) {
                        wvProtocolContent.goBack();
                    }
                }
            }, 300);
        } else {
            super.onBackPressed();
        }
    }

    private void loadData() {
        protocolCode = getIntent().getStringExtra("protocolcode");
        if (!TextUtils.isEmpty(protocolCode) && protocolCode.startsWith("http")) {
            showProcessDialog("加载中..");
            // The token is added only for URLs on the API hosts, so it is not sent to other sites.
            if (protocolCode.contains("gettemplatebyviewname") && isApiHost(Uri.parse(protocolCode))) {
                // 添加token
                if (protocolCode.contains("access_token")) {
                    Uri parse = Uri.parse(protocolCode);
                    String access_token = parse.getQueryParameter("access_token");
                    // An empty value is filled by inserting the token after every "access_token=".
                    // For example "...?a=1&access_token=" becomes "...?a=1&access_token=<token>",
                    // while a non-empty token is kept.
                    if (TextUtils.isEmpty(access_token)) {
                        protocolCode = protocolCode.replace("access_token=", "access_token=" + UserManager.getToken());
                    }
                } else {
                    protocolCode = protocolCode + "&access_token=" + UserManager.getToken();
                }
            }
            String urlLast = protocolCode + "&requestWyjkMicroServer=true";
            if (urlLast.contains("?")) {
                wvProtocolContent.loadUrl(urlLast);
            } else {
                wvProtocolContent.loadUrl(protocolCode);
            }
            htmltitle = getIntent().getStringExtra("title");
        } else if (UserManager.getUserInfo() == null) { // 未登录
            if (GlobalEnum.PROCOTOL_DJZ_A_FORBID.getName().equals(protocolCode) ||
                    GlobalEnum.PROCOTOL_DJZ_A_MANUAL.getName().equals(protocolCode)) {// 这两份协议加载本地assets中的html
                wvProtocolContent.loadUrl("file:///android_asset/" + protocolCode + ".html");
            } else {
                wvProtocolContent.loadUrl(UrlManager.API_GET_PROTOCOL_CONTENT + "?code=" + protocolCode + "&requestWyjkMicroServer=true");
            }
        } else { // 已登录
            wvProtocolContent.loadUrl(UrlManager.API_GET_PROTOCOL_CONTENT + "?code=" + protocolCode + "&requestWyjkMicroServer=true");
        }
    }

    /**
     * Compares hosts case-insensitively against the protocol-content and microservice hosts. A URL
     * with no host never matches.
     */
    private static boolean isApiHost(Uri uri) {
        String host = uri.getHost();
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        return host.equalsIgnoreCase(Uri.parse(UrlManager.API_GET_PROTOCOL_CONTENT).getHost())
                || host.equalsIgnoreCase(Uri.parse(UrlManager.API_MICROSERVICE_SSDTBUS).getHost());
    }

    @Override
    public void onClick(View v) {
        final StringBuilder shareImageUrl = new StringBuilder("");
        Intent intentExtra = getIntent();
        if (intentExtra.hasExtra("image")) {
            String image = intentExtra.getStringExtra("image");
            shareImageUrl.append(image);
        }
        // The title is read from the html_title query parameter only when the code holds "&".
        // Otherwise, or when that parameter is empty, the WebView page title is used.
        if (!TextUtils.isEmpty(protocolCode) && protocolCode.contains("&")) {//含有html_title
            Uri uri = Uri.parse(protocolCode);
            htmltitle = uri.getQueryParameter("html_title");
            LogUtils.e(htmltitle);
            if (!TextUtils.isEmpty(htmltitle)) {
                try {
                    htmltitle = URLDecoder.decode(htmltitle, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {//标题为空取webview中的
                htmltitle = wvProtocolContent.getTitle();
            }
        } else {
            htmltitle = wvProtocolContent.getTitle();
        }
        // shareUrl is set only for this host and otherwise keeps its last value, which starts as
        // "".
        if (wvProtocolContent.getUrl().contains("mp.weixin.qq.com")) {
            shareUrl = wvProtocolContent.getUrl();
        } else {
            wvProtocolContent.getUrl();
        }
    }

    @Override
    protected void onBackBtnClick() {
        onBackPressed();
    }

    public void getData() {
        String postData = "&id=" + UrlEncodeUtil.encode(protocolCode, "UTF-8") +
                "&sharetype=" + "other" ;
        // The request URL is the share-detail base followed by "1=1" and the encoded id and share
        // type.
        HttpUtils.get(UrlManager.API_V4_1_2_SHARE_DETAIL + "1=1" + postData, null, new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        dismissProcessDialog();
                        // The JSON is cut from raw HTML. The text from "mapdata" up to "<title>"
                        // is taken, the first nine characters are dropped, and the text is read up
                        // to the first "}", which is then appended again. Only a flat object
                        // without nested braces can parse.
                        int start = s.indexOf("mapdata");
                        int end = s.indexOf("<title>");
                        if (start < 0 || end < start) {
                            return;
                        }
                        String mapdata = s.substring(start, end);
                        // Returning here stops substring from failing when "}" falls inside the
                        // skipped first nine characters or is missing.
                        if (mapdata.indexOf("}") < 9) {
                            return;
                        }
                        String substring = mapdata.substring(9, mapdata.indexOf("}"));
                        substring = substring+"}";
                        JSONObject mapdataJSON =  null;
                        try {
                            mapdataJSON = new JSONObject(substring);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                        htmltitle = mapdataJSON.optString("msg_title", htmltitle);
                        // Both fall back to the current title, so an absent msg_desc leaves the
                        // content equal to the title.
                        htmlContent = mapdataJSON.optString("msg_desc", htmltitle);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super.onDestroy so the WebView is released while the activity is still
        // being torn down.
        wvProtocolContent.destroy();
        super.onDestroy();
    }

    @Override
    public void run() {
		// Sends the share callback only for the "studio_active" source. The work then runs in
		// handleBackgroundMessage.
		if (getIntent().getStringExtra("from").equalsIgnoreCase("studio_active")) {
			sendEmptyBackgroundMessage(R.id.ProtocolViewActivity_share_callback);
		}
    }

    @Override
    public void handleBackgroundMessage(Message msg) {
        super.handleBackgroundMessage(msg);
        if (msg.what == R.id.ProtocolViewActivity_share_callback) {
			// Uses whatever shareUrl holds at that moment, which is "" unless onClick saw the
			// WeChat article host.
			new TaskShareCallback().doShareMark("studio_active", shareUrl);
        }
    }

    private class DemoJavaScriptInterface {

        DemoJavaScriptInterface() {
        }
        @JavascriptInterface
        public void exit() {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }

        @JavascriptInterface
        public void setTitle(final String title) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    setCommonTitle(title);
                }
            });
        }
    }

}
