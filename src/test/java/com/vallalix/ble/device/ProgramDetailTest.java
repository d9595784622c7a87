/*
 * Opens a program's detail in offline mode, as the offline list does, and taps 下载. It then checks
 * that the program is stored locally and that reopening the same intent no longer offers the
 * download. Storage is read back through ProgramTemplateHelper.findfangan and
 * TaskDeviceDetail.getOfflineData. The finally block empties the offline table whatever the
 * outcome.
 */
package com.vallalix.ble.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.ixbelor.shanshanpendi.db.base.DatabaseHelper;
import com.ixbelor.shanshanpendi.r4.studio.protocol.ProgramTemplateHelper;
import com.vallalix.ble.AppRunner;
import com.vallalix.ble.Host;
import com.vallalix.ujk.db.table.OfflineProgram;
import com.vallalix.ujk.entity.WorkOutModule;
import com.vallalix.ujk.protocol.TaskDeviceDetail;
import com.vallalix.ujk.ui.activity.ActivityWorkoutDetail;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** Offline list: a program's detail and its download for offline use (ActivityWorkoutDetail). */
@RunWith(AppRunner.class)
public class ProgramDetailTest {

    @Before
    public void setUp() {
        DeviceFlow.phoneReady();
    }

    @Test
    public void showsAndDownloadsAProgram() {
        DeviceFlow.login(DeviceFlow.DOCTOR);
        WorkOutModule module = new WorkOutModule();
        module.setWorkoutid("101");
        module.setName("盆底肌放松训练");
        module.setDescription("低频电刺激放松盆底肌群，缓解肌肉紧张");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ActivityWorkoutDetail.class)
                .putExtra("module", module).putExtra("offline", true); // as the offline program list opens it
        Activity detail = Host.launch(open);
        try {
            assertTrue(Host.texts(detail.getWindow().getDecorView()).containsAll(Arrays.asList(
                    "盆底肌放松训练", "低频电刺激放松盆底肌群，缓解肌肉紧张", "下载")));
            assertTrue(DeviceFlow.tapText(detail.getWindow().getDecorView(), "下载"));
            // The download completes asynchronously, so the local count for workout 101 is polled
            // for up to 10 seconds.
            assertTrue(Host.until(() -> new ProgramTemplateHelper().findfangan("101", 0) > 0, 10000));
            List<WorkOutModule> stored = new TaskDeviceDetail().getOfflineData(0);
            assertEquals("101", stored.get(0).getWorkoutid());
            // downloaded: opened again, it offers no download
            Activity again = Host.launch(open);
            assertTrue(!Host.texts(again.getWindow().getDecorView()).contains("下载"));
        } finally {
            // the app's SQLite helper is static and outlives the test's files
            DatabaseHelper.getInstand().deleteAllData(OfflineProgram.class);
        }
    }
}
