/*
 * A ProgressBar that switches on indeterminate mode in every constructor, so it spins without
 * progress values whether it is built in code or from XML.
 */
package com.ixbelor.shanshanpendi.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 加载中的转圈控件 (an indeterminate spinner); callers only show and hide it.
 */
public class LoadingView extends ProgressBar {

    public LoadingView(Context context) {
        super(context);
        setIndeterminate(true);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Called after super, so it holds whatever the XML attributes say.
        setIndeterminate(true);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(true);
    }
}
