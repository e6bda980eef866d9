package com.fenrofen.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.fenrofen.R;
import com.fenrofen.adapter.WalletHistoryPagerAdapter;

/**
 * Wallet page 1: the "Your Activity" and "Network Activity" tabs.
 */
public class WalletHistoryTabsFragment extends Fragment {

    ViewPager viewPager;
    WalletHistoryPagerAdapter adapter;
    /** The tab to show, kept when chosen before the view exists. */
    int tab;
    /** The user to highlight in the network tab, kept when chosen before the view exists. */
    Integer userToHighlight;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewPager = (ViewPager) inflater.inflate(R.layout.fragment_wallet_history_tabs, container, false);
        adapter = new WalletHistoryPagerAdapter(getChildFragmentManager(), true);
        viewPager.setAdapter(adapter);
        if (userToHighlight != null) {
            adapter.userToHighlightInNetwork(userToHighlight);
            userToHighlight = null;
        }
        viewPager.setCurrentItem(tab);
        return viewPager;
    }

    public void selectNetwork() {
        tab = 1;
        if (viewPager != null) {
            viewPager.setCurrentItem(1);
        }
    }

    public void selectNetwork(int userId) {
        selectNetwork();
        if (adapter != null) {
            adapter.userToHighlightInNetwork(userId);
        } else {
            userToHighlight = userId;
        }
    }
}
