/*
 * Sends profile edits as POST requests to the MODIFY_PROFILE address through the inherited
 * doHttpPostRequery. There are three forms: a whole parameter map, a single field/value pair, or a
 * province and city pair. Each call fills a fresh BaseHttpResponse. doHandleResponse adds nothing
 * to it, so callers see only what the base request step records.
 */
package com.vallalix.ujk.protocol;

import android.os.Bundle;

import com.ixbelor.shanshanpendi.base.BaseTask;
import com.ixbelor.shanshanpendi.core.UrlManager;
import com.ixbelor.shanshanpendi.protocol.BaseHttpResponse;
import com.sybeno.framework.http.HttpResponse;

import java.io.Serializable;
import java.util.HashMap;

import org.json.JSONObject;

public class ModifyProfileTask extends BaseTask {

    public BaseHttpResponse request(HashMap<String, Object> params) {
        BaseHttpResponse result = new BaseHttpResponse();
        doHttpPostRequery(result, params);
        return result;
    }

    public BaseHttpResponse request(Bundle bundle) {
        BaseHttpResponse result = new BaseHttpResponse();
        // The map must sit under the bundle key "params". Anything other than a HashMap there
        // throws ClassCastException at the cast.
        Serializable params = bundle.getSerializable("params");
        doHttpPostRequery(result, (HashMap<String, Object>) params);
        return result;
    }

    @Override
    protected void doHandleResponse(HttpResponse res, JSONObject jb, String param1, String param2) {

    }

    @Override
    protected String doGetUrl() {
        return UrlManager.MODIFY_PROFILE;
    }

    public BaseHttpResponse saveSingleField(Bundle bundle) {
        BaseHttpResponse result = new BaseHttpResponse();
        HashMap<String, Object> params = new HashMap<>();
        // The bundle's "field" string becomes the parameter name and "value" becomes its value;
        // for example, field "nickname" with value "abc" sends nickname=abc.
        params.put(bundle.getString("field"), bundle.getString("value"));
        doHttpPostRequery(result, params);
        return result;
    }

    public BaseHttpResponse saveRegionInfo(Bundle bundle) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("provinceid", bundle.getString("provinceid"));
        params.put("cityid", bundle.getString("cityid"));

        BaseHttpResponse result = new BaseHttpResponse();
        doHttpPostRequery(result, params);
        return result;
    }

}
