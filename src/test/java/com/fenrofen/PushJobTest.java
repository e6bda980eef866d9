/*
 * Robolectric tests that push messages into the app's receivers and check what it shows and what a
 * tap or dismissal opens. deliver wraps a bundle in a RemoteMessage and passes it straight to a
 * newly set-up AppFcmListenerService, and shown reads back what the NotificationManager shadow
 * recorded. Each test then sends the notification's content or delete PendingIntent and checks the
 * next started activity, or polls the records Backend keeps. The legacy test goes broadcast,
 * recorded service start, then GcmMessageHandler run by hand, and the OneSignal tests go from the
 * splash screen to home.
 */
package com.fenrofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.fenrofen.gcm.FCMAlertData;
import com.fenrofen.gcm.FCMmessageReceiver;
import com.fenrofen.gcm.GcmMessageHandler;
import com.fenrofen.utils.FCMServices.AppFcmListenerService;
import com.fenrofen.utils.sharedpreferences.Prefs;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.onesignal.OneSignal;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import standin.backend.Backend;

/** Pushes from FCM, the legacy GCM receiver and OneSignal, as the app shows and opens them. */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest {
    /**
     * Robolectric gives each test a fresh application, so the notifications and started activities
     * seen through its shadow begin empty.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void stop() {
        Backend.stop();
    }

    /**
     * Calls onMessageReceived directly on a service Robolectric creates for this call, so no FCM
     * connection is involved; the caller's bundle is changed in place by the added from key.
     */
    static void deliver(Bundle data) {
        data.putString("from", "sender@fcm.googleapis.com");
        Robolectric.setupService(AppFcmListenerService.class).onMessageReceived(new RemoteMessage(data));
    }

    /**
     * A null alert is still stored as a key with a null value, which is why the first test removes
     * the data key to get a message that truly lacks it.
     */
    static Bundle fcmData(String title, String text, String alert) {
        Bundle data = new Bundle();
        data.putString("title", title);
        data.putString("text", text);
        data.putString("data", alert);
        return data;
    }

    /** A MoEngage push telling that a friend joined the network: the app keeps it for the in-app popup. */
    static Bundle friendJoined(String name) {
        Bundle push = new Bundle();
        push.putString("push_from", "moengage");
        push.putString("gcm_activityName", "com.fenrofen.PurseActivity");
        push.putString("flag", "17");
        push.putString("name", name);
        push.putString("amount", "20");
        push.putString("friend_id", "7");
        return push;
    }

    /**
     * Reads every notification the shadow manager has recorded for this application, which the
     * tests index from 0.
     */
    static List<Notification> shown(Context context) {
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void dataMessageIsShownAsTextAndTapOpensTheScreenItNames() throws Exception {
        // The alert is a JSON string with flag 3 and unique_id n-1; the assertions below expect it
        // to lead to PurseActivity with the alert passed along.
        deliver(fcmData("Wallet", "Rs 10 added", "{\"flag\":3,\"unique_id\":\"n-1\"}"));

        Notification notification = shown(app).get(0);
        assertEquals("Wallet", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Rs 10 added", notification.extras.getString(Notification.EXTRA_BIG_TEXT));
        // Sending the PendingIntent only records the activity start on the application shadow,
        // where getNextStartedActivity picks it up.
        notification.contentIntent.send();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(PurseActivity.class.getName(), opened.getComponent().getClassName());
        // The notificationData extra is parsed back with Gson into FCMAlertData to check that the
        // unique id came through intact.
        assertEquals("n-1", new Gson().fromJson(opened.getStringExtra("notificationData"), FCMAlertData.class).getUniqueId());

        // With no data key the message must still be shown; the count filters by title so the
        // Wallet notification already posted does not affect it.
        Bundle withoutAlert = fcmData("Hello", "Plain text", null);
        withoutAlert.remove("data");
        deliver(withoutAlert);
        assertEquals(1, shown(app).stream().filter(n -> "Hello".equals(n.extras.getString(Notification.EXTRA_TITLE))).count());
    }

    @Test
    public void messageWithAnImageIsShownAsBigPicture() throws Exception {
        // Port 0 lets the system pick a free loopback port, read back below to build the image
        // URL.
        HttpServer images = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        images.createContext("/", exchange -> {
            // The length 4 is declared before the body is written and matches the four bytes sent,
            // so the reader sees a complete response on any path.
            exchange.sendResponseHeaders(200, 4);
            exchange.getResponseBody().write(new byte[]{1, 2, 3, 4});
            exchange.close();
        });
        images.start();
        // The server is stopped as soon as onMessageReceived returns, so the image has to be
        // fetched during that call; finally stops it even if delivery throws.
        try {
            deliver(fcmData("Offer", "Install and earn", "{\"flag\":10,\"ep\":\"e1\",\"img\":\"http://127.0.0.1:"
                    + images.getAddress().getPort() + "/banner.png\"}"));
        } finally {
            images.stop(0);
        }

        Notification notification = shown(app).get(0);
        // The BigPictureStyle template shows the downloaded image was attached rather than plain
        // text.
        assertEquals(Notification.BigPictureStyle.class.getName(), notification.extras.getString(Notification.EXTRA_TEMPLATE));
        notification.contentIntent.send();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(OfferApplicationDescriptionActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("e1", opened.getStringExtra("ep"));
    }

    @Test
    public void notificationMessageIsShownFromItsKey() throws Exception {
        // gcm.n.e marks a notification message; its alert sits under key.data.data as a JSON
        // string inside JSON, hence the doubly escaped quotes.
        Bundle message = new Bundle();
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.body", "See what is new");
        message.putString("key", "{\"data\":{\"data\":\"{\\\"flag\\\":8}\"}}");
        deliver(message);

        Notification notification = shown(app).get(0);
        assertEquals("See what is new", notification.extras.getString(Notification.EXTRA_TEXT));
        notification.contentIntent.send();
        assertEquals(MoreFragmentActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dismissingANotificationMarksItRead() throws Exception {
        // Signing in first gives the read call a session; the dismissal is checked through a
        // Backend record.
        AppTestSupport.signIn(app);
        deliver(fcmData("Refer", "Invite friends", "{\"flag\":5,\"unique_id\":\"n-2\"}"));

        // deleteIntent is the one fired on swipe-away; idling the main looper 200 ms lets the
        // broadcast and posted work run before Backend is polled.
        shown(app).get(0).deleteIntent.send();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        AppTestSupport.await(() -> !Backend.records("notification_read").isEmpty());
        Map<String, String> read = Backend.records("notification_read").get(0);
        // A dismissal is recorded with status 0 and the unique id taken from the alert.
        assertEquals("0", read.get("status"));
        assertEquals("n-2", read.get("unique_id"));
    }

    @Test
    public void newTokenIsRegisteredForASignedInUser() throws Exception {
        AppTestSupport.signIn(app);

        // The token callback is invoked directly, as FCM would on rotation.
        Robolectric.setupService(AppFcmListenerService.class).onNewToken("token-1");

        AppTestSupport.await(() -> !Backend.records("device_token").isEmpty());
        assertEquals("token-1", Backend.records("device_token").get(0).get("device_token"));
        // Besides reaching Backend, the token is kept in Prefs under deviceToken.
        assertEquals("token-1", Prefs.with(app).getString("deviceToken", ""));
    }

    @Test
    public void legacyGcmPushIsShownThroughItsHandler() throws Exception {
        Intent push = new Intent(app, FCMmessageReceiver.class).putExtras(fcmData("Profile", "Complete your profile",
                "{\"flag\":6,\"unique_id\":\"n-3\"}"));

        app.sendBroadcast(push);
        // Idling delivers the broadcast; the receiver's service start is only recorded, so the
        // test runs GcmMessageHandler on that intent itself with handleIntent.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        Robolectric.buildIntentService(GcmMessageHandler.class, started).create().handleIntent();

        Notification notification = shown(app).get(0);
        assertEquals("Profile", notification.extras.getString(Notification.EXTRA_TITLE));
        notification.contentIntent.send();
        assertEquals(UserProfileFragmentActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void oneSignalTapOpensTheScreenItsAlertNamesAndMarksItRead() throws Exception {
        AppTestSupport.signIn(app);
        // key is a string, not an object; inside it data holds title, text and a further data
        // field that is itself the alert JSON string.
        String key = new JSONObject().put("data", new JSONObject().put("data", "{\"flag\":2,\"unique_id\":\"os-1\"}")
                .put("title", "Offer done").put("text", "See its status")).toString();
        OneSignal.deliverPush(new JSONObject().put("key", key), true);

        Intent opened = shadowOf(app).getNextStartedActivity();
        // The tap first opens the splash screen; building it from the tap's intent lets it forward
        // to HomeScreenActivity with the alert.
        SplashLoginScreenActivity splash = Robolectric.buildActivity(SplashLoginScreenActivity.class, opened).setup().get();
        Intent screen = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeScreenActivity.class.getName(), screen.getComponent().getClassName());
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class, screen).setup().get();
        // Flag 2 is expected to select pager page index 1.
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) home.findViewById(R.id.pager)).getCurrentItem());
        // anyMatch is used because other read records may already exist; only one with os-1
        // counts.
        AppTestSupport.await(() -> Backend.records("notification_read").stream().anyMatch(read -> "os-1".equals(read.get("unique_id"))));
    }

    @Test
    public void oneSignalTapWithoutKeyOpensNothing() throws Exception {
        // A payload without key must not start any activity.
        OneSignal.deliverPush(new JSONObject().put("other", 1), true);

        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
