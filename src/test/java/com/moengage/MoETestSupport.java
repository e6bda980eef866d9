package com.moengage;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.moe.pushlibrary.models.Event;
import com.moengage.core.MoEDAO;
import com.moengage.core.MoEDispatcher;
import com.moengage.core.MoEngage;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import standin.moengage.MoEngageServer;

/**
 * Starts the SDK for a test against a stand-in server, and waits for its worker.
 */
public final class MoETestSupport {
    public static final String APP_ID = "TEST_APP_ID";

    /** Singletons that keep a context or state; Robolectric does not reset app statics between tests. */
    private static final String[] SINGLETONS = {"com.moengage.core.ConfigurationCache",
            "com.moengage.core.ConfigurationProvider", "com.moengage.core.MoEDAO", "com.moengage.core.MoEDispatcher",
            "com.moengage.core.events.MoEEventManager", "com.moe.pushlibrary.MoEHelper",
            "com.moengage.addon.trigger.DTController", "com.moengage.addon.trigger.DTCampaignStorage",
            "com.moengage.pushamp.InjectionUtils", "com.moengage.pushbase.MoEPushHelper"};

    public static Application start(MoEngageServer server) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        settle(app); // work an earlier test left queued must not reach this test's singletons
        for (String name : SINGLETONS) {
            for (Field field : Class.forName(name).getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType().getName().equals(name)) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        System.setProperty("moengage.server", server.url());
        MoEngage.initialise(new MoEngage.Builder(app, APP_ID)
                .setNotificationSmallIcon(android.R.drawable.sym_def_app_icon).build());
        settle(app);
        return app;
    }

    /**
     * Waits until the SDK's worker has run what is queued so far, and what that queued in turn.
     */
    public static void settle(Context context) throws InterruptedException {
        for (int i = 0; i < 3; i++) {
            CountDownLatch done = new CountDownLatch(1);
            MoEDispatcher.getInstance(context).post(done::countDown);
            assertTrue(done.await(10, TimeUnit.SECONDS));
        }
    }

    /**
     * The data points waiting in the SDK's store.
     */
    public static List<JSONObject> storedDataPoints(Context context) throws Exception {
        List<JSONObject> dataPoints = new ArrayList<>();
        for (Event event : MoEDAO.getInstance(context).getEvents(1000)) {
            dataPoints.add(new JSONObject(event.details));
        }
        return dataPoints;
    }
}
