package com.moe.pushlibrary.exceptions;

/**
 * Stands in for the MoEngage SDK's error for a call made before the app id is set.
 */
public class SDKNotInitializedException extends Exception {
    public SDKNotInitializedException(String message) {
        super(message);
    }
}
