/*
 * Binds the 21 views of the plan-creation screen layout and sets no data values on them. A static
 * table gives 20 view IDs slots 1 to 20 in a bindings array. mapBindings fills that array from the
 * root view, and the private constructor passes each slot to the superclass as a typed view field,
 * keeping slot 0, the root LinearLayout, for itself. The class has no variables or observable
 * fields, so a rebind only clears the single dirty bit that invalidateAll sets.
 */
package com.vallalix.ble.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallalix.ble.R;

public class ActivityStudioFananCreateBindingImpl extends ActivityStudioFananCreateBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each ID maps to its index in the bindings array, and the constructor casts by these same
        // indices, so renumbering an entry here means changing the matching cast below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.common_title_bar, 1);
        sViewsWithIds.put(R.id.ll_content, 2);
        sViewsWithIds.put(R.id.ll_user_view, 3);
        sViewsWithIds.put(R.id.ll_date, 4);
        sViewsWithIds.put(R.id.tv_date, 5);
        sViewsWithIds.put(R.id.view_date_line, 6);
        sViewsWithIds.put(R.id.ll_select_doctor, 7);
        sViewsWithIds.put(R.id.tv_doctor, 8);
        sViewsWithIds.put(R.id.tv_patient_name, 9);
        sViewsWithIds.put(R.id.tv_select_patient, 10);
        sViewsWithIds.put(R.id.img_scan, 11);
        sViewsWithIds.put(R.id.ll_treat_count, 12);
        sViewsWithIds.put(R.id.tv_treat_count, 13);
        sViewsWithIds.put(R.id.ll_treat_gap, 14);
        sViewsWithIds.put(R.id.tv_treat_time_gap, 15);
        sViewsWithIds.put(R.id.tv_select_template, 16);
        sViewsWithIds.put(R.id.tv_select_history_fangan, 17);
        sViewsWithIds.put(R.id.tv_create_fangan, 18);
        sViewsWithIds.put(R.id.recyclerView_treat_plan, 19);
        sViewsWithIds.put(R.id.btn_next, 20);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityStudioFananCreateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 21 is slot 0 for the root plus slots 1 to 20 from the table; a null sIncludes
        // means the layout has no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityStudioFananCreateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields, which matches onFieldChange never
        // reacting to a change.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[20]
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // setRootTag then tags the root view with this binding, so the binding can later be looked
        // up from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marking everything dirty at construction makes the first pending rebind run
        // executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is read and written only under this object's lock, the same lock
        // executeBindings uses to clear it.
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
        // Returns true for every variable ID and stores nothing, because this layout declares no
        // variables.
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
            // There are no expressions to evaluate, so executing only clears the pending bit,
            // after which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
