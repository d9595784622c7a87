/*
 * Binds ActivityNewDevice's six view fields to views looked up by id, and clears them again. Each
 * constructor stores the activity and assigns every field through Utils.findRequiredViewAsType,
 * which checks that the view exists and has the expected class. unbind nulls the same fields.
 */
package com.vallalix.ujk.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallalix.ble.R;
import com.ixbelor.shanshanpendi.ui.widgets.CircleImageView;

public class ActivityNewDevice_ViewBinding implements Unbinder {
  private ActivityNewDevice target;

  /**
   * Uses the window's decor view as the root for the lookups, so the activity's layout must
   * already be set.
   */
  public ActivityNewDevice_ViewBinding(ActivityNewDevice target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityNewDevice_ViewBinding(ActivityNewDevice target, View source) {
    this.target = target;

    target.input_device_nice_name = Utils.findRequiredViewAsType(source, R.id.input_device_nice_name, "field 'input_device_nice_name'", EditText.class);
    target.civ_device_logo = Utils.findRequiredViewAsType(source, R.id.civ_device_logo, "field 'civ_device_logo'", CircleImageView.class);
    target.txt_device_name = Utils.findRequiredViewAsType(source, R.id.txt_device_name, "field 'txt_device_name'", TextView.class);
    target.txt_device_type_desc = Utils.findRequiredViewAsType(source, R.id.txt_device_type_desc, "field 'txt_device_type_desc'", TextView.class);
    target.txt_device_name1 = Utils.findRequiredViewAsType(source, R.id.txt_device_name1, "field 'txt_device_name1'", TextView.class);
    target.fl_top_bg = Utils.findRequiredViewAsType(source, R.id.fl_top_bg, "field 'fl_top_bg'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ActivityNewDevice target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.input_device_nice_name = null;
    target.civ_device_logo = null;
    target.txt_device_name = null;
    target.txt_device_type_desc = null;
    target.txt_device_name1 = null;
    target.fl_top_bg = null;
  }
}
