/*
 * Robolectric tests of the games section: the gaming home and its banner, top games, recently
 * played and category rows, paging in a category, playing a game and reporting play time, the
 * notification page opened in a custom tab, and a category push. Every gaming home built is kept
 * in homes so tearDown can pause it. requestsWhileOffline counts how many requests a screen makes
 * while Backend is unreachable; this shows that a failed load waits before trying again. The
 * Backend address is then restored and looper time is advanced so the delayed retry reaches the
 * real server.
 */
package com.fenrofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsService;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrofen.utils.sharedpreferences.Prefs;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import standin.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class GamesJobTest {
    /**
     * Holds every gaming home controller a test builds, including one not yet set up, so tearDown
     * can pause each of them.
     */
    private final List<ActivityController<GamingHomeActivity>> homes = new ArrayList<>();

    @After
    public void tearDown() {
        homes.forEach(ActivityController::pause); // stops the banner timer
        // Shuts down the Backend server after each test.
        Backend.stop();
    }

    private GamingHomeActivity openHome() throws Exception {
        homes.add(Robolectric.buildActivity(GamingHomeActivity.class).setup());
        // The controller just added is the last in the list.
        return loaded(homes.get(homes.size() - 1).get());
    }

    private static GamingHomeActivity loaded(GamingHomeActivity home) throws Exception {
        // The scroll view becomes visible only once the listing has loaded.
        AppTestSupport.await(() -> home.scrollView.getVisibility() == View.VISIBLE);
        // Laying out the scroll view makes the RecyclerViews inside it bind their rows, which text
        // reads through findViewHolderForAdapterPosition.
        layout(home.scrollView);
        return home;
    }

    /** Opens a screen while the server drops every connection; returns how many requests reached it in a second. */
    private static int requestsWhileOffline(Runnable open) throws Exception {
        // Written on the accept thread and read on the test thread, so it is atomic.
        AtomicInteger asked = new AtomicInteger();
        // Port 0 takes any free port, with a backlog of 50, bound to loopback only.
        try (ServerSocket offline = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                while (true) {
                    // Each accepted connection is counted and closed at once by
                    // try-with-resources, so the client sees it dropped without an answer.
                    try (Socket dropped = offline.accept()) {
                        asked.incrementAndGet();
                    } catch (IOException closed) {
                        // Closing the server socket at the end of the try makes accept throw,
                        // which ends this thread.
                        return;
                    }
                }
            }).start();
            // Backend.PROPERTY is set to the dropping server's address while open runs and during
            // the polling that follows.
            System.setProperty(Backend.PROPERTY, "http://127.0.0.1:" + offline.getLocalPort() + "/");
            open.run();
            // Fifty rounds with a 20 ms sleep each take about one second of real time. idle only
            // runs tasks that are already due, so a retry posted with a delay stays pending and is
            // not counted.
            for (int i = 0; i < 50; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } finally {
            // Runs even if open throws, so later requests go to the real Backend again.
            System.setProperty(Backend.PROPERTY, Backend.url());
        }
        return asked.get();
    }

    private static void layout(View view) {
        // Exact 1080 by 1920 specs make every child get a real size, so its rows are created.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static String text(RecyclerView list, int position, int id) {
        // Returns null for a row that has not been laid out, so callers lay the list out first.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void homeLoadsListingInItsLayouts() throws Exception {
        AppTestSupport.signIn(RuntimeEnvironment.getApplication());
        // Only built here; setup runs inside requestsWhileOffline, so the first load fails.
        homes.add(Robolectric.buildActivity(GamingHomeActivity.class));
        assertTrue(requestsWhileOffline(homes.get(0)::setup) < 5); // a failed load waits before asking again
        // Five seconds of looper time let the delayed retry run, now against the real Backend.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        GamingHomeActivity home = loaded(homes.get(0).get());
        assertEquals("Block Drop", home.banners.get(0).getGame_name());
        // The banner adapter reports Integer.MAX_VALUE items.
        assertEquals(Integer.MAX_VALUE, home.bannerPager.getAdapter().getItemCount());
        assertEquals("Block Drop", text(home.topGamesLayoutHolder.gamesList, 0, R.id.txtGameName));
        assertEquals(10, home.topGamesLayoutHolder.gamesList.getAdapter().getItemCount());
        // With no game played yet, the recently played section keeps its title invisible.
        assertEquals(View.INVISIBLE, home.recentlyPlayedLayoutHolder.txtCategoryTitle.getVisibility());
        RecyclerView categories = home.customCategoryPanel;
        // Rows 0 and 2 show their name in txtCategoryTitle, while row 1 shows it in gameNameLeft,
        // so the categories use more than one row layout.
        assertEquals(3, categories.getAdapter().getItemCount());
        assertEquals("Puzzle", text(categories, 0, R.id.txtCategoryTitle));
        assertEquals("Action", text(categories, 1, R.id.gameNameLeft));
        assertEquals("Arcade", text(categories, 2, R.id.txtCategoryTitle));
    }

    @Test
    public void seeAllPagesTopGamesOnScroll() throws Exception {
        AppTestSupport.signIn(RuntimeEnvironment.getApplication());
        GamingHomeActivity home = openHome();
        home.layoutTopGamesShowMore.performClick();
        // Robolectric records the started intent without launching it, so the category screen is
        // built from it by hand.
        Intent intent = shadowOf(home).getNextStartedActivity();
        GameCategoryActivity category = Robolectric.buildActivity(GameCategoryActivity.class, intent).setup().get();
        assertEquals("Top Games", category.headerTitle.getText().toString());
        RecyclerView games = category.rvGames;
        AppTestSupport.await(() -> games.getAdapter().getItemCount() == 11); // ten games and the loading footer
        layout(games);
        // Scrolling far past the end reaches the loading footer, which asks for the next page.
        games.scrollBy(0, 100000);
        // The footer entry has no game name, so a named last entry means the footer has been
        // removed.
        AppTestSupport.await(() -> category.games.get(category.games.size() - 1).getGame_name() != null); // footer gone
        assertEquals(12, games.getAdapter().getItemCount());
        assertEquals("Tile Tap", category.games.get(11).getGame_name());
    }

    @Test
    public void playingLoadsGameAndReportsPlayTime() throws Exception {
        Prefs prefs = Prefs.with(RuntimeEnvironment.getApplication());
        AppTestSupport.signIn(RuntimeEnvironment.getApplication());
        // Read after sign-in, since the game URL carries it as the sub parameter.
        int userKey = prefs.getInt("USER_KEY", 0);
        GamingHomeActivity home = openHome();
        home.topGamesLayoutHolder.gamesList.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        GamePlayingActivity game = Robolectric.buildActivity(GamePlayingActivity.class, intent).setup().get();
        String page = shadowOf(game.gamingView).getLastLoadedUrl();
        assertEquals(Backend.url() + "games/1?id=1&sub=" + userKey, page);
        // The URL is opened over real HTTP to check that Backend serves that game's page.
        try (java.io.InputStream served = new java.net.URL(page).openStream()) {
            assertEquals("Block Drop", new String(served.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8));
        }
        // Real time has to pass so the reported time_spent is at least 200.
        Thread.sleep(200);
        // Leaving the game sends the game_browse record with the game id and the time spent.
        game.onBackPressed();
        AppTestSupport.await(() -> !Backend.records("game_browse").isEmpty());
        Map<String, String> sent = Backend.records("game_browse").get(0);
        assertEquals("1", sent.get("game_id"));
        assertTrue(Long.parseLong(sent.get("time_spent")) >= 200);
        // A second home is built, and its recently played section now shows the game just played.
        home = openHome();
        assertEquals(View.VISIBLE, home.recentlyPlayedLayoutHolder.txtCategoryTitle.getVisibility());
        assertEquals("Block Drop", text(home.recentlyPlayedLayoutHolder.gamesList, 0, R.id.txtGameName));
    }

    @Test
    public void notificationPageOpensInCustomTab() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // The notification URL uses the device's ANDROID_ID as its identifier, which is why the
        // string appears again in the expected URL.
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "a1b2c3");
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.browser";
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // Registers an app that resolves http VIEW intents, so the page has a browser to use.
        packages.addResolveInfoForIntent(view, browser);
        packages.addServiceIfNotPresent(new ComponentName("com.browser", "com.browser.Tabs"));
        packages.addIntentFilterForService(new ComponentName("com.browser", "com.browser.Tabs"),
                new IntentFilter(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION));
        ChromeNotificationPermission page = Robolectric.buildActivity(ChromeNotificationPermission.class).setup().get();
        // The page starts the tab for a result with request code 100, aimed at the registered
        // browser package.
        ShadowActivity.IntentForResult tab = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(100, tab.requestCode);
        assertEquals("com.browser", tab.intent.getPackage());
        assertEquals("https://notifications.example/notification.html?identifier=a1b2c3", tab.intent.getDataString());
        // A cancelled result from the tab makes the page show the toast checked next.
        shadowOf(page).receiveResult(tab.intent, Activity.RESULT_CANCELED, null);
        assertEquals("here", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void categoryPushOpensThatCategory() throws Exception {
        AppTestSupport.signIn(RuntimeEnvironment.getApplication());
        // A plain activity stands for the screen the push was tapped from; only what it starts is
        // checked.
        Activity tapped = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle push = new Bundle();
        push.putString("flag", "25");
        push.putString("id", "3");
        push.putString("category", "Arcade");
        // A push with flag 25 and a category id opens GameCategoryActivity for that category.
        new CustomPushMessageListener().onHandleRedirection(tapped, push);
        Intent intent = shadowOf(tapped).getNextStartedActivity();
        ActivityController<GameCategoryActivity> opened = Robolectric.buildActivity(GameCategoryActivity.class, intent);
        // The category screen makes the same delayed retry after a failed first load, checked as
        // on the home screen.
        assertTrue(requestsWhileOffline(opened::setup) < 5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        GameCategoryActivity category = opened.get();
        AppTestSupport.await(() -> !category.games.isEmpty());
        assertEquals("Fruit Slice", category.games.get(0).getGame_name());
        // The first game and the count of seven come from Backend's listing for that category.
        assertEquals(7, category.games.size());
    }
}
