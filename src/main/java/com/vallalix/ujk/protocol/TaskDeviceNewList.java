/*
 * Builds parameter maps for device record calls and posts them as JSON to the shared
 * API_HOME_BUSAPI_ROUTING address. The "interfacename" value names the server operation. Results
 * reach the caller only through the HttpUtils.CommonCallBack passed in, never as a return value.
 * getDeviceDeails can instead answer from the local DiDeviceSold table, calling the same callback.
 */
package com.vallalix.ujk.protocol;

import com.ixbelor.shanshanpendi.core.UrlManager;
import com.ixbelor.shanshanpendi.db.helper.DbHeper;
import com.ixbelor.shanshanpendi.utils.HttpUtils;
import com.vallalix.ujk.entity.DiDeviceSold;

import java.util.HashMap;
import java.util.Map;

public class TaskDeviceNewList {
    /**
     * 查询U 家康设备列表
     *
     * @param page
     * @param historyDatas
     */
    public void getDeviceList(String page, String size, HttpUtils.CommonCallBack<Object> historyDatas) {
        // page and size are strings passed through unchanged. Putting them again below overwrites
        // the same keys with the same values.
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("size", size);
        params.put("interfacename", "5.0.5.deviceSold.pageBy");
        params.put("page", page);
        params.put("size", size);
        params.put("devicetypeid", "");
        params.put("identifier", "");
        params.put("islock", "");
        params.put("modelno", "");
        params.put("serialno", "");

        HttpUtils.PostJson((UrlManager.API_HOME_BUSAPI_ROUTING), params, historyDatas);
    }

    public void getDeviceDeails(String key, String serialno, HttpUtils.CommonCallBack<DiDeviceSold> historyDatas) {
        // Uses the online path by default.
        getDeviceDeails(key, serialno, historyDatas, true);
    }

    public void getDeviceDeails(String key, String serialno, HttpUtils.CommonCallBack<DiDeviceSold> historyDatas, boolean useOnline) {
        // 在线时从服务器获取，否则从本地数据库获取
        if (useOnline) {
            Map<String, Object> params = new HashMap<>();
            // The server lookup is sent with the serial number only.
            params.put("interfacename", "5.0.5.deviceSold.findOneBySerialnoOrIdentifier");
            params.put("serialno", serialno);
            HttpUtils.PostJson((UrlManager.API_HOME_BUSAPI_ROUTING), params, historyDatas);
        } else {//走本地化设备管理 从本地数据库 diDeviceSold 获取当前设备
            // The local lookup runs on the calling thread, so the callback fires before
            // getDeviceDeails returns. A missing row reports failure with an empty code and a
            // Chinese message saying the device detail lookup failed.
            DiDeviceSold result = DbHeper.DiDeviceSoldDB.getByNo(serialno);
            if (result != null) {
                historyDatas.onSuccess(result, null);
            } else {
                historyDatas.onFailure("", "获取设备明细失败");
            }
        }

    }

    /**
     * Only builds the map, without sending it, so the parameters can be reused. The value argument
     * goes under "serialno", and devicecode is sent as a long under "lock2usedvalue".
     */
    public Map<String, Object> paramsOfUpdateDeviceLock2ValueBySerialnoOrIdentifier(String serialno, String value, long devicecode) {
        Map<String, Object> params = new HashMap<>();
        params.put("interfacename", "5.0.5.deviceSold.updateDeviceLock2ValueBySerialnoOrIdentifier");
        params.put("serialno", value);
        params.put("lock2usedvalue", devicecode);
        return params;
    }

    /**
     * 更新U 家康设备锁定值
     *
     * @param serialno      设备id identifier
     * @param value 设备标识 与identifier 是同一个字段
     * @param devicecode    设备锁定值 长整形
     * @param historyDatas
     */
    public void updateDeviceLock2ValueBySerialnoOrIdentifier(String serialno, String value, long devicecode, HttpUtils.CommonCallBack<Object> historyDatas) {
        Map<String, Object> params = paramsOfUpdateDeviceLock2ValueBySerialnoOrIdentifier(serialno, value, devicecode);
        // The outcome arrives only through historyDatas.
        HttpUtils.PostJson((UrlManager.API_HOME_BUSAPI_ROUTING), params, historyDatas);
    }
}
