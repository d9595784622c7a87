/*
 * Fetches the studio list from a fixed URL with an empty parameter map and returns it in a
 * MyStudioListTaskRespone. request() passes a private URL-only request package and a response
 * package to MyHttpClient, then copies the parsed result into a fresh response object.
 */
package com.ixbelor.shanshanpendi.r4.studio.protocol;

import com.ixbelor.shanshanpendi.base.BaseRequestPackage;
import com.ixbelor.shanshanpendi.base.BaseResponsePackage;
import com.ixbelor.shanshanpendi.core.UrlManager;
import com.ixbelor.shanshanpendi.r4.studio.entity.StudioInfo;
import com.sybeno.framework.http.HttpResponse;
import com.sybeno.framework.http.MyHttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyStudioListTask {

    /**
     * The returned response is marked ok only if the reply held a "data" array; otherwise isOk
     * stays at its default and studioList stays null.
     */
    public MyStudioListTaskRespone request() {
        Map<String, Object> params = new HashMap<String, Object>();
        HttpRequestPackage requestPackage = new HttpRequestPackage();
        HttpResponsePackage responsePackage = new HttpResponsePackage();
        MyStudioListTaskRespone response = new MyStudioListTaskRespone();
        requestPackage.setRequestParamMap(params);
        MyHttpClient.request(requestPackage, responsePackage);
        responsePackage.getResponseData(response);
        return response;
    }

    private class HttpRequestPackage extends BaseRequestPackage {

        @Override
        public String getUrl() {
            return UrlManager.STUDIO_LIST_URL;
        }
    }

    /**
     * studioList is null until a reply with a "data" array has been parsed.
     */
    public static class MyStudioListTaskRespone extends HttpResponse {

        public ArrayList<StudioInfo> getStudioList() {
            return studioList;
        }

        public void setStudioList(ArrayList<StudioInfo> studioList) {
            this.studioList = studioList;
        }

        ArrayList<StudioInfo> studioList;
    }


    /**
     * @Description: (Response中的数据)
     */
    private class HttpResponsePackage extends BaseResponsePackage<MyStudioListTaskRespone> {


        @Override
        protected void handleResponse(MyStudioListTaskRespone response, JSONObject obj, String code,
                                      String message) {
            // isOk is set only when both the object and its data array exist. An empty array
            // yields an empty list that is still marked ok.
            if (obj != null) {
                JSONArray jsonArray = obj.optJSONArray("data");
                if (jsonArray != null) {
                    ArrayList<StudioInfo> studioList = new ArrayList<>();
                    int num = jsonArray.length();
                    for (int i = 0; i < num; i++) {
                        JSONObject object = jsonArray.optJSONObject(i);
                        StudioInfo studioInfo = new StudioInfo();
                        // Each element is parsed into a new StudioInfo. A non-object element
                        // reaches the parser as null from optJSONObject.
                        StudioInfo.parseJsonToEntity(object, studioInfo);
                        studioList.add(studioInfo);
                    }
                    response.setStudioList(studioList);
                    response.setIsOk(true);

                }
            }
        }

    }
}
