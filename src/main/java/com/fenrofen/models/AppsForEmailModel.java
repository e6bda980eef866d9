/*
 * Holds an app's label, icon and package name, set only through the constructor and read back
 * through getters, with no checks on the values.
 */
package com.fenrofen.models;

import android.graphics.drawable.Drawable;

/**
 * An installed mail app, read from the PackageManager.
 */
public class AppsForEmailModel {
    private String appName;
    private Drawable icon;
    private String packageName;

    public AppsForEmailModel(String appName, Drawable icon, String packageName) {
        this.appName = appName;
        this.icon = icon;
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getPackageName() {
        return packageName;
    }
}
