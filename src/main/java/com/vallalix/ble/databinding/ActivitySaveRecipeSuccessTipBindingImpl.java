/*
 * Binds activity_save_recipe_success_tip. The constructor maps the view tree into a three-slot
 * array, casts the slots into the base fields and marks the binding dirty. No variables or
 * observable fields exist, so a rebind only clears mDirtyFlags.
 */
package com.vallalix.ble.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vallalix.ble.R;

public class ActivitySaveRecipeSuccessTipBindingImpl extends ActivitySaveRecipeSuccessTipBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot 0 is the root layout, so the ids take slots 1 to 2.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.img_qrcode, 1);
    sViewsWithIds.put(R.id.btn_finish, 2);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivitySaveRecipeSuccessTipBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 3 slots are the root plus the ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ActivitySaveRecipeSuccessTipBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // btn_finish sits in slot 2 and img_qrcode in slot 1, as put in sViewsWithIds. So bindings[2]
    // goes first, as the Button, to keep the base constructor's order.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[2]
        , (android.widget.ImageView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tag by which the root was found during mapping; setRootTag then attaches this
    // binding to the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 marks everything dirty; requestRebind then schedules executeBindings.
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
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing observable is registered, so a field change never triggers a rebind.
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
   * All bits are set at first. The value is 0x1 after the constructor's invalidateAll and 0 once
   * executeBindings has run.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
