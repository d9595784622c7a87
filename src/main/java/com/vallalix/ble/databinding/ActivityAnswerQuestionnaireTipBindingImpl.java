/*
 * Concrete binding for the questionnaire tip layout. A static table maps fifteen view ids to slots
 * 1 to 15. mapBindings fills a 16-slot array from the inflated tree, with the root LinearLayout in
 * slot 0. The private constructor then passes those slots to the parent as typed fields. No fields
 * are observed and no variables are stored, so the rebinding cycle only tracks one dirty flag.
 * invalidateAll sets that flag and schedules a rebind, hasPendingBindings reports it, and
 * executeBindings clears it without touching any view.
 */
package com.vallalix.ble.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vallalix.ble.R;

public class ActivityAnswerQuestionnaireTipBindingImpl extends ActivityAnswerQuestionnaireTipBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // No included layouts are mapped, so mapBindings only resolves the ids listed below.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_close, 1);
    sViewsWithIds.put(R.id.ll_first_visit, 2);
    sViewsWithIds.put(R.id.tv_first_visit_tip, 3);
    sViewsWithIds.put(R.id.tv_first_visit_tip2, 4);
    sViewsWithIds.put(R.id.tv_first_huo, 5);
    sViewsWithIds.put(R.id.tv_first_visit_btn, 6);
    sViewsWithIds.put(R.id.ll_subsequent_visit, 7);
    sViewsWithIds.put(R.id.tv_subsequent_visit_tip, 8);
    sViewsWithIds.put(R.id.tv_subsequent_visit_tip2, 9);
    sViewsWithIds.put(R.id.tv_subsequent_huo, 10);
    sViewsWithIds.put(R.id.tv_subsequent_visit_btn, 11);
    sViewsWithIds.put(R.id.ll_qr_code, 12);
    sViewsWithIds.put(R.id.img_qrcode, 13);
    sViewsWithIds.put(R.id.tv_qrcode_tip, 14);
    sViewsWithIds.put(R.id.tv_save_pic, 15);
  }
  @NonNull
  private final LinearLayout mboundView0;

  public ActivityAnswerQuestionnaireTipBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 16 is the array size: the root in slot 0 plus the fifteen ids mapped to 1 to 15. It must
    // grow if another id is added to the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private ActivityAnswerQuestionnaireTipBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 0 local fields means no observable object is watched, which is why the onFieldChange switch
    // is empty. Each index comes from sViewsWithIds; for example, imgQrcode takes bindings[13]
    // because R.id.img_qrcode maps to 13.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[13]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (com.ixbelor.shanshanpendi.r4.ui.XQJustifyTextView) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the plain tag the root carried from inflation, and setRootTag then records this
    // binding on root so it can be found again from that view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Replaces the all-ones starting mask with the single 0x1 flag and schedules the first rebind.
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
        // Only resets the flags; no view here is driven by a binding expression, so there is
        // nothing else to apply.
        mDirtyFlags = 0;
    }
  }
  /**
   * Starts with every bit set, so hasPendingBindings is true even before the constructor's
   * invalidateAll narrows it to 0x1.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
