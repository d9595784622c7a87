/*
 * Connects each view field of ActivityCurrentSetting to its view in the inflated layout, and later
 * clears them again. The constructors look up every view by layout id and assign it straight into
 * the activity's package-visible fields, so the activity must already have its content view set
 * when binding starts. unbind reverses this, and it can run only once. The fields cover two plans,
 * each with subtract and add icons, a current-value text and a reset text, plus two
 * IncreasingColumnView columns and texts for the item, part, time and current name.
 */
package com.vallalix.ujk.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallalix.ble.R;
import com.vallalix.ujk.view.IncreasingColumnView;

public class ActivityCurrentSetting_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and held only until unbind; null afterwards marks the bindings as
   * cleared.
   */
  private ActivityCurrentSetting target;

  /**
   * Binds against the window's decor view, the root that holds whatever content setContentView
   * installed, so every id in the activity layout is reachable.
   */
  public ActivityCurrentSetting_ViewBinding(ActivityCurrentSetting target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is not found under source or the view is not of the requested
   * class, and the quoted field name goes into that error. A layout missing any of these nineteen
   * ids therefore fails here, during binding, rather than later on first use.
   */
  public ActivityCurrentSetting_ViewBinding(ActivityCurrentSetting target, View source) {
    this.target = target;

    target.img_plan1_sub = Utils.findRequiredViewAsType(source, R.id.img_plan1_sub, "field 'img_plan1_sub'", ImageView.class);
    target.img_plan2_sub = Utils.findRequiredViewAsType(source, R.id.img_plan2_sub, "field 'img_plan2_sub'", ImageView.class);
    target.img_plan1_add = Utils.findRequiredViewAsType(source, R.id.img_plan1_add, "field 'img_plan1_add'", ImageView.class);
    target.img_plan2_add = Utils.findRequiredViewAsType(source, R.id.img_plan2_add, "field 'img_plan2_add'", ImageView.class);
    target.txt_plan1_current_value = Utils.findRequiredViewAsType(source, R.id.txt_plan1_current_value, "field 'txt_plan1_current_value'", TextView.class);
    target.txt_plan2_current_value = Utils.findRequiredViewAsType(source, R.id.txt_plan2_current_value, "field 'txt_plan2_current_value'", TextView.class);
    target.icv_top = Utils.findRequiredViewAsType(source, R.id.icv_top, "field 'icv_top'", IncreasingColumnView.class);
    target.icv_bottom = Utils.findRequiredViewAsType(source, R.id.icv_bottom, "field 'icv_bottom'", IncreasingColumnView.class);
    target.txt_item_name = Utils.findRequiredViewAsType(source, R.id.txt_item_name, "field 'txt_item_name'", TextView.class);
    target.txt_part = Utils.findRequiredViewAsType(source, R.id.txt_part, "field 'txt_part'", TextView.class);
    target.txt_part_name = Utils.findRequiredViewAsType(source, R.id.txt_part_name, "field 'txt_part_name'", TextView.class);
    target.txt_time1 = Utils.findRequiredViewAsType(source, R.id.txt_time1, "field 'txt_time1'", TextView.class);
    target.img_meddle_sign = Utils.findRequiredViewAsType(source, R.id.img_meddle_sign, "field 'img_meddle_sign'", ImageView.class);
    target.div_plan2 = Utils.findRequiredViewAsType(source, R.id.div_plan2, "field 'div_plan2'", LinearLayout.class);
    target.div_change_module = Utils.findRequiredViewAsType(source, R.id.div_change_module, "field 'div_change_module'", LinearLayout.class);
    target.txt_begin = Utils.findRequiredViewAsType(source, R.id.txt_begin, "field 'txt_begin'", TextView.class);
    target.txt_plan1_reset = Utils.findRequiredViewAsType(source, R.id.txt_plan1_reset, "field 'txt_plan1_reset'", TextView.class);
    target.txt_plan2_reset = Utils.findRequiredViewAsType(source, R.id.txt_plan2_reset, "field 'txt_plan2_reset'", TextView.class);
    target.txt_current_name = Utils.findRequiredViewAsType(source, R.id.txt_current_name, "field 'txt_current_name'", TextView.class);
  }

  @Override
  public void unbind() {
    // The reference is copied and cleared before the fields are touched, so a second call throws
    // instead of running again; afterwards the activity holds none of these views.
    ActivityCurrentSetting target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_plan1_sub = null;
    target.img_plan2_sub = null;
    target.img_plan1_add = null;
    target.img_plan2_add = null;
    target.txt_plan1_current_value = null;
    target.txt_plan2_current_value = null;
    target.icv_top = null;
    target.icv_bottom = null;
    target.txt_item_name = null;
    target.txt_part = null;
    target.txt_part_name = null;
    target.txt_time1 = null;
    target.img_meddle_sign = null;
    target.div_plan2 = null;
    target.div_change_module = null;
    target.txt_begin = null;
    target.txt_plan1_reset = null;
    target.txt_plan2_reset = null;
    target.txt_current_name = null;
  }
}
