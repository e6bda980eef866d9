package com.moengage.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

/**
 * Stands in for the MoEngage SDK's logger. Prints to logcat under "MoEngage" when the app is
 * debuggable or logs were enabled for a signed build. Levels: 1 failures, 2 errors, 4 debug,
 * 5 verbose; a message shows when its level is at most the level set.
 */
public class Logger {
    private static final String TAG = "MoEngage";
    private static int logLevel = 2;
    private static boolean enabled;

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static void setLogStatus(boolean status) {
        enabled = status;
    }

    public static void enableDebugLog(Context context) {
        if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            enabled = true;
        }
    }

    public static void v(String message) {
        if (enabled && logLevel >= 5) Log.v(TAG, message);
    }

    public static void d(String message) {
        if (enabled && logLevel >= 4) Log.d(TAG, message);
    }

    public static void e(String message) {
        e(message, null);
    }

    public static void e(String message, Throwable t) {
        if (enabled && logLevel >= 2) Log.e(TAG, message, t);
    }

    public static void f(String message) {
        f(message, null);
    }

    public static void f(String message, Throwable t) {
        if (enabled && logLevel >= 1) Log.e(TAG, message, t);
    }
}
