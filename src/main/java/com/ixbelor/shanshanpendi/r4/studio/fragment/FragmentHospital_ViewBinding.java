/*
 * Connects FragmentHospital's annotated view fields to the views in its inflated layout. The
 * constructor looks up each required id in the source view and casts it to the field's type.
 * unbind later sets those same fields back to null.
 */
package com.ixbelor.shanshanpendi.r4.studio.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallalix.ble.R;

public class FragmentHospital_ViewBinding implements Unbinder {
  private FragmentHospital target;

  public FragmentHospital_ViewBinding(FragmentHospital target, View source) {
    this.target = target;

    target.et_keyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'et_keyword'", EditText.class);
    target.btn_search = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btn_search'", TextView.class);
    target.ll_region = Utils.findRequiredViewAsType(source, R.id.ll_region, "field 'll_region'", LinearLayout.class);
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    target.iv_clear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
  }

  @Override
  public void unbind() {
    FragmentHospital target = this.target;
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields marks the bindings as gone, even for a caller that
    // arrives during this method.
    this.target = null;

    target.et_keyword = null;
    target.btn_search = null;
    target.ll_region = null;
    target.tv_area = null;
    target.iv_clear = null;
  }
}
