package com.fenrofen;

/**
 * Holds no state. The constructor and onActivityResume do nothing.
 */
public class BannerAdClass {

    public BannerAdClass(){

    }

    public void onActivityResume() {
    }
}
