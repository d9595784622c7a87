/*
 * Lists the logged-in user's studios and returns the tapped one to the calling activity as a
 * result. Studios come from UserManager.getMyStudio() without any request. loadDatas copies either
 * all of them or only those whose name contains the keyword. Pull-to-refresh and load-more are
 * switched off, so the filtered list shows at once. It changes only when a search, clear or
 * keyboard action sets keyword and calls reLoadData.
 */
package com.ixbelor.shanshanpendi.r4.studio.fragment;

import android.app.Activity;
import android.content.Intent;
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

import com.ixbelor.shanshanpendi.base.BaseListAdapter;
import com.ixbelor.shanshanpendi.base.BasePullListFragment;
import com.ixbelor.shanshanpendi.core.UserManager;
import com.ixbelor.shanshanpendi.r4.studio.adapter.StudioNameAdapter;
import com.ixbelor.shanshanpendi.r4.studio.entity.StudioInfo;
import com.vallalix.ble.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StudioNameListFragment extends BasePullListFragment<StudioInfo> implements View.OnClickListener, TextView.OnEditorActionListener {

    private EditText edkeyword;
    private View ivClear;
    private String keyword = "";


    public StudioNameListFragment() {
    }

    public static StudioNameListFragment newInstance() {
        Bundle args = new Bundle();
        StudioNameListFragment fragment = new StudioNameListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int findLayoutId() {
        return R.layout.fragment_studio_name_list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        edkeyword = view.findViewById(R.id.et_keyword);
        // The hint is set here in code rather than taken from the layout.
        edkeyword.setHint("输入工作室名字进行搜索");
        ivClear = view.findViewById(R.id.iv_clear);
        // With all three pull options off, the list reloads only through the search controls and
        // the empty-state view.
        mListView.setPullRefreshEnable(false);
        mListView.setAutoLoadEnable(false);
        mListView.setPullLoadEnable(false);


        ivClear.setOnClickListener(this);
        edkeyword.setOnEditorActionListener(this);
        mTipsLayout.setCustomView(createView("暂无数据"));

        reLoadData();
    }

    private View createView(String text) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_device_nodata, null);
        TextView txtTips = view.findViewById(R.id.txt_nodata_tips);
        txtTips.setText(text);
        view.setOnClickListener(v -> {
            reLoadData();
        });
        return view;
    }


    @Override
    protected void onListItemClick(StudioInfo item) {
        super.onListItemClick(item);
        Intent intent = new Intent();
        // putExtra accepts StudioInfo only as Serializable or Parcelable. The caller reads it back
        // under "studioInfo" from the RESULT_OK intent.
        intent.putExtra("studioInfo",item);
        getActivity().setResult(Activity.RESULT_OK,intent);
        getActivity().finish();
    }

    @Override
    protected BaseListAdapter<StudioInfo> createAdapter() {
        return new StudioNameAdapter(getActivity());
    }

    @Override
    protected List<StudioInfo> loadDatas() {
        // A new list is built on each load, so a null or empty studio list returns an empty list,
        // never null.
        List<StudioInfo> filterList = new ArrayList<>();
        List<StudioInfo> list  = UserManager.getMyStudio();
        if (list != null && list.size() > 0){
            // PAGE_SIZE is one above the full studio count, not the filtered count: 5 studios give
            // 6 even when the filter keeps 2.
            PAGE_SIZE = list.size()+1;
            if (TextUtils.isEmpty(keyword)){
                filterList.clear();
                filterList.addAll(list);
            }else{
                filterList.clear();
                 for(StudioInfo studioInfo:list){
                     // contains is a case-sensitive substring test: "North" matches "North Studio"
                     // but not "north studio". Each studio name must be non-null.
                     if (studioInfo.getStudioName().contains(keyword)){
                         filterList.add(studioInfo);
                     }
                 }
            }
        }

        return filterList;
    }

    @Override
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        int what = msg.what;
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clear:
                // Clearing an already empty field does nothing, which avoids reloading with an
                // unchanged keyword.
                if (!TextUtils.isEmpty(edkeyword.getText().toString())) {
                    edkeyword.setText("");
                    keyword = edkeyword.getText().toString();
                    reLoadData();
                }
                break;
            case R.id.btn_search:
                keyword = edkeyword.getText().toString();
                // An empty keyword shows a prompt and skips the reload; the keyboard search below
                // reloads even with empty text.
                if (TextUtils.isEmpty(keyword)) {
                    showToast("请输入搜索关键字");
                    return;
                }
                reLoadData();
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action reloads. Returning false lets the editor's default
        // handling continue.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            keyword = edkeyword.getText().toString();
            reLoadData();
        }
        return false;
    }

    /**
     * Returns true when every character is an ASCII digit. Because of the *, the empty string also
     * matches: "7" and "" give true, "7x" gives false.
     */
    public static boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher matcher = pattern.matcher(str);
        if (matcher.matches()) {
            return true;
        }
        return false;
    }

}
