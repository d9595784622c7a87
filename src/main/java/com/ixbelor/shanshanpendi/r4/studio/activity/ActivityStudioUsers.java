/*
 * Lets the user pick a target user from attention-list fragments shown in a view pager. The search
 * button reloads the current page with the typed keyword. Radio buttons and pages stay in sync
 * both ways: a checked radio moves the pager, and a selected page checks the radio at the same
 * index. Confirming takes the user selected in the first fragment and returns it as the "data"
 * extra with RESULT_OK. A save button for this appears only when the launching intent has
 * "checked" set to true.
 */
package com.ixbelor.shanshanpendi.r4.studio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ToastUtils;
import com.ixbelor.shanshanpendi.base.BaseTitleFragmentActivity;
import com.ixbelor.shanshanpendi.entity.UserInfo;
import com.ixbelor.shanshanpendi.r4.studio.fragment.FragmentAttentionList;
import com.ixbelor.shanshanpendi.ui.adapter.ViewPagerAdapter;
import com.ixbelor.shanshanpendi.ui.widgets.CustomViewPager;
import com.vallalix.ble.R;

import java.util.ArrayList;

/**
 * 选择目标用户
 */
public class ActivityStudioUsers extends BaseTitleFragmentActivity
        implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private Button btn_save;
    private TextView btn_sreach;
    private RadioGroup mRadioGroup;
    private CustomViewPager mViewPager;
    private ViewPagerAdapter mViewPagerAdapter;
    private ViewGroup layout_root_view;
    private UserInfo mSelectUser;
    private EditText edit_search;
    private ArrayList<Fragment> mFragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initEvent();
        setCommonTitle("选择目标用户");
    }

    void initView() {
        setContentView(R.layout.activity_stdio_users_list);
        mViewPager = (CustomViewPager) findViewById(R.id.viewpager);
        mRadioGroup = (RadioGroup) findViewById(R.id.rg_favorite);
        layout_root_view = (ViewGroup) findViewById(R.id.layout_root_view);
        // Up to two pages on each side are kept alive, so a fragment keeps its list and selection
        // while the user swipes away.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setCanScroll(true);
        mFragments = new ArrayList<>();
        mFragments.add(FragmentAttentionList.newInstance("fav"));
        mViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        mViewPagerAdapter.setFragments(mFragments);
        mViewPager.setAdapter(mViewPagerAdapter);
        edit_search = (EditText) findViewById(R.id.edit_search);
        // When "checked" is missing or false, btn_save is never looked up and stays null.
        if (getIntent() != null && getIntent().getBooleanExtra("checked", false)) {
            btn_save = (Button) findViewById(R.id.btn_save);
            btn_save.setVisibility(View.VISIBLE);
            btn_save.setOnClickListener(this);
        }

        btn_sreach = (TextView) findViewById(R.id.btn_sreach);
        btn_sreach.setOnClickListener(this);
    }

    void initEvent() {
        mViewPager.setOnPageChangeListener(this);
        // rad_type_data2 selects page 0 and rad_type_data3 selects page 1; any other checked id
        // leaves the pager unchanged.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rad_type_data2) {
                    mViewPager.setCurrentItem(0);
                } else if (checkedId == R.id.rad_type_data3) {
                    mViewPager.setCurrentItem(1);
                }
            }
        });
    }

    /**
     * index is a child position in the radio group, and the child there is cast to RadioButton.
     * Checking it fires the checked-change listener, which calls setCurrentItem for the index that
     * was just selected.
     */
    private void setTabSelected(int index) {
        RadioButton btn = (RadioButton) mRadioGroup.getChildAt(index);
        mRadioGroup.check(btn.getId());
    }

    /**
     * Builds a full-width, initially hidden confirm button. Its click falls through to the default
     * branch of onClick.
     */
    private Button createView() {
        Button back = new Button(this);
        back.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        back.setVisibility(View.GONE);
        back.setTextColor(getResources().getColor(R.color.white));
        back.setBackgroundResource(R.drawable.selector_button_bg);
        back.setText(" 确   定 ");
        back.setOnClickListener(this);
        return back;
    }

    @Override
    public void onPageSelected(int position) {
        setTabSelected(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }


    private void submit() {
        // validate
        String nick = edit_search.getText().toString().trim();
        if (TextUtils.isEmpty(nick)) {
            ToastUtils.showShort("输入姓名/手机号搜索");
            return;
        }
        // Takes the fragment at the pager's current index and casts it to FragmentAttentionList.
        FragmentAttentionList listFragment = (FragmentAttentionList) mFragments.get(mViewPager.getCurrentItem());
        listFragment.setKeyWord(edit_search.getText().toString());
        listFragment.reLoadData();
    }


    @Override
    public void onClick(View v) {
        final int id = v.getId();
        switch (id) {
            case R.id.btn_sreach:
                submit();
                break;
            default:
                // Every click that is not the search button lands here. The selection is always
                // read from fragment 0, whichever page is showing.
                mSelectUser = ((FragmentAttentionList) mFragments.get(0)).getSelecctUser();
                if (mSelectUser == null) {
                    ToastUtils.showShort("请选择用户");
                    return;
                }
                Intent intent = new Intent();
                // For putExtra to accept it, UserInfo must be Serializable or Parcelable.
                intent.putExtra("data", mSelectUser);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }


}
