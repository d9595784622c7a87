/*
 * Scroll view that reports its scroll offset to a listener on every touch event. After the finger
 * lifts, it keeps polling the offset through a handler until the offset stops changing. Each poll
 * also reports the current offset, so the listener sees the fling settle.
 */
package com.vallalix.ujk.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
    private int lastScrollY;

    public MyScrollView(Context context) {
        this(context,null);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private OnScrollListener onScrollListener;

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    /**
     * 自定义一个接口，当滚动停止时或开始滚动时，可以监听，同理可以监听滚动过程
     */
    public interface OnScrollListener {
        void onScroll(int scrollY);
    }

    /**
     * Each message compares the offset with the last one recorded, and reschedules itself 50 ms
     * later only while they differ. The first poll that finds no change still reports once, then
     * the loop ends.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int scrollY = getScrollY();
            // 此时的距离和记录下的距离不相等，在隔50毫秒给handler发送消息
            if (lastScrollY != scrollY) {
                lastScrollY = scrollY;
                handler.sendMessageDelayed(handler.obtainMessage(), 50);
            }
            if (onScrollListener != null) {
                onScrollListener.onScroll(scrollY);
            }

        }
    };

    /**
     * 重写onTouch事件，记录当前ScrollView的滚动距离
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (onScrollListener != null) {
            // Recording the offset here gives the handler's first poll a baseline to compare
            // against.
            lastScrollY = getScrollY();
            onScrollListener.onScroll(lastScrollY);
        }

        if(ev.getAction() == MotionEvent.ACTION_UP) {
            // 手指松开时监听滑动
            handler.sendMessageDelayed(handler.obtainMessage(), 5);
        }
        return super.onTouchEvent(ev);
    }
}
