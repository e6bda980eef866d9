/*
 * Gson model of the app-update reply. getOutput().getData() reaches the nested data object, and
 * each level is null when its key is missing from the JSON.
 */
package com.fenrofen.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to the app-update ping: {"output": {"data": {...}}}.
 */
public class AppUpdateResponseModel {
    @SerializedName("output")
    @Expose
    private AppUpdateResponseOutputModel output;

    public AppUpdateResponseOutputModel getOutput() {
        return output;
    }

    public static class AppUpdateResponseOutputModel {
        @SerializedName("data")
        @Expose
        private AppUpdateResponseOutputDataModel data;

        public AppUpdateResponseOutputDataModel getData() {
            return data;
        }
    }
}
