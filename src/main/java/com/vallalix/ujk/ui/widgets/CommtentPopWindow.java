package com.vallalix.ujk.ui.widgets;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Tip shown over the current-setting screen when it opens: how to set the currents before
 * starting. A tap on it or outside it closes it.
 */
public class CommtentPopWindow extends PopupWindow {

    public CommtentPopWindow(Activity context) {
        super(context);
        TextView content = new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        content.setPadding(padding, padding, padding, padding);
        content.setTextColor(Color.WHITE);
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        content.setText("请逐个阶段调节左右通道的电流强度（点“下一阶段”切换），每个阶段都设置后再点击“开始”。");
        content.setOnClickListener(v -> dismiss());
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0xCC000000));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    /**
     * Shows the tip at the top of the anchor once the anchor is attached to its window (the
     * screen calls this from onCreate).
     */
    public void showPopupWindow(final View anchor) {
        anchor.post(() -> {
            if (!isShowing()) {
                showAtLocation(anchor, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
    }
}
