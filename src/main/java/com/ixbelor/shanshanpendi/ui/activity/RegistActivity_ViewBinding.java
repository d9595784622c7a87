/*
 * Looks up the invitation-code EditText in a registration activity's view tree, stores it in the
 * activity's field, and clears that field on unbind.
 */
package com.ixbelor.shanshanpendi.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallalix.ble.R;

public class RegistActivity_ViewBinding implements Unbinder {
  private RegistActivity target;

  public RegistActivity_ViewBinding(RegistActivity target) {
    // Searches the activity's whole window, starting at its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RegistActivity_ViewBinding(RegistActivity target, View source) {
    this.target = target;

    // Fails at bind time if the view is missing or is not an EditText.
    target.et_invitcode = Utils.findRequiredViewAsType(source, R.id.et_invitcode, "field 'et_invitcode'", EditText.class);
  }

  @Override
  public void unbind() {
    RegistActivity target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_invitcode = null;
  }
}
