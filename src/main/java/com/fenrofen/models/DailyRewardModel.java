package com.fenrofen.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Today's daily check-in offer shown by CheckInDialog.
 */
public class DailyRewardModel {
    @SerializedName("output")
    @Expose
    private DailyRewardOutputModel output;

    public DailyRewardOutputModel getOutput() {
        return output;
    }

    public static class DailyRewardOutputModel {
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
}
