/*
 * Connects FragmentSelfAssessment to its layout: the constructor finds the required txt_next
 * TextView in the source view and assigns it, and unbind clears that field, throwing if the
 * bindings were already cleared.
 */
package com.vallalix.ujk.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallalix.ble.R;

public class FragmentSelfAssessment_ViewBinding implements Unbinder {
  private FragmentSelfAssessment target;

  public FragmentSelfAssessment_ViewBinding(FragmentSelfAssessment target, View source) {
    this.target = target;

    target.txt_next = Utils.findRequiredViewAsType(source, R.id.txt_next, "field 'txt_next'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentSelfAssessment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_next = null;
  }
}
