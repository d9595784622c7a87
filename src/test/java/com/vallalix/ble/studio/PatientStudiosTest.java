/*
 * Signs in a freshly stored patient account and uses the work-room helpers to join a studio by its
 * code and read back the list of joined studios. newPatient writes the account row straight into
 * the backend, so no registration screens are involved, and then logs in through the app. One test
 * joins with a known code and checks the list screen that opens. The other sends an empty code and
 * an unknown code, then checks that the joined list is empty.
 */
package com.vallalix.ble.studio;

import static com.vallalix.ble.studio.WorkRoomFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.ixbelor.shanshanpendi.r4.studio.activity.StudioListActivity;
import com.ixbelor.shanshanpendi.ui.activity.MainActivity;
import com.vallalix.ble.AppRunner;
import com.vallalix.ble.Host;
import com.vallalix.ble.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.List;

/** A patient joins a studio's treatment list by its code and lists the studios joined. */
@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class PatientStudiosTest {

    /** A patient account registered elsewhere (on the backend), signed in here. */
    private static MainActivity newPatient(String name) throws Exception {
        // The id is "8" followed by the current microsecond count mod 100000, with no padding. For
        // example, 1234567890 µs gives "867890", and 42 µs gives "842".
        String id = "8" + (System.nanoTime() / 1000 % 100000);
        // This is always 11 digits because the suffix is zero-padded to seven. For example, 12345
        // µs gives "13700012345", so accounts made in the same run get different numbers.
        String mobile = "1370" + String.format("%07d", System.nanoTime() / 1000 % 10000000);
        // The row goes straight into the backend's users table, so the login below finds an
        // existing account.
        storeRow("users", new JSONObject().put("id", id).put("username", mobile).put("mobile", mobile)
                .put("realname", name).put("nickname", name).put("sex", "1").put("accountType", "common")
                .put("appCanOffline", "N").put("recordstatus", "A").put("createdate", "2025-01-01 08:00:00"));
        Activity main = login(mobile);
        // The screen's string form is the failure message, so a wrong screen is named in the
        // report.
        assertTrue(String.valueOf(main), main instanceof MainActivity);
        Host.run(500);
        return (MainActivity) main;
    }

    /** The studio names the joined-studio list shows. */
    private static List<String> studios(Activity list) {
        return column((android.widget.ListView) list.findViewById(R.id.lv_list), R.id.tv_studioname);
    }

    @Test
    public void joinStudioByCodeAndListJoined() throws Exception {
        MainActivity main = newPatient("周女士");
        EditText code = main.findViewById(R.id.ed_invitation_code);
        code.setText("100002");
        // tap returns the screen the button starts. A successful join opens the joined-studio list
        // directly.
        Activity list = tap(main.findViewById(R.id.btn_apply_join));
        assertTrue(lastToast(), "加入诊疗名单成功".equals(lastToast()));
        assertTrue(String.valueOf(list), list instanceof StudioListActivity);
        // The code field is cleared after a successful join.
        assertEquals("", code.getText().toString());
        // The list fills after it opens, so this polls for up to 8000 ms instead of reading once.
        assertTrue(Host.until(() -> studios(list).contains("示范产后康复中心"), 8000));
        assertEquals(1, studios(list).size());
        assertEquals("已加到以下工作室的诊疗名单中：", text(list, R.id.tv_room_tips));
    }

    /** The code field's checks: an empty code is not sent, an unknown code is refused by the server. */
    @Test
    public void joinRefusesEmptyOrUnknownCode() throws Exception {
        MainActivity main = newPatient("吴先生");
        EditText code = main.findViewById(R.id.ed_invitation_code);
        // A null result means no screen was started, so the empty code never left the form.
        assertEquals(null, tap(main.findViewById(R.id.btn_apply_join)));
        assertEquals("请输入诊疗码", lastToast());
        code.setText("999999");
        assertEquals(null, tap(main.findViewById(R.id.btn_apply_join)));
        // This uses toastShown rather than comparing lastToast, so the refusal counts even if
        // another toast follows it.
        assertTrue(lastToast(), toastShown("诊疗码不存在"));
        // the joined list stays empty and says so
        Activity list = tap(main.findViewById(R.id.iv_workroom));
        assertTrue(String.valueOf(list), list instanceof StudioListActivity);
        // This waits 1500 ms so that an empty list is not merely one still loading.
        Host.run(1500);
        assertTrue(studios(list).isEmpty());
    }
}
