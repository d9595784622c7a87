/*
 * Fills the five view fields of FragmentStudioNew from the inflated layout and clears them on
 * unbind. Utils.findRequiredViewAsType fails in the constructor if any view is missing or of the
 * wrong type, so the layout must contain all five ids. unbind works once; a second call throws,
 * because the target has already been set to null.
 */
package com.ixbelor.shanshanpendi.r4.studio.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallalix.ble.R;

public class FragmentStudioNew_ViewBinding implements Unbinder {
    private FragmentStudioNew target;

    public FragmentStudioNew_ViewBinding(FragmentStudioNew target, View source) {
        this.target = target;

        target.et_keyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'et_keyword'", EditText.class);
        target.btn_search = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btn_search'", TextView.class);
        target.iv_clear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
        target.ll_region = Utils.findRequiredViewAsType(source, R.id.ll_region, "field 'll_region'", LinearLayout.class);
        target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    }

    @Override
    public void unbind() {
        // A local copy lets the fields be cleared after this.target is set to null.
        FragmentStudioNew target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first makes a repeated unbind fail with the exception above, not
        // silently null the fields again.
        this.target = null;

        target.et_keyword = null;
        target.btn_search = null;
        target.iv_clear = null;
        target.ll_region = null;
        target.tv_area = null;
    }
}
