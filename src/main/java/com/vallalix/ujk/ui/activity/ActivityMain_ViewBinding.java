/*
 * Binds ActivityMain's three fields to views looked up by id, and sets them back to null on
 * unbind.
 */
package com.vallalix.ujk.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallalix.ble.R;

public class ActivityMain_ViewBinding implements Unbinder {
  private ActivityMain target;

  public ActivityMain_ViewBinding(ActivityMain target) {
    // The window's decor view is the search root, so the ids are resolved across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityMain_ViewBinding(ActivityMain target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is missing or the view has another
    // type.
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_home_tab, "field 'mRadioGroup'", RadioGroup.class);
    target.div_tab_homepage = Utils.findRequiredViewAsType(source, R.id.div_tab_homepage, "field 'div_tab_homepage'", LinearLayout.class);
    target.div_tab_mine = Utils.findRequiredViewAsType(source, R.id.div_tab_mine, "field 'div_tab_mine'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ActivityMain target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioGroup = null;
    target.div_tab_homepage = null;
    target.div_tab_mine = null;
  }
}
