/*
 * Resolves the default handler of a plain http view intent, then walks every activity that handles
 * it, keeping those whose package also answers the Custom Tabs connection action. The default is
 * returned as soon as it is met; otherwise the first match in query order, or null when there is
 * none.
 */
package com.fenrofen.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsService;

/**
 * Picks the browser that opens Custom Tabs: the default browser when it supports them, else the
 * first one that does, else null.
 */
public class CustomTabsPackageHelper {

    public static String getPackageNameToUse(Context context) {
        PackageManager pm = context.getPackageManager();
        // Any http URL will do; it only serves to find the installed browsers.
        Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"));
        ResolveInfo defaultInfo = pm.resolveActivity(viewIntent, 0);
        // Null when nothing resolves, and then the equality check below never matches.
        String defaultPackage = defaultInfo != null && defaultInfo.activityInfo != null ? defaultInfo.activityInfo.packageName : null;
        String first = null;
        for (ResolveInfo info : pm.queryIntentActivities(viewIntent, 0)) {
            Intent service = new Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION);
            service.setPackage(info.activityInfo.packageName);
            // Non-null only when that package declares a service for the Custom Tabs connection
            // action.
            if (pm.resolveService(service, 0) != null) {
                if (info.activityInfo.packageName.equals(defaultPackage)) {
                    return defaultPackage;
                }
                if (first == null) {
                    first = info.activityInfo.packageName;
                }
            }
        }
        return first;
    }
}
