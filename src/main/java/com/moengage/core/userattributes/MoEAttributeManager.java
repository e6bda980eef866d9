/*
 * Decides whether a user attribute may be tracked and, if so, queues a TrackAttributeTask at the
 * front of the dispatcher queue. The boolean passed to the task separates standard attributes,
 * which the task compares with a cached copy, from custom ones, which it writes without caching.
 */
package com.moengage.core.userattributes;

import android.content.Context;

import com.moengage.core.ConfigurationCache;
import com.moengage.core.ConfigurationProvider;
import com.moengage.core.Logger;
import com.moengage.core.MoEDispatcher;

import org.json.JSONObject;

public class MoEAttributeManager {

    private Context context;

    public MoEAttributeManager(Context context) {
        this.context = context;
    }

    public void setUserAttribute(JSONObject attributeObject) {
        if (isTrackingAllowed()) {
            // false marks a standard attribute, so the task may skip it when an identical cached
            // value has not yet expired.
            MoEDispatcher.getInstance(context).addTaskToQueueBeginning(new TrackAttributeTask(context, attributeObject, false));
        }
    }

    public void setCustomUserAttribute(JSONObject customAttributeObject) {
        if (isTrackingAllowed()) {
            MoEDispatcher.getInstance(context).addTaskToQueueBeginning(new TrackAttributeTask(context, customAttributeObject, true));
        }
    }

    /**
     * The checks run in order, so a disabled app is logged ahead of an opt-out; either case drops
     * the attribute with only a log and gives the caller no error.
     */
    private boolean isTrackingAllowed() {
        ConfigurationProvider configurationProvider = ConfigurationProvider.getInstance(context);
        if (!ConfigurationCache.getInstance().getRemoteConfiguration().isAppEnabled()) {
            Logger.e("MoEAttributeManager shouldTrackUserAttribute(): Account disabled will not track attribute");
            return false;
        } else if (configurationProvider.isDataTrackingOptedOut()) {
            Logger.e("MoEAttributeManager shouldTrackUserAttribute(): Data tracking opt-ed out cannot track attribute");
            return false;
        } else {
            return true;
        }
    }
}
