/*
 * Wires the three views of a HorizontalTitleTopIconHolder from the inflated item view, namely its
 * container, its square logo and its name text, and undoes that in unbind.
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

public class GamingListAdapter$HorizontalTitleTopIconHolder_ViewBinding implements Unbinder {
  private GamingListAdapter.HorizontalTitleTopIconHolder target;

  @UiThread
  public GamingListAdapter$HorizontalTitleTopIconHolder_ViewBinding(GamingListAdapter.HorizontalTitleTopIconHolder target,
      View source) {
    this.target = target;

    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
    // This square image is the one the adapter fills through Picasso in both horizontal layouts.
    target.imgSquareLogo = Utils.findRequiredViewAsType(source, R.id.imgSquareLogo, "field 'imgSquareLogo'", ImageView.class);
    target.txtGameName = Utils.findRequiredViewAsType(source, R.id.txtGameName, "field 'txtGameName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local before nulling this.target lets the fields still be cleared here, while a
    // repeated call sees null and throws.
    GamingListAdapter.HorizontalTitleTopIconHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent = null;
    target.imgSquareLogo = null;
    target.txtGameName = null;
  }
}
