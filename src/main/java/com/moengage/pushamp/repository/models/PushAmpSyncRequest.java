/*
 * Extends a base request, passed to the parent constructor, with the previous sync time and
 * whether the sync began on app open.
 */
package com.moengage.pushamp.repository.models;

import com.moengage.core.model.BaseRequest;

public class PushAmpSyncRequest extends BaseRequest {

    public final long lastSyncTime;
    public final boolean isFromAppOpen;

    public PushAmpSyncRequest(BaseRequest baseRequest, long lastSyncTime, boolean isFromAppOpen) {
        super(baseRequest);
        this.lastSyncTime = lastSyncTime;
        this.isFromAppOpen = isFromAppOpen;
    }
}
