/*
 * Builds the referral share text, finds every activity that accepts a plain-text ACTION_SEND, and
 * lists them in a four-column grid dialog through DealBatooAdapter, which receives the apps, the
 * text and the request code as a string. shareTextOnApp sends the text straight to one chosen
 * activity and starts it for a result, so the Context it gets must be an Activity or the cast
 * fails.
 */
package com.fenrofen.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.Window;
import android.widget.GridView;

import com.fenrofen.adapter.DealBatooAdapter;

import java.util.List;

/**
 * Referral sharing: a dialog of the apps that take shared text, and the share to the one picked.
 */
public class ActivityUtilsHelperClass {

    private static final int SHARE_REQUEST_CODE = 1;

    public static void shareTextOnApp(Context context, ResolveInfo resolveInfo, String appLabel, String shareText, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, shareText);
        // Naming the exact package and activity sends the text to that app alone, so no system
        // chooser appears.
        intent.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /** The text a referral is shared with, whichever way it is shared. */
    static String referralShareText(String referLink, String referralCode, String amount) {
        return "Use my referral code " + referralCode + " and earn Rs " + amount + ". " + referLink;
    }

    public static void showDialogBoxShare(Activity activity, String referLink, String referralCode, String amount) {
        // The same text Utils.shareReferral sends, so every share path words the referral alike.
        String shareText = referralShareText(referLink, referralCode, amount);
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        // Flags 0 means no filtering; an empty list leaves the adapter with no apps to show.
        List<ResolveInfo> apps = activity.getPackageManager().queryIntentActivities(sendIntent, 0);

        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        GridView grid = new GridView(activity);
        grid.setNumColumns(4);
        grid.setAdapter(new DealBatooAdapter(activity, apps, shareText, String.valueOf(SHARE_REQUEST_CODE)));
        dialog.setContentView(grid);
        dialog.show();
    }
}
