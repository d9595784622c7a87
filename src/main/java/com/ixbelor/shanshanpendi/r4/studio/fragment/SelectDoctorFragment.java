/*
 * Lists the doctors of the current studio so the user can pick one, then hands the pick back
 * through EventBus and closes the host activity. loadDatas chooses its source by network state.
 * When online, it posts a request to the microservice endpoint with the studio id. When offline,
 * it reads up to 100 rows from the local doctor table, filtered by the search box text. The search
 * bar is shown only when the network is down at view creation, which matches the fact that only
 * the offline branch reads the keyword. Search, clear and the keyboard action all update keyword
 * and then call reLoadData.
 */
package com.ixbelor.shanshanpendi.r4.studio.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.ixbelor.shanshanpendi.base.BaseListAdapter;
import com.ixbelor.shanshanpendi.base.BasePullListFragment;
import com.ixbelor.shanshanpendi.base.ResponseParam;
import com.ixbelor.shanshanpendi.core.UrlManager;
import com.ixbelor.shanshanpendi.core.UserManager;
import com.ixbelor.shanshanpendi.db.helper.DbHeper;
import com.ixbelor.shanshanpendi.entity.MessageEvent;
import com.ixbelor.shanshanpendi.r4.studio.adapter.DoctorNameAdapter;
import com.ixbelor.shanshanpendi.r4.studio.entity.DoctorNameInfo;
import com.ixbelor.shanshanpendi.utils.HttpUtils;
import com.vallalix.ble.R;
import com.vallalix.ble.VallaLixApplication;
import com.sybeno.framework.utils.NetWorkUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class SelectDoctorFragment extends BasePullListFragment<DoctorNameInfo> implements View.OnClickListener, TextView.OnEditorActionListener {

    private EditText edkeyword;
    private View ivClear;
    /**
     * Starts empty, so a load before any search uses no filter text; search, clear and the
     * keyboard action update it.
     */
    private String keyword = "";

    public SelectDoctorFragment() {
    }

    public static SelectDoctorFragment newInstance() {
        Bundle args = new Bundle();
        SelectDoctorFragment fragment = new SelectDoctorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int findLayoutId() {
        return R.layout.fragment_select_doctor;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        View selectDoctorSearchLayout = rootView.findViewById(R.id.selectDoctorSearchLayout);
        // Visibility is decided once, here; a network change after this point neither shows nor
        // hides the search bar.
        if(!NetWorkUtil.isNetworkAvailable(getActivity())){
            selectDoctorSearchLayout.setVisibility(View.VISIBLE);
        }
        return rootView;
    }

    @Override
    protected View getFooterView() {
        return null;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        edkeyword = view.findViewById(R.id.et_keyword);
        ivClear = view.findViewById(R.id.iv_clear);
        ivClear.setOnClickListener(this);
        edkeyword.setOnEditorActionListener(this);

        mTipsLayout.setCustomView(createView("暂无数据"));

        // The first load starts only after edkeyword has been looked up, because the offline
        // branch of loadDatas reads that field.
        reLoadData();
    }

    /**
     * Returns true when every character is an ASCII digit. Because the pattern uses *, the empty
     * string also matches: "123" and "" give true, "12a" gives false. A null argument throws from
     * matcher.
     */
    public static boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher matcher = pattern.matcher(str);
        if (matcher.matches()) {
            return true;
        }
        return false;
    }


    @Override
    protected void onListItemClick(DoctorNameInfo item) {
        super.onListItemClick(item);

        // The event carries code 11 and the chosen doctor, and finishing the activity right after
        // closes the picker.
        EventBus.getDefault().post(new MessageEvent(11, item));
        getActivity().finish();
    }

    @Override
    protected BaseListAdapter<DoctorNameInfo> createAdapter() {
        return new DoctorNameAdapter(getActivity());
    }

    @Override
    protected List<DoctorNameInfo> loadDatas() {
        List<DoctorNameInfo> list = null;
        List<DoctorNameInfo> responeList = null;
        // In the online branch the keyword is not sent, so the studio's full list comes back; only
        // the offline branch filters by the typed text.
        if (NetWorkUtil.isNetworkAvailable((VallaLixApplication.getInstance()))){
            Map paramMap = new HashMap();
            paramMap.put( "interfacename","v20210910.studioDoctorListNotShowMailAccount" );
            paramMap.put( "studioId", UserManager.getStudioId() );
            // The anonymous TypeReference keeps the full generic type, so fastjson can build
            // DoctorNameInfo items inside the response.
            ResponseParam<List<DoctorNameInfo>> responseDataParam = HttpUtils.syncPostJson(getActivity(), UrlManager.API_MICROSERVICE_SSDTBUS, paramMap,new TypeReference<ResponseParam<List<DoctorNameInfo>>>(){});
            // A null response, null data or an empty list leaves responeList null, and null is
            // what the method then returns.
            if (responseDataParam != null && responseDataParam.getData() != null && responseDataParam.getData().size() > 0){
                // PAGE_SIZE is set one above the number of rows returned, so the result is always
                // shorter than a page: 12 doctors give 13.
                PAGE_SIZE = responseDataParam.getData().size()+1;
                responeList = responseDataParam.getData();
            }
        }else{
            // Reads the field directly, so text typed without pressing search still filters the
            // offline query.
            keyword = edkeyword.getText().toString();
            // Fixed offset 0 and limit 100: at most the first 100 matching doctors are loaded,
            // whatever page the list is on.
            list =  DbHeper.DoctorNameInfoDB.pageListByStudioId(UserManager.getStudioId(), keyword, 0,100);
            if ( list != null && list.size() > 0  ){
                PAGE_SIZE = list.size()+1;
                responeList = list;
            }
        }
        return responeList;
    }

    private View createView(String text) {
        // Inflated without a parent. Tapping anywhere on the returned empty-state view reloads the
        // list.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_device_nodata, null);
        TextView txtTips = view.findViewById(R.id.txt_nodata_tips);
        txtTips.setText(text);
        view.setOnClickListener(v -> {
            reLoadData();
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        int what = msg.what;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the soft keyboard's search action triggers a reload. Returning false leaves the
        // event unconsumed, so the editor's default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            keyword = edkeyword.getText().toString();
            reLoadData();
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clear:
                // Clearing an already empty field does nothing, which avoids a reload with an
                // unchanged keyword.
                if (!TextUtils.isEmpty(edkeyword.getText().toString())) {
                    edkeyword.setText("");
                    keyword = edkeyword.getText().toString();
                    reLoadData();
                }
                break;
            case R.id.btn_search:
                keyword = edkeyword.getText().toString();
                // An empty keyword shows a prompt and skips the reload, unlike the keyboard
                // search, which reloads even with empty text.
                if (TextUtils.isEmpty(keyword)) {
                    showToast("请输入搜索关键字");
                    return;
                }
                reLoadData();
                break;
        }
    }
}
