/*
 * Shows a chat room's members in a five-column grid loaded page by page, and lets the room's
 * master pick members and delete them. The room arrives as the "info" intent extra; without it the
 * activity closes at once. Loading and deleting run through background messages that call the
 * network tasks and post UI messages back to update the grid, footer and tips view. isLoading
 * keeps fetches from overlapping, and hasMore stops paging after a short page. Picks reach doAdd
 * and doRemove through Method handles given to the adapter; these mirror the picks into the drawer
 * fragment and show or hide the title's delete control.
 */
package com.ixbelor.shanshanpendi.r4.studio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.ixbelor.shanshanpendi.base.BaseTitleFragmentActivity;
import com.ixbelor.shanshanpendi.core.UserManager;
import com.ixbelor.shanshanpendi.entity.UserInfo;
import com.ixbelor.shanshanpendi.r4.studio.adapter.MembersAdapter;
import com.ixbelor.shanshanpendi.r4.studio.entity.ChatRoomInfo;
import com.ixbelor.shanshanpendi.r4.studio.fragment.FragmentStudioMenberManage;
import com.ixbelor.shanshanpendi.protocol.DeleteStudioMembersTask;
import com.ixbelor.shanshanpendi.protocol.GetStudioMembersTask;
import com.ixbelor.shanshanpendi.ui.activity.ProfileEditActivity;
import com.ixbelor.shanshanpendi.ui.widgets.TipsLayout;
import com.ixbelor.shanshanpendi.view.PageGridView;
import com.vallalix.ble.R;
import com.vallalix.ble.VallaLixApplication;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class StudioMemberManagerActivity extends BaseTitleFragmentActivity implements
        View.OnClickListener
{
    /**
     * UI codes are handled in handleUiMessage; the background codes (17, 18) are handled in
     * handleBackgroundMessage, where the network requests are made.
     */
    private static final int MSG_UI_SHOW_MEMBERS = 1;
    private static final int MSG_UI_START_LOADING = 2;
    private static final int MSG_UI_LOAD_MEMBER_FAILED = 3;
    private static final int MSG_UI_DELETE_MEMBERS_SUCCEED = 4;
    private static final int MSG_UI_DELETE_MEMBERS_FAILED = 5;
    private static final int MSG_BACK_GET_MEMBERS = 17;
    private static final int MSG_BACK_DELETE_MEMBERS = 18;

    /**
     * pageIndex counts the pages already shown and is sent as the page number of each fetch. It
     * goes up only when a page arrives, so a failed fetch asks for the same page again; after two
     * full pages of 100 it is 2.
     */
    int pageIndex = 0;
    int pageSize = 100;
    /**
     * isLoading is set before every fetch request and cleared when the result or the failure
     * reaches the UI. hasMore turns false once a page returns fewer than pageSize members.
     */
    private boolean isLoading = false;
    private boolean hasMore = true;

    private DrawerLayout drawer_layout;
    private FragmentStudioMenberManage fragment;
    private TipsLayout mTipsLayout;

    private GridView gvmembers;
    private MembersAdapter mMembersAdapter;
    private ChatRoomInfo mChatRoomInfo;

    private View mTitleRightLayout;
    private TextView txt_msg_count;
    private LinearLayout div_txt_msg_count;
    private FrameLayout div_memberlist;
    private PageGridView gridview;

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        initData();
        // initView and initEvent both read mChatRoomInfo, so without the extra the activity must
        // close before they run.
        if (null == mChatRoomInfo)
        {
            finish();
            return;
        }
        initView();
        initEvent();
    }

    private void initData()
    {
        mChatRoomInfo = (ChatRoomInfo) getIntent().getSerializableExtra("info");
    }

    private void initView()
    {
        setContentView(R.layout.activity_studio_member_manager);
        // An empty room name falls back to the generic chat-room-profile title string.
        setCommonTitle(mChatRoomInfo.getName().isEmpty()?getString(R.string.tle_chatroom_profile):mChatRoomInfo.getName());

        mTitleRightLayout = setRightLayout(R.layout.view_studio_member_title_right);

        txt_msg_count = (TextView) mTitleRightLayout.findViewById(R.id.txt_msg_count);

        div_txt_msg_count = (LinearLayout) mTitleRightLayout.findViewById(R.id.div_txt_msg_count);


        if (null == mChatRoomInfo)
        {
            return;
        }
        // The fragment is declared in the layout set above, so it exists here; its drawer and its
        // remove button are reused by this activity.
        fragment = (FragmentStudioMenberManage) getSupportFragmentManager().findFragmentById(R.id.fragment_FragmentStudioMenberManage);

        div_memberlist = (FrameLayout) findViewById(R.id.div_memberlist);

        drawer_layout = fragment.drawer_layout;

         fragment.txt_remove.setOnClickListener(this);

        // The inflated footer is the paging indicator: it is shown while a fetch runs and hidden
        // when the fetch ends.
        View view = getLayoutInflater().inflate(R.layout.gridview_foot, null);
        gridview = new PageGridView(this, (LinearLayout) view);
        div_memberlist.addView(gridview);
        gvmembers = gridview.gridview;
        gvmembers.setNumColumns(5);//每列显示
        gvmembers.setVerticalSpacing(5);//每格之间相隔的高度
        gvmembers.setHorizontalSpacing(5);//每格之间相隔的宽度
        gridview.setGravity(Gravity.CENTER);
        gvmembers.setOnScrollListener(new AbsListView.OnScrollListener()
        {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState)
            {
                // A new page is requested only when scrolling stops with the last item visible, no
                // fetch is running and more pages are expected. For example, with 100 items the
                // last visible position must be 99.
                if (scrollState== AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
                {
                    //判断滚动的最后一个index是否为总目的最后一个
                    if(view.getLastVisiblePosition() == (view.getCount() - 1) && !isLoading && hasMore)
                    {
                        // The page number is advanced after each shown page, so this
                        // request fetches the next page, not the one already shown.
                        isLoading = true;
                        sendEmptyBackgroundMessage(MSG_BACK_GET_MEMBERS);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount)
            {

            }
        });


        mTipsLayout = (TipsLayout) findViewById(R.id.custom_tipslayout);

        // Both handles are looked up by exact name and parameter type. Any failure is swallowed
        // and leaves that handle null for the adapter, so renaming either method or changing its
        // parameter type breaks selection without an error.
        Method addMethod = null;
        Method removeMethod = null;
        try {

            addMethod = getClass().getDeclaredMethod("doAdd", String.class);
            removeMethod = getClass().getDeclaredMethod("doRemove", Object.class);
        }
        catch (Exception e){}
        mMembersAdapter = new MembersAdapter(this, addMethod,removeMethod);
        gvmembers.setAdapter(mMembersAdapter);

        // The first page is fetched here. isLoading is set first so that scrolling or refresh
        // cannot start a second fetch meanwhile.
        isLoading = true;
        sendEmptyBackgroundMessage(MSG_BACK_GET_MEMBERS);
    }

    /**
     * Matches the id against the members loaded so far and hands only the first match to the
     * fragment. An id not yet loaded does nothing.
     */
    public void doAdd(final String userId) {

        List<UserInfo> users = mMembersAdapter.getDatas();

        for (int i = 0; i < users.size(); i++)
        {
            if(userId.equals(users.get(i).getUserId()))
            {
                fragment.doAdd(users.get(i));
                div_txt_msg_count.setVisibility(View.VISIBLE);
                txt_msg_count.setText("删除");
                break;
            }
        }

    }

    /**
     * Takes Object but compares with userId.equals, so the argument must be the member's id string
     * to match. Whether the delete control stays visible depends on the adapter's checked set at
     * the time of this call.
     */
    public void doRemove(final Object userId) {

        List<UserInfo> users = mMembersAdapter.getDatas();

        for (int i = 0; i < users.size(); i++)
        {
            if(userId.equals(users.get(i).getUserId()))
            {
                fragment.doRemove(users.get(i));
                if (mMembersAdapter.getCheckUsers().size() <= 0)
                {
                    div_txt_msg_count.setVisibility(View.GONE);
                    txt_msg_count.setText("");
                }
                else
                {
                    div_txt_msg_count.setVisibility(View.VISIBLE);
                    txt_msg_count.setText("删除");
                }
                break;
            }
        }
    }

    private void initEvent()
    {
        // Tapping the title's delete control opens or closes the drawer of picked members (see
        // onClick).
        div_txt_msg_count.setOnClickListener(this);

        mTipsLayout.setOnRefreshButtonClickListener(new android.view.View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {

                // A failure leaves pageIndex unchanged, so refresh retries the page that failed;
                // taps are ignored while a fetch runs.
                if (null != mChatRoomInfo && !isLoading)
                {
                    isLoading = true;
                    sendEmptyBackgroundMessage(MSG_BACK_GET_MEMBERS);
                }
            }
        });

        if( mTitleRightLayout != null)
        {
            //如果说是管理员才可见
            if( mChatRoomInfo.getMasterInfo() != null && UserManager.getUserId().equals(mChatRoomInfo.getMasterInfo().getUserId()))
            {
                // Selection mode is on only when the current user's id equals the master's id.
                // When there is no master info it stays off.
                mMembersAdapter.setIsSelectState(true);
            }
            else
            {
                mMembersAdapter.setIsSelectState(false);
            }
        }

    }

    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.div_txt_msg_count:{
                View rightView = fragment.getView();
                // The drawer panel is looked up inside the fragment's view on each tap, and the
                // tap opens or closes it depending on its current state.
                if(drawer_layout.isDrawerOpen(rightView.findViewById(R.id.div_right_list))){
                    drawer_layout.closeDrawer(rightView.findViewById(R.id.div_right_list));
                }else{
                    drawer_layout.openDrawer(rightView.findViewById(R.id.div_right_list));
                }
                break;
            }
            case R.id.txt_remove:
            case R.id.iv_delete:{//删除选中的成员

                if(mMembersAdapter != null)
                {
                    HashSet<String> hashSet = mMembersAdapter.getCheckUsers();

                    int membersSize = hashSet.size();

                    // The checked ids are joined with commas and sent to the background handler as
                    // msg.obj; for example {"a","b"} becomes "a,b". The order follows HashSet
                    // iteration, not the order of selection.
                    String[] members = new String[membersSize];
                    hashSet.toArray(members);

                    if (membersSize > 0)
                    {
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int i = 0; i < membersSize; i++)
                        {

                            if (i > 0)
                            {
                                stringBuilder.append(",");
                            }

                            stringBuilder.append(members[i]);
                        }
                        //执行删除成员操作

                        Message msg = obtainBackgroundMessage();
                        msg.what = MSG_BACK_DELETE_MEMBERS;
                        msg.obj = stringBuilder.toString();
                        sendBackgroundMessage(msg);


                    }
                    else
                    {

                        showToast("请选择要删除的成员");

                    }
                }
                break;
            }
            case R.id.txt_out: {//从已选择列表中删除
                // The tag of the txt_out view is the id to drop from the checked set; the grid is
                // then redrawn.
                this.mMembersAdapter.getCheckUsers().remove(v.getTag());
                this.mMembersAdapter.notifyDataSetChanged();
                break;
            }
            case R.id.item_studio_menber: {
               UserInfo user=(UserInfo)v.getTag();
                // Members of type "doctor" are not opened. The profile editor is started from the
                // application context, which is why FLAG_ACTIVITY_NEW_TASK is set.
                if (user.getUsertype().equals("doctor"))
                {
                    return;
                }
                Intent intent1 = new Intent(VallaLixApplication.getContext(), ProfileEditActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent1.putExtra("userId",user.getUserId());
                VallaLixApplication.getContext().startActivity(intent1);
                break;
            }
            default:break;
        }
    }
    

    @Override
    public void handleUiMessage(Message msg)
    {
        super.handleUiMessage(msg);

        switch (msg.what)
        {
            case MSG_UI_SHOW_MEMBERS:
                // hasMore is reset first, so a null payload ends paging. With pageSize 100, a page
                // of 100 keeps paging on and a page of 37 ends it; each page is appended to the
                // adapter's data.
                isLoading = false;
                hasMore = false;
                if (msg.obj != null)
                {
                    ArrayList<UserInfo> members = (ArrayList<UserInfo>) msg.obj;
                    pageIndex++;
                    hasMore = members.size() >= pageSize;

                    mMembersAdapter.addDatas(members);

                    mMembersAdapter.notifyDataSetChanged();

                    mTipsLayout.hide();
                }
                gridview.footerView.setVisibility(View.GONE);

                break;

            case MSG_UI_START_LOADING:
                // The full-screen loading tip appears only for the first page; later pages show
                // only the footer.
                if(pageIndex == 0)
                {
                    mTipsLayout.show(1);
                }
                gridview.footerView.setVisibility(View.VISIBLE);
                break;

            case MSG_UI_LOAD_MEMBER_FAILED:
                // pageIndex and hasMore are left as they were, so a refresh or a later scroll
                // retries the same page.
                isLoading = false;
                mTipsLayout.show(2);
                gridview.footerView.setVisibility(View.GONE);
                break;

            case MSG_UI_DELETE_MEMBERS_SUCCEED:

                showToast("删除成员成功");

                // After a delete succeeds the screen closes instead of reloading the list.
                finish();

                break;
            case MSG_UI_DELETE_MEMBERS_FAILED:
                showToast("删除成员失败");
                break;
            default:
                break;
        }
    }

    @Override
    public void handleBackgroundMessage(Message msg)
    {
        super.handleBackgroundMessage(msg);

        switch (msg.what)
        {
            case MSG_BACK_GET_MEMBERS:
            {

                // The loading state is posted before the request, which holds this handler until
                // the response arrives.
                sendEmptyUiMessage(MSG_UI_START_LOADING);

                // The request asks for page pageIndex of size pageSize. A null response counts as
                // a failure, the same as a response that is not ok.
                GetStudioMembersTask.GetStudioMembersTaskRespone respone = new GetStudioMembersTask().request(mChatRoomInfo.getId(),pageIndex, pageSize);

                if (null != respone && respone.isOk())
                {
                    ArrayList<UserInfo> members = respone.getUserInfos();

                    Message dataMessage = obtainUiMessage();
                    dataMessage.what = MSG_UI_SHOW_MEMBERS;
                    dataMessage.obj = members;
                    sendUiMessage(dataMessage);
                }
                else
                {
                    sendEmptyUiMessage(MSG_UI_LOAD_MEMBER_FAILED);
                }
                break;
            }

            case MSG_BACK_DELETE_MEMBERS:
            {
                // The progress dialog covers the delete request and is dismissed after either
                // outcome is posted. msg.obj is the comma-joined id string built in onClick.
                showProcessDialog();
                DeleteStudioMembersTask.DeleteStudioMembersTaskRespone respone = new DeleteStudioMembersTask().request(mChatRoomInfo.getId(),(String)msg.obj);

                if (null != respone && respone.isOk())
                {
                    sendEmptyUiMessage(MSG_UI_DELETE_MEMBERS_SUCCEED);
                }
                else
                {
                    sendEmptyUiMessage(MSG_UI_DELETE_MEMBERS_FAILED);
                }
                dismissProcessDialog();
                break;
            }

            default:
                break;
        }
    }
}
