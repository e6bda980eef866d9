package com.fenrofen.interfaces;

/** Recharge amount tile picked; null when deselected. */
public interface PassbookRechargeCallback {
    void rechargeSelected(String amount);
}
