package com.fenrofen.interfaces;

import java.util.List;
import com.fenrofen.obejctClasses.DealListClassModel;

/** Rewarded-video providers enabled for the offer wall. */
public interface RemoteConfigInterface {
    void videoProvider(List<Integer> videoProviders, DealListClassModel dealListClassModel);
}
