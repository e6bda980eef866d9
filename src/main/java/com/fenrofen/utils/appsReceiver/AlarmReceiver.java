package com.fenrofen.utils.appsReceiver;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenrofen.obejctClasses.retentionNotificationData.RetentionDayDataModel;
import com.fenrofen.retrofit.CommonApiCalls;
import com.fenrofen.utils.InternetCheck;
import com.fenrofen.utils.Log;
import com.fenrofen.utils.Utils;
import com.fenrofen.utils.databaseHelpers.RetentionDaysDataBaseHandler;
import com.fenrofen.utils.sharedpreferences.Prefs;

import java.util.ArrayList;
import java.util.Date;

/**
 * Offer-usage check: some minutes after an offer app is opened, finds whether it was used since
 * (usage time past the "previousUsageRetention" baseline; below API 21, whether it is running).
 * Usage is reported in seconds (as the other callers send it) from "dts" to now and, for a
 * retention offer, marks today as browsed. Without usage it checks again, up to MAX_ATTEMPTS times.
 */
public class AlarmReceiver extends BroadcastReceiver {

    private static final String TAG = "AlarmReceiver";
    private static final long CHECK_DELAY = 5 * 60 * 1000;
    private static final int MAX_ATTEMPTS = 3;

    public void setAlarm(Context context, String packageName, boolean isLollipopOrLater, int attempt, boolean retentionActive) {
        Intent intent = new Intent(context.getApplicationContext(), AlarmReceiver.class);
        intent.putExtra("packageName", packageName);
        intent.putExtra("isLollipopOrLater", isLollipopOrLater);
        intent.putExtra("attempt", attempt);
        intent.putExtra("retentionActive", retentionActive);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, packageName.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + CHECK_DELAY, pendingIntent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String packageName = intent.getStringExtra("packageName");
        boolean isLollipopOrLater = intent.getBooleanExtra("isLollipopOrLater", true);
        int attempt = intent.getIntExtra("attempt", 0);
        boolean retentionActive = intent.getBooleanExtra("retentionActive", false);
        if (packageName == null) {
            return;
        }
        long usedSeconds;
        if (isLollipopOrLater) {
            ArrayList<String> packages = new ArrayList<>();
            packages.add(packageName);
            long currentUsage = Utils.getUsageData(context, packages);
            usedSeconds = (currentUsage - Prefs.with(context).getLong("previousUsageRetention", 0)) / 1000;
            Prefs.with(context).save("previousUsageRetention", currentUsage);
        } else {
            usedSeconds = isRunning(context, packageName) ? CHECK_DELAY / 1000 : 0;
        }
        Log.d(TAG, packageName + " used " + usedSeconds + " s, attempt " + attempt);

        if (usedSeconds > 0) {
            if (InternetCheck.getInstance(context).isOnline()) {
                new CommonApiCalls(context).appUsageServerCall(packageName, String.valueOf(usedSeconds),
                        Prefs.with(context).getString("dts", ""), Utils.dateToTimeStamp(new Date()), false);
            }
            if (retentionActive) {
                RetentionDayDataModel browsedToday = new RetentionDayDataModel();
                browsedToday.setPackageName(packageName);
                browsedToday.setDate(Utils.getTimeStampDateOnly(new Date()));
                browsedToday.setStatus("1");
                new RetentionDaysDataBaseHandler(context).addRetentionDayDB(browsedToday);
            }
        } else if (attempt + 1 < MAX_ATTEMPTS) {
            setAlarm(context, packageName, isLollipopOrLater, attempt + 1, retentionActive);
        }
    }

    private boolean isRunning(Context context, String packageName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo process : activityManager.getRunningAppProcesses()) {
                if (process.processName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
