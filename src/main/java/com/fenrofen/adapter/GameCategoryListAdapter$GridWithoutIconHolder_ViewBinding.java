/*
 * Connects a grid row holder to its views. The constructor finds four views by id inside the row's
 * root view and stores them in the holder's fields. Later, unbind drops those references. Each
 * call is meant to happen once, in that order.
 */
package com.fenrofen.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrofen.R;

public class GameCategoryListAdapter$GridWithoutIconHolder_ViewBinding implements Unbinder {
  private GameCategoryListAdapter.GridWithoutIconHolder target;

  @UiThread
  public GameCategoryListAdapter$GridWithoutIconHolder_ViewBinding(
      GameCategoryListAdapter.GridWithoutIconHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the row layout lacks that id or the view
    // there has another type.
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
    target.imgGameBanner = Utils.findRequiredViewAsType(source, R.id.imgGameBanner, "field 'imgGameBanner'", ImageView.class);
    target.txtGameName = Utils.findRequiredViewAsType(source, R.id.txtGameName, "field 'txtGameName'", TextView.class);
    target.txtGamesPlayed = Utils.findRequiredViewAsType(source, R.id.txtGamesPlayed, "field 'txtGamesPlayed'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameCategoryListAdapter.GridWithoutIconHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared before the fields, a second unbind reaches the exception above
    // instead of running twice.
    this.target = null;

    target.parent = null;
    target.imgGameBanner = null;
    target.txtGameName = null;
    target.txtGamesPlayed = null;
  }
}
