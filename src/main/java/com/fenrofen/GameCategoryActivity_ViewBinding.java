/*
 * Binds GameCategoryActivity's four @BindView fields to views found under a root view, and nulls
 * them again on unbind. ButterKnife.bind locates this class through its _ViewBinding name.
 */
package com.fenrofen;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;

public class GameCategoryActivity_ViewBinding implements Unbinder {
  private GameCategoryActivity target;

  @UiThread
  public GameCategoryActivity_ViewBinding(GameCategoryActivity target) {
    // Uses the window's decor view as the root, so any view in the content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameCategoryActivity_ViewBinding(GameCategoryActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another type, and the field
    // description names the culprit in the message.
    target.backImg = Utils.findRequiredViewAsType(source, R.id.backImg, "field 'backImg'", ImageView.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.headerTitle, "field 'headerTitle'", TextView.class);
    target.rvGames = Utils.findRequiredViewAsType(source, R.id.rvGames, "field 'rvGames'", RecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", ShimmerFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameCategoryActivity target = this.target;
    // A second unbind throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.headerTitle = null;
    target.rvGames = null;
    target.loadingLayout = null;
  }
}
