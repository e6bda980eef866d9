package com.moengage.core.model;

import android.text.TextUtils;

import java.util.Objects;

/**
 * Stands in for the MoEngage SDK's traffic source (where a session came from).
 */
public class TrafficSource {
    public String source;
    public String medium;
    public String campaignName;

    public static boolean isEmpty(TrafficSource trafficSource) {
        return trafficSource == null || (TextUtils.isEmpty(trafficSource.source)
                && TextUtils.isEmpty(trafficSource.medium) && TextUtils.isEmpty(trafficSource.campaignName));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TrafficSource)) return false;
        TrafficSource that = (TrafficSource) o;
        return Objects.equals(source, that.source) && Objects.equals(medium, that.medium)
                && Objects.equals(campaignName, that.campaignName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(source, medium, campaignName);
    }
}
