/*
 * Retrieves device type records. They come from the API_UPLUS_DEVICETYPE_LIST address when the
 * network is available or UserManager.isUseOutHospital() is true, and from the local
 * DeviceTypeModule table otherwise. doHandleResponse turns each entry of the reply's
 * "devicetypelist" array into a DeviceTypeModule and appends it to the response list, so both
 * paths hand callers a list of the same entity type. checkCurrDevice answers from the local table
 * only.
 */
package com.vallalix.ujk.protocol;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.ixbelor.shanshanpendi.base.BaseTask;
import com.ixbelor.shanshanpendi.core.UrlManager;
import com.ixbelor.shanshanpendi.db.base.DatabaseHelper;
import com.ixbelor.shanshanpendi.protocol.BaseHttpResponse;
import com.vallalix.ble.VallaLixApplication;
import com.vallalix.ujk.core.UserManager;
import com.vallalix.ujk.entity.DeviceTypeModule;
import com.ixbelor.shanshanpendi.utils.JsonUtil;
import com.sybeno.framework.http.HttpResponse;
import com.sybeno.framework.utils.NetWorkUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class TaskDeviceTypeList extends BaseTask<DeviceTypeModule> {

    /**
     * Scans every stored device type and returns true at the first one whose devicecode equals the
     * argument. A null or empty table gives false. A null deviceCode throws NullPointerException
     * once at least one row exists.
     */
    public boolean checkCurrDevice(String deviceCode) {
        LogUtils.d(deviceCode + "  -- - ");
        List diUserinfoList = DatabaseHelper.getInstand().getObjectList(DeviceTypeModule.class, null);
        if (diUserinfoList == null || diUserinfoList.size() == 0) {
            LogUtils.d("本地没有 设备类型数据表 为空");
            return false;
        } else {
            for (int i = 0; i < diUserinfoList.size(); i++) {
                DeviceTypeModule item = (DeviceTypeModule) diUserinfoList.get(i);
                LogUtils.d(item.getDevicecode());
                if (deviceCode.equals(item.getDevicecode())) {
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    protected void doHandleResponse(HttpResponse res, JSONObject jb, String param1, String param2) {
        if (res.isOk()) {
            try {
                BaseHttpResponse baseHttpResponse = (BaseHttpResponse) res;
                // A reply without "data" or "devicetypelist" throws here, and the exception is
                // swallowed. If an entry fails partway through, the entries already appended stay
                // in the list.
                JSONArray jsonArray = jb.getJSONObject("data").getJSONArray("devicetypelist");
                for (int i = 0; i < jsonArray.length(); i++) {
                    DeviceTypeModule deviceTypeModule = new DeviceTypeModule();
                    JsonUtil.doObjToEntity(deviceTypeModule, jsonArray.getJSONObject(i));
                    baseHttpResponse.getList().add(deviceTypeModule);
                }
            } catch (Exception e) {

            }
        }
    }


    @Override
    protected String doGetUrl() {
        return UrlManager.API_UPLUS_DEVICETYPE_LIST;
    }

    /**
     * @param deviceTypeName 设备名称
     * @param deviceCode
     * @param page
     * @param size
     * @return
     */
    public BaseHttpResponse getDeviceList(String deviceTypeName, String deviceCode, String page, String size) {
        BaseHttpResponse baseHttpResponse = new BaseHttpResponse();
        // Either condition sends the request, so with isUseOutHospital true the server path is
        // taken even without a network.
        if (NetWorkUtil.isNetworkAvailable(VallaLixApplication.getInstance()) || UserManager.isUseOutHospital()) {
            Map<String, Object> params = new HashMap<>();
            params.put("devicetypename", deviceTypeName);
            params.put("devicecode", deviceCode);
            params.put("page", page);
            params.put("size", size);
            doHttpPostRequery(baseHttpResponse, params);
        } else {
            // No request runs on this path, so the response is marked ok here directly. Only a
            // non-empty deviceCode narrows the local query; the name, page and size arguments
            // apply only to the server request.
            baseHttpResponse.setIsOk(true);
            Map<String, String> params = new HashMap<>();
            if (!TextUtils.isEmpty(deviceCode)) {
                params.put("devicecode", deviceCode);
            }
            baseHttpResponse.setList(DatabaseHelper.getInstand().getObjectList(DeviceTypeModule.class, params));
        }

        return baseHttpResponse;

    }
}
