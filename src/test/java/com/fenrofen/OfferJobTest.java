/*
 * Runs the offer flow from the home offer wall: the details screen, the install button that opens
 * the store, and browsing the installed app, which Backend credits and tracks through an app_usage
 * record. The helpers set shared host state through Robolectric shadows. installApp registers a
 * launchable package, usageAccess sets the usage-stats app op, and wallet reads the current
 * balance straight from the offer-wall API. Tests usually install first and then rebuild the
 * details screen from the same intent, so it sees the package and switches to BROWSE. Backend is
 * stopped after each test.
 */
package com.fenrofen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenrofen.obejctClasses.DealListClassModel;
import com.fenrofen.retrofit.RestClient;
import com.fenrofen.utils.sharedpreferences.Prefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.concurrent.TimeUnit;

import standin.backend.Backend;

/** An offer from the wall: its details and steps, install, browse with tracking, and the in-app banner. */
@RunWith(RobolectricTestRunner.class)
public class OfferJobTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void stop() {
        Backend.stop();
    }

    /** Signs in, opens home and taps the offer's row; returns the details screen it starts. */
    OfferApplicationDescriptionActivity openFromWall(String offer) throws Exception {
        AppTestSupport.signIn(app);
        // HomeJobTest.home builds the home screen, and row finds the wall row showing the offer's
        // name.
        HomeScreenActivity home = HomeJobTest.home().get();
        HomeJobTest.row(home.findViewById(R.id.listViewOfferWall), offer).findViewById(R.id.root).performClick();
        // The details screen is built from the intent that home started, just as the tap would
        // open it.
        return details(shadowOf(home).getNextStartedActivity());
    }

    static OfferApplicationDescriptionActivity details(Intent intent) throws InterruptedException {
        OfferApplicationDescriptionActivity details = Robolectric.buildActivity(OfferApplicationDescriptionActivity.class, intent).setup().get();
        // Waiting for the install button to become enabled is the readiness signal every caller of
        // this helper relies on.
        AppTestSupport.await(() -> details.findViewById(R.id.buttonInstallOfferDetails).isEnabled());
        return details;
    }

    /** The offer app as the store installs it, with its launcher screen. */
    void installApp(String packageName) {
        // A component named after the package plus .Main, with a MAIN/LAUNCHER filter, makes the
        // package manager report the package as installed with a launch intent.
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
    }

    /** Usage access as set in the settings screen (the host allows it unless told). */
    void usageAccess(int mode) {
        // Sets the usage-stats op for this app's uid and package; the browse step checks this op
        // before it asks for access.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), mode);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The wallet balance the backend stand-in now holds for the user. */
    static String wallet() {
        try {
            // Uses the app's own Retrofit client with the saved cokkiesInfo value. execute runs
            // the call synchronously on the test thread, and a null body would throw on the next
            // line.
            DealListClassModel wall = RestClient.getApiServicePojoWithUserIdPassword(Prefs.with(RuntimeEnvironment.getApplication())
                    .getString("cokkiesInfo", "")).apiCallOfferWall("98", "35").execute().body();
            return wall.getOutput().getWalletAmount();
        } catch (IOException e) {
            // IOException becomes unchecked so the helper can sit inside await's condition
            // lambdas.
            throw new UncheckedIOException(e);
        }
    }

    @Test
    public void openingAnOfferShowsItsDetailsAndSteps() throws Exception {
        OfferApplicationDescriptionActivity details = openFromWall("Quiz Master");
        assertEquals("Quiz Master", text(details, R.id.textViewAppNameTitleOfferDetails));
        assertEquals("₹ 15.00", text(details, R.id.textViewAppAmountOfferDetails));
        assertEquals("A daily quiz app", text(details, R.id.textViewAppDescriptionOfferDetails));
        assertEquals("CLICK HERE FOR INSTALLATION", text(details, R.id.buttonInstallOfferDetails));
        assertEquals(2, ((ListView) details.findViewById(R.id.listViewOfferTypesOfferDetails)).getAdapter().getCount());
    }

    @Test
    public void installGetsTheInstallLinkAndOpensIt() throws Exception {
        OfferApplicationDescriptionActivity details = openFromWall("Quiz Master");
        details.findViewById(R.id.buttonInstallOfferDetails).performClick();
        // The store intent only starts after the install-link call returns.
        // peekNextStartedActivity waits for it without consuming it.
        AppTestSupport.await(() -> shadowOf(details).peekNextStartedActivity() != null);
        Intent store = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.quiz", store.getDataString());
        // Install also saves the offer's package under packageNameInApp.
        assertEquals("com.example.quiz", Prefs.with(app).getString("packageNameInApp", ""));
    }

    @Test
    public void browseOpensTheInstalledAppAndSendsBrowseAndUsage() throws Exception {
        OfferApplicationDescriptionActivity details = openFromWall("Quiz Master");
        // Kept so the details screen can be reopened exactly as the wall opened it once the app is
        // installed.
        Intent fromWall = details.getIntent();
        details.findViewById(R.id.buttonInstallOfferDetails).performClick();
        AppTestSupport.await(() -> shadowOf(details).peekNextStartedActivity() != null);
        // The package is installed only after the store intent, the way a user returns from the
        // store.
        installApp("com.example.quiz");

        OfferApplicationDescriptionActivity again = details(fromWall);
        assertEquals(View.VISIBLE, details.findViewById(R.id.relativeLayoutOverLayDesc).getVisibility()); // the intro shows once
        assertEquals(View.GONE, again.findViewById(R.id.relativeLayoutOverLayDesc).getVisibility());
        // With the package installed, the same button now reads BROWSE.
        assertEquals("BROWSE", text(again, R.id.buttonInstallOfferDetails));
        again.findViewById(R.id.buttonInstallOfferDetails).performClick();
        // Browsing launches the installed package through its launcher component.
        assertEquals("com.example.quiz", shadowOf(again).getNextStartedActivity().getComponent().getPackageName());
        // The credit arrives asynchronously, so the wallet is polled until Backend reports 20.00.
        AppTestSupport.await(() -> wallet().equals("20.00"));
        // Advancing the main looper by five seconds is what produces the usage report, with a
        // duration of 5.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // The 5-second usage report completes no 5-minute task.
        AppTestSupport.await(() -> Backend.records("app_usage").size() == 1);
        assertEquals("5", Backend.records("app_usage").get(0).get("duration"));
        assertEquals("20.00", wallet());
    }

    @Test
    public void theInAppBannerForAnInstalledOfferOpensItWithTracking() throws Exception {
        AppTestSupport.signIn(app);
        HomeScreenActivity home = HomeJobTest.home().get();
        // Tapping the row's install area goes straight to the store without opening the details
        // screen.
        HomeJobTest.row(home.findViewById(R.id.listViewOfferWall), "Quiz Master").findViewById(R.id.relativeLayoutInstall).performClick();
        AppTestSupport.await(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals("market://details?id=com.example.quiz", shadowOf(home).getNextStartedActivity().getDataString());

        installApp("com.example.quiz");
        // The package-added broadcast is what makes the app start the in-app banner for the
        // pending offer; idling the looper delivers it.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.quiz")));
        ShadowLooper.idleMainLooper();
        Intent banner = shadowOf(app).getNextStartedActivity();
        InAppAndroidActivity inApp = Robolectric.buildActivity(InAppAndroidActivity.class, banner).setup().get();
        assertEquals("You haven't opened Quiz Master. Do it now to earn your reward, otherwise your offer will remain pending and you will lose Rs 15.0",
                text(inApp, R.id.textViewInApp));
        // Browse Now launches the installed package and triggers the same credit and usage
        // tracking as browsing from the details screen.
        inApp.findViewById(R.id.buttonBrowseNow).performClick();
        assertEquals("com.example.quiz", shadowOf(inApp).getNextStartedActivity().getComponent().getPackageName());
        AppTestSupport.await(() -> wallet().equals("20.00"));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        AppTestSupport.await(() -> Backend.records("app_usage").size() == 1);
    }

    @Test
    public void browseOnTheOfferStatusPageOpensTheAppWithTracking() throws Exception {
        AppTestSupport.signIn(app);
        ActivityController<HomeScreenActivity> controller = HomeJobTest.home();
        HomeScreenActivity home = controller.get();
        HomeJobTest.row(home.findViewById(R.id.listViewOfferWall), "Quiz Master").findViewById(R.id.relativeLayoutInstall).performClick();
        AppTestSupport.await(() -> shadowOf(home).peekNextStartedActivity() != null);
        shadowOf(home).getNextStartedActivity();
        installApp("com.example.quiz");

        // Cycling the home activity from pause back to resume makes its status list reflect the
        // install.
        controller.pause().stop().restart().start().resume();
        // statusList, from HomeJobTest, returns the offer-status list view.
        ListView status = HomeJobTest.statusList(home);
        AppTestSupport.await(() -> status.getAdapter().getCount() == 1);
        // Row 0 is inflated directly through the adapter; its install label reads BROWSE once the
        // package exists.
        TextView browse = status.getAdapter().getView(0, null, status).findViewById(R.id.textViewInstallOfferStatus);
        assertEquals("BROWSE", browse.getText().toString());
        browse.performClick();
        // Half a second of main-looper time lets the launch run before the started intent is read.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals("com.example.quiz", shadowOf(home).getNextStartedActivity().getComponent().getPackageName());
        // Only a change away from 10.00 is awaited, not a particular new balance.
        AppTestSupport.await(() -> !wallet().equals("10.00"));
    }

    @Test
    public void withNotificationsOffInstallAsksFirstAndNotNowStillInstalls() throws Exception {
        OfferApplicationDescriptionActivity details = openFromWall("Quiz Master");
        // Notifications are turned off before the tap, so install first asks to enable them.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        details.findViewById(R.id.buttonInstallOfferDetails).performClick();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Enable Notifications", shadowOf(prompt).getTitle().toString());
        // The dialog's positive button still lets install go on to the store.
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTestSupport.await(() -> shadowOf(details).peekNextStartedActivity() != null);
        assertEquals("market://details?id=com.example.quiz", shadowOf(details).getNextStartedActivity().getDataString());
    }

    @Test
    public void withoutUsageAccessBrowseAsksForItAndGoesOnOnceGranted() throws Exception {
        OfferApplicationDescriptionActivity details = openFromWall("Quiz Master");
        Intent fromWall = details.getIntent();
        details.findViewById(R.id.buttonInstallOfferDetails).performClick();
        AppTestSupport.await(() -> shadowOf(details).peekNextStartedActivity() != null);
        installApp("com.example.quiz");
        // Usage access is denied before the screen is reopened, so BROWSE must ask for it.
        usageAccess(AppOpsManager.MODE_IGNORED);

        OfferApplicationDescriptionActivity again = details(fromWall);
        again.findViewById(R.id.buttonInstallOfferDetails).performClick();
        // The first start is the usage-access settings screen, not the offer app.
        Intent settings = shadowOf(again).getNextStartedActivity();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, settings.getAction());
        usageAccess(AppOpsManager.MODE_ALLOWED);
        // Access is granted before the result is delivered, so the screen finds it allowed when it
        // goes on to launch the app.
        shadowOf(again).receiveResult(settings, Activity.RESULT_OK, null);
        assertEquals("com.example.quiz", shadowOf(again).getNextStartedActivity().getComponent().getPackageName());
        AppTestSupport.await(() -> wallet().equals("20.00"));
    }
}
