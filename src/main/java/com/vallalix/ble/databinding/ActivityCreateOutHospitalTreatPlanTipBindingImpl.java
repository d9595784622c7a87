/*
 * Concrete binding for the tip layout. It maps three ids to slots 1 to 3 of a 4-slot array whose
 * slot 0 is the NestedScrollView root, and passes those slots to the parent. Nothing is observed
 * and no variable is stored, so the update cycle only sets, reports and clears one dirty flag.
 * When this binding is included in another layout, the containing binding calls its invalidateAll
 * and runs its pending bindings.
 */
package com.vallalix.ble.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vallalix.ble.R;

public class ActivityCreateOutHospitalTreatPlanTipBindingImpl extends ActivityCreateOutHospitalTreatPlanTipBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_tip1, 1);
    sViewsWithIds.put(R.id.tv_tip2, 2);
    sViewsWithIds.put(R.id.btn_finish, 3);
  }

  public ActivityCreateOutHospitalTreatPlanTipBindingImpl(
      @NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 slots: the root at 0 plus the three mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivityCreateOutHospitalTreatPlanTipBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The root lands in the public slContent field, so no private root field is needed here.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[3]
        , (androidx.core.widget.NestedScrollView) bindings[0]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    // Clears the root's inflation tag before setRootTag stores this binding on it.
    this.slContent.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Accepts any id and stores nothing; every call returns true.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Only resets the flags, since no view here takes a bound value.
        mDirtyFlags = 0;
    }
  }
  /**
   * All ones at start, so the binding reads as pending until the constructor's invalidateAll sets
   * 0x1.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
