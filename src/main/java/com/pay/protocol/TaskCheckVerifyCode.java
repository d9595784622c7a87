/*
 * Checks an SMS verification code through the shared routing URL, naming the interface
 * base.sms.checkverifycode in the parameters. The result is just the response's ok flag.
 */
package com.pay.protocol;

import com.ixbelor.shanshanpendi.base.BaseTask;
import com.ixbelor.shanshanpendi.core.UrlManager;
import com.ixbelor.shanshanpendi.protocol.BaseHttpResponse;
import com.sybeno.framework.http.HttpResponse;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 验证码验证
 */
public class TaskCheckVerifyCode extends BaseTask {

    public boolean checkVerifyCode(String verifyCode){
        BaseHttpResponse baseHttpResponse = new BaseHttpResponse();
        HashMap<String, Object> mapParam = new HashMap<String, Object>();
        mapParam.put("verifycode",verifyCode);
        mapParam.put("interfacename","base.sms.checkverifycode");
        doHttpPostRequery(baseHttpResponse, mapParam);
        return baseHttpResponse.isOk();
    }

    @Override
    protected String doGetUrl() {
        return UrlManager.API_HOME_BUSAPI_ROUTING;
    }

    /**
     * Only the ok status is used by checkVerifyCode, so nothing is parsed from the body.
     */
    @Override
    protected void doHandleResponse(HttpResponse response, JSONObject resultJo, String policyFlag, String objectName) {

    }
}
