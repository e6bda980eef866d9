package com.fenrofen.utils.googleLocationUtils;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

/**
 * Location updates from the GPS and network providers, each fix handed to a LocationResult until
 * stopGettingLocationUpdates. With no provider enabled, or no location permission, the result gets
 * null at once.
 */
public class LocationHelper {

    private LocationManager locationManager;
    private LocationResult locationResult;

    private final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            locationResult.gotLocation(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public boolean getLocation(Context context, LocationResult result) {
        locationResult = result;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean started = false;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                if (locationManager.isProviderEnabled(provider)) {
                    locationManager.requestLocationUpdates(provider, 0, 0, listener);
                    started = true;
                }
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
        if (!started) {
            result.gotLocation(null);
        }
        return started;
    }

    public void stopGettingLocationUpdates() {
        if (locationManager != null) {
            locationManager.removeUpdates(listener);
        }
    }

    public abstract static class LocationResult {
        public abstract void gotLocation(Location location);
    }
}
