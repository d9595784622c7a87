/*
 * Supplies type-element lists for a type code. It prefers rows already in the local database, and
 * otherwise fetches them from the server and stores them. Each getter overwrites the resultList
 * field with its result. actionType chooses the URL in doGetUrl, so it must be set to
 * IFT_GET_ELEMENT_LIST before getElementList reaches the network.
 */
package com.ixbelor.shanshanpendi.protocol.r3;

import com.ixbelor.shanshanpendi.base.BaseTask;
import com.ixbelor.shanshanpendi.core.UrlManager;
import com.ixbelor.shanshanpendi.db.base.DatabaseHelper;
import com.ixbelor.shanshanpendi.db.table.TypeElement;
import com.ixbelor.shanshanpendi.protocol.BaseHttpResponse;
import com.ixbelor.shanshanpendi.utils.JsonUtil;
import com.sybeno.framework.http.HttpResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ElementHelper extends BaseTask {
	private List<TypeElement> resultList;
	private ACTION_TYPE actionType;
	
	
	
	
	
	
	
	public enum ACTION_TYPE{
		IFT_GET_ELEMENT_LIST;
	}
	
	public ACTION_TYPE getActionType() {
		return actionType;
	}

	public void setActionType(ACTION_TYPE actionType) {
		this.actionType = actionType;
	}

	// 先读本地缓存，没有则从服务器获取并存库
	public List<TypeElement> getElementList(String typeCode){
		Map<String,String> param = new HashMap<String,String>();
		param.put("typeCode", typeCode);
		// Local rows are matched on typeCode. A null or empty list means nothing is cached and the
		// server is asked.
		List<TypeElement> list = (List<TypeElement>)DatabaseHelper.getInstand().getObjectList(TypeElement.class, param);
		if(list!=null&&list.size()>0){
			// A new list is built, so resultList does not share the list that the database helper
			// returned.
			resultList = new ArrayList<TypeElement>();
			for(int i=0;i<list.size();i++){
				resultList.add((TypeElement)list.get(i));
			}
		}else{
			BaseHttpResponse result = new BaseHttpResponse();
			HashMap<String,Object> param2 = new HashMap<String,Object>();
			param2.put("root",typeCode);
			doHttpGetRequery(result, param2);
			if(result.isOk()){
				// The server list becomes resultList and is written to the database, so later
				// calls for the same code are served locally.
				resultList = result.getList();
				DatabaseHelper.getInstand().inertEntity(resultList);
			}else{
				resultList = null;
			}
			
		}
		return resultList;
	}
	
	/**
	 * Builds the two fixed gender choices, coded M and F, locally without any request.
	 */
	public List<TypeElement> getGenderElement(){
		resultList = new ArrayList<TypeElement>();
		
		TypeElement typeElement = new TypeElement();
		typeElement.setElementcode("M");
		typeElement.setElementname("男");
		resultList.add(typeElement);
		TypeElement typeElement2 = new TypeElement();
		typeElement2.setElementcode("F");
		typeElement2.setElementname("女");
		resultList.add(typeElement2);
		
		return resultList;
	}
	

	@Override
	protected String doGetUrl() {
		final String url;
		switch(actionType){
			case IFT_GET_ELEMENT_LIST:
				url = UrlManager.STUDIO_GET_TYPE_ELEMENT;
				break;
			default:
				url = "";
				break;
		}
		
		return url;
	}

	@Override
	protected void doHandleResponse(HttpResponse httpResponse,
			JSONObject object, String actionCode, String trueActionCode) {
		
		if(httpResponse.isOk()){
			// optJSONArray returns null when data is absent. The response's list then stays
			// untouched instead of an exception being thrown.
			JSONArray dataArray = object.optJSONArray("data");
			if(dataArray != null){
				List<TypeElement> list = new ArrayList<TypeElement>();
				BaseHttpResponse result = (BaseHttpResponse) httpResponse;
				for(int i = 0,size = dataArray.length();i<size;++i){
					JSONObject data = dataArray.optJSONObject(i);
					TypeElement typeElement = new TypeElement();
					JsonUtil.doObjToEntity(typeElement, data);
					list.add(typeElement);
				}
				result.setList(list);
			}
		}
		
		
	}
	
}
