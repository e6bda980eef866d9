/*
 * Robolectric tests of the referral screens: ReferToEarnFragmentActivity loads an invite code and
 * shares it by intent, and BulawaFriendsActivity lists device contacts from the Contacts provider
 * and sends invites. Tests sign in through AppTestSupport, and openReferScreen returns only after
 * the code text has loaded. Sharing depends on server state: one test first starts and opens an
 * offer through RestClient and can share, the other skips that and sees the lock dialog.
 * Backend.records shows which invites reached the server.
 */
package com.fenrofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenrofen.dialogs.ReferralLimitReachedDialog;
import com.fenrofen.retrofit.RestClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import standin.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class ReferJobTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        Backend.stop();
    }

    /**
     * setup runs create, start and resume; the code arrives later, so await polls the text until
     * it carries the prefix, and callers cut the prefix off themselves.
     */
    private ReferToEarnFragmentActivity openReferScreen() throws Exception {
        ReferToEarnFragmentActivity refer = Robolectric.buildActivity(ReferToEarnFragmentActivity.class).setup().get();
        TextView code = refer.findViewById(R.id.txtInviteCode);
        AppTestSupport.await(() -> code.getText().toString().startsWith("Invite Code : "));
        return refer;
    }

    @Test
    public void referScreenLoadsTheCodeAndSharesIt() throws Exception {
        // signIn returns the session cookie the RestClient calls below need.
        String cookie = AppTestSupport.signIn(app);
        // Referring unlocks after one completed offer: start "Shop Easy" and open it, as the offer screens do.
        RestClient.getApiServicePojoWithUserIdPassword(cookie).apiCallInstallLink("98", "Shop Easy", "102", false, false, "CPE", 8f).execute();
        // Both calls run synchronously through execute, so the offer is recorded before the screen
        // asks whether referring is unlocked.
        RestClient.getApiServicePojoWithUserIdPassword(cookie).apiCallBrowseTracking("98", "102", "", "").execute();
        // Registers exactly one activity answering ACTION_SEND of text/plain, so both share paths
        // below resolve to it.
        ResolveInfo whatsApp = new ResolveInfo();
        whatsApp.activityInfo = new ActivityInfo();
        whatsApp.activityInfo.packageName = "com.whatsapp";
        whatsApp.activityInfo.name = "com.whatsapp.ContactPicker";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), whatsApp);

        ReferToEarnFragmentActivity refer = openReferScreen();
        // Strips the 14-character prefix Invite Code : to leave the bare code used in the expected
        // share text.
        String code = ((TextView) refer.findViewById(R.id.txtInviteCode)).getText().toString().substring("Invite Code : ".length());
        assertEquals("Earn up to ₹20 per friend", ((TextView) refer.findViewById(R.id.txtEarnUpto)).getText().toString());
        assertEquals(3, ((androidx.recyclerview.widget.RecyclerView) refer.findViewById(R.id.referralRecyler)).getAdapter().getItemCount());

        refer.findViewById(R.id.layoutWhatsAppShare).performClick();
        Intent share = shadowOf(refer).getNextStartedActivity();
        assertEquals("com.whatsapp", share.getPackage());
        // The code appears twice in the shared text, once on its own and once at the end of the
        // invite link.
        assertEquals("Use my referral code " + code + " and earn Rs 20. https://invite.example/r/" + code,
                share.getStringExtra(Intent.EXTRA_TEXT));

        // "Other apps" lists the apps that take shared text; picking one sends the same text to it.
        refer.findViewById(R.id.layoutOtherAppShare).performClick();
        // The chooser dialog's content view holds the GridView as its first child; populateItems
        // makes the shadow build item views so getChildCount matches the adapter.
        GridView apps = (GridView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        shadowOf(apps).populateItems();
        // One item, matching the single resolver registered above.
        assertEquals(1, apps.getChildCount());
        apps.getChildAt(0).findViewById(R.id.linear_layout_main_share).performClick();
        Intent other = shadowOf(refer).getNextStartedActivity();
        // The picked app is targeted by component and gets the same text as the direct share.
        assertEquals("com.whatsapp.ContactPicker", other.getComponent().getClassName());
        assertEquals(share.getStringExtra(Intent.EXTRA_TEXT), other.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void lockedReferralShowsTheLockMessage() throws Exception {
        // No offer has been started for this user, so referring stays locked.
        AppTestSupport.signIn(app);
        ReferToEarnFragmentActivity refer = openReferScreen();

        refer.findViewById(R.id.layoutMessageShare).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ReferralLimitReachedDialog);
        assertEquals("Complete an offer to unlock referrals", ((TextView) dialog.findViewById(R.id.txtDesc)).getText().toString());
        // The locked click shows the dialog only and starts no activity.
        assertEquals(null, shadowOf(refer).getNextStartedActivity());
        dialog.findViewById(R.id.btnOk).performClick();
        // The OK button dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    /** The device's contacts, as the contacts provider answers them. */
    public static class Contacts extends ContentProvider {
        /**
         * Ignores projection, selection and sort, and answers two kinds of query: URIs under
         * Phone.CONTENT_URI get phone rows keyed by contact_id, any other URI gets contact rows
         * with has_phone_number. Of the three contacts the third has no number, so it is flagged 0
         * in contact rows and left out of phone rows: three contact rows, two phone rows.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // A string prefix match, so URIs below the phone URI are treated as phone queries too.
            boolean phones = uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString());
            MatrixCursor cursor = phones
                    ? new MatrixCursor(new String[]{"contact_id", "data1", "display_name"})
                    : new MatrixCursor(new String[]{"_id", "has_phone_number", "display_name"});
            // Each row is id, display name, phone; the null phone drives both branches below.
            String[][] rows = {{"1", "Asha", "+91 98111 22334"}, {"2", "Ravi", "98222 33445"}, {"3", "No Phone", null}};
            for (String[] row : rows) {
                if (!phones) cursor.addRow(new Object[]{row[0], row[2] == null ? "0" : "1", row[1]});
                else if (row[2] != null) cursor.addRow(new Object[]{row[0], row[2], row[1]});
            }
            return cursor;
        }

        /**
         * Returning true marks the provider ready; the write methods change nothing.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void invitesThePickedContacts() throws Exception {
        AppTestSupport.signIn(app);
        // Registering under ContactsContract.AUTHORITY routes the screen's contact queries to this
        // provider.
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new Contacts());
        BulawaFriendsActivity invite = Robolectric.buildActivity(BulawaFriendsActivity.class).setup().get();
        ListView list = invite.findViewById(R.id.listViewInviteFriends);
        shadowOf(list).populateItems();
        // Two rows: the contact without a number is not listed.
        assertEquals(2, list.getChildCount());
        assertEquals("Asha", ((TextView) list.getChildAt(0).findViewById(R.id.textViewNameInvite)).getText().toString());

        // Select-all off leaves none picked: sending is refused.
        invite.findViewById(R.id.relativeLayoutSelectAll).performClick();
        invite.findViewById(R.id.buttonInvite).performClick();
        assertEquals("Please select atleast one contact.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textViewMessage)).getText().toString());
        // The refused send reached the server with nothing.
        assertTrue(Backend.records("invite").isEmpty());

        // Picks only the second contact, so exactly one invite should be sent.
        list.getChildAt(1).findViewById(R.id.relativeLayoutMainInvite).performClick();
        invite.findViewById(R.id.buttonInvite).performClick();
        AppTestSupport.await(() -> !Backend.records("invite").isEmpty());
        Map<String, String> sent = Backend.records("invite").get(0);
        // The number is sent without spaces: 98222 33445 becomes 9822233445.
        assertEquals("9822233445", sent.get("mobile"));
        assertEquals(1, Backend.records("invite").size());
    }
}
