/*
 * Binds the five annotated view fields of MainActivity from a root view and clears them again on
 * unbind; the one-argument constructor uses the window's decor view as that root.
 */
package com.ixbelor.shanshanpendi.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallalix.ble.R;

public class MainActivity_ViewBinding implements Unbinder {
	private MainActivity target;

	public MainActivity_ViewBinding(MainActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	/**
	 * Each lookup is required: a missing view or a wrong type makes findRequiredViewAsType throw
	 * instead of leaving the field null.
	 */
	public MainActivity_ViewBinding(MainActivity target, View source) {
		this.target = target;

		target.div_tab_homepage = Utils.findRequiredViewAsType(source, R.id.div_tab_homepage, "field 'div_tab_homepage'", LinearLayout.class);
		target.div_tab_msg = Utils.findRequiredViewAsType(source, R.id.div_tab_msg, "field 'div_tab_msg'", LinearLayout.class);

		target.div_tab_course = Utils.findRequiredViewAsType(source, R.id.div_tab_course, "field 'div_tab_course'", LinearLayout.class);
		target.div_tab_mine = Utils.findRequiredViewAsType(source, R.id.div_tab_mine, "field 'div_tab_mine'", LinearLayout.class);
		target.rb_tab_msg = Utils.findRequiredViewAsType(source, R.id.rb_tab_msg, "field 'rb_tab_msg'", RadioButton.class);
	}

	@Override
	public void unbind() {
		MainActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.div_tab_homepage = null;
		target.div_tab_msg = null;

		target.div_tab_course = null;
		target.div_tab_mine = null;
		target.rb_tab_msg = null;
	}
}
