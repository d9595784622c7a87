package com.ixbelor.shanshanpendi.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Dialog builders.
 */
public class DialogUtils {

    /**
     * A dialog that fills the screen with the given layout on a transparent window, so the layout
     * draws its own backdrop. Not yet shown.
     */
    public static Dialog getFullScreenDialog(Context context, int layoutRes) {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(layoutRes);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return dialog;
    }
}
