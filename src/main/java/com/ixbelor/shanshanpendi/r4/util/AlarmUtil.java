/*
 * Schedules periodic background data sync from a stored "synchronization_time" JSON value that
 * holds a "startTime" in HH:mm. doService checks the logged-in user's offline flag, then starts an
 * hourly Timer task and schedules a persisted JobScheduler job from the stored value. The hourly
 * task, between 8 and 20 o'clock, fetches the server's synchronization_time parameter, stores it,
 * and reschedules the job when it differs from what was stored. The static Timer and task are
 * shared by all callers, and timerCancel stops the task.
 */
package com.ixbelor.shanshanpendi.r4.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PersistableBundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.blankj.utilcode.util.LogUtils;
import com.ixbelor.shanshanpendi.core.UserManager;
import com.ixbelor.shanshanpendi.db.helper.DbHeper;
import com.ixbelor.shanshanpendi.entity.UserInfo;
import com.ixbelor.shanshanpendi.entity.r4.SystemParamModule;
import com.ixbelor.shanshanpendi.preference.GlobalInfoHelper;
import com.ixbelor.shanshanpendi.protocol.r4.TaskSystemCode;
import com.ixbelor.shanshanpendi.utils.DateUtil;
import com.ixbelor.shanshanpendi.utils.HttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.vallalix.ble.JobSchedulerService;
import com.vallalix.ble.NetworkConnectChangedReceiver;
import com.vallalix.ble.VallaLixApplication;
import com.sybeno.framework.utils.StringUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import okhttp3.Request;
import okhttp3.Response;


public class AlarmUtil {
    private static Timer timer = new Timer();
    /**
     * A TimerTask can be scheduled only once, so timerCancel resets this to null and the next
     * doService creates a new one.
     */
    private static GetSyncTime timerTask;

    /**
     * Key in the job's PersistableBundle extras, with values such as TASK_SYNC_DATA, so the job
     * service can tell which kind of task it is running.
     */
    public static final String TASK_TYPE="taskType";

    public static final String TASK_SYNC_DATA="task_sync_data";

    public static final String TASK_GET_SYNC_TIME="task_get_sync_time";

    /**
     * 按同步时间设置闹钟
     */
    public static void doAlarm() {
        String value = GlobalInfoHelper.getInstance().getValue("synchronization_time");
        // When nothing is stored, no alarm is set.
        if (!StringUtil.isBlank(value)) {
            // Here the hour is taken from the "HH:mm" startTime. Only the hour is set, so minutes and
            // seconds keep their current values.
            int startHour = Integer.parseInt(JSON.parseObject(value, Feature.AutoCloseSource).getString("startTime").split(":")[0].trim());
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, startHour);
            AlarmManager alarmManager = (AlarmManager) VallaLixApplication.getInstance().getSystemService(Context.ALARM_SERVICE);
            // Request code 0 with an equal intent and flags 0 yields the same PendingIntent on
            // each call, so a new alarm replaces the previous one.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(VallaLixApplication.getInstance(), 0,
                    new Intent(VallaLixApplication.getContext(), NetworkConnectChangedReceiver.class), 0);
            if (Build.VERSION.SDK_INT >= 19) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
            } else {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
            }
        }
    }


    /**
     * 创建后台服务
     */
    public static void doService() {
        List<UserInfo> userInfos = DbHeper.UserInfoDB.getUserInfoByloginToken(UserManager.getToken());
        if (userInfos!=null&&userInfos.size()>0){
            LogUtils.d("是否可以同步下载数据 ：" + userInfos.get(0).getAppCanOffline());
            // A matching user whose offline flag is "N" (any case) gets no timer and no job; when
            // no user matches the token, scheduling goes ahead.
            if ("N".equalsIgnoreCase(userInfos.get(0).getAppCanOffline())) {
                return;
            }
        }
        // The first run falls on the next whole hour with seconds zeroed, e.g. 14:25:40 gives
        // 15:00:00.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.HOUR_OF_DAY,1);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        LogUtils.d("开始下载 同步时间 的开始时间时间：" + DateUtil.formatDate(calendar.getTime()));
        if (timerTask == null) {
            timerTask = new GetSyncTime();
        }

        // After the first run the task repeats every 3,600,000 ms.
        timer.schedule(timerTask, calendar.getTime(), TimeUnit.HOURS.toMillis(1));

        // The job is built from the value stored now, without waiting for the hourly task to
        // refresh it.
        execJob();
    }

    /**
     * Nothing is scheduled when getRepeatSyncData returns null, that is when the stored config is
     * missing or has a startTime that is not HH:mm.
     */
    private static void execJob() {
        int sdkInt = Build.VERSION.SDK_INT;
        JobInfo jobInfo = getRepeatSyncData();
        if (jobInfo != null) {
            ((JobScheduler) VallaLixApplication.getInstance().getSystemService(Context.JOB_SCHEDULER_SERVICE)).schedule(jobInfo);
        }
    }


    private  static class GetSyncTime extends TimerTask{

        @Override
        public void run() {
            Calendar calendar = Calendar.getInstance();
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            LogUtils.d("获取同步时间任务");
            // Runs only from 08:00 up to hours 20:xx inclusive; at hour 21 or later, or before 8,
            // the task cancels itself and won't run again until a new task is scheduled.
            if (hour >= 8&&hour<=20){
                LogUtils.d("在时间范围内  开始获取同步时间");
                // The request only acts as a trigger; the parameter fetch and storing happen in
                // parseNetworkResponse, and onResponse does nothing.
                HttpUtils.get("http://www.soso.com/websearch/features/year.jsp", new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {

                    }

                    @Override
                    public String parseNetworkResponse(Response response) throws Exception {
                        // Only the first returned parameter is used.
                        List<SystemParamModule> list = new TaskSystemCode().getParams(new String[]{"synchronization_time"}).getList();
                        if (list!=null&&list.size()>0){
                            SystemParamModule systemParamModule = list.get(0);
                            String parametercode = systemParamModule.getParametercode();
                            String cron = systemParamModule.getParamvalue();
                            String value = GlobalInfoHelper.getInstance().getValue("synchronization_time");
                            // The comparison must run before putValue below, since putValue
                            // overwrites the stored value that matchTime reads; done afterwards,
                            // it would never see a change.
                            boolean changed = matchTime(cron);
                            // The value is stored only when the returned code, trimmed, equals
                            // synchronization_time in any case.
                            if ("synchronization_time".equalsIgnoreCase(parametercode.trim())){
                                cron = systemParamModule.getParamvalue();
                                GlobalInfoHelper.getInstance().putValue("synchronization_time",cron);
                            }
                            if (changed){
                                LogUtils.d("下载同步时 ，发现同步时间发生变化 重设同步时间任务");
                                execJob();
                            }
                        }


                        // Returns the superclass result so the normal response handling still
                        // runs.
                        return super.parseNetworkResponse(response);
                    }
                });
            }else {
                cancel();
            }

        }
    }

    /**
     * 计算两个时间之间相差的天、小时、分、秒
     */
    public static String calcBeteewnDate(Calendar calendar1, Calendar calendar2) {

        Date beginDate = calendar1.getTime();
        Date endDate = calendar2.getTime();
        // Positive when calendar1 is later than calendar2.
        long between = (beginDate.getTime() - endDate.getTime());  //得到两者的毫秒数

        int yearf = calendar1.get(Calendar.YEAR);
        int yearb = calendar2.get(Calendar.YEAR);
        int monthf = calendar1.get(Calendar.MONTH);
        int monthb = calendar2.get(Calendar.MONTH);

        int daysYear = monthf - monthb;

        int dayf = calendar1.get(Calendar.DATE);
        int dayb = calendar2.get(Calendar.DATE);

        int daysMonth = dayf - dayb;

        if (daysMonth < 0) {
            daysYear -= 1;
            calendar1.add(Calendar.MONTH, -1);
            daysMonth += calendar1.getActualMaximum(Calendar.DATE);
        }

        if (daysYear < 0) {
            daysYear += 12;
        }

        int month = daysYear % 12;


        // Each unit subtracts the larger units already taken, so hours stay in 0 to 23 and minutes
        // and seconds in 0 to 59 for a positive difference.
        long days = between / (1000 * 60 * 60 * 24);
        long hours = (between - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long min = (between - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
        long second = between / 1000 - days * 24 * 60 * 60 - hours * 60 * 60 - min * 60;

        return daysMonth + "天" + hours + "小时" + min + "分" + second + "秒";
    }

    private static JobInfo getRepeatSyncData() {
        String value = GlobalInfoHelper.getInstance().getValue("synchronization_time");
        if (!StringUtil.isBlank(value)) {
            JSONObject entitys = JSON.parseObject(value);
            String startTime = entitys.getString("startTime");
            int repeatinterval = entitys.getIntValue("repeatinterval");

            try {
                // Rejects a startTime that is not HH:mm before it is split, returning no job.
                DateUtil.parseStringToDate(startTime, "HH:mm");
            } catch (Exception e) {
                return null;
            }

            try {
                String[] split = startTime.split(":");
                String hour = split[0];
                String minute = split[1];

                //开始时间  结束时间
                Calendar calendar = Calendar.getInstance();
                Calendar calendar1 = Calendar.getInstance();
                calendar1.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hour));
                calendar1.set(Calendar.MINUTE, Integer.parseInt(minute));

                long delaytime=0;
                // A start time already past today moves to tomorrow: at 14:25 a startTime of 09:30
                // becomes tomorrow 09:30, a delay of about 19 h 5 min. Both calendars are read at
                // nearly the same moment, so their seconds match and the delay is close to whole
                // minutes.
                if (calendar1.getTime().getTime()-calendar.getTime().getTime()<0){
                    calendar1.add(Calendar.DATE,+1);
                }

                delaytime = calendar1.getTime().getTime()-calendar.getTime().getTime();

                LogUtils.d("时间1："+ DateUtil.formatDate(calendar1.getTime()));
                LogUtils.d("当前时间："+DateUtil.formatDate(calendar.getTime()));
                LogUtils.d("时间2： "+delaytime);
                LogUtils.d("时间3： "+calcBeteewnDate(calendar1, calendar));

                LogUtils.d("delaytime:" + DateUtil.calMutitls((int) delaytime));
                JobInfo.Builder builder = new JobInfo.Builder(((int) Math.random())*(10000),
                        new ComponentName(VallaLixApplication.getInstance(), JobSchedulerService.class));
                // The job runs no earlier than the computed delay, so it first fires at the next
                // start time.
                builder.setMinimumLatency(TimeUnit.MILLISECONDS.toMillis(delaytime));
                // On retry the wait grows linearly from 20 minutes.
                builder.setBackoffCriteria(TimeUnit.MINUTES.toMillis(20), JobInfo.BACKOFF_POLICY_LINEAR);
                //设备重启了。。这个任务还会存在。
                builder.setPersisted(true);


                PersistableBundle persistableBundle = new PersistableBundle();
                persistableBundle.putString(TASK_TYPE, AlarmUtil.TASK_SYNC_DATA);
                builder.setExtras(persistableBundle);
                // The job waits until some network connection is available.
                builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
                return builder.build();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            LogUtils.d("没有获取到定时任务配置数据");
        }
        return null;

    }


    /**
     * Cancels the task and purges cancelled tasks from the timer queue; the Timer thread itself
     * keeps running so doService can reuse it.
     */
    public static void timerCancel(){
        try {
            if (timerTask!=null) {
                timerTask.cancel();
            }
            if (timer!=null){
                timer.purge();
            }
            timerTask=null;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns true when cron is non-blank and either nothing is stored or it differs from the
     * stored value after trimming and ignoring case; a blank cron always gives false.
     */
    private static boolean matchTime(String cron){
        String value = GlobalInfoHelper.getInstance().getValue("synchronization_time");
        if (!StringUtil.isBlank(value)&&!StringUtil.isBlank(cron)){
            if (cron.trim().equalsIgnoreCase(value.trim())){
                return false;
            }else {
                return true;
            }

        }else if (StringUtil.isBlank(value)&&!StringUtil.isBlank(cron)){
            return true;
        }else {
            return false;
        }
    }

}
