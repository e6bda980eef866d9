/*
 * Offer-wall page that registers with HomeScreenActivity as the offer-wall refresh target. It
 * shows a progress bar, a retry button or the offer list as the activity calls showProgressBar,
 * showRetryButton or onRefreshFragment. Each new list goes to an OfferWallAdapter, hides both the
 * progress bar and the retry button, and resets the activity's API counter. Scrolling reports its
 * direction to the activity each time the top visible row changes, and the retry button asks the
 * activity to reload the offers.
 */
package com.fenrofen.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.fenrofen.HomeScreenActivity;
import com.fenrofen.R;
import com.fenrofen.adapter.OfferWallAdapter;
import com.fenrofen.interfaces.FragmentRefreshInterface;
import com.fenrofen.obejctClasses.DealListClassModel;

/**
 * Home page 0: the offer wall. HomeScreenActivity pushes each offer list here.
 */
public class OfferWallFragment extends Fragment implements FragmentRefreshInterface {

    HomeScreenActivity homeScreenActivity;
    OfferWallAdapter adapter;
    View progressBar, retryButton;
    /**
     * Top visible row at the last reported scroll; it starts at 0.
     */
    int lastFirstVisibleItem;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_offer_wall, container, false);
        homeScreenActivity = (HomeScreenActivity) getActivity();
        homeScreenActivity.setFragmentRefreshInterfaceOfferWall(this);
        progressBar = rootView.findViewById(R.id.progressBarOfferWall);
        retryButton = rootView.findViewById(R.id.buttonRetryOfferWall);
        adapter = new OfferWallAdapter(homeScreenActivity, homeScreenActivity);
        ListView listView = rootView.findViewById(R.id.listViewOfferWall);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The direction is reported each time the top row changes.
                if (firstVisibleItem != lastFirstVisibleItem) {
                    // Example: the top row moving from 3 to 5 reports true (down); moving from 5
                    // to 2 reports false.
                    homeScreenActivity.listScrolled(firstVisibleItem > lastFirstVisibleItem);
                    lastFirstVisibleItem = firstVisibleItem;
                }
            }
        });
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                homeScreenActivity.refreshOffers();
            }
        });
        return rootView;
    }

    @Override
    public void onRefreshFragment(DealListClassModel dealListClassModel) {
        progressBar.setVisibility(View.GONE);
        retryButton.setVisibility(View.GONE);
        adapter.setData(dealListClassModel);
        // A list came, so the next failed load may again retry once on its own.
        homeScreenActivity.resetApiCount();
    }

    @Override
    public void showRetryButton() {
        // Each state hides the other view first, so the progress bar and the retry button are
        // never both visible.
        progressBar.setVisibility(View.GONE);
        retryButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgressBar() {
        retryButton.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        adapter.destroyFB();
    }
}
