/*
 * Lets the user search the studio's questionnaire patients by name or phone, then returns the
 * tapped patient through EventBus before closing the activity. Each load builds a Bundle for
 * PatientHelper. It holds the logged-in user's mobile, the keyword, the page index, a page size of
 * 20 and the studio id. The search box, clear button and keyboard action set keyword and call
 * reLoadData. Pull-to-refresh is enabled on the list.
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

import com.ixbelor.shanshanpendi.base.BaseListAdapter;
import com.ixbelor.shanshanpendi.base.BasePullListFragment;
import com.ixbelor.shanshanpendi.core.UserManager;
import com.ixbelor.shanshanpendi.entity.MessageEvent;
import com.ixbelor.shanshanpendi.protocol.BaseHttpResponse;
import com.ixbelor.shanshanpendi.r4.studio.adapter.SelectPatientAdapter;
import com.ixbelor.shanshanpendi.r4.studio.entity.QuestionnairePatient;
import com.ixbelor.shanshanpendi.r4.studio.protocol.PatientHelper;
import com.vallalix.ble.R;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class SelectPatientFragment extends BasePullListFragment<QuestionnairePatient> implements View.OnClickListener, TextView.OnEditorActionListener {


    private EditText edkeyword;
    private View ivClear;
    /**
     * Starts empty, so the first load sends empty name and phone filters.
     */
    private String keyword = "";

    public SelectPatientFragment() {
    }

    public static SelectPatientFragment newInstance() {
        Bundle args = new Bundle();
        SelectPatientFragment fragment = new SelectPatientFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int findLayoutId() {
        return R.layout.fragment_select_patient;
    }

    @Override
    protected int getPageIndex() {
        // Returns the base class field mPageIndex as is; this is the value sent as "page" in
        // loadDatas.
        return mPageIndex;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before the base onCreateView runs, so the size of 20 is in place before the base
        // class builds the list.
        PAGE_SIZE = 20;
        return super.onCreateView(inflater, container, savedInstanceState);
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
        mListView.setPullRefreshEnable(true);
        ivClear.setOnClickListener(this);
        edkeyword.setOnEditorActionListener(this);
        mTipsLayout.setCustomView(createView("暂无数据"));

        reLoadData();
    }

    /**
     * Returns true when every character is an ASCII digit. The * also lets the empty string match:
     * "42" and "" give true, "4b" gives false. A null argument throws from matcher.
     */
    public static boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher matcher = pattern.matcher(str);
        if (matcher.matches()) {
            return true;
        }
        return false;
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
    protected BaseListAdapter<QuestionnairePatient> createAdapter() {
        return new SelectPatientAdapter(getActivity());
    }

    @Override
    protected void onListItemClick(QuestionnairePatient item) {
        super.onListItemClick(item);

        // The event carries code 3 and the tapped patient; finishing the activity then closes the
        // picker.
        EventBus.getDefault().post(new MessageEvent(3, item));
        getActivity().finish();
    }

    @Override
    protected List<QuestionnairePatient> loadDatas() {
        PatientHelper helper = new PatientHelper();

        Bundle args = new Bundle();
        // The logged-in user's mobile is sent as "qwcode", so UserManager.getUserInfo() must
        // return a user here.
        args.putString("qwcode", UserManager.getUserInfo().getMobile());
        // The same keyword goes into both the name and the phone filter, so one search box covers
        // either field: typing "138" sends "138" for both.
        args.putString("userRealname", keyword);
        args.putString("userPhone", keyword);
        // Page and size travel as strings: page 2 with the size of 20 becomes "2" and "20".
        args.putString("page", String.valueOf(getPageIndex()));
        args.putString("size", String.valueOf(PAGE_SIZE));
        args.putString("studioId", UserManager.getStudioId());

        BaseHttpResponse resp = helper.getPatientListOfQuestionnaire(args);
        // A null response or a not-OK status yields null rather than an empty list.
        if (null != resp && resp.isOk()) {
            return resp.getList();
        }
        return null;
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
                // Clearing an already empty field does nothing, so no reload happens with an
                // unchanged keyword.
                if (!TextUtils.isEmpty(edkeyword.getText().toString())) {
                    edkeyword.setText("");
                    keyword = edkeyword.getText().toString();
                    reLoadData();
                }
                break;
            case R.id.btn_search:
                keyword = edkeyword.getText().toString();
                // An empty keyword shows a prompt and skips the reload, while the keyboard search
                // reloads even with empty text.
                if (TextUtils.isEmpty(keyword)) {
                    showToast("请输入搜索关键字");
                    return;
                }
                reLoadData();
                break;
        }
    }
}
