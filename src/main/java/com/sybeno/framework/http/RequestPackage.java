/*
 * Describes one HTTP call for MyHttpClient. The request type picks a GET, built from the URL
 * followed by the parameter string, or a POST that carries the entity.
 */
package com.sybeno.framework.http;

import java.util.Hashtable;

import org.apache.http.HttpEntity;

/**
 * The settings keys "conn-timeout" and "socket-timeout" hold Integer milliseconds. The client
 * replaces any Connection or User-Agent entries in the headers.
 */
public interface RequestPackage {
    /**
     *
     * GET请求
     */
    public static final int TYPE_GET = 0x1;

    /**
     * POST请求
     */
    public static final int TYPE_POST = 0x2;

    /**
     * 获取请求类型
     *
     * @return integer
     */
    public int getRequestType();

    /**
     * 获取请求的URL字符
     *
     */
    public String getUrl();

    /**
     * 获取GET请求后面带参数的URL字符
     *
     */
    public String getGetRequestParams();

    /**
     * 获取POST请求的Entity
     *
     */
    public HttpEntity getPostRequestEntity();

    /**
     * 获取Connection 属性值,如 "conn-timeout"、"socket-timeout"
     *
     */
    public Hashtable<String, Object> getSettings();

    /**
     * 获取请求的Header属性值
     *
     */
    public Hashtable<String, String> getRequestHeaders();
}
