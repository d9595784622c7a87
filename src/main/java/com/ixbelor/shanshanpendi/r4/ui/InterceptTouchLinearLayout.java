/*
 * onInterceptTouchEvent returns true while the flag is set, so the gesture goes to this layout's
 * own onTouchEvent instead of its children; when the flag is false it falls back to LinearLayout's
 * default interception.
 */
package com.ixbelor.shanshanpendi.r4.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * 可拦截子控件触摸的 LinearLayout：拦截时（默认）点击落在本布局上（触发它的点击监听），
 * 子控件收不到触摸；setIsInterceptTouchEvent(false) 后子控件照常响应。
 */
public class InterceptTouchLinearLayout extends LinearLayout {

    /**
     * Defaults to true, so children are blocked until setIsInterceptTouchEvent(false); a change
     * takes effect at the next intercept check.
     */
    private boolean isInterceptTouchEvent = true;

    public InterceptTouchLinearLayout(Context context) {
        super(context);
    }

    public InterceptTouchLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptTouchLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIsInterceptTouchEvent(boolean isInterceptTouchEvent) {
        this.isInterceptTouchEvent = isInterceptTouchEvent;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isInterceptTouchEvent || super.onInterceptTouchEvent(ev);
    }
}
