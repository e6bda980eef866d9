/*
 * Holds a success flag and an arbitrary payload produced by a task's execute method, and lets the
 * pair travel inside a Parcel. writeToParcel stores the flag as the int 1 or 0 and then the
 * payload. The Parcel constructor, reached through CREATOR, reads both back in that same order.
 */
package com.moengage.core.executor;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Wraps {@link SDKTask#execute()} response
 *
 */
public final class TaskResult implements Parcelable {

    private boolean success;
    private Object payload;

    public TaskResult() {
        // no op
    }

    public TaskResult(boolean isSuccess, Object payload) {
        this.success = isSuccess;
        this.payload = payload;
    }

    public Object getPayload() {
        return payload;
    }

    public TaskResult setPayload(Object payload) {
        this.payload = payload;
        return this;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.success = isSuccess;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(success ? 1 : 0);
        // The payload must be null or a Parcelable here; any other type makes this cast throw
        // ClassCastException.
        dest.writeParcelable((Parcelable) payload, flags);
    }

    protected TaskResult(Parcel in) {
        // Only the stored value 1 maps back to true.
        this.success = in.readInt() == 1;
        this.payload = in.readParcelable(TaskResult.class.getClassLoader());
    }

    public static final Parcelable.Creator<TaskResult> CREATOR = new Creator<TaskResult>() {
        @Override
        public TaskResult createFromParcel(Parcel source) {
            return new TaskResult(source);
        }

        @Override
        public TaskResult[] newArray(int size) {
            return new TaskResult[size];
        }
    };
}
