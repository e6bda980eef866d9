/*
 * Drives the outer list of game categories on a games screen. Each row inflates one layout holding
 * two sub-layouts, and the category's priority decides at bind time which sub-layout shows and how
 * its games are arranged. Every bind builds a fresh GamingListAdapter and layout manager for the
 * nested list, passing lastPlayedGame through. "See all" taps open GameCategoryActivity for a
 * result with request code 1203; only the top link also sends an analytics event. Each holder adds
 * a scroll listener that hides the left-hand title of a horizontal list once it has scrolled far
 * enough.
 */
package com.fenrofen.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.moe.pushlibrary.MoEHelper;
import com.moe.pushlibrary.PayloadBuilder;
import com.fenrofen.GameCategoryActivity;
import com.fenrofen.R;
import com.fenrofen.enums.GamingLayoutTypes;
import com.fenrofen.interfaces.LastPlayedGame;
import com.fenrofen.models.Category_details;
import com.fenrofen.models.GameObject;
import com.fenrofen.utils.FontHelperClass;
import com.fenrofen.utils.Log;

import java.util.ArrayList;

public class CustomGameCategoryLayoutAdapter extends RecyclerView.Adapter<CustomGameCategoryLayoutAdapter.CustomViewHolder> {

    Context context;
    ArrayList<Category_details> categories;
    /**
     * Handed unchanged to every nested GamingListAdapter.
     */
    LastPlayedGame lastPlayedGame;

    /**
     * Set on the first top "See all" tap, then reassigned on each later tap; one field serves all
     * rows.
     */
    MoEHelper moEHelper = null;


    public CustomGameCategoryLayoutAdapter(Context context, ArrayList<Category_details> categories, LastPlayedGame lastPlayedGame) {
        this.context = context;
        this.categories = categories;
        this.lastPlayedGame = lastPlayedGame;
    }

    /**
     * Replaces the list reference and rebinds every row. A null list is shown as zero rows,
     * because getItemCount checks for it.
     */
    public void setCategoriesData(ArrayList<Category_details> categories){
        this.categories = categories;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each row holds both sub-layouts; onBindViewHolder chooses which one is visible.
        View v = LayoutInflater.from(context).inflate(R.layout.gaming_list_layout, parent, false);
        return new CustomViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final CustomViewHolder holder, final int position) {
        // Priorities 1 and 5 give a non-scrolling vertical list, 3 and 6 a horizontal list under
        // the title, 2 a horizontal list with a side title, and 4 a two-column grid. Any other
        // value hides both sub-layouts, leaving an empty row.
        switch (categories.get(position).getCategory_priority()) {
            case 1:// Game List layout
                holder.alternateLayout.setVisibility(View.GONE);
                holder.normalLayout.setVisibility(View.VISIBLE);

                holder.txtCategoryTitle.setText(categories.get(position).getCategory_name());

                ArrayList<GameObject> game_details = categories.get(position).getGame_details();

                // A new adapter on each bind, so a recycled holder shows nothing of the category
                // it last displayed.
                GamingListAdapter adapter = new GamingListAdapter(context, game_details, GamingLayoutTypes.VERTICAL, lastPlayedGame);

                // Both scroll directions are disabled, so the nested list lays out all its games
                // and drag gestures move the outer list.
                LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
                    @Override
                    public boolean canScrollHorizontally() {
                        return false;
                    }

                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                holder.gamesList.setLayoutManager(layoutManager);

                holder.gamesList.setAdapter(adapter);
                break;
            case 2:// Horizontal list with the title on the left
                // alternateLayout holds the side title panel and gamesListHorizontal; normalLayout
                // with gamesList is hidden.
                holder.alternateLayout.setVisibility(View.VISIBLE);
                holder.normalLayout.setVisibility(View.GONE);

                holder.gameNameLeft.setText(categories.get(position).getCategory_name());
                holder.gameDescLeft.setText(categories.get(position).getCategory_description());

                adapter = new GamingListAdapter(context, categories.get(position).getGame_details(), GamingLayoutTypes.HORIZONTAL_TITLE_ON_LEFT, lastPlayedGame);
                // Only this layout gives the nested adapter the category's name and id.
                adapter.setCategoryName(categories.get(position).getCategory_name());
                adapter.setCategoryId(categories.get(position).getCategory_id());

                holder.gamesListHorizontal.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                holder.gamesListHorizontal.setAdapter(adapter);

                // Opens the same screen with the same extras as txtSeeAll, but sends no analytics
                // event.
                holder.seeAllLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intentGameCategory = new Intent(context, GameCategoryActivity.class);
                        intentGameCategory.putExtra("categoryId", categories.get(position).getCategory_id());
                        intentGameCategory.putExtra("categoryName", categories.get(position).getCategory_name());
                        ((Activity) context).startActivityForResult(intentGameCategory, 1203);
                    }
                });
                break;
            case 3:// Horizontal scroll layout
                holder.alternateLayout.setVisibility(View.GONE);
                holder.normalLayout.setVisibility(View.VISIBLE);


                holder.txtCategoryTitle.setText(categories.get(position).getCategory_name());
                adapter = new GamingListAdapter(context, categories.get(position).getGame_details(), GamingLayoutTypes.HORIZONATAL_TITLE_ON_TOP, lastPlayedGame);
                // Unlike the vertical cases, this list keeps the default scrolling and moves
                // sideways on its own.
                LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
                holder.gamesList.setLayoutManager(horizontalLayoutManager);
                holder.gamesList.setAdapter(adapter);
                break;
            case 4:
                holder.normalLayout.setVisibility(View.VISIBLE);
                holder.alternateLayout.setVisibility(View.GONE);

                holder.txtCategoryTitle.setText(categories.get(position).getCategory_name());

                adapter = new GamingListAdapter(context, categories.get(position).getGame_details(), GamingLayoutTypes.GRID_WITH_ICON, lastPlayedGame);


                // Two columns without scrolling: for example, 5 games fill 3 rows, with one cell
                // in the last row.
                GridLayoutManager layoutManager1 = new GridLayoutManager(context, 2) {
                    @Override
                    public boolean canScrollHorizontally() {
                        return false;
                    }

                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };

                holder.gamesList.setLayoutManager(layoutManager1);
                holder.gamesList.setAdapter(adapter);
                break;
            case 5:// Game List layout
                holder.normalLayout.setVisibility(View.VISIBLE);
                holder.alternateLayout.setVisibility(View.GONE);

                holder.txtCategoryTitle.setText(categories.get(position).getCategory_name());

                GamingListAdapter adapter1 = new GamingListAdapter(context, categories.get(position).getGame_details(), GamingLayoutTypes.VERTICAL, lastPlayedGame);

                LinearLayoutManager layoutManager2 = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
                    @Override
                    public boolean canScrollHorizontally() {
                        return false;
                    }

                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                holder.gamesList.setLayoutManager(layoutManager2);

                holder.gamesList.setAdapter(adapter1);
                break;
            case 6:// Horizontal scroll layout
                holder.normalLayout.setVisibility(View.VISIBLE);
                holder.alternateLayout.setVisibility(View.GONE);


                holder.txtCategoryTitle.setText(categories.get(position).getCategory_name());

                GamingListAdapter adapter2 = new GamingListAdapter(context, categories.get(position).getGame_details(), GamingLayoutTypes.HORIZONATAL_TITLE_ON_TOP, lastPlayedGame);
                LinearLayoutManager horizontalLayoutManager1 = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
                holder.gamesList.setLayoutManager(horizontalLayoutManager1);
                holder.gamesList.setAdapter(adapter2);
                break;

            default:
                // Both sub-layouts hidden; no nested adapter is set, so the nested lists keep
                // whatever a previous bind gave them.
                holder.normalLayout.setVisibility(View.GONE);
                holder.alternateLayout.setVisibility(View.GONE);
                break;
        }

        // Set for every priority, but the link is visible only where normalLayout is shown. At
        // click time it reads the current list at the position captured at bind.
        holder.txtSeeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                moEHelper = MoEHelper.getInstance(context);
                PayloadBuilder builder = new PayloadBuilder();
                // The event carries the category name under the attribute "Gaming Category".
                builder.putAttrString("Gaming Category", categories.get(position).getCategory_name());
                moEHelper.trackEvent("Gaming_See_All_Click", builder);

                // The category's id and name go as extras. context must be an Activity, or the
                // cast below throws ClassCastException; the result returns to that Activity with
                // request code 1203.
                Intent intentGameCategory = new Intent(context, GameCategoryActivity.class);
                intentGameCategory.putExtra("categoryId", categories.get(position).getCategory_id());
                intentGameCategory.putExtra("categoryName", categories.get(position).getCategory_name());
                ((Activity) context).startActivityForResult(intentGameCategory, 1203);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so setCategoriesData(null) is tolerated.
        return categories == null ? 0 : categories.size();
    }

    /**
     * Inner class, so it can use the adapter's context for fonts and screen size.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.normalLayout)
        LinearLayout normalLayout;
        @BindView(R.id.alternateLayout)
        FrameLayout alternateLayout;
        @BindView(R.id.txtCategoryTitle)
        TextView txtCategoryTitle;
        @BindView(R.id.txtSeeAll)
        TextView txtSeeAll;
        @BindView(R.id.gamesList)
        RecyclerView gamesList;
        @BindView(R.id.gamesListHorizontal)
        RecyclerView gamesListHorizontal;

        @BindView(R.id.layoutCategoryDescLeft)
        LinearLayout layoutCategoryDescLeft;
        @BindView(R.id.gameNameLeft)
        TextView gameNameLeft;
        @BindView(R.id.gameDescLeft)
        TextView gameDescLeft;
        @BindView(R.id.seeAllLeft)
        TextView seeAllLeft;


        public CustomViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills every @BindView field through the matching _ViewBinding class; the typeface
            // calls below depend on it having run.
            ButterKnife.bind(this, itemView);

            txtCategoryTitle.setTypeface(FontHelperClass.dinProMedium(context));
            txtSeeAll.setTypeface(FontHelperClass.dinProMedium(context));
            gameNameLeft.setTypeface(FontHelperClass.dinProBold(context));
            gameDescLeft.setTypeface(FontHelperClass.dinProMedium(context));
            seeAllLeft.setTypeface(FontHelperClass.dinProMedium(context));

            // The side panel is a fixed fraction of the screen width: on a 1080 px screen, 1080 /
            // 2.5 = 432 px. The holder's existing layout params are edited before first layout.
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            layoutCategoryDescLeft.getLayoutParams().width = (int) (screenWidth / 2.5);
            // The offset is read from the list on each callback, so it follows the current
            // adapter and layout manager after the holder is rebound.
            gamesListHorizontal.addOnScrollListener(new RecyclerView.OnScrollListener() {
                // Overwritten on each callback with the list's current offset, not accumulated
                // from dx.
                int totalScrolled = 0;
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    totalScrolled = recyclerView.computeHorizontalScrollOffset();
                    // The threshold is the same 432 px (on a 1080 px screen) as the panel width.
                    // An offset of 500 tints the list and hides the three texts; scrolling back
                    // below 432 restores them. layoutCategoryDescLeft itself stays visible.
                    Log.d("ScrollValueDebug: ", totalScrolled +" "+(int) (screenWidth / 2.5));
                    // Hide the left title once the list has scrolled past its width
                    if(totalScrolled >= (int) (screenWidth / 2.5)){
                        gamesListHorizontal.setBackgroundColor(Color.parseColor("#1ACECECE"));
                        gameNameLeft.setVisibility(View.GONE);
                        gameDescLeft.setVisibility(View.GONE);
                        seeAllLeft.setVisibility(View.GONE);
                    }else {
                        gamesListHorizontal.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
                        gameNameLeft.setVisibility(View.VISIBLE);
                        gameDescLeft.setVisibility(View.VISIBLE);
                        seeAllLeft.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }
}
