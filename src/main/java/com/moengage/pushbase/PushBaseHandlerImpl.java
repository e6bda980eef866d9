/*
 * Hands a listener given as an Object to the push helper, which keeps it only if it is a
 * PushMessageListener.
 */
package com.moengage.pushbase;

import com.moengage.push.PushBaseHandler;

public class PushBaseHandlerImpl implements PushBaseHandler {
    @Override
    public void setPushMessageListener(Object messageListener) {
        MoEPushHelper.getInstance().setMessageListenerInternal(messageListener);
    }
}
