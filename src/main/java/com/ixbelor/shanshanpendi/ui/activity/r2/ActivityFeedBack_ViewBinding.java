/*
 * Butter Knife view binder for ActivityFeedBack: it assigns the three views found under the source
 * view to the activity's fields, using the window's decor view by default, and unbind sets them
 * back to null.
 */
package com.ixbelor.shanshanpendi.ui.activity.r2;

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

    // Throws if any id is absent or its view is not of the requested type.
    target.et_context = Utils.findRequiredViewAsType(source, R.id.et_context, "field 'et_context'", EditText.class);
    target.et_concat = Utils.findRequiredViewAsType(source, R.id.et_concat, "field 'et_concat'", EditText.class);
    target.txt_submit = Utils.findRequiredViewAsType(source, R.id.txt_submit, "field 'txt_submit'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityFeedBack target = this.target;
    // Clearing the target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_context = null;
    target.et_concat = null;
    target.txt_submit = null;
  }
}
