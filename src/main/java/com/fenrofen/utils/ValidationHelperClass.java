package com.fenrofen.utils;

import android.util.Patterns;

public class ValidationHelperClass {

    /**
     * true when the text is an e-mail address.
     */
    public boolean setEmailValidate(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
