/*
 * Submits user feedback text and a contact phone as a POST to the API_hotchpotch_doSubmitFeedback
 * address. It returns the response object that doHttpPostRequery filled, and doHandleResponse adds
 * nothing to it.
 */
package com.vallalix.ujk.protocol;

import com.ixbelor.shanshanpendi.base.BaseTask;
import com.ixbelor.shanshanpendi.core.UrlManager;
import com.ixbelor.shanshanpendi.protocol.BaseHttpResponse;
import com.sybeno.framework.http.HttpResponse;

import java.util.HashMap;

import org.json.JSONObject;

public class TaskFeedBack extends BaseTask {

    public BaseHttpResponse doSubmit(String content, String phone) {
        BaseHttpResponse baseHttpResponse = new BaseHttpResponse();
        HashMap<String, Object> args = new HashMap<>();
        args.put("content", content);
        // The phone value is sent under the parameter name "remark".
        args.put("remark", phone);
        doHttpPostRequery(baseHttpResponse, args);
        return baseHttpResponse;
    }

    @Override
    protected void doHandleResponse(HttpResponse baseHttpResponse, JSONObject jb, String requestparam, String param2) {


    }

    @Override
    protected String doGetUrl() {
        return UrlManager.API_hotchpotch_doSubmitFeedback;
    }
}
