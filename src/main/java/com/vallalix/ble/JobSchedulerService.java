package com.vallalix.ble;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;

import com.ixbelor.shanshanpendi.r4.util.AlarmUtil;
import com.vallalix.ble.sync.SynchronouDataService;

/**
 * Target of the jobs that AlarmUtil schedules. A job whose extra taskType is task_sync_data
 * starts the offline data sync service; the service then runs on its own, so the job ends at once.
 */
public class JobSchedulerService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        String taskType = params.getExtras().getString(AlarmUtil.TASK_TYPE);
        if (AlarmUtil.TASK_SYNC_DATA.equals(taskType)) {
            startService(new Intent(this, SynchronouDataService.class));
        }
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
