/*
 * Submits treatment-run logs to a remote service. When a submission fails, it queues the request
 * parameters as JSON rows in a local table so doOfflineInsert can replay them later. Each row
 * carries a flag: 0 marks rows waiting for upload, and 1 marks the timed-run row that
 * saveParamsToTmpFile keeps overwriting through the shared static sLogTmpTable. That row stays
 * until copyTmpTrainDataToTrainData flips it to 0 or deleteTmpTrainDataFile removes it. The field
 * type records which request was last started so doHandleResponse can decide how to read the
 * reply, and a finished outdoor run also sends a request asking the service to recount daily
 * treatments.
 */
package com.vallalix.ujk.protocol;

import android.os.Environment;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.ixbelor.shanshanpendi.base.BaseTask;
import com.ixbelor.shanshanpendi.base.ResponseParam;
import com.ixbelor.shanshanpendi.core.UrlManager;
import com.ixbelor.shanshanpendi.core.UserManager;
import com.ixbelor.shanshanpendi.db.helper.DbHeper;
import com.ixbelor.shanshanpendi.db.table.BioStimTreatmentLogTmpTable;
import com.ixbelor.shanshanpendi.protocol.BaseHttpResponse;
import com.ixbelor.shanshanpendi.utils.DateUtil;
import com.ixbelor.shanshanpendi.utils.HttpUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.vallalix.ble.VallaLixApplication;
import com.vallalix.ujk.entity.TrainingLog;
import com.vallalix.ujk.entity.TrainingModule;
import com.ixbelor.shanshanpendi.utils.JsonUtil;
import com.sybeno.framework.http.HttpResponse;
import com.sybeno.framework.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TaskTreatmentLog extends BaseTask {

    /**
     * Timed-run row currently being rewritten, shared by every instance because it is static. It
     * is set and cleared under the class lock in saveParamsToTmpFile and
     * copyTmpTrainDataToTrainData; null means the next timed save inserts a new row.
     */
    public static BioStimTreatmentLogTmpTable sLogTmpTable;

    /**
     * Set before a request: 6 for a new log, 1 for offline replay, 2 for item status.
     * doHandleResponse parses the reply only when it is 1.
     */
    int type;

    /**
     * 感应治疗      ->>> 提交治疗记录
     * @param
     * deviceid
     * endtime
     * workoutid                治疗id
     * workoutitemid            治疗item组合id
     * sn                       设备sn
     * recipeid                 治疗方案id
     * recipeitemid             治疗方案itemid
     * trainingdate
     * starttime
     * groupdetailid            流水id
     * groupid
     * courtTtpe                治疗项目类型
     *
     * @return 请求参数
     */
    public Map<String, Object> configTrainLogParams(String sn, String recipeid, String recipeitemid,
                                             String deviceid, String workoutid, String workoutitemid,
                                             String trainingdate,
                                             String starttime, String endtime, String groupdetailid, String groupid, String courtTtpe) {
        Map<String, Object> params = new HashMap<>();
        params.put("interfacename", "5.0.9.di.training.saveRecipeTrainingLog");

        params.put("deviceid", deviceid);
        params.put("endtime", endtime);
        params.put("workoutid", workoutid);
        params.put("workoutitemid", workoutitemid);
        params.put("sn", sn);
        params.put("recipeid", recipeid);
        params.put("recipeitemid", recipeitemid);
        params.put("trainingdate", trainingdate);
        params.put("starttime", starttime);
        params.put("groupdetailid", groupdetailid);
        params.put("groupid", groupid);
        // The user id comes from the current user, not from the caller, so queued rows keep the id
        // of whoever was signed in when the request was built.
        params.put("userId", UserManager.getUserId());

        //室外治疗项目运行结束时，附带治疗项目类型
        if (!TextUtils.isEmpty(endtime) && !"0".equals(groupdetailid)) {
            if ("out".equals(courtTtpe)) {
                params.put("treatmentProgramsCourttype", courtTtpe);
            }
        }
        return params;
    }

    public BaseHttpResponse doNewInsert(String sn, String recipeid, String recipeitemid,
                                        String deviceid, String workoutid, String workoutitemid,
                                        String trainingdate,
                                        String starttime, String endtime, String groupdetailid, String groupid, String courttype) {
        BaseHttpResponse response = new BaseHttpResponse();
        type = 6;
        Map<String, Object> params = configTrainLogParams(sn, recipeid, recipeitemid, deviceid, workoutid, workoutitemid, trainingdate,
                starttime, endtime, groupdetailid, groupid, courttype);
        LogUtils.w("发送日志指令" + JsonUtil.toJson(params));
        doHttpPostRequery(response, params);
        LogUtils.w("发送日志指令 结果" + response.isOk() + " == " + response.getStatusCode());
        // A failed post is queued as a flag-0 row holding this exact parameter map, interfacename
        // included, so doOfflineInsert can resend it unchanged.
        if (!response.isOk()) {
            saveParamsToFile(params);
        }

        // Uses the same test as configTrainLogParams. It sits after the failure branch, so the
        // recount request is sent whether or not the log post succeeded.
        if (!TextUtils.isEmpty(endtime) && !"0".equals(groupdetailid)) {
            if ("out".equals(courttype)) {
                // 室外的运行结束，通知服务端计数
                calcBleDailyTreatmentTask();
            }
        }
        return response;
    }

    private void saveParamsToFile(Map<String, Object> param) {
        saveParamsToFile(JsonUtil.toJson(param));
    }

    /**
     * Each call inserts its own new row with flag 0 and both date stamps set to now. It locks on
     * the class so the insert does not interleave with the timed-run writes that use the same
     * lock.
     */
    private void saveParamsToFile(String param) {
        synchronized (TaskTreatmentLog.class) {
            BioStimTreatmentLogTmpTable table = new BioStimTreatmentLogTmpTable();
            table.setCreatedate(DateUtil.formatDate(new Date()));
            table.setModifydate(DateUtil.formatDate(new Date()));
            table.setParamsJson(param);
            table.setIsTimeSchedule(0);
            DbHeper.BioStimTreatmentLogTmpDB.insert(table);
        }
    }

    /**
     * 临时记录     存放 定时运行的日志
     */
    public void saveParamsToTmpFile(Map<String, Object> param) {
        saveParamsToTmpFile(JsonUtil.toJson(param));
    }

    public void saveParamsToTmpFile(String param) {
        synchronized (TaskTreatmentLog.class) {


            // The first call inserts a flag-1 row and keeps the id returned by the insert so later
            // updates hit that row. A result of 0 or less clears the field, so the next call tries
            // the insert again.
            if (sLogTmpTable == null) {
                sLogTmpTable = new BioStimTreatmentLogTmpTable();
                sLogTmpTable.setParamsJson(param);
                sLogTmpTable.setCreatedate(DateUtil.formatDate(new Date()));
                sLogTmpTable.setModifydate(DateUtil.formatDate(new Date()));
                sLogTmpTable.setIsTimeSchedule(1);
                long result = DbHeper.BioStimTreatmentLogTmpDB.insert(sLogTmpTable);
                if (result > 0) {
                    sLogTmpTable.setDbid((int) result);
                } else {
                    sLogTmpTable = null;
                }
            } else {
                // Later calls overwrite the same row's JSON and modify date, so only the latest
                // snapshot of a timed run is stored.
                sLogTmpTable.setParamsJson(param);
                sLogTmpTable.setModifydate(DateUtil.formatDate(new Date()));
                DbHeper.BioStimTreatmentLogTmpDB.update(sLogTmpTable);
            }


        }
    }

    /**
     * 将定时运行的临时日志转为普通日志
     */
    public void copyTmpTrainDataToTrainData() {
        // Moves every timed-run row into the upload queue by flipping the flag to 0. sLogTmpTable
        // is reset so that the next timed run inserts a new row.
        List<BioStimTreatmentLogTmpTable> list = DbHeper.BioStimTreatmentLogTmpDB.getBioStimTreatmentLogTmpTable(1);
        if (list != null && list.size() > 0) {
            for (BioStimTreatmentLogTmpTable table : list) {
                table.setIsTimeSchedule(0);
                DbHeper.BioStimTreatmentLogTmpDB.update(table);
            }
        }
        synchronized (TaskTreatmentLog.class) {
            sLogTmpTable = null;
        }
    }

    /**
     * 删除定时运行的临时日志
     */
    public void deleteTmpTrainDataFile() {
        // Deletes only the row tracked by sLogTmpTable and then clears the field; when no timed
        // run is pending, the call does nothing.
        if (sLogTmpTable != null) {
            DbHeper.BioStimTreatmentLogTmpDB.delete(sLogTmpTable);
            sLogTmpTable = null;
        }
    }

    /**
     * Stores a log as JSON in a file named trainData in the app's external documents directory,
     * without interfacename or userId. Entries are joined by '+', which getOfflineLogList splits
     * on.
     */
    public void saveData(String deviceid, String workoutid, String workoutitemid, String trainingdate, String starttime, String endtime) {
        LogUtils.e("保存 训练日志失败");

        Map<String, Object> params = new HashMap<>();
        params.put("deviceid", deviceid);
        params.put("workoutid", workoutid);
        params.put("workoutitemid", workoutitemid);
        params.put("trainingdate", trainingdate);
        params.put("starttime", starttime);
        params.put("endtime", endtime);
        String params_json = JsonUtil.toJson(params);

        //保存到外部文件夹
        //应用程序的公共目录上，可以直接由用户修改与清除
        File path = VallaLixApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        File file = new File(path, "trainData");
        // With an existing non-empty file holding {A}, the new entry is appended as "+{B}", giving
        // {A}+{B}. An existing but empty file, or a missing one, is overwritten with the entry
        // alone.
        if (file.exists()) {
            StringBuilder content = FileUtil.readFile(file.getAbsolutePath());//文件内容字符串
            if (content != null && content.length() > 0) {
                //连接训练数据
                String conent_temp = "+" + params_json;
                FileUtil.writeFile(file.getAbsolutePath(), conent_temp, true);
            } else {
                //第一条训练数据
                FileUtil.writeFile(file.getAbsolutePath(), params_json, false);
            }
        } else {
            //无记录   无法追加 直接写入覆盖
            FileUtil.writeFile(file.getAbsolutePath(), params_json, false);
        }
    }

    /**
     * Returns an empty list when the file is missing or empty. Otherwise it splits the content on
     * '+', escaped because '+' is a regex metacharacter, and parses each piece with Gson into a
     * TrainingLog, so {A}+{B} yields two entries.
     */
    public List<TrainingLog> getOfflineLogList() {
        BaseHttpResponse response = new BaseHttpResponse();

        //保存到外部文件夹
        //应用程序的公共目录上，可以直接由用户修改与清除
        File path = VallaLixApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        File file = new File(path, "trainData");

        List<TrainingLog> list = new ArrayList<>();
        if (file.exists()) {
            StringBuilder content = FileUtil.readFile(file.getAbsolutePath());//文件内容字符串
            if (content != null && content.length() > 0) {
                String trainlist_str = content.toString();
                String[] trainlist_arr = trainlist_str.split("\\" + "+");

                LogUtils.d(trainlist_arr.length + " 个   离线训练日志 >>> ");
                Gson gson = new GsonBuilder()
                        .create();
                for (String train_log_str : trainlist_arr) {
                    TrainingLog module = gson.fromJson(train_log_str,
                            new TypeToken<TrainingLog>() {
                            }.getType());
                    list.add(module);
                }
            }
        }
        return list;
    }

    /**
     * Replays every flag-0 row. Flag-1 timed-run rows are skipped here until
     * copyTmpTrainDataToTrainData flips them. Setting type to 1 makes doHandleResponse map each
     * reply onto a TrainingModule.
     */
    public void doOfflineInsert() {
        type = 1;
        BaseHttpResponse response = new BaseHttpResponse();

        LogUtils.d(" 开始上传离线 训练日志  ");

        boolean isStudioUploadSucc = false;
        List<BioStimTreatmentLogTmpTable> list = DbHeper.BioStimTreatmentLogTmpDB.getBioStimTreatmentLogTmpTable(0);
        if (list != null && list.size() > 0) {

            LogUtils.d(list.size() + " 个   离线训练日志 >>> ");
            int num = 0;
            for (BioStimTreatmentLogTmpTable table : list) {

                // Each stored JSON string is turned back into the parameter map that was saved, so
                // the original interfacename travels with it.
                Map<String, Object> module = (Map<String, Object>) JSON.parse(table.getParamsJson());
                HttpResponse response_item = doHttpPostRequery(new BaseHttpResponse(), module, true);


                // Only rows whose post succeeds are deleted; failed rows remain for the next call.
                if (response_item != null && response_item.isOk()) {
                    num++;
                    LogUtils.d(num + " 个  离线训练日志  上传成功 >>> ");
                    DbHeper.BioStimTreatmentLogTmpDB.delete(table);
                }
                // The check sits outside the success branch, so one replayed row carrying the
                // outdoor course type is enough to trigger the recount, even if that row's upload
                // failed.
                if (module.get("treatmentProgramsCourttype") != null) {
                    isStudioUploadSucc = true;
                }
            }

            //判断是否需要通知服务端计数
            if (isStudioUploadSucc) {
                calcBleDailyTreatmentTask();
            }
        }
    }


    //本地最近一次运行完的动作，执行後通知雲端已運行完
    public BaseHttpResponse updateItemStatus(String groupdetailid) {
        // Reports the groupdetailid of the last finished action. On failure the request is queued
        // as a flag-0 row and later replayed by doOfflineInsert like any log row.
        BaseHttpResponse response = new BaseHttpResponse();
        type = 2;
        //提交最后一条运行完的动作

        Map<String, Object> params = new HashMap<>();

        params.put("interfacename", "v4.1.3.di.recipe.updateItemstatus");
        params.put("groupdetailid", groupdetailid);

        doHttpPostRequery(response, params);
        if (!response.isOk()) {
            saveParamsToFile(params);
        }
        return response;
    }

    //本地最近一次运行完的动作，执行後通知雲端已運行完
    public void updateItemStatus(String groupdetailid, HttpUtils.CommonCallBack<Object> callback) {

        Map<String, Object> params = new HashMap<>();

        params.put("interfacename", "v4.1.3.di.recipe.updateItemstatus");
        params.put("groupdetailid", groupdetailid);

        HttpUtils.PostJson(UrlManager.API_MICROSERVICE_SSDTBUS, params, callback);
    }


    /**
     * Asks the service to recount daily treatments. The success handler is empty, so no result
     * reaches the caller; within this class it runs after an outdoor run ends or after an outdoor
     * row is replayed.
     */
    public void calcBleDailyTreatmentTask() {
        Map<String, Object> params = new HashMap<>();
        params.put("interfacename", "v20210420.calcBleDailyTreatmentTask");
        HttpUtils.PostJson(UrlManager.API_MICROSERVICE_SSDTBUS, params, new HttpUtils.CommonCallBack<Object>(null, false) {
            @Override
            public void onSuccess(Object response, ResponseParam<Object> responseObj) {

            }
        });

    }

    @Override
    protected String doGetUrl() {
        return UrlManager.API_MICROSERVICE_SSDTBUS;
    }

    @Override
    protected void doHandleResponse(HttpResponse result, JSONObject data, String errMsg, String status) {

        // Only offline-replay replies are parsed. When the body holds a "data" object it is mapped
        // onto a TrainingModule attached to the response; parse errors are printed and swallowed.
        if (type == 1) {//上传 离线 的日志
            if (result.isOk()) {
                try {
                    BaseHttpResponse baseResult = (BaseHttpResponse) result;
                    TrainingModule module = new TrainingModule();


                    if (data != null && data.has("data")) {
                        JsonUtil.doObjToEntity(module, data.getJSONObject("data"));
                        baseResult.setObject(module);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
