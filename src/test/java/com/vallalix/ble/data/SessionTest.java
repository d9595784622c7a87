package com.vallalix.ble.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ixbelor.shanshanpendi.core.UserManager;
import com.ixbelor.shanshanpendi.preference.GlobalInfoHelper;
import com.ixbelor.shanshanpendi.ui.activity.LoginActivity;
import com.vallalix.ble.AppRunner;
import com.vallalix.ble.Host;
import com.vallalix.ble.studio.WorkRoomFlow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** O4: the session the login stores, and the return to the login screen when the server no longer knows it (10501). */
@RunWith(AppRunner.class)
public class SessionTest {

    @Before
    public void freshProcess() {
        DataFlow.freshProcess();
    }

    @Test
    public void unknownTokenLogsOutToTheLoginScreen() {
        Activity main = Host.login(DataFlow.DOCTOR);
        Host.run(3000);
        String token = UserManager.getToken();
        assertFalse(token.isEmpty());
        assertEquals(token, GlobalInfoHelper.getInstance().getToken());
        assertEquals("10001", GlobalInfoHelper.getInstance().getUserId());

        // the server drops the session (for instance after a login on another phone)
        UserManager.setToken("expired" + token);
        WorkRoomFlow.openWorkRoom(main);

        Activity next = Host.next(10000);
        assertTrue(String.valueOf(next), next instanceof LoginActivity);
        assertEquals("", GlobalInfoHelper.getInstance().getToken());
        assertFalse(UserManager.isLogin());
    }
}
