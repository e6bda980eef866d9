// Stand-in for Truecaller's TrueProfile.
package com.truecaller.android.sdk;

public class TrueProfile {
    public String phoneNumber;
    public String email;
}
