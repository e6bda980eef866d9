/*
 * Binds sixteen views of GamingHomeActivity from its layout into the activity's fields, and clears
 * them again on unbind. Each view is looked up by id once, in the constructor, and the lookup
 * throws if a required view is missing or has the wrong type. So the layout must contain every id
 * listed here, and unbind may run only once.
 */
package com.fenrofen;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenrofen.utils.CustomScrollView;

public class GamingHomeActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; once it is null, the bindings count as cleared.
   */
  private GamingHomeActivity target;

  @UiThread
  public GamingHomeActivity_ViewBinding(GamingHomeActivity target) {
    // Searches the whole window through its decor view, so setContentView must have run before
    // this constructor is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GamingHomeActivity_ViewBinding(GamingHomeActivity target, View source) {
    // The target is stored first so that unbind can find it later.
    this.target = target;

    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", CustomScrollView.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.backImg, "field 'backImg'", ImageView.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.headerTitle, "field 'headerTitle'", TextView.class);
    // The field bottomBar is bound from the id bar, so renaming either one alone breaks the
    // lookup.
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bottomBar'", BottomAppBar.class);
    target.dailyRewardLayout = Utils.findRequiredViewAsType(source, R.id.dailyRewardLayout, "field 'dailyRewardLayout'", LinearLayout.class);
    target.playGamesLayout = Utils.findRequiredViewAsType(source, R.id.playGamesLayout, "field 'playGamesLayout'", LinearLayout.class);
    target.fabHome = Utils.findRequiredViewAsType(source, R.id.fabHome, "field 'fabHome'", FloatingActionButton.class);
    target.bannerPager = Utils.findRequiredViewAsType(source, R.id.bannerPager, "field 'bannerPager'", ViewPager2.class);
    target.layoutTopGamesShowMore = Utils.findRequiredViewAsType(source, R.id.layoutTopGamesShowMore, "field 'layoutTopGamesShowMore'", LinearLayout.class);
    target.txtTopGamesShowMore = Utils.findRequiredViewAsType(source, R.id.txtTopGamesShowMore, "field 'txtTopGamesShowMore'", TextView.class);
    target.customCategoryPanel = Utils.findRequiredViewAsType(source, R.id.customCategoryPanel, "field 'customCategoryPanel'", RecyclerView.class);
    // These two views are bound as a plain View with no type check, so the layout may use any view
    // class for them.
    target.topGamesLayout = Utils.findRequiredView(source, R.id.topGamesLayout, "field 'topGamesLayout'");
    target.recentPlayedGamesLayout = Utils.findRequiredView(source, R.id.recentPlayedGamesLayout, "field 'recentPlayedGamesLayout'");
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", ShimmerFrameLayout.class);
    target.dailyRewardTxt = Utils.findRequiredViewAsType(source, R.id.dailyRewardTxt, "field 'dailyRewardTxt'", TextView.class);
    target.playGamesTxt = Utils.findRequiredViewAsType(source, R.id.playGamesTxt, "field 'playGamesTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // This.target is cleared before the fields, so a second call to unbind throws instead of
    // clearing the fields again.
    GamingHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be garbage-collected while the activity object lives on;
    // the activity must not use these fields after this.
    target.scrollView = null;
    target.backImg = null;
    target.headerTitle = null;
    target.bottomBar = null;
    target.dailyRewardLayout = null;
    target.playGamesLayout = null;
    target.fabHome = null;
    target.bannerPager = null;
    target.layoutTopGamesShowMore = null;
    target.txtTopGamesShowMore = null;
    target.customCategoryPanel = null;
    target.topGamesLayout = null;
    target.recentPlayedGamesLayout = null;
    target.loadingLayout = null;
    target.dailyRewardTxt = null;
    target.playGamesTxt = null;
  }
}
