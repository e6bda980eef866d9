package com.fenrofen.pagerAdapter;

import android.app.Fragment;
import android.app.FragmentManager;

import androidx.legacy.app.FragmentPagerAdapter;

import com.fenrofen.fragment.PaytmPassbookFragmentInterface;
import com.fenrofen.fragment.WalletHistoryTabsFragment;
import com.fenrofen.interfaces.WalletTypeInterface;

/**
 * Wallet pages: 0 redeem, 1 history (own and network tabs).
 */
public class PassbookPagerAdapter extends FragmentPagerAdapter {

    WalletTypeInterface walletTypeListener;
    /**
     * The redeem page last built (changeWallet does nothing while it is null); the history page
     * exists from the start, so a tab chosen before it is shown is kept.
     */
    PaytmPassbookFragmentInterface redeemFragment;
    WalletHistoryTabsFragment historyFragment = new WalletHistoryTabsFragment();

    public PassbookPagerAdapter(FragmentManager fm, WalletTypeInterface walletTypeListener) {
        super(fm);
        this.walletTypeListener = walletTypeListener;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            redeemFragment = new PaytmPassbookFragmentInterface();
            redeemFragment.setWalletTypeInterface(walletTypeListener);
            return redeemFragment;
        }
        return historyFragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    public void changeWallet(PaytmPassbookFragmentInterface.SelectedWallet selectedWallet) {
        if (redeemFragment != null) {
            redeemFragment.setSelectedWallet(selectedWallet);
        }
    }

    public void selectNetwork() {
        historyFragment.selectNetwork();
    }

    public void selectNetwork(int userId) {
        historyFragment.selectNetwork(userId);
    }
}
