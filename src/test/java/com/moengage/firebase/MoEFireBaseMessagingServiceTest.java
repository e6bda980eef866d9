/*
 * Checks how the Firebase messaging service routes an incoming FCM message. A message whose data
 * carries push_from set to moengage goes to the PushManager's message listener and becomes one
 * system notification titled with its gcm_title. Any other message is handed as-is to the listener
 * set on MoEFireBaseHelper. Each test starts the app against its own MoEngageServer inside
 * try-with-resources, so the server is closed even when an assertion fails.
 */
package com.moengage.firebase;

import static com.moengage.MoETestSupport.APP_ID;
import static com.moengage.MoETestSupport.settle;
import static com.moengage.MoETestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.moengage.push.PushManager;
import com.moengage.pushbase.push.PushMessageListener;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.moengage.MoEngageServer;

@RunWith(RobolectricTestRunner.class)
public class MoEFireBaseMessagingServiceTest {

    @Test
    public void moEngagePushIsShownThroughTheAppListener() throws Exception {
        try (MoEngageServer server = new MoEngageServer(APP_ID)) {
            Application app = start(server);
            // A one-element array lets the anonymous listener record the context it was called
            // with, since a captured local must be effectively final.
            Context[] shownWith = new Context[1];
            PushManager.getInstance().setMessageListener(new PushMessageListener() {
                @Override
                public void onMessageReceived(Context context, Bundle payload) {
                    shownWith[0] = context;
                    // Calling super keeps the default handling, which the notification count and
                    // title checks below depend on.
                    super.onMessageReceived(context, payload);
                }
            });

            Robolectric.setupService(MoEFireBaseMessagingService.class).onMessageReceived(
                    new RemoteMessage.Builder("sender@fcm.googleapis.com").addData("push_from", "moengage")
                            .addData("gcm_campaign_id", "c1").addData("gcm_title", "Daily bonus")
                            .addData("gcm_alert", "Claim your coins").build());
            settle(app);

            // assertSame checks identity: the listener must receive the Application object itself,
            // not the service or some other context.
            assertSame(app, shownWith[0]);
            List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
            assertEquals(1, shown.size());
            assertEquals("Daily bonus", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        }
    }

    @Test
    public void otherPushGoesToTheAppHandler() throws Exception {
        try (MoEngageServer server = new MoEngageServer(APP_ID)) {
            start(server);
            RemoteMessage[] received = new RemoteMessage[1];
            MoEFireBaseHelper.getInstance().setOnNonMoEngagePushReceivedListener((context, message) -> received[0] = message);
            RemoteMessage message = new RemoteMessage.Builder("sender@fcm.googleapis.com").addData("flag", "23").build();

            // No settle follows, because the assertion expects the handler to have run within
            // onMessageReceived.
            Robolectric.setupService(MoEFireBaseMessagingService.class).onMessageReceived(message);

            // Identity, not equality: the very RemoteMessage object that was built must be passed
            // through to the app's handler.
            assertSame(message, received[0]);
        }
    }
}
