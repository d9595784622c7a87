/*
 * Asks the server for app links by posting a ptype and version, and returns a MyHttpResponse
 * filled in by the private response package. request builds the parameter map and hands it to
 * MyTaskRequestPackage, which adds only the URL. It then runs MyHttpClient.request with both
 * packages and passes the fresh MyHttpResponse to getResponseData. MyTaskResponsePackage copies
 * the status and three link fields into a Result only when the status code is "0000", so callers
 * should check isOk before reading getResult.
 */
package com.ixbelor.shanshanpendi.protocol;

import com.ixbelor.shanshanpendi.base.BaseRequestPackage;
import com.ixbelor.shanshanpendi.base.BaseResponsePackage;
import com.ixbelor.shanshanpendi.core.UrlManager;
import com.sybeno.framework.http.HttpResponse;
import com.sybeno.framework.http.MyHttpClient;
import com.sybeno.framework.http.ResponsePackage;

import java.util.HashMap;

import org.json.JSONObject;

public class RegistProtocalTask {

	/**
	 * Both arguments are sent as given, and every call makes new package objects, so nothing is
	 * kept between calls.
	 */
	public MyHttpResponse request(String type, String version) {

		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("ptype", type);
		params.put("version", version);

		MyTaskRequestPackage httpPackage = new MyTaskRequestPackage();
		ResponsePackage responsePackage = new MyTaskResponsePackage();
		MyHttpResponse myHttpResponse = new MyHttpResponse();

		httpPackage.setRequestParamMap(params);

		MyHttpClient.request(httpPackage, responsePackage);
		responsePackage.getResponseData(myHttpResponse);

		return myHttpResponse;
	}

	private class MyTaskRequestPackage extends BaseRequestPackage {

		@Override
		public String getUrl() {
			return UrlManager.HTTP_API_APP_LINKS;
		}

	}

	private class MyTaskResponsePackage extends
			BaseResponsePackage<MyHttpResponse> {

		@Override
		protected void handleResponse(MyHttpResponse data, JSONObject json,
				String statusCode, String msg) {

			try {
				if (!(json == null)) {
					// Any other code, e.g. "0001", leaves isOk and result untouched; a missing
					// statuscode key makes getString throw, and the catch below swallows it.
					if (json.getString("statuscode").equals("0000")) {
						MyHttpResponse.Result result = MyHttpResponse.CreateResult();

						result.setStatuscode(json.getString("statuscode"));
						result.setStatusmsg(json.getString("statusmsg"));
						// Server keys differ from field names: contact_biostim feeds contact and
						// slaurl_biostim feeds slaurlPublic. If any of these keys is missing,
						// getString throws before setResult runs, so result stays null and isOk is
						// not set here.
						result.setContact(json.getJSONObject("data")
								.getString("contact_biostim"));
						result.setSlaurl(json.getJSONObject("data").getString(
								"slaurl"));
						result.setSlaurlPublic(json.getJSONObject("data")
								.getString("slaurl_biostim"));

						data.setIsOk(true);
						data.setResult(result);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	public static class MyHttpResponse extends HttpResponse {
		public static Result CreateResult() {
			return new Result();
		}

		public static class Result {
			String statuscode;
			String statusmsg;
			String contact;
			String slaurl;
			String slaurlPublic;

			public String getSlaurlPublic() {
				return slaurlPublic;
			}

			public void setSlaurlPublic(String slaurlPublic) {
				this.slaurlPublic = slaurlPublic;
			}

			public String getSlaurl() {
				return slaurl;
			}

			public void setSlaurl(String slaurl) {
				this.slaurl = slaurl;
			}

			public String getContact() {
				return contact;
			}

			public void setContact(String contact) {
				this.contact = contact;
			}

			public String getStatusmsg() {
				return statusmsg;
			}

			public void setStatusmsg(String statusmsg) {
				this.statusmsg = statusmsg;
			}

			public String getStatuscode() {
				return statuscode;
			}

			public void setStatuscode(String statuscode) {
				this.statuscode = statuscode;
			}

		}

		public Result result;

		public Result getResult() {
			return this.result;
		}

		public void setResult(Result result) {
			this.result = result;
		}

	}

}
