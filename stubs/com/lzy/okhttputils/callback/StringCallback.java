// Stands in for com.lzy.okhttputils.callback.StringCallback of the okhttputils library (not
// served): the result is the response body as text.
package com.lzy.okhttputils.callback;

import okhttp3.Response;

public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String parseNetworkResponse(Response response) throws Exception {
        return response.body().string();
    }
}
