package com.fenrofen.enums;

/** Where the rate-us dialog was opened; the names go into event names. */
public enum RateUsSource {
    SIDEBAR, NOTIFICATION, MISC, PS
}
