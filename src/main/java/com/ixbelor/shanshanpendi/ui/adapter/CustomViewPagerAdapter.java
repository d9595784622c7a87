/*
 * Feeds a list of fragments and optional titles to a ViewPager and supplies custom tab views to
 * PagerSlidingTabStrip. Every tab is inflated from item_tab. Selection recolors the tab's direct
 * TextView children: system_bg when selected and black when not. The page count comes only from
 * the fragment list, so titles must have at least as many entries as fragments.
 */
package com.ixbelor.shanshanpendi.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.astuetz.PagerSlidingTabStrip;
import com.vallalix.ble.R;
import com.vallalix.ble.VallaLixApplication;

import java.util.ArrayList;

public class CustomViewPagerAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.CustomTabProvider {
    /**
     * Null until setFragments is called, and getCount then reports 0 pages.
     */
    private ArrayList<Fragment> mFragments;
    String[] titles;

    public CustomViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public CustomViewPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    /**
     * The adapter is not notified here. Set the list before attaching the pager, or call
     * notifyDataSetChanged afterwards.
     */
    public void setFragments(ArrayList<Fragment> fragments) {
        this.mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        if (mFragments != null && mFragments.size() > 0) {
            return mFragments.get(position);
        }
        return null;
    }

    public CharSequence getPageTitle(int position) {
        if (titles != null) {
            // There is no bounds check: a titles array shorter than the fragment list throws for
            // the later positions.
            return titles[position];
        }
        return super.getPageTitle(position);
    }

    public int getCount() {
        if (mFragments != null) {
            return mFragments.size();
        }
        return 0;
    }

    @Override
    public View getCustomTabView(ViewGroup parent, int position) {
        // Every position gets an identical tab inflated with no parent. Its text is left to the
        // tab strip.
        View view = LayoutInflater.from(VallaLixApplication.getContext()).inflate(R.layout.item_tab, null);
        return view;
    }

    /**
     * 用户选中时effect
     *
     * @param tabView
     */
    @Override
    public void tabSelected(View tabView) {
        // The root of item_tab must be a RelativeLayout or this cast throws. Only direct children
        // are scanned, so a TextView nested inside another layout keeps its color.
        RelativeLayout relativeLayout = (RelativeLayout) tabView;
        int relChildCounts = relativeLayout.getChildCount();
        for (int j = 0; j < relChildCounts; j++) {
            View childView = relativeLayout.getChildAt(j);
            if (childView instanceof TextView) {
                TextView textView = (TextView) childView;
                textView.setTextColor(VallaLixApplication.getInstance().getResources().getColor(R.color.system_bg));
            }

        }
    }

    /**
     * 用户选中 取消选中时effect
     *
     * @param tabView
     */
    @Override
    public void tabUnselected(View tabView) {
        // Mirrors tabSelected, but resets the text to black.
        RelativeLayout relativeLayout = (RelativeLayout) tabView;
        int relChildCounts = relativeLayout.getChildCount();
        for (int j = 0; j < relChildCounts; j++) {
            View childView = relativeLayout.getChildAt(j);
            if (childView instanceof TextView) {
                TextView textView = (TextView) childView;
                textView.setTextColor(VallaLixApplication.getInstance().getResources().getColor(R.color.black));
            }
        }
    }

    /**
     * The superclass is not called, so pages scrolled away stay attached instead of being removed.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }
}
