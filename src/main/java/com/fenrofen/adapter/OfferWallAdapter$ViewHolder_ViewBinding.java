/*
 * Binds the views of one OfferWallAdapter.ViewHolder: the constructor looks up each required view
 * by id in the inflated row and assigns it to the matching holder field, and unbind clears them
 * again. The 36 fields come in nine groups of four, one group per video source, each with a
 * container LinearLayout, a RelativeLayout, a LinearLayout for the watch action and a TextView for
 * the powered-by label. The constructor is marked for the UI thread, and unbind succeeds only once
 * per binding.
 */
package com.fenrofen.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrofen.R;

/**
 * Implements Unbinder so the owner can release every bound view with one call.
 */
public class OfferWallAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; it is set to null by unbind, which is how a second unbind is
   * detected.
   */
  private OfferWallAdapter.ViewHolder target;

  @UiThread
  public OfferWallAdapter$ViewHolder_ViewBinding(OfferWallAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each group binds, in order, its container, its RelativeLayout, its watch layout and its
    // powered-by text.
    target.unityVideoLayout = Utils.findRequiredViewAsType(source, R.id.unityVideoLayout, "field 'unityVideoLayout'", LinearLayout.class);
    target.unityVideoLayoutRelative = Utils.findRequiredViewAsType(source, R.id.unityVideoLayoutRelative, "field 'unityVideoLayoutRelative'", RelativeLayout.class);
    target.layoutWatchUnityVideo = Utils.findRequiredViewAsType(source, R.id.layoutWatchUnityVideo, "field 'layoutWatchUnityVideo'", LinearLayout.class);
    target.textPoweredByUnity = Utils.findRequiredViewAsType(source, R.id.textPoweredByUnity, "field 'textPoweredByUnity'", TextView.class);
    // The description string passed as third argument only serves the error message when a lookup
    // fails.
    target.facebookVideoLayout = Utils.findRequiredViewAsType(source, R.id.facebookVideoLayout, "field 'facebookVideoLayout'", LinearLayout.class);
    target.facebookVideoLayoutRelative = Utils.findRequiredViewAsType(source, R.id.facebookVideoLayoutRelative, "field 'facebookVideoLayoutRelative'", RelativeLayout.class);
    target.layoutWatchFacebookVideo = Utils.findRequiredViewAsType(source, R.id.layoutWatchFacebookVideo, "field 'layoutWatchFacebookVideo'", LinearLayout.class);
    target.textPoweredByFacebook = Utils.findRequiredViewAsType(source, R.id.textPoweredByFacebook, "field 'textPoweredByFacebook'", TextView.class);
    target.startAppVideoLayout = Utils.findRequiredViewAsType(source, R.id.startAppVideoLayout, "field 'startAppVideoLayout'", LinearLayout.class);
    target.startAppVideoLayoutRelative = Utils.findRequiredViewAsType(source, R.id.startAppVideoLayoutRelative, "field 'startAppVideoLayoutRelative'", RelativeLayout.class);
    target.layoutWatchStartAppVideo = Utils.findRequiredViewAsType(source, R.id.layoutWatchStartAppVideo, "field 'layoutWatchStartAppVideo'", LinearLayout.class);
    target.textPoweredByStartApp = Utils.findRequiredViewAsType(source, R.id.textPoweredByStartApp, "field 'textPoweredByStartApp'", TextView.class);
    target.adColonyVideoLayout = Utils.findRequiredViewAsType(source, R.id.adColonyVideoLayout, "field 'adColonyVideoLayout'", LinearLayout.class);
    target.adColonyVideoLayoutRelative = Utils.findRequiredViewAsType(source, R.id.adColonyVideoLayoutRelative, "field 'adColonyVideoLayoutRelative'", RelativeLayout.class);
    target.layoutWatchAdColonyVideo = Utils.findRequiredViewAsType(source, R.id.layoutWatchAdColonyVideo, "field 'layoutWatchAdColonyVideo'", LinearLayout.class);
    target.textPoweredByAdColony = Utils.findRequiredViewAsType(source, R.id.textPoweredByAdColony, "field 'textPoweredByAdColony'", TextView.class);
    target.leadboltVideoLayout = Utils.findRequiredViewAsType(source, R.id.leadboltVideoLayout, "field 'leadboltVideoLayout'", LinearLayout.class);
    target.leadboltVideoLayoutRelative = Utils.findRequiredViewAsType(source, R.id.leadboltVideoLayoutRelative, "field 'leadboltVideoLayoutRelative'", RelativeLayout.class);
    target.layoutWatchLeadboltVideo = Utils.findRequiredViewAsType(source, R.id.layoutWatchLeadboltVideo, "field 'layoutWatchLeadboltVideo'", LinearLayout.class);
    target.textPoweredByLeadbolt = Utils.findRequiredViewAsType(source, R.id.textPoweredByLeadbolt, "field 'textPoweredByLeadbolt'", TextView.class);
    target.kiipVideoLayout = Utils.findRequiredViewAsType(source, R.id.kiipVideoLayout, "field 'kiipVideoLayout'", LinearLayout.class);
    target.kiipVideoLayoutRelative = Utils.findRequiredViewAsType(source, R.id.kiipVideoLayoutRelative, "field 'kiipVideoLayoutRelative'", RelativeLayout.class);
    target.layoutWatchKiipVideo = Utils.findRequiredViewAsType(source, R.id.layoutWatchKiipVideo, "field 'layoutWatchKiipVideo'", LinearLayout.class);
    target.textPoweredByKiip = Utils.findRequiredViewAsType(source, R.id.textPoweredByKiip, "field 'textPoweredByKiip'", TextView.class);
    target.vungleVideoLayout = Utils.findRequiredViewAsType(source, R.id.vungleVideoLayout, "field 'vungleVideoLayout'", LinearLayout.class);
    target.vungleVideoLayoutRelative = Utils.findRequiredViewAsType(source, R.id.vungleVideoLayoutRelative, "field 'vungleVideoLayoutRelative'", RelativeLayout.class);
    target.layoutWatchVungleVideo = Utils.findRequiredViewAsType(source, R.id.layoutWatchVungleVideo, "field 'layoutWatchVungleVideo'", LinearLayout.class);
    target.textPoweredByVungle = Utils.findRequiredViewAsType(source, R.id.textPoweredByVungle, "field 'textPoweredByVungle'", TextView.class);
    target.adGemVideoLayout = Utils.findRequiredViewAsType(source, R.id.adGemVideoLayout, "field 'adGemVideoLayout'", LinearLayout.class);
    target.adGemVideoLayoutRelative = Utils.findRequiredViewAsType(source, R.id.adGemVideoLayoutRelative, "field 'adGemVideoLayoutRelative'", RelativeLayout.class);
    target.layoutWatchAdGemVideo = Utils.findRequiredViewAsType(source, R.id.layoutWatchAdGemVideo, "field 'layoutWatchAdGemVideo'", LinearLayout.class);
    target.textPoweredByAdGem = Utils.findRequiredViewAsType(source, R.id.textPoweredByAdGem, "field 'textPoweredByAdGem'", TextView.class);
    // Here the ids mix rayjump and RayJump spellings; each must match its layout resource name
    // exactly, since resource names are case-sensitive.
    target.rayjumpVideoLayout = Utils.findRequiredViewAsType(source, R.id.rayjumpVideoLayout, "field 'rayjumpVideoLayout'", LinearLayout.class);
    target.rayjumpVideoLayoutRelative = Utils.findRequiredViewAsType(source, R.id.rayjumpVideoLayoutRelative, "field 'rayjumpVideoLayoutRelative'", RelativeLayout.class);
    target.layoutWatchRayJumpVideo = Utils.findRequiredViewAsType(source, R.id.layoutWatchRayJumpVideo, "field 'layoutWatchRayJumpVideo'", LinearLayout.class);
    target.textPoweredByRayJump = Utils.findRequiredViewAsType(source, R.id.textPoweredByRayJump, "field 'textPoweredByRayJump'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfferWallAdapter.ViewHolder target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the same order they were bound; after this any code reading them gets
    // null.
    target.unityVideoLayout = null;
    target.unityVideoLayoutRelative = null;
    target.layoutWatchUnityVideo = null;
    target.textPoweredByUnity = null;
    target.facebookVideoLayout = null;
    target.facebookVideoLayoutRelative = null;
    target.layoutWatchFacebookVideo = null;
    target.textPoweredByFacebook = null;
    target.startAppVideoLayout = null;
    target.startAppVideoLayoutRelative = null;
    target.layoutWatchStartAppVideo = null;
    target.textPoweredByStartApp = null;
    target.adColonyVideoLayout = null;
    target.adColonyVideoLayoutRelative = null;
    target.layoutWatchAdColonyVideo = null;
    target.textPoweredByAdColony = null;
    target.leadboltVideoLayout = null;
    target.leadboltVideoLayoutRelative = null;
    target.layoutWatchLeadboltVideo = null;
    target.textPoweredByLeadbolt = null;
    target.kiipVideoLayout = null;
    target.kiipVideoLayoutRelative = null;
    target.layoutWatchKiipVideo = null;
    target.textPoweredByKiip = null;
    target.vungleVideoLayout = null;
    target.vungleVideoLayoutRelative = null;
    target.layoutWatchVungleVideo = null;
    target.textPoweredByVungle = null;
    target.adGemVideoLayout = null;
    target.adGemVideoLayoutRelative = null;
    target.layoutWatchAdGemVideo = null;
    target.textPoweredByAdGem = null;
    target.rayjumpVideoLayout = null;
    target.rayjumpVideoLayoutRelative = null;
    target.layoutWatchRayJumpVideo = null;
    target.textPoweredByRayJump = null;
  }
}
