/*
 * Logs a user in with a username and password. request posts them, together with the device token,
 * to UrlManager.LOGIN_URL through BaseTask's doPostResult, then reads the JSON result itself. When
 * the status code is made up only of zeros, it stores the access token in UserManager and builds a
 * UserInfo from "data". On failure it records a message taken from the server, from the network
 * status, or from a fixed network-error text.
 */
package com.ixbelor.shanshanpendi.protocol;

import com.androidquery.callback.AjaxStatus;
import com.ixbelor.shanshanpendi.base.BaseRequestPackage;
import com.ixbelor.shanshanpendi.base.BaseResponsePackage;
import com.ixbelor.shanshanpendi.base.BaseTask;
import com.ixbelor.shanshanpendi.core.UrlManager;
import com.ixbelor.shanshanpendi.core.UserManager;
import com.ixbelor.shanshanpendi.entity.UserInfo;
import com.ixbelor.shanshanpendi.utils.JsonUtil;
import com.sybeno.framework.http.HttpResponse;

import java.util.Map;

import org.json.JSONObject;

public class LoginTask extends BaseTask {

    public LoginTaskRespone request(String username, String password) {
        LoginTaskRespone respone = new LoginTaskRespone();
        try {
            // Starts from the parameter map returned by getHandlerParams and adds the login fields
            // to it.
            Map<String, Object> handlerParams = getHandlerParams();
            handlerParams.put("username", username);
            handlerParams.put("password", password);
            handlerParams.put("devicetoken", UserManager.getUmengToken());
            doPostResult(UrlManager.LOGIN_URL, handlerParams);
            // Status and result are read once doPostResult returns, and the result is cast to
            // JSONObject.
            AjaxStatus as = cb.getStatus();
            JSONObject result = (JSONObject) cb.getResult();
            if (result != null) {
                // a status code made up only of zeros means success
                if (result.getString("statuscode").matches("0+")) {
                    // The token is stored before "data" is checked, so a success reply without
                    // data still replaces the saved token while isOk stays unset; a missing
                    // access_token is stored as an empty string.
                    UserManager.setToken(result.optString("access_token"));
                    JSONObject jsonObject = result.optJSONObject("data");
                    if (jsonObject != null) {
                        UserInfo userInfo = new UserInfo();
                        // Two passes fill the same UserInfo from the same JSON; where both set a
                        // field, the value from the later doObjToEntity call is what remains.
                        UserInfo.parseJsonToEntity(jsonObject, userInfo);
                        JsonUtil.doObjToEntity(userInfo, jsonObject);
                        respone.setUserInfo(userInfo);
                        respone.setIsOk(true);
                    }
                } else {
                    // A non-zero status passes the server's statusmsg to the caller and leaves
                    // isOk unset.
                    respone.setResultMsg(result.getString("statusmsg"));
                }
            } else {
                // A null result means no JSON came back. AjaxStatus.NETWORK_ERROR gets a fixed
                // text meaning network error, and any other code uses the status message.
                String resultMsg;
                if (as.getCode() == AjaxStatus.NETWORK_ERROR)
                    resultMsg = "网络异常";
                else
                    resultMsg = as.getMessage();
                respone.setResultMsg(resultMsg);
            }
        } catch (Exception e) {
            // Any Exception, including JSON errors, is printed and swallowed, so the response
            // object is still returned.
            e.printStackTrace();
        }
        return respone;
    }

    public static class LoginTaskRespone extends HttpResponse {
        private UserInfo userInfo;

        public UserInfo getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfo userInfo) {
            this.userInfo = userInfo;
        }
    }

    private class HttpResponsePackage extends BaseResponsePackage<LoginTaskRespone> {

        @Override
        protected void handleResponse(LoginTaskRespone respone, JSONObject resultObj, String statuscode, String statusmsg) {
            if (resultObj != null) {
                // Same token and UserInfo handling as the inline path in request, but without the
                // status code check.
                UserManager.setToken(resultObj.optString("access_token"));
                JSONObject jsonObject = resultObj.optJSONObject("data");
                if (jsonObject != null) {
                    UserInfo userInfo = new UserInfo();
                    UserInfo.parseJsonToEntity(jsonObject, userInfo);
                    JsonUtil.doObjToEntity(userInfo, jsonObject);
                    respone.setUserInfo(userInfo);
                    respone.setIsOk(true);
                }
            }
        }
    }

    private class HttpRequestPackage extends BaseRequestPackage {

        @Override
        public String getUrl() {
            return UrlManager.LOGIN_URL;
        }
    }

    @Override
    protected String doGetUrl() {
        return null;
    }

    @Override
    protected void doHandleResponse(HttpResponse respone, JSONObject resultObj, String statuscode, String statusmsg) {

    }
}
