package com.moengage.core.model;

import com.moengage.core.utils.JsonBuilder;

/**
 * Stands in for the MoEngage SDK's request base: app id, default query parameters and user id.
 */
public class BaseRequest {
    public final String appId;
    public final JsonBuilder defaultParams;
    public final String uniqueId;

    public BaseRequest(String appId, JsonBuilder defaultParams, String uniqueId) {
        this.appId = appId;
        this.defaultParams = defaultParams;
        this.uniqueId = uniqueId;
    }

    protected BaseRequest(BaseRequest request) {
        this(request.appId, request.defaultParams, request.uniqueId);
    }
}
