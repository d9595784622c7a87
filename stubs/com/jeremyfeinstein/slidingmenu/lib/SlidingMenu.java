// Stands in for com.jeremyfeinstein.slidingmenu.lib.SlidingMenu of the SlidingMenu library (not
// served). Written from its callers (BaseFragmentActivity / BaseGalleryFragmentActivity
// initLeftMuen): a left-hand menu that lies behind the activity's content. attachToActivity
// (SLIDING_CONTENT) moves the content into this view; dragging the content sideways (anywhere:
// TOUCHMODE_FULLSCREEN) uncovers the menu, leaving behindOffset of the content in sight when fully
// open. While it opens the menu is drawn through the CanvasTransformer with how far it is open
// (0 to 1) and darkened by the fade degree, and a shadow of the shadow width lies at the
// content's edge.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

    public static final int LEFT = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int SLIDING_CONTENT = 1;

    /** Draws the menu differently as it opens. */
    public interface CanvasTransformer {
        void transformCanvas(Canvas canvas, float percentOpen);
    }

    private final FrameLayout behind;
    private final FrameLayout above;
    private final Paint fadePaint = new Paint();
    private final Paint shadowPaint = new Paint();
    private final int touchSlop;
    private int mode = LEFT;
    private int touchModeAbove = TOUCHMODE_FULLSCREEN;
    private int shadowWidth = 0;
    private int behindOffset = 0;
    private float fadeDegree = 0f;
    private CanvasTransformer behindCanvasTransformer;

    private float downX, downY, lastX;
    private boolean dragging = false;

    public SlidingMenu(Context context) {
        super(context);
        behind = new FrameLayout(context);
        above = new FrameLayout(context);
        addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        behind.setVisibility(INVISIBLE);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        fadePaint.setColor(Color.BLACK);
    }

    /**
     * Any value is stored here, while the library's setMode throws IllegalStateException for
     * anything but LEFT, RIGHT or LEFT_RIGHT. In this stub any mode other than LEFT just turns
     * dragging off (see onInterceptTouchEvent).
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setTouchModeAbove(int touchModeAbove) {
        this.touchModeAbove = touchModeAbove;
    }

    public void setShadowWidthRes(int resId) {
        shadowWidth = getResources().getDimensionPixelSize(resId);
        invalidate();
    }

    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
    }

    public void setFadeDegree(float fadeDegree) {
        this.fadeDegree = fadeDegree;
    }

    public void setBehindCanvasTransformer(CanvasTransformer transformer) {
        this.behindCanvasTransformer = transformer;
    }

    public void setMenu(int layoutResId) {
        behind.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutResId, behind, true);
    }

    /** Moves the activity's content views into the sliding part and puts this view in their
     * place. */
    public void attachToActivity(Activity activity, int slideStyle) {
        if (getParent() != null) {
            throw new IllegalStateException("This SlidingMenu appears to already be attached");
        }
        // slideStyle is ignored in this stub: the content's children are moved whatever style is
        // passed. In the library, SLIDING_WINDOW moves the window's decor view child instead.
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        while (content.getChildCount() > 0) {
            View child = content.getChildAt(0);
            content.removeViewAt(0);
            above.addView(child);
        }
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private int menuWidth() {
        return Math.max(0, getWidth() - behindOffset);
    }

    private float percentOpen() {
        int width = menuWidth();
        return width == 0 ? 0f : Math.min(1f, Math.max(0f, above.getTranslationX() / width));
    }

    private void moveContentTo(float x) {
        above.setTranslationX(Math.max(0f, Math.min(menuWidth(), x)));
        behind.setVisibility(above.getTranslationX() > 0f ? VISIBLE : INVISIBLE);
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only LEFT with full-screen touch slides in this stub. The library also slides from the
        // right and, with TOUCHMODE_MARGIN, from an edge margin.
        if (mode != LEFT || touchModeAbove != TOUCHMODE_FULLSCREEN || behind.getChildCount() == 0) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)
                        && (dx > 0 || above.getTranslationX() > 0)) {
                    dragging = true;
                    lastX = ev.getX();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging && ev.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                return above.getTranslationX() > 0;
            case MotionEvent.ACTION_MOVE:
                moveContentTo(above.getTranslationX() + ev.getX() - lastX);
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // The menu snaps open past halfway by position alone, whereas the library also
                // takes the fling velocity into account.
                moveContentTo(percentOpen() > 0.5f ? menuWidth() : 0);
                return true;
            default:
                return true;
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        if (child != behind) {
            boolean result = super.drawChild(canvas, child, drawingTime);
            float contentLeft = above.getTranslationX();
            if (child == above && shadowWidth > 0 && contentLeft > 0) {
                shadowPaint.setShader(new LinearGradient(contentLeft - shadowWidth, 0, contentLeft, 0,
                        Color.TRANSPARENT, 0x66000000, Shader.TileMode.CLAMP));
                canvas.drawRect(contentLeft - shadowWidth, 0, contentLeft, getHeight(), shadowPaint);
            }
            return result;
        }
        float percentOpen = percentOpen();
        canvas.save();
        if (behindCanvasTransformer != null) {
            behindCanvasTransformer.transformCanvas(canvas, percentOpen);
        }
        boolean result = super.drawChild(canvas, child, drawingTime);
        canvas.restore();
        if (fadeDegree > 0f) {
            fadePaint.setAlpha((int) (255 * fadeDegree * (1f - percentOpen)));
            canvas.drawRect(0, 0, above.getTranslationX(), getHeight(), fadePaint);
        }
        return result;
    }
}
