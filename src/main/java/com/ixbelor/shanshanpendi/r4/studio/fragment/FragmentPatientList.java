/*
 * Shows a paged list of patients for the current user's studio, filtered by a select-type string.
 * The filter is set through newInstance, kept across recreation in the saved-instance bundle, and
 * read by loadDatas whenever the base list fragment asks for a page. onViewCreated starts the
 * first load. Tapping a row posts that row's visit id to the background handler under a message id
 * whose background and UI branches do no work here.
 */
package com.ixbelor.shanshanpendi.r4.studio.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixbelor.shanshanpendi.base.BaseListAdapter;
import com.ixbelor.shanshanpendi.base.BaseListFragment;
import com.ixbelor.shanshanpendi.core.UserManager;
import com.ixbelor.shanshanpendi.protocol.BaseHttpResponse;
import com.ixbelor.shanshanpendi.r4.studio.adapter.PatientAdapter;
import com.ixbelor.shanshanpendi.r4.studio.entity.PatientInfo;
import com.ixbelor.shanshanpendi.r4.studio.protocol.PatientHelper;
import com.vallalix.ble.R;

import java.util.List;

public class FragmentPatientList extends BaseListFragment<PatientInfo> implements View.OnClickListener {

    /**
     * Defaults to "1" when the fragment is built without newInstance and no saved state holds a
     * value.
     */
    private String selectType = "1";


    public String getSelectType() {
        return selectType;
    }

    public void setSelectType(String selectType) {
        this.selectType = selectType;
    }

    /**
     * Sets the filter before the fragment is attached; the value lives only in the field until
     * onSaveInstanceState writes it into the bundle.
     */
    public static FragmentPatientList newInstance(String selectType) {
        FragmentPatientList detailFragment = new FragmentPatientList();
        detailFragment.setSelectType(selectType);
        return detailFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Restores the filter before the base class builds the view, so the first load after
        // recreation uses the saved value, not the default.
        if (savedInstanceState != null && savedInstanceState.containsKey("selectType")) {
            selectType = savedInstanceState.getString("selectType");
        }
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same "selectType" key that onCreateView reads back on recreation.
        outState.putString("selectType", selectType);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the first page load as soon as the view exists.
        reLoadData();
    }

    @Override
    protected BaseListAdapter<PatientInfo> createAdapter() {
        return new PatientAdapter(getActivity());
    }

    @Override
    protected List<PatientInfo> loadDatas() {
        // Each field is sent as a string; for example, page index 2 and PAGE_SIZE become "2" and
        // the size's digits. A null or non-OK response yields null rather than an empty list.
        PatientHelper helper = new PatientHelper();
        Bundle params = new Bundle();
        params.putString("studioId", UserManager.getStudioId());
        params.putString("selectType", selectType);
        params.putString("page", String.valueOf(getPageIndex()));
        params.putString("size", String.valueOf(PAGE_SIZE));//每页的数量
        // The action type is set statically on the helper class just before the request, so it
        // applies to the call on the next line.
        PatientHelper.setActionType(PatientHelper.ACTION_TYPE.IFT_GET_PATIENT_LIST);
        BaseHttpResponse response = helper.getPatientByStudio(params);
        if (response != null && response.isOk()) {
            return response.getList();
        }
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onListItemClick(PatientInfo data) {
        super.onListItemClick(data);

        // Takes a message from the fragment's background pool and carries the visit id as obj, so
        // any lookup runs on the worker side, not the UI thread.
        Message message = obtainBackgroundMessage();
        message.what = R.id.FragmentPatientList_load_visitinfo;
        message.obj = data.getVisitid();
        sendBackgroundMessage(message);
    }

    @Override
    public void handleBackgroundMessage(Message message) {
        super.handleBackgroundMessage(message);
        switch (message.what) {
            case R.id.FragmentPatientList_load_visitinfo: {

            }
            break;
        }
    }

    @Override
    public void handleUiMessage(Message message) {
        super.handleUiMessage(message);

        switch (message.what) {
            case R.id.FragmentPatientList_load_visitinfo: {

            }
            break;
        }
    }


    @Override
    protected View getFooterView() {
        return null;
    }

    @Override
    protected int findLayoutId() {
        return R.layout.fragment_patient_list;
    }
}
