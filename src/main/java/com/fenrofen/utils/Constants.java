/*
 * Holds process-wide mutable settings as public statics with plain getters and setters. Because
 * the fields are public, callers can bypass the accessors.
 */
package com.fenrofen.utils;

public class Constants {
    /**
     * The defaults 11 and 30 apply until a setter runs.
     */
    public static int hour = 11;
    public static int minute = 30;
    public static String title = "Frizza" ;
    public static String desc = "Frizza" ;
    /**
     * isActive starts false, and both picture fields start null until set.
     */
    public static boolean isActive;
    public static String bigPicture;
    public static String smallPicture;

    /**
     * Each accessor reads or writes the shared static directly, with no validation or
     * synchronization, so a value set from one screen is seen by every other.
     */
    public static int getHour() {
        return hour;
    }

    public static void setHour(int hour) {
        Constants.hour = hour;
    }

    public static int getMinute() {
        return minute;
    }

    public static void setMinute(int minute) {
        Constants.minute = minute;
    }

    public static String getTitle() {
        return title;
    }

    public static void setTitle(String title) {
        Constants.title = title;
    }

    public static String getDesc() {
        return desc;
    }

    public static void setDesc(String desc) {
        Constants.desc = desc;
    }

    public static boolean isIsActive() {
        return isActive;
    }

    public static void setIsActive(boolean isActive) {
        Constants.isActive = isActive;
    }

    public static String getBigPicture() {
        return bigPicture;
    }

    public static void setBigPicture(String bigPicture) {
        Constants.bigPicture = bigPicture;
    }

    public static String getSmallPicture() {
        return smallPicture;
    }

    public static void setSmallPicture(String smallPicture) {
        Constants.smallPicture = smallPicture;
    }
}
