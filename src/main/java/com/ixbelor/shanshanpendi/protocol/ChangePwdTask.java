/*
 * Sends a password change: request copies the old and new passwords from a Bundle into a parameter
 * map and posts it through MyHttpClient to UrlManager.CHANGE_PWD. The response package then fills
 * a ChangePwdTaskResponse. The inner request package supplies only the URL, and the response
 * package only the success flag.
 */
package com.ixbelor.shanshanpendi.protocol;

import android.os.Bundle;

import com.ixbelor.shanshanpendi.base.BaseRequestPackage;
import com.ixbelor.shanshanpendi.base.BaseResponsePackage;
import com.ixbelor.shanshanpendi.core.UrlManager;
import com.sybeno.framework.http.HttpResponse;
import com.sybeno.framework.http.MyHttpClient;
import com.sybeno.framework.http.ResponsePackage;

import java.util.HashMap;

import org.json.JSONObject;

public class ChangePwdTask {

    public ChangePwdTaskResponse request(Bundle bundle) {
        // A null bundle gives null rather than a response object, so callers must handle both.
        if (bundle == null)
            return null;
        HashMap<String, Object> handlerParams = new HashMap<String, Object>();
        // Keys missing from the bundle go into the map as null values, because Bundle.getString
        // returns null for them.
        handlerParams.put("opassword", bundle.getString("opassword"));
        handlerParams.put("npassword", bundle.getString("npassword"));

        HttpRequestPackage hrp = new HttpRequestPackage();
        ResponsePackage rp = new HttpResponsePackage();
        ChangePwdTaskResponse response = new ChangePwdTaskResponse();
        hrp.setRequestParamMap(handlerParams);
        MyHttpClient.request(hrp, rp);
        rp.getResponseData(response);

        return response;
    }

    public static class ChangePwdTaskResponse extends HttpResponse {
    }

    private class HttpResponsePackage extends BaseResponsePackage<ChangePwdTaskResponse> {

        @Override
        protected void handleResponse(ChangePwdTaskResponse respone, JSONObject resultObj, String statuscode, String statusmsg) {
            // Marks success without reading resultObj, statuscode or statusmsg.
            respone.setIsOk(true);
        }
    }

    private class HttpRequestPackage extends BaseRequestPackage {

        @Override
        public String getUrl() {
            return UrlManager.CHANGE_PWD;
        }

    }
}
