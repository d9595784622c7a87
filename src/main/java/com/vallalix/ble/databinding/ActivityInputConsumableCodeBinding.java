/*
 * Holds typed references to the views of the activity_input_consumable_code layout, together with
 * static factories that inflate it or bind to an existing view. Every inflate overload reaches
 * ViewDataBinding.inflateInternal with this layout id. Every bind overload reaches
 * ViewDataBinding.bind with the same id. The overloads without a component argument fetch
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated forms that take one. A
 * concrete subclass supplies the views once through the protected constructor.
 */
package com.vallalix.ble.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallalix.ble.R;

public abstract class ActivityInputConsumableCodeBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNext;

  /**
   * Typed as plain View, so widget-specific calls need a cast by the caller.
   */
  @NonNull
  public final View commonTitleBar;

  /**
   * Only the widget is held; reading or validating the entered text is up to the code that uses
   * this binding.
   */
  @NonNull
  public final EditText edtCode;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llScanConsumableCode;

  /**
   * The parameter order must match the order in which the subclass passes its bindings slots.
   */
  protected ActivityInputConsumableCodeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnNext, View commonTitleBar, EditText edtCode,
      LinearLayout llContent, LinearLayout llScanConsumableCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.commonTitleBar = commonTitleBar;
    this.edtCode = edtCode;
    this.llContent = llContent;
    this.llScanConsumableCode = llScanConsumableCode;
  }

  @NonNull
  public static ActivityInputConsumableCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false uses root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInputConsumableCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityInputConsumableCodeBinding>inflateInternal(inflater, R.layout.activity_input_consumable_code, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInputConsumableCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInputConsumableCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root has no parent layout parameters until
    // the caller adds it.
    return ViewDataBinding.<ActivityInputConsumableCodeBinding>inflateInternal(inflater, R.layout.activity_input_consumable_code, null, false, component);
  }

  public static ActivityInputConsumableCodeBinding bind(@NonNull View view) {
    // view must be the root of a tree inflated from this layout, since the lookup uses this
    // layout's id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInputConsumableCodeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the lookup by this layout id returning this binding type.
    return (ActivityInputConsumableCodeBinding)bind(component, view, R.layout.activity_input_consumable_code);
  }
}
