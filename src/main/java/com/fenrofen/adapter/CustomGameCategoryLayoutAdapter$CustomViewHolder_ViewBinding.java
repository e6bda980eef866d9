/*
 * Connects the row holder of CustomGameCategoryLayoutAdapter to the views of a row layout and
 * later detaches them. The constructor finds each of the ten ids under the source view and casts
 * it. Utils.findRequiredViewAsType throws with the field name in its message if an id is absent or
 * of another type. unbind works once: it clears the stored holder before the fields, so a second
 * call throws IllegalStateException instead of running again.
 */
package com.fenrofen.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrofen.R;

public class CustomGameCategoryLayoutAdapter$CustomViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks bindings that are already cleared.
     */
    private CustomGameCategoryLayoutAdapter.CustomViewHolder holder;

    /**
     * Must run on the UI thread after the row layout is inflated, since every id is looked up
     * under source.
     */
    @UiThread
    public CustomGameCategoryLayoutAdapter$CustomViewHolder_ViewBinding(CustomGameCategoryLayoutAdapter.CustomViewHolder holder, View source) {
        this.holder = holder;

        holder.txtCategoryTitle = Utils.findRequiredViewAsType(source, R.id.txtCategoryTitle, "field 'txtCategoryTitle'", TextView.class);
        holder.txtSeeAll = Utils.findRequiredViewAsType(source, R.id.txtSeeAll, "field 'txtSeeAll'", TextView.class);
        holder.gamesList = Utils.findRequiredViewAsType(source, R.id.gamesList, "field 'gamesList'", RecyclerView.class);
        holder.alternateLayout = Utils.findRequiredViewAsType(source, R.id.alternateLayout, "field 'alternateLayout'", FrameLayout.class);
        holder.normalLayout = Utils.findRequiredViewAsType(source, R.id.normalLayout, "field 'normalLayout'", LinearLayout.class);

        holder.layoutCategoryDescLeft = Utils.findRequiredViewAsType(source, R.id.layoutCategoryDescLeft, "field 'layoutCategoryDescLeft'", LinearLayout.class);
        holder.gameNameLeft = Utils.findRequiredViewAsType(source, R.id.gameNameLeft, "field 'gameNameLeft'", TextView.class);
        holder.gameDescLeft = Utils.findRequiredViewAsType(source, R.id.gameDescLeft, "field 'gameDescLeft'", TextView.class);
        holder.seeAllLeft = Utils.findRequiredViewAsType(source, R.id.seeAllLeft, "field 'seeAllLeft'", TextView.class);
        holder.gamesListHorizontal = Utils.findRequiredViewAsType(source, R.id.gamesListHorizontal, "field 'gamesListHorizontal'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomGameCategoryLayoutAdapter.CustomViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so even a repeated call is detected.
        this.holder = null;

        holder.txtCategoryTitle = null;
        holder.txtSeeAll = null;
        holder.gamesList = null;
        holder.alternateLayout = null;
        holder.normalLayout = null;
        holder.layoutCategoryDescLeft = null;
        holder.gameNameLeft = null;
        holder.gameDescLeft = null;
        holder.seeAllLeft = null;
        holder.gamesListHorizontal = null;
    }
}
