package com.fenrofen;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.jakewharton.picasso.OkHttp3Downloader;
import com.moengage.core.MoEngage;
import com.moengage.push.PushManager;
import com.onesignal.OneSignal;
import com.orhanobut.hawk.Hawk;
import com.fenrofen.receiver.DayAlarmReceiver;
import com.fenrofen.utils.AES;
import com.fenrofen.utils.AppInstallCheckReceiver;
import com.fenrofen.utils.Constants;
import com.fenrofen.utils.FCMServices.OneSignalOpenedHandler;
import com.fenrofen.utils.FCMServices.OneSignalReceivedHandler;
import com.fenrofen.utils.Log;
import com.fenrofen.utils.LruBitmapCache;
import com.fenrofen.utils.Utils;
import com.fenrofen.utils.sharedpreferences.Prefs;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Application subclass that sets up analytics, push, attribution, image loading and the shared
 * Volley queue once per process, and exposes itself through getInstance().
 */
public class AnalyticalApplicationClass extends MultiDexApplication {

    public static final String TAG = AnalyticalApplicationClass.class
            .getSimpleName();
    private static AnalyticalApplicationClass instance;
    AppInstallCheckReceiver installReceiver;


    /**
     * Returns null until onCreate has finished, because instance is assigned as its last step.
     */
    public static synchronized AnalyticalApplicationClass getInstance() {
        return instance;
    }


    private Tracker defaultTracker;
    private RequestQueue requestQueue;
    private ImageLoader imageLoader;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs right after the base context is attached, so that classes in secondary dex files
        // can be loaded by everything that follows, including onCreate.
        MultiDex.install(this);
    }

    /**
     * Created lazily on first use. Synchronized so that concurrent first calls share one Tracker.
     */
    public synchronized Tracker getDefaultTracker() {
        if (defaultTracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            defaultTracker = analytics.newTracker("UA-00000000-0");
        }
        return defaultTracker;
    }


    @Override
    public void onCreate() {
        super.onCreate();

        // Listens for packages being added, installed or removed. The "package" data scheme is
        // required, or these package broadcasts never match the filter.
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        iFilter.addAction(Intent.ACTION_PACKAGE_INSTALL);
        iFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        iFilter.addDataScheme("package");

        installReceiver = new AppInstallCheckReceiver();
        // A failed registration is only printed, so startup continues without the install
        // receiver.
        try {
            registerReceiver(installReceiver, iFilter);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        MoEngage moEngage = new MoEngage.Builder(this, "YOUR_MOENGAGE_APP_ID")
                .setSenderId("YOUR_FCM_SENDER_ID")
                .setNotificationSmallIcon(R.drawable.white_icon)
                .setNotificationLargeIcon(R.mipmap.ic_icon_new)
                .optOutDefaultInAppDisplay()
                .enableLocationServices()
                .setLogLevel(5)
                .build();

                // The push message listener is set after MoEngage is initialised, so redirections
                // from notifications go through CustomPushMessageListener.
                MoEngage.initialise(moEngage);
        PushManager.getInstance().setMessageListener(new CustomPushMessageListener());


        AdjustConfig config = new AdjustConfig(this, "YOUR_ADJUST_APP_TOKEN", Utils.ADJUST_ENVIRONMENT);

        config.setAppSecret(0L, 0L, 0L, 0L, 0L);
        Adjust.onCreate(config);

        // Adjust only sees sessions through the resume and pause calls these callbacks forward.
        registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());

        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .setNotificationReceivedHandler(new OneSignalReceivedHandler())
                .setNotificationOpenedHandler(new OneSignalOpenedHandler())
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();

        FirebaseApp.initializeApp(getApplicationContext());
        // The screens read remote config values; until a fetch activates, these defaults answer.
        FirebaseRemoteConfig.getInstance().setDefaults(R.xml.remote_config_defaults);


        File mOpenIdCache = new File(
                getCacheDir(), "picasso-cache");
        // 10 * 1024 * 1024 = 10,485,760 bytes of disk cache, kept under the app cache directory.
        Cache cache = new Cache(mOpenIdCache, (10 * 1024 * 1024));

        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {

                        Request request = chain.request();

                        Response response = chain.proceed(request);
                        String cacheControl = request.cacheControl().toString();
                        if (TextUtils.isEmpty(cacheControl)) {
                            cacheControl = "public, max-age=" + 3600;
                        }
                        return response.newBuilder()
                                .header("Cache-Control", cacheControl)
                                .removeHeader("Pragma")
                                .build();
                    }
                })
                .cache(cache)
                .build();


        Picasso picasso = new Picasso.Builder(this)
                .downloader(new OkHttp3Downloader(client)).build();
        // The singleton can be set only once and must be set before any Picasso.get() call.
        // onCreate running once per process keeps that rule.
        Picasso.setSingletonInstance(picasso);

        // Hawk must be initialised before initPreferences reads or writes through it.
        Hawk.init(this).build();
        // A failure here is printed and startup continues. If an earlier step throws, the later
        // keys and the device id are not written on this run.
        try {
            initPreferences();
        } catch (Exception e) {
            e.printStackTrace();
        }

        instance = this;
    }

    /**
     * The two Hawk values are written only when absent, so later launches keep what is already
     * stored. The device id is saved again on every launch.
     */
    private void initPreferences() throws Exception {
        if (!Hawk.contains("efwjefn"))
            Hawk.put("efwjefn", AES.decrypt(BuildConfig.AES_SECRET_KEY, "YOUR_AES_KEY_HERE"));
        if (!Hawk.contains("pijkbgj"))
            Hawk.put("pijkbgj", AES.decrypt(BuildConfig.STAGE_API_SECRET, "YOUR_AES_KEY_HERE"));
        Prefs.with(AnalyticalApplicationClass.this).save("deviceId", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    /**
     * Forwards only resume and pause to Adjust. The other lifecycle events are ignored.
     */
    private static final class AdjustLifecycleCallbacks implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity activity) {
            Adjust.onResume();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Adjust.onPause();
        }

        @Override
        public void onActivityCreated (Activity activity, Bundle savedInstanceState) { }

        @Override
        public void onActivityStarted(Activity activity) { }

        @Override
        public void onActivityStopped(Activity activity) { }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    }

    /**
     * Stores today's date, then schedules a daily broadcast to DayAlarmReceiver at the hour and
     * minute from Constants.
     */
    public void startAlarm() {
        Date myDate = new Date();
        // getYear counts from 1900 and getMonth from 0. The stored string is year-month-day with
        // no zero padding, so a single-digit month or day gives a one-digit field.
        int year = myDate.getYear() + 1900;
        int month = myDate.getMonth() + 1;
        int day = myDate.getDate();
        Log.d("DateSpinner: ", year + "-" + month + "-" + day);
        String lastAppUsedDate = year + "-" + month + "-" + day;
        Prefs.with(this).save("APP_LAST_USED", lastAppUsedDate);


        int hour = Constants.getHour();
        int minute = Constants.getMinute();
        // Targets today at the configured time. If that time has already passed, AlarmManager
        // delivers the first broadcast at once.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, Constants.getHour());
        cal.set(Calendar.MINUTE, Constants.getMinute());
        cal.set(Calendar.SECOND, 0);

        Intent intent = new Intent(this, DayAlarmReceiver.class);
        // Request code 0 with FLAG_UPDATE_CURRENT matches the same PendingIntent on every call, so
        // calling again replaces the existing alarm rather than adding another one.
        PendingIntent pintent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarm = (AlarmManager) getSystemService(ALARM_SERVICE);

        long NOTIFY_TIME = cal.getTimeInMillis();

        // repeats once a day
        alarm.setRepeating(AlarmManager.RTC_WAKEUP, NOTIFY_TIME, 24 * 60 * 60 * 1000, pintent);
    }

    /**
     * @return The Volley Request queue, the queue will be created if it is null
     */
    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    /**
     * Stops and starts the volley queue again, if it exists
     */
    public void restartVolley() {
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue.start();
        }
    }

    /**
     * @return The Volley Image Loader
     */
    public ImageLoader getImageLoader() {
        // Makes sure requestQueue is non-null before the ImageLoader is built on top of it.
        getRequestQueue();
        if (imageLoader == null) {
            imageLoader = new ImageLoader(requestQueue, new LruBitmapCache());
        }
        return imageLoader;
    }

    /**
     * Adds the specified request to the global queue
     *
     * @param addTag tag for the request, the default TAG is used if it is empty
     */
    public <T> void addToRequestQueue(com.android.volley.Request<T> req, String addTag) {
        // A null or empty tag falls back to TAG, so cancelPendingRequests(TAG) also covers these
        // requests.
        req.setTag(TextUtils.isEmpty(addTag) ? TAG : addTag);
        getRequestQueue().add(req);
    }

    /**
     * Adds the specified request to the global queue using the Default TAG
     */
    public <T> void addToRequestQueue(com.android.volley.Request<T> req) {
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

    public void cancelPendingRequests(Object tag) {
        // Does nothing if the queue was never created.
        if (requestQueue != null) {
            requestQueue.cancelAll(tag);
        }
    }
}
