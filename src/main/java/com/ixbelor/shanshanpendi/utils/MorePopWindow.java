/*
 * Builds a drop-down menu entirely in code: a white vertical list whose rows are horizontal
 * LinearLayouts with a label, each made by addItem under the id callers use to choose visible
 * rows. The constructor adds the rows in a fixed order, then applies visibleItemIds by hiding
 * every row and showing the ones that match, then sets up the popup window. showPopupWindow
 * toggles the menu against an anchor. All rows share one listener, so the listener has to tell
 * them apart by view id.
 */
package com.ixbelor.shanshanpendi.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vallalix.ble.R;

/**
 * The "more" menu under the title bar: message centre (with a new-message mark img_warn), scan,
 * add studio and find. The items named in the constructor are shown and the others hidden;
 * without names, message centre and scan are shown. Every item reports clicks to the listener.
 */
public class MorePopWindow extends PopupWindow {

    /**
     * The root list, kept public so callers can look up rows or the img_warn mark by id after
     * construction.
     */
    public View conentView;

    public MorePopWindow(Activity activity, View.OnClickListener listener, int... visibleItemIds) {
        super(activity);
        // 12dp in pixels; each row uses it as top and bottom padding and twice it on the left and
        // right.
        int pad = AppUtil.dip2px(activity, 12);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout messageCenter = addItem(activity, root, R.id.div_message_center, "消息中心", listener, pad);
        // The mark is an 8dp red square inside the message-centre row, 8dp to the right of the
        // label; it starts visible and nothing here hides it.
        ImageView warn = new ImageView(activity);
        warn.setId(R.id.img_warn);
        warn.setImageDrawable(new ColorDrawable(Color.RED));
        int dot = AppUtil.dip2px(activity, 8);
        LinearLayout.LayoutParams warnParams = new LinearLayout.LayoutParams(dot, dot);
        warnParams.leftMargin = dot;
        messageCenter.addView(warn, warnParams);
        addItem(activity, root, R.id.div_qrcode, "扫一扫", listener, pad);
        // These two rows start hidden, which gives the two-row default when no ids are passed.
        addItem(activity, root, R.id.div_add_work, "创建工作室", listener, pad).setVisibility(View.GONE);
        addItem(activity, root, R.id.div_find, "查找", listener, pad).setVisibility(View.GONE);

        // Every row is hidden first, then only rows with a passed id are shown again; ids that
        // match no view are skipped by the null check, so passing only unknown ids leaves an empty
        // menu.
        if (visibleItemIds != null && visibleItemIds.length > 0) {
            for (int i = 0; i < root.getChildCount(); i++) {
                root.getChildAt(i).setVisibility(View.GONE);
            }
            for (int id : visibleItemIds) {
                View item = root.findViewById(id);
                if (item != null) {
                    item.setVisibility(View.VISIBLE);
                }
            }
        }

        conentView = root;
        setContentView(conentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable, together with a background drawable, let a touch
        // outside the menu or the back key close it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Returns the row so the caller can add views to it or change its visibility.
     */
    private static LinearLayout addItem(Activity activity, LinearLayout root, int id, String text,
                                        View.OnClickListener listener, int pad) {
        LinearLayout item = new LinearLayout(activity);
        item.setId(id);
        item.setOrientation(LinearLayout.HORIZONTAL);
        item.setGravity(Gravity.CENTER_VERTICAL);
        item.setPadding(pad * 2, pad, pad * 2, pad);
        item.setOnClickListener(listener);
        TextView label = new TextView(activity);
        label.setText(text);
        label.setTextColor(Color.DKGRAY);
        label.setTextSize(15);
        item.addView(label);
        root.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return item;
    }

    /**
     * Shows the menu below the anchor, or closes it when it is open.
     */
    public void showPopupWindow(View anchor) {
        // A second call while the menu is open closes it instead of showing it again.
        if (isShowing()) {
            dismiss();
        } else {
            showAsDropDown(anchor);
        }
    }
}
