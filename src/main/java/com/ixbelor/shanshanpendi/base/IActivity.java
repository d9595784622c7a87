/*
 * Contract for activities that take an actions list, handle UI-thread messages and handle
 * broadcasts.
 */
package com.ixbelor.shanshanpendi.base;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import java.util.ArrayList;

public interface IActivity {
	void setupActions(ArrayList<String> actions);

	void handleUiMessage(Message msg);
	
	void handleBroadcast(Context context, Intent intent);
}
