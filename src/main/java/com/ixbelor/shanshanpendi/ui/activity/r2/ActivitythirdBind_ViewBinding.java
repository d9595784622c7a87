/*
 * Connects the fields of an ActivitythirdBind to views found by id under a root view, and clears
 * them again on unbind. The constructor does all lookups at once: each required lookup throws if
 * its id is missing from the layout or the view has the wrong type. unbind may run only once per
 * binding, and afterwards every bound field is null.
 */
package com.ixbelor.shanshanpendi.ui.activity.r2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallalix.ble.R;

public class ActivitythirdBind_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind. It doubles as the "already unbound" flag once set to
     * null.
     */
    private ActivitythirdBind target;

    /**
     * Searches the window's decor view, so call this only after setContentView has inflated the
     * layout; otherwise the required lookups below find nothing and throw.
     */
    public ActivitythirdBind_ViewBinding(ActivitythirdBind target) {
        this(target, target.getWindow().getDecorView());
    }

    public ActivitythirdBind_ViewBinding(ActivitythirdBind target, View source) {
        this.target = target;

        target.et_text = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'et_text'", EditText.class);
        target.txt_ok = Utils.findRequiredViewAsType(source, R.id.txt_ok, "field 'txt_ok'", TextView.class);
        target.et_checkcode = Utils.findRequiredViewAsType(source, R.id.et_checkcode, "field 'et_checkcode'", EditText.class);
        target.btn_getcheckcode = Utils.findRequiredViewAsType(source, R.id.btn_getcheckcode, "field 'btn_getcheckcode'", Button.class);
        // layout_chkcode is looked up without a type check, so any View subclass under this id is
        // accepted.
        target.layout_chkcode = Utils.findRequiredView(source, R.id.layout_chkcode, "field 'layout_chkcode'");
        target.iv_user_img = Utils.findRequiredViewAsType(source, R.id.iv_user_img, "field 'iv_user_img'", ImageView.class);
        target.ed_nickname = Utils.findRequiredViewAsType(source, R.id.ed_nickname, "field 'ed_nickname'", TextView.class);
        target.tv_protocol_license = Utils.findRequiredViewAsType(source, R.id.tv_protocol_license, "field 'tv_protocol_license'", TextView.class);
        target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", TextView.class);
        target.et_sure_password = Utils.findRequiredViewAsType(source, R.id.et_sure_password, "field 'et_sure_password'", TextView.class);
        target.rad_group = Utils.findRequiredViewAsType(source, R.id.rad_group, "field 'rad_group'", RadioGroup.class);
        target.ll_layout_sure_password = Utils.findRequiredViewAsType(source, R.id.ll_layout_sure_password, "field 'll_layout_sure_password'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ActivitythirdBind target = this.target;
        // A second unbind fails here because target was nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference first means that even if a later step failed, this binding could
        // not be reused.
        this.target = null;

        target.et_text = null;
        target.txt_ok = null;
        target.et_checkcode = null;
        target.btn_getcheckcode = null;
        target.layout_chkcode = null;
        target.iv_user_img = null;
        target.ed_nickname = null;
        target.tv_protocol_license = null;
        target.et_password = null;
        target.et_sure_password = null;
        target.rad_group = null;
        target.ll_layout_sure_password = null;
    }
}
