/*
 * Holds one HTTP status code and its response body as a public, mutable pair.
 */
package com.moengage.core;

public class APIResponse {

    public String responseBody;
    public int responseCode;

    public APIResponse(String response, int code) {
        this.responseBody = response;
        this.responseCode = code;
    }
}
