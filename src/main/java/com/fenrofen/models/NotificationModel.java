package com.fenrofen.models;

/**
 * A notification the app posted from a push, as kept in the app's database: its title, its text
 * and when it was posted (milliseconds).
 */
public class NotificationModel {
    String title;
    String text;
    long time;

    public NotificationModel(String title, String text, long time) {
        this.title = title;
        this.text = text;
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public long getTime() {
        return time;
    }
}
