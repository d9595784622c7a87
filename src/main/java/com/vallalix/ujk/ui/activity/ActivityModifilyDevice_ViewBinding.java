/*
 * Binds ActivityModifilyDevice's four view fields by id and sets them back to null on unbind.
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

public class ActivityModifilyDevice_ViewBinding implements Unbinder {
  private ActivityModifilyDevice target;

  public ActivityModifilyDevice_ViewBinding(ActivityModifilyDevice target) {
    // Uses the window's decor view as the root, so ids resolve anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityModifilyDevice_ViewBinding(ActivityModifilyDevice target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is not of the stated
    // type, so a layout missing any of these views fails at bind time.
    target.input_device_nice_name = Utils.findRequiredViewAsType(source, R.id.input_device_nice_name, "field 'input_device_nice_name'", EditText.class);
    target.civ_device_logo = Utils.findRequiredViewAsType(source, R.id.civ_device_logo, "field 'civ_device_logo'", CircleImageView.class);
    target.fl_top_bg = Utils.findRequiredViewAsType(source, R.id.fl_top_bg, "field 'fl_top_bg'", FrameLayout.class);
    target.txt_device_type_desc = Utils.findRequiredViewAsType(source, R.id.txt_device_type_desc, "field 'txt_device_type_desc'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityModifilyDevice target = this.target;
    // Unbinding is one-shot; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views after unbind.
    target.input_device_nice_name = null;
    target.civ_device_logo = null;
    target.fl_top_bg = null;
    target.txt_device_type_desc = null;
  }
}
