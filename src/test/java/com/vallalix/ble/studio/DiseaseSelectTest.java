/*
 * Drives the disease picker screen as a logged-in doctor and checks both what it hands back over
 * EventBus and what the backend stores. open() registers the Picked subscriber before it launches
 * the screen, so an event posted on confirm has a receiver, and tearDown unregisters it. The first
 * test adds a new disease under a chosen type through the add dialog and confirms it. The second
 * test checks three refusals: no disease chosen, a name that is too short, and a listed name
 * edited afterwards.
 */
package com.vallalix.ble.studio;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.ixbelor.shanshanpendi.entity.MessageEvent;
import com.ixbelor.shanshanpendi.r4.studio.activity.SelectDiseaseTypeActivity;
import com.ixbelor.shanshanpendi.r4.studio.entity.DiseaseNameBean;
import com.vallalix.ble.AppRunner;
import com.vallalix.ble.Host;
import com.vallalix.ble.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The disease of a plan, picked from the server's list or added to it (SelectDiseaseTypeActivity). */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DiseaseSelectTest {

    /** Receives what the screen hands to the plan's save screen (EventBus code 6). */
    public static class Picked {
        /**
         * Stays null until a code 6 event arrives; the second test relies on that to prove nothing
         * was handed over.
         */
        DiseaseNameBean bean;

        @Subscribe
        public void on(MessageEvent e) {
            // Other codes posted on the default bus are ignored, so only the picker's hand-over
            // fills bean.
            if (e.getMsgCode() == 6) {
                bean = (DiseaseNameBean) e.getData();
            }
        }
    }

    /**
     * JUnit makes a new test object for each test method, so every test starts with a fresh
     * subscriber whose bean is null.
     */
    private final Picked picked = new Picked();

    private Activity open() {
        PlanFlow.login(PlanFlow.DOCTOR);
        // Registering before the launch keeps the confirm event from being posted while nobody
        // listens.
        EventBus.getDefault().register(picked);
        // as the plan's save screen starts it, with no disease chosen yet
        Activity screen = Host.launch(new Intent(RuntimeEnvironment.getApplication(), SelectDiseaseTypeActivity.class));
        Host.run(1000);
        return screen;
    }

    @After
    public void tearDown() {
        // Without this the registration stays on the shared default bus into later tests.
        EventBus.getDefault().unregister(picked);
    }

    @Test
    public void doctorAddsDiseaseToTypeAndPicksIt() throws Exception {
        Activity screen = open();
        // the disease field is blocked until a type is chosen: a tap there opens the type list
        PlanFlow.tap(screen, screen.findViewById(R.id.tv_add));
        PlanFlow.pick(screen, "疼痛");
        assertTrue(PlanFlow.shows(screen, "疼痛"));
        // Now that a type is chosen, the same tap opens the add dialog instead of the type list.
        PlanFlow.tap(screen, screen.findViewById(R.id.tv_add));
        assertTrue(Host.dialog() != null);
        ((EditText) Host.dialog().findViewById(R.id.edt_content)).setText("神经性疼痛");
        PlanFlow.answer("确定");
        Host.run(1000);
        assertEquals("神经性疼痛", ((EditText) screen.findViewById(R.id.edt_disease)).getText().toString());
        // storedOne also asserts there is exactly one such row, so the add did not store a
        // duplicate.
        JSONObject added = PlanFlow.storedOne("diseases", "name", "神经性疼痛");
        assertEquals("3", added.getString("typeId"));

        screen.findViewById(R.id.btn_confirm).performClick();
        Host.run(300);
        assertTrue(screen.isFinishing());
        // The handed-over name joins type and disease with " - ", for example "疼痛" and "神经性疼痛"
        // give "疼痛 - 神经性疼痛".
        assertEquals("疼痛 - 神经性疼痛", picked.bean.getUmsBaseDiseaseName());
        assertEquals("3", picked.bean.getUmsBaseDiseaseTypeId());
        // The event carries the id the backend gave the new row, not one made up on the device.
        assertEquals(added.getString("id"), picked.bean.getUmsBaseDiseaseId());
    }

    @Test
    public void diseaseMustBeListedAndThreeToThirtyCharacters() throws Exception {
        Activity screen = open();
        screen.findViewById(R.id.tv_disease_type).performClick();
        PlanFlow.pick(screen, "产后康复");
        screen.findViewById(R.id.btn_confirm).performClick();
        Host.run(300);
        // Confirming with only a type chosen is refused with a toast, and nothing is handed over.
        assertTrue(PlanFlow.toasts().contains("请选择一项病症"));

        PlanFlow.tap(screen, screen.findViewById(R.id.tv_add));
        ((EditText) Host.dialog().findViewById(R.id.edt_content)).setText("腹痛");
        PlanFlow.answer("确定");
        // "腹痛" has two characters, one below the minimum of three, so the dialog refuses it and
        // stays open.
        assertTrue(PlanFlow.toasts().contains("病症字数必须在3-30个字之间"));
        assertTrue(Host.dialog() != null);
        assertEquals(0, PlanFlow.stored("diseases", "name", "腹痛").length());
        // Dismissed so that later lookups through Host.dialog() do not find this dialog.
        Host.dialog().dismiss();

        // a listed disease whose text is changed afterwards is no longer a choice
        PlanFlow.tapRow(screen, "腹直肌分离");
        ((EditText) screen.findViewById(R.id.edt_disease)).setText("腹直肌分离症");
        Host.run(500);
        screen.findViewById(R.id.btn_confirm).performClick();
        Host.run(300);
        // A listed row was tapped but its text then changed, so confirm keeps the screen open and
        // bean stays null.
        assertTrue(!screen.isFinishing());
        assertNull(picked.bean);
    }
}
