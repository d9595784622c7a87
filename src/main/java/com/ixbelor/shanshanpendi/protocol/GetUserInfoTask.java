/*
 * Loads one user's profile. request sends an optional user id and the device token to
 * UrlManager.GET_USER_INFO through MyHttpClient. The response package copies the reply's "data"
 * object into a new UserInfo stored on the response.
 */
package com.ixbelor.shanshanpendi.protocol;

import android.text.TextUtils;

import com.ixbelor.shanshanpendi.base.BaseRequestPackage;
import com.ixbelor.shanshanpendi.base.BaseResponsePackage;
import com.ixbelor.shanshanpendi.core.UrlManager;
import com.ixbelor.shanshanpendi.core.UserManager;
import com.ixbelor.shanshanpendi.entity.UserInfo;
import com.ixbelor.shanshanpendi.utils.JsonUtil;
import com.sybeno.framework.http.HttpResponse;
import com.sybeno.framework.http.MyHttpClient;
import com.sybeno.framework.http.ResponsePackage;

import java.util.HashMap;

import org.json.JSONObject;

public class GetUserInfoTask {

    public GetUserInfoTaskRespone request(String uid) {
        HashMap<String, Object> handlerParams = new HashMap<String, Object>();
        // A null or empty uid leaves the uid parameter out entirely, so the request then carries
        // only the device token.
        if (!TextUtils.isEmpty(uid)) {
            handlerParams.put("uid", uid);
        }
        // The device token from UserManager is sent on every call, whether or not a uid is given.
        handlerParams.put("devicetoken", UserManager.getUmengToken());
        HttpRequestPackage hrp = new HttpRequestPackage();
        ResponsePackage rp = new HttpResponsePackage();
        GetUserInfoTaskRespone respone = new GetUserInfoTaskRespone();
        hrp.setRequestParamMap(handlerParams);
        MyHttpClient.request(hrp, rp);
        rp.getResponseData(respone);

        return respone;
    }

    public static class GetUserInfoTaskRespone extends HttpResponse {
        /**
         * Null unless the reply held a "data" JSON object.
         */
        private UserInfo userInfo;

        public UserInfo getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfo userInfo) {
            this.userInfo = userInfo;
        }
    }

    private class HttpResponsePackage extends BaseResponsePackage<GetUserInfoTaskRespone> {

        @Override
        protected void handleResponse(GetUserInfoTaskRespone respone, JSONObject resultObj, String statuscode, String statusmsg) {
            // Success requires a result object that contains a "data" JSON object; otherwise isOk
            // is left untouched and userInfo stays null.
            if (resultObj != null) {
                JSONObject data = resultObj.optJSONObject("data");
                if (data != null) {
                    UserInfo userInfo = new UserInfo();
                    // Copies the fields of "data" into a fresh UserInfo, so nothing from an
                    // earlier response is reused.
                    JsonUtil.doObjToEntity(userInfo, data);
                    respone.setUserInfo(userInfo);
                    respone.setIsOk(true);
                }
            }
        }
    }

    private class HttpRequestPackage extends BaseRequestPackage {

        @Override
        public String getUrl() {
            return UrlManager.GET_USER_INFO;
        }

    }
}
