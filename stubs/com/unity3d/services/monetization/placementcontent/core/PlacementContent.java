// Stand-in for Unity Ads' PlacementContent (never delivered by the stand-in).
package com.unity3d.services.monetization.placementcontent.core;

public class PlacementContent {
    public String getType() {
        return "NO_FILL";
    }
}
