/*
 * Holds the logged-in user's session as static state: token, user id, real name, profile object,
 * studio id and name, and the studio list. Token, user id and studio id are cached in memory and
 * reloaded from GlobalInfoHelper whenever the cached value is empty, while their setters write
 * both places. checkLogin decides whether a caller may proceed and, when the session or network is
 * missing, may show a toast or open LoginActivity. logout and clearDatas drop the in-memory state,
 * and a server check can move the user to a new studio and restart the app.
 */
package com.ixbelor.shanshanpendi.core;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixbelor.shanshanpendi.base.ResponseParam;
import com.ixbelor.shanshanpendi.entity.UserInfo;
import com.ixbelor.shanshanpendi.preference.GlobalEnum;
import com.ixbelor.shanshanpendi.preference.GlobalInfoHelper;
import com.ixbelor.shanshanpendi.r4.studio.entity.DoctorNameInfo;
import com.ixbelor.shanshanpendi.r4.studio.entity.StudioInfo;
import com.ixbelor.shanshanpendi.ui.activity.LoginActivity;
import com.ixbelor.shanshanpendi.ui.activity.MainActivity;
import com.ixbelor.shanshanpendi.utils.AppUtil;
import com.ixbelor.shanshanpendi.utils.HttpUtils;
import com.ixbelor.shanshanpendi.utils.JsonUtil;
import com.vallalix.ble.VallaLixApplication;
import com.sybeno.framework.utils.NetWorkUtil;
import com.yuntongxun.ecdemo.common.dialog.ECAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description:个人信息管理类
 */
public class UserManager {
    private static String sToken; //访问服务器访问关键字
    private static String sUserId;//个人id
    private static String sRealName = "";
    /**
     * Assigned through setUserInfo and cleared by logout and clearDatas; while it is null, isLogin
     * reports false even when a token is stored.
     */
    public static UserInfo currentLoginUserInfo = null;

    public static final String ACCOUNT_TYPE_COMMON = "common";
    /**
     * Reloads from GlobalInfoHelper on every call while the cache is null or empty, so after
     * logout(false) or clearDatas the next call picks up whatever token is still persisted.
     */
    public static String getToken(){
        if (TextUtils.isEmpty(sToken)) {
            sToken = GlobalInfoHelper.getInstance().getToken();
        }
        return sToken;
    }

    /**
     * Null or empty tokens are ignored rather than stored, so this cannot clear a token; logout
     * writes the empty string to storage itself for that.
     */
    public static void setToken(String token){
        if (!TextUtils.isEmpty(token)) {
            sToken = token;
            GlobalInfoHelper.getInstance().setToken(sToken);
        }
    }

    public static String getUserId(){
        if (TextUtils.isEmpty(sUserId)) {
            sUserId = GlobalInfoHelper.getInstance().getUserId();
        }
        return sUserId;
    }
    public static void setUserId(String userId){
        if (!TextUtils.isEmpty(userId)) {
            sUserId = userId;
            GlobalInfoHelper.getInstance().setUserId(sUserId);
        }
    }

    /**
     * Calls checkLogin() with forceLogin true first, so a missing session or network can show a
     * toast or open LoginActivity as a side effect; the stored object is returned either way,
     * possibly null.
     */
    public static UserInfo getUserInfo() {
        checkLogin();
        return currentLoginUserInfo;
    }

    /**
     * 是否通过平板账号登录
     */
    public static boolean isPadAccountLogin() {
        UserInfo userInfo = getUserInfo();
        if (userInfo == null) {
            return false;
        }
        String mobile = userInfo.getOriginMobile();
        LogUtils.d("userInfo=", userInfo, "mobile=", mobile);
        // Pad accounts are recognised by an original mobile value containing '@': "a@b" gives
        // true, "12345" gives false, and a null or empty value gives false.
        return ObjectUtils.isNotEmpty(mobile) && mobile.contains("@");
    }

    private static final String FIELD_SUF_LAST_SELECTED_DOCTOR_JSON = "_lastSelectedDoctorJson";
    /**
     * 最后选择的医生信息做为默认 Spusutil 用来做数据保存
     *
     * @param info 字段空时 操作的读取动作
     */
    public static DoctorNameInfo put2SpUtilOrGetFromSpUtil(DoctorNameInfo info) {
        // The key is scoped per user and studio: user "42" in studio "7" gives
        // "42_7_lastSelectedDoctorJson", so switching either one reads a different saved doctor.
        String field = UserManager.getUserId() + "_" + UserManager.getStudioId() + FIELD_SUF_LAST_SELECTED_DOCTOR_JSON;
        LogUtils.d(field);
        // A non-empty argument is written as JSON and returned unchanged. An empty or null
        // argument switches to reading and returns the stored doctor, or the argument itself when
        // nothing is stored.
        if (ObjectUtils.isNotEmpty(info)) {
            SPUtils.getInstance().put(field, JsonUtil.toJson(info));
        } else {
            String tmp = SPUtils.getInstance().getString(field);
            if (ObjectUtils.isNotEmpty(tmp)) {
                return JsonUtil.fromJson(tmp, DoctorNameInfo.class);
            }
        }
        return info;
    }

    public static void setUserInfo(UserInfo userInfo) {
        if (userInfo != null) {
            // Only the in-memory id and name follow the new object, and nothing is persisted here.
            // A null argument clears the profile but leaves the previous id and name in place.
            sUserId = userInfo.getUserId();
            sRealName = userInfo.getRealname();
        }
        UserManager.currentLoginUserInfo = userInfo;
    }

    public static String getRealName() {
        return sRealName;
    }

    public static void setRealName(String realName) {
        sRealName = realName;
    }

    /**
     * 检查用户是否已经登录的方法
     */
    public static boolean isLogin(){
        boolean isLogin = true;
        // Requires both a non-empty token, from memory or storage, and a profile object. A stored
        // token alone counts as logged out, for example at process start before setUserInfo runs.
        if (TextUtils.isEmpty(getToken()) || currentLoginUserInfo==null){
            isLogin = false;
        }
        return isLogin;
    }

    /**
     * true代表用户已经登录，false代表用户未登录
     */
    public static boolean checkLogin(){
        return checkLogin(true);
    }

    /**
     * true代表用户已经登录，false代表用户未登录
     */
    public static boolean checkLogin(boolean forceLogin){
        // Returns true only when the network is available and isLogin holds; every other path ends
        // in the final return false.
        boolean isLogin = isLogin();
        if(NetWorkUtil.isNetworkAvailable(VallaLixApplication.getContext())&&isLogin){
            return true;
        }else{
            try {
                // If the network or the session is missing and the application's dataMap entry for
                // MainActivity.uuid equals "1", only the network toast path runs. A missing or
                // different entry throws, so the catch treats the user as not logged in.
                if (VallaLixApplication.getInstance().dataMap.get(MainActivity.uuid) == null || !VallaLixApplication.getInstance().dataMap.get(MainActivity.uuid).toString().equals("1")) {
                    throw new Exception("no login");
                } else {
                    if (VallaLixApplication.getValue("appOffline") == null || (Boolean) false == (Boolean) VallaLixApplication.getValue("appOffline")) {
                        ToastUtils.showShort("网络异常");
                    }
                }
            } catch (Exception e) {
                // The login screen opens only when forceLogin is true and appOffline is unset or
                // false. NEW_TASK is set because the activity is started from the application
                // context.
                if (forceLogin) {
                    if (VallaLixApplication.getValue("appOffline") == null || (Boolean) false == (Boolean) VallaLixApplication.getValue("appOffline")) {
                        Intent intent = new Intent(VallaLixApplication.getContext(), LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        VallaLixApplication.getContext().startActivity(intent);
                    }
                }
            }
            return false;
        }
    }

    public static void logout() {
        logout(true);
    }
    /**
     * Clears the profile and the in-memory token. With reLogin true the stored token is also
     * blanked; with false it stays in GlobalInfoHelper, and getToken reloads it on its next call.
     */
    public static void logout(boolean reLogin) {
        UserManager.currentLoginUserInfo = null;
        UserManager.sToken = null;
        if (reLogin) {
            GlobalInfoHelper.getInstance().setToken("");
        }
        Intent intent = new Intent("action_logout");
        intent.putExtra("app_group", GlobalEnum.app_group.getName());
        Intent logoutIntent = new Intent(VallaLixApplication.getContext(), LoginActivity.class);
        logoutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//如果Task栈中有此activity则位于它之上的activity均结束运行
        logoutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);//若启动模式为standard模式，则栈中该activity之上的所有均结束并启动新的activity.栈中如果有该Task实例，则Task实例被替换
        logoutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        UserManager.currentLoginUserInfo = null;
        UserManager.sToken = null;
        if (reLogin) {
            GlobalInfoHelper.getInstance().setToken("");
        }
        VallaLixApplication.getContext().startActivity(logoutIntent);

        // Also resets the device module held by com.vallalix.ujk.core.UserManager. Then it
        // broadcasts action_logout with the app_group name so that receivers can react.
        com.vallalix.ujk.core.UserManager.setDeviceModule(null);

        intent = new Intent("action_logout");
        intent.putExtra("app_group", GlobalEnum.app_group.getName());
        VallaLixApplication.getContext().sendBroadcast(intent);
    }

    private static String umengToken="";

    public static String getUmengToken() {
        // Falls back to a fixed built-in string whenever umengToken is null or empty.
        return TextUtils.isEmpty(umengToken)?"isKBILJBBSUJyBFm":umengToken;
    }

    /*====================================================个人相关设置====================================================*/
    private static ArrayList<StudioInfo> myStudio = null;
    /**
     * Reloads from the stored studio value when the cached id is empty; studioId is declared
     * further down with an initial empty string.
     */
    public static String getStudioId() {
        if (TextUtils.isEmpty(studioId)) {
            studioId = GlobalInfoHelper.getInstance().getStudio();
        }
        return studioId;
    }
    /**
     * Returns at once once the persisted flag is_check_is_occurr_studio_migrate is "true", and
     * does nothing without network. The flag is set when no entry matches the current studio, or
     * after the user confirms a migration. An absent or empty list leaves it unset, so the check
     * repeats on a later call.
     */
    public static void checkIsOccurrStudioMigrate(final Context context){
        if ("true".equals(GlobalInfoHelper.getInstance().getValue("is_check_is_occurr_studio_migrate")))
            return;
        if(NetWorkUtil.isNetworkAvailable(VallaLixApplication.getInstance())){
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("interfacename", "v20210902.getDoctorStudioMigrateList");
            HttpUtils.PostJson( UrlManager.API_HOME_BUSAPI_ROUTING, params,
                    new HttpUtils.CommonCallBack<Object>() {

                        @Override
                        public ResponseParam<Object> onParseType(String s) throws Exception {
                            // Builds the response by hand: mapdata is filled only for statuscode
                            // "0000", compared case-insensitively. Other codes keep only the code
                            // and message.
                            JSONObject jsonObject = new JSONObject(s);
                            ResponseParam<Object> responseParam = new ResponseParam<>();
                            responseParam.setStatuscode(jsonObject.optString("statuscode"));
                            responseParam.setStatusmsg(jsonObject.optString("statusmsg"));
                            String status = responseParam.getStatuscode();
                            if ("0000".equalsIgnoreCase(status)) {
                                responseParam.setMapdata(jsonObject.getJSONObject("mapdata"));
                            }
                            return responseParam;
                        }

                        @Override
                        public void onSuccess(Object data, final ResponseParam<Object> dataJsonParam) {
                            try {
                                final JSONArray tmpStudioDoctorMigrateList = dataJsonParam.getMapdata().optJSONArray("tmpStudioDoctorMigrateList");
                                if (tmpStudioDoctorMigrateList != null&&tmpStudioDoctorMigrateList.length()>0){
                                    boolean ischoose = false;
                                    String nStudioId="";
                                    // Takes the first entry whose originalStudioId equals the
                                    // current studio id and keeps its newStudioId. With current
                                    // "7" and entries 3→9 and 7→12, it selects "12".
                                    for (int i=0;i<tmpStudioDoctorMigrateList.length();i++){
                                        JSONObject jsonObject = tmpStudioDoctorMigrateList.getJSONObject(i);
                                        String oStudioId = jsonObject.optString("originalStudioId");
                                        String newStudioId = jsonObject.optString("newStudioId");
                                        if (UserManager.getStudioId().equals(oStudioId)){
                                            ischoose = true;
                                            nStudioId =newStudioId;
                                            break;
                                        }
                                    }
                                    if (ischoose){
                                        final String finalNStudioId = nStudioId;
                                        // The dialog cannot be cancelled, so the user must
                                        // confirm. Confirming stores the new studio, blanks the
                                        // studio name, sets the done flag and restarts the app.
                                        ECAlertDialog ecd = ECAlertDialog.buildAlert(context, "您的账号迁移至新的工作室，点击确定后会关闭重启APP", "确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                UserManager.setStudioId(finalNStudioId);
                                                UserManager.setStudioName("");
                                                GlobalInfoHelper.getInstance().putValue("is_check_is_occurr_studio_migrate","true");
                                                AppUtil.reStartApp(context);
                                            }
                                        });
                                        ecd.setCancelable(false);
                                        ecd.setCanceledOnTouchOutside(false);
                                        ecd.show();
                                    }else {
                                        GlobalInfoHelper.getInstance().putValue("is_check_is_occurr_studio_migrate","true");
                                    }
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String errorCode, String errorMsg) {
                            super.onFailure(errorCode, errorMsg);
                        }
                    });
        }
    }
    public static void setStudioId(String studioId) {
        // A null or empty id removes the "studio" key from storage and caches "", so getStudioId
        // tries storage again on its next call.
        if (!TextUtils.isEmpty(studioId)) {
            UserManager.studioId = studioId;
            GlobalInfoHelper.getInstance().setStudio(UserManager.studioId);
        } else {
            GlobalInfoHelper.getInstance().delKey("studio");
            UserManager.studioId = "";
        }
    }
    private static String studioId = "";//用户当前个人页面工作室编号id
    private static String studioName;

    public static String getStudioName() {
        return studioName;
    }

    public static void setStudioName(String studioName) {
        UserManager.studioName = studioName;
    }

    public static List<StudioInfo> getMyStudio() {
        return myStudio;
    }

    public static void setMyStudio(List<StudioInfo> myStudio) {
        // The list is cast to ArrayList, so callers must pass an ArrayList or null; any other List
        // implementation throws ClassCastException here.
        UserManager.myStudio = (ArrayList<StudioInfo>) myStudio;
    }

    public static boolean isUseOutHospital() {
        // True when no studio list is set or the list is empty: null or [] gives true, while a
        // one-element list gives false.
        return !(getMyStudio() != null && getMyStudio().size() > 0);
    }

    /**
     * In-memory only and 0 until set; clearDatas does not reset it.
     */
    private static int bioStimFanan_local_DB_id;

    public static int getBioStimFananLocalDBId() {
        return bioStimFanan_local_DB_id;
    }

    public static void setBioStimFananLocalDBId(int bioStimFanan_local_DB_id) {
        UserManager.bioStimFanan_local_DB_id = bioStimFanan_local_DB_id;
    }

    /*====================================================清空数据====================================================*/
    public static void clearDatas() {
        // Resets memory only: the persisted token, user id and studio stay in GlobalInfoHelper.
        // Because the caches are now empty, the lazy getters reload those values from storage on
        // their next call.
        sToken = "";
        sUserId = "";
        com.vallalix.ujk.core.UserManager.setDeviceModule(null);
        sRealName = "";
        currentLoginUserInfo = null;
        myStudio = null;
        studioId = "";
        studioName = "";
    }

}
