/*
 * Supplies a fixed list of fragments and optional titles to a ViewPager. The page count is the
 * fragment list size, or 0 before setFragments is called. The titles array must cover every
 * position because it is indexed without checks.
 */
package com.ixbelor.shanshanpendi.ui.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class ViewPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> mFragments;
    String[] titles;

    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public ViewPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    /**
     * The adapter is not notified, so this must be called before the pager reads the adapter, or
     * be followed by notifyDataSetChanged.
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


    /**
     * The superclass is not called, so fragments scrolled out of range are not detached from the
     * pager.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }
}
