package com.moengage.location;

import android.content.Context;

/**
 * Stands in for the MoEngage SDK's geofence module, which this build does not have: there are no
 * geofences to remove.
 */
public class GeoManager {
    private static GeoManager instance;

    public static synchronized GeoManager getInstance() {
        if (instance == null) {
            instance = new GeoManager();
        }
        return instance;
    }

    public void removeGeoFences(Context context) {
    }
}
