package com.moengage.core.userattributes;

import android.content.Context;

import com.moe.pushlibrary.models.Event;
import com.moengage.core.ConfigurationCache;
import com.moengage.core.Logger;
import com.moengage.core.MoEDAO;
import com.moengage.core.MoEDispatcher;
import com.moengage.core.MoEUtils;
import com.moengage.core.events.MoEEventManager;
import com.moengage.core.executor.SDKTask;
import com.moengage.core.executor.TaskResult;
import com.moengage.core.model.MoEAttribute;

import org.json.JSONObject;

/**
 * Writes a user attribute as an "EVENT_ACTION_USER_ATTRIBUTE" data point. Custom attributes are
 * always written. Standard ones are written only if they differ from the stored copy or its
 * caching window has passed.
 */
public class TrackAttributeTask extends SDKTask {
    private JSONObject attributeObject;

    private boolean isCustomAttribute;

    TrackAttributeTask(Context context, JSONObject attributeObject, boolean isCustomAttribute) {
        super(context);
        this.attributeObject = attributeObject;
        this.isCustomAttribute = isCustomAttribute;
    }

    @Override
    public TaskResult execute() {
        try {
            Logger.v("TrackAttributeTask executing Task : ");
            if (isCustomAttribute) {
                // attribute should be pushed no need to cache it
                Logger.v("TrackAttributeTask execute() : No need to cache custom attributes, will track attribute.");
                writeAttributeEvent(attributeObject);
                taskResult.setIsSuccess(true);
                return taskResult;
            } else {// handle track user attribute case
                MoEAttribute attribute = MoEUtils.convertJsonToAttributeObject(attributeObject);
                if (attribute == null) {
                    // If the JSON can't be converted there is nothing to compare, so the raw JSON
                    // is written unconditionally.
                    Logger.v("TrackAttributeTask execute() : Conversion from Json to object failed cannot decide whether to track attribute or not, will track attribute.");
                    // if conversion fails all bets are off just push the attribute
                    writeAttributeEvent(attributeObject);
                    taskResult.setIsSuccess(true);
                    return taskResult;
                }
                Logger.v("TrackAttributeTask execute() : Will try to send attribute to server. Attribute: " + attribute.toString());
                // The stored copy is looked up by name. For normal attributes the new value is
                // hashed below, so the value comparison is between hashes.
                MoEAttribute savedAttribute = MoEDAO.getInstance(context).getAttributeByName(attribute.getName());
                // check if the attribute is a unique id
                if (attribute.getName().equals("USER_ATTRIBUTE_UNIQUE_ID")) {
                    // it is a unique id, validate it before considering it
                    if (MoEDispatcher.getInstance(context).getCoreEvaluator()
                            .isValidUniqueId(ConfigurationCache.getInstance().getRemoteConfiguration().getBlockedUniqueIdRegex(),
                                    attribute.getValue())) {
                        // check if the unique id differs from the one already set
                        String uniqueId = MoEUtils.getUserAttributeUniqueId(context);
                        // With no stored unique id (null), any valid id is accepted and tracked. A
                        // different existing id forces a logout, and this run writes nothing.
                        if (uniqueId != null && !attribute.getValue().equals(uniqueId)) {
                            Logger.v("TrackAttributeTask execute(): User Attribute Unique Id has changed will trigger force logout.");
                            // if it has changed trigger force logout with user Logged out is true
                            MoEDispatcher.getInstance(context).handleLogout(true);
                            return createTaskResult(attributeObject, false);
                        }
                        trackAttributeIfRequired(attribute, savedAttribute);
                        taskResult.setIsSuccess(true);
                        return taskResult;
                    } else {
                        // An id rejected by the blocked-id regex check is dropped, but the task
                        // still reports success.
                        Logger.e("TrackAttributeTask execute() : Not a valid unique id. tracked value: " + attribute.getValue());
                        taskResult.setIsSuccess(true);
                        return taskResult;
                    }
                } else {// it is a normal attribute take default action
                    // will hash the value of the attribute
                    attribute.setValue(MoEUtils.getSha1ForString(attribute.getValue()));
                    if (savedAttribute != null)
                        Logger.v("TrackAttributeTask execute(): Saved user attribute: " + savedAttribute.toString());
                    trackAttributeIfRequired(attribute, savedAttribute);
                }
                Logger.v("TrackAttributeTask execute() : completed execution");
            }
        } catch (Exception e) {
            // Exceptions are logged and swallowed. Execution falls through to the success result,
            // so this task never reports failure.
            Logger.f("TrackAttributeTask execute() : Exception ", e);
        }
        taskResult.setIsSuccess(true);
        return taskResult;
    }

    /**
     * The cache is updated only after the event is written. A skipped attribute keeps its old
     * last-tracked time, so the window counts from the last actual write.
     */
    private void trackAttributeIfRequired(MoEAttribute newAttribute, MoEAttribute cachedAttribute) {
        long cachingTime = ConfigurationCache.getInstance().getRemoteConfiguration().getUserAttributeCachingTime();
        boolean shouldTrackAttribute = shouldTrackAttribute(newAttribute, cachedAttribute, cachingTime);
        if (shouldTrackAttribute) {
            writeAttributeEvent(attributeObject);
            cacheAttribute2(newAttribute);
        } else {
            Logger.v("TrackAttributeTask trackUserAttributeIfRequired() : Attribute Already tracked. Will not be sent to server.");
        }
    }


    private void writeAttributeEvent(JSONObject attribute) {
        Event event = new Event("EVENT_ACTION_USER_ATTRIBUTE", attribute);
        MoEEventManager.getInstance(context).writeDataPointToStorage(event);
        syncIfUniqueIdSet(event);
    }

    /**
     * Will sync the data to the server if the tracked attribute is a unique id
     */
    private void syncIfUniqueIdSet(Event event) {
        // Sync is decided by a text search of the event details. Any attribute whose JSON contains
        // "USER_ATTRIBUTE_UNIQUE_ID", as key or value, triggers an immediate send.
        if (event.details.contains("USER_ATTRIBUTE_UNIQUE_ID")) {
            // a new unique id has been set, so flush the data
            Logger.v("TrackAttributeTasksyncIfRequired() Unique Id set, So will try to send data");
            MoEDispatcher.getInstance(context).sendInteractionData();
        }
    }

    @Override
    public String getTaskTag() {
        return "TRACK_ATTRIBUTE";
    }

    @Override
    public boolean isSynchronous() {
        return false;
    }


    /**
     * Returns true if the attribute can be tracked, false if all checks fail to hold true
     */
    private boolean shouldTrackAttribute(MoEAttribute currentAttribute, MoEAttribute savedAttribute,
                                         long cachingTime) {
        // Defaults to tracking. It is suppressed only when name, value and data type all match and
        // the caching window has not expired.
        boolean shouldTrack = true;
        /**
         * Steps to track an attribute
         * Check if cached attribute is not null. If true then
         * 1. Check if the name is same
         * 2. Check if the attribute value is same
         * 3. Check if the dataType is same
         * 4. Check if the caching time has expired. If true then track the attribute else dont track
         */
        if (savedAttribute == null || currentAttribute == null) {
            // no saved value to compare with so track the attribute
        } else if (!currentAttribute.getName().equals(savedAttribute.getName())) {// if attribute name is different it needs to be tracked
            // attribute name is changed dont check for the next conditions
        } else if (!currentAttribute.getValue().equals(savedAttribute.getValue())) {// if the values of attribute are different then track the attribute
        } else if (!currentAttribute.getDataType().equals(savedAttribute.getDataType())) {// if the data types are not same then track the attribute
        } else if (savedAttribute.getLastTrackedTime() + cachingTime < currentAttribute.getLastTrackedTime()) {
            // caching time expired, so track the attribute
        } else {// all checks failed dont track the attribute
            shouldTrack = false;
        }
        return shouldTrack;
    }

    private void cacheAttribute2(MoEAttribute attribute) {
        Logger.v("TrackAttributeTask cacheAttribute(): Will cache attribute: " + attribute.toString());
        if (attribute == null) {
            Logger.e("TrackAttributeTask cacheAttribute() : Attribute object is null cannot cache it.");
            return;
        }
        // A unique id is stored through its own save path. Every other attribute goes to the
        // attribute cache.
        if (attribute.getName().equals("USER_ATTRIBUTE_UNIQUE_ID")) {
            Logger.v("TrackAttributeTask cacheAttribute(): Attribute to cache is USER_ATTRIBUTE_UNIQUE_ID will copy it to shared preference as well");
            MoEDAO.getInstance(context).saveUserAttributeUniqueId(attribute);
        } else {
            MoEDAO.getInstance(context).addOrUpdateAttributeToCache(attribute);
        }
    }
}
