package com.fenrofen.enums;

/** Ad network whose rewarded video has finished. */
public enum AdVideoSource {
    UNITY, STARTAPP, ADCOLONY, APPLOVIN
}
