/*
 * Copies the three recently-played views into a RecentlyGamingLayout holder by looking up their
 * ids under the given root, and nulls those fields on unbind. A second unbind throws
 * IllegalStateException because the target is already null.
 */
package com.fenrofen;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GamingHomeActivity$RecentlyGamingLayout_ViewBinding implements Unbinder {
  private GamingHomeActivity.RecentlyGamingLayout target;

  @UiThread
  public GamingHomeActivity$RecentlyGamingLayout_ViewBinding(
      GamingHomeActivity.RecentlyGamingLayout target, View source) {
    this.target = target;

    // The field names match GamingListLayout's, but the ids end in 1; a missing id or a view of
    // another class makes the lookup throw.
    target.txtCategoryTitle = Utils.findRequiredViewAsType(source, R.id.txtCategoryTitle1, "field 'txtCategoryTitle'", TextView.class);
    target.txtSeeAll = Utils.findRequiredViewAsType(source, R.id.txtSeeAll1, "field 'txtSeeAll'", TextView.class);
    target.gamesList = Utils.findRequiredViewAsType(source, R.id.gamesList1, "field 'gamesList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GamingHomeActivity.RecentlyGamingLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCategoryTitle = null;
    target.txtSeeAll = null;
    target.gamesList = null;
  }
}
