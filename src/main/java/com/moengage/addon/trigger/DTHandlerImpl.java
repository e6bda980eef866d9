/*
 * Implements the DTHandler contract for device trigger campaigns by queuing sync and show tasks on
 * the shared dispatcher and scheduling the next background sync. A sync request compares the
 * stored last sync time plus the remote sync interval with the current time. When a sync is due,
 * it starts a DTNetworkTask with SYNC_API and then schedules the next fetch: through JobScheduler
 * on Lollipop and above, or through a one-shot RTC_WAKEUP alarm below. Job callers pass an
 * OnJobComplete and JobParameters so the network task can end their job, while the public
 * overloads pass null for both.
 */
package com.moengage.addon.trigger;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.moengage.core.ConfigurationCache;
import com.moengage.core.ConfigurationProvider;
import com.moengage.core.Logger;
import com.moengage.core.MoEDTManager;
import com.moengage.core.MoEDispatcher;
import com.moengage.core.OnJobComplete;

import org.json.JSONObject;

@Keep
public class DTHandlerImpl implements MoEDTManager.DTHandler {

    private static final String TAG = "DTHandlerImpl";
    private static DTHandlerImpl instance;


    public DTHandlerImpl() {
        instance = this;
    }

    public static DTHandlerImpl getInstance() {
        if (instance == null) {
            instance = new DTHandlerImpl();
        }
        return instance;
    }

    @Override
    public void syncTriggersIfRequired(@NonNull Context context) {

        syncTriggersIfRequired(context, null, null);

    }

    /**
     * Puts a CheckAndShowDTCampaignTask at the head of the dispatcher queue so it runs before
     * tasks already waiting. An exception while queuing is only logged.
     */
    @Override
    public void showTriggerCampaignIfPossible(@NonNull Context context, @NonNull String moECampaignId, @NonNull JSONObject pushPayload) {
        try {
            Logger.v(TAG + " showTriggerCampaignIfPossible() : trying to show trigger campaign");
            MoEDispatcher.getInstance(context)
                    .addTaskToQueueBeginning(new CheckAndShowDTCampaignTask(context, moECampaignId, pushPayload));

        } catch (Exception e) {
            Logger.f(TAG + " showTriggerCampaignIfPossible() : ", e);
        }
    }


    @Override
    public void forceSyncDeviceTriggers(@NonNull Context context) {


        forceSyncDeviceTriggers(context, null, null);

    }

    /**
     * Schedules a background fetch for device triggers.
     *
     * @param context the application context.
     */
    @Override
    public void scheduleBackgroundSync(Context context) {

        Logger.v(TAG + " scheduleBackgroundSync() : scheduling background fetch");

        try {

            if (!ConfigurationProvider.getInstance(context).isDTBackgroundSyncEnabled())
                return;

            long fetchInterval = ConfigurationCache.getInstance()
                    .getRemoteConfiguration().getRealTimeTriggerSyncTime();

            Intent fetchIntent = new Intent(context, DTSyncAlarmReceiver.class);
            fetchIntent.setAction("ACTION_SYNC_MESSAGES");

            // Request code 10002 with FLAG_UPDATE_CURRENT makes repeated calls reuse one
            // PendingIntent for this receiver and action.
            PendingIntent pendingIntent
                    = PendingIntent.getBroadcast(context, 10002, fetchIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            AlarmManager alarmManager
                    = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                scheduleFetchJob(context, fetchInterval);
            } else {
                // This alarm fires once, fetchInterval milliseconds from now in wall-clock time,
                // and wakes the device. The next alarm is set only when a later sync runs this
                // method again.
                alarmManager.set(AlarmManager.RTC_WAKEUP,
                        System.currentTimeMillis() + fetchInterval,
                        pendingIntent);
            }

        } catch (Exception e) {
            Logger.f(TAG + "scheduleBackgroundSync() : ", e);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void scheduleFetchJob(Context context, long interval) {
        ComponentName componentName = new ComponentName(context, DTSyncJob.class);

        // With the fixed job id 99912, scheduling again replaces the pending job instead of adding
        // a second one. For example, an interval of 900000 ms gives a job that runs no earlier
        // than 900000 ms and no later than 4500000 ms, on any network.
        JobInfo.Builder builder = new JobInfo.Builder(99912, componentName);
        // the deadline is a delay from now: the sync interval plus 1 hr
        builder.setOverrideDeadline(interval + 60 * 60 * 1000);
        builder.setMinimumLatency(interval);
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);

        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (null != jobScheduler)
            jobScheduler.schedule(builder.build());
    }

    /**
     * Syncs only when the last sync time plus the interval is already past. For example, a last
     * sync at 1000000 with an interval of 3600000 gives 4600000: a call at 4000000 only logs,
     * while a call at 5000000 syncs and reschedules.
     */
    void syncTriggersIfRequired(@NonNull Context context, @Nullable OnJobComplete jobListener, @Nullable JobParameters parameters) {
        try {
            Logger.v(TAG + "syncTriggersIfRequired() : will sync if required");
            ConfigurationProvider provider = ConfigurationProvider.getInstance(context);
            if (provider.getDTLastSyncTime() + ConfigurationCache.getInstance().getRemoteConfiguration().getRealTimeTriggerSyncTime() < System.currentTimeMillis()) {
                forceSyncDeviceTriggers(context, jobListener, parameters);
                scheduleBackgroundSync(context);
            } else {
                Logger.v(TAG + " syncTriggersIfRequired() : DT trigger sync not required");
            }
        } catch (Exception e) {
            Logger.f(TAG + " syncTriggersIfRequired() : ", e);
        }

    }

    /**
     * Starts the SYNC_API task whatever the last sync time is. The callback and parameters travel
     * with the task so it can end the job when the task finishes or fails.
     */
    void forceSyncDeviceTriggers(Context context, @Nullable OnJobComplete jobCallback, @Nullable JobParameters parameters) {
        try {
            Logger.v(TAG + " forceSyncDeviceTriggers() : force sync device trigger");
            MoEDispatcher.getInstance(context).startTask(new DTNetworkTask(context, DTController.NETWORK_CALL_TYPE.SYNC_API, jobCallback, parameters));
        } catch (Exception e) {
            Logger.f(TAG + " forceSyncDeviceTriggers() : ", e);
        }
    }
}
