/*
 * Sends an app-update report to the server and refreshes the user's MoEngage profile when the app
 * version has gone up since the last report. onReceive compares the version code saved in
 * preferences with the running app version. If the saved one is lower, it marks the user as
 * updated in MoEngage, stores the helper in a field and calls appUpdateHit. The Retrofit callback
 * saves the new version and pushes profile fields, including an age from calculateAge, through
 * that stored helper.
 */
package com.fenrofen.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.moe.pushlibrary.MoEHelper;
import com.moengage.core.model.AppStatus;
import com.fenrofen.models.AppUpdateResponseModel;
import com.fenrofen.models.AppUpdateResponseOutputDataModel;
import com.fenrofen.retrofit.RestClient;
import com.fenrofen.utils.Log;
import com.fenrofen.utils.Utils;
import com.fenrofen.utils.sharedpreferences.Prefs;

import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppUpdateReciever extends BroadcastReceiver {
    MoEHelper moEngageHelper = null;

    @Override
    public void onReceive(Context context, Intent intent) {

        // A missing saved value falls back to "88". For example, saved "88" and app version "90"
        // gives 88 < 90, so the report is sent. Equal versions send nothing. Both strings must
        // parse as integers or parseInt throws.
        if (Integer.parseInt(Prefs.with(context).getString("VERSION_CODE", "88")) < Integer.parseInt(Utils.appVersion(context))) {

            MoEHelper.getInstance(context.getApplicationContext()).setAppStatus(AppStatus.UPDATE); //upgrade user
            // The response callback in appUpdateHit reads this field, so it must be assigned
            // before appUpdateHit runs, as it is here.
            moEngageHelper = MoEHelper.getInstance(context);

            appUpdateHit(context);
        }

    }


    public void appUpdateHit(Context context) {
        // Sends the running app version and the Android version, plus the previously saved version
        // code. The version code is still the old value here, because it is only overwritten once
        // a response arrives.
        RestClient.getApiServicePojoWithUserIdPassword(Prefs.with(context).getString("cokkiesInfo",""))
                .postAppUpdate(Utils.appVersion(context),Utils.getAndroidVersion(),
                        Prefs.with(context).getString("VERSION_CODE", "88"))
                .enqueue(new Callback<AppUpdateResponseModel>() {
                    @Override
                    public void onResponse(Call<AppUpdateResponseModel> call, Response<AppUpdateResponseModel> response) {
                        // Runs on every response, including error statuses, before the body is
                        // checked. Once a response arrives the version is recorded and later
                        // broadcasts stop reporting. onFailure saves nothing, so the next
                        // broadcast tries again.
                        Prefs.with(context).save("VERSION_CODE", Utils.appVersion(context));

                        AppUpdateResponseModel responseM = response.body();
                        // Retrofit gives a null body for unsuccessful HTTP statuses. That case,
                        // and any missing level down to the profile, skips the profile update.
                        if (responseM != null && responseM.getOutput() != null && responseM.getOutput().getData() != null && responseM.getOutput().getData().getProfile() != null) {

                            AppUpdateResponseOutputDataModel outputDataModel = responseM.getOutput().getData();

                            if (outputDataModel.getProfile() != null) {

                                String dob = "";
                                int dy = 0;
                                int mnth = 0;
                                int yr = 0;
                                boolean dobParsed = false;
                                String date = outputDataModel.getProfile().getDateOfBirth();
                                // A missing or empty birth date becomes a non-numeric placeholder,
                                // so the parse below throws and dobParsed stays false. Age is then
                                // never sent.
                                if (date == null || date.equals("")) {
                                    dob = "YYYY-MM-DD";
                                } else {
                                    dob = date;
                                }

                                try {
                                    String[] dtParts = dob.split("-");
                                    yr = Integer.parseInt(dtParts[0]);
                                    mnth = Integer.parseInt(dtParts[1]);
                                    // Calendar months are zero-based. For example, "1990-07-15"
                                    // gives yr 1990, mnth 6 and dy 15.
                                    mnth -= 1;
                                    dy = Integer.parseInt(dtParts[2]);

                                    date = dy + "-" + (mnth + 1) + "-" + yr;
                                    dobParsed = true;

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Age is computed even when parsing failed, but it is only sent
                                // when dobParsed is true.
                                Integer userAge = calculateAge(yr, mnth, dy);

                                moEngageHelper.setFirstName(outputDataModel.getProfile().getFirstName());
                                moEngageHelper.setLastName(outputDataModel.getProfile().getLastName());
                                moEngageHelper.setEmail(outputDataModel.getProfile().getEmailId());
                                // Sends the date-of-birth string exactly as the server returned
                                // it, not the reformatted one.
                                moEngageHelper.setUserAttribute("Date_of_Birth", outputDataModel.getProfile().getDateOfBirth());
                                moEngageHelper.setGender(outputDataModel.getProfile().getGender());

                                if (dobParsed) {
                                    moEngageHelper.setUserAttribute("Age", userAge.intValue());
                                }

                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<AppUpdateResponseModel> call, Throwable t) {
                        // A network failure is only logged and leaves VERSION_CODE unchanged.
                        Log.d("", "");
                    }
                });
    }

    /**
     * The year difference is reduced by one when today's month and day are before the birth
     * month and day. For example, born 1990-07-15 and today 2024-03-01 gives 34 - 1 = 33.
     */
    private Integer calculateAge(int birthYear, int birthMonthm, int dayOfMonth) {

        Calendar dob = Calendar.getInstance();
        Calendar today = Calendar.getInstance();
        // Expects the zero-based month prepared in the callback. Calendar is lenient by default,
        // so out-of-range values roll over instead of throwing.
        dob.set(birthYear, birthMonthm, dayOfMonth);
        int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);
        if (today.get(Calendar.MONTH) < dob.get(Calendar.MONTH)
                || (today.get(Calendar.MONTH) == dob.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        Integer ageInt = new Integer(age);

        return ageInt;

    }

}
