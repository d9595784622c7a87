/*
 * Updates the user's profile on the server. Four entry points build the parameter map in different
 * ways: passed in directly, taken from a Bundle's serialized "params", a single field and value
 * pair, or province and city ids. Each one sends the map to UrlManager.MODIFY_PROFILE through
 * MyHttpClient and fills a ModifyProfileTaskResponse. All four share the same request and response
 * packages, so the reply is handled the same way whatever was sent.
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

public class ModifyProfileTask {

    /**
     * The caller's map is handed to the request package without changes, so its keys must be the
     * server's parameter names.
     */
    public ModifyProfileTaskResponse request(HashMap<String, Object> handlerParams) {
        // A null map returns null, not a response.
        if (handlerParams == null)
            return null;

        HttpRequestPackage hrp = new HttpRequestPackage();
        ResponsePackage rp = new HttpResponsePackage();
        ModifyProfileTaskResponse response = new ModifyProfileTaskResponse();
        hrp.setRequestParamMap(handlerParams);
        MyHttpClient.request(hrp, rp);
        rp.getResponseData(response);

        return response;
    }

    public ModifyProfileTaskResponse request(Bundle bundle) {
        // A null bundle returns null, not a response.
        if (bundle == null)
            return null;

        // Expects a HashMap stored under "params". Another Serializable type fails the cast with
        // ClassCastException, and a missing key gives a null map.
        HashMap<String, Object> handlerParams = (HashMap<String, Object>) bundle
                .getSerializable("params");
        HttpRequestPackage hrp = new HttpRequestPackage();
        ResponsePackage rp = new HttpResponsePackage();
        ModifyProfileTaskResponse response = new ModifyProfileTaskResponse();
        hrp.setRequestParamMap(handlerParams);
        MyHttpClient.request(hrp, rp);
        rp.getResponseData(response);

        return response;
    }

    public ModifyProfileTaskResponse saveSingleField(Bundle bundle) {
        if (bundle == null)
            return null;

        HashMap<String, Object> handlerParams = new HashMap<String, Object>();

        // The bundle's "field" string becomes the key. For example, field "sign" with value
        // "hello" sends the single parameter sign=hello, and a missing "field" gives a null key,
        // which HashMap accepts.
        handlerParams.put(bundle.getString("field"), bundle.getString("value"));
        HttpRequestPackage hrp = new HttpRequestPackage();
        ResponsePackage rp = new HttpResponsePackage();
        ModifyProfileTaskResponse response = new ModifyProfileTaskResponse();
        hrp.setRequestParamMap(handlerParams);
        MyHttpClient.request(hrp, rp);
        rp.getResponseData(response);

        return response;
    }

    public ModifyProfileTaskResponse saveRegionInfo(Bundle bundle) {
        if (bundle == null)
            return null;

        HashMap<String, Object> handlerParams = new HashMap<String, Object>();
        // Province and city ids are always sent together in one request, with null for any id the
        // bundle lacks.
        handlerParams.put("provinceid", bundle.getString("provinceid"));
        handlerParams.put("cityid", bundle.getString("cityid"));

        HttpRequestPackage hrp = new HttpRequestPackage();
        ResponsePackage rp = new HttpResponsePackage();
        ModifyProfileTaskResponse response = new ModifyProfileTaskResponse();
        hrp.setRequestParamMap(handlerParams);
        MyHttpClient.request(hrp, rp);
        rp.getResponseData(response);

        return response;
    }

    public static class ModifyProfileTaskResponse extends HttpResponse {
    }

    private class HttpResponsePackage extends BaseResponsePackage<ModifyProfileTaskResponse> {

        @Override
        protected void handleResponse(ModifyProfileTaskResponse response, JSONObject resultObj, String statuscode, String statusmsg) {
            // Reports success without looking at resultObj or the status values.
            response.setIsOk(true);
        }

    }

    private class HttpRequestPackage extends BaseRequestPackage {

        @Override
        public String getUrl() {
            return UrlManager.MODIFY_PROFILE;
        }

    }
}
