/*
 * Declares one no-argument callback, logoutComplete, for code that needs to react when logout
 * completes.
 */
package com.moengage.core.listeners;

public interface OnLogoutCompleteListener {
    void logoutComplete();
}
