/*
 * Fetches, edits and deletes the user's devices and lists training logs. It goes to the server
 * when the network is up and falls back to the local database when it is not. Each public method
 * sets the type field before starting its request. doGetUrl reads type to pick the endpoint, and
 * doHandleResponse reads it to choose how to parse the reply, so type must be set before the
 * request call. Results come back in a BaseHttpResponse whose list holds the parsed entities.
 */
package com.vallalix.ujk.protocol;

import com.ixbelor.shanshanpendi.base.BaseTask;
import com.ixbelor.shanshanpendi.core.UrlManager;
import com.ixbelor.shanshanpendi.db.helper.DbHeper;
import com.ixbelor.shanshanpendi.protocol.BaseHttpResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.vallalix.ble.VallaLixApplication;
import com.vallalix.ujk.core.UserManager;
import com.vallalix.ujk.entity.DeviceModule;
import com.vallalix.ujk.entity.TrainingLog;
import com.ixbelor.shanshanpendi.utils.JsonUtil;
import com.sybeno.framework.http.HttpResponse;
import com.sybeno.framework.utils.NetWorkUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class TaskMyDeviceList extends BaseTask<DeviceModule> {
	/**
	 * Request kind shared by doGetUrl and doHandleResponse: 0 is the device list, 1 edit, 2 delete
	 * and 3 training log; any other value falls through to the device list URL.
	 */
	int type = 0;

	public BaseHttpResponse getList() {
		this.type = 0;
		BaseHttpResponse result = new BaseHttpResponse();
		if (NetWorkUtil.isNetworkAvailable(VallaLixApplication.getInstance())) {
			Map<String, Object> data = new HashMap<>();


			doHttpPostRequery(result, data);
		} else {
			// Offline, the cached devices are returned as both the list and the object, and the
			// reply is marked ok without any server call.
			List<DeviceModule> datas = DbHeper.DeviceModuleDB.getAllList();
			result.setIsOk(true);
			result.setList(datas);
			result.setObject(datas);
		}

		return result;
	}


	/**
	 * Unlike the other methods, edit has no offline branch and always posts.
	 */
	public BaseHttpResponse doEdit(String deviceid, String mobiletoken, String aliasname, String portrait) {
		this.type = 1;
		BaseHttpResponse result = new BaseHttpResponse();
		Map<String, Object> data = new HashMap<>();
		data.put("deviceid", deviceid);
		data.put("mobiletoken", mobiletoken);
		data.put("aliasname", aliasname);
		data.put("portrait", portrait);


		doHttpPostRequery(result, data);


		return result;
	}

	public BaseHttpResponse doDel(DeviceModule model) {

		BaseHttpResponse result = new BaseHttpResponse();
		// Out-of-hospital mode forces the server path even without network. Only when both checks
		// are false is the local row removed by its database id, and success is reported with no
		// server call.
		if (NetWorkUtil.isNetworkAvailable(VallaLixApplication.getInstance()) || UserManager.isUseOutHospital()) {
			this.type = 2;
			Map<String, Object> data = new HashMap<>();
			data.put("deviceid", model.getDeviceid());


			doHttpPostRequery(result, data);
		} else {
			DbHeper.DeviceModuleDB.deleteById(model.getDbid());
			result.setIsOk(true);
		}


		return result;
	}


	public BaseHttpResponse getTraininglog(String page, String size) {
		this.type = 3;
		if (NetWorkUtil.isNetworkAvailable(VallaLixApplication.getInstance())) {
			Map<String, Object> data = new HashMap<>();
			data.put("page", page);
			data.put("size", size);


			return (BaseHttpResponse) doHttpGetRequery(data);
		} else {
			BaseHttpResponse result = new BaseHttpResponse();
			result.setIsOk(true);

			// Each stored log becomes a TrainingLog by serializing it to JSON and reading it back,
			// so fields map by matching names. Its end time is then prefixed with the training
			// date and a space, so date D and end time T become "D T".
			List allTrain = DbHeper.BioStimTreatmentLogDB.getGrogramLog();
			List<TrainingLog> lists = new ArrayList<>();
			if (allTrain != null) {
				Gson gson = new GsonBuilder().serializeNulls().create();

				for (int i = 0; i < allTrain.size(); i++) {
					String json = gson.toJson(allTrain.get(i));
					TrainingLog log = gson.fromJson(json, new TypeToken<TrainingLog>() {
					}.getType());
					log.setEndtime(log.getTrainingdate() + " " + log.getEndtime());
					lists.add(log);
				}
			}


			result.setIsOk(true);
			result.setList(lists);

			return result;
		}
	}


	@Override
	protected void doHandleResponse(HttpResponse response, JSONObject json, String task, String response_json) {
		if (response.isOk()) {

			if (type == 3) {
				BaseHttpResponse res = (BaseHttpResponse) response;
				try {

					// Training logs arrive paged under datas.content and are set as the list. A
					// parse error is printed and swallowed, so the reply stays ok but carries no
					// logs.
					JSONArray array = json.getJSONObject("datas").getJSONArray("content");
					Gson gson = new GsonBuilder().create();
					List<TrainingLog> lists = gson.fromJson(array.toString(), new TypeToken<List<TrainingLog>>() {
					}.getType());
					res.setList(lists);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				try {
					BaseHttpResponse res = (BaseHttpResponse) response;

					if (json.has("data")) {
						JSONObject data = json.getJSONObject("data");

						// Devices are appended one by one from data.devicelist. A missing data
						// object or array leaves the list unchanged, and an error stops the loop
						// but keeps the items already added.
						JSONArray array = data.optJSONArray("devicelist");
						if (array != null) {
							for (int i = 0; i < array.length(); i++) {
								DeviceModule item = new DeviceModule();
								JsonUtil.doObjToEntity(item, array.getJSONObject(i));
								res.getList().add(item);
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}
	}


	@Override
	protected String doGetUrl() {
		switch (type) {
			case 1:

				return UrlManager.API_UPLUS_DEVICE_UPDATE;
			case 2:

				return UrlManager.API_UPLUS_DEVICE_DELETE;
			case 3:
				return UrlManager.API_V24_1_2_UPLUS_TRAININGLOG_LIST_URL;

			case 0:
			default:
				return UrlManager.API_UPLUS_DEVICE_LISTBYUSERMOBILETOKEY;
		}
	}

}
