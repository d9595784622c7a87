/*
 * Launches four studio screens directly after signing in as a doctor of studio 20001, then reads
 * what they show and the results they set. Every launch follows login(), so each screen loads as
 * that doctor. rows() gathers row texts from every ListView with a given id, found through the
 * recursive walk in lists(), because a screen with pages can hold one such list per page. The
 * lists fill asynchronously, so each check polls through Host.until for up to 8000 ms.
 */
package com.vallalix.ble.studio;

import static com.vallalix.ble.studio.WorkRoomFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.ixbelor.shanshanpendi.entity.UserInfo;
import com.ixbelor.shanshanpendi.r4.studio.activity.ActivityHospital;
import com.ixbelor.shanshanpendi.r4.studio.activity.ActivityStudioPatient;
import com.ixbelor.shanshanpendi.r4.studio.activity.ActivityStudioUsers;
import com.ixbelor.shanshanpendi.r4.studio.activity.UserJoinStudioListActivity;
import com.vallalix.ble.AppRunner;
import com.vallalix.ble.Host;
import com.vallalix.ble.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** The studio screens nothing in the program starts, launched as the manifest allows. */
@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class WorkRoomScreensTest {

    /** The texts of the rows of every list with this id on a screen. */
    private static List<String> rows(View root, int listId, int textId) {
        List<String> out = new ArrayList<>();
        // The walk covers the whole tree under root, so the rows of both pages come back as one
        // list, and a name listed on both pages appears twice.
        for (ListView lv : lists(root, listId, new ArrayList<>())) {
            out.addAll(column(lv, textId));
        }
        return out;
    }

    /**
     * Depth-first walk that appends every ListView with this id to out and returns out. The root
     * itself is checked, so passing a ListView finds that list. A ListView is also a ViewGroup, so
     * lists nested in its rows are found as well.
     */
    private static List<ListView> lists(View v, int id, List<ListView> out) {
        if (v instanceof ListView && v.getId() == id) {
            out.add((ListView) v);
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                lists(((android.view.ViewGroup) v).getChildAt(i), id, out);
            }
        }
        return out;
    }

    @Test
    public void screensLaunchedDirectly() throws Exception {
        // 陈医生, a doctor of studio 20001 who made no plans: "my patients" is empty, "all patients" has both
        login("13800000001");
        Activity patients = Host.launch(new Intent(app(), ActivityStudioPatient.class));
        assertEquals("工作室患者", text(patients, R.id.common_title_bar_text));
        View root = patients.getWindow().getDecorView();
        // two pages: my patients (none) and all patients
        assertTrue(Host.until(() -> rows(root, R.id.lv_list, R.id.tv_realname).containsAll(java.util.Arrays.asList("李女士", "王先生")), 8000));
        // This doctor's "my patients" page is empty, so the name must occur exactly once across
        // the two pages; a second copy would mean it was listed twice.
        assertEquals(java.util.Collections.frequency(rows(root, R.id.lv_list, R.id.tv_realname), "李女士"), 1);
        assertTrue(Host.texts(root).contains("性别：男"));

        // the hospital picker returns the hospital tapped
        Activity hospitals = Host.launch(new Intent(app(), ActivityHospital.class));
        assertEquals("选择医院", text(hospitals, R.id.common_title_bar_text));
        ListView hl = hospitals.findViewById(R.id.lv_list);
        // hl is itself the lv_list, so rows() finds it through the check on the root.
        assertTrue(Host.until(() -> rows(hl, R.id.lv_list, R.id.tv_hospitalname).contains("示范妇幼保健院"), 8000));
        clickRow(hl, R.id.tv_hospitalname, "示范妇幼保健院");
        ShadowActivity sh = shadowOf(hospitals);
        assertEquals(Activity.RESULT_OK, sh.getResultCode());
        assertEquals("示范妇幼保健院", sh.getResultIntent().getStringExtra("hospitalName"));
        // The picker's result carries the tapped hospital's id, its name and its region, with two
        // spaces between province and city.
        assertEquals(2, sh.getResultIntent().getIntExtra("hospitalId", 0));
        assertEquals("广东省  广州市", sh.getResultIntent().getStringExtra("region"));

        // picking one member of the studio (search by name, tap, confirm)
        Activity users = Host.launch(new Intent(app(), ActivityStudioUsers.class).putExtra("checked", true));
        assertEquals("选择目标用户", text(users, R.id.common_title_bar_text));
        View ur = users.getWindow().getDecorView();
        assertTrue(Host.until(() -> rows(ur, R.id.lv_list, R.id.tv_realname).containsAll(java.util.Arrays.asList("李女士", "王先生")), 8000));
        ((EditText) users.findViewById(R.id.edit_search)).setText("王");
        users.findViewById(R.id.btn_sreach).performClick();
        // After searching "王", the check requires 李女士 gone and 王先生 present together, so an empty
        // list caught mid-reload does not pass.
        assertTrue(Host.until(() -> !rows(ur, R.id.lv_list, R.id.tv_realname).contains("李女士")
                && rows(ur, R.id.lv_list, R.id.tv_realname).contains("王先生"), 8000));
        // get(0) is the first lv_list in depth-first order, the one whose rows were just searched.
        clickRow(lists(ur, R.id.lv_list, new ArrayList<>()).get(0), R.id.tv_realname, "王先生");
        // the screen's own "确定" (its list page holds another button of that id)
        View confirm = ((android.view.ViewGroup) users.findViewById(R.id.layout_root_view)).getChildAt(3);
        assertEquals(R.id.btn_save, confirm.getId());
        confirm.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(users).getResultCode());
        assertEquals("王先生", ((UserInfo) shadowOf(users).getResultIntent().getSerializableExtra("data")).getRealname());

        // the joined-studio screen only shows its layout
        Activity joined = Host.launch(new Intent(app(), UserJoinStudioListActivity.class));
        assertTrue(joined.findViewById(R.id.common_title_bar_layout) != null);
    }
}
