/*
 * Turns a Config API response body into a RemoteConfiguration; an empty body, malformed JSON or
 * any exception from the conversion yields null instead of throwing, so callers only need a null
 * check.
 */
package com.moengage.core.remoteconfig;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.moengage.core.Logger;
import com.moengage.core.model.RemoteConfiguration;
import com.moengage.core.rest.Response;

import org.json.JSONObject;

/**
 * @hide
 * ConfigResponseParser is responsible for parsing the Config API response.
 */
class ConfigResponseParser {
    @Nullable
    RemoteConfiguration parseConfigApiResponse2(Response response){
        try {
            if (TextUtils.isEmpty(response.responseBody)){
                return null;
            }
            JSONObject responseJson = new JSONObject(response.responseBody);

            return RemoteConfiguration.fromJson(responseJson);
        } catch (Exception e) {
            Logger.f("RemoteConfigResponseParser parseConfigApiResponse() : Exception ", e);
        }
        return null;
    }
}
