/*
 * Lighter base for fragment screens that hides the window title. It provides a MyViewPager helper,
 * a left sliding menu, and toast, keyboard and progress dialog helpers. A single broadcast
 * receiver lives from onCreate to onDestroy; it is created only when a subclass's setupActions
 * adds actions, and it passes each intent to handleBroadcast. Messages sent through mUiHandler
 * reach handleUiMessage, and onResume records the activity as the application's currentActivity.
 */
package com.ixbelor.shanshanpendi.base;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ToastUtils;
import com.ixbelor.shanshanpendi.ui.adapter.ViewPagerAdapter;
import com.ixbelor.shanshanpendi.ui.widgets.MyViewPager;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.vallalix.ble.R;
import com.vallalix.ble.VallaLixApplication;
import com.yuntongxun.ecdemo.common.dialog.ECListDialog;
import com.yuntongxun.ecdemo.common.dialog.ECProgressDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * desc  : V4 Fragment基础Activity
 */
public abstract class BaseGalleryFragmentActivity extends FragmentActivity implements IActivity {
    /**
     * Private here, so subclasses reach it through the send helpers; it holds the activity weakly
     * and runs on the thread that constructs the activity.
     */
    private Handler mUiHandler = new UiHandler(this);
    protected SlidingMenu slidingMenu;/*左侧抽屉的对象*/
    protected ECProgressDialog mPostingdialog;//dialog
    protected MyViewPager mViewPager;
    /**
     * Stays null unless setupActions adds an action, which is why onDestroy checks it.
     */
    private BaseBroadcastReceiver mReceiver;//广播对象
    private ArrayList<String> mActions = new ArrayList<String>();
    protected ViewPagerAdapter mViewPageAdapter;
    protected ArrayList<Fragment> mFragmentList;//Fragment集合


    /**
     * The view at resId must be a MyViewPager. Fragments are copied in order into a fresh
     * mFragmentList, and the adapter gets no titles.
     */
    protected void initViewPage(List<Fragment> fragmentList, int resId, ViewPager.OnPageChangeListener listener) {
        mViewPager = (MyViewPager) findViewById(resId);
        if (listener != null) {
            mViewPager.setOnPageChangeListener(listener);
        }
        mFragmentList = new ArrayList<Fragment>();
        if (fragmentList != null && fragmentList.size() > 0) {
            for (int i = 0; i < fragmentList.size(); i++) {
                mFragmentList.add((Fragment) fragmentList.get(i));
            }
        }
        mViewPageAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        mViewPageAdapter.setFragments(mFragmentList);
        mViewPager.setAdapter(mViewPageAdapter);
    }

    /**
     * Two-item list, male first and female second; the click goes to the caller's listener.
     */
    protected void showModifySexIconDialog(ECListDialog.OnDialogItemClickListener listener) {
        List<String> sexList = new ArrayList<String>();
        sexList.add("男");
        sexList.add("女");
        ECListDialog indicateDialog = new ECListDialog(this, sexList);
        indicateDialog.setOnDialogItemClickListener(listener);
        indicateDialog.setTitle("更改性别");
        indicateDialog.show();
    }

    //初始化左侧抽屉
    protected void initLeftMuen(int view) {
        // Attached over this activity's content with full-screen touch; the int argument goes
        // straight to setMenu.
        slidingMenu = new SlidingMenu(this);
        slidingMenu.setMode(SlidingMenu.LEFT);
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
        slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        slidingMenu.setFadeDegree(0.35f);
        slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        slidingMenu.setMenu(view);

        SlidingMenu.CanvasTransformer mTransformer = new SlidingMenu.CanvasTransformer() {
            @Override
            public void transformCanvas(Canvas canvas, float percentOpen) {
                // The scale runs from 0.75 when closed to 1.0 when open, about the canvas centre;
                // at 0.25 open it is 0.8125.
                float scale = (float) (0.75 + 0.25 * percentOpen);
                canvas.scale(scale, scale, canvas.getWidth() / 2, canvas.getHeight()
                        / 2);
            }
        };
        slidingMenu.setBehindCanvasTransformer(mTransformer);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Comes after super.onCreate but must still come before any content is set, so subclasses
        // should set their layout after calling super.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The base version adds nothing, so without an override no receiver is created or
        // registered.
        setupActions(mActions);
        if (mActions != null && mActions.size() > 0) {
            //广播过滤器
            IntentFilter filter = new IntentFilter();
            for (String action : mActions) {
                filter.addAction(action);
            }
            mReceiver = new BaseBroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    super.onReceive(context, intent);
                    BaseGalleryFragmentActivity.this.handleBroadcast(context, intent);
                }
            };
            // Registered as not exported, so other apps cannot deliver broadcasts to it.
            ContextCompat.registerReceiver(this, mReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
    }

    /**
     * 子类如果需要接受广播，需要重写此方法
     */
    @Override
    public void setupActions(ArrayList<String> actions) {

    }

    /**
     * 子类接受到广播后，对广播进行处理
     */
    @Override
    public void handleBroadcast(Context context, Intent intent) {

    }


    /**
     * 子类如果想要在ui这一块处理事务请重写此方法
     */
    @Override
    public void handleUiMessage(Message msg) {

    }

    protected void sendUiMessage(Message msg) {
        mUiHandler.sendMessage(msg);
    }

    protected void sendUiMessageDelayed(Message msg, long time) {
        mUiHandler.sendMessageDelayed(msg, time);
    }

    protected void sendEmptyUiMessage(int what) {
        mUiHandler.sendEmptyMessage(what);
    }

    protected void sendEmptyUiMessageDelayed(int what, long time) {
        mUiHandler.sendEmptyMessageDelayed(what, time);
    }

    protected void removeUiMessages(int what) {
        mUiHandler.removeMessages(what);
    }

    protected Message obtainUiMessage() {
        return mUiHandler.obtainMessage();
    }

    /**
     * 统一Toast调用
     */
    public void showToast(String msg) {
        // Plain short toast at ToastUtils' default position, unlike the centred toast in
        // BaseFragmentActivity.
        ToastUtils.showShort(msg);
    }

    public void showToast(int msg) {
        // The int is handed to ToastUtils as a string resource id.
        ToastUtils.showShort(msg);
    }

    /**
     * 隐藏软键盘
     */
    protected void hideSoftInput(Context mContext) {
        // The service comes from the given context, but the focused view is this activity's; with
        // no focused view nothing is hidden.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null)
            imm.hideSoftInputFromWindow(
                    getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 关闭\开启输入法面板
     */
    protected void showSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // A toggle, so it hides the keyboard if the keyboard is already shown.
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }

    /**
     * 功能描述：显示滚动处理的dialog
     *
     */
    protected void showProcessDialog() {
        showProcessDialog("正在操作...");
    }

    protected void showProcessDialog(final String hint) {
        // Posted to mUiHandler. Any dialog still showing is replaced by a new one for hint, which
        // is shown at once.
        mUiHandler.post(() -> {
            if (mPostingdialog != null && mPostingdialog.isShowing()) {
                mPostingdialog.dismiss();
            }
            mPostingdialog = new ECProgressDialog(this, hint);
            mPostingdialog.show();
        });
    }

    /**
     * 功能描述：关闭滚动处理dialog
     *
     */
    protected void dismissProcessDialog() {
        // Checked inside the post, so that it runs after any show already queued by
        // showProcessDialog.
        mUiHandler.post(() -> {
            if (mPostingdialog != null && mPostingdialog.isShowing()) {
                try {
                    mPostingdialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Cleared even when nothing was showing, so the next show starts from a fresh dialog.
            mPostingdialog = null;
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume. This base has no restart check before it, unlike
        // BaseFragmentActivity.
        VallaLixApplication.getInstance().currentActivity = this;
    }

    private static class UiHandler extends Handler {
        /**
         * Weak, so pending messages do not keep a finished activity alive; once it is collected,
         * its messages are dropped.
         */
        private final WeakReference<BaseGalleryFragmentActivity> mActivityReference;

        public UiHandler(BaseGalleryFragmentActivity activity) {
            mActivityReference = new WeakReference<BaseGalleryFragmentActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mActivityReference.get() != null) {
                mActivityReference.get().handleUiMessage(msg);
            }
        }
    }


}
