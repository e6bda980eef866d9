/*
 * Starts SurveyService on every broadcast it receives, without reading anything from the incoming
 * intent. The log line describes the broadcast as the service having stopped.
 */
package com.fenrofen.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenrofen.services.SurveyService;
import com.fenrofen.utils.Log;

public class SurveyBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(SurveyBroadcastReceiver.class.getSimpleName(), "Service Stops! Oooooooooooooppppssssss!!!!");
        context.startService(new Intent(context,SurveyService.class));
    }
}
