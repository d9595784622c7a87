/*
 * Adds a handler, to the activity contract, for messages run on a worker thread.
 */
package com.ixbelor.shanshanpendi.base;

import android.os.Message;

public interface IWorkerActivity extends IActivity {

	void handleBackgroundMessage(Message message);
}
