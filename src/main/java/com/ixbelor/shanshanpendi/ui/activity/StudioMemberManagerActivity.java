/*
 * Lets the user view the members of the chat room passed in the "info" extra, select some in a
 * grid and remove them. UI actions post background messages; handleBackgroundMessage runs the
 * network tasks and answers with UI messages, which handleUiMessage turns into grid updates,
 * tips-layout states or toasts. onCreate must run initData before initView, since initView needs
 * mStudioInfo. When it is missing, the grid, tips layout and adapter are never created, and the
 * later null checks keep that case from crashing. A successful delete closes the screen.
 */
package com.ixbelor.shanshanpendi.ui.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.GridView;

import com.ixbelor.shanshanpendi.base.BaseTitleFragmentActivity;
import com.ixbelor.shanshanpendi.entity.UserInfo;
import com.ixbelor.shanshanpendi.protocol.DeleteStudioMembersTask;
import com.ixbelor.shanshanpendi.protocol.GetStudioMembersTask;
import com.ixbelor.shanshanpendi.r4.studio.entity.ChatRoomInfo;
import com.ixbelor.shanshanpendi.ui.adapter.MembersAdapter;
import com.ixbelor.shanshanpendi.ui.widgets.TipsLayout;
import com.vallalix.ble.R;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * 工作室成员管理
 *
 */
public class StudioMemberManagerActivity extends BaseTitleFragmentActivity implements View.OnClickListener {

    /**
     * 显示成员数据
     */
    private static final int MSG_UI_SHOW_MEMBERS = 1;

    /**
     * 显示加载动画
     */
    private static final int MSG_UI_START_LOADING = 2;

    /**
     * 显示加载失败界面
     */
    private static final int MSG_UI_LOAD_MEMBER_FAILED = 3;

    /**
     * UI ：删除成员成功
     */
    private static final int MSG_UI_DELETE_MEMBERS_SUCCEED = 4;

    /**
     * UI ：删除成员失败
     */
    private static final int MSG_UI_DELETE_MEMBERS_FAILED = 5;

    /**
     * BACK ：获取成员列表
     */
    private static final int MSG_BACK_GET_MEMBERS = 17;

    /**
     * BACK ：删除选中的成员
     */
    private static final int MSG_BACK_DELETE_MEMBERS = 18;

    /**
     * Read once from the intent, and every background task uses its id, so background messages are
     * sent only when it is non-null.
     */
    private ChatRoomInfo mStudioInfo;

    private TipsLayout mTipsLayout;

    private GridView gvmembers;

    private MembersAdapter mMembersAdapter;

    /**
     * Inflated into the title bar even when mStudioInfo is null, so the delete icon exists, but
     * the adapter check in onClick makes it do nothing in that case.
     */
    private View mTitleRightLayout;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initView();
        initEvent();
    }

    private void initData() {
        mStudioInfo = (ChatRoomInfo) getIntent().getSerializableExtra("info");
    }

    private void initView() {
        setContentView(R.layout.activity_studio_member_manager);
        setCommonTitle("工作室成员");
        mTitleRightLayout = setRightLayout(R.layout.view_studio_member_title_right);

        if (mStudioInfo == null) {
            return;
        }

        gvmembers = (GridView) findViewById(R.id.gv_members);
        mTipsLayout = (TipsLayout) findViewById(R.id.custom_tipslayout);

        mMembersAdapter = new MembersAdapter(this);
        // The adapter runs in selection mode, and onClick later reads its checked users through
        // getCheckUsers.
        mMembersAdapter.setIsSelectState(true);
        gvmembers.setAdapter(mMembersAdapter);

        sendEmptyBackgroundMessage(MSG_BACK_GET_MEMBERS);
    }

    private void initEvent() {
        if (mTipsLayout != null) {
            // The tips layout's refresh button repeats the member fetch on the background thread.
            mTipsLayout.setOnRefreshButtonClickListener(view -> {
                if (mStudioInfo != null) {
                    sendEmptyBackgroundMessage(MSG_BACK_GET_MEMBERS);
                }
            });
        }

        if (mTitleRightLayout != null) {
            mTitleRightLayout.findViewById(R.id.iv_delete).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_delete) {
            if (mMembersAdapter != null) {
                // The ids are copied out of the set and joined with commas, e.g. a set of "7" and
                // "9" gives "7,9" in the set's iteration order; an empty set only shows a toast
                // and sends nothing.
                HashSet<String> checkedUsers = mMembersAdapter.getCheckUsers();

                int size = checkedUsers.size();
                String[] ids = new String[size];
                checkedUsers.toArray(ids);

                if (size > 0) {
                    StringBuilder sb = new StringBuilder();

                    for (int i = 0; i < size; i++) {
                        if (i > 0) {
                            sb.append(",");
                        }

                        sb.append(ids[i]);
                    }

                    // The joined ids travel in msg.obj to the background handler, which passes
                    // them unchanged to DeleteStudioMembersTask.
                    Message msg = obtainBackgroundMessage();
                    msg.what = MSG_BACK_DELETE_MEMBERS;
                    msg.obj = sb.toString();

                    sendBackgroundMessage(msg);
                } else {
                    showToast("请选择要删除的成员");
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        switch (msg.what) {
            case MSG_UI_SHOW_MEMBERS:
                // A null list leaves the tips layout in whatever state MSG_UI_START_LOADING put
                // it.
                if (msg.obj != null) {

                    ArrayList<UserInfo> datas = (ArrayList<UserInfo>) msg.obj;

                    mMembersAdapter.addDatas(datas);
                    mMembersAdapter.notifyDataSetChanged();
                    mTipsLayout.hide();
                }
                break;

            case MSG_UI_START_LOADING:
                mTipsLayout.show(1);
                break;

            case MSG_UI_LOAD_MEMBER_FAILED:
                mTipsLayout.show(2);
                break;

            // The screen closes only after a successful delete; a failure only shows a toast, so
            // the user stays here to retry.
            case MSG_UI_DELETE_MEMBERS_SUCCEED:
                showToast("删除成员成功");
                finish();
                break;

            case MSG_UI_DELETE_MEMBERS_FAILED:
                showToast("删除成员失败");
                break;
        }
    }

    @Override
    public void handleBackgroundMessage(Message msg) {
        super.handleBackgroundMessage(msg);

        switch (msg.what) {
            case MSG_BACK_GET_MEMBERS:
                // Tells the UI to show loading before the blocking request runs on this background
                // thread.
                sendEmptyUiMessage(MSG_UI_START_LOADING);

                GetStudioMembersTask getStudioMembersTask = new GetStudioMembersTask();
                GetStudioMembersTask.GetStudioMembersTaskRespone
                        getStudioMembersTaskResponse = getStudioMembersTask.request(mStudioInfo.getId(), 0, 1000);

                // A null response and a not-OK response are treated the same way, as a load
                // failure.
                if (getStudioMembersTaskResponse != null && getStudioMembersTaskResponse.isOk()) {
                    ArrayList<UserInfo> datas = getStudioMembersTaskResponse.getUserInfos();

                    Message datamsg = obtainUiMessage();
                    datamsg.what = MSG_UI_SHOW_MEMBERS;
                    datamsg.obj = datas;
                    sendUiMessage(datamsg);
                } else {
                    sendEmptyUiMessage(MSG_UI_LOAD_MEMBER_FAILED);
                }

                break;

            case MSG_BACK_DELETE_MEMBERS:
                // The progress dialog stays up for the whole request and is dismissed after either
                // result message has been sent.
                showProcessDialog();
                DeleteStudioMembersTask task = new DeleteStudioMembersTask();
                DeleteStudioMembersTask.DeleteStudioMembersTaskRespone respone =
                        task.request(mStudioInfo.getId(), (String) msg.obj);

                if (respone != null && respone.isOk()) {
                    sendEmptyUiMessage(MSG_UI_DELETE_MEMBERS_SUCCEED);
                } else {
                    sendEmptyUiMessage(MSG_UI_DELETE_MEMBERS_FAILED);
                }
                dismissProcessDialog();
                break;
        }
    }

}
