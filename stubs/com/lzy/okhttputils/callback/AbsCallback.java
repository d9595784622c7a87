// Stands in for com.lzy.okhttputils.callback.AbsCallback of the okhttputils library (not served).
// Written from HttpUtils.CommonCallBack and the StringCallbacks of AlarmUtil and
// ProtocolViewActivity. BaseRequest.execute(callback) calls onBefore on the calling thread,
// parseNetworkResponse on a worker thread, and onResponse / onError and then onAfter on the main
// thread.
package com.lzy.okhttputils.callback;

import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.utils.OkLogger;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class AbsCallback<T> {

    /** Before the request is sent; the request can still be changed (e.g. tagged). */
    public void onBefore(BaseRequest request) {
    }

    /** Turns the response into the result; runs on a worker thread. */
    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onResponse(boolean isFromCache, T t, Request request, Response response);

    /** The request failed, the server answered with an error code, or parsing threw. */
    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
        if (e != null) {
            OkLogger.e(e);
        }
    }

    /** After onResponse or onError. */
    public void onAfter(boolean isFromCache, T t, Call call, Response response, Exception e) {
    }
}
