/*
 * Plain holder for one app-usage record: a timestamp, package name, usage text, attempt count,
 * callback time and server response. It is filled once through the constructor and changed through
 * setters. It carries no Gson annotations, so unlike the other models here it is not tied to
 * snake_case JSON keys.
 */
package com.fenrofen.obejctClasses;

public class AppsUsageModel {
    String packageName, timeStamp, appUsage, callbackTime, serverResponse;
    int attempts;

    /**
     * Arguments start with timeStamp and then packageName, unlike the field declaration order.
     * Five of the six are Strings, so swapping two of them still compiles, and the order has to be
     * checked at every call site.
     */
    public AppsUsageModel(String timeStamp, String packageName, String appUsage, int attempts, String callbackTime, String serverResponse) {
        this.packageName = packageName;
        this.timeStamp = timeStamp;
        this.appUsage = appUsage;
        this.attempts = attempts;
        this.callbackTime = callbackTime;
        this.serverResponse = serverResponse;

    }

    public int getAttempts() {
        return attempts;
    }

    public void setAttempts(int attempts) {
        this.attempts = attempts;
    }

    public String getCallbackTime() {
        return callbackTime;
    }

    public void setCallbackTime(String callbackTime) {
        this.callbackTime = callbackTime;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getServerResponse() {
        return serverResponse;
    }

    public void setServerResponse(String serverResponse) {
        this.serverResponse = serverResponse;
    }

    public String getAppUsage() {
        return appUsage;
    }

    public void setAppUsage(String appUsage) {
        this.appUsage = appUsage;
    }
}
