/*
 * Runs PurseActivity end to end against Backend, with wallet state checked on both sides. The UI
 * is driven by clicks and text input, and each result is read twice: from the views and from the
 * server through RestClient. Most tests sign in with AppTestSupport.signIn. The unlock test signs
 * up directly, which leaves the number unverified. friend signs up extra numbers with a referral
 * code to create referred users. Asynchronous steps are waited out with AppTestSupport.await, and
 * each test stops Backend and resets its clock afterwards.
 */
package com.fenrofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenrofen.obejctClasses.responseData.ResponseCodeDataModel;
import com.fenrofen.obejctClasses.walletHistory.WalletHistoryResponseModel;
import com.fenrofen.retrofit.RestClient;
import com.fenrofen.utils.sharedpreferences.Prefs;
import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Clock;
import java.time.Duration;
import java.util.Map;

import retrofit2.Response;
import standin.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class WalletJobTest {
    /**
     * This is the session cookie of the signed-in user. wallet() and the direct RestClient calls
     * send it, so it must be set before either is used.
     */
    private String cookie;

    /**
     * The clock is reset here because raisingATicketSendsIt moves Backend.clock forward; without
     * the reset, later tests would run 90 seconds in the future.
     */
    @After
    public void tearDown() {
        Backend.stop();
        Backend.clock = Clock.systemDefaultZone();
    }

    @Test
    public void walletShowsBalanceAndHistory() throws Exception {
        PurseActivity purse = openSignedIn(new Intent());
        // A fresh sign-in shows 10.00 in the main wallet and 0.00 in the referral wallet, from a
        // single "Welcome bonus" history row.
        assertEquals("₹ 10.00", text(purse, R.id.textViewAmountInRupees));
        assertEquals("₹ 0.00", text(purse, R.id.textViewReferralAmountInRupees));
        ListView history = purse.findViewById(R.id.listViewWalletHistory);
        assertEquals(1, history.getAdapter().getCount());
        View row = history.getAdapter().getView(0, null, history);
        assertEquals("Welcome bonus", ((TextView) row.findViewById(R.id.textViewAppNameWallet)).getText().toString());
        // The AdMob banner for the server's ad unit is put into the history's ad container.
        assertEquals("standin-banner", ((AdView) ((FrameLayout) purse.findViewById(R.id.adView)).getChildAt(0)).getAdUnitId());
    }

    @Test
    public void paytmTransferDebitsTheWallet() throws Exception {
        PurseActivity purse = openSignedIn(new Intent());
        purse.findViewById(R.id.tvPaytmAddMoney).performClick();
        ((EditText) purse.findViewById(R.id.editTextMobileNumberPaytm)).setText("9123456780");
        // This taps the first amount tile, 10 against a balance of 10. The tile is looked up again
        // after the click because the adapter rebinds its row to show the selection.
        tile(purse, 0).performClick();
        assertEquals(R.drawable.bg_border_selected, shadowOf(tile(purse, 0).getBackground()).getCreatedFromResId()); // rebound selected
        ShadowChoreographer.setPaused(true); // the queue's active step blinks for ever
        purse.findViewById(R.id.buttonPaytmNow).performClick();
        // The queue layout appears once the transfer request has been answered; the server-side
        // checks below come only after that.
        AppTestSupport.await(() -> purse.findViewById(R.id.linearLayoutQueue).getVisibility() == View.VISIBLE);
        WalletHistoryResponseModel.WalletHistoryOutputModel wallet = wallet();
        // The whole 10 was transferred, so the server's main wallet is 0 and its newest history
        // entry names the Paytm number typed above.
        assertEquals(0.0, wallet.getMyWalletAmount(), 0);
        assertEquals("Paytm transfer to 9123456780", wallet.getWalletHistoryDetailModels().get(0).getName());
    }

    @Test
    public void mobileRechargeDebitsMyWalletThenTheReferralWallet() throws Exception {
        cookie = AppTestSupport.signIn(RuntimeEnvironment.getApplication());
        // Signing up one friend with the user's referral code gives the user a referral balance,
        // which the 25 recharge below needs.
        friend("9000000001", RestClient.getApiServicePojoWithUserIdPassword(cookie).apiCallGetReferScreenDetails("98", "35").execute().body().getOutput().getReferralCode());
        PurseActivity purse = open(new Intent());
        purse.findViewById(R.id.tvRecharge).performClick();
        purse.findViewById(R.id.relativeLayoutPostpaid).performClick();
        purse.findViewById(R.id.textViewSelectOperator).performClick();
        // The picks set the operator and circle labels; the server records them as codes 2 and 5,
        // as the assertion below checks.
        pick(1);
        purse.findViewById(R.id.textViewCircle).performClick();
        pick(4);
        assertEquals("Vodafone", text(purse, R.id.textViewSelectOperator));
        assertEquals("Delhi & NCR", text(purse, R.id.textViewCircle));
        ((EditText) purse.findViewById(R.id.editTextAmount)).setText("25");
        purse.findViewById(R.id.buttonRechargeNow).performClick();
        // The request is checked as Backend recorded it: operator, circle, type, amount and the
        // signed-in number.
        AppTestSupport.await(() -> !Backend.records("recharge").isEmpty());
        Map<String, String> sent = Backend.records("recharge").get(0);
        assertEquals("2/5/postpaid/25/" + AppTestSupport.MOBILE, sent.get("operator_code") + "/" + sent.get("circle_code") + "/"
                + sent.get("recharge_type") + "/" + sent.get("amount") + "/" + sent.get("mobile_number"));
        // The main wallet falls from 10 to 0 and the referral wallet is left with 5, so the 25 was
        // paid from the main balance first and the rest from the referral balance.
        AppTestSupport.await(() -> text(purse, R.id.textViewAmountInRupees).equals("₹ 0.00"));
        assertEquals(0.0, wallet().getMyWalletAmount(), 0);
        assertEquals(5.0, wallet().getReferralWalletAmount(), 0);
        assertTrue(purse.findViewById(R.id.buttonRechargeNow).isEnabled()); // ready for the next recharge
    }

    @Test
    public void unlockAsksForTheOtpAndRefreshesTheWallet() throws Exception {
        // Here sign-up is done by hand, not through AppTestSupport.signIn, so the number stays
        // unverified and the screen shows the verify lock.
        Backend.start();
        Response<ResponseCodeDataModel> signUp = signUp(AppTestSupport.MOBILE, "");
        cookie = signUp.headers().get("set-cookie");
        // The session cookie and number are stored under the keys the app reads, which makes the
        // opened screen act as this user's.
        Prefs.with(RuntimeEnvironment.getApplication()).save("cokkiesInfo", cookie);
        Prefs.with(RuntimeEnvironment.getApplication()).save("mobileNumber", AppTestSupport.MOBILE);
        String code = signUp.body().getResponseOutputModel().getReferralCode();
        // Three friends, 9000000001 to 9000000003, sign up with this user's code before the screen
        // opens.
        for (int i = 1; i <= 3; i++) {
            friend("900000000" + i, code);
        }
        PurseActivity purse = open(new Intent());
        assertEquals("Verify your mobile number to redeem", text(purse, R.id.textViewLockedTextRecharge));
        purse.findViewById(R.id.textViewUnlockRechargeBtn).performClick();
        AppTestSupport.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.textViewaOTP) != null);
        Dialog otp = ShadowDialog.getLatestDialog();
        ((EditText) otp.findViewById(R.id.textViewaOTP)).setText(Backend.sentOtp(AppTestSupport.MOBILE));
        AppTestSupport.await(() -> purse.findViewById(R.id.textViewLockedTextRecharge).getVisibility() == View.GONE);
        assertFalse(otp.isShowing());
    }

    @Test
    public void raisingATicketSendsIt() throws Exception {
        cookie = AppTestSupport.signIn(RuntimeEnvironment.getApplication());
        // A Paytm transfer of 10 is made through the API first, so a transfer exists that a ticket
        // can be raised for.
        RestClient.getApiServicePojoWithUserIdPassword(cookie).apiCallPaytm("98", AppTestSupport.MOBILE, "10", 0).execute();
        // Backend's clock is moved 90 seconds past the transfer before the screen opens; with that
        // offset the raise-ticket layout is expected to be visible.
        Backend.clock = Clock.offset(Clock.systemDefaultZone(), Duration.ofSeconds(90));
        PurseActivity purse = open(new Intent());
        View ticket = purse.findViewById(R.id.raiseTicketLayout);
        assertEquals(View.VISIBLE, ticket.getVisibility());
        purse.findViewById(R.id.txtRaiseTicket).performClick();
        // The layout hides once the ticket call returns, and Backend must have recorded exactly
        // one ticket.
        AppTestSupport.await(() -> ticket.getVisibility() == View.GONE);
        assertEquals(1, Backend.records("ticket").size());
    }

    @Test
    public void networkTabListsReferredUsersWithTheNotifiedOneFirst() throws Exception {
        cookie = AppTestSupport.signIn(RuntimeEnvironment.getApplication());
        String code = RestClient.getApiServicePojoWithUserIdPassword(cookie).apiCallGetReferScreenDetails("98", "35").execute().body().getOutput().getReferralCode();
        friend("9000000001", code);
        String second = friend("9000000002", code);
        // The notification payload has flag 17 and the user_id of the second friend; that friend
        // is expected at the top of the network list, ahead of the order they joined in.
        PurseActivity purse = open(new Intent().putExtra("notificationData", "{\"flag\":17,\"user_id\":" + second + ",\"unique_id\":\"n1\"}"));
        // Main-looper tasks that fall due within one second of fake time run here, so delayed work
        // from the notification handling happens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView network = purse.findViewById(R.id.recyclerView);
        AppTestSupport.await(() -> network.getAdapter() != null && network.getChildCount() == 2);
        // Numbers are shown masked, with the first two and last two digits kept: 9000000002
        // becomes "90******02".
        assertEquals("90******02", ((TextView) network.getChildAt(0).findViewById(R.id.userName)).getText().toString());
        assertEquals("90******01", ((TextView) network.getChildAt(1).findViewById(R.id.userName)).getText().toString());
    }

    @Test
    public void walletHistoryExtraOpensTheNetworkTab() throws Exception {
        // With the selectWalletHistory extra, both the outer wallet pager and the inner history
        // pager open on page 1.
        PurseActivity purse = openSignedIn(new Intent().putExtra("selectWalletHistory", true));
        assertEquals(1, ((ViewPager) purse.findViewById(R.id.viewPagerWallet)).getCurrentItem());
        assertEquals(1, ((ViewPager) purse.findViewById(R.id.viewPagerWalletHistory)).getCurrentItem());
    }

    @Test
    public void redeemRefusesMissingAmountsNumbersAndOverdrafts() throws Exception {
        PurseActivity purse = openSignedIn(new Intent());
        purse.findViewById(R.id.tvPaytmAddMoney).performClick();
        // With no tile selected, the transfer is refused with a snackbar, and tile 1 is refused
        // because it exceeds the balance of 10.
        purse.findViewById(R.id.buttonPaytmNow).performClick();
        assertEquals("Please Select a amount to Transfer", snackbar(purse));
        tile(purse, 1).performClick();
        purse.findViewById(R.id.buttonPaytmNow).performClick();
        assertEquals("You don't have enough balance", snackbar(purse));

        // Number checks come first: an empty number, a 5-digit number and a 10-digit number
        // starting with 5 each give the mobile error.
        assertEquals("Please enter mobile number to Recharge", recharge(purse, "", "10", R.id.textViewMobileError));
        assertEquals("Please enter a valid mobile number to recharge", recharge(purse, "98765", "10", R.id.textViewMobileError));
        assertEquals("Please enter a valid mobile number to recharge", recharge(purse, "5876543210", "10", R.id.textViewMobileError));
        // With a valid number, an empty amount and an amount of 20 against a balance of 10 each
        // give the amount error.
        assertEquals("Please enter Recharge amount", recharge(purse, AppTestSupport.MOBILE, "", R.id.textViewMiniMumAmount));
        assertEquals("*Insufficient Balance in your wallet", recharge(purse, AppTestSupport.MOBILE, "20", R.id.textViewMiniMumAmount));
        // An amount of 10 passes these checks but no operator is chosen, so the operator error
        // shows and the server balance is still 10.
        recharge(purse, AppTestSupport.MOBILE, "10", R.id.textViewMiniMumAmount);
        assertEquals(View.VISIBLE, purse.findViewById(R.id.textViewSelectOperatorError).getVisibility());
        assertEquals(10.0, wallet().getMyWalletAmount(), 0);
    }

    private PurseActivity openSignedIn(Intent intent) throws Exception {
        cookie = AppTestSupport.signIn(RuntimeEnvironment.getApplication());
        return open(intent);
    }

    private PurseActivity open(Intent intent) throws Exception {
        // setClass keeps whatever extras the caller put on the intent and only sets the target to
        // PurseActivity.
        PurseActivity purse = Robolectric.buildActivity(PurseActivity.class, intent.setClass(RuntimeEnvironment.getApplication(), PurseActivity.class)).setup().get();
        // The balance view becoming visible is the sign that the wallet has loaded; callers read
        // the screen only after that.
        AppTestSupport.await(() -> purse.findViewById(R.id.textViewAmountInRupees).getVisibility() == View.VISIBLE);
        return purse;
    }

    private static String text(PurseActivity purse, int id) {
        return ((TextView) purse.findViewById(id)).getText().toString();
    }

    private static String snackbar(PurseActivity purse) {
        // Idling lets the posted snackbar attach before its text view is looked up by the Material
        // library's id.
        shadowOf(Looper.getMainLooper()).idle();
        return text(purse, com.google.android.material.R.id.snackbar_text);
    }

    /**
     * This fills the number and amount, taps recharge, and returns the text of the given message
     * view so callers can check which validation fired.
     */
    private static String recharge(PurseActivity purse, String number, String amount, int message) {
        ((EditText) purse.findViewById(R.id.editTextMobileNumber)).setText(number);
        ((EditText) purse.findViewById(R.id.editTextAmount)).setText(amount);
        purse.findViewById(R.id.buttonRechargeNow).performClick();
        return text(purse, message);
    }

    private static View tile(PurseActivity purse, int position) {
        RecyclerView tiles = purse.findViewById(R.id.amountRecyclerView);
        // Without a measure and layout pass the RecyclerView has bound no rows, and
        // findViewHolderForAdapterPosition would find no holder. The 1000x200 box is just large
        // enough for the needed tiles.
        tiles.measure(0, 0);
        tiles.layout(0, 0, 1000, 200);
        return tiles.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a row of the operator / circle list dialog. */
    private static void pick(int position) {
        // The operator and circle lists both open as the latest dialog, with the same list id.
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listViewOperator);
        // The position is also passed as the row id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /**
     * This reads the wallet from the server with the session cookie, so balances are checked apart
     * from what the UI shows.
     */
    private WalletHistoryResponseModel.WalletHistoryOutputModel wallet() throws Exception {
        return RestClient.getApiServiceWithUserIdPassword(cookie).apiCallWalletHistory("98", "35").execute().body().getResponseModel();
    }

    /**
     * An empty cookie means no session, and "device-" plus the number gives each sign-up its own
     * device id.
     */
    private static Response<ResponseCodeDataModel> signUp(String mobile, String code) throws Exception {
        return RestClient.getApiServicePojoWithUserIdPassword("").apiCallSignUp("98", "35", mobile, "device-" + mobile, code, "", "[]",
                "carrier", "", "0", "maker", "", "", "model", "manual", null).execute();
    }

    /** Signs a friend up with the invite code and verifies the number; returns the friend's user key. */
    private static String friend(String mobile, String code) throws Exception {
        // The friend's own set-cookie opens its session, and the OTP Backend sent to its number
        // completes verification.
        Response<ResponseCodeDataModel> signUp = signUp(mobile, code);
        RestClient.getApiServicePojoWithUserIdPassword(signUp.headers().get("set-cookie"))
                .apiCallSendVerificationCode("98", Backend.sentOtp(mobile), "login").execute();
        return signUp.body().getResponseOutputModel().getUser_key();
    }
}
