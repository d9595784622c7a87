/*
 * Wraps the studio's patient and user HTTP calls on top of BaseTask. Each public method fills a
 * parameter map and passes it, with a fresh BaseHttpResponse, to a BaseTask request helper, then
 * returns that response. BaseTask then uses doGetUrl to pick the endpoint and doHandleResponse to
 * parse the JSON into that response object. Both callbacks switch on the static actionType, so it
 * is state shared by every instance and must hold the right value before a request runs.
 * saveUserInfo can also skip the server and write the user to the local database.
 */
package com.ixbelor.shanshanpendi.r4.studio.protocol;

import android.os.Bundle;

import com.blankj.utilcode.util.LogUtils;
import com.ixbelor.shanshanpendi.base.BaseTask;
import com.ixbelor.shanshanpendi.core.UrlManager;
import com.ixbelor.shanshanpendi.core.UserManager;
import com.ixbelor.shanshanpendi.db.helper.DbHeper;
import com.ixbelor.shanshanpendi.entity.UserInfo;
import com.ixbelor.shanshanpendi.protocol.BaseHttpResponse;
import com.ixbelor.shanshanpendi.r4.studio.entity.PatientInfo;
import com.ixbelor.shanshanpendi.r4.studio.entity.QuestionnairePatient;
import com.ixbelor.shanshanpendi.utils.DateUtil;
import com.ixbelor.shanshanpendi.utils.JsonUtil;
import com.vallalix.ble.VallaLixApplication;
import com.sybeno.framework.http.HttpResponse;
import com.sybeno.framework.utils.NetWorkUtil;
import com.sybeno.framework.utils.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PatientHelper extends BaseTask {

    /**
     * Each value picks both the endpoint in doGetUrl and the parsing branch in doHandleResponse.
     */
    public enum ACTION_TYPE {
        IFT_GET_PATIENT_LIST,   // 获取工作室患者用户
        SAVE_USER,              // 创建/更新用户信息
        GET_PATIENT_LIST_OF_QUESTIONNAIRE,     // 获取问卷患者列表
        CREATE_OR_UPDATE_STUDIO_COURTOUT_USER_BY_WYJKCODE_OR_SELECTWYJKUSERDATA    //通过健康管家号查询或添加用户
    }
    /**
     * Static, so the last value written by any instance applies to the next request made through
     * any instance.
     */
    private static ACTION_TYPE actionType;

    /**
     * 获取工作室患者用户
     * @param bundle
     * @return
     */
    public BaseHttpResponse getPatientByStudio(Bundle bundle){
        // A missing bundle gives null rather than an unsuccessful response, so callers must
        // null-check.
        if (bundle == null) return null;
        BaseHttpResponse response = new BaseHttpResponse();
        HashMap<String, Object> params = new HashMap<>();
        params.put("studioId", bundle.getString("studioId"));
        params.put("selectType", bundle.getString("selectType"));
        params.put("page", bundle.getString("page"));
        params.put("size", bundle.getString("size"));
        // This is a GET and the method leaves actionType unchanged, so the URL and parser come
        // from whatever value it already holds.
        doHttpGetRequery(response, params);
        return response;
    }

    public static ACTION_TYPE getActionType() {
        return actionType;
    }

    public static void setActionType(ACTION_TYPE actionType) {
        PatientHelper.actionType = actionType;
    }

    @Override
    protected String doGetUrl() {
        String url;
        // A null actionType makes this switch throw NullPointerException, so a value must be set
        // first.
        switch (actionType){
            case IFT_GET_PATIENT_LIST:
                url = UrlManager.STUDIO_GET_PATIENT_LIST;
                break;
            case SAVE_USER:
                url = UrlManager.API_HOME_BUSAPI_ROUTING;
                break;
            case GET_PATIENT_LIST_OF_QUESTIONNAIRE:
                url = UrlManager.API_MICROSERVICE_SSDTBUS;
                break;
            // CREATE_OR_UPDATE_STUDIO_COURTOUT_USER_BY_WYJKCODE_OR_SELECTWYJKUSERDATA lands here
            // and shares the routing URL with SAVE_USER; the interfacename parameter tells the two
            // requests apart.
            default:
                url = UrlManager.API_HOME_BUSAPI_ROUTING; break;
        }
        return url;
    }

    @Override
    protected void doHandleResponse(HttpResponse response, JSONObject object, String action, String chain) {
        // With no JSON body the response is left as created, so isOk keeps its default.
        if(object == null){
            return;
        }
        switch (actionType){
            case IFT_GET_PATIENT_LIST:{
                BaseHttpResponse baseResponse =(BaseHttpResponse)response;
                // The list sits in the top-level "data" array; when it is absent, neither the list
                // nor isOk is set.
                JSONArray array = object.optJSONArray("data");
                if(array != null) {
                    List<Object> list = new ArrayList<>();
                    int len = array.length();
                    for (int i = 0; i < len; i++) {
                        JSONObject jsonObject = array.optJSONObject(i);
                        PatientInfo info = new PatientInfo();
                        JsonUtil.doObjToEntity(info, jsonObject);
                        list.add(info);
                    }
                    baseResponse.setList(list);
                    baseResponse.setIsOk(true);
                }
            }break;
            case GET_PATIENT_LIST_OF_QUESTIONNAIRE:{
                BaseHttpResponse baseResponse =(BaseHttpResponse)response;
                // This endpoint nests its list under datas.records, so a missing level at either
                // step leaves the response unset.
                JSONObject dataObject = object.optJSONObject("datas");
                JSONArray array = dataObject == null ? null : dataObject.optJSONArray("records");

                if(array != null) {
                    List<Object> list = new ArrayList<>();
                    int len = array.length();
                    for (int i = 0; i < len; i++) {
                        JSONObject jsonObject = array.optJSONObject(i);
                        QuestionnairePatient info = new QuestionnairePatient();
                        JsonUtil.doObjToEntity(info, jsonObject);
                        list.add(info);
                    }
                    baseResponse.setList(list);
                    baseResponse.setIsOk(true);
                }
            }break;
            // SAVE_USER has no case here, so its replies fill nothing in the response.
            case CREATE_OR_UPDATE_STUDIO_COURTOUT_USER_BY_WYJKCODE_OR_SELECTWYJKUSERDATA:
                // The single "data" object becomes a UserInfo stored through setObject, not
                // setList.
                BaseHttpResponse baseResponse =(BaseHttpResponse)response;
                JSONObject infoObj = object.optJSONObject("data");
                if (infoObj!=null){
                    UserInfo info = new UserInfo();
                    JsonUtil.doObjToEntity(info,infoObj);
                    baseResponse.setObject(info);
                    baseResponse.setIsOk(true);
                }
                break;
        }
    }

    /**
     * 创建或更新工作室用户，无网络且非院外时保存在本地
     * @param params 用户信息
     * @param userInfo 用户信息
     * @param isCheck 是否为新增
     * @param courttype in 院内， out 院外
     * @return
     */
    public BaseHttpResponse saveUserInfo(Map<String, Object> params, UserInfo userInfo, boolean isCheck, String courttype){
        BaseHttpResponse response;
        // A courttype of "out" always goes to the server, even without a network. Any other
        // courttype goes to the server only when the network is up and is otherwise saved locally.
        if (NetWorkUtil.isNetworkAvailable(VallaLixApplication.getInstance())||"out".equals(courttype)){

            // Set before posting so that doGetUrl returns the routing URL and doHandleResponse
            // maps "data" into a UserInfo.
            actionType = ACTION_TYPE.CREATE_OR_UPDATE_STUDIO_COURTOUT_USER_BY_WYJKCODE_OR_SELECTWYJKUSERDATA;
            response = new BaseHttpResponse();
            // These puts change the caller's own map.
            params.put("interfacename", "5.0.109.studio.createOrUpdateStudioCourtOutUserByWyjkCodeOrSelectWyjkUserDataV2");
            params.put("studioId",UserManager.getStudioId());//机构id
            params.put("courttype", courttype);
            doHttpPostRequery(response,params);
        }else {//保存在本地
            // In this offline branch userInfo is dereferenced, so it must be non-null.
            LogUtils.d( "isAdd:" + isCheck,userInfo);
            response = new BaseHttpResponse();
            userInfo.setStudioId(UserManager.getStudioId());
            // Forced to "in" whatever courttype was passed, for example null.
            userInfo.setCourttype("in");
            if (isCheck){//新增
                // createtime and modifydate are formatted from two separate Date objects.
                userInfo.setCreatetime(DateUtil.formatDate(new Date()));
                userInfo.setModifydate(DateUtil.formatDate(new Date()));
                long id = DbHeper.UserInfoDB.insertUser(userInfo);
                LogUtils.d("插入成功："+id,DbHeper.UserInfoDB.getUserById(id));
            }else {//编辑
                // Only a user that already has a server userId gets sync set to 1; one without a
                // userId keeps its current sync value.
                if (!StringUtil.isBlank(userInfo.getUserId())){
                    userInfo.setSync(1);
                }
                DbHeper.UserInfoDB.updateUser(userInfo);
            }
            // The local path reports success straight away and returns the same userInfo object
            // that was passed in.
            response.setObject(userInfo);
            response.setIsOk(true);
        }
        return response;
    }

    /**
     * 通过健康管家号查询或添加院外用户
     * @param params
     * @return
     */
    public BaseHttpResponse createOrUpdateStudioCourtOutUserByWyjkCodeOrSelectWyjkUserData(Map<String, Object> params){
        BaseHttpResponse response;
        // Because "out" always takes the server branch, the null userInfo and the isCheck value
        // are never used.
        response = saveUserInfo(params,null, true, "out");
        return response;
    }

    /**
     * 获取问卷患者列表
     * @param bundle
     * @return
     */
    public BaseHttpResponse getPatientListOfQuestionnaire(Bundle bundle){
        // Routes to the microservice URL and to the datas.records parser.
        actionType = ACTION_TYPE.GET_PATIENT_LIST_OF_QUESTIONNAIRE;
        BaseHttpResponse response = new BaseHttpResponse();
        HashMap<String, Object> params = new HashMap<>();
        params.put("qwcode", bundle.getString("qwcode"));//问卷编码
        params.put("userRealname", bundle.getString("userRealname"));//用户姓名
        params.put("userPhone", bundle.getString("userPhone"));//用户手机号
        params.put("page", bundle.getString("page"));
        params.put("size", bundle.getString("size"));
        params.put("studioId", bundle.getString("studioId"));
        params.put("interfacename", "v20211028.ai_question_list_by_studioid");
        // Unlike the other methods, the map is wrapped in a ShortRequest and sent through
        // doHttpPostRequest.
        ShortRequest request =new ShortRequest(params);
        doHttpPostRequest(request, response);
        return response;
    }
}
