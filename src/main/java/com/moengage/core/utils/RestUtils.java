/*
 * Assembles the parts shared by outgoing REST requests: a base URI whose authority follows the
 * configured data region, a request builder carrying the app key header, and default JSON
 * parameters describing the device, app and user. getBaseRequest bundles the app ID, those
 * parameters and the current user ID.
 */
package com.moengage.core.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.moe.pushlibrary.exceptions.SDKNotInitializedException;
import com.moengage.core.ConfigurationCache;
import com.moengage.core.ConfigurationProvider;
import com.moengage.core.MoEUtils;
import com.moengage.core.model.BaseRequest;
import com.moengage.core.rest.RequestBuilder;

import java.util.TimeZone;

import org.json.JSONException;

public class RestUtils {

    public static Uri.Builder getBaseUriBuilder() {
        // The setting moengage.server (a system property, e.g. http://127.0.0.1:8080) points the
        // SDK at another server.
        String server = System.getProperty("moengage.server");
        // When the property is set, its scheme, host and any path come from the parsed value and
        // getAuthority is never consulted; otherwise the scheme is fixed to https.
        if (server != null) {
            return Uri.parse(server).buildUpon();
        }
        return new Uri.Builder().scheme("https").encodedAuthority(getAuthority());
    }

    public static String getAuthority() {
        String host = "apiv2.exampleco.example";
        // host depends on the configured data region
        switch (ConfigurationCache.getInstance().getMoEDataRegion()) {
            case 1001:
                host = "apiv2mumbai.exampleco.example";
                break;
            case 1002:
                host = "apiv2eu.exampleco.example";
                break;
            case 1003:
                host = "apiv2.exampleco.example";
        }
        return host;
    }

    public static RequestBuilder getBaseRequestBuilder(Uri url, RequestBuilder.RequestType type,
                                                       String appId) throws SDKNotInitializedException {
        // A null or empty app ID counts as an uninitialized SDK and stops the request before any
        // builder is made.
        if (TextUtils.isEmpty(appId)) {
            throw new SDKNotInitializedException("App ID has not been set");
        }
        return new RequestBuilder(url, type).addHeader("MOE-APPKEY", appId);
    }

    public static BaseRequest getBaseRequest(Context context) throws JSONException {
        return new BaseRequest(MoEUtils.getAppId(context), getDefaultParams(context),
                ConfigurationProvider.getInstance(context).getCurrentUserId());
    }

    public static JsonBuilder getDefaultParams(Context context) throws JSONException {
        JsonBuilder builder = new JsonBuilder();
        ConfigurationProvider provider = ConfigurationProvider.getInstance(context);
        // One timestamp feeds both device_ts and the timezone offset, so the offset applies to the
        // reported instant; getOffset returns milliseconds, e.g. 19800000 for a UTC+5:30 zone.
        long curTime = MoEUtils.currentTime();
        builder.putString("os", "ANDROID")
                .putString("app_id", MoEUtils.getAppId(context))
                .putString("sdk_ver", String.valueOf(9802))
                .putString("unique_id", provider.getCurrentUserId())
                .putString("device_ts", String.valueOf(curTime))
                .putString("device_tz_offset", String.valueOf(TimeZone.getDefault().getOffset(curTime)))
                .putString("app_ver", Integer.toString(provider.getAppVersion()));
        String integrationType = ConfigurationCache.getInstance().getIntegrationType();
        String integrationVersion = ConfigurationCache.getInstance().getIntegrationVersion();
        // The integration fields go out only as a pair; if either is empty, neither is sent.
        if (!MoEUtils.isEmptyString(integrationType) && !MoEUtils.isEmptyString(integrationVersion)) {
            builder.putString("integration_type", integrationType)
                    .putString("integration_version", integrationVersion);
        }
        // The version name is withheld after a data-tracking opt-out, while the numeric app_ver
        // above is always sent.
        if (!provider.isDataTrackingOptedOut()) {
            builder.putString("app_version_name", provider.getAppVersionName());
        }
        builder.putString("moe_push_ser", provider.getPushService());
        return builder;
    }
}
