/*
 * Drives ExoplayerVideoActivity through its player states by calling onPlayerStateChanged
 * directly, not by real playback. The video URL points at a local socket that accepts but never
 * answers, so the player stays loading while the test switches states. The test checks that the
 * loading box closes on READY. On ENDED it checks that the replay text appears and the controller
 * is turned off. A replay click must create a new player and bring the controls back, and the
 * close button must open ReferralVideoDialog.
 */
package com.fenrofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.fenrofen.dialogs.ReferralVideoDialog;
import com.fenrofen.utils.loadingindicator.LoadingBox;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class VideoJobTest {
    @Test
    public void playerFollowsItsStates() throws Exception {
        // A local server that never answers: the manifest stays loading while the test drives the states.
        try (ServerSocket silent = new ServerSocket(0)) {
            // Port 0 lets the system pick a free port, and getLocalPort reads back the one chosen.
            String url = "http://127.0.0.1:" + silent.getLocalPort() + "/refer/english.mpd";
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExoplayerVideoActivity.class)
                    .putExtra("video_language_url", url).putExtra("watch_in_language", "1");
            ExoplayerVideoActivity video = Robolectric.buildActivity(ExoplayerVideoActivity.class, intent).setup().get();
            // The video_language_url extra becomes the URI of the player's current media item
            // unchanged.
            assertEquals(Uri.parse(url), video.player.getCurrentMediaItem().playbackProperties.uri);
            assertTrue(LoadingBox.isDialogShowing());
            // The state is injected by hand; the silent server means the player itself would never
            // reach READY.
            video.onPlayerStateChanged(true, Player.STATE_READY);
            assertFalse(LoadingBox.isDialogShowing());
            video.onPlayerStateChanged(true, Player.STATE_ENDED);
            assertEquals(View.VISIBLE, video.replayText.getVisibility());
            assertFalse(video.playerView.getUseController());

            // The ended player is kept so the next checks can compare by identity: replay must
            // build a new instance, not rewind this one.
            SimpleExoPlayer ended = video.player;
            video.replayText.performClick();
            assertNotSame(ended, video.player);
            assertEquals(View.GONE, video.replayText.getVisibility());
            assertTrue(video.playerView.getUseController());

            video.closeImage.performClick();
            // The close click shows the referral dialog as the latest dialog; the check is on its
            // type only.
            assertTrue(ShadowDialog.getLatestDialog() instanceof ReferralVideoDialog);
        }
    }
}
