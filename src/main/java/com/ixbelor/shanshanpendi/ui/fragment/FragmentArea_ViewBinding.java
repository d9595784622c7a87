/*
 * Binds FragmentArea's three annotated views from the inflated layout and clears them again on
 * unbind.
 */
package com.ixbelor.shanshanpendi.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallalix.ble.R;

public class FragmentArea_ViewBinding implements Unbinder {
  private FragmentArea target;

  public FragmentArea_ViewBinding(FragmentArea target, View source) {
    this.target = target;

    // Each lookup throws with a message naming the field if the id is missing or the view has
    // another type.
    target.et_keyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'et_keyword'", EditText.class);
    target.btn_search = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btn_search'", Button.class);
    target.ll_allregion = Utils.findRequiredViewAsType(source, R.id.ll_allregion, "field 'll_allregion'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FragmentArea target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_keyword = null;
    target.btn_search = null;
    target.ll_allregion = null;
  }
}
