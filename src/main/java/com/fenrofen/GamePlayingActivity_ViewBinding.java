/*
 * Binds GamePlayingActivity's three @BindView fields to views found under a root view, and nulls
 * them on unbind. ButterKnife.bind locates this class through its _ViewBinding name.
 */
package com.fenrofen;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GamePlayingActivity_ViewBinding implements Unbinder {
  private GamePlayingActivity target;

  @UiThread
  public GamePlayingActivity_ViewBinding(GamePlayingActivity target) {
    // The window's decor view serves as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GamePlayingActivity_ViewBinding(GamePlayingActivity target, View source) {
    this.target = target;

    target.gamingView = Utils.findRequiredViewAsType(source, R.id.gamingView, "field 'gamingView'", WebView.class);
    target.splashLayout = Utils.findRequiredViewAsType(source, R.id.splashLayout, "field 'splashLayout'", LinearLayout.class);
    // The field gameLogo is bound to the splashLogo id, and a missing or mistyped view makes the
    // lookup throw.
    target.gameLogo = Utils.findRequiredViewAsType(source, R.id.splashLogo, "field 'gameLogo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GamePlayingActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gamingView = null;
    target.splashLayout = null;
    target.gameLogo = null;
  }
}
