/*
 * Displays wallet transaction history in a non-scrolling list with pull-to-refresh, while the
 * hosting PurseActivity makes the network call. When its view is created, the fragment registers
 * itself with the activity, binds the views, applies fonts and attaches an empty adapter. A swipe
 * asks the activity to fetch the history, or shows a connectivity dialog when offline. The
 * activity then delivers the result through onRefreshFragment, which stops the spinner, switches
 * between the list and the empty message, and may load a banner ad.
 */
package com.fenrofen.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenrofen.PurseActivity;
import com.fenrofen.R;
import com.fenrofen.adapter.PassbookAdapter;
import com.fenrofen.interfaces.FragmentUpdateWalletInterface;
import com.fenrofen.obejctClasses.AdUnitsModel;
import com.fenrofen.obejctClasses.walletHistory.WalletHistoryResponseModel;
import com.fenrofen.utils.AdmobAdsUtilsHelperClass;
import com.fenrofen.utils.FontHelperClass;
import com.fenrofen.utils.InternetCheck;
import com.fenrofen.utils.Log;
import com.fenrofen.utils.NonScrollListView;
import com.fenrofen.utils.Utils;

public class PassbookFragmentInterface extends Fragment implements SwipeRefreshLayout.OnRefreshListener, FragmentUpdateWalletInterface {

    View rootView;
    NonScrollListView listView;
    TextView recentTextView;
    LinearLayout emptyLayout, recentLayout;
    TextView emptyTextView, descriptionTextView;
    PurseActivity purseActivity;
    SwipeRefreshLayout swipeRefreshLayout;
    PassbookAdapter adapter;
    public PassbookFragmentInterface() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView= inflater.inflate(R.layout.fragment_wallet_history,container,false);
        // The cast throws ClassCastException if the host is not PurseActivity. Registering here
        // lets the activity push results into onRefreshFragment.
        purseActivity = (PurseActivity) getActivity();
        purseActivity.setFragmentUpdateWalletWalletInterfaceHistory(this);
        // Order matters: initialization binds the views that setFont and setDataUI then use.
        initialization();
        setFont();
        setDataUI();
        return rootView;
    }

    public void initialization() {
        listView = (NonScrollListView) rootView.findViewById(R.id.listViewWalletHistory);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.linearLayoutNothing);
        recentLayout = (LinearLayout) rootView.findViewById(R.id.linearLayoutRecent);
        emptyTextView = (TextView) rootView.findViewById(R.id.textViewNothing);
        descriptionTextView = (TextView) rootView.findViewById(R.id.textViewDescriptionN);
        recentTextView = (TextView) rootView.findViewById(R.id.textViewRecent);
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshWalletHistory);
        //Set the Listener on the SwipeRefreshLayout
        swipeRefreshLayout.setOnRefreshListener(this);
        //Give different color to the SwipeRefreshLayout defined in xml file
        swipeRefreshLayout.setColorScheme(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }

    public void setFont() {
        recentTextView.setTypeface(FontHelperClass.dinProRegular(purseActivity));
        emptyTextView.setTypeface(FontHelperClass.dinProMedium(purseActivity));
        descriptionTextView.setTypeface(FontHelperClass.dinProRegular(purseActivity));
    }

    public void setDataUI() {
        // The adapter starts without data; onRefreshFragment fills it through setData.
        adapter = new PassbookAdapter(getActivity());
        listView.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        // When offline, the spinner is stopped here because no result will arrive to stop it.
        if (!InternetCheck.getInstance(purseActivity.getApplicationContext()).isOnline()) {
            Utils.dialogInternetConnectivity(purseActivity);
            swipeRefreshLayout.setRefreshing(false);
        } else {
            // The spinner keeps running until the activity calls onRefreshFragment with the
            // result.
            purseActivity.walletHistoryServerCall(false);
        }
    }

    //walletHistoryServer Side onRefresh from activity
    @Override
    public void onRefreshFragment(WalletHistoryResponseModel walletHistoryResponseModel, Context context) {
        // Stops the spinner whether or not a swipe started it.
        swipeRefreshLayout.setRefreshing(false);
        Log.d("WalletGistoryDetails", walletHistoryResponseModel.getResponseModel().getWalletHistoryDetailModels().toString());
        // The response model and its list must be non-null here. For an empty list the adapter is
        // not updated, so it keeps any earlier rows while the recent section is hidden.
        if (walletHistoryResponseModel.getResponseModel().getWalletHistoryDetailModels().isEmpty()) {
            recentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            recentLayout.setVisibility(View.VISIBLE);
            adapter.setData(walletHistoryResponseModel.getResponseModel().getWalletHistoryDetailModels());
            Log.d("WalletGistoryDetails", walletHistoryResponseModel.getResponseModel().getWalletHistoryDetailModels().toString());
        }
        /**
         * For ADS
         */
        if (walletHistoryResponseModel.getResponseModel().getMobileAds() != null && (walletHistoryResponseModel.getResponseModel().getMobileAds().getDispFlag() == 1)) {
            // Ads load only when the server sends ad settings with dispFlag 1, and only the first
            // ad unit ID is used. Any exception, such as an empty unit list, is logged and ignored
            // so the history still shows.
            try {
                AdmobAdsUtilsHelperClass admobAdsUtilsHelperClass = new AdmobAdsUtilsHelperClass();
                admobAdsUtilsHelperClass.showAd(walletHistoryResponseModel.getResponseModel().getMobileAds().getAppId(),
                        ((AdUnitsModel) walletHistoryResponseModel.getResponseModel().getMobileAds().getAdUnitIds().get(0)).getAdUnitId(),
                        getActivity(), (FrameLayout) rootView.findViewById(R.id.adView));
            } catch (Exception e) {
                Log.d("ProfileExce", "Ex : " + e.getMessage());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onBackPress() {
        return false;
    }
}
