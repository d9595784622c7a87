/*
 * Submits user feedback: doSubmit posts the content and remark to the endpoint given by doGetUrl
 * and returns the response object it passed to the request.
 */
package com.ixbelor.shanshanpendi.protocol.r2;

import com.ixbelor.shanshanpendi.base.BaseTask;
import com.ixbelor.shanshanpendi.core.UrlManager;
import com.ixbelor.shanshanpendi.protocol.BaseHttpResponse;
import com.sybeno.framework.http.HttpResponse;

import java.util.HashMap;

import org.json.JSONObject;

public class TaskFeedBack extends BaseTask {

	//  提交 意见反馈
	public BaseHttpResponse doSubmit(String content,String remark){
		
		BaseHttpResponse result = new BaseHttpResponse();
		HashMap<String,Object> param = new HashMap<String,Object>();
		param.put("content",content);
		param.put("remark",remark);
		doHttpPostRequery(result,param);
		return result;
	}
	
	@Override
	protected String doGetUrl() {
		return UrlManager.API_hotchpotch_doSubmitFeedback;
	}

	/**
	 * Left empty, so no list or entity is taken from the reply and callers of doSubmit can use
	 * only the response's status.
	 */
	@Override
	protected void doHandleResponse(HttpResponse httpResponse, JSONObject object,
			String actionCode, String trueActionCode) {
		
	}

}
