/*
 * Shows a two-column, paged grid of games for one category, or a general listing when the category
 * id is -1 or -2. onCreate reads the extras, builds the adapter and layout manager, then installs
 * the scroll listener, which also requests page 1. Each response flows into addGames, which
 * appends items, manages the loading footer and marks the last page. page, loadingMore and
 * lastPage are shared between that listener and the request callbacks, and failed requests are
 * retried after 5 s with the same page. On back, the games reported through the LastPlayedGame
 * callback are returned as the activity result.
 */
package com.fenrofen;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.moe.pushlibrary.MoEHelper;
import com.fenrofen.abstractClasses.PaginationScrollListener;
import com.fenrofen.adapter.GameCategoryListAdapter;
import com.fenrofen.enums.GamingLayoutTypes;
import com.fenrofen.interfaces.LastPlayedGame;
import com.fenrofen.models.GameDetailOutputResponse;
import com.fenrofen.models.GameObject;
import com.fenrofen.retrofit.RestClient;
import com.fenrofen.utils.FontHelperClass;
import com.fenrofen.utils.Utils;
import com.fenrofen.utils.sharedpreferences.Prefs;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GameCategoryActivity extends AppCompatActivity implements LastPlayedGame {

    GridLayoutManager layoutManager;
    GameCategoryListAdapter adapter;
    int categoryId;
    String categoryName;
    ArrayList<GameObject> games;
    ArrayList<GameObject> lastPlayedGames;
    /**
     * One-based, and incremented before each load-more request.
     */
    int page = 1;
    private boolean loadingMore = false;
    private boolean lastPage = false;
    /**
     * Reported to the scroll listener through getTotalPageCount only; addGames never changes it,
     * and lastPage marks the real end.
     */
    private int totalPages = 3;
    @BindView(R.id.backImg)
    ImageView backImg;
    @BindView(R.id.headerTitle)
    TextView headerTitle;
    @BindView(R.id.rvGames)
    RecyclerView rvGames;
    @BindView(R.id.loadingLayout)
    ShimmerFrameLayout loadingLayout;
    /**
     * Set from gameOpenFromPN; onBackPressed then opens GamingHomeActivity before finishing.
     */
    Boolean openFromPN = false;
    MoEHelper moEHelper = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_category);
        ButterKnife.bind(this);
        moEHelper = MoEHelper.getInstance(this);
        moEHelper.trackEvent("Gaming_Category_Screen_View");
        if (getIntent().hasExtra("gameOpenFromPN")) {
            openFromPN = getIntent().getBooleanExtra("gameOpenFromPN", false);
        }
        // Order matters: readIntentExtras creates the games list the adapter wraps, and
        // setupPagination needs the layout manager built by setupAdapter.
        readIntentExtras();
        applyHeaderFont();
        setupAdapter();
        setupPagination();
        setupBackButton();
    }

    private void fetchGames() {
        // -1 and -2 are listing modes rather than real ids; every other id goes to the
        // per-category endpoint.
        if (categoryId != -1 && categoryId != -2) {
            fetchCategoryGames();
        } else {
            fetchGamesListing();
        }
    }

    private void setupPagination() {
        rvGames.addOnScrollListener(new PaginationScrollListener(layoutManager) {
            @Override
            protected void loadMoreItems() {
                // Set before the request so isLoading blocks a second trigger. addGames clears it,
                // and it stays true through failure retries.
                loadingMore = true;
                page++;

                fetchGames();
            }


            @Override
            public int getTotalPageCount() {
                return totalPages;
            }

            @Override
            public boolean isLastPage() {
                return lastPage;
            }

            @Override
            public boolean isLoading() {
                return loadingMore;
            }
        });
        // Page 1 is requested only after the listener is attached, so the first response can
        // already enable paging.
        fetchGames();
    }

    private void setupAdapter() {
        adapter = new GameCategoryListAdapter(this, games, GamingLayoutTypes.GRID_WITHOUT_ICON, this);
        // Two fixed columns, with horizontal scrolling disabled.
        layoutManager = new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        rvGames.setLayoutManager(layoutManager);
        rvGames.setAdapter(adapter);
    }

    private void fetchCategoryGames() {
        // The client is built from the stored "cokkiesInfo" preference, and the current page
        // number is sent with each call.
        RestClient.getApiServicePojoWithUserIdPassword(Prefs.with(getApplicationContext()).getString("cokkiesInfo", ""))
                .getGamesListingForCategory(Utils.appVersion(getApplicationContext()), Utils.getAndroidVersion(), categoryId, page).enqueue(new Callback<GameDetailOutputResponse>() {
            @Override
            public void onResponse(Call<GameDetailOutputResponse> call, Response<GameDetailOutputResponse> response) {
                // The shimmer is swapped for the list on page 1 even when the body turns out to be
                // null.
                if (page == 1) {
                    rvGames.setVisibility(View.VISIBLE);
                    loadingLayout.setVisibility(View.GONE);
                }
                Log.d("", "");
                // A null body ends here with no retry, so loadingMore and any footer stay as they
                // were.
                if (response.body() == null) {
                    return;
                }
                ArrayList<GameObject> games = response.body().getOutput().getGames();
                addGames(games);

            }

            @Override
            public void onFailure(Call<GameDetailOutputResponse> call, Throwable t) {
                Log.d("GameResponseFail", t.getMessage());
                // Asks again after 5 s, so an offline screen does not resend without pause.
                rvGames.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fetchCategoryGames();
                    }
                }, 5000);
            }
        });
    }

    private void fetchGamesListing() {

        RestClient.getApiServicePojoWithUserIdPassword(Prefs.with(getApplicationContext()).getString("cokkiesInfo", ""))
                .getGamesListing(Utils.appVersion(getApplicationContext()), Utils.getAndroidVersion(), categoryId == -1 ? 1 : 0, categoryId == -2 ? 1 : 0, page).enqueue(new Callback<GameDetailOutputResponse>() {
            @Override
            public void onResponse(Call<GameDetailOutputResponse> call, Response<GameDetailOutputResponse> response) {
                if (page == 1) {
                    rvGames.setVisibility(View.VISIBLE);
                    loadingLayout.setVisibility(View.GONE);
                }
                if (response.body() == null) {
                    return;
                }
                ArrayList<GameObject> games = response.body().getOutput().getGames();
                addGames(games);
            }

            @Override
            public void onFailure(Call<GameDetailOutputResponse> call, Throwable t) {
                // Retries the same page after 5 s, the same as the category request.
                rvGames.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fetchGamesListing();
                    }
                }, 5000);
            }
        });
    }

    /**
     * Appends one page of results. From page 2 on, it removes the footer added by the previous
     * page and clears loadingMore. A page of 10 or more items adds a new footer, while 7 items
     * mark the last page. A last page of exactly 10 costs one more request, which returns fewer
     * items.
     */
    private void addGames(ArrayList<GameObject> gameObjects) {
        if (page != 1) {
            adapter.removeLoadingFooter();
            loadingMore = false;
        }
        adapter.addAll(gameObjects);
        if (gameObjects.size() >= 10) {
            adapter.addLoadingFooter();
        } else {
            lastPage = true;
        }
    }

    private void readIntentExtras() {
        rvGames.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        if (getIntent().hasExtra("categoryId")) {
            // Defaults to -2, the general listing, whether the extra is absent or has the wrong
            // type.
            categoryId = getIntent().getIntExtra("categoryId", -2);
        } else {
            categoryId = -2;
        }
        if (getIntent().hasExtra("categoryName")) {
            categoryName = getIntent().getStringExtra("categoryName");
            headerTitle.setText(categoryName);
        }
        games = new ArrayList<>();
        lastPlayedGames = new ArrayList<>();
    }

    private void setupBackButton() {
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void applyHeaderFont() {
        headerTitle.setTypeface(FontHelperClass.dinProBold(this));
    }


    @Override
    public void onBackPressed() {
        Intent returnIntent = new Intent();
        // The result is set before finish() so the caller receives the games played here.
        returnIntent.putExtra("lastPlayedGames", lastPlayedGames);
        setResult(RESULT_OK, returnIntent);
        if (openFromPN) {
            startActivity(new Intent(GameCategoryActivity.this, GamingHomeActivity.class));
            finish();
        } else {
            finish();
        }
    }

    @Override
    public void lastPlayedGame(GameObject gameObject) {
        // Index 0 keeps the newest first. Repeats are not merged, so a game played twice appears
        // twice.
        lastPlayedGames.add(0, gameObject);
    }
}
