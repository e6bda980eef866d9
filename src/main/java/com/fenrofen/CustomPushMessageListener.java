package com.fenrofen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.FacebookSdk;
import com.moengage.pushbase.push.PushMessageListener;
import com.fenrofen.utils.Utils;
import com.fenrofen.utils.sharedpreferences.Prefs;

/**
 * Routes notification taps. Unverified users always go to the splash screen, flags 23 and 25 open
 * game screens, and every other payload uses MoEngage's default handling.
 */
public class CustomPushMessageListener extends PushMessageListener {
    @Override
    public void onHandleRedirection(Activity activity, Bundle extras) {
        // verifiedUser defaults to "0", so a user with no stored value is treated as unverified.
        if (!Prefs.with(FacebookSdk.getApplicationContext()).getString("verifiedUser","0").equals("1"))
        {
            Intent splashIntent = new Intent(activity, SplashLoginScreenActivity.class);
            splashIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(splashIntent);
        }
        else if(extras.get("flag") != null && extras.get("flag") != ""  && (extras.get("flag").equals(String.valueOf(25))  || extras.get("flag").equals(String.valueOf(23))))
        {
            openRedirectScreen((String)extras.get("flag"),activity, (String)extras.get("id"),(String)extras.get("category"),(String)extras.get("gameUrl"),(String)extras.get("icon"),(String)extras.get("gameName"),(String)extras.get("gameSource"));
        }
        else {
            /**
             * User was verified
             */
            super.onHandleRedirection(activity, extras);
        }

    }

    /**
     * Flag 23 needs all six fields non-empty, and flag 25 needs id and category. Anything less
     * falls back to GamingHomeActivity. id must parse as a number (an int for 25), or parsing throws.
     */
    private void openRedirectScreen(String flag,Activity activity,String id,String category,String gameUrl,String icon,String gameName,String gameSlAbc) {

        if(flag.equals(String.valueOf(23)) && id != null && !id.equals("") && category!= null && !category.equals("") && gameUrl!=null && !gameUrl.equals("") && icon!=null && !icon.equals("") && gameName!=null && !gameName.equals("") && gameSlAbc!=null && !gameSlAbc.equals(""))
        {
            Intent myIntent = new Intent(activity,GamePlayingActivity.class);
            myIntent.putExtra("gameUrl",gameUrl);
            myIntent.putExtra("icon",icon);
            myIntent.putExtra("gameId",Long.parseLong(id));
            myIntent.putExtra("gameCategory",category);
            myIntent.putExtra("gameName",gameName);
            myIntent.putExtra("gameSource",gameSlAbc);
            myIntent.putExtra("gameOpenFromPN",true);
            myIntent.setAction(Intent.ACTION_MAIN);
            myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            myIntent.addCategory(Intent.CATEGORY_LAUNCHER);

            // For sources with Custom Tabs enabled, the home screen receives gameUrl instead, and
            // the GamePlayingActivity intent is never started.
            if(Utils.isCCTEnableForGameSource(gameSlAbc)) {
                Intent homeIntentWhenCCTEnable = new Intent(activity,GamingHomeActivity.class);
                homeIntentWhenCCTEnable.putExtra("gameUrl",gameUrl);
                homeIntentWhenCCTEnable.setAction(Intent.ACTION_MAIN);
                homeIntentWhenCCTEnable.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                homeIntentWhenCCTEnable.addCategory(Intent.CATEGORY_LAUNCHER);
                activity.startActivity(homeIntentWhenCCTEnable);
            }
            else {
                activity.startActivity(myIntent);
            }
        }
        else if(flag.equals(String.valueOf(25)) && id != null && !id.equals("") && category!= null && !category.equals(""))
        {
            Intent categoryActivityIntent = new Intent(activity,GameCategoryActivity.class);
            categoryActivityIntent.putExtra("categoryName",category);
            categoryActivityIntent.putExtra("categoryId",Integer.parseInt(id));
            categoryActivityIntent.putExtra("gameOpenFromPN",true);
            categoryActivityIntent.setAction(Intent.ACTION_MAIN);
            categoryActivityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            categoryActivityIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            activity.startActivity(categoryActivityIntent);
        }
        else
        {
            Intent myIntent = new Intent(activity,GamingHomeActivity.class);
            myIntent.setAction(Intent.ACTION_MAIN);
            myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            myIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            activity.startActivity(myIntent);
        }

    }
}
