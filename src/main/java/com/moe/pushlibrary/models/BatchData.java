/*
 * Carries a row id and a JSON payload across Parcel boundaries. writeToParcel writes the long and
 * then the JSON text, readFromParcel reads them back in that order, and CREATOR routes unparceling
 * through the Parcel constructor.
 */
package com.moe.pushlibrary.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.moengage.core.Logger;

import org.json.JSONObject;

public class BatchData implements Parcelable {
    public long _id;
    public JSONObject batchDataJson;


    public BatchData(long _id, JSONObject batchDataJson) {
        this._id = _id;
        this.batchDataJson = batchDataJson;
    }

    public BatchData(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(_id);
        // batchDataJson must be non-null here, because toString is called on it.
        dest.writeString(batchDataJson.toString());
    }

    /**
     * Must read in exactly the order writeToParcel wrote; changing one without the other misaligns
     * the fields.
     */
    public void readFromParcel(Parcel in) {
        try {
            _id = in.readLong();
            String batchDataString = in.readString();
            batchDataJson = new JSONObject(batchDataString);
        } catch (Exception e) {
            Logger.e("BatchDate readFromParcel() : Exception ", e);
        }
    }

    public static final Creator<BatchData> CREATOR = new Creator<BatchData>() {
        @Override
        public BatchData createFromParcel(Parcel in) {
            return new BatchData(in);
        }

        @Override
        public BatchData[] newArray(int size) {
            return new BatchData[size];
        }
    };
}
