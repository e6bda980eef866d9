package com.moengage.pushamp.repository.remote;

import android.net.Uri;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.moengage.core.Logger;
import com.moengage.core.rest.RequestBuilder;
import com.moengage.core.rest.Response;
import com.moengage.core.rest.RestClient;
import com.moengage.core.utils.JsonBuilder;
import com.moengage.core.utils.RestUtils;
import com.moengage.pushamp.repository.models.PushAmpSyncRequest;

import org.json.JSONObject;

/**
 * Contains methods to request campaigns from the MoEngage server
 */
class CampaignRequester {

    /**
     * Utility method to fetch campaigns from the server.
     *
     * @param syncRequest {@link PushAmpSyncRequest} instance.
     * @return {@link Response} instance, or null if the request could not be made.
     */
    @Nullable
    @WorkerThread
    Response fetchCampaigns(PushAmpSyncRequest syncRequest) {
        try {
            Uri baseUri = RestUtils.getBaseUriBuilder().appendEncodedPath("v1/getAndroidInboxMessages").build();
            RequestBuilder requestBuilder = RestUtils.getBaseRequestBuilder(baseUri, RequestBuilder.RequestType.POST, syncRequest.appId);
            // No copy is made here. The three keys below are written into the request's own
            // defaultParams builder and stay on it after this call.
            JsonBuilder queryParams = syncRequest.defaultParams;
            queryParams.putBoolean("on_app_open", syncRequest.isFromAppOpen)
                    .putString("model", Build.MODEL)
                    .putString("last_updated", Long.toString(syncRequest.lastSyncTime));
            JSONObject body = new JSONObject();
            body.put("query_params", queryParams.build());
            requestBuilder.addBody(body);
            RestClient restClient = new RestClient(requestBuilder.build());
            return restClient.executeRequest();
        } catch (Exception e) {
            Logger.e("PushAmp_ApiManager fetchCampaignsFromServer() : Exception ", e);
        }
        return null;
    }
}
