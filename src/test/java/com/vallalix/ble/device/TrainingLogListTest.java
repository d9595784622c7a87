/*
 * Signs in as a patient, places two finished treatment logs in the test backend, opens the device
 * screen and taps its log entry. It then checks that the log list screen opens and shows both
 * treatments, newest first. Each row must show its workout names and a duration written as minutes
 * and seconds.
 */
package com.vallalix.ble.device;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.vallalix.ble.AppRunner;
import com.vallalix.ble.Host;
import com.vallalix.ble.R;
import com.vallalix.ujk.ui.activity.DevceTrainingActivity;
import com.vallalix.ujk.ui.activity.TrainingLogListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

/** The user opens "治疗日志" from "我的设备" and sees the treatments the server logged for them. */
@RunWith(AppRunner.class)
public class TrainingLogListTest {

    @Test
    public void patientSeesTheLoggedTreatments() {
        // Signing in first lets the backend serve the logs seeded below for the user this mobile
        // number belongs to.
        TreatmentSteps.login("13900000002");
        // two treatments logged earlier (by this phone or another), newest first in the list
        backend.BackendServer.current().addRow("trainingLogs", "{\"trainingid\":990001,\"userid\":\"10003\",\"sn\":\"BS2024000001\","
                + "\"workoutid\":\"103\",\"workoutitemid\":\"1030\",\"trainingdate\":\"2024-05-02\",\"starttime\":\"09:00:00\","
                + "\"endtime\":\"09:25:00\",\"duration\":1500,\"recordstatus\":\"A\"}");
        // This row is dated one day later than the first, so the list must show it first even
        // though it was added second.
        backend.BackendServer.current().addRow("trainingLogs", "{\"trainingid\":990002,\"userid\":\"10003\",\"sn\":\"BS2024000001\","
                + "\"workoutid\":\"102\",\"workoutitemid\":\"1020\",\"trainingdate\":\"2024-05-03\",\"starttime\":\"18:30:00\","
                + "\"endtime\":\"18:40:30\",\"duration\":630,\"recordstatus\":\"A\"}");

        Activity mine = Host.launch(new Intent().setClassName("com.vallalix.ble", DevceTrainingActivity.class.getName()));
        mine.findViewById(R.id.ll_tramd_log).performClick();
        // Host.next waits up to 8 s for the activity the click asked for.
        Activity logs = Host.next(8000);
        assertTrue(String.valueOf(logs), logs instanceof TrainingLogListActivity);
        // The list loads after the screen opens, so the test polls until the older row's workout
        // name appears before reading all the texts.
        assertTrue(Host.until(() -> Host.texts(logs.getWindow().getDecorView()).contains("尿失禁康复训练"), 8000));
        List<String> shown = Host.texts(logs.getWindow().getDecorView());
        // The start date and time of each row are joined into one text, and indexOf gives -1 when
        // a row is missing.
        int newer = shown.indexOf("2024-05-03 18:30:00");
        int older = shown.indexOf("2024-05-02 09:00:00");
        // Newest first means the newer row's index is the smaller one, and both indices must be
        // found.
        assertTrue(shown.toString(), newer >= 0 && older > newer);
        // The texts are flattened in view order, so the texts from the newer row up to the older
        // row belong to the newer row alone; 630 s reads as 10分30秒.
        assertTrue(shown.toString(), shown.subList(newer, older).containsAll(List.of("盆底肌力量训练", "盆底", "共10分30秒")));
        // Everything from the older row onward belongs to it; 1500 s reads as 25分0秒.
        assertTrue(shown.toString(), shown.subList(older, shown.size()).containsAll(List.of("尿失禁康复训练", "共25分0秒")));
    }
}
