/*
 * Image view that lets go of its drawable whenever it is detached from the window.
 */
package com.vallalix.ujk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageViewNoCache extends ImageView {

    public ImageViewNoCache(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageViewNoCache(Context context) {
        super(context);
    }

    public ImageViewNoCache(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 从屏幕上删除的时候调用的方法
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // If the view is attached again later, it shows no image until one is set again.
        setImageDrawable(null);
    }
}
