/*
 * Builds a JSON POST request package of type 2 whose map starts, per instance, as a fresh map of
 * the common parameters from BaseTask.getHandlerParams. Callers add their entries through
 * setRequestParamMap or getRequestMap. getPostRequestEntity serializes the map to a UTF-8 entity,
 * RSA-encrypting non-empty password-like values, and produces the text through parseJsonToStr.
 * Subclasses provide getUrl and may override settings, as BaseTask.ShortRequest does for timeouts.
 */
package com.ixbelor.shanshanpendi.base;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.rsa.RSA;
import com.vallalix.ble.VallaLixApplication;
import com.sybeno.framework.http.RequestPackage;
import com.sybeno.framework.preference.PreferenceOpenHelper;
import com.sybeno.framework.utils.NetWorkUtil;

import java.util.Hashtable;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

public abstract class BaseRequestPackage implements RequestPackage {

	/**
	 * getHandlerParams returns a new map on each call, so no two instances share this map, and
	 * caller keys added later override the common ones.
	 */
	protected Map<String, Object> mRequestMap = BaseTask.getHandlerParams();

    /**
     * 获取需要编码的参数jsonEntity
     */
    @Override
    public HttpEntity getPostRequestEntity() {
        try {
            JSONObject jsonObj = new JSONObject();
            for (String key : mRequestMap.keySet()) {
            	jsonObj.put(key, mRequestMap.get(key));
                // Here the ciphertext is also written back into mRequestMap, replacing the plain
                // value. Only existing keys are replaced, so iterating keySet meanwhile is not
                // disturbed.
                if (key.equalsIgnoreCase("password")|| key.equalsIgnoreCase("pwd")|| key.equalsIgnoreCase("paypassword")) {
                    if(mRequestMap.get(key)!=null && !TextUtils.isEmpty(mRequestMap.get(key).toString())){
                        jsonObj.put(key, RSA.encrypt("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCpXHq5sg494Cd66vc057M2V/vrA9XJOyWvyJCy5U63+IqB62PZaFUclXn1/K7cBH8H7+3M+KpAaqFHc7nX7r35XwCM8QK21gpQlQtVL7CL9kakEhGiGokCl+o2AxgtkRxFdQcUFCx6byXNTFPoZ9lAc+SIDRzulkgRxuMTRevI2wIDAQAB", mRequestMap.get(key).toString()));
                        mRequestMap.put(key, RSA.encrypt("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCpXHq5sg494Cd66vc057M2V/vrA9XJOyWvyJCy5U63+IqB62PZaFUclXn1/K7cBH8H7+3M+KpAaqFHc7nX7r35XwCM8QK21gpQlQtVL7CL9kakEhGiGokCl+o2AxgtkRxFdQcUFCx6byXNTFPoZ9lAc+SIDRzulkgRxuMTRevI2wIDAQAB",mRequestMap.get(key).toString()));
                    }
                }
            }
            // Serialization goes through parseJsonToStr so subclasses can change how the body text
            // is produced or logged.
            String jsonStr = parseJsonToStr(jsonObj);
            if(jsonObj.has("interfacename")){
                PreferenceOpenHelper.showUrlToast("requestUrl=" + getUrl()+" , interfacename="+jsonObj.getString("interfacename"));
            }else{
                PreferenceOpenHelper.showUrlToast("requestUrl=" + getUrl()+" , jsonObj="+jsonObj);
            }
            return new StringEntity(jsonStr, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    protected String parseJsonToStr(JSONObject jsonObj) {
        String json = jsonObj.toString();
        // Requests whose URL contains uploadBleRunningState are serialized without a debug log
        // line.
        if(!getUrl().contains("uploadBleRunningState")){
            LogUtils.d("requestUrl=" + getUrl()+" ,jsonStr="+json);
        }
        return json;
    }

    public Map<String, Object> getRequestMap() {
        return mRequestMap;
    }

    /**
     * Merges rather than replaces, so the common parameters stay and caller keys win on clashes; a
     * null argument makes putAll throw.
     */
    public void setRequestParamMap(Map<String, Object> mRequestMap) {
        this.mRequestMap.putAll(mRequestMap);
    }
    
    @Override
    public Hashtable<String, String> getRequestHeaders() {

        Hashtable<String, String> headers = new Hashtable<String, String>();
        headers.put("Accept-Language", "zh-cn,zh;q=0.8,en-us;q=0.5,en;q=0.3");
        headers.put("Content-Type", "application/json;charset=utf-8");
        headers.put("Accept", "application/json");
        headers.put("Cache-Control", "no-cache");
        // This package asks for gzip, which the GET package headers do not.
        headers.put("Accept-Encoding", "gzip");

        return headers;
    }

    /**
     * 设置http的相关参数，例如超时等
     */
    @Override
    public Hashtable<String, Object> getSettings() {

        Hashtable<String, Object> settings = new Hashtable<String, Object>();
        // Both timeouts are 60 000 ms whatever the network type.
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
	public String getGetRequestParams() {
		return "";
	}

    @Override
    public int getRequestType() {
        // Type 2 sets this POST package apart from the type 1 of BaseRequestGetPackage.
        return 2;
    }

}
