/*
 * Lists the elements of one type fetched through ElementHelper and returns the picked element to
 * the caller. typeCode comes from the launching activity's intent at load time. It serves as the
 * lookup key and is echoed back in the result together with elementCode and elementName.
 * onViewCreated starts the load, and a row tap sets RESULT_OK and finishes the host activity.
 */
package com.ixbelor.shanshanpendi.ui.fragment.r3;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixbelor.shanshanpendi.base.BaseListAdapter;
import com.ixbelor.shanshanpendi.base.BaseListFragment;
import com.ixbelor.shanshanpendi.db.table.TypeElement;
import com.ixbelor.shanshanpendi.protocol.r3.ElementHelper;
import com.ixbelor.shanshanpendi.ui.adapter.ElementAdapter;
import com.vallalix.ble.R;

import java.util.List;

public class FragmentGeneralTypeElement extends BaseListFragment<TypeElement> implements View.OnClickListener {

    private String typeCode;
    private String elementCode;
    private String elementName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // PAGE_SIZE is assigned before super.onCreateView, so the larger page size is already set
        // when the base class builds the view and loads pages.
        PAGE_SIZE = 10000;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        reLoadData();
    }

    @Override
    protected void onListItemClick(TypeElement data) {
        super.onListItemClick(data);
        elementCode = data.getElementcode();
        elementName = data.getElementname();
        Intent i = new Intent();
        i.putExtra("typeCode", typeCode);
        i.putExtra("elementCode", elementCode);
        i.putExtra("elementName", elementName);
        // setResult comes before finish() so that the caller receives the three extras with
        // RESULT_OK.
        getActivity().setResult(Activity.RESULT_OK, i);
        getActivity().finish();
    }

    @Override
    protected BaseListAdapter<TypeElement> createAdapter() {
        return new ElementAdapter(getActivity());
    }

    @Override
    protected List<TypeElement> loadDatas() {

        ElementHelper ifthelper = new ElementHelper();
        // The action type is set on the helper before getElementList is called.
        ifthelper.setActionType(ElementHelper.ACTION_TYPE.IFT_GET_ELEMENT_LIST);
        // typeCode is null if the launch intent lacks it, and it is passed to the helper as is.
        typeCode = getActivity().getIntent().getStringExtra("typeCode");
        List<TypeElement> listResult = ifthelper.getElementList(typeCode);

        // A null list and an empty list both come back as null, so the base class sees one value
        // for "nothing found".
        if (listResult != null && listResult.size() > 0) {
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
