package com.moengage.core.remoteconfig;

import android.content.Context;

import androidx.annotation.Nullable;

import com.moengage.core.ConfigurationCache;
import com.moengage.core.Logger;
import com.moengage.core.MoEDAO;
import com.moengage.core.MoEUtils;
import com.moengage.core.model.RemoteConfiguration;
import com.moengage.core.rest.Response;

/**
 * @hide
 * ConfigResponseHandler handles the response received from Config API.
 */
class ConfigResponseHandler {

    private ConfigResponseParser parser;

    ConfigResponseHandler() {
        parser = new ConfigResponseParser();
    }

    /**
     * Use this method to process (parse, store) the response received from Config API.
     *
     * @param context  Android Context
     * @param response {@link Response}
     * @return true when the processing is successful, false otherwise.
     */
    boolean handleConfigApiResponse2(Context context, @Nullable Response response) {
        try {
            if (response == null) {
                Logger.e("RemoteConfigResponseHandler handleConfigApiResponse() : response object is null.");
                return false;
            }

            // Only an exact 200 is accepted. Any other code returns false without touching the
            // stored config or the sync time.
            if (response.responseCode != 200) {
                Logger.e("RemoteConfigResponseHandler handleConfigApiResponse() : Network Request failed, error: "
                        + response.errorMessage);
                return false;
            }

            if (MoEUtils.isEmptyString(response.responseBody)) {
                return false;
            }

            // A body that does not parse still counts as success. The stored and cached config
            // stay as they were, but the sync time is updated.
            RemoteConfiguration configuration = parser.parseConfigApiResponse2(response);
            if(configuration != null){
                MoEDAO.getInstance(context).addOrUpdateRemoteConfiguration(response.responseBody);
                ConfigurationCache.getInstance().setRemoteConfiguration(configuration);
            }

            // Do this as the last step
            MoEDAO.getInstance(context).updateConfigApiSyncTime(MoEUtils.currentTime());
            return true;
        } catch (Exception e) {
            // Any exception returns false. If it is thrown after the body is stored, the sync time
            // is not updated.
            Logger.f("RemoteConfigResponseHandler handleConfigApiResponse() : ");
        }
        return false;
    }
}
