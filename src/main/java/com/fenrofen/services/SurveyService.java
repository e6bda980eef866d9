package com.fenrofen.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.fenrofen.receiver.SurveyBroadcastReceiver;

/**
 * Background service kept alive: the system restarts it, and when it is destroyed it tells
 * SurveyBroadcastReceiver, which starts it again.
 */
public class SurveyService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        sendBroadcast(new Intent(this, SurveyBroadcastReceiver.class));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
