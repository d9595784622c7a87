/*
 * Three-level region picker inside ActivityArea that lists countries, provinces or cities
 * depending on type, starting at the provinces of country code 86. Tapping a country or province
 * moves one level down and reloads. Tapping a city returns the chosen province, city and country
 * codes and names as the activity result and finishes. Back walks up a level and finishes at the
 * country level, search reloads with the keyword as a filter, and the all-region row returns empty
 * province and city values.
 */
package com.ixbelor.shanshanpendi.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.ixbelor.shanshanpendi.base.BaseListAdapter;
import com.ixbelor.shanshanpendi.base.BaseListFragment;
import com.ixbelor.shanshanpendi.entity.Area;
import com.ixbelor.shanshanpendi.protocol.AreaTask;
import com.ixbelor.shanshanpendi.ui.activity.ActivityArea;
import com.ixbelor.shanshanpendi.ui.adapter.AdapterArea;
import com.vallalix.ble.R;

import java.util.ArrayList;

public class FragmentArea extends BaseListFragment<Area> implements View.OnClickListener {
	@BindView(R.id.et_keyword)
	EditText et_keyword;
	@BindView(R.id.btn_search)
	Button btn_search;
	@BindView(R.id.ll_allregion)
	LinearLayout ll_allregion;

	/**
	 * Current level, one of country, province or city; loadDatas and both click handlers read it.
	 */
	String type="province";
	String codeProvince=null;
	String codeProvinceName=null;
	String codeCity=null;
	String codeCityName=null;
	String codeCountry="86";
	String codeCountryName="中国";

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		btn_search.setOnClickListener(this);
		ll_allregion.setOnClickListener(this);

		reLoadData();
	}

	@Override
	public void onResume() {
		// After the base resume, the ActivityArea back button gets this fragment's listener on
		// every resume, replacing any earlier one, so back steps up one level instead of leaving.
		super.onResume();

		((ActivityArea)getActivity()).getBackBtn().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// From city back to provinces: codeCountry is kept, so the provinces of the same
				// country load again.
				if(type.equals("city")){
					codeCity=null;
					codeCityName=null;
					codeProvince=null;
					codeProvinceName=null;
					type="province";
					et_keyword.setText("");

					reLoadData();
					v.setVisibility(View.VISIBLE);
				}
				else if(type.equals("province")){
					// From provinces back to countries: every code is cleared, so the country
					// query carries no country or province.
					codeCity=null;
					codeCityName=null;
					codeProvince=null;
					codeProvinceName=null;
					codeCountry=null;
					codeCountryName=null;
					type="country";
					et_keyword.setText("");

					reLoadData();
				}
				else if(type.equals("country")){
					// At the top level, back leaves the screen without setting a result here.
					getActivity().finish();
				}
			}
		});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected int findLayoutId() {
		return R.layout.fragment_area_list;
	}

	@Override
	protected View getFooterView() {
		return null;
	}

	@Override
	protected BaseListAdapter<Area> createAdapter() {
		return new AdapterArea(getActivity());
	}

	@Override
	protected ArrayList<Area> loadDatas() {
		AreaTask task = new AreaTask();
		// Set before each load, so the base list sees a page size of 1000 for this screen.
		PAGE_SIZE = 1000;
		// codeCity is not sent; a city list comes from type city plus codeProvince, and the
		// keyword filters the current level. For example, after tapping a province with id 11 the
		// call is getAreaList("city", "86", "11", "").
		return task.getAreaList(type,codeCountry,codeProvince,et_keyword.getText().toString()).getResult();
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_search:
				reLoadData();
				break;
			case R.id.ll_allregion:
				Intent intent = new Intent();
				// Province and city come back as empty strings, and no country extras are sent.
				intent.putExtra("codeProvince", "");
				intent.putExtra("codeProvinceName", "");
				intent.putExtra("codeCity", "");
				intent.putExtra("codeCityName", "");
				getActivity().setResult(Activity.RESULT_OK, intent);
				getActivity().finish();
				break;
		}

	}

	@Override
	protected void onListItemClick(Area list) {
		super.onListItemClick(list);
		// City level: the selection completes, and the result carries all six codes and names.
		if(type.equals("city")){
			codeCity=list.getId();
			codeCityName=list.getName();

			Intent intent = new Intent();
			intent.putExtra("codeProvince", codeProvince);
			intent.putExtra("codeProvinceName", codeProvinceName);
			intent.putExtra("codeCity", codeCity);
			intent.putExtra("codeCityName", codeCityName);
			intent.putExtra("codeCountry", codeCountry);
			intent.putExtra("codeCountryName", codeCountryName);
			getActivity().setResult(Activity.RESULT_OK, intent);
			getActivity().finish();
		}
		else{
			if(type.equals("province")){
				// Province tapped: descend to its cities, clearing the keyword so it does not
				// filter the new level.
				type="city";
				codeProvince=list.getId();
				codeProvinceName=list.getName();

				et_keyword.setText("");

				reLoadData();

				((ActivityArea)getActivity()).getBackBtn().setVisibility(View.VISIBLE);
			}
			else{
				// Country tapped: store it, drop any province and city, and list its provinces.
				type="province";
				codeProvince=null;
				codeProvinceName=null;
				codeCity=null;
				codeCityName=null;
				codeCountry=list.getId();
				codeCountryName=list.getName();

				et_keyword.setText("");

				reLoadData();

				((ActivityArea)getActivity()).getBackBtn().setVisibility(View.VISIBLE);
			}


		}
	}
}
