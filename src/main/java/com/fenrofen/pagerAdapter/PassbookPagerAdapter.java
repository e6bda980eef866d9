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
     * The pages last built; the calls below do nothing while they are null.
     */
    PaytmPassbookFragmentInterface redeemFragment;
    WalletHistoryTabsFragment historyFragment;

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
        historyFragment = new WalletHistoryTabsFragment();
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
        if (historyFragment != null) {
            historyFragment.selectNetwork();
        }
    }

    public void selectNetwork(int userId) {
        if (historyFragment != null) {
            historyFragment.selectNetwork(userId);
        }
    }
}
