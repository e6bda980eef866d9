// Stand-in for Unity Ads' UnityServices (type only).
package com.unity3d.services;

public class UnityServices {
    public enum UnityServicesError { INIT_SANITY_CHECK_FAIL }
}
