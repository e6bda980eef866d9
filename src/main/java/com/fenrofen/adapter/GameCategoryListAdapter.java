/*
 * Shows games as banner grid cells in a RecyclerView, with an optional spinner row at the end
 * while more data loads. The backing list is shared with the caller. During loading it also holds
 * a blank GameObject as a placeholder, and getItemViewType draws the last element as the spinner
 * only while loadingFooterShown is true. For that reason, addLoadingFooter and removeLoadingFooter
 * must be called in pairs around each load. Tapping a cell first reports the game to the
 * last-played listener and then opens it, in a custom tab or in GamePlayingActivity depending on
 * the game's source.
 */
package com.fenrofen.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrofen.GamePlayingActivity;
import com.fenrofen.R;
import com.fenrofen.enums.GamingLayoutTypes;
import com.fenrofen.interfaces.LastPlayedGame;
import com.fenrofen.models.GameObject;
import com.fenrofen.utils.CustomTabsPackageHelper;
import com.fenrofen.utils.FontHelperClass;
import com.fenrofen.utils.Utils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

public class GameCategoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // View types: the progress footer and a regular grid item
    private static final int LOADING = 123;
    private static final int GRID_TYPE = 456;

    Context context;
    ArrayList<GameObject> games;
    GamingLayoutTypes layoutType;
    /**
     * True from addLoadingFooter until removeLoadingFooter or clear. It decides whether the last
     * list element is drawn as the spinner or as a game.
     */
    private boolean loadingFooterShown = false;
    LastPlayedGame lastPlayedListener;

    public GameCategoryListAdapter(Context context, ArrayList<GameObject> games, GamingLayoutTypes layoutType, LastPlayedGame lastPlayedListener) {
        this.context = context;
        this.layoutType = layoutType;
        // The list is kept by reference, not copied, so add, remove and clear here also change the
        // caller's list.
        this.games = games;
        this.lastPlayedListener = lastPlayedListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View v1;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any other view type leaves viewHolder null, but getItemViewType only ever returns these
        // two values.
        switch (viewType) {
            case GRID_TYPE:
                viewHolder = createGridHolder(parent, inflater);
                break;
            case LOADING:
                v1 = inflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new LoadingVH(v1);
                break;
        }
        return viewHolder;
    }

    @NonNull
    private RecyclerView.ViewHolder createGridHolder(ViewGroup parent, LayoutInflater inflater) {
        // With attachToRoot false, RecyclerView attaches the row itself while the parent's layout
        // params still shape it.
        android.view.View view = inflater.inflate(R.layout.item_game_list_grid_top_games, parent, false);
        RecyclerView.ViewHolder holder = new GridWithoutIconHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case GRID_TYPE:
                // Picasso fills the banner asynchronously. A newer request into the same recycled
                // ImageView replaces an older pending one, so a reused holder does not end up with
                // a stale banner.
                RequestCreator creator = Picasso.with(context).load(games.get(position).getBanner_url());
                GridWithoutIconHolder gridHolder = (GridWithoutIconHolder) holder;
                creator.into(gridHolder.imgGameBanner);
                gridHolder.txtGameName.setText(games.get(position).getGame_name());
                // A null or empty play-count text hides the badge. Both branches set visibility
                // because a recycled holder keeps whatever the previous row left.
                if(games.get(position).getGamePlaysInString()!=null && !games.get(position).getGamePlaysInString().isEmpty() ){
                    gridHolder.txtGamesPlayed.setVisibility(View.VISIBLE);
                    gridHolder.txtGamesPlayed.setText(games.get(position).getGamePlaysInString());
                }else{
                    gridHolder.txtGamesPlayed.setVisibility(View.GONE);
                }
                // Badge colours alternate by position: 0, 2, 4 get the first colour and drawable,
                // while 1, 3, 5 get the second.
                if(position%2==0){
                    gridHolder.txtGamesPlayed.setTextColor(Color.parseColor("#5CA0FC"));
                    gridHolder.txtGamesPlayed.setBackground(context.getResources().getDrawable(R.drawable.bg_game_played_blue));
                }else{
                    gridHolder.txtGamesPlayed.setTextColor(Color.parseColor("#44C56F"));
                    gridHolder.txtGamesPlayed.setBackground(context.getResources().getDrawable(R.drawable.bg_game_played_green));
                }
                gridHolder.parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read at click time, not taken from bind, because items
                        // may have moved since then. NO_POSITION means the holder is being removed
                        // or the data changed before the next layout.
                        int position = gridHolder.getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // The listener hears about the game before any activity is started.
                        lastPlayedListener.lastPlayedGame(games.get(position));
                        // This intent and its extras are built every time but only started when
                        // custom tabs are off for the game's source.
                        Intent iGamePlayingActivity =new Intent(context, GamePlayingActivity.class);
                        iGamePlayingActivity.putExtra("gameUrl", games.get(position).getGame_url());
                        iGamePlayingActivity.putExtra("icon", games.get(position).getSquare_url());
                        iGamePlayingActivity.putExtra("gameId", games.get(position).getGame_id());
                        iGamePlayingActivity.putExtra("gameColor", games.get(position).getGame_color());
                        iGamePlayingActivity.putExtra("gameCategory", games.get(position).getCategory_name());
                        iGamePlayingActivity.putExtra("gameName", games.get(position).getGame_name());
                        iGamePlayingActivity.putExtra("gameSource", games.get(position).getSource());
                        // For sources with custom tabs enabled, the game URL opens in a browser
                        // tab tinted with the primary colour, in the package picked by
                        // CustomTabsPackageHelper. None of the extras above reach that tab.
                        if(Utils.isCCTEnableForGameSource(games.get(position).getSource())){
                            String packageName = CustomTabsPackageHelper.getPackageNameToUse(context);
                            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                            builder.setToolbarColor(context.getResources().getColor(R.color.primary_color));
                            CustomTabsIntent customTabsIntent = builder.build();
                            customTabsIntent.intent.setPackage(packageName);
                            customTabsIntent.intent.setData(Uri.parse(games.get(position).getGame_url()));
                            context.startActivity(customTabsIntent.intent);
                        }else{
                            context.startActivity(iGamePlayingActivity);
                        }

                    }
                });
                break;
            case LOADING:

                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty here.
        return games == null ? 0 : games.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: ten games plus a footer make size 11, and position 10 is LOADING only while the
        // flag is set. Without the flag, the blank GameObject would be bound as an ordinary game
        // cell.
        return (position == games.size() - 1 && loadingFooterShown) ? LOADING : GRID_TYPE;
    }

    public void add(GameObject mc) {
        games.add(mc);
        // Each insertion is announced on its own so RecyclerView can animate it, which means
        // addAll sends one notification per item.
        notifyItemInserted(games.size() - 1);
    }

    public void addAll(List<GameObject> mcList) {
        for (GameObject mc : mcList) {
            add(mc);
        }
    }

    public void remove(GameObject city) {
        // indexOf relies on GameObject.equals, so only the first matching element goes. An item
        // not in the list is ignored.
        int position = games.indexOf(city);
        if (position > -1) {
            games.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        // The flag is reset first so that, while and after emptying, no last element is taken for
        // the footer.
        loadingFooterShown = false;
        while (getItemCount() > 0) {
            // Items are removed from the front one at a time, each with its own removal
            // notification, until the count reaches zero.
            remove(getItem(0));
        }
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    public void addLoadingFooter() {

        loadingFooterShown = true;
        // The footer is an empty GameObject appended to the shared list. Only the flag set above
        // makes it render as the spinner.
        add(new GameObject());
    }

    public void removeLoadingFooter() {
        loadingFooterShown = false;

        // Whatever element is last gets removed, so this expects the footer still to be at the
        // end. On an empty list, getItem(-1) would throw.
        int position = games.size() - 1;
        GameObject item = getItem(position);

        if (item != null) {
            games.remove(position);
            notifyItemRemoved(position);
        }
    }

    public GameObject getItem(int position) {
        return games.get(position);
    }

    protected class LoadingVH extends RecyclerView.ViewHolder {

        public LoadingVH(View itemView) {
            super(itemView);

        }
    }

    class GridWithoutIconHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.parent)
        LinearLayout parent;
        @BindView(R.id.imgGameBanner)
        ImageView imgGameBanner;
        @BindView(R.id.txtGameName)
        TextView txtGameName;
        @BindView(R.id.txtGamesPlayed)
        TextView txtGamesPlayed;

        GridWithoutIconHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // context here is the adapter's field, reachable because this holder is an inner,
            // non-static class.
            txtGameName.setTypeface(FontHelperClass.dinProRegular(context));
            txtGamesPlayed.setTypeface(FontHelperClass.dinProMedium(context));
            int width = context.getResources().getDisplayMetrics().widthPixels;
            // The banner takes half the screen width, with its height scaled by 500/1024 using
            // integer division. On a 1080-pixel screen that gives 540 wide and 500*540/1024 = 263
            // high.
            imgGameBanner.getLayoutParams().width = width/2;
            imgGameBanner.getLayoutParams().height = (500 * imgGameBanner.getLayoutParams().width)/1024;
            imgGameBanner.setBackgroundColor(context.getResources().getColor(R.color.primary_color));

        }
    }
}
