/*
 * Binds ProtocolViewActivity's WebView field by id when constructed, and nulls it on unbind. The
 * one-argument constructor looks up the field from the activity's decor view.
 */
package com.ixbelor.shanshanpendi.r4.studio.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallalix.ble.R;

public class ProtocolViewActivity_ViewBinding implements Unbinder {
  private ProtocolViewActivity target;

  public ProtocolViewActivity_ViewBinding(ProtocolViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProtocolViewActivity_ViewBinding(ProtocolViewActivity target, View source) {
    this.target = target;

    target.wvProtocolContent = Utils.findRequiredViewAsType(source, R.id.wv_protocol_content, "field 'wvProtocolContent'", WebView.class);
  }

  @Override
  public void unbind() {
    ProtocolViewActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvProtocolContent = null;
  }
}
