package com.fenrofen.enums;

/** App a referral link is shared through. */
public enum ReferralShareAppType {
    whatsapp, telegram, messenger
}
