/*
 * Fills the three view fields of FragmentStudioMenberManage from the inflated layout and clears
 * them on unbind. Utils.findRequiredViewAsType fails in the constructor if a view is missing or of
 * the wrong type. unbind works once; a second call throws, because the target reference has
 * already been nulled.
 */
package com.ixbelor.shanshanpendi.r4.studio.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallalix.ble.R;

public class FragmentStudioMenberManage_ViewBinding implements Unbinder {
    private FragmentStudioMenberManage target;

    public FragmentStudioMenberManage_ViewBinding(FragmentStudioMenberManage target, View source) {
        this.target = target;

        target.div_right_context = Utils.findRequiredViewAsType(source, R.id.div_right_context, "field 'div_right_context'", LinearLayout.class);
        target.txt_remove = Utils.findRequiredViewAsType(source, R.id.txt_remove, "field 'txt_remove'", TextView.class);
        target.drawer_layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer_layout'", DrawerLayout.class);
    }

    @Override
    public void unbind() {
        // A local copy lets the fields be cleared after this.target is set to null.
        FragmentStudioMenberManage target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the target first makes any later unbind call hit the exception above.
        this.target = null;

        target.div_right_context = null;
        target.txt_remove = null;
        target.drawer_layout = null;
    }
}
