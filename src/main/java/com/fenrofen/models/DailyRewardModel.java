/*
 * Wraps a CheckinModel under the "output" key, either parsed by Gson or built directly through the
 * constructor.
 */
package com.fenrofen.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Today's daily check-in offer shown by CheckInDialog.
 */
public class DailyRewardModel {
    @SerializedName("output")
    @Expose
    private CheckinModel output;

    public DailyRewardModel(CheckinModel output) {
        this.output = output;
    }

    public CheckinModel getOutput() {
        return output;
    }
}
