package com.ixbelor.shanshanpendi.base;

import com.alibaba.fastjson.annotation.JSONField;

import org.json.JSONObject;

/**
 * Response envelope of the JSON API: {"statuscode":"0000","statusmsg":"...","data":...}.
 * "0000" is success. fastjson and Gson bind it by field and bean names. mapdata is never bound
 * from JSON: the callers that need it read it from the body and set it themselves.
 */
public class ResponseParam<T> {
    private String statuscode;
    private String statusmsg;
    private T data;
    private String access_token;
    @JSONField(serialize = false, deserialize = false)
    private transient JSONObject mapdata;

    public ResponseParam() {
    }

    public String getStatuscode() {
        return statuscode;
    }

    public void setStatuscode(String statuscode) {
        this.statuscode = statuscode;
    }

    public String getStatusmsg() {
        return statusmsg;
    }

    public void setStatusmsg(String statusmsg) {
        this.statusmsg = statusmsg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    @JSONField(serialize = false, deserialize = false)
    public JSONObject getMapdata() {
        return mapdata;
    }

    @JSONField(serialize = false, deserialize = false)
    public void setMapdata(JSONObject mapdata) {
        this.mapdata = mapdata;
    }
}
