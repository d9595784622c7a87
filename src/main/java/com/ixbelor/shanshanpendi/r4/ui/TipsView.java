/*
 * Builds its content in code: a vertical, centered layout holding one centered TextView sized to
 * its text. The click listener is on the whole view, so a tap anywhere on it calls onLoad, while
 * setNoDataText only changes the text shown.
 */
package com.ixbelor.shanshanpendi.r4.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 无数据/加载失败提示：显示一行提示文字，点击后通过 OnLoadListener 重新加载。
 */
public class TipsView extends LinearLayout {

    public interface OnLoadListener {
        void onLoad();
    }

    private final TextView tvNoData;
    private OnLoadListener onLoadListener;

    public TipsView(Context context) {
        this(context, null);
    }

    public TipsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        tvNoData = new TextView(context);
        tvNoData.setGravity(Gravity.CENTER);
        addView(tvNoData, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // A click with no listener set does nothing; the listener field is read at each click, so
        // it can be set or replaced at any time.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onLoadListener != null) {
                    onLoadListener.onLoad();
                }
            }
        });
    }

    public void setNoDataText(String text) {
        tvNoData.setText(text);
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }
}
