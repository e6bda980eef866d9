/*
 * Parses the "notificationData" extra as JSON into FCMAlertData, opens a non-empty link with
 * ACTION_VIEW, and then finishes, so the activity never shows a screen of its own.
 */
package com.fenrofen.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.fenrofen.gcm.FCMAlertData;
import com.google.gson.Gson;

/**
 * Opened from a flag-9 push: opens the push's link in a viewer and closes.
 */
public class ApplicationServiceForLink extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FCMAlertData data = new Gson().fromJson(getIntent().getStringExtra("notificationData"), FCMAlertData.class);
        if (data != null && data.getLink() != null && !data.getLink().isEmpty()) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.getLink())));
        }
        // Reached as well when data is null or has no link, so such a push just closes.
        finish();
    }
}
