/*
 * Resets a password by mobile number. request copies the new password, the mobile number and the
 * verification code from a Bundle into a parameter map and sends it to UrlManager.FORGET_PASSWORD
 * through MyHttpClient. The response package then fills a ForgetPwdTaskResponse, which carries no
 * fields beyond the base HttpResponse.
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

public class ForgetPwdTask {

    public ForgetPwdTaskResponse request(Bundle bundle) {
        // A null bundle returns null instead of a response, so callers must check for it.
        if (bundle == null)
            return null;
        HashMap<String, Object> handlerParams = new HashMap<String, Object>();

        // Keys the bundle lacks are still sent as null map values, because Bundle.getString
        // returns null for a missing key.
        handlerParams.put("password", bundle.getString("password"));
        handlerParams.put("mobile", bundle.getString("mobile"));
        handlerParams.put("vericode", bundle.getString("vericode"));

        HttpRequestPackage hrp = new HttpRequestPackage();
        ResponsePackage rp = new HttpResponsePackage();
        ForgetPwdTaskResponse response = new ForgetPwdTaskResponse();
        hrp.setRequestParamMap(handlerParams);
        MyHttpClient.request(hrp, rp);
        rp.getResponseData(response);

        return response;
    }

    public static class ForgetPwdTaskResponse extends HttpResponse {
    }

    private class HttpResponsePackage extends BaseResponsePackage<ForgetPwdTaskResponse> {

        @Override
        protected void handleResponse(ForgetPwdTaskResponse respone, JSONObject resultObj, String statuscode, String statusmsg) {
            // Sets success without checking resultObj, statuscode or statusmsg.
            respone.setIsOk(true);
        }
    }

    private class HttpRequestPackage extends BaseRequestPackage {

        @Override
        public String getUrl() {
            return UrlManager.FORGET_PASSWORD;
        }

    }
}
