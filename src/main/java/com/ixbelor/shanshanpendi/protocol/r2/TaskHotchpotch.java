/*
 * Holds miscellaneous calls that do not go through a single task URL. doGetUrl returns null and
 * doHandleResponse is empty. doFavorite instead builds on getHandlerParams and passes its own
 * endpoint to doGetResult.
 */
package com.ixbelor.shanshanpendi.protocol.r2;

import com.ixbelor.shanshanpendi.base.BaseHttpEntity;
import com.ixbelor.shanshanpendi.base.BaseTask;
import com.ixbelor.shanshanpendi.core.UrlManager;
import com.ixbelor.shanshanpendi.core.UserManager;
import com.sybeno.framework.http.HttpResponse;

import java.util.Map;

import org.json.JSONObject;

public class TaskHotchpotch extends BaseTask {

	@Override
	protected String doGetUrl() {
		return null;
	}

	@Override
	protected void doHandleResponse(HttpResponse httpResponse, JSONObject object,
			String actionCode, String trueActionCode) {
		
	}
	
	//  收藏
	public BaseHttpEntity doFavorite(String refrecordid,String refrecordType){
		Map<String,Object> param = getHandlerParams();
		param.put("refrecordid", refrecordid);
		param.put("refrecordType", refrecordType);
		// The current user's id is added so that the favorite is recorded against that user along
		// with the referenced record and its type.
		param.put("uid",UserManager.getUserId());
		return doGetResult(UrlManager.API_base_doFavorite, param);
	}

}
