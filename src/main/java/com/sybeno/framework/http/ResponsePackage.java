package com.sybeno.framework.http;

/**
 * setContext receives the raw or gunzipped response body bytes.
 */
public interface ResponsePackage<T> {
    /**
     * 获取返回结果
     *
     * @param response
     */
    public void getResponseData(T response);

    /**
     * 设定返回结果
     *
     * @param context
     */
    public void setContext(byte[] context);
}
