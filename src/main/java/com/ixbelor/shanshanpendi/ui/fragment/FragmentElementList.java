/*
 * Selection list driven by the launching intent: typeCode picks which element source loads,
 * curYear qualifies the year list, and an optional title extra sets the screen title. Tapping an
 * item returns its code and name, together with the typeCode, as the activity result and finishes
 * the activity.
 */
package com.ixbelor.shanshanpendi.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixbelor.shanshanpendi.base.BaseListAdapter;
import com.ixbelor.shanshanpendi.base.BaseListFragment;
import com.ixbelor.shanshanpendi.db.table.TypeElement;
import com.ixbelor.shanshanpendi.preference.GlobalEnum;
import com.ixbelor.shanshanpendi.protocol.ElementHelper;
import com.ixbelor.shanshanpendi.ui.adapter.ElementAdapter;
import com.vallalix.ble.R;

import java.util.List;

public class FragmentElementList extends BaseListFragment<TypeElement> implements View.OnClickListener {

    private String typeCode;
    private String curYear;
    private String elementCode;
    private String elementName;

    public static final int SELECT_ELEMENT = 0x3001;

    public FragmentElementList() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Set before the base creates its views, so the base list sees a page size of 10000.
        PAGE_SIZE = 10000;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity().getIntent().hasExtra("title")) {
            getActivity().setTitle(getActivity().getIntent().getStringExtra("title"));
        }
        reLoadData();
    }

    @Override
    protected int findLayoutId() {
        return R.layout.fragment_element_list;
    }


    @Override
    protected View getFooterView() {
        return null;
    }

    @Override
    protected void onListItemClick(TypeElement obj) {
        super.onListItemClick(obj);
        elementCode = obj.getElementcode();
        elementName = obj.getElementname();

        Intent intent = new Intent();
        // typeCode is the value loadDatas read from the intent, so the caller gets back the
        // typeCode it sent.
        intent.putExtra("typeCode", typeCode);
        intent.putExtra("elementCode", elementCode);
        intent.putExtra("elementName", elementName);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    protected BaseListAdapter<TypeElement> createAdapter() {
        return new ElementAdapter(getActivity());
    }

    @Override
    protected List<TypeElement> loadDatas() {
        ElementHelper helper = new ElementHelper();
        helper.setActionType(ElementHelper.ACTION_TYPE.IFT_GET_ELEMENT_LIST);
        // Read again on every load; the intent must carry typeCode, since calling equals on a null
        // typeCode throws.
        typeCode = getActivity().getIntent().getStringExtra("typeCode");
        curYear = getActivity().getIntent().getStringExtra("curYear");

        List<TypeElement> lList = null;
        // Dispatch by type: the year list uses curYear, studio and gender have their own sources,
        // and any other code goes to the generic element query.
        if (typeCode.equals(GlobalEnum.TYPE_YEAR.getName())) {

            lList = helper.getYearList(typeCode, curYear);

        } else if (typeCode.equals(GlobalEnum.TYPE_STUDIO_WORKROOM.getName())) {
            lList = helper.getMyStudio();
        } else if (typeCode.equals(GlobalEnum.TYPE_GENDER.getName())) {
            lList = helper.getGenderElement();
        } else {
            lList = helper.getElementList(typeCode);
        }

        // An empty list is turned into null, so the base class receives null both when nothing was
        // found and when the helper returned null.
        if (lList != null && lList.size() > 0) {
            return lList;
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
}
