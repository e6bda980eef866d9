/*
 * Looks up the four views a GridWithoutIconHolder displays and stores them in its fields, then
 * releases them in unbind. Each lookup demands a view of the given id and class under source, and
 * passes a field description for the error it raises otherwise. unbind may run only once, because
 * it reads and nulls the stored target before clearing any field.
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

public class GamingListAdapter$GridWithoutIconHolder_ViewBinding implements Unbinder {
  private GamingListAdapter.GridWithoutIconHolder target;

  @UiThread
  public GamingListAdapter$GridWithoutIconHolder_ViewBinding(GamingListAdapter.GridWithoutIconHolder target,
      View source) {
    this.target = target;

    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
    target.imgGameBanner = Utils.findRequiredViewAsType(source, R.id.imgGameBanner, "field 'imgGameBanner'", ImageView.class);
    target.txtGameName = Utils.findRequiredViewAsType(source, R.id.txtGameName, "field 'txtGameName'", TextView.class);
    // Only this holder has txtGamesPlayed; the adapter shows, hides and colours it for each item.
    target.txtGamesPlayed = Utils.findRequiredViewAsType(source, R.id.txtGamesPlayed, "field 'txtGamesPlayed'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GamingListAdapter.GridWithoutIconHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent = null;
    target.imgGameBanner = null;
    target.txtGameName = null;
    target.txtGamesPlayed = null;
  }
}
