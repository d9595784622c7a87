/*
 * Requests a verification code for a mobile number. request posts the number to
 * UrlManager.GET_VERIFICATION_CODE through MyHttpClient and lets the response package fill a
 * GetVerificationCodeTaskResoponse, which adds no data to the base HttpResponse.
 */
package com.ixbelor.shanshanpendi.protocol;

import com.ixbelor.shanshanpendi.base.BaseRequestPackage;
import com.ixbelor.shanshanpendi.base.BaseResponsePackage;
import com.ixbelor.shanshanpendi.core.UrlManager;
import com.sybeno.framework.http.HttpResponse;
import com.sybeno.framework.http.MyHttpClient;
import com.sybeno.framework.http.ResponsePackage;

import java.util.HashMap;

import org.json.JSONObject;

public class GetVerificationCodeTask {

    public GetVerificationCodeTaskResoponse request(String mobile) {

        HashMap<String, Object> handlerParams = new HashMap<String, Object>();
        // There is no null check, so a null mobile is stored in the map as a null value.
        handlerParams.put("mobile", mobile);
        HttpRequestPackage hrp = new HttpRequestPackage();
        ResponsePackage rp = new HttpResponsePackage();

        GetVerificationCodeTaskResoponse resoponse = new GetVerificationCodeTaskResoponse();
        hrp.setRequestParamMap(handlerParams);
        MyHttpClient.request(hrp, rp);
        rp.getResponseData(resoponse);
        return resoponse;
    }

    public static class GetVerificationCodeTaskResoponse extends HttpResponse {
    }

    private class HttpResponsePackage extends BaseResponsePackage<GetVerificationCodeTaskResoponse> {

        @Override
        protected void handleResponse(GetVerificationCodeTaskResoponse resoponse, JSONObject resultObj, String statuscode, String statusmsg) {
            // Marks success without reading resultObj or the status code and message.
            resoponse.setIsOk(true);
        }
    }

    private class HttpRequestPackage extends BaseRequestPackage {

        @Override
        public String getUrl() {
            return UrlManager.GET_VERIFICATION_CODE;
        }

    }

}
