/*
 * Builds the whole alert layout in code, with no XML: a white vertical column holding a hidden
 * title, the message and a horizontal row of buttons. The constructor is private, so dialogs come
 * only from the buildAlert factories. Each factory sets the message and adds its buttons through
 * addButton, in left-to-right order. Every button's click handler reads mDismiss when it is
 * clicked, so setDismissFalse also affects buttons that were added earlier.
 */
package com.yuntongxun.ecdemo.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Alert dialog with a message, an optional title and one or two buttons (left = negative,
 * right = positive). A button click calls its listener and then closes the dialog, unless
 * setDismissFalse() was called.
 */
public class ECAlertDialog extends Dialog {

    /**
     * Starts GONE, and only setTitle with non-empty text makes it visible, so an untitled dialog
     * takes no space for it.
     */
    private final TextView mTitleView;
    private final TextView mMessageView;
    private final LinearLayout mLayoutButton;
    /**
     * Each factory sets this to the first button it adds, which is the left one in the row, or the
     * only one.
     */
    private Button mNegativeButton;
    /**
     * Each click handler reads this after calling its listener, so a listener that calls
     * setDismissFalse also keeps the dialog open for its own click.
     */
    private boolean mDismiss = true;

    private ECAlertDialog(Context context) {
        super(context);
        // Android requires window features to be requested before setContentView, which comes at
        // the end of the constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Padding in pixels, taken from dp(); at density 2.0 this is 32 px, and pad / 2 gives 16
        // px.
        int pad = dp(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, dp(context, 8));

        mTitleView = new TextView(context);
        mTitleView.setTextSize(18);
        mTitleView.setTextColor(Color.BLACK);
        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setPadding(0, 0, 0, pad / 2);
        mTitleView.setVisibility(View.GONE);
        root.addView(mTitleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mMessageView = new TextView(context);
        mMessageView.setTextSize(16);
        mMessageView.setTextColor(Color.DKGRAY);
        mMessageView.setPadding(0, pad / 2, 0, pad);
        root.addView(mMessageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mLayoutButton = new LinearLayout(context);
        mLayoutButton.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(mLayoutButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // The window background is made transparent so that the theme's window background does not
        // show around the content; only the white root is seen.
        setContentView(root);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private static int dp(Context context, int value) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 8 dp at density 1.33 gives
        // 10.64 + 0.5 = 11.14, which becomes 11.
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Two buttons: "取消" only closes the dialog, "确定" calls listener.
     */
    public static ECAlertDialog buildAlert(Context context, CharSequence message,
                                           DialogInterface.OnClickListener listener) {
        // The cancel listener is null, so "取消" only closes the dialog, provided mDismiss is still
        // true.
        return buildAlert(context, message, "取消", "确定", null, listener);
    }

    /**
     * One button, which is the dialog's negative button (getNegativeButton()).
     */
    public static ECAlertDialog buildAlert(Context context, CharSequence message, CharSequence button,
                                           DialogInterface.OnClickListener listener) {
        ECAlertDialog dialog = new ECAlertDialog(context);
        dialog.mMessageView.setText(message);
        // The single button is stored as the negative button, so getNegativeButton returns it and
        // its listener receives BUTTON_NEGATIVE.
        dialog.mNegativeButton = dialog.addButton(button, listener, DialogInterface.BUTTON_NEGATIVE);
        return dialog;
    }

    /**
     * Two buttons: cancel (left, negative) and ok (right, positive); either listener may be null.
     */
    public static ECAlertDialog buildAlert(Context context, CharSequence message, CharSequence cancel,
                                           CharSequence ok, DialogInterface.OnClickListener cancelListener,
                                           DialogInterface.OnClickListener okListener) {
        ECAlertDialog dialog = new ECAlertDialog(context);
        dialog.mMessageView.setText(message);
        dialog.mNegativeButton = dialog.addButton(cancel, cancelListener, DialogInterface.BUTTON_NEGATIVE);
        // addButton appends to the row, so this call order puts cancel on the left and ok on the
        // right.
        dialog.addButton(ok, okListener, DialogInterface.BUTTON_POSITIVE);
        return dialog;
    }

    private Button addButton(CharSequence text, final DialogInterface.OnClickListener listener, final int which) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(v -> {
            if (listener != null) {
                // The listener runs before dismiss(), so it still sees the dialog open and can
                // change mDismiss for this click.
                listener.onClick(ECAlertDialog.this, which);
            }
            if (mDismiss) {
                dismiss();
            }
        });
        // Width 0 with weight 1 shares the row equally, so two buttons get half of the width each.
        mLayoutButton.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    @Override
    public void setTitle(CharSequence title) {
        // The window is created with FEATURE_NO_TITLE, so the title the user sees is mTitleView.
        super.setTitle(title);
        mTitleView.setText(title);
        // A null or empty title hides the view again.
        mTitleView.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
    }

    public void setMessageTextColor(int color) {
        mMessageView.setTextColor(color);
    }

    /**
     * Button clicks no longer close the dialog.
     */
    public void setDismissFalse() {
        // Nothing shown resets this to true, so button listeners must call dismiss() themselves
        // from then on.
        mDismiss = false;
    }

    public Button getNegativeButton() {
        return mNegativeButton;
    }
}
