/*
 * Tests that treatment logs queued in the local temporary log table reach the backend, either when
 * a doctor logs in or when a connectivity broadcast arrives. keepFailedLog queues a row the way it
 * is kept after a failed upload and returns its start time. logsOnServer uses that start time to
 * count the matching trainingLogs rows on the server. Start times come from a shared counter, so
 * rows left by earlier tests and runs, which the backend keeps, do not match.
 */
package com.vallalix.ble.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.ConnectivityManager;

import com.ixbelor.shanshanpendi.core.UrlManager;
import com.ixbelor.shanshanpendi.db.helper.DbHeper;
import com.ixbelor.shanshanpendi.db.table.BioStimTreatmentLogTmpTable;
import com.ixbelor.shanshanpendi.utils.DateUtil;
import com.ixbelor.shanshanpendi.utils.JsonUtil;
import com.vallalix.ble.AppRunner;
import com.vallalix.ble.Host;
import com.vallalix.ujk.protocol.TaskTreatmentLog;

import backend.BackendServer;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/** O3 and the network-change receiver: treatment logs the app kept locally reach the server. */
@RunWith(AppRunner.class)
public class LogUploadTest {

    /**
     * Seeded from the clock with a value from 0 to 2999, so separate runs begin at different start
     * times.
     */
    private static final AtomicInteger SECOND = new AtomicInteger((int) (System.currentTimeMillis() / 1000 % 3000));

    @Before
    public void freshProcess() {
        DataFlow.freshProcess();
        // Cleared so that a static value left by an earlier test in the same JVM is not carried
        // into this one.
        TaskTreatmentLog.sLogTmpTable = null;
    }

    /** A distinct start time (the backend keeps logs of all tests). */
    private static String startTime() {
        // The counter modulo 3600 gives 0 to 3599 seconds after 08:00; for example, 125 gives
        // 08:02:05. Within a run, values repeat only after 3600 calls.
        int s = SECOND.incrementAndGet() % 3600;
        return String.format("08:%02d:%02d", s / 60, s % 60);
    }

    /** A log whose upload failed, kept as TaskTreatmentLog keeps it (isTimeSchedule 0). */
    private static String keepFailedLog() {
        String start = startTime();
        Map<String, Object> params = new TaskTreatmentLog().configTrainLogParams("BS2024000001", "0", "0", "", "101", "",
                DateUtil.formatDate(new Date(), "yyyy-MM-dd"), start, "", "0", "", "in");
        BioStimTreatmentLogTmpTable row = new BioStimTreatmentLogTmpTable();
        row.setParamsJson(JsonUtil.toJson(params));
        row.setIsTimeSchedule(0);
        row.setCreatedate(DateUtil.formatDate(new Date()));
        row.setModifydate(row.getCreatedate());
        assertTrue(DbHeper.BioStimTreatmentLogTmpDB.insert(row) > 0);
        return start;
    }

    private static int logsOnServer(String start) throws Exception {
        // Counts the server's trainingLogs rows whose starttime equals the given one, so 1 means
        // the log was uploaded exactly once.
        return new JSONArray(BackendServer.current().rows("trainingLogs", "starttime", start)).length();
    }

    @Test
    public void logsKeptByAnEarlierRunAreUploadedWhenTheAppStarts() throws Exception {
        // left by the last run: a log whose upload failed, and the last snapshot of a timed run cut short
        String failed = keepFailedLog();
        String timed = startTime();
        Map<String, Object> item = new HashMap<>();
        item.put("recipeid", "-1");
        item.put("sn", "BS2024000001");
        item.put("workoutid", "102");
        item.put("trainingdate", DateUtil.formatDate(new Date(), "yyyy-MM-dd"));
        item.put("starttime", timed);
        item.put("endtime", "23:59:00");
        item.put("groupdetailid", "0");
        Map<String, Object> snapshot = new HashMap<>();
        snapshot.put("interfacename", UrlManager.V5_OFFLINE2ONLINE_BATCH_SAVE_RECIPE_TRAINING_LOG);
        snapshot.put("trainingLogJsonArray", Collections.singletonList(item));
        // The snapshot is stored as a row with isTimeSchedule 1, which the next assertion counts.
        new TaskTreatmentLog().saveParamsToTmpFile(snapshot);
        assertEquals(1, DbHeper.BioStimTreatmentLogTmpDB.getBioStimTreatmentLogTmpTable(1).size());

        Host.login(DataFlow.DOCTOR);

        // The queue counts as drained only when the whole temporary table is empty. The wait lasts
        // at most 15 seconds.
        assertTrue(Host.until(() -> DbHeper.BioStimTreatmentLogTmpDB.getAll().isEmpty(), 15000));
        assertEquals(1, logsOnServer(failed));
        assertEquals(1, logsOnServer(timed));
    }

    @Test
    public void logsKeptWhileOfflineAreUploadedWhenTheNetworkComesBack() throws Exception {
        Host.login(DataFlow.DOCTOR);
        // Lets the uploads that login starts finish first, so the row added next is the only one
        // pending. The result is not asserted.
        Host.until(() -> DbHeper.BioStimTreatmentLogTmpDB.getAll().isEmpty(), 8000);
        String failed = keepFailedLog();
        // With no network event during this second, the new row must still be unsent.
        Host.run(1000);
        assertEquals(0, logsOnServer(failed));

        // the network comes back: the system tells the receiver MainActivity registered
        DataFlow.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

        assertTrue(Host.until(() -> DbHeper.BioStimTreatmentLogTmpDB.getAll().isEmpty(), 15000));
        assertEquals(1, logsOnServer(failed));
    }
}
