/*
 * Runs workout 101 on the simulated device through the treatment screen: begin, pause and resume,
 * the next phase, a higher current, and completion. It checks that the screen mirrors each device
 * state and that the start and end logs reach the backend. It also checks that the treatment time
 * is stored locally. tag, shown, clickText and find are also used by TreatmentDeviceRulesTest.
 */
package com.vallalix.ble.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.inuker.bluetooth.library.SimulatedDevice;
import com.ixbelor.shanshanpendi.db.base.DatabaseHelper;
import com.ixbelor.shanshanpendi.ui.activity.MainActivity;
import com.vallalix.ble.AppRunner;
import com.vallalix.ble.Host;
import com.vallalix.ble.R;
import com.vallalix.ujk.db.table.TranTimeLong;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.HashMap;
import java.util.List;

/** The treatment screen follows the device: begin, pause, next phase, current, completion, the log. */
@RunWith(AppRunner.class)
public class TreatmentRunTest {

    /** The begin/pause button's state: the running state of the last heartbeat. */
    static String tag(Activity a) {
        // String.valueOf turns a missing tag into "null"; the tests expect "1" while running and
        // "2" while paused.
        return String.valueOf(a.findViewById(R.id.img_begin_or_wait).getTag());
    }

    static String shown(Activity a) {
        // Joins all texts of the screen with "|" so that one contains call can search them.
        return String.join("|", Host.texts(a.getWindow().getDecorView()));
    }

    @Test
    public void programRunsPausesStepsAndCompletesWithItsLog() {
        TreatmentSteps.phoneReady();
        TreatmentSteps.login(TreatmentSteps.DOCTOR);
        SimulatedDevice device = SimulatedDevice.get();
        TreatmentSteps.connectBoundDevice(device);
        Activity setting = TreatmentSteps.setUpProgram(device, "101", "1");
        int logs = TreatmentSteps.logCount("10001");
        Activity treat = TreatmentSteps.begin(setting);

        // begin: the device runs phase 1 and the start log reaches the server
        assertTrue(Host.until(() -> device.isRunning() && shown(treat).contains("第1/3阶段") && "1".equals(tag(treat)), 8000));
        // The device serial and the connection state share one text, separated by CRLF.
        assertTrue(shown(treat), shown(treat).contains("BS2024000001\r\n已连接"));
        String trainingId = TreatmentSteps.startLog("10001", logs, "101");

        // pause and resume
        treat.findViewById(R.id.img_begin_or_wait).performClick();
        // Paused means the device stops and the button's tag becomes "2".
        assertTrue(Host.until(() -> !device.isRunning() && "2".equals(tag(treat)), 8000));
        treat.findViewById(R.id.img_begin_or_wait).performClick();
        assertTrue(Host.until(() -> device.isRunning() && "1".equals(tag(treat)), 8000));

        // next phase, then a stronger current there
        treat.findViewById(R.id.img_next_phese).performClick();
        assertTrue(Host.until(() -> device.getNumPhase() == 2 && shown(treat).contains("第2/3阶段"), 8000));
        int before = device.getCurrentLeft();
        treat.findViewById(R.id.img_plan1_add).performClick();
        // One tap on add raises the left channel by 5 device units.
        assertTrue(Host.until(() -> device.getCurrentLeft() == before + 5, 8000));
        // The screen shows the current in mA as device units divided by 10 with one decimal; for
        // example, 20 + 5 = 25 becomes "2.5mA".
        String mA = String.format("%.1fmA", (before + 5) / 10f);
        assertTrue(Host.until(() -> mA.contentEquals(((TextView) treat.findViewById(R.id.txt_plan1_current_value)).getText()), 8000));

        // the device counts down to the end: "治疗完成", the device is cleared, the end log is stored
        device.setRemaining(2);
        // Two seconds left on the device must end in the "治疗完成" dialog.
        assertTrue(Host.until(() -> Host.dialog() != null && Host.texts(Host.dialog().getWindow().getDecorView()).contains("治疗完成"), 8000));
        // The app must have sent DATA:k,8,115 by the time completion is shown.
        assertTrue(device.received().contains("DATA:k,8,115"));
        assertTrue(Host.until(() -> !TreatmentSteps.endOf(trainingId).isEmpty(), 8000));
        // stored returns the last matching backend row.
        JsonObject log = TreatmentSteps.stored("trainingLogs", "trainingid", trainingId);
        assertEquals("BS2024000001", log.get("sn").getAsString());
        // 1010 is the workout item that setUpProgram took as the first of workout 101.
        assertEquals("1010", log.get("workoutitemid").getAsString());
        // today's treatment time counts towards the daily limit
        List<?> today = DatabaseHelper.getInstand().getObjectList(TranTimeLong.class, new HashMap<String, String>() {{
            put("userId", "10001");
        }});
        // phoneReady empties TranTimeLong, so exactly one row with a positive time must come from
        // this run.
        assertTrue(today.size() == 1 && ((TranTimeLong) today.get(0)).getTranTimeLong() > 0);

        // confirming leaves for the main screen
        Dialog done = Host.dialog();
        Host.texts(done.getWindow().getDecorView());
        clickText(done, "确定");
        Intent next = TreatmentSteps.nextIntent(8000);
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Confirming must also finish the treatment screen, not only ask for the main one.
        assertTrue(treat.isFinishing());
    }

    /**
     * Fails with the searched text as the message when no visible view shows it.
     */
    static void clickText(Dialog d, String text) {
        android.view.View v = find(d.getWindow().getDecorView(), text);
        assertNotNull(text, v);
        v.performClick();
    }

    static android.view.View find(android.view.View v, String text) {
        // Depth-first search for the first TextView whose whole text equals the given one; only
        // the view's own visibility is checked, not its parents'.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.getVisibility() == android.view.View.VISIBLE) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View f = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        // Reached for a leaf that does not match, or a group with no matching descendant.
        return null;
    }
}
