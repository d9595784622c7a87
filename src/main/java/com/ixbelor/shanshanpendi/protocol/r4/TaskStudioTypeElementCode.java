/*
 * Fetches one page of studio work-type elements under a root code. getParams sends root, page and
 * size with a GET to the type-element-list endpoint. doHandleResponse maps each entry of the
 * reply's data array to a StudioTypeElementModule in the response's list.
 */
package com.ixbelor.shanshanpendi.protocol.r4;

import com.ixbelor.shanshanpendi.base.BaseTask;
import com.ixbelor.shanshanpendi.core.UrlManager;
import com.ixbelor.shanshanpendi.entity.r4.StudioTypeElementModule;
import com.ixbelor.shanshanpendi.protocol.BaseHttpResponse;
import com.ixbelor.shanshanpendi.utils.JsonUtil;
import com.sybeno.framework.http.HttpResponse;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class TaskStudioTypeElementCode extends BaseTask<StudioTypeElementModule> {

	@Override
	protected String doGetUrl() {
		return UrlManager.API_V4_0_BASE_GET_TYPE_ELEMENT_LIST_BY_CODE;
	}

	@Override
	protected void doHandleResponse(HttpResponse httpResponse, JSONObject object, String actionCode,
			String trueActionCode) {
		if (httpResponse.isOk()) {
			BaseHttpResponse<StudioTypeElementModule> result = (BaseHttpResponse<StudioTypeElementModule>) httpResponse;
			try {

				// A missing data array or a bad entry ends parsing in the empty catch. The list
				// keeps the entries mapped so far, possibly none.
				JSONArray array = object.getJSONArray("data");
				for (int i = 0; i < array.length(); i++) {
					StudioTypeElementModule entity = new StudioTypeElementModule();
					JsonUtil.doObjToEntity(entity, array.getJSONObject(i));
					result.getList().add(entity);
				}
			} catch (Exception e) {
			}
		}

	}

	// 获取工作室工种
	public BaseHttpResponse<StudioTypeElementModule> getParams(String code, int page, int size) {
		BaseHttpResponse<StudioTypeElementModule> result = new BaseHttpResponse<StudioTypeElementModule>();

		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("root", code);
		param.put("page", page);
		param.put("size", size);
		doHttpGetRequery(result, param);
		return result;

	}

}
