package com.fenrofen.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Parsed from "checkin_strip" in Output: today's daily check-in, its reward and streak day.
 */
public class CheckinModel {
    @SerializedName("today_reward")
    @Expose
    private double todayReward;
    @SerializedName("checkin_day")
    @Expose
    private int checkinDay;

    public double getTodayReward() {
        return todayReward;
    }

    public int getCheckinDay() {
        return checkinDay;
    }
}
