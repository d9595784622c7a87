/*
 * Same contract for fragments, taking any List of action strings.
 */
package com.ixbelor.shanshanpendi.base;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import java.util.List;

public interface IFragment {
	void setupActions(List<String> actions);

	void handleUiMessage(Message msg);

	void handleBroadcast(Context context, Intent intent);
}
