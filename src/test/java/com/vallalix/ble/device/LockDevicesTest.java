/*
 * Takes one sold device, serial SN, through lock, unlock, timed lock and cancel on the studio's
 * device list. After each click it checks the row's status text and buttons, and the lockstatus
 * field stored on the backend. row locates a view by id inside that device's row, and status and
 * text read labels through it; they return null or an empty string while the row is absent, so
 * they can be polled inside Host.until. Each step starts from the state the previous one left, so
 * the order matters.
 */
package com.vallalix.ble.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.vallalix.ble.AppRunner;
import com.vallalix.ble.Host;
import com.vallalix.ble.R;
import com.vallalix.ujk.entity.DeviceSold;
import com.vallalix.ujk.ui.activity.ActivityLockDevices;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

/** A studio doctor locks, time-locks and unlocks the studio's sold devices (ActivityLockDevices). */
@RunWith(AppRunner.class)
public class LockDevicesTest {

    private static final String SN = "BS2024000002";

    /**
     * Matches rows by their DeviceSold item with serial SN, so the other devices' rows are
     * ignored. Returns null when that row has no view with this id.
     */
    private static View row(Activity a, int id) {
        return TreatmentSteps.rowView(a.getWindow().getDecorView(), id, t -> t instanceof DeviceSold && SN.equals(((DeviceSold) t).getSn()));
    }

    private static String status(Activity a) {
        View button = row(a, R.id.btn_time_set);
        // The status label sits two parents above the time-set button, so that button is the
        // anchor. A missing button yields "", which simply fails the equality checks.
        return button == null ? "" : ((TextView) ((View) button.getParent().getParent()).findViewById(R.id.tv_device_status)).getText().toString();
    }

    private static String text(Activity a, int id) {
        View v = row(a, id);
        return v == null ? "" : ((TextView) v).getText().toString();
    }

    private static String lockstatus() {
        // The backend's deviceSold row for SN. The test expects 9 after a lock, 0 after an unlock
        // or cancel, and 1 after a timed lock.
        return TreatmentSteps.stored("deviceSold", "sn", SN).get("lockstatus").getAsString();
    }

    @Test
    public void doctorLocksTimeLocksAndUnlocksADevice() {
        TreatmentSteps.login(TreatmentSteps.DOCTOR);
        Activity a = Host.launch(ActivityLockDevices.newIntent("20001"));
        assertTrue("device list", Host.until(() -> row(a, R.id.btn_locked) != null, 8000));
        assertEquals("状态：使用中", status(a));

        // 禁用: locked for good
        row(a, R.id.btn_locked).performClick();
        // Stored status and the swapped button are polled together, since either may settle later
        // than the other.
        assertTrue(Host.until(() -> "9".equals(lockstatus()) && row(a, R.id.btn_un_locked) != null, 8000));
        assertEquals("状态：已禁用", status(a));
        assertEquals("启用", text(a, R.id.btn_un_locked));
        // Once locked, the row offers the enable button in place of the lock button.
        assertNull(row(a, R.id.btn_locked));

        // 启用: back in use
        row(a, R.id.btn_un_locked).performClick();
        assertTrue(Host.until(() -> "0".equals(lockstatus()) && row(a, R.id.btn_locked) != null, 8000));

        // 定时禁用: the doctor picks a time next year; the device stays in use until then
        row(a, R.id.btn_time_set).performClick();
        Host.run(300);
        Dialog picker = Host.dialog();
        assertNotNull("time picker", picker);
        List<View> found = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), found);
        // The first NumberPicker found depth-first is taken as the year column. Raising it by one
        // moves the chosen time into next year.
        NumberPicker year = (NumberPicker) found.stream().filter(v -> v instanceof NumberPicker).findFirst().get();
        year.setValue(year.getValue() + 1);
        for (View v : found) {
            // collect also gathers the dialog's labels, so the confirm button is found among them
            // by its text 确定.
            if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) {
                v.performClick();
            }
        }
        assertTrue(Host.until(() -> "1".equals(lockstatus()), 8000));
        long at = TreatmentSteps.stored("deviceSold", "sn", SN).get("lock1value").getAsLong();
        // The lower bound is 300 days, 300 × 86,400,000 = 25,920,000,000 ms ahead of now. A value
        // divisible by 3,600,000 ms falls exactly on an hour.
        assertTrue("lock time is next year, on the hour: " + at, at > System.currentTimeMillis() + 300L * 86400000 && at % 3600000 == 0);
        assertTrue(Host.until(() -> status(a).startsWith("状态：于") && status(a).endsWith("禁用"), 8000));
        assertEquals("取消禁用", text(a, R.id.btn_time_set));

        // 取消禁用: the pending lock is cancelled
        row(a, R.id.btn_time_set).performClick();
        assertTrue(Host.until(() -> "0".equals(lockstatus()), 8000));
        assertTrue(Host.until(() -> "定时禁用".equals(text(a, R.id.btn_time_set)), 8000));
        assertEquals("状态：使用中", status(a));
    }

    /**
     * Gathers text views and number pickers depth-first. It stops at a NumberPicker, so the
     * picker's inner text field is not collected as a separate view.
     */
    private static void collect(View v, List<View> out) {
        if (v instanceof NumberPicker) {
            out.add(v);
            return;
        }
        if (v instanceof TextView) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
