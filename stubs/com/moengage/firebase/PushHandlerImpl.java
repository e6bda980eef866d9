package com.moengage.firebase;

import android.content.Context;
import android.os.Bundle;

import com.moengage.push.PushHandler;
import com.moengage.push.TokenHandler;
import com.moengage.pushbase.MoEPushHelper;

import java.util.Map;

/**
 * Stands in for the MoEngage SDK's FCM push module: payloads go to MoEPushHelper, tokens FCM gives
 * MoEFireBaseMessagingService to TokenHandler.
 */
public class PushHandlerImpl implements PushHandler {
    private static PushHandlerImpl instance;

    public static synchronized PushHandlerImpl getInstance() {
        if (instance == null) {
            instance = new PushHandlerImpl();
        }
        return instance;
    }

    public void onNewToken(Context context, String token) {
        TokenHandler.getInstance().processToken(context, token, TokenHandler.TOKEN_BY_MOE);
    }

    @Override
    public void handlePushPayload(Context context, Bundle payload) {
        MoEPushHelper.getInstance().handlePushPayload(context, payload);
    }

    @Override
    public void handlePushPayload(Context context, Map<String, String> payload) {
        MoEPushHelper.getInstance().handlePushPayload(context, payload);
    }
}
