package com.fenrofen.interfaces;

/** Scroll direction of the offer list. */
public interface OfferListScrollListener {
    void listScrolled(boolean scrollingDown);
}
