/*
 * Provides a tiny draggable overlay window, a transparent 1dp child view whose touch handling
 * moves the whole window through WindowManager. A press starts a 200 ms timer, and if the finger
 * is still down with no mode set when it fires, the touch becomes a long touch and later moves
 * drag the window. Releasing either counts as a click (when no long touch was flagged) or ends the
 * drag, then snaps the window to the left or right screen edge. setLayoutParams must be called
 * with the params used to add the window before any touch arrives, because every move and release
 * writes into that object.
 */
package com.ixbelor.shanshanpendi.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.LogUtils;
import com.vallalix.ble.R;

import java.lang.reflect.Field;

/**
 * 创建悬浮窗
 */
public class FloatWindow extends LinearLayout {

    private static final String TAG = "FloatView";

    //0: 默认模式，由默认模式变为其他模式后再变回默认模式
    //1: 移动模式
    private static final int MODE_NONE = 0;
    /**
     * Long-touch detection only fires in MODE_NONE; a drag switches to MODE_MOVE and a release
     * resets to MODE_NONE.
     */
    private static final int MODE_MOVE = 1;

    private Context mContext;

    private WindowManager mWindowManager;

    // 屏幕的宽高
    private int mScreenWidth;
    private int mScreenHeight;

    //防误触相关(滑动、触摸等)
    private float mTouchSlop;

    /**
     * Holds MODE_NONE or MODE_MOVE and gates both long-touch detection and dragging.
     */
    private int mCurrentMode;

    //是否正在触摸
    private boolean mIsTouching;

    //起始时间
    private long mLastDownTime;
    //点击坐标
    private float mLastDownX;
    private float mLastDownY;


    //长按事件相关
    private static final long LONG_CLICK_LIMIT = 200;
    private static final int TIME_COUNT = 0;
    /**
     * Set by the delayed check in ACTION_DOWN; while true, moves drag the window and release skips
     * the click handler.
     */
    private boolean mIsLongTouch;

    //悬浮窗的布局参数
    private WindowManager.LayoutParams mLayoutParams;

    //状态栏高度
    private int mStatusBarHeight;
    /**
     * Raw screen Y has this subtracted so window coordinates are measured below the status bar.
     */
    private int mOffsetToParentY;

    /**
     * Screen size is read once here, so later edge snapping uses the size from construction time.
     */
    public  FloatWindow(Context context) {
        super(context);
        mContext = context;

        mWindowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        mScreenWidth = mWindowManager.getDefaultDisplay().getWidth();
        mScreenHeight = mWindowManager.getDefaultDisplay().getHeight();

        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        mCurrentMode = MODE_NONE;

        mStatusBarHeight = getStatusBarHeight(mContext);
        mOffsetToParentY = mStatusBarHeight;
        initView();

    }
    /**
     * 初始化view
     */
    private void initView() {
        View mButton = new View(mContext);
        mButton.setBackgroundColor(ContextCompat.getColor(mContext,R.color.transparent));
        mButton.setLayoutParams(new LayoutParams(
                dp2px(mContext,1)
                ,dp2px(mContext,1)));
        addView(mButton);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtils.iTag(TAG, "onDetachedFromWindow");
    }

    /**
     * Always returns true, so this view consumes every event of the gesture, including those after
     * ACTION_DOWN.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        float x = event.getRawX();
        // Raw coordinates are used for placement because event.getX and getY are relative to the
        // window, which itself moves.
        float y = event.getRawY()-mOffsetToParentY;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                LogUtils.iTag(TAG, "MotionEvent.ACTION_DOWN");
                mIsTouching = true;
                mIsLongTouch = false;

                // Down position is stored in view-local coordinates, so subtracting it from the
                // raw point keeps the finger at the same spot in the window while dragging.
                mLastDownTime = System.currentTimeMillis();
                mLastDownX = event.getX();
                mLastDownY = event.getY();
                //主要为了发现长按事件
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isLongTouch()) {
                            LogUtils.iTag(TAG, "isLongTouch");
                            mIsLongTouch = true;
                        }
                    }
                }, LONG_CLICK_LIMIT);
                break;

            case MotionEvent.ACTION_MOVE:

                LogUtils.iTag(TAG, "MotionEvent.ACTION_MOVE");
                // isTouchSlop is true while the finger is still within slop of the down point, so
                // small jitter before a long touch is ignored.
                if (!mIsLongTouch && isTouchSlop(event)) {
                    break;
                }
                if (mIsLongTouch) {
                    if (mCurrentMode == MODE_NONE || mCurrentMode == MODE_MOVE) {
                        // Example: rawX 600 with a down X of 0.5 gives window x 599.
                        mLayoutParams.x = (int) (x - mLastDownX);
                        mLayoutParams.y = (int) (y - mLastDownY);
                        mWindowManager.updateViewLayout(this, mLayoutParams);

                        mCurrentMode = MODE_MOVE;
                    }
                }

                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                LogUtils.iTag(TAG, "MotionEvent.ACTION_UP");
                // Clearing this makes a pending long-touch check that fires after a quick tap find
                // no touch. Then x is snapped: with a 1080 px screen, x 540 goes to 0 and x 541
                // goes to 1080; y is set from the release point the same way as during a drag.
                mIsTouching = false;
                if (mIsLongTouch) {
                    mIsLongTouch = false;
                } else {
                    handleClickEvent();
                }

                //靠边悬浮
                mLayoutParams.x = mLayoutParams.x <= mScreenWidth / 2 ? 0 : mScreenWidth;
                mLayoutParams.y = (int) (y -mLastDownY);
                mWindowManager.updateViewLayout(this, mLayoutParams);
                mCurrentMode = MODE_NONE;
                break;
        }
        return true;
    }

    /**
     * 悬浮窗的点击处理事件
     */
    private void handleClickEvent() {
        //悬浮窗被点击事件

        LogUtils.iTag(TAG, "handleClickEvent");

    }

    /**
     * 长点击
     */
    private boolean isLongTouch() {
        // True only when still pressed, not already moving, and at least LONG_CLICK_LIMIT ms since
        // the last ACTION_DOWN.
        boolean isLongTouch = false;
        long timeGap = System.currentTimeMillis() - mLastDownTime;
        if (mIsTouching && (mCurrentMode == MODE_NONE) && (timeGap >= LONG_CLICK_LIMIT)) {
            isLongTouch = true;
        }
        LogUtils.iTag(TAG, "timeGap=" + timeGap + ",isLongTouch=" + isLongTouch);
        return isLongTouch;
    }

    /**
     * 防误触(也算防抖动吧)
     */
    private boolean isTouchSlop(MotionEvent event) {
        // Both axes must stay under the scaled touch slop for this to return true.
        float x = event.getX();
        float y = event.getY();
        return Math.abs(x - mLastDownX) < mTouchSlop && Math.abs(y - mLastDownY) < mTouchSlop;
    }

    /**
     * Only stores the params for later updates; it does not hand them to the view's own layout.
     */
    public void setLayoutParams(WindowManager.LayoutParams layoutParams){
        mLayoutParams = layoutParams;
    }

    /**
     * 状态栏的高度
     */
    public static int getStatusBarHeight(Context context) {
        // Reads the platform's internal status_bar_height dimension id by reflection and resolves
        // it to pixels.
        int result = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            result = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
            // Any reflection or resource failure yields a 25dp fallback instead.
            return dp2px(context,25);
        }
        return result;
    }

    /**
     * The cast truncates, so 1dp at density 2.75 gives 2 px.
     */
    public  static int dp2px(Context context ,int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

}
