/*
 * Lets the user search hospitals by keyword and region and returns the chosen hospital to the
 * calling activity. loadDatas builds a request bundle from the current keyword text and the stored
 * country, province and city codes. As a result, every reload (on view creation, on a search tap
 * or after a region change) uses whatever values those hold at that moment. Picking a region opens
 * ActivityArea for a result and stores the codes it returns. Tapping a hospital packs its id,
 * name, region codes and region label into the activity result and closes the host activity.
 */
package com.ixbelor.shanshanpendi.r4.studio.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixbelor.shanshanpendi.base.BaseListAdapter;
import com.ixbelor.shanshanpendi.base.BaseListFragment;
import com.ixbelor.shanshanpendi.protocol.BaseHttpResponse;
import com.ixbelor.shanshanpendi.r4.studio.adapter.HospitalAdapter;
import com.ixbelor.shanshanpendi.r4.studio.entity.HospitalInfo;
import com.ixbelor.shanshanpendi.r4.studio.protocol.HospitalListTask;
import com.ixbelor.shanshanpendi.ui.activity.ActivityArea;
import com.vallalix.ble.R;

import java.util.List;

public class FragmentHospital extends BaseListFragment<HospitalInfo> implements View.OnClickListener {

    @BindView(R.id.et_keyword) EditText et_keyword;
    @BindView(R.id.btn_search) TextView btn_search;
    @BindView(R.id.ll_region) LinearLayout ll_region;
    @BindView(R.id.tv_area) TextView tv_area;
    @BindView(R.id.iv_clear) ImageView iv_clear;

    /**
     * The request code for the area picker; onActivityResult handles only results carrying this
     * code.
     */
    private final static int CODE_CHANGE_AREA = 0x24;

    private String codeCountry = "86";
    private String codeCountryName = "中国";
    /**
     * The province and city codes stay null until a region is picked, so the first query sends
     * null for both.
     */
    private String codeProvince = null;
    private String codeProvinceName = null;
    private String codeCity = null;
    private String codeCityName = null;

    private int hospitalId = 0;
    private String hospitalName = null;

    public FragmentHospital() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before the base view is built; loadDatas sends this value as the page size of every
        // request.
        PAGE_SIZE = 10;

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        btn_search.setOnClickListener(this);
        ll_region.setOnClickListener(this);
        iv_clear.setOnClickListener(this);

        // The first load happens here, once the bound views and click listeners are in place.
        reLoadData();
    }

    @Override
    protected void onListItemClick(HospitalInfo item) {
        super.onListItemClick(item);

        hospitalId = item.getHospitalId();
        hospitalName = item.getHospitalName();
        // Ids are sent as strings. The region label joins the names with two spaces, so province P
        // and city C give "P  C".
        String proCode = String.valueOf(item.getProvinceId());
        String cityCode = String.valueOf(item.getCityId());
        String area = item.getProvinceName() + "  " + item.getCityName();

        Intent intent = new Intent();
        intent.putExtra("hospitalId", hospitalId);
        intent.putExtra("hospitalName", hospitalName);
        intent.putExtra("provinceCode", proCode);
        intent.putExtra("cityCode", cityCode);
        intent.putExtra("region", area);
        // The extras go to the activity that started the host for a result, and finish closes this
        // picker immediately afterwards.
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    protected BaseListAdapter<HospitalInfo> createAdapter() {
        return new HospitalAdapter(getActivity());
    }

    @Override
    protected List<HospitalInfo> loadDatas() {

        BaseHttpResponse<HospitalInfo> retObject = null;

        HospitalListTask task = new HospitalListTask();
        Bundle bundle = new Bundle();
        // The keyword is read live from the field at load time, so editing the text has no effect
        // until the next reload.
        bundle.putString("key", et_keyword.getText().toString());
        bundle.putString("codeCountry", codeCountry);
        bundle.putString("codeProvince", codeProvince);
        bundle.putString("codeCity", codeCity);
        bundle.putString("page", String.valueOf(getPageIndex()));
        bundle.putString("size", String.valueOf(PAGE_SIZE));
        retObject = task.getHospitalList(bundle);


        if (retObject != null && retObject.isOk()) {
            List<HospitalInfo> hospitals = retObject.getList();

            return hospitals;
        }

        // A missing or failed response yields null instead of a list.
        return null;
    }


    @Override
    protected int findLayoutId() {
        return R.layout.fragment_hospital_list;
    }

    @Override
    protected View getFooterView() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search:
                reLoadData();
                break;
            case R.id.ll_region:
                showRegionActivity();
                break;
            case R.id.iv_clear:
                // Only clears the text; the list keeps its current results until search is tapped
                // again.
                et_keyword.setText("");
                break;
            default:
                break;
        }
    }

    private void showRegionActivity() {
        Intent intent = new Intent(getActivity(), ActivityArea.class);
        startActivityForResult(intent, CODE_CHANGE_AREA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled area pick returns early and leaves the stored codes and label unchanged.
        if (resultCode != getActivity().RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case CODE_CHANGE_AREA:
                codeProvince = data.getStringExtra("codeProvince");
                codeProvinceName = data.getStringExtra("codeProvinceName");
                codeCity = data.getStringExtra("codeCity");
                codeCityName = data.getStringExtra("codeCityName");
                String areaStr = codeCityName;
                // An empty city name shows the all-regions label instead of a blank area.
                if( ! areaStr.isEmpty()){

                }else{
                    areaStr = getString(R.string.lab_allregion);
                }
                tv_area.setText(areaStr);
                reLoadData();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
