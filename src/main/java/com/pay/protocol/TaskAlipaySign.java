/*
 * Asks the pay server either to produce an Alipay private-key signature for a parameter JSON, or
 * to verify an Alipay signature against a string. It returns the server's "data" text in both
 * cases. Each public method sets urlType just before posting, so doGetUrl picks the endpoint
 * matching that call. doHandleResponse copies "data" into the response object that the method then
 * reads.
 */
package com.pay.protocol;

import com.ixbelor.shanshanpendi.base.BaseTask;
import com.ixbelor.shanshanpendi.protocol.BaseHttpResponse;
import com.pay.base.PayUrlManager;
import com.sybeno.framework.http.HttpResponse;

import java.util.HashMap;

import org.json.JSONObject;

public class TaskAlipaySign extends BaseTask {
    /**
     * A value of 1 selects the verify endpoint, and any other value selects the signing endpoint.
     */
    int urlType = 0;

    public String doPublicSignVerify(String strJson ,String alipay_sign){
        urlType = 1;
        HashMap<String, Object> mapParam = new HashMap<String, Object>();
        // Parameter keys are sent exactly as written.
        mapParam.put("sginString",strJson);
        mapParam.put("alipaySign",alipay_sign);
        BaseHttpResponse baseHttpResponse = new BaseHttpResponse();
        doHttpPostRequery(baseHttpResponse, mapParam);
        // An object is set only by doHandleResponse, on an ok reply with a "data" string;
        // otherwise this toString() acts on whatever object the response already held.
        return baseHttpResponse.getObject().toString();
    }

    public String getAlipayPrivateSign(String signParamJson){
        urlType = 0;
        HashMap<String, Object> mapParam = new HashMap<String, Object>();
        mapParam.put("signParamJson",signParamJson);
        BaseHttpResponse baseHttpResponse = new BaseHttpResponse();
        doHttpPostRequery(baseHttpResponse, mapParam);
        return baseHttpResponse.getObject().toString();
    }

    @Override
    protected String doGetUrl() {
        if(urlType == 1){
            return PayUrlManager.PAY_ALIPAY_DO_PUBLIC_SIGN_VERIFY;
        }else{
            return PayUrlManager.PAY_ALIPAY_GET_PRIVATE_SIGN;

        }
    }

    @Override
    protected void doHandleResponse(HttpResponse response, JSONObject resultJo, String policyFlag, String objectName) {
        if(response.isOk()){
            BaseHttpResponse baseHttpResponse = (BaseHttpResponse)response;
            try{
                String data = resultJo.getString("data");
                baseHttpResponse.setObject(data);
            }catch (Exception e){
            }
        }
    }
}
