/*
 * Shared base for the app's fragment screens. It binds a CustomViewPager to a fragment adapter,
 * can attach a left sliding menu, and offers toast, keyboard, progress and alert dialog helpers.
 * Two broadcast receivers follow the lifecycle: one is registered from onCreate to onDestroy for
 * the actions from setupActions, and one is registered on each onResume and removed on onPause for
 * the actions from setUIActions. By default both reach handleUIBroadcast, and isViewShow decides
 * which one acts. onCreate and onDestroy add and remove the activity in the application's
 * mapActivity, and work sent through mUiHandler reaches handleUiMessage.
 */
package com.ixbelor.shanshanpendi.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ToastUtils;
import com.ixbelor.shanshanpendi.core.UserManager;
import com.ixbelor.shanshanpendi.preference.GlobalInfoHelper;
import com.ixbelor.shanshanpendi.ui.adapter.ViewPagerAdapter;
import com.ixbelor.shanshanpendi.ui.widgets.CustomViewPager;
import com.ixbelor.shanshanpendi.utils.AppUtil;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.vallalix.ble.R;
import com.vallalix.ble.VallaLixApplication;
import com.vallalix.ble.SplashActivity;
import com.yuntongxun.ecdemo.common.dialog.ECAlertDialog;
import com.yuntongxun.ecdemo.common.dialog.ECListDialog;
import com.yuntongxun.ecdemo.common.dialog.ECProgressDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * desc  : V4 Fragment基础Activity
 */
public abstract class BaseFragmentActivity extends FragmentActivity implements IActivity {
    /**
     * Built with the no-argument Handler constructor, so it runs on the thread that constructs the
     * activity, normally the main thread; messages and the posted dialog work run there, and it
     * holds the activity only weakly.
     */
    public Handler mUiHandler = new UiHandler(this);
    protected SlidingMenu slidingMenu;/*左侧抽屉的对象*/
    protected CustomViewPager mViewPager;
    /**
     * When true, onResume treats a null VallaLixApplication.currentActivity as a sign that the
     * process was recreated, and restarts from SplashActivity.
     */
    protected boolean verifyServer = true;//校验服务，判断应用是否在后台被系统开收
    /**
     * Exists only when setupActions supplied at least one action, and lives from onCreate to
     * onDestroy.
     */
    private BaseBroadcastReceiver mReceiver;//广播对象
    /**
     * Created in every onCreate but registered only between onResume and onPause, using the
     * actions in mUIActions.
     */
    private BaseBroadcastReceiver mUiReceiver;//广播对象
    /**
     * Filled once by setupActions in onCreate and then turned into mReceiver's filter.
     */
    private ArrayList<String> mActions = new ArrayList<String>();
    protected ECProgressDialog mPostingdialog;//dialog
    protected ArrayList<Fragment> mFragmentList;//Fragment集合
    /**
     * True from onResume until onPause; handleBroadcast stands aside while it is true, so a
     * broadcast listed for both receivers is handled once.
     */
    protected boolean isViewShow;//当前界面是否在当前Activity中
    /**
     * Refilled by setUIActions on every onResume and cleared on onPause, so repeated resumes do
     * not stack duplicate actions.
     */
    private ArrayList<String> mUIActions = new ArrayList<>();
    protected ViewPagerAdapter mViewPageAdapter;

    //初始化viewpage
    protected void initViewPage(List<? extends Fragment> fragmentList, int resId, ViewPager.OnPageChangeListener listener) {
        // The view found by resId must be a CustomViewPager or the cast fails. Fragments are
        // copied in order into a fresh mFragmentList, and a null or empty list gives an adapter
        // with no pages and no titles.
        mViewPager = (CustomViewPager) findViewById(resId);
        if (listener != null) {
            mViewPager.setOnPageChangeListener(listener);
        }
        mFragmentList = new ArrayList<Fragment>();
        if (fragmentList != null && fragmentList.size() > 0) {
            for (int i = 0; i < fragmentList.size(); i++) {
                mFragmentList.add(fragmentList.get(i));
            }
        }
        mViewPageAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        mViewPageAdapter.setFragments(mFragmentList);
        mViewPager.setAdapter(mViewPageAdapter);
    }

    //初始化viewpage
    @SuppressWarnings("unchecked")
    protected void initViewPage(LinkedHashMap<String, ? extends Fragment> fragmentList, Integer resId, ViewPager.OnPageChangeListener listener, View view) {
        // A null resId falls back to R.id.viewpager, and the lookup is inside the given view
        // rather than the activity's own layout.
        if (resId == null) {
            mViewPager = (CustomViewPager) view.findViewById(R.id.viewpager);
        } else {
            mViewPager = (CustomViewPager) view.findViewById(resId);
        }
        if (listener != null) {
            mViewPager.setOnPageChangeListener(listener);
        }
        mFragmentList = new ArrayList<Fragment>();
        // Titles and fragments are filled in the map's iteration order, so titles[i] names page i;
        // for a map with A to f1 and B to f2, page 0 is f1 titled A.
        String titles[] = new String[fragmentList.size()];
        if (fragmentList != null && fragmentList.size() > 0) {
            int i = 0;
            for (String key : fragmentList.keySet()) {
                titles[i] = key;
                mFragmentList.add((Fragment) fragmentList.get(key));
                i++;
            }
        }

        // This adapter constructor also takes the page titles, unlike the list overload.
        mViewPageAdapter = new ViewPagerAdapter(getSupportFragmentManager(), titles);
        mViewPageAdapter.setFragments(mFragmentList);
        mViewPager.setAdapter(mViewPageAdapter);
    }

    //初始化viewpage
    @SuppressWarnings("unchecked")
    protected void initViewPage(LinkedHashMap<String, ? extends Fragment> fragmentList, Integer resId, ViewPager.OnPageChangeListener listener, Activity activity) {
        // Same as the view overload, but the pager is looked up in the given activity's layout.
        if (resId == null) {
            mViewPager = (CustomViewPager) activity.findViewById(R.id.viewpager);
        } else {
            mViewPager = (CustomViewPager) activity.findViewById(resId);
        }
        if (listener != null) {
            mViewPager.setOnPageChangeListener(listener);
        }
        mFragmentList = new ArrayList<Fragment>();
        String titles[] = new String[fragmentList.size()];
        if (fragmentList != null && fragmentList.size() > 0) {
            int i = 0;
            for (String key : fragmentList.keySet()) {
                titles[i] = key;
                mFragmentList.add((Fragment) fragmentList.get(key));
                i++;
            }
        }

        mViewPageAdapter = new ViewPagerAdapter(getSupportFragmentManager(), titles);
        mViewPageAdapter.setFragments(mFragmentList);
        mViewPager.setAdapter(mViewPageAdapter);
    }

    /**
     * Shows a two-item list, male first and female second, and passes the click to the caller's
     * listener.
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
        // Attached over this activity's content with full-screen touch, so a swipe anywhere can
        // open it; the int argument goes straight to setMenu.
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
                // The menu behind is scaled about the canvas centre from 0.75 when closed to 1.0
                // when fully open; at percentOpen 0.5 the scale is 0.75 + 0.125 = 0.875.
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
        // Subclasses add their actions here before the filter is built. The base version adds the
        // sync action, so mReceiver is created unless an override skips super.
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
                    BaseFragmentActivity.this.handleBroadcast(context, intent);
                }
            };
            // Registered as not exported, so other apps cannot deliver broadcasts to it.
            ContextCompat.registerReceiver(this, mReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
        // Only created here; it is registered in onResume with the UI actions.
        mUiReceiver = new BaseBroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                super.onReceive(context, intent);
                BaseFragmentActivity.this.handleUIBroadcast(context, intent);
            }
        };
        //添加到当前活动Activity
        VallaLixApplication.getInstance().mapActivity.put(getClass().getSimpleName(), this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mReceiver is null when no actions were set up; mUiReceiver was already unregistered in
        // onPause.
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
        //从当前活动Activity中移除
        if (VallaLixApplication.getInstance() != null && VallaLixApplication.getInstance().mapActivity != null)
            VallaLixApplication.getInstance().mapActivity.remove(getClass().getSimpleName());
    }

    /**
     * 子类如果需要接受广播，需要重写此方法
     */
    @Override
    public void setupActions(ArrayList<String> actions) {
        // Overrides that still want this sync action must call super.
        actions.add("com.vallalix.blesync.SynchronouDataService");
    }

    /**
     * 子类接受到广播后，对广播进行处理
     */
    @Override
    public void handleBroadcast(Context context, Intent intent) {
        // Acts only while this activity is paused. It forwards to handleUIBroadcast when this
        // class's simple name equals the last key in mapActivity's key set; with keys Main then
        // Detail, only a Detail instance reacts.
        if (!isViewShow) {
            //获取当前活动的Activity
            int activitySize = VallaLixApplication.getInstance().mapActivity.size();
            Object c[] = new Object[activitySize];
            VallaLixApplication.getInstance().mapActivity.keySet().toArray(c);
            String classNameStr = "";
            // An empty map leaves the name empty, which matches no class name, so nothing is
            // handled.
            if (activitySize > 0) {
                classNameStr = (String) c[activitySize - 1];
            }
            //判断当前Activity是否显示
            if (this.getClass().getSimpleName().equalsIgnoreCase(classNameStr)) {
                handleUIBroadcast(context, intent);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isViewShow = false;
        // Clearing the list here pairs with setUIActions in onResume, which appends to it again.
        if (mUiReceiver != null) {
            unregisterReceiver(mUiReceiver);
            mUIActions.clear();
        }
    }

    /**
     * 子类如果需要接受UI广播，需要重写此方法
     */
    protected void setUIActions(ArrayList<String> actions) {
        // Called on every onResume, after onPause has cleared the list.
        actions.add("com.vallalix.blesync.SynchronouDataService");
    }

    /**
     * 子类接受到UI广播后，对广播进行处理
     */
    public void handleUIBroadcast(Context context, Intent intent) {

        // Only the sync action is handled here; other actions that subclasses register fall
        // through unless they override this method.
        if (intent.getAction().equals("com.vallalix.blesync.SynchronouDataService")) {
            intent.getIntExtra("total", 1);//数据总条数，可用于计算进度
            // A missing press extra defaults to 1, which matches none of the negative codes, so
            // ordinary progress values show no dialog.
            int percent = intent.getIntExtra("press", 1);//进度百分率
            String data = intent.getStringExtra("data");
            if (percent == -1)//同步完成
            {
                ECAlertDialog.buildAlert(this, "同步已完成", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
            } else if (percent == -2)//错误
            {
                // For an error, the data extra holds the message shown above the retry hint.
                ECAlertDialog.buildAlert(this, data + "\r\n点击【同步数据】可重新同步数据", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
            } else if (percent == -3)//账户迁移工作室
            {
                // The dialog cannot be closed by back or an outside touch, so the app only moves
                // on through the button.
                ECAlertDialog alertDialog = ECAlertDialog.buildAlert(this, "同步已完成\r\n" +
                        "您的账号迁移至新的工作室，点击确定后会关闭重启APP", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // On confirm, data becomes the new studio id, the studio name is cleared
                        // and a flag is stored, and then AppUtil restarts the app.
                        dialog.dismiss();
                        //更新工作室id
                        UserManager.setStudioId(data);
                        UserManager.setStudioName("");
                        GlobalInfoHelper.getInstance().putValue("is_check_is_occurr_studio_migrate", "true");
                        AppUtil.reStartApp(context);
                    }
                });
                alertDialog.setCancelable(false);
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();

            }
        }
    }

    /**
     * 子类如果想要在ui这一块处理事务请重写此方法
     */
    @Override
    public void handleUiMessage(Message msg) {

    }

    /**
     * Every send and remove helper goes through mUiHandler, so handleUiMessage gets the messages
     * on its thread; removeUiMessages also drops delayed messages with that what.
     */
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
        // Short toast centred on screen through ToastUtils.
        ToastUtils.make().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0).show(msg);
    }

    /**
     * 统一Toast调用
     */
    public void showLongToast(String msg) {
        ToastUtils.make().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0)
                .setDurationIsLong(true)
                .show(msg);
    }

    /**
     * The int overload is handed to ToastUtils as a string resource id, not as a number to print.
     */
    public void showToast(int msg) {
        ToastUtils.make().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0)
                .setDurationIsLong(false)
                .show(msg);
    }

    /**
     * 隐藏软键盘
     */
    protected void hideSoftInput(Context mContext) {
        // The service comes from the given context, but the focused view is this activity's; with
        // no focused view nothing is hidden.
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null)
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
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
     */
    @SuppressWarnings("deprecation")
    protected void showProcessDialog() {
        showProcessDialog("正在操作...");
    }

    @SuppressWarnings("deprecation")
    protected void showProcessDialog(final String hint) {
        // Posted so callers on any thread can use it. Any dialog still showing is dismissed and
        // replaced, so only the newest hint is on screen.
        mUiHandler.post(() -> {
            if (mPostingdialog != null && mPostingdialog.isShowing()) {
                mPostingdialog.dismiss();
            }
            mPostingdialog = new ECProgressDialog(this, hint);
            // While finishing, the new dialog is kept in mPostingdialog but not shown.
            if (isFinishing())
                return;
            if (mPostingdialog != null && !mPostingdialog.isShowing()) {
                mPostingdialog.show();
            }
        });
    }

    /**
     * 功能描述：关闭滚动处理dialog
     */
    protected void dismissProcessDialog() {
        // Posted after any pending show, so a show followed at once by a dismiss ends closed; the
        // field is cleared even when dismiss throws.
        mUiHandler.post(() -> {
            try {
                if (mPostingdialog != null) {
                    if (mPostingdialog.isShowing()) {
                        mPostingdialog.dismiss();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            mPostingdialog = null;
        });
    }

    @Override
    protected void onResume() {
        isViewShow = true;
        if (verifyServer) {
            // With verifyServer on, a null currentActivity leads to starting the splash screen,
            // finishing this activity and ending the process.
            if (VallaLixApplication.currentActivity == null) {
                Intent intent = new Intent(BaseFragmentActivity.this, SplashActivity.class);
                startActivity(intent);
                finish();
                android.os.Process.killProcess(android.os.Process.myPid());
                return;
            }
        }
        super.onResume();
        // Set on every resume, so later checks find a live screen.
        VallaLixApplication.getInstance().currentActivity = this;
        // UI actions are rebuilt and registered on each resume, to pair with the unregister in
        // onPause.
        setUIActions(mUIActions);
        if (mUiReceiver != null) {
            //广播过滤器
            IntentFilter filter = new IntentFilter();
            for (String action : mUIActions) {
                filter.addAction(action);
            }
            ContextCompat.registerReceiver(this, mUiReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }

    private static class UiHandler extends Handler {
        /**
         * Weak, so queued messages do not keep a finished activity in memory; once it is
         * collected, its messages are dropped.
         */
        private final WeakReference<BaseFragmentActivity> mActivityReference;

        public UiHandler(BaseFragmentActivity activity) {
            mActivityReference = new WeakReference<BaseFragmentActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mActivityReference.get() != null) {
                mActivityReference.get().handleUiMessage(msg);
            }
        }
    }

    protected void showConfirmDialog(String title) {
        showConfirmDialog(title, null);
    }

    protected void showConfirmDialog(String title, String message) {
        showConfirmDialog(title, message, null);
    }

    protected void showConfirmDialog(String title, String message, String okTitle) {
        showConfirmDialog(title, message, okTitle, null);
    }

    /**
     * Argument order changes here: okTitle and cancelTitle swap places to fit the six-argument
     * overload, which takes the cancel title third.
     */
    public void showConfirmDialog(String title, String message, String okTitle, String cancelTitle) {
        showConfirmDialog(title, message, cancelTitle, okTitle, null, null);
    }


    public void showDialog(String title, String message, String cancelTitle, final Runnable cancelAction) {
        showDialog(title, message, cancelTitle, cancelAction, true);
    }


    public void showDialog(String title, String message, String cancelTitle, final Runnable cancelAction, boolean cancelable) {
        // A null or empty title or button text falls back to a default; the single button
        // dismisses first and then runs cancelAction if one was given.
        if (title == null || title.isEmpty()) {
            title = "提示信息";
        }
        if (cancelTitle == null || cancelTitle.isEmpty()) {
            cancelTitle = "确定";
        }
        ECAlertDialog alertDialog = ECAlertDialog.buildAlert(this,
                message,
                cancelTitle,
                (dialog, which) -> {
                    dialog.dismiss();
                    if (null != cancelAction) {
                        cancelAction.run();
                    }
                });
        alertDialog.setTitle(title);
        alertDialog.setCancelable(cancelable);
        // Returns without showing anything when the activity is finishing.
        if (isFinishing() || alertDialog.isShowing())
            return;

        // cancelable controls both back-press and outside-touch closing.
        alertDialog.setCanceledOnTouchOutside(cancelable);
        alertDialog.show();
    }

    public void showConfirmDialog(String title, String message, String cancelTitle, String okTitle,
                                  final Runnable cancelAction, final Runnable okAction) {
        showConfirmDialog(title, message, cancelTitle, okTitle, cancelAction, okAction, true);
    }


    public void showConfirmDialog(String title, String message, String cancelTitle, String okTitle,
                                  final Runnable cancelAction, final Runnable okAction, boolean cancelable) {
        // Same title default as showDialog, with separate defaults for cancel and OK. Each button
        // dismisses first and then runs its own action if one was given.
        if (title == null || title.isEmpty()) {
            title = "提示信息";
        }
        if (cancelTitle == null || cancelTitle.isEmpty()) {
            cancelTitle = "取消";
        }
        if (okTitle == null || okTitle.isEmpty()) {
            okTitle = "确定";
        }
        ECAlertDialog alertDialog = ECAlertDialog.buildAlert(this,
                message,
                cancelTitle,
                okTitle,
                (dialog, which) -> {
                    dialog.dismiss();
                    if (null != cancelAction) {
                        cancelAction.run();
                    }
                },
                (dialog, which) -> {
                    dialog.dismiss();
                    if (null != okAction) {
                        okAction.run();
                    }
                });
        alertDialog.setTitle(title);
        alertDialog.setCancelable(cancelable);
        if (isFinishing() || alertDialog.isShowing())
            return;

        alertDialog.setCanceledOnTouchOutside(cancelable);
        alertDialog.show();
    }

}
