/*
 * Strips a marker prefix from incoming push tokens, hands each result to an optional listener, and
 * syncs the token with the server when needed. If the token differs from the stored one, it tracks
 * a non-interactive token event and records the issuer as a device attribute. If the token
 * differs, or the stored token was never sent, it stores the token and asks the device-add manager
 * to register it. A lazily created singleton holds the listener, and processToken runs under a
 * private lock so that concurrent tokens are handled one at a time.
 */
package com.moengage.push;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.RestrictTo;

import com.moe.pushlibrary.MoEHelper;
import com.moe.pushlibrary.PayloadBuilder;
import com.moengage.core.ConfigurationProvider;
import com.moengage.core.Logger;
import com.moengage.core.MoEDispatcher;

import org.json.JSONObject;

/**
 * Processes push tokens, notifies the token listener and syncs new tokens with the server.
 */
public class TokenHandler {

    public static final String REG_ON_APP_OPEN = "REG_ON_APP_OPEN";
    public static final String REQ_REFRESH = "MOE_REG_REFRESH";
    public static final String REQ_DELETE_TOKEN = "MOE_DEL_TOK";
    public static final String REQ_REGISTRATION = "MOE_REG_REQ";
    private final Object lock = new Object();
    public static final String TOKEN_BY_MOE = "MoE";

    private final String registeredByKey = "registered_by";

    private PushManager.OnTokenReceivedListener tokenListener;

    private static TokenHandler instance;

    private TokenHandler() {
        //default constructor
    }

    /**
     * Creates the single instance on the first call; the class-level lock stops two threads that
     * both saw null from each building one.
     */
    public static TokenHandler getInstance() {
        if (instance == null) {
            synchronized (TokenHandler.class) {
                if (instance == null) {
                    instance = new TokenHandler();
                }
            }
        }
        return instance;
    }

    /**
     * Process Token when its New or Refresh
     *
     * @param context
     * @param token        - token
     * @param registeredBy - original issuer who generated the token( <b>MoE</b> / Other)
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void processToken(Context context, String token, String registeredBy) {
        // Null or empty tokens return before any listener call, storage or logging.
        if(TextUtils.isEmpty(token)) return;
        Logger.v("TokenHandler processToken() : Will try to process push token. Token: " + token + "\nregistered by: " + registeredBy);
        try {
            synchronized (lock) {
                token = stripIdPrefix(token);
                // The listener gets the stripped token on every call, even when the token is
                // unchanged.
                if (tokenListener != null) {
                    tokenListener.onTokenReceived(token);
                }

                String oldId = ConfigurationProvider.getInstance(context).getGCMToken();
                // True when nothing is stored yet or the stored token differs, so a repeat of the
                // same token skips the event and the issuer tracking.
                boolean isUpdating = isTokenUpdateNeeded(context, token);
                if (isUpdating) {
                    PayloadBuilder builder = new PayloadBuilder();
                    builder.putAttrString(registeredByKey, registeredBy);
                    builder.setNonInteractive();
                    MoEHelper.getInstance(context).trackEvent("TOKEN_EVENT", builder);
                    trackRegisteredBy(context, registeredBy);
                }

                // An unchanged token is still stored and registered again while the server has not
                // received it yet; isUpdating is set true here only so the log line reports that.
                if (isUpdating || (!ConfigurationProvider.getInstance(context).hasSentFcmTokenToServer())) {
                    isUpdating = true;
                    ConfigurationProvider.getInstance(context).setGCMToken(token);
                    MoEDispatcher.getInstance(context).getDeviceAddManager().registerFcmToken(context);
                }
                Logger.v("TokenHandler processToken() oldId: = " + oldId + " token = " + token + " --updating[true/false]: " + isUpdating);
            }
        } catch (Exception e) {
            // Any exception, including one from stripIdPrefix, is logged here rather than passed
            // to the caller.
            Logger.f("TokenHandler processToken() : Exception ", e);
        }
    }

    /**
     * Removes the seven character prefix from a token that starts with "|ID|".
     *
     * @param token push token
     * @return token without the prefix
     */
    private String stripIdPrefix(String token) {
        // Drops the first seven characters, so the three characters after the four-character
        // marker go too: "|ID|ab|tok" becomes "tok"; a marked token shorter than seven characters
        // makes substring throw.
        if(!TextUtils.isEmpty(token) && token.startsWith("|ID|")){
            return token.substring(7);
        }
        return token;
    }

    private boolean isTokenUpdateNeeded(Context context, String token) {
        if(!TextUtils.isEmpty(token)){
            String oldToken = ConfigurationProvider.getInstance(context).getGCMToken();
            return TextUtils.isEmpty(oldToken) || !token.equals(oldToken);
        }else
            return false;
    }

    /**
     * Receives the issuer name from processToken despite the parameter name, and sends it as the
     * moe_p_reg device attribute; JSON errors are logged, not thrown.
     */
    private void trackRegisteredBy(Context context, String token) {
        try {
            JSONObject object = new JSONObject();
            object.put("moe_p_reg", token);
            MoEDispatcher.getInstance(context).setDeviceAttribute(object);
        } catch (Exception e) {
            Logger.f("PushManager: trackDeviceAttributeForRegistration() : ", e);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    void setTokenListener(PushManager.OnTokenReceivedListener listener) {
        this.tokenListener = listener;
    }
}
