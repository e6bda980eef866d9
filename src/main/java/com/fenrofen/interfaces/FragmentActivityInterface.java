package com.fenrofen.interfaces;

/** Offer-wall page to its activity. */
public interface FragmentActivityInterface {
    void resetApiCount();
}
