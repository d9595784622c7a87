/*
 * Fills the profile screen's single iv_icon03 field from a required view found by id under the
 * decor view or a given source, and nulls it again in unbind, which throws if called twice.
 */
package com.ixbelor.shanshanpendi.ui.activity.r2;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallalix.ble.R;

public class ActivityPersonProfile_ViewBinding implements Unbinder {
  private ActivityPersonProfile target;

  public ActivityPersonProfile_ViewBinding(ActivityPersonProfile target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityPersonProfile_ViewBinding(ActivityPersonProfile target, View source) {
    this.target = target;

    // An untyped lookup, so the field receives a plain View with no class check.
    target.iv_icon03 = Utils.findRequiredView(source, R.id.iv_icon03, "field 'iv_icon03'");
  }

  @Override
  public void unbind() {
    ActivityPersonProfile target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_icon03 = null;
  }
}
