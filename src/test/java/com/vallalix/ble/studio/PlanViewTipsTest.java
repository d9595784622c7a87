/*
 * Drives three studio screens through Robolectric with a logged-in user: the protocol viewer, the
 * tip shown after an out-of-hospital plan is saved, and the questionnaire tip a patient gets. The
 * shared steps (login, tap, text, fetch, savePlan, app) come from the static import of
 * WorkRoomFlow. Each viewer check reads the WebView's last loaded URL through its shadow, then
 * fetches that same URL with a plain GET to see the page the backend serves. The questionnaire
 * part saves a plan as another client while the doctor is still logged in, then logs in as a
 * patient and repeats the treatment screen's request.
 */
package com.vallalix.ble.studio;

import static com.vallalix.ble.studio.WorkRoomFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.ixbelor.shanshanpendi.base.ResponseParam;
import com.ixbelor.shanshanpendi.core.UrlManager;
import com.ixbelor.shanshanpendi.r4.studio.activity.ActivityStudioIndex;
import com.ixbelor.shanshanpendi.r4.studio.activity.AnswerQuestionnaireTipActivity;
import com.ixbelor.shanshanpendi.r4.studio.activity.ProtocolViewActivity;
import com.ixbelor.shanshanpendi.r4.studio.activity.SaveRecipeSuccessTipActivity;
import com.ixbelor.shanshanpendi.r4.studio.entity.AnswerQuestionnaireInfo;
import com.ixbelor.shanshanpendi.utils.HttpUtils;
import com.vallalix.ble.AppRunner;
import com.vallalix.ble.Host;
import com.vallalix.ble.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

/** The protocol viewer, the save-success tip and the questionnaire tip. */
@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class PlanViewTipsTest {

    /**
     * One test runs every part in order; the doctor's main screen from the first login is reused
     * to launch the later screens.
     */
    @Test
    public void protocolViewerAndTips() throws Exception {
        // the protocol viewer from the "Mine" page: the product manual by its code
        Activity main = login(DOCTOR);
        Host.run(500);
        main.findViewById(R.id.div_tab_mine).performClick();
        Host.run(300);
        // tap clears the recorded started activities before clicking, so the activity returned is
        // the one this click starts.
        Activity manual = tap(main.findViewById(R.id.layout_protocol));
        assertTrue(String.valueOf(manual), manual instanceof ProtocolViewActivity);
        assertEquals("BioStim ble/ble4/ble6/ble8 产品说明书", text(manual, R.id.common_title_bar_text));
        String url = shadowOf((WebView) manual.findViewById(R.id.wv_protocol_content)).getLastLoadedUrl();
        // Both query parameters are pinned: the protocol code after "?code=" and the flag
        // requestWyjkMicroServer=true.
        assertEquals(UrlManager.API_GET_PROTOCOL_CONTENT + "?code=protocol_BioStim_manual&requestWyjkMicroServer=true", url);
        assertTrue(fetch(url).contains("BioStim 产品说明书"));

        // the electrode-picture guide, opened by its web address as the electrode screen opens it
        Intent guide = new Intent(main, ProtocolViewActivity.class);
        guide.putExtra("protocolcode", UrlManager.V4_1_3_SHARE_URL_WX_ARTICLE_VIEWBYID + "edit_image_guide_intelligent_scheme");
        guide.putExtra("title", "治疗计划设置贴片图的指引");
        Activity web = Host.launch(guide);
        url = shadowOf((WebView) web.findViewById(R.id.wv_protocol_content)).getLastLoadedUrl();
        assertEquals(UrlManager.V4_1_3_SHARE_URL_WX_ARTICLE_VIEWBYID + "edit_image_guide_intelligent_scheme&requestWyjkMicroServer=true", url);
        assertTrue(fetch(url).contains("电极片图片编辑指引"));

        // the tip after an out-of-hospital plan is saved; "完成" returns to the work room
        SaveRecipeSuccessTipActivity.launch(main);
        // launch starts the tip from main, and Host.next picks up the activity that launch
        // started.
        Activity saved = Host.next(8000);
        assertTrue(String.valueOf(saved), saved instanceof SaveRecipeSuccessTipActivity);
        assertEquals("提交成功", text(saved, R.id.common_title_bar_text));
        Intent back = null;
        // Cleared so that getNextStartedActivity after the click returns the finish button's
        // intent and not an earlier start.
        shadowOf(app()).clearNextStartedActivities();
        saved.findViewById(R.id.btn_finish).performClick();
        back = shadowOf(app()).getNextStartedActivity();
        assertEquals(ActivityStudioIndex.class.getName(), back.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TOP makes Android reuse a running work room and drop what sits above
        // it, instead of stacking a new one.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(saved.isFinishing());

        // the questionnaire tip: five minutes into an out-of-hospital plan of a male patient
        String recipeId = savePlan("20001", "10003", "王先生夜间居家计划", "out", new String[][]{{"103"}}).getString("recipeid");
        Activity patientMain = login("13900000002");
        Host.run(300);
        Map<String, Object> map = new HashMap<>();
        // interfacename selects the backend method; recipeId ties the check to the plan saved
        // above.
        map.put("interfacename", "v20220421.checkMaleSendNotice");
        map.put("recipeId", recipeId);
        // the treatment screen's own request and its answer's use (ActivityInTreatment.checkMaleSendNotice)
        HttpUtils.PostJson(UrlManager.API_MICROSERVICE_SSDTBUS, map,
                new HttpUtils.CommonCallBack<AnswerQuestionnaireInfo>(patientMain, false) {
                    @Override
                    public void onSuccess(AnswerQuestionnaireInfo info, ResponseParam<AnswerQuestionnaireInfo> responseParam) {
                        // The tip opens only on success, so a failing request leaves no started
                        // activity and the instanceof check below fails.
                        AnswerQuestionnaireTipActivity.launch(patientMain, info);
                    }
                });
        Activity tip = Host.next(8000);
        assertTrue(String.valueOf(tip), tip instanceof AnswerQuestionnaireTipActivity);
        // The first-visit block is shown and the follow-up block is hidden for this answer.
        assertEquals(View.VISIBLE, tip.findViewById(R.id.ll_first_visit).getVisibility());
        assertEquals(View.GONE, tip.findViewById(R.id.ll_subsequent_visit).getVisibility());
        assertEquals(View.VISIBLE, tip.findViewById(R.id.tv_first_visit_tip2).getVisibility()); // has an app account
        // The first-visit button hides its block and shows the QR code block.
        tip.findViewById(R.id.tv_first_visit_btn).performClick();
        assertEquals(View.GONE, tip.findViewById(R.id.ll_first_visit).getVisibility());
        assertEquals(View.VISIBLE, tip.findViewById(R.id.ll_qr_code).getVisibility());
        // Closing the tip finishes it.
        tip.findViewById(R.id.ll_close).performClick();
        assertTrue(tip.isFinishing());
    }
}
