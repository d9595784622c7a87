/*
 * Covers the device-status list with two simulated devices bound to the doctor. It switches the
 * connection to the other device, renames one device, deletes it, and then attempts a delete that
 * fails. Rows are found by their visible text through row and texts, and confirmation dialogs are
 * accepted through confirm. All steps share one connection and one set of server bindings, so they
 * must run in order. The rename and delete act on the device the switch disconnected, and the
 * failing delete needs the second device disconnected and unbound first.
 */
package com.vallalix.ble.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import backend.BackendServer;

import com.inuker.bluetooth.library.SimulatedDevice;
import com.solrovo.DeviceBLE.DeviceService;
import com.yuntongxun.ecdemo.common.dialog.ECProgressDialog;
import com.vallalix.ble.AppRunner;
import com.vallalix.ble.Host;
import com.vallalix.ble.R;
import com.vallalix.ujk.core.UserManager;
import com.vallalix.ujk.preference.GlobalEnum;
import com.vallalix.ujk.preference.GlobalInfoHelper;
import com.vallalix.ujk.ui.activity.ActivityModifilyDevice;
import com.vallalix.ujk.ui.activity.ActivityMyDevices;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** My devices (Mine page → 我的设备 → 设备状态): switch and connect, edit, delete. */
@RunWith(AppRunner.class)
public class MyDevicesTest {

    @Before
    public void setUp() {
        DeviceFlow.phoneReady();
    }

    /**
     * Joins a row's visible texts with spaces. A missing row gives "", so contains checks fail
     * instead of throwing.
     */
    private static String texts(View row) {
        return row == null ? "" : String.join(" ", Host.texts(row));
    }

    /**
     * Looks only at rows the ListView currently holds as child views and returns the first whose
     * joined text contains the fragment, or null.
     */
    private static View row(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (String.join(" ", Host.texts(list.getChildAt(i))).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Fails unless a dialog is showing, then taps its 确定 button.
     */
    private static void confirm() {
        Dialog d = Host.dialog();
        assertTrue(d != null);
        assertTrue(DeviceFlow.tapText(d.getWindow().getDecorView(), "确定"));
    }

    @Test
    public void switchesEditsAndDeletesDevices() {
        SimulatedDevice first = SimulatedDevice.get();
        SimulatedDevice second = SimulatedDevice.add("C0:4A:00:00:00:02");
        Activity main = DeviceFlow.loginWithDevice(DeviceFlow.DOCTOR, first, second);
        // Login with both devices connects the first one, and the list is opened only after that
        // happens.
        assertTrue(Host.until(first::isConnected, 10000));
        main.findViewById(R.id.div_tab_mine).performClick();
        Host.run(300);
        main.findViewById(R.id.ll_my_devices).performClick();
        // 我的设备 opens an intermediate screen whose 设备状态 entry leads to the list. That intermediate
        // screen is kept to reopen the list later.
        Activity training = Host.next(8000);
        training.findViewById(R.id.ll_devce_state).performClick();
        Activity mine = Host.next(8000);
        assertTrue(String.valueOf(mine), mine instanceof ActivityMyDevices);
        ListView list = mine.findViewById(R.id.lv_list);
        assertTrue(Host.until(() -> row(list, "BioStim VX0002000002") != null, 8000));
        assertTrue(Host.until(() -> texts(row(list, "BioStim VX0002000001")).contains("已连接"), 8000));

        // switch: tap the other device and confirm; it connects and the screen closes
        assertTrue(DeviceFlow.tapRow(list, "BioStim VX0002000002"));
        Host.run(300);
        confirm();
        // Confirming connects the second device and closes the list. The first device drops, and
        // the active device module and the saved last address both follow the switch.
        assertTrue(Host.until(() -> second.isConnected() && mine.isFinishing(), 8000));
        assertTrue(!first.isConnected());
        assertEquals("VX0002000002", UserManager.getDeviceModule().getSerialno());
        assertEquals(second.getAddress(), GlobalInfoHelper.getInstance().getValue(GlobalEnum.LAST_USE_DEVICE_ADDRESS.getName()));

        // edit the first device's alias
        training.findViewById(R.id.ll_devce_state).performClick();
        Activity mine2 = Host.next(8000);
        ListView list2 = mine2.findViewById(R.id.lv_list);
        assertTrue(Host.until(() -> row(list2, "BioStim VX0002000001") != null, 8000));
        assertTrue(DeviceFlow.tapText(row(list2, "BioStim VX0002000001"), "编辑"));
        Activity edit = Host.next(8000);
        assertTrue(String.valueOf(edit), edit instanceof ActivityModifilyDevice);
        ((EditText) edit.findViewById(R.id.input_device_nice_name)).setText("诊室一号");
        edit.findViewById(R.id.btn_save).performClick();
        assertTrue(Host.until(edit::isFinishing, 8000));
        // Robolectric does not deliver a finished activity's result by itself, so the edit
        // screen's result code is handed to the list. The wait that follows relies on this to see
        // the new alias.
        shadowOf(mine2).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), null);
        assertTrue(Host.until(() -> row(list2, "诊室一号") != null, 8000));
        String rows = BackendServer.current().rows("userDevices", "serialno", "VX0002000001");
        assertTrue(rows, rows.contains("\"aliasname\":\"诊室一号\""));

        // delete it
        assertTrue(DeviceFlow.tapText(row(list2, "诊室一号"), "删除"));
        Host.run(300);
        confirm();
        assertTrue(Host.until(() -> row(list2, "诊室一号") == null, 8000));
        rows = BackendServer.current().rows("userDevices", "serialno", "VX0002000001");
        // Deleting marks the binding D rather than removing the row, and the other device stays
        // listed.
        assertTrue(rows, rows.contains("\"recordstatus\":\"D\""));
        assertTrue(row(list2, "BioStim VX0002000002") != null);

        // a device already removed from another phone: the delete fails and its progress dialog closes
        DeviceService.getInstand().disconnect();
        assertTrue(Host.until(() -> !second.isConnected(), 8000));
        DeviceFlow.unbind(second);
        assertTrue(DeviceFlow.tapText(row(list2, "BioStim VX0002000002"), "删除"));
        Host.run(300);
        confirm();
        assertTrue(DeviceFlow.toastShown("删除设备失败", 8000));
        Host.run(300);
        // After the failure message the progress dialog must be gone; any other dialog, or none,
        // passes.
        assertTrue(String.valueOf(Host.dialog()), !(Host.dialog() instanceof ECProgressDialog));
    }
}
