/*
 * Drives the studio's template list from the work room's third fab: a keyword search, editing a
 * template through the form, electrode, order and save screens, and the rule that only the doctor
 * who created a template may delete or edit it. The helpers chain: templates opens the list,
 * search types a keyword, editBasicTemplate opens the doctor's own template, and orderOf walks
 * that form to the order screen for a chosen number of sessions. Results are checked on screen, in
 * toasts, and in the rows the backend stored, read through PlanFlow.storedOne.
 */
package com.vallalix.ble.studio;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.ixbelor.shanshanpendi.r4.studio.activity.ActivityElectrodeCreate;
import com.ixbelor.shanshanpendi.r4.studio.activity.ActivityElectrodeFinsh;
import com.ixbelor.shanshanpendi.r4.studio.activity.ActivityElectrodeOrder;
import com.ixbelor.shanshanpendi.r4.studio.activity.ActivityIntelligentCreate;
import com.ixbelor.shanshanpendi.r4.studio.activity.ActivityIntelligentTemplateCreate;
import com.ixbelor.shanshanpendi.r4.studio.activity.ActivityStudioIndex;
import com.vallalix.ble.AppRunner;
import com.vallalix.ble.Host;
import com.vallalix.ble.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The studio's templates, managed from the work room ("创建智能模板"). */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TemplateManageTest {

    /**
     * Opens a fresh work room, taps its third fab and returns the template list screen that tap
     * starts.
     */
    private static Activity templates() {
        ActivityStudioIndex room = PlanFlow.workRoom();
        room.findViewById(R.id.fab_3).performClick();
        return PlanFlow.next(ActivityIntelligentTemplateCreate.class, 8000);
    }

    /** Types a name into the list's search field and searches. */
    private static void search(Activity list, String name) {
        ((EditText) list.findViewById(R.id.et_keyword_template)).setText(name);
        // Callers read the rows right after this returns, so the app is run for a while after the
        // search tap.
        list.findViewById(R.id.btn_search_template).performClick();
        Host.run(1000);
    }

    /**
     * The doctor edits their own template with three sessions, is stopped by a blank name, then
     * saves under the original name.
     */
    @Test
    public void doctorEditsOwnTemplate() throws Exception {
        Activity form = editBasicTemplate();
        assertTrue(PlanFlow.shows(form, "编辑模板"));
        Activity order = orderOf(form, "3");
        assertTrue(PlanFlow.shows(order, "第 3 次"));
        order.findViewById(R.id.btn_next).performClick();

        Activity save = PlanFlow.next(ActivityElectrodeFinsh.class, 8000);
        assertTrue(PlanFlow.shows(save, "保存模板"));
        EditText name = save.findViewById(R.id.ed_fanan_name);
        assertEquals("盆底肌基础模板", name.getText().toString());
        // A single space is refused as an empty name: the toast appears and the save screen stays
        // open.
        name.setText(" ");
        save.findViewById(R.id.btn_next).performClick();
        Host.run(300);
        assertTrue(PlanFlow.toasts().contains("治疗计划的名字不能为空"));
        name.setText("盆底肌基础模板");
        save.findViewById(R.id.btn_next).performClick();
        // Saving a template leads back to the template list, not to the work room.
        PlanFlow.next(ActivityIntelligentTemplateCreate.class, 8000);

        // Row 30002 is the edited template: usein stays "template" and groups has one entry per
        // chosen session, 3 here.
        JSONObject template = PlanFlow.storedOne("recipes", "recipeid", "30002");
        assertEquals("template", template.getString("usein"));
        assertEquals(3, template.getJSONArray("groups").length());
        assertEquals("盆底肌基础模板", template.getString("recipename"));
    }

    /**
     * With one session, the order screen lists only "第 1 次" and offers no move arrows.
     */
    @Test
    public void oneSessionTemplateOffersNoMoveDown() {
        Activity order = orderOf(editBasicTemplate(), "1");
        assertTrue(PlanFlow.shows(order, "第 1 次"));
        // The absence of "第 2 次" shows the count picked on the form reached the order screen.
        assertTrue(!PlanFlow.shows(order, "第 2 次"));
        // the only session is also the last: neither "up" nor "down" is offered
        assertEquals(View.GONE, order.findViewById(R.id.iv_order_up).getVisibility());
        assertEquals(View.GONE, order.findViewById(R.id.iv_order_down).getVisibility());
    }

    /** The doctor's own "盆底肌基础模板" opened for editing, its program shown. */
    private static Activity editBasicTemplate() {
        Activity list = templates();
        // The search narrows the list so inRow finds the row of the doctor's own template.
        search(list, "盆底肌基础");
        PlanFlow.inRow(list, "盆底肌基础模板", R.id.btn_tmape_edit).performClick();
        Activity form = PlanFlow.next(ActivityIntelligentCreate.class, 8000);
        // The form fills after it opens, so the test waits for a program row; the text has two
        // spaces before the parenthesis, exactly as the form shows it.
        assertTrue(Host.until(() -> PlanFlow.shows(form, "盆底肌放松训练  (20分钟)"), 8000));
        return form;
    }

    /** The form set to the given number of sessions, through the electrode screen to the order screen. */
    private static Activity orderOf(Activity form, String sessions) {
        // The session-count row opens a picker, and pick chooses the value given as text.
        form.findViewById(R.id.ll_treat_count).performClick();
        PlanFlow.pick(form, sessions);
        form.findViewById(R.id.btn_next).performClick();
        // The electrode screen is saved unchanged, which leads on to the order screen.
        PlanFlow.next(ActivityElectrodeCreate.class, 8000).findViewById(R.id.btn_save).performClick();
        return PlanFlow.next(ActivityElectrodeOrder.class, 8000);
    }

    /**
     * A template created by another doctor refuses both delete and edit, while the doctor's own
     * template is deleted after a confirmation.
     */
    @Test
    public void onlyTheProducerDeletesATemplate() throws Exception {
        Activity list = templates();
        search(list, "陈医生");
        PlanFlow.inRow(list, "陈医生的疼痛模板", R.id.btn_tmape_del).performClick();
        Host.run(300);
        assertTrue(PlanFlow.toasts().contains("只能删除自己创建的模板！"));
        PlanFlow.inRow(list, "陈医生的疼痛模板", R.id.btn_tmape_edit).performClick();
        Host.run(300);
        assertTrue(PlanFlow.toasts().contains("只能编辑自己创建的模板！"));
        // A refused edit opens no screen, so Host.next finds nothing started and returns null.
        assertEquals(null, Host.next(300));

        search(list, "产后康复");
        PlanFlow.inRow(list, "产后康复通用模板", R.id.btn_tmape_del).performClick();
        // Deleting asks for a confirmation, answered with "确定".
        PlanFlow.answer("确定");
        assertTrue(Host.until(() -> PlanFlow.toasts().contains("删除成功"), 8000));
        // An empty keyword lists all templates again, so both rows can be checked.
        search(list, "");
        assertTrue(PlanFlow.listed(list, PlanFlow.plan("陈医生的疼痛模板")));
        assertTrue(!PlanFlow.listed(list, PlanFlow.plan("产后康复通用模板")));
        // Deleting marks the row: 30005 is still stored with deleted true, while 30006 is not
        // marked.
        assertTrue(PlanFlow.storedOne("recipes", "recipeid", "30005").getBoolean("deleted"));
        assertTrue(!PlanFlow.storedOne("recipes", "recipeid", "30006").getBoolean("deleted"));
    }
}
