/*
 * Binds ActivityFeedBack's two input fields and its submit text to their layout views by id, and
 * nulls them again on unbind. Binding throws if any of the three views is absent or of the wrong
 * type.
 */
package com.vallalix.ujk.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallalix.ble.R;

public class ActivityFeedBack_ViewBinding implements Unbinder {
  private ActivityFeedBack target;

  public ActivityFeedBack_ViewBinding(ActivityFeedBack target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityFeedBack_ViewBinding(ActivityFeedBack target, View source) {
    this.target = target;

    target.et_context = Utils.findRequiredViewAsType(source, R.id.et_context, "field 'et_context'", EditText.class);
    target.et_concat = Utils.findRequiredViewAsType(source, R.id.et_concat, "field 'et_concat'", EditText.class);
    target.txt_submit = Utils.findRequiredViewAsType(source, R.id.txt_submit, "field 'txt_submit'", TextView.class);
  }

  @Override
  public void unbind() {
    // A second unbind throws, because the target reference is cleared before the fields are.
    ActivityFeedBack target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_context = null;
    target.et_concat = null;
    target.txt_submit = null;
  }
}
