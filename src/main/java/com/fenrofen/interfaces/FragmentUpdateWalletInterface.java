package com.fenrofen.interfaces;

import android.content.Context;
import com.fenrofen.obejctClasses.walletHistory.WalletHistoryResponseModel;

/** Wallet screen to its redeem and history pages. */
public interface FragmentUpdateWalletInterface {
    void onRefreshFragment(WalletHistoryResponseModel walletHistoryResponseModel, Context context);

    /** true when the page consumed the back key. */
    boolean onBackPress();
}
