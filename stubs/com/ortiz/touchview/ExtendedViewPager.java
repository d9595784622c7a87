// Stands in for com.ortiz.touchview.ExtendedViewPager (the TouchImageView library is not served):
// an androidx ViewPager that leaves a horizontal drag to a zoomed TouchImageView page while the
// picture can still move that way (ActivityGallery).
package com.ortiz.touchview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ExtendedViewPager extends ViewPager {

    public ExtendedViewPager(Context context) {
        super(context);
    }

    public ExtendedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (v instanceof TouchImageView) {
            return v.canScrollHorizontally(-dx);
        }
        return super.canScroll(v, checkV, dx, x, y);
    }
}
