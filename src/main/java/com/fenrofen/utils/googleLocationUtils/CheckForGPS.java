/*
 * Checks that location settings allow high-accuracy updates, then takes one location fix and
 * reverse-geocodes it for a registered listener. checkGps builds and connects a Google API client
 * on first use, then asks the Settings API about a request with a 30 s interval and a 5 s fastest
 * interval. On success it starts LocationHelper, stores the first non-null fix in latitude and
 * longitude, stops updates, and has getAddressGoogleServerCall pass the address, city and
 * coordinates to the listener. When the settings need changing, it starts the system dialog with
 * REQUEST_CHECK_SETTINGS instead.
 */
package com.fenrofen.utils.googleLocationUtils;

import android.app.Activity;
import android.content.IntentSender;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.fenrofen.interfaces.AddressInterface;
import com.fenrofen.utils.Log;

import java.io.IOException;
import java.util.List;

public class CheckForGPS implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    Activity activity;
    String text = "";
    GoogleApiClient googleApiClient;
    /**
     * Request code given to startResolutionForResult; the host Activity's onActivityResult
     * receives it back with the outcome of the settings dialog.
     */
    public final static int REQUEST_CHECK_SETTINGS = 1000;
    /**
     * Last fix stored by the LocationHelper callback and read by getAddressGoogleServerCall;
     * public, and 0.0 until a fix arrives.
     */
    public double latitude;
    public double longitude;
    LocationHelper locationHelper;
    /**
     * Must be set through setCallBackListner before a fix arrives, because
     * getAddressGoogleServerCall calls it unconditionally.
     */
    AddressInterface addressListener;


    public CheckForGPS(Activity activity) {
        this.activity = activity;
    }

    public void checkGps() {
        Log.e("checkGps", addressListener + "");

        // The client is built and connected only once per instance, so repeated checkGps calls
        // reuse it; the settings check below runs on every call.
        if (googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(activity)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this).build();
            googleApiClient.connect();
        }
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(30 * 1000);
        locationRequest.setFastestInterval(5 * 1000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);
        // Marks location as required for the app to continue, which changes how the settings
        // dialog is presented.
        builder.setAlwaysShow(true);
        PendingResult result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(new ResultCallback() {
            @Override
            public void onResult(Result result) {
                final Status status = result.getStatus();
                LocationSettingsResult locationSettingsResult = (LocationSettingsResult) result;

                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        // All location settings are satisfied. The client can initialize location requests here.
                        locationHelper = new LocationHelper();
                        // Each successful check creates a new LocationHelper and replaces the
                        // field that gotLocation uses to stop updates; a null location is only
                        // logged.
                        locationHelper.getLocation(activity.getApplicationContext(), new LocationHelper.LocationResult() {
                            @Override
                            public void gotLocation(Location location) {
                                if (location != null) {
                                    latitude = location.getLatitude();
                                    longitude = location.getLongitude();
                                    Log.d("Myprofile_latlng", latitude + "," + longitude);
                                    // Updates are stopped after the first non-null fix, before the
                                    // coordinates are geocoded.
                                    locationHelper.stopGettingLocationUpdates();
                                    getAddressGoogleServerCall();
                                } else
                                    Log.e("TAG", "LocationResponseModel is null.");
                            }
                        });
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        // Location settings are not satisfied. But could be fixed by showing the user a dialog.
                        Log.e("TAG", "Resolution Required");
                        try {
                            // Starts the system dialog. The user's choice goes to the Activity's
                            // onActivityResult, and nothing in this class fetches a location
                            // afterwards, so checkGps has to be called again to get one.
                            status.startResolutionForResult(activity, REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException e) {
                            // Ignore the error.
                        }
                        break;
                    // Neither a dialog nor a callback follows, so the listener never hears back in
                    // this case.
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        // Location settings are not satisfied. However, we have no way to fix the settings so we won't show the dialog.
                        break;
                }
            }
        });
    }


    //get Address On Location Change
    public void getAddressGoogleServerCall() {
        // The fix's first address line and its locality as the city; "" when none is found.
        String address = "", city = "";
        // Asks Geocoder for at most one result at the stored coordinates. An IOException leaves
        // both strings empty, but the listener is still called.
        try {
            List<Address> addresses = new Geocoder(activity).getFromLocation(latitude, longitude, 1);
            if (addresses != null && !addresses.isEmpty()) {
                address = addresses.get(0).getAddressLine(0);
                // getLocality returns null when the locality is unknown, so city can reach the
                // listener as null even though it starts as "".
                city = addresses.get(0).getLocality();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        addressListener.addressCallBackSuccessListner(address, city, latitude, longitude);
    }

    public void setCallBackListner(AddressInterface addressInterface) {
        addressListener = addressInterface;
    }

    /**
     * Required by the interfaces but empty: connection state is not tracked, and checkGps does not
     * wait for onConnected.
     */
    @Override
    public void onConnected(Bundle bundle) {
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

}
