/*
 * Checks for an app update by posting ptype "1" and the installed version code, then maps the
 * server's JSON reply onto UpdateAppTaskRespone. request assembles the map, and
 * MyHttpClient.request sends it to APP_UPDATE through the request package. getResponseData then
 * hands the fresh response object to the response package. Field values come only from
 * GeneralUtil.getJsonStrToBean, since no setter is called elsewhere in this file.
 */
package com.ixbelor.shanshanpendi.protocol;

import com.ixbelor.shanshanpendi.base.BaseRequestPackage;
import com.ixbelor.shanshanpendi.base.BaseResponsePackage;
import com.ixbelor.shanshanpendi.core.UrlManager;
import com.ixbelor.shanshanpendi.utils.AppUtil;
import com.ixbelor.shanshanpendi.utils.GeneralUtil;
import com.vallalix.ble.VallaLixApplication;
import com.sybeno.framework.http.HttpResponse;
import com.sybeno.framework.http.MyHttpClient;
import com.sybeno.framework.http.ResponsePackage;

import java.util.HashMap;

import org.json.JSONObject;

public class UpdateAppTask {
    public UpdateAppTaskRespone request() {

        HashMap<String, Object> params = new HashMap<String, Object>();

        params.put("ptype", "1");
        // The version code is turned into text by string concatenation, e.g. code 12 becomes "12".
        params.put("version", "" + AppUtil.getVersionCode(VallaLixApplication.getInstance().getApplicationContext()));

        HttpRequestPackage httpPackage = new HttpRequestPackage();
        ResponsePackage responsePackage = new HttpResponsePackage();
        UpdateAppTaskRespone responseData = new UpdateAppTaskRespone();

        httpPackage.setRequestParamMap(params);

        MyHttpClient.request(httpPackage, responsePackage);
        responsePackage.getResponseData(responseData);

        return responseData;
    }

    private class HttpRequestPackage extends BaseRequestPackage {

        @Override
        public String getUrl() {
            return UrlManager.APP_UPDATE;
        }
    }

    private class HttpResponsePackage extends BaseResponsePackage<UpdateAppTaskRespone> {

        @Override
        protected void handleResponse(UpdateAppTaskRespone response, JSONObject json, String statusCode,
                                      String msg) {
            if (json != null) {
                try {
                    if (json != null) {
                        // The org.json object is re-parsed from its text into the org.json.me
                        // JSONObject type that getJsonStrToBean takes. Any exception from parsing
                        // or mapping is dropped, so fields may be partly filled or left at their
                        // defaults.
                        GeneralUtil.getJsonStrToBean(new org.json.me.JSONObject(json.toString()), response);
                    }
                } catch (Exception e) {
                }
                // isOk is set whenever json is non-null, even if mapping failed above; with null
                // json the handler changes nothing.
                response.setIsOk(true);
            }

        }

    }

    /**
     * Holds the update reply; isup and forceUpdate are false and the strings null until something
     * sets them.
     */
    public static class UpdateAppTaskRespone extends HttpResponse {
        boolean isup;
        String vlink;
        String vno;
        String createtime;
        String statusmsg;
        String statuscode;
        String vname;
        String vdesc;

        public String getVname() {
            return vname;
        }

        public void setVname(String vname) {
            this.vname = vname;
        }

        public String getVdesc() {
            return vdesc;
        }

        public void setVdesc(String vdesc) {
            this.vdesc = vdesc;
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

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getVno() {
            return vno;
        }

        public void setVno(String vno) {
            this.vno = vno;
        }

        public String getVlink() {
            return vlink;
        }

        public void setVlink(String vlink) {
            this.vlink = vlink;
        }

        public boolean isup() {
            return isup;
        }

        public void setIsup(boolean isup) {
            this.isup = isup;
        }

        public boolean isForceUpdate() {
            return forceUpdate;
        }

        public void setForceUpdate(boolean forceUpdate) {
            this.forceUpdate = forceUpdate;
        }

        boolean forceUpdate;
    }

}
