package com.moengage.firebase;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.moengage.core.Logger;
import com.moengage.pushbase.MoEPushHelper;

import java.util.Map;

/**
 * A Service that receives push messages and push tokens from Firebase Cloud Messaging.
 */
public class MoEFireBaseMessagingService extends FirebaseMessagingService {

    /** 
     * Called when a message is received.
     *
     * Defines how the push is handled, the payload should be passed to the {@link MoEPushHelper}
     * to process it.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            // FCM may hand over a null message. It is logged and ignored rather than dereferenced.
            if (remoteMessage == null) {
                Logger.e("MoEFireBaseMessagingService:onMessageReceived : RemoteMessage Null");
                return;
            }
            Map<String, String> payload = remoteMessage.getData();
            // Routing depends only on the data map. SDK pushes go to MoEPushHelper; anything else
            // goes to the registered listener with the full RemoteMessage.
            if (MoEPushHelper.getInstance().isFromMoEngagePlatform(payload)) {
                Logger.v("MoEFireBaseMessagingService onMessageReceived() : ExampleCo Push Received, Will try to show notification.");
                // The application context is passed so handlers get a context that outlives this
                // service instance.
                MoEPushHelper.getInstance().handlePushPayload(getApplicationContext(), payload);
            } else {
                Logger.v("MoEFireBaseMessagingService onMessageReceived() : Not a ExampleCo Payload, will try to trigger the callback if required.");
                MoEFireBaseHelper.getInstance().dispatchNonMoEngagePush(getApplicationContext(), remoteMessage);
            }
        } catch (Exception e) {
            Logger.e("MoEFireBaseMessagingService: onMessageReceived() : Exception ", e);
        }
    }

    /**
     * Called when a new push token is generated.
     *
     * @param token The token used for sending messages to this application instance.
     */
    @Override
    public void onNewToken(String token) {
        try {
            Logger.v("MoEFireBaseMessagingService: onNewToken() : Push Token " + token);
            // Token handling is delegated to PushHandlerImpl. Failures are only logged, so the
            // token from this callback is not retried here.
            PushHandlerImpl.getInstance().onNewToken(getApplicationContext(), token);
        } catch (Exception e) {
            Logger.f("MoEFireBaseMessagingService: onNewToken() : Exception ", e);
        }
    }
}
