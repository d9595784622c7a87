/*
 * Sends single-field studio updates over HTTP. The static actionType selects the endpoint in
 * doGetUrl. saveSingleField builds the post parameters from a Bundle and hands them to the
 * inherited request method.
 */
package com.ixbelor.shanshanpendi.ui.activity.r2;

import android.os.Bundle;

import com.ixbelor.shanshanpendi.base.BaseTask;
import com.ixbelor.shanshanpendi.core.UrlManager;
import com.ixbelor.shanshanpendi.protocol.BaseHttpResponse;
import com.sybeno.framework.http.HttpResponse;

import java.util.HashMap;

import org.json.JSONObject;

public class StudioHelper extends BaseTask {

    public enum ACTION_TYPE {
        IFT_UPDATE_STUDIO,
    }

    /**
     * Static, so it is shared by every instance and must be set to IFT_UPDATE_STUDIO before a
     * request, because doGetUrl switches on it.
     */
    public static ACTION_TYPE actionType;

    public static ACTION_TYPE getActionType() {
        return actionType;
    }

    public static void setActionType(ACTION_TYPE actionType) {
        StudioHelper.actionType = actionType;
    }

    public static  String STUDIO_TYPE_WORKROOM = "workroom";

    /**
     * Reads three Bundle keys: entityid, field and value. For example, field="name" and value="A"
     * give {studioid: id, name: "A", studiotype: "workroom"}. Because studiotype is put last, a
     * field named "studiotype" is overwritten, while a field named "studioid" replaces the id. A
     * null Bundle returns null and sends nothing.
     */
    public BaseHttpResponse saveSingleField(Bundle data) {
        if (data == null) {
            return null;
        }
        BaseHttpResponse response = new BaseHttpResponse();
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("studioid", data.getString("entityid"));
        params.put(data.getString("field"), data.getString("value"));
        params.put("studiotype", STUDIO_TYPE_WORKROOM);
        // The same response object is returned, so the caller sees whatever this call filled in.
        doHttpPostRequery(response, params);
        return response;
    }

    @Override
    protected String doGetUrl() {
        String url = null;
        switch ((ACTION_TYPE) actionType) {
            case IFT_UPDATE_STUDIO:
                url = UrlManager.STUDIO_UPDATE_SIMPLE;
                break;
        }
        return url;
    }

    @Override
    protected void doHandleResponse(HttpResponse httpResponse, JSONObject object, String jsonObject, String jsonArray) {

    }
}
