/*
 * Checks that a campaign queued on the in-process MoEngageServer before the app starts is pulled
 * when an activity first opens, and that it is shown as exactly one notification titled with its
 * gcm_title.
 */
package com.moengage.pushamp;

import static com.moengage.MoETestSupport.APP_ID;
import static com.moengage.MoETestSupport.settle;
import static com.moengage.MoETestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.moengage.MoEngageServer;

@RunWith(RobolectricTestRunner.class)
public class PushAmpSyncTest {

    @Test
    public void campaignHeldByTheServerIsShownOnAppOpen() throws Exception {
        try (MoEngageServer server = new MoEngageServer(APP_ID)) {
            // The campaign is added before start, so it is already waiting on the server when the
            // app opens.
            server.addPushAmpCampaign(new JSONObject().put("push_from", "moengage").put("gcm_campaign_id", "amp1")
                    .put("gcm_title", "Missed a reward?").put("gcm_alert", "Your coins are waiting"));
            Application app = start(server);

            // Setting up an activity opens the app; settle then lets the sync and the notification
            // finish before the count is read.
            Robolectric.buildActivity(Activity.class).setup();
            settle(app);

            List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
            assertEquals(1, shown.size());
            assertEquals("Missed a reward?", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        }
    }
}
