package com.moengage.pushamp.repository.remote;

import androidx.annotation.WorkerThread;

import com.moengage.core.Logger;
import com.moengage.core.rest.Response;
import com.moengage.pushamp.repository.models.PushAmpSyncRequest;
import com.moengage.pushamp.repository.models.PushAmpSyncResponse;

public class RemoteRepository {

    private CampaignRequester campaignRequester;
    private SyncResponseParser syncResponseParser;

    public RemoteRepository() {
        campaignRequester = new CampaignRequester();
        syncResponseParser = new SyncResponseParser();
    }

    /**
     * Utility method to fetch campaigns from the server and parse.
     * Must be executed on a worker thread.
     *
     * @param syncRequest The {@link PushAmpSyncRequest} instance.
     * @return The parsed campaigns and a success flag.
     */
    @WorkerThread
    public PushAmpSyncResponse fetchCampaignsFromServer(PushAmpSyncRequest syncRequest) {
        Logger.v("PushAmp_RemoteRepository fetchCampaignsFromServer() : Will fetch campaigns from server.");
        Response response = campaignRequester.fetchCampaigns(syncRequest);
        // The parser catches every exception and builds a new response on each path, so this never
        // returns null. A null Response from the requester ends as an unsuccessful result.
        return syncResponseParser.parseSyncResponse(response);
    }
}
