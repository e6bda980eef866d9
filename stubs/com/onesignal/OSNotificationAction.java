// Stand-in for OneSignal's OSNotificationAction.
package com.onesignal;

public class OSNotificationAction {
    public enum ActionType { Opened }

    public ActionType type;

    OSNotificationAction(ActionType type) {
        this.type = type;
    }
}
