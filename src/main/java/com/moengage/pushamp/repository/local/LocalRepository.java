/*
 * Supplies the push-amp repository's device-side data. The last sync time and opt-out flag are
 * read and written through the ConfigurationProvider for the held context. The sync delay and
 * remote configuration come from the ConfigurationCache singleton, and RestUtils builds the base
 * request from the context.
 */
package com.moengage.pushamp.repository.local;

import android.content.Context;

import com.moengage.core.ConfigurationCache;
import com.moengage.core.ConfigurationProvider;
import com.moengage.core.model.BaseRequest;
import com.moengage.core.model.RemoteConfiguration;
import com.moengage.core.utils.RestUtils;

import org.json.JSONException;

public class LocalRepository {

    private Context context;

    public LocalRepository(Context context) {
        this.context = context;
    }

    public void setLastSyncTime(long time) {
        ConfigurationProvider.getInstance(context).setLastPushAmpSyncTime(time);
    }

    public long getLastSyncTime() {
        return ConfigurationProvider.getInstance(context).getLastPushAmpSyncTime();
    }

    /**
     * Reads the delay from the same cached remote configuration that getRemoteConfig returns.
     */
    public long getMinimumSyncDelay() {
        return ConfigurationCache.getInstance().getRemoteConfiguration().getPushAmpSyncDelay();
    }

    public BaseRequest getBaseRequest() throws JSONException {
        return RestUtils.getBaseRequest(context);
    }

    public RemoteConfiguration getRemoteConfig() {
        return ConfigurationCache.getInstance().getRemoteConfiguration();
    }

    public boolean isPushNotificationOptedOut() {
        return ConfigurationProvider.getInstance(context).isPushNotificationOptedOut();
    }
}
