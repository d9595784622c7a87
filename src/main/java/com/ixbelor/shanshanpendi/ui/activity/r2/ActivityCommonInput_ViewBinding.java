/*
 * Butter Knife view binder for ActivityCommonInput: the constructor looks up each annotated view
 * under the source view and assigns it to the activity's field, and unbind clears those fields.
 * The single-argument constructor uses the window's decor view, so the layout must already be set.
 */
package com.ixbelor.shanshanpendi.ui.activity.r2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallalix.ble.R;

public class ActivityCommonInput_ViewBinding implements Unbinder {
  private ActivityCommonInput target;

  public ActivityCommonInput_ViewBinding(ActivityCommonInput target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityCommonInput_ViewBinding(ActivityCommonInput target, View source) {
    this.target = target;

    // Each findRequired call throws if the id is absent from the source view or, for the typed
    // calls, if the view has another type.
    target.et_text = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'et_text'", EditText.class);
    target.txt_ok = Utils.findRequiredViewAsType(source, R.id.txt_ok, "field 'txt_ok'", TextView.class);
    target.et_checkcode = Utils.findRequiredViewAsType(source, R.id.et_checkcode, "field 'et_checkcode'", EditText.class);
    target.btn_getcheckcode = Utils.findRequiredViewAsType(source, R.id.btn_getcheckcode, "field 'btn_getcheckcode'", Button.class);
    target.layout_chkcode = Utils.findRequiredView(source, R.id.layout_chkcode, "field 'layout_chkcode'");
  }

  @Override
  public void unbind() {
    ActivityCommonInput target = this.target;
    // The target is cleared first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_text = null;
    target.txt_ok = null;
    target.et_checkcode = null;
    target.btn_getcheckcode = null;
    target.layout_chkcode = null;
  }
}
