/*
 * Supplies two wallet history pages, personal activity and network activity, to a pager with fixed
 * titles. The network page is kept in a field when it is created, so userToHighlightInNetwork can
 * forward a position to it.
 */
package com.fenrofen.adapter;

import android.app.Fragment;
import android.app.FragmentManager;

import androidx.legacy.app.FragmentPagerAdapter;

import com.fenrofen.fragment.NetworkHistoryFragment;
import com.fenrofen.fragment.PassbookFragmentInterface;

public class WalletHistoryPagerAdapter extends FragmentPagerAdapter {

    boolean enabled = false;
    NetworkHistoryFragment networkFragment;

    public WalletHistoryPagerAdapter(FragmentManager fm , boolean isReferEnabled) {
        super(fm);
        this.enabled = isReferEnabled;
    }

    @Override
    public Fragment getItem(int i) {

        switch (i) {
            case 0:
                return new PassbookFragmentInterface();

            case 1:
                // Kept so later highlight requests can reach this fragment.
                networkFragment = new NetworkHistoryFragment();
                return networkFragment;



            default:
                return null;
        }

    }

    /**
     * Does nothing until page 1 has been created through getItem.
     */
    public void userToHighlightInNetwork(int position){
        if(networkFragment!=null){
            networkFragment.setUserIdToHighLight(position);
        }
    }

    @Override
    public int getCount() {
        // Fixed at two, matching the cases in getItem and getPageTitle.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        switch (position) {
            case 0:
                return "Your Activity";
            case 1:
                return "Network Activity";

            default:
                return null;
        }
    }
}
