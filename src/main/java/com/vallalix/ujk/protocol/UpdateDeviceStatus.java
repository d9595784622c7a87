/*
 * Uploads a BLE running-state string together with the selected device's serial number, but only
 * when a network connection is available; without one it returns an empty response without sending
 * anything.
 */
package com.vallalix.ujk.protocol;

import com.ixbelor.shanshanpendi.base.BaseTask;
import com.ixbelor.shanshanpendi.core.UrlManager;
import com.ixbelor.shanshanpendi.protocol.BaseHttpResponse;
import com.vallalix.ble.VallaLixApplication;
import com.vallalix.ujk.core.UserManager;
import com.sybeno.framework.http.HttpResponse;
import com.sybeno.framework.utils.NetWorkUtil;

import java.util.HashMap;

import org.json.JSONObject;

public class UpdateDeviceStatus extends BaseTask {

    /**
     * 上传设备蓝牙运行状态
     */
    public BaseHttpResponse request(String bleRunningState) {
        BaseHttpResponse response = new BaseHttpResponse();


        if (NetWorkUtil.isNetworkAvailable(VallaLixApplication.getInstance())) {
            HashMap<String, Object> params = new HashMap<>();

            //ble 网关需要上传 的信息
            params.put("interfacename", "5.0.10.di.bleRunningState.insert");
            params.put("bleRunningState", bleRunningState);
            // A device must be selected before calling, because the serial number is read from
            // getDeviceModule() without a null check.
            params.put("sn", UserManager.getDeviceModule().getSn());

            doHttpPostRequery(response, params);
        }
        return response;
    }

    @Override
    protected String doGetUrl() {
        return UrlManager.BUSAPI_ROUTING_UPLOAD_BLE_RUNNING_API;
    }

    @Override
    protected void doHandleResponse(HttpResponse result, JSONObject data, String errMsg, String status) {
        // No data is taken from the reply; callers see only the response's own status.
        result.isOk();
    }
}
