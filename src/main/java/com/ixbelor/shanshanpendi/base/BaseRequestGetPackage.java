/*
 * Builds a request package of type 1 whose parameters live in mRequestList, with the common
 * parameters from BaseTask.getHandlerParams merged into that map before use. getPostRequestEntity
 * turns the map into a UTF-8 JSON body, replaces non-empty password-like values with RSA output,
 * then logs the URL and shows it in a toast. Headers and timeouts are fixed values, and the GET
 * query string is empty. Subclasses supply getUrl; BaseTask.MyGetRequest puts the parameters into
 * the URL itself.
 */
package com.ixbelor.shanshanpendi.base;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.ixbelor.shanshanpendi.core.UserManager;
import com.ixbelor.shanshanpendi.utils.AppUtil;
import com.rsa.RSA;
import com.vallalix.ble.VallaLixApplication;
import com.sybeno.framework.http.RequestPackage;
import com.sybeno.framework.preference.PreferenceOpenHelper;
import com.sybeno.framework.utils.NetWorkUtil;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

public abstract class BaseRequestGetPackage implements RequestPackage{
    /**
     * Read by getPostRequestEntity and filled in place by addCommonParams. After setRequestList,
     * this is the caller's own map, so later merges write into the caller's object.
     */
    protected Map<String ,Object> mRequestList = new HashMap<String ,Object>();

    /**
     * 获取需要编码的参数json
     */
    @Override
    public HttpEntity getPostRequestEntity() {
        // A null map, possible after setRequestList(null), yields a null entity.
        if(mRequestList != null){
            try {
                JSONObject jsonObj = new JSONObject();

                //添加公共参数
                addCommonParams(mRequestList);

                // The common parameters were merged just before this loop, so they are serialized
                // too. Where a key clashes, putAll has already replaced the caller's value with
                // the common one.
                for (String key : mRequestList.keySet()) {
                    jsonObj.put(key, mRequestList.get(key));
                    // Keys password, pwd and paypassword, in any letter case, have their JSON
                    // value replaced by RSA ciphertext, while the map keeps the plain value. Null
                    // or empty values stay as the plain put above.
                    if (key.equalsIgnoreCase("password")|| key.equalsIgnoreCase("pwd")|| key.equalsIgnoreCase("paypassword")) {
                        if(mRequestList.get(key)!=null && !TextUtils.isEmpty(mRequestList.get(key).toString())){
                            jsonObj.put(key, RSA.encrypt("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCpXHq5sg494Cd66vc057M2V/vrA9XJOyWvyJCy5U63+IqB62PZaFUclXn1/K7cBH8H7+3M+KpAaqFHc7nX7r35XwCM8QK21gpQlQtVL7CL9kakEhGiGokCl+o2AxgtkRxFdQcUFCx6byXNTFPoZ9lAc+SIDRzulkgRxuMTRevI2wIDAQAB", mRequestList.get(key).toString()));
                        }
                    }
                }

                String json = jsonObj.toString();

                LogUtils.d("requestUrl=" + getUrl()+" ,json="+json);
                // The toast shows only the interface name when the body has one, otherwise the
                // whole JSON.
                if(jsonObj.has("interfacename")){
                    PreferenceOpenHelper.showUrlToast("requestUrl=" + getUrl() + " , interfacename=" + jsonObj.getString("interfacename"));
                }else{
                    PreferenceOpenHelper.showUrlToast("requestUrl=" + getUrl() + " , jsonObj=" + jsonObj);
                }

                return new StringEntity(json, "UTF-8");
            } catch (Exception e) {
                // Any JSON or encryption failure is printed, and control falls through to return
                // null.
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public String getGetRequestParams() { return "";
    }

    /**
     * 添加公共参数
     */
    protected Map<String, Object> addCommonParams(Map<String, Object> mRequestList) {
        // Merges the common parameters into the given map in place and returns that same map, or
        // null for a null map. Because of putAll, common values win on key clashes.
        if(mRequestList!=null){

            mRequestList.putAll(BaseTask.getHandlerParams());

            return mRequestList;
        }

        return null;
    }

    public String getHandlerParams(){
        // Gives a query such as ?ptype=1&version=12&access_token=abc, built from the version code
        // and token with no URL encoding.
        return "?ptype=1&version="+ AppUtil.getVersionCode(VallaLixApplication.getInstance().getApplicationContext()) + "&access_token="+ UserManager.getToken();
    }

    public Map<String, Object> getRequestList() {
        return mRequestList;
    }

    public void setRequestList(Map<String, Object> mRequestList) {
        this.mRequestList = mRequestList;
    }

    @Override
    public Hashtable<String, String> getRequestHeaders() {

        Hashtable<String, String> headers = new Hashtable<String, String>();
        headers.put("Accept-Language", "zh-cn,zh;q=0.8,en-us;q=0.5,en;q=0.3");
        headers.put("Content-Type", "application/json;charset=utf-8;");
        headers.put("Accept", "application/json;");
        headers.put("Cache-Control", "no-cache;");

        return headers;
    }

    /**
     * 设置http的相关参数，例如超时等
     */
    @Override
    public Hashtable<String, Object> getSettings() {

        Hashtable<String, Object> settings = new Hashtable<String, Object>();
        // Connection and socket timeouts are both 60 * 1000 = 60 000 ms on either network type.
        if ("wifi".equals(NetWorkUtil.getNetworkType(VallaLixApplication.getContext()))) {
            settings.put("conn-timeout", 60 * 1000);
            settings.put("socket-timeout", 60 * 1000);
        } else {
            settings.put("conn-timeout", 60 * 1000);
            settings.put("socket-timeout", 60 * 1000);
        }

        return settings;
    }

    @Override
    public int getRequestType() {
        // Type 1, as against type 2 from BaseRequestPackage.
        return 1;
    }

}
