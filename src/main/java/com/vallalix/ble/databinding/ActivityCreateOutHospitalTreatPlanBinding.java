/*
 * Holds typed references to the views of the activity_create_out_hospital_treat_plan layout,
 * together with the standard inflate and bind factories for that layout id. One field, layoutTip,
 * is not a view but the binding of an included tip layout. The constructor registers layoutTip as
 * a contained binding, so that child is updated as part of this binding's cycle. The overloads
 * without a component argument use DataBindingUtil.getDefaultComponent() and delegate to the
 * deprecated overloads that take one. All fields are final and are filled once by the concrete
 * subclass.
 */
package com.vallalix.ble.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vallalix.ble.R;

public abstract class ActivityCreateOutHospitalTreatPlanBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNext;

  /**
   * Typed as plain View, so widget-specific methods on the title bar need a cast by the caller.
   */
  @NonNull
  public final View commonTitleBar;

  @NonNull
  public final ImageView imgScan;

  /**
   * A nested binding, not a view: the tip layout's own views are reached through its fields, for
   * example layoutTip.btnFinish.
   */
  @NonNull
  public final ActivityCreateOutHospitalTreatPlanTipBinding layoutTip;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llSelectDoctor;

  @NonNull
  public final LinearLayout llTreatCount;

  @NonNull
  public final LinearLayout llTreatGap;

  /**
   * Only the reference is held here; the adapter and layout manager must be set by the caller
   * before it shows items.
   */
  @NonNull
  public final RecyclerView recyclerViewTreatPlan;

  @NonNull
  public final TextView tvCreateFangan;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDoctor;

  @NonNull
  public final TextView tvPatientName;

  @NonNull
  public final TextView tvSelectHistoryFangan;

  @NonNull
  public final TextView tvSelectPatient;

  @NonNull
  public final TextView tvSelectTemplate;

  @NonNull
  public final TextView tvTreatCount;

  @NonNull
  public final TextView tvTreatTimeGap;

  /**
   * The argument order must match the casts in the subclass constructor; each parameter is bound
   * to one bindings slot there.
   */
  protected ActivityCreateOutHospitalTreatPlanBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnNext, View commonTitleBar, ImageView imgScan,
      ActivityCreateOutHospitalTreatPlanTipBinding layoutTip, LinearLayout llContent,
      LinearLayout llSelectDoctor, LinearLayout llTreatCount, LinearLayout llTreatGap,
      RecyclerView recyclerViewTreatPlan, TextView tvCreateFangan, TextView tvDate,
      TextView tvDoctor, TextView tvPatientName, TextView tvSelectHistoryFangan,
      TextView tvSelectPatient, TextView tvSelectTemplate, TextView tvTreatCount,
      TextView tvTreatTimeGap) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.commonTitleBar = commonTitleBar;
    this.imgScan = imgScan;
    this.layoutTip = layoutTip;
    // Registers layoutTip as a child of this binding, so a rebind requested by the tip binding is
    // routed through this one rather than run on its own.
    setContainedBinding(this.layoutTip);
    this.llContent = llContent;
    this.llSelectDoctor = llSelectDoctor;
    this.llTreatCount = llTreatCount;
    this.llTreatGap = llTreatGap;
    this.recyclerViewTreatPlan = recyclerViewTreatPlan;
    this.tvCreateFangan = tvCreateFangan;
    this.tvDate = tvDate;
    this.tvDoctor = tvDoctor;
    this.tvPatientName = tvPatientName;
    this.tvSelectHistoryFangan = tvSelectHistoryFangan;
    this.tvSelectPatient = tvSelectPatient;
    this.tvSelectTemplate = tvSelectTemplate;
    this.tvTreatCount = tvTreatCount;
    this.tvTreatTimeGap = tvTreatTimeGap;
  }

  @NonNull
  public static ActivityCreateOutHospitalTreatPlanBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false uses root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCreateOutHospitalTreatPlanBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflation also creates the included tip binding, so layoutTip is ready as soon as this
    // returns.
    return ViewDataBinding.<ActivityCreateOutHospitalTreatPlanBinding>inflateInternal(inflater, R.layout.activity_create_out_hospital_treat_plan, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCreateOutHospitalTreatPlanBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCreateOutHospitalTreatPlanBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false leaves the root without parent layout parameters until
    // it is added by the caller.
    return ViewDataBinding.<ActivityCreateOutHospitalTreatPlanBinding>inflateInternal(inflater, R.layout.activity_create_out_hospital_treat_plan, null, false, component);
  }

  public static ActivityCreateOutHospitalTreatPlanBinding bind(@NonNull View view) {
    // view must be the root of a tree inflated from this layout, since the lookup uses this
    // layout's id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCreateOutHospitalTreatPlanBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the lookup by this layout id returning this binding type.
    return (ActivityCreateOutHospitalTreatPlanBinding)bind(component, view, R.layout.activity_create_out_hospital_treat_plan);
  }
}
