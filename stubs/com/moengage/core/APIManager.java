package com.moengage.core;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.moengage.core.rest.RequestBuilder;
import com.moengage.core.rest.Response;
import com.moengage.core.rest.RestClient;
import com.moengage.core.utils.RestUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * Stands in for the MoEngage SDK's server calls. All are POSTs of JSON carrying the MOE-APPKEY
 * header; the report and device paths end with the app id, like the config path.
 */
public class APIManager {

    /**
     * Null when the call could not be made.
     */
    @Nullable
    public static APIResponse deviceTriggerSyncRequest(Context context, String url,
                                                       @Nullable Map<String, String> params, JSONObject body) {
        try {
            Uri.Builder uri = Uri.parse(url).buildUpon();
            if (params != null) {
                for (Map.Entry<String, String> param : params.entrySet()) {
                    uri.appendQueryParameter(param.getKey(), param.getValue());
                }
            }
            body.put(MoEConstants.REQUEST_ATTR_QUERY_PARAMS, RestUtils.getDefaultParams(context).build());
            Response response = post(uri.build(), MoEUtils.getAppId(context), body);
            return new APIResponse(response.responseCode == 200 ? response.responseBody : response.errorMessage,
                    response.responseCode);
        } catch (Exception e) {
            Logger.f("APIManager deviceTriggerSyncRequest() : ", e);
            return null;
        }
    }

    public static Response configApi(String appId, JSONObject body) throws Exception {
        return post(RestUtils.getBaseUriBuilder().appendEncodedPath(MoEConstants.API_ENDPOINT_CONFIG_API)
                .appendEncodedPath(appId).build(), appId, body);
    }

    /**
     * Uploads one batch of data points.
     */
    static Response reportAdd(Context context, JSONObject body) throws Exception {
        String appId = MoEUtils.getAppId(context);
        return post(RestUtils.getBaseUriBuilder().appendEncodedPath("v2/report").appendEncodedPath(appId).build(),
                appId, body);
    }

    /**
     * Registers the device: its push token and its opt-out preferences.
     */
    static Response deviceAdd(Context context, JSONObject body) throws Exception {
        String appId = MoEUtils.getAppId(context);
        return post(RestUtils.getBaseUriBuilder().appendEncodedPath("v2/device").appendEncodedPath(appId).build(),
                appId, body);
    }

    private static Response post(Uri uri, String appId, JSONObject body) throws Exception {
        return new RestClient(RestUtils.getBaseRequestBuilder(uri, RequestBuilder.RequestType.POST, appId)
                .addBody(body).build()).executeRequest();
    }
}
