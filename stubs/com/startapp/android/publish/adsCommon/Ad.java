// Stand-in for StartApp's Ad (type only).
package com.startapp.android.publish.adsCommon;

public class Ad {
}
