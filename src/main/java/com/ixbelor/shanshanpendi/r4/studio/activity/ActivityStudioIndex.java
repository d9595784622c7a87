/*
 * Shows the workroom home for the user's current studio and lets them switch to another studio.
 * initView resolves the current studio from UserManager's stored id, falling back to the first
 * studio, and adds or reuses the WorkRoomNewIndexFragment tagged "工作室". Tapping the title opens a
 * dropdown of studio names, or a full list screen for more than 10 studios, and either path ends
 * in switchStudio. switchStudio writes the choice back to UserManager and refreshes the same
 * fragment in place. The studio name list must stay in the same order as UserManager.getMyStudio()
 * so that picked indices match.
 */
package com.ixbelor.shanshanpendi.r4.studio.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.CollectionUtils;
import com.ixbelor.shanshanpendi.base.BaseTitleFragmentActivity;
import com.ixbelor.shanshanpendi.core.UserManager;
import com.ixbelor.shanshanpendi.preference.GlobalEnum;
import com.ixbelor.shanshanpendi.r4.studio.entity.StudioInfo;
import com.ixbelor.shanshanpendi.r4.studio.fragment.WorkRoomNewIndexFragment;
import com.ixbelor.shanshanpendi.utils.AppUtil;
import com.ixbelor.shanshanpendi.utils.GeneralUtil;
import com.ixbelor.shanshanpendi.utils.MorePopWindow;
import com.vallalix.ble.R;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ActivityStudioIndex extends BaseTitleFragmentActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * The selected studio, mirrored into UserManager so other screens see the same choice.
     */
    private StudioInfo curStudio;
    /**
     * Studio names in getMyStudio() order; the dropdown adapter shows them, and onItemClick maps a
     * row index straight back to getMyStudio().
     */
    private List<String> mlist;
    private String curStudioId;
    private String curStudioName;
    PopupWindow popupWindow;
    Fragment fragment;
    private MorePopWindow meunWindow;
    /**
     * Request codes for the results handled in onActivityResult: 22 for a scanned QR code, 23 for
     * a studio picked from the full list screen.
     */
    private final int request_zbar_capture = 22;
    private final int request_studio_info = 23;
    MorePopWindow morePopWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_studio_index);
        initView();
    }

    private void initView() {
        if (UserManager.getMyStudio() != null && UserManager.getMyStudio().size() > 0) {
            curStudioId = UserManager.getStudioId();
            if (!TextUtils.isEmpty(curStudioId)) {
                // The loop does not break, so if several studios share the stored id the last one
                // is taken.
                for (StudioInfo studioInfo : UserManager.getMyStudio()) {
                    if (studioInfo.getStudioId().equals(curStudioId)) {
                        curStudio = studioInfo;
                    }
                }
            }

            // With no match or no stored id, the first studio becomes current and is saved back to
            // UserManager, so the stored id is valid from here on.
            if (curStudio == null || UserManager.getStudioId().equals("")) {
                curStudio = UserManager.getMyStudio().get(0);
                curStudioId = curStudio.getStudioId();
                curStudioName = curStudio.getStudioName();
                UserManager.setStudioId(curStudioId);
                UserManager.setStudioName(curStudioName);
            }
            setCommonTitle(curStudio.getStudioName());
            setmTitleTextMarquee();
            Drawable drawable = getResources().getDrawable(R.mipmap.pop_down_img);
            // setCompoundDrawables uses the drawable's own bounds, so the arrow is given a fixed
            // 20 by 20 size before it is attached.
            drawable.setBounds(0, 0, 20, 20);
            mTitle.setCompoundDrawables(null, null, drawable, null);
            mTitle.setGravity(Gravity.CENTER);
            if (CollectionUtils.isNotEmpty(UserManager.getMyStudio())) {
                if (mlist == null) {
                    mlist = new LinkedList<>();
                }
                mlist.clear();
                for (StudioInfo studio : UserManager.getMyStudio()) {
                    mlist.add(studio.getStudioName());
                }
                // The title acts as the studio picker; its clicks reach the default branch of
                // onClick.
                mTitle.setOnClickListener(this);
            }

            // The fragment is added only here, or reused when restored. Switching studios updates this same instance.
            Fragment restored = getSupportFragmentManager().findFragmentByTag("工作室");
            if (restored != null) {
                this.fragment = restored;
                ((WorkRoomNewIndexFragment) restored).setStudio(curStudio);
            } else {
                addFragment(WorkRoomNewIndexFragment.newInstance(curStudio), "工作室");
            }
        } else {
            setCommonTitle("工作室信息");
        }
    }

    private void setmTitleTextMarquee() { //跑马灯
        if (mTitle != null) {
            // A marquee only scrolls when the text is single-line and the view is selected, so a
            // long studio name keeps moving instead of being cut off.
            mTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            mTitle.setSingleLine(true);
            mTitle.setSelected(true);
            mTitle.setFocusable(true);
            mTitle.setFocusableInTouchMode(true);
        }
    }

    private void addFragment(Fragment fragment, String tag) {
        // Keeps the reference so switchStudio can update this fragment without another lookup.
        this.fragment = fragment;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragment_container, fragment, tag);
        transaction.commit();
    }

    @Override
    public void onClick(View v) {
        // Any click first closes the "more" menu, so tapping one of its entries also dismisses it.
        if (morePopWindow != null) {
            morePopWindow.dismiss();
        }
        switch (v.getId()) {
            case R.id.img_add:
                // A fresh menu is built on each tap, showing add-workroom and find and hiding the
                // message centre; its entries report back to this same listener.
                morePopWindow = new MorePopWindow(this, this);
                morePopWindow.conentView.findViewById(R.id.div_add_work).setVisibility(View.VISIBLE);
                morePopWindow.conentView.findViewById(R.id.div_find).setVisibility(View.VISIBLE);
                morePopWindow.conentView.findViewById(R.id.div_message_center).setVisibility(View.GONE);
                morePopWindow.conentView.findViewById(R.id.div_add_work).setOnClickListener(this);
                morePopWindow.conentView.findViewById(R.id.div_find).setOnClickListener(this);
                morePopWindow.conentView.findViewById(R.id.div_qrcode).setOnClickListener(this);
                morePopWindow.showPopupWindow(v);
                break;
            case R.id.div_add_work:
            case R.id.div_qrcode:
            case R.id.div_find:// 查找
                break;
            // The title falls through to the studio picker.
            default:
                // Above 10 studios a separate list screen is used (e.g. 12 studios open
                // StudioNameListActivity, 3 open the dropdown); the dropdown is built only on
                // first use and then reused.
                if (UserManager.getMyStudio().size() > 10) {
                    StudioNameListActivity.launch(this, request_studio_info);
                } else {
                    if (popupWindow == null) {
                        initPopuptWindow(v);
                    }
                    popupWindow.showAsDropDown((View) v.getParent());
                }
                break;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The row index picks the studio directly, relying on mlist having been filled in
        // getMyStudio() order.
        switchStudio(UserManager.getMyStudio().get(i));
    }

    /**
     * Applies a new current studio: closes the dropdown, updates the fields, UserManager and the
     * title, then has the workroom fragment set, reload and switch to it. The loading indicator is
     * hidden after a fixed 400 ms, not when the reload finishes.
     */
    private void switchStudio(StudioInfo studio) {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        showLoading();
        curStudio = studio;
        curStudioId = studio.getStudioId();
        curStudioName = curStudio.getStudioName();
        UserManager.setStudioId(curStudio.getStudioId());
        UserManager.setStudioName(curStudio.getStudioName());

        setCommonTitle(curStudio.getStudioName());
        setmTitleTextMarquee();
        if (fragment instanceof WorkRoomNewIndexFragment) {
            ((WorkRoomNewIndexFragment) fragment).setStudio(curStudio);
            ((WorkRoomNewIndexFragment) fragment).reload();
            ((WorkRoomNewIndexFragment) fragment).switchWork();
        }
        mUiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hiddenLoading();
            }
        }, 400);
    }

    /**
     * Builds the studio dropdown once, 310 dp wide, anchored under the title's parent view. Being
     * focusable and outside-touchable with a set background lets a tap outside close it.
     */
    protected void initPopuptWindow(View v) { // 工作室选择框
        View childView = LayoutInflater.from(this).inflate(R.layout.classroom_listview, null);
        childView.findViewById(R.id.custom_tipslayout).setVisibility(View.GONE);
        ListView listView = (ListView) childView.findViewById(R.id.lv_list);
        listView.setDivider(getResources().getDrawable(R.color.white_90));
        listView.setDividerHeight(3);
        ArrayAdapter<String> adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, mlist);
        listView.setOnItemClickListener(this);
        listView.setAdapter(adapter);
        popupWindow = new PopupWindow(childView, AppUtil.dip2px(this, 310),
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.showAsDropDown((View) v.getParent());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; a cancelled scan or picker changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case request_zbar_capture:// 二维码返回
                    // A recognised code is one whose parsed "type" names a GlobalEnum.zbar_enum
                    // constant; that case returns with no further action. An unknown or missing
                    // type makes valueOf throw, which is caught, and the code falls through to the
                    // invalid-QR toast.
                    Bundle bundle = data.getExtras();
                    String resultString = bundle.getString("result");
                    Map<String, String> parseResult = GeneralUtil.getZbarParse(resultString);
                    if (parseResult != null) {
                        try {
                            GlobalEnum.zbar_enum barEnum = GlobalEnum.zbar_enum.valueOf(parseResult.get("type"));
                            if (barEnum != null) {
                                return;
                            }
                        } catch (Exception e) {

                        }
                    }
                    showToast("无效二维码");
                    break;
                case request_studio_info:
                    // The list screen returns the chosen StudioInfo under "studioInfo", which is
                    // applied the same way as a dropdown pick.
                    StudioInfo studioInfo = (StudioInfo) data.getSerializableExtra("studioInfo");
                    switchStudio(studioInfo);
                    break;
                default:
                    break;
            }
        }
    }
}
