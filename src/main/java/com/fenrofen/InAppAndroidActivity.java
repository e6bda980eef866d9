/*
 * Shows a dialog-style prompt that reminds the user to open or register on an offer app, reading
 * the app name, package, reward value and offer type from Prefs. The button leads to
 * openAppForBrowsing. For offers other than CPL, it either sends the user to the store listing or
 * sends a tracking call, schedules retention checks through scheduleRetentionAlarm and launches
 * the app. When usage access is needed but missing, it opens the usage access settings, and
 * onActivityResult reruns openAppForBrowsing with the stored package name.
 */
package com.fenrofen;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.fenrofen.retrofit.CommonApiCalls;
import com.fenrofen.utils.InternetCheck;
import com.fenrofen.utils.Log;
import com.fenrofen.utils.Utils;
import com.fenrofen.utils.appsReceiver.AlarmReceiver;
import com.fenrofen.utils.sharedpreferences.Prefs;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Date;

public class InAppAndroidActivity extends Activity {

    TextView messageText;
    Button browseButton;
    ImageView cancelImage;
    /**
     * Request code that onActivityResult matches to know the result comes from the usage access
     * settings screen.
     */
    public final int REQUEST_FOR_USAGE = 1111;
    Tracker tracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature must be requested before content is set. Touching outside does not
        // close the prompt, so the user has to press the button or the cancel image.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setFinishOnTouchOutside(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.overlay_in_app);

        // Assumes the application object is an AnalyticalApplicationClass; the cast fails for any
        // other application class.
        AnalyticalApplicationClass application = (AnalyticalApplicationClass) getApplication();
        tracker = application.getDefaultTracker();
        tracker.setScreenName("InAppBanner");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());

        messageText = (TextView) findViewById(R.id.textViewInApp);
        browseButton = (Button) findViewById(R.id.buttonBrowseNow);
        cancelImage = (ImageView) findViewById(R.id.imageViewCancel);

        // Missing preferences come back as empty strings, so the message then shows an empty app
        // name and value.
        final String appName = Prefs.with(this).getString("appNameInApp", "");
        final String packageName = Prefs.with(this).getString("packageNameInApp", "");
        final String offerValue = Prefs.with(this).getString("offerValueInApp", "");
        String text;
        String button;
        String offerType = Prefs.with(this).getString("offerType","");
        // Only a case-insensitive "CPI" gets the open-the-app wording; every other type, including
        // an empty one, gets the register wording. For example, an offerValue of 10 ends the
        // message with "you will lose Rs 10".
        if (offerType.equalsIgnoreCase("CPI")){
            text = "You haven't opened " + appName + ". Do it now to earn your reward, otherwise your offer will remain pending and you will lose Rs " + offerValue;
            button = "BROWSE NOW";

        }else {
            text = "You haven't registered on " + appName + ". Do it now to earn your reward, otherwise your offer will remain pending and you will lose Rs " + offerValue;
            button = "REGISTER NOW";
        }

        messageText.setText(text);
        browseButton.setText(button);

        browseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The label joins the stored device id with the app name, so events can be grouped
                // by device and app.
                tracker.send(new HitBuilders.EventBuilder()
                        .setCategory("In App Banner")
                        .setAction("Browse Now Clicked")
                        .setLabel(Prefs.with(InAppAndroidActivity.this).getString("deviceId", "") + " app name : " + appName)
                        .build());
                openAppForBrowsing(packageName);
            }
        });

        cancelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                tracker.send(new HitBuilders.EventBuilder()
                        .setCategory("In App Banner")
                        .setAction("Cancel Clicked")
                        .setLabel(Prefs.with(InAppAndroidActivity.this).getString("deviceId", "") + " app name : " + appName)
                        .build());
                // Closing sends no tracking call and schedules no alarm.
                finish();
            }
        });
    }

    /**
     * Called from the button and again from onActivityResult. It reads ep and the retention flag
     * from Prefs on each call, so it uses whatever Prefs hold at that moment.
     */
    public void openAppForBrowsing(String packageName) {
        String ep = Prefs.with(InAppAndroidActivity.this).getString("epInApp", "");
        int ret_active = Prefs.with(InAppAndroidActivity.this).getInt("retActiveInApp", 0);

        String offerType = Prefs.with(this).getString("offerType", "");
        // For a CPL offer this method does nothing, and the prompt stays open.
        if (!offerType.equalsIgnoreCase("CPL")) {
            // A package that fails Utils.isValidPackage goes to the store listing instead of being
            // tracked and launched.
            if (Utils.isValidPackage(getApplicationContext(), packageName)) {
                String DEFAULT_SECRET_KEY = "YOUR_SECRET_KEY";
                // The constant key and ep are joined with a colon before hashing; for example, an
                // ep of 42 gives the key, a colon, then 42.
                String act_request_key = DEFAULT_SECRET_KEY + ":" + ep;
                String encrypted_string = null;
                try {
                    // If hashing throws, the exception is only printed, and encrypted_string stays
                    // null for the tracking calls below.
                    encrypted_string = Utils.SHA1(act_request_key);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                CommonApiCalls apiCalls = new CommonApiCalls(getApplicationContext());

                // A ret_active of 1 passes true to scheduleRetentionAlarm. Any other value,
                // including the default 0, passes false.
                if (ret_active == 1) {
                    if (!Utils.isApiHigherThan20()) {
                        apiCalls.browseButtonTrackingServerCall(ep, encrypted_string, "in_app_banner");
                        scheduleRetentionAlarm(true, packageName);
                        Utils.openApp(getApplicationContext(), packageName);
                        this.finish();
                    } else {
                        // Without usage access the flow stops here and resumes in
                        // onActivityResult. The tracking call, the alarm and the app launch happen
                        // only on that later pass.
                        if (!Utils.canGetUsage(this)) {
                            Intent intent = new Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS);
                            try {
                                startActivityForResult(intent, REQUEST_FOR_USAGE);
                            } catch (ActivityNotFoundException e) {
                                apiCalls.browseButtonTrackingServerCall(ep, encrypted_string, "in_app_banner");
                                scheduleRetentionAlarm(true, packageName);
                                Utils.openApp(getApplicationContext(), packageName);
                                this.finish();
                            }
                        } else {
                            apiCalls.browseButtonTrackingServerCall(ep, encrypted_string, "in_app_banner");
                            scheduleRetentionAlarm(true, packageName);
                            Utils.openApp(getApplicationContext(), packageName);
                            this.finish();
                        }
                    }
                } else {
                    Log.d("OfferApplication", "non retention");
                    if (!Utils.isApiHigherThan20()) {
                        Log.d("OfferApplication", "api higher than below 20 non ret");
                        apiCalls.browseButtonTrackingServerCall(ep, encrypted_string, "in_app_banner");
                        scheduleRetentionAlarm(false, packageName);
                        Utils.openApp(getApplicationContext(), packageName);
                        this.finish();

                    } else {
                        if (!Utils.canGetUsage(this)) {
                            Intent intent = new Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS);
                            startActivityForResult(intent, REQUEST_FOR_USAGE);
                        } else {
                            Log.d("OfferApplication", "api higher than 20 non ret");
                            apiCalls.browseButtonTrackingServerCall(ep, encrypted_string, "in_app_banner");
                            scheduleRetentionAlarm(false, packageName);
                            Utils.openApp(getApplicationContext(), packageName);
                            this.finish();
                        }
                    }
                }
            } else {
                // Any failure to open the store link is only printed, and the activity stays open.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=" + packageName));
                    startActivity(intent);
                    this.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Saves the launch time and then sets an alarm through AlarmReceiver. isAlarm forwards whether
     * this offer tracks retention.
     */
    private void scheduleRetentionAlarm(final boolean isAlarm, final String packageName) {

        // The timestamp is saved under "dts" just before the app is launched. The delayed report
        // below reuses it as its start time.
        final String timeStamp = Utils.dateToTimeStamp(new Date());
        Prefs.with(this).save("dts", timeStamp);

        if (!Utils.isApiHigherThan20()) {
            Log.d("retention", "startALarm for lower than 21 " + isAlarm);
            // On this path the alarm is set after a 500 ms delay through a Handler, with false as
            // the third argument and no usage baseline saved.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    AlarmReceiver alarm = new AlarmReceiver();
                    alarm.setAlarm(InAppAndroidActivity.this, packageName, false, 0, isAlarm);
                }
            }, 500);

        } else {
            final ArrayList<String> packages = new ArrayList<>();
            packages.add(packageName);
            // Reads the usage for this one package now; the delayed check subtracts this baseline.
            long previousUsage = Utils.getUsageData(getApplicationContext(), packages);
            Prefs.with(this).save("previousUsageRetention", previousUsage);
            Log.d("retention", "start alarm for  higher version");
            AlarmReceiver alarm = new AlarmReceiver();
            alarm.setAlarm(this, packageName, true, 0, isAlarm);

            // Only offers that track retention get the follow-up check five seconds later.
            if (isAlarm) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("In_Handler", "running after 5 Sec");
                        Log.d("retention", "handler after 5 sec");
                        ArrayList<String> packageNames = new ArrayList<>();
                        packageNames.add(packageName);

                        long previousUsage = Prefs.with(getApplicationContext()).getLong("previousUsageRetention", 0);

                        long currentUsage = Utils.getUsageData(getApplicationContext(), packageNames);
                        // For example, a baseline of 1200 and a current reading of 1500 give a
                        // totalUsage of 300. That figure is only logged; the server call sends the
                        // fixed value 5 with the start and current timestamps.
                        long totalUsage = currentUsage - previousUsage;

                        // When the device is offline the report is skipped, but the baseline below
                        // is still updated.
                        if (InternetCheck.getInstance(InAppAndroidActivity.this).isOnline()) {
                            Log.d("retention_time", "offer after 5 pre : " + previousUsage + " curr : " + currentUsage + " tot : " + totalUsage);
                            CommonApiCalls apiCalls = new CommonApiCalls(getApplicationContext());
                            apiCalls.appUsageServerCall(packageName, String.valueOf(5), timeStamp, Utils.dateToTimeStamp(new Date()), false);
                        }

                        // The current reading becomes the new baseline and overwrites the one
                        // saved at launch.
                        Prefs.with(getApplicationContext()).save("previousUsageRetention", currentUsage);

                    }
                }, 5000);
            }
        }
    }

    /**
     * Any result code is handled the same way. The flow reruns, and if usage access is still
     * missing, the settings screen opens again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The package name is read again from Prefs because the one from onCreate is not kept in a
        // field.
        String packageName = Prefs.with(InAppAndroidActivity.this).getString("packageNameInApp", "");
        if (requestCode == REQUEST_FOR_USAGE) {
            openAppForBrowsing(packageName);
        }
    }

}
