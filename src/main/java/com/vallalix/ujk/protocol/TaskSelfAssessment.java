/*
 * Loads a device's self-assessment survey list page by page. getDevicesurveyList sends the device
 * code, the user's access token, page and size, plus the requestWyjkMicroServer flag, through a
 * ShortRequest. doHandleResponse turns each entry of data.devicesurveylist into a
 * DeviceSurvryModule and appends it to the result list.
 */
package com.vallalix.ujk.protocol;

import com.ixbelor.shanshanpendi.base.BaseTask;
import com.ixbelor.shanshanpendi.core.UrlManager;
import com.ixbelor.shanshanpendi.core.UserManager;
import com.ixbelor.shanshanpendi.protocol.BaseHttpResponse;
import com.vallalix.ujk.entity.DeviceSurvryModule;
import com.ixbelor.shanshanpendi.utils.JsonUtil;
import com.sybeno.framework.http.HttpResponse;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class TaskSelfAssessment extends BaseTask<DeviceSurvryModule> {

    public BaseHttpResponse getDevicesurveyList(String devicecode, String page, String size) {

        BaseHttpResponse result = new BaseHttpResponse();
        Map<String, Object> data = new HashMap<>();
        data.put("devicecode", devicecode);
        //获取token
        data.put("access_token", UserManager.getToken());

        data.put("page", page);
        data.put("size", size);
        // The flag goes out as a boolean, not a string like the other values.
        data.put("requestWyjkMicroServer", true);

        doHttpPostRequest(new ShortRequest(data), result);

        return result;
    }

    @Override
    protected void doHandleResponse(HttpResponse response, JSONObject json, String task, String response_json) {
        if (response.isOk()) {
            BaseHttpResponse res = (BaseHttpResponse) response;
            try {
            
                // Any exception here is swallowed without logging, so entries parsed before a
                // failure stay in the list and later ones are dropped.
                JSONArray array = json.getJSONObject("data").getJSONArray("devicesurveylist");

                for (int i = 0; i < array.length(); i++) {
                    DeviceSurvryModule item = new DeviceSurvryModule();

                    JsonUtil.doObjToEntity(item, array.getJSONObject(i));



                    res.getList().add(item);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected String doGetUrl() {


        return UrlManager.API_UPLUS_DEVICESURVEY_LIST;
    }

}
