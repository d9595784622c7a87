/*
 * Builds, in code, a white vertical column with a hidden title above a ListView of the given
 * strings, each shown in simple_list_item_1 rows. A tap passes the row position to the listener,
 * if one is set, and then always closes the dialog. The listener is read when the tap happens, so
 * it may be set before or after show().
 */
package com.yuntongxun.ecdemo.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * Dialog that lists the given texts; tapping one tells the listener its position and closes
 * the dialog.
 */
public class ECListDialog extends Dialog {

    private final TextView mTitleView;
    /**
     * May stay null; a tap then only closes the dialog.
     */
    private OnDialogItemClickListener mListener;

    public ECListDialog(Context context, List<String> items) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16 dp converted to pixels with rounding; at density 2.0 this is 32 px.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density + 0.5f);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        mTitleView = new TextView(context);
        mTitleView.setTextSize(18);
        mTitleView.setTextColor(Color.BLACK);
        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setPadding(pad, pad, pad, pad);
        mTitleView.setVisibility(View.GONE);
        root.addView(mTitleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        ListView listView = new ListView(context);
        // Rows appear in list order, so the position a tap reports is an index into items.
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (mListener != null) {
                mListener.onDialogItemClick(ECListDialog.this, position);
            }
            // Runs whether or not a listener is set, so every tap closes the list.
            dismiss();
        });
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        // The transparent window background leaves only the white root visible.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void setOnDialogItemClickListener(OnDialogItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        mTitleView.setText(title);
        // A null or empty title keeps the title view hidden.
        mTitleView.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
    }

    public interface OnDialogItemClickListener {
        /**
         * The dialog passed in is this list dialog; it has not been dismissed yet when the call is
         * made.
         */
        void onDialogItemClick(Dialog dialog, int position);
    }
}
