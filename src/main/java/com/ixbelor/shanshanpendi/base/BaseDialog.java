package com.ixbelor.shanshanpendi.base;

import android.app.Activity;
import android.app.Dialog;

/**
 * Dialog base owned by an Activity. The owner is recorded so subclasses can check it (for
 * example before show) and size themselves from its window.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        setOwnerActivity(activity);
    }
}
