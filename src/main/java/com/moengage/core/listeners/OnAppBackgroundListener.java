package com.moengage.core.listeners;

/**
 * @exclude
 * Listener to listen for app going into background
 */
public interface OnAppBackgroundListener {
    /**
     * Takes no arguments; implementors learn only that backgrounding happens.
     */
    void goingToBackground();
}
