/*
 * Binds the QR-code screen's seven view fields by looking up each required view by id under a
 * source view and checking its class, then clears all seven in unbind. The one-argument
 * constructor uses the activity window's decor view as that source. Because unbind nulls its own
 * target before clearing the fields, it can run once per binding.
 */
package com.ixbelor.shanshanpendi.ui.activity.r2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallalix.ble.R;

public class ActivityMyQRCode_ViewBinding implements Unbinder {
  private ActivityMyQRCode target;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set or
   * every required lookup fails.
   */
  public ActivityMyQRCode_ViewBinding(ActivityMyQRCode target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityMyQRCode_ViewBinding(ActivityMyQRCode target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_realname = Utils.findRequiredViewAsType(source, R.id.tv_realname, "field 'tv_realname'", TextView.class);
    target.iv_qrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'iv_qrcode'", ImageView.class);
    target.txt_my_invitation = Utils.findRequiredViewAsType(source, R.id.txt_my_invitation, "field 'txt_my_invitation'", TextView.class);
    target.div_bitmap = Utils.findRequiredViewAsType(source, R.id.div_bitmap, "field 'div_bitmap'", RelativeLayout.class);
    target.txt_share_desc = Utils.findRequiredViewAsType(source, R.id.txt_share_desc, "field 'txt_share_desc'", TextView.class);
    target.tv_version_code = Utils.findRequiredViewAsType(source, R.id.tv_version_code, "field 'tv_version_code'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityMyQRCode target = this.target;
    // A second unbind finds the target already nulled and throws here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_head = null;
    target.tv_realname = null;
    target.iv_qrcode = null;
    target.txt_my_invitation = null;
    target.div_bitmap = null;
    target.txt_share_desc = null;
    target.tv_version_code = null;
  }
}
