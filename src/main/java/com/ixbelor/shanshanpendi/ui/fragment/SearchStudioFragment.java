/*
 * Searches workroom studios page by page on top of BaseListFragment: loadDatas turns the keyword,
 * country, province, city and page position into request parameters for TaskSearchStudio. A search
 * click, a region picked in ActivityArea and the first view creation all restart the list through
 * reLoadData. Favorite clicks from the list go to a background message that calls TaskHotchpotch,
 * flips the local flag on success and then refreshes the list on the UI side. When the host
 * SearchStudioActivity has type 1, tapping a studio returns it to the caller and closes the
 * activity.
 */
package com.ixbelor.shanshanpendi.ui.fragment;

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
import com.ixbelor.shanshanpendi.protocol.BaseHttpResponse;
import com.ixbelor.shanshanpendi.protocol.r2.TaskHotchpotch;
import com.ixbelor.shanshanpendi.protocol.r2.TaskSearchStudio;
import com.ixbelor.shanshanpendi.ui.activity.ActivityArea;
import com.ixbelor.shanshanpendi.ui.activity.SearchStudioActivity;
import com.ixbelor.shanshanpendi.ui.adapter.r2.AdapterStudioRecommend;
import com.vallalix.ble.R;

import java.util.List;

public class SearchStudioFragment extends BaseListFragment<StudioModule> implements View.OnClickListener {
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
     * Default country code sent with every search, paired with its display name.
     */
    private String countryCode = "86";
    private String countryName = "中国";

    /**
     * Province and city stay null until a region is picked and are sent as empty strings in that
     * case.
     */
    private String provinceCode = null;
    private String provinceName = null;
    private String cityCode = null;
    private String cityName = null;

    /**
     * Request code for ActivityArea; result_reload is the request code whose result updates the
     * favorite flag of the last tapped studio.
     */
    private static final int CODE_CHANGE_AREA = 33;
    private final int result_reload = 1;
    private StudioModule studioModule;

    @Override
    protected int findLayoutId() {
        return R.layout.fragment_search_studio;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initEvent();
        // Runs after initView, so a keyword passed in through the intent is already in the search
        // box for the first load.
        reLoadData();
    }

    private void initView() {
        // The view shown when the result list is empty.
        mViewNoData = getActivity().getLayoutInflater().inflate(R.layout.view_nodata_recommend, null);
        // The "key" extra pre-fills the keyword only when it is present and non-empty.
        if (getActivity().getIntent() != null && getActivity().getIntent().getStringExtra("key") != null && !getActivity().getIntent().getStringExtra("key").isEmpty())
            et_keyword.setText(getActivity().getIntent().getStringExtra("key"));
    }

    private void initEvent() {
        btn_search.setOnClickListener(this);
        ll_region.setOnClickListener(this);
        iv_clear.setOnClickListener(this);
    }

    @Override
    protected BaseListAdapter<StudioModule> createAdapter() {
        // The adapter gets this fragment as its click listener, which routes favorite button
        // clicks to onClick; the host must be a SearchStudioActivity or the cast throws.
        return new AdapterStudioRecommend(getActivity(), this, ((SearchStudioActivity) getActivity()).type);
    }

    @Override
    protected List<StudioModule> loadDatas() {
        TaskSearchStudio taskSearchStudio = new TaskSearchStudio();
        // Set before the size is put into the bundle, so each page request asks for 10 items.
        PAGE_SIZE = 10;
        Bundle bundle = new Bundle();
        bundle.putString("studiotype", GlobalEnum.studio_type_workroom.getName());
        bundle.putString("flag", "0");
        bundle.putString("keyword", et_keyword.getText().toString());
        bundle.putString("countryid", countryCode);
        // Null or empty codes become empty strings: with no region picked, the request carries
        // countryid "86" and empty provinceid and cityid.
        bundle.putString("provinceid", TextUtils.isEmpty(provinceCode) ? "" : provinceCode);
        bundle.putString("cityid", !TextUtils.isEmpty(cityCode) ? cityCode : "");
        bundle.putString("page", String.valueOf(getPageIndex()));
        bundle.putString("size", String.valueOf(PAGE_SIZE));
        BaseHttpResponse<StudioModule> httpEntity = taskSearchStudio.getList(bundle);
        return httpEntity.getList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search:
                //开始搜索
                reLoadData();
                break;
            case R.id.ll_region:
                //选择地区
                showRegionActivity();
                break;
            // The favorite button's tag holds its StudioModule, which the background handler casts
            // back.
            case R.id.txt_do_favorite:
                Message message = obtainBackgroundMessage();
                message.obj = v.getTag();
                message.what = R.id.FragmentRecommend_do_favorite;
                sendBackgroundMessage(message);
                break;
            case R.id.iv_clear:
                et_keyword.setText("");
                break;
        }
    }

    private void showRegionActivity() {
        startActivityForResult(new Intent(getActivity(), ActivityArea.class), CODE_CHANGE_AREA);
    }

    @Override
    public void handleBackgroundMessage(Message msg) {
        super.handleBackgroundMessage(msg);
        if (msg.what == R.id.FragmentRecommend_do_favorite) {
            TaskHotchpotch task = new TaskHotchpotch();
            final StudioModule studioModule = (StudioModule) msg.obj;
            BaseHttpEntity httpResponse = task.doFavorite(studioModule.getId(), GlobalEnum.favorite_studio.getName());
            if (httpResponse.isOk()) {
                // The local flag changes only after the server accepts the toggle. A null or empty
                // flag counts as "0", so "0" or a missing flag becomes "1" and any other value
                // becomes "0". On failure the server's status message is shown and the flag stays
                // as it was.
                if (studioModule.getIsFavorite() == null || studioModule.getIsFavorite().isEmpty())
                    studioModule.setIsFavorite("0");
                if (studioModule.getIsFavorite().equals("0")) {
                    studioModule.setIsFavorite("1");
                } else {
                    studioModule.setIsFavorite("0");
                }
                sendEmptyUiMessage(msg.what);
            } else {
                showToast(httpResponse.getStatusmsg());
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
    protected View getFooterView() {
        return null;
    }

    @Override
    protected void onListItemClick(StudioModule studioModule) {
        super.onListItemClick(studioModule);
        // With type 1, the tapped studio goes back to the caller as the "stdio" extra with
        // RESULT_OK. Otherwise it is remembered so a later result_reload result can update its
        // favorite flag.
        if (((SearchStudioActivity) getActivity()).type == 1) {
            Intent intent = new Intent();
            intent.putExtra("stdio", studioModule);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        } else {
            this.studioModule = studioModule;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case result_reload:
                    // Only the studio last stored by onListItemClick is updated, using the
                    // "IsFavorite" extra.
                    if (studioModule != null) {
                        if (data != null)
                            studioModule.setIsFavorite(data.getStringExtra("IsFavorite"));
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
                case CODE_CHANGE_AREA:
                    provinceCode = data.getStringExtra("codeProvince");
                    provinceName = data.getStringExtra("codeProvinceName");
                    cityCode = data.getStringExtra("codeCity");
                    cityName = data.getStringExtra("codeCityName");
                    // An empty city name shows the all-regions label. Later searches send only the
                    // codes, not the names.
                    tv_area.setText(cityName.isEmpty() ? getString(R.string.lab_allregion) : cityName);
                    reLoadData();
                    break;
            }
        }
    }
}
