/*
 * Logs a notification click as an asynchronous SDK task. It returns its result unchanged when the
 * intent is null, has no extras, or its extras carry no campaign id. Otherwise it reports the
 * click to analytics with the app-opened flag, then logs it through the notification utils, and
 * only then marks the result successful.
 */
package com.moengage.pushbase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.moengage.core.Logger;
import com.moengage.core.MoEUtils;
import com.moengage.core.analytics.AnalyticsHelper;
import com.moengage.core.executor.SDKTask;
import com.moengage.core.executor.TaskResult;
import com.moengage.pushbase.push.MoEngageNotificationUtils;

public class LogNotificationClickTask extends SDKTask {
    private Intent intent;
    private boolean isAppOpened;

    public LogNotificationClickTask(Context context, Intent intent, boolean isAppOpened) {
        super(context);
        this.intent = intent;
        this.isAppOpened = isAppOpened;
    }

    @Override
    public TaskResult execute() {
        try {
            Logger.v("LogNotificationClickTask execute() : Started Execution.");

            if(intent == null) {
                return taskResult;
            }

            Bundle extras = intent.getExtras();

            if(extras == null) {
                return taskResult;
            }

            // An empty campaign id counts as missing, so such payloads are never counted as
            // clicks.
            if(MoEUtils.isEmptyString(MoEngageNotificationUtils.getCampaignIdIfAny(extras))) {
                return taskResult;
            }

            AnalyticsHelper.getInstance(context).onNotificationClicked(context, extras, isAppOpened);
            MoEngageNotificationUtils.logNotificationClick(context, intent);
            // Set only after both logging calls return. An exception from either one leaves the
            // result unmarked and is only logged.
            taskResult.setIsSuccess(true);

            Logger.v("LogNotificationClickTask execute() : Completed Execution.");

        } catch (Exception e) {
            Logger.e("LogNotificationClickTask execute() : Exception ", e);
        }

        return taskResult;
    }

    @Override
    public String getTaskTag() {
        return "LOG_NOTIFICATION_CLICK";
    }

    @Override
    public boolean isSynchronous() {
        return false;
    }
}
