package com.fenrofen.interfaces;

import com.fenrofen.obejctClasses.DealListClassModel;

/** Home screen to its offer-wall and offer-status pages. */
public interface FragmentRefreshInterface {
    void onRefreshFragment(DealListClassModel dealListClassModel);

    void showRetryButton();

    void showProgressBar();
}
