/*
 * Butter Knife binding for ActivityBeReady. The constructor finds three required views in the
 * source view, the window's decor view by default, and assigns them to the activity's fields.
 * unbind clears those fields again.
 */
package com.vallalix.ujk.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallalix.ble.R;

public class ActivityBeReady_ViewBinding implements Unbinder {
    private ActivityBeReady target;

    public ActivityBeReady_ViewBinding(ActivityBeReady target) {
        this(target, target.getWindow().getDecorView());
    }

    public ActivityBeReady_ViewBinding(ActivityBeReady target, View source) {
        this.target = target;

        // Binding fails with a message naming the field if any view is missing or has the wrong
        // type.
        target.img_bg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'img_bg'", ImageView.class);
        target.txt_begin = Utils.findRequiredViewAsType(source, R.id.txt_begin, "field 'txt_begin'", TextView.class);
        target.div_bottom_bg = Utils.findRequiredViewAsType(source, R.id.div_bottom_bg, "field 'div_bottom_bg'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ActivityBeReady target = this.target;
        // Only one unbind is allowed; target is nulled, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_bg = null;
        target.txt_begin = null;
        target.div_bottom_bg = null;
    }
}
