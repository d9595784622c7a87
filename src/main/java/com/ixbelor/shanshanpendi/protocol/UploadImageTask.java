/*
 * Uploads one image file as a multipart POST and returns the stored image's URL data. request
 * records the module in the shared Module field and builds a map of the file, an optional shopid
 * and the common parameters from getHandlerParams, then runs MyHttpClient.request. The inner
 * packages read Module later to pick the URL, decide whether to drop access_token and choose how
 * to parse the reply. They therefore see the module of the latest request on this instance.
 */
package com.ixbelor.shanshanpendi.protocol;

import com.ixbelor.shanshanpendi.base.BaseRequestPackage;
import com.ixbelor.shanshanpendi.base.BaseResponsePackage;
import com.ixbelor.shanshanpendi.core.UrlManager;
import com.ixbelor.shanshanpendi.core.UserManager;
import com.ixbelor.shanshanpendi.preference.GlobalEnum;
import com.ixbelor.shanshanpendi.utils.AppUtil;
import com.vallalix.ble.VallaLixApplication;
import com.sybeno.framework.http.HttpResponse;
import com.sybeno.framework.http.MyHttpClient;
import com.sybeno.framework.http.ResponsePackage;

import java.io.File;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONArray;
import org.json.JSONObject;

public class UploadImageTask {
    /**
     * Written by request and read by the inner package classes; MODULE_NORMAL (0) and MODULE_SHOP
     * (1) are the values used.
     */
    int Module;
    private final static String KEY_FILE = "file";
    public static final int MODULE_NORMAL = 0;
    public static final int MODULE_SHOP = 1;

    public UploadImageTaskResponse request(File file) {
        // Normal-module upload with no shop id.
        return request(file, MODULE_NORMAL, null);
    }

    public UploadImageTaskResponse request(File file, int module, String shopid) {
        Module = module;
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put(KEY_FILE, file);
        // Only a shop upload carries shopid. The common parameters are added afterwards, so they
        // would overwrite any key shared with these.
        if (module == MODULE_SHOP)
            params.put("shopid", shopid);
        params.putAll(getHandlerParams());

        HttpRequestPackage httpPackage = new HttpRequestPackage();
        ResponsePackage responsePackage = new HttpResponsePackage();
        UploadImageTaskResponse responseData = new UploadImageTaskResponse();

        httpPackage.setRequestParamMap(params);

        MyHttpClient.request(httpPackage, responsePackage);
        responsePackage.getResponseData(responseData);

        return responseData;
    }

    private class HttpRequestPackage extends BaseRequestPackage {

        @Override
        public Hashtable<String, String> getRequestHeaders() {
            Hashtable<String, String> headerParams = new Hashtable<String, String>();
            headerParams.put("Accept-Language", "zh-cn,zh;q=0.8,en-us;q=0.5,en;q=0.3");
            headerParams.put("enctype", "multipart/form-data");
            return headerParams;
        }

        public HttpEntity getPostRequestEntity() {
            // Returns null when the map is missing or holds no file entry.
            if (mRequestMap != null && mRequestMap.size() >= 0) {
                // 遍历所有请求参数，跳过 KEY_FILE，其余加到MultipartEntity 中
                if (mRequestMap.containsKey(KEY_FILE)) {
                    // For normal uploads the access_token key is removed from the map itself
                    // before parts are built, while the separate accessToken key still carries the
                    // token.
                    if (Module == MODULE_NORMAL)
                        mRequestMap.remove("access_token");

                    File f = (File) mRequestMap.get(KEY_FILE);
                    MultipartEntity entity = new MultipartEntity();
                    entity.addPart(KEY_FILE, new FileBody(f));
                    Set<String> set = mRequestMap.keySet();

                    Iterator<String> iterator = set.iterator();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        if (!key.equals(KEY_FILE)) {
                            try {
                                // A null value makes toString throw, and the catch logs it, so
                                // only that key's part is left out, e.g. a null token drops its
                                // part while the rest are still sent.
                                entity.addPart(key,
                                        new StringBody(mRequestMap.get(key).toString()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    return entity;
                }
            }
            return null;
        }

        public String getUrl() {

            // Shop uploads go to SHOP_IMAGE_UPLOAD; every other module value, not just
            // MODULE_NORMAL, goes to the microservice upload URL.
            if (Module == MODULE_SHOP)
                return UrlManager.SHOP_IMAGE_UPLOAD;

            return UrlManager.API_MICROSERVICE_BLEAPPUPLOADFILE;
        }
    }

    private class HttpResponsePackage extends BaseResponsePackage<UploadImageTaskResponse> {

        @Override
        protected void handleResponse(UploadImageTaskResponse data, JSONObject json, String statusCode,
                                      String msg) {

            if (json != null) {


                if (Module == MODULE_SHOP) {
                    try {
                        // Height, width and url are read as strings from the first datalist entry.
                        // If any lookup throws, the method returns with isOk unset, and fields set
                        // before the failure keep their values.
                        JSONArray jsonArray = json.getJSONArray("datalist");
                        data.setHeight(jsonArray.getJSONObject(0).getString("height"));
                        data.setWidth(jsonArray.getJSONObject(0).getString("width"));
                        data.setImageUrl(jsonArray.getJSONObject(0).getString("url"));
                        data.setIsOk(true);
                        return;
                    } catch (Exception e) {
                        return;
                    }
                }


                try {
                    // optJSONObject returns null when data is absent, so the next line throws and
                    // the catch leaves isOk unset. optString gives "" for a missing key, e.g.
                    // {"data":{"url":"a"}} yields imageUrl "a", originalurl "" and isOk true.
                    JSONObject jsonData = json.optJSONObject("data");
                    String url = jsonData.optString("url");
                    String originurl = jsonData.optString("originurl");
                    data.setImageUrl(url);
                    data.setOriginalurl(originurl);
                    data.setIsOk(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }


        }

    }

    public static class UploadImageTaskResponse extends HttpResponse {

        String imageUrl;
        String originalurl;
        String width;
        String height;

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getWidth() {
            return width;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public String getOriginalurl() {
            return originalurl;
        }

        public void setOriginalurl(String url) {
            this.originalurl = url;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }

    /**
     * Builds a new map on each call with the client and login values shared by uploads. The token
     * goes under both access_token and accessToken, and the integer ptype and boolean flag become
     * text through StringBody in getPostRequestEntity.
     */
    public static Map<String, Object> getHandlerParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("ptype", 1);
        params.put("version", "" + AppUtil.getVersionCode(VallaLixApplication.getInstance().getApplicationContext()));
        params.put("access_token", UserManager.getToken());
        params.put("mobiletoken", UserManager.getUmengToken());
        params.put("app_group", GlobalEnum.app_group.getName());
        params.put("app_channel", VallaLixApplication.getInstance().getAppChennel());
        params.put("requestWyjkMicroServer", true);
        params.put("accessToken", UserManager.getToken());

        return params;
    }

}
