/*
 * Plain holder for one status record: a timestamp, package name, current action, callback time,
 * attempt count and server response. It is set through the constructor and changed through
 * setters, and it has no Gson annotations. It has the same shape as AppsUsageModel, with
 * currentAction in place of appUsage.
 */
package com.fenrofen.obejctClasses;

public class StatusDataModel {
    String packageName, currentAction, timeStamp, callbackTime, serverResponse;
    int attempts;

    /**
     * Here attempts is the fifth argument, after callbackTime, whereas AppsUsageModel takes
     * attempts fourth. Passing the int in the other class's position fails to compile, but
     * swapping any two of the five Strings compiles without error.
     */
    public StatusDataModel(String timeStamp, String packageName, String currentAction, String callbackTime, int attempts, String serverResponse) {
        this.timeStamp = timeStamp;
        this.packageName = packageName;
        this.currentAction = currentAction;
        this.callbackTime = callbackTime;
        this.attempts = attempts;
        this.serverResponse = serverResponse;
    }

    public String getCallbackTime() {
        return callbackTime;
    }

    public void setCallbackTime(String callbackTime) {
        this.callbackTime = callbackTime;
    }

    public int getAttempts() {
        return attempts;
    }

    public void setAttempts(int attempts) {
        this.attempts = attempts;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getCurrentAction() {
        return currentAction;
    }

    public void setCurrentAction(String currentAction) {
        this.currentAction = currentAction;
    }

    public String getServerResponse() {
        return serverResponse;
    }

    public void setServerResponse(String serverResponse) {
        this.serverResponse = serverResponse;
    }
}
