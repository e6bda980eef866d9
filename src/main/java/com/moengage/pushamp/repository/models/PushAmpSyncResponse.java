package com.moengage.pushamp.repository.models;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

public class PushAmpSyncResponse {

    // Indicates whether the sync succeeded.
    // If the client cannot talk to the server then should be false.
    public final boolean isSuccessful;
    @Nullable
    public final List<Map<String, String>> campaignList; // List of campaigns, null if none were received.

    public PushAmpSyncResponse(boolean isSuccessful) {
        this(isSuccessful, null);
    }

    public PushAmpSyncResponse(boolean isSuccessful, @Nullable List<Map<String, String>> campaignList) {
        this.isSuccessful = isSuccessful;
        this.campaignList = campaignList;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if(o == null || getClass() != o.getClass()) {
            return false;
        }
        PushAmpSyncResponse that = (PushAmpSyncResponse) o;

        if (isSuccessful != that.isSuccessful) {
            return false;
        }
        // Two null lists are equal, but a null list and an empty one are not. A body without
        // messagesInfo and one with an empty array therefore compare unequal.
        return campaignList != null ? campaignList.equals(that.campaignList) : that.campaignList == null;
    }
}
