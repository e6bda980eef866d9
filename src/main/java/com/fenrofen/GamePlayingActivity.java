/*
 * Runs a web game in a full-screen WebView and shows a splash with the game icon until the page
 * reports full progress. onCreate records the start time, reads the intent extras, configures the
 * WebView, adds the user id for the "gamezop" source, loads the URL and installs
 * GameWebViewClient. That client keeps links to the listed hosts in the view and sends all other
 * links to outside apps. On back, the activity takes the end time, tracks a MoEngage event with
 * the duration, destroys the WebView and posts the browse time. startTime and endTime are shared
 * between onBackPressed and postBrowseTime.
 */
package com.fenrofen;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.moe.pushlibrary.MoEHelper;
import com.moe.pushlibrary.PayloadBuilder;
import com.fenrofen.retrofit.RestClient;
import com.fenrofen.utils.Utils;
import com.fenrofen.utils.sharedpreferences.Prefs;
import com.squareup.picasso.Picasso;

import java.net.MalformedURLException;
import java.net.URL;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GamePlayingActivity extends AppCompatActivity {


    String gameUrl;
    String gameCategory;
    String gameName;
    Long startTime;
    Long gameId;
    Long endTime;
    @BindView(R.id.gamingView)
    WebView gamingView;
    @BindView(R.id.splashLogo)
    ImageView gameLogo;
    String gameSource;
    String icon;
    @BindView(R.id.splashLayout)
    LinearLayout splashLayout;
    MoEHelper moEHelper = null;

    Boolean openFromPN = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_playing);
        ButterKnife.bind(this);
        // Taken before the page loads, so the tracked duration includes loading time.
        startTime = System.currentTimeMillis();
        if (getIntent().hasExtra("gameUrl")) {
            gameUrl = getIntent().getStringExtra("gameUrl");
        }
        if (getIntent().hasExtra("icon")) {
            icon = getIntent().getStringExtra("icon");
        }
        if (getIntent().hasExtra("gameId")) {
            // gameId stays null when the extra is absent.
            gameId = getIntent().getLongExtra("gameId",0);
        }
        if (getIntent().hasExtra("gameCategory")) {
            gameCategory = getIntent().getStringExtra("gameCategory");
        }
        if (getIntent().hasExtra("gameName")) {
            gameName = getIntent().getStringExtra("gameName");
        }
        if (getIntent().hasExtra("gameSource")) {
            gameSource = getIntent().getStringExtra("gameSource");
        }
        if (getIntent().hasExtra("gameOpenFromPN"))
        {
            openFromPN = getIntent().getBooleanExtra("gameOpenFromPN",false);
        }
        try {
            splashLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        gamingView.setSoundEffectsEnabled(true);
        gamingView.getSettings().setJavaScriptEnabled(true);
        gamingView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        gamingView.getSettings().setGeolocationEnabled(true);
        gamingView.getSettings().setUseWideViewPort(true);
        gamingView.getSettings().setLoadWithOverviewMode(true);
        gamingView.getSettings().setAllowContentAccess(true);
        gamingView.getSettings().setDatabaseEnabled(true);
        gamingView.getSettings().setLoadsImagesAutomatically(true);
        CookieManager.getInstance().setAcceptCookie(true);
        // An alpha of 1 out of 255 leaves the background almost fully transparent.
        gamingView.setBackgroundColor(Color.argb(1, 0, 0, 0));
        gamingView.getSettings().setDomStorageEnabled(true);
        gamingView.getSettings().setDatabaseEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(gamingView, true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            gamingView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            gamingView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            gamingView.getSettings().setAllowFileAccessFromFileURLs(false);
            gamingView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(false);
        }
        // Uses a hardware layer from KitKat on and software rendering on older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            gamingView.setLayerType(View.LAYER_TYPE_HARDWARE,null);
        }
        else {
            gamingView.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        }
        gamingView.getSettings().setAllowFileAccess(true);
        gamingView.setHapticFeedbackEnabled(false);
        gamingView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Below 100 the splash stays visible, and the icon load is repeated on each
                // progress callback. At 100 the splash is hidden.
                if (progress < 100) {
                    splashLayout.setVisibility(View.VISIBLE);
                    Picasso.with(getApplicationContext()).load(icon).into(gameLogo);
                } else {
                    splashLayout.setVisibility(View.GONE);
                }
            }
        });
        int userId = Prefs.with(this).getInt("USER_KEY", 0);
        // Assumes gameUrl already holds a query string: a URL ending in ?g=5 for user 42 becomes
        // ?g=5&sub=42.
        if (gameSource != null && gameSource.equals("gamezop")) {
            gameUrl = gameUrl + "&sub=" + Prefs.with(this).getInt("USER_KEY", 0);
        }
        gamingView.loadUrl(gameUrl);
        gamingView.setWebViewClient(new GameWebViewClient());
    }

    /**
     * Sends the elapsed milliseconds and the start time, and ignores both the response and any
     * failure. endTime must be set first, which onBackPressed does.
     */
    private void postBrowseTime() {

        Call<Object> call = RestClient.getApiServicePojoWithUserIdPassword(Prefs.with(getApplicationContext()).getString("cokkiesInfo", ""))
                .postGameBrowse(Utils.appVersion(getApplicationContext()), gameId, (endTime - startTime), startTime);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {

            }
        });
    }


    @Override
    public void onBackPressed() {
        // The default back handling finishes the activity, and the steps below run while it is
        // finishing.
        super.onBackPressed();
        endTime = System.currentTimeMillis();

        moEHelper = MoEHelper.getInstance(this);
        /**
         * Tracking Moengage Analytics
         */
        PayloadBuilder payloadBuilder = new PayloadBuilder();
        payloadBuilder.putAttrString("Gaming Category", gameCategory);
        payloadBuilder.putAttrString("Game name", gameName);
        payloadBuilder.putAttrString("Source", gameSource);
        // Sent as a string of milliseconds; a 90-second session gives "90000".
        payloadBuilder.putAttrString("Duration", "" + (endTime - startTime));
        moEHelper.trackEvent("Gaming_GameTile_Click", payloadBuilder);

        // Destroyed before the request goes out, so the game stops right away.
        gamingView.destroy();
        postBrowseTime();
        if (openFromPN)
        {
            startActivity(new Intent(GamePlayingActivity.this,GamingHomeActivity.class));
            finish();
        }
    }

    private void openExternalApp(WebView view, String url) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Checks that some activity can handle ACTION_VIEW for the URL before starting one, and
        // shows a toast instead when none can.
        boolean isBrowserAppFound = view.getContext().getPackageManager().queryIntentActivities(i, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
        if (isBrowserAppFound) {
            view.getContext().startActivity(i);
        } else {
            Toast.makeText(view.getContext(), "No Application found", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Decides per navigation whether a URL stays in the game view or opens elsewhere, matching on
     * the host only.
     */
    private class GameWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Boolean isBrowserApp = false;
            String url_host = "";
            try {
                url_host = new URL(url).getHost();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            // Uses contains, so subdomains also match: a host such as play.example.com passes for
            // example.com.
            if (url_host.contains(view.getContext().getResources().getString(R.string.gamezop_host_name))  || url_host.contains(view.getContext().getResources().getString(R.string.paytm_transaction_url)) || url_host.contains(view.getContext().getResources().getString(R.string.hdfcbank_url)) || url_host.contains(view.getContext().getResources().getString(R.string.atmegame_host_name))) {
                isBrowserApp = true;
            }

            if (isBrowserApp) {
                view.loadUrl(url);
            } else {
                openExternalApp(view, url);
            }
            // Returning true stops the WebView from loading the URL itself. Allowed hosts were
            // already loaded explicitly above.
            return true;
        }
    }
}
