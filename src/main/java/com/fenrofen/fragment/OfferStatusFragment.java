/*
 * Page that lists the user's offer statuses. When its view is created it registers itself with
 * HomeScreenActivity as the offer-status refresh target and binds a DealStatusAdapter. Each later
 * onRefreshFragment call replaces the adapter's data with the statuses from the new offer list.
 */
package com.fenrofen.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.fenrofen.HomeScreenActivity;
import com.fenrofen.R;
import com.fenrofen.adapter.DealStatusAdapter;
import com.fenrofen.interfaces.FragmentRefreshInterface;
import com.fenrofen.obejctClasses.DealListClassModel;

/**
 * Home page 1: the status of the offers the user has started.
 */
public class OfferStatusFragment extends Fragment implements FragmentRefreshInterface {

    /**
     * Created in onCreateView, and onRefreshFragment uses it, so a refresh is expected only after
     * the view exists.
     */
    DealStatusAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root view is itself the ListView, so it is cast and returned directly.
        ListView listView = (ListView) inflater.inflate(R.layout.fragment_offer_status, container, false);
        ((HomeScreenActivity) getActivity()).setFragmentRefreshInterfaceOfferStatus(this);
        adapter = new DealStatusAdapter(getActivity());
        listView.setAdapter(adapter);
        return listView;
    }

    @Override
    public void onRefreshFragment(DealListClassModel dealListClassModel) {
        adapter.setData(dealListClassModel.getOutput().getOfferStatuses());
    }

    /**
     * Retry and progress are shown on the offer wall only.
     */
    @Override
    public void showRetryButton() {
    }

    @Override
    public void showProgressBar() {
    }
}
