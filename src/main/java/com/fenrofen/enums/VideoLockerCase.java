package com.fenrofen.enums;

/** Video-locker popup case: no offers, enough offers, some offers. */
public enum VideoLockerCase {
    ZEROOFFERS, OFFERSAVAILABLE, SOMEOFFERS
}
