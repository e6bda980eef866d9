/*
 * Sits between the push-amp sync code and its two data sources: reads of the sync delay, last sync
 * time, base request, remote configuration and opt-out flag go straight to the local repository,
 * while campaign fetches go to the remote repository. A successful fetch also records the current
 * time locally.
 */
package com.moengage.pushamp.repository;

import androidx.annotation.WorkerThread;

import com.moengage.core.MoEUtils;
import com.moengage.core.model.BaseRequest;
import com.moengage.core.model.RemoteConfiguration;
import com.moengage.pushamp.repository.local.LocalRepository;
import com.moengage.pushamp.repository.models.PushAmpSyncRequest;
import com.moengage.pushamp.repository.models.PushAmpSyncResponse;
import com.moengage.pushamp.repository.remote.RemoteRepository;

import org.json.JSONException;

public class PushAmpRepository {

    private LocalRepository localRepository;
    private RemoteRepository remoteRepository;

    public PushAmpRepository(LocalRepository localRepository, RemoteRepository remoteRepository) {
        this.localRepository = localRepository;
        this.remoteRepository = remoteRepository;
    }

    @WorkerThread
    public PushAmpSyncResponse fetchCampaignsFromServer(PushAmpSyncRequest syncRequest) {
        PushAmpSyncResponse syncResponse = remoteRepository.fetchCampaignsFromServer(syncRequest);
        // Only a successful sync moves the stored last sync time forward. A failed call keeps the
        // previous time, so the next request reports the same last-sync value.
        if (syncResponse.isSuccessful) {
            localRepository.setLastSyncTime(MoEUtils.currentTime());
        }
        return syncResponse;
    }

    public long getMinimumSyncDelay() {
        return localRepository.getMinimumSyncDelay();
    }

    public long getLastSyncTime() {
        return localRepository.getLastSyncTime();
    }

    public BaseRequest getBaseRequest() throws JSONException {
        return localRepository.getBaseRequest();
    }

    public RemoteConfiguration getRemoteConfig() {
        return localRepository.getRemoteConfig();
    }

    public boolean isPushNotificationOptedOut() {
        return localRepository.isPushNotificationOptedOut();
    }
}
