// Stands in for com.lzy.okhttputils.request.BaseRequest of the okhttputils library (not served);
// hands the call on to okhttp3. Written from HttpUtils: tag, headers, params, execute() (a
// synchronous call that returns the okhttp3.Response) and execute(callback), which runs the
// callback as the library does: onBefore on the calling thread, parseNetworkResponse on okhttp's
// worker thread, then onResponse or onError, and onAfter, on the main thread.
package com.lzy.okhttputils.request;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.AbsCallback;
import com.lzy.okhttputils.model.HttpHeaders;
import com.lzy.okhttputils.utils.OkLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseRequest<R extends BaseRequest> {

    protected final String url;
    protected Object tag;
    protected final HttpHeaders headers = new HttpHeaders();
    /** Text parameters in the order they were given (a key may repeat). */
    protected final LinkedHashMap<String, List<String>> urlParams = new LinkedHashMap<>();

    protected BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(HttpHeaders headers) {
        this.headers.put(headers);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        if (key != null && value != null) {
            List<String> values = urlParams.get(key);
            if (values == null) {
                values = new ArrayList<>();
                urlParams.put(key, values);
            }
            values.add(value);
        }
        return (R) this;
    }

    /** The okhttp request this request stands for. */
    protected abstract Request generateRequest();

    protected Request.Builder newRequestBuilder(String requestUrl) {
        Request.Builder builder = new Request.Builder().url(requestUrl).tag(tag);
        headers.applyTo(builder);
        return builder;
    }

    public Response execute() throws IOException {
        Request request = generateRequest();
        OkLogger.d(request.method() + " " + request.url());
        return OkHttpUtils.getInstance().getOkHttpClient().newCall(request).execute();
    }

    public <T> void execute(final AbsCallback<T> callback) {
        callback.onBefore(this);
        final Request request = generateRequest();
        OkLogger.d(request.method() + " " + request.url());
        Call call = OkHttpUtils.getInstance().getOkHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailResult(call, null, e, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    response.close();
                    sendFailResult(call, response,
                            new IllegalStateException("server error, response code " + response.code()), callback);
                    return;
                }
                T data;
                try {
                    data = callback.parseNetworkResponse(response);
                } catch (Exception e) {
                    response.close();
                    sendFailResult(call, response, e, callback);
                    return;
                }
                sendSuccessResult(data, call, request, response, callback);
            }
        });
    }

    private <T> void sendFailResult(final Call call, final Response response, final Exception e,
            final AbsCallback<T> callback) {
        OkHttpUtils.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                callback.onError(false, call, response, e);
                callback.onAfter(false, null, call, response, e);
            }
        });
    }

    private <T> void sendSuccessResult(final T data, final Call call, final Request request,
            final Response response, final AbsCallback<T> callback) {
        OkHttpUtils.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                // isFromCache is always false in this stub, since every request goes to the
                // network and no cache is ever read, unlike the okhttputils library, whose
                // requests can be answered from its cache depending on the request's cache mode.
                callback.onResponse(false, data, request, response);
                callback.onAfter(false, data, call, response, null);
            }
        });
    }
}
