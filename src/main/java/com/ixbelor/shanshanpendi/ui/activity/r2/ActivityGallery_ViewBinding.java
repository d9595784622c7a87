/*
 * Binds ActivityGallery's five annotated views by looking each id up in a source view and
 * assigning the result to the matching field, and sets those fields back to null on unbind.
 */
package com.ixbelor.shanshanpendi.ui.activity.r2;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.vallalix.ble.R;

public class ActivityGallery_ViewBinding implements Unbinder {
    private ActivityGallery target;

    public ActivityGallery_ViewBinding(ActivityGallery target) {
        // Uses the window's decor view as the lookup root, so the layout must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    public ActivityGallery_ViewBinding(ActivityGallery target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.txt_mark = Utils.findRequiredViewAsType(source, R.id.txt_mark, "field 'txt_mark'", ExpandableTextView.class);
        target.div_mark = Utils.findRequiredViewAsType(source, R.id.div_mark, "field 'div_mark'", LinearLayout.class);
        target.gallery_title_bar = Utils.findRequiredView(source, R.id.gallery_title_bar, "field 'gallery_title_bar'");
        target.tv_gallerycontext = Utils.findRequiredViewAsType(source, R.id.tv_gallerycontext, "field 'tv_gallerycontext'", ExpandableTextView.class);
        target.div_buttom = Utils.findRequiredViewAsType(source, R.id.div_buttom, "field 'div_buttom'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ActivityGallery target = this.target;
        // Clearing target first means a second unbind call reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txt_mark = null;
        target.div_mark = null;
        target.gallery_title_bar = null;
        target.tv_gallerycontext = null;
        target.div_buttom = null;
    }
}
