/*
 * Handles the install-referrer broadcast until the Prefs flag installSourceSent is true. Each
 * handled broadcast logs the referrer to the analytics Tracker and MoEHelper, splits it into
 * parent and child codes, and posts them with sendReferrerCodes. sendReferrerCodes runs
 * asynchronously through Retrofit and sets installSourceSent only on a response code of 200, so a
 * failed or rejected send leaves the next broadcast free to repeat the whole path, including the
 * tracking.
 */
package com.fenrofen.utils.referrerData;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.moe.pushlibrary.MoEHelper;
import com.moe.pushlibrary.PayloadBuilder;
import com.fenrofen.AnalyticalApplicationClass;
import com.fenrofen.obejctClasses.responseData.ResponseCodeDataModel;
import com.fenrofen.retrofit.RestClient;
import com.fenrofen.utils.Log;
import com.fenrofen.utils.Utils;
import com.fenrofen.utils.sharedpreferences.Prefs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReferrerInstallReceiver extends BroadcastReceiver {

    MoEHelper moEHelper = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        moEHelper = MoEHelper.getInstance(context);

        if (!Prefs.with(context).getBoolean("installSourceSent", false)) {
            AnalyticalApplicationClass analyticalApplicationClass = (AnalyticalApplicationClass) context.getApplicationContext();
            Tracker tracker = analyticalApplicationClass.getDefaultTracker();

            Log.d("abc broadcast", "inside referrer broadcast");
            String referrer = intent.getStringExtra("referrer");
            Toast.makeText(analyticalApplicationClass, "referrer: " + referrer, Toast.LENGTH_SHORT).show();
            tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("INSTALL REFERRER")
                    .setAction("DEVICE ID : " + Prefs.with(context).getString("deviceId", ""))
                    .setLabel("referrer " + referrer)
                    .build());

            // The MoEHelper event and user attribute are recorded even when referrer is null or
            // too short to be sent.
            PayloadBuilder pbSource = new PayloadBuilder();
            pbSource.putAttrString("Source", referrer);
            moEHelper.trackEvent("Referrer", pbSource);
            moEHelper.setUserAttribute("Source", referrer);

            // A null referrer or one of length 0 to 2 sends nothing. A referrer of at least 8
            // characters starting with "PC" is split after its eighth character, e.g.
            // "PC123456abc" gives parent "PC123456" and child "abc"; exactly 8 characters gives an
            // empty child.
            if (referrer != null && referrer.length() > 2) {
                if (referrer.length() >= 8 && referrer.substring(0, 2).equals("PC")) {
                    Log.d("installReferrer", "referrer " + referrer.substring(0, 8));
                    Log.d("installReferrer", "referrer " + referrer.substring(8, referrer.length()));
                    String parentRef = referrer.substring(0, 8);
                    String childRef = referrer.substring(8, referrer.length());

                    Prefs.with(context.getApplicationContext()).save("referrerCode", parentRef);
                    Prefs.with(context.getApplicationContext()).save("otherReferrerCode", childRef);

                    sendReferrerCodes(context, parentRef, childRef);
                } else {
                    // Any other referrer, including a "PC" one shorter than 8 characters, is sent
                    // whole as the child code with an empty parent code.
                    Log.d("installReferrer", "referrer " + referrer);
                    Prefs.with(context.getApplicationContext()).save("otherReferrerCode", referrer);
                    sendReferrerCodes(context, "", referrer);
                }
            } else {
                Log.d("abc referrer", "not received");
            }
        }
    }

    public void sendReferrerCodes(final Context context, String parentRef, String childRef) {
        Log.d("installReferrer", "inside Send Referrer code");
        String android_id = Settings.Secure.getString(context.getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // The call carries the cookie string stored under cokkiesInfo, the app version and the
        // device's ANDROID_ID; enqueue returns at once, so onReceive finishes before any result
        // arrives.
        Call<ResponseCodeDataModel> referrerCodes = RestClient
                .getApiServicePojoWithUserIdPassword(Prefs.with(context).getString("cokkiesInfo", ""))
                .apiCallSendReferrerCodes(Utils.appVersion(context), android_id, childRef, parentRef);

        referrerCodes.enqueue(new Callback<ResponseCodeDataModel>() {
            @Override
            public void onResponse(Call<ResponseCodeDataModel> call, Response<ResponseCodeDataModel> response) {
                //Check the response code.
                final ResponseCodeDataModel responseCodeDataModel = response.body();
                Gson gson = new Gson();
                Log.d("installReferrer", "Response : " + gson.toJson(responseCodeDataModel));
                // A null body, which Retrofit gives for an unsuccessful HTTP status, or any
                // response code other than 200 goes to Utils.createAPILog with the body's message
                // when present and the HTTP message otherwise.
                if (responseCodeDataModel != null && responseCodeDataModel.getResponseCode() == 200) {
                    Prefs.with(context).save("installSourceSent", true);
                } else {
                    Utils.createAPILog("/pcextra/FrizzaInstallSource", responseCodeDataModel != null
                            ? responseCodeDataModel.getResponseMessage() : response.message());
                }
            }

            @Override
            public void onFailure(Call<ResponseCodeDataModel> call, Throwable t) {
                Utils.createAPILog("/pcextra/FrizzaInstallSource", t.getMessage());
            }
        });
    }
}
