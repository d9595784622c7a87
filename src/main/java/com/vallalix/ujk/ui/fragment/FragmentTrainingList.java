/*
 * Shows the user's training log as a list, loading pages of 15 entries through the device-list
 * task and returning null when the response is not ok.
 */
package com.vallalix.ujk.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixbelor.shanshanpendi.base.BaseListAdapter;
import com.ixbelor.shanshanpendi.base.BaseListFragment;
import com.ixbelor.shanshanpendi.protocol.BaseHttpResponse;
import com.vallalix.ble.R;
import com.vallalix.ujk.entity.TrainingLog;
import com.vallalix.ujk.protocol.TaskMyDeviceList;
import com.vallalix.ujk.ui.adapter.TrainingListAdapter;

import java.util.List;

public class FragmentTrainingList extends BaseListFragment<TrainingLog> {
	public static final int SELECT_ELEMENT = 0x3001;
	private String typeCode;
	private String elementCode;
	private String elementName;
	private String curYear;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A large page size is set before the base view is created; loadDatas later resets it to
		// 15.
		PAGE_SIZE = 10000;
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		reLoadData();
	}

	@Override
	protected BaseListAdapter<TrainingLog> createAdapter() {
		return new TrainingListAdapter(getActivity());
	}

	@Override
	protected List<TrainingLog> loadDatas() {
		// The page index is sent as a string, and the requested size is fixed at "15", matching
		// the PAGE_SIZE assigned right after.
		BaseHttpResponse response = new TaskMyDeviceList().getTraininglog(""
				+ getPageIndex(), "15");
		PAGE_SIZE = 15;
		// A response that is not ok yields null rather than an empty list.
		if (response.isOk())
			return response.getList();
		return null;
	}

	

	@Override
	protected int findLayoutId() {
		return R.layout.classroom_listview;
	}

	@Override
	protected View getFooterView() {
		return null;
	}
}
