/*
 * Dialog with a fixed layout whose dismissal ends the host activity with RESULT_OK, so closing the
 * dialog by any route also closes its screen.
 */
package com.ixbelor.shanshanpendi.ui.dialog;

import android.app.Activity;
import android.view.View;

import com.vallalix.ble.R;

public class DialogGiveScore extends AbsDialog implements View.OnClickListener {

	Activity activity;
	@Override
	protected View createContentView() {
		return getLayoutInflater().inflate(R.layout.dialog_geive_score, null);
	}

	@Override
	public void onClick(View view) {
	}
	public DialogGiveScore(Activity activity) {
		super(activity);
		this.activity=activity;
	}


	public void dismiss() {
		// The result is set before finish, so the caller receives RESULT_OK.
		activity.setResult(Activity.RESULT_OK);
		super.dismiss();
		this.activity.finish();
	}
}
