/*
 * Checks that a device-trigger campaign synced from MoEngageServer shows a notification when its
 * event is tracked. The server is given one active campaign, triggered by Game_Played, that
 * expires an hour from now. The SDK is started against the server and an activity is launched,
 * with settle waiting out the SDK worker after each step. No notification may exist before the
 * event, and exactly one, titled from the payload's gcm_title, after it.
 */
package com.moengage.addon.trigger;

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

import com.moe.pushlibrary.MoEHelper;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.moengage.MoEngageServer;

@RunWith(RobolectricTestRunner.class)
public class DeviceTriggerTest {

    @Test
    public void syncedCampaignIsShownWhenItsEventIsTracked() throws Exception {
        // try-with-resources closes the server when the test ends, pass or fail.
        try (MoEngageServer server = new MoEngageServer(APP_ID)) {
            long now = System.currentTimeMillis();
            // The expiry is now plus 3,600,000 ms, one hour, so the campaign is still live when
            // the event fires.
            server.addDeviceTriggerCampaign(new JSONObject().put("campaign_id", "dt1").put("status", "active")
                    .put("type", "general").put("trigger_event_name", "Game_Played").put("last_updated", now)
                    .put("expiry", now + 3_600_000).put("payload", new JSONObject().put("push_from", "moengage")
                            .put("gcm_campaign_id", "dt1").put("gcm_title", "Play again").put("gcm_alert", "Beat your score")));
            Application app = start(server);
            // An activity is started and the worker settled before the check, so any sync
            // triggered by start-up has finished and the count of 0 is not just early.
            Robolectric.buildActivity(Activity.class).setup();
            settle(app);
            NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            assertEquals(0, shadowOf(notifications).size());

            // settle after trackEvent waits for the worker to match the event to the campaign and
            // post the notification.
            MoEHelper.getInstance(app).trackEvent("Game_Played");
            settle(app);

            List<Notification> shown = shadowOf(notifications).getAllNotifications();
            assertEquals(1, shown.size());
            assertEquals("Play again", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        }
    }
}
