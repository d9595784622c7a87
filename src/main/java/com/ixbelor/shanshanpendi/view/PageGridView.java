package com.ixbelor.shanshanpendi.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

/**
 * 分页网格: a vertical layout holding a GridView (gridview) with the given footer (footerView,
 * e.g. a "loading more" row) below it. The caller fills the grid and shows or hides the footer.
 */
public class PageGridView extends LinearLayout {

    public GridView gridview;
    public LinearLayout footerView;

    public PageGridView(Context context, LinearLayout footerView) {
        super(context);
        setOrientation(VERTICAL);
        gridview = new GridView(context);
        this.footerView = footerView;
        addView(gridview, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
