/*
 * Binds activity_select_disease_type. The constructor maps the view tree into an eight-slot array,
 * casts slots 1 to 7 into the base class's seven view fields and schedules a first rebind. Without
 * variables or observable fields the binding moves no data, so executeBindings only clears
 * mDirtyFlags.
 */
package com.vallalix.ble.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vallalix.ble.R;

public class ActivitySelectDiseaseTypeBindingImpl extends ActivitySelectDiseaseTypeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot 0 is the root layout, so the ids take slots 1 to 7.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_disease_type, 1);
    sViewsWithIds.put(R.id.ll_edt_disease_container, 2);
    sViewsWithIds.put(R.id.edt_disease, 3);
    sViewsWithIds.put(R.id.tv_add, 4);
    sViewsWithIds.put(R.id.ll_content, 5);
    sViewsWithIds.put(R.id.recyclerView, 6);
    sViewsWithIds.put(R.id.btn_confirm, 7);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivitySelectDiseaseTypeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 8 slots are the root plus the ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ActivitySelectDiseaseTypeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast takes the slot that sViewsWithIds gave its id, in base constructor order:
    // btn_confirm from slot 7 first, tv_disease_type from slot 1 last. Swapping TextView slots 4
    // and 1 would still compile, but would put tv_add into tvDiseaseType.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[7]
        , (android.widget.EditText) bindings[3]
        , (android.widget.LinearLayout) bindings[5]
        , (com.ixbelor.shanshanpendi.r4.ui.InterceptTouchLinearLayout) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Removes the tag by which the mapping found the root LinearLayout.
    this.mboundView0.setTag(null);
    // Stores this binding on the root, so DataBindingUtil.getBinding on that view returns it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 means invalidate everything; requestRebind then schedules executeBindings.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True from construction until executeBindings has run, since only that method clears the
        // flags.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // No variables or expressions are bound, so executing only clears the flags.
        mDirtyFlags = 0;
    }
  }
  /**
   * Every bit is set at first. The constructor's invalidateAll narrows it to 0x1, and
   * executeBindings sets it to 0.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
