package com.fenrofen.interfaces;

/** Mobile number verification finished. */
public interface VerificationInterface {
    void onVerificationCompleted();
}
