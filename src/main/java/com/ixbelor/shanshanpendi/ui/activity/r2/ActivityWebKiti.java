/*
 * Shows a page, given by the launching intent's url extra, in a WebView that is built in code and
 * added to a container in the layout. If the flag extra is "1", an alternate layout is used and
 * the title bar's parent gets a background color; otherwise the title comes from the title extra.
 * A progress dialog shown before loading is dismissed when a page finishes, and each page's own
 * title replaces the screen title. finish destroys the WebView.
 */
package com.ixbelor.shanshanpendi.ui.activity.r2;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.ixbelor.shanshanpendi.base.BaseTitleFragmentActivity;
import com.vallalix.ble.R;
import com.vallalix.ble.VallaLixApplication;

public class ActivityWebKiti extends BaseTitleFragmentActivity {

    /**
     * Extra keys that newIntent writes and onCreate reads.
     */
    public static final String URL = "url";
    public static final String TITLE = "title";
    private LinearLayout divContext;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the value is already in place while the base class's
        // onCreate runs.
        verifyServer = false;
        super.onCreate(savedInstanceState);

        // The null check comes first because a missing flag extra yields null; only the exact
        // string "1" picks the alternate layout.
        if (getIntent().getStringExtra("flag") != null && getIntent().getStringExtra("flag").equals("1")) {
            this.setContentView(R.layout.activity_web_kiti_im);
            ((View) mLayoutCommonTitleBar.getParent()).setBackgroundColor(getResources().getColor(R.color.system_bg_5));
        }
        else {
            this.setContentView(R.layout.activity_web_kiti);
            this.setCommonTitle(getIntent().getStringExtra(TITLE));
        }

        // The dialog stays up until onPageFinished dismisses it.
        this.showProcessDialog("加载中..");

        initView();

        // initView must run first because it creates webView and adds it to the container.
        webView.loadUrl(getIntent().getStringExtra(URL));
    }

    public static Intent newIntent(String title, String url) {
        // The application context only resolves the target class, so this intent can be built
        // without an activity at hand.
        Intent intent = new Intent(VallaLixApplication.getContext(), ActivityWebKiti.class);
        intent.putExtra(URL, url);
        intent.putExtra(TITLE, title);
        return intent;
    }

    private void initView() {
        divContext = (LinearLayout) findViewById(R.id.div_context);

        // Built with the application context instead of the activity.
        webView = new WebView(this.getApplicationContext());

        View rightView = setRightLayout(R.layout.item_product_detail_right);
        rightView.findViewById(R.id.iv_to_share).setBackgroundResource(R.drawable.selector_item_bg_transpant);
        rightView.findViewById(R.id.iv_to_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading every link in this same view and returning true keeps navigation inside
                // the screen rather than handing the URL to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                dismissProcessDialog();
                super.onPageFinished(view, url);
            }

            /*
             ssl证书错误时取消加载
			 */
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Every title the page reports overrides the one set from the title extra.
                setCommonTitle(title);
            }
        });

        WebSettings webSettings = webView.getSettings();

        // A normal viewport with overview mode and zoom off fits pages to the screen width without
        // zoom controls; DOM storage and JavaScript are on for scripted pages.
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true); // 设置支持javascript脚本
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setLoadsImagesAutomatically(true);

        webView.requestFocusFromTouch();
        // MATCH_PARENT lets the WebView fill div_context; it is added only after all clients and
        // settings are configured.
        webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        divContext.addView(webView);
    }

    @Override
    public void finish() {
        // Clearing history and destroying the WebView before super.finish frees it as the screen
        // closes; webView is set in onCreate, so it is non-null here.
        webView.clearHistory();
        webView.destroy();
        super.finish();
    }

}
