/*
 * Builds the personal page: avatar, name and phone, a studio entry that is shown only when the
 * user has studios, and links to the profile, devices, protocol, feedback, QR code, settings and
 * about screens. Once the view is set up, a background message fetches the user info and stores it
 * in UserManager, then a UI message refreshes the page from that cached copy. The page also
 * refreshes when it becomes visible and when EventBus delivers code 9 (user info) or code 10
 * (studio entry). EventBus registration happens in onStart and is undone in onDestroy, which also
 * cancels requests tagged with the activity.
 */
package com.ixbelor.shanshanpendi.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixbelor.shanshanpendi.base.BaseGlide;
import com.ixbelor.shanshanpendi.base.BaseWorkerFragment;
import com.ixbelor.shanshanpendi.core.UserManager;
import com.ixbelor.shanshanpendi.entity.MessageEvent;
import com.ixbelor.shanshanpendi.entity.UserInfo;
import com.ixbelor.shanshanpendi.preference.GlobalEnum;
import com.ixbelor.shanshanpendi.protocol.BaseHttpResponse;
import com.ixbelor.shanshanpendi.protocol.GetUserInfoTask;
import com.ixbelor.shanshanpendi.r4.studio.activity.ActivityStudioIndex;
import com.ixbelor.shanshanpendi.r4.studio.activity.ProtocolViewActivity;
import com.ixbelor.shanshanpendi.ui.activity.AboutActivity;
import com.ixbelor.shanshanpendi.ui.activity.SettingActivity;
import com.ixbelor.shanshanpendi.ui.activity.r2.ActivityFeedBack;
import com.ixbelor.shanshanpendi.ui.activity.r2.ActivityMyQRCode;
import com.ixbelor.shanshanpendi.ui.activity.r2.ActivityPersonProfile;
import com.ixbelor.shanshanpendi.ui.widgets.CircleImageView;
import com.lzy.okhttputils.OkHttpUtils;
import com.pay.module.AccountModule;
import com.pay.protocol.TaskAccount;
import com.vallalix.ble.R;
import com.vallalix.ujk.ui.activity.DevceTrainingActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的
 */
public class MineNewFragment extends BaseWorkerFragment implements View.OnClickListener {


    private CircleImageView ivhead;
    private TextView tvusername;
    private TextView tv_my_phone;
    private LinearLayout layoutaccount;
    private TextView txt_my_visit_msg_count;
    private TextView txt_shop_status;
    AccountModule accountModule;
    /**
     * The studio entry; it is also registered as a click target that opens the studio index.
     */
    private View div_workroom_warn;

    public static MineNewFragment newInstance() {
        MineNewFragment fragment = new MineNewFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_mine, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        ivhead = (CircleImageView) view.findViewById(R.id.iv_head);
        tvusername = (TextView) view.findViewById(R.id.tv_name);
        tv_my_phone = (TextView) view.findViewById(R.id.tv_my_phone);
        view.findViewById(R.id.ll_person_profile).setOnClickListener(this);
        view.findViewById(R.id.ll_realname_cert).setOnClickListener(this);
        view.findViewById(R.id.layout_invitation).setOnClickListener(this);
        view.findViewById(R.id.layout_feedback).setOnClickListener(this);
        view.findViewById(R.id.layout_setting).setOnClickListener(this);
        view.findViewById(R.id.layout_about).setOnClickListener(this);
        view.findViewById(R.id.div_bank).setOnClickListener(this);
        view.findViewById(R.id.ll_my_devices).setOnClickListener(this);
        view.findViewById(R.id.layout_protocol).setOnClickListener(this);
        view.findViewById(R.id.div_workroom_warn).setOnClickListener(this);
        div_workroom_warn = view.findViewById(R.id.div_workroom_warn);
        // The fetch is started from a posted runnable, so it runs after the current UI step; its
        // result returns as a UI message with the same id.
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                sendEmptyBackgroundMessage(R.id.MSG_BACK_ADD_LOADING);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // ivhead stays null until initView runs, and this hook can fire before the view exists, so
        // the check keeps refreshUserInfo away from unset views.
        if (isVisibleToUser && ivhead != null) {
            refreshUserInfo();
        }
    }

    /**
     * Reads only the cached UserInfo and leaves the views untouched when none is cached. The
     * avatar is requested at 120 by 120 with ic_logo3 as the fallback, and only for a non-empty
     * URL, so an empty URL keeps whatever image is already shown.
     */
    private void refreshUserInfo() {
        UserInfo userInfo = UserManager.getUserInfo();
        if (userInfo != null) {
            String url = userInfo.getHeadportrait();
            if (!TextUtils.isEmpty(url)) {
                BaseGlide.image(this, ivhead, url,false,120,120, R.mipmap.ic_logo3);
            }
            tvusername.setText(userInfo.getRealname());
            tv_my_phone.setText(userInfo.getMobile());
            // Visible only for a non-null, non-empty studio list: one studio shows the entry,
            // while an empty list hides it and frees its space.
            div_workroom_warn.setVisibility(UserManager.getMyStudio() != null&&UserManager.getMyStudio().size()>0?View.VISIBLE:View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_person_profile://个人信息
                startActivity(new Intent(getContext(), ActivityPersonProfile.class));
                break;
            case R.id.ll_my_devices://我的设备
                startActivity(new Intent(getActivity(), DevceTrainingActivity.class));
                break;
            case R.id.layout_protocol:
                Intent materialReportIntent = new Intent(getActivity(), ProtocolViewActivity.class);
                // The protocol viewer gets the protocol code and its title from the same
                // GlobalEnum entry.
                materialReportIntent.putExtra("protocolcode", GlobalEnum.PROCOTOL_BIOSTIM_SAFE_PROTOCOL.getName());
                materialReportIntent.putExtra("title", GlobalEnum.PROCOTOL_BIOSTIM_SAFE_PROTOCOL.getDesc());
                startActivity(materialReportIntent);
                break;
            case R.id.div_workroom_warn:
                startActivity(new Intent(getActivity(), ActivityStudioIndex.class));
                break;
            case R.id.layout_feedback://意见反馈
                startActivity(new Intent(getActivity(), ActivityFeedBack.class));
                break;
            case R.id.layout_invitation://设备绑定二维码
                startActivity(new Intent(getActivity(), ActivityMyQRCode.class));
                break;
            case R.id.layout_setting://设置
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.layout_about://关于
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
        }
    }

    @Override
    public void handleBackgroundMessage(Message msg) {
        super.handleBackgroundMessage(msg);
        // Each case ends by sending a UI message with the same id back to handleUiMessage.
        switch (msg.what) {
            case R.id.MSG_BACK_ADD_LOADING:
                GetUserInfoTask task = new GetUserInfoTask();
                // The user info is stored only on a non-null OK response, but the UI message is
                // sent either way, so after a failed request the page still refreshes from
                // whatever is cached.
                GetUserInfoTask.GetUserInfoTaskRespone respone = task.request("");
                if (respone != null && respone.isOk()) {
                    UserManager.setUserInfo(respone.getUserInfo());
                }
                sendEmptyUiMessage(msg.what);
                break;
            case R.id.ActivityAccountCenter_get_account://账户中心
                showProcessDialog();
                TaskAccount taskAccount = new TaskAccount();
                // The action type is set through a static method, so it applies to the TaskAccount
                // class as a whole and must be set before the request is made.
                TaskAccount.setActionType(TaskAccount.ACTION_TYPE.IFT_GET_ACCOUNT);
                BaseHttpResponse httpResponse = taskAccount.getAccountInfo(UserManager.getUserId());
                // The account module is kept only when the response carries an object.
                if (httpResponse.getObject() != null) {
                    if (httpResponse.getObject() != null) {
                        accountModule = (AccountModule) httpResponse.getObject();
                    }
                }
                sendEmptyUiMessage(msg.what);
                break;
        }
    }

    @Override
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        switch (msg.what) {
            case R.id.MineFragment_get_message_unread_total://获取消息未读总数量
                // arg1 carries the unread count: arg1 = 3 shows "3", and zero hides the badge with
                // INVISIBLE, which keeps its space in the layout.
                if (msg.arg1 != 0) {
                    txt_my_visit_msg_count.setText(String.valueOf(msg.arg1));
                    txt_my_visit_msg_count.setVisibility(View.VISIBLE);
                } else
                    txt_my_visit_msg_count.setVisibility(View.INVISIBLE);
                break;
            case R.id.MSG_BACK_ADD_LOADING:
                refreshUserInfo();
                break;
            default:
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only codes 9 and 10 are acted on, and other codes are ignored. Events arrive on the main
        // thread, so the views can be updated directly.
        if (event.getMsgCode() == 9) {
            //更新用户信息
            refreshUserInfo();
        }else if(event.getMsgCode() == 10){
            //工作室信息更新后刷新工作室入口的显示
            div_workroom_warn.setVisibility(UserManager.getMyStudio() != null&&UserManager.getMyStudio().size()>0?View.VISIBLE:View.GONE);
        }
    }

    @Override
    public void onStart() {
        // The isRegistered check keeps a repeated onStart from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onStart();
    }

    @Override
    public void onDestroy() {
        // Cancels the OkHttpUtils requests tagged with the host activity before the fragment goes
        // away.
        OkHttpUtils.getInstance().cancelTag(getActivity());
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
