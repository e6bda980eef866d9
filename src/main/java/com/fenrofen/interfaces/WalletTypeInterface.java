package com.fenrofen.interfaces;

import com.fenrofen.fragment.PaytmPassbookFragmentInterface;

/** Wallet tab chosen on the redeem page. */
public interface WalletTypeInterface {
    void SelectedWallet(PaytmPassbookFragmentInterface.SelectedWallet selectedWallet);
}
