package com.fenrofen.interfaces;

/** Reload the offer wall. */
public interface RefreshOffersInterface {
    void refreshOffers();
}
