/*
 * Concrete binding for the out-of-hospital treatment plan layout. It maps 17 view ids plus an
 * included tip layout into a 20-slot bindings array and passes the typed slots to the parent. Slot
 * 0 is the root LinearLayout, slot 1 is the FrameLayout that hosts the include, and slot 3 is the
 * tip binding. The tip binding is watched as local field 0. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each forward to layoutTip, so the parent and child stay in
 * one refresh cycle. No variables are stored, and executeBindings does no view work of its own
 * beyond clearing flags and running the child.
 */
package com.vallalix.ble.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.vallalix.ble.R;

public class ActivityCreateOutHospitalTreatPlanBindingImpl extends ActivityCreateOutHospitalTreatPlanBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // 20 is the array size. setIncludes(1, ...) says the view in slot 1 contains the tip layout,
    // whose binding is placed in slot 3.
    sIncludes = new ViewDataBinding.IncludedLayouts(20);
    sIncludes.setIncludes(1, 
        new String[] {"activity_create_out_hospital_treat_plan_tip"},
        new int[] {3},
        new int[] {R.layout.activity_create_out_hospital_treat_plan_tip});
    sViewsWithIds = new SparseIntArray();
    // Ids start at 2 because slots 0, 1 and 3 are taken by the root, the FrameLayout and the
    // included binding.
    sViewsWithIds.put(R.id.common_title_bar, 2);
    sViewsWithIds.put(R.id.ll_content, 4);
    sViewsWithIds.put(R.id.tv_date, 5);
    sViewsWithIds.put(R.id.ll_select_doctor, 6);
    sViewsWithIds.put(R.id.tv_doctor, 7);
    sViewsWithIds.put(R.id.tv_patient_name, 8);
    sViewsWithIds.put(R.id.tv_select_patient, 9);
    sViewsWithIds.put(R.id.img_scan, 10);
    sViewsWithIds.put(R.id.ll_treat_count, 11);
    sViewsWithIds.put(R.id.tv_treat_count, 12);
    sViewsWithIds.put(R.id.ll_treat_gap, 13);
    sViewsWithIds.put(R.id.tv_treat_time_gap, 14);
    sViewsWithIds.put(R.id.tv_select_template, 15);
    sViewsWithIds.put(R.id.tv_select_history_fangan, 16);
    sViewsWithIds.put(R.id.tv_create_fangan, 17);
    sViewsWithIds.put(R.id.recyclerView_treat_plan, 18);
    sViewsWithIds.put(R.id.btn_next, 19);
  }
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final FrameLayout mboundView1;

  public ActivityCreateOutHospitalTreatPlanBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 20 slots cover the root, the FrameLayout, the include and the 17 mapped ids (2 plus 4 to
    // 19).
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }
  private ActivityCreateOutHospitalTreatPlanBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // A local field count of 1 reserves an observer for layoutTip, so changes to it arrive at
    // onFieldChange with localFieldId 0. Each cast follows the table; for example, btnNext takes
    // bindings[19] because R.id.btn_next maps to 19.
    super(bindingComponent, root, 1
        , (android.widget.Button) bindings[19]
        , (android.view.View) bindings[2]
        , (android.widget.ImageView) bindings[10]
        , (com.vallalix.ble.databinding.ActivityCreateOutHospitalTreatPlanTipBinding) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.LinearLayout) bindings[13]
        , (androidx.recyclerview.widget.RecyclerView) bindings[18]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[14]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // The FrameLayout that wraps the include has no id of its own in the table, so it is held
    // privately from slot 1 and its inflation tag is cleared like the root's.
    this.mboundView1 = (android.widget.FrameLayout) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is flag 1 in the mapping below. Flag 0 is left clear because it tracks layoutTip
        // changes, which are invalidated separately on the next line.
        mDirtyFlags = 0x2L;
    }
    // Invalidating the child here makes one call on this binding refresh both layouts; without it,
    // the tip binding would keep its old state.
    layoutTip.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the tip binding counts as pending here, so callers that check this before
    // executePendingBindings do not skip the child.
    if (layoutTip.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The tip binding receives the same lifecycle owner, so any lifecycle-aware data it observes
    // follows this screen's lifecycle.
    layoutTip.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 only ever holds layoutTip, so the cast matches what was registered for
        // that slot.
        return onChangeLayoutTip((com.vallalix.ble.databinding.ActivityCreateOutHospitalTreatPlanTipBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLayoutTip(com.vallalix.ble.databinding.ActivityCreateOutHospitalTreatPlanTipBinding LayoutTip, int fieldId) {
    switch (fieldId) {
      // 0 marks a change of the whole included binding
      case 0: {
        synchronized(this) {
          // Marks flag 0 so hasPendingBindings reports the change until executeBindings clears it.
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    // Runs the tip binding's pending work in the same pass, after this binding's flags are reset.
    executeBindingsOn(layoutTip);
  }
  /**
   * Starts all ones, so the binding reads as pending before the constructor's invalidateAll
   * narrows it to 0x2.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): layoutTip
      flag 1 (0x2L): null
    flag mapping end*/
}
