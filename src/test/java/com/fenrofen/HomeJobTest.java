/*
 * Robolectric tests of HomeScreenActivity against the Backend server. They check the offer wall
 * and wallet, installing an offer and finding it on the status page, the retry after a failed
 * load, and where the side menu and bottom bar lead. They also cover the welcome bonus, the
 * rate-us dialog, the video lock, pushes, and being logged out when the same number signs up
 * elsewhere. The static helpers build the screen and wait for its wall, read rows by binding fresh
 * views from the list adapters, and find dialogs in ShadowDialog's record. Backend is stopped
 * after every test.
 */
package com.fenrofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import com.fenrofen.dialogs.InAppNotificationDialog;
import com.fenrofen.dialogs.VideoLockerDialog;
import com.fenrofen.dialogs.WelcomeBonusDialog;
import com.fenrofen.retrofit.RestClient;
import com.fenrofen.utils.sharedpreferences.Prefs;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.backend.Backend;

/** The home screen: offer wall, offer status, side menu and what it opens from its start. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobTest {
    /**
     * Used for sign-in, Prefs and building intents; Robolectric gives each test its own
     * application instance.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void stop() {
        // Shuts down the Backend server so the next test starts against a fresh one.
        Backend.stop();
    }

    /** The home screen as the login screen starts it, once its offer wall has loaded. */
    static ActivityController<HomeScreenActivity> home() throws Exception {
        // Returns the controller, not the activity, so callers can drive the lifecycle afterwards.
        ActivityController<HomeScreenActivity> home = Robolectric.buildActivity(HomeScreenActivity.class).setup();
        ListView wall = home.get().findViewById(R.id.listViewOfferWall);
        // The wall adapter gets rows only once Backend's offer list has arrived.
        AppTestSupport.await(() -> wall.getAdapter().getCount() > 0);
        return home;
    }

    /** The titles of a list's rows as the user sees them. */
    static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is built fresh from the adapter with a null convertView, so this works
            // without laying out the list or scrolling it.
            titles.add(((TextView) adapter.getView(i, null, list).findViewById(R.id.textViewAppName)).getText().toString());
        }
        return titles;
    }

    /** The row of a list showing the given title, bound as the list shows it. */
    static View row(ListView list, String title) {
        List<String> titles = titles(list);
        // The view is bound freshly by the adapter, so clicks on it reach whatever listeners
        // getView sets on the row.
        return list.getAdapter().getView(titles.indexOf(title), null, list);
    }

    /** The offer-status page's list. */
    static ListView statusList(HomeScreenActivity home) {
        // Expects the status page's fragment to be a platform Fragment whose root view has already
        // been created and is the ListView.
        return (ListView) ((Fragment) home.offerStatusRefresher).getView();
    }

    /** The dialog of that class shown last, or null. */
    static Dialog shown(Class<? extends Dialog> type) {
        // Each match replaces the previous one, so the last matching dialog in show order wins;
        // dismissed dialogs count too, because there is no isShowing test.
        Dialog found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog)) found = dialog;
        }
        return found;
    }

    @Test
    public void homeListsTheOfferWallWithTheWallet() throws Exception {
        AppTestSupport.signIn(app);
        HomeScreenActivity home = home().get();
        List<String> titles = titles(home.findViewById(R.id.listViewOfferWall));
        // containsAll ignores the order of the rows and any extra offers.
        assertTrue(titles.containsAll(List.of("Quiz Master", "Shop Easy", "Loan Form", "News Now", "Play Arcade", "Puzzle Zone")));
        // ₹ 10.00 is the wallet right after sign-in.
        assertEquals("₹ 10.00", ((TextView) home.findViewById(R.id.textViewWalletAmountOffer)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.relativeLayoutMainOverLayDash).getVisibility()); // first-run tutorial
    }

    @Test
    public void wallInstallOpensItsLinkAndTheStatusPageListsTheOffer() throws Exception {
        AppTestSupport.signIn(app);
        ActivityController<HomeScreenActivity> controller = home();
        HomeScreenActivity home = controller.get();
        // Clicks Install on the Loan Form row, which opens that offer's link from Backend.
        row(home.findViewById(R.id.listViewOfferWall), "Loan Form").findViewById(R.id.relativeLayoutInstall).performClick();
        // The link arrives after a request, so the test waits for a started activity before
        // reading it.
        AppTestSupport.await(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(Backend.url() + "offers/103", shadowOf(home).getNextStartedActivity().getDataString());

        // Stopping and restarting home makes it reload, which brings the new status entry.
        controller.pause().stop().restart().start().resume();
        ListView status = statusList(home);
        AppTestSupport.await(() -> status.getAdapter().getCount() == 1);
        // Tapping the status tab moves the pager to page 1.
        home.findViewById(R.id.relativeLayoutOfferStatus).performClick();
        assertEquals(1, ((ViewPager) home.findViewById(R.id.pager)).getCurrentItem());
        assertEquals(View.VISIBLE, home.findViewById(R.id.relativeLayoutOfferStatusOverLayMain).getVisibility()); // its first visit
        View row = status.getAdapter().getView(0, null, status);
        assertEquals("Loan Form", ((TextView) row.findViewById(R.id.textViewAppName)).getText().toString());
        // A fresh install shows as Pending, and the offer leaves the wall.
        assertEquals("Pending", ((TextView) row.findViewById(R.id.textViewAppStatus)).getText().toString());
        assertTrue(!titles(home.findViewById(R.id.listViewOfferWall)).contains("Loan Form"));
    }

    @Test
    public void aFailedLoadRetriesOnceThenItsRetryButtonReloads() throws Exception {
        AppTestSupport.signIn(app);
        // Nothing listens at this loopback address, so every offer wall request fails.
        System.setProperty(Backend.PROPERTY, "http://127.0.0.1:1/");
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        View retry = home.findViewById(R.id.buttonRetryOfferWall);
        // At most 30 rounds, each with a 100 ms real sleep for the failing call and one second of
        // looper time for the delayed retry, until the retry button appears.
        for (int second = 0; second < 30 && retry.getVisibility() != View.VISIBLE; second++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        assertEquals(View.VISIBLE, retry.getVisibility());

        // Points requests back at the real Backend before retrying.
        System.setProperty(Backend.PROPERTY, Backend.url());
        retry.performClick();
        ListView wall = home.findViewById(R.id.listViewOfferWall);
        AppTestSupport.await(() -> wall.getAdapter().getCount() > 0);
        // A successful reload hides the retry button again.
        assertEquals(View.GONE, retry.getVisibility());
    }

    @Test
    public void sideMenuOpensAndEachEntryOpensItsScreen() throws Exception {
        AppTestSupport.signIn(app);
        HomeScreenActivity home = home().get();
        home.findViewById(R.id.relativeLayoutMenuBtn).performClick();
        assertTrue(home.getSlidingMenu().isMenuShowing());
        // entries and screens are matched by index; each menu entry has to start the screen at the
        // same position.
        int[] entries = {R.id.linearLayoutWalletMenu, R.id.linearLayoutReferToEarnMenu, R.id.linearLayoutMyProfileMenu,
                R.id.linearLayoutContactUsMenu, R.id.linearLayoutNotificationMenu};
        Class<?>[] screens = {PurseActivity.class, ReferToEarnFragmentActivity.class, UserProfileFragmentActivity.class,
                MoreFragmentActivity.class, NotificationsActivity.class};
        for (int i = 0; i < entries.length; i++) {
            home.findViewById(entries[i]).performClick();
            // getNextStartedActivity also removes the intent, so each round reads only what its
            // own click started.
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        // After the menu entries have been opened, home is finishing.
        assertTrue(home.isFinishing());
    }

    @Test
    public void bottomBarOpensGamesAndTheDailyReward() throws Exception {
        AppTestSupport.signIn(app);
        HomeScreenActivity home = home().get();
        home.findViewById(R.id.playGamesLayout).performClick();
        assertEquals(GamingHomeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.dailyRewardLayout).performClick();
        // The daily reward button opens the refer screen, not a screen of its own.
        assertEquals(ReferToEarnFragmentActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theDailyConstantsShowTheWelcomeBonus() throws Exception {
        AppTestSupport.signIn(app);
        home();
        // The welcome bonus is shown on its own after home loads, so the test waits for it.
        AppTestSupport.await(() -> shown(WelcomeBonusDialog.class) != null);
        Dialog welcome = shown(WelcomeBonusDialog.class);
        assertEquals("Welcome bonus", ((TextView) welcome.findViewById(R.id.aboveText)).getText().toString());
        assertEquals("Rs 10 has been added to your wallet", ((TextView) welcome.findViewById(R.id.belowText)).getText().toString());
        // LocalDate.toString gives the ISO yyyy-MM-dd form, which is how today's day is kept under
        // LAST_LOGIN_DAY.
        assertEquals(LocalDate.now().toString(), Prefs.with(app).getString("LAST_LOGIN_DAY", null));
    }

    @Test
    public void rateUsWithALowRatingSendsTheFeedback() throws Exception {
        AppTestSupport.signIn(app);
        HomeScreenActivity home = home().get();
        // Opens the rate-us dialog, which is the latest dialog shown.
        home.findViewById(R.id.linearLayoutRateMenu).performClick();
        Dialog rate = ShadowDialog.getLatestDialog();
        ((RatingBar) rate.findViewById(R.id.ratingBar)).setRating(2);
        ((EditText) rate.findViewById(R.id.editTextRating)).setText("Too few offers");
        // A rating of 2 with text sends a feedback record of type rating and closes the dialog.
        rate.findViewById(R.id.buttonSubmit).performClick();
        AppTestSupport.await(() -> !Backend.records("feedback").isEmpty());
        assertEquals("Too few offers", Backend.records("feedback").get(0).get("feedback"));
        assertEquals("rating", Backend.records("feedback").get(0).get("type"));
        assertTrue(!rate.isShowing());
    }

    @Test
    public void rewardedVideoAsksTheServerWhichLocksItUntilOffersAreDone() throws Exception {
        AppTestSupport.signIn(app);
        HomeScreenActivity home = home().get();
        // Before any offer is done, both the video bar and its overlay are visible.
        assertEquals(View.VISIBLE, home.findViewById(R.id.layoutVideoBar).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.video_overlay).getVisibility());
        home.findViewById(R.id.videoLayout).performClick();
        AppTestSupport.await(() -> shown(VideoLockerDialog.class) != null);
        // A new user has completed no offers, so two are still required.
        assertEquals("Complete 2 more offers to unlock videos",
                ((TextView) shown(VideoLockerDialog.class).findViewById(R.id.txtDescription)).getText().toString());
    }

    @Test
    public void aReferralPushShowsTheInAppPopupOnHome() throws Exception {
        // The push is delivered before sign-in, and the popup appears as soon as home has loaded,
        // without any waiting.
        PushJobTest.deliver(PushJobTest.friendJoined("Asha"));
        AppTestSupport.signIn(app);
        home();
        Dialog popup = shown(InAppNotificationDialog.class);
        RecyclerView cards = popup.findViewById(R.id.rvInApp);
        assertEquals(1, cards.getAdapter().getItemCount());
        // The card's text names the friend given to friendJoined.
        assertEquals("Your friend Asha has joined your network.",
                ((TextView) cards.getChildAt(0).findViewById(R.id.txtDesc1)).getText().toString());
    }

    @Test
    public void rewardedVideoOnceUnlockedFindsNoAdAndTheBarStaysCovered() throws Exception {
        RestClient.ApiService api = RestClient.getApiServicePojoWithUserIdPassword(AppTestSupport.signIn(app));
        // Two offers are each installed, browsed and used for 300, which completes the two offers
        // the video lock asks for.
        for (String[] offer : new String[][]{{"101", "com.example.quiz"}, {"102", "com.example.shop"}}) {
            api.apiCallInstallLink("98", "", offer[0], true, false, "CPI", 0).execute();
            api.apiCallBrowseTracking("98", offer[0], "", "offer_details").execute();
            api.apiCallAppUsage("98", offer[1], "300", "", "").execute();
        }
        HomeScreenActivity home = home().get();
        home.findViewById(R.id.videoLayout).performClick();
        // The watching flag is set once the server allows the video, so the lock dialog is not
        // used.
        AppTestSupport.await(() -> Prefs.with(app).getBoolean("APPLOVIN_WATCHING_VIDEO", false));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // After one second of looper time there is no lock dialog, the overlay still covers the
        // bar, and no video_switch record has been sent.
        assertEquals(null, shown(VideoLockerDialog.class));
        assertEquals(View.VISIBLE, home.findViewById(R.id.video_overlay).getVisibility());
        assertTrue(Backend.records("video_switch").isEmpty());
    }

    @Test
    public void openedFromAStatusPushItShowsTheStatusPageAndMarksThePushRead() throws Exception {
        AppTestSupport.signIn(app);
        Intent push = new Intent(app, HomeScreenActivity.class)
                .putExtra("notificationData", "{\"flag\":2,\"unique_id\":\"n-1\"}");
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class, push).setup().get();
        assertEquals(1, ((ViewPager) home.findViewById(R.id.pager)).getCurrentItem());
        AppTestSupport.await(() -> !Backend.records("notification_read").isEmpty());
        // The read record carries status 1 and the push's unique_id.
        assertEquals("1", Backend.records("notification_read").get(0).get("status"));
        assertEquals("n-1", Backend.records("notification_read").get(0).get("unique_id"));
    }

    @Test
    public void aHighRatingOpensTheStoreListingOfTheServersPackage() throws Exception {
        AppTestSupport.signIn(app);
        HomeScreenActivity home = home().get();
        home.findViewById(R.id.linearLayoutRateMenu).performClick();
        ((RatingBar) ShadowDialog.getLatestDialog().findViewById(R.id.ratingBar)).setRating(4);
        assertEquals("market://details?id=com.fenrofen", shadowOf(home).getNextStartedActivity().getDataString());
        // The rating action is also stored in Prefs under actionOnRateUS.
        assertTrue(Prefs.with(app).getBoolean("actionOnRateUS", false));
    }

    @Test
    public void aSessionEndedElsewhereLogsOutFromTheWall() throws Exception {
        AppTestSupport.signIn(app);
        // Signing up the same number from another device with no cookie replaces the session this
        // app holds.
        RestClient.getApiServicePojoWithUserIdPassword("").apiCallSignUp("98", "35", AppTestSupport.MOBILE, "device-2", "", "", "[]",
                "carrier", "", "0", "maker", "", "", "model", "manual", null).execute();
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        // Home's first request finds the session gone, and the app stores verifiedUser as 0.
        AppTestSupport.await(() -> "0".equals(Prefs.with(app).getString("verifiedUser", "")));
        // One second of looper time lets the logout start the login screen.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(SplashLoginScreenActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The stored cookie is cleared to an empty string, and home finishes.
        assertEquals("", Prefs.with(app).getString("cokkiesInfo", null));
        assertTrue(home.isFinishing());
    }
}
