/*
 * Fetches a page of workout (treatment action) entries. With a network connection it posts the
 * filters to the workout-list endpoint, and doHandleResponse turns each "workoutlist" element into
 * a WorkOutModule appended to the response list. Without a network, only the "recipe_scheme"
 * category is answered, from the local studio program table; other categories get back the
 * response untouched.
 */
package com.vallalix.ujk.protocol;

import android.text.TextUtils;

import com.ixbelor.shanshanpendi.base.BaseTask;
import com.ixbelor.shanshanpendi.core.UrlManager;
import com.ixbelor.shanshanpendi.db.helper.DbHeper;
import com.ixbelor.shanshanpendi.db.table.StudioProgramTable;
import com.ixbelor.shanshanpendi.protocol.BaseHttpResponse;
import com.google.gson.reflect.TypeToken;
import com.vallalix.ble.VallaLixApplication;
import com.vallalix.ujk.core.UserManager;
import com.vallalix.ujk.entity.WorkOutModule;
import com.ixbelor.shanshanpendi.utils.JsonUtil;
import com.sybeno.framework.http.HttpResponse;
import com.sybeno.framework.utils.NetWorkUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class TaskWorkoutList extends BaseTask {

    /**
     * 获取动作（治疗動作）列表
     */
    public BaseHttpResponse getWorkoutlist(String category, String devicetypeid, String name, boolean is_default_get, String page, String size, String studioId, String courttype) {
        BaseHttpResponse response = new BaseHttpResponse();

        Map<String, Object> params = new HashMap<>();
        // studioId and courtType are sent only when not empty, while category and name are always
        // put, even when null.
        if (!TextUtils.isEmpty(studioId)) {
            params.put("studioId", studioId);
        }
        params.put("category", category);
        params.put("name", name);
        if (!TextUtils.isEmpty(courttype)) {
            params.put("courtType", courttype);
        }

        // In default mode devicetypeid is sent only if it parses to a positive number and a device
        // is selected: "3" with a device is sent, and "0" or no device omits it. A non-numeric,
        // non-empty value makes parseInt throw. In non-default mode any non-empty value is sent,
        // "0" included.
        if (is_default_get) { //默认获取 带设备类型
            if ((!TextUtils.isEmpty(devicetypeid) && Integer.parseInt(devicetypeid) > 0) && UserManager.getDeviceModule() != null) {
                //如果有选择设备，需要传对应设备类型
                params.put("devicetypeid", devicetypeid);
            }
        } else { //不为默认 获取 只要devicetypeid不为空就传
            if (!TextUtils.isEmpty(devicetypeid)) {
                params.put("devicetypeid", devicetypeid);
            }
        }

        params.put("page", page);
        params.put("size", size);

        if (NetWorkUtil.isNetworkAvailable(VallaLixApplication.getInstance())) {
            doHttpPostRequery(response, params);
        } else {
            //无网络 走本地数据
            if ("recipe_scheme".equalsIgnoreCase(category)) {
                List<WorkOutModule> list_data = new ArrayList<>();

                // page and size are parsed here, so offline paging needs numeric strings or
                // parseInt throws.
                List<StudioProgramTable> list = DbHeper.StudioProgremDB.getList(Integer.parseInt(page), Integer.parseInt(size), name, category, studioId);
                for (int i = 0; i < list.size(); i++) {
                    try {
                        // Each stored row holds the module as JSON. A row that fails to parse is
                        // printed and skipped, so the list can be shorter than the page.
                        WorkOutModule module = JsonUtil.fromJson(list.get(i).getObjJson(), new TypeToken<WorkOutModule>() {
                        });

                        //缺少图标时使用默认图标
                        WorkOutModule module_src = new WorkOutModule();
                        if (TextUtils.isEmpty(module.getImgtype1())) {
                            module.setImgtype1(module_src.getImgtype1());
                        }
                        if (TextUtils.isEmpty(module.getImgtype2())) {
                            module.setImgtype2(module_src.getImgtype2());
                        }
                        list_data.add(module);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                response.setList(list_data);
                response.setIsOk(true);
                //都设置 1 页
                response.setTotalPages(1);
                response.setTotalRecord(1);
            }
        }
        return response;
    }


    @Override
    protected String doGetUrl() {
        return UrlManager.API_V24_1_2_UPLUS_WORKOUT_LIST;
    }

    @Override
    protected void doHandleResponse(HttpResponse result, JSONObject data, String errMsg, String status) {
        if (result.isOk()) {
            BaseHttpResponse baseResult = (BaseHttpResponse) result;

            try {
                // getJSONObject throws when "data" is absent or not an object; the catch below
                // swallows that and leaves the list unchanged.
                JSONObject jsonData = data.getJSONObject("data");
                if (jsonData != null && !TextUtils.isEmpty(data.optString("data", ""))) {

                    if (jsonData.has("workoutlist")) {
                        JSONArray jaServices = jsonData.getJSONArray("workoutlist");
                        for (int i = 0; i < jaServices.length(); i++) {
                            WorkOutModule module = new WorkOutModule();
                            JsonUtil.doObjToEntity(module, jaServices.getJSONObject(i));
                            baseResult.getList().add(module);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
