package com.fenrofen.utils.viewPagerAnimations;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The home banner's ViewPager.
 */
public class ViewPagerCustomDurationHelper extends ViewPager {

    public ViewPagerCustomDurationHelper(Context context) {
        super(context);
    }

    public ViewPagerCustomDurationHelper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
