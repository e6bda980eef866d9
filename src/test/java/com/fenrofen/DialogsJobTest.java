/*
 * Robolectric tests that open screens against the Backend server and check which dialogs appear,
 * what they say, and what a click on them sends or changes. Each test signs in through
 * AppTestSupport, builds an activity, then polls with AppTestSupport.await or awaitTimed until a
 * dialog is up. Dialogs are read from ShadowDialog's record through shown. Backend, its clock and
 * the real-animation switch are shared statics, so tearDown puts all three back after every test.
 */
package com.fenrofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrofen.dialogs.CheckInDialog;
import com.fenrofen.dialogs.CheckInResultDialog;
import com.fenrofen.dialogs.CheckInternetConnectivity;
import com.fenrofen.dialogs.MessageDialog;
import com.fenrofen.dialogs.NpsDetailDialog;
import com.fenrofen.dialogs.NpsDialog;
import com.fenrofen.dialogs.VideoLockerDialog;
import com.fenrofen.dialogs.WelcomeBonusDialog;
import com.fenrofen.retrofit.RestClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;

import java.time.Clock;
import java.time.Duration;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import standin.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class DialogsJobTest {
    /**
     * Used for sign-in and for system services; Robolectric gives each test its own application
     * instance.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // The Backend clock and ShadowView's animation switch are static, and tests change them,
        // so they are reset here so the next test does not inherit them.
        Backend.stop();
        Backend.clock = Clock.systemDefaultZone();
        ShadowView.setUseRealViewAnimations(false);
    }

    /**
     * The unchecked cast holds because the filter keeps only elements for which type.isInstance is
     * true.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Dialog> List<T> shown(Class<T> type) {
        // getShownDialogs also keeps dialogs that were later dismissed, so the isShowing test is
        // what limits the list to dialogs still on screen.
        return (List<T>) ShadowDialog.getShownDialogs().stream().filter(d -> type.isInstance(d) && d.isShowing()).collect(Collectors.toList());
    }

    /**
     * Fails with a ClassCastException if the view under that id is not a TextView.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void dailyCheckInIsClaimedOnceAndCreditsTheWallet() throws Exception {
        AppTestSupport.signIn(app);
        ActivityController<HomeScreenActivity> controller = Robolectric.buildActivity(HomeScreenActivity.class).setup();
        HomeScreenActivity home = controller.get();
        TextView wallet = home.findViewById(R.id.textViewWalletAmountOffer);
        AppTestSupport.await(() -> shown(CheckInDialog.class).size() == 1);
        CheckInDialog checkIn = shown(CheckInDialog.class).get(0);
        // The reward amount is shown before anything is claimed.
        assertEquals("₹ 1.0", text(checkIn, R.id.rewardAmount));
        // Back on the screen before claiming: the list reloads, and the check-in showing stays the only one.
        wallet.setText("");
        // The wallet is cleared first so the await on the next line can tell when the restarted
        // screen has reloaded and filled it again.
        controller.pause().stop().restart().resume();
        AppTestSupport.await(() -> wallet.length() > 0);
        // This counts every CheckInDialog ever shown, dismissed or not, so a second one opened by
        // the reload would fail the test even if it were closed again.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof CheckInDialog).count());

        // Claiming dismisses the check-in and opens the result dialog, whose list holds six
        // entries.
        checkIn.findViewById(R.id.txtClaim).performClick();
        AppTestSupport.await(() -> shown(CheckInResultDialog.class).size() == 1);
        CheckInResultDialog result = shown(CheckInResultDialog.class).get(0);
        assertFalse(checkIn.isShowing());
        assertEquals("You have earned ₹ 1.0 today", text(result, R.id.status1));
        assertEquals(6, ((RecyclerView) result.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        result.findViewById(R.id.imgClose).performClick();
        // The wallet starts at ₹ 10.00 after sign-in, so the claimed ₹ 1.0 gives ₹ 11.00.
        AppTestSupport.await(() -> wallet.getText().toString().equals("₹ 11.00"));
        assertTrue(shown(CheckInDialog.class).isEmpty());
    }

    /** Runs the main looper, time going on by the step, until the condition holds. */
    private static void awaitTimed(Duration step, java.util.function.BooleanSupplier condition) throws InterruptedException {
        // With a 50 ms step, 300 rounds advance at most 15 seconds of looper time. The real 20 ms
        // sleep in each round gives background threads time to answer.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(step);
            Thread.sleep(20);
        }
        // Checked once more so that running out of rounds fails the test instead of passing
        // silently.
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void npsRatingAndFeedbackReachTheBackend() throws Exception {
        AppTestSupport.signIn(app);
        PurseActivity purse = Robolectric.buildActivity(PurseActivity.class).setup().get();
        // The amount in rupees becomes visible only after the purse has loaded from Backend.
        AppTestSupport.await(() -> purse.findViewById(R.id.textViewAmountInRupees).getVisibility() == View.VISIBLE);
        purse.findViewById(R.id.tvPaytmAddMoney).performClick();
        RecyclerView tiles = purse.findViewById(R.id.amountRecyclerView);
        // A RecyclerView creates view holders only when it is laid out; without this,
        // findViewHolderForAdapterPosition returns null.
        tiles.measure(0, 0);
        tiles.layout(0, 0, 1000, 200);
        tiles.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowView.setUseRealViewAnimations(true); // the payout queue blinks for ever: only drawing would run it
        purse.findViewById(R.id.buttonPaytmNow).performClick();
        // The first transfer asks for a rating a few seconds later.
        awaitTimed(Duration.ofMillis(50), () -> shown(NpsDialog.class).size() == 1);
        NpsDialog rating = shown(NpsDialog.class).get(0);
        assertEquals("How likely are you to recommend us to a friend?", text(rating, R.id.heading1));
        // Submitting with no score picked keeps the rating dialog open and opens no detail dialog.
        rating.findViewById(R.id.submit).performClick();
        assertTrue(rating.isShowing());
        assertTrue(shown(NpsDetailDialog.class).isEmpty());

        // A score of 9 leads to the detail dialog, which opens with the positive title.
        rating.findViewById(R.id.txtRating9).performClick();
        rating.findViewById(R.id.submit).performClick();
        assertFalse(rating.isShowing());
        NpsDetailDialog detail = shown(NpsDetailDialog.class).get(0);
        assertEquals("Great! What do you like most?", text(detail, R.id.title));
        // An empty feedback field makes the app show a message dialog instead of sending anything,
        // so no nps record exists yet.
        detail.findViewById(R.id.submitBtn).performClick();
        assertEquals("Please Enter Feedback", text(ShadowDialog.getLatestDialog(), R.id.textViewMessage));
        assertTrue(Backend.records("nps").isEmpty());

        ((TextView) detail.findViewById(R.id.editTextFeedback)).setText(" Quick payouts ");
        detail.findViewById(R.id.submitBtn).performClick();
        // The title changes to the thank-you text only after Backend has answered the submit.
        awaitTimed(Duration.ofMillis(17), () -> text(detail, R.id.title).equals("Thank you for recommending us!"));
        Map<String, String> sent = Backend.records("nps").get(0);
        assertEquals("9", sent.get("rating"));
        assertEquals("Quick payouts", sent.get("feedback"));
    }

    @Test
    public void homeTellsTheWelcomeBonusAFailedTransferAndTheVideoLock() throws Exception {
        // signIn returns the session cookie, which is used here to call the API directly.
        String cookie = AppTestSupport.signIn(app);
        // A transfer to another number fails and is refunded once it settles.
        RestClient.getApiServicePojoWithUserIdPassword(cookie).apiCallPaytm("98", "9123456780", "10", 0).execute();
        // Moving Backend's clock three minutes ahead makes the transfer just made count as settled
        // when home loads; tearDown puts the clock back.
        Backend.clock = Clock.offset(Clock.systemDefaultZone(), Duration.ofMinutes(3));
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        // Both the failure message and the daily check-in have to be up before the dialogs are
        // inspected.
        AppTestSupport.await(() -> shown(MessageDialog.class).size() == 1 && shown(CheckInDialog.class).size() == 1);
        // The welcome bonus dialog is showing at the same time and has to be closed first.
        WelcomeBonusDialog welcome = shown(WelcomeBonusDialog.class).get(0);
        assertEquals("Welcome bonus", text(welcome, R.id.aboveText));
        assertEquals("Rs 10 has been added to your wallet", text(welcome, R.id.belowText));
        welcome.findViewById(R.id.crossImg).performClick();
        assertFalse(welcome.isShowing());
        MessageDialog failed = shown(MessageDialog.class).get(0);
        assertEquals("Your transfer of Rs 10.00 failed and has been refunded", text(failed, R.id.txtMsg1));
        failed.findViewById(R.id.buttonOk).performClick();
        assertFalse(failed.isShowing());

        // No offer done yet: the video bar shows why videos are locked.
        home.findViewById(R.id.videoLayout).performClick();
        AppTestSupport.await(() -> shown(VideoLockerDialog.class).size() == 1);
        VideoLockerDialog locker = shown(VideoLockerDialog.class).get(0);
        // A freshly signed-in user has done no offers, so two are still needed.
        assertEquals("Complete 2 more offers to unlock videos", text(locker, R.id.txtDescription));
        assertEquals("VIEW OFFERS", text(locker, R.id.commonBtn));
        locker.findViewById(R.id.commonBtn).performClick();
        assertFalse(locker.isShowing());
    }

    @Test
    public void offlineReferScreenOffersRetry() throws Exception {
        AppTestSupport.signIn(app);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline, so the refer screen shows the
        // connectivity dialog during setup, with no waiting.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Robolectric.buildActivity(ReferToEarnFragmentActivity.class).setup();
        CheckInternetConnectivity offline = shown(CheckInternetConnectivity.class).get(0);
        // Retry shows the LoadingBox, and one second of looper time later hides it again. The
        // network is still null, so the offline dialog stays up with its error text.
        offline.findViewById(R.id.btnRetry).performClick();
        assertTrue(com.fenrofen.utils.loadingindicator.LoadingBox.isDialogShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(com.fenrofen.utils.loadingindicator.LoadingBox.isDialogShowing());
        assertEquals("Whooops!", text(offline, R.id.msg1));
        assertTrue(offline.isShowing());
    }
}
