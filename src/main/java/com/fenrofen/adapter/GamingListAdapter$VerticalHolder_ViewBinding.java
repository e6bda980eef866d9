/*
 * Fills a VerticalHolder's container, square logo, description and name views from its item view,
 * and nulls them on unbind. Both steps are marked for the UI thread. After the single allowed
 * unbind, the holder's view fields hold null.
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

public class GamingListAdapter$VerticalHolder_ViewBinding implements Unbinder {
  private GamingListAdapter.VerticalHolder target;

  @UiThread
  public GamingListAdapter$VerticalHolder_ViewBinding(GamingListAdapter.VerticalHolder target,
      View source) {
    this.target = target;

    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
    target.imgSquareLogo = Utils.findRequiredViewAsType(source, R.id.imgSquareLogo, "field 'imgSquareLogo'", ImageView.class);
    // The lookup casts to TextView, so a view of another class under this id makes it fail and
    // name the field in the error.
    target.txtGameDesc = Utils.findRequiredViewAsType(source, R.id.txtGameDesc, "field 'txtGameDesc'", TextView.class);
    target.txtGameName = Utils.findRequiredViewAsType(source, R.id.txtGameName, "field 'txtGameName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GamingListAdapter.VerticalHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent = null;
    target.imgSquareLogo = null;
    target.txtGameDesc = null;
    target.txtGameName = null;
  }
}
