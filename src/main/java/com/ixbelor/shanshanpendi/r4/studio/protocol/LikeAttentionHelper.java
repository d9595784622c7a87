/*
 * Sends studio-related HTTP requests (studio member pages and recipe saves) and parses their JSON
 * replies, and falls back to the local database when the network is unavailable. A single mutable
 * `type` field drives everything: it picks the URL in doGetUrl and HttpRequestPackage.getUrl, and
 * the parsing branch in doHandleResponse and HttpResponsePackage.handleResponse. So each public
 * method sets `type` before sending, and it must not change until the reply has been parsed.
 * Member paging goes through BaseTask's post helpers. createRecipe builds its own request/response
 * pair for MyHttpClient, and when offline it stores the program JSON in two tables instead.
 */
package com.ixbelor.shanshanpendi.r4.studio.protocol;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.ixbelor.shanshanpendi.base.BaseRequestPackage;
import com.ixbelor.shanshanpendi.base.BaseResponsePackage;
import com.ixbelor.shanshanpendi.base.BaseTask;
import com.ixbelor.shanshanpendi.core.UrlManager;
import com.ixbelor.shanshanpendi.core.UserManager;
import com.ixbelor.shanshanpendi.db.helper.DbHeper;
import com.ixbelor.shanshanpendi.db.table.BioStimProgramFananTable;
import com.ixbelor.shanshanpendi.db.table.StudioHistoryRecipeTable;
import com.ixbelor.shanshanpendi.entity.UserInfo;
import com.ixbelor.shanshanpendi.protocol.BaseHttpResponse;
import com.ixbelor.shanshanpendi.r4.studio.entity.DiseaseNameBean;
import com.ixbelor.shanshanpendi.r4.studio.entity.TreatmentPrograms;
import com.ixbelor.shanshanpendi.r4.util.ConsumableCodeUtils;
import com.ixbelor.shanshanpendi.utils.DateUtil;
import com.ixbelor.shanshanpendi.utils.JsonUtil;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.annotations.Expose;
import com.vallalix.ble.VallaLixApplication;
import com.vallalix.ujk.entity.WorkOutModule;
import com.sybeno.framework.http.HttpResponse;
import com.sybeno.framework.http.MyHttpClient;
import com.sybeno.framework.utils.NetWorkUtil;
import com.sybeno.framework.utils.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class LikeAttentionHelper extends BaseTask {
    /**
     * Request kind shared by URL selection and reply parsing. Cases 1, 2 and 4 parse user lists, 3
     * parses activities, and 7 and 9 parse studio member pages (9 only changes the endpoint).
     * Cases 5 and 8 are recipe saves, and 8 alone switches to the microservice URL and reads
     * producerQwCode.
     */
    private int type;

    @Override
    protected String doGetUrl() {
        // Types without a branch here (2, 7, 8) fall through to the default routing URL. Type 7
        // shares that URL with 5 but is parsed differently.
        if (type == 1) {
            return UrlManager.STUDIO_GET_VOTEUSERLISTBYSTUDIO;
        } else if (type == 3) {
            return UrlManager.STUDIO_LISTACTIVITYBYSTUDIOID;
        } else if (type == 4) {
            return UrlManager.STUDIO_SEARCHSTUDIOUSERBYSTUDIOIDTYPE;
        } else if ((type == 5) || (type == 7)) {
            return UrlManager.API_HOME_BUSAPI_ROUTING;
        } else if (type == 9) {
            return UrlManager.BUSAPI_ROUTING_OFFLINE_SYNC_API;
        }
        return UrlManager.API_HOME_BUSAPI_ROUTING;
    }

    /**
     * 某个工作室下或者所有工作室下的学员用户列表查询（拆分粉丝逻辑）
     *
     * @param creator       创建者
     * @param mobile
     * @param studioId
     * @param page
     * @param offlineSync   是否是从离线数据更新的工作室（offlineSync/onLineRequery/none）
     * @param isOnLineQuery 是否是从在线数据连接Factory更新的工作室（offlineSync/onLineRequery/none)
     */
    public BaseHttpResponse pageStudioMemberListByTypeRealnameMobile(String creator, String mobile, String studioId, String courtType, int page, int size, boolean isOnLineQuery, boolean offlineSync) {
        // Set before the network check so that a reply reaching doHandleResponse is parsed by the
        // member-page branch.
        type = 7;
        BaseHttpResponse baseHttpResponse = new BaseHttpResponse();

        // Network availability alone decides between the server query and the local UserInfo table
        // query.
        boolean isNet = NetWorkUtil.isNetworkAvailable(VallaLixApplication.getInstance());
        if (isNet) {
            // offlineSync only swaps the endpoint to the offline-sync route; doHandleResponse
            // parses 7 and 9 in the same branch.
            if (offlineSync) {
                type = 9;
            }

            Map<String, Object> map = new HashMap<String, Object>();
            try{
                map.put("interfacename", "5.0.6.studio.pageStudioMemberListByTypeRealnameMobileV2");
                // page and size are sent as strings, while studioId is concatenated with "" so a
                // null becomes "null".
                map.put("page", page + "");
                map.put("size", size + "");
                map.put("mobile", mobile);
                map.put("realname", creator);
                map.put("studioId", studioId + "");
                map.put("courttype", courtType);
                // isOnLineQuery chooses between the two BaseTask post helpers; both are handed the
                // same baseHttpResponse to fill.
                if (isOnLineQuery) {
                    doHttpPostRequery(baseHttpResponse, map);
                } else {
                    doHttpPostRequest(new ShortRequest(map), baseHttpResponse);
                }
            }catch (Exception e){
                // Any exception while building or sending the request drops to the same local
                // query used when offline.
                LogUtils.d("出现异常，进入无网络查询本地数据1");
                List<UserInfo> users = DbHeper.UserInfoDB.getParamsByUser(creator,mobile,studioId,courtType,page);
                baseHttpResponse.setIsOk(true);
                baseHttpResponse.setList(users);

                // Keeps only the text before the first '-' of each stored mobile, so
                // "13800000000-2" becomes "13800000000". A null mobile would throw here.
                for (UserInfo userInfo : users) {
                    String[] split = userInfo.getMobile().split("-");
                    userInfo.setMobile(split[0]);
                }
                // Local results are reported as one page whose record count is the list size, so a
                // pager stops after this page.
                baseHttpResponse.setTotalPages(1);
                baseHttpResponse.setTotalRecord(users.size());
            }

        } else {//离线数据
            LogUtils.d("进入无网络查询本地数据 22");
            List<UserInfo> users = DbHeper.UserInfoDB.getParamsByUser(creator,mobile,studioId,courtType,page);
            baseHttpResponse.setIsOk(true);
            baseHttpResponse.setList(users);
            baseHttpResponse.setTotalPages(1);
            baseHttpResponse.setTotalRecord(users.size());

        }
        // Restores 7 so that a type of 9 set for offline sync does not carry over to the next
        // call.
        type = 7;
        return baseHttpResponse;
    }

    /**
     * 保存治疗计划
     *
     * @param studioId 工作室Id
     * @param recipeId 是编辑治疗方案（2）时用到的字段
     */
    public BaseHttpResponse createRecipe(String studioId, String recipeName, DiseaseNameBean disease, boolean saveastemplate, String templatename, String mark, int notSave, String recipeId, String courttype)
            throws org.json.JSONException {
        // 5 covers the template-update and edit interfaces. The new-recipe branch below switches
        // to 8, which changes the URL and the reply parsing in the inner packages.
        this.type = 5;
        BaseHttpResponse baseResponse = new BaseHttpResponse();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("studioid", studioId);
        map.put("mark", mark);

        // Group count taken from the app-wide treatmentPrograms. It drives the loop, the "size"
        // field and the offline groupcount, and groups are read by index 0 to count-1.
        int groupcount = VallaLixApplication.getInstance().treatmentPrograms.getListMap().size();
        map.put("key", android.R.attr.key);
        // notSave 1 updates a template, 2 edits the recipe named by recipeId, and any other value
        // saves a new recipe and adds courttype.
        if (notSave == 1) {
            map.put("interfacename", "v4.1.3.di.recipe.updatetemplate");//更新模板
        } else if (notSave == 2) {
            map.put("interfacename", "5.0.108.recipe.editRecipe");
        } else {
            this.type = 8;
            map.put("interfacename", "v20210319.saveRecipe");
            map.put("courttype", courttype);
        }

        List<List<Map<String, Integer>>> mList = new LinkedList<>();
        List<List<WorkOutModule>> grouList = new LinkedList<>();

        // Builds two parallel per-group lists: id-only maps for the request and the raw modules
        // for the offline copy. A group with workout ids "12" and "15" becomes
        // [{"workoutid":12},{"workoutid":15}]. A non-numeric id throws NumberFormatException out
        // of this method.
        for (int i = 0; i < groupcount; i++) {
            List<WorkOutModule> modules = VallaLixApplication.getInstance().treatmentPrograms.getListMap().get(i);
            List<Map<String, Integer>> mapList = new ArrayList<>();
            for (WorkOutModule module : modules) {
                Map<String, Integer> workOutIdMap = new HashMap<>();

                workOutIdMap.put("workoutid", Integer.parseInt(module.getWorkoutid()));
                mapList.add(workOutIdMap);
            }
            mList.add(mapList);
            grouList.add(modules);
        }

        map.put("programs", VallaLixApplication.getInstance().treatmentPrograms.getPrograms());
        map.put("groups", mList);
        map.put("size", groupcount);
        map.put("intervalNum", VallaLixApplication.getInstance().treatmentPrograms.getIntervalNum());
        map.put("recipeid", recipeId);
        map.put("recipename", recipeName);
        map.put("umsBaseDiseaseName", disease.getUmsBaseDiseaseName());
        map.put("umsBaseDiseaseTypeId", disease.getUmsBaseDiseaseTypeId());
        map.put("umsBaseDiseaseId", disease.getUmsBaseDiseaseId());
        // The boolean is sent as "Y"/"N" rather than true/false.
        map.put("saveastemplate", saveastemplate ? "Y" : "N"); //保存为模板
        map.put("templatename", templatename);
        map.put("usein", "recipe");
        map.put("userid", VallaLixApplication.getInstance().treatmentPrograms.getmUserinfo().getUserId());
        map.put("produceridNew", VallaLixApplication.getInstance().treatmentPrograms.getProducerid());

        boolean isNet = NetWorkUtil.isNetworkAvailable(VallaLixApplication.getInstance());
        // Online, the map is serialised by HttpRequestPackage.parseJsonToStr and the reply is read
        // by HttpResponsePackage before baseResponse is filled from it.
        if (isNet) {
            HttpRequestPackage requestPackage = new HttpRequestPackage();
            HttpResponsePackage responsePackage = new HttpResponsePackage();
            requestPackage.setRequestParamMap(map);
            MyHttpClient.request(requestPackage, responsePackage);
            responsePackage.getResponseData(baseResponse);
        } else {
            ///  如果网络不存在
            TreatmentPrograms tp = new TreatmentPrograms();
            // Offline, a standalone TreatmentPrograms snapshot is built from the global state and
            // the arguments, to be saved as JSON.
            tp.setPrograms(VallaLixApplication.getInstance().treatmentPrograms.getPrograms());
            tp.setGroups(grouList);
            tp.setGroupcount(groupcount);
            tp.setIntervalNum(VallaLixApplication.getInstance().treatmentPrograms.getIntervalNum());

            // recipeId is parsed only when non-blank; non-numeric text throws
            // NumberFormatException.
            if (!StringUtil.isBlank(recipeId)) {
                tp.setRecipeid(Integer.parseInt(recipeId));
            }

            tp.setCreatedate(DateUtil.formatDate(new Date()));
            tp.setModifydate(DateUtil.formatDate(new Date()));
            tp.setRecipename(recipeName);
            tp.setUmsBaseDiseaseName(disease.getUmsBaseDiseaseName());
            tp.setUmsBaseDiseaseTypeId(disease.getUmsBaseDiseaseTypeId());
            tp.setUmsBaseDiseaseId(disease.getUmsBaseDiseaseId());
            tp.setProduceridNew(VallaLixApplication.getInstance().treatmentPrograms.getProducerid());
            tp.setUserid(VallaLixApplication.getInstance().treatmentPrograms.getmUserinfo().getUserId());
            tp.setCourttype(VallaLixApplication.getInstance().treatmentPrograms.getmUserinfo().getCourttype());

            tp.setUsein("recipe");

            //没有 userid 时使用离线全局唯一 uuid
            if (TextUtils.isEmpty(VallaLixApplication.getInstance().treatmentPrograms.getmUserinfo().getUserId())) {
                // Overrides the userid set from getUserId a few lines above, so the snapshot's
                // userid is never empty when an offline uuid exists.
                tp.setUserid(VallaLixApplication.getInstance().treatmentPrograms.getmUserinfo().getAppOfflineUuid());
            } else {
                tp.setUserid(VallaLixApplication.getInstance().treatmentPrograms.getmUserinfo().getUserId());
            }

            tp.setUserrealname(VallaLixApplication.getInstance().treatmentPrograms.getmUserinfo().getChineseName());
            tp.setMark(mark);
            tp.setProdrealname(VallaLixApplication.getInstance().treatmentPrograms.getProdrealname());
            tp.setStudioname(UserManager.getStudioName());
            tp.setStudioid(studioId);
            //根据studio id 判断是否使用贴片码
            tp.setIsUseConsumableCode(ConsumableCodeUtils.isUseConsumableCode(studioId));

            // Program row of type 1 carrying the same studio, mark, producer and user as the
            // snapshot.
            BioStimProgramFananTable bioStimProgramFanan = new BioStimProgramFananTable();
            bioStimProgramFanan.setStudioid(tp.getStudioid());
            bioStimProgramFanan.setMark(tp.getMark());
            bioStimProgramFanan.setType(1);
            bioStimProgramFanan.setProducerid(VallaLixApplication.getInstance().treatmentPrograms.getProducerid());

            // Gson leaves out every field annotated with @Expose and keeps all other fields of the
            // snapshot.
            bioStimProgramFanan.setProgramJson(JsonUtil.toJson(tp, new ExclusionStrategy[]{new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes f) {
                    return f.getAnnotation(Expose.class) != null;
                }

                @Override
                public boolean shouldSkipClass(Class<?> clazz) {
                    return false;
                }
            }}));

            bioStimProgramFanan.setUserid(tp.getUserid());
            bioStimProgramFanan.setCreatedate(DateUtil.formatDate(new Date()));
            bioStimProgramFanan.setRecipename(tp.getRecipename());

            // insertItem returning more than zero counts as success, but the result is only logged
            // and does not change the response.
            boolean isOk = DbHeper.BioStimProgremFananDB.insertItem(bioStimProgramFanan) > 0;
            LogUtils.d("保存离线治疗计划成功!" + isOk);

            //保存 历史记录
            {
                // The history row reuses the program JSON just built, so both tables hold the same
                // program detail.
                StudioHistoryRecipeTable item = new StudioHistoryRecipeTable();
                item.setDeailJson(bioStimProgramFanan.getProgramJson());
                item.setCreatedate(DateUtil.formatDate(new Date()));
                item.setRecipename(tp.getRecipename());
                item.setDownloadallow("Y");
                item.setMark(mark);
                item.setStudioid(tp.getStudioid());
                item.setMark(tp.getMark());
                item.setProducerid(VallaLixApplication.getInstance().treatmentPrograms.getProducerid());
                item.setUserid(tp.getUserid());
                item.setUserName(tp.getUserrealname());
                item.setUsein(tp.getUsein());
                DbHeper.StudioHistoryRecipeDB.insert(item);
            }

            // Blocks the calling thread for one second before the offline result is returned.
            try {
                Thread.currentThread();
                Thread.sleep(1000);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The offline path reports success whatever the database inserts returned.
            baseResponse.setIsOk(true);
        }

        return baseResponse;
    }

    @Override
    protected void doHandleResponse(HttpResponse response, JSONObject obj, String code, String message) {
        BaseHttpResponse httpResponse = (BaseHttpResponse) response;
        switch (this.type) {
            case 1:
            case 2:
            case 4: {
                // Cases 1, 2 and 4 require datas.content to be present; they have no try block, so
                // a missing object or array throws.
                JSONObject datas = obj.optJSONObject("datas");
                JSONArray content = datas.optJSONArray("content");
                List<UserInfo> list = new ArrayList<>();
                for (int i = 0; i < content.length(); i++) {
                    UserInfo info = new UserInfo();
                    UserInfo.parseJsonToEntity(content.optJSONObject(i), info);
                    // Each entity is filled twice: first by UserInfo's own parser, then by the
                    // generic JsonUtil mapping.
                    JsonUtil.doObjToEntity(info, content.optJSONObject(i));
                    // The upvote count (default 0) is stored as text in workunits and the upvote
                    // date (default "") in workplace.
                    info.setWorkunits(content.optJSONObject(i).optInt("upvotecount", 0) + "");
                    info.setWorkplace(content.optJSONObject(i).optString("upvotedate", ""));
                    info.setId(content.optJSONObject(i).optString("userid"));
                    info.setId(content.optJSONObject(i).optString("userid"));
                    list.add(info);
                }
                httpResponse.setList(list);
                break;
            }
            case 3: {
                JSONObject nulls = obj.optJSONObject("data");
                JSONObject datas = obj.optJSONObject("datas");
                // Appends raw activity objects to the list already held by the response instead of
                // replacing it, so that list must exist beforehand.
                JSONArray content = datas.optJSONArray("content");
                for (int i = 0; i < content.length(); i++) {
                    JSONObject activity = content.optJSONObject(i);

                    httpResponse.getList().add(activity);
                }
                break;
            }
            case 7:
                //获取工作室成员列表
            case 9: {
                // Wrapped in try, so a malformed reply only logs a stack trace and leaves the list
                // and totals unset.
                try {
                    List<UserInfo> list = new ArrayList<>();
                    JSONObject datas = obj.optJSONObject("datas");
                    JSONArray content = datas.optJSONArray("content");
                    for (int i = 0; i < content.length(); i++) {
                        // Each element wraps the user under "user" next to its own createtime;
                        // createtime is copied only when non-empty.
                        JSONObject user = content.optJSONObject(i).optJSONObject("user");
                        String createtime = content.optJSONObject(i).optString("createtime");
                        UserInfo info = new UserInfo();
                        JsonUtil.doObjToEntity(info, user);
                        info.setWorkunits(user.optInt("upvotecount", 0) + "");
                        info.setWorkplace(user.optString("upvotedate", ""));
                        info.setId(user.optString("id"));
                        if (!TextUtils.isEmpty(createtime))
                            info.setCreatetime(createtime);
                        list.add(info);
                    }
                    httpResponse.setList(list);
                    // Paging totals come from datas.totalElements and datas.totalPages and default
                    // to 0 when absent.
                    httpResponse.setTotalRecord(obj.optJSONObject("datas").optInt("totalElements", 0));
                    httpResponse.setTotalPages(obj.optJSONObject("datas").optInt("totalPages", 0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }


    /**
     * Request package used only by createRecipe; the endpoint depends on whether `type` is 8 at
     * send time.
     */
    private class HttpRequestPackage extends BaseRequestPackage {

        @Override
        public String getUrl() {
            if (type == 8) {
                return UrlManager.API_MICROSERVICE_SSDTBUS;
            }
            return UrlManager.API_HOME_BUSAPI_ROUTING;
        }

        @Override
        protected String parseJsonToStr(JSONObject json) {
            // With no parameter map, the request body is an empty string.
            if (mRequestMap == null) {
                return "";
            }
            if (mRequestMap.size() >= 0) {
                // Serialises the parameter map with the same @Expose-skipping Gson strategy as the
                // offline snapshot and logs the URL with the body.
                String urlStr = JsonUtil.toJson(mRequestMap, new ExclusionStrategy[]{new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        return f.getAnnotation(Expose.class) != null;
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        return false;
                    }
                }});

                LogUtils.d("requestUrl=" + getUrl() + " ,json=" + urlStr);

                return urlStr;
            }
            return "";
        }
    }

    /**
     * @Description: (Response中的数据)
     */
    private class HttpResponsePackage extends BaseResponsePackage<BaseHttpResponse> {
        /**
         * Only type 8 (new recipe save) reads data.producerQwCode into the response object, and
         * that requires a "data" object. isOk is then set to true unconditionally, even when obj
         * is null.
         */
        @Override
        protected void handleResponse(BaseHttpResponse httpResponse, JSONObject obj, String code, String message) {
            if (obj != null) {
                if (type == 8) {
                    JSONObject data = obj.optJSONObject("data");
                    httpResponse.setObject(data.optString("producerQwCode"));
                }
            }
            httpResponse.setIsOk(true);
        }
    }


}
