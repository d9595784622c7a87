/*
 * Queries hospitals by keyword and region, one page at a time. getHospitalList copies six Bundle
 * values into GET parameters and sends them through BaseTask's doHttpGetRequery to the URL from
 * doGetUrl; doHandleResponse then turns each element of the reply's data array into a HospitalInfo
 * and appends it to the response's list. It keeps no action type, so a call needs no setup
 * beforehand.
 */
package com.ixbelor.shanshanpendi.r4.studio.protocol;

import android.os.Bundle;

import com.ixbelor.shanshanpendi.base.BaseTask;
import com.ixbelor.shanshanpendi.core.UrlManager;
import com.ixbelor.shanshanpendi.protocol.BaseHttpResponse;
import com.ixbelor.shanshanpendi.r4.studio.entity.HospitalInfo;
import com.ixbelor.shanshanpendi.utils.JsonUtil;
import com.sybeno.framework.http.HttpResponse;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 按关键字和地区分页查询医院
 */
public class HospitalListTask extends BaseTask {

    /**
     * bundle: key, codeCountry, codeProvince, codeCity, page, size
     */
    public BaseHttpResponse<HospitalInfo> getHospitalList(Bundle bundle) {
        BaseHttpResponse<HospitalInfo> result = new BaseHttpResponse<HospitalInfo>();
        HashMap<String, Object> param = new HashMap<String, Object>();
        // Each value is read with getString, so page and size must be stored as strings; a missing
        // key yields a null parameter.
        param.put("key", bundle.getString("key"));
        param.put("codeCountry", bundle.getString("codeCountry"));
        param.put("codeProvince", bundle.getString("codeProvince"));
        param.put("codeCity", bundle.getString("codeCity"));
        param.put("page", bundle.getString("page"));
        param.put("size", bundle.getString("size"));
        doHttpGetRequery(result, param);
        return result;
    }

    @Override
    protected String doGetUrl() {
        return UrlManager.GET_HOSPITAL_LIST;
    }

    @Override
    protected void doHandleResponse(HttpResponse httpResponse, JSONObject object, String statuscode, String statusmsg) {
        // Parsing runs only when the HTTP layer reports success and a body exists; otherwise the
        // list keeps whatever it held.
        if (httpResponse.isOk() && object != null) {
            BaseHttpResponse<HospitalInfo> result = (BaseHttpResponse<HospitalInfo>) httpResponse;
            JSONArray array = object.optJSONArray("data");
            if (array == null) {
                return;
            }
            for (int i = 0; i < array.length(); i++) {
                HospitalInfo entity = new HospitalInfo();
                JsonUtil.doObjToEntity(entity, array.optJSONObject(i));
                // Appends to getList(), which must already be non-null; rows keep the server's
                // order.
                result.getList().add(entity);
            }
        }
    }
}
