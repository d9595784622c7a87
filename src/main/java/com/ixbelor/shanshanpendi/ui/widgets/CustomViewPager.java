package com.ixbelor.shanshanpendi.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping can be switched off (setCanScroll) and whose setCurrentItem(int) scrolls
 * smoothly only when setMoveScroll(true). A ParallaxScrollingListener sees every touch first; when
 * it returns true the pager leaves that touch to its children.
 */
public class CustomViewPager extends ViewPager {

    public interface ParallaxScrollingListener {
        boolean paramScroll(MotionEvent ev);
    }

    private boolean canScroll = true;
    private boolean moveScroll = false;
    private ParallaxScrollingListener parallaxScrollingListener;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setMoveScroll(boolean moveScroll) {
        this.moveScroll = moveScroll;
    }

    public void setParallaxScrollingListener(ParallaxScrollingListener listener) {
        this.parallaxScrollingListener = listener;
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, moveScroll);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (parallaxScrollingListener != null && parallaxScrollingListener.paramScroll(ev)) {
            return false;
        }
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScroll && super.onTouchEvent(ev);
    }
}
