/*
 * Connects each view field of ActivityInTreatment to its view in the inflated layout, and clears
 * them again on unbind. Every field is looked up by id under the source view and written straight
 * into the activity, so the content view must exist before binding starts. An absent id or a view
 * of the wrong class makes the constructor throw, with the quoted field name in the error. The
 * views form two plans, each with subtract and add icons, a value text, four state frames and a
 * LineView background, alongside control icons, an UpDownChronometer timer and a device status
 * text.
 */
package com.vallalix.ujk.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallalix.ble.R;
import com.vallalix.ujk.view.LineView;
import com.vallalix.ujk.view.MoveingLigthView;
import com.vallalix.ujk.view.UpDownChronometer;

public class ActivityInTreatment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind.
   */
  private ActivityInTreatment target;

  /**
   * Uses the window's decor view as the root, so the lookups cover the whole activity layout.
   */
  public ActivityInTreatment_ViewBinding(ActivityInTreatment target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityInTreatment_ViewBinding(ActivityInTreatment target, View source) {
    this.target = target;

    target.img_plan1_sub = Utils.findRequiredViewAsType(source, R.id.img_plan1_sub, "field 'img_plan1_sub'", ImageView.class);
    target.img_plan2_sub = Utils.findRequiredViewAsType(source, R.id.img_plan2_sub, "field 'img_plan2_sub'", ImageView.class);
    target.img_plan1_add = Utils.findRequiredViewAsType(source, R.id.img_plan1_add, "field 'img_plan1_add'", ImageView.class);
    target.img_plan2_add = Utils.findRequiredViewAsType(source, R.id.img_plan2_add, "field 'img_plan2_add'", ImageView.class);
    target.txt_plan1_current_value = Utils.findRequiredViewAsType(source, R.id.txt_plan1_current_value, "field 'txt_plan1_current_value'", TextView.class);
    target.txt_plan2_current_value = Utils.findRequiredViewAsType(source, R.id.txt_plan2_current_value, "field 'txt_plan2_current_value'", TextView.class);
    // These four fields are bound to ids whose names do not match the field names. Renaming a
    // field or an id must keep the pair in step here.
    target.txt_item_name = Utils.findRequiredViewAsType(source, R.id.textView33, "field 'txt_item_name'", TextView.class);
    target.txt_part = Utils.findRequiredViewAsType(source, R.id.textView35, "field 'txt_part'", TextView.class);
    target.txt_part_name = Utils.findRequiredViewAsType(source, R.id.textView40, "field 'txt_part_name'", TextView.class);
    target.txt_time1 = Utils.findRequiredViewAsType(source, R.id.textView34, "field 'txt_time1'", TextView.class);
    // The timer is looked up as an UpDownChronometer, so the activity's field must have that type
    // or a supertype of it.
    target.ct_time2 = Utils.findRequiredViewAsType(source, R.id.ct_time2, "field 'ct_time2'", UpDownChronometer.class);
    target.img_meddle_sign = Utils.findRequiredViewAsType(source, R.id.img_meddle_sign, "field 'img_meddle_sign'", ImageView.class);
    target.div_plan2 = Utils.findRequiredViewAsType(source, R.id.div_plan2, "field 'div_plan2'", LinearLayout.class);
    target.div_change_module = Utils.findRequiredViewAsType(source, R.id.div_change_module, "field 'div_change_module'", LinearLayout.class);
    // Plan 1 has four frames (up, center, down and wait) over a LineView background. Plan 2 below
    // repeats the same five ids, with plan2 in place of plan1.
    target.fl_plan1_current_up = Utils.findRequiredViewAsType(source, R.id.fl_plan1_current_up, "field 'fl_plan1_current_up'", FrameLayout.class);
    target.fl_plan1_current_center = Utils.findRequiredViewAsType(source, R.id.fl_plan1_current_center, "field 'fl_plan1_current_center'", FrameLayout.class);
    target.fl_plan1_current_down = Utils.findRequiredViewAsType(source, R.id.fl_plan1_current_down, "field 'fl_plan1_current_down'", FrameLayout.class);
    target.fl_plan1_current_wait = Utils.findRequiredViewAsType(source, R.id.fl_plan1_current_wait, "field 'fl_plan1_current_wait'", FrameLayout.class);
    target.div_plan1_current_bg = Utils.findRequiredViewAsType(source, R.id.div_plan1_current_bg, "field 'div_plan1_current_bg'", LineView.class);
    target.fl_plan2_current_up = Utils.findRequiredViewAsType(source, R.id.fl_plan2_current_up, "field 'fl_plan2_current_up'", FrameLayout.class);
    target.fl_plan2_current_center = Utils.findRequiredViewAsType(source, R.id.fl_plan2_current_center, "field 'fl_plan2_current_center'", FrameLayout.class);
    target.fl_plan2_current_down = Utils.findRequiredViewAsType(source, R.id.fl_plan2_current_down, "field 'fl_plan2_current_down'", FrameLayout.class);
    target.fl_plan2_current_wait = Utils.findRequiredViewAsType(source, R.id.fl_plan2_current_wait, "field 'fl_plan2_current_wait'", FrameLayout.class);
    target.div_plan2_current_bg = Utils.findRequiredViewAsType(source, R.id.div_plan2_current_bg, "field 'div_plan2_current_bg'", LineView.class);
    target.img_begin_or_wait = Utils.findRequiredViewAsType(source, R.id.img_begin_or_wait, "field 'img_begin_or_wait'", ImageView.class);
    target.img_end = Utils.findRequiredViewAsType(source, R.id.img_end, "field 'img_end'", ImageView.class);
    target.div_plan_bg = Utils.findRequiredViewAsType(source, R.id.div_plan_bg, "field 'div_plan_bg'", LinearLayout.class);
    // img_next_phese keeps that spelling in both the field and the id, so correcting only one side
    // breaks this lookup.
    target.img_next_phese = Utils.findRequiredViewAsType(source, R.id.img_next_phese, "field 'img_next_phese'", ImageView.class);
    target.img_power = Utils.findRequiredViewAsType(source, R.id.img_power, "field 'img_power'", ImageView.class);
    target.txt_current_name = Utils.findRequiredViewAsType(source, R.id.txt_current_name, "field 'txt_current_name'", TextView.class);
    // Each plan has its own MoveingLigthView, bound separately so the activity can update the two
    // independently.
    target.mlv_plan1 = Utils.findRequiredViewAsType(source, R.id.mlv_plan1, "field 'mlv_plan1'", MoveingLigthView.class);
    target.mlv_plan2 = Utils.findRequiredViewAsType(source, R.id.mlv_plan2, "field 'mlv_plan2'", MoveingLigthView.class);
    target.txt_treat_user_tip = Utils.findRequiredViewAsType(source, R.id.txt_treat_user_tip, "field 'txt_treat_user_tip'", TextView.class);
    // Like the four text fields above, deviceStatus is bound to an id with a different name,
    // txt_device_status.
    target.deviceStatus = Utils.findRequiredViewAsType(source, R.id.txt_device_status, "field 'deviceStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    // The reference is copied and cleared before the fields, so a repeated unbind throws.
    // Afterwards the activity holds none of these thirty-four views.
    ActivityInTreatment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_plan1_sub = null;
    target.img_plan2_sub = null;
    target.img_plan1_add = null;
    target.img_plan2_add = null;
    target.txt_plan1_current_value = null;
    target.txt_plan2_current_value = null;
    target.txt_item_name = null;
    target.txt_part = null;
    target.txt_part_name = null;
    target.txt_time1 = null;
    target.ct_time2 = null;
    target.img_meddle_sign = null;
    target.div_plan2 = null;
    target.div_change_module = null;
    target.fl_plan1_current_up = null;
    target.fl_plan1_current_center = null;
    target.fl_plan1_current_down = null;
    target.fl_plan1_current_wait = null;
    target.div_plan1_current_bg = null;
    target.fl_plan2_current_up = null;
    target.fl_plan2_current_center = null;
    target.fl_plan2_current_down = null;
    target.fl_plan2_current_wait = null;
    target.div_plan2_current_bg = null;
    target.img_begin_or_wait = null;
    target.img_end = null;
    target.div_plan_bg = null;
    target.img_next_phese = null;
    target.img_power = null;
    target.txt_current_name = null;
    target.mlv_plan1 = null;
    target.mlv_plan2 = null;
    target.txt_treat_user_tip = null;
    target.deviceStatus = null;
  }
}
