package com.fenrofen.enums;

/** NPS bucket of a 0-10 rating. */
public enum NPSenum {
    Detractors, Passives, Promoters
}
