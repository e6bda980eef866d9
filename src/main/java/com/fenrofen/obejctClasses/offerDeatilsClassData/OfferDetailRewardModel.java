/*
 * Reward terms attached to one task under "rewards": an amount, a day count, a history string and
 * the current day from "day_no". Gson fills it as a child of OfferDetailDatumModel.
 */
package com.fenrofen.obejctClasses.offerDeatilsClassData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OfferDetailRewardModel {
    @SerializedName("reward")
    @Expose
    private double reward;
    @SerializedName("days")
    @Expose
    private int days;
    /**
     * history is kept as an unparsed string.
     */
    @SerializedName("history")
    @Expose
    private String history;
    /**
     * Bound to "day_no". The accessors carry a trailing Z that the field does not, so the getter
     * to call is getCurrentRetentionDayZ().
     */
    @SerializedName("day_no")
    @Expose
    private int currentRetentionDay;

    public int getCurrentRetentionDayZ() {
        return currentRetentionDay;
    }

    public void setCurrentRetentionDayZ(int currentRetentionDay) {
        this.currentRetentionDay = currentRetentionDay;
    }

    /**
     * @return The reward
     */
    public double getReward() {
        return reward;
    }

    /**
     * @param reward The reward
     */
    public void setReward(double reward) {
        this.reward = reward;
    }

    /**
     * @return The days
     */
    public int getDays() {
        return days;
    }

    /**
     * @param days The days
     */
    public void setDays(int days) {
        this.days = days;
    }

    /**
     * @return The history
     */
    public String getHistory() {
        return history;
    }

    /**
     * @param history The history
     */
    public void setHistory(String history) {
        this.history = history;
    }

}
