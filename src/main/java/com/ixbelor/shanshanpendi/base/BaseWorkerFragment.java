/*
 * Gives a fragment its own worker thread and message helpers, plus layout binding and a tabbed
 * pager setup. onCreate starts the HandlerThread and wraps its looper in the weakly held handler.
 * The send and obtain methods queue work on that handler, and a subclass overrides
 * handleBackgroundMessage to run it. onDestroy quits the looper. The send and obtain methods need
 * onCreate to have run first, because the handler is null until then.
 */
package com.ixbelor.shanshanpendi.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.ixbelor.shanshanpendi.ui.adapter.ViewPagerAdapter;
import com.ixbelor.shanshanpendi.ui.widgets.CustomViewPager;
import com.ixbelor.shanshanpendi.ui.widgets.TipsLayout;
import com.vallalix.ble.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Fragment counterpart of BaseWorkerFragmentActivity: it owns a worker HandlerThread. Background
 * messages run handleBackgroundMessage on that thread, and UI messages run handleUiMessage on the
 * main thread.
 */
public abstract class BaseWorkerFragment extends BaseFragment implements IWorkerFragment {
    protected HandlerThread mHandlerThread;
    private BackgroundHandler mBackgroundHandler;

    protected TipsLayout mTipsLayout;
    protected View mViewNoData;

    protected CustomViewPager mViewPager;
    protected ArrayList<Fragment> mFragmentList;
    protected ViewPagerAdapter mViewPageAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subclass name in the thread name tells each fragment's worker apart in a thread
        // dump.
        mHandlerThread = new HandlerThread("fragment worker:" + getClass().getSimpleName());
        mHandlerThread.start();
        // getLooper waits until the thread has started looping, so this must come after start().
        mBackgroundHandler = new BackgroundHandler(this, mHandlerThread.getLooper());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mBackgroundHandler != null) {
            if (mBackgroundHandler.getLooper() != null) {
                // quit drops the messages still queued; after it, sendMessage returns false and
                // nothing runs.
                mBackgroundHandler.getLooper().quit();
            }
        }
    }

    /**
     * Inflates the layout and binds the @BindView fields of this fragment to it.
     */
    protected View bindLayout(LayoutInflater inflater, int layoutId, ViewGroup container) {
        View view = inflater.inflate(layoutId, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    //初始化viewpage
    @SuppressWarnings("unchecked")
    protected void initViewPage(LinkedHashMap<String, ? extends Fragment> fragmentList, Integer resId, ViewPager.OnPageChangeListener listener, View view) {
        // With a null resId the pager must have the id viewpager; the view found must be a
        // CustomViewPager or the cast throws.
        if (resId == null) {
            mViewPager = (CustomViewPager) view.findViewById(R.id.viewpager);
        } else {
            mViewPager = (CustomViewPager) view.findViewById(resId);
        }
        if (listener != null) {
            mViewPager.setOnPageChangeListener(listener);
        }
        mFragmentList = new ArrayList<Fragment>();
        String titles[] = new String[fragmentList.size()];
        if (fragmentList != null && fragmentList.size() > 0) {
            int i = 0;
            // LinkedHashMap keeps insertion order, so the pages appear in the order they were put:
            // {"A": f1, "B": f2} gives titles ["A", "B"] and pages [f1, f2].
            for (String key : fragmentList.keySet()) {
                titles[i] = key;
                mFragmentList.add((Fragment) fragmentList.get(key));
                i++;
            }
        }

        // The pages are children of this fragment, so they live in its child fragment manager.
        mViewPageAdapter = new ViewPagerAdapter(getChildFragmentManager(), titles);
        mViewPageAdapter.setFragments(mFragmentList);
        mViewPager.setAdapter(mViewPageAdapter);
    }

    /**
     * By default background messages are ignored; subclasses override this to do their work on the
     * worker thread.
     */
    @Override
    public void handleBackgroundMessage(Message message) {
    }

    /**
     * Static, holding only a weak reference, so queued messages do not keep the fragment alive.
     * Messages that arrive after the fragment is collected are dropped.
     */
    private static class BackgroundHandler extends Handler {
        private final WeakReference<BaseWorkerFragment> mFragmentReference;

        BackgroundHandler(BaseWorkerFragment fragment, Looper looper) {
            super(looper);

            mFragmentReference = new WeakReference<BaseWorkerFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (mFragmentReference.get() != null) {
                mFragmentReference.get().handleBackgroundMessage(msg);
            }
        }
    }

    /**
     * Runs on the worker thread, never on the main thread, so the handling code must not touch
     * views directly.
     */
    protected void sendBackgroundMessage(Message message) {
        mBackgroundHandler.sendMessage(message);
    }

    public void sendEmptyBackgroundMessage(int what) {
        mBackgroundHandler.sendEmptyMessage(what);
    }

    /**
     * The message is bound to the background handler, so sendToTarget also queues it there.
     */
    protected Message obtainBackgroundMessage() {
        return mBackgroundHandler.obtainMessage();
    }
}
