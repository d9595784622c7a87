/*
 * Searches studios with a paged GET to the studio search endpoint. One getList overload takes a
 * keyword, page and size, and fixes the studio type to the workroom type. The other overload
 * copies type, keyword, province, city, page and size from a Bundle. doHandleResponse maps each
 * element of the reply's data array to a StudioModule and appends it to the response's list.
 */
package com.ixbelor.shanshanpendi.protocol.r2;

import android.os.Bundle;

import com.ixbelor.shanshanpendi.base.BaseTask;
import com.ixbelor.shanshanpendi.core.UrlManager;
import com.ixbelor.shanshanpendi.entity.StudioModule;
import com.ixbelor.shanshanpendi.preference.GlobalEnum;
import com.ixbelor.shanshanpendi.protocol.BaseHttpResponse;
import com.ixbelor.shanshanpendi.utils.JsonUtil;
import com.sybeno.framework.http.HttpResponse;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class TaskSearchStudio extends BaseTask {

	
	public BaseHttpResponse<StudioModule> getList(String keyword,int page,int size){
		BaseHttpResponse<StudioModule> result = new BaseHttpResponse<StudioModule>();
		HashMap<String,Object> param = new HashMap<String,Object>();
		param.put("key",keyword);
		param.put("page", page);
		param.put("size", size);
		param.put("studiotype",GlobalEnum.studio_type_workroom.getName());
		doHttpGetRequery(result, param);
		return result;
	}
	
	public BaseHttpResponse<StudioModule> getList(Bundle bundle){
		// A null bundle returns null without sending any request, so callers must check for null
		// as well as for a failed response.
		if(bundle == null){
			return null;
		}
		BaseHttpResponse<StudioModule> result = new BaseHttpResponse<StudioModule>();
		HashMap<String,Object> param = new HashMap<String,Object>();
		param.put("studiotype",bundle.getString("studiotype"));
		param.put("key",bundle.getString("keyword"));
		param.put("provinceid", bundle.getString("provinceid"));
		param.put("cityid", bundle.getString("cityid"));
		// Page and size are read with getString, so they are sent as strings. They are null if the
		// bundle holds them under another type or not at all.
		param.put("page", bundle.getString("page"));
		param.put("size", bundle.getString("size"));
		doHttpGetRequery(result, param);
		
		return result;
	}
	
	@Override
	protected String doGetUrl() {
		return UrlManager.API_studio_search;
	}

	@Override
	protected void doHandleResponse(HttpResponse httpResponse, JSONObject object, String actionCode,
			String trueActionCode) {

		if(httpResponse.isOk()){
			BaseHttpResponse<StudioModule> result = (BaseHttpResponse<StudioModule>)httpResponse;
			try
			{
				JSONArray array = object.getJSONArray("data");
				for(int i=0;i<array.length();i++){
					StudioModule entity = new StudioModule();
					JsonUtil.doObjToEntity(entity, array.getJSONObject(i));
					result.getList().add(entity);
				}
			}
			catch(Exception e)
			{	
			}
		}
	}


}
