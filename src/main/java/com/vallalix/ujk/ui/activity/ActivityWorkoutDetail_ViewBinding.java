/*
 * Looks up the workout detail activity's top panel and label under a root view, casts each to its
 * expected type and assigns it to the activity's field. unbind nulls both fields and refuses a
 * second call.
 */
package com.vallalix.ujk.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallalix.ble.R;

public class ActivityWorkoutDetail_ViewBinding implements Unbinder {
  private ActivityWorkoutDetail target;

  public ActivityWorkoutDetail_ViewBinding(ActivityWorkoutDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityWorkoutDetail_ViewBinding(ActivityWorkoutDetail target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source or the view has another
    // type, so a layout without these views fails when binding.
    target.fl_top_plan = Utils.findRequiredViewAsType(source, R.id.fl_top_plan, "field 'fl_top_plan'", FrameLayout.class);
    target.txt_top_label = Utils.findRequiredViewAsType(source, R.id.txt_top_label, "field 'txt_top_label'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityWorkoutDetail target = this.target;
    // The stored target is nulled before the fields are cleared, so a later call reaches this
    // check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_top_plan = null;
    target.txt_top_label = null;
  }
}
