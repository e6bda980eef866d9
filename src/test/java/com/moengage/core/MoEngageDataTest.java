/*
 * Checks, under Robolectric and against an in-process MoEngageServer, five paths. Tracked events
 * and user attributes land in the device's stored data points. Backgrounding the app uploads them
 * and empties the local store. A remote config with the app disabled stops tracking. Opting out of
 * data tracking sends nothing and leaves dev_pref e_t_p set on the server's device record. Each
 * test gets a fresh server in setUp, starts the app against it with start, acts through MoEHelper
 * and calls settle before asserting; tearDown closes the server.
 */
package com.moengage.core;

import static com.moengage.MoETestSupport.APP_ID;
import static com.moengage.MoETestSupport.settle;
import static com.moengage.MoETestSupport.start;
import static com.moengage.MoETestSupport.storedDataPoints;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.moe.pushlibrary.MoEHelper;
import com.moe.pushlibrary.PayloadBuilder;

import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.moengage.MoEngageServer;

@RunWith(RobolectricTestRunner.class)
public class MoEngageDataTest {
    private MoEngageServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new MoEngageServer(APP_ID);
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * optString does not throw when EVENT_ACTION is absent, so a data point without an action is
     * passed over instead of failing the scan.
     */
    private static boolean hasEvent(List<JSONObject> dataPoints, String name) {
        for (JSONObject dataPoint : dataPoints) {
            if (name.equals(dataPoint.optString("EVENT_ACTION"))) return true;
        }
        return false;
    }

    @Test
    public void trackedEventIsStored() throws Exception {
        app = start(server);
        MoEHelper.getInstance(app).trackEvent("Offer_Clicked",
                new PayloadBuilder().putAttrString("Offer_Name", "Quiz").putAttrFloat("Amount", 10.5f));
        settle(app);

        // get(0) relies on the tracked event being the first stored data point, with nothing
        // stored before it by start.
        JSONObject dataPoint = storedDataPoints(app).get(0);
        assertEquals("Offer_Clicked", dataPoint.getString("EVENT_ACTION"));
        assertEquals("Quiz", dataPoint.getJSONObject("EVENT_ATTRS").getString("Offer_Name"));
        // 10.5f is exactly representable as a float, so reading it back as a double can be
        // compared with a delta of 0.
        assertEquals(10.5, dataPoint.getJSONObject("EVENT_ATTRS").getDouble("Amount"), 0);
    }

    @Test
    public void userAttributeIsStored() throws Exception {
        app = start(server);
        MoEHelper.getInstance(app).setUserAttribute("Offer_Wall_Count", 12);
        settle(app);

        // The attribute is checked twice, once in the DAO's attribute store and once as a stored
        // data point whose action is EVENT_ACTION_USER_ATTRIBUTE.
        assertNotNull(MoEDAO.getInstance(app).getAttributeByName("Offer_Wall_Count"));
        JSONObject dataPoint = storedDataPoints(app).get(0);
        assertEquals("EVENT_ACTION_USER_ATTRIBUTE", dataPoint.getString("EVENT_ACTION"));
        assertEquals(12, dataPoint.getJSONObject("EVENT_ATTRS").getInt("Offer_Wall_Count"));
    }

    @Test
    public void eventsAreSentInABatchWhenTheAppGoesToBackground() throws Exception {
        app = start(server);
        MoEHelper.getInstance(app).trackEvent("Offer_Clicked");
        // Taking the only activity through setup, pause and stop moves the app from the foreground
        // to the background, which the test expects to upload the pending event.
        Robolectric.buildActivity(Activity.class).setup().pause().stop();
        settle(app);

        assertTrue(hasEvent(server.dataPoints(), "Offer_Clicked"));
        // An empty local store afterwards shows that the uploaded batch was removed from the
        // device, not just copied to the server.
        assertTrue(storedDataPoints(app).isEmpty());
    }

    @Test
    public void remoteConfigIsFetchedOnAppOpenAndApplied() throws Exception {
        // The config is put on the server before start and before any activity opens, because the
        // test expects it to be fetched on app open.
        server.setConfig(new JSONObject().put("app_enabled", false));
        app = start(server);
        Robolectric.buildActivity(Activity.class).setup();
        // This first settle lets the fetch and apply finish, so the event below is tracked with
        // the disabled config already in force.
        settle(app);
        MoEHelper.getInstance(app).trackEvent("Offer_Clicked");
        settle(app);

        assertFalse(ConfigurationCache.getInstance().getRemoteConfiguration().isAppEnabled());
        assertFalse(hasEvent(storedDataPoints(app), "Offer_Clicked"));
    }

    @Test
    public void dataTrackingOptOutStopsSending() throws Exception {
        app = start(server);
        // Opting out comes before tracking, so the event must neither be uploaded when the
        // activity stops nor reach the server at all.
        MoEngage.optOutDataTracking(app, true);
        MoEHelper.getInstance(app).trackEvent("Offer_Clicked");
        Robolectric.buildActivity(Activity.class).setup().pause().stop();
        settle(app);

        assertTrue(server.dataPoints().isEmpty());
        // The server's device records are looked up under the current user id, so the opt-out flag
        // is read from the record for that id.
        String device = ConfigurationProvider.getInstance(app).getCurrentUserId();
        assertTrue(server.device(device).getJSONObject("dev_pref").getBoolean("e_t_p"));
    }
}
