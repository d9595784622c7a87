/*
 * Records a share by posting the share type and URL, together with the share-mark interface name,
 * to the general routing endpoint.
 */
package com.ixbelor.shanshanpendi.protocol.r4;

import com.ixbelor.shanshanpendi.base.BaseTask;
import com.ixbelor.shanshanpendi.core.UrlManager;
import com.ixbelor.shanshanpendi.protocol.BaseHttpResponse;
import com.sybeno.framework.http.HttpResponse;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TaskShareCallback extends BaseTask {

	@Override
	protected String doGetUrl() {
		return UrlManager.API_HOME_BUSAPI_ROUTING;
	}

	@Override
	protected void doHandleResponse(HttpResponse httpResponse, JSONObject object, String actionCode,
			String trueActionCode) {
		
		
	}
	
	// 分享回调
	public void doShareMark(String sharetype, String shareurl){
		BaseHttpResponse result = new BaseHttpResponse();
		Map<String,Object> param = new HashMap<String,Object>();
		param.put("interfacename",UrlManager.V4_1_5_SHARELOGSERVICE_DOSHAREMARK);
		param.put("sharetype", sharetype);
		param.put("shareurl", shareurl);
		// The response is neither parsed nor returned, so doShareMark gives its caller no way to
		// learn whether the mark was stored.
		doHttpPostRequery(result, param);
	}

}
