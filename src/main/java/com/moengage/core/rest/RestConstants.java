/*
 * Shared strings for URI schemes and the default JSON content type.
 */
package com.moengage.core.rest;

public interface RestConstants {
    String SCHEME_HTTPS = "https";
    String SCHEME_HTTP = "http";
    String DEFAULT_CONTENT_TYPE = "application/json";
}
