/*
 * Lists, page by page, the studios the current user has joined, with a keyword box, a clear button
 * and a region picker above the list. The region picker opens ActivityArea for a result; the
 * returned province and city are stored, the city is shown, and the list reloads. Search reloads
 * the list, while clear only empties the box. loadDatas sends only the page index and page size.
 * UI messages 4097, 4098 and 4100 switch tips on the host, which must be a StudioListActivity.
 */
package com.ixbelor.shanshanpendi.r4.studio.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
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
import com.ixbelor.shanshanpendi.r4.studio.activity.StudioListActivity;
import com.ixbelor.shanshanpendi.r4.studio.adapter.StudioNewAdapter;
import com.ixbelor.shanshanpendi.r4.studio.entity.StudioInfo;
import com.ixbelor.shanshanpendi.r4.studio.protocol.StudioHelper;
import com.ixbelor.shanshanpendi.ui.activity.ActivityArea;
import com.vallalix.ble.R;

import java.util.List;

public class FragmentStudioNew extends BaseListFragment<StudioInfo> implements View.OnClickListener {

    /**
     * Request code sent to ActivityArea and matched in onActivityResult.
     */
    private static final int CODE_CHANGE_AREA = 36;

    @BindView(R.id.et_keyword)
    EditText et_keyword;

    @BindView(R.id.btn_search)
    TextView btn_search;

    @BindView(R.id.iv_clear)
    ImageView iv_clear;

    @BindView(R.id.ll_region)
    LinearLayout ll_region;

    @BindView(R.id.tv_area)
    TextView tv_area;

    /**
     * Country fields start with fixed values; the province and city fields stay null until a
     * region comes back from the picker.
     */
    private String countryCode = "86";
    private String countryName = "中国";
    private String provinceCode = null;
    private String provinceName = null;
    private String cityCode = null;
    private String cityName = null;

    private View emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated against the container for its layout parameters but not attached; onViewCreated
        // installs it as the tip layout's custom view.
        emptyView = inflater.inflate(R.layout.progress_empty_custom_view, container, false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The @BindView fields are used here, so they must be bound by the time
        // super.onViewCreated returns.
        btn_search.setOnClickListener(this);
        iv_clear.setOnClickListener(this);
        ll_region.setOnClickListener(this);
        TextView emptytext = emptyView.findViewById(R.id.empty_textview);
        emptytext.setText("您还未加入到工作室的诊疗名单");
        mTipsLayout.setCustomView(emptyView);
        reLoadData();
    }

    @Override
    protected BaseListAdapter<StudioInfo> createAdapter() {
        return new StudioNewAdapter(getActivity());
    }

    @Override
    protected List<StudioInfo> loadDatas() {
        StudioHelper helper = new StudioHelper();
        BaseHttpResponse response = helper.getUserJoinStudioList(String.valueOf(getPageIndex()),
                String.valueOf(PAGE_SIZE));
        if (null != response && response.isOk()) {
            return response.getList();
        }
        return null;
    }

    @Override
    protected void onListItemClick(StudioInfo data) {
        super.onListItemClick(data);
    }


    @Override
    public void handleUiMessage(Message message) {
        super.handleUiMessage(message);
        switch (message.what) {
            // 4097 turns the host's tips on, while 4098 and 4100 turn them off; the cast throws
            // ClassCastException under any other host activity.
            case 4097: {
                ((StudioListActivity) getActivity()).setTips(true);
            }
            break;
            case 4098: {
                ((StudioListActivity) getActivity()).setTips(false);
            }
            break;
            case 4100: {
                ((StudioListActivity) getActivity()).setTips(false);
            }
            break;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_clear:
                // Only empties the box without reloading; the next search starts from the empty
                // keyword.
                et_keyword.setText("");
                break;
            case R.id.btn_search: {
                reLoadData();
            }
            break;
            case R.id.ll_region:
                showRegionActivity();
                break;
        }

    }

    //显示区域选择
    private void showRegionActivity() {
        Intent intent = new Intent(getActivity(), ActivityArea.class);
        startActivityForResult(intent, CODE_CHANGE_AREA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result is ignored, so the current region and list stay as they
        // are.
        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            case CODE_CHANGE_AREA: {
                provinceCode = data.getStringExtra("codeProvince");
                provinceName = data.getStringExtra("codeProvinceName");
                cityCode = data.getStringExtra("codeCity");
                cityName = data.getStringExtra("codeCityName");
                // An empty city name shows the all-regions label instead.
                tv_area.setText(cityName.isEmpty() ? getString(R.string.lab_allregion) : cityName);
                reLoadData();
            }
            break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    protected View getFooterView() {
        return null;
    }

    @Override
    protected int findLayoutId() {
        return R.layout.fragment_studio_list;
    }
}
