package com.moe.pushlibrary.providers;

import android.content.Context;
import android.net.Uri;

/**
 * Stands in for the MoEngage SDK's content URIs, served by MoEProvider.
 */
public class MoEDataContract {

    static String getAuthority(Context context) {
        return context.getPackageName() + ".moengage.provider";
    }

    public static class UserAttributeEntity {
        public static Uri getContentUri(Context context) {
            return Uri.parse("content://" + getAuthority(context) + "/userattributes");
        }
    }
}
