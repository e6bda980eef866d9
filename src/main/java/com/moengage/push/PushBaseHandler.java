/*
 * Declares one hook that hands a push manager object to an implementation.
 */
package com.moengage.push;

public interface PushBaseHandler {
    void setPushMessageListener(Object pushManager);
}
