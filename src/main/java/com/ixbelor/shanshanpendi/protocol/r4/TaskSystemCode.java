/*
 * Looks up system parameters by code. getParams packs the codes into a JSON array and posts it.
 * doHandleResponse turns each entry of the reply's datalist array into a SystemParamModule on the
 * response's list.
 */
package com.ixbelor.shanshanpendi.protocol.r4;

import com.ixbelor.shanshanpendi.base.BaseTask;
import com.ixbelor.shanshanpendi.core.UrlManager;
import com.ixbelor.shanshanpendi.entity.r4.SystemParamModule;
import com.ixbelor.shanshanpendi.protocol.BaseHttpResponse;
import com.ixbelor.shanshanpendi.utils.JsonUtil;
import com.sybeno.framework.http.HttpResponse;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class TaskSystemCode extends BaseTask<SystemParamModule> {

	@Override
	protected String doGetUrl() {

		return UrlManager.API_V4_0_PARAM_GETPARAMBYCODE;
	}

	@Override
	protected void doHandleResponse(HttpResponse httpResponse, JSONObject object, String actionCode,
			String trueActionCode) {
		// Unlike the other tasks here, a null response is checked before isOk is called.
		if (httpResponse != null && httpResponse.isOk()) {
			BaseHttpResponse<SystemParamModule> result = (BaseHttpResponse<SystemParamModule>) httpResponse;
			try
			{
			JSONArray array = object.getJSONArray("datalist");
			for (int i = 0; i < array.length(); i++) {
				SystemParamModule entity = new SystemParamModule();
				JsonUtil.doObjToEntity(entity, array.getJSONObject(i));
				result.getList().add(entity);
			}
			}
			catch(Exception e){
			}
		}

	}
	
	// 根据编码获取系统参数
	public BaseHttpResponse<SystemParamModule> getParams(String[] code) 
	{
		BaseHttpResponse<SystemParamModule> result = new BaseHttpResponse<SystemParamModule>();

		// The codes go as one JSON array under the code key; for example {"A","B"} becomes
		// ["A","B"]. A null array throws before any request is sent, and an empty one sends [].
		JSONArray jsonArray = new JSONArray();
		for (int i = 0; i < code.length; i++) {
			jsonArray.put(code[i]);
		}

		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("code", jsonArray);
		param.put("permission","igone");

		doHttpPostRequery(result, param);

		return result;

	}

}
