/*
 * Shows a paged list of the doctors in the current user's studio. onViewCreated replaces the base
 * no-data view and the tip layout's custom view, queues a background message, reads a "studioid"
 * intent extra, then starts the first load. loadDatas builds its request from the studio id held
 * by UserManager plus the current page settings.
 */
package com.ixbelor.shanshanpendi.r4.studio.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixbelor.shanshanpendi.base.BaseListAdapter;
import com.ixbelor.shanshanpendi.base.BaseListFragment;
import com.ixbelor.shanshanpendi.core.UserManager;
import com.ixbelor.shanshanpendi.protocol.BaseHttpResponse;
import com.ixbelor.shanshanpendi.r4.studio.adapter.DoctorAdapter;
import com.ixbelor.shanshanpendi.r4.studio.entity.DoctorInfo;
import com.ixbelor.shanshanpendi.r4.studio.protocol.DoctorHelper;
import com.vallalix.ble.R;

import java.util.List;

public class FragmentStudioDoctor extends BaseListFragment<DoctorInfo> implements View.OnClickListener {
    private String studioid;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The no-data view becomes the loading-failed layout, with its message text set on the
        // next lines.
        this.mViewNoData = getActivity().getLayoutInflater().inflate(R.layout.view_loading_faile, null);
        TextView textView = mViewNoData.findViewById(R.id.tv_loading_wrong);
        textView.setText("暂未数据");
        sendEmptyBackgroundMessage(R.id.FragmentMyDevices_get_list);
        studioid=getActivity().getIntent().getStringExtra("studioid");
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.progress_empty_custom_view, null);
        mTipsLayout.setCustomView(emptyView);

        // Starts the first page load once the custom views are in place.
        reLoadData();
    }

    @Override
    protected BaseListAdapter<DoctorInfo> createAdapter() {
        return new DoctorAdapter(getActivity());
    }

    @Override
    protected List<DoctorInfo> loadDatas() {
        DoctorHelper helper = new DoctorHelper();
        Bundle params = new Bundle();
        params.putString("studioId", UserManager.getStudioId());
        // The page index is turned into a string by concatenation, which gives the same result as
        // String.valueOf.
        params.putString("page", getPageIndex() + "");
        params.putString("size", String.valueOf(PAGE_SIZE));//每页的数量
        // Sets the action type statically on DoctorHelper just before the request, so it applies
        // to the call that follows.
        DoctorHelper.setActionType(DoctorHelper.ACTION_TYPE.IFT_GET_DOCTOR_LIST);
        BaseHttpResponse response = helper.getDoctorByStudio(params);
        // Whatever list the response carries is returned as-is.
        return response.getList();
    }


    @Override
    protected void onListItemClick(DoctorInfo data) {
        super.onListItemClick(data);
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    protected View getFooterView() {
        return null;
    }

    @Override
    protected int findLayoutId() {
        return R.layout.classroom_listview;
    }
}
