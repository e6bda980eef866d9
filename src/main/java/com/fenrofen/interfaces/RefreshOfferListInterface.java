package com.fenrofen.interfaces;

/** Reload the offer list after a daily check-in. */
public interface RefreshOfferListInterface {
    void refreshList();
}
