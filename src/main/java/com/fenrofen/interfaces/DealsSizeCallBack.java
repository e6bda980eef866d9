package com.fenrofen.interfaces;

import androidx.viewpager.widget.ViewPager;

/** Tells a strip page that its ViewPager changed page. */
public interface DealsSizeCallBack {
    void onViewPagerItemChanged(ViewPager viewPager);
}
