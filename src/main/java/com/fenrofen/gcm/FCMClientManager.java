/*
 * Saves a push registration id in the app's private SharedPreferences, after first making sure
 * Google Play Services is usable. registerIfNeeded runs checkPlayServices on the calling thread
 * and, only when it passes, starts a background task. That task stores the registrationId field
 * together with the app's version code, then reports to the handler on the main thread. The static
 * getRegistrationId reads the same preferences file, so it needs no instance. The Activity passed
 * in serves as the context, as the host of the error dialog and as the screen closed when that
 * dialog goes away.
 */
package com.fenrofen.gcm;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.fenrofen.utils.Log;

public class FCMClientManager {


    public static final String TAG = "FCMClientManager";
    /**
     * Key under which storeRegistrationId writes the id and getRegistrationId reads it; both must
     * use the same string.
     */
    public static final String PROPERTY_REG_ID = "registration_id";

    private String registrationId;
    private String senderId;

    private Activity activity;


    public FCMClientManager(Activity activity,  String senderId)
    {
        this.activity = activity;
        this.senderId = senderId;
    }

    private static int getAppVersion(Context context)
    {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // The checked lookup failure is rethrown unchecked, so the caller stops instead of
            // storing a bogus version.
            throw new RuntimeException("Could not get package name: " + e);
        }
    }
    public static String getRegistrationId(Context context)
    {
        final SharedPreferences prefs = getGcmPreferences(context);
        // An absent key yields the "" default, and a stored empty string is treated the same way,
        // so callers only need to test isEmpty().
        String registrationId = prefs.getString(PROPERTY_REG_ID, "");

        if(registrationId.isEmpty())
        {
            Log.i(TAG, "Registration not found.");
            return "";
        }

        return registrationId;
    }
    private static SharedPreferences getGcmPreferences(Context context)
    {
        // The file is named after the package and opened in MODE_PRIVATE; the reader and the
        // writer both go through here, so they always reach the same file.
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /*
    * Register the device for GCM if needed
     */
    public void registerIfNeeded(final RegistrationCompletedHandler handler)
    {
        if(checkPlayServices())
        {
            register(handler);
        }
        else
        {
            Log.i(TAG, "No valid Google Play Services APK found.");
        }
    }

    private void register(final RegistrationCompletedHandler handler)
    {
        // doInBackground runs off the main thread, so the preference commit does not block the UI;
        // onPostExecute runs back on the main thread.
        new AsyncTask<Void, Void, String>() {


            @Override
            protected String doInBackground(Void... voids) {
                try {
                    Log.i(TAG, registrationId);
                    storeRegistrationId(getContext(), registrationId);
                }
                catch (Exception e)
                {
                    // onFailure is called on the background thread, and the task still returns
                    // normally, so onPostExecute runs afterwards with the same value.
                    handler.onFailure("Error :" + e.getMessage());
                }
                return registrationId;
            }

            @Override
            protected void onPostExecute(String row_id) {
                onRegistered(row_id);
            }

            protected void onRegistered(String regid)
            {
                // A null id skips onSuccess; a non-null one is always reported with
                // isNewRegistration set to true.
                if (regid != null) {
                    handler.onSuccess(regid, true);
                }
            }
        }.execute(null, null, null);
    }

    private void storeRegistrationId(Context context, String registrationId) {
        final SharedPreferences prefs = getGcmPreferences(context);
        int appVersion = getAppVersion(context);
        Log.i(TAG, "Saving regId on app version " + appVersion);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PROPERTY_REG_ID, registrationId);
        editor.putInt("6", appVersion);
        // commit writes synchronously, which is acceptable here because this runs on the
        // background thread.
        editor.commit();
    }
    public boolean checkPlayServices() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getContext());
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                // The dialog is built and shown through runOnUiThread because checkPlayServices
                // may be called from any thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(resultCode, activity, 9000);
                            errorDialog.setCancelable(false);
                            errorDialog.setCanceledOnTouchOutside(false);
                            errorDialog.show();
                            // The dialog cannot be cancelled, so it closes only through its own
                            // controls, and then the activity finishes; checkPlayServices has
                            // already returned false by that time.
                            errorDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    activity.finish();
                                }
                            });
                        }
                        catch (Exception ex)
                        {
                            ex.printStackTrace();
                        }
                    }
                });


            } else {
                Log.i(TAG, "This device is not supported.");
            }
            return false;
        }
        return true;
    }
    private Context getContext()
    {
        return activity;
    }

    /**
     * Callers must implement onSuccess; by default onFailure only logs under this class's tag.
     */
    public static abstract class RegistrationCompletedHandler {
        public abstract void onSuccess(String registrationId, boolean isNewRegistration);

        public void onFailure(String ex) {
            Log.e(FCMClientManager.TAG, ex);
        }
    }
}
