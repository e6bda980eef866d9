/*
 * Builds full-size image pages from the list, each loaded by Picasso from its banner URL, and
 * launches a game when a page is tapped. The page count is 0 while the list is null or empty and
 * Integer.MAX_VALUE otherwise, so the list repeats for as long as the user swipes. setBanners
 * swaps the list and rebinds every page. On a tap, the game is reported to the LastPlayedGame
 * listener and then opened in a Custom Tab or in GamePlayingActivity, depending on its source.
 */
package com.fenrofen.pagerAdapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrofen.GamePlayingActivity;
import com.fenrofen.R;
import com.fenrofen.interfaces.LastPlayedGame;
import com.fenrofen.models.GameObject;
import com.fenrofen.utils.CustomTabsPackageHelper;
import com.fenrofen.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Endless banner carousel of the gaming home: page n shows banner n % size. A tap opens the
 * banner set by setBannerClickPosition, the one on screen.
 */
public class GamingBannerPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    ArrayList<GameObject> banners;
    LastPlayedGame lastPlayedListener;
    /**
     * This is an index into banners, not a page number. onClick passes it straight to banners.get,
     * so it must lie in 0..size-1 or the tap throws IndexOutOfBoundsException. It starts at 0.
     */
    int bannerClickPosition;

    public GamingBannerPagerAdapter(Context context, ArrayList<GameObject> banners, LastPlayedGame lastPlayedListener) {
        this.context = context;
        this.banners = banners;
        this.lastPlayedListener = lastPlayedListener;
    }

    /**
     * With a null or empty list the count drops to 0, so no page reaches the modulo in
     * onBindViewHolder.
     */
    public void setBanners(ArrayList<GameObject> banners) {
        this.banners = banners;
        notifyDataSetChanged();
    }

    public void setBannerClickPosition(int position) {
        bannerClickPosition = position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The page is built in code as one ImageView that fills the pager. FIT_XY stretches the
        // banner over the whole page whatever its aspect ratio.
        ImageView bannerImage = new ImageView(context);
        bannerImage.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        bannerImage.setScaleType(ImageView.ScaleType.FIT_XY);
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(bannerImage) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The modulo turns the huge page index into a list index. For example, page 7 with 3
        // banners shows banner 1. The list is non-empty here, because getItemCount returns 0
        // otherwise.
        Picasso.with(context).load(banners.get(position % banners.size()).getBanner_url()).into((ImageView) holder.itemView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This reads the shared bannerClickPosition, not this holder's position, so the
                // game opened is the one last set. The listener hears of it before the launch.
                GameObject game = banners.get(bannerClickPosition);
                lastPlayedListener.lastPlayedGame(game);
                // Same launch as the game lists: a Custom Tab for CCT sources, else GamePlayingActivity.
                if (Utils.isCCTEnableForGameSource(game.getSource())) {
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setToolbarColor(context.getResources().getColor(R.color.primary_color));
                    CustomTabsIntent customTabsIntent = builder.build();
                    customTabsIntent.intent.setPackage(CustomTabsPackageHelper.getPackageNameToUse(context));
                    customTabsIntent.intent.setData(Uri.parse(game.getGame_url()));
                    context.startActivity(customTabsIntent.intent);
                } else {
                    Intent intent = new Intent(context, GamePlayingActivity.class);
                    // The receiving side has to read the game fields under these same extra keys.
                    intent.putExtra("gameUrl", game.getGame_url());
                    intent.putExtra("icon", game.getSquare_url());
                    intent.putExtra("gameId", game.getGame_id());
                    intent.putExtra("gameColor", game.getGame_color());
                    intent.putExtra("gameCategory", game.getCategory_name());
                    intent.putExtra("gameName", game.getGame_name());
                    intent.putExtra("gameSource", game.getSource());
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returning 0 for a null or empty list keeps onBindViewHolder from taking a modulo by
        // zero.
        return banners == null || banners.isEmpty() ? 0 : Integer.MAX_VALUE;
    }
}
