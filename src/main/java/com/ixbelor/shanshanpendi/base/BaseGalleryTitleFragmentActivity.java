/*
 * Adds a shared title bar to activities whose layout contains one. Once the content view is set,
 * onContentChanged looks up the bar, its back button, title text and right-hand slot, and wires
 * the back button to onBackBtnClick. It also styles the bar's parent according to needChange.
 * Subclasses then fill in the bar through the protected setters, and most of them do nothing when
 * their view is missing from the layout. setContentView binds ButterKnife fields after the layout
 * is in place.
 */
package com.ixbelor.shanshanpendi.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.vallalix.ble.R;

/**
 * Title Fragment Activity
 */
public abstract class BaseGalleryTitleFragmentActivity extends BaseGalleryWorkerFragmentActivity {

    /**
     * Null when the layout has no title bar; all bar styling in onContentChanged is skipped then.
     */
    protected View mLayoutCommonTitleBar;
    private ImageButton mIbtnBackImg;
    /**
     * Read only inside onContentChanged, so a subclass must change it before calling
     * setContentView. True turns on ImmersionBar and the system_bg background; false gives the
     * bar's parent a transparent background.
     */
    protected boolean needChange = true;
    private TextView mTitle;
    private LinearLayout mLayoutRight;
    private View.OnClickListener mBackBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            onBackBtnClick();
        }
    };

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Android calls this from within setContentView once the new views are in place, which is why
     * the view lookups live here rather than in onCreate.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        mLayoutCommonTitleBar = findViewById(R.id.common_title_bar_layout);
        mIbtnBackImg = (ImageButton) findViewById(R.id.common_title_bar_btn_back);
        mTitle = (TextView) findViewById(R.id.common_title_bar_text);
        mLayoutRight = (LinearLayout) findViewById(R.id.layout_common_title_right);
        if (mIbtnBackImg != null) {
            mIbtnBackImg.setOnClickListener(mBackBtnClickListener);
        }
        if (mLayoutCommonTitleBar != null) {

            if (needChange) {
                initImmersionBar(); }
        }
		if (mLayoutCommonTitleBar != null) {
            // The bar's parent is cast to LinearLayout, so the layout must wrap the title bar in
            // one or this throws ClassCastException.
            final LinearLayout titleBar = (LinearLayout) mLayoutCommonTitleBar.getParent();
            if (!needChange && mLayoutCommonTitleBar.getParent() != null) {
                titleBar.setBackgroundColor(getResources().getColor(R.color.transparent));

            } else {
                titleBar.setBackgroundColor(getResources().getColor(R.color.system_bg));

            }
        }
    }

    /**
     * Passes the bar's parent, not the bar itself, to ImmersionBar as its title bar view, then
     * applies the settings with init.
     */
    protected void initImmersionBar()
    {
        if (mLayoutCommonTitleBar != null) {
            final View titleBar = (View) mLayoutCommonTitleBar.getParent();
            ImmersionBar.with(this)
                    .titleBar(titleBar)
                    .init();
        }
    }
    /**
     * super.setContentView runs onContentChanged first, and binding afterwards lets ButterKnife
     * see every view of the new layout.
     */
    @Override
    public void setContentView(final int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
    }

    protected void setCommonTitle(final String strTitle) {
        if (mTitle != null) {
            mTitle.setText(strTitle);
        }
    }

    protected void setCommonTitleListener(final View.OnClickListener listener) {
        if (mTitle != null) {
            mTitle.setOnClickListener(listener);
        }
    }

    /**
     * Colours only the title text view's background, not the whole bar.
     */
    protected void setCommonTilteBackground(final int color) {
        if (mTitle != null) {
            mTitle.setBackgroundColor(color);
        }
    }

    protected void setCommonTitle(final int resIdStrTitle) {
        if (mTitle != null) {
            mTitle.setText(resIdStrTitle);
        }
    }

    protected void setBackBtnVisible(final boolean visible) {
        if (mIbtnBackImg != null) {
            mIbtnBackImg.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Returns null when the layout has no back button.
     */
    public ImageView getBackBtn() {
        return mIbtnBackImg;
    }

    protected void setBackBtnImageRes(final int resId) {
        if (mIbtnBackImg != null) {
            mIbtnBackImg.setImageResource(resId);
        }
    }

    /**
     * An ImageView honours max sizes only with adjustViewBounds on, hence the last call; arguments
     * come as height then width. This setter requires the layout to contain the back button.
     */
    protected void setBackBtnImageSize(final int height, final int width) {
        mIbtnBackImg.setMaxHeight(height);
        mIbtnBackImg.setMaxWidth(width);
        mIbtnBackImg.setAdjustViewBounds(true);
    }

    /**
     * Default back behaviour closes the activity; subclasses override this to change what the
     * title bar's back button does.
     */
    protected void onBackBtnClick() {
        finish();
    }

    /**
     * Replaces whatever the right slot held; the given view must not already have a parent, or
     * addView throws.
     */
    protected void setRightLayout(final View view) {
        if (mLayoutRight != null) {
            mLayoutRight.removeAllViews();
            mLayoutRight.addView(view);
        }
    }

    /**
     * Inflates with no parent, so the root's XML layout params are not applied. Returns the
     * inflated view for further setup, or null when the layout has no right slot.
     */
    protected View setRightLayout(final int resId) {
        if (mLayoutRight != null) {
            final View view = LayoutInflater.from(this).inflate(resId, null);
            if (view != null) {
                mLayoutRight.removeAllViews();
                mLayoutRight.addView(view);
                return view;
            }
        }
        return null;
    }

    protected void setRightLayoutVisible(final boolean visible) {
        if (mLayoutRight != null) {
            mLayoutRight.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
