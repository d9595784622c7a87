/*
 * Fetches app link information from the HTTP_API_APP_LINKS address by posting a type and a
 * language value. request builds the parameters and a fresh response. doHandleResponse turns the
 * "data" object of a successful reply into a Result holding two URL strings and a contact string,
 * and attaches it with setObject. A reply that is not ok, or that cannot be parsed, leaves the
 * response without a Result.
 */
package com.vallalix.ujk.protocol;

import com.ixbelor.shanshanpendi.base.BaseTask;
import com.ixbelor.shanshanpendi.core.UrlManager;
import com.ixbelor.shanshanpendi.protocol.BaseHttpResponse;
import com.ixbelor.shanshanpendi.utils.JsonUtil;
import com.sybeno.framework.http.HttpResponse;

import java.util.HashMap;

import org.json.JSONObject;

public class RegistProtocalTask extends BaseTask {

    public BaseHttpResponse request(String type, String language) {
        HashMap<String, Object> params = new HashMap<>();

        params.put("ptype", type);
        // The language argument is sent under the parameter name "version".
        params.put("version", language);
        BaseHttpResponse baseHttpResponse = new BaseHttpResponse();
        doHttpPostRequery(baseHttpResponse, params);

        return baseHttpResponse;
    }

    @Override
    protected void doHandleResponse(HttpResponse baseHttpResponse, JSONObject jb, String requestparam, String param2) {
        if (baseHttpResponse.isOk()) {
            BaseHttpResponse res = (BaseHttpResponse) baseHttpResponse;
            try {
                Result result = new Result();
                // A missing or non-object "data" throws inside the try. The exception is swallowed
                // before setObject runs, so callers must expect a response that is ok but holds no
                // Result.
                JSONObject data = jb.getJSONObject("data");
                JsonUtil.doObjToEntity(result, data);
                res.setObject(result);
            } catch (Exception e) {

            }
        }
    }

    @Override
    protected String doGetUrl() {
        return UrlManager.HTTP_API_APP_LINKS;
    }

    /**
     * Holds the link and contact strings copied from the reply's data object by
     * JsonUtil.doObjToEntity.
     */
    public static class Result {

        private String slaurl;
        private String slaurl_public;
        private String contact;

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getSlaurl() {
            return slaurl;
        }

        public void setSlaurl(String slaurl) {
            this.slaurl = slaurl;
        }

        public String getSlaurl_public() {
            return slaurl_public;
        }

        public void setSlaurl_public(String slaurl_public) {
            this.slaurl_public = slaurl_public;
        }
    }
}
