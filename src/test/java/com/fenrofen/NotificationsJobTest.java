/*
 * Follows pushes from arrival to screen. pushAndTap hands a RemoteMessage to the app's messaging
 * service, waits for a notification, fires its content intent and returns the activity that intent
 * starts. The tests chain this with building the started activities. They then check the in-app
 * notification dialog and its database list, the read receipt Backend records for an opened push,
 * and the notifications list after a pull-to-refresh. Every test signs in first, and Backend is
 * stopped after each.
 */
package com.fenrofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrofen.dialogs.InAppNotificationDialog;
import com.fenrofen.utils.FCMServices.AppFcmListenerService;
import com.fenrofen.utils.databaseHelpers.AppDatabaseHandler;
import com.google.firebase.messaging.RemoteMessage;
import com.moengage.pushbase.activities.PushTracker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Map;

import standin.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class NotificationsJobTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        Backend.stop();
    }

    /** Delivers a push to the app's messaging service and taps the notification it shows. */
    private Intent pushAndTap(Bundle data) throws Exception {
        // The from key gives the message the sender an FCM delivery would carry.
        data.putString("from", "sender@fcm.googleapis.com");
        Robolectric.setupService(AppFcmListenerService.class).onMessageReceived(new RemoteMessage(data));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification may be posted off the calling thread, so the test waits until one
        // exists.
        AppTestSupport.await(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        // Only the first posted notification is tapped.
        shadowOf(manager).getAllNotifications().get(0).contentIntent.send();
        // Sending the PendingIntent queues the activity start; idling the main looper runs it
        // before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void inAppNotificationIsStoredListedAndDismissed() throws Exception {
        AppTestSupport.signIn(app);
        // PushJobTest.friendJoined builds the referral push for Ravi; the title and alert keys are
        // added on top of it.
        Bundle push = PushJobTest.friendJoined("Ravi");
        push.putString("gcm_title", "Referral bonus");
        push.putString("gcm_alert", "Ravi joined");
        // The tapped intent opens PushTracker. The intent it starts next is built as
        // PurseActivity, which is where the in-app dialog appears.
        Robolectric.buildActivity(PushTracker.class, pushAndTap(push)).setup();
        Robolectric.buildActivity(PurseActivity.class, shadowOf(app).getNextStartedActivity()).setup();

        // The last shown InAppNotificationDialog is kept and other dialogs are skipped. If none
        // was shown, dialog stays null and the lookup below throws.
        Dialog dialog = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof InAppNotificationDialog) dialog = shown;
        }
        RecyclerView cards = dialog.findViewById(R.id.rvInApp);
        // RecyclerView creates no child views until it is measured and laid out, so getChildAt(0)
        // would be null without these two calls.
        cards.measure(0, 0);
        cards.layout(0, 0, 1000, 1000);
        assertEquals(1, cards.getAdapter().getItemCount());
        assertEquals("Your friend Ravi has joined your network.",
                ((TextView) cards.getChildAt(0).findViewById(R.id.txtDesc1)).getText().toString());
        assertEquals("₹ 20 credited to Referral Wallet", ((TextView) cards.getChildAt(0).findViewById(R.id.txtAmount)).getText().toString());

        // The card's button both dismisses the dialog and deletes the stored entry, leaving the
        // database list empty.
        cards.getChildAt(0).findViewById(R.id.txtButton).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(new AppDatabaseHandler(app).getInAppNotifList().isEmpty());
    }

    @Test
    public void openingAPushMarksItReadAndOpensItsScreen() throws Exception {
        AppTestSupport.signIn(app);
        Bundle push = new Bundle();
        push.putString("title", "More");
        push.putString("text", "Tell us what you think");
        // The unique_id in the data JSON is what the read receipt reports below.
        push.putString("data", "{\"flag\":8,\"unique_id\":\"n-8\"}");
        Intent opened = pushAndTap(push);
        assertEquals(MoreFragmentActivity.class.getName(), opened.getComponent().getClassName());

        // Building the opened screen is what sends the read receipt, which Backend records with
        // status 1.
        Robolectric.buildActivity(MoreFragmentActivity.class, opened).setup();
        AppTestSupport.await(() -> !Backend.records("notification_read").isEmpty());
        Map<String, String> read = Backend.records("notification_read").get(0);
        assertEquals("1", read.get("status"));
        assertEquals("n-8", read.get("unique_id"));
    }

    @Test
    public void notificationsScreenListsThePostedNotificationsNewestFirst() throws Exception {
        AppTestSupport.signIn(app);
        NotificationsActivity screen = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.listViewNotification);
        // Before any push, the empty-state layout shows and the adapter holds nothing.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.linearLayoutNoNotification).getVisibility());
        assertEquals(0, list.getAdapter().getCount());

        // Push a is delivered before push b; the screen only lists them after a refresh.
        PushJobTest.deliver(PushJobTest.fcmData("Offer done", "You earned Rs 5", "{\"flag\":2,\"unique_id\":\"a\"}"));
        PushJobTest.deliver(PushJobTest.fcmData("New offer", "Install and earn", "{\"flag\":7,\"unique_id\":\"b\"}"));
        // The spinner is switched on first, so the assertion below proves that the refresh turns
        // it off.
        screen.swipeRefresh.setRefreshing(true);
        screen.onRefresh();
        // Two seconds of main-looper time let the refresh's delayed work finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(screen.swipeRefresh.isRefreshing());
        assertEquals(View.GONE, screen.findViewById(R.id.linearLayoutNoNotification).getVisibility());
        assertEquals(2, list.getAdapter().getCount());
        // getView is called with a null convertView, so rows are inflated without laying out the
        // ListView. Newest first means index 0 must be the later push, b.
        View newest = list.getAdapter().getView(0, null, list);
        assertEquals("New offer", ((TextView) newest.findViewById(R.id.textViewContentTitleNotif)).getText().toString());
        assertEquals("Install and earn", ((TextView) newest.findViewById(R.id.textViewDescriptionNotif)).getText().toString());
        // Only the date prefix of the time text is compared, formatted with the default locale and
        // time zone.
        assertTrue(((TextView) newest.findViewById(R.id.textViewHistoryTimeNotification)).getText().toString()
                .startsWith(new SimpleDateFormat("dd MMM yyyy").format(new Date())));
        assertEquals("Offer done", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.textViewContentTitleNotif)).getText().toString());
    }
}
