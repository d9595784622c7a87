/*
 * Lists the members of one studio, either the inside or the outside group according to type, with
 * keyword search and a custom empty view. The owning WorkRoomNewIndexFragment is passed only
 * through newInstance and not through the arguments, so a fragment recreated by the system has
 * none, and every use of it is null-checked. loadDatas records the total record count, and
 * handleUiMessage sends that total to the owner for its tab. Broadcasts and EventBus events
 * trigger reloads, so the list refreshes after treatments change elsewhere.
 */
package com.ixbelor.shanshanpendi.r4.studio.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.ixbelor.shanshanpendi.base.BaseListAdapter;
import com.ixbelor.shanshanpendi.base.BasePullListFragment;
import com.ixbelor.shanshanpendi.entity.MessageEvent;
import com.ixbelor.shanshanpendi.entity.UserInfo;
import com.ixbelor.shanshanpendi.protocol.BaseHttpResponse;
import com.ixbelor.shanshanpendi.r4.studio.activity.StudioUserInfoActivity;
import com.ixbelor.shanshanpendi.r4.studio.adapter.HospitalUsersAdapter;
import com.ixbelor.shanshanpendi.r4.studio.protocol.LikeAttentionHelper;
import com.vallalix.ble.R;
import com.vallalix.ble.VallaLixApplication;
import com.sybeno.framework.utils.NetWorkUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentHospitalUsers extends BasePullListFragment<UserInfo> implements View.OnClickListener, TextView.OnEditorActionListener {

    private String type = "";
    private String studid = "";
    private TextView btnSearch;
    private EditText edkeyword;
    /**
     * The total from the last load; it is reset to 0 before each request, so a failed load reports
     * 0.
     */
    private int total = 0;
    private View ivClear;
    private WorkRoomNewIndexFragment workRoomNewIndexFragment;
    public static final String TYPE_DATA_INNER_USER = "in";//院内用户
    public static final String TYPE_DATA_EXTERNAL_USER = "out";//院外用户
    private String keyword = "";

    /**
     * onCreateView overwrites studid from the arguments, so a value set before the view is created
     * is lost.
     */
    public void setStudid(String studid) {
        this.studid = studid;
    }

    public FragmentHospitalUsers() {
    }


    public static FragmentHospitalUsers newInstance(String type, String studid, WorkRoomNewIndexFragment indexFragment) {
        Bundle args = new Bundle();
        // Stored as CharSequence but read back with getString; this works because the values
        // passed in are Strings.
        args.putCharSequence("type", type);
        args.putCharSequence("studid", studid);

        FragmentHospitalUsers listFragment = new FragmentHospitalUsers();
        listFragment.setArguments(args);
        listFragment.workRoomNewIndexFragment = indexFragment;
        return listFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PAGE_SIZE = 10;
        type = getArguments().getString("type");
        studid = getArguments().getString("studid");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        edkeyword = (EditText) view.findViewById(R.id.et_keyword);
        btnSearch = (TextView) view.findViewById(R.id.btn_search);
        ivClear = (View) view.findViewById(R.id.iv_clear);
        mListView.setPullRefreshEnable(true);
        ivClear.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
        edkeyword.setOnEditorActionListener(this);
        String txtNodTips = "目前暂无病人档案，请先";
        // Html.fromHtml turns this into styled text with a single link span, which
        // getClickableHtml then makes clickable.
        CharSequence ct = getClickableHtml("<font size='4' color='#ababb1'>" + txtNodTips + "</font><a href='www.baidu.com' ><font color='#279ee6'>建立病人档案</font></a>");

        // Only the inside-user list offers the clickable prompt in its empty view; the outside
        // list shows plain empty text.
        if (TYPE_DATA_INNER_USER.equals(type)) {
            mTipsLayout.setCustomView(createView("暂无数据", ct));
        } else {
            mTipsLayout.setCustomView(createView("暂无数据", ""));
        }
        // The first load happens here, after the search widgets are wired up.
        reLoadData();

    }

    /**
     * Each URLSpan found in the parsed HTML gets a ClickableSpan over the same range and with the
     * same flags. The original URLSpan is left in place.
     */
    private CharSequence getClickableHtml(String loadString) {
        Spanned spanned = Html.fromHtml(loadString);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spanned);
        URLSpan[] urlSpans = spannableStringBuilder.getSpans(0, spanned.length(), URLSpan.class);
        for (URLSpan urlSpan : urlSpans) {
            setLinkClickable(spannableStringBuilder, urlSpan);
        }
        return spannableStringBuilder;
    }

    private void setLinkClickable(final SpannableStringBuilder clickableHtmlBuilder, final URLSpan urlSpan) {
        int start = clickableHtmlBuilder.getSpanStart(urlSpan);
        int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
        int flags = clickableHtmlBuilder.getSpanFlags(urlSpan);
        ClickableSpan clickableSpan = new ClickableSpan() {
            public void onClick(View view) {
                LogUtils.i("URL-click:" + urlSpan.getURL());
                // Acts only when the link's URL contains the expected host and an owner exists; it
                // then forwards the click as if the owner's fab_1 button had been tapped.
                if (urlSpan.getURL().indexOf("baidu.com") > -1 && workRoomNewIndexFragment != null) {
                    workRoomNewIndexFragment.onClick(workRoomNewIndexFragment.fab_1);
                }

            }
        };
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags);
    }

    private View createView(String str, CharSequence ct) {

        View v = LayoutInflater.from(getActivity()).inflate(R.layout.view_device_nodata, null);
        TextView txt = v.findViewById(R.id.txt_nodata_tips);
        TextView txt2 = v.findViewById(R.id.txt_nodata_tips2);
        txt2.setAutoLinkMask(Linkify.WEB_URLS);
        txt.setText(str);
        txt2.setText(ct);
        // LinkMovementMethod is what makes the spans in txt2 react to taps.
        txt2.setMovementMethod(LinkMovementMethod.getInstance());
        // Tapping anywhere else on the empty view retries the load.
        v.setOnClickListener(v1 -> {
            reLoadData();
        });
        return v;
    }

    @Override
    protected void onListItemClick(UserInfo item) {
        super.onListItemClick(item);
        // studid and type are passed along so the detail screen knows which studio and group the
        // member belongs to.
        Intent intent = StudioUserInfoActivity.newIntent(item, studid, type);
        startActivity(intent);
    }

    @Override
    protected BaseListAdapter<UserInfo> createAdapter() {
        return new HospitalUsersAdapter(getActivity());
    }

    @Override
    protected List<UserInfo> loadDatas() {
        BaseHttpResponse<UserInfo> retGetAttentionPatient = null;

        LikeAttentionHelper likeAttentionHelper = new LikeAttentionHelper();
        // 无网络时一次取出全部数据
        if (!NetWorkUtil.isNetworkAvailable(VallaLixApplication.getInstance())) {
            // Offline, the page size is raised so that one page holds every cached record. Online,
            // it goes back to 10 for each load.
            PAGE_SIZE = 100000;
        } else {
            PAGE_SIZE = 10;
        }
        // The keyword fills two argument positions; studid and type narrow the query to this
        // studio's group.
        retGetAttentionPatient = likeAttentionHelper.pageStudioMemberListByTypeRealnameMobile(keyword, keyword, studid, type, getPageIndex(), PAGE_SIZE, true, false);
        this.total = 0;
        if (retGetAttentionPatient != null && retGetAttentionPatient.isOk()) {
            this.total = retGetAttentionPatient.getTotalRecord();
            List<UserInfo> entities = retGetAttentionPatient.getList();
            return entities;

        }
        return null;

    }

    @Override
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        switch (msg.what) {
            // For each of these four message codes, the owner receives the most recent total along
            // with this list's type.
            case 4097:
            case 4098:
            case 4099:
            case 4100:
                if (workRoomNewIndexFragment != null) {
                    workRoomNewIndexFragment.refreshTab(total, type);
                }
                break;
        }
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
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search:
                keyword = edkeyword.getText().toString();
                // An empty keyword stops the search with a toast, so the button cannot be used to
                // clear a filter; the clear icon does that instead.
                if (TextUtils.isEmpty(keyword)) {
                    showToast("请输入搜索关键字");
                    return;
                }
                reLoadData();
                break;
            case R.id.iv_clear:
                // Clears the field and reloads only when there is text, which avoids a pointless
                // reload when the field is already empty.
                if (!TextUtils.isEmpty(edkeyword.getText().toString())) {
                    edkeyword.setText("");
                    keyword = edkeyword.getText().toString();
                    reLoadData();
                }
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Unlike the button, the keyboard's search action reloads even with an empty keyword. It
        // returns false, so the event is not consumed.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            keyword = edkeyword.getText().toString();
            reLoadData();
            return false;
        }
        return false;
    }

    @Override
    public void setupActions(List<String> actons) {
        super.setupActions(actons);
        // These two actions are registered so that handleBroadcast receives them.
        actons.add("com.vallalix.blesync.FinishedTreatmentProcessService");
        actons.add("delete_treatment_action");
    }

    @Override
    public void handleBroadcast(Context context, Intent intent) {
        // Both actions cause the same full reload.
        if (intent.getAction().equals("com.vallalix.blesync.FinishedTreatmentProcessService")) {
            reLoadData();
        } else if (intent.getAction().equals("delete_treatment_action")) {
            reLoadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {

        // Code 4 reloads only lists that are not the inside group, code 12 reloads only the inside
        // list, and code 13 reloads both. Type is compared case-insensitively.
        if (event.getMsgCode() == 4) {
            if (!type.equalsIgnoreCase(TYPE_DATA_INNER_USER)) {
                reLoadData();
            }

        } else if (event.getMsgCode() == 12) {
            if (type.equalsIgnoreCase(TYPE_DATA_INNER_USER)) {
                reLoadData();
            }
        } else if (event.getMsgCode() == 13) {
            reLoadData();
        }
    }

    @Override
    public void onStart() {
        // The isRegistered check stops a second register call when onStart runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onStart();
    }

    @Override
    public void onDestroy() {
        // Unregistering only in onDestroy means events keep arriving and reloading while the
        // fragment is stopped.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }


}
