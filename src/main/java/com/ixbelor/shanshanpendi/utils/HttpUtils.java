/*
 * Wraps the OkHttpUtils request builders so that every GET, form POST, JSON POST and upload
 * carries the same common parameters and headers. Each builder runs synchronously when given no
 * callback, returning the raw Response or null. Given a callback, it runs asynchronously and
 * returns null. Replies are ResponseParam envelopes whose status code decides the outcome:
 * SUCCESS_CODE is success, "10501" shows the message and logs the user out, and any other code is
 * a failure. CommonCallBack applies that rule to asynchronous replies, with an optional progress
 * dialog, and syncPostJson applies it to blocking ones.
 */
package com.ixbelor.shanshanpendi.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.util.ParameterizedTypeImpl;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixbelor.shanshanpendi.base.ResponseParam;
import com.ixbelor.shanshanpendi.core.UserManager;
import com.ixbelor.shanshanpendi.preference.GlobalEnum;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.AbsCallback;
import com.lzy.okhttputils.callback.FileCallback;
import com.lzy.okhttputils.model.HttpHeaders;
import com.lzy.okhttputils.request.BaseRequest;
import com.lzy.okhttputils.request.GetRequest;
import com.lzy.okhttputils.request.PostRequest;
import com.vallalix.ble.VallaLixApplication;
import com.sybeno.framework.http.MyHttpClient;
import com.yuntongxun.ecdemo.common.dialog.ECProgressDialog;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;

public class HttpUtils {

    /**
     * Status code in a reply envelope that counts as success, compared with equals against
     * ResponseParam.getStatuscode().
     */
    public static final String SUCCESS_CODE = "0000";
    /**
     * Passed to onFailure when the request itself fails and there is no parsed reply, so callers
     * can tell transport errors apart from server status codes.
     */
    public static final String NETWORK_ERROR_CODE = "30000";

    /**
     * Mutates and returns the caller's map, or a new map for null. The common keys therefore
     * overwrite any caller entries with the same names, and the caller's map still holds them
     * afterwards. Token values are read from UserManager at call time.
     */
    private static Map<String, Object> addCommParams(Map<String, Object> params) {
        if (params == null)
            params = new HashMap<String, Object>();
        params.put("ptype", "1");
        params.put("version", AppUtil.getVersionCode(VallaLixApplication.getInstance().getApplicationContext()) + "");
        params.put("access_token", UserManager.getToken());
        params.put("mobiletoken", UserManager.getUmengToken());
        params.put("devicetoken", UserManager.getUmengToken());
        params.put("app_group", GlobalEnum.app_group.getName());
        params.put("requestWyjkMicroServer", true);
        return params;
    }

    /**
     * Built fresh for each request, so no header object is shared between calls.
     */
    private static HttpHeaders addCommHead() {
        HttpHeaders headers = new HttpHeaders("User-Agent", MyHttpClient.getUserAgent());
        headers.put("Accept-Language", "zh-cn,zh;q=0.8,en-us;q=0.5,en;q=0.3");
        headers.put("Content-Type", "application/json;charset=utf-8");
        headers.put("Accept", "application/json");
        headers.put("Cache-Control", "no-cache");
        return headers;
    }

    /**
     * When isJson is true, all params are sent as one JSON body; otherwise each is added as a form
     * field. In form mode every map value must be non-null, because toString is called on each.
     */
    private static Response post(String url, Map<String, Object> params, AbsCallback callback, boolean isJson) {
        PostRequest request = OkHttpUtils.post(url);
        Map<String, Object> allParams = addCommParams(params);
        request.headers(addCommHead());
        if (isJson) {
            request.postJson(JsonUtil.toJson(allParams));
        } else {
            if (allParams != null && !allParams.isEmpty()) {
                for (Map.Entry<String, Object> item : allParams.entrySet()) {
                    request.params(item.getKey(), item.getValue().toString());
                }
            }
        }

        Response response = null;
        // Without a callback the call blocks. An IOException is printed and null is returned, so
        // callers must handle a null Response.
        if (callback == null) {
            try {
                response = request.execute();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return response;
        } else {
            // With a callback the library runs the request and reports to it, and this method
            // returns null.
            request.execute(callback);
        }
        return null;
    }

    /**
     * Blocking JSON POST that returns the parsed envelope only when HTTP status is 200 and the
     * status code is SUCCESS_CODE; every other outcome shows a toast and returns null. type should
     * describe a ResponseParam, e.g. new TypeReference<ResponseParam<Foo>>(){}. If it does not,
     * the assignment fails inside the try and ends in the parse toast.
     */
    public static ResponseParam syncPostJson(Context context, String url, Map<String, Object> params, TypeReference type) {
        ResponseParam result = null;
        Response response = post(url, params, null, true);
        if (response != null && response.code() == 200) {
            try {
                // OkHttp's string() reads the whole body and closes it, so the body can be read
                // only once.
                String jsonStr = response.body().string();
                ResponseParam responseParam = JSON.parseObject(jsonStr, type.getType(), new Feature[]{Feature.AutoCloseSource});
                if (responseParam.getStatuscode().equals(SUCCESS_CODE)) {
                    result = responseParam;
                } else if (responseParam.getStatuscode().equals("10501")) {
                    ToastUtils.showShort(responseParam.getStatusmsg());
                    UserManager.logout();
                } else {
                    ToastUtils.showShort(responseParam.getStatusmsg());
                }

            } catch (Exception e) {
                ToastUtils.showShort("数据解析异常!");
            }
        } else {
            // A non-200 response still holds a body, which is closed here to release the
            // connection.
            if (response != null && response.body() != null) {
                response.body().close();
            }
            ToastUtils.showShort("网络异常,请检查您的网络!");
        }
        return result;
    }

    /**
     * The caller gets the unparsed Response, or null if the request threw, and is responsible for
     * reading or closing its body.
     */
    public static Response syncPostJson(String url, Map<String, Object> params) {
        return post(url, params, null, true);
    }

    public static void PostJson(String url, Map<String, Object> params, CommonCallBack callback) {
        post(url, params, callback, true);
    }

    public static Response SynPostFrom(String url, Map<String, Object> params) {
        return post(url, params, null, false);
    }

    public static void PostFrom(String url, Map<String, Object> params, CommonCallBack callback) {
        post(url, params, callback, false);
    }

    /**
     * File values are attached as file parts and all other values as strings built by
     * concatenation, so a null value is sent as the text "null" instead of throwing. A null
     * callback makes the call blocking, as in post.
     */
    public static Response uploadFile(String url, Map<String, Object> params, FileCallback callback) {
        PostRequest request = OkHttpUtils.post(url);
        request.mediaType(MediaType.parse("application/octet-stream"));//有上传文件时
        Map<String, Object> allParams = addCommParams(params);
        request.headers(addCommHead());
        for (Map.Entry<String, Object> item : allParams.entrySet()) {
            if (item.getValue() instanceof File) {
                File file = (File) item.getValue();
                request.params(item.getKey(), file);
            } else {
                request.params(item.getKey(), item.getValue() + "");
            }
        }

        Response response = null;
        if (callback == null) {
            try {
                response = request.execute();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return response;
        } else {
            request.execute(callback);
        }
        return null;
    }

    public static Response SynUploadFile(String url, Map<String, Object> params) {
        return uploadFile(url, params, null);
    }

    public static Response SynGet(String url, Map<String, Object> params) {
        return get(url, params, null);
    }

    /**
     * Parameters are added as query parameters through string concatenation, so null values become
     * "null" rather than causing an exception.
     */
    public static Response get(String url, Map<String, Object> params, AbsCallback callback) {
        GetRequest request = OkHttpUtils.get(url);
        Map<String, Object> allParams = addCommParams(params);
        request.headers(addCommHead());
        for (Map.Entry<String, Object> item : allParams.entrySet()) {
            request.params(item.getKey(), item.getValue() + "");
        }
        Response response = null;
        if (callback == null) {
            try {
                response = request.execute();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return response;
        } else {
            request.execute(callback);
        }
        return null;
    }

    /**
     * Passes null params, so only the common parameters are sent.
     */
    public static void get(String url, AbsCallback callback) {
        get(url, null, callback);
    }


    /**
     * Must be used through a subclass, usually anonymous, that fixes a concrete T, because
     * onParseType reads T from getGenericSuperclass(). The request hooks are final so the dialog
     * and status routing always run. Subclasses implement onSuccess and may override onFailure or
     * onParseType.
     */
    public static abstract class CommonCallBack<T> extends AbsCallback<ResponseParam<T>> {
        private String msg = "请稍后...";
        private Activity act;
        private boolean isShowLoading;

        /**
         * Created on first use and reused if the same callback instance starts another request.
         */
        private ECProgressDialog mProgressDialog;

        /**
         * With this constructor no dialog is shown, no tag is set, and the default onFailure only
         * logs.
         */
        public CommonCallBack() {
        }

        public CommonCallBack(Activity act, boolean isShowLoading) {
            this.act = act;
            this.isShowLoading = isShowLoading;
        }

        public CommonCallBack(Activity act, boolean isShowLoading, String msg) {
            this.act = act;
            this.isShowLoading = isShowLoading;
            this.msg = msg;
        }

        @Override
        public final void onBefore(BaseRequest request) {
            super.onBefore(request);
            if (isShowLoading) {
                if (mProgressDialog == null) {
                    mProgressDialog = new ECProgressDialog(act, msg);
                }
                mProgressDialog.show();
            }
            // Sets the Activity as the request's tag, grouping its requests under that Activity.
            if (act != null) {
                request.tag(act);
            }
        }

        @Override
        public final void onAfter(boolean isFromCache, ResponseParam<T> model, Call call, Response response, Exception exception) {
            super.onAfter(isFromCache, model, call, response, exception);
            // Cancels the dialog once the reply has been handled. The check on act means callbacks
            // from the no-arg constructor never touch a dialog.
            if (isShowLoading && act != null && mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.cancel();
            }
        }

        @Override
        public final ResponseParam<T> parseNetworkResponse(Response response) throws Exception {
            try {
                String jsonStr = response.body().string();
                if (!TextUtils.isEmpty(jsonStr)) {
                    ResponseParam<T> t = onParseType(jsonStr);
                    return t;
                } else {
                    LogUtils.w("服务器返回空数据");
                    return null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e(e.getMessage());
            }
            return null;
        }

        public ResponseParam<T> onParseType(String jsonStr) throws Exception {
            // For new CommonCallBack<UserInfo>(){...}, type is UserInfo and the JSON is parsed as
            // ResponseParam<UserInfo>. A subclass whose superclass is not parameterized fails
            // here, and parseNetworkResponse catches that.
            Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            return JSON.parseObject(jsonStr, new ParameterizedTypeImpl(new Type[]{type}, null, ResponseParam.class), new Feature[]{Feature.AutoCloseSource});
        }

        @Override
        public final void onResponse(boolean isFromCache, ResponseParam<T> responseParam, Request request, Response response) {
            // Same routing as syncPostJson, but through callbacks. Status 10501 calls neither
            // onSuccess nor onFailure.
            if (responseParam != null) {
                if (responseParam.getStatuscode().equals(SUCCESS_CODE)) {
                    onSuccess(responseParam.getData(), responseParam);
                } else if (responseParam.getStatuscode().equals("10501")) {
                    ToastUtils.showShort(responseParam.getStatusmsg());
                    UserManager.logout();
                } else {
                    onFailure(responseParam.getStatuscode(), responseParam.getStatusmsg());
                }
            } else {
                onFailure("0404", "josn 转换错误 /  服务器返回空数据");
            }
        }

        @Override
        public final void onError(boolean isFromCache, Call call, Response response, Exception e) {
            super.onError(isFromCache, call, response, e);
            onFailure(NETWORK_ERROR_CODE, "网络异常，请确保网络顺畅再重试");
        }

        /**
         * The default shows a toast only when a loading dialog was requested. Callbacks without a
         * dialog must override this method to show errors to the user.
         */
        public void onFailure(String statusCode, String msg) {
            LogUtils.e("statusCode=" + statusCode + " msg:" + msg);
            if (isShowLoading) {
                ToastUtils.showShort(msg);
            }
        }

        public abstract void onSuccess(T responseParam, ResponseParam<T> rawResponse);
    }

    /**
     * With maxRetry 2, a request that keeps getting unsuccessful responses is sent three times,
     * and the last response is returned. An IOException from proceed is not retried and propagates
     * to the caller.
     */
    public static class RetryIntercepter implements Interceptor {
        public int maxRetry;
        private int retryNum = 0;

        public RetryIntercepter(int maxRetry) {
            this.maxRetry = maxRetry;
        }


        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            int retryNum = 0;
            Response response = chain.proceed(request);
            while (!response.isSuccessful() && retryNum < maxRetry) {
                retryNum++;
                // The failed body is closed before the next attempt so its connection is released.
                if (response.body() != null) {
                    response.body().close();
                }
                response = chain.proceed(request);
            }
            // The counter is local to each call, so every request gets a full retry budget.
            retryNum = 0;
            return response;
        }
    }
}
