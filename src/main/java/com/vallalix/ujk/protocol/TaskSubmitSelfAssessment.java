/*
 * Submits self-assessment answers. The JSON array is flattened to one string under answerlist and
 * posted to the survey result insert endpoint. Because doHandleResponse is empty, the caller
 * learns only what the base request sets on the result.
 */
package com.vallalix.ujk.protocol;

import com.ixbelor.shanshanpendi.base.BaseTask;
import com.ixbelor.shanshanpendi.core.UrlManager;
import com.ixbelor.shanshanpendi.protocol.BaseHttpResponse;
import com.sybeno.framework.http.HttpResponse;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class TaskSubmitSelfAssessment extends BaseTask {


    public BaseHttpResponse doSubmit(JSONArray list) {

        BaseHttpResponse result = new BaseHttpResponse();

        Map<String, Object> data = new HashMap<>();
        data.put("answerlist", list.toString());


        doHttpPostRequery(result, data);
        return result;
    }


    @Override
    protected void doHandleResponse(HttpResponse response, JSONObject json, String task, String response_json) {
    }


    @Override
    protected String doGetUrl() {

        return UrlManager.API_UPLUS_SURVEYRESULT_INSERT;
    }

}
