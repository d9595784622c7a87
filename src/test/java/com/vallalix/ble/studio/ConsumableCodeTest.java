/*
 * Covers studio 20002's consumable safety code step. startSession finds the first free session of
 * recipe 30004 in the backend, signs the doctor in and switches the work room to studio 20002. It
 * then refreshes the plan list on the device page and taps that session's item in the plan. One
 * test feeds a decoded barcode into the scanner and checks that the treatment preparation screen
 * opens and the code's hash is stored for the session and the user. The other test types refused
 * codes and expects a toast, no new screen and no stored use for each one, and then one use once a
 * valid code is given.
 */
package com.vallalix.ble.studio;

import android.Manifest;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.ixbelor.shanshanpendi.core.UserManager;
import com.ixbelor.shanshanpendi.r4.studio.activity.ActivityIntelligent;
import com.ixbelor.shanshanpendi.r4.studio.activity.ActivityStudioIndex;
import com.ixbelor.shanshanpendi.r4.studio.activity.InputConsumableCodeActivity;
import com.ixbelor.shanshanpendi.r4.studio.fragment.FragmentIntelligentList;
import com.ixbelor.shanshanpendi.ui.activity.ConsumableCodeScannerActivity;
import com.ixbelor.shanshanpendi.ui.activity.MainActivity;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.vallalix.ble.AppRunner;
import com.vallalix.ble.Host;
import com.vallalix.ble.R;
import com.vallalix.ujk.entity.WorkOutModule;
import com.vallalix.ujk.ui.activity.ActivityBeReadyUsers;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Studio 20002 requires a consumable safety code for each session of a plan; the code is typed
 * or scanned on InputConsumableCodeActivity before the treatment screen opens.
 */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1000dp")
public class ConsumableCodeTest {

    /**
     * From the start: the doctor switches the work room to studio 20002, goes to the device page's
     * treatment plans, opens the patient's plan there and taps the item of its first session that is
     * neither done nor paid with a code yet.
     */
    private static Activity startSession() throws Exception {
        // Each group is one session, an array of items; only a session's first item is checked.
        JSONArray groups = PlanFlow.storedOne("recipes", "recipeid", "30004").getJSONArray("groups");
        int session = 0;
        // Has no bound of its own; if no session is free, getJSONArray throws once the index
        // passes the end.
        while (!free(groups.getJSONArray(session).getJSONObject(0))) {
            session++;
        }
        MainActivity main = PlanFlow.login(PlanFlow.DOCTOR);
        main.findViewById(R.id.div_tab_mine).performClick();
        Host.run(500);
        main.findViewById(R.id.div_workroom_warn).performClick();
        ActivityStudioIndex room = (ActivityStudioIndex) PlanFlow.next(ActivityStudioIndex.class, 8000);
        room.findViewById(R.id.common_title_bar_text).performClick();
        // The studio picker opens as a popup from the title; the test takes its row 1 and then
        // checks that the current studio is 20002.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView studios = popup.getContentView().findViewById(R.id.lv_list);
        studios.performItemClick(studios.getChildAt(1), 1, 1);
        Host.run(700);
        assertEquals("20002", UserManager.getStudioId());
        // Returns to the main screen so the plan list can be reached from the device page.
        room.onBackPressed();
        main.findViewById(R.id.div_tab_msg).performClick();
        Host.run(500);
        // back on the device page the doctor pulls the plan list down to refresh it
        plans(main).onRefresh();
        PlanFlow.tapItem(main, PlanFlow.plan("李女士术后镇痛计划"));
        Activity plan = PlanFlow.next(ActivityIntelligent.class, 8000);
        RecyclerView items = plan.findViewById(R.id.recyclerView);
        // The code assumes two rows per session with the session's item second, so session 0 maps
        // to row 1 and session 2 to row 5.
        int row = 2 * session + 1;
        // Waits until the adapter has loaded enough rows to hold the target row.
        assertTrue(Host.until(() -> items.getAdapter() != null && items.getAdapter().getItemCount() > row, 8000));
        // Scrolling makes the RecyclerView bind a view holder for the row, which otherwise may not
        // exist.
        items.scrollToPosition(row);
        assertTrue(Host.until(() -> items.findViewHolderForAdapterPosition(row) != null, 8000));
        items.findViewHolderForAdapterPosition(row).itemView.performClick();
        // The activity the item opens depends on the studio: for 20002 the tests expect the code
        // input screen.
        return Host.next(8000);
    }

    /**
     * A session item is free when it is not finished, has no training count (a missing count reads
     * as "0") and no consumable use is stored for its group.
     */
    private static boolean free(JSONObject item) throws Exception {
        return !"Y".equals(item.optString("finished")) && "0".equals(item.optString("groupdetail_training_sum", "0"))
                && PlanFlow.stored("consumableUses", "recipeGroupId", item.getString("groupid")).length() == 0;
    }

    private static FragmentIntelligentList plans(FragmentActivity main) {
        // Searches only one level of child fragments under each top-level fragment.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (c instanceof FragmentIntelligentList) {
                    return (FragmentIntelligentList) c;
                }
            }
        }
        throw new AssertionError("no plan list on the device page");
    }

    private static WorkOutModule item(Activity screen) {
        // The tapped plan item travels to the following screens as the "data" extra.
        return (WorkOutModule) screen.getIntent().getSerializableExtra("data");
    }

    @Test
    public void scannedCodeOpensTheTreatmentScreen() throws Exception {
        Activity input = startSession();
        assertTrue(String.valueOf(input), input instanceof InputConsumableCodeActivity);
        Host.run(500);
        // Camera permission is granted first, so the scan tap opens the scanner without a request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        input.findViewById(R.id.ll_scan_consumable_code).performClick();
        Activity scanner = PlanFlow.next(ConsumableCodeScannerActivity.class, 8000);
        // the camera reads the code printed on the package
        BarcodeView camera = ((DecoratedBarcodeView) scanner.findViewById(R.id.zxing_barcode_scanner)).getBarcodeView();
        // The scanner's private result handler is read by reflection so that a decoded result can
        // be delivered without a camera.
        Field f = BarcodeView.class.getDeclaredField("resultHandler");
        f.setAccessible(true);
        Handler decoded = (Handler) f.get(camera);
        // A decode-succeeded message with a CODE_128 result stands for a successful scan; the raw
        // bytes and result points are left null.
        Message.obtain(decoded, com.google.zxing.client.android.R.id.zxing_decode_succeeded,
                new BarcodeResult(new Result("VXCODE0001", null, null, BarcodeFormat.CODE_128), null)).sendToTarget();
        Host.run(500);
        // A successful scan must close the scanner and fill the code field on the input screen.
        assertTrue(scanner.isFinishing());
        assertEquals("VXCODE0001", ((EditText) input.findViewById(R.id.edt_code)).getText().toString());

        Activity ready = PlanFlow.next(ActivityBeReadyUsers.class, 8000);
        // The preparation screen carries the plan's recipe id.
        assertEquals("30004", ready.getIntent().getStringExtra("recipeid"));
        String group = item(ready).getDeviceDetailModule().getGroupid();
        JSONObject use = PlanFlow.storedOne("consumableUses", "recipeGroupId", group);
        // The stored use holds the hash that the backend keeps for this code.
        assertEquals(PlanFlow.storedOne("consumableCodes", "code", "VXCODE0001").getString("md5Code"),
                use.getString("consumableCodeMd5"));
        // The same hash is also recorded on user 10002's row.
        assertEquals(use.getString("consumableCodeMd5"), PlanFlow.storedOne("users", "id", "10002").getString("consumableCodeMd5"));
    }

    @Test
    public void emptyUnknownExpiredAndDeletedCodesAreRefused() throws Exception {
        Activity input = startSession();
        assertTrue(String.valueOf(input), input instanceof InputConsumableCodeActivity);
        String group = item(input).getDeviceDetailModule().getGroupid();
        EditText code = input.findViewById(R.id.edt_code);
        View next = input.findViewById(R.id.btn_next);
        // Each pair holds an input and the toast it must cause; the first input is blank.
        String[][] refused = {{" ", "请输入耗材包装上的安全码"}, {"NOSUCHCODE", "安全码不存在或已被使用"},
                {"VXCODE0003", "该安全码已过期"}, {"VXCODE0004", "该安全码已失效"}};
        for (String[] c : refused) {
            code.setText(c[0]);
            next.performClick();
            assertTrue(c[1], Host.until(() -> PlanFlow.toasts().contains(c[1]), 8000));
            // No screen may open within 300 ms after a refused code.
            assertEquals(null, Host.next(300));
        }
        // Refused codes must leave the session without any stored use.
        assertEquals(0, PlanFlow.stored("consumableUses", "recipeGroupId", group).length());

        code.setText("VXCODE0001");
        next.performClick();
        PlanFlow.next(ActivityBeReadyUsers.class, 8000);
        // One valid code stores exactly one use for the session.
        assertEquals(1, PlanFlow.stored("consumableUses", "recipeGroupId", group).length());
    }
}
