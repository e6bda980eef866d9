/*
 * Holds two user-facing message texts as public static, non-final fields.
 */
package com.fenrofen.utils.dialogBox;

public class SuccessMessage {
    public static String ERR_WEBVIEW = "Something Went Wrong";
    public static String PROFILE_SAVED = "Changes Saved";
}
