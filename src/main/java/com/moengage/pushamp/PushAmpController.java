/*
 * Decides whether push-amp sync may run and drives it. scheduleSync checks opt-out and remote
 * config, then books a JobScheduler job on Lollipop and later, or a wake-up alarm before that,
 * after the repository's minimum delay. When the job or alarm fires, syncMessages starts a server
 * sync task on the dispatcher and books the next sync, so scheduled syncs repeat as a chain. A
 * foreground sync starts a task without booking another. fetchAndShowCampaigns pulls campaigns
 * through the repository and passes each payload map to the push module's handler.
 */
package com.moengage.pushamp;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.moe.pushlibrary.utils.MoEHelperUtils;
import com.moengage.core.Logger;
import com.moengage.core.MoEDispatcher;
import com.moengage.core.MoEUtils;
import com.moengage.core.model.MoEJobParameters;
import com.moengage.core.model.RemoteConfiguration;
import com.moengage.push.PushHandler;
import com.moengage.push.PushManager;
import com.moengage.pushamp.repository.PushAmpRepository;
import com.moengage.pushamp.repository.models.PushAmpSyncRequest;
import com.moengage.pushamp.repository.models.PushAmpSyncResponse;
import com.moengage.pushamp.repository.remote.PushAmpServerSyncTask;

import java.util.List;
import java.util.Map;

public class PushAmpController {

    public final PushAmpRepository repository;

    PushAmpController(PushAmpRepository repository) {
        this.repository = repository;
    }

    public void showPush(Context context, @Nullable List<Map<String, String>> messagePayload) {
        Logger.v(PushAmpConstants.MODULE_TAG + "PushAmpController showPush() : Push Amp synced. Will try to" +
                " show messages.");
        // A null list means there is nothing to show; an empty list simply loops zero times.
        if (messagePayload == null) {
            Logger.v(PushAmpConstants.MODULE_TAG + "PushAmpController showPush(): No push messages to be shown");
            return;
        }
        PushHandler pushHandler = PushManager.getInstance().getPushHandler();
        // Without a push handler, every payload in the list is dropped.
        if(pushHandler == null){
            Logger.e(PushAmpConstants.MODULE_TAG+ "PushAmpController showPush() : Cannot show push, push module not found");
            return;
        }

        for (Map<String, String> pushPayload : messagePayload) {
            pushHandler.handlePushPayload(context, pushPayload);
        }
    }

    void scheduleSync(Context context) {
        Logger.v(PushAmpConstants.MODULE_TAG + "PushAmpController scheduleServerSync() : Will schedule server sync.");

        // If a check fails, nothing is booked, so the sync chain stops until scheduleSync is
        // called again.
        if (!shouldSync())
            return;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            scheduleSyncJob(context, repository.getMinimumSyncDelay());
        } else {
            scheduleSyncAlarm(context, repository.getMinimumSyncDelay());
        }
    }

    private void scheduleSyncAlarm(Context context, long delayInMillis) {
        Logger.v(PushAmpConstants.MODULE_TAG + "PushAmpController scheduleSyncAlarm() : Scheduling sync alarm");

        Intent syncIntent = new Intent(context, PushAmpAlarmReceiver.class);
        syncIntent.setAction(PushAmpConstants.ACTION_SYNC_MESSAGES);

        // The fixed request code and FLAG_UPDATE_CURRENT make a new booking replace the pending
        // alarm instead of adding a second one.
        PendingIntent broadcast = PendingIntent.getBroadcast(context, PushAmpConstants.PUSH_AMP_SYNC_ALARM_ID,
                syncIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            // Uses a wall-clock trigger that wakes the device: with a delay of 900000 ms, the
            // alarm fires 15 minutes from now.
            alarmManager.set(AlarmManager.RTC_WAKEUP, MoEUtils.currentTime() + delayInMillis, broadcast);
        }
    }


    @SuppressLint("MissingPermission")
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void scheduleSyncJob(Context context, long delayInMillis) {
        Logger.v(PushAmpConstants.MODULE_TAG + "PushAmpController scheduleSyncJob() : scheduling sync job");

        ComponentName serviceComponent = new ComponentName(context, PushAmpSyncJob.class);
        // A fixed job ID means scheduling again replaces any pending sync job.
        JobInfo.Builder builder = new JobInfo.Builder(PushAmpConstants.PUSH_AMP_SYNC_JOB_ID, serviceComponent);
        // deadline is relative to now: one hour after the minimum latency
        builder.setOverrideDeadline(delayInMillis + (60 * 60 * 1000));
        // With a 15-minute delay, the job may run from minute 15 and is forced to run by minute
        // 75, even if the network constraint is not met.
        builder.setMinimumLatency(delayInMillis);
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        // A persisted job needs RECEIVE_BOOT_COMPLETED, so the job survives a reboot only when the
        // app holds that permission.
        if (MoEHelperUtils.hasPermission(context, Manifest.permission.RECEIVE_BOOT_COMPLETED)) {
            builder.setPersisted(true);
        }
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (jobScheduler != null) {
            jobScheduler.schedule(builder.build());
        }
    }

    /**
     * jobParameters is null for alarm and foreground syncs and is set only when PushAmpSyncJob
     * starts the sync.
     */
    private void startServerSync(Context context, boolean startAfterAppOpen, MoEJobParameters jobParameters) {
        PushAmpServerSyncTask task = new PushAmpServerSyncTask(context, startAfterAppOpen, jobParameters);
        MoEDispatcher.getInstance(context).startTask(task);
    }

    /**
     * Blocks on the repository's server fetch, so it must run off the main thread; nothing is
     * shown on failure or when the campaign list is null.
     */
    @WorkerThread
    public void fetchAndShowCampaigns(Context context, PushAmpSyncRequest fetchCampaigns) {
        PushAmpSyncResponse response = repository.fetchCampaignsFromServer(fetchCampaigns);
        if (response.isSuccessful && response.campaignList != null) {
            showPush(context, response.campaignList);
        }
    }

    void syncOnForeground(Context context) {
        Logger.v(PushAmpConstants.MODULE_TAG + "PushAmpController syncOnAppForeground() : App came to " +
                "foreground. Will try to fetch push-amp messages.");
        startServerSync(context, true, null);
    }

    /**
     * Starts the sync task first and then books the next sync, so each fired job or alarm sets up
     * the following one.
     */
    void syncMessages(Context context, @Nullable MoEJobParameters jobParameters) {
        startServerSync(context, false, jobParameters);
        scheduleSync(context);
    }

    /**
     * Checks opt-out, then app enabled, then push-amp enabled; the first failing check returns
     * false.
     */
    public boolean shouldSync() {
        if (repository.isPushNotificationOptedOut()) {
            Logger.e(PushAmpConstants.MODULE_TAG + "PushAmpController shouldSync() : Push " +
                    "notifications are opted out, disabling push-amp.");
            return false;
        }

        RemoteConfiguration remoteConfig = repository.getRemoteConfig();
        if (!remoteConfig.isAppEnabled()) {
            Logger.e(PushAmpConstants.MODULE_TAG + "PushAmpController shouldSync() : App is disabled, disabling" +
                    " push-amp.");
            return false;
        }

        if (!remoteConfig.isPushAmpEnabled()) {
            Logger.e(PushAmpConstants.MODULE_TAG + "PushAmpController shouldSync() : Push amp is disabled.");
            return false;
        }
        return true;
    }
}
