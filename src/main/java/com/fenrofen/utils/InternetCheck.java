/*
 * Creates one instance on first use, holding the application context, and reports whether the
 * active network says it is connected.
 */
package com.fenrofen.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connectivity check, one instance bound to the application context.
 */
public class InternetCheck {

    private static InternetCheck instance;
    private final Context context;

    private InternetCheck(Context context) {
        this.context = context;
    }

    public static synchronized InternetCheck getInstance(Context context) {
        if (instance == null) {
            // The application context keeps an Activity from being held by the static field.
            instance = new InternetCheck(context.getApplicationContext());
        }
        return instance;
    }

    public boolean isOnline() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // No active network gives null, which counts as offline.
        return networkInfo != null && networkInfo.isConnected();
    }
}
