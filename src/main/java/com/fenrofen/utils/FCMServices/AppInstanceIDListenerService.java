/*
 * Empty class with no members or behavior.
 */
package com.fenrofen.utils.FCMServices;

public class AppInstanceIDListenerService {}
