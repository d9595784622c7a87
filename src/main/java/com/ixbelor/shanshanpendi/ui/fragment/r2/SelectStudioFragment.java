/*
 * Lets the user search workroom-type studios by keyword and region, and returns the chosen
 * studio's name and id to the launching activity. Region state starts from the launch intent, can
 * be replaced through the area-picker activity, and feeds every request built in loadDatas. A
 * favorite toggle runs in three steps: onClick posts a background message carrying the tapped
 * studio, handleBackgroundMessage calls the server and flips the local flag, and a UI message then
 * refreshes the adapter. The first view creation, the search button and a region change each call
 * reLoadData.
 */
package com.ixbelor.shanshanpendi.ui.fragment.r2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixbelor.shanshanpendi.base.BaseHttpEntity;
import com.ixbelor.shanshanpendi.base.BaseListAdapter;
import com.ixbelor.shanshanpendi.base.BaseListFragment;
import com.ixbelor.shanshanpendi.entity.StudioModule;
import com.ixbelor.shanshanpendi.preference.GlobalEnum;
import com.ixbelor.shanshanpendi.protocol.r2.TaskHotchpotch;
import com.ixbelor.shanshanpendi.protocol.r2.TaskSearchStudio;
import com.ixbelor.shanshanpendi.ui.activity.ActivityArea;
import com.ixbelor.shanshanpendi.ui.adapter.r2.AdapterStudioRecommend;
import com.vallalix.ble.R;

import java.util.List;

public class SelectStudioFragment extends BaseListFragment<StudioModule> implements View.OnClickListener {
    @BindView(R.id.et_keyword)
    EditText et_keyword;
    @BindView(R.id.btn_search)
    TextView btn_search;
    @BindView(R.id.ll_region)
    LinearLayout ll_region;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;
    /**
     * No shown code assigns the country, so every search sends country id "86".
     */
    private String countryCode = "86";
    private String countryName = "中国";

    /**
     * Province and city start out null. A null or empty code is sent as an empty string in the
     * search bundle.
     */
    private String provinceCode = null;
    private String provinceName = null;

    private String cityCode = null;
    private String cityName = null;
    private StudioModule studioModule;

    // 切换区域
    private final static int CODE_CHANGE_AREA = 0x21;
    private final int result_reload = 1;
    //初始控制
    private String codeCityName = null;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initEvent();
        reLoadData();
    }

    private void initView() {
        // The no-data view is assigned before onViewCreated calls reLoadData, so it is in place
        // for the first load.
        mViewNoData = getActivity().getLayoutInflater().inflate(R.layout.view_nodata_recommend, null);
        if (getActivity().getIntent() != null) {
            // Prefills the keyword box with a non-empty "key" extra, so the first search already
            // filters by it.
            if (getActivity().getIntent().getStringExtra("key") != null && !getActivity().getIntent().getStringExtra("key").isEmpty()) {
                et_keyword.setText(getActivity().getIntent().getStringExtra("key"));
            }
        }
        //初始化省市区
        provinceCode=getActivity().getIntent().getStringExtra("codeProvince");
        // Only the codes and the city label are restored here. provinceName stays null, so
        // onListItemClick adds no "area" extra until the user picks a region.
        cityCode=getActivity().getIntent().getStringExtra("codeCity");
        codeCityName=getActivity().getIntent().getStringExtra("codeCityName");
        // When no city name was passed, the area label keeps its layout text.
        if (codeCityName!=null){
            tv_area.setText(codeCityName);
        }
    }

    private void initEvent() {
        btn_search.setOnClickListener(this);
        ll_region.setOnClickListener(this);
        iv_clear.setOnClickListener(this);
    }

    @Override
    protected BaseListAdapter<StudioModule> createAdapter() {
        return new AdapterStudioRecommend(getActivity(), this);
    }

    @Override
    protected List<StudioModule> loadDatas() {
        TaskSearchStudio taskSearchStudio = new TaskSearchStudio();
        Bundle b = new Bundle();
        b.putString("studiotype", GlobalEnum.studio_type_workroom.getName());
        b.putString("flag", "0");
        // The keyword is read at load time, so a reload uses whatever is typed at that moment.
        b.putString("keyword", et_keyword.getText().toString());
        b.putString("countryid", countryCode);
        b.putString("provinceid", TextUtils.isEmpty(provinceCode) ? "" : provinceCode);
        b.putString("cityid", TextUtils.isEmpty(cityCode) ? "" : cityCode);
        // The page number comes from the base fragment's index and the size from PAGE_SIZE, both
        // sent as strings.
        b.putString("page", String.valueOf(getPageIndex()));
        b.putString("size", String.valueOf(PAGE_SIZE));
        List<StudioModule> studioList = taskSearchStudio.getList(b).getList();
        return studioList;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_region:
                showRegionActivity();
                break;
            case R.id.btn_search:
                reLoadData();
                break;
            // Row favorite buttons reach this switch because createAdapter passes this fragment as
            // their listener. Each button's tag carries its StudioModule, which
            // handleBackgroundMessage casts back.
            case R.id.txt_do_favorite:
                // The tapped studio travels in msg.obj, so the server request runs in
                // handleBackgroundMessage rather than in the click handler.
                Message msg = obtainBackgroundMessage();
                msg.obj = v.getTag();
                msg.what = R.id.FragmentRecommend_do_favorite;
                sendBackgroundMessage(msg);
                break;
            case R.id.iv_clear:
                // Clearing only empties the box. The list is not reloaded until the search button
                // is pressed.
                et_keyword.setText("");
                break;
        }
    }

    /**
     * 进入 选择 区域页面
     */
    private void showRegionActivity() {
        Intent intent = new Intent(getActivity(), ActivityArea.class);
        startActivityForResult(intent, CODE_CHANGE_AREA);
    }

    @Override
    public void handleBackgroundMessage(Message msg) {
        super.handleBackgroundMessage(msg);
        if (msg.what == R.id.FragmentRecommend_do_favorite) {
            TaskHotchpotch taskHotchpotch = new TaskHotchpotch();
            StudioModule data = (StudioModule) msg.obj;
            BaseHttpEntity result = taskHotchpotch.doFavorite(data.getId(), GlobalEnum.favorite_studio.getName());
            // On failure the server's status message is shown and the local flag is left
            // unchanged.
            if (!result.isOk()) {
                showToast(result.getStatusmsg());
            } else {
                // A null or empty flag is treated as "0" and then flipped. "0" becomes "1", and
                // any other value, "1" included, becomes "0".
                if (data.getIsFavorite() == null || data.getIsFavorite().isEmpty()) {
                    data.setIsFavorite("0");
                }
                if (data.getIsFavorite().equals("0")) {
                    data.setIsFavorite("1");
                } else {
                    data.setIsFavorite("0");
                }
                // The same what code is reused so that handleUiMessage knows to refresh the
                // adapter.
                sendEmptyUiMessage(msg.what);
            }
        }
    }

    @Override
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        if (msg.what == R.id.FragmentRecommend_do_favorite) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onListItemClick(StudioModule data) {
        super.onListItemClick(data);
        Intent i = new Intent();
        i.putExtra("studioName", data.getName());
        i.putExtra("studioId", data.getId());
        if (provinceName != null)
            i.putExtra("area", provinceName + " " + cityName);
        getActivity().setResult(Activity.RESULT_OK, i);
        getActivity().finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case result_reload:
                    if (studioModule != null) {
                        if (data != null)
                            studioModule.setIsFavorite(data.getStringExtra("IsFavorite"));
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
                case CODE_CHANGE_AREA:
                    // A region pick replaces all four province and city fields and then reloads,
                    // so the next search filters by the new region.
                    provinceCode = data.getStringExtra("codeProvince");
                    provinceName = data.getStringExtra("codeProvinceName");
                    cityCode = data.getStringExtra("codeCity");
                    cityName = data.getStringExtra("codeCityName");
                    String show_location_city = cityName;
                    // An empty city name shows the "all regions" label instead of a blank.
                    tv_area.setText(show_location_city.isEmpty() ? getString(R.string.lab_allregion) : show_location_city);
                    reLoadData();
                    break;
            }
        }
    }


    @Override
    protected int findLayoutId() {
        return R.layout.fragment_select_studio;
    }

    @Override
    protected View getFooterView() {
        return null;
    }
}
