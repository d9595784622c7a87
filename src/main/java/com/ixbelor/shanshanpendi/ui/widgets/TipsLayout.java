/*
 * Builds three full-size panels in code and stacks them in the frame: spinner with text, message
 * with refresh button, and a no-data text. show picks which panel is visible and makes the whole
 * layer visible. hide only hides the layer. mType records the current state, so a custom no-data
 * view set later appears at once if no data is already showing. Once set, the custom view replaces
 * the plain text in that state.
 */
package com.ixbelor.shanshanpendi.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 列表提示层: covers a list while it loads (show(1)), after a failed load with a refresh button
 * (show(2)) and when there is no data (show(3), the view given to setCustomView or a plain
 * "暂无数据" text). hide() removes the whole layer.
 */
public class TipsLayout extends FrameLayout {

    private static final int TYPE_LOADING = 1;
    private static final int TYPE_LOAD_FAILED = 2;
    private static final int TYPE_NO_DATA = 3;

    private View mLoadingView;
    private View mFailedView;
    private Button mRefreshButton;
    private View mNoDataView;
    private View mCustomView;
    /**
     * 0 while hidden; otherwise the last value passed to show.
     */
    private int mType;

    public TipsLayout(Context context) {
        super(context);
        init(context);
    }

    public TipsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TipsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LinearLayout loading = new LinearLayout(context);
        loading.setOrientation(LinearLayout.VERTICAL);
        loading.setGravity(Gravity.CENTER);
        loading.addView(new LoadingView(context));
        TextView loadingText = new TextView(context);
        loadingText.setText("正在加载...");
        loading.addView(loadingText);
        mLoadingView = loading;

        LinearLayout failed = new LinearLayout(context);
        failed.setOrientation(LinearLayout.VERTICAL);
        failed.setGravity(Gravity.CENTER);
        TextView failedText = new TextView(context);
        failedText.setText("加载失败");
        failed.addView(failedText);
        mRefreshButton = new Button(context);
        mRefreshButton.setText("刷新");
        failed.addView(mRefreshButton);
        mFailedView = failed;

        TextView noData = new TextView(context);
        noData.setGravity(Gravity.CENTER);
        noData.setText("暂无数据");
        mNoDataView = noData;

        addView(mLoadingView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mFailedView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mNoDataView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The layer starts hidden until a caller asks for a state.
        hide();
    }

    /**
     * @param type 1 加载中, 2 加载失败, 3 无数据
     */
    public void show(int type) {
        mType = type;
        mLoadingView.setVisibility(type == TYPE_LOADING ? View.VISIBLE : View.GONE);
        mFailedView.setVisibility(type == TYPE_LOAD_FAILED ? View.VISIBLE : View.GONE);
        // When a custom view exists, the built-in text stays gone even in state 3. Any other type,
        // e.g. 0 or 4, hides every panel but still makes the empty layer visible.
        mNoDataView.setVisibility(type == TYPE_NO_DATA && mCustomView == null ? View.VISIBLE : View.GONE);
        if (mCustomView != null) {
            mCustomView.setVisibility(type == TYPE_NO_DATA ? View.VISIBLE : View.GONE);
        }
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        // The panels keep their visibility; the next show sets them all again.
        mType = 0;
        setVisibility(View.GONE);
    }

    /**
     * Sets the view shown for "no data". A null view keeps the one set before, so a list whose
     * mViewNoData is unset still shows the custom view its fragment gave.
     */
    public void setCustomView(View view) {
        if (view == null || view == mCustomView) {
            return;
        }
        if (mCustomView != null) {
            // The old custom view is taken out of the frame, so only one is ever present.
            removeView(mCustomView);
        }
        // A view still attached elsewhere is detached first, since addView throws for a view that
        // already has a parent.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mCustomView = view;
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // If no data is already showing, show runs again to swap the text for the new view.
        // Otherwise the view stays hidden until show(3).
        if (mType == TYPE_NO_DATA) {
            show(TYPE_NO_DATA);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    public void setOnRefreshButtonClickListener(View.OnClickListener listener) {
        mRefreshButton.setOnClickListener(listener);
    }
}
