// Stands in for com.markmao.pulltorefresh.widget.XListView of the XListView pull-to-refresh
// library (not served). Written from its callers (BasePullListFragment and its subclasses,
// FragmentHealthMain): a ListView with a header that a downward pull at the top of the list
// uncovers; pulled far enough and let go it calls IXListViewListener.onRefresh and stays open
// until stopRefresh, showing the last refresh time. With pull-load on, an upward pull at the end
// of the list (or, with auto-load, reaching the end of a list of at least pageSize rows) calls
// onLoadMore until stopLoadMore. While the app bar above it is collapsing no pull refreshes.
package com.markmao.pulltorefresh.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class XListView extends ListView {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final float PULL_RATIO = 1.8f;

    private LinearLayout header;
    private TextView headerHint;
    private TextView headerTime;
    private int refreshHeight;

    private IXListViewListener listener;
    private OnScrollListener userScrollListener;
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable = false;
    private boolean autoLoadEnable = false;
    private boolean appBarLayoutCollapsing = false;
    private int pageSize = 15;
    private boolean refreshing = false;
    private boolean loading = false;
    private float lastY = -1;
    private float pullUpDistance = 0;

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        refreshHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                getResources().getDisplayMetrics());
        header = new LinearLayout(context);
        header.setOrientation(LinearLayout.VERTICAL);
        header.setGravity(Gravity.CENTER);
        headerHint = new TextView(context);
        headerHint.setTextColor(Color.GRAY);
        headerTime = new TextView(context);
        headerTime.setTextColor(Color.GRAY);
        headerTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        header.addView(headerHint);
        header.addView(headerTime);
        header.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        addHeaderView(header, null, false);
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (userScrollListener != null) {
                    userScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (autoLoadEnable && pullLoadEnable && totalItemCount > 0
                        && firstVisibleItem + visibleItemCount >= totalItemCount
                        && totalItemCount - getHeaderViewsCount() - getFooterViewsCount() >= pageSize) {
                    startLoadMore();
                }
                if (userScrollListener != null) {
                    userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        });
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        userScrollListener = l;
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
        if (!enable) {
            setHeaderHeight(0);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
    }

    public void setAutoLoadEnable(boolean enable) {
        autoLoadEnable = enable;
    }

    /** Rows a full page holds: auto-load asks for more only after a full page. */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /** true while the app bar above the list is collapsing: a pull then does not refresh. */
    public void setAppBarLayoutCollapsing(boolean collapsing) {
        appBarLayoutCollapsing = collapsing;
    }

    public void setRefreshTime(String time) {
        headerTime.setText(time);
    }

    public void stopRefresh() {
        if (refreshing) {
            refreshing = false;
            setHeaderHeight(0);
        }
    }

    public void stopLoadMore() {
        loading = false;
    }

    private void startLoadMore() {
        if (loading || refreshing) {
            return;
        }
        loading = true;
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    private int headerHeight() {
        return header.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = header.getLayoutParams();
        params.height = Math.max(0, height);
        header.setLayoutParams(params);
        if (!refreshing) {
            headerHint.setText(params.height >= refreshHeight ? "松开刷新数据" : "下拉刷新");
        }
    }

    private boolean canPullDown() {
        return pullRefreshEnable && !appBarLayoutCollapsing && getFirstVisiblePosition() == 0;
    }

    private boolean atEnd() {
        int count = getCount();
        return count > 0 && getLastVisiblePosition() >= count - 1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                pullUpDistance = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastY < 0) {
                    lastY = ev.getRawY();
                }
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                if (!refreshing && canPullDown() && (headerHeight() > 0 || deltaY > 0)) {
                    setHeaderHeight((int) (headerHeight() + deltaY / PULL_RATIO));
                    setSelection(0);
                    return true;
                }
                if (pullLoadEnable && atEnd() && deltaY < 0) {
                    pullUpDistance -= deltaY / PULL_RATIO;
                } else if (deltaY > 0) {
                    pullUpDistance = 0;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (!refreshing && headerHeight() > 0) {
                    if (canPullDown() && headerHeight() >= refreshHeight) {
                        refreshing = true;
                        headerHint.setText("正在刷新...");
                        setHeaderHeight(refreshHeight);
                        if (listener != null) {
                            listener.onRefresh();
                        }
                    } else {
                        setHeaderHeight(0);
                    }
                }
                if (pullLoadEnable && pullUpDistance >= refreshHeight) {
                    startLoadMore();
                }
                pullUpDistance = 0;
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
