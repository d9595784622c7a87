/*
 * Sends recipe (treatment program) requests to the server and turns the JSON replies into
 * TreatmentPrograms objects. Each request method builds a map, sets the shared `type` field and
 * posts through BaseTask's doHttpPostRequest. doHandleResponse then reads `type` to choose how to
 * fill the BaseHttpResponse the caller gets back. Several methods check the network first; with no
 * network they answer from local database tables instead. The parse helpers copy fields with
 * JsonUtil.doObjToEntity into TreatmentPrograms, WorkOutModule and DeviceDetailModule objects, and
 * OfflineProgram rows cache detail JSON for each user.
 */
package com.ixbelor.shanshanpendi.r4.studio.protocol;

import com.blankj.utilcode.util.LogUtils;
import com.ixbelor.shanshanpendi.base.BaseTask;
import com.ixbelor.shanshanpendi.core.UrlManager;
import com.ixbelor.shanshanpendi.core.UserManager;
import com.ixbelor.shanshanpendi.db.base.Database;
import com.ixbelor.shanshanpendi.db.base.DatabaseHelper;
import com.ixbelor.shanshanpendi.db.helper.DbHeper;
import com.ixbelor.shanshanpendi.db.table.BioStimProgramFananTable;
import com.ixbelor.shanshanpendi.db.table.StudioHistoryRecipeTable;
import com.ixbelor.shanshanpendi.entity.UserInfo;
import com.ixbelor.shanshanpendi.protocol.BaseHttpResponse;
import com.ixbelor.shanshanpendi.r4.studio.entity.TreatmentPrograms;
import com.ixbelor.shanshanpendi.utils.DateUtil;
import com.ixbelor.shanshanpendi.utils.JsonUtil;
import com.vallalix.ble.VallaLixApplication;
import com.vallalix.ujk.db.table.OfflineProgram;
import com.vallalix.ujk.entity.DeviceDetailModule;
import com.vallalix.ujk.entity.WorkOutModule;
import com.sybeno.framework.http.HttpResponse;
import com.sybeno.framework.utils.NetWorkUtil;
import com.sybeno.framework.utils.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A BaseTask whose requests all use one routing URL. The server picks the operation from the
 * "interfacename" value in each request map.
 */
public class ProgramTemplateHelper extends BaseTask {
    @Override
    protected String doGetUrl() {
        return UrlManager.API_HOME_BUSAPI_ROUTING;
    }

    /**
     * Request code that doHandleResponse reads to choose its parsing branch: 1 and 5 parse a paged
     * list, 3 parses a detail, 4 parses a detail and caches it, and 9 keeps a plain "data" string.
     * Each request method sets it before posting.
     */
    private int type;

    /**
     * api接口搜索di模板
     * @param interfacename 搜索类型
     * @param page
     * @param size
     * @param usein 接口要求使用者身份
     * @param recipename
     * @param recipeno
     * @return
     */
    public BaseHttpResponse searchDiTemplate(String interfacename, int page,int size, String usein, String recipename,String recipeno) {
        // Type 1 makes doHandleResponse append each element of datas.content to the response list.
        this.type = 1;
        BaseHttpResponse baseHttpResponse = new BaseHttpResponse();
        HashMap<String,Object> httpMap = new HashMap<>();
        // The caller's interfacename value is sent as "searchtype". The "interfacename" key itself
        // carries the fixed server operation name.
        httpMap.put("searchtype",interfacename);
        httpMap.put("interfacename","v4.1.3.di.recipe.search");
        httpMap.put("size",size);
        httpMap.put("page",page);
        httpMap.put("usein",usein);
        httpMap.put("studioid", UserManager.getStudioId());
        httpMap.put("recipename",recipename);
        httpMap.put("recipeno",recipeno);

        // The same object passed to the post is returned, so the caller reads whatever the type 1
        // branch added to its list.
        doHttpPostRequest(new ShortRequest(httpMap),baseHttpResponse);
        return baseHttpResponse;
    }

    /**
     * api  根据名字搜索用户模板和沙龙模板
     * @param interfacename 搜索类型
     * @param page
     * @param size
     * @param usein 接口要求使用者身份
     * @param recipename
     * @param recipeno
     * @param userrealname
     * @return
     */
    public BaseHttpResponse searchUserRecipeAndStudioCourtInRecipe(String interfacename, int page, int size,
                                                                   String usein, String recipename,
                                                                   String recipeno, String userrealname) {
        this.type = 5;
        BaseHttpResponse baseHttpResponse = new BaseHttpResponse();
        HashMap<String,Object> httpMap = new HashMap<>();
        httpMap.put("searchtype",interfacename);
        httpMap.put("interfacename","5.0.7.recipe.searchUserRecipeAndStudioCourtInRecipe");
        httpMap.put("size",size);
        httpMap.put("page",page);
        httpMap.put("usein",usein);
        // This operation takes the studio key spelled "studioId", not "studioid" as the other
        // requests use.
        httpMap.put("studioId",UserManager.getStudioId());
        httpMap.put("recipename",recipename);
        httpMap.put("recipeno",recipeno);
        httpMap.put("realname",userrealname);
        // With no network, the response is marked ok with fixed totals of 1 page and 6 records,
        // whatever the number of rows found. Its list comes from the local table, filtered by
        // recipename and paged with page and size.
        if(NetWorkUtil.isNetworkAvailable(VallaLixApplication.getInstance())){
            doHttpPostRequest(new ShortRequest(httpMap),baseHttpResponse);
        }else{
            baseHttpResponse.setIsOk(true);
            baseHttpResponse.setTotalPages(1);
            baseHttpResponse.setTotalRecord(6);

            baseHttpResponse.setList(getOfflineData(recipename,page,size, UserManager.getStudioId()));
        }

        return baseHttpResponse;
    }

    /**
     * api根据用户搜索历史记录
     * @param page
     * @param size
     * @param userid
     * @param outin
     * @return
     */
    public BaseHttpResponse getUserOutInRecipeHistory(int page, int size, String userid,String outin) {
        // Type 5 reuses the list branch of doHandleResponse, the same as the search methods.
        this.type = 5;
        BaseHttpResponse baseHttpResponse = new BaseHttpResponse();
        HashMap<String,Object> httpMap = new HashMap<>();
        httpMap.put("interfacename","5.0.109.studio.courtOutUserSelectOutInUserRecipes");
        httpMap.put("size",size);
        httpMap.put("page",page);
        httpMap.put("studioid", UserManager.getStudioId());
        httpMap.put("userid", userid);
        // The outin argument is sent under the key "courttype".
        httpMap.put("courttype", outin);
        if(NetWorkUtil.isNetworkAvailable(VallaLixApplication.getInstance())){
            doHttpPostRequest(new ShortRequest(httpMap),baseHttpResponse);
        }

        else{
            // The offline branch loads every stored history row for this user and studio and
            // ignores page and size. A row whose JSON fails to parse is skipped after its stack
            // trace is printed.
            List<TreatmentPrograms> loadList = new ArrayList<>();
            List<BioStimProgramFananTable> listbioStimFananTable =DbHeper.BioStimProgremFananDB.getUserHistory(userid, UserManager.getStudioId());
            for (int i = 0; i < listbioStimFananTable.size(); i++) {
                try {
                    TreatmentPrograms treatmentPrograms = parseJsonToTreatmentPrograms(new JSONObject(listbioStimFananTable.get(i).getProgramJson()));
                    // The local row id is set after parsing, so it replaces any dbid the JSON
                    // mapping gave.
                    treatmentPrograms.setDbid(listbioStimFananTable.get(i).getDbid());
                    loadList.add(treatmentPrograms);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            baseHttpResponse.setIsOk(true);
            baseHttpResponse.setTotalPages(1);
            baseHttpResponse.setTotalRecord(6);
            baseHttpResponse.setList(loadList);
        }

        return baseHttpResponse;
    }

    /**
     * api根据用户搜索历史记录
     * @param page
     * @param size
     * @param usein
     * @param userid
     * @return
     */
    public BaseHttpResponse getUserRecipeHistory(int page, int size, String usein, String userid) {
        // Same as getUserOutInRecipeHistory except for the operation name and the "usein" key.
        // Offline, usein plays no part, and the local fallback is identical.
        this.type = 5;
        BaseHttpResponse baseHttpResponse = new BaseHttpResponse();
        HashMap<String,Object> httpMap = new HashMap<>();
        httpMap.put("interfacename","5.0.108.recipe.studioUserDetailListUserRecipe");
        httpMap.put("size",size);
        httpMap.put("page",page);
        httpMap.put("usein",usein);
        httpMap.put("studioid", UserManager.getStudioId());
        httpMap.put("userid", userid);
        if(NetWorkUtil.isNetworkAvailable(VallaLixApplication.getInstance())){
            doHttpPostRequest(new ShortRequest(httpMap),baseHttpResponse);
        }

        else{
            List<TreatmentPrograms> loadList = new ArrayList<>();
            List<BioStimProgramFananTable> listbioStimFananTable =DbHeper.BioStimProgremFananDB.getUserHistory(userid, UserManager.getStudioId());
            for (int i = 0; i < listbioStimFananTable.size(); i++) {
                try {
                    TreatmentPrograms treatmentPrograms = parseJsonToTreatmentPrograms(new JSONObject(listbioStimFananTable.get(i).getProgramJson()));
                    treatmentPrograms.setDbid(listbioStimFananTable.get(i).getDbid());
                    loadList.add(treatmentPrograms);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            baseHttpResponse.setIsOk(true);
            baseHttpResponse.setTotalPages(1);
            baseHttpResponse.setTotalRecord(6);
            baseHttpResponse.setList(loadList);
        }

        return baseHttpResponse;
    }

    /**
     * 设置方案名字
     * @param recipeid
     * @param id
     * @param recipeName
     * @return
     */
    public BaseHttpResponse editRecipeName(String recipeid, int id,String recipeName) {
        // No branch in doHandleResponse handles type 8, so nothing is added to the response list.
        this.type = 8;
        BaseHttpResponse baseHttpResponse = new BaseHttpResponse();
        HashMap<String,Object> httpMap = new HashMap<>();
        httpMap.put("interfacename","5.0.108.recipe.editRecipeName");
        httpMap.put("recipeid",recipeid);
        httpMap.put("recipename",recipeName);
        if(NetWorkUtil.isNetworkAvailable(VallaLixApplication.getInstance())){
            doHttpPostRequest(new ShortRequest(httpMap),baseHttpResponse);
        }

        else{
            // Offline, a non-blank recipeid finds the row by recipeid, and both its recipename
            // column and the "recipename" key in its stored JSON are changed. Otherwise a positive
            // id finds the row by id, and only the JSON is changed.
            if(!StringUtil.isBlank(recipeid)){
                BioStimProgramFananTable bioStimProgram = DbHeper.BioStimProgremFananDB.getByRecipeid(recipeid);
                bioStimProgram.setRecipename(recipeName);

                // If the stored JSON fails to parse, the old JSON is kept, but the row is still
                // saved with its new recipename column.
                try {
                    JSONObject jsonObject = new JSONObject(bioStimProgram.getProgramJson());
                    jsonObject.put("recipename",recipeName);
                    bioStimProgram.setProgramJson(jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                DbHeper.BioStimProgremFananDB.update(bioStimProgram);
            }else{
               // If recipeid is blank and id is zero or below, no row changes, but the response is
               // still marked ok.
               if(id>0){
                   BioStimProgramFananTable bioStimProgram = DbHeper.BioStimProgremFananDB.getById(id);
                   try {
                       JSONObject jsonObject = new JSONObject(bioStimProgram.getProgramJson());
                       jsonObject.put("recipename",recipeName);
                       bioStimProgram.setProgramJson(jsonObject.toString());
                   } catch (JSONException e) {
                       e.printStackTrace();
                   }
                   DbHeper.BioStimProgremFananDB.update(bioStimProgram);
               }
            }
            baseHttpResponse.setIsOk(true);
            baseHttpResponse.setTotalPages(1);
            baseHttpResponse.setTotalRecord(6);
        }

        return baseHttpResponse;
    }



    /**
     * 判断方案 是否已被使用过
     * @param recipeid
     * @return
     */
    public BaseHttpResponse judgeRecipeStarted(String recipeid) {
        // The type 9 branch stores the reply's "data" as a string in the response object, or ""
        // when it is missing.
        this.type = 9;
        BaseHttpResponse baseHttpResponse = new BaseHttpResponse();
        HashMap<String,Object> httpMap = new HashMap<>();
        httpMap.put("recipeid",recipeid);
        httpMap.put("interfacename","5.0.108.recipe.judgeRecipeStarted");
        // This call has no offline fallback, so its result depends only on the post.
        doHttpPostRequest(new ShortRequest(httpMap),baseHttpResponse);
        return baseHttpResponse;
    }


    /**
     * 根据方案id 删除方案(api接口)
     * @return
     */
    public BaseHttpResponse deleteRecipeById(String recipeid) {
        // Type 2 has no branch in doHandleResponse; the caller gets only what the base post sets.
        this.type = 2;
        BaseHttpResponse baseHttpResponse = new BaseHttpResponse();
        HashMap<String,Object> httpMap = new HashMap<>();
        httpMap.put("studioid", UserManager.getStudioId());
        httpMap.put("recipeid",recipeid);
        httpMap.put("interfacename","v4.1.3.di.recipe.delete");
        doHttpPostRequest(new ShortRequest(httpMap),baseHttpResponse);
        return baseHttpResponse;
    }

    public BaseHttpResponse recipeDetailById(String recipeid,int offline) {
        // Type 3 makes doHandleResponse build one fully parsed TreatmentPrograms from "data" and
        // also keep the raw object.
        this.type = 3;
        BaseHttpResponse baseHttpResponse = new BaseHttpResponse();
        BaseHttpResponse  localBaseHttpResponse = new BaseHttpResponse();
        HashMap<String,Object> httpMap = new HashMap<>();
        httpMap.put("studioid", UserManager.getStudioId());
        httpMap.put("recipeid",recipeid);
        httpMap.put("interfacename","v4.1.3.di.recipe.viewbyid");

        doHttpPostRequest(new ShortRequest(httpMap),baseHttpResponse);


        return baseHttpResponse;
    }



    /**
     * Runs on the response object passed to the post and adds to its existing list rather than
     * replacing it. Which branch runs depends only on the `type` value left by the last request
     * method.
     */
    @Override
    protected void doHandleResponse(HttpResponse res, JSONObject object, String head, String data) {

        BaseHttpResponse baseHttpResponse = (BaseHttpResponse) res;
        if(type == 1||type == 5){
            // The list reply must hold a "datas" object with a "content" array. Each element goes
            // through parseJsonToTreatmentPrograms, which fills progress counts rather than device
            // details.
            JSONObject jsonObject = object.optJSONObject("datas");
            JSONArray ja = jsonObject.optJSONArray("content");

            List<TreatmentPrograms> loadList = new ArrayList<>();


            for (int i = 0; i < ja.length(); i++) {
                TreatmentPrograms treatmentPrograms = parseJsonToTreatmentPrograms(ja.optJSONObject(i));
                loadList.add(treatmentPrograms);

            }
            baseHttpResponse.getList().addAll(loadList);

        }
        else if(type==3){
            //详情
            JSONObject dataobj = object.optJSONObject("data");

            // parseTreatment gives the full programs and groups, each module with its
            // DeviceDetailModule.
            TreatmentPrograms treatmentPrograms = new TreatmentPrograms();
            parseTreatment(treatmentPrograms, dataobj);
            // The attached UserInfo gets the recipe's userid as its id, nickname and real name
            // alike.
            UserInfo userInfo = new UserInfo();
            userInfo.setId(treatmentPrograms.getUserid());
            userInfo.setNickname(treatmentPrograms.getUserid());
            userInfo.setRealname(treatmentPrograms.getUserid());
            treatmentPrograms.setmUserinfo(userInfo);
            baseHttpResponse.getList().add(treatmentPrograms);
            // The raw data object is kept beside the parsed item, so callers can read fields the
            // mapping does not copy.
            baseHttpResponse.setObject(dataobj);

        }

        else if(type == 4){
            // The type 4 branch parses like type 3, and its result is always written to the
            // OfflineProgram cache before it is added.
            JSONObject dataobj = object.optJSONObject("data");
            TreatmentPrograms treatmentPrograms = new TreatmentPrograms();
            parseTreatment(treatmentPrograms, dataobj);
            //不管三七二十一都把数据存下来
            saveOfflineData(treatmentPrograms,dataobj);

            baseHttpResponse.getList().add(treatmentPrograms);

        }
        else if(type == 9){
            String str = object.optString("data", "");
            baseHttpResponse.setObject(str);

        }


    }

    /**
     * Replaces this user's cached copy of a recipe. findfangan with isoffline true returns the
     * first matching row whatever its age, and that row is deleted. A new type 1 row is then
     * inserted with the raw JSON and the current date.
     */
    public void saveOfflineData(TreatmentPrograms treatmentPrograms, JSONObject object){
        // Concatenating with "" turns the recipe id into the string stored as fananid.
        int fangan_id = findfangan(""+treatmentPrograms.getRecipeid(), 1, true);
        if (fangan_id > 0) {
            DatabaseHelper.getInstand().deleteById(OfflineProgram.class, "" + fangan_id);
        }

        OfflineProgram offlineProgram = new OfflineProgram();
        offlineProgram.setFananid(""+treatmentPrograms.getRecipeid());
        offlineProgram.setType(1);
        offlineProgram.setUserid(UserManager.getUserId());
        offlineProgram.setProgramJson(object.toString());
        offlineProgram.setCreatedate(DateUtil.formatDate(new Date()));
        DatabaseHelper.getInstand().inertEntity(offlineProgram);
    }

    /**
     * The two-argument form applies the age check, so an old cached row reports -1.
     */
    public int findfangan(String fangan_id,int type){
       return  findfangan(fangan_id, type,false);
    }

    /**
     * Looks up OfflineProgram rows by fananid, type and the current user id, and looks only at the
     * first row. It returns -1 when there is no row. With isoffline true it returns that row's id;
     * otherwise it returns -1 when DateUtil.getDatePoor is true for the row's createdate, which is
     * the flag getOfflineData stores as expired.
     */
    public int findfangan(String fangan_id,int type,boolean isoffline){
        Map<String, String> wheres = new HashMap<>();
        wheres.put("fananid", fangan_id);
        wheres.put("type", ""+type);
        wheres.put("userid", UserManager.getUserId());
        List<OfflineProgram> list = DatabaseHelper.getInstand().getObjectList(OfflineProgram.class, wheres);
        if (list.size() > 0) {
            boolean aboolean = DateUtil.getDatePoor(DateUtil.parseStringToDate(list.get(0).getCreatedate()));
            if (isoffline) {
                return list.get(0).getId();
            }
            if (aboolean) {

                return -1;
            } else {

                return list.get(0).getId();
            }

        }

       return -1;
    }

    /**
     * Reads one page of local favourite rows through BioStimProgremFananDB.getList, passing the
     * name filter and studio id with the fixed arguments 1 and "desc". Each row becomes a
     * TreatmentPrograms with its expired flag taken from getDatePoor on createdate. When no rows
     * match, the result is an empty list, not null.
     */
    public List<TreatmentPrograms> getOfflineData(String recipename,int page,int rows,String studioId){

        List<BioStimProgramFananTable> listbioStimFananTable = DbHeper.BioStimProgremFananDB.getList(page, rows, recipename, 1, "desc", studioId);

        List<TreatmentPrograms> loadList = new ArrayList<>();


        if(listbioStimFananTable.size()>0){

            for (int i = 0; i < listbioStimFananTable.size(); i++) {
                boolean aboolean =  DateUtil.getDatePoor(DateUtil.parseStringToDate(listbioStimFananTable.get(i).getCreatedate()) );
                TreatmentPrograms treatmentPrograms = parseBioStimFananToTreatmentPrograms(listbioStimFananTable.get(i));
                treatmentPrograms.setExpired(aboolean);
                treatmentPrograms.setDbid(listbioStimFananTable.get(i).getDbid());
                loadList.add(treatmentPrograms);

            }
        }
        return loadList;
    }

    /**
     * Returns the cached type 1 copies whose fananid equals id, for any user, each marked offline.
     * It returns null when no row matches, and an empty list when rows exist but none parse.
     */
    public List<TreatmentPrograms> getOfflineDataById(int id){
        Map<String, String> wheres = new HashMap<>();
        wheres.put("type", "1");
        wheres.put("fananid", ""+id);

        // The create-table statement for OfflineProgram runs before the query, so the lookup is
        // made against a table that exists.
        DatabaseHelper.getInstand().execSql(Database.createTableSql(OfflineProgram.class));
        List<OfflineProgram> list = DatabaseHelper.getInstand().getObjectList(OfflineProgram.class, wheres);
        if(list.size()>0){
            List<TreatmentPrograms> treatmentProgramses =  new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                String json = list.get(i).getProgramJson();
                try {
                    // The raw cached JSON is logged at warn level before it is parsed.
                    LogUtils.w(json);
                    TreatmentPrograms treatmentPrograms = new TreatmentPrograms();
                    parseTreatment(treatmentPrograms,new JSONObject(json));
                    treatmentPrograms.setOffline(true);
                    treatmentProgramses.add(treatmentPrograms);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            return treatmentProgramses;
        }else{
            return null;
        }

    }

    /**
     * Copies the top-level fields into treatmentPrograms. For each "programs" entry it builds a
     * WorkOutModule and a DeviceDetailModule mapped from the same JSON object. "groups" must be an
     * array of arrays. For example, [[a,b],[c]] gives group lists of sizes 2 and 1, and listMap
     * {0:[a,b], 1:[c]}, with the same list objects in both.
     */
    public void parseTreatment(TreatmentPrograms treatmentPrograms, JSONObject depost) {
        JsonUtil.doObjToEntity(treatmentPrograms, depost);
        if (depost.has("programs") && !depost.isNull("programs") ) {
            List<WorkOutModule> programsh = new ArrayList<>();
            for (int i = 0; i <  depost.optJSONArray("programs").length(); i++) {
                WorkOutModule mWorkOutModule = new WorkOutModule();
                JSONObject obj = depost.optJSONArray("programs").optJSONObject(i);
                JsonUtil.doObjToEntity(mWorkOutModule, obj);
                DeviceDetailModule deviceDetailModule = new DeviceDetailModule();

                // When the digital image list has entries and the body model image list is null or
                // empty, the body model list is set to the same digital image list object.
                if(mWorkOutModule.getDiRecipeItemDigitalImageList()!=null&&mWorkOutModule.getDiRecipeItemDigitalImageList().size()!=0){
                    if(mWorkOutModule.getBodyModelImageJsonList()==null||mWorkOutModule.getBodyModelImageJsonList().size()==0){
                        mWorkOutModule.setBodyModelImageJsonList(mWorkOutModule.getDiRecipeItemDigitalImageList());
                    }
                }
                JsonUtil.doObjToEntity(deviceDetailModule,obj);
                mWorkOutModule.setDeviceDetailModule(deviceDetailModule);
                programsh.add(mWorkOutModule);
            }
            treatmentPrograms.setPrograms(programsh);
        }
        // Read before the has/isNull check. Inside the loop each element is read as an inner array
        // of module objects.
        JSONArray jsonArray = depost.optJSONArray("groups");
        if (depost.has("groups") && !depost.isNull("groups")) {
            Map<Integer,List<WorkOutModule>> listMap = new HashMap<>();
            List<List<WorkOutModule>> lists = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONArray groupsJs = jsonArray.optJSONArray(i);
                List<WorkOutModule> groups = new LinkedList<>();
                for (int j = 0; j < groupsJs.length(); j++) {
                    WorkOutModule mWorkOutModule = new WorkOutModule();

                    JSONObject obj = groupsJs.optJSONObject(j);
                    JsonUtil.doObjToEntity(mWorkOutModule, obj);
                    if(mWorkOutModule.getDiRecipeItemDigitalImageList()!=null&&mWorkOutModule.getDiRecipeItemDigitalImageList().size()!=0){
                        if(mWorkOutModule.getBodyModelImageJsonList()==null||mWorkOutModule.getBodyModelImageJsonList().size()==0){
                            mWorkOutModule.setBodyModelImageJsonList(mWorkOutModule.getDiRecipeItemDigitalImageList());
                        }
                    }

                    DeviceDetailModule deviceDetailModule = new DeviceDetailModule();
                    JsonUtil.doObjToEntity(deviceDetailModule,groupsJs.optJSONObject(j));

                    mWorkOutModule.setDeviceDetailModule(deviceDetailModule);

                    groups.add(mWorkOutModule);
                }
                lists.add(groups);
                listMap.put(i, groups);
            }
            treatmentPrograms.setGroups(lists);
            treatmentPrograms.setListMap(listMap);
        }
    }
    /**
     * Maps like parseTreatment, but every module's DeviceDetailModule is set to null. Group
     * modules also lose their body model images, while top-level program modules keep them. No
     * listMap is built.
     */
    public void parseTreatmentToUpload(TreatmentPrograms treatmentPrograms, JSONObject depost) {
        JsonUtil.doObjToEntity(treatmentPrograms, depost);

        if (depost.has("programs") && !depost.isNull("programs") ) {
            List<WorkOutModule> programsh = new ArrayList<>();
            for (int i = 0; i <  depost.optJSONArray("programs").length(); i++) {
                WorkOutModule mWorkOutModule = new WorkOutModule();
                JSONObject obj = depost.optJSONArray("programs").optJSONObject(i);
                JsonUtil.doObjToEntity(mWorkOutModule, obj);
                mWorkOutModule.setDeviceDetailModule(null);

                programsh.add(mWorkOutModule);
            }
            treatmentPrograms.setPrograms(programsh);
        }


        JSONArray jsonArray = depost.optJSONArray("groups");
        if (depost.has("groups") && !depost.isNull("groups")) {
            List<List<WorkOutModule>> lists = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONArray groupsJs = jsonArray.optJSONArray(i);
                List<WorkOutModule> groups = new LinkedList<>();
                for (int j = 0; j < groupsJs.length(); j++) {
                    WorkOutModule mWorkOutModule = new WorkOutModule();

                    JSONObject obj = groupsJs.optJSONObject(j);
                    JsonUtil.doObjToEntity(mWorkOutModule, obj);

                    mWorkOutModule.setDeviceDetailModule(null);
                    mWorkOutModule.setBodyModelImageJsonList(null);

                    groups.add(mWorkOutModule);
                }
                lists.add(groups);
            }
            treatmentPrograms.setGroups(lists);
        }
    }
    /**
     * A light parse for list items. Programs are mapped without device details, and groups are not
     * stored; they are only counted. An array element counts each object inside it, and a single
     * object counts once. An item whose "finished" is "Y" in any case adds a step. For example,
     * [[{finished:"Y"},{finished:"n"}],{finished:"y"}] gives recipe 3 and step 2.
     */
    public TreatmentPrograms parseJsonToTreatmentPrograms(JSONObject response){
        TreatmentPrograms treatmentPrograms = new TreatmentPrograms();
        JsonUtil.doObjToEntity(treatmentPrograms, response);
        if(response.has("programs")&&!response.isNull("programs")){
            JSONArray ja_p = response.optJSONArray("programs");
            List<WorkOutModule> programs = new ArrayList<>();
            for (int j = 0; j < response.optJSONArray("programs").length(); j++) {
                WorkOutModule mWorkOutModule = new WorkOutModule();
                JsonUtil.doObjToEntity(mWorkOutModule, ja_p.optJSONObject(j));
                programs.add(mWorkOutModule);
            }
            treatmentPrograms.setPrograms(programs);
        }
        if(response.has("groups") && ! response.isNull("groups")){
            JSONArray jsonArray = response.optJSONArray("groups");
            // step: finished items, recipe: all items
            int step = 0;
            int recipe = 0;
            try {
                if (jsonArray != null) {

                    for (int j = 0; j < jsonArray.length(); j++) {
                        Object object = jsonArray.get(j);
                        if (object instanceof JSONArray) {
                            for (int i = 0; i < ((JSONArray) object).length(); i++) {
                                recipe++;
                                JSONObject array_jsonObject = ((JSONArray) object).optJSONObject(i);
                                String finished = array_jsonObject.optString("finished", "");
                                if ("Y".equalsIgnoreCase(finished)) {
                                    step++;
                                }
                            }
                        } else if (object instanceof JSONObject) {
                            recipe++;
                            String finished =jsonArray.optJSONObject(j).optString("finished", "");
                            if ("Y".equalsIgnoreCase(finished)) {
                                step++;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The finished count goes to runtotal, and the total item count is written as a string
            // into ispublic, replacing any mapped value. If an exception stops the walk, the
            // counts reached so far are still stored.
            treatmentPrograms.setRuntotal(step);
            treatmentPrograms.setIspublic(recipe+"");
        }



        return treatmentPrograms;
    }

    /**
     * 离线收藏方案转化为TreatmentPrograms
     * @param bioStimProgramFananTable
     * @return
     */
    public TreatmentPrograms parseBioStimFananToTreatmentPrograms(BioStimProgramFananTable bioStimProgramFananTable){
        // Stored JSON that fails to parse is replaced by an empty object, so the result carries
        // little more than the row's dbid.
        JSONObject jsonObject =null;

        try {
            jsonObject = new JSONObject(bioStimProgramFananTable.getProgramJson());
        } catch (JSONException e) {
            e.printStackTrace();
            jsonObject = new JSONObject();
        }
        TreatmentPrograms treatmentPrograms = parseJsonToTreatmentPrograms(jsonObject);
        treatmentPrograms.setDbid(bioStimProgramFananTable.getDbid());
        return treatmentPrograms;
    }
    /**
     * 离线浏览方案转化为TreatmentPrograms
     * @param bioStudioHistoryRecipeTable
     * @return
     */
    public TreatmentPrograms parseStudioHistoryRecipeTable(StudioHistoryRecipeTable bioStudioHistoryRecipeTable){
        // Parses the history row's detail JSON the same way as a favourite row. Unparsable JSON
        // again becomes an empty object.
        JSONObject jsonObject =null;

        try {
            jsonObject = new JSONObject(bioStudioHistoryRecipeTable.getDeailJson());
        } catch (JSONException e) {
            e.printStackTrace();
            jsonObject = new JSONObject();
        }
        TreatmentPrograms treatmentPrograms = parseJsonToTreatmentPrograms(jsonObject);
        treatmentPrograms.setDbid(bioStudioHistoryRecipeTable.getDbid());
        return treatmentPrograms;
    }


}
