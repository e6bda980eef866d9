package com.fenrofen.interfaces;

/** Address lookup result from CheckForGPS. */
public interface AddressInterface {
    void addressCallBackSuccessListner(String address, String city, Double latitude, Double longitude);

    void addressCallBackFailureListner();
}
