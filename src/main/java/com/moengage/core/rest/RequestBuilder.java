/*
 * Collects the parts of an HTTP request through chained setters and turns them into a Request. The
 * constructor fixes the URI and method and sets defaults: an empty header map, the JSON content
 * type and a timeout of 10. Each setter returns the builder so calls can be chained, and build is
 * called last to check the parts and produce the Request.
 */
package com.moengage.core.rest;

import android.net.Uri;

import com.moengage.core.rest.exceptions.InvalidRequestException;
import com.moengage.core.rest.exceptions.UTF8EncodingException;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RequestBuilder {

    private Uri uri;
    private RequestType requestType;
    private Map<String, String> headersMap;
    private JSONObject body;
    private String contentType;
    private int timeOut;

    public enum RequestType {
        GET,
        POST,
        PUT,
        DELETE
    }

    public RequestBuilder(Uri uri, RequestType requestType) {
        this.uri = uri;
        this.requestType = requestType;
        headersMap = new HashMap<>();
        contentType = RestConstants.DEFAULT_CONTENT_TYPE;
        timeOut = 10;
    }

    public RequestBuilder addHeader(String key, String value) {
        headersMap.put(key, value);
        return this;
    }

    /**
     * putAll overwrites headers already added under the same key, so the later call wins.
     */
    public RequestBuilder addHeaders(Map<String, String> map) {
        headersMap.putAll(map);
        return this;
    }

    /**
     * Passing null removes a body set earlier, which lets a GET builder pass build again.
     */
    public RequestBuilder addBody(JSONObject body) {
        this.body = body;
        return this;
    }

    public RequestBuilder setContentType(String contentType) {
        this.contentType = contentType;
        return this;
    }

    public RequestBuilder setConnectionTimeOut(int timeOut) {
        this.timeOut = timeOut;
        return this;
    }

    public Request build()
            throws UTF8EncodingException, InvalidRequestException {
        // Only a GET that carries a body is rejected; POST, PUT or DELETE without a body pass, and
        // the URI and type are not checked.
        if (requestType == RequestType.GET && body != null) {
            throw new InvalidRequestException("GET request cannot have a " +
                    "body.");
        }

        // The header map is handed over without copying, so headers added to this builder after
        // build also appear in the returned Request.
        return new Request(uri, requestType, headersMap, body, contentType, timeOut);
    }

}
