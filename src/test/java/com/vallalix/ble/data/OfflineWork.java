/*
 * Builds, inside a simulated offline spell, the local rows a later sync uploads: an offline
 * patient, a plan for that patient, and a treatment log of the plan. When a downloaded plan is
 * passed in, make also spends the safety code on the new plan. It then marks the downloaded plan's
 * last item finished and needing update. offline swaps the connectivity state around a block, and
 * make runs all its work inside it, so every helper it calls sees no network. The results stay on
 * the returned instance for tests to compare with what the server ends up holding.
 */
package com.vallalix.ble.data;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.blankj.utilcode.util.EncryptUtils;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.annotations.Expose;
import com.ixbelor.shanshanpendi.core.UserManager;
import com.ixbelor.shanshanpendi.db.helper.DbHeper;
import com.ixbelor.shanshanpendi.db.table.BioStimProgramFananTable;
import com.ixbelor.shanshanpendi.db.table.BioStimTreatmentLogTable;
import com.ixbelor.shanshanpendi.entity.UserInfo;
import com.ixbelor.shanshanpendi.r4.studio.entity.TreatmentPrograms;
import com.ixbelor.shanshanpendi.r4.studio.protocol.PatientHelper;
import com.ixbelor.shanshanpendi.r4.util.ConsumableCodeUtils;
import com.ixbelor.shanshanpendi.utils.DateUtil;
import com.ixbelor.shanshanpendi.utils.JsonUtil;
import com.vallalix.ujk.entity.WorkOutModule;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * What the offline jobs leave in the local database, written the way they write it: a patient saved
 * by PatientHelper without network, a plan stored as LikeAttentionHelper stores it, a safety code
 * checked by ConsumableCodeUtils, a downloaded plan's run marked finished as ActivityInTreatment
 * marks it, and a treatment log kept for the sync.
 */
final class OfflineWork {

    /**
     * Set by make: the saved patient, the stored offline plan and the queued log. finishTime is
     * set only when a downloaded plan was marked finished, and stays null otherwise.
     */
    UserInfo patient;
    BioStimProgramFananTable plan;
    BioStimTreatmentLogTable log;
    String finishTime;

    /** The stored form of a safety code (16 middle characters of its upper-case MD5). */
    static String md5(String code) {
        return EncryptUtils.encryptMD5ToString(code).toUpperCase().substring(8, 24);
    }

    /** Runs r with the network off. */
    static void offline(Runnable r) {
        ConnectivityManager cm = DataFlow.app().getSystemService(ConnectivityManager.class);
        // The current value is saved so it can be put back. Setting the active network to null
        // takes the network away for any code that asks ConnectivityManager.
        NetworkInfo saved = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        try {
            r.run();
        } finally {
            // Restored in finally, so an assertion that fails inside r does not leave the rest of
            // the test offline.
            shadowOf(cm).setActiveNetworkInfo(saved);
        }
    }

    static OfflineWork make(BioStimProgramFananTable downloaded) {
        OfflineWork w = new OfflineWork();
        // Read from the logged-in session before the offline block runs, and put on the plan and
        // its program JSON.
        String studioId = UserManager.getStudioId();
        offline(() -> {
            UserInfo u = new UserInfo();
            u.setRealname("离线患者");
            u.setSex("F");
            // 137 plus the last eight digits of nanoTime, zero-padded, gives an 11-digit number
            // that changes between calls, so a new patient is unlikely to match one the backend
            // already holds.
            u.setMobile("137" + String.format("%08d", System.nanoTime() % 100000000L));
            // Saving must succeed with no network. The offline uuid read from u afterwards becomes
            // the plan's user id.
            assertTrue(new PatientHelper().saveUserInfo(new HashMap<>(), u, true, "in").isOk());
            w.patient = u;

            TreatmentPrograms tp = new TreatmentPrograms();
            tp.setRecipename("离线计划");
            tp.setStudioid(studioId);
            tp.setUserid(u.getAppOfflineUuid());
            tp.setUserrealname(u.getRealname());
            tp.setUsein("recipe");
            tp.setCourttype("in");
            WorkOutModule program = new WorkOutModule();
            program.setWorkoutid("101");
            WorkOutModule run = new WorkOutModule();
            run.setWorkoutid("101");
            // groups is a list of columns, each a list of items. Here there is one column holding
            // one item of workout 101, matching the single program.
            List<List<WorkOutModule>> groups = new ArrayList<>();
            groups.add(new ArrayList<>(Collections.singletonList(run)));
            tp.setPrograms(new ArrayList<>(Collections.singletonList(program)));
            tp.setGroups(groups);
            BioStimProgramFananTable plan = new BioStimProgramFananTable();
            plan.setType(1);
            plan.setStudioid(studioId);
            plan.setUserid(tp.getUserid());
            plan.setRecipename(tp.getRecipename());
            // The Gson strategy leaves out every field that carries @Expose when the plan is
            // written to programJson.
            plan.setProgramJson(JsonUtil.toJson(tp, new ExclusionStrategy[]{new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes f) {
                    return f.getAnnotation(Expose.class) != null;
                }

                @Override
                public boolean shouldSkipClass(Class<?> clazz) {
                    return false;
                }
            }}));
            assertTrue(DbHeper.BioStimProgremFananDB.insertItem(plan) > 0);
            w.plan = plan;

            // Without a downloaded plan, only the patient, the plan and a log are made. No safety
            // code is spent and nothing is marked finished.
            if (downloaded == null) {
                w.log = log(plan);
                return;
            }
            // Spends the code on this plan for the new patient, which SyncTest later expects to
            // find as one use row on the server.
            assertTrue(ConsumableCodeUtils.increaseUseTimesIfCodeIsValid("VXCODE0101", "0", plan.getAppOfflineUuid(),
                    "0", "", studioId, u.getAppOfflineUuid()));

            try {
                JSONObject json = new JSONObject(downloaded.getProgramJson());
                // The item to finish is the last item of the last column; for groups [[a],[b,c]]
                // it is c. An empty groups array or column throws a JSONException here.
                JSONArray last = json.getJSONArray("groups").getJSONArray(json.getJSONArray("groups").length() - 1);
                JSONObject item = last.getJSONObject(last.length() - 1);
                w.finishTime = DateUtil.formatDate(new Date());
                item.put("finished", "Y");
                item.put("update", "true");
                item.put("finishtime", w.finishTime);
                downloaded.setProgramJson(json.toString());
                // The edited JSON is written back with needUpdate 1, and SyncTest expects the next
                // sync to carry the finished mark to the server.
                downloaded.setNeedUpdate(1);
                DbHeper.BioStimProgremFananDB.update(downloaded);
            } catch (org.json.JSONException e) {
                // A JSON error fails the test as an assertion, so make declares no checked
                // exception.
                throw new AssertionError(e);
            }

            w.log = log(plan);
        });
        return w;
    }

    /** A treatment log of a run of the plan, kept for the sync as ActivityInTreatment keeps it when its upload fails. */
    private static BioStimTreatmentLogTable log(BioStimProgramFananTable plan) {
        BioStimTreatmentLogTable log = new BioStimTreatmentLogTable();
        // Recipe id 0 and empty item and training uuids leave the log tied to the plan only
        // through the plan's offline uuid. Tests find it by that uuid, because the fixed 09:00 to
        // 09:20 times are shared by every log made the same day.
        log.setOfflineRecipeUuid(plan.getAppOfflineUuid());
        log.setOfflineRecipeitemUuid("");
        log.setOfflineTrainingUuid("");
        log.setRecipeid("0");
        log.setRecipeitemid(0);
        log.setSn("BS2024000001");
        log.setWorkoutid("101");
        log.setWorkoutitemid("");
        log.setTrainingdate(DateUtil.formatDate(new Date(), "yyyy-MM-dd"));
        log.setStarttime("09:00:00");
        log.setEndtime("09:20:00");
        log.setGroupdetailid("0");
        log.setGroupid("");
        log.setUserId(UserManager.getUserId());
        log.setCreatedate(DateUtil.formatDate(new Date()));
        log.setModifydate(log.getCreatedate());
        assertTrue(DbHeper.BioStimTreatmentLogDB.insertItem(log) > 0);
        return log;
    }
}
