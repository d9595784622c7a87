/*
 * Offers a fixed two-entry TypeElement list, coded "M" and "F", for the user to pick from, and
 * returns the pick to the launching activity. onViewCreated calls the base class's reLoadData, and
 * loadDatas supplies the rows. loadDatas also reads typeCode from the host activity's intent. A
 * row tap sends that typeCode back together with the element's code and name, then finishes the
 * activity.
 */
package com.ixbelor.shanshanpendi.ui.fragment.r2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixbelor.shanshanpendi.base.BaseListAdapter;
import com.ixbelor.shanshanpendi.base.BaseListFragment;
import com.ixbelor.shanshanpendi.db.table.TypeElement;
import com.ixbelor.shanshanpendi.ui.adapter.ElementAdapter;
import com.vallalix.ble.R;

import java.util.ArrayList;

public class FragmentElementList extends BaseListFragment<TypeElement> implements View.OnClickListener {

    public final static int SELECT_ELEMENT = 0x3001;
    private String typeCode;
    private String elementCode;
    private String elementName;
    //当前年份
    private String curYear;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // PAGE_SIZE is set before super.onCreateView runs, so the larger page size is already in
        // place for whatever the base class does while building the view and during later loads.
        PAGE_SIZE = 10000;
        View v = super.onCreateView(inflater, container, savedInstanceState);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        reLoadData();
    }

    @Override
    protected void onListItemClick(TypeElement data) {
        super.onListItemClick(data);
        // The picked code and name are kept in fields and copied into the result intent, so the
        // caller receives exactly the tapped row's values.
        elementCode = data.getElementcode();
        elementName = data.getElementname();
        Intent i = new Intent();
        i.putExtra("typeCode", typeCode);
        i.putExtra("elementCode", elementCode);
        i.putExtra("elementName", elementName);
        // The result has to be set before finish() so that the caller's onActivityResult sees
        // RESULT_OK with these three extras.
        getActivity().setResult(Activity.RESULT_OK, i);
        getActivity().finish();
    }

    @Override
    protected BaseListAdapter<TypeElement> createAdapter() {
        return new ElementAdapter(getActivity());
    }

    @Override
    protected ArrayList<TypeElement> loadDatas() {
        // typeCode is read at load time rather than at creation. It is null if the launch intent
        // carried no "typeCode", and it is echoed back unchanged when a row is tapped.
        typeCode = getActivity().getIntent().getStringExtra("typeCode");
        // The list is built locally with no database or network call, always holding two entries:
        // "M" first, then "F".
        ArrayList<TypeElement> listResult = new ArrayList<>();
        TypeElement pM = new TypeElement();
        pM.setElementcode("M");
        pM.setElementname("男");
        listResult.add(pM);

        TypeElement pG = new TypeElement();
        pG.setElementcode("F");
        pG.setElementname("女");
        listResult.add(pG);

        if (listResult.size() > 0) {
            return listResult;
        } else {
            return null;
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected int findLayoutId() {
        return R.layout.fragment_element_list;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected View getFooterView() {
        return null;
    }
}
