/*
 * Binds the five view fields of SelectStudioFragment from a root view and clears them again on
 * unbind. The constructor looks up each id with findRequiredViewAsType. That call throws when a
 * view is missing or has the wrong type, so the fragment's layout must contain all five views with
 * these types.
 */
package com.ixbelor.shanshanpendi.ui.fragment.r2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallalix.ble.R;

public class SelectStudioFragment_ViewBinding implements Unbinder {
  private SelectStudioFragment target;

  public SelectStudioFragment_ViewBinding(SelectStudioFragment target, View source) {
    this.target = target;

    target.et_keyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'et_keyword'", EditText.class);
    target.btn_search = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btn_search'", TextView.class);
    target.ll_region = Utils.findRequiredViewAsType(source, R.id.ll_region, "field 'll_region'", LinearLayout.class);
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    target.iv_clear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
  }

  @Override
  public void unbind() {
    SelectStudioFragment target = this.target;
    // unbind may run only once per binding. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared before the fields, which arms the repeated-call check above for
    // any later call.
    this.target = null;

    target.et_keyword = null;
    target.btn_search = null;
    target.ll_region = null;
    target.tv_area = null;
    target.iv_clear = null;
  }
}
