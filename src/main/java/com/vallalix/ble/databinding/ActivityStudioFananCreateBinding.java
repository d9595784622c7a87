/*
 * Gives typed access to twenty views of activity_studio_fanan_create: a next button, a title bar,
 * a scan image, six LinearLayout rows, a RecyclerView, nine TextViews and a plain View named
 * viewDateLine. The static inflate overloads and the bind methods hand the layout id to
 * ViewDataBinding, whose runtime creates the Impl subclass. That subclass maps the views and
 * passes all twenty to the protected constructor, which stores each in a final field. No data
 * variables are declared here, so the class offers view lookups only.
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

/**
 * Holds the views of activity_studio_fanan_create. Each field is final and set once in the
 * constructor; the subclass passes the views in this parameter order.
 */
public abstract class ActivityStudioFananCreateBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNext;

  /**
   * Typed as a plain View, so callers must cast it to reach anything beyond View methods.
   */
  @NonNull
  public final View commonTitleBar;

  @NonNull
  public final ImageView imgScan;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llSelectDoctor;

  @NonNull
  public final LinearLayout llTreatCount;

  @NonNull
  public final LinearLayout llTreatGap;

  @NonNull
  public final LinearLayout llUserView;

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
   * Also a plain View, so only View methods such as visibility apply without a cast.
   */
  @NonNull
  public final View viewDateLine;

  /**
   * The twenty view parameters follow the field names in alphabetical order. Most neighbours share
   * a type (six LinearLayouts, nine TextViews), so a subclass that passes them out of order still
   * compiles but fills the wrong fields, for example putting tvDate's view into tvDoctor.
   */
  protected ActivityStudioFananCreateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnNext, View commonTitleBar, ImageView imgScan,
      LinearLayout llContent, LinearLayout llDate, LinearLayout llSelectDoctor,
      LinearLayout llTreatCount, LinearLayout llTreatGap, LinearLayout llUserView,
      RecyclerView recyclerViewTreatPlan, TextView tvCreateFangan, TextView tvDate,
      TextView tvDoctor, TextView tvPatientName, TextView tvSelectHistoryFangan,
      TextView tvSelectPatient, TextView tvSelectTemplate, TextView tvTreatCount,
      TextView tvTreatTimeGap, View viewDateLine) {
    // _localFieldCount sizes ViewDataBinding's tracking of the observable fields the subclass
    // watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.commonTitleBar = commonTitleBar;
    this.imgScan = imgScan;
    this.llContent = llContent;
    this.llDate = llDate;
    this.llSelectDoctor = llSelectDoctor;
    this.llTreatCount = llTreatCount;
    this.llTreatGap = llTreatGap;
    this.llUserView = llUserView;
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
    this.viewDateLine = viewDateLine;
  }

  @NonNull
  public static ActivityStudioFananCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil.getDefaultComponent, which is null unless setDefaultComponent was
    // called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudioFananCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_studio_fanan_create through the data binding runtime. With
    // attachToRoot true the layout is added to root; otherwise root only supplies layout params.
    return ViewDataBinding.<ActivityStudioFananCreateBinding>inflateInternal(inflater, R.layout.activity_studio_fanan_create, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudioFananCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, with no parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudioFananCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the root's layout_* attributes are not applied, so the caller sets the
    // view's size when adding it.
    return ViewDataBinding.<ActivityStudioFananCreateBinding>inflateInternal(inflater, R.layout.activity_studio_fanan_create, null, false, component);
  }

  public static ActivityStudioFananCreateBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, for example by setContentView; uses the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudioFananCreateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the runtime which binding class to build; the Impl comes back behind
    // this abstract type.
    return (ActivityStudioFananCreateBinding)bind(component, view, R.layout.activity_studio_fanan_create);
  }
}
