/*
 * Claims the award for one day's step record by posting its run date and an interface name to the
 * general routing endpoint. doHandleResponse fills the response's list from a datalist array and
 * its single object from a data object. doAward can then read the parsed Pedometer through
 * getObject once the post returns.
 */
package com.ixbelor.shanshanpendi.protocol.r2;

import com.ixbelor.shanshanpendi.base.BaseTask;
import com.ixbelor.shanshanpendi.core.UrlManager;
import com.ixbelor.shanshanpendi.db.base.DatabaseHelper;
import com.ixbelor.shanshanpendi.db.table.Pedometer;
import com.ixbelor.shanshanpendi.protocol.BaseHttpResponse;
import com.ixbelor.shanshanpendi.utils.JsonUtil;
import com.sybeno.framework.http.HttpResponse;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

// 通用功能
public class TaskPedometerLog extends BaseTask {

	// 领取预期收益
	public BaseHttpResponse doAward(Pedometer pedometer){
		BaseHttpResponse result = new BaseHttpResponse();
		
		HashMap<String,Object> param = new HashMap<String,Object>();
		param.put("rundate", pedometer.getRundate());
		// Sent alongside the run date because doGetUrl returns the general routing URL rather than
		// one specific to awards.
		param.put("interfacename", "general.pedometer.award");
		doHttpPostRequery(result,param);
		// On success, the award amount, fat and calorie from the reply, when it carries them, go
		// onto the caller's record. The record is flagged awarded, saved locally, and returned in
		// place of the parsed object.
		if(result.isOk()){
			Pedometer award = (Pedometer)result.getObject();
			if(award != null){
				pedometer.setAwardamt(award.getAwardamt());
				pedometer.setFat(award.getFat());
				pedometer.setCalorie(award.getCalorie());
			}
			pedometer.setIsaward("Y");
			result.setObject(pedometer);
			DatabaseHelper.getInstand().updateByPrimaryKey(pedometer);
		}
		return result;
		
	}
	

	@Override
	protected String doGetUrl() {
		return UrlManager.API_HOME_BUSAPI_ROUTING;
	}

	@Override
	protected void doHandleResponse(HttpResponse httpResponse,
			JSONObject object, String actionCode, String trueActionCode) {
		if (httpResponse.isOk()) {

			BaseHttpResponse result = (BaseHttpResponse) httpResponse;

			// The two parses sit in separate try blocks, so a reply lacking datalist can still
			// yield the data object, and the reverse. Each failure is only printed.
			try {
				JSONArray array = object.getJSONArray("datalist");

				for (int i = 0; i < array.length(); i++) {
					Pedometer entity = new Pedometer();
					JsonUtil.doObjToEntity(entity, array.getJSONObject(i));
					result.getList().add(entity);
				}

			} catch (Exception e) {

				e.printStackTrace();
			}
			try
			{
				Pedometer entity = new Pedometer();
				JsonUtil.doObjToEntity(entity, object.getJSONObject("data"));
				result.setObject(entity);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	public void doUploadLog(){
		
	}

}
