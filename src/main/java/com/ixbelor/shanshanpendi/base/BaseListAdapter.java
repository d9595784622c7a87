/*
 * Keeps a growable list of items for an Android list adapter and answers BaseAdapter's count and
 * item queries from it, while subclasses supply the row views. The add and delete methods change
 * the list without redrawing, so callers call notifyDataSetChanged afterwards to show the change.
 * clearDatas is the one method here that notifies by itself.
 */
package com.ixbelor.shanshanpendi.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: Adapter基类
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

	protected List<T> mDatas = new ArrayList<T>();
	protected Context mContext;
	protected LayoutInflater mInflater;

	public BaseListAdapter(Context context) {
		this.mContext = context;
		mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Returns the live backing list itself, so changes made through it skip the null checks below
	 * and stay hidden until notifyDataSetChanged.
	 */
	public List<T> getDatas() {
		return mDatas;
	}

	public void addDatas(List<T> datas) {
		if (datas != null && datas.size() > 0) {
			mDatas.addAll(datas);
		}
	}

	public void addData(T data) {
		if (data != null) {
			mDatas.add(data);
		}
	}

	public void addData(int location, T data) {
		if (data != null) {
			mDatas.add(location, data);
		}
	}

	public int getDataIndex(T data) {
		if (data != null) {
			return mDatas.indexOf(data);
		} else {
			return -1;
		}
	}

	public boolean deleteData(T data) {
		if (mDatas != null && data != null) {
			return mDatas.remove(data);
		}
		return false;
	}

	public void clearDatas() {
		if (mDatas != null) {
			mDatas.clear();
		}
		notifyDataSetChanged();
	}

	public int getCount() {
		if (mDatas != null) {
			return mDatas.size();
		}
		return 0;
	}

	/**
	 * Out-of-range positions, such as -1 or size(), give null instead of throwing.
	 */
	public T getItem(int position) {
		if (position >= 0 && position < mDatas.size()) {
			return mDatas.get(position);
		}
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	protected boolean checkEmpty(String content) {
		return content == null || content.isEmpty();
	}
}
