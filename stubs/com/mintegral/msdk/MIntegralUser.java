// Stand-in for Mintegral's MIntegralUser (plain).
package com.mintegral.msdk;

public class MIntegralUser {
    public void setCustom(String custom) {
    }
}
