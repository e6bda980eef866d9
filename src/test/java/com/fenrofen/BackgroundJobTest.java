package com.fenrofen;

import static com.fenrofen.PushJobTest.deliver;
import static com.fenrofen.PushJobTest.fcmData;
import static com.fenrofen.PushJobTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.Service;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import com.fenrofen.receiver.DayAlarmReceiver;
import com.fenrofen.retrofit.RestClient;
import com.fenrofen.services.SurveyService;
import com.fenrofen.utils.Utils;
import com.fenrofen.utils.appsReceiver.AlarmReceiver;
import com.fenrofen.utils.databaseHelpers.RetentionDaysDataBaseHandler;
import com.fenrofen.utils.notificationService.NotificationService;
import com.fenrofen.utils.retentionNotificationReceivers.RetentionAlarmReceiver;
import com.fenrofen.utils.sharedpreferences.Prefs;
import com.fenrofen.utils.signinNotificationReceiver.SigninNotificationReceiver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder;

import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.Map;

import standin.backend.Backend;

/** Alarms, broadcasts and services the app runs in the background. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobTest {
    private static final String QUIZ = "com.example.quiz";
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

    @After
    public void stop() {
        Backend.stop();
    }

    private ShadowAlarmManager.ScheduledAlarm alarmFor(Class<?> receiver) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (receiver.getName().equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) return alarm;
        }
        return null;
    }

    private void fire(Class<?> receiver) {
        alarms.fireAlarm(alarmFor(receiver));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void install(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private static Intent opened(Notification notification) {
        Intent[] intents = shadowOf(notification.contentIntent).getSavedIntents();
        return intents[intents.length - 1];
    }

    private static String title(Notification notification) {
        return notification.extras.getString(Notification.EXTRA_TITLE);
    }

    @Test
    public void dailyAlarmFromTheLauncherPostsTheMissYouNotificationFromRemoteConfig() {
        Robolectric.buildActivity(SplashLoginScreenActivity.class).setup();
        assertEquals(AlarmManager.INTERVAL_DAY, alarmFor(DayAlarmReceiver.class).getIntervalMs());
        fire(DayAlarmReceiver.class);
        assertTrue(shown(app).isEmpty()); // used today

        Prefs.with(app).save("APP_LAST_USED", Utils.getTimeStampDateOnly(new Date(System.currentTimeMillis() - 5 * AlarmManager.INTERVAL_DAY)));
        app.onCreate(); // the alarm's own process starts the application before the receiver
        fire(DayAlarmReceiver.class);

        Notification missYou = shown(app).get(0);
        assertEquals("We miss you!", title(missYou));
        assertEquals(SplashLoginScreenActivity.class.getName(), opened(missYou).getComponent().getClassName());
    }

    @Test
    public void retentionPushSchedulesTheDailyReminderThatOpensTheOffer() {
        install(QUIZ, "Quiz Master");
        deliver(fcmData("Quiz Master", "Play daily to earn", "{\"flag\":10,\"ep\":\"101\",\"unique_notif_flag\":27,"
                + "\"pkg_name\":\"" + QUIZ + "\",\"ret_days\":\"3\",\"ret_day_no\":\"1\"}"));

        fire(RetentionAlarmReceiver.class);

        Notification reminder = shown(app).stream().filter(n -> title(n).startsWith("Browse")).findFirst().get();
        assertEquals("Browse Quiz Master App Now", title(reminder));
        Intent offer = opened(reminder);
        assertEquals(OfferApplicationDescriptionActivity.class.getName(), offer.getComponent().getClassName());
        assertEquals("101", offer.getStringExtra("ep"));
        assertEquals("0", new RetentionDaysDataBaseHandler(app).getSpecificEntryFromDB(QUIZ, Utils.getDate()).getStatus());
    }

    @Test
    public void stopRetentionPushCancelsTheReminder() {
        install(QUIZ, "Quiz Master");
        String retention = "\"pkg_name\":\"" + QUIZ + "\",\"ret_days\":\"3\",\"ret_day_no\":\"1\"}";
        deliver(fcmData("Quiz Master", "Play daily", "{\"flag\":10,\"unique_notif_flag\":27," + retention));
        assertNotNull(alarmFor(RetentionAlarmReceiver.class));
        deliver(fcmData("Quiz Master", "Offer done", "{\"flag\":10,\"unique_notif_flag\":24," + retention));

        assertNull(alarmFor(RetentionAlarmReceiver.class));
    }

    @Test
    public void signInReminderNotifiesAUserWhoHasNotSignedIn() throws Exception {
        Backend.start();
        Prefs.with(app).save("IS_CHECKED_DUP", true);
        Robolectric.buildActivity(SplashLoginScreenActivity.class).setup();
        AppTestSupport.await(() -> alarmFor(SigninNotificationReceiver.class) != null);

        fire(SigninNotificationReceiver.class);

        Notification reminder = shown(app).get(0);
        assertEquals("SignIn On Frizza", title(reminder));
        assertEquals("SignInGA", opened(reminder).getStringExtra("type"));
        reminder.deleteIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        List<Map<String, String>> hits = ((AnalyticalApplicationClass) app).getDefaultTracker().sentHits;
        assertEquals("Dropped SignIn Users", hits.get(hits.size() - 1).get("&ec"));
    }

    @Test
    public void surveyServiceIsStartedAgainWhenItStops() {
        ServiceController<SurveyService> survey = Robolectric.buildService(SurveyService.class).create();
        assertEquals(Service.START_STICKY, survey.get().onStartCommand(null, 0, 1));

        survey.destroy();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(SurveyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void offerUsageCheckReportsTheTimeSpentAndMarksTheDayBrowsed() throws Exception {
        RestClient.ApiService api = RestClient.getApiServicePojoWithUserIdPassword(AppTestSupport.signIn(app));
        api.apiCallInstallLink("98", "Quiz Master", "101", false, false, "CPI", 10f).execute();
        api.apiCallBrowseTracking("98", "101", "", "offer").execute();
        Prefs.with(app).save("dts", Utils.dateToTimeStamp(new Date()));
        new AlarmReceiver().setAlarm(app, QUIZ, true, 0, true);
        new AlarmReceiver().setAlarm(app, "com.example.other", true, 0, false); // another offer opened meanwhile
        long now = System.currentTimeMillis();
        shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE)).addUsageStats(UsageStatsManager.INTERVAL_BEST,
                UsageStatsBuilder.newBuilder().setPackageName(QUIZ).setFirstTimeStamp(now - 60_000).setLastTimeStamp(now)
                        .setTotalTimeInForeground(6 * 60_000).build());

        double before = wallet(api);
        alarms.fireAlarm(alarms.getScheduledAlarms().stream()
                .filter(alarm -> QUIZ.equals(shadowOf(alarm.operation).getSavedIntent().getStringExtra("packageName"))).findFirst().get());
        shadowOf(Looper.getMainLooper()).idle();

        AppTestSupport.await(() -> wallet(api) == before + 5); // the offer's "Play 5 minutes" task
        assertEquals("1", new RetentionDaysDataBaseHandler(app).getSpecificEntryFromDB(QUIZ, Utils.getDate()).getStatus());
    }

    private static double wallet(RestClient.ApiService api) {
        try {
            return api.apiCallWalletHistory("98", "35").execute().body().getResponseModel().getMyWalletAmount();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void appUpdateReportsTheOldVersionCode() throws Exception {
        AppTestSupport.signIn(app);

        app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.getPackageName()));

        AppTestSupport.await(() -> Prefs.with(app).getString("VERSION_CODE", "").equals("98"));
        assertEquals("88", Backend.records("app_update").get(0).get("old_version_code"));
    }

    @Test
    public void installReferrerSendsTheReferralCodes() throws Exception {
        Backend.start();

        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName())
                .putExtra("referrer", "PC12ABCDchild7"));

        AppTestSupport.await(() -> Prefs.with(app).getBoolean("installSourceSent", false));
        Map<String, String> sent = Backend.records("install_source").get(0);
        assertEquals("PC12ABCD", sent.get("parent_referrer"));
        assertEquals("child7", sent.get("child_referrer"));
        assertEquals("referrer: PC12ABCDchild7", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelledDownloadOfTheOfferAppNudgesToCompleteTheInstall() {
        Prefs.with(app).save("packageNameNotification", QUIZ);
        Prefs.with(app).save("appNameNotification", "Quiz Master");
        Prefs.with(app).save("epStr", "101");

        Robolectric.setupService(NotificationService.class).onNotificationRemoved(new StatusBarNotification(
                "com.android.providers.downloads", "com.android.providers.downloads", 1, null, 0, 0, 0,
                new Notification(), Process.myUserHandle(), 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));

        Notification nudge = shown(app).get(0);
        assertEquals("Complete the install !!", title(nudge));
        assertEquals("101", opened(nudge).getStringExtra("ep"));
        assertEquals("", Prefs.with(app).getString("packageNameNotification", ""));
    }
}
