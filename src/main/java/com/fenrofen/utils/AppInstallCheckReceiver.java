package com.fenrofen.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenrofen.InAppAndroidActivity;
import com.fenrofen.utils.sharedpreferences.Prefs;

/**
 * When the offer app last sent to install (Prefs "packageNameInApp") is installed, opens the
 * in-app banner that asks the user to open it.
 */
public class AppInstallCheckReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()) || intent.getData() == null) {
            return;
        }
        String packageName = intent.getData().getSchemeSpecificPart();
        if (packageName.equals(Prefs.with(context).getString("packageNameInApp", ""))) {
            context.startActivity(new Intent(context, InAppAndroidActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
