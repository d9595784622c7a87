/*
 * Shows a paged list of the current studio's members, filtered by a keyword, and can let the user
 * pick one of them. onViewCreated reads the pick mode and any preselected member from the host
 * activity's intent. loadDatas marks that member as checked in each page it fetches.
 * onListItemClick moves the single checked flag from the previous pick to the tapped row, and the
 * host reads the result back through getSelecctUser.
 */
package com.ixbelor.shanshanpendi.r4.studio.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.ixbelor.shanshanpendi.base.BaseListAdapter;
import com.ixbelor.shanshanpendi.base.BasePullListFragment;
import com.ixbelor.shanshanpendi.core.UserManager;
import com.ixbelor.shanshanpendi.entity.UserInfo;
import com.ixbelor.shanshanpendi.protocol.BaseHttpResponse;
import com.ixbelor.shanshanpendi.r4.studio.adapter.AttentionAdapter;
import com.ixbelor.shanshanpendi.r4.studio.protocol.LikeAttentionHelper;
import com.vallalix.ble.R;

import java.util.List;

public class FragmentAttentionList extends BasePullListFragment<UserInfo> {

    private String type = "";
    private boolean checked;//是否选择用户人员
    /**
     * The current pick. It starts as the intent's "user" extra and is then swapped for the list's
     * own instance of that member, so later taps clear the flag on the object the adapter actually
     * draws.
     */
    private UserInfo mSelectUsers;

    private String keyWord = "";

    public static final String TYPE_BUG = "buy";
    public static final String TYPE_FAV = "fav";//收藏

    public FragmentAttentionList() {
    }

    /**
     * Only stored; the new keyword takes effect on the next load, such as the reload in onResume.
     */
    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        type = getArguments().getString("type");
        // When the "checked" extra is absent it defaults to false, and row taps then do nothing.
        checked = getActivity().getIntent().getBooleanExtra("checked", false);
        if (getActivity().getIntent().hasExtra("user")) {
            mSelectUsers = (UserInfo) getActivity().getIntent().getSerializableExtra("user");
        }
        View noDataView = LayoutInflater.from(getContext()).inflate(R.layout.view_nodata, null);
        mTipsLayout.setCustomView(noDataView);
        TextView tips = noDataView.findViewById(R.id.tv_no_data);
        tips.setText("");
        LogUtils.i(mSelectUsers + "  ==  ==  mSelectUsers");
    }

    public static FragmentAttentionList newInstance(String type) {
        FragmentAttentionList listFragment = new FragmentAttentionList();
        Bundle args = new Bundle();
        args.putString("type", type);
        listFragment.setArguments(args);
        return listFragment;
    }

    @Override
    protected BaseListAdapter<UserInfo> createAdapter() {
        return new AttentionAdapter(getActivity());
    }


    public BaseListAdapter<UserInfo> getAdapter() {
        return mAdapter;
    }

    @Override
    protected List<UserInfo> loadDatas() {
        BaseHttpResponse<UserInfo> retGetAttentionPatient = null;

        // The same keyword is sent in two argument positions; the page index and PAGE_SIZE come
        // from the pull-list base class.
        retGetAttentionPatient = new LikeAttentionHelper().pageStudioMemberListByTypeRealnameMobile(keyWord, keyWord, UserManager.getStudioId(), "", getPageIndex(), PAGE_SIZE, false, false);

        if (retGetAttentionPatient != null && retGetAttentionPatient.isOk()) {
            List<UserInfo> clients = retGetAttentionPatient.getList();
            if (mSelectUsers != null) {
                for (UserInfo info : clients) {
                    LogUtils.i(info.getUserId() + " ===  " + mSelectUsers.getUserId());
                    // Members are matched by userId rather than by object, because each load
                    // builds fresh UserInfo instances.
                    if (info.getUserId().equals(mSelectUsers.getUserId())) {
                        info.setChecked(true);
                        mSelectUsers = info;
                    }
                }
            }
            return clients;

        }
        // A missing or failed response yields null instead of a list.
        return null;

    }


    @Override
    protected int findLayoutId() {
        return R.layout.common_listview;
    }

    @Override
    protected View getFooterView() {
        return null;
    }

    @Override
    protected void onListItemClick(UserInfo item) {
        if (checked) {
            if (mSelectUsers != null) {
                // Inside this branch checked is true, so this clears the previous pick. If the
                // tapped row is already the pick, it is cleared first and then toggled back to
                // checked, so exactly one row stays selected.
                mSelectUsers.setChecked(!checked);
            }
            this.mSelectUsers = item;
            item.setChecked(!item.isChecked());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the list is refetched with the current keyword each time the
        // fragment comes back.
        reLoadData();
    }

    public UserInfo getSelecctUser() {
        return mSelectUsers;
    }

}
