/*
 * Feeds a RecyclerView of games in one of five layouts, chosen once by the GamingLayoutTypes value
 * given to the constructor. onCreateViewHolder inflates a layout and wraps it in the matching
 * holder, whose constructor binds views through ButterKnife, sets fonts and sizes them from the
 * screen width. onBindViewHolder then casts the holder back by the same layout type and fills it
 * from games at that position. Tapping a game card reports the game to the LastPlayedGame listener
 * and opens it either in a Custom Tab or in GamePlayingActivity, depending on its source. In
 * HORIZONTAL_TITLE_ON_LEFT the first row becomes a see-all card that sends categoryName and
 * categoryId, whichever values are set at tap time.
 */
package com.fenrofen.adapter;

import android.app.Activity;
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

import com.moe.pushlibrary.MoEHelper;
import com.moe.pushlibrary.PayloadBuilder;
import com.fenrofen.GameCategoryActivity;
import com.fenrofen.GamePlayingActivity;
import com.fenrofen.R;
import com.fenrofen.enums.GamingLayoutTypes;
import com.fenrofen.interfaces.LastPlayedGame;
import com.fenrofen.models.GameObject;
import com.fenrofen.utils.CustomTabsPackageHelper;
import com.fenrofen.utils.FontHelperClass;
import com.fenrofen.utils.Log;
import com.fenrofen.utils.Utils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public class GamingListAdapter extends RecyclerView.Adapter {

    /**
     * Used for inflating, resources, Picasso and starting activities. The see-all card casts it to
     * Activity, so that layout needs an Activity here.
     */
    Context context;
    /**
     * Fixed for the adapter's lifetime. Both holder creation and binding follow this one value, so
     * the viewType argument is never consulted.
     */
    GamingLayoutTypes layoutType;
    /**
     * Held by reference, not copied: setData swaps the reference, and appendData adds into the
     * same list object the caller passed in.
     */
    ArrayList<GameObject> games;
    /**
     * Stays null until the see-all card is first tapped, when it is fetched for that context.
     */
    MoEHelper moeHelper = null;
    /**
     * Read only by the see-all card's click handler, which sends it, and categoryId below, to
     * GameCategoryActivity. The two stay null and 0 until their setters run.
     */
    String categoryName;
    int categoryId;
    /**
     * Told which game was opened. Every game-card tap calls it; the see-all card does not.
     */
    LastPlayedGame lastPlayedListener;
    /**
     * Stores the references as given. games may be null, which getItemCount treats as an empty
     * list.
     */
    public GamingListAdapter(Context context, ArrayList<GameObject> games, GamingLayoutTypes layoutType, LastPlayedGame l) {
        this.context = context;
        this.layoutType = layoutType;
        this.games = games;
        lastPlayedListener = l;
    }

    /**
     * Replaces the whole list and redraws every row; passing null leaves the view with no rows.
     */
    public void setData(ArrayList<GameObject> games) {
        this.games = games;
        notifyDataSetChanged();
    }

    /**
     * Adds to the current list in place, so games must be non-null here. It logs the new size,
     * then redraws every row rather than only the inserted range.
     */
    public void appendData(ArrayList<GameObject> gameObjects) {
        this.games.addAll(gameObjects);
        Log.d("GameListSize: ",this.games.size()+"");
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Chooses the layout from layoutType, so all rows of one adapter share one holder class.
        // Both horizontal types inflate the same title-on-top layout and holder.
        switch (layoutType) {
            case HORIZONTAL_TITLE_ON_LEFT:
                View viewHorizontalTitleLeft = LayoutInflater.from(context).inflate(R.layout.item_game_list_horizonatl_title_on_top, parent, false);
                return new HorizontalTitleTopIconHolder(viewHorizontalTitleLeft);
            case HORIZONATAL_TITLE_ON_TOP:
                View viewHorizontalTitleTop = LayoutInflater.from(context).inflate(R.layout.item_game_list_horizonatl_title_on_top, parent, false);
                return new HorizontalTitleTopIconHolder(viewHorizontalTitleTop);
            case GRID_WITH_ICON:
                View viewGridWithIcon = LayoutInflater.from(context).inflate(R.layout.item_game_list_grid_with_icon, parent, false);
                return new GridWithIconHolder(viewGridWithIcon);
            case GRID_WITHOUT_ICON:
                View viewGridWithoutIcon = LayoutInflater.from(context).inflate(R.layout.item_game_list_grid_top_games, parent, false);
                return new GridWithoutIconHolder(viewGridWithoutIcon);
            case VERTICAL:
                View viewVerticaGame = LayoutInflater.from(context).inflate(R.layout.item_game_list_vertical, parent, false);
                return new VerticalHolder(viewVerticaGame);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Casts holder by the same layoutType that onCreateViewHolder used, so the cast always
        // matches. position is final and captured by each click listener, so a tap acts on the
        // game at the position the row was last bound to.
        switch (layoutType) {
            case HORIZONTAL_TITLE_ON_LEFT:
                if (position == 0) {
                    // First item is the "see all" card that opens the category screen
                    final HorizontalTitleTopIconHolder holderSeeAll = ((HorizontalTitleTopIconHolder) holder);
                    // Clears the colour, logo and title that a recycled game card may have set.
                    // The else branch sets the same properties back, so each branch must set every
                    // property the other one changes.
                    holderSeeAll.parent.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
                    holderSeeAll.imgSquareLogo.setVisibility(View.GONE);
                    holderSeeAll.txtGameName.setVisibility(View.GONE);

                    // The see-all card is width/3 tall and width/2.5 wide. On a 1080-pixel screen
                    // that is 360 by 432 pixels.
                    int width = context.getResources().getDisplayMetrics().widthPixels;
                    holderSeeAll.parent.getLayoutParams().height = width / 3;
                    holderSeeAll.parent.getLayoutParams().width = (int)((double) width/2.5);
                    holderSeeAll.parent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Records a Gaming_See_All_Click event through MoEHelper with the
                            // current categoryName before the category screen opens.
                            moeHelper = MoEHelper.getInstance(context);
                            PayloadBuilder payload = new PayloadBuilder();
                            payload.putAttrString("Gaming Category",categoryName);
                            moeHelper.trackEvent("Gaming_See_All_Click",payload);

                            // The extras carry the category id and name. Starting the activity
                            // casts context to Activity and asks for a result with code 1203.
                            Intent intent = new Intent(context, GameCategoryActivity.class);
                            intent.putExtra("categoryId",categoryId);
                            intent.putExtra("categoryName",categoryName);
                            ((Activity)context).startActivityForResult(intent,1203);
                        }
                    });
                } else {
                    // Game cards are width/2.1 tall and width/3 wide. On a 1080-pixel screen,
                    // (int)(1080/2.1) gives 514 by 360.
                    int width = context.getResources().getDisplayMetrics().widthPixels;
                    final HorizontalTitleTopIconHolder holderGameCard = ((HorizontalTitleTopIconHolder) holder);
                    holderGameCard.parent.getLayoutParams().height = (int) ((double)width/2.1);
                    holderGameCard.parent.getLayoutParams().width = width / 3;
                    // Restores a card background, since this holder may have been used for the
                    // see-all card, which made it transparent.
                    holderGameCard.parent.setBackgroundColor(Color.parseColor("#1ACECECE"));
                    Picasso.with(context).load(games.get(position).getSquare_url()).into(holderGameCard.imgSquareLogo);
                    games.get(position).getGame_name();
                    holderGameCard.txtGameName.setText(games.get(position).getGame_name());
                    // Shown again because a recycled holder may come from position 0, where both
                    // views were hidden.
                    holderGameCard.imgSquareLogo.setVisibility(View.VISIBLE);
                    holderGameCard.txtGameName.setVisibility(View.VISIBLE);
                    holderGameCard.txtGameName.setTextColor(Color.parseColor("#696969"));

                    holderGameCard.parent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Here the game is reported before launching. The title-on-top layout
                            // reports it after launching.
                            lastPlayedListener.lastPlayedGame(games.get(position));
                            // This intent copies the game's url, icon, id, colour, category, name
                            // and source into extras. It is built on every tap but started only
                            // when the source does not use Custom Tabs.
                            Intent intent = new Intent(context, GamePlayingActivity.class);
                            intent.putExtra("gameUrl", games.get(position).getGame_url());
                            intent.putExtra("icon", games.get(position).getSquare_url());
                            intent.putExtra("gameId", games.get(position).getGame_id());
                            intent.putExtra("gameColor", games.get(position).getGame_color());
                            intent.putExtra("gameCategory", games.get(position).getCategory_name());
                            intent.putExtra("gameName", games.get(position).getGame_name());
                            intent.putExtra("gameSource", games.get(position).getSource());

                            // When Utils enables Custom Tabs for this source, the game URL opens
                            // in a tab with a primary_color toolbar, in the package
                            // CustomTabsPackageHelper picks, instead of in GamePlayingActivity.
                            if(Utils.isCCTEnableForGameSource(games.get(position).getSource())){
                                String packageName = CustomTabsPackageHelper.getPackageNameToUse(context);
                                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                builder.setToolbarColor(context.getResources().getColor(R.color.primary_color));
                                CustomTabsIntent customTabsIntent = builder.build();
                                customTabsIntent.intent.setPackage(packageName);
                                customTabsIntent.intent.setData(Uri.parse(games.get(position).getGame_url()));
                                context.startActivity(customTabsIntent.intent);
                            }else{
                                context.startActivity(intent);
                            }
                        }
                    });
                }
                break;
            case HORIZONATAL_TITLE_ON_TOP:
                // Plain game card: position 0 is a game here, and binding sets only the image,
                // name and click handler. Sizes come from the holder's constructor.
                RequestCreator request = Picasso.with(context).load(games.get(position).getSquare_url());
                HorizontalTitleTopIconHolder holderIcon = (HorizontalTitleTopIconHolder)holder;
                request.into(holderIcon.imgSquareLogo);
                holderIcon.txtGameName.setText(games.get(position).getGame_name());
                holderIcon.parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, GamePlayingActivity.class);
                        intent.putExtra("gameUrl",games.get(position).getGame_url());
                        intent.putExtra("icon",games.get(position).getSquare_url());
                        intent.putExtra("gameId",games.get(position).getGame_id());
                        intent.putExtra("gameColor", games.get(position).getGame_color());
                        intent.putExtra("gameCategory", games.get(position).getCategory_name());
                        intent.putExtra("gameName", games.get(position).getGame_name());
                        intent.putExtra("gameSource", games.get(position).getSource());
                        // Same choice between a Custom Tab and GamePlayingActivity as the
                        // title-on-left game card.
                        if(Utils.isCCTEnableForGameSource(games.get(position).getSource())){
                            String packageName = CustomTabsPackageHelper.getPackageNameToUse(context);
                            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                            builder.setToolbarColor(context.getResources().getColor(R.color.primary_color));
                            CustomTabsIntent customTabsIntent = builder.build();
                            customTabsIntent.intent.setPackage(packageName);
                            customTabsIntent.intent.setData(Uri.parse(games.get(position).getGame_url()));
                            context.startActivity(customTabsIntent.intent);
                        }else {
                            context.startActivity(intent);
                        }
                        // Reports the game only after the chosen screen has been started.
                        lastPlayedListener.lastPlayedGame(games.get(position));
                    }
                });

                break;
            case GRID_WITH_ICON:
                // Two Picasso requests per row: the square icon goes into the small image and the
                // banner into the large one.
                RequestCreator requestCreator = Picasso.with(context).load(games.get(position).getSquare_url());
                GridWithIconHolder grdIconHolder = (GridWithIconHolder)holder;
                requestCreator.into(grdIconHolder.imgSmallImage);
                Picasso.with(context).load(games.get(position).getBanner_url()).into(grdIconHolder.imgGameBanner);
                grdIconHolder.txtGameName.setText(games.get(position).getGame_name());
                grdIconHolder.parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same click flow as the title-on-left game card: report the game first,
                        // then open it in a Custom Tab or in GamePlayingActivity.
                        lastPlayedListener.lastPlayedGame(games.get(position));
                        Intent intent = new Intent(context, GamePlayingActivity.class);
                        intent.putExtra("gameUrl", games.get(position).getGame_url());
                        intent.putExtra("icon", games.get(position).getSquare_url());
                        intent.putExtra("gameId", games.get(position).getGame_id());
                        intent.putExtra("gameColor", games.get(position).getGame_color());
                        intent.putExtra("gameCategory", games.get(position).getCategory_name());
                        intent.putExtra("gameName", games.get(position).getGame_name());
                        intent.putExtra("gameSource", games.get(position).getSource());
                        if(Utils.isCCTEnableForGameSource(games.get(position).getSource())){
                            String packageName = CustomTabsPackageHelper.getPackageNameToUse(context);
                            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                            builder.setToolbarColor(context.getResources().getColor(R.color.primary_color));
                            CustomTabsIntent customTabsIntent = builder.build();
                            customTabsIntent.intent.setPackage(packageName);
                            customTabsIntent.intent.setData(Uri.parse(games.get(position).getGame_url()));
                            context.startActivity(customTabsIntent.intent);
                        }else{
                            context.startActivity(intent);
                        }
                    }
                });

                break;
            case GRID_WITHOUT_ICON:
                // Shows only the banner and name. The play-count badge appears only when
                // getGamePlaysInString is non-null and non-empty.
                RequestCreator requestCreator1 = Picasso.with(context).load(games.get(position).getBanner_url());
                GridWithoutIconHolder grdWthtIconHolder = (GridWithoutIconHolder)holder;
                requestCreator1.into(grdWthtIconHolder.imgGameBanner);
                grdWthtIconHolder.txtGameName.setText(games.get(position).getGame_name());

                if(  games.get(position).getGamePlaysInString()!= null && !games.get(position).getGamePlaysInString().isEmpty()){
                    grdWthtIconHolder.txtGamesPlayed.setText(games.get(position).getGamePlaysInString());
                    grdWthtIconHolder.txtGamesPlayed.setVisibility(View.VISIBLE);
                }else{
                    // Hidden when there is no text, so a recycled holder does not keep another
                    // game's count.
                    grdWthtIconHolder.txtGamesPlayed.setVisibility(View.GONE);
                }

                // Change txtgamesPlayed background on alternate basis
                if(position%2==0) {
                    // Even positions get blue text and background, odd ones green, so positions 0
                    // and 2 are blue and 1 and 3 are green. The colours are set even while the
                    // badge is hidden.
                    grdWthtIconHolder.txtGamesPlayed.setTextColor(Color.parseColor("#5CA0FC"));
                    grdWthtIconHolder.txtGamesPlayed.setBackground(context.getResources().getDrawable(R.drawable.bg_game_played_blue));
                }else {
                    grdWthtIconHolder.txtGamesPlayed.setTextColor(Color.parseColor("#44C56F"));
                    grdWthtIconHolder.txtGamesPlayed.setBackground(context.getResources().getDrawable(R.drawable.bg_game_played_green));
                }


                grdWthtIconHolder.parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same report-then-open flow as the other grid and title-on-left game
                        // cards.
                        lastPlayedListener.lastPlayedGame(games.get(position));
                        Intent intent = new Intent(context, GamePlayingActivity.class);
                        intent.putExtra("gameUrl", games.get(position).getGame_url());
                        intent.putExtra("icon", games.get(position).getSquare_url());
                        intent.putExtra("gameId", games.get(position).getGame_id());
                        intent.putExtra("gameColor", games.get(position).getGame_color());
                        intent.putExtra("gameCategory", games.get(position).getCategory_name());
                        intent.putExtra("gameName", games.get(position).getGame_name());
                        intent.putExtra("gameSource", games.get(position).getSource());

                        if(Utils.isCCTEnableForGameSource(games.get(position).getSource())){
                            String packageName = CustomTabsPackageHelper.getPackageNameToUse(context);
                            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                            builder.setToolbarColor(context.getResources().getColor(R.color.primary_color));
                            CustomTabsIntent customTabsIntent = builder.build();
                            customTabsIntent.intent.setPackage(packageName);
                            customTabsIntent.intent.setData(Uri.parse(games.get(position).getGame_url()));
                            context.startActivity(customTabsIntent.intent);
                        }else{
                            context.startActivity(intent);
                        }
                    }
                });
                break;
            case VERTICAL:
                // Square icon, name and description in one row. The description box's height is
                // already fixed by VerticalHolder's constructor.
                RequestCreator requestCreator2 = Picasso.with(context).load(games.get(position).getSquare_url());
                VerticalHolder verticalHolder = (VerticalHolder) holder;
                requestCreator2.into(verticalHolder.imgSquareLogo);
                verticalHolder.txtGameDesc.setText(games.get(position).getDescription());
                verticalHolder.txtGameName.setText(games.get(position).getGame_name());
                verticalHolder.parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same report-then-open flow as the grid cards, with the same extras and
                        // the same Custom Tabs check.
                        lastPlayedListener.lastPlayedGame(games.get(position));
                        Intent intent = new Intent(context, GamePlayingActivity.class);
                        intent.putExtra("gameUrl", games.get(position).getGame_url());
                        intent.putExtra("icon", games.get(position).getSquare_url());
                        intent.putExtra("gameId", games.get(position).getGame_id());
                        intent.putExtra("gameColor", games.get(position).getGame_color());
                        intent.putExtra("gameCategory", games.get(position).getCategory_name());
                        intent.putExtra("gameName", games.get(position).getGame_name());
                        intent.putExtra("gameSource", games.get(position).getSource());

                        if(Utils.isCCTEnableForGameSource(games.get(position).getSource())){
                            String packageName = CustomTabsPackageHelper.getPackageNameToUse(context);
                            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                            builder.setToolbarColor(context.getResources().getColor(R.color.primary_color));
                            CustomTabsIntent customTabsIntent = builder.build();
                            customTabsIntent.intent.setPackage(packageName);
                            customTabsIntent.intent.setData(Uri.parse(games.get(position).getGame_url()));
                            context.startActivity(customTabsIntent.intent);
                        }else{
                            context.startActivity(intent);
                        }
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list, which the constructor and setData both allow, shows no rows.
        return games == null ? 0 : games.size();
    }

    /**
     * Holder for GRID_WITHOUT_ICON rows. ButterKnife.bind fills its fields, so it must run before
     * any field is used. It is an inner class, so it reads the adapter's context.
     */
    class GridWithoutIconHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.parent)
        LinearLayout parent;
        @BindView(R.id.imgGameBanner)
        ImageView imgGameBanner;
        @BindView(R.id.txtGamesPlayed)
        TextView txtGamesPlayed;
        @BindView(R.id.txtGameName)
        TextView txtGameName;

        GridWithoutIconHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            // The name uses the regular face and the play count the medium face, both from
            // FontHelperClass.
            txtGameName.setTypeface(FontHelperClass.dinProRegular(context));
            txtGamesPlayed.setTypeface(FontHelperClass.dinProMedium(context));
            int width = context.getResources().getDisplayMetrics().widthPixels;
            // The banner takes half the screen width and 500/1024 of that as its height, in
            // integer arithmetic. A 1080-pixel screen gives width 540 and height 500*540/1024 =
            // 263.
            imgGameBanner.getLayoutParams().width = width/2;
            imgGameBanner.getLayoutParams().height = 500*(imgGameBanner.getLayoutParams().width) /1024;
            // primary_color fills the banner's area wherever the loaded image does not cover it.
            imgGameBanner.setBackgroundColor(context.getResources().getColor(R.color.primary_color));
        }
    }

    /**
     * Holder for GRID_WITH_ICON rows. Its banner has the same half-width, 500/1024 sizing as
     * GridWithoutIconHolder, plus a small icon image and no play-count badge.
     */
    class GridWithIconHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.parent)
        LinearLayout parent;
        @BindView(R.id.imgGameBanner)
        ImageView imgGameBanner;
        @BindView(R.id.imgSmallImage)
        ImageView imgSmallImage;
        @BindView(R.id.txtGameName)
        TextView txtGameName;

        GridWithIconHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            txtGameName.setTypeface(FontHelperClass.dinProRegular(context));
            int width = context.getResources().getDisplayMetrics().widthPixels;
            imgGameBanner.getLayoutParams().width = width/2;
            imgGameBanner.getLayoutParams().height = 500*(imgGameBanner.getLayoutParams().width) /1024;
            imgGameBanner.setBackgroundColor(context.getResources().getColor(R.color.primary_color));
        }
    }

    /**
     * Holder for VERTICAL rows, with the name in the medium face and the description in the
     * regular one.
     */
    class VerticalHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.parent)
        LinearLayout parent;
        @BindView(R.id.imgSquareLogo)
        ImageView imgSquareLogo;
        @BindView(R.id.txtGameName)
        TextView txtGameName;
        @BindView(R.id.txtGameDesc)
        TextView txtGameDesc;

        VerticalHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            txtGameDesc.setTypeface(FontHelperClass.dinProRegular(context));
            txtGameName.setTypeface(FontHelperClass.dinProMedium(context));
            int width = context.getResources().getDisplayMetrics().widthPixels;
            // The logo is a square a third of the screen width wide, and the description box is
            // width/3.2 tall. On 1080 pixels that is a 360-pixel square and a 337-pixel box.
            imgSquareLogo.getLayoutParams().height = width/3;
            imgSquareLogo.getLayoutParams().width = width/3;
            txtGameDesc.getLayoutParams().height = (int) ((double)width/3.2);
        }
    }

    /**
     * Shared by both horizontal layout types, including the see-all card, whose bind step
     * overrides the parent size set here.
     */
    class HorizontalTitleTopIconHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.parent)
        LinearLayout parent;
        @BindView(R.id.imgSquareLogo)
        ImageView imgSquareLogo;
        @BindView(R.id.txtGameName)
        TextView txtGameName;

        HorizontalTitleTopIconHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            txtGameName.setTypeface(FontHelperClass.dinProRegular(context));
            // The logo and the card are width/3 and the title width/4. On a 1080-pixel screen, a
            // 360-pixel card holds a 270-pixel title.
            int width = context.getResources().getDisplayMetrics().widthPixels;
            imgSquareLogo.getLayoutParams().height = width/3;
            imgSquareLogo.getLayoutParams().width = width/3;
            parent.getLayoutParams().width = width/3;
            imgSquareLogo.setBackgroundColor(context.getResources().getColor(R.color.primary_color));
            txtGameName.getLayoutParams().width = width/4;
        }
    }

    /**
     * Read at tap time by the see-all card, so a later call changes what an already-bound card
     * sends.
     */
    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * Like categoryName, this is read only when the see-all card is tapped and is sent as the
     * categoryId extra.
     */
    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }
}
