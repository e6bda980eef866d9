/*
 * Binds the four views that a GridWithIconHolder shows, looking each one up by id under the item
 * view and storing it in the holder's fields. unbind then clears them again. It reads and nulls
 * this class's own target reference first and clears each field after, so a second unbind call
 * throws instead of running twice.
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

public class GamingListAdapter$GridWithIconHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; null afterwards marks the bindings as
   * cleared.
   */
  private GamingListAdapter.GridWithIconHolder target;

  @UiThread
  public GamingListAdapter$GridWithIconHolder_ViewBinding(GamingListAdapter.GridWithIconHolder target,
      View source) {
    this.target = target;

    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
    target.imgGameBanner = Utils.findRequiredViewAsType(source, R.id.imgGameBanner, "field 'imgGameBanner'", ImageView.class);
    target.txtGameName = Utils.findRequiredViewAsType(source, R.id.txtGameName, "field 'txtGameName'", TextView.class);
    target.imgSmallImage = Utils.findRequiredViewAsType(source, R.id.imgSmallImage, "field 'imgSmallImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GamingListAdapter.GridWithIconHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent = null;
    target.imgGameBanner = null;
    target.txtGameName = null;
    target.imgSmallImage = null;
  }
}
