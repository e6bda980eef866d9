/*
 * Holds the parts of one HTTP call: URI, method, headers, optional JSON body, content type and
 * timeout. All fields are final, and only code in this package can construct one, as
 * RequestBuilder.build does.
 */
package com.moengage.core.rest;

import android.net.Uri;

import java.util.Map;

import org.json.JSONObject;

public class Request {
    public final Uri uri;
    public final RequestBuilder.RequestType requestType;
    public final Map<String, String> headersMap;

    /**
     * Request body in a JSONObject Form, this will be sent as a String
     * of JSONObject.
     * */
    public final JSONObject requestBody;
    public final String contentType;
    public final int timeOut;

    /**
     * The header map is stored as given, not copied, so it is the same map object the builder
     * keeps adding to.
     */
    Request(Uri uri, RequestBuilder.RequestType type,
            Map<String, String> headersMap, JSONObject requestBody,
            String contenType, int timeOut) {
        this.uri = uri;
        requestType = type;
        this.headersMap = headersMap;
        this.requestBody = requestBody;
        contentType = contenType;
        this.timeOut = timeOut;
    }

}
