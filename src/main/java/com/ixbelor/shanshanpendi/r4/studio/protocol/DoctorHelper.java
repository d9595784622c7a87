/*
 * Fetches one page of a studio's doctors over HTTP GET. getDoctorByStudio copies three Bundle
 * values into request parameters and sends them through BaseTask's doHttpGetRequery to the URL
 * from doGetUrl; the reply is parsed in doHandleResponse, which turns each element of its data
 * array into a DoctorInfo. How a reply is parsed depends on the static actionType, so
 * setActionType(IFT_GET_DOCTOR_LIST) must be called before a request; switching on a null
 * actionType throws NullPointerException.
 */
package com.ixbelor.shanshanpendi.r4.studio.protocol;

import android.os.Bundle;

import com.ixbelor.shanshanpendi.base.BaseTask;
import com.ixbelor.shanshanpendi.core.UrlManager;
import com.ixbelor.shanshanpendi.protocol.BaseHttpResponse;
import com.ixbelor.shanshanpendi.r4.studio.entity.DoctorInfo;
import com.ixbelor.shanshanpendi.utils.JsonUtil;
import com.sybeno.framework.http.HttpResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 工作室医生
 */
public class DoctorHelper extends BaseTask {

    public enum ACTION_TYPE {
        IFT_GET_DOCTOR_LIST     // 获取工作室医生列表
    }

    /**
     * Static, so one value is shared by every DoctorHelper instance and the latest setActionType
     * call decides how any reply is parsed.
     */
    private static ACTION_TYPE actionType;

    public static void setActionType(ACTION_TYPE actionType) {
        DoctorHelper.actionType = actionType;
    }

    /**
     * 获取工作室医生列表
     * @param bundle studioId, page, size
     * @return list 为 DoctorInfo
     */
    public BaseHttpResponse getDoctorByStudio(Bundle bundle) {
        BaseHttpResponse response = new BaseHttpResponse();
        HashMap<String, Object> params = new HashMap<>();
        // Values are read with getString, so page and size must be stored as strings; a missing
        // key or a non-String value yields null, which is then sent as the parameter.
        params.put("studioId", bundle.getString("studioId"));
        params.put("page", bundle.getString("page"));
        params.put("size", bundle.getString("size"));
        doHttpGetRequery(response, params);
        return response;
    }

    @Override
    protected String doGetUrl() {
        return UrlManager.STUDIO_GET_DOCTOR_LIST;
    }

    @Override
    protected void doHandleResponse(HttpResponse response, JSONObject object, String statuscode, String statusmsg) {
        // A null body leaves the response's list unset here.
        if (object == null) {
            return;
        }
        switch (actionType) {
            case IFT_GET_DOCTOR_LIST: {
                BaseHttpResponse baseResponse = (BaseHttpResponse) response;
                JSONArray array = object.optJSONArray("data");
                // A reply without a data array also leaves the list unset.
                if (array == null) {
                    return;
                }
                List<Object> list = new ArrayList<>();
                // One DoctorInfo per element in server order; optJSONObject gives null for an
                // element that is not an object, and that null goes to doObjToEntity as is.
                for (int i = 0; i < array.length(); i++) {
                    DoctorInfo info = new DoctorInfo();
                    JsonUtil.doObjToEntity(info, array.optJSONObject(i));
                    list.add(info);
                }
                // The whole list is attached after the loop, so a data array of n elements gives
                // exactly n entries.
                baseResponse.setList(list);
            }
            break;
        }
    }
}
