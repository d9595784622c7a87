/*
 * Registers a new device for the current user, either by posting to the server or, when offline,
 * by building the device record locally. The local record is saved only if this account may use
 * the device. A separate callback-based method posts a binding to a microservice endpoint. Server
 * replies need no parsing here, so doHandleResponse does nothing and the outcome is whatever the
 * base request fills into the result.
 */
package com.vallalix.ujk.protocol;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.ixbelor.shanshanpendi.base.BaseTask;
import com.ixbelor.shanshanpendi.core.UrlManager;
import com.ixbelor.shanshanpendi.core.UserManager;
import com.ixbelor.shanshanpendi.db.helper.DbHeper;
import com.ixbelor.shanshanpendi.protocol.BaseHttpResponse;
import com.ixbelor.shanshanpendi.r4.studio.entity.DeviceSoldAndCoreUser;
import com.ixbelor.shanshanpendi.r4.studio.entity.DevicetypeCompose;
import com.ixbelor.shanshanpendi.utils.DateUtil;
import com.ixbelor.shanshanpendi.utils.HttpUtils;
import com.vallalix.ble.VallaLixApplication;
import com.vallalix.ujk.entity.DeviceModule;
import com.sybeno.framework.http.HttpResponse;
import com.sybeno.framework.utils.NetWorkUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class TaskNewDevice extends BaseTask {

	@Override
	protected void doHandleResponse(HttpResponse response, JSONObject json, String task, String response_json) {

	}


	/**
	 * Posts as JSON with a fixed interface name to the microservice URL rather than to doGetUrl's
	 * endpoint, and reports back only through the callback.
	 */
	public void  doInsertOfUseOutHospital(String devicetypeid, String uuid, String serialno, String aliasname, String portrait, String modelno, HttpUtils.CommonCallBack<String> commonCallBack){
		Map<String, Object> data = new HashMap<>();
		data.put("interfacename","v20210305.device_bind_insert_or_active");
		data.put("devicetypeid", devicetypeid);
		data.put("uuid", uuid);
		data.put("serialno", serialno);
		data.put("aliasname", aliasname);
		data.put("portrait", portrait);
		data.put("modelno", modelno);



		HttpUtils.PostJson(UrlManager.API_MICROSERVICE_SSDTBUS, data,commonCallBack);
	}

	public BaseHttpResponse doInsert(String devicetypeid, String uuid, String serialno, String aliasname, String portrait, String modelno, String sn) {

		BaseHttpResponse result = new BaseHttpResponse();

		if (NetWorkUtil.isNetworkAvailable(VallaLixApplication.getInstance()) || UserManager.isUseOutHospital()) {

			Map<String, Object> data = new HashMap<>();
			// When the user manager has no token, a fresh random UUID is sent instead, so each
			// such call carries a different token.
			data.put("mobiletoken", TextUtils.isEmpty(UserManager.getUmengToken()) ? UUID.randomUUID().toString() : UserManager.getUmengToken());
			data.put("devicetypeid", devicetypeid);
			data.put("uuid", uuid);
			data.put("serialno", serialno);
			data.put("sn", sn);
			data.put("aliasname", aliasname);
			data.put("portrait", portrait);
			data.put("modelno", modelno);


			doHttpPostRequery(result, data);
		} else {

			DeviceModule model = new DeviceModule();

			model.setSerialno(serialno);
			model.setAliasname(aliasname);
			model.setPortrait(portrait);
			model.setModelno(modelno);
			model.setSn(sn);
			model.setUuid(uuid);
			model.setDevicetypeid(devicetypeid);

			model.setMobiletoken(TextUtils.isEmpty(UserManager.getUmengToken()) ? UUID.randomUUID().toString() : UserManager.getUmengToken());
			model.setCreatedate(DateUtil.formatDate(new Date()));
			StringBuilder composename = new StringBuilder();
			// The compose name starts with ble and gains a comma and a name for each compose entry
			// found for this sn; entries A and B give ble,A,B.
			composename.append("ble");

			List<DevicetypeCompose> channel = DbHeper.DevicetypeComposeDB.getBySn(sn);
			boolean model_v2 = false;
			if (channel != null && channel.size() > 0) {
				for (int i = 0; i < channel.size(); i++) {
					composename.append("," + channel.get(i).getDevicetypeComposeName());
				}
			} else {
				// Finding no compose entries marks the device as the newer model, which the check
				// below treats as allowed for any account.
				model_v2 = true;
			}

			model.setDevicetypeComposeName(composename.toString());
			//判断专用设备
			boolean special = false;
			if (model_v2) {
				special = true;
			} else {
				// Otherwise the device is allowed when its serial number has no sale records, or
				// when any record's user id equals the current user's.
				List<DeviceSoldAndCoreUser> solds = DbHeper.DeviceSoldAndCoreUserDB.getDeviceSoldAndCoreUserBySerialno(serialno);
				if (solds != null && solds.size() > 0) {
					for (DeviceSoldAndCoreUser item : solds) {
						if (item.getUserid().equals(UserManager.getUserId())) {
							special = true;
							break;
						}
					}
				} else {
					special = true;
				}

			}


			// Only an allowed device is saved and reported ok with the new record as the object.
			// Otherwise a toast says the device is dedicated to a specific account, and the result
			// is returned without being marked ok.
			if (special) {
				DbHeper.DeviceModuleDB.insert(model);
				result.setIsOk(true);
				result.setObject(model);
			} else {
				ToastUtils.showShort("这台是专用设备，只能使用特定账号连接");
			}


		}
		return result;
	}

	@Override
	protected String doGetUrl() {

		return UrlManager.API_UPLUS_DEVICE_INSERT;
	}
}
