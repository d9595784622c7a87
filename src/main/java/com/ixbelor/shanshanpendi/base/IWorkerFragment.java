/*
 * Adds a handler, to the fragment contract, for messages run on a worker thread.
 */
package com.ixbelor.shanshanpendi.base;

import android.os.Message;

public interface IWorkerFragment extends IFragment {

	void handleBackgroundMessage(Message message);
}
