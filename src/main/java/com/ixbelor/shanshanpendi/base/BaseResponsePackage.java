/*
 * Holds the raw response bytes passed to setContext. When getResponseData is called, it decodes
 * them as JSON and filters on the status fields before handing off to a subclass's handleResponse.
 * A status of 0000, or canConnunit set to true, forwards the reply; any other non-empty status is
 * logged and usually toasted, and 10501 also logs the user out. A non-empty prompt field is shown
 * through the application whatever the status.
 */
package com.ixbelor.shanshanpendi.base;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixbelor.shanshanpendi.core.UserManager;
import com.vallalix.ble.VallaLixApplication;
import com.sybeno.framework.http.HttpResponse;
import com.sybeno.framework.http.ResponsePackage;

import org.json.JSONObject;

public abstract class BaseResponsePackage <T> implements ResponsePackage<T> {

	private byte[] mData;

	/**
	 * When true, handleResponse runs for every non-empty status code, not only 0000.
	 */
	protected boolean canConnunit = false;

	public void setCanConnunit(boolean canConnunit) {
		this.canConnunit = canConnunit;
	}

	@Override
	public void getResponseData(T data) {

		// Null or empty data does nothing, leaving the target object untouched.
		if (mData != null && mData.length > 0) {
			try {
				// Bytes are decoded with the platform default charset.
				String jsonStr = new String(mData);
				preHandleResponse(data,jsonStr);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	public void setContext(byte[] data) {
		this.mData = data;

	}
	protected abstract void handleResponse(T data, JSONObject jsonObj, String statuscode, String statusmsg);

	/**
	 * 此方法相当于拦截器，主要过滤请求状态<br />
	 * 参数一般情况下是{@linkplain HttpResponse}或者
	 * 实现类中自定义的T泛型类型
	 */
	private void preHandleResponse(T data, String jsonStr) {
		if(!TextUtils.isEmpty(jsonStr)){
			try {
				JSONObject jsonObj = new JSONObject(jsonStr);
				boolean con = data instanceof HttpResponse;
				String statuscode   = jsonObj.optString("statuscode");
				String statusmsg    = jsonObj.optString("statusmsg");
				String prompt		= jsonObj.optString("prompt");

                if (prompt != null && !prompt.isEmpty()) {
                    VallaLixApplication.getInstance().showPrompt(prompt);
                }
	
				// A missing or empty statuscode skips both handleResponse and the failure
				// handling.
				if (!TextUtils.isEmpty(statuscode)) {
					// 请求成功
					if (statuscode.equals("0000")|| canConnunit) {
						handleResponse(data, jsonObj, statuscode, statusmsg);
					} else {
						// 请求失败
                        LogUtils.e("response="+statuscode + " : " + statusmsg);

						// The toast is skipped when code 40404 comes with exactly that
						// device-missing message, or when the message contains the save-time hint
						// text.
						if(!"40404".equals(statuscode) || !"设备不存在或者已经被删除".equals(statusmsg)){
							if(statusmsg.indexOf("保存失败，需要传入开始时间或结束时间") == -1){
                                ToastUtils.showShort(statusmsg);
							}
						}
						switch (statuscode) {
						// Code 10501 shows the message and then logs the user out.
						case "10501": //提示并退出登录
                            ToastUtils.showShort(statusmsg);
							UserManager.logout();
							break;
	
						default:
							break;
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
}
