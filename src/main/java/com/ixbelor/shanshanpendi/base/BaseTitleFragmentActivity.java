/*
 * Base activity for screens that share a common title bar. After each setContentView,
 * onContentChanged looks up the title-bar views by fixed ids, routes back-button clicks to
 * onBackBtnClick and applies the immersive status bar. The title and right-area setters do nothing
 * when those views are missing from the layout. The activity records itself in the application's
 * activity map in onCreate and removes itself in finish. It also fills a tabbed ViewPager from an
 * ordered title-to-fragment map, passes commands to the background message queue and shows or
 * hides a connection-warning banner from ICCPListener callbacks.
 */
package com.ixbelor.shanshanpendi.base;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;
import com.bumptech.glide.Glide;
import com.ixbelor.shanshanpendi.core.BaseUrlManager;
import com.ixbelor.shanshanpendi.ui.adapter.ViewPagerAdapter;
import com.ixbelor.shanshanpendi.ui.widgets.CustomViewPager;
import com.gyf.immersionbar.ImmersionBar;
import com.vallalix.ble.R;
import com.vallalix.ble.VallaLixApplication;
import com.yuntongxun.ecdemo.ui.ICCPListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * 通用title栏Activity
 */
public abstract class BaseTitleFragmentActivity extends BaseWorkerFragmentActivity implements ICCPListener{

    /**
     * Kept in a field so one listener instance is reused on every content change; it calls the
     * overridable onBackBtnClick, so subclasses change back behaviour by overriding that method
     * instead of re-registering a listener.
     */
    private View.OnClickListener mBackBtnClickListener = v -> onBackBtnClick();

    public View mLayoutCommonTitleBar;
    protected ImageButton mIbtnBackImg;
    protected TextView mTitle;
    /**
     * 连接失败时显示错误码
     */
    protected TextView txt_code;
    protected LinearLayout div_im_warn;
    /**
     * 右侧布局
     */
    protected LinearLayout mLayoutRight;

    protected boolean needChange = true;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keyed by simple class name, so a second live instance of the same class overwrites the
        // first entry; finish removes the entry by the same key.
        VallaLixApplication.getInstance().mapActivity.put(this.getClass().getSimpleName(), this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onStop so Glide pauses requests tied to this activity when it is hidden and
        // resumes them on return.
        Glide.with(this).onStart(); //重开activity 重开glide,用于图片暂停加载恢复加载
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Glide.with(this).onStop();
    }

    /**
     * 初始化 PagerSlidingTabStrip,PS:初始化此控件，必须要初始化ViewPage
     * 
     * @param resid
     * @param viewPager
     */
    protected void initPagerSlidingTab(int resid, ViewPager viewPager) {
        // Cast without a null check: resid must point to a PagerSlidingTabStrip, and the pager
        // should already have its adapter (for example via initViewPage), because the strip reads
        // its tabs from that adapter.
        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(resid);
        tabs.setViewPager(viewPager);
        tabs.setIndicatorColorResource(R.color.system_bg);
        tabs.setTextColorStateListResource(R.drawable.selector_font_system_bg);
    }

    @Override
    public void finish() {
        super.finish();
        // Removal happens after super.finish and is guarded in case the application or its map is
        // null.
        if (VallaLixApplication.getInstance() != null
                && VallaLixApplication.getInstance().mapActivity != null) {
            VallaLixApplication.getInstance().mapActivity.remove(this.getClass()
                    .getSimpleName());
        }

    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // Runs after every setContentView, so these fields are refreshed whenever content is
        // replaced; each one is null if the layout lacks that id, which is why the setters below
        // check for null.
        mLayoutCommonTitleBar = findViewById(R.id.common_title_bar_layout);
        mIbtnBackImg = (ImageButton) findViewById(R.id.common_title_bar_btn_back);
        mTitle = (TextView) findViewById(R.id.common_title_bar_text);
        txt_code = (TextView) findViewById(R.id.txt_code);
        div_im_warn = (LinearLayout) findViewById(R.id.div_im_warn);
        mLayoutRight = (LinearLayout) findViewById(R.id.layout_common_title_right);
        if (null != mIbtnBackImg) {
            mIbtnBackImg.setOnClickListener(mBackBtnClickListener);
        }
        // Called last because it depends on mLayoutCommonTitleBar found just above.
        initImmersionBar();
    }

    /**
     * @param on
     */
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // Only the translucent-status bit changes: true ORs it in, false ANDs with its
            // complement, and other window flags stay as they were.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * 
     * @param title
     */
    protected void setCommonTitle(String title) {
        if (null != mTitle) {
            mTitle.setText(title);
        }

    }

    /**
     * 
     * @param mOnClickListener
     */
    protected void setCommonTitleListener(View.OnClickListener mOnClickListener) {
        if (null != mTitle) {
            mTitle.setOnClickListener(mOnClickListener);
        }
    }

    /**
     * 设置标题栏背景色
     * 
     * @param co
     */
    protected void setCommonTilteBackground(int co) {
        if (null != mTitle) {
            mTitle.setBackgroundColor(co);
        }
    }

    /**
     * 设置标题文字
     * 
     * @param title
     */
    protected void setCommonTitle(int title) {
        if (null != mTitle) {
            mTitle.setText(title);
        }
    }

    /**
     * 
     * @param visible
     */
    protected void setBackBtnVisible(boolean visible) {
        if (null != mIbtnBackImg) {
            // GONE also releases the button's space in the title bar, unlike INVISIBLE.
            mIbtnBackImg.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public ImageView getBackBtn() {
        return mIbtnBackImg;
    }

    /**
     * 
     * @param resid
     */
    protected void setBackBtnImageRes(int resid) {
        if (null != mIbtnBackImg) {
            mIbtnBackImg.setImageResource(resid);
        }
    }

    /**
     * 设置返回键图标的大小
     */
    protected void setBackBtnImageSize(int width, int height) {
        // Requires the layout to contain the back button. Adjusting view bounds is what makes the
        // max width and height limit the drawn image.
        mIbtnBackImg.setMaxHeight(height);
        mIbtnBackImg.setMaxWidth(width);
        mIbtnBackImg.setAdjustViewBounds(true);
    }


    /**
     * 
     * @param titleArray  标题与Fragment的映射
     * @param viewPagerRes
     * @param mOnPageChangeListener
     */
    protected void initViewPage(LinkedHashMap<String, ? extends Fragment> titleArray, int viewPagerRes, ViewPager.OnPageChangeListener mOnPageChangeListener) {
        // Assigns the inherited pager, fragment list and adapter fields; a listener passed here
        // replaces any listener set earlier.
        mViewPager = (CustomViewPager) findViewById(viewPagerRes);
        if (null != mOnPageChangeListener) {
            mViewPager.setOnPageChangeListener(mOnPageChangeListener);
        }
        mFragmentList = new ArrayList<Fragment>();
        // Titles and fragments follow the map's insertion order, so index i pairs title i with
        // fragment i; for example {"A"→f1, "B"→f2} gives titles [A, B] and fragments [f1, f2]. A
        // null or empty map gives an empty pager.
        String[] titles = new String[null == titleArray ? 0 : titleArray.size()];
        if (null != titleArray && titleArray.size() > 0) {
            Iterator it = titleArray.keySet().iterator();
            int i = 0;
            while (it.hasNext()) {
                String key = (String) it.next();
                titles[i] = key;
                mFragmentList.add(titleArray.get(key));
                i++;
            }
        }
        mViewPageAdapter = new ViewPagerAdapter(getSupportFragmentManager(), titles);
        mViewPageAdapter.setFragments(mFragmentList);
        mViewPager.setAdapter(mViewPageAdapter);

    }

    /**
     * 返回按钮回调
     */
    protected void onBackBtnClick() {
        finish();
    }

    /**
     * @param layout
     */
    public void setRightLayout(View layout) {
        if (null != mLayoutRight) {
            // Clearing first means the right area holds at most one child added by these methods.
            mLayoutRight.removeAllViews();
            mLayoutRight.addView(layout);
        }
    }

    /**
     * @param resid
     * @return
     */
    public View setRightLayout(int resid) {
        if (null != mLayoutRight) {
            // With a null root, the inflated view's own layout_ parameters are not applied. The
            // view is returned so callers can find its children; null is returned when the layout
            // has no right area.
            View addView = LayoutInflater.from(BaseTitleFragmentActivity.this).inflate(resid,
                null);
            if (null != addView) {
                mLayoutRight.removeAllViews();
                mLayoutRight.addView(addView);
            }
            return addView;
        }
        return null;
    }

    /**
     * @param shown
     */
    protected void setRightLayoutVisible(boolean shown) {
        if (null != mLayoutRight) {
            mLayoutRight.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * @param photoPath
     */
    protected void onUiPhotoSelectSuccess(String photoPath) {

    }

    /**
     * @param str
     * @return
     */
    protected boolean isBlank(String str) {
        // Whitespace is not treated as blank: " " returns false.
        return null == str || str.isEmpty();
    }

    /**
     * 初始化沉浸式
     * Init immersion bar.
     */
    @Override
    protected void initImmersionBar() {
        // Screens without the common title bar skip immersion completely.
        if(mLayoutCommonTitleBar == null){
            return;
        }
        // The title bar's parent is the view the library adjusts for the status-bar height.
        ImmersionBar.with(this)
                .titleBar((View)mLayoutCommonTitleBar.getParent())
                .keyboardEnable(isKeyboardEnable())
                .init();
    }
    /**
     * 沉浸式下是否启用键盘适配，子类可以重写这个方法
     *
     * @return true: 启用 , false: 不启用.
     */
    protected boolean isKeyboardEnable() {
        return false;
    }

    /**
     *
     * @param cmd
     */
    protected void sendCurrentCmd(String cmd) {
        // The command is delivered as the message object tagged with bt_send_cmd; the inherited
        // background handler processes it off the UI thread.
        Message message = obtainBackgroundMessage();
        message.obj = cmd;
        message.what = R.id.bt_send_cmd;
        sendBackgroundMessage(message);
    }

    /**
     * 消息链接失败
     * @param error
     */
    @Override
    public void connectionFaild(int error) {
        // The callback may arrive on another thread, so all view changes are posted to the UI
        // thread.
        runOnUiThread(() -> {
            if (div_im_warn != null) {
                // 指定主机下不显示提示
                if(BaseUrlManager.HOST.indexOf("203.0.113.10")==-1) {
                    div_im_warn.setVisibility(View.VISIBLE);
                    txt_code.setText("交流功能失效，正在重连或请重新登录，错误码：" + error);
                }
            }
        });
    }

    /**
     * 消息链接成功
     */
    @Override
    public void connectionSuccess() {
        if (div_im_warn != null) {
            // Hides the banner that connectionFaild shows; the error-code text is left unchanged.
            div_im_warn.setVisibility(View.GONE);
        }
    }

}
