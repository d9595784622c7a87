/*
 * A tap and a broadcast both reach the same clickListener, so one callback serves the direct press
 * and the resumed download. The receiver is registered with LocalBroadcastManager in the
 * constructor and stays registered until unregisterReceiver; sendBroadcast can be called from any
 * screen with a Context, and it reaches every instance still registered.
 */
package com.ixbelor.shanshanpendi.r4.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * 标题栏右侧的“下载”按钮。点击时执行 setClickLstener 设置的动作；收到 sendBroadcast 发出的
 * 应用内广播（例如下载前需完成的自我评估已完成）时，再执行同一动作继续下载。
 * 使用者在离开界面时调用 unregisterReceiver。
 */
public class ViewDownload extends LinearLayout {

    /**
     * Action shared by sendBroadcast and the filter registered in the constructor; nothing else
     * listens for it.
     */
    private static final String ACTION_DOWNLOAD = "com.ixbelor.shanshanpendi.r4.ui.ViewDownload";

    private OnClickListener clickListener;
    /**
     * Makes unregisterReceiver safe to call more than once; a second call does nothing.
     */
    private boolean registered;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast that arrives before setClickLstener is ignored; the callback gets this
            // view as its source.
            if (clickListener != null) {
                clickListener.onClick(ViewDownload.this);
            }
        }
    };

    public ViewDownload(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // 10 dp converted to pixels, e.g. 10 × density 3.0 gives 30 px of horizontal padding on
        // each side.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        TextView tvDownload = new TextView(context);
        tvDownload.setText("下载");
        tvDownload.setTextColor(Color.WHITE);
        addView(tvDownload, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter(ACTION_DOWNLOAD));
        registered = true;
    }

    public void setClickLstener(OnClickListener listener) {
        this.clickListener = listener;
    }

    public void unregisterReceiver() {
        if (registered) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
            registered = false;
        }
    }

    public static void sendBroadcast(Context context) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_DOWNLOAD));
    }
}
