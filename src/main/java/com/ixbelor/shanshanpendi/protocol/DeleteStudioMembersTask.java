/*
 * Asks the server to remove members from a studio. request puts the studio id and the member ids
 * into a parameter map and sends it to UrlManager.DELETE_STUDIO_MEMBERS through MyHttpClient. The
 * response package then fills a DeleteStudioMembersTaskRespone.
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

/**
 * 从工作室移除成员
 */
public class DeleteStudioMembersTask {
    /**
     * There is no null check, so a null sid or memberids is stored in the map as a null value.
     */
    public DeleteStudioMembersTaskRespone request(String sid, String memberids) {
        HashMap<String, Object> handlerParams = new HashMap<String, Object>();
        handlerParams.put("sid", sid);
        // memberids is sent as one string exactly as given; joining several ids into it is up to
        // the caller.
        handlerParams.put("memberids", memberids);

        HttpRequestPackage hrp = new HttpRequestPackage();
        ResponsePackage rp = new HttpResponsePackage();
        DeleteStudioMembersTaskRespone respone = new DeleteStudioMembersTaskRespone();
        hrp.setRequestParamMap(handlerParams);
        MyHttpClient.request(hrp, rp);
        rp.getResponseData(respone);

        return respone;
    }

    public static class DeleteStudioMembersTaskRespone extends HttpResponse {
    }

    private class HttpResponsePackage extends BaseResponsePackage<DeleteStudioMembersTaskRespone> {

        @Override
        protected void handleResponse(DeleteStudioMembersTaskRespone respone, JSONObject resultObj, String statuscode, String statusmsg) {
            // Success depends only on the result object being non-null; its contents are never
            // read.
            if (resultObj != null) {
                respone.setIsOk(true);
            }
        }
    }

    private class HttpRequestPackage extends BaseRequestPackage {

        @Override
        public String getUrl() {
            return UrlManager.DELETE_STUDIO_MEMBERS;
        }

    }
}
