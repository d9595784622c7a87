/*
 * Looks up the activity's begin text view under a root view and assigns it to the activity's
 * field. unbind clears that field again and accepts only one call per binding object.
 */
package com.vallalix.ujk.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallalix.ble.R;

public class ActivityReadyFindDevice_ViewBinding implements Unbinder {
  private ActivityReadyFindDevice target;

  public ActivityReadyFindDevice_ViewBinding(ActivityReadyFindDevice target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityReadyFindDevice_ViewBinding(ActivityReadyFindDevice target, View source) {
    this.target = target;

    target.txt_begin = Utils.findRequiredViewAsType(source, R.id.txt_begin, "field 'txt_begin'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityReadyFindDevice target = this.target;
    // The target is read before it is nulled, so a second unbind finds null and throws instead of
    // clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_begin = null;
  }
}
