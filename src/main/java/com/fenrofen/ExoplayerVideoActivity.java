/*
 * Plays a DASH video full screen from the URL in the intent and, on the close icon, logs how many
 * seconds were watched before opening a ReferralVideoDialog. onCreate builds the player and
 * registers the activity as its listener. onPlayerStateChanged then shows or hides the LoadingBox
 * dialog and reveals the replay text when playback goes idle or ends. replayVideo swaps the shared
 * player field for a freshly built one. onPause and onResume only toggle playWhenReady, and
 * onDestroy releases whichever player is current. The language flag read once in onCreate is
 * attached to every analytics event.
 */
package com.fenrofen;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.fenrofen.dialogs.ReferralVideoDialog;
import com.fenrofen.utils.Utils;
import com.fenrofen.utils.loadingindicator.LoadingBox;

public class ExoplayerVideoActivity extends AppCompatActivity implements View.OnClickListener, Player.EventListener {

    SimpleExoPlayer player;
    PlayerView playerView;
    ImageView closeImage;
    TextView replayText;
    String watchInLanguage;
    int language;
    String videoUrl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, or Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_exoplayer);
        videoUrl = getIntent().getStringExtra("video_language_url");
        watchInLanguage = getIntent().getStringExtra("watch_in_language");
        // The intent must carry watch_in_language; a missing extra makes equals throw a
        // NullPointerException. Any value other than "1", such as "2", maps language to 0.
        if (watchInLanguage.equals("1"))
            language = 1;
        else
            language = 0;
        closeImage = (ImageView) findViewById(R.id.crossImg);
        replayText = (TextView) findViewById(R.id.replayTxt);
        // Stays hidden until onPlayerStateChanged reports idle or ended.
        replayText.setVisibility(View.GONE);
        replayText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turns the controller back on, because the end-of-playback branch of
                // onPlayerStateChanged switched it off.
                playerView.setUseController(true);
                Bundle bundle = new Bundle();
                bundle.putInt("language", language);
                Utils.createEvent(ExoplayerVideoActivity.this, "video_watch_replay", bundle);
                replayVideo();
            }
        });
        closeImage.setOnClickListener(this);
        playerView = (PlayerView) findViewById(R.id.player_view);
        player = new SimpleExoPlayer.Builder(this).build();
        playerView.setPlayer(player);
        playerView.hideController();//Hides the video controller after loading the video
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(ExoplayerVideoActivity.this, Util.getUserAgent(ExoplayerVideoActivity.this, "PhocketCharge"));
        MediaSource mediaSource = new DashMediaSource.Factory(dataSourceFactory)
                .createMediaSource(Uri.parse(videoUrl));
        player.prepare(mediaSource);
        player.setPlayWhenReady(true);
        player.addListener(this);
        // Stays up until onPlayerStateChanged sees READY, IDLE or ENDED.
        LoadingBox.showLoadingDialog(ExoplayerVideoActivity.this, "");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.crossImg) {
            replayText.setVisibility(View.GONE);
            closeImage.setVisibility(View.GONE);
            Log.d("durationlanguage2", language + "");
            Bundle bundle = new Bundle();
            // Integer division truncates the position; 12,900 ms is logged as 12 seconds.
            bundle.putInt("seconds", (int) (player.getCurrentPosition() / 1000));
            bundle.putInt("language", language);
            Utils.createEvent(ExoplayerVideoActivity.this, "video_watch_duration", bundle);
            // Stopping leaves the player idle, a state that onPlayerStateChanged handles like the
            // end of playback.
            player.stop();
            LoadingBox.showLoadingDialog(ExoplayerVideoActivity.this, "");
            ReferralVideoDialog referralVideoDialog = new ReferralVideoDialog(ExoplayerVideoActivity.this);
            referralVideoDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // The dialog cannot be dismissed with back or an outside tap, so it must close itself.
            referralVideoDialog.setCancelable(false);
            referralVideoDialog.setCanceledOnTouchOutside(false);
            referralVideoDialog.setVideoUsefulDialog(true, 0);
            referralVideoDialog.show();
            // The width is set after show(), once the dialog window exists, so the layout is not
            // overridden.
            referralVideoDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // IDLE covers both stop() and a failed prepare. Hiding and disabling the controller leaves
        // the replay text as the only control.
        if (playbackState == Player.STATE_IDLE || playbackState == Player.STATE_ENDED) {
            LoadingBox.dismissLoadingDialog();
            playerView.setUseController(false);
            playerView.hideController();
            replayText.setVisibility(View.VISIBLE);
        }
        if (playbackState == Player.STATE_READY) {
            LoadingBox.dismissLoadingDialog();

        }
        // Buffering in the middle of playback reopens the dialog too, not just the first load.
        if (playbackState == Player.STATE_BUFFERING) {
            LoadingBox.showLoadingDialog(ExoplayerVideoActivity.this, "");
        }

    }

    private void pausePlayback() {
        player.setPlayWhenReady(false);
    }

    private void resumePlayback() {
        player.setPlayWhenReady(true);
    }

    /**
     * Replays by building a new player rather than seeking. The listener is removed before release
     * so the old player reports nothing further, and it is re-added to the new one. The caller has
     * already re-enabled the controller.
     */
    private void replayVideo() {
        replayText.setVisibility(View.GONE);
        player.removeListener(this);
        player.release();
        player = new SimpleExoPlayer.Builder(ExoplayerVideoActivity.this).build();
        playerView.setPlayer(player);
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(ExoplayerVideoActivity.this, Util.getUserAgent(ExoplayerVideoActivity.this, "PhocketCharge"));
        MediaSource mediaSource = new DashMediaSource.Factory(dataSourceFactory)
                .createMediaSource(Uri.parse(videoUrl));
        player.prepare(mediaSource);
        player.setPlayWhenReady(true);
        player.addListener(this);
    }

    @Override
    public void onBackPressed() {
        //Back button is ignored while the video is shown
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing only clears playWhenReady, so the position and loaded media are kept for
        // onResume.
        pausePlayback();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs right after onCreate, where playWhenReady is already true.
        resumePlayback();
    }

    @Override
    protected void onDestroy() {
        // Removes the listener first, so the release triggers no UI callbacks while the activity
        // is being torn down.
        player.removeListener(this);
        player.release();
        super.onDestroy();
    }
}
