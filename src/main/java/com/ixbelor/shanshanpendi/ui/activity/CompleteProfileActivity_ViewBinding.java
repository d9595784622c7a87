/*
 * Binds the nine view fields of CompleteProfileActivity to views found by id, and clears them
 * again on unbind. The one-argument constructor searches the activity's window decor view, so it
 * must run after the content view is set; the two-argument form searches any given root. Each
 * lookup fails at once if the id is absent or the view has another type.
 */
package com.ixbelor.shanshanpendi.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallalix.ble.R;

public class CompleteProfileActivity_ViewBinding implements Unbinder {
    /**
     * Held only between binding and unbind; null afterwards marks the binding as cleared.
     */
    private CompleteProfileActivity target;

    public CompleteProfileActivity_ViewBinding(CompleteProfileActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CompleteProfileActivity_ViewBinding(CompleteProfileActivity target, View source) {
        this.target = target;

        // Lookups run in field order, so the first missing id stops binding and the remaining
        // fields stay unset.
        target.ll_headimage = Utils.findRequiredViewAsType(source, R.id.ll_headimage, "field 'll_headimage'", LinearLayout.class);
        target.ll_realname = Utils.findRequiredViewAsType(source, R.id.ll_realname, "field 'll_realname'", LinearLayout.class);
        target.ll_gender = Utils.findRequiredViewAsType(source, R.id.ll_gender, "field 'll_gender'", LinearLayout.class);
        target.ll_region = Utils.findRequiredViewAsType(source, R.id.ll_region, "field 'll_region'", LinearLayout.class);
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
        target.txt_sex = Utils.findRequiredViewAsType(source, R.id.txt_sex, "field 'txt_sex'", TextView.class);
        target.txt_area = Utils.findRequiredViewAsType(source, R.id.txt_area, "field 'txt_area'", TextView.class);
        target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
        target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    }

    @Override
    public void unbind() {
        CompleteProfileActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes a second unbind hit the check above and throw, instead
        // of silently nulling the fields again.
        this.target = null;

        target.ll_headimage = null;
        target.ll_realname = null;
        target.ll_gender = null;
        target.ll_region = null;
        target.et_name = null;
        target.txt_sex = null;
        target.txt_area = null;
        target.btn_submit = null;
        target.iv_head = null;
    }
}
