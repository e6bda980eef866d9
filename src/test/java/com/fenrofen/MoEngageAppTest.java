/*
 * Checks the app's MoEngage wiring under Robolectric. Pushes fed through PushJobTest.deliver must
 * be split between the SDK's own renderer and the app's handler. An install-referrer broadcast
 * must leave both a Referrer event and a user attribute among the SDK's stored data points. settle
 * lets the SDK's background work finish before notifications or stored data are read, and Backend
 * is stopped after each test.
 */
package com.fenrofen;

import static com.moengage.MoETestSupport.settle;
import static com.moengage.MoETestSupport.storedDataPoints;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.moengage.pushbase.activities.PushTracker;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.backend.Backend;

/** The MoEngage SDK as the app starts and uses it. */
@RunWith(RobolectricTestRunner.class)
public class MoEngageAppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void stop() {
        Backend.stop();
    }

    @Test
    public void moEngagePushIsShownByTheAppListenerAndOtherPushesByTheAppHandler() throws Exception {
        Bundle moEngage = new Bundle();
        moEngage.putString("push_from", "moengage");
        moEngage.putString("gcm_campaign_id", "c1");
        moEngage.putString("gcm_title", "Daily bonus");
        moEngage.putString("gcm_alert", "Claim your coins");
        PushJobTest.deliver(moEngage);
        PushJobTest.deliver(PushJobTest.fcmData("Wallet", "Rs 10 added", "{\"flag\":3}"));
        // Both deliveries are queued work, so notifications are only read once the SDK has
        // settled.
        settle(app);

        List<Notification> shown = PushJobTest.shown(app);
        assertEquals(2, shown.size());
        // The order of the two posted notifications is not relied on; the MoEngage one is picked
        // by its title.
        Notification fromMoEngage = shown.get(0).extras.getString(Notification.EXTRA_TITLE).equals("Daily bonus") ? shown.get(0) : shown.get(1);
        assertEquals(R.drawable.white_icon, fromMoEngage.getSmallIcon().getResId());
        // A notification the SDK renders routes its tap through the SDK's PushTracker activity,
        // not straight to an app screen.
        assertEquals(PushTracker.class.getName(), shadowOf(fromMoEngage.contentIntent).getSavedIntent().getComponent().getClassName());
        Notification fromApp = shown.get(shown.get(0) == fromMoEngage ? 1 : 0);
        // The other push went through the app's own handler, which posts on the notify_001
        // channel.
        assertEquals("notify_001", fromApp.getChannelId());
    }

    @Test
    public void eventAndAttributeTheAppTracksAreStoredByTheSdk() throws Exception {
        Backend.start();
        // setPackage makes the broadcast explicit, so it reaches the app's own receiver.
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName())
                .putExtra("referrer", "utm_source=ads"));
        // Idling the main looper delivers the broadcast before settle waits on the SDK.
        shadowOf(Looper.getMainLooper()).idle();
        settle(app);

        boolean event = false, attribute = false;
        for (JSONObject dataPoint : storedDataPoints(app)) {
            // Only data points whose Source attribute carries this referrer count, so startup
            // events cannot satisfy the check. Every stored data point must carry EVENT_ATTRS, or
            // getJSONObject throws.
            boolean fromThisInstall = "utm_source=ads".equals(dataPoint.getJSONObject("EVENT_ATTRS").optString("Source"));
            event |= fromThisInstall && "Referrer".equals(dataPoint.getString("EVENT_ACTION"));
            attribute |= fromThisInstall && "EVENT_ACTION_USER_ATTRIBUTE".equals(dataPoint.getString("EVENT_ACTION"));
        }
        // The event and the attribute may come from different data points, but both must be found.
        assertTrue(event && attribute);
    }
}
