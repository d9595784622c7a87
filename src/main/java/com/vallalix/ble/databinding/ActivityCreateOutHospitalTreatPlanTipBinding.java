/*
 * Holds typed references to the four views of the activity_create_out_hospital_treat_plan_tip
 * layout, together with inflate and bind factories for that layout id. slContent is the root of
 * the layout, and the other three fields are views inside it. The overloads without a component
 * argument use DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones. The
 * concrete subclass sets every field once through the protected constructor.
 */
package com.vallalix.ble.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallalix.ble.R;

public abstract class ActivityCreateOutHospitalTreatPlanTipBinding extends ViewDataBinding {
  @NonNull
  public final Button btnFinish;

  /**
   * The root view of the layout; the subclass fills it from slot 0, so it is also what getRoot()
   * returns.
   */
  @NonNull
  public final NestedScrollView slContent;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  /**
   * The parameter order must match the slot casts in the subclass constructor.
   */
  protected ActivityCreateOutHospitalTreatPlanTipBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnFinish, NestedScrollView slContent, TextView tvTip1,
      TextView tvTip2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFinish = btnFinish;
    this.slContent = slContent;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
  }

  @NonNull
  public static ActivityCreateOutHospitalTreatPlanTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCreateOutHospitalTreatPlanTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCreateOutHospitalTreatPlanTipBinding>inflateInternal(inflater, R.layout.activity_create_out_hospital_treat_plan_tip, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCreateOutHospitalTreatPlanTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCreateOutHospitalTreatPlanTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root has no parent layout parameters until the caller
    // adds it.
    return ViewDataBinding.<ActivityCreateOutHospitalTreatPlanTipBinding>inflateInternal(inflater, R.layout.activity_create_out_hospital_treat_plan_tip, null, false, component);
  }

  public static ActivityCreateOutHospitalTreatPlanTipBinding bind(@NonNull View view) {
    // view must be the root of a tree inflated from this layout; the lookup uses this layout's id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCreateOutHospitalTreatPlanTipBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityCreateOutHospitalTreatPlanTipBinding)bind(component, view, R.layout.activity_create_out_hospital_treat_plan_tip);
  }
}
