/*
 * Butter Knife binding for ActivityBeReadyUsers. The constructor finds four required views in the
 * source view, the window's decor view by default, and assigns them to the activity's fields.
 * unbind clears those fields again.
 */
package com.vallalix.ujk.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallalix.ble.R;

public class ActivityBeReadyUsers_ViewBinding implements Unbinder {
    private ActivityBeReadyUsers target;

    public ActivityBeReadyUsers_ViewBinding(ActivityBeReadyUsers target) {
        this(target, target.getWindow().getDecorView());
    }

    public ActivityBeReadyUsers_ViewBinding(ActivityBeReadyUsers target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the view is missing or has the wrong
        // type.
        target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
        target.txt_begin = Utils.findRequiredViewAsType(source, R.id.txt_begin, "field 'txt_begin'", TextView.class);
        target.textView13 = Utils.findRequiredViewAsType(source, R.id.textView13, "field 'textView13'", TextView.class);
        target.div_bottom_bg = Utils.findRequiredViewAsType(source, R.id.div_bottom_bg, "field 'div_bottom_bg'", LinearLayout.class);

    }

    @Override
    public void unbind() {
        ActivityBeReadyUsers target = this.target;
        // Only one unbind is allowed; target is nulled, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPager = null;
        target.txt_begin = null;
        target.textView13 = null;
        target.div_bottom_bg = null;
    }
}
