// Stand-in for Unity Ads' UnityAds (type only).
package com.unity3d.ads;

public class UnityAds {
    public enum FinishState {}
}
