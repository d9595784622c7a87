/*
 * Fetches a fund account from the pay server and turns the reply into an AccountModule. It can
 * look the account up either by entity id or by account id. Each public method builds a one-entry
 * parameter map and posts it with the inherited doHttpPostRequery, and the overrides supply the
 * endpoint and the parsing. The endpoint comes from the static actionType, not from the method
 * called, so a caller sets the matching ACTION_TYPE first. That value then stays in force for
 * later requests from any instance.
 */
package com.pay.protocol;

import com.ixbelor.shanshanpendi.base.BaseTask;
import com.ixbelor.shanshanpendi.protocol.BaseHttpResponse;
import com.ixbelor.shanshanpendi.utils.JsonUtil;
import com.pay.base.PayUrlManager;
import com.pay.module.AccountModule;
import com.vallalix.ble.VallaLixApplication;
import com.sybeno.framework.http.HttpResponse;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 资金账户管理
 */
public class TaskAccount extends BaseTask {
    /**
     * Static, so one value is shared by every TaskAccount and persists between requests.
     */
    private static ACTION_TYPE actionType;

    public static ACTION_TYPE getActionType() {
        return actionType;
    }

    public static void setActionType(ACTION_TYPE actionType) {
        TaskAccount.actionType = actionType;
    }

    /**
     * On an ok reply, the returned response's object is the parsed AccountModule.
     */
    public BaseHttpResponse getAccountInfo(String entityId){
        BaseHttpResponse baseHttpResponse = new BaseHttpResponse();
        HashMap<String, Object> mapParam = new HashMap<String, Object>();
        mapParam.put("entityId",entityId);
        doHttpPostRequery(baseHttpResponse, mapParam);
        return baseHttpResponse;
    }

    public BaseHttpResponse getAccountById(String accountId){
        BaseHttpResponse baseHttpResponse = new BaseHttpResponse();
        HashMap<String, Object> mapParam = new HashMap<String, Object>();
        // Keys are sent exactly as written, lowercase here and camel case in getAccountInfo.
        mapParam.put("accountid",accountId);
        doHttpPostRequery(baseHttpResponse, mapParam);
        return baseHttpResponse;
    }

    @Override
    protected String doGetUrl() {
        // A null type falls back to IFT_GET_ACCOUNT, and that default is stored, so getActionType
        // returns it afterwards.
        if(actionType == null){
            actionType = ACTION_TYPE.IFT_GET_ACCOUNT;
        }
        String url = "";
        switch (actionType){
            case IFT_GET_ACCOUNT_INFO:
                url = PayUrlManager.PAY_AL_ACCOUNT_GET_ACCOUNTINFO ;
                break;
            case IFT_GET_ACCOUNT:
                url = PayUrlManager.PAY_AL_ACCOUNT_GET_ACCOUNT ;
                break;
            default:
                url = PayUrlManager.PAY_AL_ACCOUNT_GET_ACCOUNT ;
                break;
        }
        return url;
    }

    @Override
    protected void doHandleResponse(HttpResponse response, JSONObject resultJo, String policyFlag, String objectName) {
        if(response.isOk()){
            try {
                // The cast relies on the response being the BaseHttpResponse that a public method
                // created.
                BaseHttpResponse baseHttpResponse = (BaseHttpResponse)response;
                AccountModule account = new AccountModule();
                // Any exception here, such as a missing "data" object, is swallowed, so the
                // response keeps no account and no id is stored.
                JsonUtil.doObjToEntity(account,resultJo.getJSONObject("data"));
                baseHttpResponse.setObject(account);
                VallaLixApplication.putValue("accountid" , account.getAccountid());
            }catch (Exception e){
            }
        }
    }


    public enum ACTION_TYPE {
        IFT_GET_ACCOUNT,
        IFT_GET_ACCOUNT_INFO;
    }


}
