/*
 * Runs an offer-wall list: a BaseAdapter keeps one list of deal models, in which null slots stand
 * for special tiles, and draws each row as an ad, refer-to-earn, email-verification,
 * non-incentive, game, refresh or plain offer tile. setData (and, more narrowly, setVideoTile,
 * setRefreshTile and the add methods) fills that list and stores the 0-based row index of each
 * special tile in its own field, then notifies the list. getView compares each row position with
 * those fields to pick a show method. The show methods bind text, colours and icons from the
 * stored response model and attach click listeners that send analytics events and then open a
 * dialog, activity, browser tab, offer wall or install-link request. Email verification goes from
 * a dialog to a Retrofit call and back through the EmailErrorInterface callback.
 */
package com.fenrofen.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.bumptech.glide.Glide;
import com.facebook.FacebookSdk;
import com.facebook.ads.RewardedVideoAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.mintegral.msdk.MIntegralSDK;
import com.mintegral.msdk.MIntegralUser;
import com.mintegral.msdk.out.MIntegralSDKFactory;
import com.mintegral.msdk.out.MtgWallHandler;
import com.moe.pushlibrary.MoEHelper;
import com.moe.pushlibrary.PayloadBuilder;
import com.fenrofen.AnalyticalApplicationClass;
import com.fenrofen.OfferApplicationDescriptionActivity;
import com.fenrofen.R;
import com.fenrofen.ReferToEarnFragmentActivity;
import com.fenrofen.SplashLoginScreenActivity;
import com.fenrofen.interfaces.EmailErrorInterface;
import com.fenrofen.interfaces.RefreshOffersInterface;
import com.fenrofen.obejctClasses.DealListClassModel;
import com.fenrofen.obejctClasses.DealsListModel;
import com.fenrofen.obejctClasses.responseData.ResponseCodeDataModel;
import com.fenrofen.retrofit.CommonApiCalls;
import com.fenrofen.retrofit.RestClient;
import com.fenrofen.utils.ActivityUtilsHelperClass;
import com.fenrofen.utils.AdmobAdsUtilsHelperClass;
import com.fenrofen.utils.CircleTransform;
import com.fenrofen.utils.CustomTabsPackageHelper;
import com.fenrofen.utils.FontHelperClass;
import com.fenrofen.utils.InternetCheck;
import com.fenrofen.utils.Log;
import com.fenrofen.utils.Utils;
import com.fenrofen.utils.ValidationHelperClass;
import com.fenrofen.utils.dialogBox.CommonDialog;
import com.fenrofen.utils.loadingindicator.LoadingBox;
import com.fenrofen.utils.sharedpreferences.Prefs;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Passes itself as the EmailErrorInterface to Utils.showEmailApps after a successful email
 * verification, so showError below is the callback that receives the bottom sheet when no email
 * app can be opened.
 */
public class OfferWallAdapter extends BaseAdapter implements EmailErrorInterface {

    private static final String TAG = OfferWallAdapter.class.getSimpleName();
    /**
     * Host activity: inflation, dialogs, activity starts and most Prefs calls go through it, and a
     * 496 or 499 reply in verifyEmail finishes it.
     */
    Activity activity;
    /**
     * Called from the refresh tile's retry text when the device is online, so the host can reload
     * offers.
     */
    RefreshOffersInterface refreshListener;
    /**
     * Row data behind getCount and getView. A null entry is a slot reserved for a special tile
     * whose 0-based index sits in one of the position fields below. Non-null entries are offers,
     * refresh rows whose distributor is SHOWREFRESH, or the EMPTY placeholder.
     */
    ArrayList<DealsListModel> deals;
    /**
     * Maps each requested 1-based display position to a tile key while setData runs. As a TreeMap
     * it iterates in ascending position order, so no later insertion lands before an earlier slot
     * and shifts it. Two tiles asking for the same position share one key, and only the one
     * registered later keeps it.
     */
    TreeMap<Integer, String> pendingPositions;
    private LayoutInflater layoutInflater;
    /**
     * Last response given to setData or setVideoTile. The special-tile renderers and the email
     * dialog read titles, colours, URLs and the email from it, so it must be set before any such
     * tile is drawn or the dialog is opened.
     */
    private DealListClassModel dealListModel;
    /**
     * Copied from the refer-and-earn model in setData. It chooses between the INVITE label with
     * the share dialog and the UNLOCK label with ReferToEarnFragmentActivity.
     */
    boolean isReferrerActive;
    boolean hasReferStrip;
    /**
     * 0-based row index of the refer-to-earn tile. setData sets it to -1 when the strip is off,
     * and getView uses it only while hasReferStrip is true.
     */
    int referStripPosition;
    boolean hasEmailStrip;
    /**
     * 0-based row index of the email-verification slot, set by setData, setVideoTile or
     * setRefreshTile when the strip's display flag is nonzero.
     */
    int emailStripPosition;
    /**
     * Dialog built by showEmailVerificationDialogBox. verifyEmail dismisses it after a 200 reply
     * if it is still showing.
     */
    private Dialog emailDialog;
    /**
     * Google Analytics tracker taken from the application class; it receives the strip click
     * events and the email screen view.
     */
    Tracker tracker;
    boolean hasRayJumpTile;
    /**
     * 0-based row index of the non-incentive tile, or -1 when that tile is off or the section is
     * missing.
     */
    int rayJumpPosition;
    /**
     * Index into getNonIncentiveModels of the rayjump entry that showIncentiveTile draws and whose
     * description titles the Mintegral wall.
     */
    int rayJumpIndex = 0;
    private RewardedVideoAd rewardedVideoAd;
    boolean hasGamezopTile;
    /**
     * 0-based row index filled from the positionGameZopTile key. getView draws showAtmeGameTile
     * there, and that method reads atmeGameIndex.
     */
    int gamezopTileIndexFallback;
    boolean hasAtmeGameTile;
    /**
     * 0-based row index filled from the positionAtMeGameTile key. getView draws showGamezopTile
     * there, and that method reads gamezopIndex.
     */
    int atmeGameTileFallback;
    boolean hasAds;
    /**
     * 0-based row index whose view shows an AdMob ad in adContainer instead of the card.
     */
    int adsPosition;
    int pendingCount = 0;
    /**
     * Mirrors the response's install-through-wall flag (0 means false). When false, the install
     * button is hidden on offer, email and non-incentive tiles, and offer tiles get no install
     * listener.
     */
    boolean installThroughWall;
    long tileTimestamp = 0;
    long sessionStartTime = 0;
    long lastRefreshTime = 0;
    /**
     * Index into getGamingModels, assigned from the atmegame entry and read by showGamezopTile. -1
     * means no enabled entry yet. setData never puts it back to -1, so a value from an earlier
     * response stays until it is overwritten.
     */
    int gamezopIndex = -1;
    /**
     * Index into getGamingModels, assigned from the gamezop entry and read by showAtmeGameTile.
     * Like gamezopIndex, it is only ever overwritten, never reset.
     */
    int atmeGameIndex = -1;
    /**
     * MoEngage helper; every tile and dialog listener sends its custom events through it.
     */
    MoEHelper moEHelper = null;
    DealsListModel pendingDeal = null;

    /**
     * Gets the inflater, MoEngage helper and analytics tracker once, for every row. The cast
     * requires the activity's Application to be AnalyticalApplicationClass, otherwise construction
     * throws ClassCastException.
     */
    public OfferWallAdapter(Activity activity, RefreshOffersInterface refreshOffersInterface) {
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.activity = activity;
        this.refreshListener = refreshOffersInterface;
        deals = new ArrayList<>();
        pendingPositions = new TreeMap<Integer, String>();
        moEHelper = MoEHelper.getInstance(activity);


        tracker = ((AnalyticalApplicationClass) activity.getApplication()).getDefaultTracker();
    }

    /**
     * Appends only the first deal of the response to the current rows, then may insert an email
     * slot. Unlike setData it keeps earlier rows and pendingPositions and resets no tile flag
     * except hasReferStrip, so the special positions already laid out stay in force.
     */
    public void setRefreshTile(DealListClassModel dealListClassModel) {
        // Throws if the response's deal list is empty, because get(0) needs at least one element.
        deals.add(dealListClassModel.getOutput().getDealsListModel().get(0));

        // 0 means off; any other value turns the install button on for the tiles that check it.
        if (dealListClassModel.getOutput().getInstallThroughWallFlag() == 0) {
            installThroughWall = false;
        } else {
            installThroughWall = true;
        }

        //email verification strip
        int posForEmailVerify = 0;
        // Turns the refer strip off, so getView no longer draws the refer tile at
        // referStripPosition for this list.
        hasReferStrip = false;
        // A missing strip section leaves hasEmailStrip and emailStripPosition as they were.
        if (dealListClassModel.getOutput().getVerifyEmailStrip() != null) {
            if (dealListClassModel.getOutput().getVerifyEmailStrip().getDispFlag() == 0) {
                hasEmailStrip = false;
                Log.d(TAG, "DO NOT SHOW REFER TO EARN");
            } else {
                hasEmailStrip = true;
                Log.d(TAG, "SHOW REFER TO EARN");
                int size = deals.size();
                // dispPos is 1-based. With 3 rows and dispPos 2 the null goes to index 1 and
                // becomes the second row. With 3 rows and dispPos 5 the else branch appends it at
                // index 3. A dispPos of 0 would give index -1 and make add throw
                // IndexOutOfBoundsException.
                if (size >= dealListClassModel.getOutput().getVerifyEmailStrip().getDispPos()) {
                    posForEmailVerify = dealListClassModel.getOutput().getVerifyEmailStrip().getDispPos() - 1;
                    emailStripPosition = posForEmailVerify;
                    deals.add(posForEmailVerify, null);
                } else {
                    posForEmailVerify = size;
                    emailStripPosition = posForEmailVerify;
                    Log.d(TAG, "posForEmailVerify : " + emailStripPosition + " size : " + size);
                    deals.add(posForEmailVerify, null);
                }
            }
        }

        // Makes the list call getCount and getView again with the new rows.
        notifyDataSetChanged();
    }

    /**
     * Empties the rows but keeps every flag and position field. If rows are later added only
     * through the add methods, rows at the old special indices are still drawn as special tiles.
     */
    public void clearData() {
        this.deals.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends the given deals after all current rows. The special slot indices stay correct
     * because only the tail of the list grows.
     */
    public void addOfferToro(List<DealsListModel> dealToro) {
        this.deals.addAll(dealToro);
        notifyDataSetChanged();
    }

    /**
     * Appends a placeholder model whose only set field is distributor EMPTY. getView has no EMPTY
     * branch, so this row reaches showOfferTile like any offer.
     */
    public void addEmptyTile() {
        DealsListModel emptyTile = new DealsListModel();
        emptyTile.setDistributor("EMPTY");
        this.deals.add(emptyTile);
        notifyDataSetChanged();
    }

    /**
     * Removes the placeholder only when it is the last row, so a placeholder followed by later
     * rows stays. The list must not be empty, because get(size - 1) on an empty list throws.
     */
    public void removeEmptyTile() {
        DealsListModel emptyTile = this.deals.get(deals.size() - 1);
        if (emptyTile != null && emptyTile.getDistributor() != null && emptyTile.getDistributor().equals("EMPTY")) {
            this.deals.remove(emptyTile);
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces all rows with the response's deals and then places the email slot by the same rule
     * as setRefreshTile. It stores the model for the renderers, but it does not clear
     * pendingPositions or reset the ad, non-incentive and game flags; only hasReferStrip is turned
     * off.
     */
    public void setVideoTile(DealListClassModel dealListModel) {
        this.dealListModel = dealListModel;
        this.deals.clear();
        this.deals.addAll(dealListModel.getOutput().getDealsListModel());

        if (dealListModel.getOutput().getInstallThroughWallFlag() == 0) {
            installThroughWall = false;
        } else {
            installThroughWall = true;
        }

        //email verification strip
        int posForEmailVerify = 0;
        hasReferStrip = false;
        if (dealListModel.getOutput().getVerifyEmailStrip() != null) {
            if (dealListModel.getOutput().getVerifyEmailStrip().getDispFlag() == 0) {
                hasEmailStrip = false;
                Log.d(TAG, "DO NOT SHOW REFER TO EARN");
            } else {
                hasEmailStrip = true;
                Log.d(TAG, "SHOW REFER TO EARN");
                int size = deals.size();
                // Same placement as above. Example: 4 deals and dispPos 4 put the slot at index 3,
                // just before the last deal; dispPos 9 appends it at index 4.
                if (size >= dealListModel.getOutput().getVerifyEmailStrip().getDispPos()) {
                    posForEmailVerify = dealListModel.getOutput().getVerifyEmailStrip().getDispPos() - 1;
                    emailStripPosition = posForEmailVerify;
                    deals.add(posForEmailVerify, null);
                } else {
                    posForEmailVerify = size;
                    emailStripPosition = posForEmailVerify;
                    Log.d(TAG, "posForEmailVerify : " + emailStripPosition + " size : " + size);
                    deals.add(posForEmailVerify, null);
                }
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Rebuilds the list from a full response in three stages. It copies offers and ad-network
     * offers, registers the 1-based position of each enabled special tile in pendingPositions, and
     * then walks those positions in ascending order, inserting a null slot for each and recording
     * its 0-based index. The output and its refer-and-earn model must not be null; the other
     * sections are checked for null.
     */
    public void setData(DealListClassModel dealListModel) {
        this.dealListModel = dealListModel;
        deals.clear();
        // Both are rebuilt from scratch below. Any entry left from the last response would insert
        // an extra null slot.
        pendingPositions.clear();
        // Flags start off, so a section this response leaves out draws no tile. hasReferStrip is
        // set in both branches further down.
        hasEmailStrip = false;
        hasRayJumpTile = false;
        hasGamezopTile = false;
        hasAtmeGameTile = false;
        hasAds = false;


        deals.addAll(dealListModel.getOutput().getDealsListModel());
        // Ad-network offers follow the regular deals, so the special positions count across both
        // lists.
        if (dealListModel.getOutput().getAdNetworkOfferWall() != null)
            deals.addAll(dealListModel.getOutput().getAdNetworkOfferWall());

        if (dealListModel.getOutput().getInstallThroughWallFlag() == 0) {
            installThroughWall = false;
        } else {
            installThroughWall = true;
        }

        // The limit flag is written to Prefs on every setData. showReferEarnTile and its click
        // listeners read it back from Prefs rather than from the model.
        if (dealListModel.getOutput().getReferAndEarnModel().isHasLimitReached()) {
            Prefs.with(FacebookSdk.getApplicationContext()).save("ReferralLimitReached", true);
        } else {
            Prefs.with(FacebookSdk.getApplicationContext()).save("ReferralLimitReached", false);
        }

        boolean hasReferralReached = Prefs.with(FacebookSdk.getApplicationContext()).getBoolean("ReferralLimitReached", false);

        // A display flag of 0 hides the strip and sets its index to -1. Otherwise its position is
        // registered for the insertion pass.
        if (dealListModel.getOutput().getReferAndEarnModel().getDispFlag() == 0) {
            hasReferStrip = false;
            referStripPosition = -1;
            Log.d(TAG, "DO NOT SHOW REFER TO EARN");
        } else {
            hasReferStrip = true;
            isReferrerActive = dealListModel.getOutput().getReferAndEarnModel().isActive();
            // Also saved in Prefs under isReferrerActive. Within this adapter, only the field is
            // read.
            Prefs.with(FacebookSdk.getApplicationContext()).save("isReferrerActive", isReferrerActive);
            Log.d(TAG, "SHOW REFER TO EARN");
            registerPosition(dealListModel.getOutput().getReferAndEarnModel().getDispPos(), "positionForReferStrip");
        }


        //email verification strip
        if (dealListModel.getOutput().getVerifyEmailStrip() != null) {
            // Same display-flag rule for the email strip; its slot index is filled in by the
            // insertion pass.
            if (dealListModel.getOutput().getVerifyEmailStrip().getDispFlag() == 0) {
                hasEmailStrip = false;
                Log.d(TAG, "DO NOT SHOW REFER TO EARN");
            } else {
                hasEmailStrip = true;
                Log.d(TAG, "SHOW REFER TO EARN");
                registerPosition(dealListModel.getOutput().getVerifyEmailStrip().getDispPos(), "positionEmailVerification");
            }
        }

        // Scans every non-incentive entry. Each rayjump entry overwrites the flag and the index,
        // so with several rayjump entries the last one decides whether the tile shows and which
        // entry it uses. getMedium must not be null on any entry.
        if (dealListModel.getOutput().getNonIncentiveModels() != null) {
            int arraySize = dealListModel.getOutput().getNonIncentiveModels().size();
            for (int i = 0; i < arraySize; i++) {
                if (dealListModel.getOutput().getNonIncentiveModels().get(i).getMedium().equals("rayjump")) {
                    if (dealListModel.getOutput().getNonIncentiveModels().get(i).getDisp_flag() == 0) {
                        hasRayJumpTile = false;
                        Log.d(TAG, "DO NOT SHOW REFER TO EARN");
                        rayJumpPosition = -1;
                    } else {
                        // rayJumpIndex points the renderer at this entry. The row index is set
                        // later, when the positionRayJumpOfferTile key is processed.
                        hasRayJumpTile = true;
                        rayJumpIndex = i;
                        Log.d(TAG, "SHOW REFER TO EARN");
                        registerPosition(dealListModel.getOutput().getNonIncentiveModels().get(i).getDispPos(), "positionRayJumpOfferTile");
                    }
                }
            }
        } else {
            // With no section at all, the row index becomes -1, and hasRayJumpTile stays false
            // from the reset above.
            rayJumpPosition = -1;
        }

        // An entry can match only one medium. The gamezop entry registers positionGameZopTile and
        // stores its index in atmeGameIndex. The atmegame entry registers positionAtMeGameTile and
        // stores its index in gamezopIndex. getView then pairs each position with the renderer
        // that reads that same index, so each tile shows the entry that placed it.
        if (dealListModel.getOutput().getGamingModels() != null) {
            int arraySize = dealListModel.getOutput().getGamingModels().size();
            for (int i = 0; i < arraySize; i++) {
                if (dealListModel.getOutput().getGamingModels().get(i).getMedium().equals("gamezop")) {
                    if (dealListModel.getOutput().getGamingModels().get(i).getDispFlag() == 0) {
                        hasGamezopTile = false;
                        gamezopTileIndexFallback = -1;

                    } else {
                        hasGamezopTile = true;
                        atmeGameIndex = i;

                        registerPosition(dealListModel.getOutput().getGamingModels().get(i).getDispPos(), "positionGameZopTile");
                    }
                }
                if (dealListModel.getOutput().getGamingModels().get(i).getMedium().equals("atmegame")) {
                    if (dealListModel.getOutput().getGamingModels().get(i).getDispFlag() == 0) {
                        hasAtmeGameTile = false;
                        atmeGameTileFallback = -1;
                    } else {
                        hasAtmeGameTile = true;
                        gamezopIndex = i;

                        registerPosition(dealListModel.getOutput().getGamingModels().get(i).getDispPos(), "positionAtMeGameTile");
                    }
                }
            }
        } else {
            // With no gaming section, both row indices become -1. The has-flags are already false
            // from the reset.
            gamezopTileIndexFallback = -1;
            atmeGameTileFallback = -1;
        }


        // Only the first ad unit's dispPos places the ad row, so getAdUnitIds must have at least
        // one element when the flag is on. getView later uses that same unit's id.
        if (dealListModel.getOutput().getMobileAds() != null) {
            if (dealListModel.getOutput().getMobileAds().getDispFlag() == 0) {
                hasAds = false;
                Log.d(TAG, "DO NOT ads");
            } else {
                hasAds = true;
                registerPosition(dealListModel.getOutput().getMobileAds().getAdUnitIds().get(0).getDispPos(), "positionAds");
            }
        }


        // checks size and add items in total order; a 1-based position past the end of the list puts the tile last
        for (Map.Entry<Integer, String> entry : pendingPositions.entrySet()) {
            // Read again on every pass, because each earlier case added a row. Example: 10 offers
            // with email at 2, refer at 4 and ads at 20. Email: 10 >= 2, so index 1 and size 11.
            // Refer: 11 >= 4, so index 3 and size 12. Ads: 12 < 20, so it is appended at index 12.
            // The tiles end up as rows 2 and 4 and the last row.
            Integer size = deals.size();
            System.out.println(entry.getKey() + " " + entry.getValue());
            int position = entry.getKey();
            String key = entry.getValue();

            switch (key) {
                // If the 1-based position falls inside the list, it is turned into an index. If it
                // lies beyond the end, the slot is appended at index size, which makes it the last
                // row.
                case "positionEmailVerification":
                    if (size >= position) {
                        position--;
                        emailStripPosition = position;
                        deals.add(position, null);
                    } else {
                        emailStripPosition = size;
                        deals.add(emailStripPosition, null);
                    }
                    break;
                // Same placement rule; the index goes to referStripPosition.
                case "positionForReferStrip":
                    if (size >= position) {
                        position--;
                        referStripPosition = position;
                        deals.add(position, null);
                    } else {
                        referStripPosition = size;
                        deals.add(referStripPosition, null);
                    }
                    break;
                // Same placement rule; the index goes to rayJumpPosition, which getView pairs with
                // showIncentiveTile.
                case "positionRayJumpOfferTile":
                    if (size >= position) {
                        position--;
                        rayJumpPosition = position;
                        deals.add(position, null);
                    } else {
                        rayJumpPosition = size;
                        deals.add(rayJumpPosition, null);
                    }
                    break;
                // Same placement rule; the index goes to gamezopTileIndexFallback, which getView
                // pairs with showAtmeGameTile.
                case "positionGameZopTile":
                    if (size >= position) {
                        position--;
                        gamezopTileIndexFallback = position;
                        deals.add(position, null);
                    } else {
                        gamezopTileIndexFallback = size;
                        deals.add(gamezopTileIndexFallback, null);
                    }
                    break;
                // Same placement rule; the index goes to atmeGameTileFallback, which getView pairs
                // with showGamezopTile.
                case "positionAtMeGameTile":
                    if (size >= position) {
                        position--;
                        atmeGameTileFallback = position;
                        deals.add(position, null);
                    } else {
                        atmeGameTileFallback = size;
                        deals.add(atmeGameTileFallback, null);
                    }
                    break;
                // Same placement rule; the index goes to adsPosition, and getView serves the ad
                // there before any other check.
                case "positionAds":
                    if (size >= position) {
                        position--;
                        adsPosition = position;
                        deals.add(position, null);
                    } else {
                        adsPosition = size;
                        deals.add(adsPosition, null);
                    }
                    break;
                // Every key put into the map comes from a registerPosition call in this method, so
                // only the cases above occur.
                default:
                    break;
            }
        }
        Log.d("renderarraybefore notify",""+deals);
        // Logged before and after the notify so the final order, with nulls marking special slots,
        // shows up in the log.
        notifyDataSetChanged();
        Log.d("renderarrayafter notify",""+deals);
    }

    /**
     * Records a tile's 1-based position for setData's insertion pass. A later call with the same
     * index replaces the earlier key, and that earlier tile gets no slot.
     */
    private void registerPosition(int index, String positionKey) {
        pendingPositions.put(index, positionKey);
    }


    @Override
    public int getCount() {
        return deals.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        Log.d("Tileposition",position+"");
        final OfferWallAdapter.ViewHolder holder;

        if (convertView == null) {
            // Inflated with no parent, so the layout root's own LayoutParams are dropped. The root
            // layout is given list-row params below instead.
            convertView = layoutInflater.inflate(R.layout.list_item_deal_item, null, false);

            // The constructor binds the @BindView fields through ButterKnife. The other holder
            // fields are looked up here by id, once per inflated view, and are not touched again
            // on reuse.
            holder = new OfferWallAdapter.ViewHolder(convertView);

            holder.rootLayout = (LinearLayout) convertView.findViewById(R.id.root);
            holder.videoLayout = (LinearLayout) convertView.findViewById(R.id.videoLayout);
            holder.installLayout = (RelativeLayout) convertView.findViewById(R.id.relativeLayoutInstall);

            holder.appIcon = (ImageView) convertView.findViewById(R.id.imageViewAppIcon);
            holder.appNameText = (TextView) convertView.findViewById(R.id.textViewAppName);
            holder.appTypeText = (TextView) convertView.findViewById(R.id.textViewAppType);
            holder.appDescriptionText = (TextView) convertView.findViewById(R.id.textViewAppDescription);
            holder.appAmountText = (TextView) convertView.findViewById(R.id.textViewAppAmount);
            holder.installButton = (TextView) convertView.findViewById(R.id.textViewInstall);
            holder.exclusiveIcon = (ImageView) convertView.findViewById(R.id.ivExclusive);

            holder.videoLayoutRelative = (RelativeLayout) convertView.findViewById(R.id.videoLayoutRelative);
            holder.surveyLayoutRelative = (RelativeLayout) convertView.findViewById(R.id.surveyLayoutRelative);
            holder.layoutWatchVideo = (LinearLayout) convertView.findViewById(R.id.layoutWatchVideo);
            holder.layoutGiveSurvey = (LinearLayout) convertView.findViewById(R.id.layoutGiveSurvey);
            holder.surveyLayout = (LinearLayout) convertView.findViewById(R.id.surveyLayout);
            holder.watchAndEarnText = (TextView) convertView.findViewById(R.id.textWatchandEarn);
            holder.giveSurveyEarnText = (TextView) convertView.findViewById(R.id.textGiveSurveyEarn);
            holder.contentContainer = (FrameLayout) convertView.findViewById(R.id.flContainer);
            holder.adContainer = (FrameLayout) convertView.findViewById(R.id.adView);

            holder.layoutRefreshOffers = (LinearLayout) convertView.findViewById(R.id.layoutRefreshOffers);
            holder.refreshOffersText = (TextView) convertView.findViewById(R.id.refreshOffers);

            boolean ANALYTICS_TILE_CLICK = hasAds;

            holder.mainLayout = (RelativeLayout) convertView.findViewById(R.id.rlMain);

            // Full list width and content height for the root card, as an AbsListView expects for
            // its rows.
            holder.rootLayout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));

            // Typefaces are the same for every tile type, so they are set once, at inflation, and
            // not on each bind.
            holder.appNameText.setTypeface(FontHelperClass.dinProMedium(activity));
            holder.appTypeText.setTypeface(FontHelperClass.dinProRegular(activity));
            holder.appAmountText.setTypeface(FontHelperClass.dinProRegular(activity));
            holder.installButton.setTypeface(FontHelperClass.dinProRegular(activity));
            holder.appDescriptionText.setTypeface(FontHelperClass.dinProRegular(activity));


            // Stores the holder so that later reuse of this view skips the lookups above.
            convertView.setTag(holder);


        } else {
            holder = (OfferWallAdapter.ViewHolder) convertView.getTag();
        }

        Log.d(OfferWallAdapter.TAG, "pos : " + position);

        // The ad row hides the card, loads an AdMob ad into adContainer through a new helper on
        // every bind of that row, and returns before the background check and tile dispatch. Every
        // other row shows the card and hides the ad container, which a recycled ad row would
        // otherwise leave visible.
        if (hasAds) {
            if (position == adsPosition) {
                holder.adContainer.setVisibility(View.VISIBLE);
                holder.mainLayout.setVisibility(View.GONE);
                AdmobAdsUtilsHelperClass admobAdsUtilsHelperClass = new AdmobAdsUtilsHelperClass();
                admobAdsUtilsHelperClass.showAd(dealListModel.getOutput().getMobileAds().getAppId(), dealListModel.getOutput().getMobileAds().getAdUnitIds().get(0).getAdUnitId(), activity, holder.adContainer);

                return convertView;
            } else {
                holder.adContainer.setVisibility(View.GONE);
                holder.mainLayout.setVisibility(View.VISIBLE);
            }
        } else {
            holder.adContainer.setVisibility(View.GONE);
            holder.mainLayout.setVisibility(View.VISIBLE);

        }

        // showRefreshTile swaps in a transparent ColorDrawable, while the other tiles cast the
        // background to GradientDrawable. Putting the card drawable back first means those casts
        // meet the card and not the ColorDrawable left on a recycled refresh row.
        if (!(holder.rootLayout.getBackground() instanceof GradientDrawable)) {
            holder.rootLayout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.card_background));
        }

        // Checked first because a refresh row is a real model and not a null slot, so no position
        // field marks it.
        if (deals.get(position) != null && deals.get(position).getDistributor() != null && deals.get(position).getDistributor().equals("SHOWREFRESH")) {

            showRefreshTile(holder, deals);

        } else if (hasReferStrip && position == referStripPosition) {

            // Each special branch needs both the flag and a matching index, so an index left over
            // from an earlier list does nothing while its flag is off.
            showReferEarnTile(holder);

        } else if (hasEmailStrip && position == emailStripPosition) {

            showVerifyEmailTile(holder);

        } else if (hasRayJumpTile && position == rayJumpPosition) {
            showIncentiveTile(holder);
        } else if (hasGamezopTile && position == gamezopTileIndexFallback) {
            showAtmeGameTile(holder);
        } else if (hasAtmeGameTile && position == atmeGameTileFallback) {
            showGamezopTile(holder);
        } else {
            // Every remaining row is drawn as an offer.
            showOfferTile(holder, position);
        }

        return convertView;
    }

    /**
     * Content comes from the non-incentive model that matched "rayjump" in setData.
     */
    private void showIncentiveTile(final ViewHolder holder) {
        Log.d("render", "incentive");

        // Hides the video-network layouts and the refresh layout, which the same recycled row may
        // have shown before.
        holder.contentContainer.setVisibility(View.VISIBLE);
        holder.videoLayout.setVisibility(View.GONE);
        holder.surveyLayout.setVisibility(View.GONE);

        holder.unityVideoLayout.setVisibility(View.GONE);
        holder.facebookVideoLayout.setVisibility(View.GONE);
        holder.startAppVideoLayout.setVisibility(View.GONE);
        holder.adColonyVideoLayout.setVisibility(View.GONE);
        holder.leadboltVideoLayout.setVisibility(View.GONE);
        holder.kiipVideoLayout.setVisibility(View.GONE);
        holder.vungleVideoLayout.setVisibility(View.GONE);

        holder.layoutRefreshOffers.setVisibility(View.GONE);
        holder.installButton.setVisibility(View.GONE);

        // Title, description and amount come from the entry at rayJumpIndex and are parsed as
        // HTML. The amount is prefixed with the currency entity and then hidden.
        holder.appNameText.setText(Html.fromHtml(dealListModel.getOutput().getNonIncentiveModels().get(rayJumpIndex).getTitle()));
        holder.appTypeText.setText(Html.fromHtml(dealListModel.getOutput().getNonIncentiveModels().get(rayJumpIndex).getDescription()));
        holder.appAmountText.setText(Html.fromHtml("&#x20b9;") + " " + dealListModel.getOutput().getNonIncentiveModels().get(rayJumpIndex).getAmount());

        holder.appAmountText.setVisibility(View.GONE);

        // Each colour string goes through Color.parseColor. A malformed value throws
        // IllegalArgumentException, which is caught and printed, so the card keeps its previous
        // colour instead of crashing the list.
        if (dealListModel.getOutput().getNonIncentiveModels().get(rayJumpIndex).getTileColor() != null) {
            String color = dealListModel.getOutput().getNonIncentiveModels().get(rayJumpIndex).getTileColor();
            GradientDrawable gradientDrawable = (GradientDrawable) holder.rootLayout.getBackground();
            try {
                gradientDrawable.setColor(Color.parseColor(color));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (dealListModel.getOutput().getNonIncentiveModels().get(rayJumpIndex).getButtonBgColor() != null) {
            String color = dealListModel.getOutput().getNonIncentiveModels().get(rayJumpIndex).getButtonBgColor();
            GradientDrawable gradientDrawable = (GradientDrawable) holder.installButton.getBackground();
            try {
                gradientDrawable.setColor(Color.parseColor(color));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (dealListModel.getOutput().getNonIncentiveModels().get(rayJumpIndex).getButtonTxtColor() != null) {
            String color = dealListModel.getOutput().getNonIncentiveModels().get(rayJumpIndex).getButtonTxtColor();
            try {
                holder.installButton.setTextColor(Color.parseColor(color));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (dealListModel.getOutput().getNonIncentiveModels().get(rayJumpIndex).getButtonTxt() != null) {
            holder.installButton.setText(dealListModel.getOutput().getNonIncentiveModels().get(rayJumpIndex).getButtonTxt());
        }
        // Loads the icon from Picasso's cache only (NetworkPolicy.OFFLINE) with a circle
        // transform. On a cache miss, onError loads it again with the network allowed, and that
        // retry has no circle transform.
        Picasso.with(FacebookSdk.getApplicationContext())
                .load(dealListModel.getOutput().getNonIncentiveModels().get(rayJumpIndex).getImage())
                .fit()
                .transform(new CircleTransform())
                .networkPolicy(NetworkPolicy.OFFLINE)
                .into(holder.appIcon, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                        Log.d("", "");
                    }

                    @Override
                    public void onError() {
                        Picasso.with(FacebookSdk.getApplicationContext())
                                .load(dealListModel.getOutput().getNonIncentiveModels().get(rayJumpIndex).getImage())
                                .fit()
                                .into(holder.appIcon);

                    }
                });
        holder.appDescriptionText.setVisibility(View.GONE);

        // The button follows the response's install-through-wall flag, as on the email and offer
        // tiles.
        if (installThroughWall) {
            holder.installButton.setVisibility(View.VISIBLE);
        } else {
            holder.installButton.setVisibility(View.GONE);
        }

        holder.exclusiveIcon.setVisibility(View.GONE);

        // Tile and button clicks send the same Adjust event and the same MoEngage event, which
        // differ only in the tileClick and ctaClick attributes. Both then open the Mintegral wall,
        // titled with the entry's description.
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Adjust.trackEvent(new AdjustEvent("cri60u"));
                PayloadBuilder properties = new PayloadBuilder();
                properties.putAttrBoolean("tileClick", true);
                properties.putAttrBoolean("ctaClick", false);
                moEHelper.trackEvent("OfferWall_NonIncent", properties);
                showMIntegralWall(holder, dealListModel.getOutput().getNonIncentiveModels().get(rayJumpIndex).getDescription());
            }
        });
        holder.installLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Adjust.trackEvent(new AdjustEvent("cri60u"));
                PayloadBuilder properties = new PayloadBuilder();
                properties.putAttrBoolean("tileClick", false);
                properties.putAttrBoolean("ctaClick", true);
                moEHelper.trackEvent("OfferWall_NonIncent", properties);
                showMIntegralWall(holder, dealListModel.getOutput().getNonIncentiveModels().get(rayJumpIndex).getDescription());
            }
        });
    }

    /**
     * Initializes the Mintegral SDK on every call with a configuration map built from an app id
     * and key, reports a user with a fixed custom value, and then starts a full-screen offer wall
     * for the wall unit id.
     */
    private void showMIntegralWall(ViewHolder holder, String description) {

        //there would be appId appKey userID
        MIntegralSDK sdk = MIntegralSDKFactory.getMIntegralSDK();
        Map<String, String> configurationMap = sdk.getMTGConfigurationMap("YOUR_MINTEGRAL_APP_ID", "YOUR_MINTEGRAL_APP_KEY");
        sdk.init(configurationMap, activity);
        MIntegralUser mTGCmpInfo = new MIntegralUser();
        mTGCmpInfo.setCustom("userId");
        sdk.reportUser(mTGCmpInfo);

        Map<String, Object> wallPropertiesMap = MtgWallHandler.getWallProperties("YOUR_MINTEGRAL_WALL_UNIT_ID");
        // The tab, title and tab-line backgrounds are passed as colour resource ids, while the tab
        // text colours are hex strings. The title text is the description passed in.
        wallPropertiesMap.put("wall_tab_background_id", R.color.primary_color);
        wallPropertiesMap.put("wall_title_background_color", R.color.primary_color);
        wallPropertiesMap.put("wall_title_logo_text", description);
        wallPropertiesMap.put("wall_tab_selected_text_color", "#ffffff");
        wallPropertiesMap.put("wall_tab_unselected_text_color", "#ffffff");
        wallPropertiesMap.put("wall_tab_line_background_id", R.color.white_color);

        MtgWallHandler wallHandler = new MtgWallHandler(wallPropertiesMap, activity);
        wallHandler.startWall();
    }

    /**
     * Draws the gaming entry at gamezopIndex, which setData takes from the atmegame entry; getView
     * calls this for atmeGameTileFallback. When gamezopIndex is -1, only the visibilities are
     * reset and no text, icon or listener is bound.
     */
    private void showGamezopTile(final ViewHolder holder) {
        holder.contentContainer.setVisibility(View.VISIBLE);
        holder.videoLayout.setVisibility(View.GONE);
        holder.surveyLayout.setVisibility(View.GONE);

        holder.unityVideoLayout.setVisibility(View.GONE);
        holder.facebookVideoLayout.setVisibility(View.GONE);
        holder.startAppVideoLayout.setVisibility(View.GONE);
        holder.adColonyVideoLayout.setVisibility(View.GONE);
        holder.leadboltVideoLayout.setVisibility(View.GONE);
        holder.kiipVideoLayout.setVisibility(View.GONE);
        holder.vungleVideoLayout.setVisibility(View.GONE);

        holder.layoutRefreshOffers.setVisibility(View.GONE);

        if (gamezopIndex != -1) {
            // The button label falls back to Play Game when the entry has none.
            if (dealListModel.getOutput().getGamingModels().get(gamezopIndex).getButtonTxt() != null) {
                holder.installButton.setText(dealListModel.getOutput().getGamingModels().get(gamezopIndex).getButtonTxt());
            } else {
                holder.installButton.setText("Play Game");
            }

            if (dealListModel.getOutput().getGamingModels().get(gamezopIndex).getTitle() != null) {
                holder.appNameText.setText(Html.fromHtml(dealListModel.getOutput().getGamingModels().get(gamezopIndex).getTitle()));
            }
            // Description text is made visible here because the non-incentive and strip tiles hide
            // it on the same recycled views.
            holder.appDescriptionText.setVisibility(View.VISIBLE);

            if (dealListModel.getOutput().getGamingModels().get(gamezopIndex).getDescription() != null) {
                holder.appDescriptionText.setText(Html.fromHtml(dealListModel.getOutput().getGamingModels().get(gamezopIndex).getDescription()));
            }

            // An amount of 0 hides the amount text. Any other value is shown with the currency
            // entity, so 25 reads as the sign, a space and 25.
            if (dealListModel.getOutput().getGamingModels().get(gamezopIndex).getAmount() == 0) {
                holder.appAmountText.setVisibility(View.GONE);
            } else {
                holder.appAmountText.setText(Html.fromHtml("&#x20b9;") + " " + dealListModel.getOutput().getGamingModels().get(gamezopIndex).getAmount());
                holder.appAmountText.setVisibility(View.VISIBLE);
            }


            // Tile and button colours use the same parse-and-catch rule as the non-incentive tile.
            if (dealListModel.getOutput().getGamingModels().get(gamezopIndex).getTileColor() != null) {
                String color = dealListModel.getOutput().getGamingModels().get(gamezopIndex).getTileColor();
                GradientDrawable gradientDrawable = (GradientDrawable) holder.rootLayout.getBackground();
                try {
                    gradientDrawable.setColor(Color.parseColor(color));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (dealListModel.getOutput().getGamingModels().get(gamezopIndex).getButtonBgColor() != null) {
                String color = dealListModel.getOutput().getGamingModels().get(gamezopIndex).getButtonBgColor();
                GradientDrawable gradientDrawable = (GradientDrawable) holder.installButton.getBackground();
                try {
                    gradientDrawable.setColor(Color.parseColor(color));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (dealListModel.getOutput().getGamingModels().get(gamezopIndex).getButtonTxtColor() != null) {
                String color = dealListModel.getOutput().getGamingModels().get(gamezopIndex).getButtonTxtColor();
                try {
                    holder.installButton.setTextColor(Color.parseColor(color));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Glide loads the icon with centerCrop straight from its source, without the
            // cache-first pass the Picasso tiles use.
            Glide.with(FacebookSdk.getApplicationContext())
                    .load(dealListModel.getOutput().getGamingModels().get(gamezopIndex).getImage()).centerCrop().into(holder.appIcon);

            // Sends Adjust and MoEngage events, then posts the ACTION_VIEW intent for the entry's
            // URL 500 ms later on a Handler tied to the UI thread that the click runs on. The URL
            // is read when the Runnable runs, so a setData in between changes which address opens.
            holder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Adjust.trackEvent(new AdjustEvent("gyoccr"));
                    PayloadBuilder properties = new PayloadBuilder();
                    properties.putAttrBoolean("tileClick", true);
                    properties.putAttrBoolean("ctaClick", false);
                    moEHelper.trackEvent("OfferWall_Gamezop", properties);
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(dealListModel.getOutput().getGamingModels().get(gamezopIndex).getUrl()));
                            activity.startActivity(i);
                        }
                    }, 500L);
                    Utils.createEvent(FacebookSdk.getApplicationContext(), "offer_wall_actual_gamezop_click", null);
                }
            });
            // Same as the tile click, except that the Utils event is logged before the delayed
            // intent is posted and the attributes mark a button click.
            holder.installLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Adjust.trackEvent(new AdjustEvent("gyoccr"));
                    PayloadBuilder properties = new PayloadBuilder();
                    properties.putAttrBoolean("tileClick", false);
                    properties.putAttrBoolean("ctaClick", true);
                    moEHelper.trackEvent("OfferWall_Gamezop", properties);
                    Utils.createEvent(FacebookSdk.getApplicationContext(), "offer_wall_actual_gamezop_click", null);
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(dealListModel.getOutput().getGamingModels().get(gamezopIndex).getUrl()));
                            activity.startActivity(i);
                        }
                    }, 500L);

                }
            });

        }

    }

    /**
     * Draws the gaming entry at atmeGameIndex, which setData takes from the gamezop entry; getView
     * calls this for gamezopTileIndexFallback. Unlike showGamezopTile, it loads the icon
     * cache-first through Picasso with a circle transform, and clicks open the URL in a Custom
     * Tab.
     */
    private void showAtmeGameTile(final ViewHolder holder) {
        Log.d("render", "gamezop atme url");
        holder.contentContainer.setVisibility(View.VISIBLE);
        holder.videoLayout.setVisibility(View.GONE);
        holder.surveyLayout.setVisibility(View.GONE);

        holder.unityVideoLayout.setVisibility(View.GONE);
        holder.facebookVideoLayout.setVisibility(View.GONE);
        holder.startAppVideoLayout.setVisibility(View.GONE);
        holder.adColonyVideoLayout.setVisibility(View.GONE);
        holder.leadboltVideoLayout.setVisibility(View.GONE);
        holder.kiipVideoLayout.setVisibility(View.GONE);
        holder.vungleVideoLayout.setVisibility(View.GONE);

        holder.layoutRefreshOffers.setVisibility(View.GONE);

        if (atmeGameIndex != -1) {

            // Label, title, description, amount and colours follow the same rules as
            // showGamezopTile.
            if (dealListModel.getOutput().getGamingModels().get(atmeGameIndex).getButtonTxt() != null) {
                holder.installButton.setText(dealListModel.getOutput().getGamingModels().get(atmeGameIndex).getButtonTxt());
            } else {
                holder.installButton.setText("Play Game");
            }

            if (dealListModel.getOutput().getGamingModels().get(atmeGameIndex).getTitle() != null) {
                holder.appNameText.setText(Html.fromHtml(dealListModel.getOutput().getGamingModels().get(atmeGameIndex).getTitle()));
            }
            holder.appDescriptionText.setVisibility(View.VISIBLE);

            if (dealListModel.getOutput().getGamingModels().get(atmeGameIndex).getDescription() != null) {
                holder.appDescriptionText.setText(Html.fromHtml(dealListModel.getOutput().getGamingModels().get(atmeGameIndex).getDescription()));
            }

            if (dealListModel.getOutput().getGamingModels().get(atmeGameIndex).getAmount() == 0) {
                holder.appAmountText.setVisibility(View.GONE);
            } else {
                holder.appAmountText.setText(Html.fromHtml("&#x20b9;") + " " + dealListModel.getOutput().getGamingModels().get(atmeGameIndex).getAmount());
                holder.appAmountText.setVisibility(View.VISIBLE);
            }


            if (dealListModel.getOutput().getGamingModels().get(atmeGameIndex).getTileColor() != null) {
                String color = dealListModel.getOutput().getGamingModels().get(atmeGameIndex).getTileColor();
                GradientDrawable gradientDrawable = (GradientDrawable) holder.rootLayout.getBackground();
                try {
                    gradientDrawable.setColor(Color.parseColor(color));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (dealListModel.getOutput().getGamingModels().get(atmeGameIndex).getButtonBgColor() != null) {
                String color = dealListModel.getOutput().getGamingModels().get(atmeGameIndex).getButtonBgColor();
                GradientDrawable gradientDrawable = (GradientDrawable) holder.installButton.getBackground();
                try {
                    gradientDrawable.setColor(Color.parseColor(color));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (dealListModel.getOutput().getGamingModels().get(atmeGameIndex).getButtonTxtColor() != null) {
                String color = dealListModel.getOutput().getGamingModels().get(atmeGameIndex).getButtonTxtColor();
                try {
                    holder.installButton.setTextColor(Color.parseColor(color));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Cache-only load first; onError retries from the network, without the circle
            // transform.
            Picasso.with(FacebookSdk.getApplicationContext())
                    .load(dealListModel.getOutput().getGamingModels().get(atmeGameIndex).getImage())
                    .fit()
                    .transform(new CircleTransform())
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(holder.appIcon, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {
                            Log.d("", "");

                        }

                        @Override
                        public void onError() {
                            Picasso.with(FacebookSdk.getApplicationContext())
                                    .load(dealListModel.getOutput().getGamingModels().get(atmeGameIndex).getImage())
                                    .fit()
                                    .into(holder.appIcon);

                        }
                    });

            // Sends Adjust and MoEngage events, opens the entry's URL in a Custom Tab after 500
            // ms, and logs offer_wall_gamezop_click through Utils right after posting the delayed
            // tab.
            holder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Adjust.trackEvent(new AdjustEvent("4789vu"));
                    PayloadBuilder properties = new PayloadBuilder();
                    properties.putAttrBoolean("tileClick", true);
                    properties.putAttrBoolean("ctaClick", false);
                    moEHelper.trackEvent("OfferWall_Atmegame", properties);
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            openCustomTab(dealListModel.getOutput().getGamingModels().get(atmeGameIndex).getUrl());
                        }
                    }, 500L);

                    Utils.createEvent(FacebookSdk.getApplicationContext(), "offer_wall_gamezop_click", null);
                }
            });
            holder.installLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Adjust.trackEvent(new AdjustEvent("4789vu"));
                    PayloadBuilder properties = new PayloadBuilder();
                    properties.putAttrBoolean("tileClick", false);
                    properties.putAttrBoolean("ctaClick", true);
                    moEHelper.trackEvent("OfferWall_Atmegame", properties);
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            openCustomTab(dealListModel.getOutput().getGamingModels().get(atmeGameIndex).getUrl());
                        }
                    }, 500L);

                    Utils.createEvent(FacebookSdk.getApplicationContext(), "offer_wall_gamezop_click", null);

                }
            });
        }
    }

    /**
     * Targets the Custom Tabs package chosen by CustomTabsPackageHelper and starts the tab with
     * startActivityForResult, so the host activity's onActivityResult receives request code 122.
     * If the helper returns null, setPackage(null) leaves the intent open to any app that handles
     * the URL.
     */
    private void openCustomTab(String url) {
        String packageName = CustomTabsPackageHelper.getPackageNameToUse(activity);
        CustomTabsIntent.Builder customTabsIntent = new CustomTabsIntent.Builder();
        CustomTabsIntent customTab = customTabsIntent.build();
        customTab.intent.setPackage(packageName);
        customTab.intent.setData(Uri.parse(url));
        customTabsIntent.setToolbarColor(activity.getResources().getColor(R.color.primary_color ));
        activity.startActivityForResult(customTab.intent,122);

    }

    /**
     * Draws the email-verification strip from getVerifyEmailStrip with a fixed VERIFY label. Both
     * the tile and the button open showEmailVerificationDialogBox and log to Utils, to Google
     * Analytics labelled with the stored deviceId, and to MoEngage.
     */
    private void showVerifyEmailTile(final OfferWallAdapter.ViewHolder holder) {
        Log.d("render", "email_verify");
        holder.contentContainer.setVisibility(View.VISIBLE);
        holder.videoLayout.setVisibility(View.GONE);
        holder.surveyLayout.setVisibility(View.GONE);

        holder.unityVideoLayout.setVisibility(View.GONE);
        holder.facebookVideoLayout.setVisibility(View.GONE);
        holder.startAppVideoLayout.setVisibility(View.GONE);
        holder.adColonyVideoLayout.setVisibility(View.GONE);
        holder.leadboltVideoLayout.setVisibility(View.GONE);
        holder.kiipVideoLayout.setVisibility(View.GONE);
        holder.vungleVideoLayout.setVisibility(View.GONE);

        holder.layoutRefreshOffers.setVisibility(View.GONE);
        holder.installButton.setText("VERIFY");

        // Title, text and amount come from the strip section, which must be non-null whenever this
        // tile is drawn.
        holder.appNameText.setText(Html.fromHtml(dealListModel.getOutput().getVerifyEmailStrip().getTitle()));
        holder.appTypeText.setText(Html.fromHtml(dealListModel.getOutput().getVerifyEmailStrip().getReferText()));
        holder.appAmountText.setText(Html.fromHtml("&#x20b9;") + " " + dealListModel.getOutput().getVerifyEmailStrip().getAmount());

        // Cache-only icon load with a circle transform; onError retries with the network allowed.
        Picasso.with(FacebookSdk.getApplicationContext()).load(dealListModel.getOutput().getVerifyEmailStrip().getReferIcon())
                .fit().transform(new CircleTransform())
                .networkPolicy(NetworkPolicy.OFFLINE)
                .into(holder.appIcon, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                        Log.d("", "");
                    }

                    @Override
                    public void onError() {
                        Picasso.with(FacebookSdk.getApplicationContext()).load(dealListModel.getOutput().getVerifyEmailStrip().getReferIcon())
                                .fit()
                                .into(holder.appIcon);

                    }
                });

        holder.appDescriptionText.setVisibility(View.GONE);
        Log.d(TAG, "email_id : " + dealListModel.getOutput().getVerifyEmailStrip().getEmailId());

        // The VERIFY button is visible only when install-through-wall is on, but the installLayout
        // listener is attached either way.
        if (installThroughWall) {
            holder.installButton.setVisibility(View.VISIBLE);
        } else {
            holder.installButton.setVisibility(View.GONE);
        }

        holder.exclusiveIcon.setVisibility(View.GONE);

        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Utils.createEvent(FacebookSdk.getApplicationContext(), "offer_wall_verify_tile_click", null);
                showEmailVerificationDialogBox();

                tracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Offer Wall")
                        .setAction("Email Verify Strip Clicked")
                        .setLabel(Prefs.with(activity).getString("deviceId", ""))
                        .build());
                //CUSTOM EVENT
                PayloadBuilder properties = new PayloadBuilder();
                properties.putAttrBoolean("tileClick", true);
                properties.putAttrBoolean("ctaClick", false);
                moEHelper.trackEvent("Verify_Email_Tile_Click", properties);
            }
        });
        holder.installLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.createEvent(FacebookSdk.getApplicationContext(), "offer_wall_verify_tile_click", null);
                showEmailVerificationDialogBox();

                tracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Offer Wall")
                        .setAction("Email Verify Strip Clicked")
                        .setLabel(Prefs.with(activity).getString("deviceId", ""))
                        .build());
                PayloadBuilder properties = new PayloadBuilder();
                properties.putAttrBoolean("tileClick", false);
                properties.putAttrBoolean("ctaClick", true);
                moEHelper.trackEvent("Verify_Email_Tile_Click", properties);
            }
        });

        // White card, primary-colour button and white text overwrite whatever colours a recycled
        // offer or game row set. The casts reach the card GradientDrawable that getView restored.
        GradientDrawable gradientDrawable = (GradientDrawable) holder.rootLayout.getBackground();
        gradientDrawable.setColor(activity.getResources().getColor(R.color.white_color));

        GradientDrawable button_gradientDrawable = (GradientDrawable) holder.installButton.getBackground();
        button_gradientDrawable.setColor(activity.getResources().getColor(R.color.primary_color));
        holder.installButton.setTextColor(activity.getResources().getColor(R.color.white_color));

    }


    /**
     * Draws the refer-to-earn strip. It also hides the AdGem and RayJump video layouts, then sets
     * the label and click routing from isReferrerActive and the ReferralLimitReached flag in
     * Prefs.
     */
    private void showReferEarnTile(final OfferWallAdapter.ViewHolder holder) {
        Log.d("render", "refer_earn");
        holder.contentContainer.setVisibility(View.VISIBLE);
        holder.videoLayout.setVisibility(View.GONE);
        holder.surveyLayout.setVisibility(View.GONE);

        holder.unityVideoLayout.setVisibility(View.GONE);
        holder.facebookVideoLayout.setVisibility(View.GONE);
        holder.startAppVideoLayout.setVisibility(View.GONE);
        holder.adColonyVideoLayout.setVisibility(View.GONE);
        holder.leadboltVideoLayout.setVisibility(View.GONE);
        holder.kiipVideoLayout.setVisibility(View.GONE);
        holder.vungleVideoLayout.setVisibility(View.GONE);
        holder.adGemVideoLayout.setVisibility(View.GONE);
        holder.rayjumpVideoLayout.setVisibility(View.GONE);

        holder.layoutRefreshOffers.setVisibility(View.GONE);
        holder.installButton.setText("INVITE");

        // Title and refer text are parsed as HTML. The amount text is hidden on this tile.
        holder.appNameText.setText(Html.fromHtml(dealListModel.getOutput().getReferAndEarnModel().getTitle()));
        holder.appTypeText.setText(Html.fromHtml(dealListModel.getOutput().getReferAndEarnModel().getReferText()));

        holder.appAmountText.setVisibility(View.GONE);

        boolean hasReferralReached = Prefs.with(FacebookSdk.getApplicationContext()).getBoolean("ReferralLimitReached", false);

        // Cache-only icon load with a circle transform; onError retries from the network without
        // it.
        Picasso.with(FacebookSdk.getApplicationContext()).load(dealListModel.getOutput().getReferAndEarnModel().getReferIcon())
                .transform(new CircleTransform())
                .networkPolicy(NetworkPolicy.OFFLINE)
                .fit().into(holder.appIcon, new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError() {
                Picasso.with(FacebookSdk.getApplicationContext()).load(dealListModel.getOutput().getReferAndEarnModel().getReferIcon())
                        .fit()
                        .into(holder.appIcon);
            }
        });

        holder.appDescriptionText.setVisibility(View.GONE);

        holder.installButton.setVisibility(View.VISIBLE);

        // An active referrer sees INVITE and an inactive one UNLOCK. A reached limit forces UNLOCK
        // in either case.
        if (isReferrerActive) {
            holder.installButton.setText("INVITE");
        } else {
            holder.installButton.setText("UNLOCK");
        }

        if (hasReferralReached) {
            holder.installButton.setText("UNLOCK");
        }

        holder.exclusiveIcon.setVisibility(View.GONE);

        // With the limit reached, this opens the contact-support box. Otherwise an active referrer
        // gets the share dialog with link, code and amount, and an inactive one opens
        // ReferToEarnFragmentActivity. The Prefs flag is read at click time, so it reflects the
        // latest setData.
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.createEvent(FacebookSdk.getApplicationContext(), "offer_wall_refer_to_earn", null);


                if (Prefs.with(FacebookSdk.getApplicationContext()).getBoolean("ReferralLimitReached", false)) {
                    Utils.showContactSupportBox(activity);
                } else if (isReferrerActive) {
                    ActivityUtilsHelperClass.showDialogBoxShare(
                            activity, dealListModel.getOutput().getReferAndEarnModel().getReferLink(),
                            dealListModel.getOutput().getReferAndEarnModel().getReferCode(),
                            String.valueOf(dealListModel.getOutput().getReferAndEarnModel().getAmount()));
                } else {
                    activity.startActivity(new Intent(activity, ReferToEarnFragmentActivity.class));
                }
                Adjust.trackEvent(new AdjustEvent("o0ooyb"));
                PayloadBuilder properties = new PayloadBuilder();
                properties.putAttrBoolean("Tile_Click", true);
                properties.putAttrBoolean("CTA_Click", false);
                moEHelper.trackEvent("Refer_To_Earn_Tile_Click", properties);

                tracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Offer Wall")
                        .setAction("Refer To Earn Clicked")
                        .setLabel(Prefs.with(activity).getString("deviceId", ""))
                        .build());
            }
        });
        // Same routing as the tile click, but the Utils event is logged only when the limit has
        // not been reached. The Adjust, MoEngage and Analytics events are sent in every case.
        holder.installLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (Prefs.with(FacebookSdk.getApplicationContext()).getBoolean("ReferralLimitReached", false)) {
                    Utils.showContactSupportBox(activity);
                } else {
                    Utils.createEvent(FacebookSdk.getApplicationContext(), "offer_wall_refer_to_earn", null);


                    if (isReferrerActive) {
                        ActivityUtilsHelperClass.showDialogBoxShare(
                                activity, dealListModel.getOutput().getReferAndEarnModel().getReferLink(),
                                dealListModel.getOutput().getReferAndEarnModel().getReferCode(),
                                String.valueOf(dealListModel.getOutput().getReferAndEarnModel().getAmount()));
                    } else {
                        activity.startActivity(new Intent(activity, ReferToEarnFragmentActivity.class));
                    }
                }
                Adjust.trackEvent(new AdjustEvent("o0ooyb"));
                PayloadBuilder properties = new PayloadBuilder();
                properties.putAttrBoolean("Tile_Click", false);
                properties.putAttrBoolean("CTA_Click", true);
                moEHelper.trackEvent("Refer_To_Earn_Tile_Click", properties);

                tracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Offer Wall")
                        .setAction("Refer To Earn Clicked")
                        .setLabel(Prefs.with(activity).getString("deviceId", ""))
                        .build());
            }
        });


        // Fixed colours here too, so a recycled row never keeps a game tile's custom card or
        // button colour.
        GradientDrawable gradientDrawable = (GradientDrawable) holder.rootLayout.getBackground();
        gradientDrawable.setColor(activity.getResources().getColor(R.color.white_color));

        GradientDrawable button_gradientDrawable = (GradientDrawable) holder.installButton.getBackground();
        button_gradientDrawable.setColor(activity.getResources().getColor(R.color.primary_color));
        holder.installButton.setTextColor(activity.getResources().getColor(R.color.white_color));
    }

    /**
     * Draws a regular offer. It sets the button label from the offer type, a badge for CPAT, a
     * white card and primary button, the texts and a circle icon, a tile listener for the detail
     * screen and, when installThroughWall is on, an install listener. First it repeats getView's
     * special-tile checks in a slightly different order.
     */
    private void showOfferTile(final OfferWallAdapter.ViewHolder holder, final int position) {
        Log.d("render", "offerview");
        holder.contentContainer.setVisibility(View.VISIBLE);
        holder.videoLayout.setVisibility(View.GONE);
        holder.surveyLayout.setVisibility(View.GONE);

        holder.unityVideoLayout.setVisibility(View.GONE);
        holder.facebookVideoLayout.setVisibility(View.GONE);
        holder.startAppVideoLayout.setVisibility(View.GONE);
        holder.adColonyVideoLayout.setVisibility(View.GONE);
        holder.leadboltVideoLayout.setVisibility(View.GONE);
        holder.kiipVideoLayout.setVisibility(View.GONE);
        holder.vungleVideoLayout.setVisibility(View.GONE);

        holder.layoutRefreshOffers.setVisibility(View.GONE);

        holder.appIcon.setVisibility(View.VISIBLE);
        holder.appDescriptionText.setVisibility(View.VISIBLE);

        if (deals.get(position) == null)
            Log.d(OfferWallAdapter.TAG, "dealsListModelArrayList error : " + "null");
        else
            Log.d(OfferWallAdapter.TAG, "dealsListModelArrayList error : " + deals.get(position).toString());

        if (deals.get(position) != null && deals.get(position).getDistributor() != null && deals.get(position).getDistributor().equals("SHOWREFRESH")) {
            showRefreshTile(holder, deals);
        } else if (position == referStripPosition && hasReferStrip) {
            showReferEarnTile(holder);
        } else if (position == rayJumpPosition && hasRayJumpTile) {
            showIncentiveTile(holder);
        } else if (position == emailStripPosition && hasEmailStrip) {
            showVerifyEmailTile(holder);
        } else if (position == gamezopTileIndexFallback && hasGamezopTile) {
            showAtmeGameTile(holder);
        } else if (position == atmeGameTileFallback && hasAtmeGameTile) {
            showGamezopTile(holder);
        } else {
            Log.d("renderPositioning",""+position);
            // Example: offer type CPI gives INSTALL, while CPL in any letter case gives FILL FORM.
            // A null type, or a null row, also gives FILL FORM.
            if (deals.get(position) != null && deals.get(position).getOfferType() != null && !deals.get(position).getOfferType().equalsIgnoreCase("CPL")) {
                holder.installButton.setText("INSTALL");
            } else {
                holder.installButton.setText("FILL FORM");
            }

            // A CPAT offer shows the exclusive badge, loaded cache-first and retried from the
            // network on a miss. Other types hide it, so a recycled row loses the badge.
            if (deals.get(position) != null && deals.get(position).getOfferType() != null && deals.get(position).getOfferType().equalsIgnoreCase("CPAT")) {
                holder.exclusiveIcon.setVisibility(View.VISIBLE);
                Picasso.with(FacebookSdk.getApplicationContext()).load(deals.get(position).getExlusiveImage())
                        .networkPolicy(NetworkPolicy.OFFLINE)
                        .into(holder.exclusiveIcon, new com.squareup.picasso.Callback() {
                            @Override
                            public void onSuccess() {
                                Log.d("", "");
                            }

                            @Override
                            public void onError() {
                                Picasso.with(FacebookSdk.getApplicationContext()).load(deals.get(position).getExlusiveImage())
                                        .into(holder.exclusiveIcon);
                            }
                        });
            } else {
                holder.exclusiveIcon.setVisibility(View.GONE);
            }

            // Colours are set before the texts so every offer row has the same look, whatever tile
            // the view showed last.
            GradientDrawable gradientDrawable = (GradientDrawable) holder.rootLayout.getBackground();
            gradientDrawable.setColor(activity.getResources().getColor(R.color.white_color));
            GradientDrawable button_gradientDrawable = (GradientDrawable) holder.installButton.getBackground();
            button_gradientDrawable.setColor(activity.getResources().getColor(R.color.primary_color));

            holder.installButton.setTextColor(activity.getResources().getColor(R.color.white_color));

            // Texts, icon and listeners are bound only for a non-null row.
            if (deals.get(position) != null) {
                holder.appNameText.setText(Html.fromHtml(deals.get(position).getOfferName()));
                holder.appTypeText.setText(Html.fromHtml(deals.get(position).getCategory()));
                holder.appDescriptionText.setText(Html.fromHtml(deals.get(position).getOfferInstruction()));
                // Offer value follows the currency entity and a space, so a value of 10 reads as
                // the sign, a space and 10.
                holder.appAmountText.setText(Html.fromHtml("&#x20b9;") + " " + deals.get(position).getOfferValue());
                holder.appAmountText.setVisibility(View.VISIBLE);
                Log.d("kewjfhhebrjfhbjerhf", deals.get(position).getOfferName() + " " + deals.get(position).getOfferValue());

                Picasso.with(FacebookSdk.getApplicationContext())
                        .load(deals.get(position).getItemImage())
                        .transform(new CircleTransform())
                        .networkPolicy(NetworkPolicy.OFFLINE)
                        .fit().into(holder.appIcon, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                        Log.d("", "");
                    }

                    @Override
                    public void onError() {
                        Picasso.with(FacebookSdk.getApplicationContext())
                                .load(deals.get(position).getItemImage())
                                .fit()
                                .into(holder.appIcon);
                    }
                });

                // Sends MoEngage and Utils events, then opens OfferApplicationDescriptionActivity
                // with the ep string, the model itself as offerDetail (so DealsListModel must be
                // Serializable or Parcelable for putExtra), the ad-network flag and
                // offer_status_description set to false. The row is read from deals at click time.
                holder.rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PayloadBuilder attr = new PayloadBuilder();
                        attr.putAttrString("Offer_Name", deals.get(position).getOfferName()).putAttrFloat("Offer_Value", deals.get(position).getOfferValue())
                                .putAttrString("Offer_Type", deals.get(position).getOfferType());
                        moEHelper.trackEvent("OfferWall_Tile_Click", attr);
                        Bundle params = new Bundle();
                        params.putString("offer", deals.get(position).getOfferName());
                        Utils.createEvent(FacebookSdk.getApplicationContext(), "offer_tile_click", params);

                        Intent intent = new Intent(activity, OfferApplicationDescriptionActivity.class);
                        intent.putExtra("ep", deals.get(position).getEp().toString());
                        intent.putExtra("offerDetail", deals.get(position));
                        intent.putExtra("isAdNetwork", deals.get(position).isAdnetwork());
                        intent.putExtra("offer_status_description", false);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }
                });
                if (installThroughWall) {
                    holder.installButton.setVisibility(View.VISIBLE);
                    // Offline shows a network error dialog. CPL or APK shows a loading box and
                    // requests the install link with the boolean argument false, with no
                    // notification check. Any other type checks notification access on API 18 and
                    // up and shows the permission dialog when it is off; otherwise it calls
                    // installOffer, which passes true. getOfferType must be non-null here.
                    holder.installLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!InternetCheck.getInstance(activity).isOnline()) {
                                new CommonDialog(activity).Show("Network error: Can't connect to servers. Please verify your Internet connection.");
                            } else if (deals.get(position).getOfferType().equalsIgnoreCase("CPL") || deals.get(position).getOfferType().equalsIgnoreCase("APK")) {
                                LoadingBox.showLoadingDialog(activity, "Loading...");
                                Adjust.trackEvent(new AdjustEvent("8drh9c"));
                                new CommonApiCalls(activity).getInstallLinkServerCall(deals.get(position).getOfferName(),
                                        deals.get(position).getEp().toString(), false,
                                        deals.get(position).isAdnetwork(),
                                        deals.get(position).getOfferType(),
                                        deals.get(position).getOfferValue());

                                tracker.send(new HitBuilders.EventBuilder()
                                        .setCategory("Offer Wall")
                                        .setAction("Fill Form Clicked")
                                        .setLabel(Prefs.with(activity).getString("deviceId", "") + " OfferName : " + deals.get(position).getOfferName())
                                        .build());

                                PayloadBuilder attr = new PayloadBuilder();
                                attr.putAttrString("Offer_Name", deals.get(position).getOfferName()).putAttrFloat("Offer_Value", deals.get(position).getOfferValue())
                                        .putAttrString("Offer_Type", deals.get(position).getOfferType());
                                moEHelper.trackEvent("OfferWall_Tile_CTA_Click", attr);

                            } else {
                                // JELLY_BEAN_MR2 is API 18; below it, the notification check is
                                // skipped and the offer is installed at once.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                                    Log.d("OfferWallAdapter", "Check : " + Utils.checkNotificationEnabled(activity));
                                    if (!Utils.checkNotificationEnabled(activity)) {
                                        showNotificationPermissionDialog(position);
                                    } else {
                                        installOffer(deals.get(position));
                                    }
                                } else {
                                    installOffer(deals.get(position));
                                }

                                tracker.send(new HitBuilders.EventBuilder()
                                        .setCategory("Offer Wall")
                                        .setAction("Install Or Register Clicked")
                                        .setLabel(Prefs.with(activity).getString("deviceId", "") + " OfferName : " + deals.get(position).getOfferName())
                                        .build());
                            }
                        }
                    });
                } else {
                    // With install-through-wall off, only the button is hidden.
                    holder.installButton.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Shows only the refresh layout. On retry, offline shows the connectivity dialog. Online, it
     * logs an event, asks refreshListener to reload, puts back the card background and removes
     * SHOWREFRESH rows from the list it was given (the adapter's own deals when called from
     * getView), notifying after each removal.
     */
    private void showRefreshTile(final ViewHolder holder, final ArrayList<DealsListModel> deals) {
        holder.contentContainer.setVisibility(View.GONE);
        holder.videoLayout.setVisibility(View.GONE);
        holder.layoutRefreshOffers.setVisibility(View.VISIBLE);
        holder.refreshOffersText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!InternetCheck.getInstance(FacebookSdk.getApplicationContext()).isOnline()) {
                    Utils.dialogInternetConnectivity(activity);
                } else {
                    Utils.createEvent(activity.getApplicationContext(), "offer_retry_click", null);
                    refreshListener.refreshOffers();
                    // setBackground exists only from API 16, so older devices use the deprecated
                    // setBackgroundDrawable.
                    if (Build.VERSION.SDK_INT < 16) {
                        holder.rootLayout.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.card_background));
                    } else {
                        holder.rootLayout.setBackground(activity.getResources().getDrawable(R.drawable.card_background));
                    }
                    for (int i = 0; i < deals.size(); i++) {
                        if (deals.get(i) != null && deals.get(i).getDistributor() != null && deals.get(i).getDistributor().equals("SHOWREFRESH")) {
                            deals.remove(i);
                            notifyDataSetChanged();
                        }
                    }
                }

            }
        });

        // Transparent background for the refresh row. getView swaps the card drawable back in when
        // this view is reused for another row.
        ColorDrawable cd = new ColorDrawable(0x00000000);
        if (Build.VERSION.SDK_INT < 16) {
            holder.rootLayout.setBackgroundDrawable(cd);
        } else {
            holder.rootLayout.setBackground(cd);
        }
    }

    /**
     * Enable logs the choice and opens the notification-listener settings without installing. Not
     * Now logs the choice and installs the deal at position, read from deals when the button is
     * pressed. The deprecated setButton2 places Enable on the negative slot and setButton places
     * Not Now on the positive one.
     */
    private void showNotificationPermissionDialog(int position) {
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setTitle("Enable Notifications");
        dialog.setMessage("Please enable notifications for this app so that we can make your experience much better.");
        dialog.setButton2("Enable", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                PayloadBuilder properties = new PayloadBuilder();
                properties.putAttrBoolean("Enabled", true);
                moEHelper.trackEvent("Notification_Permission", properties);
                dialog.dismiss();
                Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
                activity.startActivity(intent);
            }
        });
        dialog.setButton("Not Now", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                PayloadBuilder properties = new PayloadBuilder();
                properties.putAttrBoolean("Enabled", false);
                moEHelper.trackEvent("Notification_Permission", properties);
                dialog.dismiss();
                installOffer(deals.get(position));
            }
        });
        dialog.show();

    }

    /**
     * Logs Adjust and MoEngage CTA events, shows a loading box and requests the install link with
     * the boolean argument true. It then saves the offer's name, package, type, data usage, ep,
     * retention flag and value under several Prefs keys, overwriting any earlier offer's values.
     * getEp must be non-null, because toString is called on it.
     */
    private void installOffer(DealsListModel deal) {

        Adjust.trackEvent(new AdjustEvent("8drh9c"));
        PayloadBuilder attr = new PayloadBuilder();
        attr.putAttrString("Offer_Name", deal.getOfferName()).putAttrFloat("Offer_Value", deal.getOfferValue())
                .putAttrString("Offer_Type", deal.getOfferType());
        moEHelper.trackEvent("OfferWall_Tile_CTA_Click", attr);
        LoadingBox.showLoadingDialog(activity, "Loading...");
        new CommonApiCalls(activity).getInstallLinkServerCall(deal.getOfferName(),
                deal.getEp().toString(), true,
                deal.isAdnetwork(),
                deal.getOfferType(),
                deal.getOfferValue());

        Log.d("OfferDetails", "PackageName : " + deal.getPkgName());
        // Two key sets hold overlapping values, the notification keys and the in-app keys; both
        // are written on every install.
        Prefs.with(activity).save("packageNameNotification", deal.getPkgName());
        Prefs.with(activity).save("appNameNotification", deal.getOfferName());
        Prefs.with(activity).save("epStr", deal.getEp().toString());

        Log.d("OfferDesc", "DetailsForInAPP : " + deal.getOfferName() + deal.getPkgName() +deal.getOfferType()+deal.getAvgDataUsage()+deal.getEp()+deal.getRetActive());

        Prefs.with(activity).save("appNameInApp", deal.getOfferName());
        Prefs.with(activity).save("packageNameInApp", deal.getPkgName());
        Prefs.with(activity).save("offerType",deal.getOfferType());
        Prefs.with(activity).save("avgDataUsage",deal.getAvgDataUsage());
        Prefs.with(activity).save("epInApp",deal.getEp());
        Prefs.with(activity).save("retActiveInApp",deal.getRetActive());
        Prefs.with(activity).save("offerValueInApp",String.valueOf(deal.getOfferValue()));
    }

    /**
     * Sends the email together with the app version and stored deviceId, through a client built
     * from the saved cokkiesInfo value. Retrofit's enqueue delivers both callbacks on the Android
     * main thread, so the dialogs and activity starts in them are allowed.
     */
    private void verifyEmail(String email) {
        LoadingBox.showLoadingDialog(activity, "Please wait...");
        RestClient.getApiServicePojoWithUserIdPassword(Prefs.with(activity).getString("cokkiesInfo", "")).apiCallVerifyEmail(Utils.appVersion(activity),
                Prefs.with(activity).getString("deviceId", ""), email).enqueue(new retrofit2.Callback<ResponseCodeDataModel>() {
            @Override
            public void onResponse(Call<ResponseCodeDataModel> call, Response<ResponseCodeDataModel> response) {
                ResponseCodeDataModel responseBody = response.body();
                Gson gson = new Gson();
                String json = gson.toJson(responseBody);
                Log.d(TAG, "success : " + json);

                // The loading box is dismissed before any branch, including the null-body case, so
                // it never stays on screen.
                if (LoadingBox.isDialogShowing())
                    LoadingBox.dismissLoadingDialog();

                // A null body, which Retrofit gives for a non-2xx status, is only logged, and the
                // email dialog stays open.
                if (responseBody == null) {
                    Utils.createAPILog("/pcuser/VerifyEmail", response.message());
                    return;
                }

                // On 200 it shows the server message and closes the email dialog, and 3 s later
                // offers the device's email apps with this adapter as the error callback.
                if (responseBody.getResponseCode() == 200) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            Utils.showEmailApps(activity, OfferWallAdapter.this);
                        }
                    }, 3000L);

                    new CommonDialog(activity).Show(responseBody.getResponseOutputModel().getMsg());
                    if (emailDialog != null && emailDialog.isShowing())
                        emailDialog.dismiss();
                } else if (responseBody.getResponseCode() == 496 || responseBody.getResponseCode() == 499) {
                    Utils.createAPILog("/pcuser/VerifyEmail", responseBody.getResponseMessage());
                    new CommonDialog(activity).Show(responseBody.getResponseMessage());
                    Prefs.with(activity).save("verifiedUser", "0");
                    Prefs.with(activity).save("deviceToken", "");
                    Prefs.with(activity).save("cokkiesInfo", "");

                    Log.d("TAG", "Cleared");

                    Intent intent = new Intent(activity, SplashLoginScreenActivity.class);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    activity.finish();
                } else {
                    // Any other code logs the server message and shows it, keeping the email
                    // dialog open for another attempt.
                    Utils.createAPILog("/pcuser/VerifyEmail", responseBody.getResponseMessage());
                    new CommonDialog(activity).Show(responseBody.getResponseMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseCodeDataModel> call, Throwable t) {
                // A transport failure is only logged; the loading box is closed and the user sees
                // no message.
                Utils.createAPILog("/pcuser/VerifyEmail", t.getMessage());
                if (LoadingBox.isDialogShowing())
                    LoadingBox.dismissLoadingDialog();
            }
        });
    }

    /**
     * Builds a new dialog on every call, replacing emailDialog, and prefills it with the strip's
     * email with the cursor at the end. Verify trims the input, validates it and on success calls
     * verifyEmail; the dialog stays open until a 200 reply. getVerifyEmailStrip must be non-null.
     */
    public void showEmailVerificationDialogBox() {
        emailDialog = new Dialog(activity);
        emailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // FILL_PARENT is the older name for MATCH_PARENT: the dialog fills the width and wraps its
        // height.
        emailDialog.getWindow().setLayout(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        emailDialog.setContentView(R.layout.layout_input_email);
        emailDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        emailDialog.setCanceledOnTouchOutside(true);
        emailDialog.setCancelable(true);

        // Both views are read by the listener below, so they must stay effectively final.
        EditText emailField = (EditText) emailDialog.findViewById(R.id.etEmail);
        Button verifyButton = (Button) emailDialog.findViewById(R.id.buttonVerifyEmail);

        if (dealListModel.getOutput().getVerifyEmailStrip().getEmailId() != null &&
                !dealListModel.getOutput().getVerifyEmailStrip().getEmailId().isEmpty()) {
            emailField.setText(dealListModel.getOutput().getVerifyEmailStrip().getEmailId());
            emailField.setSelection(emailField.getText().length());
        }

        verifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isValidEmail(emailField.getText().toString().trim())) {
                    verifyEmail(emailField.getText().toString().trim());
                }
            }
        });

        emailField.setTypeface(FontHelperClass.dinProRegular(activity));
        verifyButton.setTypeface(FontHelperClass.dinProBold(activity));

        emailDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

            }
        });

        // The dialog is shown only while the activity is not finishing, because showing a window
        // for a finishing activity can fail. The screen-view hit below is sent either way.
        if (!activity.isFinishing()) {
            emailDialog.show();
            Utils.createEvent(FacebookSdk.getApplicationContext(), "offer_wall_verify_tile_popup", null);
        }

        //Tracking
        tracker.setScreenName("Email Verification");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Empty input and input rejected by ValidationHelperClass each show their own dialog and
     * return false. The caller has already trimmed the input, so whitespace alone counts as empty.
     */
    private boolean isValidEmail(String email) {
        if (email.isEmpty()) {
            new CommonDialog(activity).Show("Email cannot be empty");
            return false;
        } else {
            ValidationHelperClass validate = new ValidationHelperClass();
            if (!validate.setEmailValidate(email)) {
                new CommonDialog(activity).Show("Please Enter Valid Email.");
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public void showError(BottomSheetDialog sheetDialog) {
        Log.d("", "");
        sheetDialog.cancel();
        new CommonDialog(activity).Show("We are not able to open app. Please open it manually");

    }

    /**
     * Releases the rewarded video ad and clears its listener and reference. Any exception thrown
     * along the way is printed and swallowed, so the caller never sees it.
     */
    public void destroyFB() {
        try {
            rewardedVideoAd.destroy();
            rewardedVideoAd.setAdListener(null);
            rewardedVideoAd = null;
            Log.d("", "");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class ViewHolder {
        LinearLayout rootLayout;
        LinearLayout videoLayout;
        LinearLayout layoutWatchVideo;
        LinearLayout surveyLayout;

        LinearLayout layoutGiveSurvey;
        LinearLayout layoutRefreshOffers;
        @BindView(R.id.layoutWatchAdColonyVideo)
        LinearLayout layoutWatchAdColonyVideo;
        @BindView(R.id.layoutWatchStartAppVideo)
        LinearLayout layoutWatchStartAppVideo;
        @BindView(R.id.layoutWatchLeadboltVideo)
        LinearLayout layoutWatchLeadboltVideo;
        @BindView(R.id.layoutWatchUnityVideo)
        LinearLayout layoutWatchUnityVideo;
        @BindView(R.id.layoutWatchKiipVideo)
        LinearLayout layoutWatchKiipVideo;
        @BindView(R.id.layoutWatchFacebookVideo)
        LinearLayout layoutWatchFacebookVideo;
        @BindView(R.id.layoutWatchVungleVideo)
        LinearLayout layoutWatchVungleVideo;
        @BindView(R.id.layoutWatchAdGemVideo)
        LinearLayout layoutWatchAdGemVideo;
        @BindView(R.id.layoutWatchRayJumpVideo)
        LinearLayout layoutWatchRayJumpVideo;

        @BindView(R.id.adColonyVideoLayout)
        LinearLayout adColonyVideoLayout;
        @BindView(R.id.adColonyVideoLayoutRelative)
        RelativeLayout adColonyVideoLayoutRelative;
        @BindView(R.id.adGemVideoLayout)
        LinearLayout adGemVideoLayout;
        @BindView(R.id.adGemVideoLayoutRelative)
        RelativeLayout adGemVideoLayoutRelative;
        @BindView(R.id.facebookVideoLayout)
        LinearLayout facebookVideoLayout;
        @BindView(R.id.facebookVideoLayoutRelative)
        RelativeLayout facebookVideoLayoutRelative;
        @BindView(R.id.unityVideoLayout)
        LinearLayout unityVideoLayout;
        @BindView(R.id.unityVideoLayoutRelative)
        RelativeLayout unityVideoLayoutRelative;
        @BindView(R.id.kiipVideoLayout)
        LinearLayout kiipVideoLayout;
        @BindView(R.id.kiipVideoLayoutRelative)
        RelativeLayout kiipVideoLayoutRelative;
        @BindView(R.id.vungleVideoLayout)
        LinearLayout vungleVideoLayout;
        @BindView(R.id.vungleVideoLayoutRelative)
        RelativeLayout vungleVideoLayoutRelative;
        @BindView(R.id.leadboltVideoLayout)
        LinearLayout leadboltVideoLayout;
        @BindView(R.id.leadboltVideoLayoutRelative)
        RelativeLayout leadboltVideoLayoutRelative;
        @BindView(R.id.startAppVideoLayout)
        LinearLayout startAppVideoLayout;
        @BindView(R.id.startAppVideoLayoutRelative)
        RelativeLayout startAppVideoLayoutRelative;
        @BindView(R.id.rayjumpVideoLayout)
        LinearLayout rayjumpVideoLayout;
        @BindView(R.id.rayjumpVideoLayoutRelative)
        RelativeLayout rayjumpVideoLayoutRelative;

        RelativeLayout installLayout;
        RelativeLayout videoLayoutRelative;
        RelativeLayout surveyLayoutRelative;

        ImageView appIcon;
        TextView appNameText;
        TextView appTypeText;
        TextView appDescriptionText;
        TextView appAmountText;
        TextView installButton;
        TextView watchAndEarnText;
        TextView refreshOffersText;
        TextView giveSurveyEarnText;
        ImageView exclusiveIcon;

        FrameLayout contentContainer;
        FrameLayout adContainer;
        @BindView(R.id.textPoweredByUnity)
        TextView textPoweredByUnity;
        @BindView(R.id.textPoweredByFacebook)
        TextView textPoweredByFacebook;
        @BindView(R.id.textPoweredByAdGem)
        TextView textPoweredByAdGem;
        @BindView(R.id.textPoweredByRayJump)
        TextView textPoweredByRayJump;
        @BindView(R.id.textPoweredByVungle)
        TextView textPoweredByVungle;
        @BindView(R.id.textPoweredByKiip)
        TextView textPoweredByKiip;
        @BindView(R.id.textPoweredByLeadbolt)
        TextView textPoweredByLeadbolt;
        @BindView(R.id.textPoweredByStartApp)
        TextView textPoweredByStartApp;
        @BindView(R.id.textPoweredByAdColony)
        TextView textPoweredByAdColony;

        RelativeLayout mainLayout;

        public ViewHolder(View layout) {
            ButterKnife.bind(this, layout);
        }
    }
}
