/*
 * Fetches one page of a studio's members. request sends the studio id, page number and page size
 * to UrlManager.GET_STUDIO_MEMBERS through MyHttpClient. The response package turns the reply's
 * "data" array into a list of UserInfo and stores it on the response.
 */
package com.ixbelor.shanshanpendi.protocol;

import com.ixbelor.shanshanpendi.base.BaseRequestPackage;
import com.ixbelor.shanshanpendi.base.BaseResponsePackage;
import com.ixbelor.shanshanpendi.core.UrlManager;
import com.ixbelor.shanshanpendi.entity.UserInfo;
import com.sybeno.framework.http.HttpResponse;
import com.sybeno.framework.http.MyHttpClient;
import com.sybeno.framework.http.ResponsePackage;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取工作室成员
 */
public class GetStudioMembersTask {
    public GetStudioMembersTaskRespone request(String sid, int page, int size) {
        HashMap<String, Object> handlerParams = new HashMap<String, Object>();
        handlerParams.put("sid", sid);
        // page and size go into the map as Integer values, unchanged.
        handlerParams.put("page", page);
        handlerParams.put("size", size);

        HttpRequestPackage hrp = new HttpRequestPackage();
        ResponsePackage rp = new HttpResponsePackage();
        GetStudioMembersTaskRespone respone = new GetStudioMembersTaskRespone();
        hrp.setRequestParamMap(handlerParams);
        MyHttpClient.request(hrp, rp);
        rp.getResponseData(respone);

        return respone;
    }

    public static class GetStudioMembersTaskRespone extends HttpResponse {
        /**
         * Stays null unless the reply held a "data" array, so check isOk or null before using it.
         */
        ArrayList<UserInfo> userInfos;

        public ArrayList<UserInfo> getUserInfos() {
            return userInfos;
        }

        public void setUserInfos(ArrayList<UserInfo> userInfos) {
            this.userInfos = userInfos;
        }
    }

    private class HttpResponsePackage extends BaseResponsePackage<GetStudioMembersTaskRespone> {

        @Override
        protected void handleResponse(GetStudioMembersTaskRespone respone, JSONObject resultObj, String statuscode, String statusmsg) {
            // Success needs both a result object and a "data" array; an empty array still counts
            // as success and gives an empty list.
            if (resultObj != null) {
                JSONArray dataArray = resultObj.optJSONArray("data");
                if (dataArray != null) {
                    ArrayList<UserInfo> userInfos = new ArrayList<UserInfo>();
                    int len = dataArray.length();
                    for (int i = 0; i < len; i++) {
                        // Each array element is parsed into its own new UserInfo, keeping the
                        // server's order.
                        JSONObject jsonObject = dataArray.optJSONObject(i);
                        UserInfo userInfo = new UserInfo();
                        UserInfo.parseJsonToEntity(jsonObject, userInfo);
                        userInfos.add(userInfo);
                    }
                    // The list is set before the ok flag, so a response marked ok always carries a
                    // list.
                    respone.setUserInfos(userInfos);
                    respone.setIsOk(true);
                }
            }
        }
    }

    private class HttpRequestPackage extends BaseRequestPackage {

        @Override
        public String getUrl() {
            return UrlManager.GET_STUDIO_MEMBERS;
        }

    }
}
