/*
 * Copies four views of a games-list section, each found by id under the given root view, into the
 * fields of a GamingListLayout holder, and nulls them again on unbind.
 */
package com.fenrofen;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GamingHomeActivity$GamingListLayout_ViewBinding implements Unbinder {
  private GamingHomeActivity.GamingListLayout target;

  @UiThread
  public GamingHomeActivity$GamingListLayout_ViewBinding(GamingHomeActivity.GamingListLayout target,
      View source) {
    // Kept so unbind can clear this same holder; after the first unbind it is null, so a second
    // call throws IllegalStateException.
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the given class;
    // the quoted name only labels that error.
    target.txtCategoryTitle = Utils.findRequiredViewAsType(source, R.id.txtCategoryTitle, "field 'txtCategoryTitle'", TextView.class);
    target.txtSeeAll = Utils.findRequiredViewAsType(source, R.id.txtSeeAll, "field 'txtSeeAll'", TextView.class);
    target.gamesList = Utils.findRequiredViewAsType(source, R.id.gamesList, "field 'gamesList'", RecyclerView.class);
    target.alternateLayout = Utils.findRequiredViewAsType(source, R.id.alternateLayout, "field 'alternateLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GamingHomeActivity.GamingListLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCategoryTitle = null;
    target.txtSeeAll = null;
    target.gamesList = null;
    target.alternateLayout = null;
  }
}
