/*
 * Base for network tasks: a subclass names the endpoint through doGetUrl and handles parsed
 * replies in doHandleResponse. doGetResult, doPostResult and doPostResultNormal configure the
 * shared AjaxCallback cb and run it synchronously through aq. The doHttp methods instead build a
 * request package (MyRequest, MyGetRequest or one the caller passes) and send it with
 * MyHttpClient.request. MyResponse then fills the given HttpResponse. getHandlerParams supplies
 * the common parameters that the package paths add to every request.
 */
package com.ixbelor.shanshanpendi.base;

import android.text.TextUtils;

import com.androidquery.callback.AjaxCallback;
import com.blankj.utilcode.util.LogUtils;
import com.ixbelor.shanshanpendi.core.UserManager;
import com.ixbelor.shanshanpendi.preference.GlobalEnum;
import com.ixbelor.shanshanpendi.protocol.BaseHttpResponse;
import com.ixbelor.shanshanpendi.utils.AppUtil;
import com.rsa.RSA;
import com.vallalix.ble.VallaLixApplication;
import com.sybeno.framework.http.HttpResponse;
import com.sybeno.framework.http.MyHttpClient;
import com.sybeno.framework.http.ResponsePackage;
import com.sybeno.framework.utils.UrlEncodeUtil;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

/**
 * @description: 任务基类
 */
public abstract class BaseTask<T> {
    /**
     * One callback per task instance; each ajax-style method resets its url and type before
     * running it, so calls on one task reuse this object.
     */
    public AjaxCallback cb = new AjaxCallback();
    protected BaseAQuery aq;
    protected static final String KEY_INTERFACENAME = "interfacename";

    /**
     * Default ShortRequest timeout in milliseconds.
     */
    protected int timeoutShort = 5000;
    protected int timeoutLong = 60000;

    public BaseTask(){
        // aq is bound to the application context rather than to any screen.
        aq = new BaseAQuery(VallaLixApplication.getInstance().getApplicationContext());
    }

    protected abstract String doGetUrl();

    /**
     * Returns a new map on each call, so callers may change it: ptype 1, the version code as a
     * string, both tokens from UserManager, app group, app channel and a true
     * requestWyjkMicroServer flag.
     */
    public static Map<String, Object> getHandlerParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("ptype", 1);
        params.put("version", ""+ AppUtil.getVersionCode(VallaLixApplication.getInstance().getApplicationContext()));
        params.put("access_token", UserManager.getToken());
        params.put("mobiletoken", UserManager.getUmengToken());
        String app_group= GlobalEnum.app_group.getName();
        params.put("app_group", app_group);
        params.put("app_channel", VallaLixApplication.getInstance().getAppChennel());
        params.put("requestWyjkMicroServer", true);

        return params;
    }
    public static String getHandlerUrlParams(){
        StringBuilder params = new StringBuilder("");
        Map<String, Object> map = getHandlerParams();
        for(Map.Entry<String, Object> entry : map.entrySet()) {
            // Each entry becomes &key=value with the value URL-encoded, so the result starts with
            // & and must follow an existing query; a null value throws from toString.
            params.append("&").append(entry.getKey()).append("=").append(UrlEncodeUtil.encode(entry.getValue().toString(),"UTF-8"));
        }
        return params.toString();
    }

    /**
     * Serializes params to a UTF-8 JSON entity with non-empty password, pwd or paypassword values,
     * in any case, replaced by RSA ciphertext. The params map itself is unchanged, and any failure
     * returns null.
     */
    protected HttpEntity getHttpentity(Map<String, ?> params) {
        try {
        	JSONObject jsonObj = new JSONObject();
            for (String key : params.keySet()) {
            	jsonObj.put(key, params.get(key));
                if (key.equalsIgnoreCase("password")|| key.equalsIgnoreCase("pwd")|| key.equalsIgnoreCase("paypassword")) {
                    if(params.get(key)!=null && !TextUtils.isEmpty(params.get(key).toString())){
                        jsonObj.put(key, RSA.encrypt("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCpXHq5sg494Cd66vc057M2V/vrA9XJOyWvyJCy5U63+IqB62PZaFUclXn1/K7cBH8H7+3M+KpAaqFHc7nX7r35XwCM8QK21gpQlQtVL7CL9kakEhGiGokCl+o2AxgtkRxFdQcUFCx6byXNTFPoZ9lAc+SIDRzulkgRxuMTRevI2wIDAQAB", params.get(key).toString()));
                    }
                }
            }
        	String fullParams = jsonObj.toString();
            return new StringEntity(fullParams, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    protected BaseHttpEntity doGetResult(String url, Map<String, Object> params) {
    	// Sends params as a URL query through cb and fills a BaseHttpEntity. A status code made
    	// only of zeros, such as 0 or 0000, marks it OK; on an exception the entity comes back
    	// with whatever was already set.
    	BaseHttpEntity bhe = new BaseHttpEntity();
        try {
            StringBuffer requestUrl = new StringBuffer(url);
            // "?1=1" lets every parameter start with "&". Values are appended with URL
            // encoding.
            requestUrl.append("?1=1");
            for (String key : params.keySet()) {
                requestUrl.append("&").append(key).append("=").append(UrlEncodeUtil.encode(String.valueOf(params.get(key)),"UTF-8"));
            }
            cb.url(requestUrl.toString());
            cb.type(JSONObject.class);
            JSONObject jsonObj = new JSONObject();
            for (String key : params.keySet()) {
                jsonObj.put(key, params.get(key));
            }
            // This JSON is built only for the log line; the request itself uses the query string.
            LogUtils.d("requestUrl=" + url+" ,json="+jsonObj.toString());
            aq.sync(cb);
            Object obj = cb.getResult();
            bhe.setObjectData(obj);

        	// A null or non-JSON result leaves the status fields unset. A missing statuscode or
        	// statusmsg is logged, and isOk is not set.
        	if(obj!=null){
        		if(obj instanceof JSONObject){
        			try {
		        		JSONObject json = (JSONObject)obj;
		        		bhe.setStatuscode(json.getString("statuscode"));
		        		bhe.setStatusmsg(json.getString("statusmsg"));
		        		if(bhe.getStatuscode().matches("0+")){
		        		    bhe.setIsOk(true);
		        		}
        			} catch (Exception e) {
                        LogUtils.e(e.toString());
        			}
	        	}
        	}

        } catch (Exception e) {
            e.printStackTrace();
        }

        return bhe;
    }

    protected AjaxCallback doPostResult(String url, Map<String, Object> params) {
        try {
        	cb.url(url);
            cb.type(JSONObject.class);
            
            // Puts the JSON body under %entity, the key AQuery uses for a raw POST entity. The
            // caller's map is mutated and keeps this entry afterwards, and the log JSON below
            // includes it.
            params.put("%entity", getHttpentity(params));
            cb.params(params);
            
            JSONObject jsonObj = new JSONObject();
            for (String key : params.keySet()) {
            	jsonObj.put(key, params.get(key));
                if (key.equalsIgnoreCase("password")|| key.equalsIgnoreCase("pwd")|| key.equalsIgnoreCase("paypassword")) {
                    if(params.get(key)!=null && !TextUtils.isEmpty(params.get(key).toString())){
                        jsonObj.put(key, RSA.encrypt("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCpXHq5sg494Cd66vc057M2V/vrA9XJOyWvyJCy5U63+IqB62PZaFUclXn1/K7cBH8H7+3M+KpAaqFHc7nX7r35XwCM8QK21gpQlQtVL7CL9kakEhGiGokCl+o2AxgtkRxFdQcUFCx6byXNTFPoZ9lAc+SIDRzulkgRxuMTRevI2wIDAQAB", params.get(key).toString()));
                    }
                }
            }
            LogUtils.d("requestUrl=" + url+" ,json="+jsonObj.toString());
            // Runs synchronously; the caller reads status and result from the returned cb.
            aq.sync(cb);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cb;
    }
    
    protected HttpResponse doPostResultNormal(String url, Map<String, Object> params) {
        HttpResponse response = new HttpResponse();
        try {
        	cb.url(url);
            cb.type(JSONObject.class);
            // Unlike doPostResult, params go to cb as they are, with no JSON entity or encryption.
            cb.params(params);
            
            JSONObject jsonObj = new JSONObject();
            for (String key : params.keySet()) {
            	jsonObj.put(key, params.get(key));
            }
            LogUtils.d("requestUrl=" + url+" ,json="+jsonObj.toString());
            cb.method(1); // POST
            aq.sync(cb);
            // Only an HTTP 200 reply is parsed: an all-zero statuscode sets isOk, and statusmsg
            // becomes the result message. A missing key throws into the catch, leaving the
            // response partly filled.
            if(cb.getStatus().getCode()==200){
            	JSONObject reJson = new JSONObject(cb.getResult().toString());
            	if(reJson.getString("statuscode").matches("0+")){
	                response.setIsOk(true);
	            }
            	response.setResultMsg(reJson.getString("statusmsg"));
            }
            
        } catch (Exception e) {
            e.printStackTrace();
        }

        return response;
    }
    
    
    /**
     * 
     * <p>描述: 使用BaseHttpResponse初始化后续任务对象<br />
     * 以普通方式进行请求 <br/>
     * </p>
     */
    protected HttpResponse doHttpPostRequery(Map<String, Object> requestParamMap) {
        // Convenience overload: a new BaseHttpResponse with canConnunit false.
        BaseHttpResponse response = new BaseHttpResponse<Object>();
        doHttpPostRequery(response, requestParamMap, false);
        return response;
    }
    
    /**
     * 
     * <p>描述: 使用BaseHttpResponse初始化后续任务对象<br />
     * 以普通方式进行请求 <br/>
     * <p>参数:</p>
     * @param requestParamMap 本次请求的参数
     * @param canConnunit 为true时，无论状态码是否成功都交给handleResponse处理
     */
    protected HttpResponse doHttpPostRequery(Map<String, Object> requestParamMap,
			boolean canConnunit) {
        BaseHttpResponse response = new BaseHttpResponse<Object>();
        doHttpPostRequery(response, requestParamMap, canConnunit);
		return response;
	}

    /**
     * 
     * <p>描述: http请求 <br/>
     * </p>
     * @param requestParamMap 本次请求的参数
     * @return HttpResponse 
     */
    protected HttpResponse doHttpPostRequery(HttpResponse response, Map<String, Object> requestParamMap) {
    	return doHttpPostRequery(response, requestParamMap, false);
    }
    
    /**
     * 
     * <p>描述: http请求 <br/>
     * </p>
     * @param requestParamMap 本次请求的参数
     * @return HttpResponse 
     */
    protected HttpResponse doHttpPostRequery(HttpResponse response, Map<String, Object> requestParamMap,
			boolean canConnunit) {
        // MyRequest copies requestParamMap over its own map of common parameters, so the caller's
        // map is unchanged and its keys override common ones. getResponseData parses only what the
        // response package holds, so it has to follow request.
        MyRequest request = new MyRequest();
        ResponsePackage<HttpResponse> response_impl = new MyResponse(canConnunit);
        request.setRequestParamMap(requestParamMap);
        // 发送请求
        MyHttpClient.request(request, response_impl);
        response_impl.getResponseData(response);// 解析响应

        return response;
    }
    
    /**
     * 
     * <p>描述: http请求 <br/>
     * </p>
     * @return HttpResponse 
     */
    protected HttpResponse doHttpPostRequest(BaseRequestPackage request,HttpResponse response) {
        // Sends the caller's package as is, with canConnunit false, so only 0000 replies reach
        // doHandleResponse.
        ResponsePackage<HttpResponse> response_impl = new MyResponse(false);
        MyHttpClient.request(request, response_impl);
        response_impl.getResponseData(response);// 解析响应
        return response;
    }
    
    /**
     * POST package whose URL comes from the enclosing task's doGetUrl.
     */
    protected class MyRequest extends BaseRequestPackage {
        @Override
        public String getUrl() {
            return doGetUrl();
        }
    }

    protected HttpResponse doHttpGetRequery(Map<String, Object> params){
        BaseHttpResponse response = new BaseHttpResponse<Object>();
		return doHttpGetRequery(response, params);
	}
    protected HttpResponse doHttpGetRequery(Map<String, Object> params, boolean canConnunit){
        BaseHttpResponse response = new BaseHttpResponse<Object>();
		return doHttpGetRequery(response, params, canConnunit);
	}
    protected HttpResponse doHttpGetRequery(HttpResponse response, Map<String, Object> params){
		return doHttpGetRequery(response, params, false);
	}
    protected HttpResponse doHttpGetRequery(HttpResponse response, Map<String, Object> params, boolean canConnunit){

        MyGetRequest request = new MyGetRequest();
        ResponsePackage<HttpResponse> response_3_1 = new MyResponse(canConnunit);

        // With null params the package keeps its own empty map and sends only the common
        // parameters. Otherwise it adopts the caller's map, which then gains the common keys.
        if (params != null) {
            request.setRequestList(params);
        }
        // 发送请求
        MyHttpClient.request(request, response_3_1);
        response_3_1.getResponseData(response);// 解析响应
        return response;
    }

    /**
     * 获取请求url结尾传参数的请求包
     */
    protected class MyGetRequest extends BaseRequestGetPackage {

        @Override
        public String getUrl() {
        	// For doGetUrl() = base/api and params {id=5}, this gives
        	// base/api?1=1&id=5&ptype=1&... in map iteration order, with common keys included.
        	String requestUrl = doGetUrl();

            StringBuffer sb = new StringBuffer();
            sb.append(requestUrl);
            sb.append("?1=1");

            try {
                // addCommonParams mutates mRequestList, so the body built later carries the same
                // common keys. Null values are left out of the URL, and values are
                // URL-encoded.
                Map<String, Object> handerParams = addCommonParams(mRequestList);
                Iterator<String>iterator = handerParams.keySet().iterator();

                while (iterator.hasNext()) {
                    String key = iterator.next();
                    if(mRequestList.get(key) != null ){
                        sb.append("&").append(key).append("=").append(UrlEncodeUtil.encode(mRequestList.get(key).toString(),"UTF-8"));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            
            return sb.toString();
        }
        
    };
    
    /**
     * Connects BaseResponsePackage to the task by recording the status on the HttpResponse and
     * forwarding to doHandleResponse.
     */
    protected class MyResponse extends BaseResponsePackage<HttpResponse> {
    	/**
    	 * 
    	 * <p>参数:</p>
    	 * @param connunit 为true时，无论状态码是否成功都交给handleResponse处理
    	 */
        protected MyResponse(boolean connunit) {
        	setCanConnunit(connunit);
        }

        @Override
        protected void handleResponse(HttpResponse data, JSONObject jsonObj, String statuscode,
                                      String statusmsg) {
            
            // 保存请求结果状态码
        	if(jsonObj!=null){
        		// isOk is set for every reply that gets here. With canConnunit true that includes
        		// failure codes, so statusCode must be checked then.
        		data.setIsOk(true);
                data.setStatusCode(statuscode);
                data.setStatusMsg(statusmsg);
        	}
            
            doHandleResponse(data,jsonObj,statuscode,statusmsg);
        }
    }

    /**
     * Called synchronously from the request method after status filtering, with the target
     * response already holding status code and message.
     */
    protected abstract void doHandleResponse(HttpResponse data, JSONObject jsonObj, String statuscode,
                                             String statusmsg);

	/**
	 * 
	 * <p>描述: 短连接接口，使用短超时时间 <br/>
	 * </p>
	 */
	public class ShortRequest extends BaseRequestPackage {
	    //短连接接口，使用短超时时间
        private int timeout = timeoutShort;// 超时毫秒数

        /**
         * Both constructors add param on top of the common parameters. The timeout is read from
         * timeoutShort (5000 ms) when the instance is created, unless passed in.
         */
        public ShortRequest(Map param) {
            this.mRequestMap.putAll(param);
        }
        public ShortRequest(Map param, int timeout) {
            this.mRequestMap.putAll(param);
            this.timeout = timeout;
        }

        @Override
        public String getUrl() {
            return doGetUrl();
        }

        @Override
        public Hashtable<String, Object> getSettings() {
            // Starts from the base 60 000 ms settings and replaces both timeouts with this
            // request's value.
            Hashtable<String, Object> settings = super.getSettings();
            settings.put("conn-timeout", timeout);
            settings.put("socket-timeout", timeout);
            return settings;
        }
    }
}
