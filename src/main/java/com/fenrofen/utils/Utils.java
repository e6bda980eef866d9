package com.fenrofen.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.provider.Telephony;
import android.util.Patterns;
import android.view.ViewGroup;

import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.adjust.sdk.AdjustConfig;
import com.fenrofen.AnalyticalApplicationClass;
import com.fenrofen.BuildConfig;
import com.fenrofen.R;
import com.fenrofen.SplashLoginScreenActivity;
import com.fenrofen.adapter.FindEmailAppsAdapter;
import com.fenrofen.dialogs.CheckInternetConnectivity;
import com.fenrofen.dialogs.InAppNotificationDialog;
import com.fenrofen.dialogs.ReferralBonusDialog;
import com.fenrofen.dialogs.ReferralLimitReachedDialog;
import com.fenrofen.enums.ReferralShareAppType;
import com.fenrofen.interfaces.EmailErrorInterface;
import com.fenrofen.models.AppsForEmailModel;
import com.fenrofen.models.InAppNotifModel;
import com.fenrofen.obejctClasses.retentionNotificationData.RetentionNotifyModel;
import com.fenrofen.utils.databaseHelpers.AppDatabaseHandler;
import com.fenrofen.utils.databaseHelpers.RetentionNotificationDataBaseHandler;
import com.fenrofen.utils.dialogBox.CommonDialog;
import com.fenrofen.utils.retentionNotificationReceivers.RetentionAlarmReceiver;
import com.fenrofen.utils.sharedpreferences.Prefs;
import com.fenrofen.utils.signinNotificationReceiver.SigninNotificationReceiver;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.moe.pushlibrary.MoEHelper;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * Static helpers shared by screens, adapters, receivers and services: app and device info, dates,
 * usage stats, analytics, the end of a session and the common popups.
 */
public class Utils {

    /** Side-menu index of the screen shown now (0 home, 1 refer, 2 wallet, 3 profile, 4 notifications, 6 more). */
    public static int classFlag;
    public static int activeOfferCount;
    /** Rewarded videos per cycle of the stored watch count; must not be 0. */
    public static final int VIDEO_WATCH_LIMIT = 3;
    public static final String ADJUST_ENVIRONMENT = BuildConfig.DEBUG ? AdjustConfig.ENVIRONMENT_SANDBOX : AdjustConfig.ENVIRONMENT_PRODUCTION;

    /** Timestamps are sent to the API, kept in extras and DB rows, and parsed back by timeStampToDate. */
    private static final String TIME_STAMP = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE_ONLY = "yyyy-MM-dd";
    private static final String SALT_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";
    private static final String[] LOADER_MESSAGES = {"Please wait...", "Loading...", "Hang on a moment..."};
    private static final Random random = new Random();

    public static String appVersion(Context context) {
        return String.valueOf(BuildConfig.VERSION_CODE);
    }

    public static String getAndroidVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public static boolean isApiHigherThan20() {
        return Build.VERSION.SDK_INT > 20;
    }

    /** Lower-case hex SHA-1 of the UTF-8 bytes of text. */
    public static String SHA1(String text) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8"))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    public static String dateToTimeStamp(Date date) {
        return new SimpleDateFormat(TIME_STAMP, Locale.US).format(date);
    }

    /** The Date of a dateToTimeStamp string, or null when it is not one. */
    public static Date timeStampToDate(String timeStamp) {
        return new SimpleDateFormat(TIME_STAMP, Locale.US).parse(timeStamp, new ParsePosition(0));
    }

    public static String getTimeStampDateOnly(Date date) {
        return new SimpleDateFormat(DATE_ONLY, Locale.US).format(date);
    }

    /** Today as yyyy-MM-dd, usable as a Firebase database key. */
    public static String getDate() {
        return getTimeStampDateOnly(new Date());
    }

    /** Whole days from from to to. */
    public static int getDifferenceDays(Date from, Date to) {
        return (int) TimeUnit.MILLISECONDS.toDays(to.getTime() - from.getTime());
    }

    /** Random int in [min, max]. */
    public static int randInt(int min, int max) {
        return random.nextInt(max - min + 1) + min;
    }

    public static String getLoaderMessage() {
        return LOADER_MESSAGES[random.nextInt(LOADER_MESSAGES.length)];
    }

    public static String getSaltString() {
        StringBuilder salt = new StringBuilder();
        while (salt.length() < 10) {
            salt.append(SALT_CHARS.charAt(random.nextInt(SALT_CHARS.length())));
        }
        return salt.toString();
    }

    /** The user key behind a salt of fixed length. */
    public static String getUserIdentifier(String salt) {
        return salt + Prefs.with(AnalyticalApplicationClass.getInstance()).getInt("USER_KEY", 0);
    }

    /** Games of these sources open in a Custom Tab rather than in GamePlayingActivity's WebView. */
    public static boolean isCCTEnableForGameSource(String gameSource) {
        return "atmegame".equals(gameSource);
    }

    public static boolean isValidPackage(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getAppName(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            return packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return packageName;
        }
    }

    public static void openApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /** Whether the app may read usage stats (granted in Settings.ACTION_USAGE_ACCESS_SETTINGS). */
    public static boolean canGetUsage(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName())
                == AppOpsManager.MODE_ALLOWED;
    }

    /** Foreground time in ms of the packages over the last day; callers diff two readings. */
    public static long getUsageData(Context context, ArrayList<String> packages) {
        long now = System.currentTimeMillis();
        Map<String, UsageStats> stats = ((UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE))
                .queryAndAggregateUsageStats(now - AlarmManager.INTERVAL_DAY, now);
        long total = 0;
        for (String packageName : packages) {
            UsageStats usage = stats.get(packageName);
            if (usage != null) {
                total += usage.getTotalTimeInForeground();
            }
        }
        return total;
    }

    public static boolean checkNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static boolean isConnectedToWifi(Context context) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** E-mail addresses of the accounts on the device. */
    public static ArrayList<String> getEmailIds(Context context) {
        ArrayList<String> emails = new ArrayList<>();
        for (Account account : AccountManager.get(context).getAccounts()) {
            if (Patterns.EMAIL_ADDRESS.matcher(account.name).matches() && !emails.contains(account.name)) {
                emails.add(account.name);
            }
        }
        return emails;
    }

    /** params may be null. */
    public static void createEvent(Context context, String eventName, Bundle params) {
        FirebaseAnalytics.getInstance(context).logEvent(eventName, params);
    }

    /** Reports a failed API call (its path and the server's or the transport's message). */
    public static void createAPILog(String api, String message) {
        AnalyticalApplicationClass.getInstance().getDefaultTracker().send(new HitBuilders.EventBuilder()
                .setCategory("API Error").setAction(api).setLabel(message).build());
    }

    /** Ends an expired session: no cookie, not verified, MoEngage user logged out, back to login. */
    public static void logout(Activity activity) {
        Prefs.with(activity).save("verifiedUser", "0");
        Prefs.with(activity).save("cokkiesInfo", "");
        MoEHelper.getInstance(activity).logoutUser();
        activity.startActivity(new Intent(activity, SplashLoginScreenActivity.class));
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        activity.finish();
    }

    /**
     * Stops the retention alarms of installed offer apps whose retention window is over, the way
     * RetentionAlarmReceiver does when such an alarm fires (alarms of removed apps stop then too).
     */
    public static void checkAndStopRetentionAlarm(Context context) {
        RetentionNotificationDataBaseHandler handler = new RetentionNotificationDataBaseHandler(context);
        RetentionAlarmReceiver receiver = new RetentionAlarmReceiver();
        Intent alarm = new Intent(context.getApplicationContext(), RetentionAlarmReceiver.class);
        for (ApplicationInfo app : context.getPackageManager().getInstalledApplications(0)) {
            RetentionNotifyModel retention = handler.getRetentionDetailsOfSingleApp(app.packageName);
            if (retention != null && !receiver.isValidRetention(context, app.packageName)
                    && PendingIntent.getBroadcast(context, retention.getId(), alarm, PendingIntent.FLAG_NO_CREATE) != null) {
                receiver.onReceive(context, new Intent(alarm).putExtra("packageName", app.packageName));
            }
        }
    }

    /** The user is signed in: drops a pending sign-in reminder. */
    public static void checkAndStopSigninAlarm(Context context) {
        if (PendingIntent.getBroadcast(context, 9999, new Intent(context, SigninNotificationReceiver.class),
                PendingIntent.FLAG_NO_CREATE) != null) {
            new SigninNotificationReceiver().cancel(context);
        }
    }

    /** Shares the referral through one app. */
    public static void shareReferral(Activity activity, String referLink, String referralCode, boolean chooserIfMissing,
                                     ReferralShareAppType appType, int referralAmount) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT,
                ActivityUtilsHelperClass.referralShareText(referLink, referralCode, String.valueOf(referralAmount)));
        String packageName = appType == ReferralShareAppType.whatsapp ? "com.whatsapp"
                : appType == ReferralShareAppType.telegram ? "org.telegram.messenger"
                : Telephony.Sms.getDefaultSmsPackage(activity);
        try {
            activity.startActivity(new Intent(send).setPackage(packageName));
        } catch (ActivityNotFoundException e) {
            if (chooserIfMissing) {
                activity.startActivity(Intent.createChooser(send, "Share using...."));
            }
        }
    }

    public static void dialogInternetConnectivity(Context context) {
        new CheckInternetConnectivity(context).show();
    }

    public static void showContactSupportBox(Activity activity) {
        showCard(new ReferralLimitReachedDialog(activity,
                "You have reached the referral limit.\nPlease contact support to refer more friends."));
    }

    public static void showInstructionsForSMS(Activity activity) {
        new CommonDialog(activity).Show("Did not get the OTP? Check that the number is right and can receive SMS, "
                + "then tap Resend. The code is read automatically once the SMS arrives.", true);
    }

    /** The referral bonus message pushed to the user (HTML). */
    public static void showReferralBonusPopUp(Activity activity) {
        showCard(new ReferralBonusDialog(activity, Prefs.with(activity).getString("REFERRED_POPUP_MSG", "")));
    }

    /** Pending in-app notifications, one card each; dismissed cards leave the table. */
    public static void showInAppNotif(Activity activity) {
        ArrayList<InAppNotifModel> notifications = new AppDatabaseHandler(activity).getInAppNotifList();
        if (!notifications.isEmpty()) {
            InAppNotificationDialog dialog = new InAppNotificationDialog(activity);
            showCard(dialog);
            dialog.setItems(notifications, dialog::dismiss);
        }
    }

    /** Bottom sheet of the installed mail apps, opened to read the verification mail. */
    public static void showEmailApps(Activity activity, EmailErrorInterface listener) {
        PackageManager packageManager = activity.getPackageManager();
        ArrayList<AppsForEmailModel> apps = new ArrayList<>();
        for (ResolveInfo info : packageManager.queryIntentActivities(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), 0)) {
            apps.add(new AppsForEmailModel(info.loadLabel(packageManager).toString(), info.loadIcon(packageManager),
                    info.activityInfo.packageName));
        }
        BottomSheetDialog sheet = new BottomSheetDialog(activity);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new FindEmailAppsAdapter(activity, apps, listener, sheet));
        sheet.setContentView(list);
        if (apps.isEmpty()) {
            listener.showError(sheet);
        } else {
            sheet.show();
        }
    }

    /** Full width, with the dialog's own card as its shape. */
    private static void showCard(Dialog dialog) {
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
