/*
 * A long press starts a drag: startDrag records the position and view, dims the view and stops the
 * parent from intercepting touches. dispatchTouchEvent stores the press point of each gesture, and
 * onTouchEvent moves the dragged view by the offset from that point and, on release, resolves the
 * drop cell with pointToPosition before calling the listener. stopDrag restores the view and
 * releases the parent; dragPosition and dragView are the shared drag state and are always reset
 * together.
 */
package com.ixbelor.shanshanpendi.r4.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

/**
 * 可长按拖动排序的 GridView。长按一项后拖动，松手落在另一项上时，通过 OnChanageListener
 * 报告 (第几个列表, 原位置, 新位置)，由监听者调整数据，然后刷新本列表。
 * 高度按全部内容展开，以便放在可滚动的布局中。
 */
public class DragGridView extends GridView {

    public interface OnChanageListener {
        /**
         * @param index 由 setCurrIndex 设置的列表序号
         * @param from  拖动项原来的位置
         * @param to    拖动项放下的位置
         */
        void onChange(int index, int from, int to);
    }

    private OnChanageListener onChanageListener;
    /**
     * Passed back unchanged in onChange; it is 0 until setCurrIndex is called.
     */
    private int currIndex;

    /**
     * INVALID_POSITION means no drag is active; onTouchEvent checks this before taking over move
     * events.
     */
    private int dragPosition = INVALID_POSITION;
    private View dragView;
    /**
     * Touch-down coordinates in this view's space, recorded for every gesture; the drag offset is
     * measured from them.
     */
    private float downX;
    private float downY;

    public DragGridView(Context context) {
        this(context, null);
    }

    public DragGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Returning true consumes the long press, so no item click fires when a drag begins.
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                startDrag(view, position);
                return true;
            }
        });
    }

    public void setOnChangeListener(OnChanageListener onChanageListener) {
        this.onChanageListener = onChanageListener;
    }

    public void setCurrIndex(int currIndex) {
        this.currIndex = currIndex;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a huge size makes GridView measure all rows at full height; shifting by 2
        // gives 536870911, which fits in the 30 bits a MeasureSpec size can hold.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    private void startDrag(View view, int position) {
        dragPosition = position;
        dragView = view;
        // The dragged item is shown at 0.6 alpha until stopDrag restores it to 1.
        dragView.setAlpha(0.6f);
        if (getParent() != null) {
            // Keeps an enclosing scrolling parent from taking over the move events while the item
            // is dragged.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Recorded here because the drag only starts after the long press, when ACTION_DOWN has
        // already passed through onTouchEvent.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With no drag active, normal GridView touch handling such as scrolling and clicks
        // applies.
        if (dragPosition == INVALID_POSITION || dragView == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Translation is relative to the press point, e.g. pressing at (100, 50) and
                // moving to (130, 80) shifts the view by (30, 30).
                dragView.setTranslationX(ev.getX() - downX);
                dragView.setTranslationY(ev.getY() - downY);
                return true;
            case MotionEvent.ACTION_UP:
                // A release between cells gives INVALID_POSITION, and dropping on the original
                // cell gives from, so neither calls the listener.
                int to = pointToPosition((int) ev.getX(), (int) ev.getY());
                int from = dragPosition;
                // State is cleared before the listener runs, so the item view is back in place and
                // unfaded when the data changes.
                stopDrag();
                if (to != INVALID_POSITION && to != from) {
                    if (onChanageListener != null) {
                        onChanageListener.onChange(currIndex, from, to);
                    }
                    // The grid redraws only when its adapter is a BaseAdapter; the listener must
                    // reorder the data before this.
                    if (getAdapter() instanceof BaseAdapter) {
                        ((BaseAdapter) getAdapter()).notifyDataSetChanged();
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                stopDrag();
                return true;
            default:
                // Every other action is consumed while a drag is active.
                return true;
        }
    }

    private void stopDrag() {
        if (dragView != null) {
            dragView.setTranslationX(0);
            dragView.setTranslationY(0);
            dragView.setAlpha(1f);
        }
        dragView = null;
        dragPosition = INVALID_POSITION;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
    }
}
