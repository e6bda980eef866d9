/*
 * Holds one device trigger campaign: its ids, trigger event, payload, raw campaign JSON, delivery
 * rules and display status. The no-argument constructor pre-fills the nested objects and JSON, so
 * parsers can assign into them directly. The Parcel constructor and writeToParcel move every field
 * through a Parcel in one fixed order, with JSON written as strings and booleans as 1 or 0. dump
 * logs the fields at verbose level.
 */
package com.moengage.addon.trigger;

import android.os.Parcel;
import android.os.Parcelable;

import com.moengage.core.Logger;

import org.json.JSONObject;

/**
 * Object representing cached device trigger campaigns
 */
class TriggerMessage implements Parcelable {
    String campaignId;
    DeliveryRules deliveryRules;
    CampaignStatus status;
    String triggerEventName;
    String campaignType;
    JSONObject payload;
    /**
     * parseDTCampaign never sets dbId, so a freshly parsed campaign carries 0 here, and it is the
     * first value written to the parcel.
     */
    long dbId;
    /**
     * Keeps the full campaign object as received, including keys not copied into fields, such as
     * condition, which dump prints.
     */
    JSONObject json;

    /**
     * Both JSON fields start as empty objects, so writeToParcel can call toString on a campaign
     * whose response had no payload.
     */
    TriggerMessage() {
        deliveryRules = new DeliveryRules();
        status = new CampaignStatus();
        payload = new JSONObject();
        json = new JSONObject();
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, since any mismatch shifts every
     * later value. A failure part way through is logged and leaves the remaining fields unset.
     */
    protected TriggerMessage(Parcel in) {
        if (this.deliveryRules == null)
            this.deliveryRules = new DeliveryRules();
        if (this.status == null)
            this.status = new CampaignStatus();

        try {
            this.dbId = in.readLong();
            this.campaignId = in.readString();
            this.triggerEventName = in.readString();
            this.campaignType = in.readString();
            // The JSON fields travel in string form and are parsed back into new objects here.
            this.payload = new JSONObject(in.readString());
            this.json = new JSONObject(in.readString());


            this.deliveryRules.maxTimes = in.readLong();
            this.deliveryRules.showDelay = in.readLong();
            this.deliveryRules.minDelayBetweenNotifications = in.readLong();
            // Booleans travel as ints: 1 reads back as true and any other value as false.
            this.deliveryRules.shouldSupportOffline = in.readInt() == 1;
            this.deliveryRules.maxSyncDelay = in.readLong();
            this.deliveryRules.expiry = in.readLong();
            this.deliveryRules.priority = in.readLong();
            this.deliveryRules.shouldIgnoreDnd = in.readInt() == 1;


            this.status.lastShowTime = in.readLong();
            this.status.lastUpdatedTime = in.readLong();
            this.status.showCount = in.readLong();
            this.status.isCompleted = in.readInt() == 1;
            this.status.status = in.readString();


        } catch (Exception e) {
            Logger.f("TriggerMessage : TriggerMessage() : ", e);
        }
    }

    /**
     * Android uses the static CREATOR field to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<TriggerMessage> CREATOR = new Creator<TriggerMessage>() {
        @Override
        public TriggerMessage createFromParcel(Parcel in) {
            return new TriggerMessage(in);
        }

        @Override
        public TriggerMessage[] newArray(int size) {
            return new TriggerMessage[size];
        }
    };


    @Override
    public int describeContents() {
        // Returning 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        parcel.writeLong(this.dbId);
        parcel.writeString(this.campaignId);
        parcel.writeString(this.triggerEventName);
        parcel.writeString(this.campaignType);
        parcel.writeString(this.payload.toString());
        parcel.writeString(this.json.toString());

        if (null != this.deliveryRules) {

            parcel.writeLong(this.deliveryRules.maxTimes);
            parcel.writeLong(this.deliveryRules.showDelay);
            parcel.writeLong(this.deliveryRules.minDelayBetweenNotifications);
            parcel.writeInt(this.deliveryRules.shouldSupportOffline ? 1 : 0);
            parcel.writeLong(this.deliveryRules.maxSyncDelay);
            parcel.writeLong(this.deliveryRules.expiry);
            parcel.writeLong(this.deliveryRules.priority);
            parcel.writeInt(this.deliveryRules.shouldIgnoreDnd ? 1 : 0);

        }

        if (null != this.status) {

            // same order as read in TriggerMessage(Parcel)
            parcel.writeLong(this.status.lastShowTime);
            parcel.writeLong(this.status.lastUpdatedTime);
            parcel.writeLong(this.status.showCount);
            parcel.writeInt(this.status.isCompleted ? 1 : 0);
            parcel.writeString(this.status.status);
        }
    }

    /**
     * Builds one multi-line description and logs it at verbose level. If reading condition throws,
     * for instance because it is not a JSON object, the error is logged and none of the
     * description is.
     */
    public void dump() {
        try {

            StringBuilder builder = new StringBuilder("TriggerMessage: Details -> \n");

            builder.append("\n campaign-id: ").append(this.campaignId);
            builder.append("\n trigger event: ").append(this.triggerEventName);

            if (null != this.deliveryRules) {
                builder.append("\n expiry time: ").append(this.deliveryRules.expiry);
                builder.append("\n max show count: ").append(this.deliveryRules.maxTimes);
                builder.append("\n minimum delay: ").append(this.deliveryRules.minDelayBetweenNotifications);
                builder.append("\n priority: ").append(this.deliveryRules.priority);
                builder.append("\n shouldIgnoreDND: ").append(this.deliveryRules.shouldIgnoreDnd);
                builder.append("\n shouldShowOffline: ").append(this.deliveryRules.shouldSupportOffline);
                builder.append("\n show delay: ").append(this.deliveryRules.showDelay);
                builder.append("\n max sync delay: ").append(this.deliveryRules.maxSyncDelay);
            }

            if (null != this.status) {
                builder.append("\n last show time: ").append(this.status.lastShowTime);
                builder.append("\n last updated time: ").append(this.status.lastUpdatedTime);
                builder.append("\n show count: ").append(this.status.showCount);
                builder.append("\n status: ").append(this.status.status);
            }
            if (null != this.payload) {
                builder.append("\n push payload: ").append(this.payload.toString());
            }
            if (null != this.json) {

                if (this.json.has("condition")) {
                    builder.append("\n conditions: ").append(this.json.getJSONObject("condition").toString());
                }
            }


            Logger.v(builder.toString());
        } catch (Exception e) {
            Logger.e("TriggerMessage dump() : ", e);
        }
    }

    /**
     * Delivery limits read from the campaign's optional keys; a key missing from the response
     * leaves its field at the initial value here.
     */
    static class DeliveryRules {

        long maxTimes = -9090909; // no limit unless the campaign sets max_times
        long showDelay;
        long minDelayBetweenNotifications;
        boolean shouldSupportOffline;
        long maxSyncDelay;
        long expiry;
        long priority;
        boolean shouldIgnoreDnd;
    }

    /**
     * parseDTCampaign fills only status and lastUpdatedTime, so a freshly parsed campaign has no
     * show time, a show count of 0 and isCompleted false.
     */
    static class CampaignStatus {

        long lastShowTime;
        long lastUpdatedTime;
        long showCount;
        boolean isCompleted;
        String status;
    }

}
