package com.fenrofen.interfaces;

/** OTP read from the SMS. */
public interface OtpListenerInterface {
    void setOtpData(String otp);
}
