/*
 * Wraps an HTTP status code and the reply text, filing the text as responseBody for status 200 and
 * as errorMessage for any other status.
 */
package com.moengage.core.rest;

import androidx.annotation.Nullable;

public class Response {
    public int responseCode;

    @Nullable
    public String responseBody;

    @Nullable
    public String errorMessage;

    public Response(int responseCode, @Nullable String responseBody) {
        this.responseCode = responseCode;
        // Any other code counts as an error, including 201: Response(201, "ok") leaves
        // responseBody null and errorMessage "ok".
        if (responseCode == 200) this.responseBody = responseBody;
        else this.errorMessage = responseBody;
    }

    @Override
    public String toString() {
        return "Response{" +
                "responseCode=" + responseCode +
                ", responseBody='" + responseBody + '\'' +
                ", errorMessage='" + errorMessage + '\'' +
                '}';
    }
}
