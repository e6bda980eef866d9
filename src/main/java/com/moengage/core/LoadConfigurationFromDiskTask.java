/*
 * Copies configuration stored on disk through ConfigurationProvider into the in-memory
 * ConfigurationCache, as a synchronous SDK task. The stored remote-configuration JSON is parsed
 * into a RemoteConfiguration, with a default instance used when nothing is stored or parsing
 * yields null. The stored string set is then added to the cache and removed from storage. Any
 * exception is logged and stops the remaining steps.
 */
package com.moengage.core;

import android.content.Context;

import com.moengage.core.executor.SDKTask;
import com.moengage.core.executor.TaskResult;
import com.moengage.core.model.RemoteConfiguration;

import java.util.Set;

import org.json.JSONObject;

/**
 * Task to load configuration cached on disk to the memory.
 */
public class LoadConfigurationFromDiskTask extends SDKTask {

    LoadConfigurationFromDiskTask(Context context) {
        super(context);
    }

    @Override
    public TaskResult execute() {
        loadRemoteConfigFromDisk();

        // The task's only effect is on the cache, so it returns null instead of a TaskResult.
        return null;
    }

    private void loadRemoteConfigFromDisk() {
        try {
            String storedData = ConfigurationProvider.getInstance(context).getRemoteConfiguration();
            RemoteConfiguration remoteConfiguration = new RemoteConfiguration();

            if (storedData != null) {
                // A malformed stored string throws here, so neither the cache update nor the
                // string-set copy runs.
                RemoteConfiguration temp = RemoteConfiguration.fromJson(new JSONObject(storedData));
                if (temp != null)
                    remoteConfiguration = temp;
            }
            ConfigurationCache.getInstance().setRemoteConfiguration(remoteConfiguration);

            // Load String set
            Set<String> stringSet = ConfigurationProvider.getInstance(context).getStringSet();
            if (stringSet != null) {
                ConfigurationCache.getInstance().addStringSet(stringSet);
            }

            //clear string set as we have copied to memory.
            ConfigurationProvider.getInstance(context).clearStringSet();
        } catch (Exception e) {
            Logger.e("LoadConfigurationFromDiskTask loadRemoteConfigFromDisk() : Exception ", e);
        }
    }

    @Override
    public String getTaskTag() {
        return "LOAD_CONFIGURATION_FROM_DISK";
    }

    @Override
    public boolean isSynchronous() {
        return true;
    }
}
