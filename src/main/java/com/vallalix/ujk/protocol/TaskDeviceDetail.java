/*
 * Loads workout program details either from the API_UPLUS_WORKOUT_DETAIL address or from local
 * SQLite tables. getDetail and downLoadDetail post the same workoutid parameter, and the type
 * field decides how doHandleResponse treats the reply. Type 0 only parses the data into a
 * DeviceDetailModule. Type 1 also pre-fetches each item's main picture, deletes any stored offline
 * copy and saves the raw data as an OfflineProgram. getStudioProgramByWorkOutId, getOfflineDetail
 * and getOfflineData read stored JSON back without a network call.
 */
package com.vallalix.ujk.protocol;

import android.text.format.DateFormat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.ixbelor.shanshanpendi.base.BaseTask;
import com.ixbelor.shanshanpendi.core.UrlManager;
import com.ixbelor.shanshanpendi.core.UserManager;
import com.ixbelor.shanshanpendi.db.base.DatabaseHelper;
import com.ixbelor.shanshanpendi.db.helper.DbHeper;
import com.ixbelor.shanshanpendi.db.table.BioStimProgramFananTable;
import com.ixbelor.shanshanpendi.db.table.StudioProgramTable;
import com.ixbelor.shanshanpendi.protocol.BaseHttpResponse;
import com.ixbelor.shanshanpendi.r4.studio.protocol.ProgramTemplateHelper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.vallalix.ble.VallaLixApplication;
import com.vallalix.ujk.db.table.OfflineProgram;
import com.vallalix.ujk.entity.DeviceDetailModule;
import com.vallalix.ujk.entity.WorkOutModule;
import com.vallalix.ujk.entity.WorkoutDetailItemModule;
import com.ixbelor.shanshanpendi.utils.JsonUtil;
import com.sybeno.framework.http.HttpResponse;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class TaskDeviceDetail extends BaseTask<DeviceDetailModule> {

    /**
     * 0 selects plain parsing in doHandleResponse and 1 selects the download-and-store path; only
     * downLoadDetail sets it.
     */
    int type = 0;

    public BaseHttpResponse downLoadDetail(String workoutid) {
        // Set before the request, so doHandleResponse sees 1 when this reply is handled.
        type = 1;
        BaseHttpResponse baseHttpResponse = new BaseHttpResponse();
        Map<String, Object> params = new HashMap();
        params.put("workoutid", workoutid);
        doHttpPostRequery(baseHttpResponse, params);
        return baseHttpResponse;
    }

    public BaseHttpResponse getDetail(String workoutId) {
        BaseHttpResponse baseHttpResponse = new BaseHttpResponse();
        Map<String, Object> params = new HashMap();
        params.put("workoutid", workoutId);

        doHttpPostRequery(baseHttpResponse, params);
        return baseHttpResponse;
    }

    /**
     * 从本地sqllite获取训练数据
     *
     * @param workoutId
     * @return
     */
    public DeviceDetailModule getStudioProgramByWorkOutId(String workoutId) {
        StudioProgramTable e = DbHeper.StudioProgremDB.queryByWorkOutId(workoutId);
        if (e != null) {
            Gson gson = new GsonBuilder().serializeNulls().create();
            // The JSON is parsed with fastjson first, so the two list fields can be checked before
            // Gson maps the whole object.
            JSONObject jsonObject = JSON.parseObject(e.getObjJson());

            // When a list field was stored as a plain string, it is removed, so Gson is only
            // handed values in list form. A removed field keeps its default value in the returned
            // module.
            if (jsonObject.get("workoutphaselist") instanceof String) {
                jsonObject.remove("workoutphaselist");
            }
            if (jsonObject.get("workoutitemlist") instanceof String) {
                jsonObject.remove("workoutitemlist");
            }
            String json = jsonObject.toJSONString();
            DeviceDetailModule programOnline = gson.fromJson(json, DeviceDetailModule.class);
            return programOnline;
        }

        return null;
    }


    // 从本地sqllite获取 离线训练方案数据
    public DeviceDetailModule getOfflineDetail(String workoutId) {
        // 作为SQL字符串字面量传入，转义单引号
        String safeId = workoutId == null ? "null" : "'" + workoutId.replace("'", "''") + "'";
        // safeId is the workout id written as an SQL literal, with single quotes doubled; for
        // example, "a'b" becomes 'a''b'. A null id becomes the bare word null, and "fananid =
        // null" matches no row in SQL, so the method returns null.
        BioStimProgramFananTable item = DbHeper.BioStimProgremFananDB.queryItem("select * from BioStimProgramFananTable where 1 = 1 and fananid = " + safeId + " order by fananid desc ");
        if (item != null) {
            DeviceDetailModule offDetail = new DeviceDetailModule();
            try {
                // A JSON error is only printed and the empty or partly filled module is still
                // returned. A non-null result therefore does not prove that the stored JSON was
                // read.
                JsonUtil.doObjToEntity(offDetail, new org.json.JSONObject(item.getProgramJson()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return offDetail;
        }
        return null;
    }

    @Override
    protected String doGetUrl() {
        return UrlManager.API_UPLUS_WORKOUT_DETAIL;
    }

    @Override
    protected void doHandleResponse(HttpResponse res, org.json.JSONObject jb, String param1, String param2) {
        if (type == 0) {
            if (res.isOk()) {
                BaseHttpResponse baseHttpResponse = (BaseHttpResponse) res;
                try {
                    DeviceDetailModule deviceDetailModule = new DeviceDetailModule();
                    JsonUtil.doObjToEntity(deviceDetailModule, jb.getJSONObject("data"));
                    baseHttpResponse.setObject(deviceDetailModule);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (type == 1) {
            if (res.isOk()) {
                BaseHttpResponse baseHttpResponse = (BaseHttpResponse) res;
                try {
                    DeviceDetailModule deviceDetailModule = new DeviceDetailModule();
                    JsonUtil.doObjToEntity(deviceDetailModule, jb.getJSONObject("data"));
                    // Each item's main picture is fetched through Glide at 960x720 with a blocking
                    // get(). This branch waits for every download, so it must not run on the main
                    // thread. A failed download throws, and the catch then skips setObject and all
                    // the storage steps below.
                    for (int i = 0; i < deviceDetailModule.getWorkoutitemlist().size(); i++) {
                        WorkoutDetailItemModule module = (WorkoutDetailItemModule) deviceDetailModule.getWorkoutitemlist().get(i);
                        Glide.with(VallaLixApplication.getInstance())
                                .load(module.getMainfigure())
                                .downloadOnly(960, 720)
                                .get();
                    }
                    baseHttpResponse.setObject(deviceDetailModule);

                    //删除数据已经存在的训练计划
                    ProgramTemplateHelper programTemplateHelper = new ProgramTemplateHelper();
                    // A positive result from findfangan is treated as a row id. That row is
                    // deleted before the insert, so the same workout is not stored twice.
                    int offline_id = programTemplateHelper.findfangan(deviceDetailModule.getWorkoutid() + "", 0);
                    if (offline_id > 0) {
                        DatabaseHelper.getInstand().deleteById(OfflineProgram.class, offline_id + "");
                    }

                    //处理离线训练模式
                    OfflineProgram item = new OfflineProgram();
                    // Concatenating with "" turns the workout id into its string form.
                    item.setFananid(deviceDetailModule.getWorkoutid() + "");
                    // getOfflineData(0) filters on this type value to list downloaded programs.
                    item.setType(0);
                    item.setUserid(UserManager.getUserId());
                    // Stores the raw data object rather than the parsed module, so getOfflineData
                    // can later parse it again as a WorkOutModule.
                    item.setProgramJson(jb.getJSONObject("data").toString());
                    // The creation day is stored as year-month-day text, with no time of day.
                    item.setCreatedate(DateFormat.format("yyyy-MM-dd", new Date()).toString());

                    DatabaseHelper.getInstand().inertEntity(item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

    }

    /**
     * Reads the OfflineProgram rows whose type equals the argument, highest id first, and parses
     * each stored JSON into a WorkOutModule. Rows with unreadable JSON are printed and left out,
     * so the list can be shorter than the row count. With no rows, the result is an empty list
     * rather than null.
     */
    public List<WorkOutModule> getOfflineData(int type) {
        Map map = new HashMap();
        map.put("type", type + "");
        // 获取离线计划
        List objectList1 = DatabaseHelper.getInstand().getObjectList(OfflineProgram.class, map, " order by id desc ");
        if (objectList1.size() > 0) {
            List<WorkOutModule> workOutModuleList = new ArrayList<>();
            for (int i = 0; i < objectList1.size(); i++) {
                //创建json 对象
                String offprogramJson = ((OfflineProgram) objectList1.get(i)).getProgramJson();
                try {
                    WorkOutModule offWorkPlan = new WorkOutModule();
                    JsonUtil.doObjToEntity(offWorkPlan, new org.json.JSONObject(offprogramJson));
                    workOutModuleList.add(offWorkPlan);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return workOutModuleList;
        } else {
            return new ArrayList<>();
        }
    }


}
