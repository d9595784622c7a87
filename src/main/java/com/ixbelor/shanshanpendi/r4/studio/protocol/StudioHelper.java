/*
 * Builds and sends the studio and live-lecture requests, and turns their JSON replies into
 * StudioInfo objects on a BaseHttpResponse. Every request method except the callback form of
 * getMyStudio goes through BaseTask. The static actionType decides both the URL that doGetUrl
 * returns and the parsing branch that doHandleResponse takes. So the caller must call
 * setInterfaceType before each request; only getUserJoinStudioList sets the type itself.
 * parseStudioListJson is shared by the list replies and the callback path, and it also caches the
 * raw studio array in GlobalInfoHelper.
 */
package com.ixbelor.shanshanpendi.r4.studio.protocol;

import android.os.Bundle;

import com.ixbelor.shanshanpendi.base.BaseTask;
import com.ixbelor.shanshanpendi.base.ResponseParam;
import com.ixbelor.shanshanpendi.core.UrlManager;
import com.ixbelor.shanshanpendi.entity.UserInfo;
import com.ixbelor.shanshanpendi.preference.GlobalInfoHelper;
import com.ixbelor.shanshanpendi.protocol.BaseHttpResponse;
import com.ixbelor.shanshanpendi.r4.studio.entity.StudioInfo;
import com.ixbelor.shanshanpendi.r4.studio.entity.StudioSummaryInfo;
import com.ixbelor.shanshanpendi.r4.studio.entity.StudioVerifyInfo;
import com.ixbelor.shanshanpendi.utils.HttpUtils;
import com.ixbelor.shanshanpendi.utils.JsonUtil;
import com.sybeno.framework.http.HttpResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class StudioHelper extends BaseTask {

	/**
	 * Static, so every StudioHelper instance shares one type, and the last setInterfaceType call
	 * on any instance decides the URL and the parser for all of them.
	 */
	private static ACTION_TYPE actionType;

	public ACTION_TYPE getInterfaceType() {
		return actionType;
	}
	
	public void setInterfaceType(ACTION_TYPE type) {
		actionType = type;
	}

	public static int FLAG_ALL_STUDIO = 0;
	public static int FLAG_KEY_STUDIO = 1;
	
	public static int FLAG_MY_STUDIO = 3;
	
	/**
	 * In doGetUrl each constant maps to at most one UrlManager endpoint; a constant with no branch
	 * there gives an empty URL.
	 */
	public static enum ACTION_TYPE {
		IFT_GET_SUTDIO_DETAIL,
		IFT_CREATE_STUDIO,
		IFT_GET_SUTDIO_LIST,
		IFT_GET_MY_STUDIO,
		IFT_GET_PENDING,
		IFT_UPDATE_STUDIO,
		IFT_CREATE_LIVELECTURE,
		IFT_UPDATE_LIVELECTURE,
		IFT_DELETE_LIVELECTURE,
		IFT_GET_SUTDIO_SUMMAR,
		IFT_GET_SUTDIO_SUMMARY,
		API_HOME_BUSAPI_ROUTING
	}
	
	/**
	 * updateStudio and saveSingleField always send the workroom value, whatever the bundle holds.
	 */
	public static String STUDIO_TYPE_CHATROOM = "chatroom";
	public static String STUDIO_TYPE_WORKROOM = "workroom";


	/**
	 * 添加工作室
	 * 
	 */
	public BaseHttpResponse createStudio(Bundle bundle) {
		// A null bundle returns null rather than a response object, so callers must check for null
		// before reading the result.
		if (null == bundle) {
			return null;
		}

		BaseHttpResponse param = new BaseHttpResponse<BaseHttpResponse>();
		HashMap<String, Object> paramMap = new HashMap<String, Object>();
		// Values are read with getString, so an absent bundle key is put into the map as a null
		// value rather than left out.
		paramMap.put("studioid", bundle.getString("studioid"));
		paramMap.put("studiotype", bundle.getString("studiotype"));
		paramMap.put("name", bundle.getString("name"));
		paramMap.put("studionature", bundle.getString("studionature"));
		
		paramMap.put("logo", bundle.getString("logo"));
		paramMap.put("sdesc", bundle.getString("sdesc"));

		// 対院認證信息
		paramMap.put("countryid", bundle.getString("countryid"));
		paramMap.put("provinceid", bundle.getString("provinceid"));
		paramMap.put("cityid", bundle.getString("cityid"));
		paramMap.put("hospitalid", bundle.getString("hospitalid"));
		paramMap.put("organname", bundle.getString("organname"));
		
		// 營業執照信息
		paramMap.put("licenseno", bundle.getString("licenseno"));
		paramMap.put("chargename", bundle.getString("chargename"));
		paramMap.put("identityno", bundle.getString("identityno"));
		paramMap.put("registedate", bundle.getString("registedate"));
		paramMap.put("expirydate", bundle.getString("expirydate"));
		paramMap.put("regcountryid", bundle.getString("regcountryid"));
		paramMap.put("regprovinceid", bundle.getString("regprovinceid"));
		paramMap.put("regcityid", bundle.getString("regcityid"));
		paramMap.put("regaddress", bundle.getString("regaddress"));
		paramMap.put("licensephoto", bundle.getString("licensephoto"));
		paramMap.put("identityfront", bundle.getString("identityfront"));
		paramMap.put("identityback", bundle.getString("identityback"));

		paramMap.put("studiobussiness", bundle.getString("studiobussiness"));
		paramMap.put("businessscope", bundle.getString("businessscope"));

		// This method does not set actionType, so the caller must set IFT_CREATE_STUDIO first or
		// the URL and parser follow whatever type was set last.
		doHttpPostRequery(param, paramMap);

		return param;
	}

	/**
	 * 更新工作室
	 * 
	 */
	public BaseHttpResponse updateStudio(Bundle bundle) {
		if (null == bundle) {
			return null;
		}

		BaseHttpResponse param = new BaseHttpResponse<BaseHttpResponse>();
		HashMap<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("studioid", bundle.getString("studioid"));
		paramMap.put("starttime", bundle.getString("starttime"));
		paramMap.put("endtime", bundle.getString("endtime"));
		// The studio type is forced to workroom here rather than taken from the bundle.
		paramMap.put("studiotype", STUDIO_TYPE_WORKROOM);

		doHttpPostRequery(param, paramMap);

		return param;
	}


	/**
	 * 单独保存工作室的某一个字段，名称，描述等
	 *
	 * @param bundle 	entityid：工作室的Id，field:某个字段：例如name,   value:更新后的值
	 */
	public BaseHttpResponse saveSingleField(Bundle bundle) {
		if (null == bundle) {
			return null;
		}

		BaseHttpResponse param = new BaseHttpResponse<BaseHttpResponse>();
		HashMap<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("studioid", bundle.getString("entityid"));
		// The bundle's field name becomes the map key; for example field "name" with value "New"
		// sends {studioid, name:"New", studiotype:"workroom"}. A field of "studiotype" is
		// overwritten by the next line, while a field of "studioid" replaces the id put on the
		// line above.
		paramMap.put(bundle.getString("field"), bundle.getString("value"));
		paramMap.put("studiotype", STUDIO_TYPE_WORKROOM);

		doHttpPostRequery(param, paramMap);

		return param;
	}
	
	
	/**
	 * 查询工作室列表
	 * 
	 */
	public BaseHttpResponse getStudioList(Bundle bundle) {
		if (null == bundle) {
			return null;
		}
		
		BaseHttpResponse param = new BaseHttpResponse<StudioInfo>();
		HashMap<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("studiotype", bundle.getString("studiotype"));
		// The bundle key "keyword" is sent under the key "key"; page and size must be stored with
		// putString, because getString returns null for a value stored as an int.
		paramMap.put("key", bundle.getString("keyword"));
		paramMap.put("provinceid", bundle.getString("provinceid"));
		paramMap.put("cityid", bundle.getString("cityid"));
		paramMap.put("page", bundle.getString("page"));
		paramMap.put("size", bundle.getString("size"));
		
		doHttpGetRequery(param, paramMap);
		
		return param;
	}
	
	

	public BaseHttpResponse<StudioInfo> getUserJoinStudioList(String page,String size){
		// This is the only request here that sets its own type; the generic routing URL is used
		// and the real operation is named by the interfacename parameter.
		setInterfaceType(ACTION_TYPE.API_HOME_BUSAPI_ROUTING);

		BaseHttpResponse<StudioInfo> param = new BaseHttpResponse<StudioInfo>();
		// A String map is wrapped in a ShortRequest and sent with doHttpPostRequest, unlike the
		// Object-map doHttpPostRequery calls used by the Bundle-based methods.
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("interfacename", UrlManager.V5_0_6_STUDIO_PAGEUSERJOINEDSTUDIOS);
		paramMap.put("page", page);
		paramMap.put("size", size);

		doHttpPostRequest(new ShortRequest(paramMap), param);
		return param;

	}

	/**
	 * 查看工作室的详细信息
	 *
	 */
	public BaseHttpResponse getStudioDetail(Bundle bundle) {
		if (null == bundle) {
			return null;
		}

		BaseHttpResponse param = new BaseHttpResponse<BaseHttpResponse>();
		HashMap<String, String> paramMap = new HashMap<String, String>();
		// Only the sid value is sent; the IFT_GET_SUTDIO_DETAIL branch of doHandleResponse reads
		// the reply's data object.
		paramMap.put("sid", bundle.getString("sid"));

		doHttpPostRequest(new ShortRequest(paramMap), param);

		return param;
	}
	

	/**
	 * 查询工作室的概述
	 */
	public BaseHttpResponse getStudioSummary(Bundle bundle) {
		if (null == bundle) {
			return null;
		}
		
		BaseHttpResponse param = new BaseHttpResponse<BaseHttpResponse>();
		HashMap<String, Object> paramMap = new HashMap<String, Object>();
		// The studio id is sent as a GET parameter.
		paramMap.put("studioid", bundle.getString("studioid"));

		doHttpGetRequery(param, paramMap);

		return param;
	}


	/**
	 * 只是简单获取工作室列表
	 * @param callBack
	 */
	public void getMyStudio(final ProtocolCallBack<List<StudioInfo>> callBack) {
		HashMap<String, Object> paramMap = new HashMap<>();
		paramMap.put("1", "1");
		// This skips BaseTask and actionType entirely, calling HttpUtils.get on
		// MY_STUDIO_LIST_URL, so it works whatever type the shared field currently holds.
		HttpUtils.get(UrlManager.MY_STUDIO_LIST_URL, paramMap, new com.ixbelor.shanshanpendi.utils.HttpUtils.CommonCallBack<List<StudioInfo>>() {
			@Override
			public void onSuccess(List<StudioInfo> result, ResponseParam<List<StudioInfo>> responseParam) {
				callBack.onSuccess(result, responseParam);
			}

			@Override
			public ResponseParam<List<StudioInfo>> onParseType(String t) throws Exception {
				JSONObject jsonObject = new JSONObject(t);

				ResponseParam<List<StudioInfo>> responseParam = new ResponseParam<>();
				responseParam.setStatuscode(jsonObject.optString("statuscode"));
				responseParam.setStatusmsg(jsonObject.optString("statusmsg"));
				// Data is parsed only for status "0000"; any other status returns a ResponseParam
				// that carries just the code and the message.
				if ("0000".equalsIgnoreCase(responseParam.getStatuscode())) {
					// parseStudioListJson also overwrites the cached studio JSON in
					// GlobalInfoHelper as a side effect.
					responseParam.setData(parseStudioListJson(jsonObject));
				}

				return responseParam;
			}

			@Override
			public void onFailure(String code, String error) {
				// The base failure handling runs first, then the failure is passed on to the
				// caller's callback.
				super.onFailure(code, error);
				callBack.onFailure(code, error);
			}
		});
	}



	/**
	 * 查询自己所有的工作室
	 *
	 */
	public BaseHttpResponse getMyStudio() {
		BaseHttpResponse param = new BaseHttpResponse<BaseHttpResponse>();
		HashMap<String, Object> paramMap = new HashMap<String, Object>();
		// An empty parameter map is sent; with IFT_GET_MY_STUDIO set, the reply goes through
		// parseStudioListJson, the same as a studio search.
		doHttpGetRequery(param, paramMap);

		return param;
	}

	/**
	 * 查询未审核的记录
	 *
	 */
	public BaseHttpResponse getPendingStudio() {

		BaseHttpResponse param = new BaseHttpResponse<BaseHttpResponse>();
		HashMap<String, String> paramMap = new HashMap<String, String>();

		// An empty String map is sent through ShortRequest; the IFT_GET_PENDING branch expects a
		// single data object in the reply.
		doHttpPostRequest(new ShortRequest(paramMap), param);

		return param;
	}

	/**
	 * 发表讲座
	 *
	 */
	public BaseHttpResponse createLiveLecture(Bundle bundle) {
		if (null == bundle) {
			return null;
		}

		BaseHttpResponse param = new BaseHttpResponse<BaseHttpResponse>();
		HashMap<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("lecturetitle", bundle.getString("lecturetitle"));
		
		paramMap.put("lecturecontent", bundle.getString("lecturecontent"));
		paramMap.put("lectureimage", bundle.getString("lectureimage"));
		
		paramMap.put("lectureplanstarttime", bundle.getString("lectureplanstarttime"));
		paramMap.put("lectureteacherid", bundle.getString("lectureteacherid"));
		paramMap.put("lecturestudioid", bundle.getString("lecturestudioid"));
		// getInt returns 0 for an absent key or for a value stored as a String, so these two
		// fields are sent as 0 in those cases.
		paramMap.put("lecturelimited", bundle.getInt("lecturelimited"));	
		paramMap.put("lectureintegral", bundle.getInt("lectureintegral"));
		paramMap.put("lecturecourseware", bundle.getString("lecturecourseware"));
		paramMap.put("unitprice", bundle.getString("unitprice"));
		paramMap.put("ucharge", bundle.getString("ucharge"));

		// Unlike the other fields, accesscontrol is left out of the map entirely when it is
		// missing or empty, instead of being sent as null.
		if (bundle.getString("accesscontrol") != null && !bundle.getString("accesscontrol").isEmpty()) {
			paramMap.put("accesscontrol", bundle.getString("accesscontrol"));	
		}

		doHttpPostRequery(param, paramMap);

		return param;
	}
	
	
	/**
	 * 修改讲座信息
	 * 
	 */
	public BaseHttpResponse updateLiveLecture(Bundle bundle) {
		if (null == bundle) {
			return null;
		}
		
		BaseHttpResponse param = new BaseHttpResponse<BaseHttpResponse>();
		HashMap<String, Object> paramMap = new HashMap<String, Object>();
		// The body matches createLiveLecture, plus lectureid, which names the lecture to change.
		paramMap.put("lectureid", bundle.getString("lectureid"));
		paramMap.put("lecturetitle", bundle.getString("lecturetitle"));
		
		paramMap.put("lecturecontent", bundle.getString("lecturecontent"));
		paramMap.put("lectureimage", bundle.getString("lectureimage"));
		
		paramMap.put("lectureplanstarttime", bundle.getString("lectureplanstarttime"));
		paramMap.put("lectureteacherid", bundle.getString("lectureteacherid"));
		paramMap.put("lecturestudioid", bundle.getString("lecturestudioid"));
		paramMap.put("lecturelimited", bundle.getInt("lecturelimited"));	
		paramMap.put("lectureintegral", bundle.getInt("lectureintegral"));
		paramMap.put("lecturecourseware", bundle.getString("lecturecourseware"));
		paramMap.put("unitprice", bundle.getString("unitprice"));
		paramMap.put("ucharge", bundle.getString("ucharge"));

		if (bundle.getString("accesscontrol") != null && !bundle.getString("accesscontrol").isEmpty()) {
			paramMap.put("accesscontrol", bundle.getString("accesscontrol"));	
		}
		
		doHttpPostRequery(param, paramMap);
		
		return param;
	}
	
	
	
	
	/**
	 * 删除讲座
	 * 
	 */
	public BaseHttpResponse deleteLiveLecture(Bundle bundle) {
		if (null == bundle) {
			return null;
		}
		
		BaseHttpResponse param = new BaseHttpResponse<BaseHttpResponse>();
		HashMap<String, Object> paramMap = new HashMap<String, Object>();
		// Only the lecture id is sent.
		paramMap.put("lectureid", bundle.getString("lectureid"));
		
		doHttpPostRequery(param, paramMap);
		
		return param;
	}
	
	
	
	@Override
	protected String doGetUrl() {
		// Starts empty, so a null actionType or a constant with no branch returns "".
		String url = "";

		if (actionType == ACTION_TYPE.IFT_CREATE_STUDIO) {
			url = UrlManager.STUDIO_CREATE_URL;
		} else if (actionType == ACTION_TYPE.IFT_GET_SUTDIO_LIST) {
			url = UrlManager.STUDIO_SEARCH_URL;
		} else if (actionType == ACTION_TYPE.IFT_GET_MY_STUDIO) {
			url = UrlManager.MY_STUDIO_LIST_URL;
		} else if (actionType == ACTION_TYPE.IFT_GET_PENDING) {
			url = UrlManager.STUDIO_GET_PENDING_URL;
		} else if (actionType == ACTION_TYPE.IFT_GET_SUTDIO_DETAIL) {
			url = UrlManager.GET_STUDIO_DETAIL;
		} else if (actionType == ACTION_TYPE.IFT_UPDATE_STUDIO) {
			url = UrlManager.STUDIO_UPDATE_SIMPLE;
		} else if (actionType == ACTION_TYPE.IFT_CREATE_LIVELECTURE) {
			url = UrlManager.CREATE_LIVE_LECTURE;
		} else if (actionType == ACTION_TYPE.IFT_UPDATE_LIVELECTURE) {
			url = UrlManager.UPDATE_LIVE_LECTURE;
		} else if (actionType == ACTION_TYPE.IFT_DELETE_LIVELECTURE) {
			url = UrlManager.DELETE_LIVE_LECTURE;
		}else if (actionType == ACTION_TYPE.IFT_GET_SUTDIO_SUMMARY) {
			url = UrlManager.GET_STUDIO_SUMMARY;
		}else if (actionType == ACTION_TYPE.API_HOME_BUSAPI_ROUTING) {
			url = UrlManager.API_HOME_BUSAPI_ROUTING;
		}

		return url;
	}

	@SuppressWarnings({ "rawtypes"})
	@Override
	protected void doHandleResponse(HttpResponse response, JSONObject response_json, String resultCode, String resultDesc) {

		// A null JSON reply leaves the response untouched, so isOk keeps whatever value it already
		// had.
		if (null == response_json) {
			return;
		}

		// The cast requires the response passed in to be a BaseHttpResponse, as every request
		// method here creates.
		BaseHttpResponse param = (BaseHttpResponse) response;
		// Search and my-studio replies share one parser; isOk is set only when "data" is a JSON
		// array, so a reply without it stays not-ok.
		if (actionType == ACTION_TYPE.IFT_GET_SUTDIO_LIST || actionType == ACTION_TYPE.IFT_GET_MY_STUDIO) {
			ArrayList<StudioInfo> list = parseStudioListJson(response_json);
					
			if (list != null) {
				param.setList(list);
				param.setIsOk(true);
			}
		} else if (actionType == ACTION_TYPE.IFT_GET_SUTDIO_SUMMARY) {
			StudioSummaryInfo info = new StudioSummaryInfo();
			
			JSONObject json = response_json.optJSONObject("data");
			
			
		} else if (actionType == ACTION_TYPE.IFT_GET_SUTDIO_DETAIL) {
			// The detail parse uses the generic StudioInfo mapping, plus the camel-case
			// hospitalName key and an optional nested user object.
			JSONObject json = response_json.optJSONObject("data");
			
			if (null != json) {
				StudioInfo studioInfo = new StudioInfo();
				StudioInfo.parseJsonToEntity(json, studioInfo);
				studioInfo.setHospitalname(json.optString("hospitalName"));
				UserInfo user = new UserInfo();
				JSONObject json_user = json.optJSONObject("user");
				// A user is attached only when the reply holds a "user" object; otherwise userInfo
				// is left as StudioInfo had it.
				if (null != json_user) {
					UserInfo.parseJsonToEntity(json_user, user);
					studioInfo.setUserInfo(user);
				}
				
				param.setObject(studioInfo);
				param.setIsOk(true);
			}
		} else if (actionType == ACTION_TYPE.IFT_GET_PENDING) {
			StudioInfo info = new StudioInfo();
			JSONObject json = response_json.optJSONObject("data");
			
			if (null != json) {
				// A reflective mapping runs first, then fields are set from their JSON keys, for
				// example logo to logoUrl, id to studioId and sdesc to desc.
				JsonUtil.doObjToEntity(info, json);
				// 解析对象
				info.setLogoUrl(json.optString("logo"));
				info.setStudioId(json.optString("id"));
				info.setStudioName(json.optString("name"));
				info.setHospitalid(json.optInt("hospitalid"));
				info.setHospitalname(json.optString("hospitalName"));
				info.setCountryid(json.optInt("countryid"));
				info.setProvinceid(json.optInt("provinceid"));
				info.setCityid(json.optInt("cityid"));
				info.setRegion(json.optString("region"));
				info.setDesc(json.optString("sdesc"));
				info.setResume(json.optString("resume"));

				StudioVerifyInfo verifyInfo = new StudioVerifyInfo();

				try {
					// verifyinfo arrives as a JSON string inside the object; if it is missing or
					// malformed, the constructor throws and the exception is swallowed, so the
					// info has no verify data but the response is still marked ok.
					JSONObject jsonObject = new JSONObject(json.optString("verifyinfo"));
					JsonUtil.doObjToEntity(verifyInfo, jsonObject);
					info.setStudioVerifyInfo(verifyInfo);
				} catch (Exception e) {}

				
				param.setObject(info);
				param.setIsOk(true);
			}
		} else if(actionType == ACTION_TYPE.API_HOME_BUSAPI_ROUTING){
			List<StudioInfo> infos = new ArrayList<StudioInfo>();
			// The routing reply nests its list as datas.content, and each item wraps its studio in
			// a "studio" object.
			JSONObject datas = response_json.optJSONObject("datas");
			JSONArray array = null == datas ? null : datas.optJSONArray("content");
			// When datas or content is missing, the method returns without setting a list or isOk.
			if (null == array) {
				return;
			}
			// isNull(0) is true for an empty array as well as a null first entry; for example, an
			// empty content array skips the loop and sets an empty list with isOk true.
			if (array.isNull(0)) {
			}else{
				for (int i = 0; i < array.length(); i++) {
					JSONObject shareStudio = array.optJSONObject(i).optJSONObject("studio");
					StudioInfo info = new StudioInfo();
					JsonUtil.doObjToEntity(info, shareStudio);

					info.setLogoUrl(shareStudio.optString("logo"));
					info.setStudioId(shareStudio.optString("id"));
					info.setStudioName(shareStudio.optString("name"));
					info.setHospitalid(shareStudio.optInt("hospitalid"));
					info.setHospitalname(shareStudio.optString("hospitalName"));
					info.setCountryid(shareStudio.optInt("countryid"));
					info.setProvinceid(shareStudio.optInt("provinceid"));
					info.setCityid(shareStudio.optInt("cityid"));
					UserInfo user = new UserInfo();
					JSONObject json_user = shareStudio.optJSONObject("user");
					UserInfo.parseJsonToEntity(json_user, user);
					info.setUserInfo(user);
					// The same UserInfo is stored through both setUserInfo and setUser.
					info.setUser(user);
					info.setRegion(shareStudio.optString("region"));
					info.setDesc(shareStudio.optString("sdesc"));
					info.setResume(shareStudio.optString("resume"));

					infos.add(info);
				}
			}

			param.setList(infos);
			param.setIsOk(true);

		}

		
	}


	/**
	 * Returns null when "data" is not an array; otherwise returns a list in which an entry that
	 * throws while parsing is logged and skipped. For example, a non-object entry gives a null
	 * json and fails on optString.
	 */
	public ArrayList<StudioInfo> parseStudioListJson(JSONObject response_json) {
		JSONArray array = response_json.optJSONArray("data");
		if (null != array) {
			ArrayList<StudioInfo> list = new ArrayList<StudioInfo>();
			StudioInfo info = null;
			for (int i = 0, length = array.length(); i < length; i++) {
				try {
					JSONObject json = array.optJSONObject(i);
					info = new StudioInfo();
					StudioInfo.parseJsonToEntity(json, info);
					// Each key read with optString gives "" when it is absent.
					info.setAuthcode(json.optString("authcode", ""));
					info.setStudionature(json.optString("studionature"));//工作室性质
					info.setStudionaturedesc(json.optString("studionaturedesc"));//工作室性质描述
					info.setWisdomcloudstatus(json.optString("wisdomcloudstatus",""));
					list.add(info);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			// The whole raw array, including any skipped entries, replaces the cached studio JSON
			// on every parse that finds an array.
			GlobalInfoHelper.getInstance().setStudioJson(array.toString());
			
			return list;
		}
		return null;
	}
	
}
