/*
 * Builds the gaming home screen. onCreate can open a game URL from the intent in a custom tab,
 * records a screen-view event, and wires the banner pager, the top-games grid, the recently-played
 * row and the category list to adapters that start without data. It then fetches all content in
 * one request and fills those adapters when the response arrives. A Timer started in onResume and
 * cancelled in onPause advances the banners every 3 s on the main thread. lastPlayedGame, passed
 * to the adapters as a callback, moves each played game to the front of the recently-played list.
 */
package com.fenrofen;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.moe.pushlibrary.MoEHelper;
import com.moe.pushlibrary.PayloadBuilder;
import com.fenrofen.adapter.CustomGameCategoryLayoutAdapter;
import com.fenrofen.adapter.GamingListAdapter;
import com.fenrofen.enums.GamingLayoutTypes;
import com.fenrofen.interfaces.LastPlayedGame;
import com.fenrofen.models.Category_details;
import com.fenrofen.models.GameObject;
import com.fenrofen.models.GamingHomeOutputResponse;
import com.fenrofen.pagerAdapter.GamingBannerPagerAdapter;
import com.fenrofen.retrofit.RestClient;
import com.fenrofen.utils.CustomScrollView;
import com.fenrofen.utils.CustomTabsPackageHelper;
import com.fenrofen.utils.FontHelperClass;
import com.fenrofen.utils.Log;
import com.fenrofen.utils.Utils;
import com.fenrofen.utils.sharedpreferences.Prefs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Timer;
import java.util.TimerTask;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GamingHomeActivity extends AppCompatActivity implements LastPlayedGame {
    @BindView(R.id.backImg)
    ImageView backImg;
    @BindView(R.id.headerTitle)
    TextView headerTitle;
    @BindView(R.id.bannerPager)
    ViewPager2 bannerPager;
    @BindView(R.id.customCategoryPanel)
    RecyclerView customCategoryPanel;
    @BindView(R.id.dailyRewardLayout)
    LinearLayout dailyRewardLayout;
    @BindView(R.id.playGamesLayout)
    LinearLayout playGamesLayout;
    @BindView(R.id.dailyRewardTxt)
    TextView dailyRewardTxt;
    @BindView(R.id.playGamesTxt)
    TextView playGamesTxt;
    /**
     * Root of the top-games section; setupTopGames binds a GamingListLayout holder against it.
     */
    @BindView(R.id.topGamesLayout)
    View topGamesLayout;
    /**
     * Root of the recently-played section; setupTopGames binds a RecentlyGamingLayout holder
     * against it.
     */
    @BindView(R.id.recentPlayedGamesLayout)
    View recentPlayedGamesLayout;
    @BindView(R.id.txtTopGamesShowMore)
    TextView txtTopGamesShowMore;

    @BindView(R.id.loadingLayout)
    ShimmerFrameLayout loadingLayout;
    @BindView(R.id.scrollView)
    CustomScrollView scrollView;
    @BindView(R.id.fabHome)
    FloatingActionButton fabHome;
    @BindView(R.id.layoutTopGamesShowMore)
    LinearLayout layoutTopGamesShowMore;
    @BindView(R.id.bar)
    BottomAppBar bottomBar;
    /**
     * Read from bottomBar in initBanners and then used to slide the bar in and out as the scroll
     * view reports direction.
     */
    HideBottomViewOnScrollBehavior bottomBarBehavior;
    MoEHelper moEHelper = null;
    /**
     * Null until the response arrives, so onPageSelected and the timer check it before taking a
     * modulo.
     */
    ArrayList<GameObject> banners;
    int bannerIndex = 0;
    /**
     * In milliseconds: the first timer tick comes 3000 ms after bannerRotation, and later ticks
     * come every 3000 ms.
     */
    final long initialDelay = 3000;
    final long period = 3000;
    /**
     * False until the first tick, which jumps to page 0. The first tick or a swipe that settles to
     * idle sets it to true. From then on, each tick advances one page.
     */
    Boolean resetBanner = false;
    /**
     * Replaced by a new Timer on every bannerRotation call. onPause and the idle-scroll handler
     * cancel whichever one is current.
     */
    Timer bannerTimer;

    GamingBannerPagerAdapter bannerAdapter;
    GamingListAdapter topGamesAdapter;
    GamingListLayout topGamesLayoutHolder;

    CustomGameCategoryLayoutAdapter categoryAdapter;
    ArrayList<GameObject> topGames;

    GamingListAdapter recentlyPlayedAdapter;
    ArrayList<GameObject> recentlyPlayedGames;
    RecentlyGamingLayout recentlyPlayedLayoutHolder;

    String gameUrl;

    ArrayList<Category_details> categories;

    @Override
    public void lastPlayedGame(GameObject gameObject) {
        // Makes the section visible, since the response handler hides the title and See All when
        // the server sent no recent games.
        recentlyPlayedLayoutHolder.txtCategoryTitle.setVisibility(View.VISIBLE);
        recentlyPlayedLayoutHolder.txtSeeAll.setVisibility(View.VISIBLE);
        recentlyPlayedLayoutHolder.gamesList.setVisibility(View.VISIBLE);

        // Null when the response has not arrived yet, or when the server returned null for it.
        if (recentlyPlayedGames == null) {
            recentlyPlayedGames = new ArrayList<>();
        }
        // Removes the first entry whose game_id equals the played one, so replaying moves the game
        // instead of duplicating it: with [A, B, C], playing B gives [B, A, C].
        for (int i = 0; i < recentlyPlayedGames.size(); i++) {
            if (recentlyPlayedGames.get(i).getGame_id().equals(gameObject.getGame_id())) {
                recentlyPlayedGames.remove(i);
                break;
            }
        }

        recentlyPlayedGames.add(0, gameObject);
        // The adapter is built lazily here when the response had no recent games, because the
        // response handler then skips setupRecentlyPlayed.
        if (recentlyPlayedAdapter == null) {
            setupRecentlyPlayed();
        }
        recentlyPlayedAdapter.setData(recentlyPlayedGames);
        // This overrides the VISIBLE set above. See All shows only from 4 games up, so it is
        // hidden with 3 and shown with 4.
        if (recentlyPlayedGames.size() >= 4) {
            recentlyPlayedLayoutHolder.txtSeeAll.setVisibility(View.VISIBLE);
        } else {
            recentlyPlayedLayoutHolder.txtSeeAll.setVisibility(View.GONE);
        }
        Log.d("", "");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gaming_home);
        // Must run before any view access below, because every @BindView field is null until then.
        ButterKnife.bind(this);
        // With a "gameUrl" extra, the URL opens at once in a Custom Tab pinned to the package
        // CustomTabsPackageHelper picks. This screen still builds underneath.
        if (getIntent().hasExtra("gameUrl")) {
            gameUrl = getIntent().getStringExtra("gameUrl");
            String packageName = CustomTabsPackageHelper.getPackageNameToUse(this);
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(getResources().getColor(R.color.primary_color));
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.intent.setPackage(packageName);
            customTabsIntent.intent.setData(Uri.parse(gameUrl));
            startActivity(customTabsIntent.intent);
        }

        moEHelper = MoEHelper.getInstance(this);
        moEHelper.trackEvent("Gaming_Screen_View");
        // Order matters. initBanners creates the adapters that the response callback fills, and it
        // binds the section holders that applyTypefaces and setupClickListeners read.
        initBanners();
        applyTypefaces();
        loadHomeData();

        setupClickListeners();
    }

    private void loadHomeData() {
        // Sends the stored "cokkiesInfo" preference (an empty string if absent) to the client
        // factory, plus the app and Android versions.
        Call<GamingHomeOutputResponse> callRespose = RestClient.getApiServicePojoWithUserIdPassword(Prefs.with(getApplicationContext()).getString("cokkiesInfo", ""))
                .getGamesListing(Utils.appVersion(getApplicationContext()), Utils.getAndroidVersion());
        // The call runs asynchronously. Retrofit on Android delivers its callbacks on the main
        // thread, so the handlers can touch views directly.
        callRespose.enqueue(new Callback<GamingHomeOutputResponse>() {
            @Override
            public void onResponse(Call<GamingHomeOutputResponse> call, Response<GamingHomeOutputResponse> response) {
                // The shimmer is swapped for content on any HTTP response. If the body is null,
                // for example on an error status, the method returns and every section stays
                // empty.
                loadingLayout.setVisibility(View.GONE);
                scrollView.setVisibility(View.VISIBLE);
                GamingHomeOutputResponse responseBody = response.body();
                if (responseBody == null) {
                    return;
                }
                banners = responseBody.getOutput().getTopBanners();
                bannerAdapter.setBanners(banners);

                topGames = responseBody.getOutput().getTop_games();
                topGamesAdapter.setData(topGames);

                // Replaces any list that lastPlayedGame built before the response arrived.
                recentlyPlayedGames = responseBody.getOutput().getRecently_played_games();
                // With games, a new adapter is built for each response. Without them, the title
                // and See All become INVISIBLE, keeping their space, while gamesList keeps its
                // current visibility.
                if (recentlyPlayedGames != null && recentlyPlayedGames.size() > 0) {
                    setupRecentlyPlayed();
                    recentlyPlayedLayoutHolder.txtCategoryTitle.setVisibility(View.VISIBLE);
                    if (recentlyPlayedGames.size() >= 4) {
                        recentlyPlayedLayoutHolder.txtSeeAll.setVisibility(View.VISIBLE);
                    } else {
                        recentlyPlayedLayoutHolder.txtSeeAll.setVisibility(View.GONE);
                    }
                    recentlyPlayedLayoutHolder.gamesList.setVisibility(View.VISIBLE);
                    recentlyPlayedAdapter.setData(recentlyPlayedGames);
                } else {
                    recentlyPlayedLayoutHolder.txtSeeAll.setVisibility(View.INVISIBLE);
                    recentlyPlayedLayoutHolder.txtCategoryTitle.setVisibility(View.INVISIBLE);
                }

                // Categories are sorted by Category_details' natural order. With three or more,
                // the second in sorted order gets a GameObject(true) at the front of its game
                // list: for [X, Y, Z], Y's list becomes [GameObject(true), ...]. With two or
                // fewer, nothing is inserted.
                categories = responseBody.getOutput().getCategory_details();
                Collections.sort(categories);
                if (categories.size() > 2) {
                    ArrayList<GameObject> l = categories.get(1).getGame_details();
                    l.add(0, new GameObject(true));
                    categories.get(1).setGame_details(l);
                }
                categoryAdapter.setCategoriesData(categories);
            }

            @Override
            public void onFailure(Call<GamingHomeOutputResponse> call, Throwable t) {
                Log.d("GameResponseFail", t.getMessage());
                // Any failure sends the same request again after 5 s. The shimmer stays up until
                // one call succeeds.
                loadingLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadHomeData();
                    }
                }, 5000);
            }
        });
    }

    private void initBanners() {
        // The shimmer stays up and the content stays hidden until a response arrives in
        // loadHomeData.
        loadingLayout.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);

        bottomBarBehavior = (HideBottomViewOnScrollBehavior) bottomBar.getBehavior();
        // Scrolling up slides the bottom bar in and shows the FAB 300 ms later. Scrolling down
        // hides both at once.
        scrollView.setOnScrollViewListener(new CustomScrollView.OnScrollViewListener() {
            @Override
            public void onScrollChanged(CustomScrollView v, int l, int t, int oldl, int oldt) {
            }

            @Override
            public void scrollUp() {
                Log.d("dswdqwq", "SCROLL UP");
                bottomBarBehavior.slideUp(bottomBar);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fabHome.show();
                    }
                }, 300);
            }

            @Override
            public void scrollDown() {
                Log.d("dswdqwq", "SCROLL Down");
                bottomBarBehavior.slideDown(bottomBar);
                fabHome.hide();
            }
        });


        // banners is still null at this point; setBanners supplies the list once the response
        // arrives.
        bannerAdapter = new GamingBannerPagerAdapter(this, banners, this::lastPlayedGame);
        bannerPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        bannerPager.setAdapter(bannerAdapter);
        // Keeps three pages on each side attached, so neighbouring banners are drawn for the
        // transformer below.
        bannerPager.setOffscreenPageLimit(3);
        final float nextItemVisiblePx = getResources().getDimensionPixelOffset(R.dimen.viewpager_next_item_visible);
        final float currentItemOffsetPx = getResources().getDimensionPixelOffset(R.dimen.viewpager_current_item_horizontal_margin);


        bannerPager.setPageTransformer(new ViewPager2.PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                // Pulls each page toward the centre by position × (2 × margin + peek). With a 16
                // px margin and a 24 px peek, the page at position 1 moves −56 px and the page at
                // −1 moves +56 px. The shift is mirrored in RTL.
                float offset = position * -(2 * currentItemOffsetPx + nextItemVisiblePx);
                if (bannerPager.getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL) {
                    if (ViewCompat.getLayoutDirection(bannerPager) == View.LAYOUT_DIRECTION_RTL) {
                        page.setTranslationX(-offset);
                    } else {
                        page.setTranslationX(offset);
                    }
                } else {
                    page.setTranslationY(offset);
                }
            }
        });
        bannerPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                Log.d("onPageScrolled", position + "" + positionOffset + "" + positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {

                super.onPageSelected(position);
                Log.d("onPageSelected", position + "");
                // Maps the pager index into 0..size-1 for the adapter: with 5 banners, page 7
                // gives 2.
                if (banners != null)
                    bannerAdapter.setBannerClickPosition(bannerPager.getCurrentItem() % banners.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                Log.d("onPageScrollStateChanged", state + "");
                // Whenever a swipe, whether from the user or from the timer, settles to idle, the
                // running timer is cancelled. A new one starts only while resumed, so the next
                // automatic step is a full 3 s away.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    resetBanner = true;
                    bannerTimer.cancel();
                    if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                        bannerRotation();
                    }
                }
            }
        });
        // setupTopGames also binds recentlyPlayedLayoutHolder, so it must run before anything that
        // reads that holder.
        setupTopGames();
        setupCategories();

    }

    private void setupCategories() {
        categoryAdapter = new CustomGameCategoryLayoutAdapter(this, categories, this::lastPlayedGame);
        // Both canScroll methods return false, so the category list never scrolls by itself.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        customCategoryPanel.setLayoutManager(layoutManager);
        customCategoryPanel.setAdapter(categoryAdapter);
    }


    /**
     * Each call builds a new adapter and layout manager around the current recentlyPlayedGames,
     * with this activity as the LastPlayedGame listener.
     */
    private void setupRecentlyPlayed() {
        recentlyPlayedLayoutHolder.txtCategoryTitle.setText("Recently Played");
        recentlyPlayedAdapter = new GamingListAdapter(this, recentlyPlayedGames, GamingLayoutTypes.HORIZONATAL_TITLE_ON_TOP, this);
        recentlyPlayedLayoutHolder.gamesList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recentlyPlayedLayoutHolder.gamesList.setAdapter(recentlyPlayedAdapter);
    }


    @NotNull
    private void setupTopGames() {
        // The holders are bound against section roots that are themselves bound fields, so this
        // needs ButterKnife.bind(this) to have run first.
        topGamesLayoutHolder = new GamingListLayout();
        ButterKnife.bind(topGamesLayoutHolder, topGamesLayout);
        recentlyPlayedLayoutHolder = new RecentlyGamingLayout();
        ButterKnife.bind(recentlyPlayedLayoutHolder, recentPlayedGamesLayout);
        topGamesLayoutHolder.txtCategoryTitle.setText("Top Games");
        topGamesLayoutHolder.txtSeeAll.setVisibility(View.GONE);

        topGamesAdapter = new GamingListAdapter(this, topGames, GamingLayoutTypes.GRID_WITHOUT_ICON, this);
        // A two-column grid that, like the category list, refuses to scroll in either direction.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        topGamesLayoutHolder.gamesList.setLayoutManager(gridLayoutManager);
        topGamesLayoutHolder.gamesList.setAdapter(topGamesAdapter);
        topGamesLayoutHolder.alternateLayout.setVisibility(View.GONE);
    }


    private void setupClickListeners() {
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Like back, the FAB starts HomeScreenActivity and finishes this screen.
        fabHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GamingHomeActivity.this, HomeScreenActivity.class);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.slide_out_down, R.anim.slide_up_in);
            }
        });
        // Opens the referral screen on top, leaving this screen in the back stack.
        dailyRewardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moEHelper.trackEvent("Refer_and_Earn_Bottom_Bar_Click");
                Intent referral_intent = new Intent(GamingHomeActivity.this, ReferToEarnFragmentActivity.class);
                startActivity(referral_intent);
                overridePendingTransition(
                        R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });

        // Opens GameCategoryActivity with categoryId -2 and request code 1203. The recently-played
        // See All uses -1. onActivityResult merges the games returned under that code.
        layoutTopGamesShowMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayloadBuilder builder = new PayloadBuilder();
                builder.putAttrString("Gaming Category", "Top Games");
                moEHelper.trackEvent("Gaming_See_All_Click", builder);
                Intent intent = new Intent(GamingHomeActivity.this, GameCategoryActivity.class);
                intent.putExtra("categoryId", -2);
                intent.putExtra("categoryName", "Top Games");
                startActivityForResult(intent, 1203);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
        // This needs recentlyPlayedLayoutHolder, which exists only after initBanners has run.
        recentlyPlayedLayoutHolder.txtSeeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayloadBuilder builder = new PayloadBuilder();
                builder.putAttrString("Gaming Category", "Recent Played");
                moEHelper.trackEvent("Gaming_See_All_Click", builder);
                Intent intent = new Intent(GamingHomeActivity.this, GameCategoryActivity.class);
                intent.putExtra("categoryId", -1);
                intent.putExtra("categoryName", "Recent Games");
                startActivityForResult(intent, 1203);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1203) {
            if (resultCode == RESULT_OK) {
                Log.d("LastPlayed Games Array: ", String.valueOf(data.getSerializableExtra("lastPlayedGames")));
                ArrayList<GameObject> lastPlayedGames;
                // Expects a serializable ArrayList of GameObject under "lastPlayedGames". It walks
                // that list from last to first because each lastPlayedGame call puts its game at
                // the front. So [A, B, C] is applied as C, B, A, and the list then begins A, B, C.
                lastPlayedGames = (ArrayList<GameObject>) data.getSerializableExtra("lastPlayedGames");
                for (int i = lastPlayedGames.size() - 1; i >= 0; i--)
                    lastPlayedGame(lastPlayedGames.get(i));

            }
        }
    }

    private void applyTypefaces() {
        headerTitle.setTypeface(FontHelperClass.dinProBold(this));
        topGamesLayoutHolder.txtCategoryTitle.setTypeface(FontHelperClass.dinProMedium(this));
        topGamesLayoutHolder.txtSeeAll.setTypeface(FontHelperClass.dinProMedium(this));
        recentlyPlayedLayoutHolder.txtCategoryTitle.setTypeface(FontHelperClass.dinProMedium(this));
        recentlyPlayedLayoutHolder.txtSeeAll.setTypeface(FontHelperClass.dinProMedium(this));
        txtTopGamesShowMore.setTypeface(FontHelperClass.dinProRegular(this));
        dailyRewardTxt.setTypeface(FontHelperClass.dinProMedium(this));
        playGamesTxt.setTypeface(FontHelperClass.dinProMedium(this));
    }

    @Override
    public void onBackPressed() {
        // Back does not return to the previous activity on the stack. It starts
        // HomeScreenActivity, finishes this screen and plays a slide animation.
        startActivity(new Intent(this, HomeScreenActivity.class));
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts a fresh banner timer on each resume; onPause cancels it.
        bannerRotation();
    }

    public void bannerRotation() {
        // The Handler is created on the calling main thread, so Update runs there while the Timer
        // thread only posts to it.
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                // The first tick jumps to page 0 and sets click position 0. Later ticks advance
                // one page: on page 2 with 3 banners, the pager moves to 3 and the click position
                // becomes 3 % 3 = 0.
                if (!resetBanner) {
                    bannerPager.setCurrentItem(0, true);
                    bannerAdapter.setBannerClickPosition(0);
                    resetBanner = true;
                } else {
                    bannerPager.setCurrentItem(bannerPager.getCurrentItem() + 1, true);
                    if (banners != null && !banners.isEmpty())
                        bannerAdapter.setBannerClickPosition(bannerPager.getCurrentItem() % banners.size());
                    Log.d("banner", bannerPager.getCurrentItem() + "");
                }
            }
        };
        bannerTimer = new Timer(); // This will create a new Thread
        // The task is first posted after initialDelay and then after each further period, until
        // this Timer is cancelled.
        bannerTimer.schedule(new TimerTask() { // task to be scheduled

            @Override
            public void run() {
                handler.post(Update);
            }
        }, initialDelay, period);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // A cancelled Timer cannot be rescheduled, which is why bannerRotation always creates a
        // new one.
        bannerTimer.cancel();
    }

    /**
     * Holds the top-games section's views. The generated GamingListLayout binding fills these
     * fields from the topGamesLayout root.
     */
    static class GamingListLayout {
        @BindView(R.id.txtCategoryTitle)
        TextView txtCategoryTitle;
        @BindView(R.id.txtSeeAll)
        TextView txtSeeAll;
        @BindView(R.id.gamesList)
        RecyclerView gamesList;
        @BindView(R.id.alternateLayout)
        FrameLayout alternateLayout;
    }

    /**
     * Same role as GamingListLayout for the recently-played section, using ids ending in 1 and
     * with no alternateLayout.
     */
    static class RecentlyGamingLayout {
        @BindView(R.id.txtCategoryTitle1)
        TextView txtCategoryTitle;
        @BindView(R.id.txtSeeAll1)
        TextView txtSeeAll;
        @BindView(R.id.gamesList1)
        RecyclerView gamesList;
    }


}
