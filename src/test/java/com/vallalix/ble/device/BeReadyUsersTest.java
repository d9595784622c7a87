/*
 * Drives a patient through the prepare screen to a treatment on a simulated Bluetooth device.
 * prepare loads plan 30004 from the server and takes its first item. It then builds the intent the
 * plan screen would send, first setting the item's device details on the DeviceService singleton.
 * The first test accepts the first-use warning, sets currents, starts the run, and waits until the
 * server marks the item finished and records the log's end. The second test checks the two
 * refusals on begin, no connected device and no time left today, before a start succeeds.
 */
package com.vallalix.ble.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.inuker.bluetooth.library.SimulatedDevice;
import com.ixbelor.shanshanpendi.db.base.DatabaseHelper;
import com.ixbelor.shanshanpendi.r4.studio.entity.TreatmentPrograms;
import com.ixbelor.shanshanpendi.r4.studio.protocol.ProgramTemplateHelper;
import com.solrovo.DeviceBLE.DeviceService;
import com.vallalix.ble.AppRunner;
import com.vallalix.ble.Host;
import com.vallalix.ble.R;
import com.vallalix.ujk.db.table.TranTimeLong;
import com.vallalix.ujk.entity.WorkOutModule;
import com.vallalix.ujk.preference.GlobalInfoHelper;
import com.vallalix.ujk.ui.activity.ActivityBeReadyUsers;
import com.vallalix.ujk.ui.activity.ActivityCurrentSetting;
import com.vallalix.ujk.ui.activity.ActivityMyDevices;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.text.SimpleDateFormat;
import java.util.Date;

/** A patient starts an item of her treatment plan from the prepare screen (ActivityBeReadyUsers). */
@RunWith(AppRunner.class)
public class BeReadyUsersTest {

    private static final String PATIENT = "13900000001";
    private static final String PLAN = "30004";

    /** The first item of the plan, handed over as the plan screen does (FragmentIntelligentShow.checkTime). */
    private static Intent prepare() {
        // Run through TreatmentSteps.background, which returns the loaded plan. The first entry of
        // the result list is the plan.
        TreatmentPrograms plan = TreatmentSteps.background(() ->
                (TreatmentPrograms) new ProgramTemplateHelper().recipeDetailById(PLAN, 0).getList().get(0));
        WorkOutModule item = plan.getGroups().get(0).get(0);
        Bundle data = new Bundle();
        // The studio id goes in under both "studioid" and "studioId", and the plan's user id under
        // both "userId" and "userOfflineUuid".
        data.putString("recipeid", plan.getRecipeid() + "");
        data.putString("appOfflineUuid", plan.getAppOfflineUuid());
        data.putInt("count", 0);
        data.putString("studioid", plan.getStudioid() + "");
        data.putString("studioId", plan.getStudioid());
        data.putString("userId", plan.getUserid());
        data.putString("userOfflineUuid", plan.getUserid());
        data.putSerializable("data", item);
        // The item's device details are put on the shared DeviceService before the screen starts,
        // alongside the item in the extras.
        DeviceService.getInstand().setDeviceDetailModule(item.getDeviceDetailModule());
        return new Intent().setClassName("com.vallalix.ble", ActivityBeReadyUsers.class.getName()).putExtras(data);
    }

    /** The first-use warning: the patient ticks "我已阅读并同意" and confirms. */
    private static void acceptWarning() {
        // Waits up to 8 seconds for a dialog that holds the agree checkbox, because the warning
        // appears only after launch.
        assertTrue(Host.until(() -> Host.dialog() != null && Host.dialog().findViewById(R.id.dialog_chk2) != null, 8000));
        Dialog warn = Host.dialog();
        ((CheckBox) warn.findViewById(R.id.dialog_chk2)).setChecked(true);
        warn.findViewById(R.id.btn_dialog_sure).performClick();
    }

    private static JsonObject item(JsonObject recipe) {
        // Returns the first item of the first column in a stored recipe's JSON, the same item that
        // prepare hands over.
        return recipe.getAsJsonArray("groups").get(0).getAsJsonArray().get(0).getAsJsonObject();
    }

    @Test
    public void patientStartsAPlanItemAndFinishesIt() {
        TreatmentSteps.phoneReady();
        TreatmentSteps.login(PATIENT);
        SimulatedDevice device = SimulatedDevice.add("C0:4A:00:00:00:02");
        device.setPeriodMillis(TreatmentSteps.PERIOD);
        TreatmentSteps.connectBoundDevice(device);

        // An empty isShowWarn makes the screen show the warning, and accepting it stores "true".
        GlobalInfoHelper.getInstance().putValue("isShowWarn", ""); // first use on this phone
        Activity ready = Host.launch(prepare());
        String shown = String.join("|", Host.texts(ready.getWindow().getDecorView()));
        // The joined screen texts must show the plan name, the item position and the connected
        // device's serial.
        assertTrue(shown, shown.contains("术后镇痛方案") && shown.contains("第1张/共") && shown.contains("BS2024000002 已连接"));
        acceptWarning();
        assertEquals("true", GlobalInfoHelper.getInstance().getValue("isShowWarn"));

        ready.findViewById(R.id.txt_begin).performClick();
        Intent next = TreatmentSteps.nextIntent(8000);
        assertEquals(ActivityCurrentSetting.class.getName(), next.getComponent().getClassName());
        assertEquals("treatmentPlan", next.getStringExtra("scene"));
        assertEquals("type_user", DeviceService.getInstand().getItemModule().getType());

        // a patient keeps the plan's duration (no duration dialog): 20 minutes go to the device
        Activity setting = TreatmentSteps.setCurrents(Host.launch(next), device, null, 2);
        // 20 minutes times 60 gives the 1200 seconds in the command the device received.
        assertTrue(device.received().toString(), device.received().contains("DATA:m,5,2,1200,1316"));
        // The patient's log count is taken before the run, so startLog can pick out the log this
        // run creates.
        int logs = TreatmentSteps.logCount("10002");
        Activity treat = TreatmentSteps.begin(setting);
        assertTrue(Host.until(device::isRunning, 8000));
        String trainingId = TreatmentSteps.startLog("10002", logs, "202");
        JsonObject start = TreatmentSteps.stored("trainingLogs", "trainingid", trainingId);
        assertEquals(PLAN, start.get("recipeid").getAsString());
        // The log must carry the groupdetailid that the server holds for the plan item it ran.
        String groupDetail = item(TreatmentSteps.stored("recipes", "recipeid", PLAN)).get("groupdetailid").getAsString();
        assertEquals(groupDetail, start.get("groupdetailid").getAsString());

        // the run ends: the plan item is marked done on the server
        device.setRemaining(2);
        assertTrue(Host.until(() -> "Y".equals(item(TreatmentSteps.stored("recipes", "recipeid", PLAN)).get("finished").getAsString()), 10000));
        assertTrue(Host.until(() -> !TreatmentSteps.endOf(trainingId).isEmpty(), 8000));
        assertTrue(treat.getWindow() != null);
    }

    @Test
    public void beginNeedsADeviceAndTimeLeftToday() {
        TreatmentSteps.phoneReady();
        TreatmentSteps.login(PATIENT);
        // "true" skips the first-use warning, so no dialog stands between the launch and the
        // click.
        GlobalInfoHelper.getInstance().putValue("isShowWarn", "true");

        // no device connected: the device list opens instead
        Activity ready = Host.launch(prepare());
        Host.run(700);
        assertFalse(Host.dialog() instanceof com.yuntongxun.ecdemo.common.dialog.ECTipsDialog);
        ready.findViewById(R.id.txt_begin).performClick();
        // With no device connected, begin leads to the device list instead of the current setting.
        Intent next = TreatmentSteps.nextIntent(8000);
        assertNotNull(next);
        assertEquals(ActivityMyDevices.class.getName(), next.getComponent().getClassName());

        // connected, but today's treatments already reached the daily limit (60 min): nothing starts
        SimulatedDevice device = SimulatedDevice.add("C0:4A:00:00:00:02");
        TreatmentSteps.connectBoundDevice(device);
        // The daily limit is 3600 seconds, and the row below records 3600 seconds already used
        // today for this patient and device. 3600 - 3600 leaves nothing.
        GlobalInfoHelper.getInstance().setIntValue("tran_fiexd_length", 3600);
        TranTimeLong used = new TranTimeLong();
        used.setTranDate(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        used.setUserId("10002");
        used.setSerialno(device.getSerial());
        used.setTranTimeLong(3600);
        DatabaseHelper.getInstand().inertEntity(used);
        Activity again = Host.launch(prepare());
        Host.run(700);
        again.findViewById(R.id.txt_begin).performClick();
        assertTrue(Host.until(() -> TreatmentSteps.toastShown("今日的治疗时长已达到每日限制时长！"), 8000));
        // A null here shows that no screen was started after the refusal.
        assertNull(TreatmentSteps.nextIntentNow());

        // with time left it goes on to the current setting
        used = (TranTimeLong) DatabaseHelper.getInstand().getObjectList(TranTimeLong.class, new java.util.HashMap<String, String>()).get(0);
        used.setTranTimeLong(1800);
        // 3600 - 1800 leaves 1800 seconds of today's limit, and with that the same begin button
        // now goes on.
        DatabaseHelper.getInstand().updateByPrimaryKey(used);
        again.findViewById(R.id.txt_begin).performClick();
        next = TreatmentSteps.nextIntent(8000);
        assertEquals(ActivityCurrentSetting.class.getName(), next.getComponent().getClassName());
    }
}
