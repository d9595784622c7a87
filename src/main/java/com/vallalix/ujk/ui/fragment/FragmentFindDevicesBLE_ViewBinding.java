/*
 * Butter Knife view binding for FragmentFindDevicesBLE: the constructor finds the three annotated
 * views in the given root by id and assigns them to the fragment's fields, failing if one is
 * absent or of the wrong type. unbind nulls those fields and drops the stored fragment.
 */
package com.vallalix.ujk.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallalix.ble.R;
import com.ixbelor.shanshanpendi.ui.widgets.LoadingView;

public class FragmentFindDevicesBLE_ViewBinding implements Unbinder {
  private FragmentFindDevicesBLE target;

  public FragmentFindDevicesBLE_ViewBinding(FragmentFindDevicesBLE target, View source) {
    this.target = target;

    target.lv_loading = Utils.findRequiredViewAsType(source, R.id.lv_loading, "field 'lv_loading'", LoadingView.class);
    target.div_re_search = Utils.findRequiredViewAsType(source, R.id.div_re_search, "field 'div_re_search'", LinearLayout.class);
    target.img_bt_status = Utils.findRequiredViewAsType(source, R.id.img_bt_status, "field 'img_bt_status'", ImageView.class);
  }

  @Override
  public void unbind() {
    FragmentFindDevicesBLE target = this.target;
    // Because target is cleared below, calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_loading = null;
    target.div_re_search = null;
    target.img_bt_status = null;
  }
}
