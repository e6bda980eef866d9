package com.fenrofen.pagerAdapter;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;

import androidx.legacy.app.FragmentPagerAdapter;

import com.fenrofen.fragment.OfferStatusFragment;
import com.fenrofen.fragment.OfferWallFragment;
import com.fenrofen.interfaces.FragmentActivityInterface;
import com.fenrofen.obejctClasses.DealListClassModel;

/**
 * Home pages: 0 offer wall, 1 offer status. The pages reach the home screen through
 * getActivity() and get their data from it, so only the manager is kept.
 */
public class DashBoardPagerAdapter extends FragmentPagerAdapter {

    public DashBoardPagerAdapter(FragmentManager fm, Activity activity, FragmentActivityInterface fragmentActivityListener, DealListClassModel dealListClassModel) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new OfferWallFragment() : new OfferStatusFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
