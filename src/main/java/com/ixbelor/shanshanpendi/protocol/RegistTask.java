/*
 * Sends a registration request built from a Bundle and returns a RegistTaskResponse whose only
 * meaningful state is the isOk flag set by the private response package. The request package adds
 * nothing but the REGIST URL.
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

public class RegistTask {

    public RegistTaskResponse request(Bundle bundle) {

        // With no bundle, no request is made and the caller gets null instead of a response
        // object.
        if (bundle == null) {
            return null;
        }
        HashMap<String, Object> params = new HashMap<String, Object>();

        // Bundle.getString yields null for an absent key, so a missing field goes into the map as
        // a null value rather than being left out.
        params.put("username", bundle.getString("username"));
        params.put("password", bundle.getString("password"));
        params.put("mobile", bundle.getString("mobile"));
        params.put("vericode", bundle.getString("vericode"));
        params.put("invitcode", bundle.getString("invitcode"));


        HttpRequestPackage httpPackage = new HttpRequestPackage();
        ResponsePackage responsePackage = new HttpResponsePackage();
        RegistTaskResponse responseData = new RegistTaskResponse();

        httpPackage.setRequestParamMap(params);

        MyHttpClient.request(httpPackage, responsePackage);
        responsePackage.getResponseData(responseData);

        return responseData;
    }

    private class HttpRequestPackage extends BaseRequestPackage {

        @Override
        public String getUrl() {
            return UrlManager.REGIST;
        }
    }

    private class HttpResponsePackage extends BaseResponsePackage<RegistTaskResponse> {

        @Override
        protected void handleResponse(RegistTaskResponse response, JSONObject json, String statusCode,
                                      String msg) {
            // Success is marked whenever this handler runs; json, statusCode and msg are not read.
            response.setIsOk(true);
        }

    }

    public static class RegistTaskResponse extends HttpResponse {

    }

}
