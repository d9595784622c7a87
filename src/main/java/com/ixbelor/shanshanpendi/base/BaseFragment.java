/*
 * Provides a base fragment that routes handler messages, broadcasts and dialogs to hooks that
 * subclasses override. A handler that holds the fragment weakly delivers messages to
 * handleUiMessage. In onCreate, the actions a subclass adds in setupActions become a receiver's
 * filter; its broadcasts go to handleBroadcast until onDestroy unregisters it. The progress dialog
 * is shown and dismissed through posts to the same handler, so these calls run in queue order on
 * its thread. The confirm dialog overloads fill missing texts with defaults before building a
 * two-button alert.
 */
package com.ixbelor.shanshanpendi.base;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.yuntongxun.ecdemo.common.dialog.ECAlertDialog;
import com.yuntongxun.ecdemo.common.dialog.ECProgressDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragment extends Fragment implements IFragment {

    /**
     * Holds the fragment weakly, so a pending message does not keep it reachable; once the
     * fragment is collected, its messages are dropped.
     */
    private static class UiHandler extends Handler {
        private final WeakReference<BaseFragment> mFragmentReference;

        public UiHandler(BaseFragment fragment) {
            this.mFragmentReference = new WeakReference<BaseFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (mFragmentReference.get() != null) {
                mFragmentReference.get().handleUiMessage(msg);
            }

        }
    }

    protected ECProgressDialog mPostingdialog;
    /**
     * Built with the no-argument Handler constructor during field setup, so it uses the looper of
     * the thread that constructs the fragment.
     */
    protected Handler mUiHandler = new UiHandler(this);
    /**
     * Filled by setupActions in onCreate; empty means no receiver is registered.
     */
    private ArrayList<String> mActions = new ArrayList<String>();
    private BaseBroadcastReceiver mReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the receiver is built, so the actions a subclass adds here decide the
        // filter; the default adds none.
        setupActions(mActions);
        if (mActions != null && mActions.size() > 0) {
            IntentFilter filter = new IntentFilter();
            for (String action : mActions) {
                filter.addAction(action);
            }
            mReceiver = new BaseBroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    super.onReceive(context, intent);
                    handleBroadcast(context, intent);
                }
            };
            // Registered as not exported, so broadcasts sent by other apps are not delivered to
            // it.
            ContextCompat.registerReceiver(getActivity(), mReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mReceiver is set only when onCreate registered it, so a fragment with no actions skips
        // unregistering.
        if (mReceiver != null) {
            getActivity().unregisterReceiver(mReceiver);
        }
    }

    @Override
    public void setupActions(List<String> actions) {
    }

    @Override
    public void handleBroadcast(Context context, Intent intent) {
    }

    @Override
    public void handleUiMessage(Message msg) {
    }

    /**
     * The helpers below all go through mUiHandler, so messages end up in handleUiMessage while the
     * fragment is still reachable.
     */
    protected void sendUiMessage(Message msg) {
        mUiHandler.sendMessage(msg);
    }

    protected void sendUiMessageDelayed(Message msg, long delayMillis) {
        mUiHandler.sendMessageDelayed(msg, delayMillis);
    }

    protected void sendEmptyUiMessage(int what) {
        mUiHandler.sendEmptyMessage(what);
    }

    protected void sendEmptyUiMessageDelayed(int what, long delayMillis) {
        mUiHandler.sendEmptyMessageDelayed(what, delayMillis);
    }

    protected void removeUiMessage(int whatMsg) {
        mUiHandler.removeMessages(whatMsg);
    }

    protected Message obtainUiMessage() {
        return mUiHandler.obtainMessage();
    }

    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    public void showToast(int resId) {
        ToastUtils.showShort(resId);
    }

    protected void hideSoftInput(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when a view in the activity has focus, using that view's window
        // token.
        if (getActivity().getCurrentFocus() != null)
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
    }


    protected void showSoftInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the keyboard rather than forcing it on, so a call while it is visible can hide
        // it.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }

    protected void showProcessDialog() {
        // Uses a default progress text.
        String content = "正在操作...";
        showProcessDialog(content);
    }

    /**
     * Posted through the handler, so it can be called from any thread. Each call dismisses a shown
     * dialog, then creates a new one. Nothing is shown if the fragment is detached by then.
     */
    public void showProcessDialog(final String content) {
        mUiHandler.post(() -> {
            if (mPostingdialog != null && mPostingdialog.isShowing()) {
                mPostingdialog.dismiss();
            }
            if (getActivity() != null) {
                mPostingdialog = new ECProgressDialog(getActivity(), content);
                mPostingdialog.show();
            }
        });
    }

    protected void dismissProcessDialog() {
        // Checked inside the post, so that it runs after any show already queued by
        // showProcessDialog.
        mUiHandler.post(() -> {
            if (mPostingdialog != null && mPostingdialog.isShowing()) {
                if (mPostingdialog.getContext() != null) {
                    mPostingdialog.dismiss();
                }
            }
            // Cleared in every case, even when nothing was showing, so a later show always builds
            // a new dialog.
            mPostingdialog = null;
        });
    }

    /**
     * These overloads pass null for each missing argument, and the full version replaces null
     * texts with defaults.
     */
    protected void showConfirmDialog(String title) {
        showConfirmDialog(title, null);
    }

    protected void showConfirmDialog(String title, String content) {
        showConfirmDialog(title, content, null);
    }

    protected void showConfirmDialog(String title, String content, String cancelButtonText) {
        showConfirmDialog(title, content, cancelButtonText, null);
    }

    protected void showConfirmDialog(String title, String content, String cancelButtonText, String confirmButtonText) {
        showConfirmDialog(title, content, cancelButtonText, confirmButtonText, null, null);
    }

    /**
     * Builds a one-button alert whose button closes the dialog before running the optional
     * callback. A null or empty title leaves the alert without a title.
     */
    public void showDialog(String title, String content, String confirmButtonText, Runnable confirmCallback) {
        if (confirmButtonText == null || confirmButtonText.isEmpty()) {
            confirmButtonText = "确定";
        }
        ECAlertDialog d =
                ECAlertDialog.buildAlert(getActivity(), content, confirmButtonText, (dialog, which) -> {
                    dialog.dismiss();
                    if (confirmCallback != null) {
                        confirmCallback.run();
                    }
                });
        if (title != null && !title.isEmpty()) {
            d.setTitle(title);
        }
        d.show();
    }

    protected void showConfirmDialog(String title, String content, String cancelButtonText, String confirmButtonText, Runnable cancelCallback, Runnable confirmCallback) {
        // Null or empty title and button texts fall back to default strings, while content is
        // passed through as given.
        if (title == null || title.isEmpty()) {
            title = "提示信息";
        }
        if (cancelButtonText == null || cancelButtonText.isEmpty()) {
            cancelButtonText = "取消";
        }
        if (confirmButtonText == null || confirmButtonText.isEmpty()) {
            confirmButtonText = "确定";
        }
        ECAlertDialog d = ECAlertDialog.buildAlert(getActivity(), content,
                cancelButtonText, confirmButtonText,
                (dialog, which) -> {
                    // Each button runs its callback only when one was supplied; a null callback
                    // makes the button do nothing more.
                    if (cancelCallback != null) {
                        cancelCallback.run();
                    }
                },
                (dialog, which) -> {
                    if (confirmCallback != null) {
                        confirmCallback.run();
                    }
                });
        d.setTitle(title);
        d.show();
    }

}
