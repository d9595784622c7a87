/*
 * Paged list fragment built on XListView, using the same message flow as a plain list.
 * handleBackgroundMessage raises mPageIndex, calls loadDatas and posts UI messages.
 * handleUiMessage fills the adapter, sets the footer and TipsLayout, and calls stopLoad to end
 * XListView's refresh and load-more indicators. XListView's own pull modes are switched off, so
 * the scroll listener and footer click drive paging, while onRefresh and the tips refresh button
 * restart from page one through reLoadData. mPageIndex, mHasLoadAllData and the footer's loading
 * view are the shared state that gates new requests.
 */
package com.ixbelor.shanshanpendi.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixbelor.shanshanpendi.ui.widgets.LoadingView;
import com.ixbelor.shanshanpendi.ui.widgets.TipsLayout;
import com.markmao.pulltorefresh.widget.XListView;
import com.vallalix.ble.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 *@Description: ListView基类
 */
public abstract class BasePullListFragment<T> extends BaseWorkerFragment implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener, XListView.IXListViewListener {
	/**
	 * 页面加载状态
	 */
	private static final int STATE_LOADING = 1;
	private static final int STATE_LOAD_MORE = 2;
	private static final int STATE_LOAD_ALL_DATA = 3;
	/**
	 * 页面加载每页大小
	 */
	protected int PAGE_SIZE = 15;

	
	/**
	 * UI Message
	 */
	public static final int MSG_UI_START_LOADING = 0x1000;// 开始加载数据
	public static final int MSG_UI_LOAD_SUCCESS = 0x1001;// 加载数据成功
	public static final int MSG_UI_LOAD_FAILE = 0x1002;// 加载数据失败
	public static final int MSG_UI_ALL_DATA_HAVE_LOADED = 0x1003;// 已没有更多数据
	public static final int MSG_UI_NO_DATA = 0x1004;// 没有一条数据
	/**
	 * BackgoundHandler Message
	 */
	protected static final int MSG_BACK_LOAD_DATA = 0x2000;

	protected Context mContext;
	protected XListView mListView;
	protected BaseListAdapter<T> mAdapter;
	/**
	 * Pages requested so far: 0 before any load, raised before each loadDatas call and lowered
	 * when a load fails or comes back empty.
	 */
	protected int mPageIndex = 0;

	private View mFooterView;
	private boolean mHasLoadAllData;// 数据已加载完

	private boolean mDelayLoad = false;// 是否需要延时加载数据
	private boolean mRemoveFooterViewAfterAllDataLoaded = false;// 数据全部加载完毕后是否需要移除FooterView

	protected void setDelayLoad(boolean delayLoad) {
		this.mDelayLoad = delayLoad;
	}

	protected void setRemoveFooterViewAfterAllDataLoaded(boolean removeFooterViewAfterAllDataLoaded) {
		this.mRemoveFooterViewAfterAllDataLoaded = removeFooterViewAfterAllDataLoaded;
	}

	protected int getPageIndex() {
		// During the first page's loadDatas this is 0, because mPageIndex is 1.
		return mPageIndex - 1;// 从0开始的页索引
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = bindLayout(inflater, findLayoutId(), null);
		
		mListView = (XListView) rootView.findViewById(R.id.lv_list);
		if (mListView == null) {
			throw new IllegalArgumentException("can not find R.id.lv_list.");
		}
		
		if(mTipsLayout == null){
			mTipsLayout = (TipsLayout) rootView.findViewById(R.id.custom_tipslayout);
			if(mTipsLayout == null){
				throw new IllegalArgumentException("can not find R.id.custom_tipslayout.");
			}
		}
		
		mListView.setOnScrollListener(this);
		mListView.setOnItemClickListener(this);
		
		// All three XListView modes are off here, and onViewCreated switches them off again once
		// the view exists.
		mListView.setPullRefreshEnable(false);
		mListView.setPullLoadEnable(false);
		mListView.setAutoLoadEnable(false);
		mListView.setXListViewListener(this);
		// Seeds the refresh-time label with the current time as formatted by getTime.
		mListView.setRefreshTime(getTime());
		
		addHeaderView(mListView);
		mFooterView = getFooterView();
		if (mFooterView == null) {
			// 创建默认的FooterView
			mFooterView = inflater.inflate(R.layout.view_footer_loading, null);
			mFooterView.findViewById(R.id.custom_loading_view).setVisibility(View.GONE);
			mFooterView.findViewById(R.id.tv_loading_tips).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Ignored while a loading view is visible or once all data is in, so one click
					// cannot queue a second page request.
					if(getView().findViewById(R.id.custom_loading_view).getVisibility() == View.VISIBLE){
						return;
					}
					
					if (mHasLoadAllData) {
						return;
					}
					sendEmptyBackgroundMessage(MSG_BACK_LOAD_DATA);
				}
			});
		}
		mListView.addFooterView(mFooterView);

		mAdapter = createAdapter();
		mListView.setAdapter(mAdapter);

		mTipsLayout.setOnRefreshButtonClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The retry button restarts from page one with an empty adapter instead of
				// retrying only the next page.
				reLoadData();
			}
		});
		
		return rootView;
	}

	public XListView getListView(){
		return mListView;
	}
	
	public void setTipsLayoutHeight(int height){
		if(mListView == null || mTipsLayout == null){
			return;
		}
		
		// The tips layout must sit in a RelativeLayout for this cast. Its height becomes the given
		// height minus the list's top on screen, e.g. 1920 minus 300 gives 1620.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)mTipsLayout.getLayoutParams();
		int locations[] = new int[2];
		mListView.getLocationOnScreen(locations);
		layoutParams.height = height - locations[1];
		mTipsLayout.setLayoutParams(layoutParams);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mListView.setPullRefreshEnable(false);
		mListView.setPullLoadEnable(false);
		mListView.setAutoLoadEnable(false);
	}

	/**
	 * 重新加载数据
	 */
	public void reLoadData() {
		if(mAdapter != null){
			// clearDatas also calls notifyDataSetChanged, so the old rows disappear before the new
			// first page arrives.
			mAdapter.clearDatas();
		}
		mHasLoadAllData = false;
		mPageIndex = 0;
		sendEmptyBackgroundMessage(MSG_BACK_LOAD_DATA);
	}

	/**
	 * 设置FooterViewState
	 */
	private void setFooterViewState(int state) {
		TextView tvLoadingTips = (TextView) mFooterView.findViewById(R.id.tv_loading_tips);
		LoadingView loadingView = (LoadingView) mFooterView.findViewById(R.id.custom_loading_view);
		if (tvLoadingTips == null || loadingView == null) {
			return;
		}
		if (state == STATE_LOADING) {
			tvLoadingTips.setText("正在加载...");
			// Unlike the other states, loading leaves the footer's own visibility alone, so a
			// footer hidden by STATE_LOAD_ALL_DATA stays hidden while a later page loads.
			loadingView.setVisibility(View.VISIBLE);
		} else if (state == STATE_LOAD_MORE) {
			tvLoadingTips.setText("加载更多");
			loadingView.setVisibility(View.GONE);
			mFooterView.setVisibility(View.VISIBLE);
		} else if (state == STATE_LOAD_ALL_DATA) {
			tvLoadingTips.setText("全部加载完毕");
			loadingView.setVisibility(View.GONE);
			// Hides the whole footer; STATE_LOAD_MORE shows it again.
			mFooterView.setVisibility(View.GONE);
		}
	}

	
	
	@Override
	public void handleUiMessage(Message msg) {
		super.handleUiMessage(msg);
		switch (msg.what) {
		case MSG_UI_START_LOADING:
			if (mPageIndex == 1) {
				mTipsLayout.show(1);// 加载中
			}else{
				setFooterViewState(STATE_LOADING);
				mTipsLayout.hide();
			}
			break;
		case MSG_UI_LOAD_SUCCESS:
			if (msg.obj instanceof List) {
				@SuppressWarnings("unchecked")
				List<T> datas = (List<T>) msg.obj;
				// A page-one result replaces the rows in the adapter instead of appending to them.
				if (mPageIndex == 1) {
					mAdapter.clearDatas();
				}
				mAdapter.addDatas(datas);
				mAdapter.notifyDataSetChanged();
			}
			setFooterViewState(STATE_LOAD_MORE);
			mTipsLayout.hide();
			// Cleared here; a short last page is followed by ALL_DATA_HAVE_LOADED, which sets it
			// back to true.
			mHasLoadAllData = false;
			stopLoad();
			break;
		case MSG_UI_LOAD_FAILE:
			// Rolling back lets the next request fetch the same page again. At 0 nothing was
			// loaded and the full failure tips show; otherwise a toast appears and the footer
			// shows its load-more text.
			if (mPageIndex > 0) {
				mPageIndex--;
			}
			if (mPageIndex == 0) {
				mTipsLayout.show(2);// 加载失败
			}else{
				setFooterViewState(STATE_LOAD_MORE);
				mTipsLayout.hide();
				showToast("数据加载失败");
			}
			mHasLoadAllData = false;
			stopLoad();
			break;
		case MSG_UI_NO_DATA:
			if (mPageIndex > 0) {
				mPageIndex--;
			}
			mHasLoadAllData = true;
			setFooterViewState(STATE_LOAD_ALL_DATA);
			if (mRemoveFooterViewAfterAllDataLoaded) {
				mListView.removeFooterView(mFooterView);
			}
			// mPageIndex back at 0 means the first page itself was empty, so the no-data view is
			// shown in the tips layout.
			if (mPageIndex == 0) {
				mTipsLayout.setCustomView(mViewNoData);
				mTipsLayout.show(3);// 无数据
			}
			stopLoad();
			break;
		case MSG_UI_ALL_DATA_HAVE_LOADED:
			// No stopLoad here, because the LOAD_SUCCESS message sent just before this one already
			// called it.
			mHasLoadAllData = true;
			setFooterViewState(STATE_LOAD_ALL_DATA);
			if (mRemoveFooterViewAfterAllDataLoaded) {
				mListView.removeFooterView(mFooterView);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void handleBackgroundMessage(Message msg) {
		super.handleBackgroundMessage(msg);
		switch (msg.what) {
		case MSG_BACK_LOAD_DATA:
			mPageIndex++;
			sendEmptyUiMessage(MSG_UI_START_LOADING);
			List<T> datas = loadDatas();
			// null is reported as failure and an empty list as no data; 9 rows with PAGE_SIZE 15
			// gives LOAD_SUCCESS followed by ALL_DATA_HAVE_LOADED.
			if (datas != null) {
				if (datas.size() > 0) {
					Message message = obtainUiMessage();
					message.what = MSG_UI_LOAD_SUCCESS;
					message.obj = datas;
					message.sendToTarget();
					if (datas.size() < PAGE_SIZE) {
						sendEmptyUiMessage(MSG_UI_ALL_DATA_HAVE_LOADED);
					}
				} else {
					sendEmptyUiMessage(MSG_UI_NO_DATA);
				}
			} else {
				sendEmptyUiMessage(MSG_UI_LOAD_FAILE);
			}
			break;
		default:
			break;
		}
	}

	protected abstract int findLayoutId();

	protected abstract View getFooterView();

	protected abstract BaseListAdapter<T> createAdapter();

	protected abstract List<T> loadDatas();

	protected void addHeaderView(ListView listView) {
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Subtracting the header count maps list positions to adapter items, so with two headers
		// position 2 is item 0; the footer lies past getCount and is ignored.
		if (position > (mListView.getHeaderViewsCount() - 1) && (position - mListView.getHeaderViewsCount()) < mAdapter.getCount()) {
			onListItemClick(mAdapter.getItem(position - mListView.getHeaderViewsCount()));
		}
	}

	protected void onListItemClick(T t) {
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if(getView().findViewById(R.id.loading_layout) == null){
			return;
		}
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
			// getCount includes headers and footer, so this is true when the footer row is on
			// screen.
			if (view.getLastVisiblePosition() >= view.getCount() - 1) {
				if (mHasLoadAllData) {
					TextView tvLoadingTips = (TextView) mFooterView.findViewById(R.id.tv_loading_tips);
					tvLoadingTips.setText("全部加载完毕");
					mFooterView.findViewById(R.id.custom_loading_view).setVisibility(View.GONE);
					return;
				}
				// A visible spinner marks a load in progress; the footer state set on the result
				// hides it again.
				if (mFooterView.findViewById(R.id.custom_loading_view).getVisibility() == View.VISIBLE) {
					return;
				}
				
				if(!mHasLoadAllData){
					// With fewer rows than one page, e.g. 9 of 15, scrolling to the end asks for
					// nothing more.
					if(mAdapter.getCount() < PAGE_SIZE){
						return;
					}
				}
				
				mFooterView.findViewById(R.id.custom_loading_view).setVisibility(View.VISIBLE);
				sendEmptyBackgroundMessage(MSG_BACK_LOAD_DATA);
			}
		}
	}

	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	private String getTime() {
		// Month-day hour:minute of the current time, shown as XListView's last refresh time.
		SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
		return (format.format(new Date()));
	}

	public void onRefresh() {
		mPageIndex = 0;
		// Clearing the live list skips notifyDataSetChanged, but reLoadData then calls clearDatas,
		// which notifies.
		mAdapter.getDatas().clear();
		reLoadData();
	}

	public void onLoadMore() {
	}
	
	protected void stopLoad(){
		// Called after each result except ALL_DATA_HAVE_LOADED, so XListView's refresh and
		// load-more indicators stop.
		mListView.stopRefresh();
		mListView.stopLoadMore();
		mListView.setRefreshTime(getTime());
	}
	
	public void setPageSize(int pageSize){
		// Also read by onScrollStateChanged and handleBackgroundMessage to spot a short last page;
		// before onCreateView mListView is null, so only the field changes.
		PAGE_SIZE = pageSize;
		if(mListView != null){
			mListView.setPageSize(pageSize);
		}
	}
}
