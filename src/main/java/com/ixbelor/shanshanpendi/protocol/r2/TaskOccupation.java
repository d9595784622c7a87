/*
 * Fetches the type elements under a given root code with a GET to the type-element endpoint.
 * getOccupation sends the request. doHandleResponse turns each entry of the reply's data array
 * into a TypeElement and appends it to the response's list.
 */
package com.ixbelor.shanshanpendi.protocol.r2;

import com.ixbelor.shanshanpendi.base.BaseTask;
import com.ixbelor.shanshanpendi.core.UrlManager;
import com.ixbelor.shanshanpendi.db.table.TypeElement;
import com.ixbelor.shanshanpendi.protocol.BaseHttpResponse;
import com.ixbelor.shanshanpendi.utils.JsonUtil;
import com.sybeno.framework.http.HttpResponse;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class TaskOccupation extends BaseTask {

	
	public BaseHttpResponse getOccupation(String root){
		BaseHttpResponse result = new BaseHttpResponse();
		HashMap<String,Object> param = new HashMap<String,Object>();
		param.put("root", root);
		
		doHttpGetRequery(result, param);
		return result;
		
		
	}
	@Override
	protected String doGetUrl() {
		return UrlManager.STUDIO_GET_TYPE_ELEMENT;
	}

	@Override
	protected void doHandleResponse(HttpResponse httpResponse,
			JSONObject object, String actionCode, String trueActionCode) {

		if(httpResponse.isOk()){
			
			try {
				BaseHttpResponse result = (BaseHttpResponse) httpResponse;
				
				// If data is missing or not an array, or an entry fails to map, the empty catch
				// stops the loop. The list keeps whatever entries were added before the failure,
				// possibly none.
				JSONArray array = object.getJSONArray("data");
				for(int i=0;i<array.length();i++){
					TypeElement entity = new TypeElement();
					JsonUtil.doObjToEntity(entity, array.getJSONObject(i));
					result.getList().add(entity);
				}
				
			} catch (Exception e) {
			}
			
			
		}
		
	}

}
