/*
 * Binds ProfileEditActivity's four @BindView rows to the views with matching ids, and clears them
 * again on unbind.
 */
package com.ixbelor.shanshanpendi.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallalix.ble.R;

public class ProfileEditActivity_ViewBinding implements Unbinder {
    private ProfileEditActivity target;

    public ProfileEditActivity_ViewBinding(ProfileEditActivity target) {
        // Uses the window's decor view as the root, so the ids are searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public ProfileEditActivity_ViewBinding(ProfileEditActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if a view with this id is missing or has another type, so
        // the layout must contain all four rows.
        target.div_rl_sign = Utils.findRequiredViewAsType(source, R.id.div_rl_sign, "field 'div_rl_sign'", RelativeLayout.class);
        target.div_rl_area = Utils.findRequiredViewAsType(source, R.id.div_rl_area, "field 'div_rl_area'", RelativeLayout.class);
        target.div_rl_gender = Utils.findRequiredViewAsType(source, R.id.div_rl_gender, "field 'div_rl_gender'", RelativeLayout.class);
        target.div_rl_birthday = Utils.findRequiredViewAsType(source, R.id.div_rl_birthday, "field 'div_rl_birthday'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ProfileEditActivity target = this.target;
        // A second unbind fails, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.div_rl_sign = null;
        target.div_rl_area = null;
        target.div_rl_gender = null;
        target.div_rl_birthday = null;
    }
}
