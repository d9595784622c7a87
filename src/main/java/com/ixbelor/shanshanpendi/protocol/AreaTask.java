package com.ixbelor.shanshanpendi.protocol;

import com.ixbelor.shanshanpendi.base.BaseTask;
import com.ixbelor.shanshanpendi.core.UrlManager;
import com.ixbelor.shanshanpendi.entity.Area;
import com.sybeno.framework.http.HttpResponse;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists the countries, the provinces of a country or the cities of a province, optionally
 * filtered by a keyword.
 */
public class AreaTask extends BaseTask<Area> {

	@Override
	protected String doGetUrl() {
		return UrlManager.GET_AREA_LIST;
	}

	@Override
	protected void doHandleResponse(HttpResponse httpResponse, JSONObject object, String actionCode,
			String trueActionCode) {
		if (httpResponse.isOk()) {
			AreaTaskResponse result = (AreaTaskResponse) httpResponse;
			try {
				// Reads the data array of {id, name} entries. A parse failure keeps the entries
				// added before it.
				JSONArray array = object.getJSONArray("data");
				for (int i = 0; i < array.length(); i++) {
					JSONObject item = array.getJSONObject(i);
					Area entity = new Area();
					entity.setId(item.optString("id"));
					entity.setName(item.optString("name"));
					result.getResult().add(entity);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * type is "country", "province" or "city". countryId and provinceId may be null, and keyword
	 * may be empty.
	 */
	public AreaTaskResponse getAreaList(String type, String countryId, String provinceId, String keyword) {
		AreaTaskResponse result = new AreaTaskResponse();

		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("type", type);
		param.put("countryid", countryId);
		param.put("provinceid", provinceId);
		param.put("keyword", keyword);
		doHttpPostRequery(result, param);

		return result;
	}

	public static class AreaTaskResponse extends HttpResponse {
		/**
		 * Empty, never null, when the request fails.
		 */
		private ArrayList<Area> result = new ArrayList<Area>();

		public ArrayList<Area> getResult() {
			return result;
		}
	}
}
