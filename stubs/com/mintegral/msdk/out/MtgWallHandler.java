// Stand-in for Mintegral's MtgWallHandler (plain): the offer wall has no offers, so startWall opens nothing.
package com.mintegral.msdk.out;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MtgWallHandler {
    public MtgWallHandler(Map<String, Object> properties, Context context) {
    }

    public static Map<String, Object> getWallProperties(String unitId) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("unit_id", unitId);
        return properties;
    }

    public void startWall() {
    }
}
