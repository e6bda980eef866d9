/*
 * Lists the user's offers with their status and lets the user open an offer's details or act on it
 * again. setData copies the rows and refreshes the list. getView styles each row by its status
 * flag and wires two taps: the whole row opens OfferApplicationDescriptionActivity, while the
 * call-to-action label runs launchOffer after analytics events and a 500 ms delay. launchOffer
 * picks, by offer type and by whether the package passes Utils.isValidPackage, between opening the
 * app with a tracking call and a usage alarm, requesting an install link, or opening the store
 * page. startRetentionAlarm saves a start timestamp and a usage baseline in Prefs and schedules an
 * AlarmReceiver alarm for the package.
 */
package com.fenrofen.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.google.android.gms.analytics.Tracker;
import com.moe.pushlibrary.MoEHelper;
import com.moe.pushlibrary.PayloadBuilder;
import com.fenrofen.AnalyticalApplicationClass;
import com.fenrofen.OfferApplicationDescriptionActivity;
import com.fenrofen.R;
import com.fenrofen.obejctClasses.DealStatusModel;
import com.fenrofen.retrofit.CommonApiCalls;
import com.fenrofen.utils.FontHelperClass;
import com.fenrofen.utils.InternetCheck;
import com.fenrofen.utils.Log;
import com.fenrofen.utils.Utils;
import com.fenrofen.utils.appsReceiver.AlarmReceiver;
import com.fenrofen.utils.sharedpreferences.Prefs;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DealStatusAdapter extends BaseAdapter {

    /**
     * Starts empty and is replaced as a whole by setData. Every position used in getView and in
     * the click handlers indexes into whichever list is current.
     */
    ArrayList<DealStatusModel> models;
    Activity activity;
    Tracker tracker;
    /**
     * Used for the tile and call-to-action click events. It is fetched once in the constructor
     * from the activity.
     */
    MoEHelper moEHelper = null;

    private LayoutInflater inflater;
    private static final String[] requiredPermissions = {
            android.Manifest.permission.PACKAGE_USAGE_STATS
    };

    public DealStatusAdapter(Activity activity) {
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.activity = activity;
        models = new ArrayList<>();
        // The cast assumes the activity's Application is AnalyticalApplicationClass; any other
        // application class makes the constructor throw ClassCastException.
        AnalyticalApplicationClass app = (AnalyticalApplicationClass) activity.getApplication();
        tracker = app.getDefaultTracker();
        moEHelper = MoEHelper.getInstance(activity);
    }

    public void setData(List<DealStatusModel> models) {
        // Copies into a new list, so later changes to the caller's list do not reach the adapter.
        // A null argument throws from addAll.
        this.models = new ArrayList<>();
        this.models.addAll(models);
        // Must follow the swap so the list view asks getCount and getView again for the new rows.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself rather than the model; callers needing the offer read models
        // directly.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so the layout's own root params are not applied; the
            // params set just below give the row full width and content height instead.
            convertView = inflater.inflate(R.layout.list_item_offer_status, null);
            holder = new ViewHolder();

            holder.rootLayout = (LinearLayout) convertView.findViewById(R.id.root);
            holder.appStatusLayout = (LinearLayout) convertView.findViewById(R.id.linearLayoutAppStatus);
            holder.statusLayout = (LinearLayout) convertView.findViewById(R.id.linearLayoutStatus);

            holder.appIcon = (ImageView) convertView.findViewById(R.id.imageViewAppIcon);
            holder.appStatusIcon = (ImageView) convertView.findViewById(R.id.imageViewAppStatus);
            holder.exclusiveStatusIcon = (ImageView) convertView.findViewById(R.id.ivExclusiveStatus);

            holder.appNameText = (TextView) convertView.findViewById(R.id.textViewAppName);
            holder.appTypeText = (TextView) convertView.findViewById(R.id.textViewAppType);
            holder.appStatusText = (TextView) convertView.findViewById(R.id.textViewAppStatus);
            holder.installOfferStatusText = (TextView) convertView.findViewById(R.id.textViewInstallOfferStatus);

            AbsListView.LayoutParams params = new AbsListView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            holder.rootLayout.setLayoutParams(params);

            // Fonts are set only when the view is first inflated, since a recycled view keeps its
            // typefaces.
            holder.appNameText.setTypeface(FontHelperClass.dinProMedium(activity));
            holder.appTypeText.setTypeface(FontHelperClass.dinProMedium(activity));
            holder.appStatusText.setTypeface(FontHelperClass.dinProRegular(activity));

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Prefixing "" turns a null field into the text "null" instead of throwing.
        holder.appNameText.setText("" + models.get(position).getOfferName());
        holder.appTypeText.setText("" + models.get(position).getCategory());
        holder.appStatusText.setText("" + models.get(position).getStatus());

        Picasso.with(activity).load(models.get(position).getItemImage()).fit().into(holder.appIcon);

        // Flag "1" marks a completed step, flag "3" gets the share colour, and any other value,
        // including null-free strings such as "2", falls to the pending branch; a null flag throws
        // here. Each branch sets every visibility it touches, because a recycled row may still
        // carry another row's state.
        if (models.get(position).getStatusFlag().equals(String.valueOf(1))) {
            holder.appStatusLayout.setBackgroundDrawable(activity.getResources().getDrawable(R.color.step_completed_color));
            holder.installOfferStatusText.setVisibility(View.GONE);
            holder.appStatusIcon.setVisibility(View.VISIBLE);

            // A completed row gives the status area weight 2, while the other two branches give it
            // weight 1, so the status area takes a larger share of the row only when done.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
            params.weight = 2;
            holder.statusLayout.setLayoutParams(params);

            // The offer type is matched without case, so "cpat" and "CPAT" both show the exclusive
            // icon.
            if (models.get(position).getOfferType().equalsIgnoreCase("CPAT")) {
                holder.exclusiveStatusIcon.setVisibility(View.VISIBLE);
            } else {
                holder.exclusiveStatusIcon.setVisibility(View.GONE);
            }
        } else if (models.get(position).getStatusFlag().equals(String.valueOf(3))) {
            // Same call-to-action label rule as the pending branch: PURCHASE for CPAT offers and
            // BROWSE otherwise. The two branches differ only in background colour.
            holder.appStatusLayout.setBackgroundDrawable(activity.getResources().getDrawable(R.color.share_color));
            holder.installOfferStatusText.setVisibility(View.VISIBLE);
            if (models.get(position).getOfferType().equalsIgnoreCase("CPAT")) {
                holder.installOfferStatusText.setText("PURCHASE");
                holder.exclusiveStatusIcon.setVisibility(View.VISIBLE);
            } else {
                holder.installOfferStatusText.setText("BROWSE");
                holder.exclusiveStatusIcon.setVisibility(View.GONE);
            }

            holder.appStatusIcon.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
            params.weight = 1;
            holder.statusLayout.setLayoutParams(params);
        } else {
            holder.appStatusLayout.setBackgroundDrawable(activity.getResources().getDrawable(R.color.step_pending_color));
            holder.installOfferStatusText.setVisibility(View.VISIBLE);
            if (models.get(position).getOfferType().equalsIgnoreCase("CPAT")) {
                holder.installOfferStatusText.setText("PURCHASE");
                holder.exclusiveStatusIcon.setVisibility(View.VISIBLE);
            } else {
                holder.installOfferStatusText.setText("BROWSE");
                holder.exclusiveStatusIcon.setVisibility(View.GONE);
            }
            holder.appStatusIcon.setVisibility(View.GONE);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
            params.weight = 1;
            holder.statusLayout.setLayoutParams(params);
        }

        // Listeners are set on every bind so they capture the current position; a recycled row
        // would otherwise open the offer it was first built for.
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayloadBuilder p2 = new PayloadBuilder();
                p2.putAttrString("Offer_Name", models.get(position).getOfferName()).putAttrFloat("Offer_Value", models.get(position).getOfferValue())
                        .putAttrString("Offer_Type", models.get(position).getOfferType());
                moEHelper.trackEvent("OfferStatus_Tile_Click", p2);

                Bundle bundle = new Bundle();
                bundle.putString("offer", models.get(position).getOfferName());
                Utils.createEvent(activity.getApplicationContext(), "offer_status_click", bundle);
                // The description screen receives the offer's ep as a string, its ad-network flag,
                // and offer_status_description set to true.
                Intent intent = new Intent(activity, OfferApplicationDescriptionActivity.class);
                intent.putExtra("ep", models.get(position).getEp().toString());
                intent.putExtra("isAdNetwork", models.get(position).isAdnetwork());
                intent.putExtra("offer_status_description", true);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

        holder.installOfferStatusText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayloadBuilder p2 = new PayloadBuilder();
                p2.putAttrString("Offer_Name", models.get(position).getOfferName()).putAttrFloat("Offer_Value", models.get(position).getOfferValue())
                        .putAttrString("Offer_Type", models.get(position).getOfferType());
                moEHelper.trackEvent("OfferStatus_Tile_CTA_Click", p2);
                // The Adjust event token is a fixed string sent with every call-to-action tap.
                AdjustEvent adjustEvent = new AdjustEvent("nb5r88");
                Adjust.trackEvent(adjustEvent);

                // The Handler is created on the thread handling the click, so launchOffer runs
                // there 500 ms later.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The model is looked up when the delayed task runs, not at the moment of
                        // the tap.
                        launchOffer(models.get(position));
                    }
                }, 500);
            }
        });

        return convertView;
    }

    private void launchOffer(DealStatusModel status) {
        // CPL offers fall through every branch, so a tap on them does nothing beyond the analytics
        // events already sent.
        if (!status.getOfferType().equalsIgnoreCase("CPL")) {
            // A package that passes this check is opened directly. Otherwise the offer either
            // requests an install link (APK type) or opens the store page.
            if (Utils.isValidPackage(activity.getApplicationContext(), status.getPkgName())) {

                CommonApiCalls commonApiCalls;
                // Stays null if hashing throws either checked exception; the null token is still
                // passed to the tracking call below.
                String openAppToken = null;
                try {
                    // The token is a SHA1 of a fixed prefix joined with the offer's ep.
                    openAppToken = Utils.SHA1("<SECRET_KEY>:" + status.getEp());
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                commonApiCalls = new CommonApiCalls(activity.getApplicationContext());
                // Retention and non-retention paths run the same steps in the same order. They
                // differ only in the isRetention flag given to startRetentionAlarm, which decides
                // whether a usage report is scheduled.
                if (status.getRetActive() == 1) {
                    if (Utils.isApiHigherThan20()) {
                        // On API levels above 20, usage access is needed before opening the app.
                        // Without it the settings screen is shown and nothing else happens, so the
                        // user must tap again after granting access.
                        if (!Utils.canGetUsage(activity.getApplicationContext())) {
                            Intent usagePermissionIntent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                            try {
                                activity.startActivity(usagePermissionIntent);
                            } catch (ActivityNotFoundException e) {
                                // Reached only when no activity handles the usage access settings
                                // action; the app is then tracked and opened anyway, without
                                // waiting for the permission.
                                commonApiCalls.browseButtonTrackingServerCall(status.getEp(), openAppToken, "offer_status");
                                startRetentionAlarm(status, Utils.isApiHigherThan20(), true);
                                Utils.openApp(activity.getApplicationContext(), status.getPkgName());
                            }

                        } else {
                            // Order matters: the tracking call goes out first, then the alarm
                            // records its timestamp and usage baseline, and only then is the app
                            // opened, so the baseline predates the new session.
                            commonApiCalls.browseButtonTrackingServerCall(status.getEp(), openAppToken, "offer_status");
                            startRetentionAlarm(status, Utils.isApiHigherThan20(), true);
                            Utils.openApp(activity.getApplicationContext(), status.getPkgName());
                        }
                    } else {
                        commonApiCalls.browseButtonTrackingServerCall(status.getEp(), openAppToken, "offer_status");
                        startRetentionAlarm(status, Utils.isApiHigherThan20(), true);
                        Utils.openApp(activity.getApplicationContext(), status.getPkgName());
                    }
                } else {
                    // A retActive value other than 1 counts as non-retention.
                    Log.d("OfferApplication", "non retention");
                    if (Utils.isApiHigherThan20()) {
                        if (!Utils.canGetUsage(activity.getApplicationContext())) {
                            //Call intent for accessing usage data
                            Intent usagePermissionIntent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                            try {
                                activity.startActivity(usagePermissionIntent);
                            } catch (ActivityNotFoundException e) {
                                commonApiCalls.browseButtonTrackingServerCall(status.getEp(), openAppToken, "offer_status");
                                startRetentionAlarm(status, Utils.isApiHigherThan20(), false);
                                Utils.openApp(activity.getApplicationContext(), status.getPkgName());
                            }
                        } else {
                            Log.d("OfferApplication", "api higher than 20 non ret");
                            commonApiCalls.browseButtonTrackingServerCall(status.getEp(), openAppToken, "offer_status");
                            startRetentionAlarm(status, Utils.isApiHigherThan20(), false);
                            Utils.openApp(activity.getApplicationContext(), status.getPkgName());
                        }
                    } else {
                        Log.d("OfferApplication", "api higher than below 20 non ret");
                        commonApiCalls.browseButtonTrackingServerCall(status.getEp(), openAppToken, "offer_status");
                        startRetentionAlarm(status, Utils.isApiHigherThan20(), false);
                        Utils.openApp(activity.getApplicationContext(), status.getPkgName());
                    }
                }


            } else if (status.getOfferType().equalsIgnoreCase("APK")) {
                // The install link request sends the ad-network flag and offer value along with
                // the name and ep; any exception it throws is only printed.
                try {
                    CommonApiCalls commonApiCalls = new CommonApiCalls(activity);
                    commonApiCalls.getInstallLinkServerCall(status.getOfferName(), status.getEp().toString(), false, status.isAdnetwork(), status.getOfferType(), status.getOfferValue());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Opens the store's details page for the package through the market scheme. If
                    // no app can handle it, the exception is caught and printed, and the tap has
                    // no visible effect.
                    intent.setData(Uri.parse("market://details?id=" + status.getPkgName()));
                    activity.startActivity(intent);
                } catch (Exception use) {
                    use.printStackTrace();
                }
            }

        }
    }

   /**
    * isApiHigher selects between a delayed alarm with no usage baseline and an immediate alarm
    * with a usage baseline. isRetention is passed to the alarm and also decides whether a usage
    * report is scheduled.
    */
   private void startRetentionAlarm(final DealStatusModel status, boolean isApiHigher, final boolean isRetention) {
        // The start time is saved under "dts" so the alarm side can read it. The delayed report
        // below also sends it as its start timestamp.
        final String dts = Utils.dateToTimeStamp(new Date());
        Prefs.with(activity).save("dts", dts);
        // On API 20 and below, usage stats are not read; the alarm is set 500 ms later with false
        // as its third argument.
        if (!isApiHigher) {
            Log.d("retention", "startALarm for lower than 21 " + isRetention);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    new AlarmReceiver().setAlarm(activity.getApplicationContext(), status.getPkgName(), false, 0, isRetention);
                }
            }, 500);

        } else {
            ArrayList<String> packageName = new ArrayList<>();
            packageName.add(status.getPkgName());
            // Current usage for the single package becomes the baseline stored as
            // "previousUsageRetention" before the alarm is set.
            long usageData = Utils.getUsageData(activity.getApplicationContext(), packageName);
            Prefs.with(activity.getApplicationContext()).save("previousUsageRetention", usageData);
            Log.d("retention", "start alarm for  higher version");
            new AlarmReceiver().setAlarm(activity.getApplicationContext(), status.getPkgName(), true, 0, isRetention);
            // Only retention offers schedule this usage report.
            if (isRetention) {
                // The delay is 0 ms, so the task runs once the current message on this looper
                // finishes, not after five seconds as its log text says.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("In_Handler", "running after 5 Sec");
                        Log.d("retention", "handler after 5 sec");
                        ArrayList<String> arrayList = new ArrayList<>();
                        arrayList.add(status.getPkgName());
                        // Reads back the baseline saved above; 0 is the default if none was
                        // stored.
                        long previousTime = Prefs.with(activity.getApplicationContext()).getLong("previousUsageRetention", 0);
                        long currentTime = Utils.getUsageData(activity.getApplicationContext(), arrayList);
                        // totalTime only feeds the log line. The server call sends the timestamps,
                        // not this difference.
                        long totalTime = currentTime - previousTime;
                        InternetCheck internetCheck = InternetCheck.getInstance(activity.getApplicationContext());
                        // When offline, no report is sent, but the baseline is still moved forward
                        // below.
                        if (internetCheck.isOnline()) {
                            Log.d("retention_time", "offer after 5 pre : " + previousTime + " curr : " + currentTime + " tot : " + totalTime);
                            CommonApiCalls commonApiCalls = new CommonApiCalls(activity.getApplicationContext());
                            // Reports the package with the fixed value "5", the saved start
                            // timestamp and the current time.
                            commonApiCalls.appUsageServerCall(status.getPkgName(), String.valueOf(5), dts, Utils.dateToTimeStamp(new Date()), false);

                        }
                        // The current reading becomes the new baseline, so the next reading is
                        // measured from here.
                        Prefs.with(activity.getApplicationContext()).save("previousUsageRetention", currentTime);

                    }
                }, 00);
            }
        }
    }

    /**
     * Caches the row's views in the view's tag so getView can rebind a recycled row without
     * looking them up again.
     */
    public static class ViewHolder {
        ImageView appIcon, appStatusIcon, exclusiveStatusIcon;
        TextView appNameText, appTypeText, appStatusText, installOfferStatusText;
        LinearLayout rootLayout, appStatusLayout, statusLayout;
    }
}
