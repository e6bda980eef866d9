package com.moengage.pushbase.activities;

import android.app.Activity;
import android.os.Bundle;

import com.moengage.pushbase.MoEPushHelper;
import com.moengage.pushbase.push.PushMessageListener;

/**
 * Stands in for the MoEngage SDK's notification tap target: logs the click and lets the app's
 * listener open the screen, then closes.
 */
public class PushTracker extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            PushMessageListener listener = MoEPushHelper.getInstance().getMessageListener();
            listener.logNotificationClicked(getApplicationContext(), getIntent());
            listener.onHandleRedirection(this, extras);
        }
        finish();
    }
}
