package com.fenrofen.interfaces;

/** "Learn more" tapped on the referral screen. */
public interface LearnMoreTxtClickListener {
    void showVideoSteps();
}
