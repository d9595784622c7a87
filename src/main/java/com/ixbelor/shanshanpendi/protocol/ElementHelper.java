/*
 * Supplies lists of TypeElement code/name pairs for pickers. getElementList reads a type's
 * elements from the local database, and when none are stored it fetches them over HTTP and saves
 * them. The other getters build their lists in memory from the user's studios, two gender codes or
 * a range of years. The HTTP path relies on two BaseTask hooks overridden here: doGetUrl chooses
 * the URL from actionType, and doHandleResponse parses the reply's "data" array into the response
 * list. Each getter assigns the shared resultList field and returns it.
 */
package com.ixbelor.shanshanpendi.protocol;

import com.ixbelor.shanshanpendi.base.BaseTask;
import com.ixbelor.shanshanpendi.core.UrlManager;
import com.ixbelor.shanshanpendi.core.UserManager;
import com.ixbelor.shanshanpendi.db.base.DatabaseHelper;
import com.ixbelor.shanshanpendi.db.table.TypeElement;
import com.ixbelor.shanshanpendi.r4.studio.entity.StudioInfo;
import com.ixbelor.shanshanpendi.utils.JsonUtil;
import com.sybeno.framework.http.HttpResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ElementHelper extends BaseTask {

    /**
     * doGetUrl switches on this value, so set it to IFT_GET_ELEMENT_LIST before getElementList has
     * to go to the server.
     */
    private ACTION_TYPE actionType;

    private List<TypeElement> resultList;

    public ACTION_TYPE getActionType() {
        return actionType;
    }

    public void setActionType(ACTION_TYPE actionType) {
        this.actionType = actionType;
    }

    public List<TypeElement> getElementList(String typeId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("typeCode", typeId);
        // Local lookup of the stored elements whose typeCode equals typeId.
        List list = DatabaseHelper.getInstand().getObjectList(TypeElement.class, params);
        // A null result and an empty result both count as nothing stored, which sends the call to
        // the server.
        if (list == null || list.size() <= 0) {
            // nothing cached locally: fetch from the server and cache the result
            BaseHttpResponse<TypeElement> respone = new BaseHttpResponse<TypeElement>();
            HashMap<String, Object> handlerParams = new HashMap<String, Object>();
            // The server takes the type id under the key "root", not "typeCode" as the local
            // lookup does.
            handlerParams.put("root", typeId);
            doHttpGetRequery(respone, handlerParams);
            // Only a successful reply is written to the database, and the whole parsed list is
            // saved in one call.
            if (respone.isOk()) {
                resultList = respone.getList();
                DatabaseHelper.getInstand().inertEntity(resultList);
            }
        } else {
            // Copies the untyped database list into a fresh typed list; the cast assumes every
            // stored object is a TypeElement.
            resultList = new ArrayList<TypeElement>();
            for (int i = 0; i < list.size(); i++) {
                TypeElement element = (TypeElement) list.get(i);
                resultList.add(element);
            }
        }
        return resultList;
    }

    public List<TypeElement> getMyStudio() {
        resultList = new ArrayList<TypeElement>();
        List<StudioInfo> arrayList = UserManager.getMyStudio();
        // One entry per studio from UserManager, with the studio id as elementcode and the studio
        // name as elementname.
        for (StudioInfo studioInfo : arrayList) {
            TypeElement element = new TypeElement();
            element.setElementcode(studioInfo.getStudioId());
            element.setElementname(studioInfo.getStudioName());
            resultList.add(element);
        }
        return resultList;
    }

    public List<TypeElement> getGenderElement() {
        resultList = new ArrayList<TypeElement>();
        TypeElement male = new TypeElement();
        // Fixed codes "M" and "F" with their display labels, male first and then female.
        male.setElementcode("M");
        male.setElementname("男");
        resultList.add(male);
        TypeElement female = new TypeElement();
        female.setElementcode("F");
        female.setElementname("女");
        resultList.add(female);
        return resultList;
    }

    public List<TypeElement> getYearList(String typeId, String parentCode) {
        // Takes the year from the device clock as four digits and parses it back to an int.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy");
        String nowYear = sf.format(new Date());
        int year = Integer.parseInt(nowYear);
        resultList = new ArrayList<TypeElement>();
        // Counts down from the current year to 1988 inclusive, newest first, giving currentYear −
        // 1987 entries, each labelled with the year followed by the year character.
        while (year > 1987) {
            TypeElement element = new TypeElement();
            element.setElementcode(String.valueOf(year));
            element.setElementname(String.valueOf(year) + "年");
            resultList.add(element);
            year--;
        }
        return resultList;
    }

    @Override
    protected String doGetUrl() {
        // Any action that no case matches leaves this empty string as the URL.
        String retUrl = "";
        switch (actionType) {
            case IFT_GET_ELEMENT_LIST:
                retUrl = UrlManager.STUDIO_GET_TYPE_ELEMENT;
                break;

            default:
                break;
        }
        return retUrl;
    }

    @Override
    protected void doHandleResponse(HttpResponse respone, JSONObject resultObj, String statuscode, String statusmsg) {
        // Parses only when the response is already marked ok; if "data" is absent or not an array,
        // the response list is left unchanged.
        if (respone.isOk()) {
            JSONArray array = resultObj.optJSONArray("data");
            if (array != null) {
                List<TypeElement> arrayList = new ArrayList<TypeElement>();
                // The cast relies on the caller passing a BaseHttpResponse, which getElementList
                // does.
                BaseHttpResponse<TypeElement> actRes = (BaseHttpResponse<TypeElement>) respone;
                int count = array.length();
                // Each element of the array becomes one TypeElement, in the server's order.
                for (int i = 0; i < count; i++) {
                    JSONObject json = array.optJSONObject(i);
                    TypeElement entity = new TypeElement();
                    JsonUtil.doObjToEntity(entity, json);
                    arrayList.add(entity);
                }
                actRes.setList(arrayList);
            }
        }
    }

    public enum ACTION_TYPE {
        IFT_GET_ELEMENT_LIST
    }

}
